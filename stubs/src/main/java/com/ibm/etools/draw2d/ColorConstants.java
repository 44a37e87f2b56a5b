// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the colours figures paint with.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

public interface ColorConstants {
	Color black = new Color(0, 0, 0);
	Color white = new Color(255, 255, 255);
	Color gray = new Color(128, 128, 128);
	Color red = new Color(255, 0, 0);
	Color tooltipBackground = new Color(255, 255, 225);
}
