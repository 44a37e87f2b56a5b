/*
 * Models the root of a descriptor document as an EMF object. Apart from two namespace maps, it
 * keeps all element content in a single mixed feature map. Each typed accessor, whether for a
 * string element or a complex child, reads or writes the entry for its DocumentRoot feature, which
 * it gets from the package singleton. The reflective methods eGet, eSet, eUnset, eIsSet and
 * eInverseRemove map those features to IDs 0 to 65 and send each ID back to the matching typed
 * accessor. IDs with no case fall through to the dynamic handlers inherited from EObjectImpl.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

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
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getAuthFilter <em>Auth Filter</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getCharsetMapping <em>Charset Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getCharsetParams <em>Charset Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getCheckAuthOnForward <em>Check Auth On Forward</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getContainerDescriptor <em>Container Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getContextRoot <em>Context Root</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getDefaultMimeType <em>Default Mime Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getDestroyAs <em>Destroy As</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getDestroyAsPrincipalName <em>Destroy As Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getEjbReferenceDescription <em>Ejb Reference Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getEjbRefName <em>Ejb Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getExternallyDefined <em>Externally Defined</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getGlobalRole <em>Global Role</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getIanaCharsetName <em>Iana Charset Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getIndexDirectoryEnabled <em>Index Directory Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getIndexDirectorySortBy <em>Index Directory Sort By</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getInitAs <em>Init As</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getInitAsPrincipalName <em>Init As Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getInputCharset <em>Input Charset</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getJavaCharsetName <em>Java Charset Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getJspDescriptor <em>Jsp Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getJspParam <em>Jsp Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getLocalPath <em>Local Path</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getParamValue <em>Param Value</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPreferWebInfClasses <em>Prefer Web Inf Classes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPreprocessor <em>Preprocessor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPreprocessorClass <em>Preprocessor Class</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPreprocessorMapping <em>Preprocessor Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPreprocessorName <em>Preprocessor Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getPrincipalName <em>Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRedirectContent <em>Redirect Content</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRedirectContentType <em>Redirect Content Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRedirectWithAbsoluteUrl <em>Redirect With Absolute Url</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getReferenceDescriptor <em>Reference Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getResEnvRefName <em>Res Env Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getResourceDescription <em>Resource Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getResourceEnvDescription <em>Resource Env Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getResourcePath <em>Resource Path</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getResRefName <em>Res Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRunAsPrincipalName <em>Run As Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getRunAsRoleAssignment <em>Run As Role Assignment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSaveSessionsEnabled <em>Save Sessions Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSecurityPermission <em>Security Permission</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSecurityRoleAssignment <em>Security Role Assignment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getServletDescriptor <em>Servlet Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getServletName <em>Servlet Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getServletReloadCheckSecs <em>Servlet Reload Check Secs</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSessionDescriptor <em>Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSessionMonitoringEnabled <em>Session Monitoring Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSessionParam <em>Session Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getSingleThreadedServletPoolSize <em>Single Threaded Servlet Pool Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getUrlMatchMap <em>Url Match Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getUrlPattern <em>Url Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getVirtualDirectoryMapping <em>Virtual Directory Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getWeblogicVersion <em>Weblogic Version</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getWeblogicWebApp <em>Weblogic Web App</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.DocumentRootImpl#getWlDispatchPolicy <em>Wl Dispatch Policy</em>}</li>
 * </ul>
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
	 * The default value of the '{@link #getDefaultMimeType() <em>Default Mime Type</em>}' attribute.
	 * @see #getDefaultMimeType()
	 */
	protected static final String DEFAULT_MIME_TYPE_EDEFAULT = null;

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
	 * The default value of the '{@link #getSaveSessionsEnabled() <em>Save Sessions Enabled</em>}' attribute.
	 * @see #getSaveSessionsEnabled()
	 */
	protected static final String SAVE_SESSIONS_ENABLED_EDEFAULT = null;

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
	 * The constructor is protected, so only subclasses and code in this package can create
	 * instances. It keeps the inherited EObjectImpl setup and leaves the mixed map and both
	 * namespace maps null until they are first read.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Tells EMF which EClass this object belongs to. eDerivedStructuralFeatureID resolves features
	 * against this class to produce the numbers matched by the switches below, so the package's
	 * feature order and those case labels must stay in step.
	 */
	protected EClass eStaticClass() {
		// Reads the class through the package singleton, so it returns the same EClass object on
		// every call for every instance.
		return Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * Lazily creates the map that stores every element value of this root. All typed getters and
	 * setters go through here, so the first call to any of them allocates the map, even a call
	 * that only reads.
	 */
	public FeatureMap getMixed() {
		// Only the first caller sees null here. Later calls return the same map, so entries added
		// through one accessor are visible to every other accessor.
		if (mixed == null) {
			// The 0 passed in is the map's own feature ID. eGet, eSet, eUnset, eIsSet and
			// eInverseRemove use the same number for it in their switches.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Lazily built string-to-string map, kept apart from the mixed map. eSet replaces its contents
	 * and eUnset clears it as feature 1.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries use the EStringToStringMapEntry class and are created as
			// EStringToStringMapEntryImpl instances, owned by this object under feature ID 1.
			// Changing that number without changing the switch cases would send reflective calls
			// to the wrong map.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * A second lazy string-to-string map, feature ID 2. It is built like the prefix map but held
	 * in its own field, so the two never share entries.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// The ID 2 here must match the case 2 branches in all five reflective methods.
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Feature 3, a plain string element. The value lives as an entry in the mixed map under the
	 * package's AuthFilter feature. Passing true asks the map to resolve proxies before returning.
	 */
	public String getAuthFilter() {
		// The cast to String relies on only string values being stored under this feature, which
		// setAuthFilter and eSet case 3 keep true by their parameter types.
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_AuthFilter(), true);
	}

	/**
	 * Writes through FeatureMap.Internal.set, so the value becomes a mixed-map entry instead of a
	 * field. eUnset case 3 calls this with AUTH_FILTER_EDEFAULT, which is null.
	 */
	public void setAuthFilter(String newAuthFilter) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_AuthFilter(), newAuthFilter);
	}

	/**
	 * Feature 4, a complex child held in the mixed map. The cast expects a CharsetMappingType
	 * under this feature; the typed setter, eSet case 4 and basicSetCharsetMapping only pass that
	 * type.
	 */
	public CharsetMappingType getCharsetMapping() {
		return (CharsetMappingType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), true);
	}

	/**
	 * Adds the value under the feature with basicAdd and returns the chain that basicAdd builds.
	 * eInverseRemove case 4 calls this with null when the child is detached from this root.
	 */
	public NotificationChain basicSetCharsetMapping(CharsetMappingType newCharsetMapping, NotificationChain msgs) {
		// basicAdd is the internal add path of the feature map, called here instead of the public
		// set used by setCharsetMapping.
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), newCharsetMapping, null);
	}

	/**
	 * The public write path for feature 4. eSet uses it with a cast value and eUnset with null.
	 */
	public void setCharsetMapping(CharsetMappingType newCharsetMapping) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetMapping(), newCharsetMapping);
	}

	/**
	 * Feature 5, read the same way as feature 4 but cast to CharsetParamsType.
	 */
	public CharsetParamsType getCharsetParams() {
		return (CharsetParamsType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), true);
	}

	/**
	 * The basicAdd counterpart of setCharsetParams. eInverseRemove case 5 reaches it with null.
	 */
	public NotificationChain basicSetCharsetParams(CharsetParamsType newCharsetParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), newCharsetParams, null);
	}

	/**
	 * Reflective writes to feature 5 end up here, and eUnset passes null.
	 */
	public void setCharsetParams(CharsetParamsType newCharsetParams) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CharsetParams(), newCharsetParams);
	}

	/**
	 * Feature 6, a complex child. eIsSet case 6 reports true only while this returns non-null.
	 */
	public CheckAuthOnForwardType getCheckAuthOnForward() {
		return (CheckAuthOnForwardType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), true);
	}

	/**
	 * Called from eInverseRemove case 6 to drop the child through basicAdd with a null value.
	 */
	public NotificationChain basicSetCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward, null);
	}

	/**
	 * Feature 6 setter. A null argument is what eUnset case 6 passes.
	 */
	public void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_CheckAuthOnForward(), newCheckAuthOnForward);
	}

	/**
	 * Feature 7, the last of the four complex children that come first in feature order, 4 through
	 * 7.
	 */
	public ContainerDescriptorType getContainerDescriptor() {
		return (ContainerDescriptorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), true);
	}

	/**
	 * eInverseRemove case 7 routes here with null.
	 */
	public NotificationChain basicSetContainerDescriptor(ContainerDescriptorType newContainerDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), newContainerDescriptor, null);
	}

	/**
	 * Used by eSet case 7 after casting to ContainerDescriptorType; a value of another type fails
	 * at that cast before reaching this method.
	 */
	public void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ContainerDescriptor(), newContainerDescriptor);
	}

	/**
	 * Feature 8, a string. Because CONTEXT_ROOT_EDEFAULT is null, eIsSet case 8 is true exactly
	 * when this returns non-null.
	 */
	public String getContextRoot() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ContextRoot(), true);
	}

	/**
	 * eUnset case 8 resets the value by passing the null default through here.
	 */
	public void setContextRoot(String newContextRoot) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ContextRoot(), newContextRoot);
	}

	/**
	 * Feature 9, a string element read from the mixed map.
	 */
	public String getDefaultMimeType() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DefaultMimeType(), true);
	}

	/**
	 * Feature 9 setter, also reached from eSet and from eUnset with DEFAULT_MIME_TYPE_EDEFAULT.
	 */
	public void setDefaultMimeType(String newDefaultMimeType) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DefaultMimeType(), newDefaultMimeType);
	}

	/**
	 * Feature 10. The value shares the mixed map with every other element, so clearing the map
	 * through eUnset case 0 also clears this value.
	 */
	public String getDescription() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * Feature 10 setter, reached from eSet case 10 and eUnset case 10.
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Feature 11, a complex child. It is one of the IDs that eInverseRemove handles by clearing
	 * the value.
	 */
	public DestroyAsType getDestroyAs() {
		return (DestroyAsType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), true);
	}

	/**
	 * Reached from eInverseRemove case 11 with null.
	 */
	public NotificationChain basicSetDestroyAs(DestroyAsType newDestroyAs, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), newDestroyAs, null);
	}

	/**
	 * Feature 11 setter, with null coming from eUnset.
	 */
	public void setDestroyAs(DestroyAsType newDestroyAs) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAs(), newDestroyAs);
	}

	/**
	 * Feature 12, a string element stored apart from the DestroyAs child at feature 11; the two
	 * have separate features and map entries.
	 */
	public String getDestroyAsPrincipalName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAsPrincipalName(), true);
	}

	/**
	 * Feature 12 setter. eUnset passes DESTROY_AS_PRINCIPAL_NAME_EDEFAULT.
	 */
	public void setDestroyAsPrincipalName(String newDestroyAsPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DestroyAsPrincipalName(), newDestroyAsPrincipalName);
	}

	/**
	 * Feature 13, a string element.
	 */
	public String getDispatchPolicy() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), true);
	}

	/**
	 * Feature 13 setter, the target of eSet case 13.
	 */
	public void setDispatchPolicy(String newDispatchPolicy) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), newDispatchPolicy);
	}

	/**
	 * Feature 14, a complex child cast to EjbReferenceDescriptionType.
	 */
	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), true);
	}

	/**
	 * eInverseRemove case 14 calls this with null.
	 */
	public NotificationChain basicSetEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription, null);
	}

	/**
	 * Feature 14 setter. eUnset passes a null cast to the parameter type.
	 */
	public void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription);
	}

	/**
	 * Feature 15, a string element.
	 */
	public String getEjbRefName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), true);
	}

	/**
	 * Feature 15 setter. Its default, EJB_REF_NAME_EDEFAULT, is null, so eUnset stores null.
	 */
	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), newEjbRefName);
	}

	/**
	 * Feature 16, a complex child.
	 */
	public ExternallyDefinedType getExternallyDefined() {
		return (ExternallyDefinedType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), true);
	}

	/**
	 * Reached from eInverseRemove case 16 with null.
	 */
	public NotificationChain basicSetExternallyDefined(ExternallyDefinedType newExternallyDefined, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined, null);
	}

	/**
	 * Feature 16 setter.
	 */
	public void setExternallyDefined(ExternallyDefinedType newExternallyDefined) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined);
	}

	/**
	 * Feature 17, a complex child cast to GlobalRoleType.
	 */
	public GlobalRoleType getGlobalRole() {
		return (GlobalRoleType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), true);
	}

	/**
	 * eInverseRemove case 17 routes here.
	 */
	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole, null);
	}

	/**
	 * Feature 17 setter, used by eSet and eUnset.
	 */
	public void setGlobalRole(GlobalRoleType newGlobalRole) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole);
	}

	/**
	 * Feature 18, a string element.
	 */
	public String getIanaCharsetName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IanaCharsetName(), true);
	}

	/**
	 * Feature 18 setter.
	 */
	public void setIanaCharsetName(String newIanaCharsetName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IanaCharsetName(), newIanaCharsetName);
	}

	/**
	 * Feature 19. Although the name suggests a flag, the value is stored and returned as a String,
	 * so no parsing happens here.
	 */
	public String getIndexDirectoryEnabled() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectoryEnabled(), true);
	}

	/**
	 * Feature 19 setter. Any string is stored as given, with no check of its content.
	 */
	public void setIndexDirectoryEnabled(String newIndexDirectoryEnabled) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectoryEnabled(), newIndexDirectoryEnabled);
	}

	/**
	 * Feature 20, a string element.
	 */
	public String getIndexDirectorySortBy() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectorySortBy(), true);
	}

	/**
	 * Feature 20 setter.
	 */
	public void setIndexDirectorySortBy(String newIndexDirectorySortBy) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_IndexDirectorySortBy(), newIndexDirectorySortBy);
	}

	/**
	 * Feature 21, a complex child.
	 */
	public InitAsType getInitAs() {
		return (InitAsType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), true);
	}

	/**
	 * Reached from eInverseRemove case 21 with null.
	 */
	public NotificationChain basicSetInitAs(InitAsType newInitAs, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), newInitAs, null);
	}

	/**
	 * Feature 21 setter.
	 */
	public void setInitAs(InitAsType newInitAs) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InitAs(), newInitAs);
	}

	/**
	 * Feature 22, a string element kept separate from the InitAs child at feature 21.
	 */
	public String getInitAsPrincipalName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InitAsPrincipalName(), true);
	}

	/**
	 * Feature 22 setter.
	 */
	public void setInitAsPrincipalName(String newInitAsPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InitAsPrincipalName(), newInitAsPrincipalName);
	}

	/**
	 * Feature 23, a complex child cast to InputCharsetType.
	 */
	public InputCharsetType getInputCharset() {
		return (InputCharsetType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), true);
	}

	/**
	 * eInverseRemove case 23 routes here.
	 */
	public NotificationChain basicSetInputCharset(InputCharsetType newInputCharset, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), newInputCharset, null);
	}

	/**
	 * Feature 23 setter.
	 */
	public void setInputCharset(InputCharsetType newInputCharset) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_InputCharset(), newInputCharset);
	}

	/**
	 * Feature 24, a string element.
	 */
	public String getJavaCharsetName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JavaCharsetName(), true);
	}

	/**
	 * Feature 24 setter.
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JavaCharsetName(), newJavaCharsetName);
	}

	/**
	 * Feature 25, a string element.
	 */
	public String getJndiName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JndiName(), true);
	}

	/**
	 * Feature 25 setter. eUnset passes JNDI_NAME_EDEFAULT, which is null.
	 */
	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JndiName(), newJndiName);
	}

	/**
	 * Feature 26, a complex child.
	 */
	public JspDescriptorType getJspDescriptor() {
		return (JspDescriptorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), true);
	}

	/**
	 * Reached from eInverseRemove case 26.
	 */
	public NotificationChain basicSetJspDescriptor(JspDescriptorType newJspDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), newJspDescriptor, null);
	}

	/**
	 * Feature 26 setter.
	 */
	public void setJspDescriptor(JspDescriptorType newJspDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspDescriptor(), newJspDescriptor);
	}

	/**
	 * Feature 27, a complex child cast to JspParamType.
	 */
	public JspParamType getJspParam() {
		return (JspParamType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), true);
	}

	/**
	 * eInverseRemove case 27 routes here with null.
	 */
	public NotificationChain basicSetJspParam(JspParamType newJspParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), newJspParam, null);
	}

	/**
	 * Feature 27 setter.
	 */
	public void setJspParam(JspParamType newJspParam) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_JspParam(), newJspParam);
	}

	/**
	 * Feature 28, a string element.
	 */
	public String getLocalPath() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_LocalPath(), true);
	}

	/**
	 * Feature 28 setter.
	 */
	public void setLocalPath(String newLocalPath) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_LocalPath(), newLocalPath);
	}

	/**
	 * Feature 29, a string element.
	 */
	public String getParamName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ParamName(), true);
	}

	/**
	 * Feature 29 setter.
	 */
	public void setParamName(String newParamName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ParamName(), newParamName);
	}

	/**
	 * Feature 30, a string element.
	 */
	public String getParamValue() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ParamValue(), true);
	}

	/**
	 * Feature 30 setter.
	 */
	public void setParamValue(String newParamValue) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ParamValue(), newParamValue);
	}

	/**
	 * Feature 31. The value is held as a String, not a boolean, so callers see the text exactly as
	 * stored.
	 */
	public String getPreferWebInfClasses() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreferWebInfClasses(), true);
	}

	/**
	 * Feature 31 setter.
	 */
	public void setPreferWebInfClasses(String newPreferWebInfClasses) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreferWebInfClasses(), newPreferWebInfClasses);
	}

	/**
	 * Feature 32, a complex child.
	 */
	public PreprocessorType getPreprocessor() {
		return (PreprocessorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), true);
	}

	/**
	 * Reached from eInverseRemove case 32.
	 */
	public NotificationChain basicSetPreprocessor(PreprocessorType newPreprocessor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), newPreprocessor, null);
	}

	/**
	 * Feature 32 setter.
	 */
	public void setPreprocessor(PreprocessorType newPreprocessor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_Preprocessor(), newPreprocessor);
	}

	/**
	 * Feature 33, a string element stored separately from the Preprocessor child at feature 32.
	 */
	public String getPreprocessorClass() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorClass(), true);
	}

	/**
	 * Feature 33 setter.
	 */
	public void setPreprocessorClass(String newPreprocessorClass) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorClass(), newPreprocessorClass);
	}

	/**
	 * Feature 34, a complex child cast to PreprocessorMappingType.
	 */
	public PreprocessorMappingType getPreprocessorMapping() {
		return (PreprocessorMappingType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), true);
	}

	/**
	 * eInverseRemove case 34 routes here with null.
	 */
	public NotificationChain basicSetPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping, null);
	}

	/**
	 * Feature 34 setter.
	 */
	public void setPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorMapping(), newPreprocessorMapping);
	}

	/**
	 * Feature 35, a string element.
	 */
	public String getPreprocessorName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorName(), true);
	}

	/**
	 * Feature 35 setter.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PreprocessorName(), newPreprocessorName);
	}

	/**
	 * Feature 36, a string element.
	 */
	public String getPrincipalName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), true);
	}

	/**
	 * Feature 36 setter.
	 */
	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	/**
	 * Feature 37, a string element.
	 */
	public String getRedirectContent() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContent(), true);
	}

	/**
	 * Feature 37 setter.
	 */
	public void setRedirectContent(String newRedirectContent) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContent(), newRedirectContent);
	}

	/**
	 * Feature 38, a string element.
	 */
	public String getRedirectContentType() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContentType(), true);
	}

	/**
	 * Feature 38 setter.
	 */
	public void setRedirectContentType(String newRedirectContentType) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectContentType(), newRedirectContentType);
	}

	/**
	 * Feature 39, stored and returned as text.
	 */
	public String getRedirectWithAbsoluteUrl() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectWithAbsoluteUrl(), true);
	}

	/**
	 * Feature 39 setter.
	 */
	public void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RedirectWithAbsoluteUrl(), newRedirectWithAbsoluteUrl);
	}

	/**
	 * Feature 40, a complex child.
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), true);
	}

	/**
	 * Reached from eInverseRemove case 40.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor, null);
	}

	/**
	 * Feature 40 setter.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor);
	}

	/**
	 * Feature 41, a string element.
	 */
	public String getResEnvRefName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), true);
	}

	/**
	 * Feature 41 setter.
	 */
	public void setResEnvRefName(String newResEnvRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), newResEnvRefName);
	}

	/**
	 * Feature 42, a complex child.
	 */
	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), true);
	}

	/**
	 * eInverseRemove case 42 routes here with null.
	 */
	public NotificationChain basicSetResourceDescription(ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription, null);
	}

	/**
	 * Feature 42 setter.
	 */
	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription);
	}

	/**
	 * Feature 43, a complex child cast to ResourceEnvDescriptionType.
	 */
	public ResourceEnvDescriptionType getResourceEnvDescription() {
		return (ResourceEnvDescriptionType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), true);
	}

	/**
	 * Reached from eInverseRemove case 43.
	 */
	public NotificationChain basicSetResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription, null);
	}

	/**
	 * Feature 43 setter.
	 */
	public void setResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription);
	}

	/**
	 * Feature 44, a string element.
	 */
	public String getResourcePath() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourcePath(), true);
	}

	/**
	 * Feature 44 setter.
	 */
	public void setResourcePath(String newResourcePath) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResourcePath(), newResourcePath);
	}

	/**
	 * Feature 45, a string element.
	 */
	public String getResRefName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), true);
	}

	/**
	 * Feature 45 setter.
	 */
	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), newResRefName);
	}

	/**
	 * Feature 46, a string element.
	 */
	public String getRoleName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RoleName(), true);
	}

	/**
	 * Feature 46 setter.
	 */
	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RoleName(), newRoleName);
	}

	/**
	 * Feature 47, a string element.
	 */
	public String getRunAsPrincipalName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), true);
	}

	/**
	 * Feature 47 setter.
	 */
	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), newRunAsPrincipalName);
	}

	/**
	 * Feature 48, a complex child.
	 */
	public RunAsRoleAssignmentType getRunAsRoleAssignment() {
		return (RunAsRoleAssignmentType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), true);
	}

	/**
	 * eInverseRemove case 48 routes here with null.
	 */
	public NotificationChain basicSetRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment, null);
	}

	/**
	 * Feature 48 setter.
	 */
	public void setRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment);
	}

	/**
	 * Feature 49, held as a String.
	 */
	public String getSaveSessionsEnabled() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SaveSessionsEnabled(), true);
	}

	/**
	 * Feature 49 setter.
	 */
	public void setSaveSessionsEnabled(String newSaveSessionsEnabled) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SaveSessionsEnabled(), newSaveSessionsEnabled);
	}

	/**
	 * Feature 50, a complex child.
	 */
	public SecurityPermissionType getSecurityPermission() {
		return (SecurityPermissionType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), true);
	}

	/**
	 * Reached from eInverseRemove case 50.
	 */
	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission, null);
	}

	/**
	 * Feature 50 setter.
	 */
	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission);
	}

	/**
	 * Feature 51, a string element kept apart from the SecurityPermission child at feature 50.
	 */
	public String getSecurityPermissionSpec() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), true);
	}

	/**
	 * Feature 51 setter.
	 */
	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), newSecurityPermissionSpec);
	}

	/**
	 * Feature 52, a complex child.
	 */
	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	/**
	 * eInverseRemove case 52 routes here.
	 */
	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	/**
	 * Feature 52 setter.
	 */
	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	/**
	 * Feature 53, a complex child cast to ServletDescriptorType.
	 */
	public ServletDescriptorType getServletDescriptor() {
		return (ServletDescriptorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), true);
	}

	/**
	 * Reached from eInverseRemove case 53 with null.
	 */
	public NotificationChain basicSetServletDescriptor(ServletDescriptorType newServletDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), newServletDescriptor, null);
	}

	/**
	 * Feature 53 setter.
	 */
	public void setServletDescriptor(ServletDescriptorType newServletDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletDescriptor(), newServletDescriptor);
	}

	/**
	 * Feature 54, a string element.
	 */
	public String getServletName() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletName(), true);
	}

	/**
	 * Feature 54 setter.
	 */
	public void setServletName(String newServletName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletName(), newServletName);
	}

	/**
	 * Feature 55. Although the name mentions seconds, the value is a String and is not converted
	 * to a number here.
	 */
	public String getServletReloadCheckSecs() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletReloadCheckSecs(), true);
	}

	/**
	 * Feature 55 setter. Text that is not numeric is stored unchanged.
	 */
	public void setServletReloadCheckSecs(String newServletReloadCheckSecs) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_ServletReloadCheckSecs(), newServletReloadCheckSecs);
	}

	/**
	 * Feature 56, a complex child.
	 */
	public SessionDescriptorType getSessionDescriptor() {
		return (SessionDescriptorType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), true);
	}

	/**
	 * eInverseRemove case 56 routes here.
	 */
	public NotificationChain basicSetSessionDescriptor(SessionDescriptorType newSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), newSessionDescriptor, null);
	}

	/**
	 * Feature 56 setter.
	 */
	public void setSessionDescriptor(SessionDescriptorType newSessionDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionDescriptor(), newSessionDescriptor);
	}

	/**
	 * Feature 57, held as a String.
	 */
	public String getSessionMonitoringEnabled() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionMonitoringEnabled(), true);
	}

	/**
	 * Feature 57 setter.
	 */
	public void setSessionMonitoringEnabled(String newSessionMonitoringEnabled) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionMonitoringEnabled(), newSessionMonitoringEnabled);
	}

	/**
	 * Feature 58, a complex child.
	 */
	public SessionParamType getSessionParam() {
		return (SessionParamType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), true);
	}

	/**
	 * Reached from eInverseRemove case 58 with null.
	 */
	public NotificationChain basicSetSessionParam(SessionParamType newSessionParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), newSessionParam, null);
	}

	/**
	 * Feature 58 setter.
	 */
	public void setSessionParam(SessionParamType newSessionParam) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SessionParam(), newSessionParam);
	}

	/**
	 * Feature 59. The size is held as a String, so no range check or overflow can happen in this
	 * class.
	 */
	public String getSingleThreadedServletPoolSize() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SingleThreadedServletPoolSize(), true);
	}

	/**
	 * Feature 59 setter.
	 */
	public void setSingleThreadedServletPoolSize(String newSingleThreadedServletPoolSize) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_SingleThreadedServletPoolSize(), newSingleThreadedServletPoolSize);
	}

	/**
	 * Feature 60, a string element.
	 */
	public String getUrlMatchMap() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_UrlMatchMap(), true);
	}

	/**
	 * Feature 60 setter.
	 */
	public void setUrlMatchMap(String newUrlMatchMap) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_UrlMatchMap(), newUrlMatchMap);
	}

	/**
	 * Feature 61, a string element.
	 */
	public String getUrlPattern() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_UrlPattern(), true);
	}

	/**
	 * Feature 61 setter.
	 */
	public void setUrlPattern(String newUrlPattern) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_UrlPattern(), newUrlPattern);
	}

	/**
	 * Feature 62, a complex child.
	 */
	public VirtualDirectoryMappingType getVirtualDirectoryMapping() {
		return (VirtualDirectoryMappingType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), true);
	}

	/**
	 * eInverseRemove case 62 routes here with null.
	 */
	public NotificationChain basicSetVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping, null);
	}

	/**
	 * Feature 62 setter.
	 */
	public void setVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_VirtualDirectoryMapping(), newVirtualDirectoryMapping);
	}

	/**
	 * Feature 63, a string element.
	 */
	public String getWeblogicVersion() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicVersion(), true);
	}

	/**
	 * Feature 63 setter.
	 */
	public void setWeblogicVersion(String newWeblogicVersion) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicVersion(), newWeblogicVersion);
	}

	/**
	 * Feature 64, a complex child cast to WeblogicWebAppType.
	 */
	public WeblogicWebAppType getWeblogicWebApp() {
		return (WeblogicWebAppType)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), true);
	}

	/**
	 * Reached from eInverseRemove case 64, the last complex child in feature order.
	 */
	public NotificationChain basicSetWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp, null);
	}

	/**
	 * Feature 64 setter.
	 */
	public void setWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WeblogicWebApp(), newWeblogicWebApp);
	}

	/**
	 * Feature 65, the highest ID matched by any switch in this class; higher IDs go to the dynamic
	 * handlers.
	 */
	public String getWlDispatchPolicy() {
		return (String)getMixed().get(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WlDispatchPolicy(), true);
	}

	/**
	 * Feature 65 setter. eUnset passes WL_DISPATCH_POLICY_EDEFAULT, which is null.
	 */
	public void setWlDispatchPolicy(String newWlDispatchPolicy) {
		((FeatureMap.Internal)getMixed()).set(Weblogic810WebJarPackage.eINSTANCE.getDocumentRoot_WlDispatchPolicy(), newWlDispatchPolicy);
	}

	/**
	 * Called when the object at otherEnd leaves one of this root's features. It clears or shrinks
	 * that feature and returns the notification chain for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID means the link
		// being broken is to this object's container.
		if (featureID >= 0) {
			// case labels are the DocumentRoot feature IDs, in feature order
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Features 0 to 2 are lists or maps, so the departing object is removed from the
				// collection rather than the whole feature being set to null.
				case 0:
					// Removes otherEnd from the mixed map through the InternalEList view, which
					// changes the list without the public remove path and collects notifications
					// into msgs.
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				// The namespace prefix map is detached through its InternalEList view in the same
				// way.
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				// The schema location map is handled like the prefix map.
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// Complex children are single-valued, so removing the other end clears the
				// feature. String features such as 3 and 8 have no case, because a string cannot
				// be an inverse end.
				case 4:
					return basicSetCharsetMapping(null, msgs);
				case 5:
					return basicSetCharsetParams(null, msgs);
				case 6:
					return basicSetCheckAuthOnForward(null, msgs);
				case 7:
					return basicSetContainerDescriptor(null, msgs);
				case 11:
					return basicSetDestroyAs(null, msgs);
				case 14:
					return basicSetEjbReferenceDescription(null, msgs);
				case 16:
					return basicSetExternallyDefined(null, msgs);
				case 17:
					return basicSetGlobalRole(null, msgs);
				case 21:
					return basicSetInitAs(null, msgs);
				case 23:
					return basicSetInputCharset(null, msgs);
				case 26:
					return basicSetJspDescriptor(null, msgs);
				case 27:
					return basicSetJspParam(null, msgs);
				case 32:
					return basicSetPreprocessor(null, msgs);
				case 34:
					return basicSetPreprocessorMapping(null, msgs);
				case 40:
					return basicSetReferenceDescriptor(null, msgs);
				case 42:
					return basicSetResourceDescription(null, msgs);
				case 43:
					return basicSetResourceEnvDescription(null, msgs);
				case 48:
					return basicSetRunAsRoleAssignment(null, msgs);
				case 50:
					return basicSetSecurityPermission(null, msgs);
				case 52:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 53:
					return basicSetServletDescriptor(null, msgs);
				case 56:
					return basicSetSessionDescriptor(null, msgs);
				case 58:
					return basicSetSessionParam(null, msgs);
				case 62:
					return basicSetVirtualDirectoryMapping(null, msgs);
				case 64:
					return basicSetWeblogicWebApp(null, msgs);
				// IDs with no case, including every string feature and any ID above 65, go to the
				// inherited dynamic handler.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a negative ID the container link is cleared, which leaves this root with no
		// container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The reflective getter sends each feature ID to its typed getter. The typed getters always
	 * resolve proxies whatever resolve says; the flag only reaches eDynamicGet for features with
	 * no case.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For example, the ContextRoot feature derives to 8, so the call returns getContextRoot(),
		// which reads the mixed map.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Returns the live feature map, not a copy, so changes made through the result show up
			// in every typed getter.
			case 0:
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
				return getDefaultMimeType();
			case 10:
				return getDescription();
			case 11:
				return getDestroyAs();
			case 12:
				return getDestroyAsPrincipalName();
			case 13:
				return getDispatchPolicy();
			case 14:
				return getEjbReferenceDescription();
			case 15:
				return getEjbRefName();
			case 16:
				return getExternallyDefined();
			case 17:
				return getGlobalRole();
			case 18:
				return getIanaCharsetName();
			case 19:
				return getIndexDirectoryEnabled();
			case 20:
				return getIndexDirectorySortBy();
			case 21:
				return getInitAs();
			case 22:
				return getInitAsPrincipalName();
			case 23:
				return getInputCharset();
			case 24:
				return getJavaCharsetName();
			case 25:
				return getJndiName();
			case 26:
				return getJspDescriptor();
			case 27:
				return getJspParam();
			case 28:
				return getLocalPath();
			case 29:
				return getParamName();
			case 30:
				return getParamValue();
			case 31:
				return getPreferWebInfClasses();
			case 32:
				return getPreprocessor();
			case 33:
				return getPreprocessorClass();
			case 34:
				return getPreprocessorMapping();
			case 35:
				return getPreprocessorName();
			case 36:
				return getPrincipalName();
			case 37:
				return getRedirectContent();
			case 38:
				return getRedirectContentType();
			case 39:
				return getRedirectWithAbsoluteUrl();
			case 40:
				return getReferenceDescriptor();
			case 41:
				return getResEnvRefName();
			case 42:
				return getResourceDescription();
			case 43:
				return getResourceEnvDescription();
			case 44:
				return getResourcePath();
			case 45:
				return getResRefName();
			case 46:
				return getRoleName();
			case 47:
				return getRunAsPrincipalName();
			case 48:
				return getRunAsRoleAssignment();
			case 49:
				return getSaveSessionsEnabled();
			case 50:
				return getSecurityPermission();
			case 51:
				return getSecurityPermissionSpec();
			case 52:
				return getSecurityRoleAssignment();
			case 53:
				return getServletDescriptor();
			case 54:
				return getServletName();
			case 55:
				return getServletReloadCheckSecs();
			case 56:
				return getSessionDescriptor();
			case 57:
				return getSessionMonitoringEnabled();
			case 58:
				return getSessionParam();
			case 59:
				return getSingleThreadedServletPoolSize();
			case 60:
				return getUrlMatchMap();
			case 61:
				return getUrlPattern();
			case 62:
				return getVirtualDirectoryMapping();
			case 63:
				return getWeblogicVersion();
			case 64:
				return getWeblogicWebApp();
			case 65:
				return getWlDispatchPolicy();
		}
		// Any ID not covered by the cases above is read through the dynamic path.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The reflective setter casts newValue to the type of the target feature and delegates. A
	 * value of the wrong type fails with ClassCastException at the cast, before anything is
	 * stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Because every typed feature lives in the mixed map, replacing this collection
			// replaces features 3 to 65 in one step.
			case 0:
				// clear runs before the cast in addAll, so a value that is not a Collection leaves
				// the map empty when the ClassCastException is thrown.
				getMixed().clear();
				// After the call the map holds exactly the given entries; passing a list of two
				// entries leaves two entries behind.
				getMixed().addAll((Collection)newValue);
				return;
			// Replaces the prefix map's entries the same way: clear first, then add everything
			// from the given collection.
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			// The schema location map is replaced in the same clear-then-add order.
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			// String features just cast and forward; a null value is passed straight on to the
			// setter.
			case 3:
				setAuthFilter((String)newValue);
				return;
			// Complex features forward a cast value to the public setter, not to basicSet, so the
			// full set path of the feature map is used.
			case 4:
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
				setDefaultMimeType((String)newValue);
				return;
			case 10:
				setDescription((String)newValue);
				return;
			case 11:
				setDestroyAs((DestroyAsType)newValue);
				return;
			case 12:
				setDestroyAsPrincipalName((String)newValue);
				return;
			case 13:
				setDispatchPolicy((String)newValue);
				return;
			case 14:
				setEjbReferenceDescription((EjbReferenceDescriptionType)newValue);
				return;
			case 15:
				setEjbRefName((String)newValue);
				return;
			case 16:
				setExternallyDefined((ExternallyDefinedType)newValue);
				return;
			case 17:
				setGlobalRole((GlobalRoleType)newValue);
				return;
			case 18:
				setIanaCharsetName((String)newValue);
				return;
			case 19:
				setIndexDirectoryEnabled((String)newValue);
				return;
			case 20:
				setIndexDirectorySortBy((String)newValue);
				return;
			case 21:
				setInitAs((InitAsType)newValue);
				return;
			case 22:
				setInitAsPrincipalName((String)newValue);
				return;
			case 23:
				setInputCharset((InputCharsetType)newValue);
				return;
			case 24:
				setJavaCharsetName((String)newValue);
				return;
			case 25:
				setJndiName((String)newValue);
				return;
			case 26:
				setJspDescriptor((JspDescriptorType)newValue);
				return;
			case 27:
				setJspParam((JspParamType)newValue);
				return;
			case 28:
				setLocalPath((String)newValue);
				return;
			case 29:
				setParamName((String)newValue);
				return;
			case 30:
				setParamValue((String)newValue);
				return;
			case 31:
				setPreferWebInfClasses((String)newValue);
				return;
			case 32:
				setPreprocessor((PreprocessorType)newValue);
				return;
			case 33:
				setPreprocessorClass((String)newValue);
				return;
			case 34:
				setPreprocessorMapping((PreprocessorMappingType)newValue);
				return;
			case 35:
				setPreprocessorName((String)newValue);
				return;
			case 36:
				setPrincipalName((String)newValue);
				return;
			case 37:
				setRedirectContent((String)newValue);
				return;
			case 38:
				setRedirectContentType((String)newValue);
				return;
			case 39:
				setRedirectWithAbsoluteUrl((String)newValue);
				return;
			case 40:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case 41:
				setResEnvRefName((String)newValue);
				return;
			case 42:
				setResourceDescription((ResourceDescriptionType)newValue);
				return;
			case 43:
				setResourceEnvDescription((ResourceEnvDescriptionType)newValue);
				return;
			case 44:
				setResourcePath((String)newValue);
				return;
			case 45:
				setResRefName((String)newValue);
				return;
			case 46:
				setRoleName((String)newValue);
				return;
			case 47:
				setRunAsPrincipalName((String)newValue);
				return;
			case 48:
				setRunAsRoleAssignment((RunAsRoleAssignmentType)newValue);
				return;
			case 49:
				setSaveSessionsEnabled((String)newValue);
				return;
			case 50:
				setSecurityPermission((SecurityPermissionType)newValue);
				return;
			case 51:
				setSecurityPermissionSpec((String)newValue);
				return;
			case 52:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)newValue);
				return;
			case 53:
				setServletDescriptor((ServletDescriptorType)newValue);
				return;
			case 54:
				setServletName((String)newValue);
				return;
			case 55:
				setServletReloadCheckSecs((String)newValue);
				return;
			case 56:
				setSessionDescriptor((SessionDescriptorType)newValue);
				return;
			case 57:
				setSessionMonitoringEnabled((String)newValue);
				return;
			case 58:
				setSessionParam((SessionParamType)newValue);
				return;
			case 59:
				setSingleThreadedServletPoolSize((String)newValue);
				return;
			case 60:
				setUrlMatchMap((String)newValue);
				return;
			case 61:
				setUrlPattern((String)newValue);
				return;
			case 62:
				setVirtualDirectoryMapping((VirtualDirectoryMappingType)newValue);
				return;
			case 63:
				setWeblogicVersion((String)newValue);
				return;
			case 64:
				setWeblogicWebApp((WeblogicWebAppType)newValue);
				return;
			case 65:
				setWlDispatchPolicy((String)newValue);
				return;
		}
		// IDs with no case fall back to the dynamic setter.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Returns a feature to its default. For the collections that means emptying them; for every
	 * single-valued feature it means writing null, since all the string defaults declared here are
	 * null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Clearing the mixed map drops every stored element at once, not just one feature.
			case 0:
				getMixed().clear();
				return;
			// Clears the prefix map. The map object itself stays allocated.
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			// Clears the schema location map. Its field stays non-null.
			case 2:
				getXSISchemaLocation().clear();
				return;
			// AUTH_FILTER_EDEFAULT is null, so this stores null through setAuthFilter, which
			// writes it into the mixed map.
			case 3:
				setAuthFilter(AUTH_FILTER_EDEFAULT);
				return;
			// Complex children have no EDEFAULT constant, so null is passed with a cast that picks
			// the typed setter overload.
			case 4:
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
				setDefaultMimeType(DEFAULT_MIME_TYPE_EDEFAULT);
				return;
			case 10:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 11:
				setDestroyAs((DestroyAsType)null);
				return;
			case 12:
				setDestroyAsPrincipalName(DESTROY_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 13:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
			case 14:
				setEjbReferenceDescription((EjbReferenceDescriptionType)null);
				return;
			case 15:
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 16:
				setExternallyDefined((ExternallyDefinedType)null);
				return;
			case 17:
				setGlobalRole((GlobalRoleType)null);
				return;
			case 18:
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case 19:
				setIndexDirectoryEnabled(INDEX_DIRECTORY_ENABLED_EDEFAULT);
				return;
			case 20:
				setIndexDirectorySortBy(INDEX_DIRECTORY_SORT_BY_EDEFAULT);
				return;
			case 21:
				setInitAs((InitAsType)null);
				return;
			case 22:
				setInitAsPrincipalName(INIT_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 23:
				setInputCharset((InputCharsetType)null);
				return;
			case 24:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
			case 25:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 26:
				setJspDescriptor((JspDescriptorType)null);
				return;
			case 27:
				setJspParam((JspParamType)null);
				return;
			case 28:
				setLocalPath(LOCAL_PATH_EDEFAULT);
				return;
			case 29:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 30:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
			case 31:
				setPreferWebInfClasses(PREFER_WEB_INF_CLASSES_EDEFAULT);
				return;
			case 32:
				setPreprocessor((PreprocessorType)null);
				return;
			case 33:
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
			case 34:
				setPreprocessorMapping((PreprocessorMappingType)null);
				return;
			case 35:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 36:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 37:
				setRedirectContent(REDIRECT_CONTENT_EDEFAULT);
				return;
			case 38:
				setRedirectContentType(REDIRECT_CONTENT_TYPE_EDEFAULT);
				return;
			case 39:
				setRedirectWithAbsoluteUrl(REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT);
				return;
			case 40:
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case 41:
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case 42:
				setResourceDescription((ResourceDescriptionType)null);
				return;
			case 43:
				setResourceEnvDescription((ResourceEnvDescriptionType)null);
				return;
			case 44:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 45:
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 46:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 47:
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 48:
				setRunAsRoleAssignment((RunAsRoleAssignmentType)null);
				return;
			case 49:
				setSaveSessionsEnabled(SAVE_SESSIONS_ENABLED_EDEFAULT);
				return;
			case 50:
				setSecurityPermission((SecurityPermissionType)null);
				return;
			case 51:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
			case 52:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)null);
				return;
			case 53:
				setServletDescriptor((ServletDescriptorType)null);
				return;
			case 54:
				setServletName(SERVLET_NAME_EDEFAULT);
				return;
			case 55:
				setServletReloadCheckSecs(SERVLET_RELOAD_CHECK_SECS_EDEFAULT);
				return;
			case 56:
				setSessionDescriptor((SessionDescriptorType)null);
				return;
			case 57:
				setSessionMonitoringEnabled(SESSION_MONITORING_ENABLED_EDEFAULT);
				return;
			case 58:
				setSessionParam((SessionParamType)null);
				return;
			case 59:
				setSingleThreadedServletPoolSize(SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT);
				return;
			case 60:
				setUrlMatchMap(URL_MATCH_MAP_EDEFAULT);
				return;
			case 61:
				setUrlPattern(URL_PATTERN_EDEFAULT);
				return;
			case 62:
				setVirtualDirectoryMapping((VirtualDirectoryMappingType)null);
				return;
			case 63:
				setWeblogicVersion(WEBLOGIC_VERSION_EDEFAULT);
				return;
			case 64:
				setWeblogicWebApp((WeblogicWebAppType)null);
				return;
			case 65:
				setWlDispatchPolicy(WL_DISPATCH_POLICY_EDEFAULT);
				return;
		}
		// Features without a case are unset through the dynamic path.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default, which callers such as serializers can
	 * use to skip untouched features.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Reads the field directly instead of calling getMixed, so this query never creates
			// the map. A map that was created but holds no entries still counts as unset.
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				// Reads the field directly as well, so asking about a never-used prefix map does
				// not allocate one.
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				// Same lazy-safe test for the schema location map.
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// All the string defaults are null, so each string case takes the "getter != null"
			// branch and never reaches equals.
			case 3:
				// Worked example: after setAuthFilter("x") the getter returns "x",
				// AUTH_FILTER_EDEFAULT == null picks the first branch, and the result is true.
				// Unlike the collection cases, this calls getMixed and so creates the map if it is
				// absent.
				return AUTH_FILTER_EDEFAULT == null ? getAuthFilter() != null : !AUTH_FILTER_EDEFAULT.equals(getAuthFilter());
			case 4:
				// A complex child counts as set whenever its getter returns a non-null object.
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
				return DEFAULT_MIME_TYPE_EDEFAULT == null ? getDefaultMimeType() != null : !DEFAULT_MIME_TYPE_EDEFAULT.equals(getDefaultMimeType());
			case 10:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 11:
				return getDestroyAs() != null;
			case 12:
				return DESTROY_AS_PRINCIPAL_NAME_EDEFAULT == null ? getDestroyAsPrincipalName() != null : !DESTROY_AS_PRINCIPAL_NAME_EDEFAULT.equals(getDestroyAsPrincipalName());
			case 13:
				return DISPATCH_POLICY_EDEFAULT == null ? getDispatchPolicy() != null : !DISPATCH_POLICY_EDEFAULT.equals(getDispatchPolicy());
			case 14:
				return getEjbReferenceDescription() != null;
			case 15:
				return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null : !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
			case 16:
				return getExternallyDefined() != null;
			case 17:
				return getGlobalRole() != null;
			case 18:
				return IANA_CHARSET_NAME_EDEFAULT == null ? getIanaCharsetName() != null : !IANA_CHARSET_NAME_EDEFAULT.equals(getIanaCharsetName());
			case 19:
				return INDEX_DIRECTORY_ENABLED_EDEFAULT == null ? getIndexDirectoryEnabled() != null : !INDEX_DIRECTORY_ENABLED_EDEFAULT.equals(getIndexDirectoryEnabled());
			case 20:
				return INDEX_DIRECTORY_SORT_BY_EDEFAULT == null ? getIndexDirectorySortBy() != null : !INDEX_DIRECTORY_SORT_BY_EDEFAULT.equals(getIndexDirectorySortBy());
			case 21:
				return getInitAs() != null;
			case 22:
				return INIT_AS_PRINCIPAL_NAME_EDEFAULT == null ? getInitAsPrincipalName() != null : !INIT_AS_PRINCIPAL_NAME_EDEFAULT.equals(getInitAsPrincipalName());
			case 23:
				return getInputCharset() != null;
			case 24:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? getJavaCharsetName() != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(getJavaCharsetName());
			case 25:
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 26:
				return getJspDescriptor() != null;
			case 27:
				return getJspParam() != null;
			case 28:
				return LOCAL_PATH_EDEFAULT == null ? getLocalPath() != null : !LOCAL_PATH_EDEFAULT.equals(getLocalPath());
			case 29:
				return PARAM_NAME_EDEFAULT == null ? getParamName() != null : !PARAM_NAME_EDEFAULT.equals(getParamName());
			case 30:
				return PARAM_VALUE_EDEFAULT == null ? getParamValue() != null : !PARAM_VALUE_EDEFAULT.equals(getParamValue());
			case 31:
				return PREFER_WEB_INF_CLASSES_EDEFAULT == null ? getPreferWebInfClasses() != null : !PREFER_WEB_INF_CLASSES_EDEFAULT.equals(getPreferWebInfClasses());
			case 32:
				return getPreprocessor() != null;
			case 33:
				return PREPROCESSOR_CLASS_EDEFAULT == null ? getPreprocessorClass() != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(getPreprocessorClass());
			case 34:
				return getPreprocessorMapping() != null;
			case 35:
				return PREPROCESSOR_NAME_EDEFAULT == null ? getPreprocessorName() != null : !PREPROCESSOR_NAME_EDEFAULT.equals(getPreprocessorName());
			case 36:
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 37:
				return REDIRECT_CONTENT_EDEFAULT == null ? getRedirectContent() != null : !REDIRECT_CONTENT_EDEFAULT.equals(getRedirectContent());
			case 38:
				return REDIRECT_CONTENT_TYPE_EDEFAULT == null ? getRedirectContentType() != null : !REDIRECT_CONTENT_TYPE_EDEFAULT.equals(getRedirectContentType());
			case 39:
				return REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT == null ? getRedirectWithAbsoluteUrl() != null : !REDIRECT_WITH_ABSOLUTE_URL_EDEFAULT.equals(getRedirectWithAbsoluteUrl());
			case 40:
				return getReferenceDescriptor() != null;
			case 41:
				return RES_ENV_REF_NAME_EDEFAULT == null ? getResEnvRefName() != null : !RES_ENV_REF_NAME_EDEFAULT.equals(getResEnvRefName());
			case 42:
				return getResourceDescription() != null;
			case 43:
				return getResourceEnvDescription() != null;
			case 44:
				return RESOURCE_PATH_EDEFAULT == null ? getResourcePath() != null : !RESOURCE_PATH_EDEFAULT.equals(getResourcePath());
			case 45:
				return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null : !RES_REF_NAME_EDEFAULT.equals(getResRefName());
			case 46:
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 47:
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? getRunAsPrincipalName() != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(getRunAsPrincipalName());
			case 48:
				return getRunAsRoleAssignment() != null;
			case 49:
				return SAVE_SESSIONS_ENABLED_EDEFAULT == null ? getSaveSessionsEnabled() != null : !SAVE_SESSIONS_ENABLED_EDEFAULT.equals(getSaveSessionsEnabled());
			case 50:
				return getSecurityPermission() != null;
			case 51:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? getSecurityPermissionSpec() != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(getSecurityPermissionSpec());
			case 52:
				return getSecurityRoleAssignment() != null;
			case 53:
				return getServletDescriptor() != null;
			case 54:
				return SERVLET_NAME_EDEFAULT == null ? getServletName() != null : !SERVLET_NAME_EDEFAULT.equals(getServletName());
			case 55:
				return SERVLET_RELOAD_CHECK_SECS_EDEFAULT == null ? getServletReloadCheckSecs() != null : !SERVLET_RELOAD_CHECK_SECS_EDEFAULT.equals(getServletReloadCheckSecs());
			case 56:
				return getSessionDescriptor() != null;
			case 57:
				return SESSION_MONITORING_ENABLED_EDEFAULT == null ? getSessionMonitoringEnabled() != null : !SESSION_MONITORING_ENABLED_EDEFAULT.equals(getSessionMonitoringEnabled());
			case 58:
				return getSessionParam() != null;
			case 59:
				return SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT == null ? getSingleThreadedServletPoolSize() != null : !SINGLE_THREADED_SERVLET_POOL_SIZE_EDEFAULT.equals(getSingleThreadedServletPoolSize());
			case 60:
				return URL_MATCH_MAP_EDEFAULT == null ? getUrlMatchMap() != null : !URL_MATCH_MAP_EDEFAULT.equals(getUrlMatchMap());
			case 61:
				return URL_PATTERN_EDEFAULT == null ? getUrlPattern() != null : !URL_PATTERN_EDEFAULT.equals(getUrlPattern());
			case 62:
				return getVirtualDirectoryMapping() != null;
			case 63:
				return WEBLOGIC_VERSION_EDEFAULT == null ? getWeblogicVersion() != null : !WEBLOGIC_VERSION_EDEFAULT.equals(getWeblogicVersion());
			case 64:
				return getWeblogicWebApp() != null;
			case 65:
				return WL_DISPATCH_POLICY_EDEFAULT == null ? getWlDispatchPolicy() != null : !WL_DISPATCH_POLICY_EDEFAULT.equals(getWlDispatchPolicy());
		}
		// Any other ID is answered by the dynamic path.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Adds only the mixed map to the inherited description, because every element value is stored
	 * inside it.
	 */
	public String toString() {
		// A proxy that has not been resolved gets just the inherited text, without the mixed part.
		if (eIsProxy()) return super.toString();

		// Starts from the inherited string so the class name and identity are kept at the front.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Appends the field, not getMixed(), so a root whose accessors were never called prints
		// "(mixed: null)" and no map is created just to print it.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
