// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): compass directions as bit flags; the
// corners combine two sides.
package com.ibm.etools.draw2d;

public interface PositionConstants {
	int NONE = 0;
	int NORTH = 1;
	int SOUTH = 4;
	int WEST = 8;
	int EAST = 16;
	int NORTH_EAST = NORTH | EAST;
	int NORTH_WEST = NORTH | WEST;
	int SOUTH_EAST = SOUTH | EAST;
	int SOUTH_WEST = SOUTH | WEST;
}
