/*
 * Serves as the top of the invocations tree. It holds the top-level model element in a one-entry
 * list and wraps it in a single CgProfileNode child on the first getChildren call, with this root
 * as that child's parent. Its own profile data is the invocations model, and its name, parent and
 * root are null.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningInvocationsModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a root node in an invocations view profile tree.
 * 
 * This is an empty node that contains a single child node which contains the
 * invocations model.
 * 
 */
public class CgProfileRootNode implements IProfileTreeNode {
	
	protected IPerformanceTuningInvocationsModel _invocationsModel = null;
	protected ArrayList<IProfileTreeNode> _listChildren = null;
	protected ArrayList<IDataModel> _listModelChildren = null;
	private boolean _isStale = false;
	
	/**
	 * Construct a node based on a data model element.
	 * 
	 * @param invocationsModel
	 * @param modelRoot
	 */
	public CgProfileRootNode(IPerformanceTuningInvocationsModel invocationsModel, IDataModel modelRoot) {
		_invocationsModel = invocationsModel;
		// The list always holds exactly one entry, so getModelChildrenSize returns 1 even if
		// modelRoot is null.
		_listModelChildren = new ArrayList<IDataModel>();
		_listModelChildren.add(modelRoot);
	}

	
	public List<IProfileTreeNode> getChildren() {
		// The child is built once and cached, so repeated calls return the same list and the same
		// node object.
		if (_listChildren == null) {
			_listChildren = new ArrayList<IProfileTreeNode>();	
			// With this root as the parent, CgProfileNode.getRoot stops climbing at this child.
			_listChildren.add(new CgProfileNode(_invocationsModel, _listModelChildren.get(0), this));
		}
		return _listChildren;
	}

	public int getExpandingChildrenNumber() {
		return 0;
	}

	public int getModelChildrenSize() {
		if (_listModelChildren != null) {
			return _listModelChildren.size();
		}
		return 0;
	}
	
	public String getName() {
		return null;
	}

	public List<IProfileTreeNode> getNextChildrenSet(int number) throws Exception {
		return null;
	}

	public IProfileTreeNode getParent() {
		return null;
	}

	public IDataModel getProfileData() {
		// Returns the invocations model, not the modelRoot passed to the constructor.
		return _invocationsModel;
	}

	public IProfileTreeNode getRoot() {
		return null;
	}

	public int getType() {
		return 0;
	}
	
	public boolean isRoot() {
		return true;
	}

	public void setExpandingChildrenNumber(int expandingChildrenNumber) {
		return;
	}
	
	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean isStale() {
		return _isStale;
	}
	public void setStale(boolean isStale) {
		this._isStale = isStale;
	}	
}
