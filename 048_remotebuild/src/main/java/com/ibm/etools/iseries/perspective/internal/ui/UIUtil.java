package com.ibm.etools.iseries.perspective.internal.ui;

/** Text helpers of the perspective's pages. */
public class UIUtil
{
    /** A description as it is stored: without the leading and trailing blanks that the host drops. */
    public static String massageDescriptionString(String description)
    {
        return description == null ? "" : description.trim(); //$NON-NLS-1$
    }
}
