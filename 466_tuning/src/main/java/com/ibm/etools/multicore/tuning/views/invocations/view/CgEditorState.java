package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.invocations.CgNode;

/**
 * What the call graph editor shows: the graph's function node, the selected node, the function to identify,
 * the scope and the cells visible in the last paint.
 */
public class CgEditorState {
	public CgNode nodeFunction;
	public CgNode nodeSelected;
	public String strFunctionToIdentify;
	public IProfileTreeNode profileNodeCurrentSelection;
	public IFunctionModel functionModel;
	public int iVisibleCellLeft;
	public int iVisibleCellTop;
	public int iVisibleCellRight;
	public int iVisibleCellBottom;

	public IProfileTreeNode getScope() {
		return profileNodeCurrentSelection;
	}

	public CgNode getRootFunctionNode() {
		return nodeFunction;
	}
}
