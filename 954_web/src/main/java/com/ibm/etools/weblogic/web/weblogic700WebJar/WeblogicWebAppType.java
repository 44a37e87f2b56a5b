/*
 * EMF model object that gathers the web application descriptor in three kinds of property. String
 * settings include the description, version, auth filter, URL match map, context root and dispatch
 * policy. Single nested descriptors, such as the reference, session, JSP, container and charset
 * ones, are replaced through setters. Repeating entries are live lists with no setters.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WeblogicWebAppType extends EObject
{
	String getDescription();

	void setDescription(String value);

	String getWeblogicVersion();

	void setWeblogicVersion(String value);

	/**
	 * A live list with no setter: callers add or remove entries on the returned list, and the
	 * other list getters here work the same way.
	 */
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

	String getWlDispatchPolicy();

	void setWlDispatchPolicy(String value);

	/**
	 * Servlet descriptors, init-as and destroy-as entries are all lists here, though DocumentRoot
	 * exposes each of them as a single value.
	 */
	EList getServletDescriptor();

	EList getInitAs();

	EList getDestroyAs();

} // WeblogicWebAppType
