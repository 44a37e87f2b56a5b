/*
 * Acts as the UI plug-in for generic remote server attach, kept reachable through a static
 * singleton set in its constructor. The constructor records the bundle root. createImageRegistry
 * then picks a full or basic icon folder by display colour depth and registers four images,
 * storing each descriptor both in the registry and in imageDescriptors. Startup traces the bundle
 * name and version and notes any mismatch against PLUGIN_VERSION. Static helpers log statuses,
 * look up images and extension points, and show error dialogs on the first workbench window's
 * shell.
 */
package com.ibm.etools.serverattach.generic.internal;

import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.Trace;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RemoteApplicationServerAttachPlugin extends AbstractUIPlugin {

    /**
     * Mirrors the descriptors put into the image registry under the same keys, so
     * getImageDescriptor can return them. Only registerImage fills it.
     */
    protected Map imageDescriptors = new HashMap();
    /**
     * Set by the constructor. The other static helpers reach the plug-in through getInstance, so
     * they need the plug-in to have been created first.
     */
    private static RemoteApplicationServerAttachPlugin singleton;
    /**
     * Bundle root URL, against which registerImage resolves every icon path.
     */
    private static URL ICON_BASE_URL;
    /**
     * Chosen in createImageRegistry before any registerImage call, which prefixes it to each
     * relative icon path.
     */
    private static String BASE_URL;
    /**
     * Icon subfolder names appended after BASE_URL. For example, on a display deeper than 4 bits
     * URL_OBJ with config_obj.gif resolves to icons/full/obj16/config_obj.gif under the bundle
     * root.
     */
    private static final String URL_CLCL = "clcl16/"; //$NON-NLS-1$
    private static final String URL_ELCL = "elcl16/"; //$NON-NLS-1$
    private static final String URL_DLCL = "dlcl16/"; //$NON-NLS-1$
    private static final String URL_CTOOL = "ctool16/"; //$NON-NLS-1$
    private static final String URL_ETOOL = "etool16/"; //$NON-NLS-1$
    private static final String URL_DTOOL = "dtool16/"; //$NON-NLS-1$
    private static final String URL_OBJ = "obj16/"; //$NON-NLS-1$
    private static final String URL_WIZBAN = "wizban/"; //$NON-NLS-1$

    public static final String PLUGIN_ID = "com.ibm.etools.serverattach.generic";

    //file extensions for config & instance
    public static final String INSTANCE_EXTENSION = "sai";
    public static final String CONFIGURATION_EXTENSION = "sac";

    //Images
    //icons and images

    /*
     * The image type of the configuration image.
     */
    public final static String IMG_CONFIG = "configuration";

    /*
     * The image type of the server image.
     * 
     */
    public final static String IMG_SERVER = "server";

    /**
     * Registry keys, each registered in createImageRegistry and used to look images up through
     * getImage or getImageDescriptor.
     */
    public final static String IMG_WIZ_SERVER = "serverWizard";

    public final static String IMG_WIZ_CONFIG = "configurtionWizard";

    /**
     * Creates the plugin and remembers its install location as the base for icons.
     * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
     */
    public RemoteApplicationServerAttachPlugin() {
        super();

        singleton = this;
        // getEntry("/") gives the URL of the bundle root, so icon paths become relative to the
        // installed plug-in.
        ICON_BASE_URL = getBundle().getEntry("/");
    }

    /**
     * Log a status    
     */

    public static void log(IStatus status) {
        // If called before the constructor has set singleton, getInstance returns null and this
        // throws NullPointerException.
        getInstance().getLog().log(status);
        return;
    }

    protected ImageRegistry createImageRegistry() {
        // Starts from the superclass registry and adds this plug-in's images to it.
        ImageRegistry workbenchImageRegistry = super.createImageRegistry();

        // Display.getCurrent() is null off a UI thread, so this must run on one. A depth above 4
        // bits, such as 8 or 24, selects icons/full/, and 4 or less selects icons/basic/.
        if (Display.getCurrent().getIconDepth() > 4)
            BASE_URL = "icons/full/"; //$NON-NLS-1$
        else
            BASE_URL = "icons/basic/"; //$NON-NLS-1$

        registerImage(workbenchImageRegistry, IMG_CONFIG, URL_OBJ + "config_obj.gif"); //$NON-NLS-1$

        registerImage(workbenchImageRegistry, IMG_SERVER, URL_OBJ + "server_obj.gif"); //$NON-NLS-1$
        registerImage(workbenchImageRegistry, IMG_WIZ_SERVER, URL_WIZBAN + "server_wiz.gif"); //$NON-NLS-1$

        registerImage(workbenchImageRegistry, IMG_WIZ_CONFIG, URL_WIZBAN + "config_wiz.gif"); //$NON-NLS-1$

        return workbenchImageRegistry;
    }

    /**
     * Returns the image with the given key in this repository's image registry. 
     * Returns null if there is no such image.
     */
    public static Image getImage(String key) {
        // getImageRegistry builds the registry through createImageRegistry on first use, and an
        // unregistered key yields null.
        ImageRegistry sharedImages = (getInstance()).getImageRegistry();
        return sharedImages.get(key);
    }

    /**
    * Returns the image descriptor registered under the given key.
    */

    public static ImageDescriptor getImageDescriptor(String key) {
        try {
            // makes sure the registry, and so the descriptors, are created
            ImageRegistry sharedImages = (getInstance()).getImageRegistry();
            // A key other than the four registered ones gives null. Any exception thrown in this
            // block is also turned into null rather than propagated.
            ImageDescriptor id = (ImageDescriptor) (getInstance()).imageDescriptors.get(key);
            return id;
        }

        catch (Exception e) {
            return null;
        }

    }

    public static RemoteApplicationServerAttachPlugin getInstance() {
        return singleton;
    }

    /**
     * Registers the image found at the given path below the icon base under the given key.
     */
    private void registerImage(ImageRegistry workbenchImageRegistry, String key, String relativePath) {
        try {

            // The two-argument URL constructor resolves the path against the bundle root. A
            // malformed URL is caught below and only traced, which leaves the key out of both
            // maps.
            ImageDescriptor descriptor =
                ImageDescriptor.createFromURL(
                    new URL(ICON_BASE_URL, BASE_URL + relativePath));

            // Both maps receive the same descriptor, so getImage and getImageDescriptor agree for
            // each key.
            workbenchImageRegistry.put(key, descriptor);
            imageDescriptors.put(key, descriptor);

        } catch (Exception e) {
            Trace.trace("Error registering image", e); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#startup()
     */
    public void start(org.osgi.framework.BundleContext context) throws Exception {
    	// The OSGi start hook runs the superclass start first, then startup, which does the
    	// tracing.
    	super.start(context);
    	startup();
    }

    public void startup() throws CoreException {

        Trace.trace("----->----- Remote application server attach plugin startup ----->-----");

        super.startup();

        org.osgi.framework.Bundle desc = getBundle();
        // The bundle version is turned into a PluginVersionIdentifier through its string form so
        // equals can compare it with PLUGIN_VERSION. A different version is only traced, and
        // startup still completes.
        Trace.trace(ServerUtil.CONFIG, desc.getSymbolicName() + " - " + new PluginVersionIdentifier(desc.getVersion().toString()) + " - " + new Date());
        if (!PLUGIN_VERSION.equals(new PluginVersionIdentifier(desc.getVersion().toString())))
            Trace.trace(ServerUtil.CONFIG, "Runtime mismatch. Expecting version: " + PLUGIN_VERSION);

        Trace.trace("-----<----- Remote application server attach plugin startup complete -----<-----");
    }

    protected static IConfigurationElement[] getExtensions(String id) {
        // The extension point is looked up under this bundle's symbolic name. If the registry has
        // no point with that id, getExtensionPoint returns null and this line throws
        // NullPointerException.
        return Platform.getExtensionRegistry().getExtensionPoint(getInstance().getBundle().getSymbolicName(), id).getConfigurationElements();
    }

    public static void displayError(String errorName, String detailedMessage) {
        String title = errorName;
        // A null errorName falls back to the %errorTitle resource.
        if (title == null) {
            title = RemoteServerAttachPlugin.getResource("%errorTitle");
        }
        final String newtitle = title;
        final String message = detailedMessage;
        final Shell shell = getInstance().getShell();

        // syncExec runs the dialog on the UI thread and blocks the caller until it closes, so
        // callers on background threads can use this method.
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                MessageDialog.openError(shell, newtitle, message);
            }
        });

    }

    /**
     * Follows the same steps as displayError but opens an ErrorDialog, which can also show the
     * status and its details beneath the message.
     */
    public static void displayErrorWithDetails(String errorName, String detailedMessage, final IStatus status) {
        String title = errorName;
        if (title == null) {
            title = RemoteServerAttachPlugin.getResource("%errorTitle");

        }
        final String newtitle = title;
        final String message = detailedMessage;
        final Shell shell = getInstance().getShell();
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                ErrorDialog.openError(shell, newtitle, message, status);
            }
        });

    }

    /**
     * Returns the current shell.
     *
     * @return the current shell
     */
    public Shell getShell() {
        IWorkbench workbench = getWorkbench();
        if (workbench == null) {
            return null;
        }

        // Only the first workbench window is used. A missing workbench, an empty window list or a
        // disposed shell all give null.
        IWorkbenchWindow workBenchWindows[] = workbench.getWorkbenchWindows();
        if (workBenchWindows == null || workBenchWindows.length <= 0) {
            return null;
        }

        Shell shell = workBenchWindows[0].getShell();
        if (shell.isDisposed()) {
            return null;
        }
        return shell;
    }

    //version of the plugin
    private static final PluginVersionIdentifier PLUGIN_VERSION = new PluginVersionIdentifier("5.0.0");

    private static final String IBMCopyRight = "" + "(C) Copyright Examplesoft Limited 2002, 2003. All rights reserved.";

    /**
     * Holds one server declaration, and a non-numeric version string makes the constructor throw
     * NumberFormatException. As a non-static inner class, it can only be created through an
     * instance of the plug-in.
     */
    public class DeclaredServer {
        public String serverClass;
        public String configClass;
        public int version;
        public DeclaredServer(String version, String serverClass, String configClass) {
            this.version = Integer.parseInt(version);
            this.serverClass = serverClass;
            this.configClass = configClass;
        }
    }
}
