package com.ibm.etools.mft.bar.editor.internal.ui.tab;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the property sheet of a selected resource.
 */
public class BAREditorSectionLabelProvider extends LabelProvider {
	
	public BAREditorSectionLabelProvider() {
		super();
	}
	
	/** Returns the default image. */
	public Image getImage(Object element) {
		return super.getImage(element);
	}
	
	/** Returns an empty string if the selection is null or empty, and returns the element name otherwise. */
	public String getText(Object element) {
		// The selection is passed in as the element. Only a structured selection whose first
		// element is a deployable entry gets a title.
		if (element == null || element.equals(StructuredSelection.EMPTY))
			return ""; //$NON-NLS-1$
		Object selectedObject = null;
		if (element instanceof StructuredSelection) {
			selectedObject = ((StructuredSelection)element).getFirstElement();
			if (selectedObject instanceof BrokerArchiveDeployableEntry) {
				return ((BrokerArchiveDeployableEntry) selectedObject).getName();
			}
		}
		return ""; //$NON-NLS-1$
	}
}
