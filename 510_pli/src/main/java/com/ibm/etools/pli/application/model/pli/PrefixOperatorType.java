/*
 * Fixed set of prefix operator kinds, implementing the EMF Enumerator contract. Each constant
 * stores an int value, a name and a literal. Static lookups find a constant by literal, by name or
 * by int value, and all three return null when nothing matches.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PrefixOperatorType implements Enumerator {
    PLUS(0, "PLUS", "PLUS"), MINUS(1, "MINUS", "MINUS"), NOT(1, "NOT", "NOT");
    public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    public static final int PLUS_VALUE = 0;
    public static final int MINUS_VALUE = 1;
    public static final int NOT_VALUE = 1;
    /**
     * The array holds the constants in declaration order, and the string lookups below scan it
     * from first to last.
     */
    private static final PrefixOperatorType[] VALUES_ARRAY =
        new PrefixOperatorType[] {
            PLUS,
            MINUS,
            NOT
        };
    /**
     * Read-only view over the array, so callers cannot add or remove constants through VALUES.
     */
    public static final List<PrefixOperatorType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    /**
     * Compares against toString(), which returns the literal, so get("PLUS") returns PLUS. The
     * match is case-sensitive, so "plus" returns null, and a null argument also yields null.
     */
    public static PrefixOperatorType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            PrefixOperatorType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }
    /**
     * Like get(String), but it matches getName(); here name and literal are the same text for each
     * constant.
     */
    public static PrefixOperatorType getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            PrefixOperatorType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }
    /**
     * Maps an int through a switch on the _VALUE constants. Any int with no matching case falls
     * through to the null return.
     */
    public static PrefixOperatorType get(int value) {
        switch (value) {
            case PLUS_VALUE: return PLUS;
            case MINUS_VALUE: return MINUS;
        }
        return null;
    }
    private final int value;
    private final String name;
    private final String literal;
    PrefixOperatorType(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }
    public int getValue() {
        return value;
    }
    public String getName() {
        return name;
    }
    public String getLiteral() {
        return literal;
    }
    /**
     * Returns the literal instead of the constant's Java name, and get(String) relies on this when
     * it matches.
     */
    public String toString() {
        return literal;
    }
}
