package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.emf.DataBindingType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.PaletteVisibilityType;
import com.ibm.etools.jsf.library.emf.TagAttributesType;
import com.ibm.etools.jsf.library.emf.TagDropInfoType;
import com.ibm.etools.jsf.library.emf.TagType;
import com.ibm.etools.jsf.library.emf.VisualizationType;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Tag Type</b></em>'. Its features are kept
 * as the settings of its class FacesLibraryPackage.Literals.TAG_TYPE (as for a dynamic object),
 * so the accessors and the reflective eGet/eSet/eIsSet/eUnset read and write the same values.
 */
public class TagTypeImpl extends EObjectImpl implements TagType {
	/**
	 * Protected, so instances come from the factory's createTagType.
	 */
	protected TagTypeImpl() {
		super();
		eSetClass(FacesLibraryPackage.Literals.TAG_TYPE);
	}

	public String getDescription() {
		return (String) eGet(FacesLibraryPackage.Literals.TAG_TYPE__DESCRIPTION, true);
	}

	public void setDescription(String string) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__DESCRIPTION, string);
	}

	public TagDropInfoType getDropInfo() {
		return (TagDropInfoType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__DROP_INFO, true);
	}

	public void setDropInfo(TagDropInfoType tagDropInfoType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__DROP_INFO, tagDropInfoType);
	}

	public VisualizationType getVisualization() {
		return (VisualizationType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__VISUALIZATION, true);
	}

	public void setVisualization(VisualizationType visualizationType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__VISUALIZATION, visualizationType);
	}

	public TagAttributesType getAttributes() {
		return (TagAttributesType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__ATTRIBUTES, true);
	}

	public void setAttributes(TagAttributesType tagAttributesType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__ATTRIBUTES, tagAttributesType);
	}

	public DataBindingType getDataBinding() {
		return (DataBindingType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__DATA_BINDING, true);
	}

	public void setDataBinding(DataBindingType dataBindingType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__DATA_BINDING, dataBindingType);
	}

	public ChildTagsTemplateType getChildTags() {
		return (ChildTagsTemplateType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__CHILD_TAGS, true);
	}

	public void setChildTags(ChildTagsTemplateType childTagsTemplateType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__CHILD_TAGS, childTagsTemplateType);
	}

	public String getLabel() {
		return (String) eGet(FacesLibraryPackage.Literals.TAG_TYPE__LABEL, true);
	}

	public void setLabel(String string) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__LABEL, string);
	}

	public String getLargeIcon() {
		return (String) eGet(FacesLibraryPackage.Literals.TAG_TYPE__LARGE_ICON, true);
	}

	public void setLargeIcon(String string) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__LARGE_ICON, string);
	}

	public String getName() {
		return (String) eGet(FacesLibraryPackage.Literals.TAG_TYPE__NAME, true);
	}

	public void setName(String string) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__NAME, string);
	}

	public PaletteVisibilityType getPaletteVisibility() {
		return (PaletteVisibilityType) eGet(FacesLibraryPackage.Literals.TAG_TYPE__PALETTE_VISIBILITY, true);
	}

	public void setPaletteVisibility( PaletteVisibilityType paletteVisibilityType) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__PALETTE_VISIBILITY, paletteVisibilityType);
	}

	public void unsetPaletteVisibility() {
		eUnset(FacesLibraryPackage.Literals.TAG_TYPE__PALETTE_VISIBILITY);
	}

	public boolean isSetPaletteVisibility() {
		return eIsSet(FacesLibraryPackage.Literals.TAG_TYPE__PALETTE_VISIBILITY);
	}

	public String getSmallIcon() {
		return (String) eGet(FacesLibraryPackage.Literals.TAG_TYPE__SMALL_ICON, true);
	}

	public void setSmallIcon(String string) {
		eSet(FacesLibraryPackage.Literals.TAG_TYPE__SMALL_ICON, string);
	}
}
