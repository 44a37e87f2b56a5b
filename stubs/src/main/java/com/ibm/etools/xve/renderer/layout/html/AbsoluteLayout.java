// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the absolute layout
package com.ibm.etools.xve.renderer.layout.html;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
/** The layout of an absolutely positioned figure, placed in its parent's client area. */
public class AbsoluteLayout extends BlockFlowLayout {
	private Rectangle container() {
		IFigure p = flowFigure != null ? flowFigure.getParent() : null;
		return p != null ? p.getClientArea() : new Rectangle();
	}
	public int getContainerTop() { return container().y; }
	public int getContainerLeft() { return container().x; }
	public int getContainerBottom() { return container().bottom(); }
	public int getContainerRight() { return container().right(); }
	public int getContainerWidth() { return container().width; }
	public int getContainerHeight() { return container().height; }
	protected void endBlock() {
		super.endBlock();
		createEditingSpace();
	}
	/** Hook to reserve room for editing around the figure; nothing by default. */
	protected void createEditingSpace() {
	}
}
