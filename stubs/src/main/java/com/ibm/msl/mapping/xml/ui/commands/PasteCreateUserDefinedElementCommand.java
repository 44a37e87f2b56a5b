// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.PasteCreateUserDefinedElementCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

/**
 * Pastes a copied user-defined element at a target: a copy of the element (fNewElement) is created in the type of the
 * target node; subclasses may add more create commands for the same element.
 */
public class PasteCreateUserDefinedElementCommand extends CompoundCommand {
	/** The copy of the pasted element, null when the source node shows no element. */
	protected XSDNamedComponent fNewElement;

	public PasteCreateUserDefinedElementCommand(AbstractMappingEditor sourceEditor, XMLDataContentNode sourceNode,
			AbstractMappingEditor targetEditor, MappingDesignator targetDesignator) {
		if (sourceNode != null && sourceNode.getObject() instanceof XSDElementDeclaration
				&& targetDesignator.getObject() instanceof DataContentNode) {
			fNewElement = (XSDNamedComponent) ((XSDElementDeclaration) sourceNode.getObject()).cloneConcreteComponent(true, false);
			add(new UserDefinedCreateElementCommand(targetEditor, fNewElement, targetDesignator,
					(DataContentNode) targetDesignator.getObject(), true));
		}
	}
}
