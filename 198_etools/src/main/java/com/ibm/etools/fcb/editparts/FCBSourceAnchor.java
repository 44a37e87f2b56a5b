package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.fcb.figure.FCBNodeFigure;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;

/**
 * A Connection anchor that is used when drawing connections originating from a source terminal.  Locates the source terminal of the FCB Node.
 */
public class FCBSourceAnchor extends AbstractConnectionAnchor {
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
   "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
   "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
   "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$ 

  protected FCBNodeFigure fFigure ; 
  protected OutTerminal fTerminalModel;
   
  /**
  * Constructs a FCBSourceAnchor with the given owner
  * @param owner of this connection endpoint 
  */  
  public FCBSourceAnchor(FCBNodeFigure owner) {    
    super(owner);
    this.fFigure = owner;
  }
  
  
  /**
  * Constructs a FCBSourceAnchor with the given owner and location
  * @param owner of this connection endpoint
  */  
  public FCBSourceAnchor(FCBNodeFigure owner, Point p) {    
    // The terminal is resolved once here from the point; if no out terminal is found there, the
    // field stays null and getLocation falls back to the figure's source point.
    super(owner);
    this.fFigure = owner;
    // Resolve the out terminal of the figure at the given point
    this.fTerminalModel= fFigure.getOutTerminal(p);
  }
  
  /**
   * Constructor FCBSourceAnchor.
   * @param owner
   */
  public FCBSourceAnchor(FCBNodeFigure owner, OutTerminal terminal) {
    super(owner);
    this.fFigure = owner;
    this.fTerminalModel = terminal;
  }
  
  /**
   * The reference point is ignored, so the anchor sits at the same spot wherever the other end of
   * the connection lies. The terminal lookup runs on every call, so a terminal that gains a figure
   * later is picked up without rebuilding the anchor.
   */
  public Point getLocation(Point reference) {
    Point originPoint = null;
    if (fTerminalModel != null) {
 	  originPoint = fFigure.getSourcePoint(fTerminalModel);
 	}
 	
 	// originPoint will be null if
 	//   a) a terminal model was not set
 	//   b) terminal figure could not be found for terminal model
 	// - default to the figure's source point
    if (originPoint == null) {
 	 // Reached both when no terminal was given and when the figure returned null for it, so
 	 // callers always get the figure's general source point as a fallback.
 	 originPoint = fFigure.getSourcePoint();
 	}
 	return originPoint;
  }
}
