/*
 * Shows image and text for AbstractMappableDialogTreeNode elements, fetching the image for the
 * node's descriptor through the plug-in's shared getImage; other elements get no image and the
 * default text.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.ui.MapUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 *
 * The label provider for the checkbox tree viewer.
 */
public class MappableViewerLabelProvider extends LabelProvider {   
    
    public Image getImage(Object element) {
        if (element instanceof AbstractMappableDialogTreeNode) {
            AbstractMappableDialogTreeNode mappableDialogTreeNode = (AbstractMappableDialogTreeNode) element;
            ImageDescriptor imageDescriptor = mappableDialogTreeNode.getImageDescriptor();
            return MapUIPlugin.getInstance().getImage(imageDescriptor);
        }
        return null;
    }

    public String getText(Object element) {
        if (element instanceof AbstractMappableDialogTreeNode) {
            AbstractMappableDialogTreeNode mappableDialogTreeNode = (AbstractMappableDialogTreeNode) element;
            return mappableDialogTreeNode.getText();
        }
        // LabelProvider's default text is the element's toString(), or an empty string for null.
        return super.getText(element);
    }
}
