package com.ibm.etools.jsf.internal.library.editor;

import com.ibm.etools.jsf.internal.visualizer.generic.ui.ModifyVisualizationDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Editor hook that lets the user edit a visualization string in a modal dialog instead of editing
 * it inline.
 */
public class VisualizationEditorDelegate implements IAdvancedCustomizationObject {
	/**
	 * Opens the visualization dialog for the given value.
	 * 
	 * @param value
	 *            java.lang.String
	 * @param itemNode
	 *            org.w3c.dom.Node
	 * @param editorPart
	 *            org.eclipse.ui.IEditorPart
	 * @return the edited visualization, or null if the dialog was cancelled
	 */
	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart) {
		ModifyVisualizationDialog dialog = new ModifyVisualizationDialog(editorPart.getSite().getShell(), value);
		// Blocks until the dialog closes; any result other than OK, including closing the window,
		// counts as cancel and returns null.
		if (dialog.open() == Window.OK) {
			return dialog.getVisualization();
		} else {
			return null;
		}
	}
}
