/*
 * Shows one service interface of a UDDI registry as a tree node, with an action menu that depends
 * on whether the owning registry is logged in. The constructor registers two listeners. One on the
 * registry saves the selected action's name and clears the action group whenever the login status
 * changes. One on the element adds or removes query-result children as query relationships appear
 * or go away. createActionGroup builds the menu from the current login status and restores the
 * saved selection by name. The node starts with one child, a group node for finding business
 * services, and its children are hidden.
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
import com.ibm.etools.webservice.uddiexplorer.actions.AddSIToFavoritesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ClearAction;
import com.ibm.etools.webservice.uddiexplorer.actions.DetailsAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ImportToEclipseAction;
import com.ibm.etools.webservice.uddiexplorer.actions.ImportToFileSystemAction;
import com.ibm.etools.webservice.uddiexplorer.actions.LoginAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UnpublishSIAction;
import com.ibm.etools.webservice.uddiexplorer.actions.UpdateServiceIntAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.FavoritesElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.definition.ServiceInterface;
import com.ibm.wstk.service.registry.ServiceRegistryProxyException;

import java.util.ResourceBundle;

/**
 * This is the node in the tree for a service interface
 */

public class BusServiceIntNode extends UniqueChildrenNode  {
  /**
   * One icon shared by every instance, built once in the static block from the image-path and
   * alt-text keys of the view model's resource bundle.
   */
  private static final HtmlImage htmlImage;
  /**
   * Name of the action that was selected when the login status last changed; it stays null until
   * the first change.
   */
  private String fPreviousSelectedActionName = null;
  /**
   * Registry that owns the element, set in the constructor; its login-status property decides
   * which action set createActionGroup builds.
   */
  private RegistryElement fRegElement;
  
  static {
     ResourceBundle resource = ViewModel.getResourceBundle();
     htmlImage = new HtmlImage(
         resource.getString("IMAGE_PATH_SERVICE_INT"), resource.getString("ALT_SERVICE_INT"));
  }
  
  public String getTypeName() {
    return "Service Interface: ";
  }  

  /**
   * Builds the menu in one of two layouts: eight actions with a login entry when not logged in,
   * seven without it otherwise.
   */
  protected void createActionGroup() {
    // create the actions
    ServiceInterfaceElement seElement = (ServiceInterfaceElement)fElement;    
    // Loads the service interface if it is not yet present. If the refresh throws, the message is
    // printed and the method returns before building anything, so fActionGroup keeps whatever
    // value it had.
    if (seElement.getServiceInterface() == null) {
      try {
        seElement.refresh();
      } catch (ServiceRegistryProxyException ex) {
        System.out.println("ServiceRegistryProxyException: " + ex.getMessage());
        return;
      }
    }
    
    // Only the NOT_LOGGED_IN value selects the login layout; any other status value takes the
    // seven-action branch.
    String loginStatus = fRegElement.getPropertyAsString(RegistryElement.PROP_LOGIN_STATUS);
    Action []actions;

    Action a;
    // index stays 0 unless a saved name matches, so the first entry (details) is selected by
    // default.
    int index = 0, actionNum;
    
    ServiceInterfaceElement seelement = ((ServiceInterfaceElement)fElement);
    ServiceInterface mservice = seelement.getServiceInterface();
    
    //favorites
    RootNode rn = (RootNode)fNodeManager.getRootNode();
    // The favorites element is the target of the add-to-favorites action below.
    FavoritesElement fe = (FavoritesElement)(rn.getFavoritesNode().getElement());
    
    // create the action group for the node    
    if (loginStatus.equals(RegistryElement.NOT_LOGGED_IN)) {
      actionNum = 0;
      // Slot order matters because later actions look up earlier ones by position: slot 1 holds
      // the login action and slot 4 the file-system import.
      actions = new Action[8];

      a = new DetailsAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new LoginAction(fRegElement);
      actions[actionNum++] = (Action)a;
      //favorites
      a = new AddSIToFavoritesAction(fe, fElement);
      actions[actionNum++] = (Action)a;
      a = new ClearAction(fElement);
      actions[actionNum++] = (Action)a;
	  a = new ImportToFileSystemAction(mservice);
	  actions[actionNum++] = (Action)a;
	  // Wraps the file-system import built just before it, which is at slot 4 in this layout.
	  a = new ImportToEclipseAction((ImportToFileSystemAction)actions[4]);
	  actions[actionNum++] = (Action)a;
	  // Update and unpublish receive the login action from slot 1; the logged-in layout passes
	  // null instead.
	  a = new UpdateServiceIntAction(fElement, actions[1]);
	  actions[actionNum++] = (Action)a;
      a = new UnpublishSIAction(fElement, actions[1]);
      actions[actionNum++] = (Action)a;
      
      fActionGroup = new ActionGroup(actions);
    } else {
    	
      actionNum = 0;

      // The same actions without login, so every later slot moves down by one and the file-system
      // import sits at slot 3.
      actions = new Action[7];

      a = new DetailsAction(fElement);
      actions[actionNum++] = (Action)a;      
      //favorites
      a = new AddSIToFavoritesAction(fe, fElement);
      actions[actionNum++] = (Action)a;
      a = new ClearAction(fElement);
      actions[actionNum++] = (Action)a;
      a = new ImportToFileSystemAction(mservice);
      actions[actionNum++] = (Action)a;
      a = new ImportToEclipseAction((ImportToFileSystemAction)actions[3]);
      actions[actionNum++] = (Action)a;
      a = new UpdateServiceIntAction(fElement, null);
      actions[actionNum++] = (Action)a;
      a = new UnpublishSIAction(fElement, null);
      actions[actionNum++] = (Action)a;

      fActionGroup = new ActionGroup(actions);
      
      // set the previous action as the selected action
      for (int i=0; i<actions.length; i++) {
        // The first action whose name equals the saved name becomes selected. With no saved name
        // or no match, index stays 0. This restore runs only in the logged-in layout; the login
        // layout always selects index 0.
        if (actions[i].getActionName().equals(fPreviousSelectedActionName)) {
          index = i;
          break;
        }
      }
    }
    fActionGroup.setSelectedActionIndex(index);
  }
  
  public BusServiceIntNode(NodeManager nManager, Element e, int depth) {
    super(nManager, depth, e, htmlImage);
    
    // fElement is read after the super call and must be a ServiceInterfaceElement, or this cast
    // fails.
    fRegElement = ((ServiceInterfaceElement)fElement).getOwningRegistry();
    setVisibilityOfChildren(false);
    
    // if the login status property changes for the registry element,
    // re-create the menu actions for this node
    fRegElement.addListener(new ElementListener() {
      public void relAdded(RelAddEvent evt) {};
      public void relRemoved(RelRemoveEvent evt) {};
      public void propertyAdded(PropertyAddEvent evt) {};
      public void propertyRemoved(PropertyRemoveEvent evt) {};
      public void propertyChanged(PropertyChangeEvent evt) {
        String propertyName = evt.getProperty().getName();
        // If no group exists yet, one is built first so that there is a selection to remember. Its
        // action name is saved for the next createActionGroup, and then the group is cleared.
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

    // Listen for relationships to children
    e.addListener(new ElementListener() {
      public void propertyChanged(PropertyChangeEvent evt) {}
      public void propertyAdded(PropertyAddEvent evt) {}
      public void propertyRemoved(PropertyRemoveEvent evt) {}
      
      public void relAdded(RelAddEvent evt) {
      String addedRelationshipName = evt.getOutBoundRelName();
      Element targetElement = evt.getParentElement();
        // Only query relationships produce children. The element that the event returns from
        // getParentElement becomes the new child's element.
        if (addedRelationshipName.equals(ServiceInterfaceElement.REL_QUERY)) {
          // 7: query result node type
          if (isElementUnique((byte) 7, targetElement)) {
            // The uniqueness check under type 7 stops a second query-result node from being added
            // for the same element.
            Node newChild = new QueryResultNode(getNodeManager(), targetElement, getNodeDepth()+1);
            addChild(newChild);
          }
        }
    }
    
      public void relRemoved(RelRemoveEvent evt) {
        String inBoundRelName  = evt.getInBoundRelName();
        String outBoundRelName = evt.getOutBoundRelName();            
    
        // The inbound name is checked first. The child removed is keyed by the element on
        // whichever side carries the query relationship.
        if (inBoundRelName.equals(ServiceInterfaceElement.REL_QUERY)) {
          removeChildNode((byte) 7, evt.getInboundElement());
        } else if (outBoundRelName.equals(ServiceInterfaceElement.REL_QUERY)) {
          removeChildNode((byte) 7, evt.getOutBoundElement());        
        }
      }
    });

    fType = 4;
    
    // add the group node for finding business services
    SIServiceGroupNode categoryGroupNode = new SIServiceGroupNode("Find Business Services", 
                                                 fNodeManager, 
                                                 getNodeDepth() +1, 
                                                 fElement);
    // This group child is added at construction, before any query-result children can arrive
    // through the listener.
    addChild(categoryGroupNode); 
  }
                  
  // toHtml and createChildren inherited from parent class
}
