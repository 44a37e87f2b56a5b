// Stand-in for Host On-Demand's color remap data (com.ibm.eNetwork.beans.HOD.ColorRemapData): the model,
// the mapped type mask and the changed mappings.
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

public class ColorRemapData {
	private final ColorRemapModel model;
	private final long mappedType;
	private final Vector mappings;

	public ColorRemapData(ColorRemapModel model, long mappedType, Vector mappings) {
		this.model = model;
		this.mappedType = mappedType;
		this.mappings = mappings;
	}

	public ColorRemapModel getModel() { return model; }
	public long getMappedType() { return mappedType; }
	public Vector getMappings() { return mappings; }
}
