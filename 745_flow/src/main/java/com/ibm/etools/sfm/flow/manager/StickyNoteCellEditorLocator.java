package com.ibm.etools.sfm.flow.manager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Control;

/**
 * Places the direct edit cell editor over the part of the sticky note being edited: the sticky
 * note edit part points it at the title or the text figure before each edit.
 */
public class StickyNoteCellEditorLocator implements CellEditorLocator {
	private IFigure figure;

	public void setFigure(IFigure figure) {
		this.figure = figure;
	}

	public IFigure getFigure() {
		return figure;
	}

	public void relocate(CellEditor celleditor) {
		if (figure == null)
			return;
		Control control = celleditor.getControl();
		Rectangle rect = figure.getBounds().getCopy();
		figure.translateToAbsolute(rect);
		control.setBounds(rect.x, rect.y, rect.width, rect.height);
	}
}
