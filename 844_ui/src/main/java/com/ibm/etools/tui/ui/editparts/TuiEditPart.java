package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelChangeProvider;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.editors.preferences.ITuiEditorPreferencesProvider;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * The edit part of a TUI model element: listens to its model (a TuiModelChangeProvider), places its
 * figure on its parent's character grid and gives its children.
 */
public abstract class TuiEditPart extends AbstractGraphicalEditPart implements ITuiModelListener, ITuiEditorPreferencesProvider {

	public void activate() {
		super.activate();
		if (getModel() instanceof TuiModelChangeProvider)
			((TuiModelChangeProvider) getModel()).addModelListener(this);
	}

	public void deactivate() {
		if (getModel() instanceof TuiModelChangeProvider)
			((TuiModelChangeProvider) getModel()).removeModelListener(this);
		super.deactivate();
	}

	protected void createEditPolicies() {
	}

	public TuiEditorPreferences getTuiEditorPreferences() {
		return ((TuiRootEditPart) getRoot()).getTuiEditorPreferences();
	}

	public ITuiLayoutMapper getTuiLayoutMapper() {
		return ((TuiRootEditPart) getRoot()).getTuiLayoutMapper();
	}

	/** Whether the screens are laid out right to left (the root's bidi orientation). */
	public boolean isRTL() {
		return ((TuiRootEditPart) getRoot()).isRTL();
	}

	public List getModelChildren() {
		if (getModel() instanceof ITuiContainer)
			return ((ITuiContainer) getModel()).getChildren();
		return Collections.EMPTY_LIST;
	}

	/** The model's place on the grid (x = column, y = row, 1-based). */
	public Point getLocation() {
		if (getModel() instanceof ITuiPositionable) {
			ITuiPositionable p = (ITuiPositionable) getModel();
			return new Point(p.getColumn(), p.getRow());
		}
		return new Point(1, 1);
	}

	/** The model's size in characters (columns by rows). */
	public Dimension getSize() {
		return getTuiBounds().getSize();
	}

	/** The model's grid rectangle (its place and size in characters). */
	protected Rectangle getTuiBounds() {
		Dimension size = null;
		if (getModel() instanceof ITuiPositionable)
			size = ((ITuiPositionable) getModel()).getSize();
		if (size == null && getModel() instanceof com.ibm.etools.tui.models.ITuiFiniteDimensions)
			size = ((com.ibm.etools.tui.models.ITuiFiniteDimensions) getModel()).getDefaultDimension();
		if (size == null)
			size = new Dimension(80, 24);
		return new Rectangle(getLocation(), size);
	}

	/** The model's bounds in pixels. */
	protected Rectangle getInitialBounds() {
		return getTuiLayoutMapper().convertToPixelRectangle(getTuiBounds());
	}

	/** Whether the element is the one in front (the active one of its filter). */
	public boolean isOnTop() {
		return true;
	}

	protected void refreshVisuals() {
		if (getParent() instanceof GraphicalEditPart && getModel() instanceof ITuiPositionable)
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), getTuiBounds());
	}

	public void modelChanged(TuiModelEvent event) {
		refreshVisuals();
	}

	public void modelAdded(TuiModelEvent event) {
		refreshChildren();
	}

	public void modelRemoved(TuiModelEvent event) {
		refreshChildren();
	}
}
