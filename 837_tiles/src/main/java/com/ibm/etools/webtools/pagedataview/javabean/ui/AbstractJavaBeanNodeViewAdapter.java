package com.ibm.etools.webtools.pagedataview.javabean.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

/**
 * Base of the page data view adapters of Java bean nodes: labels a bean node "instance (Type)"
 * from its instance id and simple class name; subclasses give icon, description, transfer and
 * expansion (written for the build: in no part; only the members callers use).
 */
public abstract class AbstractJavaBeanNodeViewAdapter implements IPageDataNodeUIAttribute {

	public String getLabel(IPageDataNode node) {
		if (!(node instanceof JavaBeanPageDataNode))
			return null;
		JavaBeanPageDataNode bean = (JavaBeanPageDataNode) node;
		String label = bean.getInstanceID();
		String type = bean.getClassName();
		if (type == null || type.length() == 0)
			return label;
		int generic = type.indexOf('<');
		String raw = generic > 0 ? type.substring(0, generic) : type;
		return label + " (" + type.substring(raw.lastIndexOf('.') + 1) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
