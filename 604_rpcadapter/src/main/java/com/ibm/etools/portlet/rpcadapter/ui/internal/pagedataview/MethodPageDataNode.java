/*
 * Leaf node in the page data tree wrapping one ServiceMethod; POJOPageDataNode creates one per
 * method of its service. getAdapter gives the view a new MethodUIAttribute for labels and icons
 * and a new MethodActionDelegateAdapter for remove and edit actions.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

/**
 * Methods within a page data model
 *
 */
public class MethodPageDataNode extends PageDataNode {


	/**
	 * Set once in the constructor; read by the label, action and clipboard code.
	 */
	private ServiceMethod method;
	

	public MethodPageDataNode(IPageDataModel model,IPageDataNode parent,ServiceMethod method) {
		super(model,parent);
		this.method= method; 
	}

	public ServiceMethod getMethod() {
		return method;
	}

	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return new MethodUIAttribute();
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new MethodActionDelegateAdapter();
		}
		
		// Any other adapter key falls back to PageDataNode.
		return super.getAdapter(key);
	}
	public IPageDataNode copy() {
		return null;
	}
}
