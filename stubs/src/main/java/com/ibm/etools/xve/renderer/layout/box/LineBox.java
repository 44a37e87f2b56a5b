// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a line box
package com.ibm.etools.xve.renderer.layout.box;

/** One line of the flow: boxes are added left to right until the width is used up. */
public class LineBox extends LayoutBox {
	private static final long serialVersionUID = 1L;
	private int used;
	public int getRemainingWidth() { return Math.max(0, getInnerWidth() - used); }
	public void add(LayoutBox child) {
		child.x = x + used;
		child.y = y;
		used += child.width;
		getChildren().add(child);
		height = Math.max(height, child.height);
	}
	public boolean isEmpty() { return getChildren().isEmpty(); }
}
