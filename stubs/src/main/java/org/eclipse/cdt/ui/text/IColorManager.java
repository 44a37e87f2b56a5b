package org.eclipse.cdt.ui.text;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/* Stand-in for the C/C++ tools' UI (CDT): the shared colours of C/C++ source viewers. */
public interface IColorManager {
	Color getColor(RGB rgb);
}
