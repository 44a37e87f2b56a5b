package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR History</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRHistoryImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRHistoryImpl#getSourceLanguage <em>Source Language</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRHistoryImpl#getSourceFileName <em>Source File Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRHistoryImpl#getNativeTypeDefinition <em>Native Type Definition</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRHistoryImpl extends EObjectImpl implements MRHistory {
	
	public static final String copyright = "Licensed Material - Property of Example " + "5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA " + "ADP Schedule Contract with Example Corp.";
	/**
	 * The default value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChangeHistory()
	 * @generated
	 * @ordered
	 */
	protected static final String CHANGE_HISTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChangeHistory() <em>Change History</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChangeHistory()
	 * @generated
	 * @ordered
	 */
	protected String changeHistory = CHANGE_HISTORY_EDEFAULT;
	/**
	 * This is true if the Change History attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean changeHistoryESet = false;

	/**
	 * The default value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceLanguage()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceLanguage() <em>Source Language</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceLanguage()
	 * @generated
	 * @ordered
	 */
	protected String sourceLanguage = SOURCE_LANGUAGE_EDEFAULT;
	/**
	 * This is true if the Source Language attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean sourceLanguageESet = false;

	/**
	 * The default value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceFileName()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceFileName() <em>Source File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceFileName()
	 * @generated
	 * @ordered
	 */
	protected String sourceFileName = SOURCE_FILE_NAME_EDEFAULT;
	/**
	 * This is true if the Source File Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean sourceFileNameESet = false;

	/**
	 * The default value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNativeTypeDefinition()
	 * @generated
	 * @ordered
	 */
	protected static final String NATIVE_TYPE_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNativeTypeDefinition() <em>Native Type Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNativeTypeDefinition()
	 * @generated
	 * @ordered
	 */
	protected String nativeTypeDefinition = NATIVE_TYPE_DEFINITION_EDEFAULT;
	/**
	 * This is true if the Native Type Definition attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nativeTypeDefinitionESet = false;

	protected MRHistoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRHistory();
	}

	public String getChangeHistory() {
		return changeHistory;
	}

	public void setChangeHistory(String newChangeHistory) {
		String oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		boolean oldChangeHistoryESet = changeHistoryESet;
		changeHistoryESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldChangeHistory, changeHistory, !oldChangeHistoryESet));
	}

	public void unsetChangeHistory() {
		String oldChangeHistory = changeHistory;
		boolean oldChangeHistoryESet = changeHistoryESet;
		changeHistory = CHANGE_HISTORY_EDEFAULT;
		changeHistoryESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldChangeHistory, CHANGE_HISTORY_EDEFAULT, oldChangeHistoryESet));
	}

	public boolean isSetChangeHistory() {
		return changeHistoryESet;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public void setSourceLanguage(String newSourceLanguage) {
		String oldSourceLanguage = sourceLanguage;
		sourceLanguage = newSourceLanguage;
		boolean oldSourceLanguageESet = sourceLanguageESet;
		sourceLanguageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSourceLanguage, sourceLanguage, !oldSourceLanguageESet));
	}

	public void unsetSourceLanguage() {
		String oldSourceLanguage = sourceLanguage;
		boolean oldSourceLanguageESet = sourceLanguageESet;
		sourceLanguage = SOURCE_LANGUAGE_EDEFAULT;
		sourceLanguageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldSourceLanguage, SOURCE_LANGUAGE_EDEFAULT, oldSourceLanguageESet));
	}

	public boolean isSetSourceLanguage() {
		return sourceLanguageESet;
	}

	public String getSourceFileName() {
		return sourceFileName;
	}

	public void setSourceFileName(String newSourceFileName) {
		String oldSourceFileName = sourceFileName;
		sourceFileName = newSourceFileName;
		boolean oldSourceFileNameESet = sourceFileNameESet;
		sourceFileNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSourceFileName, sourceFileName, !oldSourceFileNameESet));
	}

	public void unsetSourceFileName() {
		String oldSourceFileName = sourceFileName;
		boolean oldSourceFileNameESet = sourceFileNameESet;
		sourceFileName = SOURCE_FILE_NAME_EDEFAULT;
		sourceFileNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldSourceFileName, SOURCE_FILE_NAME_EDEFAULT, oldSourceFileNameESet));
	}

	public boolean isSetSourceFileName() {
		return sourceFileNameESet;
	}

	public String getNativeTypeDefinition() {
		return nativeTypeDefinition;
	}

	public void setNativeTypeDefinition(String newNativeTypeDefinition) {
		String oldNativeTypeDefinition = nativeTypeDefinition;
		nativeTypeDefinition = newNativeTypeDefinition;
		boolean oldNativeTypeDefinitionESet = nativeTypeDefinitionESet;
		nativeTypeDefinitionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNativeTypeDefinition, nativeTypeDefinition, !oldNativeTypeDefinitionESet));
	}

	public void unsetNativeTypeDefinition() {
		String oldNativeTypeDefinition = nativeTypeDefinition;
		boolean oldNativeTypeDefinitionESet = nativeTypeDefinitionESet;
		nativeTypeDefinition = NATIVE_TYPE_DEFINITION_EDEFAULT;
		nativeTypeDefinitionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNativeTypeDefinition, NATIVE_TYPE_DEFINITION_EDEFAULT, oldNativeTypeDefinitionESet));
	}

	public boolean isSetNativeTypeDefinition() {
		return nativeTypeDefinitionESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getChangeHistory();
			case 1 :
				return getSourceLanguage();
			case 2 :
				return getSourceFileName();
			case 3 :
				return getNativeTypeDefinition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setChangeHistory((String)newValue);
				return;
			case 1 :
				setSourceLanguage((String)newValue);
				return;
			case 2 :
				setSourceFileName((String)newValue);
				return;
			case 3 :
				setNativeTypeDefinition((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				unsetChangeHistory();
				return;
			case 1 :
				unsetSourceLanguage();
				return;
			case 2 :
				unsetSourceFileName();
				return;
			case 3 :
				unsetNativeTypeDefinition();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isSetChangeHistory();
			case 1 :
				return isSetSourceLanguage();
			case 2 :
				return isSetSourceFileName();
			case 3 :
				return isSetNativeTypeDefinition();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (changeHistory: ");
		if (changeHistoryESet) result.append(changeHistory); else result.append("<unset>");
		result.append(", sourceLanguage: ");
		if (sourceLanguageESet) result.append(sourceLanguage); else result.append("<unset>");
		result.append(", sourceFileName: ");
		if (sourceFileNameESet) result.append(sourceFileName); else result.append("<unset>");
		result.append(", nativeTypeDefinition: ");
		if (nativeTypeDefinitionESet) result.append(nativeTypeDefinition); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRHistoryImpl
