/*
 * EMF factory for the model: it has one create method per model interface, and
 * getWeblogic700WebJarPackage returns the package that describes those types. New objects are
 * built through these methods. Callers then fill in their string and single-valued properties
 * through setters, and their repeating ones through the live lists.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import com.ibm.etools.weblogic.web.weblogic700WebJar.impl.Weblogic700WebJarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface Weblogic700WebJarFactory extends EFactory
{
	/**
	 * Shared instance built eagerly when this interface is initialized. Because it is a
	 * Weblogic700WebJarFactoryImpl, loading the interface also loads that implementation class.
	 */
	Weblogic700WebJarFactory eINSTANCE = new Weblogic700WebJarFactoryImpl();

	CharsetMappingType createCharsetMappingType();

	CharsetParamsType createCharsetParamsType();

	CheckAuthOnForwardType createCheckAuthOnForwardType();

	ContainerDescriptorType createContainerDescriptorType();

	DestroyAsType createDestroyAsType();

	DocumentRoot createDocumentRoot();

	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	ExternallyDefinedType createExternallyDefinedType();

	GlobalRoleType createGlobalRoleType();

	InitAsType createInitAsType();

	InputCharsetType createInputCharsetType();

	JspDescriptorType createJspDescriptorType();

	JspParamType createJspParamType();

	PreprocessorMappingType createPreprocessorMappingType();

	PreprocessorType createPreprocessorType();

	ReferenceDescriptorType createReferenceDescriptorType();

	ResourceDescriptionType createResourceDescriptionType();

	ResourceEnvDescriptionType createResourceEnvDescriptionType();

	RunAsRoleAssignmentType createRunAsRoleAssignmentType();

	SecurityPermissionType createSecurityPermissionType();

	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	ServletDescriptorType createServletDescriptorType();

	SessionDescriptorType createSessionDescriptorType();

	SessionParamType createSessionParamType();

	VirtualDirectoryMappingType createVirtualDirectoryMappingType();

	WeblogicWebAppType createWeblogicWebAppType();

	/**
	 * Gives access to the package metadata for the types this factory creates.
	 */
	Weblogic700WebJarPackage getWeblogic700WebJarPackage();

}
