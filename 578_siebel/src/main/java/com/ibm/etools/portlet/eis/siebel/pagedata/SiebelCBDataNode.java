/*
 * Page-data node for a Siebel mediator-bean method that swaps in Siebel-specific action and UI
 * adapters and leaves every other adapter request to the EIS base node.
 */
package com.ibm.etools.portlet.eis.siebel.pagedata;

import com.ibm.etools.portlet.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

/**
 * Representation of a Siebel Mediator Bean.
 */
public class SiebelCBDataNode extends EISMediatorBeanPageDataNode {

	public SiebelCBDataNode(IMethod cbMethod, IPageDataModel pdm,
			String cbBeanName) {

		super(cbMethod, pdm, cbBeanName);

	}

	/**
	 * Creates a new adapter on each call. The UI attribute receives the SDO field name derived
	 * from the method name, the same derivation ConfigureDialogFactory uses.
	 */
	public Object getAdapter(Class key) {
		
		if (key.equals(IActionDelegateAdapter.ADAPTER_KEY))
			return new SiebelCBDataNodeActionDelegateAdapter();
		else if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			String cbMethodName = getCodeBehindMethod().getElementName();
			String sdoDataFieldName = new ReverseNamingConventionForEntities(
					cbMethodName).sdoDataFieldName();
			return new SiebelMediatorBeanUIAttribute(sdoDataFieldName);
		}
		
		return super.getAdapter(key);
	}

}
