/*
 * Acts as both the Eclipse plug-in for this bundle and the EMF resource locator for its strings
 * and images. On construction it records itself as the static instance and hands itself to
 * MSGModelRuntimePlugin.INSTANCE, so the EMF runtime singleton resolves resources through this
 * bundle. Strings are read from the bundle's resource bundle and passed through MessageFormat, and
 * a missing key returns the key itself. Images resolve to icons/<name>.gif under the bundle root,
 * and the file is opened once to confirm that it exists.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

public class MSGModelPlugin extends Plugin implements ResourceLocator {
    public static final String    _PLUGIN_ID  = "com.ibm.etools.msg.msgmodel";                                                                                                                                 //$NON-NLS-1$

    public static final String    copyright   = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Assigned only by the constructor, so getPlugin returns null until the platform has created
     * this plug-in.
     */
    private static MSGModelPlugin instance    = null;

    /* ********************************************************************
     * Fields
     * ******************************************************************** */
    private static final MsgModelTraceComponent tc   = MsgModelTraceComponentFactory.register(MSGModelPlugin.class,
            "WBIMessageModel");                                                                                                                                                                       //$NON-NLS-1$

    /**
     * @return the instance of the {@link MSGModelPlugin} object.
     * 
     */
    public static MSGModelPlugin getPlugin() {
        tc.entry("getPlugin", new Object[0]); //$NON-NLS-1$
        tc.exit("getPlugin", instance); //$NON-NLS-1$
        return instance;
    }

    /**
     * Constructor
     * 
     * @param descriptor
     */
    public MSGModelPlugin() {
		super();
        instance = this;
        // Until this runs, MSGModelRuntimePlugin.getPluginResourceLocator returns null, so the EMF
        // runtime has no locator before this plug-in is constructed.
        MSGModelRuntimePlugin.INSTANCE.setResourceLocator(this);
        tc.entry("MSGModelPlugin"); //$NON-NLS-1$
        tc.exit("MSGModelPlugin"); //$NON-NLS-1$
    }

    /**
     * Returns the base URL for the plugin.
     * 
     * @return the base URL
     */
    public URL getBaseURL() {
        tc.entry("getBaseURL", new Object[0]); //$NON-NLS-1$
        // getImage appends "icons/" to the text of this URL, so the bundle root acts as the base
        // directory for image paths.
        URL url = getBundle().getEntry("/");//$NON-NLS-1$
        tc.exit("getBaseURL", url); //$NON-NLS-1$
        return url;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.util.ResourceLocator#getImage(java.lang.String)
     */
    public Object getImage(String imageName) {
        tc.entry("getImage", new Object[]{imageName}); //$NON-NLS-1$

        try {
            // For example, the imageName "add" becomes <base URL>icons/add.gif.
            URL url = new URL(getBaseURL() + "icons/" + imageName + ".gif");//$NON-NLS-2$ $NON-NLS-1$
            // The stream is opened and closed only to test that the entry exists; an IOException
            // here becomes the MissingResourceException below.
            url.openStream().close();
            tc.exit("getImage", url); //$NON-NLS-1$
            return url;
        } catch (MalformedURLException e) {
            // ResourceLocator.getImage declares no checked exceptions, so the malformed URL is
            // rethrown inside the unchecked WrappedException.
            WrappedException we = new WrappedException(e);
            tc.exit("getImage", we); //$NON-NLS-1$
            throw we;
        } catch (IOException e) {
            // The message text comes from the EMF common plug-in's string for this key, and the
            // image name is given as the missing key.
            MissingResourceException mr = new MissingResourceException(CommonPlugin.INSTANCE.getString(
                    "_UI_StringResourceNotFound_exception", new Object[]{imageName}), getClass().getName(), imageName);
            tc.exit("getImage", mr); //$NON-NLS-1$
            throw mr;
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.util.ResourceLocator#getString(java.lang.String)
     */
    public String getString(String key) {
        tc.entry("getString", new Object[]{key}); //$NON-NLS-1$
        String retval;
        try {
            // Even without arguments the text goes through MessageFormat, so a quote must be
            // written as '' in the resource file to come out as '.
            retval = MessageFormat.format(Platform.getResourceBundle(getBundle()).getString(key), null);
        } catch (MissingResourceException e) {
            // A missing key returns the key text itself, so callers get a visible placeholder
            // rather than an exception.
            retval = key;
        }
        tc.exit("getString", retval); //$NON-NLS-1$
        return retval;
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.common.util.ResourceLocator#getString(java.lang.String, java.lang.Object[])
     */
    public String getString(String key, Object[] subs) {
        tc.entry("getString", new Object[]{key, subs}); //$NON-NLS-1$
        String retval;
        try {
            // subs fill the numbered placeholders; for example, "Cannot find {0}" with subs {"x"}
            // gives "Cannot find x".
            retval = MessageFormat.format(Platform.getResourceBundle(getBundle()).getString(key), subs);
        } catch (MissingResourceException e) {
            retval = key;
        }
        tc.exit("getString", retval); //$NON-NLS-1$
        return retval;
    }

    // EMF 2 ResourceLocator members: translation is always on for this plug-in's strings.
    public String getString(String key, boolean translate) {
        return getString(key);
    }

    public String getString(String key, Object[] substitutions, boolean translate) {
        return getString(key, substitutions);
    }
}
