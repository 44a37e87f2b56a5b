/*
 * Defines four fixed type casts (attribute, element, wildcard element and wildcard attribute) as
 * EMF enumerator singletons, each with an int value from 0 to 3 and a name equal to its literal.
 * Lookups by literal, by name or by value return the shared instance, or null when nothing
 * matches. Because the constructor is private, those four are the only instances, so == comparison
 * works.
 */
package com.ibm.etools.mapping.msg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MsgTypeCast extends AbstractEnumerator {
    public static final int ATTRIBUTE = 0;

    public static final int ELEMENT = 1;

    public static final int WILDCARD_ELEMENT = 2;

    public static final int WILDCARD_ATTRIBUTE = 3;

    public static final MsgTypeCast ATTRIBUTE_LITERAL = new MsgTypeCast(
            ATTRIBUTE, "attribute", "attribute");

    public static final MsgTypeCast ELEMENT_LITERAL = new MsgTypeCast(ELEMENT,
            "element", "element");

    public static final MsgTypeCast WILDCARD_ELEMENT_LITERAL = new MsgTypeCast(
            WILDCARD_ELEMENT, "wildcardElement", "wildcardElement");

    public static final MsgTypeCast WILDCARD_ATTRIBUTE_LITERAL = new MsgTypeCast(
            WILDCARD_ATTRIBUTE, "wildcardAttribute", "wildcardAttribute");

    /**
     * The array order matches the int values, so for v from 0 to 3, VALUES.get(v) gives the same
     * constant as get(v); VALUES cannot be modified.
     */
    private static final MsgTypeCast[] VALUES_ARRAY = new MsgTypeCast[] {
            ATTRIBUTE_LITERAL, ELEMENT_LITERAL, WILDCARD_ELEMENT_LITERAL,
            WILDCARD_ATTRIBUTE_LITERAL, };

    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Matches on toString(); a null literal returns null, because equals(null) is false.
     */
    public static MsgTypeCast get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MsgTypeCast result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Every name here equals its literal, so this gives the same result as get(String).
     */
    public static MsgTypeCast getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MsgTypeCast result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * A value outside 0 to 3 falls through the switch; for example, get(4) returns null.
     */
    public static MsgTypeCast get(int value) {
        switch (value) {
        case ATTRIBUTE:
            return ATTRIBUTE_LITERAL;
        case ELEMENT:
            return ELEMENT_LITERAL;
        case WILDCARD_ELEMENT:
            return WILDCARD_ELEMENT_LITERAL;
        case WILDCARD_ATTRIBUTE:
            return WILDCARD_ATTRIBUTE_LITERAL;
        }
        return null;
    }

    private MsgTypeCast(int value, String name, String literal) {
        super(value, name, literal);
    }
}
