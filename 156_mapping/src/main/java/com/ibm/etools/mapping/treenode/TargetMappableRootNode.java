package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * The input of the map editor's target tree: its children are the trees of the map operation's
 * target map roots.
 */
public class TargetMappableRootNode extends AbstractRootTreeNode {

	public TargetMappableRootNode(EditDomain editDomain, AbstractTreeViewer viewer) {
		super(new MappableTreeNodeHelper(editDomain, viewer));
	}

	public Object getModelObject() {
		return getHelper().getEditDomain().getMapOperation();
	}

	protected List getModelChildren() {
		MapOperation operation = getHelper().getEditDomain().getMapOperation();
		return operation == null ? Collections.EMPTY_LIST : operation.getTargetMapRoots();
	}

	public boolean hasModelChildren() {
		return !getModelChildren().isEmpty();
	}
}
