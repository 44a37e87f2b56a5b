/*
 * Defines four access kinds as EMF enumerator constants, each pairing an int code with a literal
 * name. The codes run from 0 to 3 in declaration order. VALUES_ARRAY lists the constants in that
 * same order, so VALUES.get(i) is the constant whose code is i. The two get methods map a literal
 * name or an int code back to the shared instance and return null when nothing matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AccessorValue extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int READ_ONLY = 0;

    public static final int WRITE_ONLY = 1;

    public static final int READ_WRITE = 2;
    
    public static final int NO_ACCESS = 3;

    public static final AccessorValue READ_ONLY_LITERAL = new AccessorValue(READ_ONLY, "readOnly");

    public static final AccessorValue WRITE_ONLY_LITERAL = new AccessorValue(WRITE_ONLY, "writeOnly");

    public static final AccessorValue READ_WRITE_LITERAL = new AccessorValue(READ_WRITE, "readWrite");
   
    public static final AccessorValue NO_ACCESS_LITERAL = new AccessorValue(NO_ACCESS, "noAccess");

    private static final AccessorValue[] VALUES_ARRAY = new AccessorValue[] {
        READ_ONLY_LITERAL,
        WRITE_ONLY_LITERAL,
        READ_WRITE_LITERAL,
        NO_ACCESS_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Scans the constants in order and compares each toString, which AbstractEnumerator returns as
     * the literal name. The match is case-sensitive, so "ReadOnly" yields null, and a null literal
     * also yields null because equals(null) is false.
     */
    public static AccessorValue get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AccessorValue result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public static AccessorValue get(int value) {
        switch (value) {
            case READ_ONLY:
                return READ_ONLY_LITERAL;
            case WRITE_ONLY:
                return WRITE_ONLY_LITERAL;
            case READ_WRITE:
                return READ_WRITE_LITERAL;
            case NO_ACCESS:
                return NO_ACCESS_LITERAL;
        }
        return null;
    }

    /**
     * The constructor is private, so the four constants above are the only instances and callers
     * may compare them with ==.
     */
    private AccessorValue(int value, String name) {
        super(value, name);
    }

}
