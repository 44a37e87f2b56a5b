package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.DropInfoType;

/**
 * Drop information of a faces tag: the common drop information plus the allowed facets, whether
 * the tag needs a form and the kind of JSF tag.
 */
public interface TagDropInfoType extends DropInfoType {
	AllowedFacetsType getAllowedFacets();

	void setAllowedFacets(AllowedFacetsType value);

	boolean isRequiresForm();

	void setRequiresForm(boolean value);

	void unsetRequiresForm();

	boolean isSetRequiresForm();

	TagTypeType getTagType();

	void setTagType(TagTypeType value);

	void unsetTagType();

	boolean isSetTagType();
}
