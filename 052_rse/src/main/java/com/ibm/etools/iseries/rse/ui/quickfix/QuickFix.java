/*
 * Common base for the marker resolutions. It stores the label that getLabel returns and defines
 * the integer IDs that subclasses report. Its run has an empty body, so a subclass that doesn't
 * override run does nothing when applied.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;

/**
 * Base class for quick fixes and quick fix markers.
 */
public abstract class QuickFix implements IMarkerResolution
{
    public static int UNKNOWN_ID = -1;
    public static int COMMENT_ID = 1;
    public static int DELETE_ID = 2;
    public static int CREATE_ID = 3;
    public static int IGNORE_ID = 4;

    private String label = null;

    protected QuickFix(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return this.label;
    }

    /**
     * Reads the marker's "line" attribute only when it is stored as a String; a non-String value,
     * a missing attribute, or text such as "12a" that parseInt rejects all give -1.
     */
    protected int getLineNumber(IMarker marker)
    {
        int line = -1;
        try
        {
            Object obj = marker.getAttribute("line"); //$NON-NLS-1$
            if (obj instanceof String)
                line = Integer.parseInt((String) obj);
        }
        catch (Exception e)
        {
            line = -1;
        }

        return line;
    }

    public void run(IMarker marker)
    {
    };

    public static int getQuickFixID()
    {
        return UNKNOWN_ID;
    }

}
