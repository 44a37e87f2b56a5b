/*
 * Builds the view node for a business entity and keeps it in step with two data elements. The
 * constructor takes the owning registry from the entity and listens to it. When the registry's
 * login status changes, the listener saves the name of the selected action and clears the action
 * group. The next createActionGroup call then builds the action set for the new status. A second
 * listener on the entity element adds and removes query-result and business-service child nodes as
 * relationships are added or removed.
 */
package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.ElementListener;
import com.ibm.etools.webservice.datamodel.PropertyAddEvent;
import com.ibm.etools.webservice.datamodel.PropertyChangeEvent;
import com.ibm.etools.webservice.datamodel.PropertyRemoveEvent;
import com.ibm.etools.webservice.datamodel.RelAddEvent;
import com.ibm.etools.webservice.datamodel.RelRemoveEvent;
import com.ibm.etools.webservice.uddiexplorer.actions.AddBusToFavoritesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ClearAction;
import com.ibm.etools.webservice.uddiexplorer.actions.DetailsAction;
import com.ibm.etools.webservice.uddiexplorer.actions.LoginAction;
import com.ibm.etools.webservice.uddiexplorer.actions.PublishServiceAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UnpublishBusAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UpdateBusinessAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

/**
 * A node in the view model corresponding to a business entity.
 */
public class BusEntityNode extends UniqueChildrenNode {
	/**
	 * Registry that owns this entity, set once in the constructor; its login status property
	 * decides which action set createActionGroup builds.
	 */
	private RegistryElement fRegElement;
	/**
	 * Action name captured just before a login-status change clears the group; null until the
	 * first change, and then no action name equals it, so index 0 is selected.
	 */
	private String fPreviousSelectedActionName = null;	
	private static final HtmlImage htmlImage;
	static {
		ResourceBundle resourceBundle = ViewModel.getResourceBundle();
		htmlImage =
			new HtmlImage(resourceBundle.getString("IMAGE_PATH_BUS_ENTITY"), resourceBundle.getString("ALT_BUS_ENTITY"));
	}
	/**
	 * Create the list of actions to be associated with this node.
	 */
	protected void createActionGroup() {
		BusinessEntityElement busEntElement = (BusinessEntityElement) fElement;
		// Loads the entity only when its service provider is absent; if the refresh fails the
		// method returns early and fActionGroup keeps its previous value, which may be null.
		if (busEntElement.getServiceProvider() == null) {
			try {
				busEntElement.refresh();
			} catch (ServiceRegistryProxyException e) {
				System.out.println("ServiceRegistryProxyException: " + e.getMessage());
				return;
			}
		}

		int i;
		int actionNum;
		String loginStatus = fRegElement.getPropertyAsString(RegistryElement.PROP_LOGIN_STATUS);
		actionNum = 0;
		FavoritesNode favsNode = ((RootNode) fNodeManager.getRootNode()).getFavoritesNode();
		FavoritesElement favEl = (FavoritesElement) favsNode.getElement();
		// Logged in: no login action is needed, so the six actions carry a null prerequisite. If
		// the saved name equals, for example, the name of actions[4], actionNum becomes 4 and that
		// action is reselected after the rebuild.
		if (!loginStatus.equals(RegistryElement.NOT_LOGGED_IN)) {
			Action[] actions = new Action[6];
			actions[0] = new DetailsAction(fElement);
			actions[1] = new AddBusToFavoritesAction(favEl, fElement);
			actions[2] = new ClearAction(fElement);
			actions[3] = new PublishServiceAction(fElement, null);
			actions[4] = new UpdateBusinessAction(fElement, null);
			actions[5] = new UnpublishBusAction(fElement, null);
			fActionGroup = new ActionGroup(actions);
			for (i = 0; i < actions.length; i++) {
				if (actions[i].getActionName().equals(fPreviousSelectedActionName)) {
					actionNum = i;
					break;
				};
			};
		} else {
			// Not logged in: the login action at index 1 is passed to the publish, update and
			// unpublish actions. The saved name is not looked up here, so selection always falls
			// back to index 0.
			int actionsLen = 7;
			Action[] actions = new Action[actionsLen];
			actions[0] = new DetailsAction(fElement);
			actions[1] = new LoginAction(fRegElement);
			actions[2] = new AddBusToFavoritesAction(favEl, fElement);
			actions[3] = new ClearAction(fElement);
			actions[4] = new PublishServiceAction(fElement, actions[1]);
			actions[5] = new UpdateBusinessAction(fElement, actions[1]);
			actions[6] = new UnpublishBusAction(fElement, actions[1]);
			fActionGroup = new ActionGroup(actions);
		}
		fActionGroup.setSelectedActionIndex(actionNum);
	}
	/**
	 * Return the node's name, kept in step with the element's current name.
	 * 
	 * @return java.lang.String The name of the node.
	 */
	public String getNodeName() {
		String elementName = fElement.getName();
		// Compares references rather than contents; in either case fNodeName ends up holding the
		// element's current name before the superclass returns it.
		if (fNodeName != elementName) {
			fNodeName = elementName;
		}
		return super.getNodeName();
	};
	/**
	 * Return the name describing the type of the object represented by the node.
	 * For use in the contruction of string representing the node.
	 * 
	 * @return java.lang.String The name of the node's object's type.
	 */
	public String getTypeName() {
		return "Business Entity: ";
	};
	/**
	 * Constructor for BusEntityNode.
	 * 
	 * @param nodeMgr The node manager that contains the node.
	 * @param element The element object related to the node.
	 * @param nodeDepth The depth of the node in the view.
	 */
	public BusEntityNode(NodeManager nodeMgr, Element element, int nodeDepth) {
		super(nodeMgr, nodeDepth, element, htmlImage);
		  
		// The element must be a BusinessEntityElement, or this cast throws.
		fRegElement = ((BusinessEntityElement) fElement).getOwningRegistry();
		fRegElement.addListener(new ElementListener() {

			public void propertyAdded(PropertyAddEvent e) {}

			public void propertyChanged(PropertyChangeEvent e) {
				// The group is created first if needed, so that the current selection can be read
				// before the group is cleared.
				if (e.getProperty().getName().equals(RegistryElement.PROP_LOGIN_STATUS)) {
					// Insure that the action group exists
					if (fActionGroup == null) {
						createActionGroup();
					}
					Action sAction = fActionGroup.getSelectedAction();
					if (sAction != null) {
						fPreviousSelectedActionName = sAction.getActionName();
					}
					BusEntityNode.super.clearActionGroup();
				}
			}

			public void propertyRemoved(PropertyRemoveEvent e) {}
			public void relAdded(RelAddEvent e) {}
			public void relRemoved(RelRemoveEvent e) {}

		});
		  
		element.addListener(new ElementListener() {

			public void propertyAdded(PropertyAddEvent e) {}

			public void propertyChanged(PropertyChangeEvent e) {}

			public void propertyRemoved(PropertyRemoveEvent e) {}

			public void relAdded(RelAddEvent e) {
				String rel;
				Element child;
				rel = e.getOutBoundRelName();
				// The new child element is read from the event's parent element; type codes 7 and
				// 3 match those in getNodeTypeForChildRel.
				child = e.getParentElement();
				// The uniqueness check by node type and element stops a repeated relationship
				// event from adding a second node for the same child.
				if (rel.equals("query") && isElementUnique((byte) 7, child)) {

					addChild(new QueryResultNode(getNodeManager(), child, getNodeDepth() + 1));
			}
				else if (
					rel.equals("business services")
						  	&& isElementUnique((byte) 3, child)) {

					addChild(new BusServiceNode(getNodeManager(), child, getNodeDepth() + 1));

		}
			}

			/** 
			 * Returns the node type for the given relationship name.
			 */
			private byte getNodeTypeForChildRel(String relName) {
				// Zero means the relationship has no child node type on this node, so relRemoved
				// ignores it.
				byte nodeType = 0;
				if (relName.equals("query")) {
					nodeType = 7;
				} else if (relName.equals("business services")) {
					nodeType = 3;
				}
				return nodeType;
			}

			public void relRemoved(RelRemoveEvent e) {
				// The inbound relationship name is tried first; only if it maps to no type is the
				// outbound name tried, and then the outbound element's node is removed.
				byte nodeType = getNodeTypeForChildRel(e.getInBoundRelName());
				if (nodeType != 0) {
					removeChildNode(nodeType, e.getInboundElement());
				} else {
					if ((nodeType = getNodeTypeForChildRel(e.getOutBoundRelName())) != 0) {
						removeChildNode(nodeType, e.getOutBoundElement());
					}
				}
			}

		});
		// Set the type of the node.
		fType = 2;
		// Children start hidden.
		setVisibilityOfChildren(false);

		// Add the 'static' find child nodes.
		addChild(
			new BusServiceGroupNode(
				ViewModel.getMessage("NODE_NAME_FIND_BUSINESS_SERVICES"),
				fNodeManager,
				fNodeDepth + 1,
				fElement));
	}
}
