package com.ibm.etools.mft.mad.export.ui;

/*******************************************************************************
 * <p>
 * The <code>HelpContextIDs</code> class contains the help context IDs that 
 * are used in the plugin.
 * </p>
 ******************************************************************************/

public class HelpContextIDs
{
	/** 1st part of every context id */
	public static final String MAD_EXPORT_WIZARD_CONTEXT_ID_PREFIX = "com.ibm.etools.mft.mad.export."; //$NON-NLS-1$

	/** context id for zip wizard  page*/
	public static final String MAD_EXPORT_WIZARD_PAGE = MAD_EXPORT_WIZARD_CONTEXT_ID_PREFIX + "MADExportWizardPage"; //$NON-NLS-1$

	/** context id for the tree in the export page */
	public static final String MAD_EXPORT_WIZARD_PAGE_TREE = MAD_EXPORT_WIZARD_CONTEXT_ID_PREFIX + "MADExportWizardPageTree"; //$NON-NLS-1$

	/** context id for the zip field in the export page */
	public static final String MAD_EXPORT_WIZARD_PAGE_ZIP_FILE_FIELD = MAD_EXPORT_WIZARD_CONTEXT_ID_PREFIX + "MADExportWizardPageZipFileField"; //$NON-NLS-1$

}
