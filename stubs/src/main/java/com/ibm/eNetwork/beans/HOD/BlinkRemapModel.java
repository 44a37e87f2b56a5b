// Stand-in for Host On-Demand's blink remap model (com.ibm.eNetwork.beans.HOD.BlinkRemapModel): how
// blinking text shows (0 blink, 1 no blink, 2 remapped colors) and the remap colors.
package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;

public class BlinkRemapModel {
	private final int state = 0;
	private final Color foreground = Color.white, background = Color.black;

	public int getState() { return state; }
	public Color getColor(boolean foreground) { return foreground ? this.foreground : background; }
	/** Mapped type mask of a change event: this model always reports a full change. */
	public long getMappedType() { return -1L; }
}
