package com.ibm.etools.tiles.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of this plug-in: the message fields NLS fills from com/ibm/etools/tiles/nls/messages.properties, and keyed look-ups
 * (with MessageFormat arguments) in the same bundle.
 */
@SuppressWarnings("nls")
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.tiles.nls.messages";

	public static String MigrationFacetSelectPage_1;
	public static String MigrationFacetSelectPage_2;
	public static String MigrationFacetSelectPage_3;
	public static String MigrationFacetSelectPage_4;
	public static String TDF_tiles_defs_comment;
	// the texts of TilesVersionInstallationDialog are in no file: Eclipse shows its missing-message text for them
	public static String TilesVersionInstallationDialog_message;
	public static String TilesVersionInstallationDialog_title;
	public static String TilesVersionInstallationDialog_version20;
	public static String TilesVersionInstallationDialog_version21;
	public static String _UI_ITA_0;
	public static String _UI_ITA_1;
	public static String _UI_ITA_2;
	public static String _UI_Tiles_Facet_Installer_0;
	public static String _UI_Tiles_Facet_Installer_1;
	public static String _UI_Tiles_Facet_Util_0;
	public static String _UI_Tiles_Facet_Util_1;
	public static String error_save_message_ioError;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	private ResourceHandler() {
	}

}
