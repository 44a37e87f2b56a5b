/*
 * Eclipse UI plug-in that keeps itself as a static singleton, serves localized messages from its
 * resource bundle, and finds the active workbench page. The constructor sets the shared static
 * instance and bundle, so the static lookups below work only after it has run. At early startup it
 * registers one workspace listener for pre-build and pre-delete events.
 */
package com.ibm.etools.mft.jcn;

import com.ibm.etools.mft.jcn.java.builder.MBJavaWorkspaceListener;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class JCNToolingPlugin extends MFTAbstractUIPlugin implements IStartup {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.jcn";

    private static JCNToolingPlugin instance;

    private static ResourceBundle bundle;
    
    /**
     * Stays null until earlyStartup registers a listener, which keeps a repeated call from adding
     * a second one.
     */
    private MBJavaWorkspaceListener listener;

    /** The plug-in's logger (java.util.logging, named by the plug-in id). */
    public static final Logger getLogger() {
        return Logger.getLogger(PLUGIN_ID);
    }

    public final static JCNToolingPlugin getInstance() {
        return instance;
    }

    public JCNToolingPlugin() {
        super();
        instance = this;
        bundle = Platform.getResourceBundle(org.osgi.framework.FrameworkUtil.getBundle(getClass()));
    }

    /**
     * A missing key returns the key itself; the pattern is still passed through MessageFormat, so
     * quote escapes such as doubled apostrophes are resolved.
     */
    public static String getString(String key) {
        try {
            return MessageFormat.format(bundle.getString(key), null);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String getString(String key, Object[] oa) {
        try {
            return MessageFormat.format(bundle.getString(key), oa);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * A null parm becomes an empty string, so "File {0}" formats as "File " instead of "File
     * null".
     */
    public String getString(String key, String parm) {
        Object[] oa = new Object[1];
        if (parm == null) {
            parm = new String();
        }
        oa[0] = parm;
        return getString(key, oa);
    }

    // get the active workbench page.
    public IWorkbenchPage getActivePage() {
        // The result is null when there is no active workbench window.
        IWorkbenchWindow wbWindow = getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = null;
        if (wbWindow != null) {
            page = wbWindow.getActivePage();
        }
        return page;
    }

    public void earlyStartup() {
        // Check if listener has already been registered
        if (listener == null) {
            // Add the listener to the workspace
            listener = new MBJavaWorkspaceListener();
            // The OR-ed mask limits callbacks to the PRE_AUTO_BUILD and PRE_DELETE event types.
            ResourcesPlugin.getWorkspace().addResourceChangeListener(listener,
                    IResourceChangeEvent.PRE_AUTO_BUILD | IResourceChangeEvent.PRE_DELETE);
        }
    }
}
