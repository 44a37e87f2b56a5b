package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.UserExtension;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Annotation whose content is kept as plain data, identified by the id of
 * its special comment persister.
 */
public class UserExtensionImpl extends AnnotationImpl implements UserExtension {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";  

	/**
	 * The default value of the '{@link #getData() <em>Data</em>}' attribute.
	 * @see #getData()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getData() <em>Data</em>}' attribute.
	 * @see #getData()
	 * @generated NOT
	 * @ordered
	 */
	protected String data = DATA_EDEFAULT;
	protected DdsLevel ddsLevel = null;
	
	public static final String PRTF_FILE_INFO_ID = "FI"; //$NON-NLS-1$
	public static final String COMPILE_COMMAND_ID = "CP"; //$NON-NLS-1$
	public static final String SAMPLE_REPORT_COMMAND_ID = "CS"; //$NON-NLS-1$
	public static final String DSU_HELP_DEFAULTS_ID = "HP"; //$NON-NLS-1$
	public static final String SAMPLE_DATA_ID = "SD"; //$NON-NLS-1$
	public static final String FILLER_LINE_INFO_ID = "FL"; //$NON-NLS-1$
	public static final String FILLER_SPACING_INFO_ID = "FS"; //$NON-NLS-1$
	public static final String FILLER_CONTINUATION_INFO_ID = "CL"; //$NON-NLS-1$
	public static final String COMMENT_SEPARATOR_ID = "**"; //$NON-NLS-1$
	public static final String END_FILE_COMMENTS_ID = "EC"; //$NON-NLS-1$

	public String USER_EXTENSION_ID = null;  

	/**
	 * Constructor
	 *  
	 */
	protected UserExtensionImpl() {
		super();
	}

	protected UserExtensionImpl(String id) {
		USER_EXTENSION_ID = id;
		type = AnnotationType.USER_EXTENSION_LITERAL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getUserExtension();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getData() {
		initialize();
		return data;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setData(String newData) {
		initialize();
		setDataGen(newData);
		persist();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataGen(String newData) {
		String oldData = data;
		data = newData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				5,
				oldData,
				data));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return basicSetPersister(null, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getType();
			case 1 :
				return getShortForm();
			case 2 :
				return getPersister();
			case 3 :
				return getAnnotationContainer();
			case 4 :
				return getErrorLevel();
			case 5 :
				return getData();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType((AnnotationType) newValue);
				return;
			case 1 :
				setShortForm((String) newValue);
				return;
			case 2 :
				setPersister((AnnotationPersister) newValue);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4 :
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case 5 :
				setData((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType(TYPE_EDEFAULT);
				return;
			case 1 :
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2 :
				setPersister((AnnotationPersister) null);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4 :
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5 :
				setData(DATA_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return type != TYPE_EDEFAULT;
			case 1 :
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2 :
				return persister != null;
			case 3 :
				return getAnnotationContainer() != null;
			case 4 :
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5 :
				return DATA_EDEFAULT == null ? data != null : !DATA_EDEFAULT.equals(data);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (data: "); //$NON-NLS-1$
		result.append(data);
		result.append(')');
		return result.toString();
	}

	public DdsLevel getDdsLevel() {
		String id = null;
		initialize();
		if (ddsLevel != null) return ddsLevel;
		if (getPersister() != null)
			id = ((SpecialComment) getPersister()).getId();
		if (id != null) {
			if (id.equals(PRTF_FILE_INFO_ID) || id.equals(COMPILE_COMMAND_ID) || id.equals(SAMPLE_REPORT_COMMAND_ID) || id.equals(DSU_HELP_DEFAULTS_ID)) {
				return DdsLevel.FILE_LITERAL;
			} else if (id.equals(SAMPLE_DATA_ID) || id.equals(FILLER_SPACING_INFO_ID) || id.equals(FILLER_CONTINUATION_INFO_ID)) {
				return DdsLevel.RECORD_LITERAL;
			} else if (id.equals(FILLER_LINE_INFO_ID)) {
				return DdsLevel.FILERECORD_LITERAL;
			} else if (id.equals(COMMENT_SEPARATOR_ID)) {
				return null;
			}
		}
		return null;
	}

	public boolean generateAtTop() {
		String id = null;
		if (getPersister() != null)
			id = ((SpecialComment) getPersister()).getId();
		if (id != null) {
			if (id.equals(PRTF_FILE_INFO_ID) || id.equals(DSU_HELP_DEFAULTS_ID) || id.equals(END_FILE_COMMENTS_ID)) {
				return true;
			} else if (id.equals(COMPILE_COMMAND_ID) || id.equals(SAMPLE_REPORT_COMMAND_ID) || id.equals(SAMPLE_DATA_ID)) {
				return false;
			}
		}
		return false;
	}

	public void parseShortForm(String newShortForm) {
		if (newShortForm.indexOf("FIL")==0) { //$NON-NLS-1$
			// 4-character prefix designates the DDS level
			newShortForm = newShortForm.substring(4);
			ddsLevel = DdsLevel.FILE_LITERAL;
		} else if (newShortForm.indexOf("REC")==0) { //$NON-NLS-1$
			// 4-character prefix designates the DDS level
			newShortForm = newShortForm.substring(4);
			ddsLevel = DdsLevel.RECORD_LITERAL;
		} else if (newShortForm.indexOf("FLD")==0) { //$NON-NLS-1$
			// 4-character prefix designates the DDS level
			newShortForm = newShortForm.substring(4);
			ddsLevel = DdsLevel.FIELD_LITERAL;
		} 
		setData(newShortForm);
	}

	/**
	 * The short form is the data itself.
	 */
	@Override
	public String getShortForm() {
		return getData();
	}
} //UserExtensionImpl
