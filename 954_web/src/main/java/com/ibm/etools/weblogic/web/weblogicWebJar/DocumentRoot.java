/*
 * Declares the accessors of the schema's document root. First come three bookkeeping features for
 * mixed XML content, namespace prefixes and schema locations. Then comes one single-valued getter
 * and setter pair for each global element. Their order matches the DOCUMENT_ROOT__ ids 0 to 44 in
 * WeblogicWebJarPackage, and the element features from id 3 on are sorted alphabetically by name.
 * Elements that container types hold as lists appear here as one value.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface DocumentRoot extends EObject {
	/**
	 * Mixed content of the document, id 0; it is a FeatureMap, so there is no setter and it is
	 * changed through the map's own operations.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to namespace URIs, id 1; like the mixed content it has no setter.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema location hints for xsi:schemaLocation, id 2.
	 */
	EMap getXSISchemaLocation();

	String getAuthFilter();

	void setAuthFilter(String newAuthFilter);

	/**
	 * Typed as a single CharsetMappingType here, while CharsetParamsType keeps charset mappings in
	 * an EList.
	 */
	CharsetMappingType getCharsetMapping();

	void setCharsetMapping(CharsetMappingType newCharsetMapping);

	CharsetParamsType getCharsetParams();

	void setCharsetParams(CharsetParamsType newCharsetParams);

	CheckAuthOnForwardType getCheckAuthOnForward();

	void setCheckAuthOnForward(CheckAuthOnForwardType newCheckAuthOnForward);

	ContainerDescriptorType getContainerDescriptor();

	void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor);

	String getContextRoot();

	void setContextRoot(String newContextRoot);

	String getDescription();

	void setDescription(String newDescription);

	EjbReferenceDescriptionType getEjbReferenceDescription();

	void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription);

	String getEjbRefName();

	void setEjbRefName(String newEjbRefName);

	String getIanaCharsetName();

	void setIanaCharsetName(String newIanaCharsetName);

	InputCharsetType getInputCharset();

	void setInputCharset(InputCharsetType newInputCharset);

	String getJavaCharsetName();

	void setJavaCharsetName(String newJavaCharsetName);

	String getJndiName();

	void setJndiName(String newJndiName);

	JspDescriptorType getJspDescriptor();

	void setJspDescriptor(JspDescriptorType newJspDescriptor);

	JspParamType getJspParam();

	void setJspParam(JspParamType newJspParam);

	String getLocalPath();

	void setLocalPath(String newLocalPath);

	String getParamName();

	void setParamName(String newParamName);

	String getParamValue();

	void setParamValue(String newParamValue);

	PreprocessorType getPreprocessor();

	void setPreprocessor(PreprocessorType newPreprocessor);

	String getPreprocessorClass();

	void setPreprocessorClass(String newPreprocessorClass);

	PreprocessorMappingType getPreprocessorMapping();

	void setPreprocessorMapping(PreprocessorMappingType newPreprocessorMapping);

	String getPreprocessorName();

	void setPreprocessorName(String newPreprocessorName);

	/**
	 * A single String here, whereas SecurityRoleAssignmentType returns its principal names as an
	 * EList.
	 */
	String getPrincipalName();

	void setPrincipalName(String newPrincipalName);

	String getRedirectContent();

	void setRedirectContent(String newRedirectContent);

	String getRedirectContentType();

	void setRedirectContentType(String newRedirectContentType);

	String getRedirectWithAbsoluteUrl();

	void setRedirectWithAbsoluteUrl(String newRedirectWithAbsoluteUrl);

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor);

	ResourceDescriptionType getResourceDescription();

	void setResourceDescription(ResourceDescriptionType newResourceDescription);

	String getResourcePath();

	void setResourcePath(String newResourcePath);

	String getResRefName();

	void setResRefName(String newResRefName);

	String getRoleName();

	void setRoleName(String newRoleName);

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType newSecurityPermission);

	String getSecurityPermissionSpec();

	void setSecurityPermissionSpec(String newSecurityPermissionSpec);

	SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment);

	SessionDescriptorType getSessionDescriptor();

	void setSessionDescriptor(SessionDescriptorType newSessionDescriptor);

	SessionParamType getSessionParam();

	void setSessionParam(SessionParamType newSessionParam);

	String getUrlMatchMap();

	void setUrlMatchMap(String newUrlMatchMap);

	/**
	 * A single String here, whereas VirtualDirectoryMappingType holds URL patterns as an EList and
	 * PreprocessorMappingType holds one String.
	 */
	String getUrlPattern();

	void setUrlPattern(String newUrlPattern);

	VirtualDirectoryMappingType getVirtualDirectoryMapping();

	void setVirtualDirectoryMapping(VirtualDirectoryMappingType newVirtualDirectoryMapping);

	String getWeblogicVersion();

	void setWeblogicVersion(String newWeblogicVersion);

	/**
	 * The only accessor typed WeblogicWebAppType, the class with the most features in the package
	 * (16); its id is 43.
	 */
	WeblogicWebAppType getWeblogicWebApp();

	void setWeblogicWebApp(WeblogicWebAppType newWeblogicWebApp);

	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String newWlDispatchPolicy);
}
