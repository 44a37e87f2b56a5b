/*
 * Holds the extension keys for the enabler, provider and binding. It also holds the names and
 * values used to build a 16 by 16 img element, and the bundle-relative paths of its icons.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

public interface ClientSidec2aVisualizerConstants {
	public static final String VISUALIZER_ENABLER = "visualizer.clientSidec2a.icon.enabler"; //$NON-NLS-1$
	public static final String VISUALIZER_PROVIDER = "visualizer.clientSidec2a.icon.provider"; //$NON-NLS-1$
	public static final String VISUALIZER_BINDING = "visualizer.clientSidec2a.icon.binding"; //$NON-NLS-1$
	public static final String IMAGE = "img"; //$NON-NLS-1$
	public static final String ICON_SRC = "src"; //$NON-NLS-1$
	public static final String ICON_HEIGHT = "height"; //$NON-NLS-1$
	public static final String ICON_WIDTH = "width"; //$NON-NLS-1$
	/**
	 * Used for both height and width, so each icon is drawn as a 16 by 16 square.
	 */
	public static final String ICON_VALUE = "16"; //$NON-NLS-1$
	public static final String SOURCE_ICON_PATH = "/icons/view16/clientc2asource_obj16.gif"; //$NON-NLS-1$
	public static final String TARGET_EXTENSION_ICON_PATH = "/icons/view16/clientc2atarget_obj16.gif"; //$NON-NLS-1$
	public static final String ASA_ICON_PATH  = "/icons/view16/asa.gif"; //$NON-NLS-1$
}
