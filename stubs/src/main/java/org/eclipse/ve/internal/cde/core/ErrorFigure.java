// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) ErrorFigure, the marker shown on a part that has errors.
package org.eclipse.ve.internal.cde.core;

/** The warning marker of a part; hidden until the part reports errors. */
public class ErrorFigure extends ImageFigure {

	public ErrorFigure() {
		setImage(IErrorHolder.ErrorType.getWarningErrorImage());
		setSize(16, 16);
		setVisible(false);
	}
}
