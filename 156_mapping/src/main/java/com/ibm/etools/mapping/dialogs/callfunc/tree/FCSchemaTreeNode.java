/*
 * Tree node for a schema name within a project. Its children are the offered functions in that
 * project and schema, sorted by name and turned into function nodes by the shared factory.
 */
package com.ibm.etools.mapping.dialogs.callfunc.tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A schema node within an
 * {@link FCTreeViewer selection tree}.
 */
public class FCSchemaTreeNode extends AbstractFCTreeNode {
	private final String schemaName;
	
	protected FCSchemaTreeNode(String _schemaName, FCTreeNodeHelper helper) {
		super(helper);
		schemaName = _schemaName;
	}

	public Object getModelObject() {
		return schemaName;
	}

	public boolean hasModelChildren() {
		return true;
	}

	protected List getModelChildren() {
		// The parent must be a project node; the parent link is set when that node adds this
		// child, before this lookup runs.
		IProject project = (IProject) getParent().getModelObject();
		List children = new ArrayList();
		getHelper().getContentProvider().walkSchema(children, project, schemaName);
		return children;
	}
 
	protected AbstractFCTreeNode createModelChildNode(Object child) {
		return getHelper().getTreeNodeFactory().createAbstractFCTreeNode(child);
	}
}
