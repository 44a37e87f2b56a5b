package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.selection.PortalSelectionManager;
import com.ibm.etools.portal.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

/**
 * Helpers for finding the edit parts of selected nodes and model objects.
 */
public class ViewerSelectionUtil {
  
  /**
   * Returns the edit part that corresponds to the node.
   * 
   * @param viewer the current viewer
   * @param node the node
   * @return the edit part which matches the node specified
   */
  public static EditPart getEditPartFor( HTMLGraphicalViewer viewer, Node node){
    
    if ( node == null) {
      return null;
    }
    // Side navigation markers of kind 16 are tested before top navigation markers of kind 8, so a
    // node matching both takes the side path.
    if ( PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 16) ) {
      return getSideNavigationLabelEditPartFor( viewer, node );
    }
    if ( PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 8) ) {
      return getNavigationLabelEditPartFor( viewer, node );
    } else {
      return getGeneralEditPartFor( viewer, node );
    }    
  }
  
  /**
   * Returns the edit part that corresponds to the EObject.
   * 
   * @param viewer the current viewer
   * @param eObj the EObject
   * @return the edit part which matches the EObject specified
   */
  public static EditPart getEditPartFor( HTMLGraphicalViewer viewer, EObject eObj) {
    if ( eObj == null) {
      return null;
  }
    OptionSet optionSet = (OptionSet)viewer.getAdapter( OptionSet.class );
    // Only a PortalSelectionManagerImpl view state has a node mapper; any other view state yields
    // null.
    PageViewState viewState = (PageViewState)optionSet.getOption("viewState");
    if ( viewState instanceof PortalSelectionManagerImpl ) {
      Node node = ((PortalSelectionManagerImpl)viewState).getTopologyNodeMapper().getNodeFor(eObj);
      return getEditPartFor( viewer, node );
    }
    return null;
  }
  
  /*
   * Returns the edit part for a general selection. 
   */
  private static EditPart getGeneralEditPartFor( HTMLGraphicalViewer viewer, Node node ) {
    EditPart part=getMarkerEditPartFor( viewer, node );
    if ( part == null) {
      return null;
    }
    part = part.getParent();
    if ( part == null ) {
      return null;
    }    
    EditPart parent = part.getParent();    
    if ( parent == null) {
      return null;
    }
    boolean found = false;
    // Returns the first element sibling after the marker's parent, skipping non-element nodes and
    // jsp:scriptlet elements; null when there is none.
    for ( Iterator itr=parent.getChildren().iterator(); itr.hasNext(); ) {
      EditPart p =(EditPart)itr.next();
      if ( found ) {
        if ( p instanceof NodeEditPart) {
          Node n = ((NodeEditPart)p).getNode();
          if ( n.getNodeType()==Node.ELEMENT_NODE && !n.getNodeName().equalsIgnoreCase("jsp:scriptlet")) {
            return p;
          }
        }
      } else if ( p == part) {
        found = true;
      }
    }
    return null;
  }

  /*
   * Returns the edit part for a top navigation label. 
   */
  private static EditPart getNavigationLabelEditPartFor( HTMLGraphicalViewer viewer, Node node ) {
    // Find the marker
    EditPart part=getMarkerEditPartFor( viewer, node );
    if ( part == null) {
      return null;
    }
    EditPart parent = part.getParent();
    boolean found = false;
    // The marker's parent is assumed to have a parent, since there is no null check here.
    for ( Iterator itr=parent.getParent().getChildren().iterator(); itr.hasNext(); ) {
      EditPart p =(EditPart)itr.next();
      if ( !found ){
        if ( p == parent ) {
          found = true;
        }
      } else {
        // The first following sibling that contains a kind 4 label marker supplies the label;
        // without one, part stays the marker itself.
        EditPart labelPart = getNavigationLabelEditPart( p );
        if ( labelPart != null ) {
          part = labelPart;
          break;
        }
      }
    }
    // Get the first part that is a sibling
    parent = parent.getParent();
    EditPart p=part;
    // Climbs from the label to the child of the marker's grandparent, so the whole top-level
    // sibling containing the label is returned.
    while ( part != null ) {
      if ( part == parent ) {
        return p;
      }
      p = part;
      part = part.getParent();
    }
    return null;
  }

  /*
   * Returns the label part of the navigation label.
   */
  private static EditPart getNavigationLabelEditPart( EditPart part ) {
    if ( part == null ) {
      return null;
    }
    // Every part visited here is assumed to be a NodeEditPart, since the cast is not guarded.
    Node node=((NodeEditPart)part).getNode();
    if (  node.getNodeType()==Node.COMMENT_NODE && 
          PortalVCTNodeAdapterUtil.isMarkerNodeFor( node, 4) ) {
      return part;
    }
    for ( Iterator itr=part.getChildren().iterator(); itr.hasNext(); ) {
      EditPart p =getNavigationLabelEditPart((EditPart)itr.next());
      if ( p != null ){
        return p;
      }
    }
    return null;    
  }
  
  /* 
   * Returns the edit part for a side navigation label. 
   */
  private static EditPart getSideNavigationLabelEditPartFor( HTMLGraphicalViewer viewer, Node node ) {
    // Find the marker
    EditPart part=getMarkerEditPartFor( viewer, node );
    if ( part == null) {
      return null;
    }
    part = part.getParent();
    if ( part == null ) {
      return null;
    }    
    EditPart parent = part.getParent();
    if ( parent == null) {
      return null;
    }
    return getSideNavigationLabelEditPart( parent );    
  }

  /*
   * Returns the label part of the navigation span.
   */  
  private static EditPart getSideNavigationLabelEditPart( EditPart part ) {
    if ( part == null ) {
      return null;
    }
    if ( part instanceof NodeEditPart ) {
      Node node=((NodeEditPart)part).getNode();
      if (  node.getNodeType()==Node.ELEMENT_NODE && 
            ( node.getNodeName().equalsIgnoreCase("span") ||
              node.getNodeName().equalsIgnoreCase("li")) ) {
        return part;
      }
    }
    // Climbs the ancestors until a span or li element is found, or returns null once the root is
    // passed.
    return getSideNavigationLabelEditPart( part.getParent() );    
  }  
  
  /*
   * Returns the edit part for a node. 
   */
  private static EditPart getMarkerEditPartFor( HTMLGraphicalViewer viewer, Node node ){
    
    // The active edit part comes first; otherwise the first of all parts for the node is used.
    EditPart part = viewer.getActiveEditPartFor(node);
    if (part == null){
      List list = viewer.getEditPartsFor(node);
      if (list != null && !list.isEmpty()) {
        part = (EditPart)list.get(0);
      }
    }
    return part;    
  }
  
  /**
   * Maps a selection to the model object that gets the focus.
   * 
   * @param eSelection the selected model object
   * @param selectionManager the current selection manager
   * @return the window or navigation element for the selection, or the selection itself
   */
  public static EObject validateFocusSelection( EObject eSelection, PortalSelectionManager selectionManager ){
    if (eSelection instanceof ApplicationElement){
      ApplicationElement eApp = (ApplicationElement)eSelection;
      if (eApp != null){
        // Type 1 maps a portlet on a layout to its window, and types 7 and 8 map a content portlet
        // to its navigation element; every other type keeps the selection unchanged.
        switch (eApp.getType().getValue()){
        case 1:
          // Portlet application on a layout 

          Window eWindow =
            TopologyModelUtil.getWindowForPortletEntity(eApp, selectionManager);
          if (eWindow != null) {
            eSelection = eWindow;
          }
          break;

        case 7:
        case 8:
          // Content portlet on a navigation

          NavigationElement eNav = TopologyModelUtil.getNavigationElement(eApp);
          if (eNav!= null){
            eSelection = eNav;
          }
          break;

        default:
          break;
        }
      }
    } else if (eSelection instanceof LayoutElement &&
    		   eSelection != selectionManager.getCurrentLayoutElement()){
      NavigationElement eNav = TopologyModelUtil.getNavigationElement(eSelection);
      if (eNav != null){
        eSelection = eNav;
      }
    }
    return eSelection;
  }
}
