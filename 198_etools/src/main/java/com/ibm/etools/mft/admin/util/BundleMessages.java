package com.ibm.etools.mft.admin.util;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The old by-key access (getInstance().getString(key), format(key, ...)) to a message bundle whose
 * class now holds its messages as NLS fields: the same bundle, read by key with the admin console
 * plug-in's class loader; a missing bundle reads every key as missing ('!key!').
 */
public class BundleMessages extends BAAbstractMessages {

	private final String bundleName;

	private ResourceBundle bundle;

	public BundleMessages(String bundleName) {
		super();
		this.bundleName = bundleName;
	}

	protected ResourceBundle getResourceBundle() {
		if (bundle == null) {
			bundle = createResourceBundle();
			if (bundle == null) {
				bundle = new ListResourceBundle() {
					protected Object[][] getContents() {
						return new Object[0][];
					}
				};
			}
		}
		return bundle;
	}

	protected String getBundleName() {
		return bundleName;
	}
}
