package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MR History</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getChangeHistory <em>Change History</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getSourceLanguage <em>Source Language</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getSourceFileName <em>Source File Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRHistoryImpl#getNativeTypeDefinition <em>Native Type Definition</em>}
 * </li>
 * </ul>
 * </p>
 */
public class MRHistoryImpl extends EObjectImpl implements MRHistory {
	/**
	 * The default value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 *
	 * @see #getChangeHistory()
	 */
	protected static final String CHANGE_HISTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 *
	 * @see #getChangeHistory()
	 */
	protected String changeHistory = CHANGE_HISTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 *
	 * @see #getSourceLanguage()
	 */
	protected static final String SOURCE_LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 *
	 * @see #getSourceLanguage()
	 */
	protected String sourceLanguage = SOURCE_LANGUAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 *
	 * @see #getSourceFileName()
	 */
	protected static final String SOURCE_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 *
	 * @see #getSourceFileName()
	 */
	protected String sourceFileName = SOURCE_FILE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 *
	 * @see #getNativeTypeDefinition()
	 */
	protected static final String NATIVE_TYPE_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 *
	 * @see #getNativeTypeDefinition()
	 */
	protected String nativeTypeDefinition = NATIVE_TYPE_DEFINITION_EDEFAULT;

	/**
	 * Protected so instances are made through the model's factory rather than directly.
	 */
	protected MRHistoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.Literals.MR_HISTORY;
	}

	public String getChangeHistory() {
		return changeHistory;
	}

	/**
	 * The old value is captured before assignment so the SET notification carries both; listeners
	 * are notified only when eNotificationRequired() reports an adapter or delivery is enabled.
	 */
	public void setChangeHistory(String newChangeHistory) {
		String oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldChangeHistory, changeHistory));
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String newSourceLanguage) {
		String oldSourceLanguage = sourceLanguage;
		sourceLanguage = newSourceLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldSourceLanguage, sourceLanguage));
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	public void setSourceFileName(String newSourceFileName) {
		String oldSourceFileName = sourceFileName;
		sourceFileName = newSourceFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldSourceFileName, sourceFileName));
	}

	public String getNativeTypeDefinition() {
		return nativeTypeDefinition;
	}

	public void setNativeTypeDefinition(String newNativeTypeDefinition) {
		String oldNativeTypeDefinition = nativeTypeDefinition;
		nativeTypeDefinition = newNativeTypeDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldNativeTypeDefinition,
					nativeTypeDefinition));
	}

	/**
	 * Feature IDs 0 to 3 must match the order in MSGCoreModelPackage for MR_HISTORY; any other ID
	 * is passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getChangeHistory();
		case 1:
			return getSourceLanguage();
		case 2:
			return getSourceFileName();
		case 3:
			return getNativeTypeDefinition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to String, so a non-String argument fails with ClassCastException; null
	 * is accepted and stored as is.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setChangeHistory((String) newValue);
			return;
		case 1:
			setSourceLanguage((String) newValue);
			return;
		case 2:
			setSourceFileName((String) newValue);
			return;
		case 3:
			setNativeTypeDefinition((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter, so listeners still see a SET
	 * notification rather than an UNSET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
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
		super.eUnset(featureID);
	}

	/**
	 * All four defaults are null, so a feature counts as set whenever its field is non-null,
	 * including an empty string.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return CHANGE_HISTORY_EDEFAULT == null ? changeHistory != null : !CHANGE_HISTORY_EDEFAULT.equals(changeHistory);
		case 1:
			return SOURCE_LANGUAGE_EDEFAULT == null ? sourceLanguage != null : !SOURCE_LANGUAGE_EDEFAULT.equals(sourceLanguage);
		case 2:
			return SOURCE_FILE_NAME_EDEFAULT == null ? sourceFileName != null : !SOURCE_FILE_NAME_EDEFAULT.equals(sourceFileName);
		case 3:
			return NATIVE_TYPE_DEFINITION_EDEFAULT == null ? nativeTypeDefinition != null : !NATIVE_TYPE_DEFINITION_EDEFAULT.equals(nativeTypeDefinition);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only its base form, since its attribute fields are not loaded.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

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

} //MRHistoryImpl
