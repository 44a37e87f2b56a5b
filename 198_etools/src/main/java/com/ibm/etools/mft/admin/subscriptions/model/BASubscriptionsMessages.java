package com.ibm.etools.mft.admin.subscriptions.model;

import java.util.ResourceBundle;

import com.ibm.etools.mft.admin.util.BAAbstractMessages;

/**
 * Messages of the subscriptions editor (com.ibm.etools.mft.admin.subscriptions.model.subscriptions.properties, read with the admin console
 * plug-in's class loader). Written from its callers.
 */
public class BASubscriptionsMessages extends BAAbstractMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.subscriptions.model.subscriptions"; //$NON-NLS-1$

	private static BASubscriptionsMessages instance;

	private ResourceBundle bundle;

	private BASubscriptionsMessages() {
		super();
	}

	public static synchronized BASubscriptionsMessages getInstance() {
		if (instance == null)
			instance = new BASubscriptionsMessages();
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
