package com.ibm.etools.ocb;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * Provides direct access to Strings in the properties file.
 */

public interface OCBNls {
	
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	/**
	 * Resolved once, when the interface is first loaded, so the plugin's shared instance must
	 * already be set by then or this initializer fails.
	 */
	public final static ResourceBundle RESBUNDLE = org.eclipse.core.runtime.Platform.getResourceBundle(((Plugin)OCBPlugin.getPlugin()).getBundle());
	
	/**
	 * Keys into RESBUNDLE, not the messages themselves.
	 */
	public final static String OBJECT_NOINSTANTIATE = "Object.noinstantiate"; //$NON-NLS-1$
	public final static String CLASS_NOT_FOUND = "ClassNotFound"; //$NON-NLS-1$
	public final static String NAME_IN_COMPOSITION_NOTUNIQUE = "NameInComposition.notunique"; //$NON-NLS-1$
	

}
