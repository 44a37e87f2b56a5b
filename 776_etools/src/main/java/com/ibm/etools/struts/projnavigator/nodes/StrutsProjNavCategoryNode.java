package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;

/** A category of struts-config elements of one module (action mappings, form beans ...). */
public abstract class StrutsProjNavCategoryNode extends StrutsProjNavNode {

	public StrutsProjNavCategoryNode(Object element, Object parent) {
		super(element, parent);
	}

	public StrutsProjNavCategoryNode(Object element, Object parent, String module) {
		super(element, parent, module);
	}

	/** @return whether the link is an element of this category */
	public abstract boolean isValidLinkChild(ILink link);
}
