/*
 * Holds a fixed pair of strings for an enumerated value: an internal value and a display value.
 * Subclasses pass both through the protected constructor, and callers read them through the two
 * getters.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public abstract class DisplayInternalEnum
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


    /**
     * Both values are set only in the constructor, and no setter exists in this class.
     */
    private String ivInternalValue;
    private String ivDisplayValue;

    protected DisplayInternalEnum(String internal, String display)
    {
        ivInternalValue = internal;
        ivDisplayValue = display;
    }

    public String getInternalValue()
    {
        return ivInternalValue;
    }

    public String getDisplayValue()
    {
        return ivDisplayValue;
    }

}
