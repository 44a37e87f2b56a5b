package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface LibraryDefinitionType extends EObject{
	/**
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String string);

	/**
	 * @generated
	 */
	LibraryConfigType getLibraryConfig();

	/**
	 * @generated
	 */
	void setLibraryConfig(LibraryConfigType libraryConfigType);

	/**
	 * @generated
	 */
	TagLibraryType getTagLibrary();

	/**
	 * @generated
	 */
	void setTagLibrary(TagLibraryType tagLibraryType);

	/**
	 * @generated
	 */
	DataTemplatesType getDataTemplates();

	/**
	 * @generated
	 */
	void setDataTemplates(DataTemplatesType dataTemplatesType);

	/**
	 * @generated
	 */
	String getLabel();

	/**
	 * @generated
	 */
	void setLabel(String string);

	/**
	 * @generated
	 */
	String getMinJsfLevel();

	/**
	 * @generated
	 */
	void setMinJsfLevel(String string);

	/**
	 * @generated
	 */
	String getPrefix();

	/**
	 * @generated
	 */
	void setPrefix(String string);

	/**
	 * @generated
	 */
	String getTaglibUri();

	/**
	 * @generated
	 */
	void setTaglibUri(String string);

	/**
	 * @generated
	 */
	String getTldFile();

	/**
	 * @generated
	 */
	void setTldFile(String string);

	/**
	 * @generated
	 */
	String getVersion();

	/**
	 * @generated
	 */
	void setVersion(String string);

} // LibraryDefinitionType
