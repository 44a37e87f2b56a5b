// Stand-in: Visual Editor common diagram model (org.eclipse.ve.cdm, not served) model.Point, a location on a diagram.
package org.eclipse.ve.internal.cdm.model;

/** A location on a diagram, in diagram coordinates. */
public class Point {

	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
