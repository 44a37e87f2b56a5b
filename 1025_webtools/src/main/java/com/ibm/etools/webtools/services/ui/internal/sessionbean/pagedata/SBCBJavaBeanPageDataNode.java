/*
 * Page data node for a session bean found in the code-behind. It adds SessionBeanFieldFilter to
 * the default field filters and reports the category "Services". It returns a session bean view
 * adapter for component nodes and a new action delegate for action requests. One code-gen model
 * factory is shared by every instance. Only the protected constructor, which SBCBDataNodeProvider
 * uses, also initializes the bean with a class name; the public constructors just forward to the
 * superclass.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.SBJBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.SessionBeanViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;

public class SBCBJavaBeanPageDataNode extends CBJavaBeanPageDataNode {

	/**
	 * Static and created on the first getCodeGenModelFactory call, so every node of this class
	 * returns the same factory object.
	 */
	private static SBJBCodeGenModelFactory fSBCodeGenModelFactory;
	
	
	protected SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent,	String codeBehindBeanName, String className){
		super(method, pageDataModel, parent, codeBehindBeanName);
		// Initializes the node as a Java bean of the resolved class name, after the superclass has
		// set up the method and code-behind name.
		initializeJavaBeanPageDataNode(className, this);
	}

	public SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent) {
		super(method, pageDataModel, parent);
		
	}
	
	public SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName) {
		super(method, pageDataModel, codeBehindBeanName);
		
	}

	public SBCBJavaBeanPageDataNode(IPageDataModel pdModel, IPageDataNode parent) {
		super(pdModel, parent);
	}

	public SBCBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
		super(model,className,instanceID);
	}
	
	protected void addDefaultFieldFilters() {
		// The superclass filters are added first, and the session bean filter is appended after
		// them.
		super.addDefaultFieldFilters();
		addFieldFilter(new SessionBeanFieldFilter());
	}
	
	public Object getAdapter(Class key) {
		Object retVal = null;
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY) ){
			// For the UI attribute key, only component nodes get the shared view adapter; other
			// nodes fall through to the superclass lookup.
			if(PageDataModelUtil.isComponentNode(this)){
				retVal =  SessionBeanViewAdapter.getInstance();
				// NOTE: We return the Instance of the Adapter
			}
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)){
			// Returns a new delegate on each call and never asks the superclass for this key.
			return new SBCBActionDelegateAdapter();
		}
		if (retVal == null){
			retVal = super.getAdapter(key);
		}
		return retVal;
	}
	
	public String getCategory() {
		return "Services";
	}

	/**
	 * @return ICodeGenModelFactory
	 */
	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fSBCodeGenModelFactory == null){
			fSBCodeGenModelFactory = new SBJBCodeGenModelFactory();
		}
		return fSBCodeGenModelFactory;
	}
}
