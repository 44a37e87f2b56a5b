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
    /** The plug-in's logger (RSE logging). */
    public org.eclipse.rse.logging.Logger getLogger()
    {
        return org.eclipse.rse.logging.LoggerFactory.getLogger(this);
    }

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
    /** A debugging message of the given origin (a class name), logged as information. */
    public static void logDebugMessage(String prefix, String message)
    {
        logInfo(prefix + ": " + message); //$NON-NLS-1$
    }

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

    /** The folder of the plug-in's icons within its bundle. */
    public String getIconPath()
    {
        return "icons/"; //$NON-NLS-1$
    }

    /** The image registered under the key; null when none is. */
    public org.eclipse.swt.graphics.Image getImage(String key)
    {
        return getImageRegistry().get(key);
    }

    /** Reads the bundle's XML message file (at the bundle's root); null, logged, when it can't be read. */
    public org.eclipse.rse.services.clientserver.messages.SystemMessageFile loadMessageFile(org.osgi.framework.Bundle bundle, String fileName)
    {
        try
        {
            java.net.URL url = bundle.getEntry(fileName);
            if (url == null)
                throw new java.io.FileNotFoundException(fileName);
            java.io.InputStream in = url.openStream();
            try
            {
                return new org.eclipse.rse.services.clientserver.messages.SystemMessageFile(fileName, in);
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            logError("Cannot read message file " + fileName + " of " + bundle.getSymbolicName(), e); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    }

    /** The message of the id from the file; a "message not found" error message when it has none. */
    public static org.eclipse.rse.services.clientserver.messages.SystemMessage getMessage(
            org.eclipse.rse.services.clientserver.messages.SystemMessageFile file, String msgId)
    {
        org.eclipse.rse.services.clientserver.messages.SystemMessage msg = file == null ? null : file.getMessage(msgId);
        if (msg == null)
            msg = new org.eclipse.rse.services.clientserver.messages.SystemMessage("RSE", "G", "0001", 'E', //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "Message " + msgId + " not found", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return msg;
    }

    /** The workspace. */
    public static org.eclipse.core.resources.IWorkspace getWorkspace()
    {
        return org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
    }

    public static org.eclipse.core.resources.IWorkspaceRoot getWorkspaceRoot()
    {
        return RSEUIPlugin.getWorkspaceRoot();
    }
}
