/*
 * Defines four alignment boundaries (byte, halfword, word, doubleword) as EMF enumerator constants
 * with codes 0 to 3. ArrayTD and BaseTDType use this type for their alignment attributes. VALUES
 * gives read-only, code-ordered access to all four. The get overloads resolve a literal or a code
 * to the shared instance and return null on a miss.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AlignType extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int BYTE = 0;

    public static final int HALFWORD = 1;

    public static final int WORD = 2;

    public static final int DOUBLEWORD = 3;

    public static final AlignType BYTE_LITERAL = new AlignType(BYTE, "byte");

    public static final AlignType HALFWORD_LITERAL = new AlignType(HALFWORD, "halfword");

    public static final AlignType WORD_LITERAL = new AlignType(WORD, "word");

    public static final AlignType DOUBLEWORD_LITERAL = new AlignType(DOUBLEWORD, "doubleword");

    private static final AlignType[] VALUES_ARRAY = new AlignType[] {
        BYTE_LITERAL,
        HALFWORD_LITERAL,
        WORD_LITERAL,
        DOUBLEWORD_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Compares each constant's name with the literal exactly. "halfword" finds HALFWORD_LITERAL,
     * while "halfWord" returns null because the match is case-sensitive.
     */
    public static AlignType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            AlignType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * For example, get(3) returns DOUBLEWORD_LITERAL, and any code outside 0 to 3 returns null
     * instead of throwing.
     */
    public static AlignType get(int value) {
        switch (value) {
            case BYTE:
                return BYTE_LITERAL;
            case HALFWORD:
                return HALFWORD_LITERAL;
            case WORD:
                return WORD_LITERAL;
            case DOUBLEWORD:
                return DOUBLEWORD_LITERAL;
        }
        return null;
    }

    private AlignType(int value, String name) {
        super(value, name);
    }

}
