// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): places the children of a container
// figure, each under the constraint it was added with.
package com.ibm.etools.draw2d;

import com.ibm.etools.draw2d.geometry.Dimension;

public interface LayoutManager {

	Object getConstraint(IFigure child);

	void setConstraint(IFigure child, Object constraint);

	Dimension getPreferredSize(IFigure container);

	void layout(IFigure container);
}
