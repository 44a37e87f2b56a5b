/*
 * A composite holding one disabled StyledText that shows read-only text with a small markup:
 * "<BR>" breaks the line and "<B>" to "<\B>" makes a run bold. setText clears the widget and
 * passes the string to append, which walks it from one "<" to the next, appending plain text and
 * turning each known marker into a line delimiter or a style range.
 */
package com.ibm.etools.mft.admin.wizards.local;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public final class EouMultiLineLabel extends Composite {

	private StyledText styledtext;
	private GridData   gridData;
	private GridLayout layout		= new GridLayout();


	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
											"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
											"US Government Users Restricted Rights - Use,duplication " +
											"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public EouMultiLineLabel(Composite parent, int style) {
		super(parent, SWT.NONE);
		layout.numColumns				= 1;
		layout.marginWidth				= 0;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// the style parameter is passed on to the StyledText
		styledtext = new StyledText(this, style);
		styledtext.setLayoutData((gridData = new GridData(GridData.FILL_HORIZONTAL)));
		// Disabled, so the text cannot be edited or focused.
		styledtext.setEnabled(false);
	}

	public String getText() {
		checkWidget();
		return styledtext.getText();
	}

	public void append(String string) {
		checkWidget();
		String source 	= string;
		int location 	= source.indexOf("<");
		// Clearing first means every call replaces what was shown before rather than adding to it.
		styledtext.setText("");
		StyleRange sr 	= null;
		while (location >= 0) {
			if (location == 0) {
				// deal with the embedded commands
				if (source.startsWith("<BR>")) {
					styledtext.append(styledtext.getLineDelimiter());
					location += 4;
				} else if (source.startsWith("<B>")) {
					// The bold range opens at the character count minus one with zero length; the
					// closing marker fills in the length.
					int bstart	= styledtext.getCharCount()-1;
					sr = new StyleRange(bstart,0,null,null,SWT.BOLD);
					location += 3;
				} else if (source.startsWith("<\\B>")) {
					// The closing marker is written with a backslash, "<\B>", and needs a "<B>"
					// earlier in the same call, because sr starts out null.
					sr.length = styledtext.getCharCount()-sr.start;
					styledtext.setStyleRange(sr);
					location += 4;
				} else {
					// Any other "<" is kept as literal text and skipped by one character.
					styledtext.append("<");
					location += 1;
				}
			} else {
				// append what ever text we have until the next command.
				styledtext.append(source.substring(0, location));
			}
			// After plain text, location pointed at the next "<", so the next pass handles it at
			// index 0; for example "ab<BR>cd" appends "ab", then the delimiter, then "cd" after
			// the loop.
			source 		= source.substring(location, source.length());
			location 	= source.indexOf("<");
		}
		if (source.length() > 0)
			styledtext.append(source);
		// Gives every line the system widget background colour.
		styledtext.setLineBackground(0, styledtext.getLineCount(), this.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
	}

	public void setText(String string) {
		checkWidget();
		styledtext.setText("");
		append(string);
	}

	public void setToolTipText(String string) {
		checkWidget();
		styledtext.setToolTipText(string);
	}

	public StyledText getStyledtext() {
		return styledtext;
	}

}
