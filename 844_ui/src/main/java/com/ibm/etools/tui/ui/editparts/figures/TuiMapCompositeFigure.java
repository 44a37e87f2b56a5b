package com.ibm.etools.tui.ui.editparts.figures;

import org.eclipse.draw2d.Figure;

/** The figure of a map composite: a group of fields on a map. */
public class TuiMapCompositeFigure extends Figure {
}
