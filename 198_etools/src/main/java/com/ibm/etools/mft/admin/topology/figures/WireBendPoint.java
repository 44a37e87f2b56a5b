package com.ibm.etools.mft.admin.topology.figures;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A bend point of a wire between two topology nodes, kept as its offsets from the wire's source
 * and target ends (as draw2d's relative bendpoints are).
 */
public class WireBendPoint implements Bendpoint {

	private Dimension ivFirstRelativeDimension = new Dimension();
	private Dimension ivSecondRelativeDimension = new Dimension();

	public void setRelativeDimensions(Dimension first, Dimension second) {
		ivFirstRelativeDimension = first;
		ivSecondRelativeDimension = second;
	}

	public Dimension getFirstRelativeDimension() {
		return ivFirstRelativeDimension;
	}

	public Dimension getSecondRelativeDimension() {
		return ivSecondRelativeDimension;
	}

	/** No absolute location: the wire's figure places the point from its offsets. */
	public Point getLocation() {
		return null;
	}
}
