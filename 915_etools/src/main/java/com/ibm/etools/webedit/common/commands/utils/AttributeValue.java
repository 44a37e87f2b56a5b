package com.ibm.etools.webedit.common.commands.utils;

import java.util.List;

/**
 * This is a simple data structure class supporting the AttributeList object.
 * The structure consists of an attribute-value pair, along with metadata about
 * whether or not the value is a URL link and, if so, has this link been updated
 * (e.g., has the link been corrected during the process of performing fixup)?
 * <p>
 * The data structure has limited mutation ability, allowing the value to be
 * updated.
 * <p>
 * Note: instances of this class are not thread-safe.
 * 
 */
public class AttributeValue {

    private String value = null;
    private String attr = null;
	
    private boolean isUrl = false;
    private boolean updated = false;

    public AttributeValue(String attr, String value, boolean isUrl) {
        super();

        this.value = value;
		this.isUrl = isUrl;
        this.attr = attr;
        this.updated = false;
    }

    public String getAttribute() {
        return attr;
    }
	
    public String getValue() {
        return value;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isUrl() {
        return isUrl;
    }

    /**
     * Only this method sets updated, and the flag is never cleared, so it records whether any
     * change has happened since construction.
     */
    public void setValue(String newValue) {
        // Don't set new value if the old one and new one matches
        if ((value != null) && (newValue != null) && (value.equals(newValue)))
            return;

        // Otherwise, store the new value and mark as updated
        value = newValue;
        updated = true;
    }

    /**
     * Null-safe equality: two nulls are equal, one null is not.
     */
    public static boolean compare(String value1, String value2) {
        if (value1 == null && value2 == null)
            return true;
        else if (value1 == null || value2 == null)
            return false;

        return value1.equals(value2);
    }
    /**
     * Compares only the attribute name and value; the isUrl and updated flags are ignored.
     */
    public static boolean compare(AttributeValue av1, AttributeValue av2) {
        if (av1 == null || av2 == null) {
            if (av1 != null || av2 != null)
                return false;
            else
                return true;
        }

        if (!compare(av1.getAttribute(), av2.getAttribute()) || !compare(av1.getValue(), av2.getValue())) {
            return false;
        }
        return true;
    }
    /**
     * Lists are equal only with the same size and pairwise equal entries in the same order;
     * elements must be AttributeValue or a ClassCastException is thrown.
     */
    public static boolean compare(List v1, List v2) {
        if (v1 == null || v2 == null) {
            if (v1 != null || v2 != null)
                return false;
            else
                return true;
        }

        if (v1.size() != v2.size())
            return false;

        for (int n = 0; n < v1.size(); n++) {
            AttributeValue av1 = (AttributeValue) v1.get(n);
            AttributeValue av2 = (AttributeValue) v2.get(n);

            if (!compare(av1, av2)) {
                return false;
            }
        }

        return true;
    }
}
