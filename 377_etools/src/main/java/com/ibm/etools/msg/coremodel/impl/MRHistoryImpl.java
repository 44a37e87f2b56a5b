package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MR History</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getChangeHistory
 * <em>Change History</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getSourceLanguage
 * <em>Source Language</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getSourceFileName
 * <em>Source File Name</em>}</li>
 * <li>
 * {@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getNativeTypeDefinition
 * <em>Native Type Definition</em>}</li>
 * </ul>
 * </p>
 */
public class MRHistoryImpl extends EObjectImpl implements MRHistory {
	/**
	 * The default value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 * @see #getChangeHistory()
	 */
	protected static final String CHANGE_HISTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 * @see #getChangeHistory()
	 */
	protected String changeHistory = CHANGE_HISTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 * @see #getSourceLanguage()
	 */
	protected static final String SOURCE_LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 * @see #getSourceLanguage()
	 */
	protected String sourceLanguage = SOURCE_LANGUAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 * @see #getSourceFileName()
	 */
	protected static final String SOURCE_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 * @see #getSourceFileName()
	 */
	protected String sourceFileName = SOURCE_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 * @see #getNativeTypeDefinition()
	 */
	protected static final String NATIVE_TYPE_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 * @see #getNativeTypeDefinition()
	 */
	protected String nativeTypeDefinition = NATIVE_TYPE_DEFINITION_EDEFAULT;

	/**
	 * Instances are normally created through the package factory rather than directly, so the
	 * constructor is protected.
	 */
	protected MRHistoryImpl() {
		super();
	}

	/**
	 * The metaclass returned here defines feature IDs 0 to 3, which every numeric switch below
	 * must match.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRHistory();
	}

	public String getChangeHistory() {
		return changeHistory;
	}

	/**
	 * Setting a value equal to the current one still fires a SET notification, because the old and
	 * new values are not compared first.
	 */
	public void setChangeHistory(String newChangeHistory) {
		String oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		// The notification is built only when adapters are attached, so an object with no
		// listeners pays nothing beyond the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldChangeHistory, changeHistory));
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String newSourceLanguage) {
		String oldSourceLanguage = sourceLanguage;
		sourceLanguage = newSourceLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSourceLanguage, sourceLanguage));
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	public void setSourceFileName(String newSourceFileName) {
		String oldSourceFileName = sourceFileName;
		sourceFileName = newSourceFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceFileName, sourceFileName));
	}

	public String getNativeTypeDefinition() {
		return nativeTypeDefinition;
	}

	public void setNativeTypeDefinition(String newNativeTypeDefinition) {
		String oldNativeTypeDefinition = nativeTypeDefinition;
		nativeTypeDefinition = newNativeTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNativeTypeDefinition, nativeTypeDefinition));
	}

	/**
	 * Feature IDs: 0 change history, 1 source language, 2 source file name, 3 native type
	 * definition. Any other feature falls through to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getChangeHistory();
			case 1:
				return getSourceLanguage();
			case 2:
				return getSourceFileName();
			case 3:
				return getNativeTypeDefinition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The cast to String throws ClassCastException for a non-string value. A null value is
	 * accepted and clears the attribute.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setChangeHistory((String)newValue);
				return;
			case 1:
				setSourceLanguage((String)newValue);
				return;
			case 2:
				setSourceFileName((String)newValue);
				return;
			case 3:
				setNativeTypeDefinition((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting resets each attribute to its default, which is null for all four, and fires a
	 * notification like an ordinary set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setChangeHistory(CHANGE_HISTORY_EDEFAULT);
				return;
			case 1:
				setSourceLanguage(SOURCE_LANGUAGE_EDEFAULT);
				return;
			case 2:
				setSourceFileName(SOURCE_FILE_NAME_EDEFAULT);
				return;
			case 3:
				setNativeTypeDefinition(NATIVE_TYPE_DEFINITION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default, an attribute counts as set only when it is non-null. An empty string
	 * therefore counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return CHANGE_HISTORY_EDEFAULT == null ? changeHistory != null : !CHANGE_HISTORY_EDEFAULT.equals(changeHistory);
			case 1:
				return SOURCE_LANGUAGE_EDEFAULT == null ? sourceLanguage != null : !SOURCE_LANGUAGE_EDEFAULT.equals(sourceLanguage);
			case 2:
				return SOURCE_FILE_NAME_EDEFAULT == null ? sourceFileName != null : !SOURCE_FILE_NAME_EDEFAULT.equals(sourceFileName);
			case 3:
				return NATIVE_TYPE_DEFINITION_EDEFAULT == null ? nativeTypeDefinition != null : !NATIVE_TYPE_DEFINITION_EDEFAULT.equals(nativeTypeDefinition);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * For an unresolved proxy only the base description is printed, so printing does not depend on
	 * attribute values.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Null attributes appear as the text "null", for example "(changeHistory: null,
		// sourceLanguage: ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (changeHistory: ");
		result.append(changeHistory);
		result.append(", sourceLanguage: ");
		result.append(sourceLanguage);
		result.append(", sourceFileName: ");
		result.append(sourceFileName);
		result.append(", nativeTypeDefinition: ");
		result.append(nativeTypeDefinition);
		result.append(')');
		return result.toString();
	}

}
