package com.ibm.etools.mft.admin.topology.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This class is used to draw a ConnectionAnchor onto a CollectiveFigure; this 
 * will allow ConnectionEditParts to attach (source and target) to the 
 * specific points of this CollectiveFigure.
 */
public class CollectiveConnectionAnchor extends AbstractConnectionAnchor{

   public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

   private int ivIndex;


   /**
    * Constructor for the class
    */
   public CollectiveConnectionAnchor(IFigure owner, int index) {
      super(owner);
      ivIndex = index;
   }

   /**
    * Returns the Point where a Connection should be anchored.
    */
   public Point getLocation(Point reference){
      // Spreads the anchors along the longer side of the owner, centred across the shorter one.
      Point p;
      Rectangle r = getOwner().getBounds();

      int x = r.x;
      int y = r.y;

      if(r.width > r.height){
         // Dividing by 19 maps indexes 0 to 19 onto both ends, e.g. width 190 puts index 10 at x +
         // 100.
         x = x + (ivIndex * r.width) / 19;
         // The two end anchors are pulled 5 pixels inward so they do not sit on the very edge.
         if(ivIndex == 0) x += 5;
         if(ivIndex == 19) x -= 5;
         y += r.height/2;
      }else{
         y = y + (ivIndex * r.height) / 19;
         if(ivIndex == 0) y += 5;
         if(ivIndex == 19) y -= 5;
         x += r.width/2;
      }

      p = new Point(x, y);
      // Bounds are relative to the owner's parent, so the point is made absolute before
      // connections use it.
      getOwner().translateToAbsolute(p);
      return p;
   }


   /**
    * Returns the anchor location computed without a reference point.
    */
   public Point getReferencePoint(){
      return getLocation(null);
   }



}
