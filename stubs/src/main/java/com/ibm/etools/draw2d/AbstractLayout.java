// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): base of layouts; keeps the
// constraints and answers the preferred size a subclass calculates.
package com.ibm.etools.draw2d;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.draw2d.geometry.Dimension;

public abstract class AbstractLayout implements LayoutManager {
	private final Map constraints = new HashMap();

	public Object getConstraint(IFigure child) {
		return constraints.get(child);
	}

	public void setConstraint(IFigure child, Object constraint) {
		if (constraint == null)
			constraints.remove(child);
		else
			constraints.put(child, constraint);
	}

	protected abstract Dimension calculatePreferredSize(IFigure container);

	public Dimension getPreferredSize(IFigure container) {
		return calculatePreferredSize(container);
	}
}
