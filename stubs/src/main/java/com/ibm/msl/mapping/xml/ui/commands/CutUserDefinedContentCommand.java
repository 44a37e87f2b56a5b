// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.CutUserDefinedContentCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

/**
 * The source half of a cut user-defined element: takes the element (its particle) out of the model group of the type
 * it was added to; undo puts it back at its place.
 */
public class CutUserDefinedContentCommand extends Command {
	private final AbstractMappingEditor fSourceEditor;
	private final XMLDataContentNode fNode;
	private EList<XSDParticle> fOwner;
	private XSDParticle fParticle;
	private int fIndex = -1;

	public CutUserDefinedContentCommand(AbstractMappingEditor sourceEditor, XMLDataContentNode node, AbstractMappingEditor targetEditor) {
		fSourceEditor = sourceEditor;
		fNode = node;
	}

	@Override
	public boolean canExecute() {
		return fNode != null && fNode.getObject() != null && fNode.getObject().eContainer() instanceof XSDParticle
				&& fNode.getObject().eContainer().eContainer() instanceof XSDModelGroup;
	}

	@Override
	public void execute() {
		fParticle = (XSDParticle) fNode.getObject().eContainer();
		fOwner = ((XSDModelGroup) fParticle.eContainer()).getContents();
		fIndex = fOwner.indexOf(fParticle);
		fOwner.remove(fIndex);
		refresh();
	}

	@Override
	public void undo() {
		fOwner.add(fIndex, fParticle);
		refresh();
	}

	private void refresh() {
		if (fSourceEditor instanceof MappingEditor) {
			((MappingEditor) fSourceEditor).refreshEditor();
		}
	}
}
