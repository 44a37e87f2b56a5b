/*
 * Defines three encodings as EMF enumerator constants with codes 0 to 2 in declaration order.
 * VALUES is an unmodifiable view over the private array, so its index equals each code. The get
 * overloads map a literal name or a code back to the shared instance and return null when nothing
 * matches.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Encoding extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int EBCDIC = 0;

    public static final int ASCII = 1;

    public static final int PACKED390 = 2;

    public static final Encoding EBCDIC_LITERAL = new Encoding(EBCDIC, "ebcdic");

    public static final Encoding ASCII_LITERAL = new Encoding(ASCII, "ascii");

    public static final Encoding PACKED390_LITERAL = new Encoding(PACKED390, "packed390");

    private static final Encoding[] VALUES_ARRAY = new Encoding[] {
        EBCDIC_LITERAL,
        ASCII_LITERAL,
        PACKED390_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Walks the three constants and returns the one whose name equals the literal,
     * case-sensitively. "packed390" gives PACKED390_LITERAL, while "ASCII" or null gives null.
     */
    public static Encoding get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Encoding result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * For example, get(1) returns ASCII_LITERAL, and get(3) returns null.
     */
    public static Encoding get(int value) {
        switch (value) {
            case EBCDIC:
                return EBCDIC_LITERAL;
            case ASCII:
                return ASCII_LITERAL;
            case PACKED390:
                return PACKED390_LITERAL;
        }
        return null;
    }

    private Encoding(int value, String name) {
        super(value, name);
    }

}
