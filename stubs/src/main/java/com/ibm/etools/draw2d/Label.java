// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure showing one line of text in
// a font; its preferred size is the text's extent plus the border's insets.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class Label extends Figure {
	private String text = "";
	private Font font;
	private int textPlacement = PositionConstants.EAST;

	public Label() {
	}

	public Label(String s) {
		text = s;
	}

	public String getText() {
		return text;
	}

	public void setText(String s) {
		text = s == null ? "" : s;
		prefSize = null;
		revalidate();
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		font = f;
		prefSize = null;
		revalidate();
	}

	public void setSize(Dimension d) {
		Rectangle b = getBounds();
		setBounds(new Rectangle(b.x, b.y, d.width, d.height));
	}

	/** Where the text sits beside the icon (a PositionConstants value); this label has no icon. */
	public void setTextPlacement(int where) {
		textPlacement = where;
	}

	/** The bounds of the icon: with no icon, an empty area at the top left of the text. */
	public Rectangle getIconBounds() {
		Rectangle r = getBounds().getCropped(getInsets());
		return new Rectangle(r.x, r.y, 0, 0);
	}

	public Dimension getPreferredSize() {
		if (prefSize == null) {
			GC gc = FigureUtilities.getGC();
			if (font != null)
				gc.setFont(font);
			org.eclipse.swt.graphics.Point e = gc.textExtent(text);
			Insets i = getInsets();
			prefSize = new Dimension(e.x + i.getWidth(), e.y + i.getHeight());
		}
		return prefSize;
	}

	protected void paintFigure(Graphics g) {
		super.paintFigure(g);
		Rectangle r = getBounds().getCropped(getInsets());
		g.drawText(text, r.x, r.y);
	}
}
