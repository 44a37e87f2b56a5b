/*
 * Record for one bend point of a connection, saved as two dimension children holding the point's
 * first and second relative dimensions. Writing takes its values from the WireBendPoint passed to
 * the constructor, while reading fills the two Dimension fields instead. It has no edit part, so
 * no uuid, name or location is written, and read returns null.
 */
package com.ibm.etools.mft.admin.topology.xml;

import com.ibm.etools.mft.admin.topology.figures.WireBendPoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.IMemento;

public class WireBendPointComponent extends AbstractGraphicalComponent {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private Dimension ivFirstRelativeDimension;
	private Dimension ivSecondRelativeDimension;
	private WireBendPoint ivBendPoint;

	public WireBendPointComponent() {
	}
	public WireBendPointComponent(WireBendPoint bendPoint) {
		ivBendPoint = bendPoint;
	}
	protected String getTagName() {
		return TAG_BENDPOINT;
	}
	protected void writeEditPartData(IMemento memento) {

		IMemento firstRelative = memento.createChild(TAG_RELATIVE);
		Dimension firstDim = ivBendPoint.getFirstRelativeDimension();
		firstRelative.putInteger(ATTR_WIDTH, firstDim.width);
		firstRelative.putInteger(ATTR_HEIGHT, firstDim.height);

		IMemento secondRelative = memento.createChild(TAG_RELATIVE);
		Dimension secondDim = ivBendPoint.getSecondRelativeDimension();
		secondRelative.putInteger(ATTR_WIDTH, secondDim.width);
		secondRelative.putInteger(ATTR_HEIGHT, secondDim.height);
	}

	/**
	 * Both children share one tag, so their meaning comes from position: index 0 is the first
	 * relative dimension and index 1 the second, matching the write order. Fewer than two children
	 * fails on the array index.
	 */
	protected void readEditPartData(IMemento memento) {
		IMemento[] relatives = memento.getChildren(TAG_RELATIVE);
		
		int width = relatives[0].getInteger(ATTR_WIDTH).intValue();
		int height = relatives[0].getInteger(ATTR_HEIGHT).intValue();
		ivFirstRelativeDimension = new Dimension(width, height);
		
		width = relatives[1].getInteger(ATTR_WIDTH).intValue();
		height = relatives[1].getInteger(ATTR_HEIGHT).intValue();
		ivSecondRelativeDimension = new Dimension(width, height);
		
	}
	/**
	 * A bend point has no size of its own.
	 */
	public Dimension getSize() {
		return null;
	}
	public Dimension getFirstRelativeDimension() {
		return ivFirstRelativeDimension;
	}
	public Dimension getSecondRelativeDimension() {
		return ivSecondRelativeDimension;
	}

}
