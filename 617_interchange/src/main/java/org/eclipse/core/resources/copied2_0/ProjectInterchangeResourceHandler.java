package org.eclipse.core.resources.copied2_0;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the project interchange plug-in, from
 * org/eclipse/core/resources/copied2_0/projectinterchange.properties: as fields named by their
 * keys, and by key through getString (a missing key gives the key between exclamation marks).
 */
public class ProjectInterchangeResourceHandler extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.core.resources.copied2_0.projectinterchange"; //$NON-NLS-1$

	public static String OverwriteDialog_0_UI_;
	public static String AbstractProjectInterchangeWizardPage_0_UI_;
	public static String AbstractProjectInterchangeWizardPage_1_UI_;
	public static String AbstractProjectInterchangeWizardPage_2_UI_;
	public static String CustomImportWizardDataModel_default_page_description;
	public static String CustomImportWizardDataModel_default_page_title;
	public static String CustomImportWizardDataModel_default_wizard_title;
	public static String ERROR_INVALID_ZIP;
	public static String ERROR_NONE_SELECTED_IMPORT;
	public static String ERROR_NO_DESTINATION;
	public static String ERROR_NO_LOCATION;
	public static String ERROR_NO_PROJECTS_IN_ZIP;
	public static String ProjectInterchangeImportWizardPage_5_UI_;
	public static String ProjectInterchangeImportWizardPage_6_UI_;
	public static String ProjectInterchangeImportWizardPage_7_UI_;
	public static String ProjectInterchangeImportWizardPage_9_UI_;
	public static String ProjectInterchangeImportWizardPage_10_UI_;
	public static String ProjectInterchangeImportWizardPage_11_UI_;
	public static String ProjectInterchangeImportWizardPage_12_UI_;
	public static String ProjectInterchangeImportWizardPage_13_UI_;
	public static String ProjectInterchangeImportWizardPage_14_UI_;
	public static String ProjectInterchangeImportWizards_Title_;
	public static String RestrictedProjectInterchangeImportWizardPage_Projects_list_label;
	public static String DERIVED_FILES_UI;
	public static String ERROR_NONE_SELECTED_EXPORT;
	public static String ProjectInterchangeExportWizard_0;
	public static String ProjectInterchangeExportWizards_Title_;
	public static String ProjectInterchangeZipFileExportWizardPage_5;
	public static String ProjectInterchangeZipFileExportWizardPage_6;
	public static String ProjectInterchangeZipFileExportWizardPage_11;
	public static String ProjectInterchangeZipFileExportWizardPage_16;
	public static String ProjectInterchangeZipFileExportWizardPage_18_UI_;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ProjectInterchangeResourceHandler.class);
	}

	private ProjectInterchangeResourceHandler() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
