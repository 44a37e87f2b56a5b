/*
 * Root object of the descriptor model. It carries the document's mixed content, namespace prefix
 * map and schema locations, plus one getter and setter pair for each element that may appear at
 * the top level. Each pair holds a single value: either a nested model object such as the web app,
 * a container descriptor or a charset mapping, or a plain string for leaf elements such as the
 * context root or a JNDI name. Many of these types also appear nested inside WeblogicWebAppType
 * and the other descriptor types.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	/**
	 * Mixed content as a feature map, which keeps text and element entries together in one ordered
	 * sequence.
	 */
	FeatureMap getMixed();

	/**
	 * Namespace prefix to URI entries declared on the document, kept as a map.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Schema location entries, keyed by namespace.
	 */
	EMap getXSISchemaLocation();

	/**
	 * Leaf elements like this one are plain strings, with no typed conversion at this interface.
	 */
	String getAuthFilter();

	void setAuthFilter(String value);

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

	String getDefaultMimeType();

	void setDefaultMimeType(String value);

	String getDescription();

	void setDescription(String value);

	DestroyAsType getDestroyAs();

	void setDestroyAs(DestroyAsType value);

	String getDestroyAsPrincipalName();

	void setDestroyAsPrincipalName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

	/**
	 * Every element here is single-valued, unlike the list-valued features of WeblogicWebAppType
	 * such as servlet descriptors or role assignments.
	 */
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

	/**
	 * This is the same principal string that run-as role assignments and servlet descriptors hold
	 * as one of their own features.
	 */
	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

	RunAsRoleAssignmentType getRunAsRoleAssignment();

	void setRunAsRoleAssignment(RunAsRoleAssignmentType value);

	String getSaveSessionsEnabled();

	void setSaveSessionsEnabled(String value);

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String value);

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

	String getUrlPattern();

	void setUrlPattern(String value);

	VirtualDirectoryMappingType getVirtualDirectoryMapping();

	void setVirtualDirectoryMapping(VirtualDirectoryMappingType value);

	/**
	 * The version is held as text, and no format is checked at this interface.
	 */
	String getWeblogicVersion();

	void setWeblogicVersion(String value);

	/**
	 * The main descriptor object, below which most of the other model types are reached.
	 */
	WeblogicWebAppType getWeblogicWebApp();

	void setWeblogicWebApp(WeblogicWebAppType value);

	/**
	 * This feature is separate from getDispatchPolicy, which matches the servlet descriptor's
	 * feature, and the two are independent strings.
	 */
	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String value);

}
