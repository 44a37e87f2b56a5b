// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the colours figures paint with.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

public interface ColorConstants {
	Color black = new Color(0, 0, 0);
	Color white = new Color(255, 255, 255);
	Color gray = new Color(128, 128, 128);
	Color red = new Color(255, 0, 0);
	Color tooltipBackground = new Color(255, 255, 225);
	Color orange = org.eclipse.draw2d.ColorConstants.orange;
	Color lightGray = org.eclipse.draw2d.ColorConstants.lightGray;
	Color darkGray = org.eclipse.draw2d.ColorConstants.darkGray;
	Color blue = org.eclipse.draw2d.ColorConstants.blue;
	Color yellow = org.eclipse.draw2d.ColorConstants.yellow;
	Color lightBlue = org.eclipse.draw2d.ColorConstants.lightBlue;
	Color listBackground = org.eclipse.draw2d.ColorConstants.listBackground;
	Color buttonLightest = org.eclipse.draw2d.ColorConstants.buttonLightest;
	Color buttonDarker = org.eclipse.draw2d.ColorConstants.buttonDarker;
	Color menuBackgroundSelected = org.eclipse.draw2d.ColorConstants.menuBackgroundSelected;
	Color darkGreen = org.eclipse.draw2d.ColorConstants.darkGreen;
	Color green = org.eclipse.draw2d.ColorConstants.green;
	Color lightGreen = org.eclipse.draw2d.ColorConstants.lightGreen;
	Color darkBlue = org.eclipse.draw2d.ColorConstants.darkBlue;
}
