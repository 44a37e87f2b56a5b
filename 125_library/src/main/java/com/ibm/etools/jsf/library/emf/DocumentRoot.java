package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * @generated
 */
public interface DocumentRoot extends EObject{
	/**
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * @generated
	 */
	LibraryDefinitionType getLibraryDefinition();

	/**
	 * @generated
	 */
	void setLibraryDefinition(LibraryDefinitionType libraryDefinitionType);

} // DocumentRoot
