// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the decoration drawn around a figure,
// which also tells how much room it takes.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Insets;

public interface Border {

	Insets getInsets(IFigure figure);

	boolean isOpaque();

	void paint(IFigure figure, Graphics graphics, Insets insets);
}
