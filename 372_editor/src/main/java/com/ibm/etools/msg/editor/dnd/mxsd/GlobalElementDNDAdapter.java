/*
 * Drag-and-drop adapter for global elements. Dropping globals beside it reorders the root schema's
 * contents, and dropping local elements or attributes beside it promotes them to globals at an
 * index next to it. Whether a drop onto it is allowed depends on the element's type definition. A
 * complex type accepts moved-in content, a simple type passes the check only when its variety
 * value is 2, and every other type rejects the drop.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class GlobalElementDNDAdapter extends MXSDElementDNDAdapter {

	/**
	 * Typed reference whose element declaration serves as the reorder anchor, index source and
	 * type source for every drop.
	 */
	private GlobalElementNode fGlobalElementNode;

	/**
	 * Constructor for GlobalElementDNDAdapter
	 */
	public GlobalElementDNDAdapter(GlobalElementNode element) {
		super(element);
		fGlobalElementNode = element;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		if (object instanceof GlobalAttributeNode || object instanceof GlobalElementNode) {
			return this.getCommandFactory().createReorderBeforeCmd(getRootSchema().getContents(), object.getData(), getGlobalElementNode().getElementDeclaration());
		} else if (object instanceof LocalElementNode) {
			// The position is this element's current index in the root contents, so a local
			// element dropped before an element at index 5 is promoted with index 5.
			int index = getRootSchema().getContents().indexOf(getGlobalElementNode().getElementDeclaration());
			return createGlobalElementFromLocalElement((LocalElementNode) object, index);
		} else if (object instanceof LocalAttributeNode) {
			int index = getRootSchema().getContents().indexOf(getGlobalElementNode().getElementDeclaration());
			return createGlobalAttributeFromLocalAttribute((LocalAttributeNode) object, index);
		}
		return null;
	}

	@Override
	public boolean canMoveOnTarget() {
		// The decision follows the element's type definition rather than the node kind, and a null
		// type matches neither instanceof branch and ends in false.
		XSDTypeDefinition type = getGlobalElementNode().getElementDeclaration().getTypeDefinition();
		if (type instanceof XSDComplexTypeDefinition) {
			// A complex type qualifies only when the inherited check passes and the type is not
			// defined in an external schema.
			if (super.canMoveOnTarget() && !this.getElement().isExternalXSD(type.getSchema())) {
				return true;
			} else {
				return false;
			}
		} else if (type instanceof XSDSimpleTypeDefinition) {
			XSDVariety variety = ((XSDSimpleTypeDefinition) type).getVariety();
			// Only variety value 2 goes on to the inherited and external-schema checks, and every
			// other simple type variety falls through to false.
			if (variety.getValue() == 2) {
				if (super.canMoveOnTarget() && !this.getElement().isExternalXSD(type.getSchema())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		XSDTypeDefinition type = getGlobalElementNode().getElementDeclaration().getTypeDefinition();
		if (type instanceof XSDComplexTypeDefinition) {
			// Particles and attribute group content are both accepted, and the cast selects which
			// inherited helper variant is called with the complex type.
			if (object instanceof ParticleNode) {
				return createMoveOnComplexTypeDefinitionCommand((ParticleNode) object, (XSDComplexTypeDefinition) type);
			} else if (object instanceof AttributeGroupContentNode) {
				return createMoveOnComplexTypeDefinitionCommand((AttributeGroupContentNode) object, (XSDComplexTypeDefinition) type);
			}
		}
		// Simple types, null types and any other source kind all produce null.
		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		if (object instanceof GlobalAttributeNode || object instanceof GlobalElementNode) {
			return this.getCommandFactory().createReorderAfterCmd(getRootSchema().getContents(), object.getData(), getGlobalElementNode().getElementDeclaration());
		} else if (object instanceof LocalElementNode) {
			// This is one past this element's index, so with the element at 5 the new global is
			// requested at 6.
			int index = getRootSchema().getContents().indexOf(getGlobalElementNode().getElementDeclaration()) + 1;
			return createGlobalElementFromLocalElement((LocalElementNode) object, index);
		} else if (object instanceof LocalAttributeNode) {
			int index = getRootSchema().getContents().indexOf(getGlobalElementNode().getElementDeclaration()) + 1;
			return createGlobalAttributeFromLocalAttribute((LocalAttributeNode) object, index);
		}
		return null;
	}

	public GlobalElementNode getGlobalElementNode() {
		return fGlobalElementNode;
	}

}
