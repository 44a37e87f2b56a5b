/*
 * Holds a key, a bundle name and a plug-in id, and turns the key into text on demand.
 * getStringValue asks getBundle for a properties bundle on every call and falls back to the key
 * itself when the bundle or the key is missing. The three fields can be reached through the
 * setters or reflectively, and both paths send change notifications.
 */
package com.ibm.etools.gef.emf.utility.impl;

import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.URIConverter;

import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/**
 * A string looked up by key: in bundleName + ".properties" when bundleName is a URI (a flow's
 * URI without extension), else in the resource bundle of that base name; the key when neither has it.
 */
public class TranslatableStringImpl extends EObjectImpl implements TranslatableString {

	protected String key;
	protected String bundleName;
	protected String pluginId;

	protected TranslatableStringImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UtilityPackage.eINSTANCE.getTranslatableString();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newKey) {
		String old = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UtilityPackage.TRANSLATABLE_STRING__KEY, old, key));
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String newBundleName) {
		String old = bundleName;
		bundleName = newBundleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UtilityPackage.TRANSLATABLE_STRING__BUNDLE_NAME, old, bundleName));
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String newPluginId) {
		String old = pluginId;
		pluginId = newPluginId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UtilityPackage.TRANSLATABLE_STRING__PLUGIN_ID, old, pluginId));
	}

	/**
	 * No bundle is cached: every call reads the file or asks ResourceBundle again.
	 */
	public ResourceBundle getBundle() {
		if (bundleName == null)
			return null;
		// A colon after the first character marks a URI, so a name "x:y/a" is read from
		// "x:y/a.properties". A name with no colon, or one that starts with a colon, is taken as a
		// bundle base name.
		if (bundleName.indexOf(':') > 0) {
			try {
				InputStream in = URIConverter.INSTANCE.createInputStream(URI.createURI(bundleName + ".properties")); //$NON-NLS-1$
				try {
					return new PropertyResourceBundle(in);
				} finally {
					// Closing in finally releases the stream even when parsing the properties
					// fails.
					in.close();
				}
			} catch (Exception e) {
				return null;
			}
		}
		try {
			// Looks up the base name for the default locale; a missing bundle yields null.
			return ResourceBundle.getBundle(bundleName);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * With key "title" and no bundle, or a bundle without "title", this returns "title". Only a
	 * null key returns null, and pluginId takes no part in the lookup.
	 */
	public String getStringValue() {
		if (key == null)
			return null;
		ResourceBundle bundle = getBundle();
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case UtilityPackage.TRANSLATABLE_STRING__KEY:
			return getKey();
		case UtilityPackage.TRANSLATABLE_STRING__BUNDLE_NAME:
			return getBundleName();
		case UtilityPackage.TRANSLATABLE_STRING__PLUGIN_ID:
			return getPluginId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case UtilityPackage.TRANSLATABLE_STRING__KEY:
			setKey((String) newValue);
			return;
		case UtilityPackage.TRANSLATABLE_STRING__BUNDLE_NAME:
			setBundleName((String) newValue);
			return;
		case UtilityPackage.TRANSLATABLE_STRING__PLUGIN_ID:
			setPluginId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case UtilityPackage.TRANSLATABLE_STRING__KEY:
		case UtilityPackage.TRANSLATABLE_STRING__BUNDLE_NAME:
		case UtilityPackage.TRANSLATABLE_STRING__PLUGIN_ID:
			// Routes through eSet with null so that unsetting sends the same notifications as the
			// setters.
			eSet(featureID, null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case UtilityPackage.TRANSLATABLE_STRING__KEY:
			return key != null;
		case UtilityPackage.TRANSLATABLE_STRING__BUNDLE_NAME:
			return bundleName != null;
		case UtilityPackage.TRANSLATABLE_STRING__PLUGIN_ID:
			return pluginId != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * For key "title" and no bundle name this prints "title (null)".
	 */
	public String toString() {
		return key + " (" + bundleName + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
