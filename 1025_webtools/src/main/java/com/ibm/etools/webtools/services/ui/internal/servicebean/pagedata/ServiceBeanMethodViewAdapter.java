package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.ResultBeanNodeViewAdapter;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

/**
 * How the page data view shows a service bean node: labelled like its param and result beans
 * ("name (Type)"), with the public method icon since the node stands for the invoked service
 * method.
 */
public class ServiceBeanMethodViewAdapter extends ResultBeanNodeViewAdapter {
	private static ServiceBeanMethodViewAdapter singleton;

	public static ServiceBeanMethodViewAdapter getInstance() {
		if (singleton == null)
			singleton = new ServiceBeanMethodViewAdapter();
		return singleton;
	}

	public Image getIcon(IPageDataNode node) {
		return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_PUBLIC);
	}
}
