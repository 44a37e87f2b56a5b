/*
 * Links a record model to a FigureRecord in a GEF editor. The model is cast to
 * AdapterAbstractRecord, ITuiContainer, ITuiMapComposite and ITuiMap, and its children become the
 * child edit parts. Resize handles and drags go through the custom trackers TrackerEditPartResize
 * and TrackerEditorPartDrag. refreshVisuals does most of the work: it reads the editor preferences
 * and the on-top flag set by setOnTop, then sets colours, border, window border and title, font
 * and opaque rows. It then sets the layout constraint in pixels and registers the figure with the
 * viewer. The on-top flag changes nothing by itself; it takes effect only on the next
 * refreshVisuals.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractRecord;
import com.ibm.etools.iseries.dds.tui.figures.FigureRecord;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.ui.editparts.StyledLineBorder;
import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiMapFigure;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Edit part for a DDS Abstract Record.
 */
public class EditPartRecord extends TuiMapEditPart {

    public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    /** True when this record is the topmost one */
    protected boolean                _bOnTop           = false;

    /**
     * Installs the appropriate {@link EditPolicy}s for editing this
     * {@link EditPart}.
     */
    protected void createEditPolicies() {
        // allow removal of the associated model element
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());

        // container behaviour for the child elements
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());

        // handle the automatic relayout of the children
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new EditPolicyXYLayout());
    }

    /*
     * @see org.eclipse.gef.editparts.AbstractEditPart#createFigure()
     */
    protected IFigure createFigure() {
        FigureRecord f = new FigureRecord();
        // The root edit part must be a TuiRootEditPart or this cast throws; the layout manager
        // then lays out the child figures through that root.
        f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));

        return f;
    }

    /**
     * Adds one move handle and eight resize handles, one for each compass direction, so the record
     * can be resized from any side or corner.
     */
    protected void createSelectionHandles(IFigure layer) {
        layer.add(new MoveHandle(this));
        layer.add((IFigure) createHandle(this, PositionConstants.EAST));
        layer.add((IFigure) createHandle(this, PositionConstants.SOUTH_EAST));
        layer.add((IFigure) createHandle(this, PositionConstants.SOUTH));
        layer.add((IFigure) createHandle(this, PositionConstants.SOUTH_WEST));
        layer.add((IFigure) createHandle(this, PositionConstants.WEST));
        layer.add((IFigure) createHandle(this, PositionConstants.NORTH_WEST));
        layer.add((IFigure) createHandle(this, PositionConstants.NORTH));
        layer.add((IFigure) createHandle(this, PositionConstants.NORTH_EAST));
    }

    /**
     * Each ResizeHandle gets a TrackerEditPartResize, so a drag on any handle is handled by that
     * tracker and not by the handle's default tracker.
     */
    protected static Handle createHandle(GraphicalEditPart owner, int direction) {
        ResizeHandle handle = new ResizeHandle(owner, direction);

        TrackerEditPartResize tracker = new TrackerEditPartResize(owner, direction);

        handle.setDragTracker(tracker);
        return handle;
    }

    // Supplies the drag tracker used for dragging the record itself.
    public DragTracker getDragTracker(Request request) {
        // A new tracker is made for every request, and the request itself is not looked at.
        return new TrackerEditorPartDrag(this);
    }

    /**
     * @see org.eclipse.gef.GraphicalEditPart
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getModelChildren()
     */
    public List getModelChildren() {
        // Children are listed in the order the container holds them;
        // rendering relies upon this order.
        if (getModel() instanceof ITuiContainer) {
            // Returns the container's own child list, so the child edit parts follow the
            // container's order.
            return ((ITuiContainer) getModel()).getChildren();
        } else {
            // A model that is not an ITuiContainer gets no child edit parts.
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Returns whether this record is the topmost one.
     */
    public boolean isOnTop() {
        // False until setOnTop is called; refreshVisuals reads it to choose between dimmed and
        // active colours.
        return _bOnTop;
    }

    /**
     * Runs in a fixed order: colours and border, opacity, window decorations, selection state,
     * font, opaque rows, layout constraint, then visual-part registration and repaint. The window
     * colours read the background set here, so the background must be set before
     * refreshVisualsForWindow runs.
     */
    protected void refreshVisuals() {
        Color bgColor = null;
        Color fgColor = null;

        // Probe whether records should have a transparent background.
        boolean bTransparentRecords = getTuiEditorPreferences().getBoolean(
                "com.ibm.etools.dds.tui.designer.preferences.transparentRecords"); //$NON-NLS-1$

        // If records have transparent backgrounds,then associated table figures
        // need to be painted as non-opaque in order to have effect,
        ((FigureRecord) getFigure()).setOpaqueVisual(!bTransparentRecords);

        // The figure could be a window ...
        AdapterAbstractRecord adapter = (AdapterAbstractRecord) getModel();

        // Set user preferred visuals for the figure
        if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) { // $NON-NLS-1$
            // In black-and-white view the background is always white, and the border is drawn in
            // the same colour as the foreground.
            bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
            getFigure().setBackgroundColor(bgColor);

            // A record that is not on top is dimmed to dark gray; the top record is drawn dark
            // cyan.
            if (!isOnTop())
                fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            else {
                fgColor = getViewer().getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_CYAN);
            }

            getFigure().setForegroundColor(fgColor);

            getFigure().setBorder(new StyledLineBorder(fgColor, 1, 1));
        } else {
            // In colour view the background comes from the background-colour preference.
            RGB rgb = getTuiEditorPreferences().getRGB(
                    "com.ibm.etools.tui.ui.preferences.bgColor"); //$NON-NLS-1$

            // The background is replaced only when the figure has none or its RGB differs from the
            // preference, so an unchanged preference reuses the current Color.
            if (figure.getBackgroundColor() == null || !figure.getBackgroundColor().getRGB().equals(rgb)) {
                bgColor = TuiResourceManager.getInstance().getColor(rgb);
                getFigure().setBackgroundColor(bgColor);
            }

            // The first matching case wins: not on top gives dark gray; on top and selected
            // (getSelected() above zero) gives "YLW"; on top, unselected and a window gives "WHT".
            // An unselected top record that is not a window matches no case, and fgColor stays
            // null when it is passed on.
            if (!isOnTop())
                fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            else if (getSelected() > 0)
                fgColor = ColorUtil.getColorFromString("YLW"); // $NON-NLS-1$
            else if (adapter.isWindow())
                fgColor = ColorUtil.getColorFromString("WHT"); // $NON-NLS-1$

            getFigure().setForegroundColor(fgColor);

            getFigure().setBorder(new StyledLineBorder(fgColor, 1, 1));
        }

        // Opacity comes from the model on every refresh, after the colours are set.
        getFigure().setOpaque(((ITuiMapComposite) getModel()).isOpaque());

        // Window records get their border and title properties. Other records have both set to
        // null, so a record that stops being a window loses its decorations.
        if (adapter.isWindow()) {
            refreshVisualsForWindow(adapter);
        } else {
            ((FigureRecord) getFigure()).setWindowBorderProperties(null);
            ((FigureRecord) getFigure()).setWindowTitleProperties(null);
        }

        // Inform the EditPolicy of the change in selection state
        // This will show or hide resize handles and provide feedback to the user.
        EditPolicy editPolicy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
        // Only an EditPolicyResize in the primary drag role is told the selection state. That
        // policy then shows a selected non-window record as not selected.
        if (editPolicy instanceof EditPolicyResize)
            ((EditPolicyResize) editPolicy).setSelectedState(getSelected());

        // Reset font if need be
        Font font = getTuiLayoutMapper().getFont();
        // The font is read from the layout mapper on every refresh, so font changes made there
        // show up on the next refresh.
        getFigure().setFont(font);

        ((TuiMapFigure) getFigure()).setOpaqueRows(((ITuiMap) getModel()).getOpaqueRows());

        // Set the layout constraints that are needed by the parent edit part's
        // layout manager for laying out the child element
        Point loc = getLocation();
        // Location and size are in model units; they are converted to pixels below.
        Dimension size = getSize();

        // For example, a location of (1,1) and a size of 40x10 are converted as one rectangle by
        // convertToPixelRectangle.
        Rectangle r = new Rectangle(loc, size);

        // Convert the rectangle to the pixels required by draw2d
        r = getTuiLayoutMapper().convertToPixelRectangle(r);

        // An undefined model size stays undefined in pixels.
        if (size.height == -1 || size.width == -1) {
            // -1 marks an undefined size. If either the width or the height is -1, both pixel
            // values are forced to -1, whatever the conversion gave.
            r.height = -1;
            r.width = -1;
        }
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);

        // Maps the figure to this edit part in the viewer, so a lookup of the figure finds this
        // part.
        getViewer().getVisualPartMap().put(getFigure() , this);

        // Repaints once all properties and the constraint are set.
        figure.repaint();
    }

    /**
     * Sets the window border and title properties and colors on the figure.
     *
     * @param adapter AdapterAbstractRecord
     */
    protected void refreshVisualsForWindow(AdapterAbstractRecord adapter) {
        // The title uses the inherited properties, while the border uses the record's own
        // properties.
        WindowBorderProperties windowBorderProperties = adapter.getWindowBorderProperties();
        WindowTitleProperties windowTitleProperties = adapter.getWindowTitleInheritedProperties();

        ((FigureRecord) getFigure()).setWindowBorderProperties(windowBorderProperties);
        ((FigureRecord) getFigure()).setWindowTitleProperties(windowTitleProperties);

        // Read again here because the window colours depend on the black-and-white view too.
        boolean bBlackAndWhite = getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView"); // $NON-NLS-1$

        // Border colours: on top in black-and-white, black on white; on top in colour, the
        // property colour and intensity on the figure background; not on top, dark gray on white
        // (black-and-white) or dark gray on black (colour). In the colour branch bBlackAndWhite is
        // always false when passed to ColorUtil.
        if (windowBorderProperties != null) {
            Color colorWindowBorderForeground = null;
            Color colorWindowBorderBackground = null;

            if (isOnTop()) {
                if (bBlackAndWhite) {
                    colorWindowBorderForeground = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
                    colorWindowBorderBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
                } else {
                    colorWindowBorderForeground = ColorUtil.getColorFromString(
                            windowBorderProperties.color, windowBorderProperties.highIntensity,
                            bBlackAndWhite);
                    colorWindowBorderBackground = getFigure().getBackgroundColor();
                }
            } else {
                if (bBlackAndWhite) {
                    colorWindowBorderForeground = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
                    colorWindowBorderBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
                } else {
                    colorWindowBorderForeground = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
                    colorWindowBorderBackground = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
                }
            }

            ((FigureRecord) getFigure()).setWindowBorderColorForeground(colorWindowBorderForeground);
            ((FigureRecord) getFigure()).setWindowBorderColorBackground(colorWindowBorderBackground);
        }

        // The title follows the same colour rules as the border, but takes its colour and
        // intensity from the title properties.
        if (windowTitleProperties != null) {
            Color colorWindowTitleForeground = null;
            Color colorWindowTitleBackground = null;

            if (isOnTop()) {
                if (bBlackAndWhite) {
                    colorWindowTitleForeground = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
                    colorWindowTitleBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
                } else {
                    colorWindowTitleForeground = ColorUtil.getColorFromString(
                            windowTitleProperties.color, windowTitleProperties.highIntensity,
                            bBlackAndWhite);
                    colorWindowTitleBackground = getFigure().getBackgroundColor();
                }
            } else {
                if (bBlackAndWhite) {
                    colorWindowTitleForeground = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
                    colorWindowTitleBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
                } else {
                    colorWindowTitleForeground = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
                    colorWindowTitleBackground = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
                }
            }

            ((FigureRecord) getFigure()).setWindowTitleColorForeground(colorWindowTitleForeground);
            ((FigureRecord) getFigure()).setWindowTitleColorBackground(colorWindowTitleBackground);
        }
    }

    /**
     * Sets whether this record is the topmost one.
     */
    public void setOnTop(boolean bOnTop) {
        // Only stores the flag; nothing is repainted until refreshVisuals runs again.
        _bOnTop = bOnTop;
    }

    /**
     * setOpaqueVisual
     * @param bOpaque boolean
     */
    public void setOpaqueVisual(boolean bOpaque) {
        // Do nothing.
    }
}
