package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.webshpere.model.extensions.DocumentRoot;
import com.ibm.etools.sca.webshpere.model.extensions.OperationSelectorJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJavaObjectType;
import com.ibm.etools.sca.webshpere.model.extensions.WorkManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getOperationSelectorJmsCustom <em>Operation Selector Jms Custom</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWireFormatJavaObject <em>Wire Format Java Object</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWireFormatJmsCustom <em>Wire Format Jms Custom</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWorkManager <em>Work Manager</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getAuthenticationAlias <em>Authentication Alias</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#isIsTargetSCA <em>Is Target SCA</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWsPolicySet <em>Ws Policy Set</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWsReferencePolicySetBinding <em>Ws Reference Policy Set Binding</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.DocumentRootImpl#getWsServicePolicySetBinding <em>Ws Service Policy Set Binding</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * Bit field holding the value and the set state of the Is Target SCA attribute.
	 */
	protected int flags = 0;

	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The default value of the '{@link #getAuthenticationAlias() <em>Authentication Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthenticationAlias()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTHENTICATION_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthenticationAlias() <em>Authentication Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthenticationAlias()
	 * @generated
	 * @ordered
	 */
	protected String authenticationAlias = AUTHENTICATION_ALIAS_EDEFAULT;

	/**
	 * The flag representing whether the Is Target SCA attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int IS_TARGET_SCA_ESETFLAG = 1 << 1;

	/**
	 * The default value of the '{@link #isIsTargetSCA() <em>Is Target SCA</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsTargetSCA()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_TARGET_SCA_EDEFAULT = false;

	/**
	 * The flag representing the value of the '{@link #isIsTargetSCA() <em>Is Target SCA</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsTargetSCA()
	 * @generated
	 * @ordered
	 */
	protected static final int IS_TARGET_SCA_EFLAG = 1 << 0;

	/**
	 * The default value of the '{@link #getTarget() <em>Target</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTarget()
	 * @generated
	 * @ordered
	 */
	protected String target = TARGET_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsPolicySet() <em>Ws Policy Set</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsPolicySet()
	 * @generated
	 * @ordered
	 */
	protected static final String WS_POLICY_SET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsPolicySet() <em>Ws Policy Set</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsPolicySet()
	 * @generated
	 * @ordered
	 */
	protected String wsPolicySet = WS_POLICY_SET_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsReferencePolicySetBinding() <em>Ws Reference Policy Set Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsReferencePolicySetBinding()
	 * @generated
	 * @ordered
	 */
	protected static final String WS_REFERENCE_POLICY_SET_BINDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsReferencePolicySetBinding() <em>Ws Reference Policy Set Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsReferencePolicySetBinding()
	 * @generated
	 * @ordered
	 */
	protected String wsReferencePolicySetBinding = WS_REFERENCE_POLICY_SET_BINDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsServicePolicySetBinding() <em>Ws Service Policy Set Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsServicePolicySetBinding()
	 * @generated
	 * @ordered
	 */
	protected static final String WS_SERVICE_POLICY_SET_BINDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsServicePolicySetBinding() <em>Ws Service Policy Set Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsServicePolicySetBinding()
	 * @generated
	 * @ordered
	 */
	protected String wsServicePolicySetBinding = WS_SERVICE_POLICY_SET_BINDING_EDEFAULT;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WASPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, WASPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public OperationSelectorJMSCustomType getOperationSelectorJmsCustom() {
		return (OperationSelectorJMSCustomType)getMixed().get(WASPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM, true);
	}

	public NotificationChain basicSetOperationSelectorJmsCustom(
			OperationSelectorJMSCustomType newOperationSelectorJmsCustom,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WASPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM, newOperationSelectorJmsCustom, msgs);
	}

	public void setOperationSelectorJmsCustom(OperationSelectorJMSCustomType newOperationSelectorJmsCustom) {
		((FeatureMap.Internal)getMixed()).set(WASPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM, newOperationSelectorJmsCustom);
	}

	public WireFormatJavaObjectType getWireFormatJavaObject() {
		return (WireFormatJavaObjectType)getMixed().get(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT, true);
	}

	public NotificationChain basicSetWireFormatJavaObject(
			WireFormatJavaObjectType newWireFormatJavaObject,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT, newWireFormatJavaObject, msgs);
	}

	public void setWireFormatJavaObject(WireFormatJavaObjectType newWireFormatJavaObject) {
		((FeatureMap.Internal)getMixed()).set(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT, newWireFormatJavaObject);
	}

	public WireFormatJMSCustomType getWireFormatJmsCustom() {
		return (WireFormatJMSCustomType)getMixed().get(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM, true);
	}

	public NotificationChain basicSetWireFormatJmsCustom(
			WireFormatJMSCustomType newWireFormatJmsCustom,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM, newWireFormatJmsCustom, msgs);
	}

	public void setWireFormatJmsCustom(WireFormatJMSCustomType newWireFormatJmsCustom) {
		((FeatureMap.Internal)getMixed()).set(WASPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM, newWireFormatJmsCustom);
	}

	public WorkManager getWorkManager() {
		return (WorkManager)getMixed().get(WASPackage.Literals.DOCUMENT_ROOT__WORK_MANAGER, true);
	}

	public NotificationChain basicSetWorkManager(WorkManager newWorkManager,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WASPackage.Literals.DOCUMENT_ROOT__WORK_MANAGER, newWorkManager, msgs);
	}

	public void setWorkManager(WorkManager newWorkManager) {
		((FeatureMap.Internal)getMixed()).set(WASPackage.Literals.DOCUMENT_ROOT__WORK_MANAGER, newWorkManager);
	}

	public String getAuthenticationAlias() {
		return authenticationAlias;
	}

	public void setAuthenticationAlias(String newAuthenticationAlias) {
		String oldAuthenticationAlias = authenticationAlias;
		authenticationAlias = newAuthenticationAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__AUTHENTICATION_ALIAS, oldAuthenticationAlias, authenticationAlias));
	}

	public boolean isIsTargetSCA() {
		return (flags & IS_TARGET_SCA_EFLAG) != 0;
	}

	public void setIsTargetSCA(boolean newIsTargetSCA) {
		boolean oldIsTargetSCA = (flags & IS_TARGET_SCA_EFLAG) != 0;
		if (newIsTargetSCA) flags |= IS_TARGET_SCA_EFLAG; else flags &= ~IS_TARGET_SCA_EFLAG;
		boolean oldIsTargetSCAESet = (flags & IS_TARGET_SCA_ESETFLAG) != 0;
		flags |= IS_TARGET_SCA_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA, oldIsTargetSCA, newIsTargetSCA, !oldIsTargetSCAESet));
	}

	public void unsetIsTargetSCA() {
		boolean oldIsTargetSCA = (flags & IS_TARGET_SCA_EFLAG) != 0;
		boolean oldIsTargetSCAESet = (flags & IS_TARGET_SCA_ESETFLAG) != 0;
		flags &= ~IS_TARGET_SCA_EFLAG;
		flags &= ~IS_TARGET_SCA_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA, oldIsTargetSCA, IS_TARGET_SCA_EDEFAULT, oldIsTargetSCAESet));
	}

	public boolean isSetIsTargetSCA() {
		return (flags & IS_TARGET_SCA_ESETFLAG) != 0;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String newTarget) {
		String oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__TARGET, oldTarget, target));
	}

	public String getWsPolicySet() {
		return wsPolicySet;
	}

	public void setWsPolicySet(String newWsPolicySet) {
		String oldWsPolicySet = wsPolicySet;
		wsPolicySet = newWsPolicySet;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__WS_POLICY_SET, oldWsPolicySet, wsPolicySet));
	}

	public String getWsReferencePolicySetBinding() {
		return wsReferencePolicySetBinding;
	}

	public void setWsReferencePolicySetBinding(String newWsReferencePolicySetBinding) {
		String oldWsReferencePolicySetBinding = wsReferencePolicySetBinding;
		wsReferencePolicySetBinding = newWsReferencePolicySetBinding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING, oldWsReferencePolicySetBinding, wsReferencePolicySetBinding));
	}

	public String getWsServicePolicySetBinding() {
		return wsServicePolicySetBinding;
	}

	public void setWsServicePolicySetBinding(String newWsServicePolicySetBinding) {
		String oldWsServicePolicySetBinding = wsServicePolicySetBinding;
		wsServicePolicySetBinding = newWsServicePolicySetBinding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WASPackage.DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING, oldWsServicePolicySetBinding, wsServicePolicySetBinding));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			case WASPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case WASPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM:
				return basicSetOperationSelectorJmsCustom(null, msgs);
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT:
				return basicSetWireFormatJavaObject(null, msgs);
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM:
				return basicSetWireFormatJmsCustom(null, msgs);
			case WASPackage.DOCUMENT_ROOT__WORK_MANAGER:
				return basicSetWorkManager(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case WASPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case WASPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM:
				return getOperationSelectorJmsCustom();
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT:
				return getWireFormatJavaObject();
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM:
				return getWireFormatJmsCustom();
			case WASPackage.DOCUMENT_ROOT__WORK_MANAGER:
				return getWorkManager();
			case WASPackage.DOCUMENT_ROOT__AUTHENTICATION_ALIAS:
				return getAuthenticationAlias();
			case WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA:
				return isIsTargetSCA();
			case WASPackage.DOCUMENT_ROOT__TARGET:
				return getTarget();
			case WASPackage.DOCUMENT_ROOT__WS_POLICY_SET:
				return getWsPolicySet();
			case WASPackage.DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING:
				return getWsReferencePolicySetBinding();
			case WASPackage.DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING:
				return getWsServicePolicySetBinding();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case WASPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM:
				setOperationSelectorJmsCustom((OperationSelectorJMSCustomType)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT:
				setWireFormatJavaObject((WireFormatJavaObjectType)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM:
				setWireFormatJmsCustom((WireFormatJMSCustomType)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WORK_MANAGER:
				setWorkManager((WorkManager)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__AUTHENTICATION_ALIAS:
				setAuthenticationAlias((String)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA:
				setIsTargetSCA((Boolean)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__TARGET:
				setTarget((String)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_POLICY_SET:
				setWsPolicySet((String)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING:
				setWsReferencePolicySetBinding((String)newValue);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING:
				setWsServicePolicySetBinding((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case WASPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case WASPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM:
				setOperationSelectorJmsCustom((OperationSelectorJMSCustomType)null);
				return;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT:
				setWireFormatJavaObject((WireFormatJavaObjectType)null);
				return;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM:
				setWireFormatJmsCustom((WireFormatJMSCustomType)null);
				return;
			case WASPackage.DOCUMENT_ROOT__WORK_MANAGER:
				setWorkManager((WorkManager)null);
				return;
			case WASPackage.DOCUMENT_ROOT__AUTHENTICATION_ALIAS:
				setAuthenticationAlias(AUTHENTICATION_ALIAS_EDEFAULT);
				return;
			case WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA:
				unsetIsTargetSCA();
				return;
			case WASPackage.DOCUMENT_ROOT__TARGET:
				setTarget(TARGET_EDEFAULT);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_POLICY_SET:
				setWsPolicySet(WS_POLICY_SET_EDEFAULT);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING:
				setWsReferencePolicySetBinding(WS_REFERENCE_POLICY_SET_BINDING_EDEFAULT);
				return;
			case WASPackage.DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING:
				setWsServicePolicySetBinding(WS_SERVICE_POLICY_SET_BINDING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case WASPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case WASPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case WASPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case WASPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_CUSTOM:
				return getOperationSelectorJmsCustom() != null;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JAVA_OBJECT:
				return getWireFormatJavaObject() != null;
			case WASPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_CUSTOM:
				return getWireFormatJmsCustom() != null;
			case WASPackage.DOCUMENT_ROOT__WORK_MANAGER:
				return getWorkManager() != null;
			case WASPackage.DOCUMENT_ROOT__AUTHENTICATION_ALIAS:
				return AUTHENTICATION_ALIAS_EDEFAULT == null ? authenticationAlias != null : !AUTHENTICATION_ALIAS_EDEFAULT.equals(authenticationAlias);
			case WASPackage.DOCUMENT_ROOT__IS_TARGET_SCA:
				return isSetIsTargetSCA();
			case WASPackage.DOCUMENT_ROOT__TARGET:
				return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT.equals(target);
			case WASPackage.DOCUMENT_ROOT__WS_POLICY_SET:
				return WS_POLICY_SET_EDEFAULT == null ? wsPolicySet != null : !WS_POLICY_SET_EDEFAULT.equals(wsPolicySet);
			case WASPackage.DOCUMENT_ROOT__WS_REFERENCE_POLICY_SET_BINDING:
				return WS_REFERENCE_POLICY_SET_BINDING_EDEFAULT == null ? wsReferencePolicySetBinding != null : !WS_REFERENCE_POLICY_SET_BINDING_EDEFAULT.equals(wsReferencePolicySetBinding);
			case WASPackage.DOCUMENT_ROOT__WS_SERVICE_POLICY_SET_BINDING:
				return WS_SERVICE_POLICY_SET_BINDING_EDEFAULT == null ? wsServicePolicySetBinding != null : !WS_SERVICE_POLICY_SET_BINDING_EDEFAULT.equals(wsServicePolicySetBinding);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(", authenticationAlias: ");
		result.append(authenticationAlias);
		result.append(", isTargetSCA: ");
		if ((flags & IS_TARGET_SCA_ESETFLAG) != 0) result.append((flags & IS_TARGET_SCA_EFLAG) != 0); else result.append("<unset>");
		result.append(", target: ");
		result.append(target);
		result.append(", wsPolicySet: ");
		result.append(wsPolicySet);
		result.append(", wsReferencePolicySetBinding: ");
		result.append(wsReferencePolicySetBinding);
		result.append(", wsServicePolicySetBinding: ");
		result.append(wsServicePolicySetBinding);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
