package com.ibm.etools.tui.ui.editparts.figures;

import org.eclipse.draw2d.Figure;

/** The figure of a presentation model: the screen the maps are laid out on. */
public class TuiPresentationModelFigure extends Figure {
}
