package com.ibm.etools.jsf.library.internal.model;

import com.ibm.etools.webtools.library.core.model.BaseElementType;

/**
 * A tag of a faces library: the common palette element plus its data binding and child tags
 * template.
 */
public interface TagType extends BaseElementType {
	DataBindingType getDataBinding();

	void setDataBinding(DataBindingType value);

	ChildTagsTemplateType getChildTags();

	void setChildTags(ChildTagsTemplateType value);
}
