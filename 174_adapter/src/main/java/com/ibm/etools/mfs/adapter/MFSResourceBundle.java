package com.ibm.etools.mfs.adapter;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Messages of the MFS adapter (the base bundle, English); the translations are its locale
 * variants, MFSResourceBundle_zh_TW and so on.
 */
public class MFSResourceBundle extends ListResourceBundle {

	private static final Object[][] contents = {
		{"INTERNAL_ERROR", "IXFA001E: An unknown internal error occurred: [{0}]."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"UNSUPPORTED_ENCODING", "IXFA002E: An unsupported encoding was specified: [{0}]."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"XMI_FILE_LOAD_FAILURE", "IXFA003E: The XMI file [{0}] could not be loaded."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"UNSUPPORTED_OPTION", "IXFA004E: Message option 3 is not supported."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"INVALID_OUTPUT_TYPE", "IXFA005E: The output type [{0}] does not match any available bean."} //$NON-NLS-1$ //$NON-NLS-2$
	};

	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * The bundle of the default locale.
	 */
	static public final MFSResourceBundle getMFSBundle() {
		return (MFSResourceBundle) ResourceBundle.getBundle("com.ibm.etools.mfs.adapter.MFSResourceBundle"); //$NON-NLS-1$
	}

	/**
	 * The message of the key with its {0}, {1} ... filled from the inserts.
	 */
	public String getString(String key, Object[] inserts) {
		return MessageFormat.format(getString(key), inserts);
	}
}
