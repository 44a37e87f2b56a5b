/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base of the remote systems UI plug-ins: a subclass puts its icons in the image registry (in
 * initializeImageRegistry(), under a key of its choosing, from a file path within its bundle) and
 * reads them back by key.
 */
public abstract class SystemBasePlugin extends AbstractUIPlugin
{
    /** Fills the image registry; called the first time the registry is used. */
    protected void initializeImageRegistry()
    {
    }

    protected void initializeImageRegistry(ImageRegistry reg)
    {
        initializeImageRegistry();
    }

    /** Registers the image at the bundle path fileName under id (a missing file gives the missing-image picture). */
    public ImageDescriptor putImageInRegistry(String id, String fileName)
    {
        ImageDescriptor descriptor = imageDescriptorFromPlugin(getBundle().getSymbolicName(), fileName);
        if (descriptor == null)
            descriptor = ImageDescriptor.getMissingImageDescriptor();
        getImageRegistry().put(id, descriptor);
        return descriptor;
    }

    /** Logs an error to the platform log. */
    public static void logError(String message, Throwable exception)
    {
        RSEUIPlugin.logError(message, exception);
    }

    public ImageDescriptor getImageDescriptor(String key)
    {
        return getImageRegistry().getDescriptor(key);
    }

    /** The active workbench window; null without a workbench or an active window. */
    public static org.eclipse.ui.IWorkbenchWindow getActiveWorkbenchWindow()
    {
        if (!org.eclipse.ui.PlatformUI.isWorkbenchRunning())
            return null;
        return org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /** The active workbench window's shell; null when there is none. */
    public static org.eclipse.swt.widgets.Shell getActiveWorkbenchShell()
    {
        org.eclipse.ui.IWorkbenchWindow window = getActiveWorkbenchWindow();
        return window == null ? null : window.getShell();
    }

    public static void logError(String message)
    {
        RSEUIPlugin.logError(message);
    }

    /** Logs a warning to the platform log. */
    public static void logWarning(String message)
    {
        RSEUIPlugin.logError(message);
    }

    /** Logs information to the platform log. */
    public static void logInfo(String message)
    {
        org.eclipse.core.runtime.ILog log = org.eclipse.core.runtime.Platform.getLog(SystemBasePlugin.class);
        if (log != null)
            log.log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.INFO, "org.eclipse.rse.ui", message)); //$NON-NLS-1$
    }

    /** The plug-in's id (its bundle's symbolic name). */
    public String getSymbolicName()
    {
        return getBundle().getSymbolicName();
    }
}
