/*
 * Base of the link-backed struts-config nodes. Every subclass has to supply its open actions,
 * their initialisation and a status line message, and by default any navigator node is accepted as
 * a child.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;

import org.eclipse.jface.action.IAction;

/** A node for an element of a struts-config file; its element is the element's link. */
public abstract class StrutsProjNavConfigElementNode extends StrutsProjNavNode {

	public StrutsProjNavConfigElementNode(Object element, Object parent) {
		super(element, parent);
	}

	public StrutsProjNavConfigElementNode(Object element, Object parent, String module) {
		super(element, parent, module);
	}

	public Class getChildrenType() {
		return StrutsProjNavNode.class;
	}

	public abstract IAction getDefaultOpenAction();

	public abstract IAction[] getOpenActions();

	public abstract void initAction();

	public abstract String getStatusLineMessage(String partName, String fileName);
}
