package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.plugin.ImageCache;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProxyTreeLabelProvider extends LabelProvider {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	private ImageCache fImgCache;

	public ProxyTreeLabelProvider() {
		super();
		fImgCache = ImageCache.getInstance(MapEditor.class);
	}

	/**
	 * Returns the appropriate image for the specified element (if the element is of the
	 * appropriate type).
	 * 
	 * @param element
	 *            the element for which the image is requested.
	 * 
	 * @return the image for the element or <code>null</code> if there is no image available.
	 */
	public Image getImage(Object element) {
		if (element instanceof AbstractProxyTreeNode) {
			// Images come from the shared cache so repeated lookups of one descriptor reuse a
			// single Image and this provider does not dispose them.
			ImageDescriptor id = ((AbstractProxyTreeNode) element).getImageDescriptor();
			return fImgCache.getImage(id);
		}
		// Elements that are not proxy nodes fall back to the default, which has no image.
		return super.getImage(element);
	}

	/**
	 * Returns the appropriate display text for the specified element (if the element is of the
	 * appropriate type).
	 * 
	 * @param element
	 *            the element for which the text is requested.
	 * 
	 * @return the text for the element.
	 */
	public String getText(Object element) {
		if (element instanceof AbstractProxyTreeNode)
			return ((AbstractProxyTreeNode) element).getText();
		// Elements that are not proxy nodes fall back to the default text.
		return super.getText(element);
	}
}
