// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the element figure
package com.ibm.etools.xve.renderer.figures;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import com.ibm.etools.xve.renderer.painter.Painter;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.Style;
/** The figure of an element: keeps its style, its boxes and its control states; a painter draws it. */
public class ElementFigure extends Figure implements IElementFigure {
	private Style style;
	private final List fragments = new ArrayList();
	private final List optionalFragments = new ArrayList();
	private Painter painter;
	private CSSFont cssFont;
	private int topMargin, bottomMargin, leftMargin, rightMargin;
	private int topSpacing, bottomSpacing, leftSpacing, rightSpacing;
	private int vScrollBarWidth, hScrollBarHeight;
	private boolean verticalResizer, horizontalResizer, dropDownButton, selectedOption, inversed, disabled;

	public Style getStyle() { return style; }
	public void setStyle(Style style) { this.style = style; revalidate(); }
	public List getFragments() { return fragments; }
	public List getOptionalFragments() { return optionalFragments; }
	public Painter getPainter() { return painter; }
	public void setPainter(Painter painter) { this.painter = painter; }
	/** The font set on the figure, else the style's. */
	public CSSFont getCSSFont() { return cssFont != null ? cssFont : style != null ? style.getCSSFont() : null; }
	public void setCSSFont(CSSFont font) { cssFont = font; }
	public int getTopMargin() { return topMargin; }
	public int getBottomMargin() { return bottomMargin; }
	public int getLeftMargin() { return leftMargin; }
	public int getRightMargin() { return rightMargin; }
	public void setMargins(int top, int left, int bottom, int right) { topMargin = top; leftMargin = left; bottomMargin = bottom; rightMargin = right; }
	public int getTopSpacing() { return topSpacing; }
	public int getBottomSpacing() { return bottomSpacing; }
	public int getLeftSpacing() { return leftSpacing; }
	public int getRightSpacing() { return rightSpacing; }
	public void setSpacings(int top, int left, int bottom, int right) { topSpacing = top; leftSpacing = left; bottomSpacing = bottom; rightSpacing = right; }
	public int getVScrollBarWidth() { return vScrollBarWidth; }
	public void setVScrollBarWidth(int w) { vScrollBarWidth = w; }
	public int getHScrollBarHeight() { return hScrollBarHeight; }
	public void setHScrollBarHeight(int h) { hScrollBarHeight = h; }
	public boolean getVerticalResizer() { return verticalResizer; }
	public void setVerticalResizer(boolean b) { verticalResizer = b; }
	public boolean getHorizontalResizer() { return horizontalResizer; }
	public void setHorizontalResizer(boolean b) { horizontalResizer = b; }
	public boolean getDropDownButton() { return dropDownButton; }
	public void setDropDownButton(boolean b) { dropDownButton = b; }
	public boolean isSelectedOption() { return selectedOption; }
	public void setSelectedOption(boolean b) { selectedOption = b; }
	public boolean isInversed() { return inversed; }
	public void setInversed(boolean b) { inversed = b; }
	public boolean isDisabled() { return disabled; }
	public void setDisabled(boolean b) { disabled = b; }
	protected void paintFigure(Graphics g) {
		if (painter != null) painter.paint(g, this);
		else super.paintFigure(g);
	}
}
