package com.ibm.etools.iseries.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.systems.core.messages.SystemMessage;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The IBM i core plug-in (helper-written: only the member its callers use).
 */
public class ISeriesSystemPlugin
{
    /** The plug-in id. */
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.core";

    private ISeriesSystemPlugin()
    {
    }

    /**
     * Returns the name of the running product; without one, the name of this plug-in's bundle;
     * outside a running platform, the plug-in id.
     */
    public static String getProductName()
    {
        if (Platform.isRunning())
        {
            IProduct product = Platform.getProduct();
            if (product != null && product.getName() != null)
                return product.getName();
            Bundle bundle = Platform.getBundle(PLUGIN_ID);
            if (bundle != null && bundle.getHeaders().get("Bundle-Name") != null)
                return (String) bundle.getHeaders().get("Bundle-Name");
        }
        return PLUGIN_ID;
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow()
    {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    public static void logError(String message, Throwable exception)
    {
        Platform.getLog(ISeriesSystemPlugin.class).log(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
    }

    private static final String MESSAGES = "com.ibm.etools.iseries.core.ISeriesMessages"; //$NON-NLS-1$

    /** The core's message of the given id (EVFF1101 a question, others errors); a message naming the id when there is none. */
    public static SystemMessage getPluginMessage(String id)
    {
        char indicator = "EVFF1101".equals(id) ? 'Q' : 'E'; //$NON-NLS-1$
        try
        {
            return new SystemMessage(id, indicator, ResourceBundle.getBundle(MESSAGES).getString(id), ""); //$NON-NLS-1$
        }
        catch (MissingResourceException e)
        {
            return new SystemMessage(id, indicator, "Message " + id + " not found.", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
}
