/*
 * Extends the GEF selection tool for the primary viewer of the active FCB editor. Double-clicks
 * there also run the editor menu provider's double-click action. Keyboard navigation that changes
 * the selection moves the mouse pointer onto the newly selected part. The primary selection is
 * taken as the last selected edit part. placeMouseAt clamps the target point to the visible area
 * of the viewer control before converting it to screen coordinates.
 */
package com.ibm.etools.fcb.tools;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scrollable;

public class FCBSelectionTool extends SelectionTool {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @see org.eclipse.gef.tools.SimpleTool#handleDoubleClick(int)
   */
  protected boolean handleDoubleClick(int button) {
    FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
    // Only the active editor's primary viewer gets the extra action; other viewers keep the
    // default behaviour.
    if (getCurrentViewer() == editor.getPrimaryViewer()) {
      IAction doubleClickAction = editor.getFCBMenuProvider().getDoubleClickAction();
      if (doubleClickAction != null && doubleClickAction.isEnabled())
        doubleClickAction.run();
    }
    // The default double-click handling still runs after the custom action, and its result is
    // returned.
    return super.handleDoubleClick(button);
  }

  protected boolean handleKeyDown(KeyEvent e) {
    FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
    if (getCurrentViewer() == editor.getPrimaryViewer()) {

      // find out what the last-selected item is before the Key event is applied
      GraphicalEditPart oldPart = (GraphicalEditPart) getPrimarySelection();

      // record the result
      boolean result = super.handleKeyDown(e);

      // when the key event has changed the selection
      if (result == true && isInState(STATE_INITIAL)) {
        GraphicalEditPart newPart = (GraphicalEditPart) getPrimarySelection();
        // The pointer is not moved when the key kept the same part selected or cleared the
        // selection.
        if (newPart != oldPart && newPart != null) {
          IFigure fig = newPart.getFigure();

          // if the selected edit part is a connection, use a point on its first segment
          Point midpoint = null;
          // Assumes the connection has at least two points. For points (0,0) and (40,20), the
          // segment's box has centre (20,10), and the box from (0,0) to that centre has centre
          // (10,5), a quarter of the way along the first segment.
          if (fig instanceof PolylineConnection) {
            PolylineConnection conn = (PolylineConnection) fig;
            PointList list = conn.getPoints();
            Point p1 = list.getFirstPoint();
            Point p2 = list.getPoint(1);
            Rectangle r1 = new Rectangle(p1, p2);
            Point sideMid = r1.getCenter();
            Rectangle r2 = new Rectangle(p1, sideMid);
            midpoint = r2.getCenter();
          } else {
            // otherwise just use the center of the figure
            Rectangle r = fig.getBounds();
            midpoint = r.getCenter();
          }

          // convert to absolute and place mouse there
          if (midpoint != null) {
            // Converts the point in place to absolute coordinates, which placeMouseAt treats as
            // relative to the viewer control.
            fig.translateToAbsolute(midpoint);
            placeMouseAt(midpoint);
          }
        }
      }
      return result;
    } else {
      return super.handleKeyDown(e);
    }
  }

  /**
   * Returns the last of the viewer's selected edit parts, or null when nothing is selected.
   */
  private EditPart getPrimarySelection() {
    List selection = getCurrentViewer().getSelectedEditParts();
    if (!selection.isEmpty())
      return (EditPart) selection.get(selection.size() - 1);
    return null;
  }

  /**
   * Clamps loc in place, so the caller's point is changed. Does nothing when there is no current
   * viewer.
   */
  private void placeMouseAt(Point loc) {
    if (getCurrentViewer() == null)
      return;
    Control c = getCurrentViewer().getControl();
    org.eclipse.swt.graphics.Rectangle location;
    // Scrollable controls use their client area, which leaves out trims such as scroll bars.
    if (c instanceof Scrollable) {
      location = ((Scrollable) c).getClientArea();
    } else {
      location = c.getBounds();
    }

    // keep the point inside the visible area of the control
    if (loc.x > location.x + location.width - 1)
      loc.x = location.x + location.width - 1;
    else if (loc.x < location.x)
      loc.x = location.x;
    if (loc.y > location.y + location.height - 1)
      loc.y = location.y + location.height - 1;
    else if (loc.y < location.y)
      loc.y = location.y;

    // Maps control coordinates to display coordinates, which setCursorLocation expects.
    org.eclipse.swt.graphics.Point pl = c.toDisplay(new org.eclipse.swt.graphics.Point(loc.x, loc.y));
    c.getDisplay().setCursorLocation(pl);
  }
}
