/*
 * Page data tree node for one exposed Service, built with one MethodPageDataNode child per service
 * method. PageDataModelUpdater matches its category, PORTALAJAXRPC, to find and remove these nodes
 * before rebuilding them. getAdapter gives the view a POJOUIAttribute and a
 * POJOActionDelegateAdapter.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import java.util.List;

/**
 * An implementation of a PageDataNode that represents an exposed service,
 * with one child node per service method.
 */
public class POJOPageDataNode extends PageDataNode {

  private Service service;
  /** Page Data Category for the POJO PageDataNode */
  public static final String CATEGORY_ID = "PORTALAJAXRPC"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param model
	 */
	public POJOPageDataNode(IPageDataModel model,IPageDataNode parent,Service service) {
		super(model, parent);
		this.service = service;
		// service must be non-null. Its method list is read once here, so methods added later get
		// no child until the node is rebuilt.
		List<ServiceMethod> methods = service.getMethodList();
		// Children follow list order: a service with three methods gets children for indexes 0, 1
		// and 2.
		for (int i=0;i<methods.size();i++) {
			MethodPageDataNode mpdn = new MethodPageDataNode(model,this,(ServiceMethod)methods.get(i));
			// Adding without notification keeps listeners quiet while the node is still being
			// built.
			addChildWithoutNotification(mpdn);
		}
	}
	
	public String getCategory() {
		return CATEGORY_ID;
	}

	public IPageDataNode copy() {
		return null;
	}

	public Service getService() {
		return service;
	}

	/**
	 * Each lookup builds a new adapter; other keys go to PageDataNode.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return new POJOUIAttribute();
		} else if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
			return new POJOActionDelegateAdapter();
		}
		
		return super.getAdapter(key);
	}
}
