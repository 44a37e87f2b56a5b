// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure drawn on a canvas, with
// its child figures and its bounds.
package com.ibm.etools.draw2d;

import java.util.List;

import com.ibm.etools.draw2d.geometry.Rectangle;

public interface IFigure {

	List getChildren();

	Rectangle getBounds();
}
