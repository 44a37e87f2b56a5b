/*
 * Drag-and-drop adapter for attribute group reference nodes that adds drops onto the reference to
 * the content adapter's reordering. Move-on and link-on are allowed only when the inherited check
 * passes and the referenced group's schema is not external. Accepted drops then act on the group
 * the reference points to.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;

import org.eclipse.emf.common.command.Command;

public class AttributeGroupRefDNDAdapter extends AttributeGroupContentDNDAdapter {

	private AttributeGroupRefNode fAttributeGroupRefNode;

	/**
	 * Constructor for AttributeGroupRefDNDAdapter
	 */
	public AttributeGroupRefDNDAdapter(AttributeGroupRefNode element) {
		super(element);
		this.fAttributeGroupRefNode = element;
	}

	@Override
	public boolean canMoveOnTarget() {
		if (super.canMoveOnTarget() && !this.getElement().isExternalXSD(this.getAttributeGroupRefNode().getResolvedAttributeGroup().getSchema())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canLinkOnTarget() {
		// Linking uses exactly the same rule as moving onto this node, so an external referenced
		// group blocks both.
		return canMoveOnTarget();
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		// Only attribute group content can be moved onto the reference, and every other source
		// returns null.
		if(object instanceof AttributeGroupContentNode) {
			return createMoveOnAttributeGroupDefinitionCommand((AttributeGroupContentNode) object, getAttributeGroupRefNode().getAttributeGroup());
		}
		return null;
	}

	public AttributeGroupRefNode getAttributeGroupRefNode() {
		return fAttributeGroupRefNode;
	}

	@Override
	public Command createLinkOnCommand(MSGElementImpl source) {
		if(source instanceof GlobalAttributeGroupNode) {
			// Only global attribute groups can be linked, and they go into the resolved group;
			// other sources get null.
			return createLinkOnAttributeGroupDefinitionCommand((GlobalAttributeGroupNode) source, getAttributeGroupRefNode().getResolvedAttributeGroup(), -1);
		}
		return null;
	}
}
