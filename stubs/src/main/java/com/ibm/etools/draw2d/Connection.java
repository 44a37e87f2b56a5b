// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure drawn along a list of
// points between two anchors.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.PointList;

public interface Connection extends IFigure {

	PointList getPoints();
}
