/*
 * Supplies the table text and icons for mapping tree nodes: column 0 shows a node's text and its
 * decorated icon, taken from an image cache shared under the MapEditor class, and column 1 shows
 * the text of the node's expression. Listener calls do nothing and isLabelProperty always answers
 * false, so no property change is reported as affecting a label.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableTreeLabelProvider implements ITableLabelProvider {
	public final static String copyright = "Copyright notice placeholder";
	
	private ImageCache fImgCache;

	public TableTreeLabelProvider() {
		fImgCache = ImageCache.getInstance(MapEditor.class);
	}

	/**
	 * Only column 0 for an AbstractTreeNode with a descriptor gets an image; every other case
	 * returns null.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		Image retVal = null;
		switch (columnIndex) {
			case 0:
				if (element instanceof AbstractTreeNode) {
					ImageDescriptor imageDescriptor = ((AbstractTreeNode) element).getDecoratedImageDescriptor();
					if (imageDescriptor != null) {
						retVal = fImgCache.getImage(imageDescriptor);						
					}
				}
		}
		return retVal;
	}

	/**
	 * Elements are cast without a check, so columns 0 and 1 expect AbstractMapTreeNode; other
	 * columns give an empty string.
	 */
	public String getColumnText(Object element, int columnIndex) {
		switch (columnIndex) {
			case 0:
				return ((AbstractMapTreeNode) element).getText();
			case 1:
				Expression exp = ((AbstractMapTreeNode) element).getExpression();
				return (exp != null) ? exp.getText() : "";
		}
		return "";
	}

	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Only drops the reference; the images stay owned by the shared cache.
	 */
	public void dispose() {
		fImgCache = null;
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
