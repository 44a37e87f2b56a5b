/*
 * Plugin class that finds its own registered instance by plugin id, caches it in a static field,
 * and reads resource strings through that instance.
 */
package com.ibm.etools.msg.importer.newmsg;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

public class NewmsgPlugin extends MSGAbstractPlugin {
	/**
 * Returns the string stored under the given key in this plugin's resources.
 */
public static String getMSGString(String aKey) {
		// Goes through getPlugin, so the first call here also does the instance lookup.
		return NewmsgPlugin.getPlugin().getString(aKey);
    }

	/**
	 * Key that getPlugin passes to the superclass lookup to find this plugin's instance.
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.newmsg"; //$NON-NLS-1$
    
    static public final String copyright =
    "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
            "5724-E11, 5724-E26 " + //$NON-NLS-1$
            "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
            + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with Example Vendor."; //$NON-NLS-1$
    
    private static NewmsgPlugin fPlugin;
    
public static NewmsgPlugin getPlugin() {
			if (fPlugin == null) {
				// A null result is not cached, so later calls repeat the lookup until it succeeds.
				fPlugin = (NewmsgPlugin) MSGAbstractPlugin.getPlugin(NewmsgPlugin._PLUGIN_ID);
			}
			return fPlugin;
		}

public NewmsgPlugin(IPluginDescriptor descriptor) {
		      super(descriptor);
		    }

}
