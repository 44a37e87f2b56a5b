/*
 * Models the root of a web-application descriptor document as an EMF object whose typed features,
 * IDs 3 to 44, have no fields of their own and live as entries in one mixed FeatureMap. Each
 * getter reads its feature from that map through getMixed(). Each setter replaces the feature's
 * value there. Each basicSet method adds a contained child directly to the map. The reflective
 * eGet, eSet, eUnset and eIsSet methods turn a feature into an ID from 0 to 44 and dispatch to
 * those accessors, while eInverseRemove detaches children. The mixed map and the two
 * string-to-string maps, IDs 0 to 2, are built lazily on first access.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogicWebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogicWebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Only features 0 to 2 have backing fields; every other feature is stored only inside the mixed
 * map. All the EDEFAULT constants above are null, so an absent value and an unset value mean the
 * same thing throughout this class.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMNLS Prefix Map</em>}' map.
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
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * @see #getSecurityPermissionSpec()
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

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
	 * Lazily loaded entry class shared by the namespace prefix and schema location maps.
	 */
	static Class stringToStringEntryClass;

	/**
	 * Only subclasses and code in this package can construct the root. The super call sets up the
	 * base EObjectImpl state, and every map field stays null until its getter first runs.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Resolves a class by name through Class.forName and turns the checked ClassNotFoundException
	 * into a NoClassDefFoundError. That lets the lazy map getters call it inside a conditional
	 * expression without declaring a checked exception.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * EMF treats the class returned here, taken from the package singleton, as this object's
	 * metadata. eDerivedStructuralFeatureID in the reflective methods resolves features against
	 * it, so the case numbers 0 to 44 below must stay in step with the feature order that class
	 * defines.
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Creates the feature map on first call and keeps it in the field, so every typed accessor
	 * shares one store. The 0 passed to BasicFeatureMap is this map's own feature ID, matching
	 * case 0 in every reflective switch.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Lazily builds the namespace prefix map as an EcoreEMap whose entries use Ecore's
	 * string-to-string map entry type and are owned by this object. The 1 passed last is its
	 * feature ID, matching case 1 in the reflective methods.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// The entry implementation class is loaded by name only when the static cache is still
			// null. Whichever of the two map getters runs first fills the cache, and every later
			// map construction, on any instance, reuses that Class.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE
                    .getEStringToStringMapEntry(), (stringToStringEntryClass == null ? (stringToStringEntryClass = loadClass("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl")) : stringToStringEntryClass), this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Built the same way as the prefix map and sharing its cached entry class, but registered
	 * under feature ID 2, the ID the reflective switches use for schema locations.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE
                    .getEStringToStringMapEntry(), (stringToStringEntryClass == null ? (stringToStringEntryClass = loadClass("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl")) : stringToStringEntryClass), this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Reads feature ID 3 out of the mixed map, creating that map if this is the first access.
	 * Passing true asks the map to resolve proxies, and the cast expects a String under this
	 * feature. Every String getter below follows this pattern with its own feature.
	 */
	public String getAuthFilter() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_AuthFilter(), true);
	}

	/**
	 * Writes through the internal view of the mixed map, whose set replaces whatever value feature
	 * ID 3 held. eSet calls this with the new value and eUnset calls it with AUTH_FILTER_EDEFAULT,
	 * which is null. The other String setters behave the same way.
	 */
	public void setAuthFilter(String newAuthFilter) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_AuthFilter(), newAuthFilter);
	}

	/**
	 * Feature ID 4 holds a contained object rather than text. The result is whatever the mixed map
	 * stores for it, resolved if it is a proxy, and eIsSet treats a null result as unset.
	 */
	public CharsetMappingType getCharsetMapping() {
		return (CharsetMappingType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CharsetMapping(), true);
	}

	/**
	 * Adds the object to the mixed map under feature ID 4 through basicAdd and returns the chain
	 * that call produces, bypassing the public set path. eInverseRemove calls it with null for ID
	 * 4. Each basicSet method below mirrors this for its own containment feature.
	 */
	public NotificationChain basicSetCharsetMapping(CharsetMappingType newCharsetMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), newCharsetMapping, null);
	}

	/**
	 * Public setter for feature ID 4. eSet case 4 passes the new value, and eUnset case 4 passes
	 * null.
	 */
	public void setCharsetMapping(CharsetMappingType newCharsetMapping) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CharsetMapping(), newCharsetMapping);
	}

	/**
	 * Containment feature ID 5, read from the mixed map with proxy resolution.
	 */
	public CharsetParamsType getCharsetParams() {
		return (CharsetParamsType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CharsetParams(), true);
	}

	/**
	 * eInverseRemove calls this with null when feature ID 5 is being detached.
	 */
	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), newCharsetParams, null);
	}

	/**
	 * Reached from eSet and eUnset through case 5. It replaces the mixed-map entry for this
	 * feature.
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CharsetParams(), newCharsetParams);
	}

	/**
	 * Containment feature ID 6. Like the other getters, it creates the mixed map on first use.
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return (CheckAuthOnForwardType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CheckAuthOnForward(), true);
	}

	/**
	 * Used by eInverseRemove case 6 with a null value.
	 */
	public NotificationChain basicSetCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward, null);
	}

	/**
	 * Replaces the value of feature ID 6. eUnset passes null here.
	 */
	public void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward);
	}

	/**
	 * Containment feature ID 7, stored in the mixed map like every typed feature.
	 */
	public ContainerDescriptorType getContainerDescriptor() {
		return (ContainerDescriptorType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ContainerDescriptor(), true);
	}

	/**
	 * Called from eInverseRemove case 7.
	 */
	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), newContainerDescriptor, null);
	}

	/**
	 * Setter for feature ID 7, shared by eSet and eUnset.
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ContainerDescriptor(), newContainerDescriptor);
	}

	/**
	 * String feature ID 8. Because CONTEXT_ROOT_EDEFAULT is null, eIsSet reports it set whenever
	 * this returns non-null.
	 */
	public String getContextRoot() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ContextRoot(), true);
	}

	/**
	 * Replaces feature ID 8 in the mixed map. Passing null has the same effect as eUnset.
	 */
	public void setContextRoot(String newContextRoot) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ContextRoot(), newContextRoot);
	}

	/**
	 * String feature ID 9, read from the mixed map.
	 */
	public String getDescription() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_Description(), true);
	}

	/**
	 * Setter for feature ID 9, used by eSet case 9 and eUnset case 9.
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Containment feature ID 10.
	 */
	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_EjbReferenceDescription(), true);
	}

	/**
	 * Used by eInverseRemove case 10 with a null value.
	 */
	public NotificationChain basicSetEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription, null);
	}

	/**
	 * Replaces feature ID 10. A null argument is what eUnset sends.
	 */
	public void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription);
	}

	/**
	 * String feature ID 11. The cast expects the mixed map to hold text for it.
	 */
	public String getEjbRefName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_EjbRefName(), true);
	}

	/**
	 * Setter for feature ID 11.
	 */
	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_EjbRefName(), newEjbRefName);
	}

	/**
	 * String feature ID 12, with a null default like every String feature here.
	 */
	public String getIanaCharsetName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_IanaCharsetName(), true);
	}

	/**
	 * Setter for feature ID 12, reached through eSet and eUnset case 12.
	 */
	public void setIanaCharsetName(String newIanaCharsetName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_IanaCharsetName(), newIanaCharsetName);
	}

	/**
	 * Containment feature ID 13. For example, eUnset on this feature derives ID 13, calls
	 * setInputCharset(null), and that calls set on the mixed map with null for this feature, after
	 * which this getter returns null and eIsSet case 13 reports false.
	 */
	public InputCharsetType getInputCharset() {
		return (InputCharsetType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_InputCharset(), true);
	}

	/**
	 * eInverseRemove case 13 calls this with null.
	 */
	public NotificationChain basicSetInputCharset(InputCharsetType newInputCharset, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), newInputCharset, null);
	}

	/**
	 * Setter for feature ID 13, the target of eSet and eUnset case 13.
	 */
	public void setInputCharset(InputCharsetType newInputCharset) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_InputCharset(), newInputCharset);
	}

	/**
	 * String feature ID 14.
	 */
	public String getJavaCharsetName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JavaCharsetName(), true);
	}

	/**
	 * Setter for feature ID 14.
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JavaCharsetName(), newJavaCharsetName);
	}

	/**
	 * String feature ID 15, held in the mixed map.
	 */
	public String getJndiName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JndiName(), true);
	}

	/**
	 * Setter for feature ID 15. eUnset sends JNDI_NAME_EDEFAULT, which is null.
	 */
	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JndiName(), newJndiName);
	}

	/**
	 * Containment feature ID 16.
	 */
	public JspDescriptorType getJspDescriptor() {
		return (JspDescriptorType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JspDescriptor(), true);
	}

	/**
	 * Used by eInverseRemove case 16.
	 */
	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), newJspDescriptor, null);
	}

	/**
	 * Setter for feature ID 16.
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JspDescriptor(), newJspDescriptor);
	}

	/**
	 * Containment feature ID 17.
	 */
	public JspParamType getJspParam() {
		return (JspParamType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JspParam(), true);
	}

	/**
	 * Called with null from eInverseRemove case 17.
	 */
	public NotificationChain basicSetJspParam(JspParamType newJspParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), newJspParam, null);
	}

	/**
	 * Setter for feature ID 17, reached by eSet and eUnset.
	 */
	public void setJspParam(JspParamType newJspParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_JspParam(), newJspParam);
	}

	/**
	 * String feature ID 18.
	 */
	public String getLocalPath() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_LocalPath(), true);
	}

	/**
	 * Setter for feature ID 18.
	 */
	public void setLocalPath(String newLocalPath) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_LocalPath(), newLocalPath);
	}

	/**
	 * String feature ID 19.
	 */
	public String getParamName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ParamName(), true);
	}

	/**
	 * Setter for feature ID 19.
	 */
	public void setParamName(String newParamName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ParamName(), newParamName);
	}

	/**
	 * String feature ID 20.
	 */
	public String getParamValue() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ParamValue(), true);
	}

	/**
	 * Setter for feature ID 20. Its default is null, so eUnset stores null.
	 */
	public void setParamValue(String newParamValue) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ParamValue(), newParamValue);
	}

	/**
	 * Containment feature ID 21.
	 */
	public PreprocessorType getPreprocessor() {
		return (PreprocessorType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_Preprocessor(), true);
	}

	/**
	 * eInverseRemove case 21 calls this with null.
	 */
	public NotificationChain basicSetPreprocessor(PreprocessorType newPreprocessor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), newPreprocessor, null);
	}

	/**
	 * Setter for feature ID 21.
	 */
	public void setPreprocessor(PreprocessorType newPreprocessor) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_Preprocessor(), newPreprocessor);
	}

	/**
	 * String feature ID 22.
	 */
	public String getPreprocessorClass() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorClass(), true);
	}

	/**
	 * Setter for feature ID 22.
	 */
	public void setPreprocessorClass(String newPreprocessorClass) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorClass(), newPreprocessorClass);
	}

	/**
	 * Containment feature ID 23.
	 */
	public PreprocessorMappingType getPreprocessorMapping() {
		return (PreprocessorMappingType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorMapping(), true);
	}

	/**
	 * Used by eInverseRemove case 23.
	 */
	public NotificationChain basicSetPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping, null);
	}

	/**
	 * Setter for feature ID 23, the target of eSet and eUnset case 23.
	 */
	public void setPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping);
	}

	/**
	 * String feature ID 24.
	 */
	public String getPreprocessorName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorName(), true);
	}

	/**
	 * Setter for feature ID 24.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PreprocessorName(), newPreprocessorName);
	}

	/**
	 * String feature ID 25.
	 */
	public String getPrincipalName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PrincipalName(), true);
	}

	/**
	 * Setter for feature ID 25.
	 */
	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	/**
	 * String feature ID 26.
	 */
	public String getRedirectContent() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectContent(), true);
	}

	/**
	 * Setter for feature ID 26.
	 */
	public void setRedirectContent(String newRedirectContent) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectContent(), newRedirectContent);
	}

	/**
	 * String feature ID 27.
	 */
	public String getRedirectContentType() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectContentType(), true);
	}

	/**
	 * Setter for feature ID 27.
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectContentType(), newRedirectContentType);
	}

	/**
	 * String feature ID 28. It is typed as String here and in eSet, so any value reaches the map
	 * as text rather than as a boolean.
	 */
	public String getRedirectWithAbsoluteUrl() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectWithAbsoluteUrl(), true);
	}

	/**
	 * Setter for feature ID 28.
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RedirectWithAbsoluteUrl(), newRedirectWithAbsoluteUrl);
	}

	/**
	 * Containment feature ID 29.
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ReferenceDescriptor(), true);
	}

	/**
	 * Called with null from eInverseRemove case 29.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor, null);
	}

	/**
	 * Setter for feature ID 29.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor);
	}

	/**
	 * Containment feature ID 30.
	 */
	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResourceDescription(), true);
	}

	/**
	 * Used by eInverseRemove case 30.
	 */
	public NotificationChain basicSetResourceDescription(ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription, null);
	}

	/**
	 * Setter for feature ID 30.
	 */
	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResourceDescription(), newResourceDescription);
	}

	/**
	 * String feature ID 31.
	 */
	public String getResourcePath() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResourcePath(), true);
	}

	/**
	 * Setter for feature ID 31.
	 */
	public void setResourcePath(String newResourcePath) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResourcePath(), newResourcePath);
	}

	/**
	 * String feature ID 32.
	 */
	public String getResRefName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResRefName(), true);
	}

	/**
	 * Setter for feature ID 32.
	 */
	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_ResRefName(), newResRefName);
	}

	/**
	 * String feature ID 33.
	 */
	public String getRoleName() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RoleName(), true);
	}

	/**
	 * Setter for feature ID 33.
	 */
	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_RoleName(), newRoleName);
	}

	/**
	 * Containment feature ID 34.
	 */
	public SecurityPermissionType getSecurityPermission() {
		return (SecurityPermissionType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityPermission(), true);
	}

	/**
	 * eInverseRemove case 34 calls this with null.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission, null);
	}

	/**
	 * Setter for feature ID 34.
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityPermission(), newSecurityPermission);
	}

	/**
	 * String feature ID 35.
	 */
	public String getSecurityPermissionSpec() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityPermissionSpec(), true);
	}

	/**
	 * Setter for feature ID 35.
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityPermissionSpec(), newSecurityPermissionSpec);
	}

	/**
	 * Containment feature ID 36.
	 */
	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityRoleAssignment(), true);
	}

	/**
	 * Used by eInverseRemove case 36.
	 */
	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	/**
	 * Setter for feature ID 36.
	 */
	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	/**
	 * Containment feature ID 37.
	 */
	public SessionDescriptorType getSessionDescriptor() {
		return (SessionDescriptorType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SessionDescriptor(), true);
	}

	/**
	 * Called with null from eInverseRemove case 37.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), newSessionDescriptor, null);
	}

	/**
	 * Setter for feature ID 37.
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SessionDescriptor(), newSessionDescriptor);
	}

	/**
	 * Containment feature ID 38.
	 */
	public SessionParamType getSessionParam() {
		return (SessionParamType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SessionParam(), true);
	}

	/**
	 * Used by eInverseRemove case 38.
	 */
	public NotificationChain basicSetSessionParam(SessionParamType newSessionParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), newSessionParam, null);
	}

	/**
	 * Setter for feature ID 38.
	 */
	public void setSessionParam(SessionParamType newSessionParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_SessionParam(), newSessionParam);
	}

	/**
	 * String feature ID 39.
	 */
	public String getUrlMatchMap() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_UrlMatchMap(), true);
	}

	/**
	 * Setter for feature ID 39.
	 */
	public void setUrlMatchMap(String newUrlMatchMap) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_UrlMatchMap(), newUrlMatchMap);
	}

	/**
	 * String feature ID 40.
	 */
	public String getUrlPattern() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_UrlPattern(), true);
	}

	/**
	 * Setter for feature ID 40.
	 */
	public void setUrlPattern(String newUrlPattern) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_UrlPattern(), newUrlPattern);
	}

	/**
	 * Containment feature ID 41.
	 */
	public VirtualDirectoryMappingType getVirtualDirectoryMapping() {
		return (VirtualDirectoryMappingType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_VirtualDirectoryMapping(), true);
	}

	/**
	 * eInverseRemove case 41 calls this with null.
	 */
	public NotificationChain basicSetVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping, null);
	}

	/**
	 * Setter for feature ID 41.
	 */
	public void setVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping);
	}

	/**
	 * String feature ID 42.
	 */
	public String getWeblogicVersion() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WeblogicVersion(), true);
	}

	/**
	 * Setter for feature ID 42.
	 */
	public void setWeblogicVersion(String newWeblogicVersion) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WeblogicVersion(), newWeblogicVersion);
	}

	/**
	 * Containment feature ID 43.
	 */
	public WeblogicWebAppType getWeblogicWebApp() {
		return (WeblogicWebAppType)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WeblogicWebApp(), true);
	}

	/**
	 * Used by eInverseRemove case 43, the highest containment ID it handles.
	 */
	public NotificationChain basicSetWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicWebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp, null);
	}

	/**
	 * Setter for feature ID 43.
	 */
	public void setWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp);
	}

	/**
	 * String feature ID 44, the last statically known feature. Any higher ID falls through to the
	 * dynamic handlers in the reflective methods.
	 */
	public String getWlDispatchPolicy() {
		return (String)getMixed().get(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WlDispatchPolicy(), true);
	}

	/**
	 * Setter for feature ID 44.
	 */
	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		((FeatureMap.Internal)getMixed()).set(WeblogicWebJarPackage.eINSTANCE
                .getDocumentRoot_WlDispatchPolicy(), newWlDispatchPolicy);
	}

	/**
	 * EMF calls this when the object at otherEnd is being detached, so this root drops its
	 * reference to it without going through the public setters. A non-negative ID names one of
	 * this class's own features, while a negative ID takes the container branch at the end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// The incoming ID is relative to baseClass. eDerivedStructuralFeatureID maps it onto
			// this class's numbering, so the cases use the same 0 to 44 scheme as eGet.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The three collection features remove just the given object instead of
					// clearing everything. Cases 1 and 2 go through the same InternalEList view of
					// their EMaps.
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 4:
					// Containment features clear their slot by calling the matching basicSet with
					// null and passing the chain along. String IDs such as 3, 8 or 9 have no case
					// here because they hold no objects with an inverse end.
					return basicSetCharsetMapping(null, msgs);
				case 5:
					return basicSetCharsetParams(null, msgs);
				case 6:
					return basicSetCheckAuthOnForward(null, msgs);
				case 7:
					return basicSetContainerDescriptor(null, msgs);
				case 10:
					return basicSetEjbReferenceDescription(null, msgs);
				case 13:
					return basicSetInputCharset(null, msgs);
				case 16:
					return basicSetJspDescriptor(null, msgs);
				case 17:
					return basicSetJspParam(null, msgs);
				case 21:
					return basicSetPreprocessor(null, msgs);
				case 23:
					return basicSetPreprocessorMapping(null, msgs);
				case 29:
					return basicSetReferenceDescriptor(null, msgs);
				case 30:
					return basicSetResourceDescription(null, msgs);
				case 34:
					return basicSetSecurityPermission(null, msgs);
				case 36:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 37:
					return basicSetSessionDescriptor(null, msgs);
				case 38:
					return basicSetSessionParam(null, msgs);
				case 41:
					return basicSetVirtualDirectoryMapping(null, msgs);
				case 43:
					return basicSetWeblogicWebApp(null, msgs);
				default:
					// Every ID without a static case, including the String features, goes to EMF's
					// dynamic inverse removal.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Only negative IDs reach this line. Here this object is detached from its own container,
		// and the resulting notification joins msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read used by generic EMF code: the feature becomes an ID and is routed to the
	 * typed getter, so each case returns exactly what that getter would. For IDs 3 to 44 the
	 * getters always pass true to the map, so proxies are resolved whatever resolve says.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Cases 0 to 2 return the live collections, so a caller that modifies the result
				// changes this object directly.
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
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
				return getEjbReferenceDescription();
			case 11:
				return getEjbRefName();
			case 12:
				return getIanaCharsetName();
			case 13:
				return getInputCharset();
			case 14:
				return getJavaCharsetName();
			case 15:
				return getJndiName();
			case 16:
				return getJspDescriptor();
			case 17:
				return getJspParam();
			case 18:
				return getLocalPath();
			case 19:
				return getParamName();
			case 20:
				return getParamValue();
			case 21:
				return getPreprocessor();
			case 22:
				return getPreprocessorClass();
			case 23:
				return getPreprocessorMapping();
			case 24:
				return getPreprocessorName();
			case 25:
				return getPrincipalName();
			case 26:
				return getRedirectContent();
			case 27:
				return getRedirectContentType();
			case 28:
				return getRedirectWithAbsoluteUrl();
			case 29:
				return getReferenceDescriptor();
			case 30:
				return getResourceDescription();
			case 31:
				return getResourcePath();
			case 32:
				return getResRefName();
			case 33:
				return getRoleName();
			case 34:
				return getSecurityPermission();
			case 35:
				return getSecurityPermissionSpec();
			case 36:
				return getSecurityRoleAssignment();
			case 37:
				return getSessionDescriptor();
			case 38:
				return getSessionParam();
			case 39:
				return getUrlMatchMap();
			case 40:
				return getUrlPattern();
			case 41:
				return getVirtualDirectoryMapping();
			case 42:
				return getWeblogicVersion();
			case 43:
				return getWeblogicWebApp();
			case 44:
				return getWlDispatchPolicy();
		}
		// Reached only for features outside IDs 0 to 44, which EMF treats as dynamic.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write that mirrors eGet: each case casts newValue to the feature's type and calls
	 * the typed setter. A value of the wrong type fails with ClassCastException before anything is
	 * stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Collection features are replaced, not merged: the old contents are cleared
				// first, then every element of newValue is added, so newValue must be a
				// Collection. Replacing the mixed map this way also replaces every typed feature
				// from 3 to 44 at once, because they all live in it.
				getMixed().clear();
				getMixed().addAll((Collection)newValue);
				return;
			case 1:
				// The prefix map is emptied and refilled the same way, so the old entries do not
				// survive the set.
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			case 3:
				// String values pass straight through. A null here makes the same call eUnset
				// makes for this feature.
				setAuthFilter((String)newValue);
				return;
			case 4:
				// Containment values are cast to their interface type and handed to the setter,
				// which stores them in the mixed map.
				setCharsetMapping((CharsetMappingType)newValue);
				return;
			case 5:
				setCharsetParams((CharsetParamsType)newValue);
				return;
			case 6:
				setCheckAuthOnForward((CheckAuthOnForwardType)newValue);
				return;
			case 7:
				setContainerDescriptor((ContainerDescriptorType)newValue);
				return;
			case 8:
				setContextRoot((String)newValue);
				return;
			case 9:
				setDescription((String)newValue);
				return;
			case 10:
				setEjbReferenceDescription((EjbReferenceDescriptionType)newValue);
				return;
			case 11:
				setEjbRefName((String)newValue);
				return;
			case 12:
				setIanaCharsetName((String)newValue);
				return;
			case 13:
				setInputCharset((InputCharsetType)newValue);
				return;
			case 14:
				setJavaCharsetName((String)newValue);
				return;
			case 15:
				setJndiName((String)newValue);
				return;
			case 16:
				setJspDescriptor((JspDescriptorType)newValue);
				return;
			case 17:
				setJspParam((JspParamType)newValue);
				return;
			case 18:
				setLocalPath((String)newValue);
				return;
			case 19:
				setParamName((String)newValue);
				return;
			case 20:
				setParamValue((String)newValue);
				return;
			case 21:
				setPreprocessor((PreprocessorType)newValue);
				return;
			case 22:
				setPreprocessorClass((String)newValue);
				return;
			case 23:
				setPreprocessorMapping((PreprocessorMappingType)newValue);
				return;
			case 24:
				setPreprocessorName((String)newValue);
				return;
			case 25:
				setPrincipalName((String)newValue);
				return;
			case 26:
				setRedirectContent((String)newValue);
				return;
			case 27:
				setRedirectContentType((String)newValue);
				return;
			case 28:
				setRedirectWithAbsoluteUrl((String)newValue);
				return;
			case 29:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case 30:
				setResourceDescription((ResourceDescriptionType)newValue);
				return;
			case 31:
				setResourcePath((String)newValue);
				return;
			case 32:
				setResRefName((String)newValue);
				return;
			case 33:
				setRoleName((String)newValue);
				return;
			case 34:
				setSecurityPermission((SecurityPermissionType)newValue);
				return;
			case 35:
				setSecurityPermissionSpec((String)newValue);
				return;
			case 36:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)newValue);
				return;
			case 37:
				setSessionDescriptor((SessionDescriptorType)newValue);
				return;
			case 38:
				setSessionParam((SessionParamType)newValue);
				return;
			case 39:
				setUrlMatchMap((String)newValue);
				return;
			case 40:
				setUrlPattern((String)newValue);
				return;
			case 41:
				setVirtualDirectoryMapping((VirtualDirectoryMappingType)newValue);
				return;
			case 42:
				setWeblogicVersion((String)newValue);
				return;
			case 43:
				setWeblogicWebApp((WeblogicWebAppType)newValue);
				return;
			case 44:
				setWlDispatchPolicy((String)newValue);
				return;
		}
		// Features without a static case are delegated to EMF's dynamic support.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its unset state through the same setters eSet uses. Collections are
	 * emptied, String features receive their EDEFAULT constant and containment features receive
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Clearing the mixed map also removes every typed feature from 3 to 44, since each
				// is an entry inside it.
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				// AUTH_FILTER_EDEFAULT is null, so this call is identical to eSet with a null
				// value for this feature.
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			case 4:
				// The cast on null only selects the setter's parameter type. The call stores null
				// for feature ID 4.
				setCharsetMapping((CharsetMappingType)null);
				return;
			case 5:
				setCharsetParams((CharsetParamsType)null);
				return;
			case 6:
				setCheckAuthOnForward((CheckAuthOnForwardType)null);
				return;
			case 7:
				setContainerDescriptor((ContainerDescriptorType)null);
				return;
			case 8:
				setContextRoot(CONTEXT_ROOT_EDEFAULT);
				return;
			case 9:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 10:
				setEjbReferenceDescription((EjbReferenceDescriptionType)null);
				return;
			case 11:
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 12:
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case 13:
				setInputCharset((InputCharsetType)null);
				return;
			case 14:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
			case 15:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 16:
				setJspDescriptor((JspDescriptorType)null);
				return;
			case 17:
				setJspParam((JspParamType)null);
				return;
			case 18:
				setLocalPath(LOCAL_PATH_EDEFAULT);
				return;
			case 19:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 20:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
			case 21:
				setPreprocessor((PreprocessorType)null);
				return;
			case 22:
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
			case 23:
				setPreprocessorMapping((PreprocessorMappingType)null);
				return;
			case 24:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 25:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 26:
				setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
				return;
			case 27:
				setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
				return;
			case 28:
				setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
				return;
			case 29:
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case 30:
				setResourceDescription((ResourceDescriptionType)null);
				return;
			case 31:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 32:
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 33:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 34:
				setSecurityPermission((SecurityPermissionType)null);
				return;
			case 35:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
			case 36:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)null);
				return;
			case 37:
				setSessionDescriptor((SessionDescriptorType)null);
				return;
			case 38:
				setSessionParam((SessionParamType)null);
				return;
			case 39:
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case 40:
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
			case 41:
				setVirtualDirectoryMapping((VirtualDirectoryMappingType)null);
				return;
			case 42:
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case 43:
				setWeblogicWebApp((WeblogicWebAppType)null);
				return;
			case 44:
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
		}
		// EMF handles any feature that has no static case.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default. Cases 0 to 2 test the fields directly,
	 * so asking never creates those maps. Every other case calls a getter, which goes through
	 * getMixed() and creates the mixed map if it is still null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A collection counts as set only when it exists and holds at least one entry. A
				// map that was created and later cleared reports false.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				// Every EDEFAULT is null, so the first branch is the one taken, and a String
				// feature is set exactly when its getter returns non-null.
				return AUTH_FILTER_EDEFAULT == null ? getAuthFilter() != null : !AUTH_FILTER_EDEFAULT.equals(getAuthFilter());
			case 4:
				// Containment features use a plain null check, since null is their only default.
				return getCharsetMapping() != null;
			case 5:
				return getCharsetParams() != null;
			case 6:
				return getCheckAuthOnForward() != null;
			case 7:
				return getContainerDescriptor() != null;
			case 8:
				return CONTEXT_ROOT_EDEFAULT == null ? getContextRoot() != null : !CONTEXT_ROOT_EDEFAULT.equals(getContextRoot());
			case 9:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 10:
				return getEjbReferenceDescription() != null;
			case 11:
				return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null : !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
			case 12:
				return IANA_CHARSET_NAME_EDEFAULT == null ? getIanaCharsetName() != null : !IANA_CHARSET_NAME_EDEFAULT.equals(getIanaCharsetName());
			case 13:
				return getInputCharset() != null;
			case 14:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? getJavaCharsetName() != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(getJavaCharsetName());
			case 15:
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 16:
				return getJspDescriptor() != null;
			case 17:
				return getJspParam() != null;
			case 18:
				return LOCAL_PATH_EDEFAULT == null ? getLocalPath() != null : !LOCAL_PATH_EDEFAULT.equals(getLocalPath());
			case 19:
				return PARAM_NAME_EDEFAULT == null ? getParamName() != null : !PARAM_NAME_EDEFAULT.equals(getParamName());
			case 20:
				return PARAM_VALUE_EDEFAULT == null ? getParamValue() != null : !PARAM_VALUE_EDEFAULT.equals(getParamValue());
			case 21:
				return getPreprocessor() != null;
			case 22:
				return PREPROCESSOR_CLASS_EDEFAULT == null ? getPreprocessorClass() != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(getPreprocessorClass());
			case 23:
				return getPreprocessorMapping() != null;
			case 24:
				return PREPROCESSOR_NAME_EDEFAULT == null ? getPreprocessorName() != null : !PREPROCESSOR_NAME_EDEFAULT.equals(getPreprocessorName());
			case 25:
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 26:
				return REDIRECT_CONTENT_EDEFAULT == null ? getRedirectContent() != null : !REDIRECT_CONTENT_EDEFAULT.equals(getRedirectContent());
			case 27:
				return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? getRedirectContentType() != null : !REDIRECT_CONTENT_TYPE_EDEFAULT.equals(getRedirectContentType());
			case 28:
				return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? getRedirectWithAbsoluteUrl() != null : !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT.equals(getRedirectWithAbsoluteUrl());
			case 29:
				return getReferenceDescriptor() != null;
			case 30:
				return getResourceDescription() != null;
			case 31:
				return RESOURCE_PATH_EDEFAULT == null ? getResourcePath() != null : !RESOURCE_PATH_EDEFAULT.equals(getResourcePath());
			case 32:
				return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null : !RES_REF_NAME_EDEFAULT.equals(getResRefName());
			case 33:
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 34:
				return getSecurityPermission() != null;
			case 35:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? getSecurityPermissionSpec() != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(getSecurityPermissionSpec());
			case 36:
				return getSecurityRoleAssignment() != null;
			case 37:
				return getSessionDescriptor() != null;
			case 38:
				return getSessionParam() != null;
			case 39:
				return URL_MATCH_MAP_EDEFAULT == null ? getUrlMatchMap() != null : !URL_MATCH_MAP_EDEFAULT.equals(getUrlMatchMap());
			case 40:
				return URL_PATTERN_EDEFAULT == null ? getUrlPattern() != null : !URL_PATTERN_EDEFAULT.equals(getUrlPattern());
			case 41:
				return getVirtualDirectoryMapping() != null;
			case 42:
				return WEBLOGIC_VERSION_EDEFAULT == null ? getWeblogicVersion() != null : !WEBLOGIC_VERSION_EDEFAULT.equals(getWeblogicVersion());
			case 43:
				return getWeblogicWebApp() != null;
			case 44:
				return WL_DISPATCH_POLICY_EDEFAULT == null ? getWlDispatchPolicy() != null : !WL_DISPATCH_POLICY_EDEFAULT.equals(getWlDispatchPolicy());
		}
		// Features beyond ID 44 are answered by EMF's dynamic support.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Builds a debug string from the superclass text plus the mixed map. A proxy returns only the
	 * superclass text, since it stands for an object that has not been resolved.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Reads the field rather than calling getMixed(), so printing never creates the map and
		// shows null when no feature has been accessed yet.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
