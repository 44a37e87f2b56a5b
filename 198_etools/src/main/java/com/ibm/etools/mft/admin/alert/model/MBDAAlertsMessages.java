package com.ibm.etools.mft.admin.alert.model;

import java.util.ResourceBundle;

import com.ibm.etools.mft.admin.util.BAAbstractMessages;

/**
 * Messages of the alert viewer (com.ibm.etools.mft.admin.alert.model.alerts.properties, read with the admin console
 * plug-in's class loader). Written from its callers.
 */
public class MBDAAlertsMessages extends BAAbstractMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.alert.model.alerts"; //$NON-NLS-1$

	private static MBDAAlertsMessages instance;

	private ResourceBundle bundle;

	private MBDAAlertsMessages() {
		super();
	}

	public static synchronized MBDAAlertsMessages getInstance() {
		if (instance == null)
			instance = new MBDAAlertsMessages();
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
