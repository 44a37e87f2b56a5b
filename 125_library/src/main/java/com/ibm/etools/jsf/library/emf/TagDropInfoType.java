package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface TagDropInfoType extends EObject{
	/**
	 * @generated
	 */
	EList<DropAttributeType> getInitAttribute();

	/**
	 * @generated
	 */
	PathType getStylesheetLinks();

	/**
	 * @generated
	 */
	void setStylesheetLinks(PathType pathType);

	/**
	 * @generated
	 */
	PathType getJsIncludes();

	/**
	 * @generated
	 */
	void setJsIncludes(PathType pathType);

	/**
	 * @generated
	 */
	AllowedFacetsType getAllowedFacets();

	/**
	 * @generated
	 */
	void setAllowedFacets(AllowedFacetsType allowedFacetsType);

	/**
	 * @generated
	 */
	boolean isAllowsChildren();

	/**
	 * @generated
	 */
	void setAllowsChildren(boolean b);

	/**
	 * @generated
	 */
	void unsetAllowsChildren();

	/**
	 * @generated
	 */
	boolean isSetAllowsChildren();

	/**
	 * @generated
	 */
	boolean isRequiresForm();

	/**
	 * @generated
	 */
	void setRequiresForm(boolean b);

	/**
	 * @generated
	 */
	void unsetRequiresForm();

	/**
	 * @generated
	 */
	boolean isSetRequiresForm();

	/**
	 * @generated
	 */
	TagTypeType getTagType();

	/**
	 * @generated
	 */
	void setTagType(TagTypeType tagTypeType);

	/**
	 * @generated
	 */
	void unsetTagType();

	/**
	 * @generated
	 */
	boolean isSetTagType();

} // TagDropInfoType
