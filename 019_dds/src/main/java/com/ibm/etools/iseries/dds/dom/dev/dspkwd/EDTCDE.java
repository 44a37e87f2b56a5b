/*
 * Declares the EDTCDE keyword as a conditionable keyword carrying a code character and a prefix
 * character, plus asterisk-fill and currency-symbol flags and a test for a user-defined code.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

public interface EDTCDE extends ConditionableKeyword
{
    public final static String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
    /**
     * The code and the prefix each have their own ParmName, so each can be reached separately.
     */
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_CODE = ParmName.EDTCDE_CODE_LITERAL;
    public final static com.ibm.etools.iseries.dds.dom.ParmName PRM_PREFIX = ParmName.EDTCDE_PREFIX_LITERAL;

    char getCode();

    void setCode(char value);

    char getPrefix();

    void setPrefix(char value);

    boolean isAsteriskFill();

    void setAsteriskFill(boolean value);

    boolean isCurrencySymbol();

    void setCurrencySymbol(boolean value);

    boolean isUserDefined();
}
