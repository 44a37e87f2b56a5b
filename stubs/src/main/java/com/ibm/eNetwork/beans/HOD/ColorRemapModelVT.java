// Stand-in for Host On-Demand's VT color remap model (com.ibm.eNetwork.beans.HOD.ColorRemapModelVT):
// ANSI colors follow the 16 base colors in its color table.
package com.ibm.eNetwork.beans.HOD;

public class ColorRemapModelVT extends ColorRemapModel {
	public static final int ANSI_COLOR_MAP_START_LOCATION = 16;

	public ColorRemapModelVT() { super("3"); } //$NON-NLS-1$
}
