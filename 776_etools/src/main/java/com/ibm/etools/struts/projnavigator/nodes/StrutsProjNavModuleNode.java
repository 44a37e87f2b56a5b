/*
 * Node for one Struts module whose children are always the four struts-config categories, built
 * directly without a provider. Its text is the module name after a slash, so the default module ""
 * shows as "/".
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;

import org.eclipse.swt.graphics.Image;

/** A Struts module of the project ("" is the default module), holding the struts-config categories. */
public class StrutsProjNavModuleNode extends StrutsProjNavNode {

	public StrutsProjNavModuleNode(Object element, Object parent, String module) {
		super(element, parent, module);
	}

	/** @return the action mapping, form bean, global forward and global exception categories */
	public static Object[] createCategories(Object parent, String module) {
		return new Object[] {
				new StrutsProjNavLinkCategoryNode(StrutsProjNavLinkCategoryNode.ACTION_MAPPINGS, parent, module),
				new StrutsProjNavFormBeanCategoryNode(module, parent, module),
				new StrutsProjNavLinkCategoryNode(StrutsProjNavLinkCategoryNode.GLOBAL_FORWARDS, parent, module),
				new StrutsProjNavLinkCategoryNode(StrutsProjNavLinkCategoryNode.GLOBAL_EXCEPTIONS, parent, module) };
	}

	protected Object[] loadChildren() {
		return createCategories(this, getModule());
	}

	/**
	 * Always true, because loadChildren asks no provider and always returns four categories.
	 */
	public boolean hasChildren() {
		return true;
	}

	public Class getChildrenType() {
		return StrutsProjNavCategoryNode.class;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		return null;
	}

	public Image getOKImage() {
		return Images.getStrutsRoot();
	}

	public String getText() {
		return "/" + getModule(); //$NON-NLS-1$
	}
}
