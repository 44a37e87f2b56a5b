package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;

import org.eclipse.core.resources.IProject;

/**
 * A factory that creates appropriate {@link AbstractFCTreeNode abstract tree nodes}
 * for the associated {@link FCTreeViewer selection tree}.
 * <p>
 * Note: The factory passes its helper to the nodes it creates
 * for handling child node creation.
 * </p>
 *
 */
public class FCTreeNodeFactory {

	private final FCTreeNodeHelper helper;

	protected FCTreeNodeFactory(FCTreeNodeHelper helper) {
		this.helper = helper;
	}

	/**
	 * Creates and returns an {@link AbstractFCTreeNode abstract tree node}
	 * for the specified model tree object.
	 * <p>
	 * All concrete tree node types are to be handled by this method.
	 * </p>
	 * @param modelObject the model object for which to create a tree node
	 * @return an appropriate {@link AbstractFCTreeNode tree node} for the
	 * specified tree node or <code>null</code> if none is defined
	 */
	public AbstractFCTreeNode createAbstractFCTreeNode(Object modelObject) {
		// The type of the model object picks the tree level: a project, a String meaning a schema
		// name, or a function. This order matters only if an object fits more than one type.
		if (modelObject instanceof IProject)
			return createFCProjectTreeNode((IProject) modelObject);
		else if (modelObject instanceof String)
			return createFCSchemaTreeNode((String)modelObject);
		else if (modelObject instanceof ICalledFunction)
			return createFCFunctionTreeNode((ICalledFunction)modelObject);
		else
			return null;
	}

	private FCProjectTreeNode createFCProjectTreeNode(IProject project) {
		return new FCProjectTreeNode(project, helper);
	}

	private FCSchemaTreeNode createFCSchemaTreeNode(String schemaName) {
		return new FCSchemaTreeNode(schemaName, helper);
	}

	private FCFunctionTreeNode createFCFunctionTreeNode(ICalledFunction function) {
		return new FCFunctionTreeNode(function, helper);
	}
}
