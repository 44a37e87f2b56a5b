/*
 * Resolves each description of a dropped node through the binding attribute that
 * getBindingAttribute returns for that node.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

public abstract class PortletDropAction extends AbstractDropAction {
	
	public String getDropObjectTypeAsString(IPageDataNode dropObject){
		return getBindingAttribute(dropObject).getTypeAsString(dropObject);
	}
	
	/**
	 * valueType is ignored, so the full reference string is always returned.
	 */
	public String getDropObjectFullName(IPageDataNode dropObject, short valueType){
		return getBindingAttribute(dropObject).getReferenceString(dropObject);
	}
	
	public String getDropObjectName(IPageDataNode dropObject){
		return getBindingAttribute(dropObject).getName(dropObject);
	}
	
	public String getDropObjectRuntimeType(IPageDataNode dropObject){
		return getBindingAttribute(dropObject).getRuntimeType(dropObject);
	}
}
