/*
 * Maps one maneuver belonging to a route to the requery type VimData. It holds a generated key, a
 * many-to-one link to its route, intersection id, ingress and egress lane ids, and an int position
 * within the route. ROUTE and ROUTE_ID both describe the same route foreign-key column. ROUTE is
 * the typed entity reference mapped to RouteData.VIMS, and ROUTE_ID is a long expression
 * registered on TYPE through addExpression. Saving a maneuver cascades a save to its route, and
 * the foreign key cascades updates and deletes from the route row. As with the other entities,
 * every getter and setter goes through a per-instance EntityProxy built from the static
 * attributes, and equality, hashing and text form delegate to it.
 */
package com.obvitor.tt2sdk.route.store;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Represent a Vehicle Intersection Maneuver (VIM)
 */
public class VimDataEntity implements RouteManeuver, Persistable {

    /**
     * The {@link Long} id property, the generated key of the entity.
     */
    public static final NumericAttribute<VimDataEntity, Long> ID =
            new AttributeBuilder<VimDataEntity, Long>("id", long.class)
                    .setProperty(new LongProperty<VimDataEntity>() {
                        // Primitive and boxed setters both write id, so either path stores the
                        // same key.
                        @Override
                        public void setLong(VimDataEntity object, long value) {
                            object.id = value;
                        }
                        @Override
                        public void set(VimDataEntity object, Long value) {
                            // Unboxing a null Long here throws NullPointerException; the key is
                            // non-nullable.
                            object.id = value;
                        }
                        @Override
                        public long getLong(VimDataEntity object) {
                            return object.id;
                        }
                        @Override
                        public Long get(VimDataEntity object) {
                            return object.id;
                        }})
                    .setPropertyName("getId")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // idState is read and written only through this pair.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.idState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.idState;
                        }})
                    .setGenerated(true)
                    .setKey(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setReadOnly(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Foreign key column referencing the owning route.
     */
    public static final QueryExpression<Long> ROUTE_ID = new AttributeBuilder<>("route", long.class)
            .setCascadeAction(CascadeAction.SAVE)
            .setDeleteAction(ReferentialAction.CASCADE)
            .setForeignKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setMappedAttribute(new Supplier<Attribute>() {
                // These Supplier objects defer reading RouteData's attributes until requery calls
                // get, so initializing this class does not read RouteData's static fields.
                @Override
                public Attribute get() {
                    // Names the collection on the route side, so this column and RouteData.VIMS
                    // describe one relation from both ends.
                    return RouteData.VIMS;
                }
            })
            .setNullable(true)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // The column holds the value of RouteData.ID for the owning route. With the
                    // CASCADE delete action, deleting that route row also deletes its maneuver
                    // rows.
                    return RouteData.ID;
                }
            })
            .setReferencedClass(RouteData.class)
            .setUnique(false)
            .setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * The {@link RouteDataEntity} route property.
     */
    public static final QueryAttribute<VimDataEntity, RouteDataEntity> ROUTE =
            new AttributeBuilder<VimDataEntity, RouteDataEntity>("route", RouteDataEntity.class)
                    .setProperty(new Property<VimDataEntity, RouteDataEntity>() {
                        // Stores the route as an entity object, not a raw id; the raw column value
                        // is reachable through ROUTE_ID.
                        @Override
                        public void set(VimDataEntity object, RouteDataEntity value) {
                            object.route = value;
                        }
                        @Override
                        public RouteDataEntity get(VimDataEntity object) {
                            return object.route;
                        }})
                    .setPropertyName("getRoute")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // Tracks requery's state for the route reference, separate from the
                        // RouteDataEntity value itself.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.routeState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.routeState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setReferencedClass(RouteData.class)
                    .setCardinality(Cardinality.MANY_TO_ONE)
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setForeignKey(true)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Repeats the mapping given for ROUTE_ID, so the typed attribute and
                            // the expression point at the same inverse collection.
                            return RouteData.VIMS;
                        }})
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Referenced column for the typed attribute; it must match the
                            // ROUTE_ID supplier, or the two descriptions of the column would
                            // disagree.
                            return RouteData.ID;
                        }})
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .build();

    /**
     * The {@link Long} intersectionId property.
     */
    public static final NumericAttribute<VimDataEntity, Long> INTERSECTION_ID =
            new AttributeBuilder<VimDataEntity, Long>("intersectionId", long.class)
                    .setProperty(new LongProperty<VimDataEntity>() {
                        // intersectionId accessors follow the same primitive and boxed pattern as
                        // id.
                        @Override
                        public void setLong(VimDataEntity object, long value) {
                            object.intersectionId = value;
                        }
                        @Override
                        public void set(VimDataEntity object, Long value) {
                            object.intersectionId = value;
                        }
                        @Override
                        public long getLong(VimDataEntity object) {
                            return object.intersectionId;
                        }
                        @Override
                        public Long get(VimDataEntity object) {
                            return object.intersectionId;
                        }})
                    .setPropertyName("getIntersectionId")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // State accessor for intersectionId.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.intersectionIdState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.intersectionIdState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Long} ingressLaneId property.
     */
    public static final NumericAttribute<VimDataEntity, Long> INGRESS_LANE_ID =
            new AttributeBuilder<VimDataEntity, Long>("ingressLaneId", long.class)
                    .setProperty(new LongProperty<VimDataEntity>() {
                        // ingressLaneId accessors; a null passed to the boxed set fails on
                        // unboxing, matching the non-nullable declaration.
                        @Override
                        public void setLong(VimDataEntity object, long value) {
                            object.ingressLaneId = value;
                        }
                        @Override
                        public void set(VimDataEntity object, Long value) {
                            object.ingressLaneId = value;
                        }
                        @Override
                        public long getLong(VimDataEntity object) {
                            return object.ingressLaneId;
                        }
                        @Override
                        public Long get(VimDataEntity object) {
                            return object.ingressLaneId;
                        }})
                    .setPropertyName("getIngressLaneId")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // State accessor for ingressLaneId.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.ingressLaneIdState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.ingressLaneIdState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Long} egressLaneId property.
     */
    public static final NumericAttribute<VimDataEntity, Long> EGRESS_LANE_ID =
            new AttributeBuilder<VimDataEntity, Long>("egressLaneId", long.class)
                    .setProperty(new LongProperty<VimDataEntity>() {
                        // egressLaneId accessors, in the same pattern as ingressLaneId.
                        @Override
                        public void setLong(VimDataEntity object, long value) {
                            object.egressLaneId = value;
                        }
                        @Override
                        public void set(VimDataEntity object, Long value) {
                            object.egressLaneId = value;
                        }
                        @Override
                        public long getLong(VimDataEntity object) {
                            return object.egressLaneId;
                        }
                        @Override
                        public Long get(VimDataEntity object) {
                            return object.egressLaneId;
                        }})
                    .setPropertyName("getEgressLaneId")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // State accessor for egressLaneId.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.egressLaneIdState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.egressLaneIdState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Integer} indexInRoute property.
     */
    public static final NumericAttribute<VimDataEntity, Integer> INDEX_IN_ROUTE =
            new AttributeBuilder<VimDataEntity, Integer>("indexInRoute", int.class)
                    .setProperty(new IntProperty<VimDataEntity>() {
                        // indexInRoute is the only int column, so it uses IntProperty with setInt
                        // and getInt in place of the long variants; a null Integer in set still
                        // fails on unboxing.
                        @Override
                        public void setInt(VimDataEntity object, int value) {
                            object.indexInRoute = value;
                        }
                        @Override
                        public void set(VimDataEntity object, Integer value) {
                            object.indexInRoute = value;
                        }
                        @Override
                        public int getInt(VimDataEntity object) {
                            return object.indexInRoute;
                        }
                        @Override
                        public Integer get(VimDataEntity object) {
                            return object.indexInRoute;
                        }})
                    .setPropertyName("getIndexInRoute")
                    .setPropertyState(new Property<VimDataEntity, PropertyState>() {
                        // State accessor for indexInRoute.
                        @Override
                        public void set(VimDataEntity object, PropertyState value) {
                            object.indexInRouteState = value;
                        }
                        @Override
                        public PropertyState get(VimDataEntity object) {
                            return object.indexInRouteState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Type} describing this entity.
     */
    public static final Type<VimDataEntity> TYPE =
            new TypeBuilder<>(VimDataEntity.class, "VimData")
                    .setBaseType(RouteManeuver.class)
                    .setCacheable(true)
                    .setFactory(new Supplier<VimDataEntity>() {
                        // Factory requery uses to create empty instances. TYPE comes after all
                        // attributes, including ROUTE_ID, because static fields initialize in
                        // textual order.
                        @Override
                        public VimDataEntity get() {
                            return new VimDataEntity();
                        }})
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setProxyProvider(new Function<VimDataEntity,
                            EntityProxy<VimDataEntity>>() {
                        // Hands requery the entity's own proxy, so framework access and the public
                        // accessors share state. TYPE also registers ROUTE_ID as an expression
                        // alongside the attributes.
                        @Override
                        public EntityProxy<VimDataEntity> apply(VimDataEntity vimData) {
                            return vimData.proxy;
                        }})
                    .setStateless(false)
                    .setView(false)
                    .addAttribute(INTERSECTION_ID)
                    .addAttribute(ROUTE)
                    .addAttribute(INGRESS_LANE_ID)
                    .addAttribute(ID)
                    .addAttribute(EGRESS_LANE_ID)
                    .addAttribute(INDEX_IN_ROUTE)
                    .addExpression(ROUTE_ID)
                    .build();

    /**
     * Built per instance from the already initialized TYPE; transient keeps it out of Java
     * serialization.
     */
    private transient final EntityProxy<VimDataEntity> proxy =
            new EntityProxy<VimDataEntity>(this, TYPE);

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        // Equal only to another VimDataEntity with an equal proxy; hashCode below follows the same
        // proxy, keeping the two consistent.
        return obj instanceof VimDataEntity && ((VimDataEntity) obj).proxy.equals(proxy);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Text form comes from the proxy.
        return proxy.toString();
    }

    /**
     * The backing fields are written only by the attribute Property objects; each state field
     * holds requery's PropertyState for its column.
     */
    private PropertyState idState;
    private long id;
    /**
     * There is no setter because ID is generated and read-only; requery assigns it through the
     * LongProperty.
     */
    @Override
    public long getId() {
        return proxy.get(ID);
    }

    private PropertyState routeState;
    private RouteDataEntity route;
    @Override
    public RouteDataEntity getRoute() {
        // Returns null when no route is linked, since ROUTE is declared nullable.
        return proxy.get(ROUTE);
    }
    public void setRoute(RouteDataEntity route) {
        // Because ROUTE has CascadeAction.SAVE, saving this maneuver also saves the route given
        // here.
        proxy.set(ROUTE, route);
    }

    private PropertyState intersectionIdState;
    private long intersectionId;
    @Override
    public long getIntersectionId() {
        // Proxy read, unboxed to long.
        return proxy.get(INTERSECTION_ID);
    }
    public void setIntersectionId(long intersectionId) {
        // Proxy write, so the change is recorded for intersectionId.
        proxy.set(INTERSECTION_ID, intersectionId);
    }

    private PropertyState ingressLaneIdState;
    private long ingressLaneId;
    @Override
    public long getIngressLaneId() {
        // Proxy read of ingressLaneId.
        return proxy.get(INGRESS_LANE_ID);
    }
    public void setIngressLaneId(long ingressLaneId) {
        // Proxy write of ingressLaneId.
        proxy.set(INGRESS_LANE_ID, ingressLaneId);
    }

    private PropertyState egressLaneIdState;
    private long egressLaneId;
    @Override
    public long getEgressLaneId() {
        // Proxy read of egressLaneId.
        return proxy.get(EGRESS_LANE_ID);
    }
    public void setEgressLaneId(long egressLaneId) {
        // Proxy write of egressLaneId.
        proxy.set(EGRESS_LANE_ID, egressLaneId);
    }

    private PropertyState indexInRouteState;
    private int indexInRoute;
    @Override
    public int getIndexInRoute() {
        // The Integer from the proxy is unboxed to int.
        return proxy.get(INDEX_IN_ROUTE);
    }
    public void setIndexInRoute(int indexInRoute) {
        // Proxy write, so requery tracks the new position in indexInRouteState.
        proxy.set(INDEX_IN_ROUTE, indexInRoute);
    }
}
