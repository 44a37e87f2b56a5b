/*
 * Supplies connection handle images for the four main sides in a selected or hover style and
 * creates the drag tracker used when a connection is pulled from the handle. The tracker asks for
 * one of three connection types. While the connection end is being placed, it shows the tooltip of
 * a hovered component service near the mouse. Its tooltip helper and last hovered part persist
 * across hover events and are released when the tool deactivates.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentServiceEditPart;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolTipHelper;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Subclass of org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle that specializes the
 * icons used for connection handles
 */
public class SCAConnectionHandle extends ConnectionHandle {
  public SCAConnectionHandle(IGraphicalEditPart ownerEditPart, HandleDirection relationshipDirection, String tooltip) {
    super(ownerEditPart, relationshipDirection, tooltip);
  }

  protected Image getImage(int half) {
    // 2 is EditPart.SELECTED_PRIMARY, so only the primary selection gets the "sel" images; other
    // owner states use the "hov" images.
    if (getOwner().getSelected() == 2) {
      switch (half) {
      case PositionConstants.NORTH:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_sel_top.gif");
      case PositionConstants.WEST:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_sel_left.gif");
      case PositionConstants.EAST:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_sel_right.gif");
      case PositionConstants.SOUTH:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_sel_bottom.gif");
      }
    } else {
      switch (half) {
      case PositionConstants.NORTH:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_hov_top.gif");
      case PositionConstants.WEST:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_hov_left.gif");
      case PositionConstants.EAST:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_hov_right.gif");
      case PositionConstants.SOUTH:
        return AssemblyDiagramEditorPlugin.getInstance().getImage("icons/grabby_hov_bottom.gif");
      }
    }
    // Directions other than the four named ones, such as NORTH_EAST, fall back to the inherited
    // image.
    return super.getImage(half);
  }

  protected DragTracker createDragTracker() {
    return new ConnectionHandleTool(this) {

      // Both fields live for one activation of the tool and are reset in deactivate.
      ToolTipHelper toolTipHelper;
      EditPart hoveredPart;

      protected Request createTargetRequest() {
        // The request leaves the concrete type open among these three connection kinds, letting
        // the target decide which applies.
        List<IElementType> types = new ArrayList<IElementType>(1);
        types.add(AssemblyElementTypes.ComponentReferenceTargets_4006);
        types.add(AssemblyElementTypes.ServicePromotedService_4007);
        types.add(AssemblyElementTypes.ReferencePromotedReferences_4008);
        return new CreateUnspecifiedTypeConnectionRequest(types, false, getPreferencesHint());
      }

      public void mouseHover(MouseEvent me, EditPartViewer viewer) {
        super.mouseHover(me, viewer);

        Request request = getTargetRequest();
        // "connection end" is the request type once the source is fixed and a target is being
        // sought; hovers before that do nothing here.
        if (request.getType().equals("connection end")) {
          Control control = (Control) me.getSource();
          // The mouse position is in widget coordinates; the tooltip helper is given display
          // coordinates.
          Point absolute = control.toDisplay(new Point(me.x, me.y));

          EditPart part = getTargetEditPart();
          // The tooltip is refreshed only when the target part changes, so repeated hovers over
          // the same service do not redisplay it.
          if (hoveredPart != part) {
            hoveredPart = part;

            toolTipHelper = getToolTipHelper(control);
            if (part instanceof ComponentServiceEditPart) {
              ComponentServiceEditPart servicePart = (ComponentServiceEditPart) part;

              IFigure serviceFigure = servicePart.getFigure();
              IFigure tip = serviceFigure.getToolTip();
              // The previous tooltip is cleared before the service's own tooltip figure is shown
              // near the service figure.
              toolTipHelper.updateToolTip(null, null, absolute.x, absolute.y);
              toolTipHelper.displayToolTipNear(serviceFigure, tip, absolute.x, absolute.y);
            } else {
              // Any other target, or no target, just clears the tooltip.
              toolTipHelper.updateToolTip(null, null, absolute.x, absolute.y);
            }
          }
        }
      }

      private ToolTipHelper getToolTipHelper(Control control) {
        // The helper is bound to the control seen on the first hover and reused afterwards.
        if (toolTipHelper == null) {
          toolTipHelper = new ToolTipHelper(control);
        }

        return toolTipHelper;
      }

      public void deactivate() {
        if (toolTipHelper != null) {
          // Disposing the helper and forgetting the hovered part lets the next activation start
          // with no stale tooltip.
          toolTipHelper.dispose();
          toolTipHelper = null;
        }

        hoveredPart = null;

        super.deactivate();
      }
    };

  }
}
