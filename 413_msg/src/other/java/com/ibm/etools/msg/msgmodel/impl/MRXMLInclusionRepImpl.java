package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * XML representation of an inclusion: the XML name, rendering kind, id and
 * value attribute names, format and encoding.
 */
public class MRXMLInclusionRepImpl extends MRInclusionRepImpl implements MRXMLInclusionRep {
	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getXmlName()
	 * @generated
	 * @ordered
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * This is true if the Xml Name attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean xmlNameESet = false;

	/**
	 * The default value of the '{@link #getRender() <em>Render</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRender()
	 * @generated
	 * @ordered
	 */
	protected static final MRRenderKind RENDER_EDEFAULT = MRRenderKind.XML_ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getRender() <em>Render</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRender()
	 * @generated
	 * @ordered
	 */
	protected MRRenderKind render = RENDER_EDEFAULT;

	/**
	 * This is true if the Render attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean renderESet = false;

	/**
	 * The default value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIdAttrName()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_ATTR_NAME_EDEFAULT = "id"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIdAttrName()
	 * @generated
	 * @ordered
	 */
	protected String idAttrName = ID_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIdAttrValue()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_ATTR_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIdAttrValue()
	 * @generated
	 * @ordered
	 */
	protected String idAttrValue = ID_ATTR_VALUE_EDEFAULT;

	/**
	 * This is true if the Id Attr Value attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean idAttrValueESet = false;

	/**
	 * The default value of the '{@link #getValueAttrName() <em>Value Attr Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getValueAttrName()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_ATTR_NAME_EDEFAULT = "val"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getValueAttrName() <em>Value Attr Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getValueAttrName()
	 * @generated
	 * @ordered
	 */
	protected String valueAttrName = VALUE_ATTR_NAME_EDEFAULT;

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
	 * This is true if the Format attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean formatESet = false;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected static final MREncodingKind ENCODING_EDEFAULT = MREncodingKind.CDATA_HEX_LITERAL;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getEncoding()
	 * @generated
	 * @ordered
	 */
	protected MREncodingKind encoding = ENCODING_EDEFAULT;

	/**
	 * This is true if the Encoding attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean encodingESet = false;

	/**
	 * The default value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIdAttrNameNSURI()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIdAttrNameNSURI()
	 * @generated
	 * @ordered
	 */
	protected String idAttrNameNSURI = ID_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueAttrNameNSURI() <em>Value Attr Name NSURI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValueAttrNameNSURI()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueAttrNameNSURI() <em>Value Attr Name NSURI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getValueAttrNameNSURI()
	 * @generated
	 * @ordered
	 */
	protected String valueAttrNameNSURI = VALUE_ATTR_NAME_NSURI_EDEFAULT;

	protected MRXMLInclusionRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRXML_INCLUSION_REP;
	}

	public String getXmlName() {
		return this.xmlName;
	}

	public void setXmlName(String newXmlName) {
		String oldXmlName = this.xmlName;
		this.xmlName = newXmlName;
		boolean oldXmlNameESet = this.xmlNameESet;
		this.xmlNameESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldXmlName, this.xmlName,
					!oldXmlNameESet));
		}
	}

	public void unsetXmlName() {
		String oldXmlName = this.xmlName;
		boolean oldXmlNameESet = this.xmlNameESet;
		this.xmlName = XML_NAME_EDEFAULT;
		this.xmlNameESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldXmlName, XML_NAME_EDEFAULT,
					oldXmlNameESet));
		}
	}

	public boolean isSetXmlName() {
		return this.xmlNameESet;
	}

	public MRRenderKind getRender() {
		return this.render;
	}

	public void setRender(MRRenderKind newRender) {
		MRRenderKind oldRender = this.render;
		this.render = newRender == null ? RENDER_EDEFAULT : newRender;
		boolean oldRenderESet = this.renderESet;
		this.renderESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRender, this.render,
					!oldRenderESet));
		}
	}

	public void unsetRender() {
		MRRenderKind oldRender = this.render;
		boolean oldRenderESet = this.renderESet;
		this.render = RENDER_EDEFAULT;
		this.renderESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldRender, RENDER_EDEFAULT,
					oldRenderESet));
		}
	}

	public boolean isSetRender() {
		return this.renderESet;
	}

	public String getIdAttrName() {
		return this.idAttrName;
	}

	public void setIdAttrName(String newIdAttrName) {
		String oldIdAttrName = this.idAttrName;
		this.idAttrName = newIdAttrName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIdAttrName, this.idAttrName));
		}
	}

	public String getIdAttrValue() {
		return this.idAttrValue;
	}

	public void setIdAttrValue(String newIdAttrValue) {
		String oldIdAttrValue = this.idAttrValue;
		this.idAttrValue = newIdAttrValue;
		boolean oldIdAttrValueESet = this.idAttrValueESet;
		this.idAttrValueESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIdAttrValue, this.idAttrValue,
					!oldIdAttrValueESet));
		}
	}

	public void unsetIdAttrValue() {
		String oldIdAttrValue = this.idAttrValue;
		boolean oldIdAttrValueESet = this.idAttrValueESet;
		this.idAttrValue = ID_ATTR_VALUE_EDEFAULT;
		this.idAttrValueESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldIdAttrValue,
					ID_ATTR_VALUE_EDEFAULT, oldIdAttrValueESet));
		}
	}

	public boolean isSetIdAttrValue() {
		return this.idAttrValueESet;
	}

	public String getValueAttrName() {
		return this.valueAttrName;
	}

	public void setValueAttrName(String newValueAttrName) {
		String oldValueAttrName = this.valueAttrName;
		this.valueAttrName = newValueAttrName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldValueAttrName,
					this.valueAttrName));
		}
	}

	public String getFormat() {
		return this.format;
	}

	public void setFormat(String newFormat) {
		String oldFormat = this.format;
		this.format = newFormat;
		boolean oldFormatESet = this.formatESet;
		this.formatESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldFormat, this.format, !oldFormatESet));
		}
	}

	public void unsetFormat() {
		String oldFormat = this.format;
		boolean oldFormatESet = this.formatESet;
		this.format = FORMAT_EDEFAULT;
		this.formatESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldFormat, FORMAT_EDEFAULT,
					oldFormatESet));
		}
	}

	public boolean isSetFormat() {
		return this.formatESet;
	}

	public MREncodingKind getEncoding() {
		return this.encoding;
	}

	public void setEncoding(MREncodingKind newEncoding) {
		MREncodingKind oldEncoding = this.encoding;
		this.encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		boolean oldEncodingESet = this.encodingESet;
		this.encodingESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldEncoding, this.encoding,
					!oldEncodingESet));
		}
	}

	public void unsetEncoding() {
		MREncodingKind oldEncoding = this.encoding;
		boolean oldEncodingESet = this.encodingESet;
		this.encoding = ENCODING_EDEFAULT;
		this.encodingESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldEncoding, ENCODING_EDEFAULT,
					oldEncodingESet));
		}
	}

	public boolean isSetEncoding() {
		return this.encodingESet;
	}

	public String getIdAttrNameNSURI() {
		return this.idAttrNameNSURI;
	}

	public void setIdAttrNameNSURI(String newIdAttrNameNSURI) {
		String oldIdAttrNameNSURI = this.idAttrNameNSURI;
		this.idAttrNameNSURI = newIdAttrNameNSURI;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIdAttrNameNSURI,
					this.idAttrNameNSURI));
		}
	}

	public String getValueAttrNameNSURI() {
		return this.valueAttrNameNSURI;
	}

	public void setValueAttrNameNSURI(String newValueAttrNameNSURI) {
		String oldValueAttrNameNSURI = this.valueAttrNameNSURI;
		this.valueAttrNameNSURI = newValueAttrNameNSURI;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldValueAttrNameNSURI,
					this.valueAttrNameNSURI));
		}
	}

	// Feature IDs: 12 xmlName, 13 render, 14 idAttrName, 15 idAttrValue,
	// 16 valueAttrName, 17 format, 18 encoding, 19 idAttrNameNSURI, 20 valueAttrNameNSURI
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 12:
			return getXmlName();
		case 13:
			return getRender();
		case 14:
			return getIdAttrName();
		case 15:
			return getIdAttrValue();
		case 16:
			return getValueAttrName();
		case 17:
			return getFormat();
		case 18:
			return getEncoding();
		case 19:
			return getIdAttrNameNSURI();
		case 20:
			return getValueAttrNameNSURI();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 12:
			setXmlName((String) newValue);
			return;
		case 13:
			setRender((MRRenderKind) newValue);
			return;
		case 14:
			setIdAttrName((String) newValue);
			return;
		case 15:
			setIdAttrValue((String) newValue);
			return;
		case 16:
			setValueAttrName((String) newValue);
			return;
		case 17:
			setFormat((String) newValue);
			return;
		case 18:
			setEncoding((MREncodingKind) newValue);
			return;
		case 19:
			setIdAttrNameNSURI((String) newValue);
			return;
		case 20:
			setValueAttrNameNSURI((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 12:
			unsetXmlName();
			return;
		case 13:
			unsetRender();
			return;
		case 14:
			setIdAttrName(ID_ATTR_NAME_EDEFAULT);
			return;
		case 15:
			unsetIdAttrValue();
			return;
		case 16:
			setValueAttrName(VALUE_ATTR_NAME_EDEFAULT);
			return;
		case 17:
			unsetFormat();
			return;
		case 18:
			unsetEncoding();
			return;
		case 19:
			setIdAttrNameNSURI(ID_ATTR_NAME_NSURI_EDEFAULT);
			return;
		case 20:
			setValueAttrNameNSURI(VALUE_ATTR_NAME_NSURI_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 12:
			return isSetXmlName();
		case 13:
			return isSetRender();
		case 14:
			return ID_ATTR_NAME_EDEFAULT == null ? this.idAttrName != null : !ID_ATTR_NAME_EDEFAULT.equals(this.idAttrName);
		case 15:
			return isSetIdAttrValue();
		case 16:
			return VALUE_ATTR_NAME_EDEFAULT == null ? this.valueAttrName != null : !VALUE_ATTR_NAME_EDEFAULT.equals(this.valueAttrName);
		case 17:
			return isSetFormat();
		case 18:
			return isSetEncoding();
		case 19:
			return ID_ATTR_NAME_NSURI_EDEFAULT == null ? this.idAttrNameNSURI != null : !ID_ATTR_NAME_NSURI_EDEFAULT.equals(this.idAttrNameNSURI);
		case 20:
			return VALUE_ATTR_NAME_NSURI_EDEFAULT == null ? this.valueAttrNameNSURI != null : !VALUE_ATTR_NAME_NSURI_EDEFAULT
					.equals(this.valueAttrNameNSURI);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlName: "); //$NON-NLS-1$
		if (this.xmlNameESet) {
			result.append(this.xmlName);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", render: "); //$NON-NLS-1$
		if (this.renderESet) {
			result.append(this.render);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", idAttrName: "); //$NON-NLS-1$
		result.append(this.idAttrName);
		result.append(", idAttrValue: "); //$NON-NLS-1$
		if (this.idAttrValueESet) {
			result.append(this.idAttrValue);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", valueAttrName: "); //$NON-NLS-1$
		result.append(this.valueAttrName);
		result.append(", format: "); //$NON-NLS-1$
		if (this.formatESet) {
			result.append(this.format);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", encoding: "); //$NON-NLS-1$
		if (this.encodingESet) {
			result.append(this.encoding);
		} else {
			result.append("<unset>"); //$NON-NLS-1$
		}
		result.append(", idAttrNameNSURI: "); //$NON-NLS-1$
		result.append(this.idAttrNameNSURI);
		result.append(", valueAttrNameNSURI: "); //$NON-NLS-1$
		result.append(this.valueAttrNameNSURI);
		result.append(')');
		return result.toString();
	}

} // end of class MRXMLInclusionRepImpl
