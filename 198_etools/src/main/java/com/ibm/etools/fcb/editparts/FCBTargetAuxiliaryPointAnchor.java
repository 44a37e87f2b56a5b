package com.ibm.etools.fcb.editparts;

import com.ibm.etools.fcb.figure.FCBNodeFigure;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;

/**
 *An anchor located at the target point of the owning node figure.
 */

public class FCBTargetAuxiliaryPointAnchor extends AbstractConnectionAnchor {


   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
   "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
   "US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
   "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$ 

   //Owning figure
 protected FCBNodeFigure fFigure = null;  
  
  /**
   * Constructs a FCBTargetAuxiliaryPointAnchor with the given owner
   * @param owner of this connection endpoint 
   */  
  public FCBTargetAuxiliaryPointAnchor(FCBNodeFigure owner) {    
    super(owner);
    // Kept typed so getTargetPoint can be called without a cast on each location query.
    fFigure = owner;
  }

  /**
   * Returns the location of this anchor, the target point of the owning figure.
   * 
   * @param reference the reference point
   * @return the target point of the owning figure.   */
  public Point getLocation(Point reference) {
 	return fFigure.getTargetPoint();
 
  }

}
