package com.ibm.etools.fcb.editparts;

import com.ibm.etools.fcb.figure.FCBNodeFigure;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;

/**
 *An anchor located at the source point of the owning node figure.
 */

public class FCBSourceAuxiliaryPointAnchor extends AbstractConnectionAnchor {
   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
   "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
   "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
   "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$ 

  protected FCBNodeFigure fFigure =null; 
    
  /**
  * Constructs a FCBSourceAuxiliaryPointAnchor with the given owner
  * @param owner of this connection endpoint 
  */  
  public FCBSourceAuxiliaryPointAnchor(FCBNodeFigure owner) {    
    // The owner is kept in a typed field because the base class stores it only as a plain figure,
    // without getSourcePoint.
    super(owner);
    fFigure = owner;
  }
  
  /* (non-Javadoc)
   * @see AbstractConnectionAnchor#getLocation(Point)  
   */  
  public Point getLocation(Point reference) {
    return fFigure.getSourcePoint();
  }

}
