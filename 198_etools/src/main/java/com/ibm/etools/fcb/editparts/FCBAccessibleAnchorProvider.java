/*
 * Supplies GEF keyboard accessibility with the points at which connections can attach to one node.
 * Source locations come from the node model's out-terminals and target locations from its
 * in-terminals. For each terminal, the edit part's FCBNodeFigure is asked for that terminal's
 * figure, and the center of the figure's bounds is converted to absolute coordinates. A terminal
 * with no figure is skipped, so a returned list can be shorter than the terminal list.
 */
package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.fcb.figure.FCBNodeFigure;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.AccessibleAnchorProvider;

public class FCBAccessibleAnchorProvider implements AccessibleAnchorProvider
{
  public static final String copyright = 
    "Licensed Material - Property of Example Works 5724-E11, 5724-E26 " +
    "(c)Copyright Example Works 2002, 2007 " +
    "- All Rights Reserved. US Government Users Restricted Rights " +
    "- Use,duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Works";

  /**
   * The node edit part whose model terminals and figure are read on every call; it is set only by
   * the constructor.
   */
  protected FCBNodeEditPart fEditPart = null;

  /**
   * @param editPart The editpart to use.
   */
  public FCBAccessibleAnchorProvider(FCBNodeEditPart editPart)
  {
    super();

    fEditPart = editPart;
  }

  /**
   *  Get the list of points of the outTerminals for this Node.
   */
  public List getSourceAnchorLocations()
  {
    // The list is rebuilt on each call, so the points reflect the figure's current position.
    Vector locations = new Vector();

    Node node = (Node)fEditPart.getModel();
    EList outs = node.getOutTerminals();
    int numOuts = outs.size();

    for (int idx = 0; idx < numOuts; ++idx)
    {
      OutTerminal term = (OutTerminal)outs.get(idx);

      IFigure figure = 
        ((FCBNodeFigure)fEditPart.getFigure()).getTerminalFigure(term);

      if (figure != null)
      {
        Point loc = figure.getBounds().getCenter();
        // translateToAbsolute changes loc in place, turning figure-relative coordinates into
        // absolute ones before the point is stored.
        figure.translateToAbsolute(loc);
        locations.add(loc);
      }
    }

    return locations;
  }

  /**
   *  Get the list of points of the inTerminals for this Node.
   */
  public List getTargetAnchorLocations()
  {
    Vector locations = new Vector();

    Node node = (Node)fEditPart.getModel();
    EList ins = node.getInTerminals();
    int numIns = ins.size();

    for (int idx = 0; idx < numIns; ++idx)
    {
      // The in-terminals are handled exactly like the out-terminals in getSourceAnchorLocations.
      InTerminal term = (InTerminal)ins.get(idx);

      IFigure figure = 
        ((FCBNodeFigure)fEditPart.getFigure()).getTerminalFigure(term);

      if (figure != null)
      {
        Point loc = figure.getBounds().getCenter();
        figure.translateToAbsolute(loc);
        locations.add(loc);
      }
    }

    return locations;
  }

}
