package com.ibm.etools.mapping.treenode;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.mapping.treenode.map.MapOperationNode;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * The input of the map editor's statement table: an unshown root whose only child is the node of
 * the edit domain's map operation. It makes the map tree node helper the whole tree shares.
 */
public class EditRootTreeNode extends AbstractRootTreeNode {

	private final EditDomain fEditDomain;

	public EditRootTreeNode(EditDomain editDomain, AbstractTreeViewer viewer) {
		super(new MapTreeNodeHelper(editDomain, viewer));
		fEditDomain = editDomain;
	}

	public EditDomain getEditDomain() {
		return fEditDomain;
	}

	public Object getModelObject() {
		return fEditDomain;
	}

	/**
	 * The root is the viewer's input and is never shown or labelled, so it has no node ID of its
	 * own (-1).
	 */
	public int getNodeID() {
		return -1;
	}

	protected List getModelChildren() {
		MapOperation operation = fEditDomain.getMapOperation();
		if (operation == null)
			return Collections.EMPTY_LIST;
		return Collections.singletonList(operation);
	}

	public boolean hasModelChildren() {
		return fEditDomain.getMapOperation() != null;
	}

	protected AbstractTreeNode createModelChildNode(Object child) {
		return new MapOperationNode((MapOperation) child, (MapTreeNodeHelper) getHelper());
	}
}
