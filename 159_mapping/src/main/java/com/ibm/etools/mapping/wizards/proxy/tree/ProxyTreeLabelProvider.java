/*
 * Supplies the tree's labels and icons: any AbstractProxyTreeNode supplies its own text and image
 * descriptor, and any other element falls back to the default LabelProvider behaviour.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.ImageCache;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProxyTreeLabelProvider extends LabelProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * One ImageCache is obtained for this provider class, and getImage turns each node's
	 * ImageDescriptor into an Image through it instead of building the Image here.
	 */
	private ImageCache fImgCache = ImageCache.getInstance(ProxyTreeLabelProvider.class);

	public ProxyTreeLabelProvider() {
		super();
	}

	public Image getImage(Object element) {
		if (element instanceof AbstractProxyTreeNode) {
			ImageDescriptor imageDescriptor = ((AbstractProxyTreeNode)element).getImageDescriptor();
			return fImgCache.getImage(imageDescriptor);
		} else {
			return super.getImage(element);
		}
	}

	public String getText(Object element) {
		if (element instanceof AbstractProxyTreeNode) {
			return ((AbstractProxyTreeNode)element).getText();
		} else {
			return super.getText(element);
		}
	}
}
