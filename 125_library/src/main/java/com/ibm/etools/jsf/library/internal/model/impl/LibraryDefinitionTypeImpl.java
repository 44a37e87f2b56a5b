/*
 * Adds three plain string attributes to BaseLibraryDefinitionTypeImpl, all defaulting to null:
 * minJsfLevel under feature ID 7, prefix under 8 and tldFile under 9. Setters assign the field
 * and, when listeners exist, send a SET notification. The reflective eGet, eSet, eUnset and eIsSet
 * overrides send IDs 7 to 9 to them and leave other IDs to the superclass, and toString appends
 * the three values.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.LibraryDefinitionType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.impl.BaseLibraryDefinitionTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class LibraryDefinitionTypeImpl extends BaseLibraryDefinitionTypeImpl
		implements LibraryDefinitionType {

	/**
	 * The default is null, so eUnset restores null and eIsSet comes down to a null check; the
	 * other two defaults work the same way.
	 */
	protected static final String MIN_JSF_LEVEL_EDEFAULT = null;

	protected String minJsfLevel = MIN_JSF_LEVEL_EDEFAULT;

	protected static final String PREFIX_EDEFAULT = null;

	protected String prefix = PREFIX_EDEFAULT;

	protected static final String TLD_FILE_EDEFAULT = null;

	protected String tldFile = TLD_FILE_EDEFAULT;

	protected LibraryDefinitionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.LIBRARY_DEFINITION_TYPE;
	}

	public String getMinJsfLevel() {
		return minJsfLevel;
	}

	/**
	 * There is no equality check: while listeners exist, every call sends a notification, even
	 * when the new string equals the old one. The two setters below behave the same.
	 */
	public void setMinJsfLevel(String newMinJsfLevel) {
		String oldMinJsfLevel = minJsfLevel;
		minJsfLevel = newMinJsfLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMinJsfLevel, minJsfLevel));
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String newPrefix) {
		String oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldPrefix, prefix));
	}

	public String getTldFile() {
		return tldFile;
	}

	public void setTldFile(String newTldFile) {
		String oldTldFile = tldFile;
		tldFile = newTldFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTldFile, tldFile));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getMinJsfLevel();
		case 8:
			return getPrefix();
		case 9:
			return getTldFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setMinJsfLevel((String)newValue);
			return;
		case 8:
			setPrefix((String)newValue);
			return;
		case 9:
			setTldFile((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setMinJsfLevel(MIN_JSF_LEVEL_EDEFAULT);
			return;
		case 8:
			setPrefix(PREFIX_EDEFAULT);
			return;
		case 9:
			setTldFile(TLD_FILE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With null defaults each ternary takes its first branch, so an attribute is reported as set
	 * whenever it is non-null, whatever its content.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return MIN_JSF_LEVEL_EDEFAULT == null ? minJsfLevel != null : !MIN_JSF_LEVEL_EDEFAULT.equals(minJsfLevel);
		case 8:
			return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
		case 9:
			return TLD_FILE_EDEFAULT == null ? tldFile != null : !TLD_FILE_EDEFAULT.equals(tldFile);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the superclass text. Otherwise the three values are appended: prefix
	 * "h" with the other two null gives the superclass text followed by " (minJsfLevel: null,
	 * prefix: h, tldFile: null)", because StringBuffer appends a null String as the word null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (minJsfLevel: ");
		result.append(minJsfLevel);
		result.append(", prefix: ");
		result.append(prefix);
		result.append(", tldFile: ");
		result.append(tldFile);
		result.append(')');
		return result.toString();
	}

}
