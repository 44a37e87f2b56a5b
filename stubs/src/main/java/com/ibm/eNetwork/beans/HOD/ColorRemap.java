// Stand-in for Host On-Demand's color remap factory (com.ibm.eNetwork.beans.HOD.ColorRemap): the model
// for a session type (VT "3" or a display session).
package com.ibm.eNetwork.beans.HOD;

public class ColorRemap {
	public static ColorRemapModel createColorRemapModel(String sessionType) {
		if ("3".equals(sessionType)) return new ColorRemapModelVT(); //$NON-NLS-1$
		if ("1".equals(sessionType)) return new ColorRemapModel3270(); //$NON-NLS-1$
		return new ColorRemapModel(sessionType);
	}
}
