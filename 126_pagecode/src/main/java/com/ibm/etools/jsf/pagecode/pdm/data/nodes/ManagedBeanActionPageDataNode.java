/*
 * Action node for a method of a managed bean, created by the managed bean node for each
 * string-returning action method it finds. It keeps the method, which setMethod can replace, and
 * supplies its own UI and binding adapters. A DOM change reports no update, and copy returns null.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.binding.ManagedBeanActionPageDataNodeBindingAttribute;
import com.ibm.etools.jsf.pagecode.pdm.ui.ManagedBeanActionPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ManagedBeanActionPageDataNode extends PageActionNode{

	private IMethod method;
	public ManagedBeanActionPageDataNode(IPageDataModel model, IMethod method, IPageDataNode parent) {
		super(model, parent);
		this.method = method;
	}

	public Object getAdapter(Class key) {
		// Keys are compared by identity, and each request builds a new adapter object; any other
		// key goes to the base class.
		if(key == IPageDataNodeUIAttribute.ADAPTER_KEY) {
			return new ManagedBeanActionPageDataNodeUIAttribute();
		} else if (key == IBindingAttribute.ADAPTER_KEY) {
			return new ManagedBeanActionPageDataNodeBindingAttribute();
		}

		return super.getAdapter(key);
	}

	public IMethod getMethod(){
		return method;
	}
	
	public void setMethod(IMethod method){
		this.method = method;
	}
	
	public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
		//Nothing to do
		return false;
	}

	public IPageDataNode copy() {
		return null;
	}
}
