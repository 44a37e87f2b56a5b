package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;

import org.eclipse.emf.common.util.EList;

/**
 * A field with no name whose text comes from a defining keyword such as DFT or MSGCON.
 */
public interface ConstantField extends Field, IDeviceField
{
    public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * The keyword whose parameter supplies this constant's text.
     */
    ConditionableKeyword getDefiningKeyword();

    void setDefiningKeyword(ConditionableKeyword value);

    EList getPositions();

    /**
     * The flag chooses whether trailing blanks are dropped from the text.
     */
    String getDisplayedText(boolean trimTrailingSpaces);

    String getDisplayedText();

    boolean isDefiningKeyword(Keyword keyword);

    boolean isTextConstant();

    boolean isDateConstant();

    boolean isMessageConstant();

    boolean isTimeConstant();
}
