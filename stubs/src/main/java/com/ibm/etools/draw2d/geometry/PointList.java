// Stand-in for the maker's copy of the Draw2d geometry library (com.ibm.etools.draw2d.geometry): an ordered
// list of points, as the outlines of polylines, polygons and connections are kept.
package com.ibm.etools.draw2d.geometry;

import java.util.ArrayList;
import java.util.List;

public class PointList {
	private final List points = new ArrayList();

	public void addPoint(int x, int y) {
		points.add(new Point(x, y));
	}

	public void addPoint(Point p) {
		addPoint(p.x, p.y);
	}

	public int size() {
		return points.size();
	}

	/** A copy of the point at index. */
	public Point getPoint(int index) {
		return new Point((Point) points.get(index));
	}

	public Point getFirstPoint() {
		return getPoint(0);
	}

	public Point getLastPoint() {
		return getPoint(size() - 1);
	}

	public void removeAllPoints() {
		points.clear();
	}

	/** The coordinates x1, y1, x2, y2, ... */
	public int[] toIntArray() {
		int[] a = new int[size() * 2];
		for (int i = 0; i < size(); i++) {
			Point p = (Point) points.get(i);
			a[2 * i] = p.x;
			a[2 * i + 1] = p.y;
		}
		return a;
	}

	public PointList() {
	}

	/** An empty list; the size is only a capacity hint. */
	public PointList(int size) {
	}
}
