/*
 * Drag-and-drop adapter for global attribute groups. Dropping a global group or attribute group
 * before or after it reorders the root schema's contents around this group. Dropping attribute
 * group content onto it moves that content into the group, and dropping another global attribute
 * group onto it links that group in. Other sources yield null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalGroupNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class GlobalAttributeGroupDNDAdpater extends MXSDElementDNDAdapter {

	private GlobalAttributeGroupNode fGlobalAttributeGroupNode;

	/**
	 * Constructor for GlobalAttributeGroupDNDAdpater
	 */
	public GlobalAttributeGroupDNDAdpater(GlobalAttributeGroupNode element) {
		super(element);
		fGlobalAttributeGroupNode = element;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();
		// Only global groups and global attribute groups can be reordered here, so global
		// elements, attributes and types dropped beside this node get null.
		if (object instanceof GlobalGroupNode || object instanceof GlobalAttributeGroupNode) {
			return this.getCommandFactory().createReorderBeforeCmd(moveList, object.getData(), getGlobalAttributeGroupNode().getAttributeGroup());
		}
		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();
		if (object instanceof GlobalGroupNode || object instanceof GlobalAttributeGroupNode) {
			// The same filter as the before case, anchored after this group's definition instead.
			return this.getCommandFactory().createReorderAfterCmd(moveList, object.getData(), getGlobalAttributeGroupNode().getAttributeGroup());
		}
		return null;
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		// Only content nodes are accepted here, so a whole global attribute group dropped on this
		// node can be linked but not moved.
		if (object instanceof AttributeGroupContentNode) {
			return createMoveOnAttributeGroupDefinitionCommand((AttributeGroupContentNode) object, getGlobalAttributeGroupNode().getAttributeGroup());
		}
		return null;
	}

	public GlobalAttributeGroupNode getGlobalAttributeGroupNode() {
		return fGlobalAttributeGroupNode;
	}

	@Override
	public Command createLinkOnCommand(MSGElementImpl source) {
		if(source instanceof GlobalAttributeGroupNode) {
			// The source group is linked into this node's own attribute group, with the same -1
			// index the other link-on paths pass.
			return createLinkOnAttributeGroupDefinitionCommand((GlobalAttributeGroupNode) source, getGlobalAttributeGroupNode().getAttributeGroup(), -1);
		}
		return null;
	}
}
