/*
 * Decorates outline entries by wrapping a node's label in text from the registered outline label
 * providers and by replacing its icon with their image. It reads the editor context from the
 * decoration context property "rpe.EditorContext", which the outline page sets on its decorating
 * label provider.
 */
package com.ibm.etools.rpe.internal.outline;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

public class OutlineDecorator implements ILightweightLabelDecorator {

	/**
	 * The listener methods and dispose do nothing, and isLabelProperty returns false, so a
	 * property change never triggers relabelling.
	 */
	public void addListener(ILabelProviderListener arg0) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {
	}

	/**
	 * The element is cast to Node without a check. Text is asked for with label style 0.
	 */
	public void decorate(Object element, IDecoration decoration) {
		Node node = (Node) element;
		
		// Ask the registered outline label providers for extra info
		IEditorContext editorContext = (IEditorContext) decoration.getDecorationContext().getProperty("rpe.EditorContext");
		String accessibilityInfo = ExtensibleOutlineLabelProviderManager.getInstance().getText(node, editorContext, 0);
		
		if (accessibilityInfo != null)
		{
			// Add the info in front of the label
			decoration.addPrefix(accessibilityInfo + " (");
			// With provider text "X" and a base label "div", the outline shows "X (div)".
			decoration.addSuffix(")");
		}
		
		Image accessibilityImage = ExtensibleOutlineLabelProviderManager.getInstance().getImage(node, editorContext);

		if (accessibilityImage != null)
		{
			// Replace the element image with the provided one
			decoration.addOverlay(ImageDescriptor.createFromImage(accessibilityImage), IDecoration.REPLACE);
		}
	}
}
