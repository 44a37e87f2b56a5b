package com.ibm.etools.portlet.eis;

import com.ibm.etools.portlet.eis.nls.ResourceHandler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.resource.ResourceException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jst.j2ee.internal.plugin.ErrorDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * The main plugin class to be used in the desktop.
 */
public class EISToolsPlugin extends AbstractUIPlugin {

    public static final String LIB_FOLDER_NAME = "lib";
    public static final String COMMAND_MEDIATOR_JAR_NAME = "wpai.mediators.command.jar";
    public static final String XSD_JAR_NAME = "xsd.jar";
    
    //The shared instance.
    private static EISToolsPlugin plugin;
    
    public static final String PLUGIN_ID = "com.ibm.etools.portlet.eis";
    /**
     * The constructor.
     */
    public EISToolsPlugin() {
        super();
        plugin = this;
    }

    /**
     * Returns the shared instance, creating one if none exists yet.
     */
    public static EISToolsPlugin getDefault() {
        // If the platform has not created the plugin, a new instance is built here. It is not
        // started, so calls that depend on its bundle may fail.
        if( plugin==null ) {
            plugin = new EISToolsPlugin();
        }
        return plugin;
    }
    
    /**
     * Returns the workspace instance.
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }
    
    /**
     * 
    * @param pluginId
    * @return the install location of the bundle that has the id "pluginId"
    */
    public static String getPluginInstallLocation(String pluginId){
        Bundle bundle = Platform.getBundle(pluginId);
        // The null check that follows is always true, because a null bundle has already returned.
        if (bundle==null) return null;
        URL url = null;
        if(bundle!=null){
            url =bundle.getEntry("/");
            String installLocation;
            try {
                // The bundle root is converted to a file URL so that the install location comes
                // back as a local file system path. An IOException leads to a null return.
                installLocation = FileLocator.toFileURL(url).getFile();
                return installLocation;
            } catch (IOException e) {
                e.printStackTrace();
            }
           
        }
        return null;
    }
    
    public ILog getLogger() {
        return getLog();
    }

    public void write(Throwable t) {
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, t.toString(), t));
    }

    public void write(Object o) {
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, o.toString(), null));
    }

    /**
     * Returns an image descriptor for the image file at the given plug-in
     * relative path.
     * 
     * @param key
     *            the key into the map of ImageDescriptors. The key has no meaning beyond its use as the key in the map. Typically it is used to name the image file.
     * 
     * @return the image descriptor
     */
    public ImageDescriptor getImageDescriptor(String key) {
        ImageDescriptor imageDescriptor = null;
        try {
            // Images are expected under icons/ as GIFs; for example, key "foo" resolves to
            // icons/foo.gif.
            imageDescriptor = ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), "icons/" + key + ".gif"));
        } catch (MalformedURLException ex) {
            write(ex);

        }
        return imageDescriptor;
    }

    /**
     * Returns an image, cached in the plug-in's image registry.
     */
    public Image getImage(String key) {
        ImageRegistry imageRegistry = getImageRegistry();
        Image image = imageRegistry.get(key);
        if (image == null) {
            // The descriptor may be null, for example after a malformed URL. In that case get
            // still returns null and the put is repeated on every call.
            imageRegistry.put(key, getImageDescriptor(key));
            image = imageRegistry.get(key);
        }
        return image;
    }

    public static void handleException(Throwable t) {
        // Passing null to the StringBuffer constructor throws, so t must have a non-null message.
        StringBuffer message = new StringBuffer(t.getMessage());
        boolean done = false;
        int i = 0;
        Throwable current = t;
        // At most ten causes are appended. This cap, together with the self-reference checks,
        // keeps cyclic cause chains from looping forever.
        while (!done && i<10) {
            Throwable next = null;
            if (current instanceof ResourceException) {
                next = ((ResourceException)current).getLinkedException();
                // When a ResourceException has no linked exception, or links to itself, the walk
                // falls back to the standard cause.
                if (next == null || next == current) {
                    next = current.getCause();
                }
            } else if (current instanceof CoreException) {
                IStatus status = ((CoreException)current).getStatus();
                if (status != null) {
                    next = status.getException();    
                } else {
                    next = current.getCause();
                }
            } else {
                next = current.getCause();
            }
            if (next != null && next != current) {
                message.append(System.getProperty("line.separator")); //$NON-NLS-1$
                message.append(">>");
                message.append(System.getProperty("line.separator")); //$NON-NLS-1$
                message.append(next.getMessage());
                current = next;
            } else {
                done =true;
            }
        }
        
        // current is the deepest exception reached, and it is the one shown in the dialog details.
        // This call needs an active workbench window, so it must run on the UI thread.
        ErrorDialog.openError(getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), 
                ResourceHandler.ConnectionBrowseDialog_E_dialogTitle,
                message.toString(), current, 0, false);
    }
}
