package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface LibraryConfigType extends EObject{
	/**
	 * @generated
	 */
	MappingsType getFileMappings();

	/**
	 * @generated
	 */
	void setFileMappings(MappingsType mappingsType);

	/**
	 * @generated
	 */
	TaglibDependencyType getTaglibDependencies();

	/**
	 * @generated
	 */
	void setTaglibDependencies(
			TaglibDependencyType taglibDependencyType);

	/**
	 * @generated
	 */
	WebXmlEditType getWebXmlEdit();

	/**
	 * @generated
	 */
	void setWebXmlEdit(WebXmlEditType webXmlEditType);

	/**
	 * @generated
	 */
	FacesConfigType getFacesConfig();

	/**
	 * @generated
	 */
	void setFacesConfig(FacesConfigType facesConfigType);

} // LibraryConfigType
