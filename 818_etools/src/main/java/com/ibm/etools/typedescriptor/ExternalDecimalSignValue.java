/*
 * Defines three sign styles for external decimals as EMF enumerator constants with codes 0 to 2.
 * ExternalDecimalTD uses this type for its externalDecimalSign attribute. The constants share one
 * order across the int codes, the private array and the read-only VALUES list. The get methods
 * look up by literal or by code and return null rather than throwing on an unknown input.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ExternalDecimalSignValue extends AbstractEnumerator {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final int EBCDIC = 0;

    public static final int EBCDIC_CUSTOM = 1;

    public static final int ASCII = 2;

    public static final ExternalDecimalSignValue EBCDIC_LITERAL = new ExternalDecimalSignValue(EBCDIC, "ebcdic");

    public static final ExternalDecimalSignValue EBCDIC_CUSTOM_LITERAL = new ExternalDecimalSignValue(EBCDIC_CUSTOM, "ebcdicCustom");

    public static final ExternalDecimalSignValue ASCII_LITERAL = new ExternalDecimalSignValue(ASCII, "ascii");

    private static final ExternalDecimalSignValue[] VALUES_ARRAY = new ExternalDecimalSignValue[] {
        EBCDIC_LITERAL,
        EBCDIC_CUSTOM_LITERAL,
        ASCII_LITERAL,
    };

    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Matches names exactly. "ebcdicCustom" returns EBCDIC_CUSTOM_LITERAL, while "ebcdiccustom"
     * returns null, so the stored literal must keep its case.
     */
    public static ExternalDecimalSignValue get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ExternalDecimalSignValue result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * For example, get(2) yields ASCII_LITERAL, and any code outside 0 to 2 yields null.
     */
    public static ExternalDecimalSignValue get(int value) {
        switch (value) {
            case EBCDIC:
                return EBCDIC_LITERAL;
            case EBCDIC_CUSTOM:
                return EBCDIC_CUSTOM_LITERAL;
            case ASCII:
                return ASCII_LITERAL;
        }
        return null;
    }

    private ExternalDecimalSignValue(int value, String name) {
        super(value, name);
    }

}
