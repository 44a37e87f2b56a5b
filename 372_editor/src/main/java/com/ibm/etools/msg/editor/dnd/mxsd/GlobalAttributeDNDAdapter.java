/*
 * Drag-and-drop adapter for a global attribute that places dropped items before or after it in the
 * root schema's contents. Global attributes and elements are reordered relative to this attribute.
 * Local elements and attributes are promoted to new global declarations at an index taken from
 * this attribute's position. Other sources yield null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class GlobalAttributeDNDAdapter extends MXSDElementDNDAdapter {

	private GlobalAttributeNode fGlobalAttributeNode;

	/**
	 * Constructor for GlobalAttributeDNDAdapter
	 */
	public GlobalAttributeDNDAdapter(GlobalAttributeNode element) {
		super(element);
		fGlobalAttributeNode = element;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();
		if (object instanceof GlobalAttributeNode || object instanceof GlobalElementNode) {
			// Global elements and attributes share one path, so either kind can be reordered next
			// to this attribute.
			return this.getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getGlobalAttributeNode().getAttribute());
		} else if (object instanceof LocalElementNode) {
			// The position passed is this attribute's current index in the root contents, for
			// example 3 when it is the fourth item.
			int index = getRootSchema().getContents().indexOf(getGlobalAttributeNode().getAttribute());
			return createGlobalElementFromLocalElement((LocalElementNode) object, index);
		} else if (object instanceof LocalAttributeNode) {
			// Local attributes get the same index as local elements, so either kind is requested
			// at this attribute's position.
			int index = getRootSchema().getContents().indexOf(getGlobalAttributeNode().getAttribute());
			return createGlobalAttributeFromLocalAttribute((LocalAttributeNode) object, index);
		}
		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();
		if (object instanceof GlobalAttributeNode || object instanceof GlobalElementNode) {
			return this.getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getGlobalAttributeNode().getAttribute());
		} else if (object instanceof LocalElementNode) {
			// Adding one gives the slot just after this attribute, so an attribute at index 3
			// yields 4. If the attribute is not in the list, indexOf returns -1 and the sum
			// becomes 0.
			int index = getRootSchema().getContents().indexOf(getGlobalAttributeNode().getAttribute()) + 1;
			return createGlobalElementFromLocalElement((LocalElementNode) object, index);
		} else if (object instanceof LocalAttributeNode) {
			int index = getRootSchema().getContents().indexOf(getGlobalAttributeNode().getAttribute()) + 1;
			return createGlobalAttributeFromLocalAttribute((LocalAttributeNode) object, index);
		}
		return null;
	}

	public GlobalAttributeNode getGlobalAttributeNode() {
		return this.fGlobalAttributeNode;
	}

}
