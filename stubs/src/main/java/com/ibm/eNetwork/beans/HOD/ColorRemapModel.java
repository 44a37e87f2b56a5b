// Stand-in for Host On-Demand's color remap model (com.ibm.eNetwork.beans.HOD.ColorRemapModel): the
// session type's colors; the cross-hair (rule line) color is the host's default green.
package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;

public class ColorRemapModel {
	private final String sessionType;
	private final Color crossHair = Color.green;

	public ColorRemapModel(String sessionType) { this.sessionType = sessionType; }

	public String getSessionType() { return sessionType; }
	public Color getCrossHairColor() { return crossHair; }
}
