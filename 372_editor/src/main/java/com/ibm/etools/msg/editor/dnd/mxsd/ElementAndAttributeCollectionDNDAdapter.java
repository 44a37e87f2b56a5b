/*
 * Handles drops onto the collection of elements and attributes at the root of the schema. Global
 * elements and attributes are reordered within the root schema's contents, while local ones are
 * turned into new global declarations. Any other kind yields null.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;

public class ElementAndAttributeCollectionDNDAdapter extends AbstractCollectionDNDAdapter {

	/**
	 * Constructor for ElementAndAttributeCollectionDNDAdapter
	 */
	public ElementAndAttributeCollectionDNDAdapter(ElementAndAttributeCollectionNode element) {
		super(element);
	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl object) {
		EList moveList = getRootSchema().getContents();
		if (object instanceof GlobalElementNode || object instanceof GlobalAttributeNode) {
			// No anchor object is given here, unlike the before and after reorders of the global
			// adapters.
			return this.getCommandFactory().createReorderCmd(moveList, object.getData());
		} else if (object instanceof LocalElementNode) {
			// Index -1 is passed here, where the global adapters pass a position computed next to
			// their own declaration.
			return createGlobalElementFromLocalElement((LocalElementNode) object, -1);
		} else if (object instanceof LocalAttributeNode) {
			return createGlobalAttributeFromLocalAttribute((LocalAttributeNode) object, -1);
		}
		return null;
	}

}
