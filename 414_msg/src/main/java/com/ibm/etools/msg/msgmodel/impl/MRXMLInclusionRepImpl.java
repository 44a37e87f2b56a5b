/*
 * Holds the XML rendering settings of an inclusion on top of the inherited inclusion features:
 * element name, render kind, id and value attribute names with their namespace URIs, id value,
 * format and encoding. Each of the nine attributes has a getter and setter that fire an EMF
 * notification with its feature ID (12 to 20) when listeners need one. Five of them (xmlName,
 * render, idAttrValue, format, encoding) also keep an ESet flag, so "never set" can be told apart
 * from "set to the default". The reflective eGet, eSet, eUnset and eIsSet switch on the derived
 * feature ID and send IDs 0 to 11 to inherited accessors, 12 to 20 to the accessors here, and any
 * other ID to the dynamic fallbacks. eInverseAdd and eInverseRemove keep the container link and
 * contained references in step, and toString lists every attribute.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MREncodingKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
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
 * An implementation of the model object '<em><b>MRXML Inclusion Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getXmlName <em>Xml Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getRender <em>Render</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrName <em>Id Attr Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrValue <em>Id Attr Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getValueAttrName <em>Value Attr Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getIdAttrNameNSURI <em>Id Attr Name NSURI</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLInclusionRepImpl#getValueAttrNameNSURI <em>Value Attr Name NSURI</em>}</li>
 * </ul>
 */
public class MRXMLInclusionRepImpl extends MRInclusionRepImpl implements MRXMLInclusionRep {
	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * @see #getXmlName()
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * @see #getXmlName()
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * This is true if the Xml Name attribute has been set.
	 */
	protected boolean xmlNameESet = false;

	/**
	 * The default value of the '{@link #getRender() <em>Render</em>}' attribute.
	 * @see #getRender()
	 */
	protected static final MRRenderKind RENDER_EDEFAULT = MRRenderKind.XML_ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getRender() <em>Render</em>}' attribute.
	 * @see #getRender()
	 */
	protected MRRenderKind render = RENDER_EDEFAULT;

	/**
	 * This is true if the Render attribute has been set.
	 */
	protected boolean renderESet = false;

	/**
	 * The default value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
	 * @see #getIdAttrName()
	 */
	protected static final String ID_ATTR_NAME_EDEFAULT = "id";

	/**
	 * The cached value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
	 * @see #getIdAttrName()
	 */
	protected String idAttrName = ID_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
	 * @see #getIdAttrValue()
	 */
	protected static final String ID_ATTR_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}' attribute.
	 * @see #getIdAttrValue()
	 */
	protected String idAttrValue = ID_ATTR_VALUE_EDEFAULT;

	/**
	 * This is true if the Id Attr Value attribute has been set.
	 */
	protected boolean idAttrValueESet = false;

	/**
	 * The default value of the '{@link #getValueAttrName() <em>Value Attr Name</em>}' attribute.
	 * @see #getValueAttrName()
	 */
	protected static final String VALUE_ATTR_NAME_EDEFAULT = "val";

	/**
	 * The cached value of the '{@link #getValueAttrName() <em>Value Attr Name</em>}' attribute.
	 * @see #getValueAttrName()
	 */
	protected String valueAttrName = VALUE_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * This is true if the Format attribute has been set.
	 */
	protected boolean formatESet = false;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected static final MREncodingKind ENCODING_EDEFAULT = MREncodingKind.CDATA_HEX_LITERAL;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected MREncodingKind encoding = ENCODING_EDEFAULT;

	/**
	 * This is true if the Encoding attribute has been set.
	 */
	protected boolean encodingESet = false;

	/**
	 * The default value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
	 * @see #getIdAttrNameNSURI()
	 */
	protected static final String ID_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}' attribute.
	 * @see #getIdAttrNameNSURI()
	 */
	protected String idAttrNameNSURI = ID_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueAttrNameNSURI() <em>Value Attr Name NSURI</em>}' attribute.
	 * @see #getValueAttrNameNSURI()
	 */
	protected static final String VALUE_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueAttrNameNSURI() <em>Value Attr Name NSURI</em>}' attribute.
	 * @see #getValueAttrNameNSURI()
	 */
	protected String valueAttrNameNSURI = VALUE_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * Protected, so it is reached only from this package or a subclass; it runs the inherited
	 * constructor, leaving each field at its default and each ESet flag false.
	 */
	protected MRXMLInclusionRepImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton, and the derived feature IDs used in the
	 * switches below are numbered against that metaclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRXMLInclusionRep();
	}

	/**
	 * Returns the stored name, which stays null until a value is set, and also after unsetXmlName.
	 */
	public String getXmlName() {
		return xmlName;
	}

	/**
	 * Accepts null and still marks the attribute as set, so setXmlName(null) leaves isSetXmlName
	 * true, while unsetXmlName is the only way to clear the flag.
	 */
	public void setXmlName(String newXmlName) {
		String oldXmlName = xmlName;
		xmlName = newXmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlNameESet = true;
		// The last notification argument is true when the flag was false before this call; e.g. a
		// first setXmlName("Order") sends SET with old null, new "Order" and true, and a second
		// call sends false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldXmlName, xmlName, !oldXmlNameESet));
	}

	/**
	 * Restores the default null and clears the flag; the notification carries the previous flag,
	 * so listeners can tell whether anything was actually set before.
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
	 * Reports the flag rather than comparing with the default, because null is both the default
	 * and a value that can be set on purpose.
	 */
	public boolean isSetXmlName() {
		return xmlNameESet;
	}

	/**
	 * Through this class's setters and unset method the value is never null; it falls back to
	 * XML_ELEMENT_LITERAL.
	 */
	public MRRenderKind getRender() {
		return render;
	}

	/**
	 * A null argument is turned into the default; e.g. setRender(null) stores XML_ELEMENT_LITERAL
	 * but still sets the flag, so isSetRender then returns true.
	 */
	public void setRender(MRRenderKind newRender) {
		MRRenderKind oldRender = render;
		render = newRender == null ? RENDER_EDEFAULT : newRender;
		boolean oldRenderESet = renderESet;
		renderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRender, render, !oldRenderESet));
	}

	/**
	 * Puts back XML_ELEMENT_LITERAL and clears the flag; the UNSET notification reports the
	 * default as the new value.
	 */
	public void unsetRender() {
		MRRenderKind oldRender = render;
		boolean oldRenderESet = renderESet;
		render = RENDER_EDEFAULT;
		renderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldRender, RENDER_EDEFAULT, oldRenderESet));
	}

	/**
	 * True from any setRender call until unsetRender, even when the stored kind equals the
	 * default.
	 */
	public boolean isSetRender() {
		return renderESet;
	}

	/**
	 * Starts as "id"; there is no ESet flag, so whether it counts as set depends only on the value
	 * (see eIsSet).
	 */
	public String getIdAttrName() {
		return idAttrName;
	}

	/**
	 * Fires a plain SET notification without the was-unset argument because this attribute has no
	 * flag; null is accepted and stored as is.
	 */
	public void setIdAttrName(String newIdAttrName) {
		String oldIdAttrName = idAttrName;
		idAttrName = newIdAttrName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIdAttrName, idAttrName));
	}

	/**
	 * Null both by default and after unsetIdAttrValue; only isSetIdAttrValue shows whether null
	 * was set on purpose.
	 */
	public String getIdAttrValue() {
		return idAttrValue;
	}

	/**
	 * Same flag handling as setXmlName: a null argument still marks the value as set, and the last
	 * notification argument is true only on the first set after an unset.
	 */
	public void setIdAttrValue(String newIdAttrValue) {
		String oldIdAttrValue = idAttrValue;
		idAttrValue = newIdAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIdAttrValue, idAttrValue, !oldIdAttrValueESet));
	}

	/**
	 * Resets the value to null and clears the flag, passing the old flag to listeners.
	 */
	public void unsetIdAttrValue() {
		String oldIdAttrValue = idAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValue = ID_ATTR_VALUE_EDEFAULT;
		idAttrValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15, oldIdAttrValue, ID_ATTR_VALUE_EDEFAULT, oldIdAttrValueESet));
	}

	/**
	 * Reflects the flag only, so it remains true after setIdAttrValue(null).
	 */
	public boolean isSetIdAttrValue() {
		return idAttrValueESet;
	}

	/**
	 * Starts as "val"; like idAttrName it has no flag, and setting "val" again makes eIsSet report
	 * it as not set.
	 */
	public String getValueAttrName() {
		return valueAttrName;
	}

	/**
	 * Stores any value including null and notifies with the old and new value only.
	 */
	public void setValueAttrName(String newValueAttrName) {
		String oldValueAttrName = valueAttrName;
		valueAttrName = newValueAttrName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldValueAttrName, valueAttrName));
	}

	/**
	 * Null until set; the flag separates an explicit null from no value.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Marks the format as set even for null, and reports whether this is the first set since
	 * creation or the last unset.
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldFormat, format, !oldFormatESet));
	}

	/**
	 * Returns the format to null and clears the flag.
	 */
	public void unsetFormat() {
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 17, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	/**
	 * Reads the flag kept by setFormat and unsetFormat.
	 */
	public boolean isSetFormat() {
		return formatESet;
	}

	/**
	 * Never null through this class's setters; it starts at and resets to CDATA_HEX_LITERAL.
	 */
	public MREncodingKind getEncoding() {
		return encoding;
	}

	/**
	 * Null becomes CDATA_HEX_LITERAL while the flag still turns true, the same pattern as
	 * setRender.
	 */
	public void setEncoding(MREncodingKind newEncoding) {
		MREncodingKind oldEncoding = encoding;
		encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		boolean oldEncodingESet = encodingESet;
		encodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldEncoding, encoding, !oldEncodingESet));
	}

	/**
	 * Restores CDATA_HEX_LITERAL and clears the flag in one step, announcing an UNSET with the old
	 * flag.
	 */
	public void unsetEncoding() {
		MREncodingKind oldEncoding = encoding;
		boolean oldEncodingESet = encodingESet;
		encoding = ENCODING_EDEFAULT;
		encodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldEncoding, ENCODING_EDEFAULT, oldEncodingESet));
	}

	/**
	 * True after any setEncoding call, including one that stored the default.
	 */
	public boolean isSetEncoding() {
		return encodingESet;
	}

	/**
	 * Null by default; with no flag, eIsSet treats any non-null value as set.
	 */
	public String getIdAttrNameNSURI() {
		return idAttrNameNSURI;
	}

	/**
	 * Stores the namespace URI and notifies with feature ID 19; null is allowed and means not set.
	 */
	public void setIdAttrNameNSURI(String newIdAttrNameNSURI) {
		String oldIdAttrNameNSURI = idAttrNameNSURI;
		idAttrNameNSURI = newIdAttrNameNSURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIdAttrNameNSURI, idAttrNameNSURI));
	}

	/**
	 * Null by default, with the same non-null rule in eIsSet as the id attribute namespace.
	 */
	public String getValueAttrNameNSURI() {
		return valueAttrNameNSURI;
	}

	/**
	 * Stores the value and fires SET with feature ID 20 when listeners need it.
	 */
	public void setValueAttrNameNSURI(String newValueAttrNameNSURI) {
		String oldValueAttrNameNSURI = valueAttrNameNSURI;
		valueAttrNameNSURI = newValueAttrNameNSURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldValueAttrNameNSURI, valueAttrNameNSURI));
	}

	/**
	 * A non-negative featureID names a feature of this object: only eAnnotations (0) is handled
	 * here, via basicAdd so the other end is not called back again, and other IDs go to the
	 * dynamic handler. A negative featureID means this object is being placed into a container.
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
		// The old container is detached first so the object never keeps two containers; its
		// removal notifications join the chain that is then passed to eBasicSetContainer.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Detaches a contained object: list features (0, 3, 8) drop it with basicRemove, single
	 * references (5, 6, 7, 9) are set to null with basicSet, and each returns the chain so
	 * notifications are sent together by the caller.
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
		// A negative featureID means this object is leaving its container, so the container link
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	// Feature IDs 0-11 are inherited; 12-20 are the attributes of this class.
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For 4 and 11, resolve false returns the stored reference via basicGet without resolving
		// a proxy, and resolve true goes through the resolving getter.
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
				if (resolve) return getSchemaObject();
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
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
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
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Lists (0, 3, 8) are replaced wholesale by clear then addAll, so newValue must be a
		// Collection or the cast fails; single values go through their setters, so null for render
		// or encoding still stores the default.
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
				setRender((MRRenderKind)newValue);
				return;
			case 14:
				setIdAttrName((String)newValue);
				return;
			case 15:
				setIdAttrValue((String)newValue);
				return;
			case 16:
				setValueAttrName((String)newValue);
				return;
			case 17:
				setFormat((String)newValue);
				return;
			case 18:
				setEncoding((MREncodingKind)newValue);
				return;
			case 19:
				setIdAttrNameNSURI((String)newValue);
				return;
			case 20:
				setValueAttrNameNSURI((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Flagged attributes (12, 13, 15, 17, 18) call their unset methods and clear the flag,
		// while the others are reset by calling the setter with the default, which fires a SET
		// rather than an UNSET; e.g. case 14 stores "id" again.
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
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Flagged attributes report their flag; the others compare with the default, e.g.
		// idAttrName "id" gives false, "key" gives true, and null gives true because
		// "id".equals(null) is false.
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
				// Uses basicGet so checking whether the reference is set never resolves a proxy.
				return basicGetMessageSetDefaults() != null;
			case 12:
				return isSetXmlName();
			case 13:
				return isSetRender();
			case 14:
				return ID_ATTR_NAME_EDEFAULT == null ? idAttrName != null : !ID_ATTR_NAME_EDEFAULT.equals(idAttrName);
			case 15:
				return isSetIdAttrValue();
			case 16:
				return VALUE_ATTR_NAME_EDEFAULT == null ? valueAttrName != null : !VALUE_ATTR_NAME_EDEFAULT.equals(valueAttrName);
			case 17:
				return isSetFormat();
			case 18:
				return isSetEncoding();
			case 19:
				return ID_ATTR_NAME_NSURI_EDEFAULT == null ? idAttrNameNSURI != null : !ID_ATTR_NAME_NSURI_EDEFAULT.equals(idAttrNameNSURI);
			case 20:
				return VALUE_ATTR_NAME_NSURI_EDEFAULT == null ? valueAttrNameNSURI != null : !VALUE_ATTR_NAME_NSURI_EDEFAULT.equals(valueAttrNameNSURI);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, with no attribute list.
		if (eIsProxy()) return super.toString();

		// Builds on the inherited text and adds a parenthesised list of this class's attributes.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (xmlName: ");
		// Flagged attributes print "<unset>" while their flag is false even though the field holds
		// a default; e.g. a new object shows "render: <unset>", not XML_ELEMENT_LITERAL.
		if (xmlNameESet) result.append(xmlName); else result.append("<unset>");
		result.append(", render: ");
		if (renderESet) result.append(render); else result.append("<unset>");
		result.append(", idAttrName: ");
		// Attributes without a flag print the field directly, so a new object shows "idAttrName:
		// id" and "valueAttrName: val", and the namespace URIs appear as "null".
		result.append(idAttrName);
		result.append(", idAttrValue: ");
		if (idAttrValueESet) result.append(idAttrValue); else result.append("<unset>");
		result.append(", valueAttrName: ");
		result.append(valueAttrName);
		result.append(", format: ");
		if (formatESet) result.append(format); else result.append("<unset>");
		result.append(", encoding: ");
		if (encodingESet) result.append(encoding); else result.append("<unset>");
		result.append(", idAttrNameNSURI: ");
		result.append(idAttrNameNSURI);
		result.append(", valueAttrNameNSURI: ");
		result.append(valueAttrNameNSURI);
		// Closes the parenthesis opened after the inherited text.
		result.append(')');
		return result.toString();
	}

} //MRXMLInclusionRepImpl
