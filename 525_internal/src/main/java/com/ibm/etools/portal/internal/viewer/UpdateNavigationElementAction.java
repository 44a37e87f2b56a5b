package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.ElementEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

/**
 * Action that redraws the parts of the page affected by a change to one navigation element, or
 * only moves the focus when no navigation bar needs redrawing.
 */
public class UpdateNavigationElementAction extends AbstractPortalViewerAction{
  
  /**
   * The current navigation element
   */
  private NavigationElement navigationElement;

  UpdateNavigationElementAction( NavigationElement navigationElement ) {
    super();
    this.navigationElement = navigationElement;
  }
  
  
  /**
   * Runs the action.
   */
  public void run(){
    
    if (navigationElement != null){
      // A navigation bar showing the element is redrawn by collecting the grandparents of the
      // markers whose level range covers the element's level; otherwise only the focus changes.
      if (updateNavigationBars(navigationElement)){
        List list = new ArrayList(1);
        getUpdateTarget(getRootEditPart(),
          TopologyModelUtil.getLevel(navigationElement),
          list);
        
        // Nothing is redrawn when no marker on the page covers the element's level.
        if (!list.isEmpty()){
          updateEditParts(list);
        }
      } else {
        updateFocus();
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
  protected void getUpdateTarget(EditPart editPart, int selectedLevel, List list) {

    if  (editPart instanceof ElementEditPart ){
      EditPart updateBase = null;
      Node node = ((ElementEditPart)editPart).getNode();
      // Only marker comments can select an update target; other nodes just pass through to the
      // child walk below.
      if (node.getNodeType() == Node.COMMENT_NODE){
        EditPart p = null;
        // A marker of kind 32 is its own base, while a marker of kind 2 uses its parent as the
        // base.
        if ( PortalVCTNodeAdapterUtil.isMarkerNodeFor( node, 32)) {
          p = editPart;
        }else if ( PortalVCTNodeAdapterUtil.isMarkerNodeFor( node, 2)) {
          p = editPart.getParent();
        }
        if (p != null){
          Integer start = (Integer)getMarkerAttribute( node,"startLevel");
          Integer end = (Integer)getMarkerAttribute( node, "endLevel");
          // A marker missing either level attribute is skipped, as is one whose inclusive range
          // excludes the level, e.g. start 1 and end 3 match levels 1, 2 and 3.
          if (start != null && end != null){
            if (start.intValue() <= selectedLevel && selectedLevel <= end.intValue()){
              updateBase = p;
            }
          }
        }
      }
      if (updateBase != null){
        EditPart parent = updateBase.getParent();
        // The redrawn part sits two levels above the base, so a base without a grandparent adds
        // nothing.
        EditPart updatePart = (parent != null)?parent.getParent():null;
        if (updatePart != null){
          list.add(updatePart);
        }
      }
    }
    // The walk always goes on into the children, even after a match, so nested markers can add
    // further targets and the list may hold duplicates.
    for (Iterator itr = editPart.getChildren().iterator(); itr.hasNext();){
      EditPart p = (EditPart)itr.next();
      getUpdateTarget(p,selectedLevel,list);
    }
  }

 /**
  * Returns true if we need to update the navigation bar on the screen.  
  * @param eNavElement the navigation element that changed
  * @return true if a navigation bar has to be redrawn
  */
  protected boolean updateNavigationBars( NavigationElement eNavElement){
    
    IbmPortalTopology topology = TopologyModelUtil.getIbmPortalTopology(eNavElement);
    if (topology == null) {
     return false;
    }
    // Global navigation
    EList eList = topology.getNavigationElement();
    // An element in the topology's top-level list is always treated as shown in the global
    // navigation.
    if (eList.contains(eNavElement)) {
      return true; 
    }
    PageViewState pageViewState = viewerSelectionManager.getPageViewState();
    int level = TopologyModelUtil.getLevel(eNavElement);
    int rootLevel = ProjectUtil.getNavigationRootLevel(eNavElement);
    // Only the active path from the navigation root level up to, but not including, the element's
    // own level is checked; when the root level is at or above that level the loop does not run.
    for (int i = rootLevel; i < level; i++) {
      NavigationElement ne = pageViewState.getActiveNavigationElement(i);
      if (ne == null) {
        continue;
      }
      // Allow sibling update if the navigation element is the sibling of one 
      // in the current navigation path.      
      eList = ne.getNavigationElement();
      if (eList.contains(eNavElement)) {
        return true;
      }
      eList = TopologyModelUtil.getSiblingList(ne);
      for (Iterator itr = eList.iterator(); itr.hasNext();) {
        NavigationElement e = (NavigationElement)itr.next();
        // Siblings without a node on the page are skipped
        Node node = ((PortalSelectionManagerImpl)pageViewState).getTopologyNodeMapper().getNodeFor(e);
        if (node == null) {
          continue;
        } 
        // Any sibling on the page whose node is not a kind 8 marker makes a redraw necessary, so a
        // single such sibling is enough.
        if (!PortalVCTNodeAdapterUtil.isMarkerNodeFor( node,8)) {
          return true;
        }
      }
    }
    return false;
  }
}
