package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** Helpers of the Struts navigator nodes. */
public class StrutsProjNavUtil {

	/** @return the web component an element (a node, a project ...) adapts to, or null */
	public static IVirtualComponent getComponent(Object element) {
		if (element instanceof IVirtualComponent)
			return (IVirtualComponent) element;
		if (element instanceof IAdaptable)
			return (IVirtualComponent) ((IAdaptable) element).getAdapter(IVirtualComponent.class);
		return null;
	}

	/** @return the Struts root above (or being) the node, or null */
	public static StrutsRoot getStrutsRootFromNode(StrutsProjNavNode node) {
		Object current = node;
		while (current instanceof StrutsProjNavNode) {
			if (current instanceof StrutsRoot)
				return (StrutsRoot) current;
			current = ((StrutsProjNavNode) current).getParent();
		}
		return null;
	}
}
