package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;

/** A page data node standing for a Java bean or one of its properties. */
public class JavaBeanPageDataNode extends PageDataNode {
	private final IWTJBFormFieldData javaBeanNode;

	public JavaBeanPageDataNode(IPageDataModel model, IPageDataNode parent, IWTJBFormFieldData javaBeanNode) {
		super(model, parent);
		this.javaBeanNode = javaBeanNode;
	}

	public IWTJBFormFieldData getJavaBeanNode() {
		return javaBeanNode;
	}
}
