package com.ibm.etools.webtools.pagedataview.jspscripting;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;

/** A JavaBean page data node declared by JSP scripting (useBean/scriptlets). Written (in no part): the type its callers test for. */
public class JSPScriptingPageDataNode extends JavaBeanPageDataNode {
	public JSPScriptingPageDataNode(IPageDataModel model, IPageDataNode parent, IWTJBFormFieldData bean) {
		super(model, parent, bean);
	}
}
