package com.ibm.etools.tui.ui.directedit;

import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Control;

/** Places a field's cell editor over the field's figure (in absolute, zoomed coordinates). */
public class TuiFieldCellEditorLocator implements CellEditorLocator {

	private final TuiFieldFigure figure;

	public TuiFieldCellEditorLocator(TuiFieldFigure figure) {
		this.figure = figure;
	}

	/** Places the cell editor over the figure of the field's edit part. */
	public TuiFieldCellEditorLocator(TuiFieldEditPart part) {
		this((TuiFieldFigure) part.getFigure());
	}

	public boolean isWrapping() {
		return figure.isWrapping();
	}

	public void relocate(CellEditor celleditor) {
		Control control = celleditor.getControl();
		Rectangle r = figure.getBounds().getCopy();
		figure.translateToAbsolute(r);
		control.setBounds(r.x, r.y, Math.max(r.width, 8), Math.max(r.height, 8));
	}
}
