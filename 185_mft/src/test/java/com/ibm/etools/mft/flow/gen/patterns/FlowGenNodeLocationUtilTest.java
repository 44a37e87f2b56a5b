/*
 * Checks that FlowGenNodeLocationUtil places the first generated node at the constant start point
 * and moves each later node by the constant increments.
 */
package com.ibm.etools.mft.flow.gen.patterns;

import static org.junit.Assert.*;

import org.eclipse.draw2d.geometry.Point;
import org.junit.Test;

public class FlowGenNodeLocationUtilTest {

	@Test
	public void generatedNodesStepAcrossAndDownFromTheStart() {
		FlowGenNodeLocationUtil util = FlowGenNodeLocationUtil.getInstance();
		Point start = util.getStartLocation();
		assertEquals(new Point(IFlowGenConstants.X_LOCATION_START, IFlowGenConstants.Y_LOCATION_START), start);
		// An X step followed by an XY step: x grows by two X increments and y by one Y increment,
		// while the step to an output adds its own X increment.
		Point next = util.getNextXYLocationFrom(util.getNextXLocationFrom(start));
		assertEquals(start.x + 2 * IFlowGenConstants.X_LOCATION_INCREMENT, next.x);
		assertEquals(start.y + IFlowGenConstants.Y_LOCATION_INCREMENT, next.y);
		assertEquals(start.x + IFlowGenConstants.Xout_LOCATION_INCREMENT, util.getNextXLocationToOut(start).x);
	}
}
