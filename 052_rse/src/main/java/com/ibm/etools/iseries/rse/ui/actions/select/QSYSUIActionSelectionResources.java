/*
 * Holds the localised strings for the selection dialogs, one public static String per message key.
 * The static initializer passes BUNDLE_NAME and this class to NLS.initializeMessages, which loads
 * the properties bundle of that base name and assigns each value to the field whose name equals
 * its key. Class initialisation runs that block before any field can be read, so callers simply
 * read the fields. Each dialog gets a group of fields that share a RESID_SELECT prefix.
 */
package com.ibm.etools.iseries.rse.ui.actions.select;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages fill these fields by reflection, and for that they
 * must stay static String fields.
 */
public class QSYSUIActionSelectionResources extends NLS {

	public static final String copyright = "\u00a9 Copyright IBM Corp 2008.";

	/**
	 * Base name of the properties bundle, resolved through the class loader. It has to match the
	 * bundle's package and file name, or the strings will not be found.
	 */
	private static String BUNDLE_NAME = "com.ibm.etools.iseries.rse.ui.actions.select.QSYSUIActionSelectionResources"; //$NON-NLS-1$

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME,
				QSYSUIActionSelectionResources.class);
	}

	/**
	 * Library dialog strings. Each field name is its bundle key, so the double underscore in
	 * RESID_SELECTLIBRARY__PROMPT_LABEL must appear in the key too.
	 */
	public static String RESID_SELECTLIBRARY_TITLE;
	public static String RESID_SELECTLIBRARY_VERBAGE;
	public static String RESID_SELECTLIBRARY__PROMPT_LABEL;
	public static String RESID_SELECTLIBRARY_PROMPT_TOOLTIP;
	public static String RESID_SELECTLIBRARY_SELECT_LABEL;
	public static String RESID_SELECTLIBRARY_SELECT_TOOLTIP;
	/**
	 * Object dialog strings, in the six-part layout most groups follow: title, verbage text, a
	 * prompt label and tooltip, and a select label and tooltip.
	 */
	public static String RESID_SELECTOBJECT_TITLE;
	public static String RESID_SELECTOBJECT_VERBAGE;
	public static String RESID_SELECTOBJECT_PROMPT_LABEL;
	public static String RESID_SELECTOBJECT_PROMPT_TOOLTIP;
	public static String RESID_SELECTOBJECT_SELECT_LABEL;
	public static String RESID_SELECTOBJECT_SELECT_TOOLTIP;
	/**
	 * Renaming any of these fields without renaming its key in the bundle leaves the field without
	 * its translated text.
	 */
	public static String RESID_SELECTFILE_TITLE;
	public static String RESID_SELECTFILE_VERBAGE;
	public static String RESID_SELECTFILE_PROMPT_LABEL;
	public static String RESID_SELECTFILE_PROMPT_TOOLTIP;
	public static String RESID_SELECTFILE_SELECT_LABEL;
	public static String RESID_SELECTFILE_SELECT_TOOLTIP;
	public static String RESID_SELECTMEMBER_TITLE;
	public static String RESID_SELECTMEMBER_VERBAGE;
	public static String RESID_SELECTMEMBER_PROMPT_LABEL;
	public static String RESID_SELECTMEMBER_PROMPT_TOOLTIP;
	public static String RESID_SELECTMEMBER_SELECT_LABEL;
	public static String RESID_SELECTMEMBER_SELECT_TOOLTIP;
	public static String RESID_SELECTRECORD_TITLE;
	public static String RESID_SELECTRECORD_VERBAGE;
	public static String RESID_SELECTRECORD_PROMPT_LABEL;
	public static String RESID_SELECTRECORD_PROMPT_TOOLTIP;
	public static String RESID_SELECTRECORD_SELECT_LABEL;
	public static String RESID_SELECTRECORD_SELECT_TOOLTIP;
	/**
	 * These fields are public and not final, so an assignment anywhere in the program changes the
	 * text that every later reader sees.
	 */
	public static String RESID_SELECTFIELD_TITLE;
	public static String RESID_SELECTFIELD_VERBAGE;
	public static String RESID_SELECTFIELD_PROMPT_LABEL;
	public static String RESID_SELECTFIELD_PROMPT_TOOLTIP;
	public static String RESID_SELECTFIELD_SELECT_LABEL;
	public static String RESID_SELECTFIELD_SELECT_TOOLTIP;
	public static String RESID_SELECTPGMMODULE_TITLE;
	public static String RESID_SELECTPGMMODULE_VERBAGE;
	public static String RESID_SELECTPGMMODULE_PROMPT_LABEL;
	public static String RESID_SELECTPGMMODULE_PROMPT_TOOLTIP;
	public static String RESID_SELECTPGMMODULE_SELECT_LABEL;
	public static String RESID_SELECTPGMMODULE_SELECT_TOOLTIP;
	public static String RESID_SELECTPROCEDURE_TITLE;
	public static String RESID_SELECTPROCEDURE_VERBAGE;
	public static String RESID_SELECTPROCEDURE_PROMPT_LABEL;
	public static String RESID_SELECTPROCEDURE_PROMPT_TOOLTIP;
	public static String RESID_SELECTPROCEDURE_SELECT_LABEL;
	public static String RESID_SELECTPROCEDURE_SELECT_TOOLTIP;
	/**
	 * The spelling of each name, including VERBAGE, is part of its key. It must therefore change
	 * in both places or in neither.
	 */
	public static String RESID_SELECTCMD_TITLE;
	public static String RESID_SELECTCMD_VERBAGE;
	public static String RESID_SELECTCMD_PROMPT_LABEL;
	public static String RESID_SELECTCMD_PROMPT_TOOLTIP;
	public static String RESID_SELECTCMD_SELECT_LABEL;
	public static String RESID_SELECTCMD_SELECT_TOOLTIP;
	public static String RESID_SELECTJOB_TITLE;
	public static String RESID_SELECTJOB_VERBAGE;
	public static String RESID_SELECTJOB_PROMPT_LABEL;
	public static String RESID_SELECTJOB_PROMPT_TOOLTIP;
	public static String RESID_SELECTJOB_SELECT_LABEL;
	public static String RESID_SELECTJOB_SELECT_TOOLTIP;
	public static String RESID_SELECTJOBQ_TITLE;
	public static String RESID_SELECTJOBQ_VERBAGE;
	public static String RESID_SELECTJOBQ_PROMPT_LABEL;
	public static String RESID_SELECTJOBQ_PROMPT_TOOLTIP;
	public static String RESID_SELECTJOBQ_SELECT_LABEL;
	public static String RESID_SELECTJOBQ_SELECT_TOOLTIP;
	public static String RESID_SELECTJOBD_TITLE;
	public static String RESID_SELECTJOBD_VERBAGE;
	public static String RESID_SELECTJOBD_PROMPT_LABEL;
	public static String RESID_SELECTJOBD_PROMPT_TOOLTIP;
	public static String RESID_SELECTJOBD_SELECT_LABEL;
	public static String RESID_SELECTJOBD_SELECT_TOOLTIP;
	/**
	 * The RESID_SELECTAUTL group, like RESID_SELECTASPDEV below, has only four fields and no
	 * prompt label or tooltip. Code that builds those dialogs therefore has no prompt text to read
	 * here.
	 */
	public static String RESID_SELECTAUTL_TITLE;
	public static String RESID_SELECTAUTL_VERBAGE;
	public static String RESID_SELECTAUTL_SELECT_LABEL;
	public static String RESID_SELECTAUTL_SELECT_TOOLTIP;
	public static String RESID_SELECTASPDEV_TITLE;
	public static String RESID_SELECTASPDEV_VERBAGE;
	public static String RESID_SELECTASPDEV_SELECT_LABEL;
	public static String RESID_SELECTASPDEV_SELECT_TOOLTIP;
	public static String RESID_SELECTMSGF_TITLE;
	public static String RESID_SELECTMSGF_VERBAGE;
	public static String RESID_SELECTMSGF_PROMPT_LABEL;
	public static String RESID_SELECTMSGF_PROMPT_TOOLTIP;
	public static String RESID_SELECTMSGF_SELECT_LABEL;
	public static String RESID_SELECTMSGF_SELECT_TOOLTIP;
	public static String RESID_SELECTMSG_TITLE;
	public static String RESID_SELECTMSG_VERBAGE;
	public static String RESID_SELECTMSG_PROMPT_LABEL;
	public static String RESID_SELECTMSG_PROMPT_TOOLTIP;
	public static String RESID_SELECTMSG_SELECT_LABEL;
	public static String RESID_SELECTMSG_SELECT_TOOLTIP;
	public static String RESID_SELECTDTAQ_TITLE;
	public static String RESID_SELECTDTAQ_VERBAGE;
	public static String RESID_SELECTDTAQ_PROMPT_LABEL;
	public static String RESID_SELECTDTAQ_PROMPT_TOOLTIP;
	public static String RESID_SELECTDTAQ_SELECT_LABEL;
	public static String RESID_SELECTDTAQ_SELECT_TOOLTIP;
	public static String RESID_SELECTDTAARA_TITLE;
	public static String RESID_SELECTDTAARA_VERBAGE;
	public static String RESID_SELECTDTAARA_PROMPT_LABEL;
	public static String RESID_SELECTDTAARA_PROMPT_TOOLTIP;
	public static String RESID_SELECTDTAARA_SELECT_LABEL;
	public static String RESID_SELECTDTAARA_SELECT_TOOLTIP;
	public static String RESID_SELECTPROGRAM_TITLE;
	public static String RESID_SELECTPROGRAM_VERBAGE;
	public static String RESID_SELECTPROGRAM_PROMPT_LABEL;
	public static String RESID_SELECTPROGRAM_PROMPT_TOOLTIP;
	public static String RESID_SELECTPROGRAM_SELECT_LABEL;
	public static String RESID_SELECTPROGRAM_SELECT_TOOLTIP;
	public static String RESID_SELECTSRVPGM_TITLE;
	public static String RESID_SELECTSRVPGM_VERBAGE;
	public static String RESID_SELECTSRVPGM_PROMPT_LABEL;
	public static String RESID_SELECTSRVPGM_PROMPT_TOOLTIP;
	public static String RESID_SELECTSRVPGM_SELECT_LABEL;
	public static String RESID_SELECTSRVPGM_SELECT_TOOLTIP;
	/**
	 * RESID_SELECTPGMSRVPGM is a group of its own, separate from RESID_SELECTPROGRAM and
	 * RESID_SELECTSRVPGM, with its own six keys.
	 */
	public static String RESID_SELECTPGMSRVPGM_TITLE;
	public static String RESID_SELECTPGMSRVPGM_VERBAGE;
	public static String RESID_SELECTPGMSRVPGM_PROMPT_LABEL;
	public static String RESID_SELECTPGMSRVPGM_PROMPT_TOOLTIP;
	public static String RESID_SELECTPGMSRVPGM_SELECT_LABEL;
	public static String RESID_SELECTPGMSRVPGM_SELECT_TOOLTIP;
	public static String RESID_SELECTMODULE_TITLE;
	public static String RESID_SELECTMODULE_VERBAGE;
	public static String RESID_SELECTMODULE_PROMPT_LABEL;
	public static String RESID_SELECTMODULE_PROMPT_TOOLTIP;
	public static String RESID_SELECTMODULE_SELECT_LABEL;
	/**
	 * Adding a dialog means adding both its fields here and matching keys in the bundle, since
	 * initializeMessages only fills fields that exist on this class.
	 */
	public static String RESID_SELECTMODULE_SELECT_TOOLTIP;

}
