/*
 * Category node whose element is a link type id, one of the three constants; each accessor chooses
 * text, image, children type and provider by comparing the element with them. Any id other than
 * action mappings or global forwards is treated as global exceptions. The providers are static, so
 * all modules and projects share them, and forwards and exceptions are limited to the global scope
 * parameter.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.projnavigator.providers.StrutsConfigElementTypeProvider;

import org.eclipse.swt.graphics.Image;

/**
 * The action mapping, global forward and global exception categories; the element is the
 * category's link type.
 */
public class StrutsProjNavLinkCategoryNode extends StrutsProjNavCategoryNode {

	public static final String ACTION_MAPPINGS = "struts.action.link"; //$NON-NLS-1$

	public static final String GLOBAL_FORWARDS = "struts.forward.link"; //$NON-NLS-1$

	public static final String GLOBAL_EXCEPTIONS = "struts.exception.link"; //$NON-NLS-1$

	private static final String SCOPE = "struts.paramScope"; //$NON-NLS-1$

	private static final IStrutsProjNavChildrenProvider actionProvider = new StrutsConfigElementTypeProvider(ACTION_MAPPINGS);

	/**
	 * Forwards and exceptions are queried with SCOPE set to "global", so only global ones are
	 * listed in these categories.
	 */
	private static final IStrutsProjNavChildrenProvider forwardProvider = new StrutsConfigElementTypeProvider(GLOBAL_FORWARDS, SCOPE, "global"); //$NON-NLS-1$

	private static final IStrutsProjNavChildrenProvider exceptionProvider = new StrutsConfigElementTypeProvider(GLOBAL_EXCEPTIONS, SCOPE, "global"); //$NON-NLS-1$

	public StrutsProjNavLinkCategoryNode(String linkType, Object parent, String module) {
		super(linkType, parent, module);
	}

	public Class getChildrenType() {
		if (ACTION_MAPPINGS.equals(getElement()))
			return StrutsProjNavActionMappingNode.class;
		return GLOBAL_FORWARDS.equals(getElement()) ? StrutsProjNavForwardNode.class : StrutsProjNavExceptionNode.class;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		if (ACTION_MAPPINGS.equals(getElement()))
			return actionProvider;
		return GLOBAL_FORWARDS.equals(getElement()) ? forwardProvider : exceptionProvider;
	}

	public Image getOKImage() {
		if (ACTION_MAPPINGS.equals(getElement()))
			return Images.getActionMappingCategory16();
		return GLOBAL_FORWARDS.equals(getElement()) ? Images.getGlobalForwardsCategory16() : Images.getGlobalExceptionsCategory16();
	}

	public String getText() {
		if (ACTION_MAPPINGS.equals(getElement()))
			return ResourceHandler.WebStructure_category_actionMappings;
		return GLOBAL_FORWARDS.equals(getElement()) ? ResourceHandler.WebStructure_category_globalForwards
				: ResourceHandler.WebStructure_category_globalExceptions;
	}

	/**
	 * A link must have this category's type id. Action links need nothing more, while forward and
	 * exception links also need the scope parameter "global"; a forward without it is rejected
	 * here.
	 */
	public boolean isValidLinkChild(ILink link) {
		if (!getElement().equals(link.getSpecializedType().getId()))
			return false;
		return ACTION_MAPPINGS.equals(getElement()) || "global".equals(link.getParameter(SCOPE)); //$NON-NLS-1$
	}
}
