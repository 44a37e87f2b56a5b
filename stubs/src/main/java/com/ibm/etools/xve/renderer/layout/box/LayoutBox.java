// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a layout box
package com.ibm.etools.xve.renderer.layout.box;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.draw2d.geometry.Rectangle;
/** A rectangle made by a layout, with its child boxes and its place in the line. */
public class LayoutBox extends Rectangle {
	private static final long serialVersionUID = 1L;
	private final List children = new ArrayList();
	private Object owner;
	private int recommendedX;
	private int recommendedWidth = -1;
	private int align;
	public List getChildren() { return children; }
	public void add(LayoutBox child) { children.add(child); union(child); }
	public Object getOwner() { return owner; }
	public void setOwner(Object owner) { this.owner = owner; }
	public int getRecommendedX() { return recommendedX; }
	public void setRecommendedX(int x) { recommendedX = x; }
	public int getRecommendedWidth() { return recommendedWidth; }
	public void setRecommendedWidth(int w) { recommendedWidth = w; }
	/** The width left for the content: the recommended width once set, else the width. */
	public int getInnerWidth() { return recommendedWidth >= 0 ? recommendedWidth : width; }
	/** Empties the box: no children, no size. */
	public void clear() { children.clear(); x = y = width = height = 0; }
	public int getAlign() { return align; }
	public void setAlign(int align) { this.align = align; }
	/** Moves this box and all its child boxes. */
	public void translateRecursive(int dx, int dy) {
		translate(dx, dy);
		recommendedX += dx;
		for (int i = 0; i < children.size(); i++) ((LayoutBox) children.get(i)).translateRecursive(dx, dy);
	}
}
