/*
 * Creates an instance of each of the 19 classes of the package, one method per class id from 0 to
 * 18 in WeblogicWebJarPackage, and links back to that package.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar;

import org.eclipse.emf.ecore.EFactory;

/**
 * The model factory of weblogic-web-jar.xsd: creates each model type.
 */
public interface WeblogicWebJarFactory extends EFactory {
	/**
	 * Built with new when this interface is first initialized, so all callers share one factory
	 * object; it is a concrete WeblogicWebJarFactoryImpl, not one looked up from a registry.
	 */
	WeblogicWebJarFactory eINSTANCE = new com.ibm.etools.weblogic.web.weblogicWebJar.impl.WeblogicWebJarFactoryImpl();

	CharsetMappingType createCharsetMappingType();

	CharsetParamsType createCharsetParamsType();

	CheckAuthOnForwardType createCheckAuthOnForwardType();

	ContainerDescriptorType createContainerDescriptorType();

	DocumentRoot createDocumentRoot();

	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	InputCharsetType createInputCharsetType();

	JspDescriptorType createJspDescriptorType();

	JspParamType createJspParamType();

	PreprocessorMappingType createPreprocessorMappingType();

	PreprocessorType createPreprocessorType();

	ReferenceDescriptorType createReferenceDescriptorType();

	ResourceDescriptionType createResourceDescriptionType();

	SecurityPermissionType createSecurityPermissionType();

	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	SessionDescriptorType createSessionDescriptorType();

	SessionParamType createSessionParamType();

	VirtualDirectoryMappingType createVirtualDirectoryMappingType();

	WeblogicWebAppType createWeblogicWebAppType();

	/**
	 * Returns the package whose class ids the create methods above cover.
	 */
	WeblogicWebJarPackage getWeblogicWebJarPackage();
}
