// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.UserDefinedCreateElementCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;

/**
 * Adds a user-defined element to the content of the node's complex type (the last particle of its model group); undo
 * takes it away again. An element already held elsewhere (the same new element given to the commands of several
 * declarations) is added as a copy, and a type that already holds it is left as it is.
 */
public class UserDefinedCreateElementCommand extends Command {
	private final AbstractMappingEditor fEditor;
	private final XSDNamedComponent fNewElement;
	private final DataContentNode fNode;
	private XSDModelGroup fGroup;
	private XSDParticle fParticle;

	/**
	 * @param editor the editor of the map
	 * @param newElement the element to add
	 * @param designator the designator of the node in the editor
	 * @param node the node whose type gets the element
	 * @param flag false for the commands made for the other declarations (the stand-in treats both alike)
	 */
	public UserDefinedCreateElementCommand(AbstractMappingEditor editor, XSDNamedComponent newElement, MappingDesignator designator,
			DataContentNode node, boolean flag) {
		fEditor = editor;
		fNewElement = newElement;
		fNode = node;
	}

	@Override
	public boolean canExecute() {
		return fNewElement instanceof XSDElementDeclaration && getModelGroup() != null;
	}

	@Override
	public void execute() {
		fGroup = getModelGroup();
		fParticle = null;
		for (XSDParticle particle : fGroup.getContents()) {
			if (particle.getContent() == fNewElement) {
				return;
			}
		}
		fParticle = XSDFactory.eINSTANCE.createXSDParticle();
		fParticle.setContent(fNewElement.eContainer() == null ? (XSDElementDeclaration) fNewElement
				: (XSDElementDeclaration) fNewElement.cloneConcreteComponent(true, false));
		fGroup.getContents().add(fParticle);
		refresh();
	}

	@Override
	public void undo() {
		if (fParticle != null) {
			fGroup.getContents().remove(fParticle);
			refresh();
		}
	}

	/** The model group of the node's complex type (the node shows an element or a type), null when it has none. */
	private XSDModelGroup getModelGroup() {
		Object object = fNode == null ? null : fNode.getObject();
		XSDTypeDefinition type = object instanceof XSDElementDeclaration
				? ((XSDElementDeclaration) object).getResolvedElementDeclaration().getTypeDefinition()
				: object instanceof XSDTypeDefinition ? (XSDTypeDefinition) object : null;
		if (type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle) {
			Object term = ((XSDParticle) ((XSDComplexTypeDefinition) type).getContent()).getContent();
			return term instanceof XSDModelGroup ? (XSDModelGroup) term : null;
		}
		return null;
	}

	private void refresh() {
		if (fEditor instanceof MappingEditor) {
			((MappingEditor) fEditor).refreshEditor();
		}
	}
}
