/*
 * Holds the Facelet plugin id, the jsfc attribute name, and the enabler, provider and binding ids
 * built from them.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

public interface FaceletVisualizerConstants {

	// constants
	final public static String FACELET_PLUGIN_ID = "com.ibm.etools.jsf.facelet"; //$NON-NLS-1$
	final public static String PLUGIN_ID_PREFIX = FACELET_PLUGIN_ID.concat("."); //$NON-NLS-1$

	// visualizer constants
	final public static String ATTRIB_JSFC = "jsfc"; //$NON-NLS-1$

	/**
	 * Each id is the plugin id, a dot, jsfc and a suffix, so the enabler id ends in jsfc.enabler.
	 */
	final public static String JSFC_VISUALIZER_ENABLER = PLUGIN_ID_PREFIX
			+ "jsfc" + ".enabler"; //$NON-NLS-1$ //$NON-NLS-2$
	final public static String JSFC_VISUALIZER_PROVIDER = PLUGIN_ID_PREFIX
			+ "jsfc" + ".provider"; //$NON-NLS-1$ //$NON-NLS-2$
	final public static String JSFC_VISUALIZER_BINDING = PLUGIN_ID_PREFIX
			+ "jsfc" + ".binding"; //$NON-NLS-1$ //$NON-NLS-2$

}
