/*
 * Draws a collective as a solid coloured rectangle and gives it 20 input and 20 output anchors
 * spread along its longer side. Each anchor is a CollectiveConnectionAnchor that knows its index,
 * and each is stored both in NodeFigure's input or output vector and in the name table under "IN"
 * or "OUT" plus the index. setColor recolours the rectangle by picking an entry of colorTable.
 */
package com.ibm.etools.mft.admin.topology.figures;

import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.swt.graphics.Color;

/**
* Connections must be attached to ONE of this figure's ConnectionAnchors (which
* are then placed in a Hashtable) -- use the key name ("IN" or "OUT" followed by
* the anchor index) stored in the Hashtable to retrieve the anchor.
* <br>
*/
public class CollectiveFigure extends NodeFigure implements ITopologyConstants {

   public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

   /**
    * Anchors compute their position as index * length / 19, so indices 0 to 19 span the whole
    * side, from one end to the other.
    */
   public static final int ANCHOR_COUNT = 20;

   private CollectiveConnectionAnchor[] anchorIN = new CollectiveConnectionAnchor[ANCHOR_COUNT];
   private CollectiveConnectionAnchor[] anchorOUT = new CollectiveConnectionAnchor[ANCHOR_COUNT];
   private Figure line;

   public static Color[] colorTable = { ColorConstants.red, ColorConstants.blue,
                                        ColorConstants.green, ColorConstants.orange,
                                        ColorConstants.darkBlue, ColorConstants.darkGreen,
                                        ColorConstants.yellow, ColorConstants.cyan,
                                        ColorConstants.lightBlue, ColorConstants.lightGray,
                                        ColorConstants.gray, ColorConstants.black
   };

   private Color ivColor;

   public CollectiveFigure() {

      setLayoutManager(new FlowLayout());
      setSize(COLLECTIVE_DEFAULT_DIMENSION);
      setPreferredSize(COLLECTIVE_DEFAULT_DIMENSION);

      ivColor = ColorConstants.black;

      line = new RectangleFigure();

      line.setBackgroundColor(ivColor);
      line.setForegroundColor(ivColor);
      // The preferred size is far larger than the figure, so after FlowLayout places it the
      // rectangle fills the figure's visible area.
      line.setPreferredSize(1600, 1200);

      this.add(line);

      // Each index gets a separate IN and OUT anchor; both resolve to the same point.
      for (int i = 0; i < ANCHOR_COUNT; i++) {
         anchorIN[i] = new CollectiveConnectionAnchor(this, i);
         inputConnectionAnchors.addElement(anchorIN[i]);
         // For i = 3 the keys are "IN3" and "OUT3", which callers use with getConnectionAnchor.
         connectionAnchors.put(new StringBuffer("IN").append(i).toString(), anchorIN[i]);

         anchorOUT[i] = new CollectiveConnectionAnchor(this, i);
         outputConnectionAnchors.addElement(anchorOUT[i]);
         connectionAnchors.put(new StringBuffer("OUT").append(i).toString(), anchorOUT[i]);

      }
   }

   public void setColor(int color_index) {

      // An index outside the table is ignored and the current colour is kept; with 12 colours, 12
      // is already out of range.
      if ((color_index >= 0) && (color_index < colorTable.length)) {

         ivColor = colorTable[color_index];

         line.setBackgroundColor(ivColor);
         line.setForegroundColor(ivColor);
         repaint();
      }
   }

   public String toString() {

      return "CollectiveFigure";
   }



   public void validate() {

      // Returns early when layout is still valid, so no revalidation is done.
      if (isValid())
         return;

      super.validate();
   }

   /**
    * A collective shows no visual change when its selection state changes.
    */
   protected void selectedStateChange() {
   }
}
