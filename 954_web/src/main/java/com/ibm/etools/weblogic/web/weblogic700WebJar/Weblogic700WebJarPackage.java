/*
 * Defines the Ecore metamodel of a web application deployment descriptor schema as numeric ids and
 * lookup methods. Each model class gets a class id, and each of its features gets a feature id.
 * Model implementation classes switch on these ids after mapping a feature through
 * eDerivedStructuralFeatureID, as ReferenceDescriptorTypeImpl does in eGet, eSet, eUnset, eIsSet
 * and eInverseRemove. The getters return the EClass, EAttribute and EReference objects themselves
 * and are reached through the eINSTANCE field, which is how eStaticClass finds its class.
 * Renumbering a feature id sends every switch that tests it to a different branch.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import com.ibm.etools.weblogic.web.weblogic700WebJar.impl.Weblogic700WebJarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The model package of weblogic700-web-jar.xsd: class ids (alphabetical by type name), feature ids (per class,
 * in the order the package implementation creates them) and the meta-object getters.
 */
public interface Weblogic700WebJarPackage extends EPackage {
	/**
	 * Name of the package as Ecore reports it; it is the same string as eNS_PREFIX.
	 */
	String eNAME = "weblogic700WebJar";

	/**
	 * Namespace URI that identifies this package; Ecore matches serialized documents and package
	 * registry entries to the package by this exact string, so editing it changes the identity of
	 * the package.
	 */
	String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd";

	/**
	 * Suggested namespace prefix for this package's elements when a model is written out as XML.
	 */
	String eNS_PREFIX = "weblogic700WebJar";

	/**
	 * The shared package instance, obtained from the implementation's init when the interface is
	 * initialized. The int ids below are compile-time constants that Java copies into the code
	 * using them, so reading only them never runs init; reading this field does.
	 */
	Weblogic700WebJarPackage eINSTANCE = Weblogic700WebJarPackageImpl.init();

	/**
	 * Class ids run without a gap from 0 here to 25 for WEBLOGIC_WEB_APP_TYPE, one per model
	 * class, 26 in all.
	 */
	int CHARSET_MAPPING_TYPE = 0;

	/**
	 * Feature ids restart at 0 in each class, so the same number names different features in
	 * different classes: this id and CHARSET_PARAMS_TYPE__INPUT_CHARSET are both 0. An id only
	 * means something together with its class.
	 */
	int CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME = 0;

	int CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME = 1;

	/**
	 * Each FEATURE_COUNT is one more than the class's highest feature id, here 1 + 1 = 2. Because
	 * every list starts at 0, the count equals the number of features the class declares.
	 */
	int CHARSET_MAPPING_TYPE_FEATURE_COUNT = 2;

	int CHARSET_PARAMS_TYPE = 1;

	int CHARSET_PARAMS_TYPE__INPUT_CHARSET = 0;

	int CHARSET_PARAMS_TYPE__CHARSET_MAPPING = 1;

	int CHARSET_PARAMS_TYPE_FEATURE_COUNT = 2;

	/**
	 * A class with no features, as its count of 0 shows. All it can carry is its own presence,
	 * reached through CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD and
	 * DOCUMENT_ROOT__CHECK_AUTH_ON_FORWARD.
	 */
	int CHECK_AUTH_ON_FORWARD_TYPE = 2;

	int CHECK_AUTH_ON_FORWARD_TYPE_FEATURE_COUNT = 0;

	/**
	 * Ten features, ids 0 to 9, so the count below is 10. The order is not alphabetical: check
	 * auth on forward comes first and prefer web-inf classes last, unlike the document root's
	 * numbering of the same names.
	 */
	int CONTAINER_DESCRIPTOR_TYPE = 3;

	int CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD = 0;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE = 1;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT = 2;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL = 3;

	int CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_ENABLED = 4;

	int CONTAINER_DESCRIPTOR_TYPE__INDEX_DIRECTORY_SORT_BY = 5;

	int CONTAINER_DESCRIPTOR_TYPE__SERVLET_RELOAD_CHECK_SECS = 6;

	int CONTAINER_DESCRIPTOR_TYPE__SINGLE_THREADED_SERVLET_POOL_SIZE = 7;

	int CONTAINER_DESCRIPTOR_TYPE__SESSION_MONITORING_ENABLED = 8;

	int CONTAINER_DESCRIPTOR_TYPE__PREFER_WEB_INF_CLASSES = 9;

	int CONTAINER_DESCRIPTOR_TYPE_FEATURE_COUNT = 10;

	/**
	 * DESTROY_AS_TYPE and INIT_AS_TYPE have the same two features with the same ids, servlet name
	 * 0 and principal name 1. Code that handles both must therefore check which class it has,
	 * because the ids alone do not tell the two apart.
	 */
	int DESTROY_AS_TYPE = 4;

	int DESTROY_AS_TYPE__SERVLET_NAME = 0;

	int DESTROY_AS_TYPE__PRINCIPAL_NAME = 1;

	int DESTROY_AS_TYPE_FEATURE_COUNT = 2;

	/**
	 * Document root ids 0 to 2 are the mixed content, the namespace prefix map and the schema
	 * location. Ids 3 to 63 follow the feature names in alphabetical order, ignoring case, so
	 * ejbReferenceDescription at 13 comes before ejbRefName at 14.
	 */
	int DOCUMENT_ROOT = 5;

	/**
	 * Mixed is an attribute, as getDocumentRoot_Mixed shows, while the prefix map and schema
	 * location that follow are references.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__AUTH_FILTER = 3;

	int DOCUMENT_ROOT__CHARSET_MAPPING = 4;

	int DOCUMENT_ROOT__CHARSET_PARAMS = 5;

	int DOCUMENT_ROOT__CHECK_AUTH_ON_FORWARD = 6;

	int DOCUMENT_ROOT__CONTAINER_DESCRIPTOR = 7;

	int DOCUMENT_ROOT__CONTEXT_ROOT = 8;

	int DOCUMENT_ROOT__DESCRIPTION = 9;

	int DOCUMENT_ROOT__DESTROY_AS = 10;

	int DOCUMENT_ROOT__DESTROY_AS_PRINCIPAL_NAME = 11;

	int DOCUMENT_ROOT__DISPATCH_POLICY = 12;

	int DOCUMENT_ROOT__EJB_REFERENCE_DESCRIPTION = 13;

	int DOCUMENT_ROOT__EJB_REF_NAME = 14;

	int DOCUMENT_ROOT__EXTERNALLY_DEFINED = 15;

	int DOCUMENT_ROOT__GLOBAL_ROLE = 16;

	int DOCUMENT_ROOT__IANA_CHARSET_NAME = 17;

	int DOCUMENT_ROOT__INDEX_DIRECTORY_ENABLED = 18;

	int DOCUMENT_ROOT__INDEX_DIRECTORY_SORT_BY = 19;

	int DOCUMENT_ROOT__INIT_AS = 20;

	int DOCUMENT_ROOT__INIT_AS_PRINCIPAL_NAME = 21;

	int DOCUMENT_ROOT__INPUT_CHARSET = 22;

	int DOCUMENT_ROOT__JAVA_CHARSET_NAME = 23;

	int DOCUMENT_ROOT__JNDI_NAME = 24;

	int DOCUMENT_ROOT__JSP_DESCRIPTOR = 25;

	int DOCUMENT_ROOT__JSP_PARAM = 26;

	int DOCUMENT_ROOT__LOCAL_PATH = 27;

	int DOCUMENT_ROOT__PARAM_NAME = 28;

	int DOCUMENT_ROOT__PARAM_VALUE = 29;

	int DOCUMENT_ROOT__PREFER_WEB_INF_CLASSES = 30;

	int DOCUMENT_ROOT__PREPROCESSOR = 31;

	int DOCUMENT_ROOT__PREPROCESSOR_CLASS = 32;

	int DOCUMENT_ROOT__PREPROCESSOR_MAPPING = 33;

	int DOCUMENT_ROOT__PREPROCESSOR_NAME = 34;

	int DOCUMENT_ROOT__PRINCIPAL_NAME = 35;

	int DOCUMENT_ROOT__REDIRECT_CONTENT = 36;

	int DOCUMENT_ROOT__REDIRECT_CONTENT_TYPE = 37;

	int DOCUMENT_ROOT__REDIRECT_WITH_ABSOLUTE_URL = 38;

	int DOCUMENT_ROOT__REFERENCE_DESCRIPTOR = 39;

	/**
	 * Names starting with res and resource interleave letter by letter: resEnvRefName 40,
	 * resourceDescription 41, resourceEnvDescription 42, resourcePath 43, resRefName 44.
	 */
	int DOCUMENT_ROOT__RES_ENV_REF_NAME = 40;

	int DOCUMENT_ROOT__RESOURCE_DESCRIPTION = 41;

	int DOCUMENT_ROOT__RESOURCE_ENV_DESCRIPTION = 42;

	int DOCUMENT_ROOT__RESOURCE_PATH = 43;

	int DOCUMENT_ROOT__RES_REF_NAME = 44;

	int DOCUMENT_ROOT__ROLE_NAME = 45;

	int DOCUMENT_ROOT__RUN_AS_PRINCIPAL_NAME = 46;

	int DOCUMENT_ROOT__RUN_AS_ROLE_ASSIGNMENT = 47;

	int DOCUMENT_ROOT__SECURITY_PERMISSION = 48;

	int DOCUMENT_ROOT__SECURITY_PERMISSION_SPEC = 49;

	int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 50;

	int DOCUMENT_ROOT__SERVLET_DESCRIPTOR = 51;

	int DOCUMENT_ROOT__SERVLET_NAME = 52;

	int DOCUMENT_ROOT__SERVLET_RELOAD_CHECK_SECS = 53;

	int DOCUMENT_ROOT__SESSION_DESCRIPTOR = 54;

	int DOCUMENT_ROOT__SESSION_MONITORING_ENABLED = 55;

	int DOCUMENT_ROOT__SESSION_PARAM = 56;

	int DOCUMENT_ROOT__SINGLE_THREADED_SERVLET_POOL_SIZE = 57;

	int DOCUMENT_ROOT__URL_MATCH_MAP = 58;

	int DOCUMENT_ROOT__URL_PATTERN = 59;

	int DOCUMENT_ROOT__VIRTUAL_DIRECTORY_MAPPING = 60;

	int DOCUMENT_ROOT__WEBLOGIC_VERSION = 61;

	int DOCUMENT_ROOT__WEBLOGIC_WEB_APP = 62;

	int DOCUMENT_ROOT__WL_DISPATCH_POLICY = 63;

	/**
	 * 64 features, ids 0 to 63: the three at the start plus 61 named after elements.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 64;

	/**
	 * JNDI name has id 1 here and also in RESOURCE_DESCRIPTION_TYPE and
	 * RESOURCE_ENV_DESCRIPTION_TYPE, each time after that class's own ref-name feature at 0.
	 */
	int EJB_REFERENCE_DESCRIPTION_TYPE = 6;

	int EJB_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	int EJB_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	int EJB_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	/**
	 * EXTERNALLY_DEFINED_TYPE and GLOBAL_ROLE_TYPE have no features, like
	 * CHECK_AUTH_ON_FORWARD_TYPE. SECURITY_ROLE_ASSIGNMENT_TYPE points to them through its
	 * features 2 and 3.
	 */
	int EXTERNALLY_DEFINED_TYPE = 7;

	int EXTERNALLY_DEFINED_TYPE_FEATURE_COUNT = 0;

	int GLOBAL_ROLE_TYPE = 8;

	int GLOBAL_ROLE_TYPE_FEATURE_COUNT = 0;

	int INIT_AS_TYPE = 9;

	int INIT_AS_TYPE__SERVLET_NAME = 0;

	int INIT_AS_TYPE__PRINCIPAL_NAME = 1;

	int INIT_AS_TYPE_FEATURE_COUNT = 2;

	int INPUT_CHARSET_TYPE = 10;

	int INPUT_CHARSET_TYPE__RESOURCE_PATH = 0;

	int INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME = 1;

	int INPUT_CHARSET_TYPE_FEATURE_COUNT = 2;

	/**
	 * JSP_DESCRIPTOR_TYPE and SESSION_DESCRIPTOR_TYPE each have one feature, id 0. It is a
	 * reference to their parameter class, whose name and value features are ids 0 and 1.
	 */
	int JSP_DESCRIPTOR_TYPE = 11;

	int JSP_DESCRIPTOR_TYPE__JSP_PARAM = 0;

	int JSP_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	int JSP_PARAM_TYPE = 12;

	int JSP_PARAM_TYPE__PARAM_NAME = 0;

	int JSP_PARAM_TYPE__PARAM_VALUE = 1;

	int JSP_PARAM_TYPE_FEATURE_COUNT = 2;

	int PREPROCESSOR_MAPPING_TYPE = 13;

	int PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME = 0;

	int PREPROCESSOR_MAPPING_TYPE__URL_PATTERN = 1;

	int PREPROCESSOR_MAPPING_TYPE_FEATURE_COUNT = 2;

	int PREPROCESSOR_TYPE = 14;

	int PREPROCESSOR_TYPE__PREPROCESSOR_NAME = 0;

	int PREPROCESSOR_TYPE__PREPROCESSOR_CLASS = 1;

	int PREPROCESSOR_TYPE_FEATURE_COUNT = 2;

	/**
	 * These three ids are the ones ReferenceDescriptorTypeImpl passes to its containment lists and
	 * tests in its switches. Resource descriptions are feature 0, resource env descriptions 1 and
	 * EJB reference descriptions 2.
	 */
	int REFERENCE_DESCRIPTOR_TYPE = 15;

	int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION = 0;

	int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION = 1;

	int REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION = 2;

	int REFERENCE_DESCRIPTOR_TYPE_FEATURE_COUNT = 3;

	int RESOURCE_DESCRIPTION_TYPE = 16;

	int RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME = 0;

	int RESOURCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	int RESOURCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	int RESOURCE_ENV_DESCRIPTION_TYPE = 17;

	int RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME = 0;

	int RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME = 1;

	int RESOURCE_ENV_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	int RUN_AS_ROLE_ASSIGNMENT_TYPE = 18;

	int RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	int RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME = 1;

	int RUN_AS_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 2;

	int SECURITY_PERMISSION_TYPE = 19;

	int SECURITY_PERMISSION_TYPE__DESCRIPTION = 0;

	int SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC = 1;

	int SECURITY_PERMISSION_TYPE_FEATURE_COUNT = 2;

	int SECURITY_ROLE_ASSIGNMENT_TYPE = 20;

	int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

	int SECURITY_ROLE_ASSIGNMENT_TYPE__EXTERNALLY_DEFINED = 2;

	int SECURITY_ROLE_ASSIGNMENT_TYPE__GLOBAL_ROLE = 3;

	int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 4;

	/**
	 * Five features, ids 0 to 4; the getters show that all five are attributes.
	 */
	int SERVLET_DESCRIPTOR_TYPE = 21;

	int SERVLET_DESCRIPTOR_TYPE__SERVLET_NAME = 0;

	int SERVLET_DESCRIPTOR_TYPE__RUN_AS_PRINCIPAL_NAME = 1;

	int SERVLET_DESCRIPTOR_TYPE__INIT_AS_PRINCIPAL_NAME = 2;

	int SERVLET_DESCRIPTOR_TYPE__DESTROY_AS_PRINCIPAL_NAME = 3;

	int SERVLET_DESCRIPTOR_TYPE__DISPATCH_POLICY = 4;

	int SERVLET_DESCRIPTOR_TYPE_FEATURE_COUNT = 5;

	int SESSION_DESCRIPTOR_TYPE = 22;

	int SESSION_DESCRIPTOR_TYPE__SESSION_PARAM = 0;

	int SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	int SESSION_PARAM_TYPE = 23;

	int SESSION_PARAM_TYPE__PARAM_NAME = 0;

	int SESSION_PARAM_TYPE__PARAM_VALUE = 1;

	int SESSION_PARAM_TYPE_FEATURE_COUNT = 2;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE = 24;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH = 0;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN = 1;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE_FEATURE_COUNT = 2;

	/**
	 * The last class id, 25. Of its 20 features, the getters show six attributes (description,
	 * version, auth filter, URL match map, context root and dispatch policy); the other 14 are
	 * references.
	 */
	int WEBLOGIC_WEB_APP_TYPE = 25;

	int WEBLOGIC_WEB_APP_TYPE__DESCRIPTION = 0;

	int WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION = 1;

	int WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT = 2;

	int WEBLOGIC_WEB_APP_TYPE__RUN_AS_ROLE_ASSIGNMENT = 3;

	int WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR = 4;

	int WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR = 5;

	int WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR = 6;

	int WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER = 7;

	int WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR = 8;

	int WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS = 9;

	int WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING = 10;

	int WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP = 11;

	int WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR = 12;

	int WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING = 13;

	int WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION = 14;

	int WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT = 15;

	int WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY = 16;

	int WEBLOGIC_WEB_APP_TYPE__SERVLET_DESCRIPTOR = 17;

	int WEBLOGIC_WEB_APP_TYPE__INIT_AS = 18;

	int WEBLOGIC_WEB_APP_TYPE__DESTROY_AS = 19;

	int WEBLOGIC_WEB_APP_TYPE_FEATURE_COUNT = 20;

	/**
	 * Each getter from here on returns one meta-object: the EClass of a class, or, for a
	 * Class_Feature name, that feature's EAttribute or EReference. The return type gives the kind:
	 * getCharsetMappingType_IanaCharsetName yields an EAttribute and
	 * getCharsetParamsType_CharsetMapping an EReference.
	 */
	EClass getCharsetMappingType();

	EAttribute getCharsetMappingType_IanaCharsetName();

	EAttribute getCharsetMappingType_JavaCharsetName();

	EClass getCharsetParamsType();

	EReference getCharsetParamsType_InputCharset();

	EReference getCharsetParamsType_CharsetMapping();

	EClass getCheckAuthOnForwardType();

	EClass getContainerDescriptorType();

	EReference getContainerDescriptorType_CheckAuthOnForward();

	EAttribute getContainerDescriptorType_RedirectContentType();

	EAttribute getContainerDescriptorType_RedirectContent();

	EAttribute getContainerDescriptorType_RedirectWithAbsoluteUrl();

	EAttribute getContainerDescriptorType_IndexDirectoryEnabled();

	EAttribute getContainerDescriptorType_IndexDirectorySortBy();

	EAttribute getContainerDescriptorType_ServletReloadCheckSecs();

	EAttribute getContainerDescriptorType_SingleThreadedServletPoolSize();

	EAttribute getContainerDescriptorType_SessionMonitoringEnabled();

	EAttribute getContainerDescriptorType_PreferWebInfClasses();

	EClass getDestroyAsType();

	EAttribute getDestroyAsType_ServletName();

	EAttribute getDestroyAsType_PrincipalName();

	/**
	 * Returns the class whose ids are the DOCUMENT_ROOT constants. Its feature getters follow the
	 * same order as those ids, from Mixed to WlDispatchPolicy.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Auth filter is an attribute here and on the web app type, not a reference, and no class id
	 * exists for it; the same holds for the URL match map.
	 */
	EAttribute getDocumentRoot_AuthFilter();

	EReference getDocumentRoot_CharsetMapping();

	EReference getDocumentRoot_CharsetParams();

	EReference getDocumentRoot_CheckAuthOnForward();

	EReference getDocumentRoot_ContainerDescriptor();

	EAttribute getDocumentRoot_ContextRoot();

	EAttribute getDocumentRoot_Description();

	EReference getDocumentRoot_DestroyAs();

	EAttribute getDocumentRoot_DestroyAsPrincipalName();

	EAttribute getDocumentRoot_DispatchPolicy();

	EReference getDocumentRoot_EjbReferenceDescription();

	EAttribute getDocumentRoot_EjbRefName();

	EReference getDocumentRoot_ExternallyDefined();

	EReference getDocumentRoot_GlobalRole();

	EAttribute getDocumentRoot_IanaCharsetName();

	EAttribute getDocumentRoot_IndexDirectoryEnabled();

	EAttribute getDocumentRoot_IndexDirectorySortBy();

	EReference getDocumentRoot_InitAs();

	EAttribute getDocumentRoot_InitAsPrincipalName();

	EReference getDocumentRoot_InputCharset();

	EAttribute getDocumentRoot_JavaCharsetName();

	EAttribute getDocumentRoot_JndiName();

	EReference getDocumentRoot_JspDescriptor();

	EReference getDocumentRoot_JspParam();

	EAttribute getDocumentRoot_LocalPath();

	EAttribute getDocumentRoot_ParamName();

	EAttribute getDocumentRoot_ParamValue();

	EAttribute getDocumentRoot_PreferWebInfClasses();

	EReference getDocumentRoot_Preprocessor();

	EAttribute getDocumentRoot_PreprocessorClass();

	EReference getDocumentRoot_PreprocessorMapping();

	EAttribute getDocumentRoot_PreprocessorName();

	EAttribute getDocumentRoot_PrincipalName();

	EAttribute getDocumentRoot_RedirectContent();

	EAttribute getDocumentRoot_RedirectContentType();

	EAttribute getDocumentRoot_RedirectWithAbsoluteUrl();

	EReference getDocumentRoot_ReferenceDescriptor();

	EAttribute getDocumentRoot_ResEnvRefName();

	EReference getDocumentRoot_ResourceDescription();

	EReference getDocumentRoot_ResourceEnvDescription();

	EAttribute getDocumentRoot_ResourcePath();

	EAttribute getDocumentRoot_ResRefName();

	EAttribute getDocumentRoot_RoleName();

	EAttribute getDocumentRoot_RunAsPrincipalName();

	EReference getDocumentRoot_RunAsRoleAssignment();

	EReference getDocumentRoot_SecurityPermission();

	EAttribute getDocumentRoot_SecurityPermissionSpec();

	EReference getDocumentRoot_SecurityRoleAssignment();

	EReference getDocumentRoot_ServletDescriptor();

	EAttribute getDocumentRoot_ServletName();

	EAttribute getDocumentRoot_ServletReloadCheckSecs();

	EReference getDocumentRoot_SessionDescriptor();

	EAttribute getDocumentRoot_SessionMonitoringEnabled();

	EReference getDocumentRoot_SessionParam();

	EAttribute getDocumentRoot_SingleThreadedServletPoolSize();

	EAttribute getDocumentRoot_UrlMatchMap();

	EAttribute getDocumentRoot_UrlPattern();

	EReference getDocumentRoot_VirtualDirectoryMapping();

	EAttribute getDocumentRoot_WeblogicVersion();

	EReference getDocumentRoot_WeblogicWebApp();

	EAttribute getDocumentRoot_WlDispatchPolicy();

	EClass getEjbReferenceDescriptionType();

	EAttribute getEjbReferenceDescriptionType_EjbRefName();

	EAttribute getEjbReferenceDescriptionType_JndiName();

	EClass getExternallyDefinedType();

	EClass getGlobalRoleType();

	EClass getInitAsType();

	EAttribute getInitAsType_ServletName();

	EAttribute getInitAsType_PrincipalName();

	EClass getInputCharsetType();

	EAttribute getInputCharsetType_ResourcePath();

	EAttribute getInputCharsetType_JavaCharsetName();

	EClass getJspDescriptorType();

	EReference getJspDescriptorType_JspParam();

	EClass getJspParamType();

	EAttribute getJspParamType_ParamName();

	EAttribute getJspParamType_ParamValue();

	EClass getPreprocessorMappingType();

	EAttribute getPreprocessorMappingType_PreprocessorName();

	EAttribute getPreprocessorMappingType_UrlPattern();

	EClass getPreprocessorType();

	EAttribute getPreprocessorType_PreprocessorName();

	EAttribute getPreprocessorType_PreprocessorClass();

	/**
	 * ReferenceDescriptorTypeImpl.eStaticClass returns this result, so every instance of that
	 * class reports this EClass.
	 */
	EClass getReferenceDescriptorType();

	EReference getReferenceDescriptorType_ResourceDescription();

	EReference getReferenceDescriptorType_ResourceEnvDescription();

	EReference getReferenceDescriptorType_EjbReferenceDescription();

	EClass getResourceDescriptionType();

	EAttribute getResourceDescriptionType_ResRefName();

	EAttribute getResourceDescriptionType_JndiName();

	EClass getResourceEnvDescriptionType();

	EAttribute getResourceEnvDescriptionType_ResEnvRefName();

	EAttribute getResourceEnvDescriptionType_JndiName();

	EClass getRunAsRoleAssignmentType();

	EAttribute getRunAsRoleAssignmentType_RoleName();

	EAttribute getRunAsRoleAssignmentType_RunAsPrincipalName();

	EClass getSecurityPermissionType();

	EAttribute getSecurityPermissionType_Description();

	EAttribute getSecurityPermissionType_SecurityPermissionSpec();

	EClass getSecurityRoleAssignmentType();

	EAttribute getSecurityRoleAssignmentType_RoleName();

	EAttribute getSecurityRoleAssignmentType_PrincipalName();

	EReference getSecurityRoleAssignmentType_ExternallyDefined();

	EReference getSecurityRoleAssignmentType_GlobalRole();

	EClass getServletDescriptorType();

	EAttribute getServletDescriptorType_ServletName();

	EAttribute getServletDescriptorType_RunAsPrincipalName();

	EAttribute getServletDescriptorType_InitAsPrincipalName();

	EAttribute getServletDescriptorType_DestroyAsPrincipalName();

	EAttribute getServletDescriptorType_DispatchPolicy();

	EClass getSessionDescriptorType();

	EReference getSessionDescriptorType_SessionParam();

	EClass getSessionParamType();

	EAttribute getSessionParamType_ParamName();

	EAttribute getSessionParamType_ParamValue();

	EClass getVirtualDirectoryMappingType();

	EAttribute getVirtualDirectoryMappingType_LocalPath();

	EAttribute getVirtualDirectoryMappingType_UrlPattern();

	EClass getWeblogicWebAppType();

	EAttribute getWeblogicWebAppType_Description();

	EAttribute getWeblogicWebAppType_WeblogicVersion();

	EReference getWeblogicWebAppType_SecurityRoleAssignment();

	EReference getWeblogicWebAppType_RunAsRoleAssignment();

	EReference getWeblogicWebAppType_ReferenceDescriptor();

	EReference getWeblogicWebAppType_SessionDescriptor();

	EReference getWeblogicWebAppType_JspDescriptor();

	EAttribute getWeblogicWebAppType_AuthFilter();

	EReference getWeblogicWebAppType_ContainerDescriptor();

	EReference getWeblogicWebAppType_CharsetParams();

	EReference getWeblogicWebAppType_VirtualDirectoryMapping();

	EAttribute getWeblogicWebAppType_UrlMatchMap();

	EReference getWeblogicWebAppType_Preprocessor();

	EReference getWeblogicWebAppType_PreprocessorMapping();

	EReference getWeblogicWebAppType_SecurityPermission();

	EAttribute getWeblogicWebAppType_ContextRoot();

	EAttribute getWeblogicWebAppType_WlDispatchPolicy();

	EReference getWeblogicWebAppType_ServletDescriptor();

	EReference getWeblogicWebAppType_InitAs();

	EReference getWeblogicWebAppType_DestroyAs();

	/**
	 * Returns this package's factory, typed as Weblogic700WebJarFactory.
	 */
	Weblogic700WebJarFactory getWeblogic700WebJarFactory();

}
