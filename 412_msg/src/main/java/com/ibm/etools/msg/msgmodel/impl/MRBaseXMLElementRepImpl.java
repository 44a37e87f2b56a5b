package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRBaseRepImpl;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Base XML Element Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseXMLElementRepImpl#getXmlName <em>Xml Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseXMLElementRepImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseXMLElementRepImpl#getEncoding <em>Encoding</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRBaseXMLElementRepImpl extends MRBaseRepImpl implements MRBaseXMLElementRep {
	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * This is true if the Xml Name attribute has been set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean xmlNameESet = false;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFormat()
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean formatESet = false;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected static final MREncodingKind ENCODING_EDEFAULT = MREncodingKind.CDATA_HEX_LITERAL;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected MREncodingKind encoding = ENCODING_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRBaseXMLElementRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRBaseXMLElementRep();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXmlName() {
		return xmlName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXmlName(String newXmlName) {
		String oldXmlName = xmlName;
		xmlName = newXmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldXmlName, xmlName, !oldXmlNameESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetXmlName() {
		String oldXmlName = xmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlName = XML_NAME_EDEFAULT;
		xmlNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldXmlName, XML_NAME_EDEFAULT, oldXmlNameESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetXmlName() {
		return xmlNameESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldFormat, format, !oldFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetFormat() {
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetFormat() {
		return formatESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MREncodingKind getEncoding() {
		return encoding;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEncoding(MREncodingKind newEncoding) {
		MREncodingKind oldEncoding = encoding;
		encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldEncoding, encoding));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getChangeHistory();
			case 7:
				return getLogicalModelExtension();
			case 8:
				return getSchemaRules();
			case 9:
				return getMRBaseModelElementAuxiliaryInfo();
			case 10:
				return getMessageSetDefaultRep();
			case 11:
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
			case 12:
				return getXmlName();
			case 13:
				return getFormat();
			case 14:
				return getEncoding();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setChangeHistory((MRHistory)newValue);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 8:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 10:
				setMessageSetDefaultRep((String)newValue);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)newValue);
				return;
			case 12:
				setXmlName((String)newValue);
				return;
			case 13:
				setFormat((String)newValue);
				return;
			case 14:
				setEncoding((MREncodingKind)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setChangeHistory((MRHistory)null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 10:
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
			case 12:
				unsetXmlName();
				return;
			case 13:
				unsetFormat();
				return;
			case 14:
				setEncoding(ENCODING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
			case 6:
				return changeHistory != null;
			case 7:
				return logicalModelExtension != null;
			case 8:
				return schemaRules != null && !schemaRules.isEmpty();
			case 9:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10:
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11:
				return basicGetMessageSetDefaults() != null;
			case 12:
				return isSetXmlName();
			case 13:
				return isSetFormat();
			case 14:
				return encoding != ENCODING_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlName: "); //$NON-NLS-1$
		if (xmlNameESet)
			result.append(xmlName);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", format: "); //$NON-NLS-1$
		if (formatESet)
			result.append(format);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", encoding: "); //$NON-NLS-1$
		result.append(encoding);
		result.append(')');
		return result.toString();
	}

} //MRBaseXMLElementRepImpl
