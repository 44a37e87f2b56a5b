package com.ibm.etools.tui.ui.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays figures out on the character grid: each child's constraint is its grid rectangle (x = column,
 * y = row, 1-based, size in characters), placed in pixels through the mapper, relative to the
 * parent's client area.
 */
public class TuiLayout extends AbstractLayout {

	private final ITuiLayoutMapperProvider provider;
	private final Map constraints = new HashMap();

	public TuiLayout(ITuiLayoutMapperProvider provider) {
		this.provider = provider;
	}

	/** The mapper that converts character cells to pixels for this layout. */
	public ITuiLayoutMapper getTuiLayoutMapper() {
		return provider.getTuiLayoutMapper();
	}

	public Object getConstraint(IFigure child) {
		return constraints.get(child);
	}

	public void setConstraint(IFigure child, Object constraint) {
		super.setConstraint(child, constraint);
		if (constraint != null)
			constraints.put(child, constraint);
	}

	public void remove(IFigure child) {
		super.remove(child);
		constraints.remove(child);
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Rectangle union = new Rectangle();
		for (Iterator it = container.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			Rectangle r = pixelBounds(child);
			if (r != null)
				union.union(r);
		}
		return union.getSize().expand(container.getInsets().getWidth(), container.getInsets().getHeight());
	}

	public void layout(IFigure container) {
		Point offset = container.getClientArea().getLocation();
		List children = container.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			Rectangle r = pixelBounds(child);
			if (r != null)
				child.setBounds(r.getTranslated(offset));
		}
	}

	private Rectangle pixelBounds(IFigure child) {
		Rectangle c = (Rectangle) constraints.get(child);
		if (c == null)
			return null;
		return provider.getTuiLayoutMapper().convertToPixelRectangle(c);
	}
}
