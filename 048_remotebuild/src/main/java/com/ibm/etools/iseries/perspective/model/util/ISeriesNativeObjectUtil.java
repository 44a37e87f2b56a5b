package com.ibm.etools.iseries.perspective.model.util;

import java.util.Iterator;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;

/** Native object helpers. */
public class ISeriesNativeObjectUtil
{
    /** The application-development extensions plug-in, which handles save files, is installed. */
    public static final String AE_PLUGIN_ID = "com.ibm.etools.iseries.ae"; //$NON-NLS-1$

    /** Whether every selected element is a save file of the workspace. */
    public static boolean hasAllLocalSavfSelection(IStructuredSelection selection)
    {
        if (selection == null || selection.isEmpty())
            return false;
        for (Iterator i = selection.iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (!(o instanceof AbstractISeriesNativeObject) || !((AbstractISeriesNativeObject) o).isLeafObject()
                || !((AbstractISeriesNativeObject) o).getIsLocal())
                return false;
        }
        return true;
    }

    public static boolean aePluginEnabled()
    {
        return Platform.isRunning() && Platform.getBundle(AE_PLUGIN_ID) != null;
    }
}
