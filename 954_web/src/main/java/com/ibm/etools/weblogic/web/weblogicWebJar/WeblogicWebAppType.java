/*
 * Declares the sixteen features of the web application type, in the order of ids
 * WEBLOGIC_WEB_APP_TYPE__DESCRIPTION (0) to WEBLOGIC_WEB_APP_TYPE__WL_DISPATCH_POLICY (15).
 */
package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model type of weblogic-web-jar.xsd (weblogic.xml of a web module); features in schema order.
 */
public interface WeblogicWebAppType extends EObject {
	String getDescription();

	void setDescription(String newDescription);

	String getWeblogicVersion();

	void setWeblogicVersion(String newWeblogicVersion);

	/**
	 * List-valued, so there is no setter; callers add or remove entries in the returned list. The
	 * same holds for virtual directory mappings, preprocessors and preprocessor mappings.
	 */
	EList getSecurityRoleAssignment();

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor);

	SessionDescriptorType getSessionDescriptor();

	void setSessionDescriptor(SessionDescriptorType newSessionDescriptor);

	JspDescriptorType getJspDescriptor();

	void setJspDescriptor(JspDescriptorType newJspDescriptor);

	/**
	 * A plain string attribute, unlike the descriptor features around it, which hold nested model
	 * objects.
	 */
	String getAuthFilter();

	void setAuthFilter(String newAuthFilter);

	ContainerDescriptorType getContainerDescriptor();

	void setContainerDescriptor(ContainerDescriptorType newContainerDescriptor);

	CharsetParamsType getCharsetParams();

	void setCharsetParams(CharsetParamsType newCharsetParams);

	EList getVirtualDirectoryMapping();

	String getUrlMatchMap();

	void setUrlMatchMap(String newUrlMatchMap);

	EList getPreprocessor();

	EList getPreprocessorMapping();

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType newSecurityPermission);

	String getContextRoot();

	void setContextRoot(String newContextRoot);

	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String newWlDispatchPolicy);
}
