/*
 * Web application descriptor that gathers most of the other model types. Single-valued parts such
 * as the reference, session, JSP and container descriptors have getter and setter pairs.
 * Repeatable parts such as role assignments, servlet descriptors and virtual directory mappings
 * are exposed only as lists with no setter, so callers edit them through the returned list.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WeblogicWebAppType extends EObject {
	String getDescription();

	void setDescription(String value);

	String getWeblogicVersion();

	void setWeblogicVersion(String value);

	EList getSecurityRoleAssignment();

	EList getRunAsRoleAssignment();

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType value);

	SessionDescriptorType getSessionDescriptor();

	void setSessionDescriptor(SessionDescriptorType value);

	JspDescriptorType getJspDescriptor();

	void setJspDescriptor(JspDescriptorType value);

	String getAuthFilter();

	void setAuthFilter(String value);

	ContainerDescriptorType getContainerDescriptor();

	void setContainerDescriptor(ContainerDescriptorType value);

	CharsetParamsType getCharsetParams();

	void setCharsetParams(CharsetParamsType value);

	EList getVirtualDirectoryMapping();

	String getUrlMatchMap();

	void setUrlMatchMap(String value);

	EList getPreprocessor();

	EList getPreprocessorMapping();

	SecurityPermissionType getSecurityPermission();

	void setSecurityPermission(SecurityPermissionType value);

	String getContextRoot();

	void setContextRoot(String value);

	/**
	 * This is distinct from the per-servlet dispatch policy held in each servlet descriptor.
	 */
	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String value);

	EList getServletDescriptor();

	EList getInitAs();

	EList getDestroyAs();

}
