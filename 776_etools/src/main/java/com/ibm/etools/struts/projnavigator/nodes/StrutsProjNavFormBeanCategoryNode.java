/*
 * Category node that groups the form bean entries of a Struts configuration, supplying the label,
 * the child node class and the provider that lists its children.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.projnavigator.providers.StrutsConfigElementTypeProvider;

/**
 * Node to represent the FormBeans category.
 * 
 */
public class StrutsProjNavFormBeanCategoryNode extends StrutsProjNavCategoryNode {

	private static StrutsConfigElementTypeProvider formBeanElementProvider;

	/**
	 * Constructor for StrutsProjNavFormBeanCategoryNode.
	 * 
	 * @param element
	 * @param parent
	 */
	public StrutsProjNavFormBeanCategoryNode(final Object element, final Object parent) {
		super(element, parent);
	}

	public StrutsProjNavFormBeanCategoryNode(final Object element, final Object parent,
			final String forwardModulePrefix) {
		super(element, parent, forwardModulePrefix);
	}

	public Class getChildrenType() {
		return StrutsProjNavFormBeanNode.class;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		// Created lazily once and kept in a static field, so every form bean category node shares
		// one provider filtered on the struts.formbean.link type.
		if (formBeanElementProvider == null) {
			formBeanElementProvider = new StrutsConfigElementTypeProvider(
					"struts.formbean.link"); //$NON-NLS-1$
		}

		return formBeanElementProvider;
	}

	public String getText() {
		return ResourceHandler.WebStructure_category_formBeans;
	}

	public boolean isValidLinkChild(final ILink link) {
		// The literal is compared first, so a null type id yields false instead of throwing.
		if ("struts.formbean.link".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
			return true;
		}
		return false;

	}
}
