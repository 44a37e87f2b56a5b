/*
 * Turns a handle into a navigator node in two steps: nodeClassFor picks the node class from the
 * kind of handle or its link type id, and createNode builds that class only if it fits the
 * requested type. One shared instance comes from getFactory and is the default factory of every
 * node.
 */
package com.ibm.etools.struts.projnavigator.factories;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavActionMappingNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavExceptionNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanPropertyFieldNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavForwardNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavModuleNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavWildcardActionMappingNode;
import com.ibm.etools.struts.projnavigator.providers.FormPropertyDefinition;

/**
 * The node factory of the Struts navigator: module names give module nodes, form properties give
 * property nodes, and struts-config links give the node of their link type (an action mapping whose
 * path holds a "*" gives a wildcard node). A node not of the asked type is not built.
 */
public class StrutsProjNavBasicNodeFactory extends AbstractStrutsProjNavNodeFactory {

	private static final StrutsProjNavBasicNodeFactory factory = new StrutsProjNavBasicNodeFactory();

	public static StrutsProjNavBasicNodeFactory getFactory() {
		return factory;
	}

	public Object createNode(Object handle, Object parent, Class type, String module) {
		Class nodeClass = nodeClassFor(handle);
		// A null type accepts any node class. Example: asking for StrutsProjNavActionMappingNode
		// with a wildcard action link still gives a node, since the wildcard class extends it,
		// while asking for StrutsProjNavForwardNode with that link gives null.
		if (nodeClass == null || (type != null && !type.isAssignableFrom(nodeClass)))
			return null;
		// A module handle is the module name itself, so it becomes both the element and the node's
		// module; the other nodes take the module passed in.
		if (nodeClass == StrutsProjNavModuleNode.class)
			return new StrutsProjNavModuleNode(handle, parent, (String) handle);
		if (nodeClass == StrutsProjNavFormBeanPropertyFieldNode.class)
			return new StrutsProjNavFormBeanPropertyFieldNode(handle, parent, module);
		if (nodeClass == StrutsProjNavWildcardActionMappingNode.class)
			return new StrutsProjNavWildcardActionMappingNode(handle, parent, module);
		if (nodeClass == StrutsProjNavActionMappingNode.class)
			return new StrutsProjNavActionMappingNode(handle, parent, module);
		if (nodeClass == StrutsProjNavFormBeanNode.class)
			return new StrutsProjNavFormBeanNode(handle, parent, module);
		if (nodeClass == StrutsProjNavForwardNode.class)
			return new StrutsProjNavForwardNode(handle, parent, module);
		// Only the exception class can reach this point, because nodeClassFor returns null for any
		// other handle.
		return new StrutsProjNavExceptionNode(handle, parent, module);
	}

	/**
	 * Strings and form properties are checked first, then links by their specialized type id; a
	 * link without a specialized type, an unknown id or any other object gives null. Example: an
	 * action link named "/edit*" contains '*' and maps to the wildcard class, while "/edit" maps
	 * to the plain action mapping class.
	 */
	static Class nodeClassFor(Object handle) {
		if (handle instanceof String)
			return StrutsProjNavModuleNode.class;
		if (handle instanceof FormPropertyDefinition)
			return StrutsProjNavFormBeanPropertyFieldNode.class;
		if (!(handle instanceof ILink) || ((ILink) handle).getSpecializedType() == null)
			return null;
		ILink link = (ILink) handle;
		String id = link.getSpecializedType().getId();
		if ("struts.action.link".equals(id)) //$NON-NLS-1$
			return link.getName() != null && link.getName().indexOf('*') >= 0 ? StrutsProjNavWildcardActionMappingNode.class
					: StrutsProjNavActionMappingNode.class;
		if ("struts.formbean.link".equals(id)) //$NON-NLS-1$
			return StrutsProjNavFormBeanNode.class;
		if ("struts.forward.link".equals(id)) //$NON-NLS-1$
			return StrutsProjNavForwardNode.class;
		if ("struts.exception.link".equals(id)) //$NON-NLS-1$
			return StrutsProjNavExceptionNode.class;
		return null;
	}
}
