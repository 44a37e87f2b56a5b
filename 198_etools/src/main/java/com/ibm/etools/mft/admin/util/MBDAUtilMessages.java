package com.ibm.etools.mft.admin.util;

import java.util.ResourceBundle;

import com.ibm.etools.mft.admin.util.BAAbstractMessages;

/**
 * Messages of the administration utilities and dialogs (com.ibm.etools.mft.admin.util.util.properties, read with the admin console
 * plug-in's class loader). Written from its callers.
 */
public class MBDAUtilMessages extends BAAbstractMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.util.util"; //$NON-NLS-1$

	private static MBDAUtilMessages instance;

	private ResourceBundle bundle;

	private MBDAUtilMessages() {
		super();
	}

	public static synchronized MBDAUtilMessages getInstance() {
		if (instance == null)
			instance = new MBDAUtilMessages();
		return instance;
	}

	protected ResourceBundle getResourceBundle() {
		if (bundle == null) {
			bundle = createResourceBundle();
			if (bundle == null) {
				// no bundle: every key reads as missing ('!key!')
				bundle = new java.util.ListResourceBundle() {
					protected Object[][] getContents() {
						return new Object[0][];
					}
				};
			}
		}
		return bundle;
	}

	protected String getBundleName() {
		return BUNDLE_NAME;
	}
}
