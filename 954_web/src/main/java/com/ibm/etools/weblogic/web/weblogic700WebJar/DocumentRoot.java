/*
 * EMF document root for the model. Besides the mixed-content feature map and the namespace-prefix
 * and schema-location maps, it declares one single-valued getter and setter pair per named
 * element. Each pair is typed either as the matching model interface or as a plain String. Every
 * property here is single-valued, even where an owning type keeps a list under the same name, such
 * as initAs, destroyAs, servletDescriptor or securityRoleAssignment on WeblogicWebAppType. Its
 * accessors therefore do not mirror containment inside the other types. Code that walks a whole
 * descriptor should go through getWeblogicWebApp and the nested types rather than these flat
 * accessors.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject
{
	/**
	 * EMF feature map for mixed content, keeping text and element entries together in their order.
	 */
	FeatureMap getMixed();

	/**
	 * EMap of the namespace prefixes declared for the document, keyed by prefix.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * EMap from namespace URI to schema location, as carried by the xsi:schemaLocation attribute.
	 */
	EMap getXSISchemaLocation();

	String getAuthFilter();

	void setAuthFilter(String value);

	/**
	 * A single CharsetMappingType here, whereas CharsetParamsType holds charset mappings in a
	 * list.
	 */
	CharsetMappingType getCharsetMapping();

	void setCharsetMapping(CharsetMappingType value);

	CharsetParamsType getCharsetParams();

	void setCharsetParams(CharsetParamsType value);

	CheckAuthOnForwardType getCheckAuthOnForward();

	void setCheckAuthOnForward(CheckAuthOnForwardType value);

	ContainerDescriptorType getContainerDescriptor();

	void setContainerDescriptor(ContainerDescriptorType value);

	String getContextRoot();

	void setContextRoot(String value);

	String getDescription();

	void setDescription(String value);

	/**
	 * The complex destroyAs element and the plain destroyAsPrincipalName string each get their own
	 * accessor pair, with nothing tying the two values together.
	 */
	DestroyAsType getDestroyAs();

	void setDestroyAs(DestroyAsType value);

	String getDestroyAsPrincipalName();

	void setDestroyAsPrincipalName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

	EjbReferenceDescriptionType getEjbReferenceDescription();

	void setEjbReferenceDescription(EjbReferenceDescriptionType value);

	String getEjbRefName();

	void setEjbRefName(String value);

	ExternallyDefinedType getExternallyDefined();

	void setExternallyDefined(ExternallyDefinedType value);

	GlobalRoleType getGlobalRole();

	void setGlobalRole(GlobalRoleType value);

	String getIanaCharsetName();

	void setIanaCharsetName(String value);

	String getIndexDirectoryEnabled();

	void setIndexDirectoryEnabled(String value);

	String getIndexDirectorySortBy();

	void setIndexDirectorySortBy(String value);

	InitAsType getInitAs();

	void setInitAs(InitAsType value);

	String getInitAsPrincipalName();

	void setInitAsPrincipalName(String value);

	/**
	 * A single value here, while CharsetParamsType keeps input charsets in a list.
	 */
	InputCharsetType getInputCharset();

	void setInputCharset(InputCharsetType value);

	String getJavaCharsetName();

	void setJavaCharsetName(String value);

	String getJndiName();

	void setJndiName(String value);

	JspDescriptorType getJspDescriptor();

	void setJspDescriptor(JspDescriptorType value);

	JspParamType getJspParam();

	void setJspParam(JspParamType value);

	String getLocalPath();

	void setLocalPath(String value);

	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);

	String getPreferWebInfClasses();

	void setPreferWebInfClasses(String value);

	PreprocessorType getPreprocessor();

	void setPreprocessor(PreprocessorType value);

	String getPreprocessorClass();

	void setPreprocessorClass(String value);

	PreprocessorMappingType getPreprocessorMapping();

	void setPreprocessorMapping(PreprocessorMappingType value);

	String getPreprocessorName();

	void setPreprocessorName(String value);

	/**
	 * A single String here, though SecurityRoleAssignmentType exposes principal names as a list.
	 */
	String getPrincipalName();

	void setPrincipalName(String value);

	String getRedirectContent();

	void setRedirectContent(String value);

	String getRedirectContentType();

	void setRedirectContentType(String value);

	String getRedirectWithAbsoluteUrl();

	void setRedirectWithAbsoluteUrl(String value);

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType value);

	String getResEnvRefName();

	void setResEnvRefName(String value);

	ResourceDescriptionType getResourceDescription();

	void setResourceDescription(ResourceDescriptionType value);

	ResourceEnvDescriptionType getResourceEnvDescription();

	void setResourceEnvDescription(ResourceEnvDescriptionType value);

	String getResourcePath();

	void setResourcePath(String value);

	String getResRefName();

	void setResRefName(String value);

	String getRoleName();

	void setRoleName(String value);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

	RunAsRoleAssignmentType getRunAsRoleAssignment();

	void setRunAsRoleAssignment(RunAsRoleAssignmentType value);

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);

	/**
	 * A single value, whereas WeblogicWebAppType keeps security role assignments in a list.
	 */
	SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(SecurityRoleAssignmentType value);

	ServletDescriptorType getServletDescriptor();

	void setServletDescriptor(ServletDescriptorType value);

	String getServletName();

	void setServletName(String value);

	String getServletReloadCheckSecs();

	void setServletReloadCheckSecs(String value);

	SessionDescriptorType getSessionDescriptor();

	void setSessionDescriptor(SessionDescriptorType value);

	String getSessionMonitoringEnabled();

	void setSessionMonitoringEnabled(String value);

	SessionParamType getSessionParam();

	void setSessionParam(SessionParamType value);

	String getSingleThreadedServletPoolSize();

	void setSingleThreadedServletPoolSize(String value);

	String getUrlMatchMap();

	void setUrlMatchMap(String value);

	/**
	 * One string here, and likewise on PreprocessorMappingType, but VirtualDirectoryMappingType
	 * holds URL patterns as a list.
	 */
	String getUrlPattern();

	void setUrlPattern(String value);

	VirtualDirectoryMappingType getVirtualDirectoryMapping();

	void setVirtualDirectoryMapping(VirtualDirectoryMappingType value);

	/**
	 * The version is stored as an uninterpreted string.
	 */
	String getWeblogicVersion();

	void setWeblogicVersion(String value);

	/**
	 * Accessor pair for the web app element, whose type gathers most other types here as nested
	 * descriptors and lists.
	 */
	WeblogicWebAppType getWeblogicWebApp();

	void setWeblogicWebApp(WeblogicWebAppType value);

	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String value);

}
