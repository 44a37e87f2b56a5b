/*
 * Numbers the package's metadata so generated code can use int constants instead of lookups. Each
 * of the 19 classes gets an id from 0 to 18, each class numbers its own features from 0, and a
 * FEATURE_COUNT constant follows each list. The getter methods return the matching EClass,
 * EAttribute and EReference objects, and eINSTANCE ties the interface to its implementation.
 * Implementation classes dispatch reflective calls by switching on such feature ids, as the two
 * classes above do with their own package's constants. An id here must therefore agree with that
 * feature's position in the metadata.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar;

import com.ibm.etools.weblogic.web.weblogicWebJar.impl.WeblogicWebJarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The model package of weblogic-web-jar.xsd: class ids (alphabetical by type name), feature ids (per class,
 * in the order the package implementation creates them) and the meta-object getters.
 */
public interface WeblogicWebJarPackage extends EPackage {
	/**
	 * The package name and the namespace prefix are the same string.
	 */
	String eNAME = "weblogicWebJar";

	/**
	 * The namespace URI that identifies the package; it names a platform resource path of the
	 * schema rather than a web address.
	 */
	String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd";

	String eNS_PREFIX = "weblogicWebJar";

	/**
	 * Set by calling WeblogicWebJarPackageImpl.init() when this interface is first initialized.
	 * Reading a non-constant member such as eINSTANCE builds the package metadata. The int and
	 * String constants here are compile-time constants that get inlined, so using them does not
	 * trigger that initialization.
	 */
	WeblogicWebJarPackage eINSTANCE = WeblogicWebJarPackageImpl.init();

	/**
	 * Class ids follow the alphabetical order of the type names, so inserting a class shifts every
	 * later id.
	 */
	int CHARSET_MAPPING_TYPE = 0;

	int CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME = 0;

	int CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME = 1;

	/**
	 * One more than the highest feature id of the class: ids 0 and 1 give a count of 2.
	 */
	int CHARSET_MAPPING_TYPE_FEATURE_COUNT = 2;

	int CHARSET_PARAMS_TYPE = 1;

	int CHARSET_PARAMS_TYPE__INPUT_CHARSET = 0;

	int CHARSET_PARAMS_TYPE__CHARSET_MAPPING = 1;

	int CHARSET_PARAMS_TYPE_FEATURE_COUNT = 2;

	int CHECK_AUTH_ON_FORWARD_TYPE = 2;

	/**
	 * Zero features, so the class carries no data. ContainerDescriptorType refers to it through
	 * CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD, so an instance is only present or absent.
	 */
	int CHECK_AUTH_ON_FORWARD_TYPE_FEATURE_COUNT = 0;

	int CONTAINER_DESCRIPTOR_TYPE = 3;

	int CONTAINER_DESCRIPTOR_TYPE__CHECK_AUTH_ON_FORWARD = 0;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT_TYPE = 1;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_CONTENT = 2;

	int CONTAINER_DESCRIPTOR_TYPE__REDIRECT_WITH_ABSOLUTE_URL = 3;

	int CONTAINER_DESCRIPTOR_TYPE_FEATURE_COUNT = 4;

	int DOCUMENT_ROOT = 4;

	/**
	 * The first three document root ids are the mixed content, the namespace prefix map and the
	 * schema location map; element features start at 3.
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

	int DOCUMENT_ROOT__EJB_REFERENCE_DESCRIPTION = 10;

	int DOCUMENT_ROOT__EJB_REF_NAME = 11;

	int DOCUMENT_ROOT__IANA_CHARSET_NAME = 12;

	int DOCUMENT_ROOT__INPUT_CHARSET = 13;

	int DOCUMENT_ROOT__JAVA_CHARSET_NAME = 14;

	/**
	 * One JNDI name feature at the root, while EjbReferenceDescriptionType and
	 * ResourceDescriptionType each number their own JNDI_NAME as id 1.
	 */
	int DOCUMENT_ROOT__JNDI_NAME = 15;

	int DOCUMENT_ROOT__JSP_DESCRIPTOR = 16;

	int DOCUMENT_ROOT__JSP_PARAM = 17;

	int DOCUMENT_ROOT__LOCAL_PATH = 18;

	/**
	 * A single root id covers the param name, which JspParamType and SessionParamType both also
	 * expose as getParamName.
	 */
	int DOCUMENT_ROOT__PARAM_NAME = 19;

	int DOCUMENT_ROOT__PARAM_VALUE = 20;

	int DOCUMENT_ROOT__PREPROCESSOR = 21;

	int DOCUMENT_ROOT__PREPROCESSOR_CLASS = 22;

	int DOCUMENT_ROOT__PREPROCESSOR_MAPPING = 23;

	int DOCUMENT_ROOT__PREPROCESSOR_NAME = 24;

	int DOCUMENT_ROOT__PRINCIPAL_NAME = 25;

	int DOCUMENT_ROOT__REDIRECT_CONTENT = 26;

	int DOCUMENT_ROOT__REDIRECT_CONTENT_TYPE = 27;

	int DOCUMENT_ROOT__REDIRECT_WITH_ABSOLUTE_URL = 28;

	int DOCUMENT_ROOT__REFERENCE_DESCRIPTOR = 29;

	int DOCUMENT_ROOT__RESOURCE_DESCRIPTION = 30;

	int DOCUMENT_ROOT__RESOURCE_PATH = 31;

	int DOCUMENT_ROOT__RES_REF_NAME = 32;

	int DOCUMENT_ROOT__ROLE_NAME = 33;

	int DOCUMENT_ROOT__SECURITY_PERMISSION = 34;

	int DOCUMENT_ROOT__SECURITY_PERMISSION_SPEC = 35;

	int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 36;

	int DOCUMENT_ROOT__SESSION_DESCRIPTOR = 37;

	int DOCUMENT_ROOT__SESSION_PARAM = 38;

	int DOCUMENT_ROOT__URL_MATCH_MAP = 39;

	int DOCUMENT_ROOT__URL_PATTERN = 40;

	int DOCUMENT_ROOT__VIRTUAL_DIRECTORY_MAPPING = 41;

	int DOCUMENT_ROOT__WEBLOGIC_VERSION = 42;

	int DOCUMENT_ROOT__WEBLOGIC_WEB_APP = 43;

	int DOCUMENT_ROOT__WL_DISPATCH_POLICY = 44;

	/**
	 * Three bookkeeping features plus 42 element features, giving ids 0 to 44.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 45;

	int EJB_REFERENCE_DESCRIPTION_TYPE = 5;

	int EJB_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	int EJB_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	int EJB_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	int INPUT_CHARSET_TYPE = 6;

	int INPUT_CHARSET_TYPE__RESOURCE_PATH = 0;

	int INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME = 1;

	int INPUT_CHARSET_TYPE_FEATURE_COUNT = 2;

	int JSP_DESCRIPTOR_TYPE = 7;

	int JSP_DESCRIPTOR_TYPE__JSP_PARAM = 0;

	int JSP_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	int JSP_PARAM_TYPE = 8;

	int JSP_PARAM_TYPE__PARAM_NAME = 0;

	int JSP_PARAM_TYPE__PARAM_VALUE = 1;

	int JSP_PARAM_TYPE_FEATURE_COUNT = 2;

	int PREPROCESSOR_MAPPING_TYPE = 9;

	int PREPROCESSOR_MAPPING_TYPE__PREPROCESSOR_NAME = 0;

	int PREPROCESSOR_MAPPING_TYPE__URL_PATTERN = 1;

	int PREPROCESSOR_MAPPING_TYPE_FEATURE_COUNT = 2;

	int PREPROCESSOR_TYPE = 10;

	int PREPROCESSOR_TYPE__PREPROCESSOR_NAME = 0;

	int PREPROCESSOR_TYPE__PREPROCESSOR_CLASS = 1;

	int PREPROCESSOR_TYPE_FEATURE_COUNT = 2;

	int REFERENCE_DESCRIPTOR_TYPE = 11;

	int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION = 0;

	int REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION = 1;

	int REFERENCE_DESCRIPTOR_TYPE_FEATURE_COUNT = 2;

	int RESOURCE_DESCRIPTION_TYPE = 12;

	int RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME = 0;

	int RESOURCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	int RESOURCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	int SECURITY_PERMISSION_TYPE = 13;

	int SECURITY_PERMISSION_TYPE__DESCRIPTION = 0;

	int SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC = 1;

	int SECURITY_PERMISSION_TYPE_FEATURE_COUNT = 2;

	int SECURITY_ROLE_ASSIGNMENT_TYPE = 14;

	int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	/**
	 * This feature is list-valued: SecurityRoleAssignmentType exposes it as an EList and has no
	 * setter for it.
	 */
	int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

	int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 2;

	int SESSION_DESCRIPTOR_TYPE = 15;

	int SESSION_DESCRIPTOR_TYPE__SESSION_PARAM = 0;

	int SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	int SESSION_PARAM_TYPE = 16;

	int SESSION_PARAM_TYPE__PARAM_NAME = 0;

	int SESSION_PARAM_TYPE__PARAM_VALUE = 1;

	int SESSION_PARAM_TYPE_FEATURE_COUNT = 2;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE = 17;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH = 0;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN = 1;

	int VIRTUAL_DIRECTORY_MAPPING_TYPE_FEATURE_COUNT = 2;

	/**
	 * The last class id; 18 is one less than the number of classes, which equals the number of
	 * create methods in WeblogicWebJarFactory.
	 */
	int WEBLOGIC_WEB_APP_TYPE = 18;

	int WEBLOGIC_WEB_APP_TYPE__DESCRIPTION = 0;

	int WEBLOGIC_WEB_APP_TYPE__WEBLOGIC_VERSION = 1;

	int WEBLOGIC_WEB_APP_TYPE__SECURITY_ROLE_ASSIGNMENT = 2;

	int WEBLOGIC_WEB_APP_TYPE__REFERENCE_DESCRIPTOR = 3;

	int WEBLOGIC_WEB_APP_TYPE__SESSION_DESCRIPTOR = 4;

	int WEBLOGIC_WEB_APP_TYPE__JSP_DESCRIPTOR = 5;

	int WEBLOGIC_WEB_APP_TYPE__AUTH_FILTER = 6;

	int WEBLOGIC_WEB_APP_TYPE__CONTAINER_DESCRIPTOR = 7;

	int WEBLOGIC_WEB_APP_TYPE__CHARSET_PARAMS = 8;

	int WEBLOGIC_WEB_APP_TYPE__VIRTUAL_DIRECTORY_MAPPING = 9;

	int WEBLOGIC_WEB_APP_TYPE__URL_MATCH_MAP = 10;

	int WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR = 11;

	int WEBLOGIC_WEB_APP_TYPE__PREPROCESSOR_MAPPING = 12;

	int WEBLOGIC_WEB_APP_TYPE__SECURITY_PERMISSION = 13;

	int WEBLOGIC_WEB_APP_TYPE__CONTEXT_ROOT = 14;

	int WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY = 15;

	/**
	 * Covers ids 0 to 15, in the same order as the accessors of WeblogicWebAppType.
	 */
	int WEBLOGIC_WEB_APP_TYPE_FEATURE_COUNT = 16;

	/**
	 * Each EClass getter is followed by getters for its features in feature-id order. Strings and
	 * string lists come back as EAttribute, and nested model types as EReference.
	 */
	EClass getCharsetMappingType();

	EAttribute getCharsetMappingType_IanaCharsetName();

	EAttribute getCharsetMappingType_JavaCharsetName();

	EClass getCharsetParamsType();

	EReference getCharsetParamsType_InputCharset();

	EReference getCharsetParamsType_CharsetMapping();

	/**
	 * No feature getters follow, matching the feature count of 0.
	 */
	EClass getCheckAuthOnForwardType();

	EClass getContainerDescriptorType();

	EReference getContainerDescriptorType_CheckAuthOnForward();

	EAttribute getContainerDescriptorType_RedirectContentType();

	EAttribute getContainerDescriptorType_RedirectContent();

	EAttribute getContainerDescriptorType_RedirectWithAbsoluteUrl();

	EClass getDocumentRoot();

	/**
	 * Mixed content is a FeatureMap, which Ecore models as an attribute, while the two maps that
	 * follow are references to map-entry objects.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EAttribute getDocumentRoot_AuthFilter();

	EReference getDocumentRoot_CharsetMapping();

	EReference getDocumentRoot_CharsetParams();

	EReference getDocumentRoot_CheckAuthOnForward();

	EReference getDocumentRoot_ContainerDescriptor();

	EAttribute getDocumentRoot_ContextRoot();

	EAttribute getDocumentRoot_Description();

	EReference getDocumentRoot_EjbReferenceDescription();

	EAttribute getDocumentRoot_EjbRefName();

	EAttribute getDocumentRoot_IanaCharsetName();

	EReference getDocumentRoot_InputCharset();

	EAttribute getDocumentRoot_JavaCharsetName();

	EAttribute getDocumentRoot_JndiName();

	EReference getDocumentRoot_JspDescriptor();

	EReference getDocumentRoot_JspParam();

	EAttribute getDocumentRoot_LocalPath();

	EAttribute getDocumentRoot_ParamName();

	EAttribute getDocumentRoot_ParamValue();

	EReference getDocumentRoot_Preprocessor();

	EAttribute getDocumentRoot_PreprocessorClass();

	EReference getDocumentRoot_PreprocessorMapping();

	EAttribute getDocumentRoot_PreprocessorName();

	EAttribute getDocumentRoot_PrincipalName();

	EAttribute getDocumentRoot_RedirectContent();

	EAttribute getDocumentRoot_RedirectContentType();

	EAttribute getDocumentRoot_RedirectWithAbsoluteUrl();

	EReference getDocumentRoot_ReferenceDescriptor();

	EReference getDocumentRoot_ResourceDescription();

	EAttribute getDocumentRoot_ResourcePath();

	EAttribute getDocumentRoot_ResRefName();

	EAttribute getDocumentRoot_RoleName();

	EReference getDocumentRoot_SecurityPermission();

	EAttribute getDocumentRoot_SecurityPermissionSpec();

	EReference getDocumentRoot_SecurityRoleAssignment();

	EReference getDocumentRoot_SessionDescriptor();

	EReference getDocumentRoot_SessionParam();

	EAttribute getDocumentRoot_UrlMatchMap();

	EAttribute getDocumentRoot_UrlPattern();

	EReference getDocumentRoot_VirtualDirectoryMapping();

	EAttribute getDocumentRoot_WeblogicVersion();

	EReference getDocumentRoot_WeblogicWebApp();

	EAttribute getDocumentRoot_WlDispatchPolicy();

	EClass getEjbReferenceDescriptionType();

	EAttribute getEjbReferenceDescriptionType_EjbRefName();

	EAttribute getEjbReferenceDescriptionType_JndiName();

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

	EClass getReferenceDescriptorType();

	EReference getReferenceDescriptorType_ResourceDescription();

	EReference getReferenceDescriptorType_EjbReferenceDescription();

	EClass getResourceDescriptionType();

	EAttribute getResourceDescriptionType_ResRefName();

	EAttribute getResourceDescriptionType_JndiName();

	EClass getSecurityPermissionType();

	EAttribute getSecurityPermissionType_Description();

	EAttribute getSecurityPermissionType_SecurityPermissionSpec();

	EClass getSecurityRoleAssignmentType();

	EAttribute getSecurityRoleAssignmentType_RoleName();

	/**
	 * An EAttribute even though SecurityRoleAssignmentType.getPrincipalName returns an EList,
	 * because the list holds strings.
	 */
	EAttribute getSecurityRoleAssignmentType_PrincipalName();

	EClass getSessionDescriptorType();

	EReference getSessionDescriptorType_SessionParam();

	EClass getSessionParamType();

	EAttribute getSessionParamType_ParamName();

	EAttribute getSessionParamType_ParamValue();

	EClass getVirtualDirectoryMappingType();

	EAttribute getVirtualDirectoryMappingType_LocalPath();

	/**
	 * Likewise an EAttribute for the list of URL pattern strings in VirtualDirectoryMappingType.
	 */
	EAttribute getVirtualDirectoryMappingType_UrlPattern();

	EClass getWeblogicWebAppType();

	EAttribute getWeblogicWebAppType_Description();

	EAttribute getWeblogicWebAppType_WeblogicVersion();

	EReference getWeblogicWebAppType_SecurityRoleAssignment();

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

	/**
	 * Returns the factory whose create methods build instances of the classes described here.
	 */
	WeblogicWebJarFactory getWeblogicWebJarFactory();

}
