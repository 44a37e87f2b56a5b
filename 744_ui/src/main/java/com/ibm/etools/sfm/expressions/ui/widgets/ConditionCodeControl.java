/*
 * Builds a bordered editing box for a condition. From top to bottom it stacks a format line, a
 * one-pixel separator, a fixed "IF (" line, a monospace multi-line text field and a fixed ") THEN"
 * line. The custom layout sizes the text field to 80 characters by 6 lines, using character
 * metrics measured once from the font. The control owns that font and a custom background color,
 * and it frees both in dispose.
 */
package com.ibm.etools.sfm.expressions.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ConditionCodeControl extends Composite {
 	
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. "
			+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private FormatLine formatLine;
	private Separator separator;
	private StaticTextLine ifLine;
	private Text codeText;
	private StaticTextLine thenLine;
	/**
	 * The leading spaces are part of the displayed text, so the keyword is indented exactly as
	 * written here.
	 */
	private static final String ifText = "           IF ("; //$NON-NLS-1$
	private static final String thenText = "           ) THEN"; //$NON-NLS-1$
	private Font font;
	/**
	 * Both metrics stay at 1 until initializeFontMetrics runs in the constructor, and the layout
	 * multiplies them to get pixel sizes.
	 */
	private int charWidth = 1; //used for computing size in pixels
	private int charHeight = 1;//used for computing size in pixels
	private Color staticBGColor;
	private Color staticFGColor;

	public ConditionCodeControl(Composite parent, int style) {
		super(parent, style);
		
		initializeColors();
		// This dark gray shows through the one-pixel gap that the layout leaves around the
		// children, which gives the box its border.
		setBackground(getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		
		formatLine = new FormatLine(this);
		formatLine.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		formatLine.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		
		separator = new Separator(this);
		separator.setColor(getDisplay().getSystemColor(SWT.COLOR_GRAY));
		
		
		ifLine = new StaticTextLine(this);
		ifLine.setText(ifText);
		ifLine.setBackground(staticBGColor);
		ifLine.setForeground(staticFGColor);
		
		
		// The font must exist before initializeFontMetrics measures with it and before codeText
		// uses it. Display.getCurrent only returns a display on the UI thread.
		font = new Font(Display.getCurrent(), "Courier New", 10, SWT.NONE);
		initializeFontMetrics();
		FormToolkit toolkit = new FormToolkit(getDisplay());
		
		codeText = toolkit.createText(this, "", SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
		codeText.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		codeText.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		codeText.setFont(font);
		
		thenLine = new StaticTextLine(this);
		thenLine.setText(thenText);
		thenLine.setBackground(staticBGColor);
		thenLine.setForeground(staticFGColor);
		
		
		// The layout is installed last because its methods read every child field, and all of them
		// must already be built.
		setLayout(new ConditionCodeLayout());
	}

	/**
	 * Initialize colors 
	 */
	private void initializeColors() {
		// This color is allocated here, unlike the system colors, so dispose must release it.
		staticBGColor = new Color(getDisplay(), 0xde, 0xe7, 0xff);
		// A system color belongs to the display, which is why dispose leaves this one alone.
		staticFGColor = getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
	}
	
	/**
	 * Initialize font metrics needed for computing size in pixels
	 */
	private void initializeFontMetrics() {
		// A graphics context is an operating-system resource, so it is disposed once the
		// measurements are taken.
		GC g = new GC(this);
		g.setFont(font);
		FontMetrics fontMetrics = g.getFontMetrics();
		String space = " " ; //$NON-NLS-1$
		// The width of one space stands for every character, which holds because the font is
		// monospaced.
		charWidth = g.stringExtent(space).x;
		charHeight = fontMetrics.getHeight(); 
		if (g != null) g.dispose();
	}

	public void dispose(){
	     // Owned resources are released before the superclass disposes the widget tree.
	     if (font != null) font.dispose();
	     if (staticBGColor != null) staticBGColor.dispose();
	     super.dispose();
	}
	
	public Text getTextControl(){
		return codeText;
	}
	
	class ConditionCodeLayout extends Layout {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint,
				boolean flushCache) {
			Point formatLinePreferredSize = formatLine.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			Point separatorPreferredSize = separator.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			Point ifLinePreferredSize = ifLine.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			// The preferred size is 80 columns plus the scroll bar width, by 6 lines. For example,
			// with charWidth 8, a 17-pixel bar and charHeight 16, this gives 657 by 96.
			Point codeTextPreferredSize = new Point(charWidth * 80 + codeText.getVerticalBar().getSize().x, charHeight * 6);
			Point thenLinePreferredSize = thenLine.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			
			//compute width as maximum of all child controls
			int width = 0;
			int height = 0;
			width = Math.max(width, formatLinePreferredSize.x);
			width = Math.max(width, separatorPreferredSize.x);
			width = Math.max(width, ifLinePreferredSize.x);
			width = Math.max(width, codeTextPreferredSize.x);
			width = Math.max(width, thenLinePreferredSize.x);
			// Adds one pixel on each side for the border that the layout leaves.
			width = width + 2; //border
			
			height += formatLinePreferredSize.y;
			height += separatorPreferredSize.y;
			height += ifLinePreferredSize.y;
			height += codeTextPreferredSize.y;
			height += thenLinePreferredSize.y;
			height = height + 2;//border
			
			return new Point(width, height);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
		 */
		protected void layout(Composite composite, boolean flushCache) {
			Rectangle parentRect = composite.getClientArea();
			
			int width = parentRect.width;
			int height = parentRect.height;
			
			int formatLineHeight = formatLine.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			int separatorHeight = 1;
			int ifLineHeight = ifLine.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			int thenLineHeight = ifLine.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			// The code text takes whatever height is left. For example, a height of 200 with a
			// format line of 20, a separator of 1 and two static lines of 18 leaves
			// 200-20-1-18-18-2 = 141.
			int codeTextHeight = height - formatLineHeight - separatorHeight - ifLineHeight -thenLineHeight - 2; //border
			
			// Every child is inset by 1 pixel and is 2 pixels narrower than the client area, so
			// the dark background shows as a border.
			formatLine.setBounds(1, 1, width - 2, formatLineHeight);//x, y, width, height
			separator.setBounds(1, 1 + formatLineHeight, width -2, separatorHeight);
			ifLine.setBounds(1, 1 + formatLineHeight + separatorHeight, width -2, ifLineHeight);
			codeText.setBounds(1, 1 + formatLineHeight + separatorHeight + ifLineHeight, width -2, codeTextHeight);
			// The then line starts directly below the code text, so it moves down when the box
			// gets taller.
			thenLine.setBounds(1, 1 + formatLineHeight + separatorHeight + ifLineHeight + codeTextHeight, width -2, thenLineHeight);
		}
	}
	
	
}
