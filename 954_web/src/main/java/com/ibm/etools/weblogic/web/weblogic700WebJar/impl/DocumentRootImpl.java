/*
 * Represents the root object of an XML document in an EMF model. Every element and attribute that
 * may appear at the document's top level is a feature of this single class. Only three features
 * have fields: the mixed feature map and two string-to-string maps, all created on first use.
 * Every other feature lives as an entry in the mixed map, and its typed getter and setter read or
 * write that entry under the feature object from Weblogic700WebJarPackage.eINSTANCE. The
 * reflective methods eGet, eSet, eUnset, eIsSet and eInverseRemove turn feature IDs 0 to 63 into
 * calls on those typed accessors, and send any other ID to EObjectImpl's dynamic handlers.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EObjectImpl supplies notification, containment and the eDynamic* fallbacks that every reflective
 * switch below reaches for IDs it does not list. The case numbers in those switches must match the
 * feature order the package declares for DocumentRoot. If they drift apart, a reflective read
 * returns another feature's value, or the cast on that path fails.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getAuthFilter() <em>Auth Filter</em>}' attribute.
	 * @see #getAuthFilter()
	 */
	protected static final String AUTH_FILTER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getContextRoot() <em>Context Root</em>}' attribute.
	 * @see #getContextRoot()
	 */
	protected static final String CONTEXT_ROOT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDestroyAsPrincipalName() <em>Destroy As Principal Name</em>}' attribute.
	 * @see #getDestroyAsPrincipalName()
	 */
	protected static final String DESTROY_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute.
	 * @see #getDispatchPolicy()
	 */
	protected static final String DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	 * @see #getEjbRefName()
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIanaCharsetName() <em>Iana Charset Name</em>}' attribute.
	 * @see #getIanaCharsetName()
	 */
	protected static final String IANA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIndexDirectoryEnabled() <em>Index Directory Enabled</em>}' attribute.
	 * @see #getIndexDirectoryEnabled()
	 */
	protected static final String INDEX_DIRECTORY_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIndexDirectorySortBy() <em>Index Directory Sort By</em>}' attribute.
	 * @see #getIndexDirectorySortBy()
	 */
	protected static final String INDEX_DIRECTORY_SORT_BY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitAsPrincipalName() <em>Init As Principal Name</em>}' attribute.
	 * @see #getInitAsPrincipalName()
	 */
	protected static final String INIT_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * @see #getJavaCharsetName()
	 */
	protected static final String JAVA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLocalPath() <em>Local Path</em>}' attribute.
	 * @see #getLocalPath()
	 */
	protected static final String LOCAL_PATH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * @see #getParamName()
	 */
	protected static final String PARAM_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * @see #getParamValue()
	 */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPreferWebInfClasses() <em>Prefer Web Inf Classes</em>}' attribute.
	 * @see #getPreferWebInfClasses()
	 */
	protected static final String PREFER_WEB_INF_CLASSES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPreprocessorClass() <em>Preprocessor Class</em>}' attribute.
	 * @see #getPreprocessorClass()
	 */
	protected static final String PREPROCESSOR_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPreprocessorName() <em>Preprocessor Name</em>}' attribute.
	 * @see #getPreprocessorName()
	 */
	protected static final String PREPROCESSOR_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	 * @see #getPrincipalName()
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRedirectContent() <em>Redirect Content</em>}' attribute.
	 * @see #getRedirectContent()
	 */
	protected static final String REDIRECT_CONTENT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRedirectContentType() <em>Redirect Content Type</em>}' attribute.
	 * @see #getRedirectContentType()
	 */
	protected static final String REDIRECT_CONTENT_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRedirectWithAbsoluteUrl() <em>Redirect With Absolute Url</em>}' attribute.
	 * @see #getRedirectWithAbsoluteUrl()
	 */
	protected static final String REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResEnvRefName() <em>Res Env Ref Name</em>}' attribute.
	 * @see #getResEnvRefName()
	 */
	protected static final String RES_ENV_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResourcePath() <em>Resource Path</em>}' attribute.
	 * @see #getResourcePath()
	 */
	protected static final String RESOURCE_PATH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * @see #getResRefName()
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * @see #getRoleName()
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * @see #getRunAsPrincipalName()
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * @see #getSecurityPermissionSpec()
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute.
	 * @see #getServletName()
	 */
	protected static final String SERVLET_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getServletReloadCheckSecs() <em>Servlet Reload Check Secs</em>}' attribute.
	 * @see #getServletReloadCheckSecs()
	 */
	protected static final String SERVLET_RELOAD_CHECK_SECS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSessionMonitoringEnabled() <em>Session Monitoring Enabled</em>}' attribute.
	 * @see #getSessionMonitoringEnabled()
	 */
	protected static final String SESSION_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSingleThreadedServletPoolSize() <em>Single Threaded Servlet Pool Size</em>}' attribute.
	 * @see #getSingleThreadedServletPoolSize()
	 */
	protected static final String SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUrlMatchMap() <em>Url Match Map</em>}' attribute.
	 * @see #getUrlMatchMap()
	 */
	protected static final String URL_MATCH_MAP_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUrlPattern() <em>Url Pattern</em>}' attribute.
	 * @see #getUrlPattern()
	 */
	protected static final String URL_PATTERN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWeblogicVersion() <em>Weblogic Version</em>}' attribute.
	 * @see #getWeblogicVersion()
	 */
	protected static final String WEBLOGIC_VERSION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWlDispatchPolicy() <em>Wl Dispatch Policy</em>}' attribute.
	 * @see #getWlDispatchPolicy()
	 */
	protected static final String WL_DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The constructor is protected, so only this package and subclasses can call it. None of the
	 * three container fields is filled here: each is built on its first access.
	 */
	protected DocumentRootImpl() {
		// EObjectImpl's constructor is enough, because all feature state starts absent and is
		// created lazily.
		super();
	}

	/**
	 * eDerivedStructuralFeatureID uses the EClass returned here to number features, so the switch
	 * cases below depend on it being the package's DocumentRoot class.
	 */
	protected EClass eStaticClass() {
		// Asks the package singleton on every call instead of caching, so this object always
		// matches the class the package registers.
		return Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Every feature from 3 to 63 is stored in this map, so almost every accessor starts here. The
	 * map is created on first call, which means reading any other feature also allocates it.
	 */
	public FeatureMap getMixed() {
		// A null field means the map has never been needed. eIsSet case 0 and toString read the
		// field directly, so they can see this null.
		if (mixed == null) {
			// The 0 passed here is the mixed feature's own ID, the same number eGet and eSet use
			// as case 0.
			mixed = new BasicFeatureMap(this, 0);
		}
		// Callers receive the live map, not a copy, so any change they make changes this object's
		// state.
		return mixed;
	}

	/**
	 * This is a map of namespace prefixes to namespace URIs, kept as EStringToStringMapEntry
	 * objects. It is created on first access, like the mixed map.
	 */
	public EMap getXMLNSPrefixMap() {
		// eIsSet case 1 checks this field without calling the getter, so merely asking whether the
		// feature is set creates no empty map.
		if (xMLNSPrefixMap == null) {
			// The 1 ties this map to feature ID 1. EcoreEMap stores its entries as
			// EStringToStringMapEntryImpl instances, and those entries are what eSet case 1 adds
			// back.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		// Returns the shared live map, so edits made through it are visible to eGet and eIsSet.
		return xMLNSPrefixMap;
	}

	/**
	 * Holds the schema-location pairs as another EStringToStringMapEntry map, created the first
	 * time it is needed.
	 */
	public EMap getXSISchemaLocation() {
		// The same null check as for the prefix map; eIsSet case 2 relies on the field staying
		// null until first use.
		if (xSISchemaLocation == null) {
			// The 2 is this feature's ID, which matches case 2 in every reflective switch.
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		// The caller gets the live map; eUnset case 2 empties this same instance rather than
		// replacing it.
		return xSISchemaLocation;
	}

	/**
	 * String feature 3. The value has no field of its own: it is read from the mixed map with
	 * resolve set to true. A null result means nothing is stored, which is also the value of
	 * AUTH_FILTER_EDEFAULT.
	 */
	public String getAuthFilter() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_AuthFilter(), true);
	}

	/**
	 * Writes feature 3 into the mixed map through FeatureMap.Internal. eSet case 3 calls this with
	 * the value it is given, and eUnset case 3 calls it with null.
	 */
	public void setAuthFilter(String newAuthFilter) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_AuthFilter(), newAuthFilter);
	}

	/**
	 * Object-valued feature 4. Getting it resolves proxies because resolve is true. eIsSet case 4
	 * reports it as set exactly when this getter returns something other than null.
	 */
	public CharsetMappingType getCharsetMapping() {
		return (CharsetMappingType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), true);
	}

	/**
	 * eInverseRemove case 4 calls this with null. It delegates to the mixed map's basicAdd and
	 * returns the NotificationChain that call produces.
	 */
	public NotificationChain basicSetCharsetMapping(CharsetMappingType newCharsetMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), newCharsetMapping, null);
	}

	/**
	 * Used by eSet case 4 with a cast value and by eUnset case 4 with null; the value is stored in
	 * the mixed map under the CharsetMapping feature.
	 */
	public void setCharsetMapping(CharsetMappingType newCharsetMapping) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), newCharsetMapping);
	}

	/**
	 * Object-valued feature 5, read from the mixed map. It is null until a CharsetParams value has
	 * been stored there.
	 */
	public CharsetParamsType getCharsetParams() {
		return (CharsetParamsType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), true);
	}

	/**
	 * Reached from eInverseRemove case 5 with null. The result is whatever chain the mixed map's
	 * basicAdd returns for that feature.
	 */
	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), newCharsetParams, null);
	}

	/**
	 * eSet case 5 casts its value to CharsetParamsType before calling this, so a value of any
	 * other type fails with ClassCastException before it gets here.
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), newCharsetParams);
	}

	/**
	 * Object-valued feature 6. eGet case 6 returns this getter's result, with the resolve flag
	 * already fixed to true.
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return (CheckAuthOnForwardType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), true);
	}

	/**
	 * eInverseRemove case 6 calls this with null when the contained CheckAuthOnForward object is
	 * detached from this root.
	 */
	public NotificationChain basicSetCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward, null);
	}

	/**
	 * Stores feature 6 in the mixed map. eUnset case 6 passes null here instead of a default
	 * constant.
	 */
	public void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward);
	}

	/**
	 * Object-valued feature 7, read from the mixed map; eIsSet case 7 is true only while this
	 * returns a value other than null.
	 */
	public ContainerDescriptorType getContainerDescriptor() {
		return (ContainerDescriptorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), true);
	}

	/**
	 * Called with null by eInverseRemove case 7; it returns the chain from basicAdd so the caller
	 * can keep collecting notifications.
	 */
	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), newContainerDescriptor, null);
	}

	/**
	 * The entry point for eSet case 7 and eUnset case 7; every write goes through the shared mixed
	 * map.
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), newContainerDescriptor);
	}

	/**
	 * String feature 8. CONTEXT_ROOT_EDEFAULT is null, so eIsSet case 8 reduces to checking that
	 * this getter returns a value other than null.
	 */
	public String getContextRoot() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ContextRoot(), true);
	}

	/**
	 * eUnset case 8 passes CONTEXT_ROOT_EDEFAULT, which is null, so after an unset this getter
	 * returns null again.
	 */
	public void setContextRoot(String newContextRoot) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ContextRoot(), newContextRoot);
	}

	/**
	 * String feature 9, read from the mixed map. It has no basicSet counterpart and no case in
	 * eInverseRemove.
	 */
	public String getDescription() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * Used by eSet case 9, which casts its value to String, and by eUnset case 9 with
	 * DESCRIPTION_EDEFAULT, which is null.
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Object-valued feature 10. It is read with resolve set to true, so a proxy stored under this
	 * feature is resolved before it is returned.
	 */
	public DestroyAsType getDestroyAs() {
		return (DestroyAsType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), true);
	}

	/**
	 * eInverseRemove case 10 routes here with null; the return value is the chain basicAdd
	 * produces.
	 */
	public NotificationChain basicSetDestroyAs(DestroyAsType newDestroyAs, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), newDestroyAs, null);
	}

	/**
	 * Stores feature 10 in the mixed map. eUnset case 10 calls it with a typed null cast.
	 */
	public void setDestroyAs(DestroyAsType newDestroyAs) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), newDestroyAs);
	}

	/**
	 * String feature 11. eIsSet compares it with DESTROY_AS_PRINCIPAL_NAME_EDEFAULT; because that
	 * constant is null, any stored value other than null, including an empty string, counts as
	 * set.
	 */
	public String getDestroyAsPrincipalName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAsPrincipalName(), true);
	}

	/**
	 * eUnset case 11 writes DESTROY_AS_PRINCIPAL_NAME_EDEFAULT back through this setter.
	 */
	public void setDestroyAsPrincipalName(String newDestroyAsPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAsPrincipalName(), newDestroyAsPrincipalName);
	}

	/**
	 * String feature 12, returned by eGet case 12 exactly as this getter produces it.
	 */
	public String getDispatchPolicy() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), true);
	}

	/**
	 * eSet case 12 and eUnset case 12 both write this feature through the mixed map.
	 */
	public void setDispatchPolicy(String newDispatchPolicy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), newDispatchPolicy);
	}

	/**
	 * Object-valued feature 13. It is null until an EjbReferenceDescriptionType has been stored in
	 * the mixed map.
	 */
	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), true);
	}

	/**
	 * eInverseRemove case 13 calls this with null to drop the contained EjbReferenceDescription
	 * from the mixed map.
	 */
	public NotificationChain basicSetEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription, null);
	}

	/**
	 * The cast in eSet case 13 means only EjbReferenceDescriptionType or null reaches this setter.
	 */
	public void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription);
	}

	/**
	 * String feature 14. eIsSet case 14 is true as soon as this returns a value other than null,
	 * because EJB_REF_NAME_EDEFAULT is null.
	 */
	public String getEjbRefName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), true);
	}

	/**
	 * eUnset case 14 passes EJB_REF_NAME_EDEFAULT (null) through here.
	 */
	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), newEjbRefName);
	}

	/**
	 * Object-valued feature 15, read with proxy resolution from the mixed map.
	 */
	public ExternallyDefinedType getExternallyDefined() {
		return (ExternallyDefinedType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), true);
	}

	/**
	 * Reached from eInverseRemove case 15 with null; it returns basicAdd's chain.
	 */
	public NotificationChain basicSetExternallyDefined(ExternallyDefinedType newExternallyDefined, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined, null);
	}

	/**
	 * eSet case 15 and eUnset case 15 write through here; the unset passes a typed null.
	 */
	public void setExternallyDefined(ExternallyDefinedType newExternallyDefined) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined);
	}

	/**
	 * Object-valued feature 16; eIsSet case 16 tests this getter against null.
	 */
	public GlobalRoleType getGlobalRole() {
		return (GlobalRoleType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), true);
	}

	/**
	 * eInverseRemove case 16 calls this with null when the GlobalRole child is removed.
	 */
	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole, null);
	}

	/**
	 * Stores feature 16 in the shared mixed map.
	 */
	public void setGlobalRole(GlobalRoleType newGlobalRole) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole);
	}

	/**
	 * String feature 17. For example, after setIanaCharsetName with a value other than null,
	 * eIsSet case 17 returns true, since IANA_CHARSET_NAME_EDEFAULT is null.
	 */
	public String getIanaCharsetName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IanaCharsetName(), true);
	}

	/**
	 * eUnset case 17 calls this with IANA_CHARSET_NAME_EDEFAULT (null).
	 */
	public void setIanaCharsetName(String newIanaCharsetName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IanaCharsetName(), newIanaCharsetName);
	}

	/**
	 * String feature 18. The value is kept as a String, not parsed, so the getter returns exactly
	 * the text that was stored.
	 */
	public String getIndexDirectoryEnabled() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectoryEnabled(), true);
	}

	/**
	 * eSet case 18 casts to String before calling this, so a Boolean argument fails with
	 * ClassCastException.
	 */
	public void setIndexDirectoryEnabled(String newIndexDirectoryEnabled) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectoryEnabled(), newIndexDirectoryEnabled);
	}

	/**
	 * String feature 19, read from the mixed map with no conversion.
	 */
	public String getIndexDirectorySortBy() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectorySortBy(), true);
	}

	/**
	 * Written by eSet case 19 and reset by eUnset case 19 with INDEX_DIRECTORY_SORT_BY_EDEFAULT
	 * (null).
	 */
	public void setIndexDirectorySortBy(String newIndexDirectorySortBy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectorySortBy(), newIndexDirectorySortBy);
	}

	/**
	 * Object-valued feature 20; eGet case 20 returns this result.
	 */
	public InitAsType getInitAs() {
		return (InitAsType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), true);
	}

	/**
	 * eInverseRemove case 20 calls this with null; the chain from basicAdd is returned to that
	 * case.
	 */
	public NotificationChain basicSetInitAs(InitAsType newInitAs, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), newInitAs, null);
	}

	/**
	 * Stores feature 20 in the mixed map; eUnset case 20 passes a typed null.
	 */
	public void setInitAs(InitAsType newInitAs) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), newInitAs);
	}

	/**
	 * String feature 21. eIsSet compares it with INIT_AS_PRINCIPAL_NAME_EDEFAULT, which is null.
	 */
	public String getInitAsPrincipalName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InitAsPrincipalName(), true);
	}

	/**
	 * Called by eSet case 21 and by eUnset case 21 with the null default.
	 */
	public void setInitAsPrincipalName(String newInitAsPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InitAsPrincipalName(), newInitAsPrincipalName);
	}

	/**
	 * Object-valued feature 22, looked up in the mixed map with resolve set to true.
	 */
	public InputCharsetType getInputCharset() {
		return (InputCharsetType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), true);
	}

	/**
	 * Reached from eInverseRemove case 22 with null.
	 */
	public NotificationChain basicSetInputCharset(InputCharsetType newInputCharset, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), newInputCharset, null);
	}

	/**
	 * eSet case 22 casts to InputCharsetType before it calls this setter.
	 */
	public void setInputCharset(InputCharsetType newInputCharset) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), newInputCharset);
	}

	/**
	 * String feature 23. JAVA_CHARSET_NAME_EDEFAULT is null, so eIsSet case 23 is true for any
	 * stored value other than null.
	 */
	public String getJavaCharsetName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JavaCharsetName(), true);
	}

	/**
	 * eUnset case 23 writes JAVA_CHARSET_NAME_EDEFAULT back through this setter.
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JavaCharsetName(), newJavaCharsetName);
	}

	/**
	 * String feature 24, read from the mixed map and returned unchanged.
	 */
	public String getJndiName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JndiName(), true);
	}

	/**
	 * Used by eSet case 24 and by eUnset case 24 with JNDI_NAME_EDEFAULT (null).
	 */
	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JndiName(), newJndiName);
	}

	/**
	 * Object-valued feature 25; eIsSet case 25 is true while this returns a value other than null.
	 */
	public JspDescriptorType getJspDescriptor() {
		return (JspDescriptorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), true);
	}

	/**
	 * eInverseRemove case 25 calls this with null to detach the JspDescriptor child.
	 */
	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), newJspDescriptor, null);
	}

	/**
	 * Writes feature 25 into the mixed map; eUnset case 25 passes a typed null.
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), newJspDescriptor);
	}

	/**
	 * Object-valued feature 26, read with proxy resolution.
	 */
	public JspParamType getJspParam() {
		return (JspParamType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), true);
	}

	/**
	 * Reached from eInverseRemove case 26 with null; it returns the chain from basicAdd.
	 */
	public NotificationChain basicSetJspParam(JspParamType newJspParam, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), newJspParam, null);
	}

	/**
	 * eSet case 26 casts to JspParamType before it calls this.
	 */
	public void setJspParam(JspParamType newJspParam) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), newJspParam);
	}

	/**
	 * String feature 27. eIsSet case 27 tests it against LOCAL_PATH_EDEFAULT, which is null.
	 */
	public String getLocalPath() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_LocalPath(), true);
	}

	/**
	 * eUnset case 27 passes LOCAL_PATH_EDEFAULT (null).
	 */
	public void setLocalPath(String newLocalPath) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_LocalPath(), newLocalPath);
	}

	/**
	 * String feature 28, read from the mixed map.
	 */
	public String getParamName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ParamName(), true);
	}

	/**
	 * Written by eSet case 28 and reset by eUnset case 28 with PARAM_NAME_EDEFAULT (null).
	 */
	public void setParamName(String newParamName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ParamName(), newParamName);
	}

	/**
	 * String feature 29; eGet case 29 returns this value.
	 */
	public String getParamValue() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ParamValue(), true);
	}

	/**
	 * eUnset case 29 writes PARAM_VALUE_EDEFAULT (null) through here.
	 */
	public void setParamValue(String newParamValue) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ParamValue(), newParamValue);
	}

	/**
	 * String feature 30. It is stored as text, so the getter returns exactly what was set.
	 */
	public String getPreferWebInfClasses() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreferWebInfClasses(), true);
	}

	/**
	 * eSet case 30 casts its argument to String before it calls this setter.
	 */
	public void setPreferWebInfClasses(String newPreferWebInfClasses) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreferWebInfClasses(), newPreferWebInfClasses);
	}

	/**
	 * Object-valued feature 31. eIsSet case 31 reports it as set while this getter returns a value
	 * other than null.
	 */
	public PreprocessorType getPreprocessor() {
		return (PreprocessorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), true);
	}

	/**
	 * eInverseRemove case 31 calls this with null when the Preprocessor child is removed.
	 */
	public NotificationChain basicSetPreprocessor(PreprocessorType newPreprocessor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), newPreprocessor, null);
	}

	/**
	 * Stores feature 31; eUnset case 31 passes a typed null.
	 */
	public void setPreprocessor(PreprocessorType newPreprocessor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), newPreprocessor);
	}

	/**
	 * String feature 32. eIsSet compares it with PREPROCESSOR_CLASS_EDEFAULT, which is null.
	 */
	public String getPreprocessorClass() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorClass(), true);
	}

	/**
	 * Used by eSet case 32 and by eUnset case 32 with the null default.
	 */
	public void setPreprocessorClass(String newPreprocessorClass) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorClass(), newPreprocessorClass);
	}

	/**
	 * Object-valued feature 33, looked up in the mixed map with resolve set to true.
	 */
	public PreprocessorMappingType getPreprocessorMapping() {
		return (PreprocessorMappingType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), true);
	}

	/**
	 * Reached from eInverseRemove case 33 with null; it returns basicAdd's chain.
	 */
	public NotificationChain basicSetPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping, null);
	}

	/**
	 * eSet case 33 casts to PreprocessorMappingType before it calls this.
	 */
	public void setPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping);
	}

	/**
	 * String feature 34. It is null until a value has been stored in the mixed map.
	 */
	public String getPreprocessorName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorName(), true);
	}

	/**
	 * eUnset case 34 writes PREPROCESSOR_NAME_EDEFAULT (null) through this setter.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorName(), newPreprocessorName);
	}

	/**
	 * String feature 35; eIsSet case 35 tests it against PRINCIPAL_NAME_EDEFAULT, which is null.
	 */
	public String getPrincipalName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), true);
	}

	/**
	 * Written by eSet case 35 and reset by eUnset case 35.
	 */
	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	/**
	 * String feature 36, read from the mixed map without conversion.
	 */
	public String getRedirectContent() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContent(), true);
	}

	/**
	 * eUnset case 36 passes REDIRECT_CONTENT_EDEFAULT (null).
	 */
	public void setRedirectContent(String newRedirectContent) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContent(), newRedirectContent);
	}

	/**
	 * String feature 37; eGet case 37 returns this value.
	 */
	public String getRedirectContentType() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContentType(), true);
	}

	/**
	 * Used by eSet case 37 with a cast to String, and by eUnset case 37 with the null default.
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContentType(), newRedirectContentType);
	}

	/**
	 * String feature 38. It is stored as text, so the getter returns exactly the string that was
	 * set.
	 */
	public String getRedirectWithAbsoluteUrl() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectWithAbsoluteUrl(), true);
	}

	/**
	 * eUnset case 38 writes REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT (null) through here.
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RedirectWithAbsoluteUrl(), newRedirectWithAbsoluteUrl);
	}

	/**
	 * Object-valued feature 39; eIsSet case 39 is true while this returns a value other than null.
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), true);
	}

	/**
	 * eInverseRemove case 39 calls this with null to detach the ReferenceDescriptor child.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor, null);
	}

	/**
	 * Stores feature 39 in the mixed map; eUnset case 39 passes a typed null.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor);
	}

	/**
	 * String feature 40. RES_ENV_REF_NAME_EDEFAULT is null, so eIsSet case 40 is true for any
	 * stored value other than null.
	 */
	public String getResEnvRefName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), true);
	}

	/**
	 * Called by eSet case 40 and by eUnset case 40 with the null default.
	 */
	public void setResEnvRefName(String newResEnvRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), newResEnvRefName);
	}

	/**
	 * Object-valued feature 41, read with proxy resolution.
	 */
	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), true);
	}

	/**
	 * Reached from eInverseRemove case 41 with null; it returns the chain from basicAdd.
	 */
	public NotificationChain basicSetResourceDescription(ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription, null);
	}

	/**
	 * eSet case 41 casts to ResourceDescriptionType before it calls this.
	 */
	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription);
	}

	/**
	 * Object-valued feature 42; eGet case 42 returns this result.
	 */
	public ResourceEnvDescriptionType getResourceEnvDescription() {
		return (ResourceEnvDescriptionType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), true);
	}

	/**
	 * eInverseRemove case 42 calls this with null when the ResourceEnvDescription child is
	 * removed.
	 */
	public NotificationChain basicSetResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription, null);
	}

	/**
	 * Writes feature 42; eUnset case 42 passes a typed null.
	 */
	public void setResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription);
	}

	/**
	 * String feature 43. eIsSet compares it with RESOURCE_PATH_EDEFAULT, which is null.
	 */
	public String getResourcePath() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourcePath(), true);
	}

	/**
	 * eUnset case 43 writes RESOURCE_PATH_EDEFAULT (null) through this setter.
	 */
	public void setResourcePath(String newResourcePath) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResourcePath(), newResourcePath);
	}

	/**
	 * String feature 44, read from the mixed map.
	 */
	public String getResRefName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), true);
	}

	/**
	 * Used by eSet case 44 and by eUnset case 44 with RES_REF_NAME_EDEFAULT (null).
	 */
	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), newResRefName);
	}

	/**
	 * String feature 45; eIsSet case 45 is true while this returns a value other than null.
	 */
	public String getRoleName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RoleName(), true);
	}

	/**
	 * eUnset case 45 passes ROLE_NAME_EDEFAULT (null).
	 */
	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RoleName(), newRoleName);
	}

	/**
	 * String feature 46, looked up in the mixed map with resolve set to true.
	 */
	public String getRunAsPrincipalName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), true);
	}

	/**
	 * Written by eSet case 46 and reset by eUnset case 46 with the null default.
	 */
	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), newRunAsPrincipalName);
	}

	/**
	 * Object-valued feature 47; eIsSet case 47 tests it against null.
	 */
	public RunAsRoleAssignmentType getRunAsRoleAssignment() {
		return (RunAsRoleAssignmentType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), true);
	}

	/**
	 * eInverseRemove case 47 calls this with null to drop the RunAsRoleAssignment child.
	 */
	public NotificationChain basicSetRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment, null);
	}

	/**
	 * Stores feature 47; eSet case 47 casts to RunAsRoleAssignmentType before it calls this.
	 */
	public void setRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment);
	}

	/**
	 * Object-valued feature 48, read with proxy resolution.
	 */
	public SecurityPermissionType getSecurityPermission() {
		return (SecurityPermissionType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), true);
	}

	/**
	 * Reached from eInverseRemove case 48 with null; it returns basicAdd's chain.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission, null);
	}

	/**
	 * Used by eSet case 48 and by eUnset case 48 with a typed null.
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission);
	}

	/**
	 * String feature 49. SECURITY_PERMISSION_SPEC_EDEFAULT is null, so any stored value other than
	 * null makes eIsSet case 49 true.
	 */
	public String getSecurityPermissionSpec() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), true);
	}

	/**
	 * eUnset case 49 writes the null default back through here.
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), newSecurityPermissionSpec);
	}

	/**
	 * Object-valued feature 50; eGet case 50 returns this result.
	 */
	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	/**
	 * eInverseRemove case 50 calls this with null.
	 */
	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	/**
	 * Writes feature 50 into the mixed map; eUnset case 50 passes a typed null.
	 */
	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	/**
	 * Object-valued feature 51; eIsSet case 51 is true while this returns a value other than null.
	 */
	public ServletDescriptorType getServletDescriptor() {
		return (ServletDescriptorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), true);
	}

	/**
	 * Reached from eInverseRemove case 51 with null when the ServletDescriptor child is detached.
	 */
	public NotificationChain basicSetServletDescriptor(ServletDescriptorType newServletDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), newServletDescriptor, null);
	}

	/**
	 * eSet case 51 casts to ServletDescriptorType before it calls this setter.
	 */
	public void setServletDescriptor(ServletDescriptorType newServletDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), newServletDescriptor);
	}

	/**
	 * String feature 52. eIsSet compares it with SERVLET_NAME_EDEFAULT, which is null.
	 */
	public String getServletName() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletName(), true);
	}

	/**
	 * Used by eSet case 52 and by eUnset case 52 with the null default.
	 */
	public void setServletName(String newServletName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletName(), newServletName);
	}

	/**
	 * String feature 53. It is kept as text and not parsed as a number, so this getter returns
	 * exactly what was set.
	 */
	public String getServletReloadCheckSecs() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletReloadCheckSecs(), true);
	}

	/**
	 * eSet case 53 casts to String, so an Integer argument fails with ClassCastException before it
	 * reaches this setter.
	 */
	public void setServletReloadCheckSecs(String newServletReloadCheckSecs) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_ServletReloadCheckSecs(), newServletReloadCheckSecs);
	}

	/**
	 * Object-valued feature 54, read with proxy resolution.
	 */
	public SessionDescriptorType getSessionDescriptor() {
		return (SessionDescriptorType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), true);
	}

	/**
	 * eInverseRemove case 54 calls this with null; the chain from basicAdd is returned.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), newSessionDescriptor, null);
	}

	/**
	 * Stores feature 54; eUnset case 54 passes a typed null.
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), newSessionDescriptor);
	}

	/**
	 * String feature 55; eIsSet case 55 tests it against SESSION_MONITORING_ENABLED_EDEFAULT,
	 * which is null.
	 */
	public String getSessionMonitoringEnabled() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionMonitoringEnabled(), true);
	}

	/**
	 * eUnset case 55 writes the null default through this setter.
	 */
	public void setSessionMonitoringEnabled(String newSessionMonitoringEnabled) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionMonitoringEnabled(), newSessionMonitoringEnabled);
	}

	/**
	 * Object-valued feature 56; eIsSet case 56 is true while this returns a value other than null.
	 */
	public SessionParamType getSessionParam() {
		return (SessionParamType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), true);
	}

	/**
	 * Reached from eInverseRemove case 56 with null.
	 */
	public NotificationChain basicSetSessionParam(SessionParamType newSessionParam, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), newSessionParam, null);
	}

	/**
	 * eSet case 56 casts to SessionParamType before it calls this.
	 */
	public void setSessionParam(SessionParamType newSessionParam) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), newSessionParam);
	}

	/**
	 * String feature 57. It is kept as text rather than as a number, and it is null until it is
	 * set.
	 */
	public String getSingleThreadedServletPoolSize() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SingleThreadedServletPoolSize(), true);
	}

	/**
	 * Written by eSet case 57 and reset by eUnset case 57 with
	 * SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT (null).
	 */
	public void setSingleThreadedServletPoolSize(String newSingleThreadedServletPoolSize) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_SingleThreadedServletPoolSize(), newSingleThreadedServletPoolSize);
	}

	/**
	 * String feature 58; eGet case 58 returns this value.
	 */
	public String getUrlMatchMap() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_UrlMatchMap(), true);
	}

	/**
	 * eUnset case 58 passes URL_MATCH_MAP_EDEFAULT (null).
	 */
	public void setUrlMatchMap(String newUrlMatchMap) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_UrlMatchMap(), newUrlMatchMap);
	}

	/**
	 * String feature 59. eIsSet compares it with URL_PATTERN_EDEFAULT, which is null.
	 */
	public String getUrlPattern() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_UrlPattern(), true);
	}

	/**
	 * Used by eSet case 59 and by eUnset case 59 with the null default.
	 */
	public void setUrlPattern(String newUrlPattern) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_UrlPattern(), newUrlPattern);
	}

	/**
	 * Object-valued feature 60, read from the mixed map with resolve set to true.
	 */
	public VirtualDirectoryMappingType getVirtualDirectoryMapping() {
		return (VirtualDirectoryMappingType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), true);
	}

	/**
	 * eInverseRemove case 60 calls this with null to detach the VirtualDirectoryMapping child.
	 */
	public NotificationChain basicSetVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping, null);
	}

	/**
	 * Stores feature 60; eUnset case 60 passes a typed null.
	 */
	public void setVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping);
	}

	/**
	 * String feature 61; eIsSet case 61 is true for any stored value other than null.
	 */
	public String getWeblogicVersion() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicVersion(), true);
	}

	/**
	 * eUnset case 61 writes WEBLOGIC_VERSION_EDEFAULT (null) through here.
	 */
	public void setWeblogicVersion(String newWeblogicVersion) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicVersion(), newWeblogicVersion);
	}

	/**
	 * Object-valued feature 62. eIsSet case 62 tests this getter against null.
	 */
	public WeblogicWebAppType getWeblogicWebApp() {
		return (WeblogicWebAppType) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), true);
	}

	/**
	 * Reached from eInverseRemove case 62 with null; it returns basicAdd's chain.
	 */
	public NotificationChain basicSetWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp, null);
	}

	/**
	 * eSet case 62 casts to WeblogicWebAppType before it calls this setter.
	 */
	public void setWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp);
	}

	/**
	 * String feature 63, the highest ID that the reflective switches handle themselves.
	 */
	public String getWlDispatchPolicy() {
		return (String) getMixed().get(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WlDispatchPolicy(), true);
	}

	/**
	 * Used by eSet case 63 and by eUnset case 63 with WL_DISPATCH_POLICY_EDEFAULT (null).
	 */
	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic700WebJarPackage.eINSTANCE.getDocumentRoot_WlDispatchPolicy(), newWlDispatchPolicy);
	}

	/**
	 * EMF calls this when an opposite end stops pointing at this object. It clears the matching
	 * feature and returns the accumulated NotificationChain. For example, if a contained
	 * CharsetMapping is detached, featureID maps to case 4, and basicSetCharsetMapping(null, msgs)
	 * removes it from the mixed map.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// In EMF, a negative feature ID denotes the link to this object's container rather than
		// one of its own features, so those IDs skip the switch.
		if (featureID >= 0) {
			// case labels are the DocumentRoot feature IDs, numbered in the order of the accessors above
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Cases 0 to 2 are lists: the other end is taken out of the list with basicRemove
				// rather than a slot being set to null.
				case 0:
					return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// From here on, each case nulls one object-valued feature through its basicSet
				// method. String features such as 3 or 8 have no case and reach the default
				// branch.
				case 4:
					return basicSetCharsetMapping(null, msgs);
				case 5:
					return basicSetCharsetParams(null, msgs);
				case 6:
					return basicSetCheckAuthOnForward(null, msgs);
				case 7:
					return basicSetContainerDescriptor(null, msgs);
				case 10:
					return basicSetDestroyAs(null, msgs);
				case 13:
					return basicSetEjbReferenceDescription(null, msgs);
				case 15:
					return basicSetExternallyDefined(null, msgs);
				case 16:
					return basicSetGlobalRole(null, msgs);
				case 20:
					return basicSetInitAs(null, msgs);
				case 22:
					return basicSetInputCharset(null, msgs);
				case 25:
					return basicSetJspDescriptor(null, msgs);
				case 26:
					return basicSetJspParam(null, msgs);
				case 31:
					return basicSetPreprocessor(null, msgs);
				case 33:
					return basicSetPreprocessorMapping(null, msgs);
				case 39:
					return basicSetReferenceDescriptor(null, msgs);
				case 41:
					return basicSetResourceDescription(null, msgs);
				case 42:
					return basicSetResourceEnvDescription(null, msgs);
				case 47:
					return basicSetRunAsRoleAssignment(null, msgs);
				case 48:
					return basicSetSecurityPermission(null, msgs);
				case 50:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 51:
					return basicSetServletDescriptor(null, msgs);
				case 54:
					return basicSetSessionDescriptor(null, msgs);
				case 56:
					return basicSetSessionParam(null, msgs);
				case 60:
					return basicSetVirtualDirectoryMapping(null, msgs);
				case 62:
					return basicSetWeblogicWebApp(null, msgs);
				// An ID that is not listed goes to EMF's dynamic handling, which covers features
				// outside this class's static list.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears the container link for the negative ID and adds the resulting notification to
		// msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps a feature to its typed getter. The resolve argument is used only by the eDynamicGet
	 * fallback, because every typed getter here already resolves proxies.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID converts the feature into this class's numbering, which is
		// the numbering the cases below assume.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Returns the live mixed map, and creates it if it is still null.
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			// From case 3 onward, every value comes from the mixed map through a typed getter, so
			// case 3 and getAuthFilter always agree.
			case 3:
				return getAuthFilter();
			case 4:
				return getCharsetMapping();
			case 5:
				return getCharsetParams();
			case 6:
				return getCheckAuthOnForward();
			case 7:
				return getContainerDescriptor();
			case 8:
				return getContextRoot();
			case 9:
				return getDescription();
			case 10:
				return getDestroyAs();
			case 11:
				return getDestroyAsPrincipalName();
			case 12:
				return getDispatchPolicy();
			case 13:
				return getEjbReferenceDescription();
			case 14:
				return getEjbRefName();
			case 15:
				return getExternallyDefined();
			case 16:
				return getGlobalRole();
			case 17:
				return getIanaCharsetName();
			case 18:
				return getIndexDirectoryEnabled();
			case 19:
				return getIndexDirectorySortBy();
			case 20:
				return getInitAs();
			case 21:
				return getInitAsPrincipalName();
			case 22:
				return getInputCharset();
			case 23:
				return getJavaCharsetName();
			case 24:
				return getJndiName();
			case 25:
				return getJspDescriptor();
			case 26:
				return getJspParam();
			case 27:
				return getLocalPath();
			case 28:
				return getParamName();
			case 29:
				return getParamValue();
			case 30:
				return getPreferWebInfClasses();
			case 31:
				return getPreprocessor();
			case 32:
				return getPreprocessorClass();
			case 33:
				return getPreprocessorMapping();
			case 34:
				return getPreprocessorName();
			case 35:
				return getPrincipalName();
			case 36:
				return getRedirectContent();
			case 37:
				return getRedirectContentType();
			case 38:
				return getRedirectWithAbsoluteUrl();
			case 39:
				return getReferenceDescriptor();
			case 40:
				return getResEnvRefName();
			case 41:
				return getResourceDescription();
			case 42:
				return getResourceEnvDescription();
			case 43:
				return getResourcePath();
			case 44:
				return getResRefName();
			case 45:
				return getRoleName();
			case 46:
				return getRunAsPrincipalName();
			case 47:
				return getRunAsRoleAssignment();
			case 48:
				return getSecurityPermission();
			case 49:
				return getSecurityPermissionSpec();
			case 50:
				return getSecurityRoleAssignment();
			case 51:
				return getServletDescriptor();
			case 52:
				return getServletName();
			case 53:
				return getServletReloadCheckSecs();
			case 54:
				return getSessionDescriptor();
			case 55:
				return getSessionMonitoringEnabled();
			case 56:
				return getSessionParam();
			case 57:
				return getSingleThreadedServletPoolSize();
			case 58:
				return getUrlMatchMap();
			case 59:
				return getUrlPattern();
			case 60:
				return getVirtualDirectoryMapping();
			case 61:
				return getWeblogicVersion();
			case 62:
				return getWeblogicWebApp();
			case 63:
				return getWlDispatchPolicy();
		}
		// A feature that is not listed in the switch is handled dynamically by EObjectImpl.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective setter. Each case casts newValue to the feature's declared type, so a value of
	 * the wrong type throws ClassCastException before anything is stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The cases match eGet's numbering, so an eSet followed by an eGet on the same feature
		// returns the value that was stored.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// The list is replaced by clearing it and then adding all of newValue. newValue must
			// be a Collection; null or a single object fails on the cast.
			case 0 : {
				getMixed().clear();
				// Passing getMixed() itself as newValue would add nothing, since its contents are
				// cleared just before this addAll.
				getMixed().addAll((Collection) newValue);
				return;
			}
			// The entries in newValue must be map entries that EcoreEMap accepts, such as
			// EStringToStringMapEntry objects taken from another root.
			case 1 : {
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection) newValue);
				return;
			}
			case 2 : {
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection) newValue);
				return;
			}
			// Scalar features delegate to their typed setters, so eSet and direct setter calls
			// share the same path into the mixed map.
			case 3 :
				setAuthFilter((String) newValue);
				return;
			case 4 :
				setCharsetMapping((CharsetMappingType) newValue);
				return;
			case 5 :
				setCharsetParams((CharsetParamsType) newValue);
				return;
			case 6 :
				setCheckAuthOnForward((CheckAuthOnForwardType) newValue);
				return;
			case 7 :
				setContainerDescriptor((ContainerDescriptorType) newValue);
				return;
			case 8 :
				setContextRoot((String) newValue);
				return;
			case 9 :
				setDescription((String) newValue);
				return;
			case 10 :
				setDestroyAs((DestroyAsType) newValue);
				return;
			case 11 :
				setDestroyAsPrincipalName((String) newValue);
				return;
			case 12 :
				setDispatchPolicy((String) newValue);
				return;
			case 13 :
				setEjbReferenceDescription((EjbReferenceDescriptionType) newValue);
				return;
			case 14 :
				setEjbRefName((String) newValue);
				return;
			case 15 :
				setExternallyDefined((ExternallyDefinedType) newValue);
				return;
			case 16 :
				setGlobalRole((GlobalRoleType) newValue);
				return;
			case 17 :
				setIanaCharsetName((String) newValue);
				return;
			case 18 :
				setIndexDirectoryEnabled((String) newValue);
				return;
			case 19 :
				setIndexDirectorySortBy((String) newValue);
				return;
			case 20 :
				setInitAs((InitAsType) newValue);
				return;
			case 21 :
				setInitAsPrincipalName((String) newValue);
				return;
			case 22 :
				setInputCharset((InputCharsetType) newValue);
				return;
			case 23 :
				setJavaCharsetName((String) newValue);
				return;
			case 24 :
				setJndiName((String) newValue);
				return;
			case 25 :
				setJspDescriptor((JspDescriptorType) newValue);
				return;
			case 26 :
				setJspParam((JspParamType) newValue);
				return;
			case 27 :
				setLocalPath((String) newValue);
				return;
			case 28 :
				setParamName((String) newValue);
				return;
			case 29 :
				setParamValue((String) newValue);
				return;
			case 30 :
				setPreferWebInfClasses((String) newValue);
				return;
			case 31 :
				setPreprocessor((PreprocessorType) newValue);
				return;
			case 32 :
				setPreprocessorClass((String) newValue);
				return;
			case 33 :
				setPreprocessorMapping((PreprocessorMappingType) newValue);
				return;
			case 34 :
				setPreprocessorName((String) newValue);
				return;
			case 35 :
				setPrincipalName((String) newValue);
				return;
			case 36 :
				setRedirectContent((String) newValue);
				return;
			case 37 :
				setRedirectContentType((String) newValue);
				return;
			case 38 :
				setRedirectWithAbsoluteUrl((String) newValue);
				return;
			case 39 :
				setReferenceDescriptor((ReferenceDescriptorType) newValue);
				return;
			case 40 :
				setResEnvRefName((String) newValue);
				return;
			case 41 :
				setResourceDescription((ResourceDescriptionType) newValue);
				return;
			case 42 :
				setResourceEnvDescription((ResourceEnvDescriptionType) newValue);
				return;
			case 43 :
				setResourcePath((String) newValue);
				return;
			case 44 :
				setResRefName((String) newValue);
				return;
			case 45 :
				setRoleName((String) newValue);
				return;
			case 46 :
				setRunAsPrincipalName((String) newValue);
				return;
			case 47 :
				setRunAsRoleAssignment((RunAsRoleAssignmentType) newValue);
				return;
			case 48 :
				setSecurityPermission((SecurityPermissionType) newValue);
				return;
			case 49 :
				setSecurityPermissionSpec((String) newValue);
				return;
			case 50 :
				setSecurityRoleAssignment((SecurityRoleAssignmentType) newValue);
				return;
			case 51 :
				setServletDescriptor((ServletDescriptorType) newValue);
				return;
			case 52 :
				setServletName((String) newValue);
				return;
			case 53 :
				setServletReloadCheckSecs((String) newValue);
				return;
			case 54 :
				setSessionDescriptor((SessionDescriptorType) newValue);
				return;
			case 55 :
				setSessionMonitoringEnabled((String) newValue);
				return;
			case 56 :
				setSessionParam((SessionParamType) newValue);
				return;
			case 57 :
				setSingleThreadedServletPoolSize((String) newValue);
				return;
			case 58 :
				setUrlMatchMap((String) newValue);
				return;
			case 59 :
				setUrlPattern((String) newValue);
				return;
			case 60 :
				setVirtualDirectoryMapping((VirtualDirectoryMappingType) newValue);
				return;
			case 61 :
				setWeblogicVersion((String) newValue);
				return;
			case 62 :
				setWeblogicWebApp((WeblogicWebAppType) newValue);
				return;
			case 63 :
				setWlDispatchPolicy((String) newValue);
				return;
		}
		// A feature that is not listed is set dynamically by EObjectImpl.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores a feature to its unset state: lists are emptied, strings get their EDEFAULT
	 * constant, and object features get null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		// The same numbering as eGet and eSet; adding a feature means adding a case to all four
		// reflective switches and, for a contained object, to eInverseRemove as well.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Empties the map instead of dropping the field, so references to it held elsewhere
			// stay valid. A map that has never been created is built first and then cleared.
			case 0 :
				getMixed().clear();
				return;
			case 1 :
				getXMLNSPrefixMap().clear();
				return;
			case 2 :
				getXSISchemaLocation().clear();
				return;
			// Every *_EDEFAULT constant is null, so unsetting a string writes null. eIsSet then
			// reports false as long as the getter returns null afterwards.
			case 3 :
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			// Object features are reset with a typed null cast, which selects the right setter
			// overload and matches how eIsSet tests them.
			case 4 :
				setCharsetMapping((CharsetMappingType) null);
				return;
			case 5 :
				setCharsetParams((CharsetParamsType) null);
				return;
			case 6 :
				setCheckAuthOnForward((CheckAuthOnForwardType) null);
				return;
			case 7 :
				setContainerDescriptor((ContainerDescriptorType) null);
				return;
			case 8 :
				setContextRoot(CONTEXT_ROOT_EDEFAULT);
				return;
			case 9 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 10 :
				setDestroyAs((DestroyAsType) null);
				return;
			case 11 :
				setDestroyAsPrincipalName(DESTROY_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 12 :
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
			case 13 :
				setEjbReferenceDescription((EjbReferenceDescriptionType) null);
				return;
			case 14 :
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 15 :
				setExternallyDefined((ExternallyDefinedType) null);
				return;
			case 16 :
				setGlobalRole((GlobalRoleType) null);
				return;
			case 17 :
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case 18 :
				setIndexDirectoryEnabled(INDEX_DIRECTORY_ENABLED_EDEFAULT);
				return;
			case 19 :
				setIndexDirectorySortBy(INDEX_DIRECTORY_SORT_BY_EDEFAULT);
				return;
			case 20 :
				setInitAs((InitAsType) null);
				return;
			case 21 :
				setInitAsPrincipalName(INIT_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 22 :
				setInputCharset((InputCharsetType) null);
				return;
			case 23 :
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
			case 24 :
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 25 :
				setJspDescriptor((JspDescriptorType) null);
				return;
			case 26 :
				setJspParam((JspParamType) null);
				return;
			case 27 :
				setLocalPath(LOCAL_PATH_EDEFAULT);
				return;
			case 28 :
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 29 :
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
			case 30 :
				setPreferWebInfClasses(PREFER_WEB_INF_CLASSES_EDEFAULT);
				return;
			case 31 :
				setPreprocessor((PreprocessorType) null);
				return;
			case 32 :
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
			case 33 :
				setPreprocessorMapping((PreprocessorMappingType) null);
				return;
			case 34 :
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 35 :
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 36 :
				setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
				return;
			case 37 :
				setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
				return;
			case 38 :
				setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
				return;
			case 39 :
				setReferenceDescriptor((ReferenceDescriptorType) null);
				return;
			case 40 :
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case 41 :
				setResourceDescription((ResourceDescriptionType) null);
				return;
			case 42 :
				setResourceEnvDescription((ResourceEnvDescriptionType) null);
				return;
			case 43 :
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 44 :
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 45 :
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 46 :
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 47 :
				setRunAsRoleAssignment((RunAsRoleAssignmentType) null);
				return;
			case 48 :
				setSecurityPermission((SecurityPermissionType) null);
				return;
			case 49 :
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
			case 50 :
				setSecurityRoleAssignment((SecurityRoleAssignmentType) null);
				return;
			case 51 :
				setServletDescriptor((ServletDescriptorType) null);
				return;
			case 52 :
				setServletName(SERVLET_NAME_EDEFAULT);
				return;
			case 53 :
				setServletReloadCheckSecs(SERVLET_RELOAD_CHECK_SECS_EDEFAULT);
				return;
			case 54 :
				setSessionDescriptor((SessionDescriptorType) null);
				return;
			case 55 :
				setSessionMonitoringEnabled(SESSION_MONITORING_ENABLED_EDEFAULT);
				return;
			case 56 :
				setSessionParam((SessionParamType) null);
				return;
			case 57 :
				setSingleThreadedServletPoolSize(SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT);
				return;
			case 58 :
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case 59 :
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
			case 60 :
				setVirtualDirectoryMapping((VirtualDirectoryMappingType) null);
				return;
			case 61 :
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case 62 :
				setWeblogicWebApp((WeblogicWebAppType) null);
				return;
			case 63 :
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
		}
		// A feature that is not listed is unset dynamically.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature holds something other than its default. Lists count as set only
	 * when they exist and are not empty; other features count as set when their getter's value
	 * differs from the default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Reads the field directly, so asking this question never creates the map: a root that
			// has never been touched answers false.
			case 0 :
				return mixed != null && !mixed.isEmpty();
			case 1 :
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2 :
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// With AUTH_FILTER_EDEFAULT null, the ternary always takes its first branch, and the
			// result is getAuthFilter() != null. For example, stored "x" gives true and an unset
			// feature gives false. Calling the getter creates the mixed map if it is absent.
			case 3 :
				return AUTH_FILTER_EDEFAULT == null ? getAuthFilter() != null : !AUTH_FILTER_EDEFAULT.equals(getAuthFilter());
			// Object features have no default constant; they count as set exactly when the getter
			// returns a value other than null.
			case 4 :
				return getCharsetMapping() != null;
			case 5 :
				return getCharsetParams() != null;
			case 6 :
				return getCheckAuthOnForward() != null;
			case 7 :
				return getContainerDescriptor() != null;
			case 8 :
				return CONTEXT_ROOT_EDEFAULT == null ? getContextRoot() != null : !CONTEXT_ROOT_EDEFAULT.equals(getContextRoot());
			case 9 :
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 10 :
				return getDestroyAs() != null;
			case 11 :
				return DESTROY_AS_PRINCIPAL_NAME_EDEFAULT == null ? getDestroyAsPrincipalName() != null : !DESTROY_AS_PRINCIPAL_NAME_EDEFAULT.equals(getDestroyAsPrincipalName());
			case 12 :
				return DISPATCH_POLICY_EDEFAULT == null ? getDispatchPolicy() != null : !DISPATCH_POLICY_EDEFAULT.equals(getDispatchPolicy());
			case 13 :
				return getEjbReferenceDescription() != null;
			case 14 :
				return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null : !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
			case 15 :
				return getExternallyDefined() != null;
			case 16 :
				return getGlobalRole() != null;
			case 17 :
				return IANA_CHARSET_NAME_EDEFAULT == null ? getIanaCharsetName() != null : !IANA_CHARSET_NAME_EDEFAULT.equals(getIanaCharsetName());
			case 18 :
				return INDEX_DIRECTORY_ENABLED_EDEFAULT == null ? getIndexDirectoryEnabled() != null : !INDEX_DIRECTORY_ENABLED_EDEFAULT.equals(getIndexDirectoryEnabled());
			case 19 :
				return INDEX_DIRECTORY_SORT_BY_EDEFAULT == null ? getIndexDirectorySortBy() != null : !INDEX_DIRECTORY_SORT_BY_EDEFAULT.equals(getIndexDirectorySortBy());
			case 20 :
				return getInitAs() != null;
			case 21 :
				return INIT_AS_PRINCIPAL_NAME_EDEFAULT == null ? getInitAsPrincipalName() != null : !INIT_AS_PRINCIPAL_NAME_EDEFAULT.equals(getInitAsPrincipalName());
			case 22 :
				return getInputCharset() != null;
			case 23 :
				return JAVA_CHARSET_NAME_EDEFAULT == null ? getJavaCharsetName() != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(getJavaCharsetName());
			case 24 :
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 25 :
				return getJspDescriptor() != null;
			case 26 :
				return getJspParam() != null;
			case 27 :
				return LOCAL_PATH_EDEFAULT == null ? getLocalPath() != null : !LOCAL_PATH_EDEFAULT.equals(getLocalPath());
			case 28 :
				return PARAM_NAME_EDEFAULT == null ? getParamName() != null : !PARAM_NAME_EDEFAULT.equals(getParamName());
			case 29 :
				return PARAM_VALUE_EDEFAULT == null ? getParamValue() != null : !PARAM_VALUE_EDEFAULT.equals(getParamValue());
			case 30 :
				return PREFER_WEB_INF_CLASSES_EDEFAULT == null ? getPreferWebInfClasses() != null : !PREFER_WEB_INF_CLASSES_EDEFAULT.equals(getPreferWebInfClasses());
			case 31 :
				return getPreprocessor() != null;
			case 32 :
				return PREPROCESSOR_CLASS_EDEFAULT == null ? getPreprocessorClass() != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(getPreprocessorClass());
			case 33 :
				return getPreprocessorMapping() != null;
			case 34 :
				return PREPROCESSOR_NAME_EDEFAULT == null ? getPreprocessorName() != null : !PREPROCESSOR_NAME_EDEFAULT.equals(getPreprocessorName());
			case 35 :
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 36 :
				return REDIRECT_CONTENT_EDEFAULT == null ? getRedirectContent() != null : !REDIRECT_CONTENT_EDEFAULT.equals(getRedirectContent());
			case 37 :
				return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? getRedirectContentType() != null : !REDIRECT_CONTENT_TYPE_EDEFAULT.equals(getRedirectContentType());
			case 38 :
				return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? getRedirectWithAbsoluteUrl() != null : !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT.equals(getRedirectWithAbsoluteUrl());
			case 39 :
				return getReferenceDescriptor() != null;
			case 40 :
				return RES_ENV_REF_NAME_EDEFAULT == null ? getResEnvRefName() != null : !RES_ENV_REF_NAME_EDEFAULT.equals(getResEnvRefName());
			case 41 :
				return getResourceDescription() != null;
			case 42 :
				return getResourceEnvDescription() != null;
			case 43 :
				return RESOURCE_PATH_EDEFAULT == null ? getResourcePath() != null : !RESOURCE_PATH_EDEFAULT.equals(getResourcePath());
			case 44 :
				return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null : !RES_REF_NAME_EDEFAULT.equals(getResRefName());
			case 45 :
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 46 :
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? getRunAsPrincipalName() != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(getRunAsPrincipalName());
			case 47 :
				return getRunAsRoleAssignment() != null;
			case 48 :
				return getSecurityPermission() != null;
			case 49 :
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? getSecurityPermissionSpec() != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(getSecurityPermissionSpec());
			case 50 :
				return getSecurityRoleAssignment() != null;
			case 51 :
				return getServletDescriptor() != null;
			case 52 :
				return SERVLET_NAME_EDEFAULT == null ? getServletName() != null : !SERVLET_NAME_EDEFAULT.equals(getServletName());
			case 53 :
				return SERVLET_RELOAD_CHECK_SECS_EDEFAULT == null ? getServletReloadCheckSecs() != null : !SERVLET_RELOAD_CHECK_SECS_EDEFAULT.equals(getServletReloadCheckSecs());
			case 54 :
				return getSessionDescriptor() != null;
			case 55 :
				return SESSION_MONITORING_ENABLED_EDEFAULT == null ? getSessionMonitoringEnabled() != null : !SESSION_MONITORING_ENABLED_EDEFAULT.equals(getSessionMonitoringEnabled());
			case 56 :
				return getSessionParam() != null;
			case 57 :
				return SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT == null ? getSingleThreadedServletPoolSize() != null : !SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT.equals(getSingleThreadedServletPoolSize());
			case 58 :
				return URL_MATCH_MAP_EDEFAULT == null ? getUrlMatchMap() != null : !URL_MATCH_MAP_EDEFAULT.equals(getUrlMatchMap());
			case 59 :
				return URL_PATTERN_EDEFAULT == null ? getUrlPattern() != null : !URL_PATTERN_EDEFAULT.equals(getUrlPattern());
			case 60 :
				return getVirtualDirectoryMapping() != null;
			case 61 :
				return WEBLOGIC_VERSION_EDEFAULT == null ? getWeblogicVersion() != null : !WEBLOGIC_VERSION_EDEFAULT.equals(getWeblogicVersion());
			case 62 :
				return getWeblogicWebApp() != null;
			case 63 :
				return WL_DISPATCH_POLICY_EDEFAULT == null ? getWlDispatchPolicy() != null : !WL_DISPATCH_POLICY_EDEFAULT.equals(getWlDispatchPolicy());
		}
		// A feature that is not listed is checked dynamically.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Adds the mixed map to EObjectImpl's own description. The other features live inside that
	 * map, so they appear only through its printed form.
	 */
	public String toString() {
		// A proxy prints only the base description, which skips the mixed map.
		if (eIsProxy())
			return super.toString();

		// StringBuffer is seeded with the base description, and the mixed map's contents are
		// appended in parentheses after it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Reads the field, not getMixed(), so a root that has never been used prints "(mixed:
		// null)" and no map is created.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
