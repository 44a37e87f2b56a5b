package com.ibm.msl.mapping.rdb.ui.properties;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

/**
 * Stand-in for the mapping engine's "Type" property section (com.ibm.msl.mapping, not available): changes the
 * type of a user-defined element of the selected node.
 */
public class TypeSection extends AbstractPropertySection {

	private Object model;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		model = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
	}

	/** The map the selected node belongs to (null when it is in none). */
	protected MappingRoot getMappingRoot() {
		for (Object o = model; o instanceof EObject; o = ((EObject) o).eContainer())
			if (o instanceof MappingRoot)
				return (MappingRoot) o;
		return null;
	}

	/** Gives the node's element the selected type; false when the node holds no element. */
	protected boolean processUserDefinedContentTypeChange(XMLDataContentNode node, XSDTypeDefinition selectedType) {
		if (node == null || !(node.getObject() instanceof XSDElementDeclaration))
			return false;
		((XSDElementDeclaration) node.getObject()).setTypeDefinition(selectedType);
		return true;
	}
}
