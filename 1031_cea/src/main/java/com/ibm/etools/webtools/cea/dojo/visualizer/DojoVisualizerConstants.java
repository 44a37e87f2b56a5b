/*
 * Shared string keys: the provider id that bindings report, plus the img tag, attribute names,
 * 24-pixel size and bundle icon path that ImageVisualizer uses.
 */
package com.ibm.etools.webtools.cea.dojo.visualizer;

public interface DojoVisualizerConstants {
	public static final String VISUALIZER_ENABLER = "visualizer.dojo.icon.enbler";
	public static final String VISUALIZER_PROVIDER = "visualizer.dojo.icon.provider";

	public static final String IMAGE = "img";
	public static final String ICON_SRC = "src";//$NON-NLS-1$
	public static final String ICON_HEIGHT = "height";//$NON-NLS-1$
	public static final String ICON_WIDTH = "width";//$NON-NLS-1$
	public static final String ICON_VALUE = "24";//$NON-NLS-1$
	public static final String ICON_PATH = "/icons/etools16/dojox_userdefined_pal24.gif";//$NON-NLS-1$

}
