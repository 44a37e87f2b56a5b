package com.ibm.etools.webtools.pagedataview.javabean.ui.adapters;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

/**
 * How the page data view shows a service's parameter bean: labelled like a result bean, with the
 * field icon since its properties are the service's inputs.
 */
public class ParamBeanNodeViewAdapter extends ResultBeanNodeViewAdapter {
	private static ParamBeanNodeViewAdapter singleton;

	public static ParamBeanNodeViewAdapter getInstance() {
		if (singleton == null)
			singleton = new ParamBeanNodeViewAdapter();
		return singleton;
	}

	public Image getIcon(IPageDataNode node) {
		return JavaUI.getSharedImages().getImage(ISharedImages.IMG_FIELD_PUBLIC);
	}
}
