package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * The element of an array or collection bean property: a node of the contained type (the
 * parametized type, e.g. the E of a List&lt;E&gt; or the element class the user chose), under the
 * collection's node. It is named after its type.
 */
public class ContainedTypePageDataNode extends JavaBeanPageDataNode {
	private String parametizedType;

	public ContainedTypePageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}

	public ContainedTypePageDataNode(IPageDataModel model, IPageDataNode parent, String parametizedType) {
		super(model, parent);
		this.parametizedType = parametizedType;
		if (parametizedType != null) {
			initializeJavaBeanPageDataNode(parametizedType, this, parametizedType.substring(parametizedType.lastIndexOf('.') + 1));
		}
	}

	/** The contained type's class name given at creation, or null. */
	public String getParametizedType() {
		return parametizedType;
	}
}
