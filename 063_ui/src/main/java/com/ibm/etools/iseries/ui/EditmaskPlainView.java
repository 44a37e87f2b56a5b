package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.FieldView;

/**
 * The view of a text field with an edit mask. The edit word and the edit mask have the same length;
 * where the mask has '&amp;' the edit word's character is shown as a constant, and every other
 * position takes the next typed character (a blank once the text runs out). With edit word
 * "    -  - " and mask "    &amp;  &amp; ", "2000AB1" is shown as "2000-AB-1". Without a usable
 * mask the text is shown as a plain field shows it.
 */
public class EditmaskPlainView extends FieldView
{
	private EditmaskAttributes editmaskAttributes;

	public EditmaskPlainView(Element elem, EditmaskAttributes editmaskAttributes)
	{
		super(elem);
		this.editmaskAttributes = editmaskAttributes;
	}

	public void setEditmaskAttributes(EditmaskAttributes editmaskAttributes)
	{
		this.editmaskAttributes = editmaskAttributes;
		preferenceChanged(null, true, false);
		Component c = getContainer();
		if (c != null)
			c.repaint();
	}

	private boolean isMasked()
	{
		return editmaskAttributes != null && editmaskAttributes.getEditMask() != null
			&& editmaskAttributes.getEditWord() != null && editmaskAttributes.getEditMask().length() > 0
			&& editmaskAttributes.getEditMask().length() == editmaskAttributes.getEditWord().length();
	}

	/** The document's text laid into the edit word, or the text itself when there is no mask. */
	public String getFormattedText()
	{
		String text;
		Document doc = getDocument();
		try
		{
			text = doc.getText(0, doc.getLength());
		}
		catch (BadLocationException e)
		{
			text = "";
		}
		if (!isMasked())
			return text;
		String word = editmaskAttributes.getEditWord();
		String mask = editmaskAttributes.getEditMask();
		StringBuilder b = new StringBuilder();
		int next = 0;
		for (int i = 0; i < word.length(); i++)
		{
			if (mask.charAt(i) == '&')
				b.append(word.charAt(i));
			else
				b.append(next < text.length() ? text.charAt(next++) : ' ');
		}
		return b.toString();
	}

	public void paint(Graphics g, Shape a)
	{
		if (!isMasked())
		{
			super.paint(g, a);
			return;
		}
		Rectangle r = adjustAllocation(a).getBounds();
		Component c = getContainer();
		g.setFont(c.getFont());
		g.setColor(c.isEnabled() ? c.getForeground() : c.getBackground().darker());
		FontMetrics fm = g.getFontMetrics();
		g.drawString(getFormattedText(), r.x, r.y + fm.getAscent());
	}
}
