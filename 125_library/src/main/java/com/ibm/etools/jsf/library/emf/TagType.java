package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface TagType extends EObject{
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
	TagDropInfoType getDropInfo();

	/**
	 * @generated
	 */
	void setDropInfo(TagDropInfoType tagDropInfoType);

	/**
	 * @generated
	 */
	VisualizationType getVisualization();

	/**
	 * @generated
	 */
	void setVisualization(VisualizationType visualizationType);

	/**
	 * @generated
	 */
	TagAttributesType getAttributes();

	/**
	 * @generated
	 */
	void setAttributes(TagAttributesType tagAttributesType);

	/**
	 * @generated
	 */
	DataBindingType getDataBinding();

	/**
	 * @generated
	 */
	void setDataBinding(DataBindingType dataBindingType);

	/**
	 * @generated
	 */
	ChildTagsTemplateType getChildTags();

	/**
	 * @generated
	 */
	void setChildTags(ChildTagsTemplateType childTagsTemplateType);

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
	String getLargeIcon();

	/**
	 * @generated
	 */
	void setLargeIcon(String string);

	/**
	 * @generated
	 */
	String getName();

	/**
	 * @generated
	 */
	void setName(String string);

	/**
	 * @generated
	 */
	PaletteVisibilityType getPaletteVisibility();

	/**
	 * @generated
	 */
	void setPaletteVisibility(
			PaletteVisibilityType paletteVisibilityType);

	/**
	 * @generated
	 */
	void unsetPaletteVisibility();

	/**
	 * @generated
	 */
	boolean isSetPaletteVisibility();

	/**
	 * @generated
	 */
	String getSmallIcon();

	/**
	 * @generated
	 */
	void setSmallIcon(String string);

} // TagType
