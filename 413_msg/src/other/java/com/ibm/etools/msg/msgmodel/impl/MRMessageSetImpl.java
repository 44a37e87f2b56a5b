package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRMessageSet;
import com.ibm.etools.msg.msgmodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRMessageSetID;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>MR Message Set</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMessageTypePrefix <em>Message Type Prefix</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getParserDomain <em>Parser Domain</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#isNamespacesEnabled <em>Namespaces Enabled</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#isLengthFacetAsMaxLength <em>Length Facet As Max Length</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMRMessageSetRep <em>MR Message Set Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMRMsgCollection <em>MR Msg Collection</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getDefaultRep <em>Default Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMRMessageCategory <em>MR Message Category</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMRMessageSetID <em>MR Message Set ID</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getBaseMessageSetId <em>Base Message Set Id</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getCurrentMessageSetId <em>Current Message Set Id</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRMessageSetImpl#getMRMessageSetAuxiliaryInfo <em>MR Message Set Auxiliary Info</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class MRMessageSetImpl extends MRBaseImpl implements MRMessageSet {
	public static final String copyright = "Licensed Material - Property of Samplesoft Ltd. 5724-E11, 5724-E26" //$NON-NLS-1$
			+ " (c)Copyright Samplesoft Ltd. 2002, 2004 - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA" //$NON-NLS-1$
			+ " ADP Schedule Contract with Samplesoft Ltd."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getMessageTypePrefix() <em>Message Type Prefix</em>}' attribute.
	 * 
	 * @see #getMessageTypePrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_TYPE_PREFIX_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getMessageTypePrefix() <em>Message Type Prefix</em>}' attribute.
	 * 
	 * @see #getMessageTypePrefix()
	 * @generated
	 * @ordered
	 */
	protected String messageTypePrefix = MESSAGE_TYPE_PREFIX_EDEFAULT;

	/**
	 * This is true if the Message Type Prefix attribute has been set.
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean messageTypePrefixESet = false;

	/**
	 * The default value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * 
	 * @see #getParserDomain()
	 * @generated
	 * @ordered
	 */
	protected static final String PARSER_DOMAIN_EDEFAULT = "MRM"; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * 
	 * @see #getParserDomain()
	 * @generated
	 * @ordered
	 */
	protected String parserDomain = "MRM"; //$NON-NLS-1$

	/**
	 * This is true if the Parser Domain attribute has been set.
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean parserDomainESet = false;

	/**
	 * The default value of the '{@link #isNamespacesEnabled() <em>Namespaces Enabled</em>}' attribute. <!--
	 * begin-user-doc --> The default setting for Message definition <code>namespacesEnabled</code> property.
	 * <!-- end-user-doc -->
	 * 
	 * @see #isNamespacesEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NAMESPACES_ENABLED_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isNamespacesEnabled() <em>Namespaces Enabled</em>}' attribute.
	 * 
	 * @see #isNamespacesEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean namespacesEnabled = NAMESPACES_ENABLED_EDEFAULT;

	/**
	 * This is true if the Namespaces Enabled attribute has been set.
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean namespacesEnabledESet = false;

	/**
	 * The default value of the '{@link #isLengthFacetAsMaxLength() <em>Length Facet As Max Length</em>}' attribute.
	 * <!-- begin-user-doc --> Specifies whether the length attribute should be affected by the maxLength attribute.
	 * <!-- end-user-doc -->
	 * 
	 * @see #isLengthFacetAsMaxLength()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isLengthFacetAsMaxLength() <em>Length Facet As Max Length</em>}' attribute.
	 * 
	 * @see #isLengthFacetAsMaxLength()
	 * @generated
	 * @ordered
	 */
	protected boolean lengthFacetAsMaxLength = LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT;

	/**
	 * This is true if the Length Facet As Max Length attribute has been set.
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean lengthFacetAsMaxLengthESet = false;

	/**
	 * The cached value of the '{@link #getMRMessageSetRep() <em>MR Message Set Rep</em>}' containment reference list.
	 * <!-- begin-user-doc --> The set of message definition representations possible for this message set.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getMRMessageSetRep()
	 * @generated
	 * @ordered
	 */
	protected EList mrMessageSetRep;

	/**
	 * The cached value of the '{@link #getDefaultRep() <em>Default Rep</em>}' reference.
	 * 
	 * @see #getDefaultRep()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetWireFormatRep defaultRep = null;

	/**
	 * The cached value of the '{@link #getMRMessageCategory() <em>MR Message Category</em>}' containment reference
	 * list. <!-- begin-user-doc --> The list of message categories in this message set. <!-- end-user-doc -->
	 * 
	 * @see #getMRMessageCategory()
	 * @generated
	 * @ordered
	 */
	protected EList mrMessageCategory;

	/**
	 * The cached value of the '{@link #getMRMessageSetID() <em>MR Message Set ID</em>}' containment reference list.
	 * <!-- begin-user-doc --> The unique identifier of the message set, and its version. <!-- end-user-doc -->
	 * 
	 * @see #getMRMessageSetID()
	 * @generated
	 * @ordered
	 */
	protected EList mrMessageSetID;

	/**
	 * The cached value of the '{@link #getBaseMessageSetId() <em>Base Message Set Id</em>}' reference.
	 * 
	 * @see #getBaseMessageSetId()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetID baseMessageSetId = null;

	/**
	 * The cached value of the '{@link #getCurrentMessageSetId() <em>Current Message Set Id</em>}' reference.
	 * 
	 * @see #getCurrentMessageSetId()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetID currentMessageSetId = null;

	/**
	 * The cached value of the '{@link #getMRMessageSetAuxiliaryInfo() <em>MR Message Set Auxiliary Info</em>}'
	 * containment reference.
	 * 
	 * @see #getMRMessageSetAuxiliaryInfo()
	 * @generated
	 * @ordered
	 */
	protected MRMessageSetAuxiliaryInfo mrMessageSetAuxiliaryInfo = null;

	protected MRMessageSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageSet();
	}

	/**
	 * <!-- begin-user-doc --> Returns an optional tag to be used when initially encoding instances of the message set
	 * to wire format. <!-- end-user-doc -->
	 * 
	 * @return String
	 * @generated
	 */
	public String getMessageTypePrefix() {
		return messageTypePrefix;
	}

	/**
	 * <!-- begin-user-doc --> Sets the message type prefix property. <!-- end-user-doc -->
	 * 
	 * @param newMessageTypePrefix
	 *            prefix for encoding instances of the set in the tagged approach
	 * @generated
	 */
	public void setMessageTypePrefix(String newMessageTypePrefix) {
		String oldMessageTypePrefix = messageTypePrefix;
		messageTypePrefix = newMessageTypePrefix;
		boolean oldMessageTypePrefixESet = messageTypePrefixESet;
		messageTypePrefixESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX,
					oldMessageTypePrefix, messageTypePrefix, !oldMessageTypePrefixESet));
	}

	/**
	 * <!-- begin-user-doc --> Unset the message type prefix property. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetMessageTypePrefix() {
		String oldMessageTypePrefix = messageTypePrefix;
		boolean oldMessageTypePrefixESet = messageTypePrefixESet;
		messageTypePrefix = MESSAGE_TYPE_PREFIX_EDEFAULT;
		messageTypePrefixESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX,
					oldMessageTypePrefix, MESSAGE_TYPE_PREFIX_EDEFAULT, oldMessageTypePrefixESet));
	}

	/**
	 * <!-- begin-user-doc --> Indicate if Message Type Prefix is set <!-- end-user-doc -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isSetMessageTypePrefix() {
		return messageTypePrefixESet;
	}

	/**
	 * <!-- begin-user-doc --> Get the parser domain property. <!-- end-user-doc -->
	 * 
	 * @return String
	 * @generated
	 */
	public String getParserDomain() {
		return parserDomain;
	}

	/**
	 * <!-- begin-user-doc --> Sets the parserDomain. <!-- end-user-doc -->
	 * 
	 * @param newParserDomain
	 *            The Parser Domain to set.
	 * @generated
	 */
	public void setParserDomain(String newParserDomain) {
		String oldParserDomain = parserDomain;
		parserDomain = newParserDomain;
		boolean oldParserDomainESet = parserDomainESet;
		parserDomainESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN,
					oldParserDomain, parserDomain, !oldParserDomainESet));
	}

	/**
	 * <!-- begin-user-doc --> Unset the parserDomain. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetParserDomain() {
		String oldParserDomain = parserDomain;
		boolean oldParserDomainESet = parserDomainESet;
		parserDomain = PARSER_DOMAIN_EDEFAULT;
		parserDomainESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN,
					oldParserDomain, PARSER_DOMAIN_EDEFAULT, oldParserDomainESet));
	}

	/**
	 * <!-- begin-user-doc --> Indicate if Parser Domain is set. <!-- end-user-doc -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isSetParserDomain() {
		return parserDomainESet;
	}

	/**
	 * <!-- begin-user-doc --> Get the <code>namespacesEnabled</code> property. <!-- end-user-doc -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isNamespacesEnabled() {
		return namespacesEnabled;
	}

	/**
	 * <!-- begin-user-doc --> Sets the setting for <code>namespacesEnabled</code> property. <!-- end-user-doc -->
	 * 
	 * @param newNamespacesEnabled
	 *            The "namespacesEnabled" property to set.
	 * @generated
	 */
	public void setNamespacesEnabled(boolean newNamespacesEnabled) {
		boolean oldNamespacesEnabled = namespacesEnabled;
		namespacesEnabled = newNamespacesEnabled;
		boolean oldNamespacesEnabledESet = namespacesEnabledESet;
		namespacesEnabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED,
					oldNamespacesEnabled, namespacesEnabled, !oldNamespacesEnabledESet));
	}

	/**
	 * <!-- begin-user-doc --> Unset the <code>namespacesEnabled</code> property. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetNamespacesEnabled() {
		boolean oldNamespacesEnabled = namespacesEnabled;
		boolean oldNamespacesEnabledESet = namespacesEnabledESet;
		namespacesEnabled = NAMESPACES_ENABLED_EDEFAULT;
		namespacesEnabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED,
					oldNamespacesEnabled, NAMESPACES_ENABLED_EDEFAULT, oldNamespacesEnabledESet));
	}

	/**
	 * <!-- begin-user-doc --> Indicate if <code>namespacesEnabled</code> property is set. <!-- end-user-doc -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isSetNamespacesEnabled() {
		return namespacesEnabledESet;
	}

	/**
	 * <!-- begin-user-doc --> Get the <code>lengthFacetAsMaxLength</code> property. <!-- end-user-doc -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isLengthFacetAsMaxLength() {
		return lengthFacetAsMaxLength;
	}

	/**
	 * <!-- begin-user-doc --> Sets the setting for the <code>lengthFacetAsMaxLength</code> property. <!--
	 * end-user-doc -->
	 * 
	 * @param newLengthFacetAsMaxLength
	 *            The "lengthFacetAsMaxLength" property to set.
	 * @generated
	 */
	public void setLengthFacetAsMaxLength(boolean newLengthFacetAsMaxLength) {
		boolean oldLengthFacetAsMaxLength = lengthFacetAsMaxLength;
		lengthFacetAsMaxLength = newLengthFacetAsMaxLength;
		boolean oldLengthFacetAsMaxLengthESet = lengthFacetAsMaxLengthESet;
		lengthFacetAsMaxLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH, oldLengthFacetAsMaxLength,
					lengthFacetAsMaxLength, !oldLengthFacetAsMaxLengthESet));
	}

	/**
	 * <!-- begin-user-doc --> Unset the <code>lengthFacetAsMaxLength</code> property. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetLengthFacetAsMaxLength() {
		boolean oldLengthFacetAsMaxLength = lengthFacetAsMaxLength;
		boolean oldLengthFacetAsMaxLengthESet = lengthFacetAsMaxLengthESet;
		lengthFacetAsMaxLength = LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT;
		lengthFacetAsMaxLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH, oldLengthFacetAsMaxLength,
					LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT, oldLengthFacetAsMaxLengthESet));
	}

	/**
	 * <!-- begin-user-doc --> Indicates if the <code>lengthFacetAsMaxLength</code> property is set. <!-- end-user-doc
	 * -->
	 * 
	 * @return boolean
	 * @generated
	 */
	public boolean isSetLengthFacetAsMaxLength() {
		return lengthFacetAsMaxLengthESet;
	}

	/**
	 * <!-- begin-user-doc --> Returns a list containing all potential representations for this message set type.
	 * <!-- end-user-doc -->
	 * 
	 * @return EList
	 * @generated
	 */
	public EList getMRMessageSetRep() {
		if (mrMessageSetRep == null) {
			mrMessageSetRep = new EObjectContainmentEList(
					mrMessageSetRepClass == null ? (mrMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRMessageSetRep")) : mrMessageSetRepClass, //$NON-NLS-1$
					this, MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP);
		}
		return mrMessageSetRep;
	}

	/**
	 * <!-- begin-user-doc --> Not supported; always throws {@link UnsupportedOperationException}. <!-- end-user-doc -->
	 * 
	 * @return never returns normally
	 * @generated NOT
	 */
	public EList getMRMsgCollection() {
		throw new UnsupportedOperationException();
	}

	/**
	 * <!-- begin-user-doc --> Defines which of the mrMessageSetRep is the default. <!-- end-user-doc -->
	 * 
	 * @return defaultRep
	 * @generated
	 */
	public MRMessageSetWireFormatRep getDefaultRep() {
		if (defaultRep != null && defaultRep.eIsProxy()) {
			MRMessageSetWireFormatRep oldDefaultRep = defaultRep;
			defaultRep = (MRMessageSetWireFormatRep) EcoreUtil.resolve(defaultRep, this);
			if (defaultRep != oldDefaultRep) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP, oldDefaultRep, defaultRep));
			}
		}
		return defaultRep;
	}

	public MRMessageSetWireFormatRep basicGetDefaultRep() {
		return defaultRep;
	}

	/**
	 * <!-- begin-user-doc --> Defines which of the mrMessageSetRep is the default. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDefaultRep(MRMessageSetWireFormatRep newDefaultRep) {
		MRMessageSetWireFormatRep oldDefaultRep = defaultRep;
		defaultRep = newDefaultRep;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP,
					oldDefaultRep, defaultRep));
	}

	/**
	 * <!-- begin-user-doc --> Provides an organizational collection of classes within a message set. <!--
	 * end-user-doc -->
	 * 
	 * @return EList
	 * @generated
	 */
	public EList getMRMessageCategory() {
		if (mrMessageCategory == null) {
			mrMessageCategory = new EObjectContainmentEList(
					mrMessageCategoryClass == null ? (mrMessageCategoryClass = classForName("com.ibm.etools.msg.msgmodel.MRMessageCategory")) : mrMessageCategoryClass, //$NON-NLS-1$
					this, MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY);
		}
		return mrMessageCategory;
	}

	/**
	 * <!-- begin-user-doc --> The list of unique identifiers for this message set. <!-- end-user-doc -->
	 * 
	 * @return EList
	 * @generated
	 */
	public EList getMRMessageSetID() {
		if (mrMessageSetID == null) {
			mrMessageSetID = new EObjectContainmentEList(
					mrMessageSetIDClass == null ? (mrMessageSetIDClass = classForName("com.ibm.etools.msg.msgmodel.MRMessageSetID")) : mrMessageSetIDClass, //$NON-NLS-1$
					this, MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID);
		}
		return mrMessageSetID;
	}

	/**
	 * <!-- begin-user-doc --> Gets the base message set Id property. <!-- end-user-doc -->
	 * 
	 * @return MRMessageSetID
	 * @generated
	 */
	public MRMessageSetID getBaseMessageSetId() {
		if (baseMessageSetId != null && baseMessageSetId.eIsProxy()) {
			MRMessageSetID oldBaseMessageSetId = baseMessageSetId;
			baseMessageSetId = (MRMessageSetID) EcoreUtil.resolve(baseMessageSetId, this);
			if (baseMessageSetId != oldBaseMessageSetId) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID, oldBaseMessageSetId, baseMessageSetId));
			}
		}
		return baseMessageSetId;
	}

	public MRMessageSetID basicGetBaseMessageSetId() {
		return baseMessageSetId;
	}

	/**
	 * <!-- begin-user-doc --> Sets the base message set id property. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setBaseMessageSetId(MRMessageSetID newBaseMessageSetId) {
		MRMessageSetID oldBaseMessageSetId = baseMessageSetId;
		baseMessageSetId = newBaseMessageSetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID,
					oldBaseMessageSetId, baseMessageSetId));
	}

	/**
	 * <!-- begin-user-doc --> Gets the current message set id. <!-- end-user-doc -->
	 * 
	 * @return MRMessageSetID
	 * @generated
	 */
	public MRMessageSetID getCurrentMessageSetId() {
		if (currentMessageSetId != null && currentMessageSetId.eIsProxy()) {
			MRMessageSetID oldCurrentMessageSetId = currentMessageSetId;
			currentMessageSetId = (MRMessageSetID) EcoreUtil.resolve(currentMessageSetId, this);
			if (currentMessageSetId != oldCurrentMessageSetId) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID, oldCurrentMessageSetId,
							currentMessageSetId));
			}
		}
		return currentMessageSetId;
	}

	public MRMessageSetID basicGetCurrentMessageSetId() {
		return currentMessageSetId;
	}

	/**
	 * <!-- begin-user-doc --> Sets the current message set id. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCurrentMessageSetId(MRMessageSetID newCurrentMessageSetId) {
		MRMessageSetID oldCurrentMessageSetId = currentMessageSetId;
		currentMessageSetId = newCurrentMessageSetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID, oldCurrentMessageSetId,
					currentMessageSetId));
	}

	/**
	 * <!-- begin-user-doc --> Returns the auxiliaryInfo attribute. <!-- end-user-doc -->
	 * 
	 * @return MRMessageSetAuxiliaryInfo
	 * @generated
	 */
	public MRMessageSetAuxiliaryInfo getMRMessageSetAuxiliaryInfo() {
		return mrMessageSetAuxiliaryInfo;
	}

	public NotificationChain basicSetMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo newMRMessageSetAuxiliaryInfo,
			NotificationChain msgs) {
		MRMessageSetAuxiliaryInfo oldMRMessageSetAuxiliaryInfo = mrMessageSetAuxiliaryInfo;
		mrMessageSetAuxiliaryInfo = newMRMessageSetAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO, oldMRMessageSetAuxiliaryInfo,
					newMRMessageSetAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> Sets the auxiliaryInfo attribute. <!-- end-user-doc -->
	 * 
	 * @param newMRMessageSetAuxiliaryInfo
	 * @generated
	 */
	public void setMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo newMRMessageSetAuxiliaryInfo) {
		if (newMRMessageSetAuxiliaryInfo != mrMessageSetAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrMessageSetAuxiliaryInfo != null)
				msgs = ((InternalEObject) mrMessageSetAuxiliaryInfo).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO, null,
						msgs);
			if (newMRMessageSetAuxiliaryInfo != null)
				msgs = ((InternalEObject) newMRMessageSetAuxiliaryInfo).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO, null,
						msgs);
			msgs = basicSetMRMessageSetAuxiliaryInfo(newMRMessageSetAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO, newMRMessageSetAuxiliaryInfo,
					newMRMessageSetAuxiliaryInfo));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__ALTERNATE_DESCRIPTION:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__MR_BASE_AUXILIARY_INFO:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP:
				return ((InternalEList) getMRMessageSetRep()).basicRemove(otherEnd, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY:
				return ((InternalEList) getMRMessageCategory()).basicRemove(otherEnd, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID:
				return ((InternalEList) getMRMessageSetID()).basicRemove(otherEnd, msgs);
			case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO:
				return basicSetMRMessageSetAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
			return getEAnnotations();
		case MSGModelPackage.MR_MESSAGE_SET__NAME:
			return getName();
		case MSGModelPackage.MR_MESSAGE_SET__DESCRIPTION:
			return getDescription();
		case MSGModelPackage.MR_MESSAGE_SET__ALTERNATE_DESCRIPTION:
			return getAlternateDescription();
		case MSGModelPackage.MR_MESSAGE_SET__MR_BASE_AUXILIARY_INFO:
			return getMRBaseAuxiliaryInfo();
		case MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX:
			return getMessageTypePrefix();
		case MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN:
			return getParserDomain();
		case MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED:
			return isNamespacesEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH:
			return isLengthFacetAsMaxLength() ? Boolean.TRUE : Boolean.FALSE;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP:
			return getMRMessageSetRep();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MSG_COLLECTION:
			return getMRMsgCollection();
		case MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP:
			if (resolve)
				return getDefaultRep();
			return basicGetDefaultRep();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY:
			return getMRMessageCategory();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID:
			return getMRMessageSetID();
		case MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID:
			if (resolve)
				return getBaseMessageSetId();
			return basicGetBaseMessageSetId();
		case MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID:
			if (resolve)
				return getCurrentMessageSetId();
			return basicGetCurrentMessageSetId();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO:
			return getMRMessageSetAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__NAME:
			setName((String) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__ALTERNATE_DESCRIPTION:
			getAlternateDescription().clear();
			getAlternateDescription().addAll((Collection) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_BASE_AUXILIARY_INFO:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX:
			setMessageTypePrefix((String) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN:
			setParserDomain((String) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED:
			setNamespacesEnabled(((Boolean) newValue).booleanValue());
			return;
		case MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH:
			setLengthFacetAsMaxLength(((Boolean) newValue).booleanValue());
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP:
			getMRMessageSetRep().clear();
			getMRMessageSetRep().addAll((Collection) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP:
			setDefaultRep((MRMessageSetWireFormatRep) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY:
			getMRMessageCategory().clear();
			getMRMessageCategory().addAll((Collection) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID:
			getMRMessageSetID().clear();
			getMRMessageSetID().addAll((Collection) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID:
			setBaseMessageSetId((MRMessageSetID) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID:
			setCurrentMessageSetId((MRMessageSetID) newValue);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO:
			setMRMessageSetAuxiliaryInfo((MRMessageSetAuxiliaryInfo) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
			getEAnnotations().clear();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__NAME:
			setName(NAME_EDEFAULT);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__DESCRIPTION:
			unsetDescription();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__ALTERNATE_DESCRIPTION:
			getAlternateDescription().clear();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_BASE_AUXILIARY_INFO:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX:
			unsetMessageTypePrefix();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN:
			unsetParserDomain();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED:
			unsetNamespacesEnabled();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH:
			unsetLengthFacetAsMaxLength();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP:
			getMRMessageSetRep().clear();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP:
			setDefaultRep((MRMessageSetWireFormatRep) null);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY:
			getMRMessageCategory().clear();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID:
			getMRMessageSetID().clear();
			return;
		case MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID:
			setBaseMessageSetId((MRMessageSetID) null);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID:
			setCurrentMessageSetId((MRMessageSetID) null);
			return;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO:
			setMRMessageSetAuxiliaryInfo((MRMessageSetAuxiliaryInfo) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case MSGModelPackage.MR_MESSAGE_SET__EANNOTATIONS:
			return eAnnotations != null && !eAnnotations.isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case MSGModelPackage.MR_MESSAGE_SET__DESCRIPTION:
			return isSetDescription();
		case MSGModelPackage.MR_MESSAGE_SET__ALTERNATE_DESCRIPTION:
			return alternateDescription != null && !alternateDescription.isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__MR_BASE_AUXILIARY_INFO:
			return mrBaseAuxiliaryInfo != null;
		case MSGModelPackage.MR_MESSAGE_SET__MESSAGE_TYPE_PREFIX:
			return isSetMessageTypePrefix();
		case MSGModelPackage.MR_MESSAGE_SET__PARSER_DOMAIN:
			return isSetParserDomain();
		case MSGModelPackage.MR_MESSAGE_SET__NAMESPACES_ENABLED:
			return isSetNamespacesEnabled();
		case MSGModelPackage.MR_MESSAGE_SET__LENGTH_FACET_AS_MAX_LENGTH:
			return isSetLengthFacetAsMaxLength();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_REP:
			return mrMessageSetRep != null && !mrMessageSetRep.isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MSG_COLLECTION:
			return !getMRMsgCollection().isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__DEFAULT_REP:
			return defaultRep != null;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_CATEGORY:
			return mrMessageCategory != null && !mrMessageCategory.isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_ID:
			return mrMessageSetID != null && !mrMessageSetID.isEmpty();
		case MSGModelPackage.MR_MESSAGE_SET__BASE_MESSAGE_SET_ID:
			return baseMessageSetId != null;
		case MSGModelPackage.MR_MESSAGE_SET__CURRENT_MESSAGE_SET_ID:
			return currentMessageSetId != null;
		case MSGModelPackage.MR_MESSAGE_SET__MR_MESSAGE_SET_AUXILIARY_INFO:
			return mrMessageSetAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageTypePrefix: "); //$NON-NLS-1$
		if (messageTypePrefixESet)
			result.append(messageTypePrefix);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", parserDomain: "); //$NON-NLS-1$
		if (parserDomainESet)
			result.append(parserDomain);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", namespacesEnabled: "); //$NON-NLS-1$
		if (namespacesEnabledESet)
			result.append(namespacesEnabled);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", lengthFacetAsMaxLength: "); //$NON-NLS-1$
		if (lengthFacetAsMaxLengthESet)
			result.append(lengthFacetAsMaxLength);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

	// Cached element classes for the containment lists, loaded lazily by name.
	static Class mrMessageSetRepClass;

	static Class mrMessageCategoryClass;

	static Class mrMessageSetIDClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // MRMessageSetImpl
