/*
 * Defines eight float formats as EMF enumerator constants with codes 0 to 7 in declaration order.
 * The first is an explicit unspecified entry, and the rest name IEEE extended forms, a
 * non-extended IEEE form and two hexadecimal forms. FloatTD uses this type for its floatType
 * attribute. The private array, and the VALUES list built on it, hold the constants in code order.
 * The two get methods map a literal name or a code back to the shared instance and return null for
 * anything unknown.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FloatValue extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Code 0 is the explicit unspecified case, so get(0) returns UNSPECIFIED_LITERAL rather than
     * null. A null from get(int) only means the code lies outside 0 to 7.
     */
    public static final int UNSPECIFIED = 0;

    public static final int IEEE_EXTENDED_INTEL = 1;

    public static final int IEEE_EXTENDED_AIX = 2;

    public static final int IEEE_EXTENDED_OS390 = 3;

    public static final int IEEE_EXTENDED_AS400 = 4;

    public static final int IEEE_NON_EXTENDED = 5;

    public static final int IBM390_HEX = 6;

    public static final int IBM400_HEX = 7;

    public static final FloatValue UNSPECIFIED_LITERAL = new FloatValue(UNSPECIFIED, "unspecified");

    public static final FloatValue IEEE_EXTENDED_INTEL_LITERAL = new FloatValue(IEEE_EXTENDED_INTEL, "ieeeExtendedIntel");

    public static final FloatValue IEEE_EXTENDED_AIX_LITERAL = new FloatValue(IEEE_EXTENDED_AIX, "ieeeExtendedAIX");

    public static final FloatValue IEEE_EXTENDED_OS390_LITERAL = new FloatValue(IEEE_EXTENDED_OS390, "ieeeExtendedOS390");

    public static final FloatValue IEEE_EXTENDED_AS400_LITERAL = new FloatValue(IEEE_EXTENDED_AS400, "ieeeExtendedAS400");

    public static final FloatValue IEEE_NON_EXTENDED_LITERAL = new FloatValue(IEEE_NON_EXTENDED, "ieeeNonExtended");

    public static final FloatValue IBM390_HEX_LITERAL = new FloatValue(IBM390_HEX, "ibm390Hex");

    public static final FloatValue IBM400_HEX_LITERAL = new FloatValue(IBM400_HEX, "ibm400Hex");

    /**
     * The entries must stay in code order, because VALUES exposes them by position and
     * VALUES.get(i) is expected to hold code i.
     */
    private static final FloatValue[] VALUES_ARRAY = new FloatValue[] {
        UNSPECIFIED_LITERAL,
        IEEE_EXTENDED_INTEL_LITERAL,
        IEEE_EXTENDED_AIX_LITERAL,
        IEEE_EXTENDED_OS390_LITERAL,
        IEEE_EXTENDED_AS400_LITERAL,
        IEEE_NON_EXTENDED_LITERAL,
        IBM390_HEX_LITERAL,
        IBM400_HEX_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Compares each name with the literal by exact, case-sensitive equality, scanning all eight in
     * the worst case. "ibm390Hex" returns IBM390_HEX_LITERAL, while "IBM390HEX" or null returns
     * null.
     */
    public static FloatValue get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FloatValue result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * For example, get(5) returns IEEE_NON_EXTENDED_LITERAL, and get(8) falls past the switch to
     * null.
     */
    public static FloatValue get(int value) {
        switch (value) {
            case UNSPECIFIED:
                return UNSPECIFIED_LITERAL;
            case IEEE_EXTENDED_INTEL:
                return IEEE_EXTENDED_INTEL_LITERAL;
            case IEEE_EXTENDED_AIX:
                return IEEE_EXTENDED_AIX_LITERAL;
            case IEEE_EXTENDED_OS390:
                return IEEE_EXTENDED_OS390_LITERAL;
            case IEEE_EXTENDED_AS400:
                return IEEE_EXTENDED_AS400_LITERAL;
            case IEEE_NON_EXTENDED:
                return IEEE_NON_EXTENDED_LITERAL;
            case IBM390_HEX:
                return IBM390_HEX_LITERAL;
            case IBM400_HEX:
                return IBM400_HEX_LITERAL;
        }
        return null;
    }

    private FloatValue(int value, String name) {
        super(value, name);
    }

}
