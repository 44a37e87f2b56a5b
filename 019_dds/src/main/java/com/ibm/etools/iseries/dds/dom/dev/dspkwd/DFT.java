/*
 * Declares the DFT keyword as a conditionable keyword whose value parameter, addressed by
 * PRM_VALUE, holds text that can be read, replaced, measured as a display length and shown with or
 * without final spaces.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

public interface DFT extends ConditionableKeyword
{
    public final static String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_VALUE = ParmName.DFT_VALUE_LITERAL;

    String getText();

    void setText(String value);

    String getDisplayedText();

    int getDisplayLength();

    String getDisplayedText(boolean trimFinalSpaces);
}
