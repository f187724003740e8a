/*
 * Converts between enums by constant name. Each method walks every constant of enumClass and
 * returns the first one whose name matches. If none matches, it returns the supplied fallback
 * 'to'.
 */
package com.jaldafen.logic.bcn.utils.enums;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Objects;

public class EnumMapper {

    /**
     * from must be non-null, because from.name() is called on it. For example, VruBundleEnum.BSD
     * maps to DriversBundleEnum.BSD, matched by name and not by id.
     */
    public static <E extends Enum<E>, U extends Enum<U>> E mapEnums(Class<E> enumClass, U from, E to) {
        Iterator<E> iterator = EnumSet.allOf(enumClass).iterator();
        for (int i = 0; i < EnumSet.allOf(enumClass).size(); i++) {
            E item = iterator.next();
            if (Objects.equals(item.name(), from.name())) {
                to = item;
                break;
            }
        }
        return to;
    }

    /**
     * A null name matches no constant, because Objects.equals against a non-null name is false, so
     * 'to' is returned unchanged.
     */
    public static <E extends Enum<E>, U extends String> E mapEnumByName(Class<E> enumClass, U name, E to) {
        Iterator<E> iterator = EnumSet.allOf(enumClass).iterator();
        for (int i = 0; i < EnumSet.allOf(enumClass).size(); i++) {
            E item = iterator.next();
            if (Objects.equals(item.name(), name)) {
                to = item;
                break;
            }
        }
        return to;
    }
}
