/*
 * Wraps one SWT Link in a composite so that it shows in an italic form of the link's default font.
 * Text, selection listeners and colours pass through to the inner link. A private layout sizes the
 * composite to the link's preferred size. The italic font is made in the constructor and freed in
 * dispose, so this widget owns it.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Link;

/**
 * Implements an "Italic" Link widget which is otherwise just a Link widget (in 
 * all its styles) but with an Italicised font.
 */
public class ItalicsLink extends Composite
{
	public static final String copyright =
        "Licensed Materials - Property of Example Corp "+
        "AIMCSFM00 5724T07 "+
        "(C) Copyright Example Corp. 2008 All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Inner link that receives the caller's style bits; the composite itself is created with no
	 * style.
	 */
	private Link link;
	private Font font;

	public ItalicsLink(Composite aParent, int aStyle)
	{
		super (aParent, SWT.NULL);
		link = new Link(this, aStyle);
		// Only the first FontData entry is used: its name and height are kept and its style is
		// replaced by plain italic, so a 9-point bold default becomes 9-point italic without bold.
		FontData lFontData = link.getFont().getFontData()[0];
		font = new Font(Display.getCurrent(),lFontData.getName(),lFontData.getHeight(),SWT.ITALIC);
		link.setFont(font);
		setLayout(new ItalicsLinkLayout());
	}
	
	public void addSelectionListener(SelectionListener aListener)
	{
		link.addSelectionListener(aListener);
	}
	
	public String getText()
	{
		return link.getText();
	}
	
	public void removeSelectionListener(SelectionListener aListener)
	{
		link.removeSelectionListener(aListener);
	}
	
	public void setText(String aString)
	{
		link.setText(aString);
	}
	
	@Override
	public void dispose()
	{
		// The font is freed after the composite and its link child are disposed, so the link no
		// longer uses it.
		super.dispose();
		if (font != null) 
			font.dispose();
	}
	
	/**
	 * Makes the composite report the link's own size and places the link at the origin, whatever
	 * composite is passed in.
	 */
	class ItalicsLinkLayout extends Layout
	{
		protected Point computeSize(Composite aComposite, int aWHint, int aHHint, boolean flushCache)
		{
			return link.computeSize(aWHint, aHHint, flushCache);
		}

		protected void layout(Composite aComposite, boolean aFlushCache)
		{
			// -1 is SWT.DEFAULT for both hints, so the link gets its natural, unwrapped size.
			Point lSize = link.computeSize(-1, -1, aFlushCache);
			link.setBounds(0, 0, lSize.x, lSize.y);
		}
	}
	
	@Override
	public void setBackground(Color aColor)
	{
		super.setBackground(aColor);	
		// Applied to both so the composite area around the link matches it.
		link.setBackground(aColor);
	}
	
	@Override
	public void setForeground(Color aColor)
	{
		super.setForeground(aColor);	
		link.setForeground(aColor);
	}
	
	/**
	 * Gives callers the inner Link for settings this class does not forward.
	 */
	public Link getLinkControl()
	{
		return link;
	}
}
