/*
 * Tree node for a project. Its children are the schema names of the offered functions in that
 * project, and the shared factory turns each name into a schema node.
 */
package com.ibm.etools.mapping.dialogs.callfunc.tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A project node within an
 * {@link FCTreeViewer selection tree}.
 */
public class FCProjectTreeNode extends AbstractFCTreeNode { 
	private final IProject project;

	protected FCProjectTreeNode(IProject _project, FCTreeNodeHelper helper) {
		super(helper);
		project = _project;
	}

	public Object getModelObject() {
		return project;
	}

	public boolean hasModelChildren() {
		return true;
	}

	/**
	 * A fresh list is filled on every call, because the base class rebuilds its children each
	 * time.
	 */
	protected List getModelChildren() {
		List children = new ArrayList();
		getHelper().getContentProvider().walkProject(children, project);
		return children;
	}
 
	protected AbstractFCTreeNode createModelChildNode(Object child) {
		return getHelper().getTreeNodeFactory().createAbstractFCTreeNode(child);
	}
}
