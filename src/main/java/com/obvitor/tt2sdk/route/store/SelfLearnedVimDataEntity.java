/*
 * Maps one self-learned intersection maneuver to the requery type SelfLearnedVimData. It holds a
 * generated long key plus intersection id, ingress approach number, ingress lane id and egress
 * lane id, all declared non-nullable. Each static attribute pairs a Property that reads and writes
 * a private backing field with a second Property for that field's PropertyState. TYPE gathers the
 * attributes together with a factory and a proxy provider. Public getters and setters go through
 * the per-instance EntityProxy, which works from those attribute objects, and equality, hashing
 * and text form are delegated to the same proxy.
 */
package com.obvitor.tt2sdk.route.store;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class SelfLearnedVimDataEntity implements SelfLearnedVimDataModel, Persistable {


    /**
     * The {@link Long} id property, the generated key of the entity.
     */
    public static final NumericAttribute<SelfLearnedVimDataEntity, Long> ID =
            new AttributeBuilder<SelfLearnedVimDataEntity, Long>("id", long.class)
                    .setProperty(new LongProperty<SelfLearnedVimDataEntity>() {
                        // The primitive setLong and the boxed set write the same field, so the
                        // stored value is the same whichever path the proxy uses.
                        @Override
                        public void setLong(SelfLearnedVimDataEntity object, long value) {
                            object.id = value;
                        }
                        @Override
                        public void set(SelfLearnedVimDataEntity object, Long value) {
                            // Assigning a Long to the long field unboxes it, so a null value here
                            // throws NullPointerException; this matches the attribute being
                            // non-nullable.
                            object.id = value;
                        }
                        @Override
                        public long getLong(SelfLearnedVimDataEntity object) {
                            return object.id;
                        }
                        @Override
                        public Long get(SelfLearnedVimDataEntity object) {
                            // Boxes the stored long, which is 0 until requery or a setter has
                            // assigned a value.
                            return object.id;
                        }})
                    .setPropertyName("getId")
                    .setPropertyState(new Property<SelfLearnedVimDataEntity, PropertyState>() {
                        // This accessor pair is the only place idState is read or written; the
                        // proxy uses it to keep per-property state apart from the value.
                        @Override
                        public void set(SelfLearnedVimDataEntity object, PropertyState value) {
                            object.idState = value;
                        }
                        @Override
                        public PropertyState get(SelfLearnedVimDataEntity object) {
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
     * The {@link Long} intersectionId property.
     */
    public static final NumericAttribute<SelfLearnedVimDataEntity, Long> INTERSECTION_ID =
            new AttributeBuilder<SelfLearnedVimDataEntity, Long>("intersectionId", long.class)
                    .setProperty(new LongProperty<SelfLearnedVimDataEntity>() {
                        // Same primitive and boxed pair as ID, writing intersectionId; a null
                        // passed to the boxed set fails on unboxing.
                        @Override
                        public void setLong(SelfLearnedVimDataEntity object, long value) {
                            object.intersectionId = value;
                        }
                        @Override
                        public void set(SelfLearnedVimDataEntity object, Long value) {
                            object.intersectionId = value;
                        }
                        @Override
                        public long getLong(SelfLearnedVimDataEntity object) {
                            return object.intersectionId;
                        }
                        @Override
                        public Long get(SelfLearnedVimDataEntity object) {
                            return object.intersectionId;
                        }})
                    .setPropertyName("getIntersectionId")
                    .setPropertyState(new Property<SelfLearnedVimDataEntity, PropertyState>() {
                        // Holds the PropertyState for intersectionId, the way idState does for the
                        // key.
                        @Override
                        public void set(SelfLearnedVimDataEntity object, PropertyState value) {
                            object.intersectionIdState = value;
                        }
                        @Override
                        public PropertyState get(SelfLearnedVimDataEntity object) {
                            return object.intersectionIdState;
                        }})
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     *The {@link Long} ingressApproachNumber property.
     */
    public static final NumericAttribute<SelfLearnedVimDataEntity, Long> INGRESS_APPROACH_NUMBER =
            new AttributeBuilder<SelfLearnedVimDataEntity, Long>("ingressApproachNumber", long.class)
                    .setProperty(new LongProperty<SelfLearnedVimDataEntity>() {
                        // ingressApproachNumber uses the same pattern; the boxed and primitive
                        // paths must stay in step, or values read through one path would differ
                        // from the other.
                        @Override
                        public void setLong(SelfLearnedVimDataEntity object, long value) {
                            object.ingressApproachNumber = value;
                        }
                        @Override
                        public void set(SelfLearnedVimDataEntity object, Long value) {
                            object.ingressApproachNumber = value;
                        }
                        @Override
                        public long getLong(SelfLearnedVimDataEntity object) {
                            return object.ingressApproachNumber;
                        }
                        @Override
                        public Long get(SelfLearnedVimDataEntity object) {
                            return object.ingressApproachNumber;
                        }
                    })
                    .setPropertyName("getIngressApproachNumber")
                    .setPropertyState(new Property<SelfLearnedVimDataEntity, PropertyState>() {
                        // State accessor for ingressApproachNumber, used only through the proxy.
                        @Override
                        public void set(SelfLearnedVimDataEntity object, PropertyState value) {
                            object.ingressApproachNumberState = value;
                        }
                        @Override
                        public PropertyState get(SelfLearnedVimDataEntity object) {
                            return object.ingressApproachNumberState;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Long} ingressLaneId property.
     */
    public static final NumericAttribute<SelfLearnedVimDataEntity, Long> INGRESS_LANE_ID =
            new AttributeBuilder<SelfLearnedVimDataEntity, Long>("ingressLaneId", long.class)
                    .setProperty(new LongProperty<SelfLearnedVimDataEntity>() {
                        // ingressLaneId accessors; like the other columns, the value is held
                        // unboxed, so it can never be null once set.
                        @Override
                        public void setLong(SelfLearnedVimDataEntity object, long value) {
                            object.ingressLaneId = value;
                        }
                        @Override
                        public void set(SelfLearnedVimDataEntity object, Long value) {
                            object.ingressLaneId = value;
                        }
                        @Override
                        public long getLong(SelfLearnedVimDataEntity object) {
                            return object.ingressLaneId;
                        }
                        @Override
                        public Long get(SelfLearnedVimDataEntity object) {
                            return object.ingressLaneId;
                        }
                    })
                    .setPropertyName("getIngressLaneId")
                    .setPropertyState(new Property<SelfLearnedVimDataEntity, PropertyState>() {
                        @Override
                        public void set(SelfLearnedVimDataEntity object, PropertyState value) {
                            object.ingressLaneIdState = value;
                        }
                        @Override
                        public PropertyState get(SelfLearnedVimDataEntity object) {
                            return object.ingressLaneIdState;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Long} egressLaneId property.
     */
    public static final NumericAttribute<SelfLearnedVimDataEntity, Long> EGRESS_LANE_ID =
            new AttributeBuilder<SelfLearnedVimDataEntity, Long>("egressLaneId", long.class)
                    .setProperty(new LongProperty<SelfLearnedVimDataEntity>() {
                        // egressLaneId accessors, following the same pattern as ingressLaneId.
                        @Override
                        public void setLong(SelfLearnedVimDataEntity object, long value) {
                            object.egressLaneId = value;
                        }
                        @Override
                        public void set(SelfLearnedVimDataEntity object, Long value) {
                            object.egressLaneId = value;
                        }
                        @Override
                        public long getLong(SelfLearnedVimDataEntity object) {
                            return object.egressLaneId;
                        }
                        @Override
                        public Long get(SelfLearnedVimDataEntity object) {
                            return object.egressLaneId;
                        }
                    })
                    .setPropertyName("getEgressLaneId")
                    .setPropertyState(new Property<SelfLearnedVimDataEntity, PropertyState>() {
                        @Override
                        public void set(SelfLearnedVimDataEntity object, PropertyState value) {
                            object.egressLaneIdState = value;
                        }
                        @Override
                        public PropertyState get(SelfLearnedVimDataEntity object) {
                            return object.egressLaneIdState;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * The {@link Type} describing this entity.
     */
    public static final Type<SelfLearnedVimDataEntity> TYPE =
            new TypeBuilder<>(SelfLearnedVimDataEntity.class, "SelfLearnedVimData")
                    .setBaseType(SelfLearnedVimDataModel.class)
                    .setCacheable(true)
                    .setFactory(new Supplier<SelfLearnedVimDataEntity>() {
                        // Factory requery calls to create an empty instance. TYPE is declared
                        // after every attribute because static fields initialize in textual order,
                        // and placed earlier it would hand addAttribute null values.
                        @Override
                        public SelfLearnedVimDataEntity get() {
                            return new SelfLearnedVimDataEntity();
                        }})
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setProxyProvider(new Function<SelfLearnedVimDataEntity,
                            EntityProxy<SelfLearnedVimDataEntity>>() {
                        // Returns the instance's own proxy, so requery and the public getters and
                        // setters share one state holder per entity.
                        @Override
                        public EntityProxy<SelfLearnedVimDataEntity> apply(SelfLearnedVimDataEntity vimData) {
                            return vimData.proxy;
                        }})
                    .setStateless(false)
                    .setView(false)
                    .addAttribute(INTERSECTION_ID)
                    .addAttribute(INGRESS_LANE_ID)
                    .addAttribute(INGRESS_APPROACH_NUMBER)
                    .addAttribute(ID)
                    .addAttribute(EGRESS_LANE_ID)
                    .build();

    /**
     * Built from TYPE, which class initialization has finished before any instance exists. It is
     * transient, so Java serialization skips it.
     */
    private transient final EntityProxy<SelfLearnedVimDataEntity> proxy =
            new EntityProxy<SelfLearnedVimDataEntity>(this, TYPE);

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        // Equal only to another SelfLearnedVimDataEntity whose proxy is equal; hashCode uses the
        // same proxy, so the two stay consistent in hash-based collections.
        return obj instanceof SelfLearnedVimDataEntity && ((SelfLearnedVimDataEntity) obj).proxy.equals(proxy);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Describes the entity through the proxy instead of reading the fields directly.
        return proxy.toString();
    }

    /**
     * The backing fields are touched only by the attribute Property objects, and each state field
     * records requery's PropertyState for its column.
     */
    private PropertyState idState;
    private long id;
    /**
     * There is no setter because ID is generated and read-only; requery fills the field through
     * the LongProperty when it populates the entity.
     */
    @Override
    public long getId() {
        // proxy.get returns a Long, which is unboxed to the primitive return type.
        return proxy.get(ID);
    }

    private PropertyState intersectionIdState;
    private long intersectionId;
    @Override
    public long getIntersectionId() {
        return proxy.get(INTERSECTION_ID);
    }
    public void setIntersectionId(long intersectionId) {
        // Writing through the proxy rather than the field lets requery record the change for
        // intersectionId.
        proxy.set(INTERSECTION_ID, intersectionId);
    }

    private PropertyState ingressApproachNumberState;
    private long ingressApproachNumber;
    @Override
    public long getIngressApproachNumber() {
        // Reads through the proxy like the other getters, then unboxes the Long.
        return proxy.get(INGRESS_APPROACH_NUMBER);
    }
    public void setIngressApproachNumber(long ingressApproachNumber) {
        // Goes through the proxy so the change is tracked in ingressApproachNumberState.
        proxy.set(INGRESS_APPROACH_NUMBER, ingressApproachNumber);
    }

    private PropertyState ingressLaneIdState;
    private long ingressLaneId;
    @Override
    public long getIngressLaneId() {
        // Proxy read of ingressLaneId.
        return proxy.get(INGRESS_LANE_ID);
    }
    public void setIngressLaneId(long ingressLaneId) {
        // Proxy write of ingressLaneId, tracked in ingressLaneIdState.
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
        // Proxy write of egressLaneId; it is the last column mapped by TYPE.
        proxy.set(EGRESS_LANE_ID, egressLaneId);
    }
}
