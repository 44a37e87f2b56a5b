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
 * An implementation of the model object '<em><b>MRXML Message Set Rep
 * </b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getStandaloneDocument
 * <em>Standalone Document</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#isSuppressDOCTYPE
 * <em>Suppress DOCTYPE</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getDoctypeSystemID
 * <em>Doctype System ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getDoctypePublicID
 * <em>Doctype Public ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getDoctypeText
 * <em>Doctype Text</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getRootTagName
 * <em>Root Tag Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getMessageHeaderWrapper_deprecated
 * <em>Message Header Wrapper deprecated</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getMessageBodyTagWrapper_deprecated
 * <em>Message Body Tag Wrapper deprecated</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#isEnableVersioningSupport
 * <em>Enable Versioning Support</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getBooleanTrueValue
 * <em>Boolean True Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getBooleanFalseValue
 * <em>Boolean False Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getEncodingNullNumeric
 * <em>Encoding Null Numeric</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getEncodingNullNumericVal
 * <em>Encoding Null Numeric Val</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getEncodingNullNonNumeric
 * <em>Encoding Null Non Numeric</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getEncodingNullNonNumericVal
 * <em>Encoding Null Non Numeric Val</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#isSuppressXMLDeclaration
 * <em>Suppress XML Declaration</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#isSuppressTimestampComment
 * <em>Suppress Timestamp Comment</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getOutputNamespaceDeclaration
 * <em>Output Namespace Declaration</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getOutputPolicyForXsiTypeAttribute
 * <em>Output Policy For Xsi Type Attribute</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getXmlVersion
 * <em>Xml Version</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getXmlEncoding
 * <em>Xml Encoding</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRXMLMessageSetRepImpl#getMsetNSPreference
 * <em>Mset NS Preference</em>}</li>
 * </ul>
 * </p>
 * Feature IDs 21 to 42 belong to this class; all others are handled by the superclass.
 */
public class MRXMLMessageSetRepImpl extends MRMessageSetWireFormatRepImpl implements MRXMLMessageSetRep {
	/**
	 * The default value of the '{@link #getStandaloneDocument()
	 * <em>Standalone Document</em>}' attribute.
	 * 
	 * @see #getStandaloneDocument()
	 */
	protected static final MRStandaloneDocumentKind STANDALONE_DOCUMENT_EDEFAULT = MRStandaloneDocumentKind.NULL_LITERAL;

	/**
	 * The cached value of the '{@link #getStandaloneDocument()
	 * <em>Standalone Document</em>}' attribute.
	 * 
	 * @see #getStandaloneDocument()
	 */
	protected MRStandaloneDocumentKind standaloneDocument = STANDALONE_DOCUMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isSuppressDOCTYPE() <em>Suppress DOCTYPE</em>}
	 * ' attribute.
	 * 
	 * @see #isSuppressDOCTYPE()
	 */
	protected static final boolean SUPPRESS_DOCTYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSuppressDOCTYPE() <em>Suppress DOCTYPE</em>}
	 * ' attribute.
	 * 
	 * @see #isSuppressDOCTYPE()
	 */
	protected boolean suppressDOCTYPE = SUPPRESS_DOCTYPE_EDEFAULT;

	/**
	 * This is true if the Suppress DOCTYPE attribute has been set.
	 */
	protected boolean suppressDOCTYPEESet;

	/**
	 * The default value of the '{@link #getDoctypeSystemID()
	 * <em>Doctype System ID</em>}' attribute.
	 * 
	 * @see #getDoctypeSystemID()
	 */
	protected static final String DOCTYPE_SYSTEM_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypeSystemID()
	 * <em>Doctype System ID</em>}' attribute.
	 * 
	 * @see #getDoctypeSystemID()
	 */
	protected String doctypeSystemID = DOCTYPE_SYSTEM_ID_EDEFAULT;

	/**
	 * This is true if the Doctype System ID attribute has been set.
	 */
	protected boolean doctypeSystemIDESet;

	/**
	 * The default value of the '{@link #getDoctypePublicID()
	 * <em>Doctype Public ID</em>}' attribute.
	 * 
	 * @see #getDoctypePublicID()
	 */
	protected static final String DOCTYPE_PUBLIC_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypePublicID()
	 * <em>Doctype Public ID</em>}' attribute.
	 * 
	 * @see #getDoctypePublicID()
	 */
	protected String doctypePublicID = DOCTYPE_PUBLIC_ID_EDEFAULT;

	/**
	 * This is true if the Doctype Public ID attribute has been set.
	 */
	protected boolean doctypePublicIDESet;

	/**
	 * The default value of the '{@link #getDoctypeText() <em>Doctype Text</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypeText()
	 */
	protected static final String DOCTYPE_TEXT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDoctypeText() <em>Doctype Text</em>}'
	 * attribute.
	 * 
	 * @see #getDoctypeText()
	 */
	protected String doctypeText = DOCTYPE_TEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRootTagName() <em>Root Tag Name</em>}'
	 * attribute.
	 * 
	 * @see #getRootTagName()
	 */
	protected static final String ROOT_TAG_NAME_EDEFAULT = "MRM"; //$NON-NLS-1$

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
	 * The default value of the '{@link #getMessageHeaderWrapper_deprecated
	 * <em>Message Header Wrapper deprecated</em>}' attribute.
	 * 
	 * @see #getMessageHeaderWrapper_deprecated
	 */
	protected static final String MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT = "HEADER"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getMessageHeaderWrapper_deprecated
	 * <em>Message Header Wrapper deprecated</em>}' attribute.
	 * 
	 * @see #getMessageHeaderWrapper_deprecated
	 */
	protected String messageHeaderWrapper_deprecated = MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageBodyTagWrapper_deprecated
	 * <em>Message Body Tag Wrapper deprecated</em>}' attribute.
	 * 
	 * @see #getMessageBodyTagWrapper_deprecated
	 */
	protected static final String MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageBodyTagWrapper_deprecated
	 * <em>Message Body Tag Wrapper deprecated</em>}' attribute.
	 * 
	 * @see #getMessageBodyTagWrapper_deprecated
	 */
	protected String messageBodyTagWrapper_deprecated = MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableVersioningSupport()
	 * <em>Enable Versioning Support</em>}' attribute.
	 * 
	 * @see #isEnableVersioningSupport()
	 */
	protected static final boolean ENABLE_VERSIONING_SUPPORT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableVersioningSupport()
	 * <em>Enable Versioning Support</em>}' attribute.
	 * 
	 * @see #isEnableVersioningSupport()
	 */
	protected boolean enableVersioningSupport = ENABLE_VERSIONING_SUPPORT_EDEFAULT;

	/**
	 * This is true if the Enable Versioning Support attribute has been set.
	 */
	protected boolean enableVersioningSupportESet;

	/**
	 * The default value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}'
	 * attribute.
	 * 
	 * @see #getBooleanTrueValue()
	 */
	protected static final String BOOLEAN_TRUE_VALUE_EDEFAULT = "1"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getBooleanTrueValue() <em>Boolean True Value</em>}'
	 * attribute.
	 * 
	 * @see #getBooleanTrueValue()
	 */
	protected String booleanTrueValue = BOOLEAN_TRUE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}'
	 * attribute.
	 * 
	 * @see #getBooleanFalseValue()
	 */
	protected static final String BOOLEAN_FALSE_VALUE_EDEFAULT = "0"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getBooleanFalseValue() <em>Boolean False Value</em>}'
	 * attribute.
	 * 
	 * @see #getBooleanFalseValue()
	 */
	protected String booleanFalseValue = BOOLEAN_FALSE_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNullNumeric() <em>Encoding Null Numeric</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNumeric()
	 */
	protected static final MRNullNumericEncodingKind ENCODING_NULL_NUMERIC_EDEFAULT = MRNullNumericEncodingKind.NULL_EMPTY_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNullNumeric() <em>Encoding Null Numeric</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNumeric()
	 */
	protected MRNullNumericEncodingKind encodingNullNumeric = ENCODING_NULL_NUMERIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNullNumericVal() <em>Encoding Null Numeric Val</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNumericVal()
	 */
	protected static final String ENCODING_NULL_NUMERIC_VAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncodingNullNumericVal() <em>Encoding Null Numeric Val</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNumericVal()
	 */
	protected String encodingNullNumericVal = ENCODING_NULL_NUMERIC_VAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNullNonNumeric() <em>Encoding Null Non Numeric</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNonNumeric()
	 */
	protected static final MRNullNumericEncodingKind ENCODING_NULL_NON_NUMERIC_EDEFAULT = MRNullNumericEncodingKind.NULL_EMPTY_LITERAL;

	/**
	 * The cached value of the '{@link #getEncodingNullNonNumeric() <em>Encoding Null Non Numeric</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNonNumeric()
	 */
	protected MRNullNumericEncodingKind encodingNullNonNumeric = ENCODING_NULL_NON_NUMERIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingNullNonNumericVal() <em>Encoding Null Non Numeric Val</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNonNumericVal()
	 */
	protected static final String ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncodingNullNonNumericVal() <em>Encoding Null Non Numeric Val</em>}'
	 * attribute.
	 * 
	 * @see #getEncodingNullNonNumericVal()
	 */
	protected String encodingNullNonNumericVal = ENCODING_NULL_NON_NUMERIC_VAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isSuppressXMLDeclaration() <em>Suppress XML Declaration</em>}'
	 * attribute.
	 * 
	 * @see #isSuppressXMLDeclaration()
	 */
	protected static final boolean SUPPRESS_XML_DECLARATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSuppressXMLDeclaration() <em>Suppress XML Declaration</em>}'
	 * attribute.
	 * 
	 * @see #isSuppressXMLDeclaration()
	 */
	protected boolean suppressXMLDeclaration = SUPPRESS_XML_DECLARATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSuppressTimestampComment() <em>Suppress Timestamp Comment</em>}'
	 * attribute.
	 * 
	 * @see #isSuppressTimestampComment()
	 */
	protected static final boolean SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSuppressTimestampComment() <em>Suppress Timestamp Comment</em>}'
	 * attribute.
	 * 
	 * @see #isSuppressTimestampComment()
	 */
	protected boolean suppressTimestampComment = SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputNamespaceDeclaration() <em>Output Namespace Declaration</em>}'
	 * attribute.
	 * 
	 * @see #getOutputNamespaceDeclaration()
	 */
	protected static final MROutputNamespaceDeclarationKind OUTPUT_NAMESPACE_DECLARATION_EDEFAULT = MROutputNamespaceDeclarationKind.AT_START_OF_DOCUMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputNamespaceDeclaration() <em>Output Namespace Declaration</em>}'
	 * attribute.
	 * 
	 * @see #getOutputNamespaceDeclaration()
	 */
	protected MROutputNamespaceDeclarationKind outputNamespaceDeclaration = OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPolicyForXsiTypeAttribute() <em>Output Policy For Xsi Type Attribute</em>}'
	 * attribute.
	 * 
	 * @see #getOutputPolicyForXsiTypeAttribute()
	 */
	protected static final MROutputPolicyForXsiTypeAttributeKind OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT = MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL;

	/**
	 * The cached value of the '{@link #getOutputPolicyForXsiTypeAttribute() <em>Output Policy For Xsi Type Attribute</em>}'
	 * attribute.
	 * 
	 * @see #getOutputPolicyForXsiTypeAttribute()
	 */
	protected MROutputPolicyForXsiTypeAttributeKind outputPolicyForXsiTypeAttribute = OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlVersion() <em>Xml Version</em>}'
	 * attribute.
	 * 
	 * @see #getXmlVersion()
	 */
	protected static final String XML_VERSION_EDEFAULT = "1.0"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getXmlVersion() <em>Xml Version</em>}'
	 * attribute.
	 * 
	 * @see #getXmlVersion()
	 */
	protected String xmlVersion = XML_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getXmlEncoding() <em>Xml Encoding</em>}'
	 * attribute.
	 * 
	 * @see #getXmlEncoding()
	 */
	protected static final MRXMLEncodingKind XML_ENCODING_EDEFAULT = MRXMLEncodingKind.NULL_LITERAL;

	/**
	 * The cached value of the '{@link #getXmlEncoding() <em>Xml Encoding</em>}'
	 * attribute.
	 * 
	 * @see #getXmlEncoding()
	 */
	protected MRXMLEncodingKind xmlEncoding = XML_ENCODING_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMsetNSPreference() <em>Mset NS Preference</em>}'
	 * containment reference list.
	 * 
	 * @see #getMsetNSPreference()
	 */
	protected EList msetNSPreference;

	protected MRXMLMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRXML_MESSAGE_SET_REP;
	}

	public MRStandaloneDocumentKind getStandaloneDocument() {
		return standaloneDocument;
	}

	public void setStandaloneDocument(MRStandaloneDocumentKind newStandaloneDocument) {
		MRStandaloneDocumentKind oldStandaloneDocument = standaloneDocument;
		// A null argument is replaced by the enum default, so this attribute never holds null and
		// the identity check in eIsSet stays valid.
		standaloneDocument = newStandaloneDocument == null ? STANDALONE_DOCUMENT_EDEFAULT : newStandaloneDocument;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldStandaloneDocument, standaloneDocument));
	}

	public boolean isSuppressDOCTYPE() {
		return suppressDOCTYPE;
	}

	public void setSuppressDOCTYPE(boolean newSuppressDOCTYPE) {
		boolean oldSuppressDOCTYPE = suppressDOCTYPE;
		suppressDOCTYPE = newSuppressDOCTYPE;
		boolean oldSuppressDOCTYPEESet = suppressDOCTYPEESet;
		// The flag is set even when the new value equals the old one, so an explicit set of false
		// still counts as set.
		suppressDOCTYPEESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldSuppressDOCTYPE, suppressDOCTYPE, !oldSuppressDOCTYPEESet));
	}

	public void unsetSuppressDOCTYPE() {
		boolean oldSuppressDOCTYPE = suppressDOCTYPE;
		boolean oldSuppressDOCTYPEESet = suppressDOCTYPEESet;
		// The value is restored to the default before the flag is cleared; the notification
		// reports whether the attribute had been set beforehand.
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

	public void setDoctypeSystemID(String newDoctypeSystemID) {
		String oldDoctypeSystemID = doctypeSystemID;
		// Null is stored as given; the ESet flag, not the value, records whether the system ID has
		// been set.
		doctypeSystemID = newDoctypeSystemID;
		boolean oldDoctypeSystemIDESet = doctypeSystemIDESet;
		doctypeSystemIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldDoctypeSystemID, doctypeSystemID, !oldDoctypeSystemIDESet));
	}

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

	public void setDoctypePublicID(String newDoctypePublicID) {
		String oldDoctypePublicID = doctypePublicID;
		doctypePublicID = newDoctypePublicID;
		boolean oldDoctypePublicIDESet = doctypePublicIDESet;
		doctypePublicIDESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldDoctypePublicID, doctypePublicID, !oldDoctypePublicIDESet));
	}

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

	public void setDoctypeText(String newDoctypeText) {
		String oldDoctypeText = doctypeText;
		doctypeText = newDoctypeText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldDoctypeText, doctypeText));
	}

	public String getRootTagName() {
		return rootTagName;
	}

	public void setRootTagName(String newRootTagName) {
		String oldRootTagName = rootTagName;
		// A null root tag name is stored as given and counts as set; only unsetRootTagName
		// restores "MRM".
		rootTagName = newRootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		rootTagNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldRootTagName, rootTagName, !oldRootTagNameESet));
	}

	public void unsetRootTagName() {
		String oldRootTagName = rootTagName;
		boolean oldRootTagNameESet = rootTagNameESet;
		// Unsetting restores "MRM" and clears the flag, and the notification's new value is that
		// default.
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

	public void setMessageHeaderWrapper_deprecated(String newMessageHeaderWrapper_deprecated) {
		String oldMessageHeaderWrapper_deprecated = messageHeaderWrapper_deprecated;
		messageHeaderWrapper_deprecated = newMessageHeaderWrapper_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldMessageHeaderWrapper_deprecated, messageHeaderWrapper_deprecated));
	}

	public String getMessageBodyTagWrapper_deprecated() {
		return messageBodyTagWrapper_deprecated;
	}

	public void setMessageBodyTagWrapper_deprecated(String newMessageBodyTagWrapper_deprecated) {
		String oldMessageBodyTagWrapper_deprecated = messageBodyTagWrapper_deprecated;
		messageBodyTagWrapper_deprecated = newMessageBodyTagWrapper_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldMessageBodyTagWrapper_deprecated, messageBodyTagWrapper_deprecated));
	}

	public boolean isEnableVersioningSupport() {
		return enableVersioningSupport;
	}

	public void setEnableVersioningSupport(boolean newEnableVersioningSupport) {
		boolean oldEnableVersioningSupport = enableVersioningSupport;
		enableVersioningSupport = newEnableVersioningSupport;
		boolean oldEnableVersioningSupportESet = enableVersioningSupportESet;
		enableVersioningSupportESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldEnableVersioningSupport, enableVersioningSupport, !oldEnableVersioningSupportESet));
	}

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

	public void setBooleanTrueValue(String newBooleanTrueValue) {
		String oldBooleanTrueValue = booleanTrueValue;
		booleanTrueValue = newBooleanTrueValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldBooleanTrueValue, booleanTrueValue));
	}

	public String getBooleanFalseValue() {
		return booleanFalseValue;
	}

	public void setBooleanFalseValue(String newBooleanFalseValue) {
		String oldBooleanFalseValue = booleanFalseValue;
		booleanFalseValue = newBooleanFalseValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldBooleanFalseValue, booleanFalseValue));
	}

	public MRNullNumericEncodingKind getEncodingNullNumeric() {
		return encodingNullNumeric;
	}

	public void setEncodingNullNumeric(MRNullNumericEncodingKind newEncodingNullNumeric) {
		MRNullNumericEncodingKind oldEncodingNullNumeric = encodingNullNumeric;
		// Null is replaced by the default literal, so eGet never returns null for this enum.
		encodingNullNumeric = newEncodingNullNumeric == null ? ENCODING_NULL_NUMERIC_EDEFAULT : newEncodingNullNumeric;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldEncodingNullNumeric, encodingNullNumeric));
	}

	public String getEncodingNullNumericVal() {
		return encodingNullNumericVal;
	}

	public void setEncodingNullNumericVal(String newEncodingNullNumericVal) {
		String oldEncodingNullNumericVal = encodingNullNumericVal;
		encodingNullNumericVal = newEncodingNullNumericVal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldEncodingNullNumericVal, encodingNullNumericVal));
	}

	public MRNullNumericEncodingKind getEncodingNullNonNumeric() {
		return encodingNullNonNumeric;
	}

	public void setEncodingNullNonNumeric(MRNullNumericEncodingKind newEncodingNullNonNumeric) {
		MRNullNumericEncodingKind oldEncodingNullNonNumeric = encodingNullNonNumeric;
		encodingNullNonNumeric = newEncodingNullNonNumeric == null ? ENCODING_NULL_NON_NUMERIC_EDEFAULT : newEncodingNullNonNumeric;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldEncodingNullNonNumeric, encodingNullNonNumeric));
	}

	public String getEncodingNullNonNumericVal() {
		return encodingNullNonNumericVal;
	}

	public void setEncodingNullNonNumericVal(String newEncodingNullNonNumericVal) {
		String oldEncodingNullNonNumericVal = encodingNullNonNumericVal;
		encodingNullNonNumericVal = newEncodingNullNonNumericVal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldEncodingNullNonNumericVal, encodingNullNonNumericVal));
	}

	public boolean isSuppressXMLDeclaration() {
		return suppressXMLDeclaration;
	}

	public void setSuppressXMLDeclaration(boolean newSuppressXMLDeclaration) {
		boolean oldSuppressXMLDeclaration = suppressXMLDeclaration;
		suppressXMLDeclaration = newSuppressXMLDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldSuppressXMLDeclaration, suppressXMLDeclaration));
	}

	public boolean isSuppressTimestampComment() {
		return suppressTimestampComment;
	}

	public void setSuppressTimestampComment(boolean newSuppressTimestampComment) {
		boolean oldSuppressTimestampComment = suppressTimestampComment;
		suppressTimestampComment = newSuppressTimestampComment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldSuppressTimestampComment, suppressTimestampComment));
	}

	public MROutputNamespaceDeclarationKind getOutputNamespaceDeclaration() {
		return outputNamespaceDeclaration;
	}

	public void setOutputNamespaceDeclaration(MROutputNamespaceDeclarationKind newOutputNamespaceDeclaration) {
		MROutputNamespaceDeclarationKind oldOutputNamespaceDeclaration = outputNamespaceDeclaration;
		outputNamespaceDeclaration = newOutputNamespaceDeclaration == null ? OUTPUT_NAMESPACE_DECLARATION_EDEFAULT : newOutputNamespaceDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldOutputNamespaceDeclaration, outputNamespaceDeclaration));
	}

	public MROutputPolicyForXsiTypeAttributeKind getOutputPolicyForXsiTypeAttribute() {
		return outputPolicyForXsiTypeAttribute;
	}

	public void setOutputPolicyForXsiTypeAttribute(MROutputPolicyForXsiTypeAttributeKind newOutputPolicyForXsiTypeAttribute) {
		MROutputPolicyForXsiTypeAttributeKind oldOutputPolicyForXsiTypeAttribute = outputPolicyForXsiTypeAttribute;
		outputPolicyForXsiTypeAttribute = newOutputPolicyForXsiTypeAttribute == null ? OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT : newOutputPolicyForXsiTypeAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldOutputPolicyForXsiTypeAttribute, outputPolicyForXsiTypeAttribute));
	}

	public String getXmlVersion() {
		return xmlVersion;
	}

	public void setXmlVersion(String newXmlVersion) {
		String oldXmlVersion = xmlVersion;
		xmlVersion = newXmlVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldXmlVersion, xmlVersion));
	}

	public MRXMLEncodingKind getXmlEncoding() {
		return xmlEncoding;
	}

	public void setXmlEncoding(MRXMLEncodingKind newXmlEncoding) {
		MRXMLEncodingKind oldXmlEncoding = xmlEncoding;
		xmlEncoding = newXmlEncoding == null ? XML_ENCODING_EDEFAULT : newXmlEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldXmlEncoding, xmlEncoding));
	}

	/**
	 * The list is created on first access and owned by this object; adding a preference makes this
	 * object its container, and removing it releases that link. Feature ID 42 must match the case
	 * labels in the reflective methods.
	 */
	public EList getMsetNSPreference() {
		if (msetNSPreference == null) {
			// Only MRNamespacePreference elements are accepted.
			msetNSPreference = new EObjectContainmentEList(MRNamespacePreference.class, this, 42);
		}
		return msetNSPreference;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 42:
				// Called when a contained preference is moved elsewhere; basicRemove takes it out
				// of the list without sending the inverse update back to that preference.
				return ((InternalEList) getMsetNSPreference()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Feature IDs 21 to 42 map to this class's attributes in declaration order; any other ID goes
	 * to the superclass, so these numbers must stay in step with the package metadata.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 21:
				return getStandaloneDocument();
			case 22:
				// Primitive booleans are returned boxed, so reflective callers always receive a
				// non-null Boolean.
				return isSuppressDOCTYPE() ? Boolean.TRUE : Boolean.FALSE;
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
				return isEnableVersioningSupport() ? Boolean.TRUE : Boolean.FALSE;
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
				return isSuppressXMLDeclaration() ? Boolean.TRUE : Boolean.FALSE;
			case 37:
				return isSuppressTimestampComment() ? Boolean.TRUE : Boolean.FALSE;
			case 38:
				return getOutputNamespaceDeclaration();
			case 39:
				return getOutputPolicyForXsiTypeAttribute();
			case 40:
				return getXmlVersion();
			case 41:
				return getXmlEncoding();
			case 42:
				return getMsetNSPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 21:
				setStandaloneDocument((MRStandaloneDocumentKind) newValue);
				return;
			case 22:
				// A null newValue for a boolean feature fails on the unboxing here; use eUnset to
				// restore the default.
				setSuppressDOCTYPE(((Boolean) newValue).booleanValue());
				return;
			case 23:
				setDoctypeSystemID((String) newValue);
				return;
			case 24:
				setDoctypePublicID((String) newValue);
				return;
			case 25:
				setDoctypeText((String) newValue);
				return;
			case 26:
				setRootTagName((String) newValue);
				return;
			case 27:
				setMessageHeaderWrapper_deprecated((String) newValue);
				return;
			case 28:
				setMessageBodyTagWrapper_deprecated((String) newValue);
				return;
			case 29:
				setEnableVersioningSupport(((Boolean) newValue).booleanValue());
				return;
			case 30:
				setBooleanTrueValue((String) newValue);
				return;
			case 31:
				setBooleanFalseValue((String) newValue);
				return;
			case 32:
				setEncodingNullNumeric((MRNullNumericEncodingKind) newValue);
				return;
			case 33:
				setEncodingNullNumericVal((String) newValue);
				return;
			case 34:
				setEncodingNullNonNumeric((MRNullNumericEncodingKind) newValue);
				return;
			case 35:
				setEncodingNullNonNumericVal((String) newValue);
				return;
			case 36:
				setSuppressXMLDeclaration(((Boolean) newValue).booleanValue());
				return;
			case 37:
				setSuppressTimestampComment(((Boolean) newValue).booleanValue());
				return;
			case 38:
				setOutputNamespaceDeclaration((MROutputNamespaceDeclarationKind) newValue);
				return;
			case 39:
				setOutputPolicyForXsiTypeAttribute((MROutputPolicyForXsiTypeAttributeKind) newValue);
				return;
			case 40:
				setXmlVersion((String) newValue);
				return;
			case 41:
				setXmlEncoding((MRXMLEncodingKind) newValue);
				return;
			case 42:
				// The new value replaces the whole containment list: clearing first drops any
				// existing preferences, and a null newValue fails on the cast to a collection only
				// after the list has already been cleared.
				getMsetNSPreference().clear();
				getMsetNSPreference().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 21:
				// Features with no ESet flag are unset by setting their default, which sends a SET
				// notification rather than an UNSET one.
				setStandaloneDocument(STANDALONE_DOCUMENT_EDEFAULT);
				return;
			case 22:
				// Features with an ESet flag go through their unset method, so both the value and
				// the flag are reset and listeners receive an UNSET notification.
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
				// Unsetting the containment list empties it but keeps the list object, so later
				// gets return the same instance.
				getMsetNSPreference().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 21:
				// Enum attributes without an ESet flag count as set only when they differ from the
				// default, so explicitly setting the default value reads as unset.
				return standaloneDocument != STANDALONE_DOCUMENT_EDEFAULT;
			case 22:
				// Attributes with an ESet flag report that flag rather than comparing with the
				// default, so setting the default value explicitly still counts as set.
				return isSetSuppressDOCTYPE();
			case 23:
				return isSetDoctypeSystemID();
			case 24:
				return isSetDoctypePublicID();
			case 25:
				// Plain string attributes have no ESet flag, so being set means differing from the
				// default; setting the default value back makes the attribute read as unset.
				return DOCTYPE_TEXT_EDEFAULT == null ? doctypeText != null : !DOCTYPE_TEXT_EDEFAULT.equals(doctypeText);
			case 26:
				return isSetRootTagName();
			case 27:
				// The default here is "HEADER", so a null value counts as set, and only the exact
				// default string counts as unset.
				return MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT == null ? messageHeaderWrapper_deprecated != null : !MESSAGE_HEADER_WRAPPER_DEPRECATED_EDEFAULT.equals(messageHeaderWrapper_deprecated);
			case 28:
				return MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT == null ? messageBodyTagWrapper_deprecated != null : !MESSAGE_BODY_TAG_WRAPPER_DEPRECATED_EDEFAULT.equals(messageBodyTagWrapper_deprecated);
			case 29:
				return isSetEnableVersioningSupport();
			case 30:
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
				return suppressTimestampComment != SUPPRESS_TIMESTAMP_COMMENT_EDEFAULT;
			case 38:
				return outputNamespaceDeclaration != OUTPUT_NAMESPACE_DECLARATION_EDEFAULT;
			case 39:
				return outputPolicyForXsiTypeAttribute != OUTPUT_POLICY_FOR_XSI_TYPE_ATTRIBUTE_EDEFAULT;
			case 40:
				// The default is "1.0", so setting xmlVersion to null makes it count as set rather
				// than unset.
				return XML_VERSION_EDEFAULT == null ? xmlVersion != null : !XML_VERSION_EDEFAULT.equals(xmlVersion);
			case 41:
				return xmlEncoding != XML_ENCODING_EDEFAULT;
			case 42:
				// The list is created lazily, so a null field means the same as an empty list;
				// checking the field directly avoids creating the list just to ask whether it is
				// set.
				return msetNSPreference != null && !msetNSPreference.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies have unresolved state, so only the superclass text is printed for them.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (standaloneDocument: "); //$NON-NLS-1$
		result.append(standaloneDocument);
		result.append(", suppressDOCTYPE: "); //$NON-NLS-1$
		// Attributes that have an ESet flag print "<unset>" when the flag is clear, even though
		// the field still holds the default value.
		if (suppressDOCTYPEESet)
			result.append(suppressDOCTYPE);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypeSystemID: "); //$NON-NLS-1$
		if (doctypeSystemIDESet)
			result.append(doctypeSystemID);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypePublicID: "); //$NON-NLS-1$
		if (doctypePublicIDESet)
			result.append(doctypePublicID);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", doctypeText: "); //$NON-NLS-1$
		result.append(doctypeText);
		result.append(", rootTagName: "); //$NON-NLS-1$
		if (rootTagNameESet)
			result.append(rootTagName);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", messageHeaderWrapper_deprecated: "); //$NON-NLS-1$
		result.append(messageHeaderWrapper_deprecated);
		result.append(", messageBodyTagWrapper_deprecated: "); //$NON-NLS-1$
		result.append(messageBodyTagWrapper_deprecated);
		result.append(", enableVersioningSupport: "); //$NON-NLS-1$
		if (enableVersioningSupportESet)
			result.append(enableVersioningSupport);
		else
			result.append("<unset>"); //$NON-NLS-1$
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
