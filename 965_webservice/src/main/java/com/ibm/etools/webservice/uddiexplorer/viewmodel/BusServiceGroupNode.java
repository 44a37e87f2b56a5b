package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.actions.BusFindAllServicesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.BusFindServiceByNameAction;
import com.ibm.etools.webservice.uddiexplorer.actions.BusFindServiceByTaxAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

/**
 * A node in the view model corresponding to a business service group.
 */
public class BusServiceGroupNode extends UDDINode {
	private static final HtmlImage htmlImage;
	static {
		ResourceBundle rb = ViewModel.getResourceBundle();
		htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_SERVICE_GROUP"), rb.getString("ALT_SERVICE_GROUP"));
	}

	/**
	 * Return the name of the type of the node.
	 * @return java.lang.String
	 */
	public String getTypeName() {
		return "";
	}
	/**
	 * Create the list of actions to be associated with this node.
	 */
	protected void createActionGroup(){
		BusinessEntityElement bsElement = (BusinessEntityElement)fElement;
		// An unloaded element is refreshed first. On failure, return with no action group built.
		if (bsElement.getServiceProvider() == null) {
			try {
				bsElement.refresh();
			} catch (ServiceRegistryProxyException e) {
				System.out.println("ServiceRegistryProxyException: "+e.getMessage());
				return;
			}
		}
		Action[] actions = new Action[3];
		actions[0] = new BusFindAllServicesAction(fElement);
		actions[1] = new BusFindServiceByNameAction(fElement);
		actions[2] = new BusFindServiceByTaxAction(fElement);
		// The first action, find-all-services, is selected at first.
		fActionGroup = new ActionGroup(actions, 0);
	}
	/**
	 * Constructor for BusServiceGroupNode.
	 * 
	 * @param name The label for the node.
	 * @param nodeManager The node manager that contains the node.
	 * @param nodeDepth The depth of the node in the view.
	 * @param element The element object related to the node.
	 */
	public BusServiceGroupNode(
		String name, 
		NodeManager nodeManager, 
		int nodeDepth, 
		Element element
	) {
		super(name, nodeManager, nodeDepth, element, htmlImage);
		// Type code 8 marks a business service group node.
		fType = 8;
	}
}
