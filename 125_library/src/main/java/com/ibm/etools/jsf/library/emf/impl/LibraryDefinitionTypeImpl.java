package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.DataTemplatesType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.LibraryConfigType;
import com.ibm.etools.jsf.library.emf.LibraryDefinitionType;
import com.ibm.etools.jsf.library.emf.TagLibraryType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Library Definition Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class LibraryDefinitionTypeImpl extends EObjectImpl implements LibraryDefinitionType {
	/**
	 * Protected, so instances come from the factory's createLibraryDefinitionType.
	 */
	protected LibraryDefinitionTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__DESCRIPTION, string);
	}

	public LibraryConfigType getLibraryConfig() {
		return (LibraryConfigType) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__LIBRARY_CONFIG, true);
	}

	public void setLibraryConfig(LibraryConfigType libraryConfigType) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__LIBRARY_CONFIG, libraryConfigType);
	}

	public TagLibraryType getTagLibrary() {
		return (TagLibraryType) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TAG_LIBRARY, true);
	}

	public void setTagLibrary(TagLibraryType tagLibraryType) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TAG_LIBRARY, tagLibraryType);
	}

	public DataTemplatesType getDataTemplates() {
		return (DataTemplatesType) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__DATA_TEMPLATES, true);
	}

	public void setDataTemplates(DataTemplatesType dataTemplatesType) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__DATA_TEMPLATES, dataTemplatesType);
	}

	public String getLabel() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__LABEL, true);
	}

	public void setLabel(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__LABEL, string);
	}

	public String getMinJsfLevel() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__MIN_JSF_LEVEL, true);
	}

	public void setMinJsfLevel(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__MIN_JSF_LEVEL, string);
	}

	public String getPrefix() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__PREFIX, true);
	}

	public void setPrefix(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__PREFIX, string);
	}

	public String getTaglibUri() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TAGLIB_URI, true);
	}

	public void setTaglibUri(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TAGLIB_URI, string);
	}

	public String getTldFile() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TLD_FILE, true);
	}

	public void setTldFile(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__TLD_FILE, string);
	}

	public String getVersion() {
		return (String) eGet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__VERSION, true);
	}

	public void setVersion(String string) {
		eSet(FacesLibraryPackage.Literals.LIBRARY_DEFINITION_TYPE__VERSION, string);
	}
}
