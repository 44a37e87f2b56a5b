/*
 * Holds the XML wire-format settings of a message set as an EMF model object. The settings cover
 * the standalone flag, DOCTYPE parts, root tag name, text for boolean values, null encodings, XML
 * declaration and timestamp suppression, namespace declaration placement, xsi:type output policy,
 * XML version and encoding, plus a contained list of namespace preferences. Each stored value
 * pairs with a static default. Every setter fires an EMF notification keyed by a feature ID from
 * 21 to 42. The reflective eGet, eSet, eUnset and eIsSet switches dispatch on the same IDs and
 * pass any other ID to the superclass. Five features keep a separate "set" flag, so an explicit
 * assignment stays distinct from the default.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRNullNumericEncodingKind;
import com.ibm.etools.msg.msgmodel.MROutputNamespaceDeclarationKind;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRStandaloneDocumentKind;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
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
 * Each feature is a field initialised from a matching *_EDEFAULT constant, so a new instance
 * reports every feature at its default until a setter runs.
 */
public class MRXMLMessageSetRepImpl extends MRMessageSetWireFormatRepImpl implements MRXMLMessageSetRep {
	/**
	 * The setter maps null to this literal, so standaloneDocument is never null, and eIsSet treats
	 * it as set only when it differs from this literal.
	 */
	protected static final MRStandaloneDocumentKind STANDALONE_DOCUMENT_EDEFAULT = MRStandaloneDocumentKind.NULL_LITERAL;

	protected MRStandaloneDocumentKind standaloneDocument = STANDALONE_DOCUMENT_EDEFAULT;

	protected static final boolean SUPPRESS_DOCTYPE_EDEFAULT = false;

	protected boolean suppressDOCTYPE = SUPPRESS_DOCTYPE_EDEFAULT;

	/**
	 * Becomes true on any setSuppressDOCTYPE call, even one passing false, and goes back to false
	 * only in unsetSuppressDOCTYPE; eIsSet and toString read this flag instead of comparing the
	 * value.
	 */
	protected boolean suppressDOCTYPEESet = false;

	protected static final String DOCTYPE_SYSTEM_ID_EDEFAULT = null;

	protected String doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;

	protected boolean doctypeSystemIDESet = false;

	protected static final String DOCTYPE_PUBLIC_ID_EDEFAULT = null;

	protected String doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;

	protected boolean doctypePublicIDESet = false;

	protected static final String DOCTYPE_TEXT_EDEFAULT = null;

	protected String doctypeText = DOCTYPE_TEXT_EDEFAULT;

	/**
	 * Default root tag name, restored by unsetRootTagName; because rootTagName has its own set
	 * flag, explicitly setting "MRM" still counts as set.
	 */
	protected static final String ROOT_TAG_NAME_EDEFAULT = "MRM"; //$NON-NLS-1$

	protected String rootTagName = ROOT_TAG_NAME_EDEFAULT;

	protected boolean rootTagNameESet = false;

	/**
	 * With no set flag, eIsSet compares against this default, so explicitly storing "HEADER" reads
	 * back as not set.
	 */
	protected static final String MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT = "HEADER"; //$NON-NLS-1$

	protected String messageHeaderWrapper_deprecated = MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT;

	protected static final String MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT = null;

	protected String messageBodyTagWrapper_deprecated = MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT;

	protected static final boolean ENABLE_VERSIONING_SUPPORT_EDEFAULT = false;

	protected boolean enableVersioningSupport = ENABLE_VERSIONING_SUPPORT_EDEFAULT;

	protected boolean enableVersioningSupportESet = false;

	/**
	 * Default text for true; eIsSet reports booleanTrueValue as set whenever it is not equal to
	 * "1", null included.
	 */
	protected static final String BOOLEAN_TRUE_VALUE_EDEFAULT = "1"; //$NON-NLS-1$

	protected String booleanTrueValue = BOOLEAN_TRUE_VALUE_EDEFAULT;

	protected static final String BOOLEAN_FALSE_VALUE_EDEFAULT = "0"; //$NON-NLS-1$

	protected String booleanFalseValue = BOOLEAN_FALSE_VALUE_EDEFAULT;

	/**
	 * Both null-encoding kinds start at NULL_EMPTY_LITERAL and their companion value strings start
	 * at null; the setters replace a null kind with this default.
	 */
	protected static final MRNullNumericEncodingKind ENCODING_NULL_NUMERIC_EDEFAULT = MRNullNumericEncodingKind.NULL_EMPTY_LITERAL;

	protected MRNullNumericEncodingKind encodingNullNumeric = ENCODING_NULL_NUMERIC_EDEFAULT;

	protected static final String ENCODING_NULL_NUMERIC_VAL_EDEFAULT = null;

	protected String encodingNullNumericVal = ENCODING_NULL_NUMERIC_VAL_EDEFAULT;

	protected static final MRNullNumericEncodingKind ENCODING_NULL_NON_NUMERIC_EDEFAULT = MRNullNumericEncodingKind.NULL_EMPTY_LITERAL;

	protected MRNullNumericEncodingKind encodingNullNonNumeric = ENCODING_NULL_NON_NUMERIC_EDEFAULT;

	protected static final String ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT = null;

	protected String encodingNullNonNumericVal = ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT;

	protected static final boolean SUPPRESS_XML_DECLARATION_EDEFAULT = false;

	protected boolean suppressXMLDeclaration = SUPPRESS_XML_DECLARATION_EDEFAULT;

	/**
	 * The only boolean here whose default is true, so eIsSet reports suppressTimestampComment as
	 * set only once it is false.
	 */
	protected static final boolean SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT = true;

	protected boolean suppressTimestampComment = SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT;

	protected static final MROutputNamespaceDeclarationKind OUTPUT_NAMESPACE_DECLARATION_EDEFAULT = MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL;

	protected MROutputNamespaceDeclarationKind outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;

	protected static final MROutputPolicyForXsiTypeAttributeKind OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT = MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL;

	protected MROutputPolicyForXsiTypeAttributeKind outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;

	/**
	 * Default version string; eIsSet reports xmlVersion as set for any other value, null included.
	 */
	protected static final String XML_VERSION_EDEFAULT = "1.0"; //$NON-NLS-1$

	protected String xmlVersion = XML_VERSION_EDEFAULT;

	protected static final MRXMLEncodingKind XML_ENCODING_EDEFAULT = MRXMLEncodingKind.NULL_LITERAL;

	protected MRXMLEncodingKind xmlEncoding = XML_ENCODING_EDEFAULT;

	/**
	 * Stays null until getMsetNSPreference first runs; eIsSet checks for null first, so asking
	 * whether the list is set never creates it.
	 */
	protected EList msetNSPreference = null;

	/**
	 * Protected, so instances come only from subclasses or code in this package; every field
	 * already holds its default at this point.
	 */
	protected MRXMLMessageSetRepImpl() {
		super();
	}

	/**
	 * Returns the model class descriptor whose feature numbering the switch statements below
	 * follow.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRXML_MESSAGE_SET_REP;
	}

	public MRStandaloneDocumentKind getStandaloneDocument() {
		return standaloneDocument;
	}

	/**
	 * Passing null stores STANDALONE_DOCUMENT_EDEFAULT instead, and the notification carries the
	 * stored value, not the argument.
	 */
	public void setStandaloneDocument(MRStandaloneDocumentKind newStandaloneDocument) {
		MRStandaloneDocumentKind oldStandaloneDocument = standaloneDocument;
		standaloneDocument = newStandaloneDocument == null ? STANDALONE_DOCUMENT_EDEFAULT : newStandaloneDocument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldStandaloneDocument, standaloneDocument));
	}

	public boolean isSuppressDOCTYPE() {
		return suppressDOCTYPE;
	}

	/**
	 * Marks the feature as set whatever the value. The last notification argument is true only on
	 * the first set after an unset state, so listeners can tell the set-state changed.
	 */
	public void setSuppressDOCTYPE(boolean newSuppressDOCTYPE) {
		boolean oldSuppressDOCTYPE = suppressDOCTYPE;
		suppressDOCTYPE = newSuppressDOCTYPE;
		boolean oldSuppressDOCTYPEESet = suppressDOCTYPEESet;
		suppressDOCTYPEESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldSuppressDOCTYPE, suppressDOCTYPE, !oldSuppressDOCTYPEESet));
	}

	/**
	 * Restores false and clears the set flag. The UNSET notification's last argument records
	 * whether the feature had been set before this call.
	 */
	public void unsetSuppressDOCTYPE() {
		boolean oldSuppressDOCTYPE = suppressDOCTYPE;
		boolean oldSuppressDOCTYPEESet = suppressDOCTYPEESet;
		suppressDOCTYPE = SUPPRESS_DOCTYPE_EDEFAULT;
		suppressDOCTYPEESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 22, oldSuppressDOCTYPE, SUPPRESS_DOCTYPE_EDEFAULT, oldSuppressDOCTYPEESet));
	}

	public boolean isSetSuppressDOCTYPE() {
		return suppressDOCTYPEESet;
	}

	public String getDoctypeSystemID() {
		return doctypeSystemID;
	}

	/**
	 * Null is stored as given, not replaced by a default, yet the set flag still becomes true, so
	 * eIsSet reports the feature as set while the value is null.
	 */
	public void setDoctypeSystemID(String newDoctypeSystemID) {
		String oldDoctypeSystemID = doctypeSystemID;
		doctypeSystemID = newDoctypeSystemID;
		boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
		doctypeSystemIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldDoctypeSystemID, doctypeSystemID, !oldDoctypeSystemIDESet));
	}

	/**
	 * Clears both value and set flag; only this method, or eUnset with ID 23, returns the feature
	 * to the unset state.
	 */
	public void unsetDoctypeSystemID() {
		String oldDoctypeSystemID = doctypeSystemID;
		boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
		doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;
		doctypeSystemIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 23, oldDoctypeSystemID, DOCTYPE_SYSTEM_ID_EDEFAULT, oldDoctypeSystemIDESet));
	}

	public boolean isSetDoctypeSystemID() {
		return doctypeSystemIDESet;
	}

	public String getDoctypePublicID() {
		return doctypePublicID;
	}

	/**
	 * Same set-flag handling as setDoctypeSystemID, but under feature ID 24.
	 */
	public void setDoctypePublicID(String newDoctypePublicID) {
		String oldDoctypePublicID = doctypePublicID;
		doctypePublicID = newDoctypePublicID;
		boolean oldDoctypePublicIDESet = doctypePublicIDESet;
		doctypePublicIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldDoctypePublicID, doctypePublicID, !oldDoctypePublicIDESet));
	}

	/**
	 * The UNSET notification's old value is the previous ID, and its new value is the null
	 * default.
	 */
	public void unsetDoctypePublicID() {
		String oldDoctypePublicID = doctypePublicID;
		boolean oldDoctypePublicIDESet = doctypePublicIDESet;
		doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;
		doctypePublicIDESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 24, oldDoctypePublicID, DOCTYPE_PUBLIC_ID_EDEFAULT, oldDoctypePublicIDESet));
	}

	public boolean isSetDoctypePublicID() {
		return doctypePublicIDESet;
	}

	public String getDoctypeText() {
		return doctypeText;
	}

	/**
	 * No set flag here, so "set" simply means non-null; eUnset restores null through this method
	 * and fires a SET notification, not UNSET.
	 */
	public void setDoctypeText(String newDoctypeText) {
		String oldDoctypeText = doctypeText;
		doctypeText = newDoctypeText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldDoctypeText, doctypeText));
	}

	public String getRootTagName() {
		return rootTagName;
	}

	/**
	 * Example: setRootTagName(null) stores null and sets the flag. getRootTagName then returns
	 * null while eIsSet(26) returns true, and only unsetRootTagName brings back "MRM".
	 */
	public void setRootTagName(String newRootTagName) {
		String oldRootTagName = rootTagName;
		rootTagName = newRootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		rootTagNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldRootTagName, rootTagName, !oldRootTagNameESet));
	}

	/**
	 * Restores ROOT_TAG_NAME_EDEFAULT and clears the flag, after which toString prints "<unset>"
	 * for this feature.
	 */
	public void unsetRootTagName() {
		String oldRootTagName = rootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		rootTagName = ROOT_TAG_NAME_EDEFAULT;
		rootTagNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 26, oldRootTagName, ROOT_TAG_NAME_EDEFAULT, oldRootTagNameESet));
	}

	public boolean isSetRootTagName() {
		return rootTagNameESet;
	}

	public String getMessageHeaderWrapper_deprecated() {
		return messageHeaderWrapper_deprecated;
	}

	/**
	 * Plain setter with no null handling; eUnset calls it with "HEADER" to restore the default.
	 */
	public void setMessageHeaderWrapper_deprecated(String newMessageHeaderWrapper_deprecated) {
		String oldMessageHeaderWrapper_deprecated = messageHeaderWrapper_deprecated;
		messageHeaderWrapper_deprecated = newMessageHeaderWrapper_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldMessageHeaderWrapper_deprecated, messageHeaderWrapper_deprecated));
	}

	public String getMessageBodyTagWrapper_deprecated() {
		return messageBodyTagWrapper_deprecated;
	}

	/**
	 * Plain setter under feature ID 28; the default is null, so eIsSet reports the feature as set
	 * whenever the value is non-null.
	 */
	public void setMessageBodyTagWrapper_deprecated(String newMessageBodyTagWrapper_deprecated) {
		String oldMessageBodyTagWrapper_deprecated = messageBodyTagWrapper_deprecated;
		messageBodyTagWrapper_deprecated = newMessageBodyTagWrapper_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldMessageBodyTagWrapper_deprecated, messageBodyTagWrapper_deprecated));
	}

	public boolean isEnableVersioningSupport() {
		return enableVersioningSupport;
	}

	/**
	 * Tracked with a set flag like suppressDOCTYPE: calling this with false still marks the
	 * feature as set.
	 */
	public void setEnableVersioningSupport(boolean newEnableVersioningSupport) {
		boolean oldEnableVersioningSupport = enableVersioningSupport;
		enableVersioningSupport = newEnableVersioningSupport;
		boolean oldEnableVersioningSupportESet = enableVersioningSupportESet;
		enableVersioningSupportESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldEnableVersioningSupport, enableVersioningSupport, !oldEnableVersioningSupportESet));
	}

	/**
	 * Restores false, clears the set flag and fires an UNSET notification under feature ID 29.
	 */
	public void unsetEnableVersioningSupport() {
		boolean oldEnableVersioningSupport = enableVersioningSupport;
		boolean oldEnableVersioningSupportESet = enableVersioningSupportESet;
		enableVersioningSupport = ENABLE_VERSIONING_SUPPORT_EDEFAULT;
		enableVersioningSupportESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 29, oldEnableVersioningSupport, ENABLE_VERSIONING_SUPPORT_EDEFAULT, oldEnableVersioningSupportESet));
	}

	public boolean isSetEnableVersioningSupport() {
		return enableVersioningSupportESet;
	}

	public String getBooleanTrueValue() {
		return booleanTrueValue;
	}

	/**
	 * Stores the string as given, including null or an empty string. eIsSet compares it by equals
	 * against "1".
	 */
	public void setBooleanTrueValue(String newBooleanTrueValue) {
		String oldBooleanTrueValue = booleanTrueValue;
		booleanTrueValue = newBooleanTrueValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldBooleanTrueValue, booleanTrueValue));
	}

	public String getBooleanFalseValue() {
		return booleanFalseValue;
	}

	/**
	 * Mirror of setBooleanTrueValue under feature ID 31, compared against the default "0".
	 */
	public void setBooleanFalseValue(String newBooleanFalseValue) {
		String oldBooleanFalseValue = booleanFalseValue;
		booleanFalseValue = newBooleanFalseValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldBooleanFalseValue, booleanFalseValue));
	}

	public MRNullNumericEncodingKind getEncodingNullNumeric() {
		return encodingNullNumeric;
	}

	/**
	 * Null becomes NULL_EMPTY_LITERAL, so a reflective eSet(32, null) leaves the feature reading
	 * as not set.
	 */
	public void setEncodingNullNumeric(MRNullNumericEncodingKind newEncodingNullNumeric) {
		MRNullNumericEncodingKind oldEncodingNullNumeric = encodingNullNumeric;
		encodingNullNumeric = newEncodingNullNumeric == null ? ENCODING_NULL_NUMERIC_EDEFAULT : newEncodingNullNumeric;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldEncodingNullNumeric, encodingNullNumeric));
	}

	public String getEncodingNullNumericVal() {
		return encodingNullNumericVal;
	}

	/**
	 * Stored without a check; eIsSet reports it as set whenever it is non-null, since its default
	 * is null.
	 */
	public void setEncodingNullNumericVal(String newEncodingNullNumericVal) {
		String oldEncodingNullNumericVal = encodingNullNumericVal;
		encodingNullNumericVal = newEncodingNullNumericVal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldEncodingNullNumericVal, encodingNullNumericVal));
	}

	public MRNullNumericEncodingKind getEncodingNullNonNumeric() {
		return encodingNullNonNumeric;
	}

	/**
	 * Same null-to-default mapping as setEncodingNullNumeric, applied to the non-numeric kind
	 * under feature ID 34.
	 */
	public void setEncodingNullNonNumeric(MRNullNumericEncodingKind newEncodingNullNonNumeric) {
		MRNullNumericEncodingKind oldEncodingNullNonNumeric = encodingNullNonNumeric;
		encodingNullNonNumeric = newEncodingNullNonNumeric == null ? ENCODING_NULL_NON_NUMERIC_EDEFAULT : newEncodingNullNonNumeric;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldEncodingNullNonNumeric, encodingNullNonNumeric));
	}

	public String getEncodingNullNonNumericVal() {
		return encodingNullNonNumericVal;
	}

	/**
	 * Plain setter under feature ID 35; its default is null.
	 */
	public void setEncodingNullNonNumericVal(String newEncodingNullNonNumericVal) {
		String oldEncodingNullNonNumericVal = encodingNullNonNumericVal;
		encodingNullNonNumericVal = newEncodingNullNonNumericVal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldEncodingNullNonNumericVal, encodingNullNonNumericVal));
	}

	public boolean isSuppressXMLDeclaration() {
		return suppressXMLDeclaration;
	}

	/**
	 * No set flag, so eIsSet reports this feature as set only while it is true.
	 */
	public void setSuppressXMLDeclaration(boolean newSuppressXMLDeclaration) {
		boolean oldSuppressXMLDeclaration = suppressXMLDeclaration;
		suppressXMLDeclaration = newSuppressXMLDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldSuppressXMLDeclaration, suppressXMLDeclaration));
	}

	public boolean isSuppressTimestampComment() {
		return suppressTimestampComment;
	}

	/**
	 * Storing true, the default, makes eIsSet(37) false again.
	 */
	public void setSuppressTimestampComment(boolean newSuppressTimestampComment) {
		boolean oldSuppressTimestampComment = suppressTimestampComment;
		suppressTimestampComment = newSuppressTimestampComment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldSuppressTimestampComment, suppressTimestampComment));
	}

	public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration() {
		return outputNamespaceDeclaration;
	}

	/**
	 * Null is replaced by AT_START_OF_DOCUMENT_LITERAL before the notification is built.
	 */
	public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newOutputNamespaceDeclaration) {
		MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
		outputNamespaceDeclaration = newOutputNamespaceDeclaration == null ? OUTPUT_NAMESPACE_DECLARATION_EDEFAULT : newOutputNamespaceDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldOutputNamespaceDeclaration, outputNamespaceDeclaration));
	}

	public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute() {
		return outputPolicyForXsiTypeAttribute;
	}

	/**
	 * Null is replaced by WHEN_PRESENT_LITERAL, so the field always holds a literal.
	 */
	public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newOutputPolicyForXsiTypeAttribute) {
		MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
		outputPolicyForXsiTypeAttribute = newOutputPolicyForXsiTypeAttribute == null ? OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT : newOutputPolicyForXsiTypeAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldOutputPolicyForXsiTypeAttribute, outputPolicyForXsiTypeAttribute));
	}

	public String getXmlVersion() {
		return xmlVersion;
	}

	/**
	 * Stored without a check; eUnset restores "1.0" through this method.
	 */
	public void setXmlVersion(String newXmlVersion) {
		String oldXmlVersion = xmlVersion;
		xmlVersion = newXmlVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldXmlVersion, xmlVersion));
	}

	public MRXMLEncodingKind getXmlEncoding() {
		return xmlEncoding;
	}

	/**
	 * Null is replaced by the NULL_LITERAL encoding kind, so getXmlEncoding never returns null.
	 */
	public void setXmlEncoding(MRXMLEncodingKind newXmlEncoding) {
		MRXMLEncodingKind oldXmlEncoding = xmlEncoding;
		xmlEncoding = newXmlEncoding == null ? XML_ENCODING_EDEFAULT : newXmlEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldXmlEncoding, xmlEncoding));
	}

	/**
	 * Creates the containment list on first access, typed to MRNamespacePreference, owned by this
	 * object and tied to feature ID 42. Adding an element makes this object its container, and
	 * callers always get the same list instance.
	 */
	public EList getMsetNSPreference() {
		if (msetNSPreference == null) {
			msetNSPreference = new EObjectContainmentEList(MRNamespacePreference.class, this, 42);
		}
		return msetNSPreference;
	}

	/**
	 * EMF calls this when a contained namespace preference detaches from the other side;
	 * basicRemove takes it out of the list without starting another inverse removal, and the chain
	 * carries any pending notifications.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 42:
				return ((InternalEList)getMsetNSPreference()).basicRemove(otherEnd, msgs);
			default:
				return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Reflective read keyed by feature ID. IDs outside 21–42 go to the superclass. The resolve and
	 * coreType flags do not change the result for these features.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 21:
				return getStandaloneDocument();
			case 22:
				// Primitive booleans are returned as the shared Boolean constants, because eGet
				// must return an Object.
				return isSuppressDOCTYPE()?Boolean.TRUE:Boolean.FALSE;
			case 23:
				return getDoctypeSystemID();
			case 24:
				return getDoctypePublicID();
			case 25:
				return getDoctypeText();
			case 26:
				return getRootTagName();
			case 27:
				return getMessageHeaderWrapper_deprecated();
			case 28:
				return getMessageBodyTagWrapper_deprecated();
			case 29:
				return isEnableVersioningSupport()?Boolean.TRUE:Boolean.FALSE;
			case 30:
				return getBooleanTrueValue();
			case 31:
				return getBooleanFalseValue();
			case 32:
				return getEncodingNullNumeric();
			case 33:
				return getEncodingNullNumericVal();
			case 34:
				return getEncodingNullNonNumeric();
			case 35:
				return getEncodingNullNonNumericVal();
			case 36:
				return isSuppressXMLDeclaration()?Boolean.TRUE:Boolean.FALSE;
			case 37:
				return isSuppressTimestampComment()?Boolean.TRUE:Boolean.FALSE;
			case 38:
				return getOutputNamespaceDeclaration();
			case 39:
				return getOutputPolicyForXsiTypeAttribute();
			case 40:
				return getXmlVersion();
			case 41:
				return getXmlEncoding();
			case 42:
				// Calling this creates the list if it does not exist yet, unlike eIsSet.
				return getMsetNSPreference();
		}
		// Only reached for IDs this class does not define, since every case above returns.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. Each case casts newValue to the feature's type and calls the typed setter,
	 * so notification and set-flag handling match direct setter calls.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 21:
				setStandaloneDocument((MRStandaloneDocumentKind)newValue);
				return;
			case 22:
				// newValue must be a non-null Boolean here; null causes a NullPointerException and
				// another type causes a ClassCastException.
				setSuppressDOCTYPE(((Boolean)newValue).booleanValue());
				return;
			case 23:
				setDoctypeSystemID((String)newValue);
				return;
			case 24:
				setDoctypePublicID((String)newValue);
				return;
			case 25:
				setDoctypeText((String)newValue);
				return;
			case 26:
				setRootTagName((String)newValue);
				return;
			case 27:
				setMessageHeaderWrapper_deprecated((String)newValue);
				return;
			case 28:
				setMessageBodyTagWrapper_deprecated((String)newValue);
				return;
			case 29:
				setEnableVersioningSupport(((Boolean)newValue).booleanValue());
				return;
			case 30:
				setBooleanTrueValue((String)newValue);
				return;
			case 31:
				setBooleanFalseValue((String)newValue);
				return;
			case 32:
				setEncodingNullNumeric((MRNullNumericEncodingKind)newValue);
				return;
			case 33:
				setEncodingNullNumericVal((String)newValue);
				return;
			case 34:
				setEncodingNullNonNumeric((MRNullNumericEncodingKind)newValue);
				return;
			case 35:
				setEncodingNullNonNumericVal((String)newValue);
				return;
			case 36:
				setSuppressXMLDeclaration(((Boolean)newValue).booleanValue());
				return;
			case 37:
				setSuppressTimestampComment(((Boolean)newValue).booleanValue());
				return;
			case 38:
				setOutputNamespaceDeclaration((MROutputNamespaceDeclarationKind)newValue);
				return;
			case 39:
				setOutputPolicyForXsiTypeAttribute((MROutputPolicyForXsiTypeAttributeKind)newValue);
				return;
			case 40:
				setXmlVersion((String)newValue);
				return;
			case 41:
				setXmlEncoding((MRXMLEncodingKind)newValue);
				return;
			case 42:
				// Replaces the whole list. Clearing first means duplicates from the old contents
				// do not survive, and newValue must be a Collection of namespace preferences.
				getMsetNSPreference().clear();
				getMsetNSPreference().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a feature by ID. Features with a set flag go through their unset methods, and the
	 * rest are set back to their default constant.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 21:
				// This feature has no set flag, so resetting it fires a SET notification rather
				// than UNSET.
				setStandaloneDocument(STANDALONE_DOCUMENT_EDEFAULT);
				return;
			case 22:
				// Uses the unset method so the set flag is cleared and an UNSET notification is
				// sent.
				unsetSuppressDOCTYPE();
				return;
			case 23:
				unsetDoctypeSystemID();
				return;
			case 24:
				unsetDoctypePublicID();
				return;
			case 25:
				setDoctypeText(DOCTYPE_TEXT_EDEFAULT);
				return;
			case 26:
				unsetRootTagName();
				return;
			case 27:
				setMessageHeaderWrapper_deprecated(MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT);
				return;
			case 28:
				setMessageBodyTagWrapper_deprecated(MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT);
				return;
			case 29:
				unsetEnableVersioningSupport();
				return;
			case 30:
				setBooleanTrueValue(BOOLEAN_TRUE_VALUE_EDEFAULT);
				return;
			case 31:
				setBooleanFalseValue(BOOLEAN_FALSE_VALUE_EDEFAULT);
				return;
			case 32:
				setEncodingNullNumeric(ENCODING_NULL_NUMERIC_EDEFAULT);
				return;
			case 33:
				setEncodingNullNumericVal(ENCODING_NULL_NUMERIC_VAL_EDEFAULT);
				return;
			case 34:
				setEncodingNullNonNumeric(ENCODING_NULL_NON_NUMERIC_EDEFAULT);
				return;
			case 35:
				setEncodingNullNonNumericVal(ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT);
				return;
			case 36:
				setSuppressXMLDeclaration(SUPPRESS_XML_DECLARATION_EDEFAULT);
				return;
			case 37:
				setSuppressTimestampComment(SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT);
				return;
			case 38:
				setOutputNamespaceDeclaration(OUTPUT_NAMESPACE_DECLARATION_EDEFAULT);
				return;
			case 39:
				setOutputPolicyForXsiTypeAttribute(OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT);
				return;
			case 40:
				setXmlVersion(XML_VERSION_EDEFAULT);
				return;
			case 41:
				setXmlEncoding(XML_ENCODING_EDEFAULT);
				return;
			case 42:
				// Empties the list, creating it first if it was never accessed; afterwards
				// eIsSet(42) is false.
				getMsetNSPreference().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Tells whether a feature differs from its default. Set-flag features answer from their flag,
	 * enum features by identity against the default literal, and string features by a null-safe
	 * equals.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 21:
				// Identity comparison works because the setter never stores null and always stores
				// a literal object.
				return standaloneDocument != STANDALONE_DOCUMENT_EDEFAULT;
			case 22:
				return isSetSuppressDOCTYPE();
			case 23:
				return isSetDoctypeSystemID();
			case 24:
				return isSetDoctypePublicID();
			case 25:
				// The default is null, so this reduces to doctypeText != null. The general form
				// keeps the check correct if the default constant changes.
				return DOCTYPE_TEXT_EDEFAULT == null ? doctypeText != null : !DOCTYPE_TEXT_EDEFAULT.equals(doctypeText);
			case 26:
				return isSetRootTagName();
			case 27:
				return MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT == null ? messageHeaderWrapper_deprecated != null : !MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT.equals(messageHeaderWrapper_deprecated);
			case 28:
				return MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT == null ? messageBodyTagWrapper_deprecated != null : !MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT.equals(messageBodyTagWrapper_deprecated);
			case 29:
				return isSetEnableVersioningSupport();
			case 30:
				// Example: with the value "1" this gives false; with "true" it gives true; with
				// null, !"1".equals(null) is true, so null also counts as set.
				return BOOLEAN_TRUE_VALUE_EDEFAULT == null ? booleanTrueValue != null : !BOOLEAN_TRUE_VALUE_EDEFAULT.equals(booleanTrueValue);
			case 31:
				return BOOLEAN_FALSE_VALUE_EDEFAULT == null ? booleanFalseValue != null : !BOOLEAN_FALSE_VALUE_EDEFAULT.equals(booleanFalseValue);
			case 32:
				return encodingNullNumeric != ENCODING_NULL_NUMERIC_EDEFAULT;
			case 33:
				return ENCODING_NULL_NUMERIC_VAL_EDEFAULT == null ? encodingNullNumericVal != null : !ENCODING_NULL_NUMERIC_VAL_EDEFAULT.equals(encodingNullNumericVal);
			case 34:
				return encodingNullNonNumeric != ENCODING_NULL_NON_NUMERIC_EDEFAULT;
			case 35:
				return ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT == null ? encodingNullNonNumericVal != null : !ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT.equals(encodingNullNonNumericVal);
			case 36:
				return suppressXMLDeclaration != SUPPRESS_XML_DECLARATION_EDEFAULT;
			case 37:
				// True only when suppressTimestampComment is false, because its default is true.
				return suppressTimestampComment != SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT;
			case 38:
				return outputNamespaceDeclaration != OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;
			case 39:
				return outputPolicyForXsiTypeAttribute != OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;
			case 40:
				return XML_VERSION_EDEFAULT == null ? xmlVersion != null : !XML_VERSION_EDEFAULT.equals(xmlVersion);
			case 41:
				return xmlEncoding != XML_ENCODING_EDEFAULT;
			case 42:
				// A list that was never created and an empty list both count as not set, which
				// avoids creating the list just to check it.
				return msetNSPreference != null && !msetNSPreference.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Builds a debug string from the superclass text followed by each stored value in parentheses;
	 * the namespace preference list is left out.
	 */
	public String toString() {
		// A proxy has no loaded values, so only the superclass description is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (standaloneDocument: "); //$NON-NLS-1$
		result.append(standaloneDocument);
		result.append(", suppressDOCTYPE: "); //$NON-NLS-1$
		// Features with a set flag print "<unset>" when the flag is false, so an unset feature is
		// not shown with its default value.
		if (suppressDOCTYPEESet) result.append(suppressDOCTYPE); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypeSystemID: "); //$NON-NLS-1$
		if (doctypeSystemIDESet) result.append(doctypeSystemID); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypePublicID: "); //$NON-NLS-1$
		if (doctypePublicIDESet) result.append(doctypePublicID); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypeText: "); //$NON-NLS-1$
		result.append(doctypeText);
		result.append(", rootTagName: "); //$NON-NLS-1$
		if (rootTagNameESet) result.append(rootTagName); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", messageHeaderWrapper_deprecated: "); //$NON-NLS-1$
		result.append(messageHeaderWrapper_deprecated);
		result.append(", messageBodyTagWrapper_deprecated: "); //$NON-NLS-1$
		result.append(messageBodyTagWrapper_deprecated);
		result.append(", enableVersioningSupport: "); //$NON-NLS-1$
		if (enableVersioningSupportESet) result.append(enableVersioningSupport); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", booleanTrueValue: "); //$NON-NLS-1$
		result.append(booleanTrueValue);
		result.append(", booleanFalseValue: "); //$NON-NLS-1$
		result.append(booleanFalseValue);
		result.append(", encodingNullNumeric: "); //$NON-NLS-1$
		result.append(encodingNullNumeric);
		result.append(", encodingNullNumericVal: "); //$NON-NLS-1$
		result.append(encodingNullNumericVal);
		result.append(", encodingNullNonNumeric: "); //$NON-NLS-1$
		result.append(encodingNullNonNumeric);
		result.append(", encodingNullNonNumericVal: "); //$NON-NLS-1$
		result.append(encodingNullNonNumericVal);
		result.append(", suppressXMLDeclaration: "); //$NON-NLS-1$
		result.append(suppressXMLDeclaration);
		result.append(", suppressTimestampComment: "); //$NON-NLS-1$
		result.append(suppressTimestampComment);
		result.append(", outputNamespaceDeclaration: "); //$NON-NLS-1$
		result.append(outputNamespaceDeclaration);
		result.append(", outputPolicyForXsiTypeAttribute: "); //$NON-NLS-1$
		result.append(outputPolicyForXsiTypeAttribute);
		result.append(", xmlVersion: "); //$NON-NLS-1$
		result.append(xmlVersion);
		result.append(", xmlEncoding: "); //$NON-NLS-1$
		result.append(xmlEncoding);
		result.append(')');
		return result.toString();
	}

}
