package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.actions.BSFindAllServiceIntsAction;
import com.ibm.etools.webservice.uddiexplorer.actions.BSFindServiceIntByIdentAction;
import com.ibm.etools.webservice.uddiexplorer.actions.BSFindServiceIntByNameAction;
import com.ibm.etools.webservice.uddiexplorer.actions.BSFindServiceIntByTaxAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

/**
 * A node in the view model corresponding to a business service interface.
 */
public class BSServiceIntGroupNode extends UDDINode {
	private static final HtmlImage htmlImage;
	static {
		// Both keys must be in the bundle, or getString throws during class initialization and
		// this class can't be used.
		ResourceBundle rb = ViewModel.getResourceBundle();
		htmlImage = new HtmlImage(rb.getString("IMAGE_PATH_SERVICE_INT_GROUP"), rb.getString("ALT_SERVICE_INT_GROUP"));
	}
	/**
	 * Create the list of actions to be associated with this node.
	 */
	protected void createActionGroup(){
		BusinessServiceElement bsElement = (BusinessServiceElement)fElement;
		// Refresh only when the service definition is not loaded yet. If the registry fails,
		// return and leave fActionGroup unset, so no action group is built for this call.
		if (bsElement.getServiceDefinition() == null) {
			try {
				bsElement.refresh();
			} catch (ServiceRegistryProxyException e) {
				System.out.println("ServiceRegistryProxyException: "+e.getMessage());
				return;
			}
		}
		Action[] actions = new Action[4];
		actions[0] = new BSFindAllServiceIntsAction(fElement);
		actions[1] = new BSFindServiceIntByNameAction(fElement);
		actions[2] = new BSFindServiceIntByIdentAction(fElement);
		actions[3] = new BSFindServiceIntByTaxAction(fElement);
		// The second argument of 0 is the index of the action selected at first, here
		// find-all-interfaces.
		fActionGroup = new ActionGroup(actions, 0);
	}
	/**
	 * Constructor for BSServiceIntGroupNode.
	 * 
	 * @param name The label for the node.
	 * @param nodeManager The node manager that contains the node.
	 * @param nodeDepth The depth of the node in the view.
	 * @param element The element object related to the node.
	 */
	public BSServiceIntGroupNode(
		String name, 
		NodeManager nodeManager, 
		int nodeDepth, 
		Element element
	) {
		super(name, nodeManager, nodeDepth, element, htmlImage);
		// Type code 9 marks a service interface group node.
		fType = 9;
	}
}
