/*
 * Redraws the document holding the screen. A depth-first walk from the root edit part stops at the
 * first element edit part whose node is a comment marker for 64 or 32. It climbs from there to the
 * nearest DocumentEditPart ancestor and passes that one part to updateEditParts. If no such marker
 * exists, or the marker has no document ancestor, nothing is redrawn.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

/**
 * Action for redrawing the top layout screen.
 */
public class UpdateScreenAction extends AbstractPortalViewerAction {

  /**
   * Redraws the document that contains the first screen marker.
   */
  public void run() {
  
    EditPart screen = getScreenEditPart( getRootEditPart() );
    if ( screen != null ) {
      List parts=new ArrayList(1);
      parts.add( screen );
      updateEditParts(parts);
    }
  }

  private EditPart getScreenEditPart( EditPart part) {

    // The instanceof test must come first because isScreenEditPart casts without checking. A match
    // without a document ancestor returns null here and ends the whole search.
    if ( part instanceof ElementEditPart && isScreenEditPart(part) ){
      return getParentDocumentEditPart(part);   
    }
    // Children are visited in order, so the first marker in document order wins.
    for (Iterator itr = part.getChildren().iterator(); itr.hasNext();){
      EditPart p = (EditPart)itr.next();
      EditPart found = getScreenEditPart( p);
      if (  found!=null ) {
        return found;
      }
    }
    return null;
   
  }

  private boolean isScreenEditPart( EditPart part ) {
    
    Node node=((ElementEditPart)part).getNode();
    if (  node.getNodeType()==Node.COMMENT_NODE &&
          PortalVCTNodeAdapterUtil.isMarkerNodeFor( node, 64 ) ) {
        return true;
    }
    if (  node.getNodeType() == Node.COMMENT_NODE &&
          (PortalVCTNodeAdapterUtil.isMarkerNodeFor(node, 32 ))) {
      return true;
    }
    return false;
  }

  private EditPart getParentDocumentEditPart( EditPart part ) {
    EditPart parent=part.getParent();
    while ( parent != null ) {
      if (  parent instanceof DocumentEditPart ) {
        return parent;
      }
      parent = parent.getParent();
    }
    return null;
  }

}
