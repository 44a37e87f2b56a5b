package com.ibm.etools.webfacing.wizard.util;

import java.io.File;

import com.ibm.etools.webfacing.WebFacingPlugin;

/** Folders of the wizards' shipped resources, under the plug-in's install location. */
public class WFWizardConstants {

	/** The plug-in's install folder (ends with a separator); "" when the plug-in is not running. */
	public static final String ROOT_DIRECTORY = root();

	public static final String STYLE_PATH = ROOT_DIRECTORY + "styles" + File.separator;

	public static final String LAYOUT_PATH = ROOT_DIRECTORY + "layouts" + File.separator;

	public static final String ICONS_PATH = ROOT_DIRECTORY + "icons" + File.separator;

	private static String root() {
		WebFacingPlugin plugin = WebFacingPlugin.getPlugin();
		String dir = plugin == null ? null : plugin.getInstallLocation();
		if (dir == null) {
			return "";
		}
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}
}
