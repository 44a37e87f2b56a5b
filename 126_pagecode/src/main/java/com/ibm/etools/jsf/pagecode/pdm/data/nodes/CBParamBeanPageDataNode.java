/*
 * Page data node for the parameter bean of a code-behind method. It initializes its bean state on
 * construction and asks its parent for the code-generation factory, falling back to the inherited
 * one when it has no parent. Its sort key is 40.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanParamPDN;

import org.eclipse.jdt.core.IMethod;

public class CBParamBeanPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanParamPDN {

	public CBParamBeanPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		initializeJavaBeanPageDataNode(null, this);
	}
	
	public ICodeGenModelFactory getCodeGenModelFactory(){
		IPageDataNode parent = getParent();
		return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
	}
	
	public int getSortOrder() {
		return 40;
	}
}
