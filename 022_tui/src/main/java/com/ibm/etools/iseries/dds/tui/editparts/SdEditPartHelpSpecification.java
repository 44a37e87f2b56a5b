/*
 * Screen Designer edit part that draws a help specification area as a rectangular FigureRecord
 * with no child edit parts. refreshVisuals first picks the colours and border, then decides
 * whether the area is visible, and only for a visible area maps its character position and size to
 * a pixel layout constraint on the parent. The colours depend on the black-and-white preference,
 * on whether the parent record is on top and on selection. Selectability follows the parent
 * record's on-top state; the local _bOnTop flag is only stored and reported.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.editparthelpers.SdEditPolicyXYLayout;
import com.ibm.etools.iseries.dds.tui.editparthelpers.SdTrackerEditorPartDrag;
import com.ibm.etools.iseries.dds.tui.figures.FigureRecord;
import com.ibm.etools.iseries.edit.propertysheet.dds.util.DdsColorUtil;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.ui.editparts.StyledLineBorder;
import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Edit part for a help specification area, drawn as a rectangular figure.
 */
public class SdEditPartHelpSpecification extends TuiMapEditPart {
    public static final String copyright = "(c) Copyright Example Vendor 2005, 2009.";

    /**
     * Starts true and changes only through setOnTop; isSelectable and the colour choice read the
     * parent record's flag, not this one.
     */
    protected boolean _bOnTop = true;

    /**
     * Filled from the root on the first getViewer call and returned as is afterwards.
     */
    protected EditPartViewer _viewer = null;

    /**
     * No container role is installed, matching getModelChildren, which always returns an empty
     * list.
     */
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new SdEditPolicyXYLayout());
    }

    protected IFigure createFigure() {
        // Create a rectangular visual figure for the help specification
        FigureRecord f = new FigureRecord();
        // Set a TuiLayout (as used by other EPs) to compute the XY constraints
        f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
        return f;
    }

    public DragTracker getDragTracker(Request request) {
        // Return the Screen Designer's custom drag tracker
        return new SdTrackerEditorPartDrag(this);
    }

    public List getModelChildren() {
        // The help specification EP never has child model objects
        return Collections.EMPTY_LIST;
    }

    public EditPartViewer getViewer() {
        if (_viewer == null) {
            _viewer = getRoot().getViewer();
        }
        return _viewer;
    }

    public boolean isOnTop() {
        return _bOnTop;
    }

    /**
     * The cast relies on createFigure having built a FigureRecord.
     */
    public boolean isOpaqueVisual() {
        return ((FigureRecord) getFigure()).isOpaqueVisual();
    }

    protected void refreshVisuals() {
        Color bgColor = null;
        Color fgColor = null;
        // In black-and-white view the colours are fixed: white background, dark gray foreground
        // and a solid 1-pixel border, whatever the parent record's state or the selection.
        if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) {
            bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
            getFigure().setBackgroundColor(bgColor);
            fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            getFigure().setForegroundColor(fgColor);
            getFigure().setBorder(new StyledLineBorder(fgColor, 1, SWT.LINE_SOLID));
        } else {
            RGB rgb =
                getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.bgColor");
            // A colour is looked up and set only when the figure has none yet or its RGB differs
            // from the preference, so an unchanged preference leaves the figure alone.
            if (figure.getBackgroundColor() == null
                || !figure.getBackgroundColor().getRGB().equals(rgb)) {
                bgColor =
                    TuiResourceManager.getInstance().getColor(rgb);
                getFigure().setBackgroundColor(bgColor);
            }
            // In colour mode the parent must be an SdEditPartRecord; any other parent makes this
            // cast throw a ClassCastException.
            SdEditPartRecord epRecord = (SdEditPartRecord) getParent();
            // A record that is not on top greys out its help area; on the top record a selected
            // help area (getSelected() > 0) is yellow, an unselected one blue.
            if (!epRecord.isOnTop()) {
                fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            } else {
                // Yellow if selected, otherwise blue
                if (getSelected() > 0) {
                    fgColor = DdsColorUtil.getColorFromString("YLW");
                } else {
                    fgColor = DdsColorUtil.getColorFromString("BLU");
                }
            }
            getFigure().setForegroundColor(fgColor);
            getFigure().setBorder(new StyledLineBorder(fgColor, 1, SWT.LINE_DASHDOTDOT));
        }
        getFigure().setOpaque(((ITuiMapComposite) getModel()).isOpaque());
        // Set the layout constraint of the figure from the location and size
        Point loc = getLocation();
        Dimension size = getSize();
        SdAdapterHelpSpecification helpAdapter =
            (SdAdapterHelpSpecification) getModel();
        // Only adapters that report a rectangle can be shown; an empty size or the ShowHelpSpecs
        // preference being off then hides them too.
        boolean bVisible =
            helpAdapter.isRectangle();
        if (bVisible) {
            // Don't show empty help specifications, or any help specifications
            // if the preference for showing them is off
            boolean bShowHelpSpecs = false;
            bShowHelpSpecs =
                getTuiEditorPreferences().getBoolean("com.ibm.etools.iseries.dds.tui.ShowHelpSpecs");
            if (size.isEmpty() || !bShowHelpSpecs)
                bVisible = false;
        }
        if (bVisible) {
            // Location and size are in character cells; the layout mapper turns them into the
            // pixel rectangle used as the constraint.
            Rectangle r = new Rectangle(loc, size);
            // Model coordinates to pixels
            r = getTuiLayoutMapper().convertToPixelRectangle(r);
            // Keep an unspecified (-1) size unspecified
            if (size.height == -1 || size.width == -1) {
                r.height = -1;
                r.width = -1;
            }
            ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);
        }
        // Visibility is updated on every refresh, but a hidden figure keeps whatever constraint it
        // had before.
        getFigure().setVisible(bVisible);
        // Maps the figure back to this edit part in the viewer's visual part map, so a hit on the
        // figure resolves to this part.
        getViewer().getVisualPartMap().put(getFigure(), this);
        figure.repaint();
    }

    /**
     * Only stores the flag; nothing is repainted until visuals are refreshed.
     */
    public void setOnTop(boolean bOnTop) {
        _bOnTop = bOnTop;
    }

    public void setOpaqueVisual(boolean bOpaque) {
        ((FigureRecord) getFigure()).setOpaqueVisual(bOpaque);
    }

    /**
     * Keeps the inherited answer unless the parent is a record, in which case the part is
     * selectable only while that record is on top.
     */
    public boolean isSelectable() {
        boolean result = super.isSelectable();
        if (result && getParent() instanceof SdEditPartRecord) {
            SdEditPartRecord record = (SdEditPartRecord) getParent();
            result = record.isOnTop();
        }
        return result;
    }
}
