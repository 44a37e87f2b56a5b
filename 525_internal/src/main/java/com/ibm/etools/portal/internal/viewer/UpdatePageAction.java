package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.webedit.editparts.ElementEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

/**
 * The action to update the current page.
 */
public class UpdatePageAction extends AbstractPortalViewerAction{
  
  /**
   * The current navigation element
   */
  private NavigationElement navigationElement;
  private ThemeUpdater themeUpdater;

  UpdatePageAction(NavigationElement navigationElement, ThemeUpdater themeUpdater ) {
    super();
    this.navigationElement = navigationElement;
    this.themeUpdater = themeUpdater;
  }
  
  /**
   * Runs the action.
   */
  public void run(){
    
    // Without an element, the one behind the current marker is used, and only when its model is a
    // navigation element.
    if (navigationElement == null) {
      Node marker = getMarkerNode();
      if (marker != null) {
        /* use the marker's model as the navigation element, if it is one
         */
        EObject selection = PortalVCTNodeAdapterUtil.getModel(marker);
        if (selection instanceof NavigationElement) {
          navigationElement = (NavigationElement)selection;
        }
      }
    }
    if (navigationElement != null){
      PortalSelectionManagerImpl viewState = (PortalSelectionManagerImpl)viewerSelectionManager.getPageViewState();
      int level = viewState.getLevelShouldBeRedrawn();
      // A level of 0 means nothing has to be redrawn, so the selection is left unchanged as well.
      if ( level == 0) {
        return;
      }
      /*
       * First, update the page view state.
       */
      viewState.updateNavigationSelection( navigationElement );
 
      /*
       * Redraw the theme for the active leaf, or for the navigation element
       * if there is no active leaf.
       */ 
      NavigationElement leafElement = viewState.getActiveNavigationElementLeaf();
      // When the theme updater handles the redraw itself, the edit part walk is skipped.
      if  (themeUpdater.updateTheme(leafElement != null? leafElement:navigationElement)){
        return;
      }
      List list = new ArrayList(5);
      getUpdateTarget(getRootEditPart(),
        level,
        list);
      
      if (!list.isEmpty()){
        updateEditParts(list);
      }
    }
  }
  
  /**
   * Sets the current navigation element.
   * 
   * @param navigationElement the navigation element to set
   */
  public void setNavigationElement(NavigationElement navigationElement) {
    this.navigationElement = navigationElement;
  }

  /**
   * Returns the update targets.
   * 
   * @param editPart the part to be checked
   * @param selectedLevel the level above which the siblings are redrawn
   * @param list the list for containing the update targets
   */
  private void getUpdateTarget(EditPart editPart, int selectedLevel, List list) {

    if  (editPart instanceof ElementEditPart ){
      Node node = ((ElementEditPart)editPart).getNode();
      if (node.getNodeType() == Node.COMMENT_NODE){
        // Markers of kinds 64, 32, 128, 4096 and 8192 each redraw the grandparent of the marker
        // part; this may add null when the parent has no parent.
        if ((PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 64))){
          EditPart updatePart = editPart.getParent();
          if (updatePart != null){
            list.add(updatePart.getParent());
          }
          
        } else if (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 32)){
          EditPart updatePart = editPart.getParent();
          if (updatePart != null){
            list.add(updatePart.getParent());
          }
          
        } else if (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 128)) {
          EditPart updatePart = editPart.getParent();
          if (updatePart != null){
            list.add(updatePart.getParent());
          }
          
        } else if (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 4096)) {
          EditPart updatePart = editPart.getParent();
          if (updatePart != null){
            list.add(updatePart.getParent());
          }
          
        } else if (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 2)) {
          // Kind 2 markers sit one level deeper, so the part three levels up is redrawn, and only
          // when the marker's end level reaches the selected level.
          Integer integer = (Integer)getMarkerAttribute(node,"endLevel");
          if (integer != null && integer.intValue() >= selectedLevel){
            // Redraw only if the marker reaches the selected level
            EditPart updatePart = editPart.getParent();
            if (updatePart != null){
              updatePart = updatePart.getParent();
              if (updatePart != null){
                list.add(updatePart.getParent());
              }
            }
          }          
        } else if (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 8192)) {
          EditPart updatePart = editPart.getParent();
          if (updatePart != null){
            list.add(updatePart.getParent());
          }
        }
      }
    }
    for (Iterator itr = editPart.getChildren().iterator(); itr.hasNext();){
      EditPart p = (EditPart)itr.next();
      getUpdateTarget(p,selectedLevel,list);
    }
  }
}
