package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.actions.FindAllOwnedBusEntitiesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.FindBusByIdentAction;
import com.ibm.etools.webservice.uddiexplorer.actions.FindBusByNameAction;
import com.ibm.etools.webservice.uddiexplorer.actions.FindBusByTaxAction;
import com.ibm.etools.webservice.uddiexplorer.actions.LoginAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

/**
 * A node in the view model corresponding to a business entity group.
 */
public class BusEntityGroupNode extends UDDINode {
	private static final HtmlImage htmlImage;
	static {
		ResourceBundle rb = ViewModel.getResourceBundle();
		htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_BUS_ENTITY_GROUP"), rb.getString("ALT_BUS_ENTITY_GROUP"));
	}
	/**
	 * Create the list of actions to be associated with this node.
	 */
	protected void createActionGroup(){
		RegistryElement regElement = (RegistryElement)fElement;
		// The registry proxy is loaded lazily. On failure, return with no action group built.
		if (regElement.getServiceRegistryProxy() == null) {
			try {
				regElement.refresh();
			} catch (ServiceRegistryProxyException e) {
				System.out.println("ServiceRegistryProxyException: "+e.getMessage());
				return;
			}
		}
		Action[] actions = new Action[4];
		actions[0] = new FindBusByNameAction(fElement);
		actions[1] = new FindBusByIdentAction(fElement);
		actions[2] = new FindBusByTaxAction(fElement);
		// Listing owned entities needs a login, so it is given its own LoginAction on the same
		// registry.
		actions[3] = new FindAllOwnedBusEntitiesAction(regElement, new LoginAction(regElement));
		fActionGroup = new ActionGroup(actions, 0);
	}
	/**
	 * Constructor for BusEntityGroupNode.
	 * 
	 * @param name The label for the node.
	 * @param nodeManager The node manager that contains the node.
	 * @param nodeDepth The depth of the node in the view.
	 * @param element The element object related to the node.
	 */
	public BusEntityGroupNode(
		String name, 
		NodeManager nodeManager, 
		int nodeDepth, 
		Element element
	) {
		super(name, nodeManager, nodeDepth, element, htmlImage);
		// Type code 6 marks a business entity group node.
		fType = 6;
	}
}
