/*
 * Declares the model contract for a constant field on a device record: its defining keyword, its
 * positions, its displayed text, and tests for text, date, message or time constants. The one
 * default method takes text from the one-argument getDisplayedText, then trims and brackets it.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;

import org.eclipse.emf.common.util.EList;

public interface ConstantField extends Field, IDeviceField
{
    public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

    ConditionableKeyword getDefiningKeyword();

    void setDefiningKeyword(ConditionableKeyword value);

    EList getPositions();

    String getDisplayedText(boolean trimTrailingSpaces);

    String getDisplayedText();

    /** The displayed text for the base direction, without trailing spaces when asked, with its
     *  double-byte runs bracketed in the given style. */
    default String getDisplayedText(boolean trimTrailingSpaces, boolean isBaseDirectionLTR, DbcsBracketingStyle bracketing) {
        String text = getDisplayedText(isBaseDirectionLTR);
        // A null text skips trimming and is passed on as null.
        if (text != null && trimTrailingSpaces) {
            int end = text.length();
            // Only the space character counts here, so tabs stay; for "AB  " end drops from 4 to
            // 2, giving "AB", and an all-space string becomes empty.
            while (end > 0 && text.charAt(end - 1) == ' ')
                end--;
            text = text.substring(0, end);
        }
        // With no bracketing style the text is returned as it stands.
        return bracketing == null ? text : bracketing.bracket(text);
    }

    boolean isDefiningKeyword(Keyword keyword);

    boolean isTextConstant();

    boolean isDateConstant();

    boolean isMessageConstant();

    boolean isTimeConstant();
}
