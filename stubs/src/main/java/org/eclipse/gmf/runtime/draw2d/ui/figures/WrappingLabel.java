/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/** A label whose text may wrap; here, a plain draw2d label with the wrapping settings kept. */
public class WrappingLabel extends Label
{
    private boolean textWrap;
    private int textJustification;

    public WrappingLabel()
    {
        super();
    }

    public WrappingLabel(String text)
    {
        super(text);
    }

    public WrappingLabel(Image image)
    {
        super(image);
    }

    public WrappingLabel(String text, Image image)
    {
        super(text, image);
    }

    public void setTextWrap(boolean wrap)
    {
        textWrap = wrap;
        revalidate();
    }

    public boolean isTextWrapOn()
    {
        return textWrap;
    }

    public void setTextJustification(int justification)
    {
        textJustification = justification;
    }

    public int getTextJustification()
    {
        return textJustification;
    }

    public void setAlignment(int align)
    {
        setLabelAlignment(align);
    }

    private boolean textUnderline;

    /** Draws the text underlined (as a hyperlink) when set. */
    public void setTextUnderline(boolean underline)
    {
        textUnderline = underline;
        repaint();
    }

    protected void paintFigure(org.eclipse.draw2d.Graphics graphics)
    {
        super.paintFigure(graphics);
        if (textUnderline && getText() != null && getText().length() > 0) {
            org.eclipse.draw2d.geometry.Rectangle b = getBounds();
            org.eclipse.draw2d.geometry.Point at = getTextLocation().getTranslated(b.x, b.y);
            org.eclipse.draw2d.geometry.Dimension size = getTextSize();
            graphics.drawLine(at.x, at.y + size.height - 1, at.x + size.width, at.y + size.height - 1);
        }
    }
}
