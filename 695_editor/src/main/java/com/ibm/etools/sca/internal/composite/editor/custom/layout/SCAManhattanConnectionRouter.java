package com.ibm.etools.sca.internal.composite.editor.custom.layout;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ManhattanConnectionRouter;

/**
 * The router of the composite diagram's wires: horizontal and vertical segments only (Draw2d's
 * Manhattan routing), whose corners the wire figure rounds off (see PolylineConnectionFigure).
 */
public class SCAManhattanConnectionRouter extends AbstractRouter {

	private final ManhattanConnectionRouter manhattan = new ManhattanConnectionRouter();

	public void route(Connection connection) {
		manhattan.route(connection);
	}

	public void invalidate(Connection connection) {
		manhattan.invalidate(connection);
	}

	public void remove(Connection connection) {
		manhattan.remove(connection);
	}
}
