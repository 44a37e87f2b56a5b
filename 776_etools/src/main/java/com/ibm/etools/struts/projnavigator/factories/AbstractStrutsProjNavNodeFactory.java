package com.ibm.etools.struts.projnavigator.factories;

import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds navigator nodes from handles (links, module names, form properties ...) in a Struts module.
 */
public abstract class AbstractStrutsProjNavNodeFactory implements IStrutsProjNavNodeFactory {

	/**
	 * @return the node for the handle under parent, or null when the handle gives no node of the
	 *         type
	 */
	public abstract Object createNode(Object handle, Object parent, Class type, String module);

	public Object createNode(Object root, Object display, Class type) {
		return createNode(root, display, type, moduleOf(display));
	}

	public Object[] createNodes(Object root, Object display, Class type) {
		return createNodes(root instanceof Object[] ? (Object[]) root : new Object[] { root }, display, type, moduleOf(display));
	}

	public Object[] createNodes(Object[] handles, Object parent, Class type, String module) {
		List nodes = new ArrayList();
		for (int i = 0; i < handles.length; i++) {
			Object node = createNode(handles[i], parent, type, module);
			if (node != null)
				nodes.add(node);
		}
		return nodes.toArray();
	}

	private static String moduleOf(Object parent) {
		return parent instanceof StrutsProjNavNode ? ((StrutsProjNavNode) parent).getModule() : null;
	}
}
