// Stand-in for Host On-Demand's 3270 color remap model (com.ibm.eNetwork.beans.HOD.ColorRemapModel3270).
package com.ibm.eNetwork.beans.HOD;

public class ColorRemapModel3270 extends ColorRemapModel {
	public ColorRemapModel3270() { super("1"); } //$NON-NLS-1$
}
