package com.ibm.etools.mft.admin.topics.model;

import java.util.ResourceBundle;

import com.ibm.etools.mft.admin.util.BAAbstractMessages;

/**
 * Messages of the topics editor (com.ibm.etools.mft.admin.topics.model.topics.properties, read with the admin console
 * plug-in's class loader). Written from its callers.
 */
public class BATopicsMessages extends BAAbstractMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.topics.model.topics"; //$NON-NLS-1$

	private static BATopicsMessages instance;

	private ResourceBundle bundle;

	private BATopicsMessages() {
		super();
	}

	public static synchronized BATopicsMessages getInstance() {
		if (instance == null)
			instance = new BATopicsMessages();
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
