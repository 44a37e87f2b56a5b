package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRRenderKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation specific to XML messages.
 * Feature IDs 12 to 24 identify this class's own features.
 */
public class MRXMLMessageRepImpl extends MRMessageRepImpl implements MRXMLMessageRep {

	/**
	 * The default value of the '{@link #getDoctypeSystemID() <em>Doctype System ID</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypeSystemID()
	 */
	protected static final String DOCTYPE_SYSTEM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypeSystemID() <em>Doctype System ID</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypeSystemID()
	 */
	protected String doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;

	/**
	 * This is true if the Doctype System ID attribute has been set.
	 */
	protected boolean doctypeSystemIDESet;

	/**
	 * The default value of the '{@link #getDoctypePublicID() <em>Doctype Public ID</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypePublicID()
	 */
	protected static final String DOCTYPE_PUBLIC_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypePublicID() <em>Doctype Public ID</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypePublicID()
	 */
	protected String doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;

	/**
	 * This is true if the Doctype Public ID attribute has been set.
	 */
	protected boolean doctypePublicIDESet;

	/**
	 * The default value of the '{@link #getDoctypeText() <em>Doctype Text</em>}' attribute.
	 * 
	 * @see #getDoctypeText()
	 */
	protected static final String DOCTYPE_TEXT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypeText() <em>Doctype Text</em>}' attribute.
	 * 
	 * @see #getDoctypeText()
	 */
	protected String doctypeText = DOCTYPE_TEXT_EDEFAULT;

	/**
	 * This is true if the Doctype Text attribute has been set.
	 */
	protected boolean doctypeTextESet;

	/**
	 * The default value of the '{@link #getRootTagName() <em>Root Tag Name</em>}'
	 * attribute.
	 * 
	 * @see #getRootTagName()
	 */
	protected static final String ROOT_TAG_NAME_EDEFAULT = "MRM";

	/**
	 * The cached value of the '{@link #getRootTagName() <em>Root Tag Name</em>}'
	 * attribute.
	 * 
	 * @see #getRootTagName()
	 */
	protected String rootTagName = ROOT_TAG_NAME_EDEFAULT;

	/**
	 * This is true if the Root Tag Name attribute has been set.
	 */
	protected boolean rootTagNameESet;

	/**
	 * The default value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * 
	 * @see #getXmlName()
	 */
	protected static final String XML_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getXmlName() <em>Xml Name</em>}' attribute.
	 * 
	 * @see #getXmlName()
	 */
	protected String xmlName = XML_NAME_EDEFAULT;

	/**
	 * This is true if the Xml Name attribute has been set.
	 */
	protected boolean xmlNameESet;

	/**
	 * The default value of the '{@link #getMessageBodyTagWrapper_Decprcated()
	 * <em>Message Body Tag Wrapper Decprcated</em>}' attribute.
	 * 
	 * @see #getMessageBodyTagWrapper_Decprcated()
	 */
	protected static final String MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageBodyTagWrapper_Decprcated()
	 * <em>Message Body Tag Wrapper Decprcated</em>}' attribute.
	 * 
	 * @see #getMessageBodyTagWrapper_Decprcated()
	 */
	protected String messageBodyTagWrapper_Decprcated = MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getRender() <em>Render</em>}' attribute.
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
	 * The default value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
	 * 
	 * @see #getIdAttrName()
	 */
	protected static final String ID_ATTR_NAME_EDEFAULT = "id";

	/**
	 * The cached value of the '{@link #getIdAttrName() <em>Id Attr Name</em>}' attribute.
	 * 
	 * @see #getIdAttrName()
	 */
	protected String idAttrName = ID_ATTR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrValue()
	 */
	protected static final String ID_ATTR_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrValue() <em>Id Attr Value</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrValue()
	 */
	protected String idAttrValue = ID_ATTR_VALUE_EDEFAULT;

	/**
	 * This is true if the Id Attr Value attribute has been set.
	 */
	protected boolean idAttrValueESet;

	/**
	 * The default value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrNameNSURI()
	 */
	protected static final String ID_ATTR_NAME_NSURI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdAttrNameNSURI() <em>Id Attr Name NSURI</em>}'
	 * attribute.
	 * 
	 * @see #getIdAttrNameNSURI()
	 */
	protected String idAttrNameNSURI = ID_ATTR_NAME_NSURI_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputNamespaceDeclaration()
	 * <em>Output Namespace Declaration</em>}' attribute.
	 * 
	 * @see #getOutputNamespaceDeclaration()
	 */
	protected static final MROutputNamespaceDeclarationKind OUTPUT_NAMESPACE_DECLARATION_EDEFAULT = MROutputNamespaceDeclarationKind.AS_REQUIRED_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputNamespaceDeclaration()
	 * <em>Output Namespace Declaration</em>}' attribute.
	 * 
	 * @see #getOutputNamespaceDeclaration()
	 */
	protected MROutputNamespaceDeclarationKind outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;

	/**
	 * This is true if the Output Namespace Declaration attribute has been set.
	 */
	protected boolean outputNamespaceDeclarationESet;

	/**
	 * The default value of the '{@link #getOutputPolicyForXsiTypeAttribute()
	 * <em>Output Policy For Xsi Type Attribute</em>}' attribute.
	 * 
	 * @see #getOutputPolicyForXsiTypeAttribute()
	 */
	protected static final MROutputPolicyForXsiTypeAttributeKind OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT = MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputPolicyForXsiTypeAttribute()
	 * <em>Output Policy For Xsi Type Attribute</em>}' attribute.
	 * 
	 * @see #getOutputPolicyForXsiTypeAttribute()
	 */
	protected MROutputPolicyForXsiTypeAttributeKind outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;

	/**
	 * This is true if the Output Policy For Xsi Type Attribute attribute has been set.
	 */
	protected boolean outputPolicyForXsiTypeAttributeESet;

	/**
	 * The cached value of the '{@link #getMsgNSPreference() <em>Msg NS Preference</em>}'
	 * containment reference list.
	 * 
	 * @see #getMsgNSPreference()
	 */
	protected EList msgNSPreference;

	protected MRXMLMessageRepImpl() {
		super();
	}

	/**
	 * This EClass must be the one whose feature IDs 12 to 24 match the numbers used throughout
	 * this class.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRXML_MESSAGE_REP;
	}

	@Override
	public String getDoctypeSystemID() {
		return doctypeSystemID;
	}

	@Override
	public void setDoctypeSystemID(String newDoctypeSystemID) {
		String oldDoctypeSystemID = doctypeSystemID;
		doctypeSystemID = newDoctypeSystemID;
		// The old flag is read before it is overwritten so the notification can say whether this
		// call moved the feature from unset to set. The last argument is true only on the first
		// set after construction or an unset.
		boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
		doctypeSystemIDESet = true;
		// The notification is built only when listeners or adapters exist, so setting a value on
		// an unobserved object costs no allocation. The same pattern recurs in every setter and
		// unset method.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldDoctypeSystemID, doctypeSystemID, !oldDoctypeSystemIDESet));
	}

	@Override
	public void unsetDoctypeSystemID() {
		String oldDoctypeSystemID = doctypeSystemID;
		boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
		// An unset restores the default and clears the flag. This differs from
		// setDoctypeSystemID(null): that call keeps the flag true, so isSet stays true even though
		// the value is null.
		doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;
		doctypeSystemIDESet = false;
		// The last argument reports whether the set state actually changed. Unsetting a feature
		// that was never set sends an UNSET notification with false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12,
					oldDoctypeSystemID, DOCTYPE_SYSTEM_ID_EDEFAULT, oldDoctypeSystemIDESet));
	}

	@Override
	public boolean isSetDoctypeSystemID() {
		return doctypeSystemIDESet;
	}

	@Override
	public String getDoctypePublicID() {
		return doctypePublicID;
	}

	@Override
	public void setDoctypePublicID(String newDoctypePublicID) {
		String oldDoctypePublicID = doctypePublicID;
		doctypePublicID = newDoctypePublicID;
		boolean oldDoctypePublicIDESet = doctypePublicIDESet;
		doctypePublicIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldDoctypePublicID, doctypePublicID,
					!oldDoctypePublicIDESet));
	}

	@Override
	public void unsetDoctypePublicID() {
		String oldDoctypePublicID = doctypePublicID;
		boolean oldDoctypePublicIDESet = doctypePublicIDESet;
		doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;
		doctypePublicIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13,
					oldDoctypePublicID, DOCTYPE_PUBLIC_ID_EDEFAULT, oldDoctypePublicIDESet));
	}

	@Override
	public boolean isSetDoctypePublicID() {
		return doctypePublicIDESet;
	}

	@Override
	public String getDoctypeText() {
		return doctypeText;
	}

	@Override
	public void setDoctypeText(String newDoctypeText) {
		String oldDoctypeText = doctypeText;
		doctypeText = newDoctypeText;
		boolean oldDoctypeTextESet = doctypeTextESet;
		doctypeTextESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					oldDoctypeText, doctypeText, !oldDoctypeTextESet));
	}

	@Override
	public void unsetDoctypeText() {
		String oldDoctypeText = doctypeText;
		boolean oldDoctypeTextESet = doctypeTextESet;
		doctypeText = DOCTYPE_TEXT_EDEFAULT;
		doctypeTextESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14,
					oldDoctypeText, DOCTYPE_TEXT_EDEFAULT, oldDoctypeTextESet));
	}

	@Override
	public boolean isSetDoctypeText() {
		return doctypeTextESet;
	}

	@Override
	public String getRootTagName() {
		return rootTagName;
	}

	@Override
	public void setRootTagName(String newRootTagName) {
		String oldRootTagName = rootTagName;
		rootTagName = newRootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		rootTagNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
					oldRootTagName, rootTagName, !oldRootTagNameESet));
	}

	@Override
	public void unsetRootTagName() {
		String oldRootTagName = rootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		// After an unset, getRootTagName returns "MRM" again, while isSetRootTagName returns
		// false.
		rootTagName = ROOT_TAG_NAME_EDEFAULT;
		rootTagNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 15,
					oldRootTagName, ROOT_TAG_NAME_EDEFAULT, oldRootTagNameESet));
	}

	@Override
	public boolean isSetRootTagName() {
		return rootTagNameESet;
	}

	@Override
	public String getXmlName() {
		return xmlName;
	}

	@Override
	public void setXmlName(String newXmlName) {
		String oldXmlName = xmlName;
		xmlName = newXmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldXmlName, xmlName, !oldXmlNameESet));
	}

	@Override
	public void unsetXmlName() {
		String oldXmlName = xmlName;
		boolean oldXmlNameESet = xmlNameESet;
		xmlName = XML_NAME_EDEFAULT;
		xmlNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16,
					oldXmlName, XML_NAME_EDEFAULT, oldXmlNameESet));
	}

	@Override
	public boolean isSetXmlName() {
		return xmlNameESet;
	}

	@Override
	public String getMessageBodyTagWrapper_Decprcated() {
		return messageBodyTagWrapper_Decprcated;
	}

	@Override
	public void setMessageBodyTagWrapper_Decprcated(String newMessageBodyTagWrapper_Decprcated) {
		String oldMessageBodyTagWrapper_Decprcated = messageBodyTagWrapper_Decprcated;
		messageBodyTagWrapper_Decprcated = newMessageBodyTagWrapper_Decprcated;
		// This feature has no set flag, so the notification carries no set-state change. eIsSet
		// reports it as set only while the value is non-null.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17,
					oldMessageBodyTagWrapper_Decprcated, messageBodyTagWrapper_Decprcated));
	}

	@Override
	public MRRenderKind getRender() {
		return render;
	}

	@Override
	public void setRender(MRRenderKind newRender) {
		MRRenderKind oldRender = render;
		// A null argument is stored as XML_ELEMENT_LITERAL, so getRender never returns null.
		render = newRender == null ? RENDER_EDEFAULT : newRender;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRender,
					render));
	}

	@Override
	public String getIdAttrName() {
		return idAttrName;
	}

	@Override
	public void setIdAttrName(String newIdAttrName) {
		String oldIdAttrName = idAttrName;
		// Null is accepted and stored. Because the default is "id", eIsSet will then report this
		// feature as set.
		idAttrName = newIdAttrName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19,
					oldIdAttrName, idAttrName));
	}

	@Override
	public String getIdAttrValue() {
		return idAttrValue;
	}

	@Override
	public void setIdAttrValue(String newIdAttrValue) {
		String oldIdAttrValue = idAttrValue;
		idAttrValue = newIdAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20,
					oldIdAttrValue, idAttrValue, !oldIdAttrValueESet));
	}

	@Override
	public void unsetIdAttrValue() {
		String oldIdAttrValue = idAttrValue;
		boolean oldIdAttrValueESet = idAttrValueESet;
		idAttrValue = ID_ATTR_VALUE_EDEFAULT;
		idAttrValueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 20,
					oldIdAttrValue, ID_ATTR_VALUE_EDEFAULT, oldIdAttrValueESet));
	}

	@Override
	public boolean isSetIdAttrValue() {
		return idAttrValueESet;
	}

	@Override
	public String getIdAttrNameNSURI() {
		return idAttrNameNSURI;
	}

	@Override
	public void setIdAttrNameNSURI(String newIdAttrNameNSURI) {
		String oldIdAttrNameNSURI = idAttrNameNSURI;
		idAttrNameNSURI = newIdAttrNameNSURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					21, oldIdAttrNameNSURI, idAttrNameNSURI));
	}

	@Override
	public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration() {
		return outputNamespaceDeclaration;
	}

	@Override
	public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newOutputNamespaceDeclaration) {
		MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
		// A null argument becomes AS_REQUIRED_LITERAL, but the set flag still turns true. So
		// setOutputNamespaceDeclaration(null) is not the same as unsetOutputNamespaceDeclaration.
		outputNamespaceDeclaration = newOutputNamespaceDeclaration == null ? OUTPUT_NAMESPACE_DECLARATION_EDEFAULT
				: newOutputNamespaceDeclaration;
		boolean oldOutputNamespaceDeclarationESet = outputNamespaceDeclarationESet;
		outputNamespaceDeclarationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					22, oldOutputNamespaceDeclaration,
					outputNamespaceDeclaration, !oldOutputNamespaceDeclarationESet));
	}

	@Override
	public void unsetOutputNamespaceDeclaration() {
		MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
		boolean oldOutputNamespaceDeclarationESet = outputNamespaceDeclarationESet;
		outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;
		outputNamespaceDeclarationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					22, oldOutputNamespaceDeclaration,
					OUTPUT_NAMESPACE_DECLARATION_EDEFAULT, oldOutputNamespaceDeclarationESet));
	}

	@Override
	public boolean isSetOutputNamespaceDeclaration() {
		return outputNamespaceDeclarationESet;
	}

	@Override
	public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute() {
		return outputPolicyForXsiTypeAttribute;
	}

	@Override
	public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newOutputPolicyForXsiTypeAttribute) {
		MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
		// A null argument becomes WHEN_PRESENT_LITERAL, and the feature is still marked set. Only
		// the unset method clears the flag.
		outputPolicyForXsiTypeAttribute = newOutputPolicyForXsiTypeAttribute == null ? OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT
				: newOutputPolicyForXsiTypeAttribute;
		boolean oldOutputPolicyForXsiTypeAttributeESet = outputPolicyForXsiTypeAttributeESet;
		outputPolicyForXsiTypeAttributeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					23,
					oldOutputPolicyForXsiTypeAttribute, outputPolicyForXsiTypeAttribute,
					!oldOutputPolicyForXsiTypeAttributeESet));
	}

	@Override
	public void unsetOutputPolicyForXsiTypeAttribute() {
		MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
		boolean oldOutputPolicyForXsiTypeAttributeESet = outputPolicyForXsiTypeAttributeESet;
		outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;
		outputPolicyForXsiTypeAttributeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					23,
					oldOutputPolicyForXsiTypeAttribute, OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT,
					oldOutputPolicyForXsiTypeAttributeESet));
	}

	@Override
	public boolean isSetOutputPolicyForXsiTypeAttribute() {
		return outputPolicyForXsiTypeAttributeESet;
	}

	@Override
	public EList getMsgNSPreference() {
		if (msgNSPreference == null) {
			// The list is created lazily with feature ID 24, so eIsSet can report an empty or
			// never-created list as unset without allocating it. Being a containment list, adding
			// an MRNamespacePreference here takes it out of any container it had before, and
			// removing it leaves it with no container.
			msgNSPreference = new EObjectContainmentEList(MRNamespacePreference.class, this,
					24);
		}
		return msgNSPreference;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Feature ID 24 must match the ID given to the EObjectContainmentEList in
		// getMsgNSPreference and the ID declared for this class in MSGModelPackage.
		switch (featureID) {
		// Reached when a contained preference is moved to another container or detached. Without
		// this case, the removal would go to the superclass and the object would stay in
		// msgNSPreference while also living elsewhere.
		case 24:
			return ((InternalEList) getMsgNSPreference()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each ID from 12 to 24 maps to one of this class's own features. Any other ID goes to
		// MRMessageRepImpl, which owns the lower IDs. The resolve and coreType flags have no
		// effect here because no case is a proxy reference.
		switch (featureID) {
		case 12:
			return getDoctypeSystemID();
		case 13:
			return getDoctypePublicID();
		case 14:
			return getDoctypeText();
		case 15:
			return getRootTagName();
		case 16:
			return getXmlName();
		case 17:
			return getMessageBodyTagWrapper_Decprcated();
		case 18:
			return getRender();
		case 19:
			return getIdAttrName();
		case 20:
			return getIdAttrValue();
		case 21:
			return getIdAttrNameNSURI();
		case 22:
			return getOutputNamespaceDeclaration();
		case 23:
			return getOutputPolicyForXsiTypeAttribute();
		case 24:
			return getMsgNSPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 12:
			// The casts throw ClassCastException for a value of the wrong type before any field
			// changes.
			setDoctypeSystemID((String) newValue);
			return;
		case 13:
			setDoctypePublicID((String) newValue);
			return;
		case 14:
			setDoctypeText((String) newValue);
			return;
		case 15:
			setRootTagName((String) newValue);
			return;
		case 16:
			setXmlName((String) newValue);
			return;
		case 17:
			setMessageBodyTagWrapper_Decprcated((String) newValue);
			return;
		case 18:
			setRender((MRRenderKind) newValue);
			return;
		case 19:
			setIdAttrName((String) newValue);
			return;
		case 20:
			setIdAttrValue((String) newValue);
			return;
		case 21:
			setIdAttrNameNSURI((String) newValue);
			return;
		case 22:
			setOutputNamespaceDeclaration((MROutputNamespaceDeclarationKind) newValue);
			return;
		case 23:
			setOutputPolicyForXsiTypeAttribute((MROutputPolicyForXsiTypeAttributeKind) newValue);
			return;
		case 24:
			// The list is cleared before the new contents are added, so the call replaces the
			// contents rather than appending. A null newValue will fail in addAll after the list
			// has already been emptied.
			getMsgNSPreference().clear();
			getMsgNSPreference().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 12:
			unsetDoctypeSystemID();
			return;
		case 13:
			unsetDoctypePublicID();
			return;
		case 14:
			unsetDoctypeText();
			return;
		case 15:
			unsetRootTagName();
			return;
		case 16:
			unsetXmlName();
			return;
		case 17:
			// Features 17, 18, 19 and 21 are not unsettable, so they are reset by storing their
			// default. That fires a SET notification, not an UNSET.
			setMessageBodyTagWrapper_Decprcated(MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT);
			return;
		case 18:
			// setRender would also map null to this default. Passing RENDER_EDEFAULT keeps the
			// reset explicit.
			setRender(RENDER_EDEFAULT);
			return;
		case 19:
			setIdAttrName(ID_ATTR_NAME_EDEFAULT);
			return;
		case 20:
			unsetIdAttrValue();
			return;
		case 21:
			setIdAttrNameNSURI(ID_ATTR_NAME_NSURI_EDEFAULT);
			return;
		case 22:
			unsetOutputNamespaceDeclaration();
			return;
		case 23:
			unsetOutputPolicyForXsiTypeAttribute();
			return;
		case 24:
			// Unsetting the list just empties it. Each removed preference loses its container
			// through the containment list.
			getMsgNSPreference().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 12:
			return isSetDoctypeSystemID();
		case 13:
			return isSetDoctypePublicID();
		case 14:
			return isSetDoctypeText();
		case 15:
			return isSetRootTagName();
		case 16:
			return isSetXmlName();
		case 17:
			// Features 17, 18, 19 and 21 keep no set flag, so "set" means "differs from the
			// default". Setting one back to its default value therefore makes it read as unset.
			// Idattrname counts as set when it is anything but "id", including null.
			return MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT == null ? messageBodyTagWrapper_Decprcated != null
					: !MESSAGE_BODY_TAG_WRAPPER_DECPRCATED_EDEFAULT.equals(messageBodyTagWrapper_Decprcated);
		case 18:
			// Identity comparison is enough because setRender never stores null and enum literals
			// are singletons.
			return render != RENDER_EDEFAULT;
		case 19:
			return ID_ATTR_NAME_EDEFAULT == null ? idAttrName != null : !ID_ATTR_NAME_EDEFAULT.equals(idAttrName);
		case 20:
			return isSetIdAttrValue();
		case 21:
			return ID_ATTR_NAME_NSURI_EDEFAULT == null ? idAttrNameNSURI != null
					: !ID_ATTR_NAME_NSURI_EDEFAULT.equals(idAttrNameNSURI);
		case 22:
			return isSetOutputNamespaceDeclaration();
		case 23:
			return isSetOutputPolicyForXsiTypeAttribute();
		case 24:
			// A null check comes first so that asking whether the feature is set does not create
			// the list as a side effect.
			return msgNSPreference != null && !msgNSPreference.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, because its attribute values have not been
		// loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (doctypeSystemID: ");
		// Unsettable features print "<unset>" when their flag is false, even though the field may
		// hold a default such as "MRM". This lets a default that was explicitly set be told apart
		// from an untouched one.
		if (doctypeSystemIDESet)
			result.append(doctypeSystemID);
		else
			result.append("<unset>");
		result.append(", doctypePublicID: ");
		if (doctypePublicIDESet)
			result.append(doctypePublicID);
		else
			result.append("<unset>");
		result.append(", doctypeText: ");
		if (doctypeTextESet)
			result.append(doctypeText);
		else
			result.append("<unset>");
		result.append(", rootTagName: ");
		if (rootTagNameESet)
			result.append(rootTagName);
		else
			result.append("<unset>");
		result.append(", xmlName: ");
		if (xmlNameESet)
			result.append(xmlName);
		else
			result.append("<unset>");
		result.append(", messageBodyTagWrapper_Decprcated: ");
		// Features without a set flag print their raw value, which may be the string "null".
		result.append(messageBodyTagWrapper_Decprcated);
		result.append(", render: ");
		result.append(render);
		result.append(", idAttrName: ");
		result.append(idAttrName);
		result.append(", idAttrValue: ");
		if (idAttrValueESet)
			result.append(idAttrValue);
		else
			result.append("<unset>");
		result.append(", idAttrNameNSURI: ");
		result.append(idAttrNameNSURI);
		result.append(", outputNamespaceDeclaration: ");
		if (outputNamespaceDeclarationESet)
			result.append(outputNamespaceDeclaration);
		else
			result.append("<unset>");
		result.append(", outputPolicyForXsiTypeAttribute: ");
		if (outputPolicyForXsiTypeAttributeESet)
			result.append(outputPolicyForXsiTypeAttribute);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
