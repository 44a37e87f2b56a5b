/*
 * Supplies labels for tree nodes. The text comes from each AbstractTreeNode, and the image is the
 * node's decorated image descriptor resolved through an image cache tied to the editor class.
 * Elements of other types get no image and the default label text.
 */
package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides the text and decorated image of AbstractTreeNode elements.
 */
public class TreeLabelProvider extends LabelProvider {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, " +   //$NON-NLS-1$
	"5724-E26 " +  //$NON-NLS-1$
	"(c)Copyright Sample Vendor Ltd. 2002, 2005 - All Rights Reserved. " +  //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," //$NON-NLS-1$
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	/**
	 * The cache is obtained once per provider, using the editor class loaded by name; if that
	 * class is missing, construction fails with the error thrown by classForName.
	 */
	private ImageCache fImgCache = ImageCache.getInstance(classForName("com.ibm.etools.mapping.editor.MapEditor"));
	
	public Image getImage(Object element) {
		Image result = null;
	
		if (element instanceof AbstractTreeNode) {
			ImageDescriptor id = ((AbstractTreeNode) element).getDecoratedImageDescriptor();
			result = fImgCache.getImage(id);
		}
		
		return result;
	}

	public String getText(Object element) {
		if (element instanceof AbstractTreeNode)
			return ((AbstractTreeNode) element).getText();

		return super.getText(element);
	}

    /**
     * @param className the fully qualified name of the class
     * @return the loaded class
     */
    static Class classForName (String className) {
    	try {
            return Class.forName(className);
    	}
    	catch (ClassNotFoundException e) {
    		// Rethrowing as an Error lets the field initializer call this without handling a
    		// checked exception.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
