// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): an edit part shown in a graphical viewer by
// a figure.
package com.ibm.etools.gef;

import com.ibm.etools.draw2d.IFigure;

public interface GraphicalEditPart extends EditPart {

	/** The figure that shows this part's model. */
	IFigure getFigure();
}
