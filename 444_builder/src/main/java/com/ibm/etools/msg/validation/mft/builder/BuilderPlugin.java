/*
 * Plugin class for the message set builder that looks up strings from its resource bundle and
 * keeps a lazily found singleton of itself. Building the plugin instance loads the MXSD editor
 * class by name and registers a SearchUriMarkerDelegate for that class with the shared
 * MarkerDelegateManager.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.validation.mft.builder.markers.SearchUriMarkerDelegate;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IPluginDescriptor;

/**
 * Plugin class for builder.
 */
public class BuilderPlugin extends MSGAbstractPlugin {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    public static final String _PLUGIN_ID = "com.ibm.etools.msg.validation.mft.builder"; //$NON-NLS-1$

    /**
     * Returns a string from the resource bundle associated with plugin.
     */
    public static String getMSGString(String key) {
        String value = null;
        try {
            Object[] parms = null;

            // The pattern is formatted with a null parameter array; when the key is not in the
            // bundle, the key itself is returned instead of an exception.
            value = MessageFormat.format(getPlugin().getString(key), parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    };

    /**
     * Returns a string from the resource bundle using the key and parameter values.
     */
    public static String getMSGString(String key, Object[] parms) {
        String value = null;
        try {
            // Placeholders in the bundle pattern are filled from parms; a missing key returns the
            // raw key unformatted.
            value = MessageFormat.format(getPlugin().getString(key), parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    };

    private static BuilderPlugin fPlugin = null;

    static Class mxsdEditorClass;

    public static BuilderPlugin getPlugin() {
        // The instance is found once by plugin id and cached in fPlugin, so later calls skip the
        // lookup.
        if (fPlugin == null) {
            fPlugin = (BuilderPlugin) getPlugin(_PLUGIN_ID);
        }
        return fPlugin;
    }

    public BuilderPlugin(IPluginDescriptor fDesc) {
        super(fDesc);
        
        // If this class cannot be loaded, classForName throws NoClassDefFoundError and
        // construction of the plugin fails before the marker delegate is registered.
        mxsdEditorClass = classForName("com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor"); //$NON-NLS-1$
        MarkerDelegateManager.getInstance().addMarkerDelegate(mxsdEditorClass, new SearchUriMarkerDelegate());
    }

    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError with the same message,
     * so callers need no throws clause.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
