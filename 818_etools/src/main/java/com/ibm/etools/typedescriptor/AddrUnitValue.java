/*
 * Defines four addressing units (bit, byte, word, double word) as EMF enumerator constants, with
 * codes 0 to 3 in declaration order. BaseTDType uses this type for its addrUnit attribute. The
 * unmodifiable VALUES list is a view over the private array, kept in code order. The get overloads
 * turn a stored literal or a stored code back into the single shared constant.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AddrUnitValue extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int BIT = 0;

    public static final int BYTE = 1;

    public static final int WORD = 2;

    public static final int DOUBLE_WORD = 3;

    public static final AddrUnitValue BIT_LITERAL = new AddrUnitValue(BIT, "bit");

    public static final AddrUnitValue BYTE_LITERAL = new AddrUnitValue(BYTE, "byte");

    public static final AddrUnitValue WORD_LITERAL = new AddrUnitValue(WORD, "word");

    public static final AddrUnitValue DOUBLE_WORD_LITERAL = new AddrUnitValue(DOUBLE_WORD, "doubleWord");

    private static final AddrUnitValue[] VALUES_ARRAY = new AddrUnitValue[] {
        BIT_LITERAL,
        BYTE_LITERAL,
        WORD_LITERAL,
        DOUBLE_WORD_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the first constant whose name equals the literal exactly. For example, "doubleWord"
     * gives DOUBLE_WORD_LITERAL, while "doubleword" or null gives null.
     */
    public static AddrUnitValue get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AddrUnitValue result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Maps the code through the switch. For example, get(2) returns WORD_LITERAL, and any code
     * outside 0 to 3 falls through to null.
     */
    public static AddrUnitValue get(int value) {
        switch (value) {
            case BIT:
                return BIT_LITERAL;
            case BYTE:
                return BYTE_LITERAL;
            case WORD:
                return WORD_LITERAL;
            case DOUBLE_WORD:
                return DOUBLE_WORD_LITERAL;
        }
        return null;
    }

    private AddrUnitValue(int value, String name) {
        super(value, name);
    }

}
