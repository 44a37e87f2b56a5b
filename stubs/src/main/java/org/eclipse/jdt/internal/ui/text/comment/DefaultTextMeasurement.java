// Stand-in: JDT UI's org.eclipse.jdt.internal.ui.text.comment.DefaultTextMeasurement (removed from JDT): widths in a control's font.
package org.eclipse.jdt.internal.ui.text.comment;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Control;

/**
 * Measures strings in pixels in the font of a control (the editor's text widget).
 */
public class DefaultTextMeasurement implements ITextMeasurement {

	private final Control fControl;

	public DefaultTextMeasurement(Control control) {
		fControl = control;
	}

	/** The pixel width of the string in the control's font (tabs expanded as drawn). */
	public int computeWidth(String string) {
		GC gc = new GC(fControl);
		try {
			gc.setFont(fControl.getFont());
			return gc.textExtent(string).x;
		} finally {
			gc.dispose();
		}
	}
}
