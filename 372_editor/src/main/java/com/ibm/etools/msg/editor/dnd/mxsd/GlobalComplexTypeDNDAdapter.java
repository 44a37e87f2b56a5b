/*
 * Drag-and-drop adapter for global complex types that adds before and after reordering to the
 * complex type adapter. Only global complex or simple types may be dropped beside it, and they are
 * reordered around this type's definition in the root schema's contents. Anything else yields
 * null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;

import org.eclipse.emf.common.command.Command;

public class GlobalComplexTypeDNDAdapter extends AbstractComplexTypeDNDAdapter {

	/**
	 * Constructor for GlobalComplexTypeDNDAdapter
	 */
	public GlobalComplexTypeDNDAdapter(GlobalComplexTypeNode element) {
		super(element);
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl object) {
		if (object instanceof GlobalComplexTypeNode || object instanceof GlobalSimpleTypeNode) {
			return this.getCommandFactory().createReorderBeforeCmd(getRootSchema().getContents(), object.getData(), getComplexType());
		}
		return null;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl object) {
		if (object instanceof GlobalComplexTypeNode || object instanceof GlobalSimpleTypeNode) {
			// The same type filter as the before case, anchored after this complex type.
			return this.getCommandFactory().createReorderAfterCmd(getRootSchema().getContents(), object.getData(), getComplexType());
		}
		return null;
	}
}
