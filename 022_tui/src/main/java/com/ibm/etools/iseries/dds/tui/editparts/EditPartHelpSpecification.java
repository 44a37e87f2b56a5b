package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.figures.FigureRecord;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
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
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class EditPartHelpSpecification extends TuiMapEditPart {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	protected boolean _bOnTop = true;

	/**
	 * editpart initialization: install the edit policies
	 */
	protected void createEditPolicies() {

		installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new EditPolicyXYLayout());

	}

	/**
	 * Creates the figure used to represent the help specification, laid out
	 * with a <code>TuiLayout</code>.
	 * 
	 * @return the new figure
	 */
	protected IFigure createFigure() {

		FigureRecord f = new FigureRecord();
		f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));

		return f;

	}

	public DragTracker getDragTracker(final Request request) {
		return new TrackerEditorPartDrag(this);
	}

	/**
	 * Redefined from EditPart, returns an empty List
	 */
	public List getModelChildren() {
		// The help specification has no child edit parts.
		return Collections.EMPTY_LIST;
	}

	public boolean isOnTop() {
		return _bOnTop;
	}

	public boolean isOpaqueVisual() {
		return ((FigureRecord) getFigure()).isOpaqueVisual();
	}

	/**
	 * refreshVisuals is used to refresh the graphic visual aspects of the edit
	 * part.
	 * 
	 */
	protected void refreshVisuals() {

		Color bgColor = null;
		Color fgColor = null;

		// set visual aspects for BW view
		if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) { //$NON-NLS-1$

			bgColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			getFigure().setBackgroundColor(bgColor);
			fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
			getFigure().setForegroundColor(fgColor);

			getFigure().setBorder(new StyledLineBorder(fgColor, SWT.LINE_SOLID, 1));

		}	// end if BW view...
		else {

			// if the background color has changed, set it on the figure
			RGB rgb = getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.bgColor"); //$NON-NLS-1$
			// The background is replaced only when the preferred RGB differs from the current one
			// or none is set, so an unchanged color is not looked up again.
			if (figure.getBackgroundColor() == null || !figure.getBackgroundColor().getRGB().equals(rgb)) {
				bgColor = TuiResourceManager.getInstance().getColor(rgb);
				getFigure().setBackgroundColor(bgColor);
			}

			/* Determine the color for the helpspecs border */
			EditPartRecord epRecord = (EditPartRecord) getParent();
			// The border color shows state: dark gray when the parent record is not on top, yellow
			// when this part is selected, and blue otherwise. The parent must be an
			// EditPartRecord, because the cast is unchecked.
			if (!epRecord.isOnTop()) {
				fgColor = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
			}
			else if (getSelected() > 0) {

				fgColor = ColorUtil.getColorFromString("YLW"); //$NON-NLS-1$

			}
			else {
				fgColor = ColorUtil.getColorFromString("BLU"); //$NON-NLS-1$
			}

			getFigure().setForegroundColor(fgColor);
			// The border is 5 wide in color view and 1 wide in black-and-white view.
			getFigure().setBorder(new StyledLineBorder(fgColor, SWT.LINE_SOLID, 5));

		}	// end else BW view...

		// get the opaqueness of the model and set it on the figure
		getFigure().setOpaque(((ITuiMapComposite) getModel()).isOpaque());

		// get the location and size
		Point loc = getLocation();
		Dimension size = getSize();

		// HelpSpecifications only have rectangles, so if there's something
		// to show after all of the filtering, check to see if they should be shown or not
		// based upon the preferences
		SdAdapterHelpSpecification helpAdapter = (SdAdapterHelpSpecification) getModel();
		// Only rectangle help specifications are drawn, and then only when the size is non-empty
		// and the helpSpecs preference is on.
		boolean bVisible = helpAdapter.isRectangle();
		if (bVisible) {
			boolean bShowHelpSpecs = getTuiEditorPreferences().getBoolean("com.ibm.etools.dds.tui.designer.preferences.helpSpecs"); //$NON-NLS-1$

			if (size.isEmpty() || !bShowHelpSpecs) {
				bVisible = false;
			}
		}

		// first need to convert to pixel bounds
		if (bVisible) {

			Rectangle r = new Rectangle(loc, size);

			r = getTuiLayoutMapper().convertToPixelRectangle(r);

			// If the location or the size can't be determined,
			// defer it for the moment
			// set to -1
			if (size.height == -1 || size.width == -1) {
				r.height = -1;
				r.width = -1;
			}

			// update the layout constraint on the parent. This doesn't go down
			// the line
			// to lines and fields
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);

		}	// end if visible...

		// set that visibility point...
		getFigure().setVisible(bVisible);

		// Register the figure in the viewer's visual part map
		getViewer().getVisualPartMap().put(getFigure(), this);

		// Repaint the part
		figure.repaint();

	}

	public void setOnTop(boolean bOnTop) {
		_bOnTop = bOnTop;
	}

	public void setOpaqueVisual(boolean bOpaque) {
		((FigureRecord) getFigure()).setOpaqueVisual(bOpaque);
	}

	public boolean isSelectable() {
		// Like fields, a help specification can be selected only while its record is on top.
		boolean result = super.isSelectable();
		if (result && getParent() instanceof EditPartRecord) {
			EditPartRecord record = (EditPartRecord) getParent();
			result = record.isOnTop();
		}
		return result;
	}

}
