/*
 * Contributes a single Struts root node to a page's data model. A StrutsPageDataNode is created
 * for a DOM node only when none of the root's direct children is already one and the page's file
 * belongs to a component in a Struts project; in every other case null is returned.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeProvider;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class FormBeanPageDataNodeProvider
implements IPageDataNodeProvider {

	/**
	 * Overwritten on each createPageDataNode call, so it holds only the result of the latest
	 * check.
	 */
	private boolean isAdded = false;

	private boolean checkForStrutsContributions(IPageDataModel pageDataModel) {		
		// Only the root's direct children are scanned, not deeper descendants.
		List pageDataNodes = pageDataModel.getRoot().getChildren();		
		for(int i = 0; i < pageDataNodes.size(); i++)
			if(pageDataNodes.get(i) instanceof StrutsPageDataNode)
				return true;
		return false;		
	}
	public IPageDataNode createPageDataNode(IDOMNode node) {
		IPageDataModel pageDataModel = (IPageDataModel) PageDataModelUtil.getPageDataModel(node);
		isAdded = checkForStrutsContributions(pageDataModel);
		
		
		// only create the node if the model has no Struts node yet
		if(!isAdded) {
			IFile file = pageDataModel.getResource();
			// A file outside any virtual component yields null, and so no node.
			IVirtualComponent component = Model2Util.findComponent(file);
				
			if(component != null && StrutsProjectCoreUtil.isStruts(component.getProject())) {
				StrutsPageDataNode dataNode = new StrutsPageDataNode(pageDataModel, (IPageDataNode)pageDataModel.getRoot());
				// set the node on the struts page data node
				dataNode.setNode(node);
				return dataNode;
			}
		}
		return null;
	}
	
	public String getTypeID() {
		return "com.ibm.etools.webtools.pagedataview.FormBean"; //$NON-NLS-1$
	}
	
	public boolean isStaticProvider() {
		return false;
	}
}
