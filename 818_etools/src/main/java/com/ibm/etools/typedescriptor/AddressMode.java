/*
 * Defines six address modes as EMF enumerator constants with codes 0 to 5, assigned in ascending
 * order of the number in each name. AddressTD uses this type for its bit-mode padding attribute.
 * The VALUES list and the private array keep the constants in code order, so position equals code.
 * The two get methods give reverse lookup by literal name or by code and return null instead of
 * throwing when the input is unknown.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AddressMode extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int MODE16 = 0;

    public static final int MODE24 = 1;

    public static final int MODE31 = 2;

    public static final int MODE32 = 3;

    public static final int MODE64 = 4;

    public static final int MODE128 = 5;

    public static final AddressMode MODE16_LITERAL = new AddressMode(MODE16, "mode16");

    public static final AddressMode MODE24_LITERAL = new AddressMode(MODE24, "mode24");

    public static final AddressMode MODE31_LITERAL = new AddressMode(MODE31, "mode31");

    public static final AddressMode MODE32_LITERAL = new AddressMode(MODE32, "mode32");

    public static final AddressMode MODE64_LITERAL = new AddressMode(MODE64, "mode64");

    public static final AddressMode MODE128_LITERAL = new AddressMode(MODE128, "mode128");

    /**
     * The order here must match the int codes, because VALUES exposes this array by position and
     * callers may index it by code.
     */
    private static final AddressMode[] VALUES_ARRAY = new AddressMode[] {
        MODE16_LITERAL,
        MODE24_LITERAL,
        MODE31_LITERAL,
        MODE32_LITERAL,
        MODE64_LITERAL,
        MODE128_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Linear search over the six names using exact, case-sensitive String.equals. For example,
     * "mode31" returns MODE31_LITERAL, and "MODE31" returns null.
     */
    public static AddressMode get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AddressMode result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * The switch maps codes 0 to 5 onto the literals. For example, get(4) returns MODE64_LITERAL,
     * and get(6) or get(-1) returns null, so callers must check for null.
     */
    public static AddressMode get(int value) {
        switch (value) {
            case MODE16:
                return MODE16_LITERAL;
            case MODE24:
                return MODE24_LITERAL;
            case MODE31:
                return MODE31_LITERAL;
            case MODE32:
                return MODE32_LITERAL;
            case MODE64:
                return MODE64_LITERAL;
            case MODE128:
                return MODE128_LITERAL;
        }
        return null;
    }

    private AddressMode(int value, String name) {
        super(value, name);
    }

}
