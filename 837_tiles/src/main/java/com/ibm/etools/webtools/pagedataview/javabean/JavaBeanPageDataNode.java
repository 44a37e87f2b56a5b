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

	/**
	 * The qualified class name of the bean's type: getQualifiedName() of its Java model object (called by
	 * name: this bundle does not see the Java model), or null when unresolved.
	 */
	public String getClassName() {
		Object type = javaBeanNode == null ? null : javaBeanNode.getMofNode();
		try {
			Object name = type == null ? null : type.getClass().getMethod("getQualifiedName").invoke(type); //$NON-NLS-1$
			return name instanceof String ? (String) name : null;
		} catch (Exception e) {
			return null;
		}
	}
}
