/*
 * Label provider for a two-column table tree of map nodes. Column 0 shows the node's text and its
 * decorated image, fetched from the image cache shared by the map editor. Column 1 shows the text
 * of the node's expression. Any other column is blank. The provider keeps no listeners, and it
 * reports no property as affecting labels.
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

    public static final String copyright =
        "Licensed Material - Property of Example Corp. - All Rights Reserved.";

    private ImageCache fImgCache;

    public TableTreeLabelProvider() {
        fImgCache = ImageCache.getInstance( MapEditor.class);
    }

    /*
     * @see ITableLabelProvider#getColumnImage(Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex) {
        // Only column 0 has an image, and only for tree nodes whose decorated descriptor is
        // non-null. Every other case returns null.
        Image img = null;
        if(columnIndex == 0) {
            if(element instanceof AbstractTreeNode) {
                ImageDescriptor imgDesc = ((AbstractTreeNode) element).getDecoratedImageDescriptor();
                if(imgDesc != null)
                    img = fImgCache.getImage(imgDesc);
            }
        }
        return img;
    }

    /*
     * @see ITableLabelProvider#getColumnText(Object, int)
     */
    public String getColumnText(Object element, int columnIndex) {
        // Columns 0 and 1 cast the element to AbstractMapTreeNode. A node with no expression shows
        // an empty value cell.
        switch(columnIndex) {
            case 0: return ((AbstractMapTreeNode)element).getText();
            case 1:
                Expression expr = ((AbstractMapTreeNode)element).getExpression();
                if (expr != null) {
                     return expr.getText();
                }
                return "";
            default:
                return "";
        }
    }

    /*
     * @see IBaseLabelProvider#addListener(ILabelProviderListener)
     */
    public void addListener(ILabelProviderListener listener) {
    }

    /*
     * @see IBaseLabelProvider#dispose()
     */
    public void dispose() {
        // Drops the reference to the shared cache without disposing it. getColumnImage must not be
        // called after dispose.
        fImgCache = null;
    }

    /*
     * @see IBaseLabelProvider#isLabelProperty(Object, String)
     */
    public boolean isLabelProperty(Object element, String property) {
        // Returning false means a property change alone never triggers a relabel through this
        // check.
        return false;
    }

    /*
     * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
     */
    public void removeListener(ILabelProviderListener listener) {
    }

}
