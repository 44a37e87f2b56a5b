package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.fcb.figure.FCBNodeFigure;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;

/**
 *A connection anchor that is used when drawing connections terminating at a target terminal.
 */

public class FCBTargetAnchor extends AbstractConnectionAnchor {

   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
   "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
   "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
   "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$ 

  protected FCBNodeFigure fFigure; 
  protected InTerminal fTerminalModel;
   
  /**
  * Constructs a FCBTargetAnchor with the given owner
  * @param owner of this connection endpoint 
  */  
  public FCBTargetAnchor(FCBNodeFigure owner) {    
    super(owner);
    this.fFigure = owner;
  }
  /**
  * Constructs a FCBTargetAnchor with the given owner located at the given point.
  * @param owner of this connection endpoint 
  */  
  public FCBTargetAnchor(FCBNodeFigure owner, Point p) {    
    // Resolved once at construction; a point that hits no in terminal leaves the field null, which
    // selects the fallback in getLocation.
    super(owner);
    this.fFigure = owner;
    // Resolve the in terminal of the figure at the given point
    this.fTerminalModel=fFigure.getInTerminal(p);
  }
  /**
   * Constructor FCBTargetAnchor.
   * @param owner
   */
  public FCBTargetAnchor(FCBNodeFigure owner, InTerminal terminal) {
    super(owner);
    this.fFigure = owner;
    this.fTerminalModel= terminal;
  }
  /**
   * Same lookup-then-fallback rule as the source anchor, using in terminals and target points; the
   * reference point is ignored.
   */
  public Point getLocation(Point reference) {
    Point originPoint =null;
    if ( fTerminalModel !=null)
 	 {
 	   originPoint =fFigure.getTargetPoint(fTerminalModel);
 	 }
 	// originPoint will be null if
 	//   a) a terminal model was not set
 	//   b) terminal figure could not be found for terminal model
 	// - default to the figure's target point
  
    if (originPoint == null) {
 	 // Covers both a missing terminal and a terminal the figure could not place, so a location is
 	 // always returned.
 	 originPoint = fFigure.getTargetPoint();
 	}
    
    return originPoint;
   }
  
}
