package com.ibm.etools.weblogic.web.weblogic810WebJar;

import com.ibm.etools.weblogic.web.weblogic810WebJar.impl.Weblogic810WebJarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * This is the Factory associated with the Model.
 *  For each non-abstract class X in the model, there is a corresponding createX() method.
 */
public interface Weblogic810WebJarFactory extends EFactory {

	/**
	 * The Singleton instance of the factory.
	 */
	Weblogic810WebJarFactory eINSTANCE = new Weblogic810WebJarFactoryImpl();

	/**
	 * Returns a new object of class '<em>Charset Mapping Type</em>'.
	 */
	CharsetMappingType createCharsetMappingType();

	/**
	 * Returns a new object of class '<em>Charset Params Type</em>'.
	 */
	CharsetParamsType createCharsetParamsType();

	/**
	 * Returns a new object of class '<em>Check Auth On Forward Type</em>'.
	 */
	CheckAuthOnForwardType createCheckAuthOnForwardType();

	/**
	 * Returns a new object of class '<em>Container Descriptor Type</em>'.
	 */
	ContainerDescriptorType createContainerDescriptorType();

	/**
	 * Returns a new object of class '<em>Destroy As Type</em>'.
	 */
	DestroyAsType createDestroyAsType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Ejb Reference Description Type</em>'.
	 */
	EjbReferenceDescriptionType createEjbReferenceDescriptionType();

	/**
	 * Returns a new object of class '<em>Externally Defined Type</em>'.
	 */
	ExternallyDefinedType createExternallyDefinedType();

	/**
	 * Returns a new object of class '<em>Global Role Type</em>'.
	 */
	GlobalRoleType createGlobalRoleType();

	/**
	 * Returns a new object of class '<em>Init As Type</em>'.
	 */
	InitAsType createInitAsType();

	/**
	 * Returns a new object of class '<em>Input Charset Type</em>'.
	 */
	InputCharsetType createInputCharsetType();

	/**
	 * Returns a new object of class '<em>Jsp Descriptor Type</em>'.
	 */
	JspDescriptorType createJspDescriptorType();

	/**
	 * Returns a new object of class '<em>Jsp Param Type</em>'.
	 */
	JspParamType createJspParamType();

	/**
	 * Returns a new object of class '<em>Preprocessor Mapping Type</em>'.
	 */
	PreprocessorMappingType createPreprocessorMappingType();

	/**
	 * Returns a new object of class '<em>Preprocessor Type</em>'.
	 */
	PreprocessorType createPreprocessorType();

	/**
	 * Returns a new object of class '<em>Reference Descriptor Type</em>'.
	 */
	ReferenceDescriptorType createReferenceDescriptorType();

	/**
	 * Returns a new object of class '<em>Resource Description Type</em>'.
	 */
	ResourceDescriptionType createResourceDescriptionType();

	/**
	 * Returns a new object of class '<em>Resource Env Description Type</em>'.
	 */
	ResourceEnvDescriptionType createResourceEnvDescriptionType();

	/**
	 * Returns a new object of class '<em>Run As Role Assignment Type</em>'.
	 */
	RunAsRoleAssignmentType createRunAsRoleAssignmentType();

	/**
	 * Returns a new object of class '<em>Security Permission Type</em>'.
	 */
	SecurityPermissionType createSecurityPermissionType();

	/**
	 * Returns a new object of class '<em>Security Role Assignment Type</em>'.
	 */
	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	/**
	 * Returns a new object of class '<em>Servlet Descriptor Type</em>'.
	 */
	ServletDescriptorType createServletDescriptorType();

	/**
	 * Returns a new object of class '<em>Session Descriptor Type</em>'.
	 */
	SessionDescriptorType createSessionDescriptorType();

	/**
	 * Returns a new object of class '<em>Session Param Type</em>'.
	 */
	SessionParamType createSessionParamType();

	/**
	 * Returns a new object of class '<em>Virtual Directory Mapping Type</em>'.
	 */
	VirtualDirectoryMappingType createVirtualDirectoryMappingType();

	/**
	 * Returns a new object of class '<em>Weblogic Web App Type</em>'.
	 */
	WeblogicWebAppType createWeblogicWebAppType();

	/**
	 * Returns the package supported by this factory.
	 */
	Weblogic810WebJarPackage getWeblogic810WebJarPackage();

}
