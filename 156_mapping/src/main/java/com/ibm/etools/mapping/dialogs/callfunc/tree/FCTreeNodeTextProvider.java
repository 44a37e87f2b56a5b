package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;

import org.eclipse.core.resources.IProject;

/**
 * Labels of the routine selection tree: the project name, the schema name, the routine name.
 */
public class FCTreeNodeTextProvider {
	public String getText(AbstractFCTreeNode node) {
		Object model = node.getModelObject();
		if (node instanceof FCProjectTreeNode)
			return ((IProject) model).getName();
		if (node instanceof FCSchemaTreeNode)
			return (String) model;
		if (node instanceof FCFunctionTreeNode)
			return ((ICalledFunction) model).getFunctionName();
		return ""; //$NON-NLS-1$
	}
}
