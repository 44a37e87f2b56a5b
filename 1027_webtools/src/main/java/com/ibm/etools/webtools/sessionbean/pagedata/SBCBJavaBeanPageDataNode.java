/*
 * A page data node for a session bean held in code behind. It reports the category "Services". It
 * gives a session-bean view adapter for component nodes and an SBCBActionDelegateAdapter for
 * action-delegate requests. It adds AllPropertiesFilter to the default filters, and one code-gen
 * model factory is shared by every instance.
 */
package com.ibm.etools.webtools.sessionbean.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.AllPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.SBJBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.ui.internal.SessionBeanViewAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

public class SBCBJavaBeanPageDataNode extends CBJavaBeanPageDataNode {
	/**
	 * Static, so the first getCodeGenModelFactory call creates the one factory that all nodes of
	 * this class return.
	 */
	private static SBJBCodeGenModelFactory fSBCodeGenModelFactory;
	public SBCBJavaBeanPageDataNode(IPageDataModel pdModel, IPageDataNode parent) {
		super(pdModel, parent);
	}

	public SBCBJavaBeanPageDataNode(IPageDataModel pageDataModel, String className, String instanceID) {
		super(pageDataModel, className, instanceID);
	}

	public SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent) {
		super(method, pageDataModel, parent);
	}

	public SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName) {
		super(method, pageDataModel, codeBehindBeanName);
	}

	/**
	 * The provider uses this constructor. The superclass is built first, then
	 * initializeJavaBeanPageDataNode receives the class name and this node.
	 */
	protected SBCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent, String codeBehindBeanName, String className) {
		super(method, pageDataModel, parent, codeBehindBeanName);
		this.initializeJavaBeanPageDataNode(className, this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
		// For the UI-attribute key on a non-component node, this falls through to super.getAdapter
		// like any other key.
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			 if (PageDataModelUtil.isComponentNode(this)) return SessionBeanViewAdapter.getInstance(); 
		} 
		else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			// Each request returns a new adapter instance.
			return new SBCBActionDelegateAdapter();
		}
		return super.getAdapter(key);
	}
	public ICodeGenModelFactory getCodeGenModelFactory() {
		if (fSBCodeGenModelFactory == null)
			fSBCodeGenModelFactory = new SBJBCodeGenModelFactory();
		return fSBCodeGenModelFactory;
	}
	protected void addDefaultFilters(JavaBeanPageDataNode pdNode) {
		// The superclass filters are added first, and AllPropertiesFilter is added after them.
		super.addDefaultFilters(pdNode);
		pdNode.addFilter(new AllPropertiesFilter());
	}
	public String getCategory() {
		return "Services"; //$NON-NLS-1$
	}
}
