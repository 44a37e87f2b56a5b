package com.ibm.etools.sfm.runtime.csfr;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class 
 */
public class CSFRPlugin extends AbstractUIPlugin {
    public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
        + "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2007 All Rights Reserved. US Government Users" //$NON-NLS-1$
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
        + " IBM Corp."; //$NON-NLS-1$
    
    //Resource bundle.
    private ResourceBundle resourceBundle = null;

    /**
     * the singleton instance.
     */
    private static CSFRPlugin plugin;
    
    /**
     * The constructor.
     */
    public CSFRPlugin() {
        super();
        // Sets the shared instance before the bundle is loaded, so getDefault() returns this
        // object even if the bundle is missing.
        plugin = this;
        
        try {
            resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.runtime.csfr.csfrmessages");
        } catch (MissingResourceException x) {
            // A missing bundle is allowed; getResourceString then returns the key itself as the
            // text.
            resourceBundle = null;
        }
    }

    /**
     * This method is called upon plug-in activation
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * This method is called when the plug-in is stopped
     */
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static CSFRPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns the contents of the named template from the plugin's
     * templates directory, or null if it cannot be read.
     */
    public static byte[] getDefaultTemplate(String templateFileName) {
        
        // Each chunk read makes a new array and copies the old contents, so a 3000-byte file takes
        // reads of 1024, 1024 and 952 bytes and builds three arrays. An empty file returns a
        // zero-length array, not null.
        byte[] template = new byte[0];
        URL fileURL;
        try {
            // The name is upper-cased before lookup, so the files under templates/ must have
            // upper-case names.
            fileURL = new URL(CSFRPlugin.getDefault().getBundle().getEntry("/"), //$NON-NLS-1$
                    "templates/" + (templateFileName.toUpperCase())); //$NON-NLS-1$
        } catch (MalformedURLException e) {
            return null;
        }
        
        try {
            // This stream is never closed on any path.
            InputStream in = fileURL.openStream();
            byte[] buf = new byte[1024];
            int read = 0;
            template = new byte[0];
            do {
                read = in.read(buf);
                // A negative read means end of stream. A read of 0 also ends the loop through the
                // while condition.
                if (read < 0) {
                    break;
                }
                byte[] tmp;
                tmp = template;
                template = new byte[tmp.length + read];
                System.arraycopy(tmp, 0, template, 0, tmp.length);
                System.arraycopy(buf, 0, template, tmp.length, read);
            } while (read > 0);
        } catch (IOException e) {
            // A missing or unreadable template gives null, the same as a malformed URL, so callers
            // cannot tell the two apart.
            return null;
        }
        
        return template;
    }
    
    /**
     * Returns the string from the plugin's resource bundle,
     * or 'key' if not found.
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle = CSFRPlugin.getDefault().getResourceBundle();
        try {
            // Falls back to the key both when there is no bundle and when the key is not in it.
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }   
    
    /**
     * Returns the plugin's resource bundle.
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }
    
    /*
     * Gets the message.
     */
    public static String getString(String key) {
        return getResourceString(key);
    } // end of getString(String)

    /*
     * Gets the formatted message.
     */
    public static String getString(String key, Object rep1) {
        Object[] reps = { rep1 };
        return getString(key, reps);
    } // end of getString(String,Object)

    /*
     * Gets the formatted message.
     */
    public static String getString(String key, Object rep1, Object rep2) {
        Object[] reps = { rep1, rep2 };
        return getString(key, reps);
    } // end of getString(String,Object,Object)

    /*
     * Gets the formatted message.
     */
    public static String getString(String key, Object[] reps) {
        // The text goes through MessageFormat, so a single quote in a message or key must be
        // doubled or it will hide the placeholders.
        MessageFormat text = new MessageFormat(getResourceString(key));
        return text.format(reps);
    } // end of getString(String,Object[])
}
