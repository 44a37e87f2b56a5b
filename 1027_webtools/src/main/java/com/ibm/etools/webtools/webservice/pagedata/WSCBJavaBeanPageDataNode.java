/*
 * Page data node for a web service proxy bean exposed by a code-behind method. It extends the
 * code-behind JavaBean node in three ways: it adds an all-properties filter to the default
 * filters, supplies web service specific adapters for the UI attribute and action delegate keys,
 * and shares one lazily created code generation model factory across all instances. The
 * five-argument constructor, which the node provider uses, also initializes the node from the
 * given bean class name.
 */
package com.ibm.etools.webtools.webservice.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.AllPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.WebServiceProxyBeanViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;
import com.ibm.etools.webtools.webservice.internal.WSJBCodeGenModelFactory;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jem.java.Method;

public class WSCBJavaBeanPageDataNode extends CBJavaBeanPageDataNode {
	
	/**
	 *  Use a single codeGenModelFactory instance
	 */
	private static WSJBCodeGenModelFactory fWSCodeGenModelFactory = null;


	public WSCBJavaBeanPageDataNode(IPageDataModel pdModel, IPageDataNode parent) {
		super(pdModel, parent);
	}

	public WSCBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		super(model, className, instanceID);
	}
	
	/**
	 * @param method
	 * @param pageDataModel
	 * @param parent
	 */
	public WSCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent) {
		super(method, pageDataModel, parent);
	}

	/**
	 * @param method
	 * @param pageDataModel
	 * @param codeBehindBeanName
	 */
	public WSCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName) {
		super(method, pageDataModel, codeBehindBeanName);
	}

	/**
	 * @param method
	 * @param pageDataModel
	 * @param parent
	 * @param codeBehindBeanName
	 * @param className
	 */
	protected WSCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent, String codeBehindBeanName, String className) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		// Runs after the superclass has stored the method, model, parent and bean name, and
		// initializes this node from className.
		initializeJavaBeanPageDataNode(className, this);
	}

	protected void addDefaultFilters(JavaBeanPageDataNode pdNode) {
		super.addDefaultFilters(pdNode);
		// The all-properties filter is added on top of whatever default filters the superclass
		// installs.
		pdNode.addFilter(new AllPropertiesFilter());
	}


	
	public void addJavaBeanMethod(Method method){
		super.addJavaBeanMethod(method);
	}



	public Object getAdapter(Class key) {
	      // For the UI attribute key, only component nodes get the proxy bean view adapter; other
	      // nodes fall through to the checks below, which end in the superclass.
	      if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
	    	  
	          if (PageDataModelUtil.isComponentNode(this)) { // is a component node
	        	  return WebServiceProxyBeanViewAdapter.getInstance();
	          }
	       }	
		if(key.equals(IActionDelegateAdapter.ADAPTER_KEY)){
		
			// A new action delegate is created on each request, so the add-method action uses the
			// web service dialog.
			return new WSCBActionDelegateAdapter();
		}else{
			return super.getAdapter(key);
	      }
	}

	public ICodeGenModelFactory getCodeGenModelFactory() {
		// Created on the first call and reused after that.
		if( fWSCodeGenModelFactory == null){
			fWSCodeGenModelFactory = new WSJBCodeGenModelFactory();
		}
		return fWSCodeGenModelFactory;
	}
	
	public String getCategory(){
		// Fixed category string; it does not go through ResourceHandler like the page's other
		// labels.
		return "Services";
	}
}
