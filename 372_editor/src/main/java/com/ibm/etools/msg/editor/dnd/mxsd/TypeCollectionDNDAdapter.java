/*
 * Handles drops onto the type collection node. A dragged global simple or complex type is
 * reordered within the root schema's contents, which are read afresh on each drop, and any other
 * dragged node gives null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalComplexTypeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalSimpleTypeNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class TypeCollectionDNDAdapter extends AbstractCollectionDNDAdapter {

	public TypeCollectionDNDAdapter(TypeCollectionNode element) {
		super(element);
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();

		if (object instanceof GlobalSimpleTypeNode || object instanceof GlobalComplexTypeNode)
			return getCommandFactory().createReorderCmd(moveList, object.getData());

		return null;
	}
}
