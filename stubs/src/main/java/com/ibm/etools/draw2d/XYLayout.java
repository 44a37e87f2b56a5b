// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a layout that places each child at the
// rectangle given as its constraint (a width or height of -1 takes the child's preferred one).
package com.ibm.etools.draw2d;

import java.util.List;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class XYLayout extends AbstractLayout {

	/** The union of the children's constraint rectangles. */
	protected Dimension calculatePreferredSize(IFigure container) {
		Rectangle r = new Rectangle();
		List ch = container.getChildren();
		for (int i = 0; i < ch.size(); i++) {
			Rectangle c = getConstraintRectangle((IFigure) ch.get(i));
			if (c != null)
				r.union(c);
		}
		return r.getSize();
	}

	public void layout(IFigure container) {
		List ch = container.getChildren();
		for (int i = 0; i < ch.size(); i++) {
			IFigure child = (IFigure) ch.get(i);
			Rectangle c = getConstraintRectangle(child);
			if (c == null)
				continue;
			c = c.getCopy();
			if (c.width == -1 || c.height == -1) {
				Dimension p = child.getPreferredSize();
				if (c.width == -1)
					c.width = p.width;
				if (c.height == -1)
					c.height = p.height;
			}
			if (child instanceof Figure)
				((Figure) child).setBounds(c);
			else
				child.getBounds().setBounds(c);
		}
	}

	private Rectangle getConstraintRectangle(IFigure child) {
		Object o = getConstraint(child);
		return o instanceof Rectangle ? (Rectangle) o : null;
	}
}
