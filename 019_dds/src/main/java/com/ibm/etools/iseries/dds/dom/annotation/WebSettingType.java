package com.ibm.etools.iseries.dds.dom.annotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of web setting kinds. Each literal pairs an integer code with a name, and the two
 * lookups below accept either form.
 */
public final class WebSettingType extends AbstractEnumerator {
    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * The '<em><b>Ibm Style</b></em>' literal value.
     */
    public static final int IBM_STYLE = 1;

    /**
     * The '<em><b>Ibm Position</b></em>' literal value.
     */
    public static final int IBM_POSITION = 2;

    /**
     * The '<em><b>Ibm Text</b></em>' literal value.
     */
    public static final int IBM_TEXT = 3;

    /**
     * The '<em><b>Ibm Hide</b></em>' literal value.
     */
    public static final int IBM_HIDE = 4;

    /**
     * The '<em><b>Ibm Mask</b></em>' literal value.
     */
    public static final int IBM_MASK = 5;

    /**
     * The '<em><b>Ibm Before Tag</b></em>' literal value.
     */
    public static final int IBM_BEFORE_TAG = 6;

    /**
     * The '<em><b>Ibm Inside Tag</b></em>' literal value.
     */
    public static final int IBM_INSIDE_TAG = 7;

    /**
     * The '<em><b>Ibm After Tag</b></em>' literal value.
     */
    public static final int IBM_AFTER_TAG = 8;

    /**
     * The '<em><b>Ibm Key Labels</b></em>' literal value.
     */
    public static final int IBM_KEY_LABELS = 9;

    /**
     * The '<em><b>Ibm Dsp Size</b></em>' literal value.
     */
    public static final int IBM_DSP_SIZE = 10;

    /**
     * The '<em><b>Ibm Key Sequence</b></em>' literal value.
     */
    public static final int IBM_KEY_SEQUENCE = 11;

    /**
     * The '<em><b>Ibm Hyperlink</b></em>' literal value.
     */
    public static final int IBM_HYPERLINK = 12;

    /**
     * The '<em><b>Ibm Graphic</b></em>' literal value.
     */
    public static final int IBM_GRAPHIC = 13;

    /**
     * The '<em><b>Ibm Values Labels</b></em>' literal value.
     */
    public static final int IBM_VALUES_LABELS = 14;

    /**
     * The '<em><b>Ibm Span</b></em>' literal value.
     */
    public static final int IBM_SPAN = 15;

    /**
     * The '<em><b>Ibm Program Defined</b></em>' literal value.
     */
    public static final int IBM_PROGRAM_DEFINED = 16;

    /**
     * The '<em><b>Ibm User Defined</b></em>' literal value.
     */
    public static final int IBM_USER_DEFINED = 17;

    /**
     * The '<em><b>Ibm Insert Script</b></em>' literal value.
     */
    public static final int IBM_INSERT_SCRIPT = 18;

    /**
     * The '<em><b>Ibm Send Hidden</b></em>' literal value.
     */
    public static final int IBM_SEND_HIDDEN = 19;

    /**
     * The '<em><b>Ibm Dynamic Key Label</b></em>' literal value.
     */
    public static final int IBM_DYNAMIC_KEY_LABEL = 20;

    /**
     * The '<em><b>Ibm Css Position</b></em>' literal value.
     */
    public static final int IBM_CSS_POSITION = 21;

    /**
     * The '<em><b>Ibm Insert At Top</b></em>' literal value.
     */
    public static final int IBM_INSERT_AT_TOP = 40;

    /**
     * The '<em><b>Ibm Disabled Keys</b></em>' literal value.
     */
    public static final int IBM_DISABLED_KEYS = 41;

    public static final int IBM_DATE_PICKER = 43;

    /**
     * The '<em><b>Ibm Style</b></em>' literal object.
     */
    public static final WebSettingType IBM_STYLE_LITERAL = new WebSettingType(
            IBM_STYLE, "IBM_STYLE");

    /**
     * The '<em><b>Ibm Position</b></em>' literal object.
     */
    public static final WebSettingType IBM_POSITION_LITERAL = new WebSettingType(
            IBM_POSITION, "IBM_POSITION");

    /**
     * The '<em><b>Ibm Text</b></em>' literal object.
     */
    public static final WebSettingType IBM_TEXT_LITERAL = new WebSettingType(
            IBM_TEXT, "IBM_TEXT");

    /**
     * The '<em><b>Ibm Hide</b></em>' literal object.
     */
    public static final WebSettingType IBM_HIDE_LITERAL = new WebSettingType(
            IBM_HIDE, "IBM_HIDE");

    /**
     * The '<em><b>Ibm Mask</b></em>' literal object.
     */
    public static final WebSettingType IBM_MASK_LITERAL = new WebSettingType(
            IBM_MASK, "IBM_MASK");

    /**
     * The '<em><b>Ibm Before Tag</b></em>' literal object.
     */
    public static final WebSettingType IBM_BEFORE_TAG_LITERAL = new WebSettingType(
            IBM_BEFORE_TAG, "IBM_BEFORE_TAG");

    /**
     * The '<em><b>Ibm Inside Tag</b></em>' literal object.
     */
    public static final WebSettingType IBM_INSIDE_TAG_LITERAL = new WebSettingType(
            IBM_INSIDE_TAG, "IBM_INSIDE_TAG");

    /**
     * The '<em><b>Ibm After Tag</b></em>' literal object.
     */
    public static final WebSettingType IBM_AFTER_TAG_LITERAL = new WebSettingType(
            IBM_AFTER_TAG, "IBM_AFTER_TAG");

    /**
     * The '<em><b>Ibm Key Labels</b></em>' literal object.
     */
    public static final WebSettingType IBM_KEY_LABELS_LITERAL = new WebSettingType(
            IBM_KEY_LABELS, "IBM_KEY_LABELS");

    /**
     * The '<em><b>Ibm Dsp Size</b></em>' literal object.
     */
    public static final WebSettingType IBM_DSP_SIZE_LITERAL = new WebSettingType(
            IBM_DSP_SIZE, "IBM_DSP_SIZE");

    /**
     * The '<em><b>Ibm Key Sequence</b></em>' literal object.
     */
    public static final WebSettingType IBM_KEY_SEQUENCE_LITERAL = new WebSettingType(
            IBM_KEY_SEQUENCE, "IBM_KEY_SEQUENCE");

    /**
     * The '<em><b>Ibm Hyperlink</b></em>' literal object.
     */
    public static final WebSettingType IBM_HYPERLINK_LITERAL = new WebSettingType(
            IBM_HYPERLINK, "IBM_HYPERLINK");

    /**
     * The '<em><b>Ibm Graphic</b></em>' literal object.
     */
    public static final WebSettingType IBM_GRAPHIC_LITERAL = new WebSettingType(
            IBM_GRAPHIC, "IBM_GRAPHIC");

    /**
     * The '<em><b>Ibm Values Labels</b></em>' literal object.
     */
    public static final WebSettingType IBM_VALUES_LABELS_LITERAL = new WebSettingType(
            IBM_VALUES_LABELS, "IBM_VALUES_LABELS");

    /**
     * The '<em><b>Ibm Span</b></em>' literal object.
     */
    public static final WebSettingType IBM_SPAN_LITERAL = new WebSettingType(
            IBM_SPAN, "IBM_SPAN");

    /**
     * The '<em><b>Ibm Program Defined</b></em>' literal object.
     */
    public static final WebSettingType IBM_PROGRAM_DEFINED_LITERAL = new WebSettingType(
            IBM_PROGRAM_DEFINED, "IBM_PROGRAM_DEFINED");

    /**
     * The '<em><b>Ibm User Defined</b></em>' literal object.
     */
    public static final WebSettingType IBM_USER_DEFINED_LITERAL = new WebSettingType(
            IBM_USER_DEFINED, "IBM_USER_DEFINED");

    /**
     * The '<em><b>Ibm Insert Script</b></em>' literal object.
     */
    public static final WebSettingType IBM_INSERT_SCRIPT_LITERAL = new WebSettingType(
            IBM_INSERT_SCRIPT, "IBM_INSERT_SCRIPT");

    /**
     * The '<em><b>Ibm Send Hidden</b></em>' literal object.
     */
    public static final WebSettingType IBM_SEND_HIDDEN_LITERAL = new WebSettingType(
            IBM_SEND_HIDDEN, "IBM_SEND_HIDDEN");

    /**
     * The '<em><b>Ibm Dynamic Key Label</b></em>' literal object.
     */
    public static final WebSettingType IBM_DYNAMIC_KEY_LABEL_LITERAL = new WebSettingType(
            IBM_DYNAMIC_KEY_LABEL, "IBM_DYNAMIC_KEY_LABEL");

    /**
     * The '<em><b>Ibm Css Position</b></em>' literal object.
     */
    public static final WebSettingType IBM_CSS_POSITION_LITERAL = new WebSettingType(
            IBM_CSS_POSITION, "IBM_CSS_POSITION");

    /**
     * The '<em><b>Ibm Insert At Top</b></em>' literal object.
     */
    public static final WebSettingType IBM_INSERT_AT_TOP_LITERAL = new WebSettingType(
            IBM_INSERT_AT_TOP, "IBM_INSERT_AT_TOP");

    /**
     * The '<em><b>Ibm Disabled Keys</b></em>' literal object.
     */
    public static final WebSettingType IBM_DISABLED_KEYS_LITERAL = new WebSettingType(
            IBM_DISABLED_KEYS, "IBM_DISABLED_KEYS");

    /**
     * An array of all the '<em><b>Web Setting Type</b></em>' enumerators.
     */
    public static final WebSettingType IBM_DATE_PICKER_LITERAL = new WebSettingType(
            IBM_DATE_PICKER, "IBM_DATE_PICKER");

    private static final WebSettingType[] VALUES_ARRAY = new WebSettingType[] {
            IBM_STYLE_LITERAL, IBM_POSITION_LITERAL, IBM_TEXT_LITERAL,
            IBM_HIDE_LITERAL, IBM_MASK_LITERAL, IBM_BEFORE_TAG_LITERAL,
            IBM_INSIDE_TAG_LITERAL, IBM_AFTER_TAG_LITERAL,
            IBM_KEY_LABELS_LITERAL, IBM_DSP_SIZE_LITERAL,
            IBM_KEY_SEQUENCE_LITERAL, IBM_HYPERLINK_LITERAL,
            IBM_GRAPHIC_LITERAL, IBM_VALUES_LABELS_LITERAL, IBM_SPAN_LITERAL,
            IBM_PROGRAM_DEFINED_LITERAL, IBM_USER_DEFINED_LITERAL,
            IBM_INSERT_SCRIPT_LITERAL, IBM_SEND_HIDDEN_LITERAL,
            IBM_DYNAMIC_KEY_LABEL_LITERAL, IBM_CSS_POSITION_LITERAL,
            IBM_INSERT_AT_TOP_LITERAL, IBM_DISABLED_KEYS_LITERAL,
            IBM_DATE_PICKER_LITERAL,
    };

    /**
     * A public read-only list of all the '<em><b>Web Setting Type</b></em>' enumerators.
     */
    public static final List VALUES = Collections
            .unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Web Setting Type</b></em>' literal with the specified literal value.
     */
    public static WebSettingType get(String literal) {
        // Names are matched exactly and case-sensitively against each literal's name.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            WebSettingType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }

    	// A string that matches no name is also tried as an integer code, so "21" finds the same
    	// literal as "IBM_CSS_POSITION". Text that is neither yields null instead of throwing.
    	try {
            return get(Integer.parseInt(literal));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns the '<em><b>Web Setting Type</b></em>' literal with the specified integer value.
     */
    public static WebSettingType get(int value) {
        // Codes run 1 through 21, then jump to 40 and 41. The numbers in this range are not
        // contiguous, so a new kind needs its own case here as well as in the array.
        switch (value) {
        case IBM_STYLE:
            return IBM_STYLE_LITERAL;
        case IBM_POSITION:
            return IBM_POSITION_LITERAL;
        case IBM_TEXT:
            return IBM_TEXT_LITERAL;
        case IBM_HIDE:
            return IBM_HIDE_LITERAL;
        case IBM_MASK:
            return IBM_MASK_LITERAL;
        case IBM_BEFORE_TAG:
            return IBM_BEFORE_TAG_LITERAL;
        case IBM_INSIDE_TAG:
            return IBM_INSIDE_TAG_LITERAL;
        case IBM_AFTER_TAG:
            return IBM_AFTER_TAG_LITERAL;
        case IBM_KEY_LABELS:
            return IBM_KEY_LABELS_LITERAL;
        case IBM_DSP_SIZE:
            return IBM_DSP_SIZE_LITERAL;
        case IBM_KEY_SEQUENCE:
            return IBM_KEY_SEQUENCE_LITERAL;
        case IBM_HYPERLINK:
            return IBM_HYPERLINK_LITERAL;
        case IBM_GRAPHIC:
            return IBM_GRAPHIC_LITERAL;
        case IBM_VALUES_LABELS:
            return IBM_VALUES_LABELS_LITERAL;
        case IBM_SPAN:
            return IBM_SPAN_LITERAL;
        case IBM_PROGRAM_DEFINED:
            return IBM_PROGRAM_DEFINED_LITERAL;
        case IBM_USER_DEFINED:
            return IBM_USER_DEFINED_LITERAL;
        case IBM_INSERT_SCRIPT:
            return IBM_INSERT_SCRIPT_LITERAL;
        case IBM_SEND_HIDDEN:
            return IBM_SEND_HIDDEN_LITERAL;
        case IBM_DYNAMIC_KEY_LABEL:
            return IBM_DYNAMIC_KEY_LABEL_LITERAL;
        case IBM_CSS_POSITION:
            return IBM_CSS_POSITION_LITERAL;
        case IBM_INSERT_AT_TOP:
            return IBM_INSERT_AT_TOP_LITERAL;
        case IBM_DISABLED_KEYS:
            return IBM_DISABLED_KEYS_LITERAL;
        case IBM_DATE_PICKER:
            return IBM_DATE_PICKER_LITERAL;
        }
        // Any code without a case, such as 0, 22 or 39, returns null, so callers must check for
        // it.
        return null;
    }

    /**
     * Only this class can construct instances.
     */
    private WebSettingType(int value, String name) {
        // The constructor is private, so the literals declared above are the only instances. That
        // means they can be compared by identity.
        super(value, name);
    }

} //WebSettingType
