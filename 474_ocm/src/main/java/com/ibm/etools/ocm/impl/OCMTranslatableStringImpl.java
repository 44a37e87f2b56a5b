package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OCMTranslatableString;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A string whose value comes from a resource bundle, found through a key, a bundle name and a
 * bundle URL. Each of the three features keeps a separate "set" flag, so an unset feature can
 * report its model default rather than the stored field.
 */
public class OCMTranslatableStringImpl
	extends com.ibm.etools.ocm.impl.OCMAbstractStringImpl
	implements OCMTranslatableString, OCMAbstractString {

	public static final String copyright = "(c) Copyright Example Corporation 2002.";

	/*
	 *  
	 *  Container for instance data
	 *  
	 */
	protected String key = null;
	protected String bundleName = null;
	protected String bundleURL = null;
	protected boolean setKey = false;
	protected boolean setBundleName = false;
	protected boolean setBundleURL = false;
	
	// cache for bundle retrieved from the specified locatation
	protected boolean fLoaded = false;
	/**
	 * Caches the result of the first bundle load. fLoaded stays true even when loading failed, so
	 * a failed lookup is never retried. Setting the name or URL later does not reset this cache.
	 */
	protected ResourceBundle fBundle = null;

	protected OCMTranslatableStringImpl() {
		super();
	}
	public RefObject initInstance() {
		refSetMetaObject(eClassOCMTranslatableString());
		initInstanceDelegates();
		return this;
	}
	
	
	
	public EClass eClassOCMTranslatableString() {
		return ((OCMPackage) RefRegister.getPackage("OCM.xmi")).getOCMTranslatableString();
	}
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi");
	}


	/**
	 * Get the key specifying an entry in the resource bundle. 
	 *
	 * @return the key, or its default value if unset
	 */
	public String getKey() {
		if (setKey) return key;
		// When the key is unset, returns the feature's default from the model, not the field. That
		// default may differ from null.
		return (String) ((RefStructuralFeature) ePackageOCM().getOCMTranslatableString_Key()).refGetDefaultValue();
	}
	/**
	 * Set the key specifying an entry in the resource bundle. 
	 *
	 * @param value the key
	 */
	public void setKey(String value) {
		// The current field value is passed along as the old value so the setter can report the
		// change in its notification.
		refSetValueForSimpleSF(ePackageOCM().getOCMTranslatableString_Key(), key, value);
	}
	public void unsetKey() {
		notify(refBasicUnsetValue(ePackageOCM().getOCMTranslatableString_Key()));
	}
	public boolean isSetKey() {
		return setKey;
	}
	
	
	/**
	 * Get the name of the resource bundle that contains the string. 
	 *
	 * @return the bundle name, or its default value if unset
	 */
	public String getBundleName() {
		if (setBundleName) return bundleName;
		return (String) ((RefStructuralFeature) ePackageOCM().getOCMTranslatableString_BundleName()).refGetDefaultValue();
	}
	/**
	 * Set the name of the resource bundle that contains the string. 
	 *
	 * @param value the bundle name
	 */
	public void setBundleName(String value) {
		refSetValueForSimpleSF(ePackageOCM().getOCMTranslatableString_BundleName(), bundleName, value);
	}
	public void unsetBundleName() {
		notify(refBasicUnsetValue(ePackageOCM().getOCMTranslatableString_BundleName()));
	}
	public boolean isSetBundleName() {
		return setBundleName;
	}
	
	
	/**
	 * Get the URL for the location of the resource bundle. 
	 *
	 * @return the bundle URL, or its default value if unset
	 */
	public String getBundleURL() {
		if (setBundleURL) return bundleURL;
		return (String) ((RefStructuralFeature) ePackageOCM().getOCMTranslatableString_BundleURL()).refGetDefaultValue();
	}
	/**
	 * Set the URL for the location of the resource bundle. 
	 *
	 * @param value the bundle URL
	 */
	public void setBundleURL(String value) {
		refSetValueForSimpleSF(ePackageOCM().getOCMTranslatableString_BundleURL(), bundleURL, value);
	}
	public void unsetBundleURL() {
		notify(refBasicUnsetValue(ePackageOCM().getOCMTranslatableString_BundleURL()));
	}
	public boolean isSetBundleURL() {
		return setBundleURL;
	}
	
	/*
	 *  
	 *	 Structural Feature handlers
	 *	
	 */
	public Object refValue(RefStructuralFeature refSF) {
		Object value = null;
		EStructuralFeature sf;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// return super class's value
			return super.refValue(refSF);
		}
		// Feature ids 0, 1 and 2 are key, bundleName and bundleURL in this class. Any other id is
		// passed to the superclass, so these numbers must match the order of the features in the
		// package.
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				return getKey();
			case 1 :
				return getBundleName();
			case 2 :
				return getBundleURL();
			default :
				return super.refValue(refSF);
		}
	}
	public Object refBasicValue(RefStructuralFeature refSF) {
		Object value = null;
		EStructuralFeature sf;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// return super class's value
			return super.refBasicValue(refSF);
		}
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				// Unlike getKey, this returns null for an unset feature instead of the model
				// default.
				return setKey ? key : null;
			case 1 :
				return setBundleName ? bundleName : null;
			case 2 :
				return setBundleURL ? bundleURL : null;
			default :
				return super.refBasicValue(refSF);
		}
	}

	public boolean refIsSet(RefStructuralFeature refSF) {
		Object value = null;
		EStructuralFeature sf;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// return super class's value
			return super.refIsSet(refSF);
		}
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				return isSetKey();
			case 1 :
				return isSetBundleName();
			case 2 :
				return isSetBundleURL();
			default :
				return super.refIsSet(refSF);
		}
	}

	public void refSetValue(RefStructuralFeature refSF, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// try super class's value
			super.refSetValue(refSF, newValue);
		}
		// When the cast throws, the superclass has already handled the value, but execution still
		// reaches this switch with sf still null.
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				setKey((String) newValue);
				break;
			case 1 :
				setBundleName((String) newValue);
				break;
			case 2 :
				setBundleURL((String) newValue);
				break;
			default :
				super.refSetValue(refSF, newValue);
		}
	}


	public Notification refBasicSetValue(RefStructuralFeature refSF, Object newValue) {
		Notification msg = null;
		EStructuralFeature sf;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// return super class's value
			return super.refBasicSetValue(refSF, newValue);
		}

		// 1 is the notification type for a set
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				String oldKey = key;
				key = (String) newValue;
				setKey = true;
				// The set flag is turned on even when newValue is null, so an explicit null still
				// counts as set and shadows the default.
				msg = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getOCMTranslatableString_Key(), oldKey, newValue);
				break;
			case 1 :
				String oldBundleName = bundleName;
				bundleName = (String) newValue;
				setBundleName = true;
				msg = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getOCMTranslatableString_BundleName(), oldBundleName, newValue);
				break;
			case 2 :
				String oldBundleURL = bundleURL;
				bundleURL = (String) newValue;
				setBundleURL = true;
				msg = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getOCMTranslatableString_BundleURL(), oldBundleURL, newValue);
				break;
			default :
				msg = super.refBasicSetValue(refSF, newValue);
		}

		return msg;
	}
	public void refUnsetValue(RefStructuralFeature refSF) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// try super class's value
			super.refUnsetValue(refSF);
		}
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				unsetKey();
				break;
			case 1 :
				unsetBundleName();
				break;
			case 2 :
				unsetBundleURL();
				break;
			default :
				super.refUnsetValue(refSF);
		}
	}
	public Notification refBasicUnsetValue(RefStructuralFeature refSF) {
		Notification msg = null;
		EStructuralFeature sf;
		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException e) {
			// try super class's value
			return super.refBasicUnsetValue(refSF);
		}

		// 2 is the notification type for an unset
		switch (((InternalEClassifier) eClassOCMTranslatableString()).getEFeatureId(sf)) {
			case 0 :
				String oldKey = key;
				key = null;
				setKey = false;
				// Reads the new value through the getter after the flag is cleared, so the
				// notification carries the default value rather than null.
				msg = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getOCMTranslatableString_Key(), oldKey, getKey());
				break;
			case 1 :
				String oldBundleName = bundleName;
				bundleName = null;
				setBundleName = false;
				msg = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getOCMTranslatableString_BundleName(), oldBundleName, getBundleName());
				break;
			case 2 :
				String oldBundleURL = bundleURL;
				bundleURL = null;
				setBundleURL = false;
				msg = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getOCMTranslatableString_BundleURL(), oldBundleURL, getBundleURL());
				break;
			default :
				msg = super.refBasicUnsetValue(refSF);
		}

		return msg;
	}
	public String toString() {
		// The flag stays true until some feature is printed. It decides whether a comma is needed
		// and whether the bracketed list is added at all; with no feature set, only the superclass
		// text is returned.
		boolean isUnquoted = true;
		String result = "(";
		if (isSetKey()) {
			if (isUnquoted) {
				isUnquoted = false;
			} else {
				result += ", ";
			}
			result += "key: " + key;
		}
		if (isSetBundleName()) {
			if (isUnquoted) {
				isUnquoted = false;
			} else {
				result += ", ";
			}
			result += "bundleName: " + bundleName;
		}
		if (isSetBundleURL()) {
			if (isUnquoted) {
				isUnquoted = false;
			} else {
				result += ", ";
			}
			result += "bundleURL: " + bundleURL;
		}
		result += ")";
		if (isUnquoted) {
			return super.toString();
		} else {
			return super.toString() + " " + result;
		}
	}

	/**
	 * The bundle is only consulted when all three features are set. If the bundle or the key entry
	 * is missing, the fallback order is the key itself, then the bundle name, then "".
	 */
	public String getStringValue() {
		// check for existence of resource bundle, and retrieve key from it if possible
		if (isSetKey() && isSetBundleURL() && isSetBundleName()) {
			ResourceBundle bundle = getBundle();
			if (bundle != null) {
				try {
					return bundle.getString(getKey());
				} catch (MissingResourceException mre) {}
			}
		}
		
		// if resource bundle isn't found look for one of the following
		//    key
		//    bundle name
		//    empty string
		if (isSetKey()) return getKey();
		if (isSetBundleName()) return getBundleName();
		return "";
	}
	
	protected ResourceBundle getBundle() {
		if (!fLoaded) {
			fLoaded = true;
			// try to load the resource bundle
			if (isSetBundleName() && isSetBundleURL()) {
				URL[] urls = new URL[1];
				try {
					// A malformed URL returns null here and fBundle is never assigned, but because
					// fLoaded is already true, later calls also return null.
					urls[0] = new URL(getBundleURL());
				} catch (MalformedURLException mue) {
					return null;
				}
				// The parent loader is null, so the bundle is searched only under the given URL
				// and the bootstrap classes, never on the application class path.
				URLClassLoader loader = new URLClassLoader(urls, null);
				try {
					// Looked up once for the default locale at that moment. A later change of the
					// default locale does not reload the bundle.
					fBundle = ResourceBundle.getBundle(getBundleName(), Locale.getDefault(), loader);
				} catch (MissingResourceException mre) {
					// getBundle doesn't return null, it is supposed to throw
				}
			}
		}
		return fBundle;
	}
}
