/*
 * Decorates outline tree labels with text and images from the contributed outline label providers,
 * using the editor context that the outline page put into the decoration context under
 * "rpe.EditorContext". A contributed label is placed in front of the base label, with the base
 * label wrapped in parentheses. A contributed image replaces the base image.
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

    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }

    public void decorate(Object element, IDecoration decoration) {
        // The context was already setup and available to us through the decoration arg.
        IEditorContext context = (IEditorContext) decoration.getDecorationContext()
                .getProperty("rpe.EditorContext");
        String label = ExtensibleOutlineLabelProviderManager.getInstance().getText((Node) element, context,
                0);
        if (label != null) {
            // For example, a base label "div" with contributed text "Header" is shown as "Header
            // (div)".
            decoration.addPrefix(label + " (");
            decoration.addSuffix(")");
        }
        Image image = ExtensibleOutlineLabelProviderManager.getInstance().getImage((Node) element, context);
        if (image != null) {
            // REPLACE takes effect only because the outline page sets IDecoration.ENABLE_REPLACE
            // in the decoration context.
            decoration.addOverlay(ImageDescriptor.createFromImage(image), IDecoration.REPLACE);
        }
    }

}
