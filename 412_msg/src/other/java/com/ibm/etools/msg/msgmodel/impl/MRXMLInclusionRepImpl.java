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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MRXML
 * Inclusion Rep</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getXmlName
 * <em>Xml Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getRender
 * <em>Render</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrName
 * <em>Id Attr Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrValue
 * <em>Id Attr Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getValueAttrName
 * <em>Value Attr Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getFormat
 * <em>Format</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getEncoding
 * <em>Encoding</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrNameNSURI
 * <em>Id Attr Name NSURI</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getValueAttrNameNSURI
 * <em>Value Attr Name NSURI</em>}</li>
 * </ul>
 * </p>
 */
public class MRXMLInclusionRepImpl extends MRInclusionRepImpl implements
		MRXMLInclusionRep {
	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}'
	 * attribute.
	 * 
	 * @see #getXmlName()
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}'
	 * attribute.
	 * 
	 * @see #getXmlName()
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * This is true if the Xml Name attribute has been set.
	 */
	protected boolean xmlNameESet;

	/**
	 * The default value of the '{@link #getRender() <em>Render</em>}'
	 * attribute.
	 * 
	 * @see #getRender()
	 */
	protected static final MRRenderKind RENDER_EDEFAULT = MRRenderKind.XML_ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getRender() <em>Render</em>}' attribute.
	 * 
	 * @see #getRender()
	 */
	protected MRRenderKind render = RENDER_EDEFAULT;

	/**
	 * This is true if the Render attribute has been set.
	 */
	protected boolean renderESet;

	/**
	 * The default value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrName()
	 */
	protected static final String ID_ATTR_NAME_EDEFAULT = "id";

	/**
	 * The cached value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrName()
	 */
	protected String idAttrName = ID_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}
	 * ' attribute.
	 * 
	 * @see #getIdAttrValue()
	 */
	protected static final String ID_ATTR_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}
	 * ' attribute.
	 * 
	 * @see #getIdAttrValue()
	 */
	protected String idAttrValue = ID_ATTR_VALUE_EDEFAULT;

	/**
	 * This is true if the Id Attr Value attribute has been set.
	 */
	protected boolean idAttrValueESet;

	/**
	 * The default value of the '{@link #getValueAttrName()
	 * <em>Value Attr Name</em>}' attribute.
	 * 
	 * @see #getValueAttrName()
	 */
	protected static final String VALUE_ATTR_NAME_EDEFAULT = "val";

	/**
	 * The cached value of the '{@link #getValueAttrName()
	 * <em>Value Attr Name</em>}' attribute.
	 * 
	 * @see #getValueAttrName()
	 */
	protected String valueAttrName = VALUE_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}'
	 * attribute.
	 * 
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * 
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 */
	protected boolean formatESet;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}'
	 * attribute.
	 * 
	 * @see #getEncoding()
	 */
	protected static final MREncodingKind ENCODING_EDEFAULT = MREncodingKind.CDATA_HEX_LITERAL;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}'
	 * attribute.
	 * 
	 * @see #getEncoding()
	 */
	protected MREncodingKind encoding = ENCODING_EDEFAULT;

	/**
	 * This is true if the Encoding attribute has been set.
	 */
	protected boolean encodingESet;

	/**
	 * The default value of the '{@link #getIdAttrNameNSURI()
	 * <em>Id Attr Name NSURI</em>}' attribute.
	 * 
	 * @see #getIdAttrNameNSURI()
	 */
	protected static final String ID_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrNameNSURI()
	 * <em>Id Attr Name NSURI</em>}' attribute.
	 * 
	 * @see #getIdAttrNameNSURI()
	 */
	protected String idAttrNameNSURI = ID_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueAttrNameNSURI()
	 * <em>Value Attr Name NSURI</em>}' attribute.
	 * 
	 * @see #getValueAttrNameNSURI()
	 */
	protected static final String VALUE_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueAttrNameNSURI()
	 * <em>Value Attr Name NSURI</em>}' attribute.
	 * 
	 * @see #getValueAttrNameNSURI()
	 */
	protected String valueAttrNameNSURI = VALUE_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * Protected, so instances come from outside the class, for example through a model factory,
	 * rather than through direct construction.
	 */
	protected MRXMLInclusionRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs 12 to 20 used in the reflective switches and notifications must match
		// this class's attribute order in the package metadata.
		return MSGModelPackage.Literals.MRXML_INCLUSION_REP;
	}

	public String getXmlName() {
		return xmlName;
	}

	/**
	 * Null is stored as given. Because the set flag becomes true, setXmlName(null) leaves
	 * isSetXmlName true even though the value equals the default.
	 */
	public void setXmlName(String newXmlName) {
		String oldXmlName = xmlName;
		xmlName = newXmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlNameESet = true;
		// The last argument tells listeners whether the feature was unset before this call. A
		// second set therefore reports false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldXmlName,
					xmlName, !oldXmlNameESet));
	}

	/**
	 * The old value and old flag are read before either field is reset, so the notification
	 * carries the state that existed before the unset.
	 */
	public void unsetXmlName() {
		String oldXmlName = xmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlName = XML_NAME_EDEFAULT;
		xmlNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					12, oldXmlName,
					XML_NAME_EDEFAULT, oldXmlNameESet));
	}

	public boolean isSetXmlName() {
		return xmlNameESet;
	}

	public MRRenderKind getRender() {
		return render;
	}

	/**
	 * A null argument is stored as XML_ELEMENT_LITERAL, so render is never null. The set flag
	 * still becomes true, which leaves this different from unsetRender: isSetRender returns true
	 * after setRender(null).
	 */
	public void setRender(MRRenderKind newRender) {
		MRRenderKind oldRender = render;
		render = newRender == null ? RENDER_EDEFAULT : newRender;
		boolean oldRenderESet = renderESet;
		renderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldRender,
					render, !oldRenderESet));
	}

	public void unsetRender() {
		MRRenderKind oldRender = render;
		boolean oldRenderESet = renderESet;
		render = RENDER_EDEFAULT;
		renderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					13, oldRender,
					RENDER_EDEFAULT, oldRenderESet));
	}

	public boolean isSetRender() {
		return renderESet;
	}

	public String getIdAttrName() {
		return idAttrName;
	}

	/**
	 * There is no set flag here, so the notification uses the four-argument form and carries no
	 * "was unset" information.
	 */
	public void setIdAttrName(String newIdAttrName) {
		String oldIdAttrName = idAttrName;
		idAttrName = newIdAttrName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14,
					oldIdAttrName, idAttrName));
	}

	public String getIdAttrValue() {
		return idAttrValue;
	}

	public void setIdAttrValue(String newIdAttrValue) {
		String oldIdAttrValue = idAttrValue;
		idAttrValue = newIdAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15,
					oldIdAttrValue, idAttrValue, !oldIdAttrValueESet));
	}

	public void unsetIdAttrValue() {
		String oldIdAttrValue = idAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValue = ID_ATTR_VALUE_EDEFAULT;
		idAttrValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					15,
					oldIdAttrValue, ID_ATTR_VALUE_EDEFAULT, oldIdAttrValueESet));
	}

	public boolean isSetIdAttrValue() {
		return idAttrValueESet;
	}

	public String getValueAttrName() {
		return valueAttrName;
	}

	public void setValueAttrName(String newValueAttrName) {
		String oldValueAttrName = valueAttrName;
		valueAttrName = newValueAttrName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16,
					oldValueAttrName, valueAttrName));
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldFormat,
					format, !oldFormatESet));
	}

	public void unsetFormat() {
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					17, oldFormat,
					FORMAT_EDEFAULT, oldFormatESet));
	}

	public boolean isSetFormat() {
		return formatESet;
	}

	public MREncodingKind getEncoding() {
		return encoding;
	}

	/**
	 * A null argument is stored as CDATA_HEX_LITERAL, so encoding is never null. The set flag
	 * still becomes true, unlike unsetEncoding.
	 */
	public void setEncoding(MREncodingKind newEncoding) {
		MREncodingKind oldEncoding = encoding;
		encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		boolean oldEncodingESet = encodingESet;
		encodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldEncoding,
					encoding, !oldEncodingESet));
	}

	public void unsetEncoding() {
		MREncodingKind oldEncoding = encoding;
		boolean oldEncodingESet = encodingESet;
		encoding = ENCODING_EDEFAULT;
		encodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					18,
					oldEncoding, ENCODING_EDEFAULT, oldEncodingESet));
	}

	public boolean isSetEncoding() {
		return encodingESet;
	}

	public String getIdAttrNameNSURI() {
		return idAttrNameNSURI;
	}

	public void setIdAttrNameNSURI(String newIdAttrNameNSURI) {
		String oldIdAttrNameNSURI = idAttrNameNSURI;
		idAttrNameNSURI = newIdAttrNameNSURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					19,
					oldIdAttrNameNSURI, idAttrNameNSURI));
	}

	public String getValueAttrNameNSURI() {
		return valueAttrNameNSURI;
	}

	public void setValueAttrNameNSURI(String newValueAttrNameNSURI) {
		String oldValueAttrNameNSURI = valueAttrNameNSURI;
		valueAttrNameNSURI = newValueAttrNameNSURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					20,
					oldValueAttrNameNSURI, valueAttrNameNSURI));
	}

	// Feature IDs 12 to 20 are the attributes declared by this class.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case delegates to the public getter, so a subclass that overrides a getter changes
		// what reflective access returns. IDs outside 12 to 20 fall through to the superclass.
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
		// The casts throw ClassCastException if newValue has the wrong type. For the two enum
		// features a null newValue becomes the default value, but the set flag is still marked.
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

	/**
	 * Four attributes have no set flag: idAttrName, valueAttrName, idAttrNameNSURI and
	 * valueAttrNameNSURI. Unsetting one of them is a plain set back to its default, so listeners
	 * receive a SET notification, not an UNSET one.
	 */
	@Override
	public void eUnset(int featureID) {
		// Only the five flagged features send an UNSET notification. The others route through
		// their setters.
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
		// Features with a set flag report that flag, so an explicit set to the default value still
		// counts as set. The four unflagged features count as set only while their value differs
		// from the default. Setting idAttrName to "id" therefore makes eIsSet return false.
		switch (featureID) {
		case 12:
			return isSetXmlName();
		case 13:
			return isSetRender();
		case 14:
			// A null idAttrName counts as set, because "id".equals(null) is false.
			return ID_ATTR_NAME_EDEFAULT == null ? idAttrName != null
					: !ID_ATTR_NAME_EDEFAULT.equals(idAttrName);
		case 15:
			return isSetIdAttrValue();
		case 16:
			return VALUE_ATTR_NAME_EDEFAULT == null ? valueAttrName != null
					: !VALUE_ATTR_NAME_EDEFAULT.equals(valueAttrName);
		case 17:
			return isSetFormat();
		case 18:
			return isSetEncoding();
		case 19:
			return ID_ATTR_NAME_NSURI_EDEFAULT == null ? idAttrNameNSURI != null
					: !ID_ATTR_NAME_NSURI_EDEFAULT.equals(idAttrNameNSURI);
		case 20:
			return VALUE_ATTR_NAME_NSURI_EDEFAULT == null ? valueAttrNameNSURI != null
					: !VALUE_ATTR_NAME_NSURI_EDEFAULT
							.equals(valueAttrNameNSURI);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the inherited text, without reading any of the attribute fields.
		if (eIsProxy())
			return super.toString();

		// Flagged attributes print "<unset>" while their flag is false, whatever value the field
		// holds. Unflagged attributes always print their current value, which may be "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlName: ");
		if (xmlNameESet)
			result.append(xmlName);
		else
			result.append("<unset>");
		result.append(", render: ");
		if (renderESet)
			result.append(render);
		else
			result.append("<unset>");
		result.append(", idAttrName: ");
		result.append(idAttrName);
		result.append(", idAttrValue: ");
		if (idAttrValueESet)
			result.append(idAttrValue);
		else
			result.append("<unset>");
		result.append(", valueAttrName: ");
		result.append(valueAttrName);
		result.append(", format: ");
		if (formatESet)
			result.append(format);
		else
			result.append("<unset>");
		result.append(", encoding: ");
		if (encodingESet)
			result.append(encoding);
		else
			result.append("<unset>");
		result.append(", idAttrNameNSURI: ");
		result.append(idAttrNameNSURI);
		result.append(", valueAttrNameNSURI: ");
		result.append(valueAttrNameNSURI);
		result.append(')');
		return result.toString();
	}

} // MRXMLInclusionRepImpl
