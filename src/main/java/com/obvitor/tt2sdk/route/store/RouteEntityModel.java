/*
 * Builds the requery entity model named default from the two maneuver entity types and RouteData,
 * so the repository can map them to the database.
 */
package com.obvitor.tt2sdk.route.store;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class RouteEntityModel {

    public static final EntityModel model = new EntityModelBuilder("default")
            .addType(VimDataEntity.TYPE)
            .addType(SelfLearnedVimDataEntity.TYPE)
            .addType(RouteData.TYPE)
            .build();

    private RouteEntityModel() {

    }
}
