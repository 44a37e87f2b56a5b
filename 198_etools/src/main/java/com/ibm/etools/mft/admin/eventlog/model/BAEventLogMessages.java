package com.ibm.etools.mft.admin.eventlog.model;

import java.util.ResourceBundle;

import com.ibm.etools.mft.admin.util.BAAbstractMessages;

/**
 * Messages of the event log editor (com.ibm.etools.mft.admin.eventlog.model.eventlog.properties, read with the admin console
 * plug-in's class loader). Written from its callers.
 */
public class BAEventLogMessages extends BAAbstractMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.eventlog.model.eventlog"; //$NON-NLS-1$

	private static BAEventLogMessages instance;

	private ResourceBundle bundle;

	private BAEventLogMessages() {
		super();
	}

	public static synchronized BAEventLogMessages getInstance() {
		if (instance == null)
			instance = new BAEventLogMessages();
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
