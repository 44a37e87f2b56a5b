// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): places a figure (a decoration or a
// label) at the source end, the target end or the middle of a connection.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;

public class ConnectionLocator {
	public static final int SOURCE = 2;
	public static final int TARGET = 3;
	public static final int MIDDLE = 4;

	private final Connection connection;
	private final int alignment;

	public ConnectionLocator(Connection connection, int align) {
		this.connection = connection;
		alignment = align;
	}

	public Connection getConnection() {
		return connection;
	}

	public int getAlignment() {
		return alignment;
	}

	/** The first point for SOURCE, the last for TARGET, else the middle of the middle segment. */
	protected Point getLocation(PointList points) {
		if (alignment == SOURCE)
			return points.getFirstPoint();
		if (alignment == TARGET)
			return points.getLastPoint();
		int i = points.size() / 2;
		Point a = points.getPoint(points.size() % 2 == 0 ? i - 1 : i), b = points.getPoint(i);
		return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
	}

	/** Moves the target figure to this locator's place on the connection. */
	public void relocate(IFigure connection, IFigure target) {
		if (target instanceof Figure)
			((Figure) target).setLocation(getLocation(((Connection) connection).getPoints()));
	}
}
