/*
 * Shows one business service of a UDDI registry as a tree node, with an action menu that depends
 * on whether the owning registry is logged in. The constructor registers two listeners. A registry
 * listener saves the selected action's name and clears the group on each login-status change. An
 * element listener adds business-entity and query-result children as relationships are added and
 * removes them by relationship name. createActionGroup rebuilds the menu from the current status
 * and reselects the saved action by name. The node starts with one hidden child, a group node for
 * finding service interfaces.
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
import com.ibm.etools.webservice.uddiexplorer.actions.AddBSToFavoritesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ClearAction;
import com.ibm.etools.webservice.uddiexplorer.actions.DetailsAction;
import com.ibm.etools.webservice.uddiexplorer.actions.GetBusinessAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ImportToEclipseAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ImportToFileSystemAction;
import com.ibm.etools.webservice.uddiexplorer.actions.LoginAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UnpublishBSAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UpdateServiceAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.definition.ServiceImplementation;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

public class BusServiceNode extends UniqueChildrenNode {
  /**
   * Icon shared by all instances, loaded once from the resource bundle when the class initializes.
   */
  private static final HtmlImage htmlImage;
  /**
   * Holds the selected action's name across a login-status change; it is null until the first
   * change.
   */
  private String fPreviousSelectedActionName = null;

  static {
    ResourceBundle resource = ViewModel.getResourceBundle();
    htmlImage = new HtmlImage(
       resource.getString("IMAGE_PATH_SERVICE"), resource.getString("ALT_SERVICE"));
 }
  
  /**
   * Owning registry of the business service, assigned in the constructor. Its login status chooses
   * the action layout.
   */
  RegistryElement fRegElement;
  
  /**
   * Builds nine actions when not logged in and eight otherwise. The extra action is the login
   * entry, and later entries refer back to earlier ones by position.
   */
  protected void createActionGroup() {
    // create the actions
      
    BusinessServiceElement bsElement = (BusinessServiceElement)fElement;    
    // The service definition is refreshed when missing. A ServiceRegistryProxyException is printed
    // and ends the method early, with no group built.
    if (bsElement.getServiceDefinition() == null) {
      try {
        bsElement.refresh();
      } catch (ServiceRegistryProxyException ex) {
        System.out.println("ServiceRegistryProxyException: " + ex.getMessage());
        return;
      }
    }
    
    // Any status other than NOT_LOGGED_IN falls through to the eight-action layout.
    String loginStatus = fRegElement.getPropertyAsString(RegistryElement.PROP_LOGIN_STATUS);
    Action []actions;
    // The selection index defaults to 0, the details action, unless the restore loop below finds a
    // matching name.
    int index = 0, actionNum;
    Action a;

    BusinessServiceElement bselement = ((BusinessServiceElement)fElement);
    ServiceImplementation mservice = bselement.getServiceImplementation();
    
    //favorites
    RootNode rn = (RootNode)fNodeManager.getRootNode();
    FavoritesElement fe = (FavoritesElement)(rn.getFavoritesNode().getElement());
    
    // create the action group for the node    
    if (loginStatus.equals(RegistryElement.NOT_LOGGED_IN)) {
      actionNum = 0;
      // Nine slots in order: details, login, favorites, clear, get business, file-system import,
      // Eclipse import, update, unpublish.
      actions = new Action[9];
      a = new DetailsAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new LoginAction(fRegElement);
      actions[actionNum++] = (Action)a;
      a = new AddBSToFavoritesAction(fe, fElement);
      actions[actionNum++] = (Action)a;
      a = new ClearAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new GetBusinessAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new ImportToFileSystemAction(mservice);
      actions[actionNum++] = (Action)a;
      // The Eclipse import depends on the file-system import at slot 5 in this layout.
      a = new ImportToEclipseAction((ImportToFileSystemAction)actions[5]);
      actions[actionNum++] = (Action)a;
      // Update and unpublish receive the login action from slot 1; with a login in place they get
      // null instead.
      a = new UpdateServiceAction(fElement, actions[1]);
      actions[actionNum++] = (Action)a;
      a = new UnpublishBSAction(fElement, actions[1]);
      actions[actionNum++] = (Action)a;
      
      fActionGroup = new ActionGroup(actions);
	} else {
      actionNum = 0;
      // Eight slots. Without the login entry, the file-system import moves to slot 4, so the
      // Eclipse import below reads slot 4.
      actions = new Action[8];
      a = new DetailsAction(fElement);
      actions[actionNum++] = (Action)a;      
      a = new AddBSToFavoritesAction(fe, fElement);
      actions[actionNum++] = (Action)a;
      a = new ClearAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new GetBusinessAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new ImportToFileSystemAction(mservice);
      actions[actionNum++] = (Action)a;
      a = new ImportToEclipseAction((ImportToFileSystemAction)actions[4]);
      actions[actionNum++] = (Action)a;
      a = new UpdateServiceAction(fElement, null);
      actions[actionNum++] = (Action)a;
      a = new UnpublishBSAction(fElement, null);
      actions[actionNum++] = (Action)a;

      // create the action group
      fActionGroup = new ActionGroup(actions);

       // set the previous action as the selected action
      for (int i=0; i<actions.length; i++) {
        // The first name match wins. If fPreviousSelectedActionName is null or names an action not
        // in this set, the index stays 0. The login layout skips this restore and always selects
        // 0.
        if (actions[i].getActionName().equals(fPreviousSelectedActionName)) {
          index = i;
          break;
        }
      }
    }
    // Applied in both layouts, after the group exists.
    fActionGroup.setSelectedActionIndex(index);
  }
    
  public String getTypeName() {
    return "Business Service: ";
  }  

  public BusServiceNode (NodeManager nManager, Element e, int depth) {
    super(nManager, depth, e, htmlImage);
    // The cast requires fElement to be a BusinessServiceElement; the registry is taken from it
    // rather than passed in.
    fRegElement = ((BusinessServiceElement)fElement).getOwningRegistry();
    // if the login status property changes for the registry element,
    // re-create the menu actions for this node
    fRegElement.addListener(new ElementListener() {
      public void relAdded(RelAddEvent evt) {};
      public void relRemoved(RelRemoveEvent evt) {};
      public void propertyAdded(PropertyAddEvent evt) {};
      public void propertyRemoved(PropertyRemoveEvent evt) {};
      public void propertyChanged(PropertyChangeEvent evt) {
        String propertyName = evt.getProperty().getName();
        // Other property changes are ignored. On a login change, a group is built first if none
        // exists, its selected action's name is saved, and the group is cleared.
        if (propertyName.equals(RegistryElement.PROP_LOGIN_STATUS)) {
          if (fActionGroup == null)
            createActionGroup();
          Action selectedAction = fActionGroup.getSelectedAction();
          if (selectedAction != null) {
            fPreviousSelectedActionName = selectedAction.getActionName();
          }
          clearActionGroup();
        }
      }
    } );    

    e.addListener(new ElementListener() {
      public void relAdded(RelAddEvent evt) {
        String addedRelationshipName = evt.getOutBoundRelName();
        // For added relationships the outbound name decides the child kind, and the element from
        // getParentElement becomes the child's element.
        Element targetElement = evt.getParentElement();
        if (addedRelationshipName.equals(BusinessServiceElement.REL_BUSINESS_ENTITY)) {
          // 2: business entity node type
          if (isElementUnique((byte) 2, targetElement)) {
            // Added only when no type-2 child already holds this element, which prevents duplicate
            // business-entity nodes.
            Node newChild = new BusEntityNode(getNodeManager(), targetElement, getNodeDepth()+1);
            addChild(newChild);
          }
        } else if (addedRelationshipName.equals(BusinessServiceElement.REL_QUERY)) {
          // 7: query result node type
          if (isElementUnique((byte) 7, targetElement)) {
            // The same uniqueness rule, under type 7, for query-result children.
            Node newChild = new QueryResultNode(getNodeManager(), targetElement, getNodeDepth()+1);
            addChild(newChild);
          }
        }
      }
    
      public void propertyChanged(PropertyChangeEvent evt) {}      
      public void propertyAdded(PropertyAddEvent evt) {}
      public void propertyRemoved(PropertyRemoveEvent evt) {}
      public void relRemoved(RelRemoveEvent evt) {
        
        String inBoundRelName  = evt.getInBoundRelName();
        String outBoundRelName = evt.getOutBoundRelName();            
        byte nodeTypeForRel;   
        
        // The inbound name is tried first. If it maps to no child type (0), the outbound name is
        // tried, and the element on the matching side is removed. If neither maps, nothing is
        // removed.
        if ((nodeTypeForRel = getNodeTypeForChildRel(inBoundRelName)) != 0) {
          removeChildNode(nodeTypeForRel, evt.getInboundElement());
        } else if ((nodeTypeForRel = getNodeTypeForChildRel(outBoundRelName)) != 0) {
          removeChildNode(nodeTypeForRel, evt.getOutBoundElement());        
        }
      }
      
      // returns 0 when the relationship does not lead to a child node
      private final byte getNodeTypeForChildRel(String relName) {
        // For example, REL_QUERY maps to 7 and REL_BUSINESS_ENTITY to 2, matching the types used
        // when adding; any other name maps to 0.
        if (relName.equals(BusinessServiceElement.REL_QUERY)) {
          return 7;
        } else if (relName.equals(BusinessServiceElement.REL_BUSINESS_ENTITY)) {
          return 2;
        } else {
          return 0;        
        }
      }
    });

    fType = 3;
    // Children start hidden, including the group node added below.
    setVisibilityOfChildren(false);
    // The group's display name is a localized message, unlike the literal name used for the
    // service-interface node's group.
    BSServiceIntGroupNode sigNode = new BSServiceIntGroupNode(
      ViewModel.getMessage("NODE_NAME_FIND_SERVICE_INTERFACES"), fNodeManager, getNodeDepth()+1, fElement);
    addChild(sigNode);    
  }
}
