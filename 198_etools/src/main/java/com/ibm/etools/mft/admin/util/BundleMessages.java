package com.ibm.etools.mft.admin.util;

import java.util.Collections;
import java.util.Enumeration;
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
			final ResourceBundle read = createResourceBundle();
			// NLS reads the entry of a field a_b for a key a.b: a key read here is found the same way
			bundle = new ResourceBundle() {
				protected Object handleGetObject(String key) {
					return read == null ? null : read.containsKey(key) ? read.getObject(key)
						: read.containsKey(key.replace('.', '_')) ? read.getObject(key.replace('.', '_')) : null;
				}
				public Enumeration<String> getKeys() {
					return read == null ? Collections.<String>emptyEnumeration() : read.getKeys();
				}
			};
		}
		return bundle;
	}

	protected String getBundleName() {
		return bundleName;
	}
}
