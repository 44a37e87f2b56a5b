package com.ibm.etools.webtools.pagedataview.javabean.ui.adapters;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.AbstractServiceBeanPageDataNode;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.swt.graphics.Image;

/**
 * How the page data view shows a service's result bean: labelled "name (Type)" from the last
 * segment of its instance ID and its simple class name, and expanded when added so its fields
 * show at once.
 */
public class ResultBeanNodeViewAdapter implements IPageDataNodeUIAttribute {
	private static ResultBeanNodeViewAdapter singleton;

	public static ResultBeanNodeViewAdapter getInstance() {
		if (singleton == null)
			singleton = new ResultBeanNodeViewAdapter();
		return singleton;
	}

	public Image getIcon(IPageDataNode node) {
		return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_CLASS);
	}

	public String getLabel(IPageDataNode node) {
		if (!(node instanceof AbstractServiceBeanPageDataNode))
			return null;
		AbstractServiceBeanPageDataNode bean = (AbstractServiceBeanPageDataNode) node;
		String id = String.valueOf(bean.getInstanceID());
		String label = id.substring(id.lastIndexOf('.') + 1);
		String type = bean.getClassName();
		if (type == null)
			return label;
		int generic = type.indexOf('<');
		String raw = generic > 0 ? type.substring(0, generic) : type;
		return label + " (" + type.substring(raw.lastIndexOf('.') + 1) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The bean's fully qualified class name. */
	public String getDescription(IPageDataNode node) {
		return node instanceof AbstractServiceBeanPageDataNode ? ((AbstractServiceBeanPageDataNode) node).getClassName() : null;
	}

	public String getDNDTransferID() {
		return "com.ibm.etools.webtools.pagedataview.javabean.dnd.JavaBeanTransfer"; //$NON-NLS-1$
	}

	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}
}
