package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;

import java.util.List;

/**
 * A function node within an
 * {@link FCTreeViewer selection tree},
 * this is the model object holding onto the ICalledFunction object
 *
 */
public class FCFunctionTreeNode extends AbstractFCTreeNode {
 
	private ICalledFunction function;

	protected FCFunctionTreeNode(ICalledFunction _function, FCTreeNodeHelper helper) {
		super(helper);
		function = _function;	
	}

	public Object getModelObject() {
		return function;
	}

	public boolean hasModelChildren() {
		// Function nodes are the leaves of the tree: project, then schema, then function.
		return false;
	}

	protected List getModelChildren() {
		// Returning null makes populateChildren leave the child list empty.
		return null;
	}
 
	protected AbstractFCTreeNode createModelChildNode(Object child) {
		return null;
	}
}
