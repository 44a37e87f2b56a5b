/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.FrameworkUtil;

/** The RSE user interface plug-in: its log and the shell dialogs are opened on. */
public class RSEUIPlugin
{
    public static final String PLUGIN_ID = "org.eclipse.rse.ui"; //$NON-NLS-1$

    private static final RSEUIPlugin plugin = new RSEUIPlugin();

    public static RSEUIPlugin getDefault()
    {
        return plugin;
    }

    private final org.eclipse.rse.core.PluginPreferenceStore store = new org.eclipse.rse.core.PluginPreferenceStore(PLUGIN_ID);

    public org.eclipse.core.runtime.Preferences getPluginPreferences()
    {
        return store.getPluginPreferences();
    }

    public void savePluginPreferences()
    {
        store.savePluginPreferences();
    }

    /** The active workbench window's shell; null without a workbench or window, or off the UI thread. */
    public static Shell getActiveWorkbenchShell()
    {
        if (!PlatformUI.isWorkbenchRunning() || Display.getCurrent() == null)
            return null;
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        return window == null ? null : window.getShell();
    }

    /** Logs an error to the platform log (standard error outside the platform). */
    public static void logError(String message, Throwable exception)
    {
        if (FrameworkUtil.getBundle(RSEUIPlugin.class) == null)
        {
            System.err.println(message);
            if (exception != null)
                exception.printStackTrace();
            return;
        }
        ILog log = Platform.getLog(FrameworkUtil.getBundle(RSEUIPlugin.class));
        log.log(new Status(Status.ERROR, PLUGIN_ID, message, exception));
    }

    /** Logs an error without an exception. */
    public static void logError(String message)
    {
        logError(message, null);
    }

    /** The workspace's root. */
    public static org.eclipse.core.resources.IWorkspaceRoot getWorkspaceRoot()
    {
        return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
    }

    private static final java.util.Map<String, String> messages = new java.util.HashMap<String, String>();

    static
    {
        messages.put("RSEF8002", "The remote file or folder could not be resolved."); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** RSE's message of the id (an error); one naming the id when RSE has no such message here. */
    public static org.eclipse.rse.services.clientserver.messages.SystemMessage getPluginMessage(String id)
    {
        String text = messages.get(id);
        return new org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage(PLUGIN_ID, id,
                org.eclipse.core.runtime.IStatus.ERROR, text != null ? text : "Message " + id + " not found."); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The image registered under that key; none of RSE's images are here, so null. */
    public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor(String key)
    {
        return null;
    }

    public org.eclipse.ui.IWorkbench getWorkbench()
    {
        return PlatformUI.getWorkbench();
    }

    /** The active workbench window; null without a workbench or an active window. */
    public static IWorkbenchWindow getActiveWorkbenchWindow()
    {
        if (!PlatformUI.isWorkbenchRunning())
            return null;
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    private final org.eclipse.jface.preference.IPreferenceStore preferenceStore = new org.eclipse.jface.preference.PreferenceStore();

    /** RSE's preferences (file transfer mode, ...), kept for the session. */
    public org.eclipse.jface.preference.IPreferenceStore getPreferenceStore()
    {
        return preferenceStore;
    }

    /** The UI side of the connection registry. */
    public static org.eclipse.rse.ui.model.ISystemRegistryUI getTheSystemRegistryUI()
    {
        return org.eclipse.rse.ui.model.SystemRegistryUI.getInstance();
    }

    /** Logs information to the platform log. */
    public static void logInfo(String message)
    {
        SystemBasePlugin.logInfo(message);
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    public org.eclipse.swt.graphics.Image getImage(String key)
    {
        org.eclipse.jface.resource.ImageDescriptor d = getImageDescriptor(key);
        return d == null ? null : d.createImage(false);
    }

    public static void logWarning(String message)
    {
        logInfo(message);
    }

    public static org.eclipse.core.resources.IWorkspace getWorkspace()
    {
        return org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
    }

    /** The folder this plug-in keeps its state in (under the workspace metadata). */
    public org.eclipse.core.runtime.IPath getStateLocation()
    {
        org.eclipse.core.runtime.IPath p = org.eclipse.core.runtime.Platform.getStateLocation(
                org.eclipse.core.runtime.Platform.getBundle("org.eclipse.core.resources")).removeLastSegments(1).append(PLUGIN_ID); //$NON-NLS-1$
        p.toFile().mkdirs();
        return p;
    }
}
