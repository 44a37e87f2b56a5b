/*
 * Shared keys for the Dojo visualizer: the provider id that bindings report, and the tag,
 * attribute names, size and bundle path used to build the placeholder icon.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

public interface DojoVisualizerConstants {
	
	public static final String VISUALIZER_ENABLER = "visualizer.dojo.icon.enbler";
	
	public static final String VISUALIZER_PROVIDER = "visualizer.dojo.icon.provider";
	
	public static final String IMAGE = "img";
	
	public static final String ICON_SRC = "src";

	public static final String ICON_HEIGHT = "height";

	public static final String ICON_WIDTH = "width";

	/**
	 * Used for both height and width, so the icon is square.
	 */
	public static final String ICON_VALUE = "24";

	public static final String ICON_PATH = "/icons/etools16/dojox_userdefined_pal24.gif";
}
