/*
 * Lets attribute group content nodes be reordered by dropping another such node before or after
 * this one. Each drop compares the parent lists of source and target. When they are the same list,
 * the inherited command factory builds a plain reorder; across lists it builds a
 * remove-and-insert. Sources of any other kind yield null, so nothing is moved.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class AttributeGroupContentDNDAdapter extends MXSDElementDNDAdapter {
	/**
	 * Typed reference to the node this adapter serves, used as the anchor for every before and
	 * after drop.
	 */
	private AttributeGroupContentNode fAttributeGroupContentNode;

	/**
	 * Constructor for AttributeGroupContentDNDAdapter
	 */
	public AttributeGroupContentDNDAdapter(AttributeGroupContentNode element) {
		super(element);
		this.fAttributeGroupContentNode = element;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		if (object instanceof AttributeGroupContentNode) {
			AttributeGroupContentNode source = (AttributeGroupContentNode) object;
			EList sList = source.getParentEList();
			EList tList = this.getAttributeGroupContentNode().getParentEList();
			// This is an identity comparison, so only the very same list object counts as a
			// reorder. Two equal but distinct lists take the remove-and-insert path instead.
			if (sList == tList) {
				return this.getCommandFactory().createReorderBeforeCmd(sList, source.getAttributeGroupContent(), getAttributeGroupContentNode().getAttributeGroupContent());
			} else {
				return this.getCommandFactory().createRemoveAndInsertBeforeCmd(sList, source.getAttributeGroupContent(), tList, getAttributeGroupContentNode().getAttributeGroupContent());
			}
		}
		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		if (object instanceof AttributeGroupContentNode) {
			AttributeGroupContentNode source = (AttributeGroupContentNode) object;
			EList sList = source.getParentEList();
			EList tList = this.getAttributeGroupContentNode().getParentEList();
			// The same list test as in the before case; the after variant differs only in which
			// factory methods it calls.
			if (sList == tList) {
				return this.getCommandFactory().createReorderAfterCmd(sList, source.getAttributeGroupContent(), getAttributeGroupContentNode().getAttributeGroupContent());
			} else {
				return this.getCommandFactory().createRemoveAndInsertAfterCmd(sList, source.getAttributeGroupContent(), tList, getAttributeGroupContentNode().getAttributeGroupContent());
			}
		}
		return null;
	}

	public AttributeGroupContentNode getAttributeGroupContentNode() {
		return fAttributeGroupContentNode;
	}
}
