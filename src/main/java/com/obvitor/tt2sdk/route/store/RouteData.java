/*
 * requery entity for one stored route: a generated numeric key, a unique route UUID, a name, a
 * selected flag, and a one-to-many set of maneuvers mapped through VimDataEntity.ROUTE. Each
 * static attribute pairs accessors for the field itself with accessors for a matching
 * PropertyState field. TYPE bundles the attributes with a factory and a proxy provider. Every
 * getter, setter, equals, hashCode and toString goes through the per-instance EntityProxy, which
 * lets requery track loaded and modified values. The static attributes and TYPE are built before
 * any instance, so each new proxy can refer to TYPE.
 */
package com.obvitor.tt2sdk.route.store;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;
import java.util.UUID;

/**
 * Entity class RouteData.
 **/
public class RouteData implements RouteDataEntity, Persistable {

    /**
     * Primary key generated by the database and marked read-only, so no public setter exists. The
     * LongProperty adds primitive get and set to avoid boxing.
     */
    public static final NumericAttribute<RouteData, Long> ID = new AttributeBuilder<RouteData, Long>("id", long.class)
            .setProperty(new LongProperty<RouteData>() {
                @Override
                public Long get(RouteData object) {
                    return object.id;
                }

                @Override
                public void set(RouteData object, Long value) {
                    object.id = value;
                }

                @Override
                public long getLong(RouteData object) {
                    return object.id;
                }

                @Override
                public void setLong(RouteData object, long value) {
                    object.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<RouteData, PropertyState>() {
                @Override
                public PropertyState get(RouteData object) {
                    return object.idState;
                }

                @Override
                public void set(RouteData object, PropertyState value) {
                    object.idState = value;
                }
            })
            .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).
                    setNullable(false).setUnique(false).buildNumeric();

    /**
     * Cardinality is one-to-many, with the owning side on VimDataEntity.ROUTE. Cascade SAVE and
     * DELETE make inserting or deleting a route insert or delete its maneuver rows, which the
     * repository relies on.
     */
    public static final Attribute<RouteData, Set<RouteManeuver>> VIMS = new SetAttributeBuilder<RouteData, Set<RouteManeuver>, RouteManeuver>("vims", Set.class, RouteManeuver.class)
            .setProperty(new Property<RouteData, Set<RouteManeuver>>() {
                @Override
                public Set<RouteManeuver> get(RouteData object) {
                    return object.vims;
                }

                @Override
                public void set(RouteData object, Set<RouteManeuver> value) {
                    object.vims = value;
                }
            })
            .setPropertyName("getVims")
            .setPropertyState(new Property<RouteData, PropertyState>() {
                @Override
                public PropertyState get(RouteData object) {
                    return object.vimsState;
                }

                @Override
                public void set(RouteData object, PropertyState value) {
                    object.vimsState = value;
                }
            })
            .setGenerated(false).setReadOnly(true)
            .setLazy(false).setNullable(true).setUnique(false).
                    setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).
                    setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return VimDataEntity.ROUTE;
                }
            })
            .build();

    /**
     * Unique and indexed as route_primary; every lookup by public id uses this column, and a
     * second row with the same UUID is rejected.
     */
    public static final QueryAttribute<RouteData, UUID> ROUTE_ID = new AttributeBuilder<RouteData, UUID>("routeId", UUID.class)
            .setProperty(new Property<RouteData, UUID>() {
                @Override
                public UUID get(RouteData object) {
                    return object.routeId;
                }

                @Override
                public void set(RouteData object, UUID value) {
                    object.routeId = value;
                }
            })
            .setPropertyName("getRouteId")
            .setPropertyState(new Property<RouteData, PropertyState>() {
                @Override
                public PropertyState get(RouteData object) {
                    return object.routeIdState;
                }

                @Override
                public void set(RouteData object, PropertyState value) {
                    object.routeIdState = value;
                }
            })
            .setGenerated(false).setReadOnly(false)
            .setLazy(false).setNullable(true).setUnique(true).
                    setIndexed(true).setIndexNames("route_primary").build();

    /**
     * Declared as non-nullable primitive boolean and indexed, so the selected=true queries in the
     * repository filter on an index.
     */
    public static final QueryAttribute<RouteData, Boolean> SELECTED = new AttributeBuilder<RouteData, Boolean>("selected", boolean.class)
            .setProperty(new BooleanProperty<RouteData>() {
                @Override
                public Boolean get(RouteData object) {
                    return object.selected;
                }

                @Override
                public boolean getBoolean(RouteData object) {
                    return object.selected;
                }

                @Override
                public void set(RouteData object, Boolean value) {
                    object.selected = value;
                }

                @Override
                public void setBoolean(RouteData object, boolean value) {
                    object.selected = value;
                }
            })
            .setPropertyName("isSelected").setPropertyState(new Property<RouteData, PropertyState>() {
                @Override
                public PropertyState get(RouteData object) {
                    return object.selectedState;
                }

                @Override
                public void set(RouteData object, PropertyState value) {
                    object.selectedState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).
                    setIndexed(true).setIndexNames("selected").build();

    /**
     * Nullable and not unique, so routes may share a name or have none.
     */
    public static final StringAttribute<RouteData, String> NAME = new AttributeBuilder<RouteData, String>("name", String.class)
            .setProperty(new Property<RouteData, String>() {
                @Override
                public String get(RouteData object) {
                    return object.name;
                }

                @Override
                public void set(RouteData object, String value) {
                    object.name = value;
                }
            })
            .setPropertyName("getName")
            .setPropertyState(new Property<RouteData, PropertyState>() {
                @Override
                public PropertyState get(RouteData object) {
                    return object.nameState;
                }

                @Override
                public void set(RouteData object, PropertyState value) {
                    object.nameState = value;
                }
            })
            .setGenerated(false).setReadOnly(false)
            .setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Cacheable lets the entity store reuse instances it has already loaded. requery calls the
     * factory to create instances when reading rows and uses the provider to reach each one's
     * proxy.
     */
    public static final Type<RouteData> TYPE = new TypeBuilder<>(RouteData.class, "RouteData")
            .setBaseType(RouteDataEntity.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<RouteData>() {
                @Override
                public RouteData get() {
                    return new RouteData();
                }
            }).setProxyProvider(new Function<RouteData, EntityProxy<RouteData>>() {
                @Override
                public EntityProxy<RouteData> apply(RouteData entity) {
                    return entity.proxy;
                }
            }).addAttribute(SELECTED).addAttribute(VIMS).addAttribute(ROUTE_ID).addAttribute(ID).addAttribute(NAME).build
                    ();

    /**
     * These state fields and the value fields below are read and written only through the property
     * accessors above, on behalf of the proxy.
     */
    private PropertyState idState;
    private PropertyState vimsState;
    private PropertyState routeIdState;
    private PropertyState selectedState;
    private PropertyState nameState;
    private long id;
    private Set<RouteManeuver> vims;
    private UUID routeId;
    private boolean selected;
    private String name;
    /**
     * Transient, so serialization skips it. Each instance builds its own proxy from the static
     * TYPE.
     */
    private final transient EntityProxy<RouteData> proxy = new EntityProxy<>(this, RouteData.TYPE);

    @Override
    public boolean equals(Object paramObject) {
        // Equal only to another RouteData whose proxy equals this one; any other type is never
        // equal.
        return (paramObject instanceof RouteData) && ((RouteData) paramObject).proxy.equals(this.proxy);
    }

    @Override
    public int hashCode() {
        return this.proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.proxy.toString();
    }

    @Override
    public boolean isSelected() {
        // Unboxes the Boolean from the proxy; SELECTED is non-nullable, and nothing is lazy, so
        // values are present once a row is loaded.
        return this.proxy.get(SELECTED);
    }

    @Override
    public String getName() {
        return this.proxy.get(NAME);
    }

    @Override
    public UUID getRouteId() {
        return this.proxy.get(ROUTE_ID);
    }

    @Override
    public Set<RouteManeuver> getVims() {
        return this.proxy.get(VIMS);
    }

    @Override
    public long getId() {
        // The generated key, unboxed from the proxy's Long.
        return this.proxy.get(ID);
    }

    public void setRouteId(UUID routeId) {
        // Setting through the proxy marks the property modified, which is what dataStore.update
        // writes back.
        this.proxy.set(ROUTE_ID, routeId);
    }

    public void setSelected(boolean selected) {
        this.proxy.set(SELECTED, selected);
    }

    public void setName(String name) {
        this.proxy.set(NAME, name);
    }
}
