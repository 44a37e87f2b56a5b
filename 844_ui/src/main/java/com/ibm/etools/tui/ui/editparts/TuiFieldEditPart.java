package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.directedit.TuiFieldCellEditorLocator;
import com.ibm.etools.tui.ui.directedit.TuiFieldDirectEditPolicy;
import com.ibm.etools.tui.ui.directedit.TuiFieldLabelEditManager;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * The edit part of a field: its figure shows the field's initial value (or its sample data when the
 * preference says so) in its colour, on the map's grid; a direct edit changes the value.
 */
public class TuiFieldEditPart extends TuiEditPart {

	public static final String SHOW_SAMPLE_DATA = "com.ibm.etools.tui.ui.preferences.showSampleData"; //$NON-NLS-1$

	/** The manager of the field's direct edit in progress (the last one opened). */
	protected TuiFieldLabelEditManager manager;

	protected IFigure createFigure() {
		TuiFieldFigure f = new TuiFieldFigure((ITuiField) getModel());
		f.setFont(getTuiLayoutMapper() instanceof com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper
				? ((com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper) getTuiLayoutMapper()).getFont() : null);
		return f;
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new TuiFieldDirectEditPolicy());
	}

	/** The text the field shows. */
	public String getDisplayText() {
		ITuiField field = (ITuiField) getModel();
		String text = null;
		if (field.canEditSampleData() && getTuiEditorPreferences().getBoolean(SHOW_SAMPLE_DATA))
			text = field.getSampleValue();
		if (text == null)
			text = field.getInitialValue();
		return text == null ? "" : text; //$NON-NLS-1$
	}

	protected void refreshVisuals() {
		TuiFieldFigure f = (TuiFieldFigure) getFigure();
		ITuiField field = (ITuiField) getModel();
		Dimension cell = getTuiLayoutMapper().getCellSize();
		int rowLength = Integer.MAX_VALUE;
		int rowCount = Integer.MAX_VALUE;
		Object parentModel = getParent() == null ? null : getParent().getModel();
		if (parentModel instanceof ITuiPositionable && ((ITuiPositionable) parentModel).getSize() != null) {
			rowLength = ((ITuiPositionable) parentModel).getSize().width;
			rowCount = ((ITuiPositionable) parentModel).getSize().height;
		}
		f.setGrid(cell.width, cell.height, rowLength, rowCount);
		f.setText(getDisplayText());
		if (getTuiEditorPreferences().getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) { //$NON-NLS-1$
			f.setForegroundColor(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
		} else if (field.getTextPresentationAttributes() != null && field.getTextPresentationAttributes().getColor() != null) {
			TuiColor color = field.getTextPresentationAttributes().getColor();
			f.setForegroundColor(TuiResourceManager.getInstance().getColor(color.getRGB()));
		}
		super.refreshVisuals();
	}

	public void performRequest(Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType()) && !((TuiRootEditPart) getRoot()).editor.isReadOnly()) {
			manager = new TuiFieldLabelEditManager(this, TextCellEditor.class, new TuiFieldCellEditorLocator((TuiFieldFigure) getFigure()));
			manager.show();
			return;
		}
		super.performRequest(request);
	}

	public String toString() {
		return "TuiFieldEditPart(" + ((ITuiElement) getModel()).getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
