package com.ibm.etools.systems.application.visual.editor.ui.figures;

import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

/**
 * A figure that shows its element's name in a label.
 */
public interface INamedFigure {

	public WrappingLabel getNameLabel();
}
