package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * Image provider of the mappable (message and database) trees: the decorated image adds a status
 * overlay, such as the error mark of a node whose model object is missing, in the bottom-left
 * corner of the node's image.
 */
public abstract class MappableImageProvider extends AbstractTreeNodeImageProvider {

	/**
	 * @return the overlay for the bottom-left corner, or null for none
	 */
	protected ImageDescriptor getBottomLeftImageOverlay(AbstractTreeNode node) {
		return null;
	}

	public ImageDescriptor getDecoratedImageDescriptor(AbstractTreeNode node) {
		ImageDescriptor base = getImageDescriptor(node);
		ImageDescriptor overlay = getBottomLeftImageOverlay(node);
		if (base == null || overlay == null) {
			return base;
		}
		// rows: 0 top right, 1 bottom right, 2 bottom left, 3 top left
		ImageDescriptor[][] overlays = new ImageDescriptor[4][1];
		overlays[2][0] = overlay;
		return new OverlayIcon(base, overlays, new Point(16, 16));
	}
}
