package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsPresentationModelFigure;
import com.ibm.etools.tui.models.events.ITuiChangeSupport;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiPresentationModelFigure;
import com.ibm.etools.tui.ui.editpolicies.TuiContainerEditPolicy;
import com.ibm.etools.tui.ui.editpolicies.TuiElementEditPolicy;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class EditPartPresentationModel extends TuiPresentationModelEditPart {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

	/**
	 * editpart initialization: install the edit policies
	 */
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new TuiElementEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new TuiContainerEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new EditPolicyXYLayout());
	}

	/**
	 * Creates the figure used to represent the presentation model, laid out
	 * with a <code>TuiLayout</code>.
	 * 
	 * @return the new presentation model figure
	 */
	protected IFigure createFigure() {
		DdsPresentationModelFigure f = new DdsPresentationModelFigure();
		f.setOpaque(true); // non-transparent figure
		f.setForegroundColor(TuiResourceManager.getInstance().getColor(new RGB(40, 40, 40)));
		f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
		return f;
	}

	/**
	 * refreshVisuals is used to refresh the graphic visual aspects of the edit
	 * part.
	 * 
	 */
	protected void refreshVisuals() {

		// Update the bounds for this object when bidi support is enabled.
		if (getTuiEditorPreferences().getPreferenceStore().getBoolean("com.ibm.etools.biditools.bidiDefEnable")) { //$NON-NLS-1$
			// Bidi bounds are updated before the grid, so the grid's bidi update below sees the
			// new bounds.
			this.updateBidiBounds();
		}

		// Show-grid is read from preferences only once, while no grid layer exists yet.
		if (((TuiRootEditPart) getRoot()).getGridLayer() == null) {
			boolean bShowGrid = getTuiEditorPreferences().getPreferenceStore().getBoolean(
					"com.ibm.etools.tui.ui.preferences.showGrid"); //$NON-NLS-1$
			((TuiRootEditPart) getRoot()).setShowGrid(bShowGrid);
		}

		((TuiRootEditPart) getRoot()).updateGridBidi();

		TuiPresentationModelFigure figure = (TuiPresentationModelFigure) getFigure();

		// find out if we'll draw the background or not
		// NB: Transparency is defaulted to off when there's 1 or less formats.
		boolean bDrawBackground = getTuiEditorPreferences().getBoolean(
				"com.ibm.etools.dds.tui.designer.preferences.transparentRecords"); //$NON-NLS-1$
		// With one child or none, transparency is forced off, since there is nothing underneath to
		// show through.
		if (bDrawBackground && getChildren().size() <= 1) bDrawBackground = false;

		// Set whether the background of the Figure is part of the actual
		// "drawn" image.
		// NB: Do this before setting the colors below because this setting
		// determines whether the background will visually show up at all.
		((DdsPresentationModelFigure) getFigure()).setOpaqueVisual(!bDrawBackground);

		Color colorBackground = null;
		if (!bDrawBackground) {
			// When records are not drawn transparently, the plain widget background is used
			// instead of the preferred screen color.
			colorBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		}
		else {

			// set the background color for BW or color view
			if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) { //$NON-NLS-1$
				colorBackground = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			}
			else {
				RGB rgb = getTuiEditorPreferences().getRGB("com.ibm.etools.tui.ui.preferences.bgColor"); //$NON-NLS-1$
				// The color is looked up only when it differs from the current one. If it is
				// unchanged, colorBackground stays null and the figure is left as it is.
				if (figure.getBackgroundColor() == null || !figure.getBackgroundColor().getRGB().equals(rgb)) {
					colorBackground = TuiResourceManager.getInstance().getColor(rgb);
				}
			}

		}

		// set colors
		if (colorBackground != null) figure.setBackgroundColor(colorBackground);

		// set the figure's initial size
		figure.setSize(getInitialBounds().getSize());

		// Return without updating the layout if the model is changing.
		if (getModel() instanceof ITuiChangeSupport && ((ITuiChangeSupport) getModel()).isChanging()) return;

		// Get the location and size.
		Point loc = getLocation();
		Dimension size = getSize();

		// first need to convert to pixel bounds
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

	}

}
