package com.ibm.msl.mapping.xml.ui.properties;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * Stand-in for the mapping engine's "Occurrence" property section (com.ibm.msl.mapping, not available):
 * the min/max occurrence table of the selected tree node.
 */
public class ElementOccurrenceSection extends AbstractPropertySection {

	private Object model;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		model = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
	}

	/** The selected node the section shows. */
	public Object getModel() {
		return model;
	}

	/** The occurrence table can be edited when a node is selected. */
	public boolean isEditable() {
		return model != null;
	}
}
