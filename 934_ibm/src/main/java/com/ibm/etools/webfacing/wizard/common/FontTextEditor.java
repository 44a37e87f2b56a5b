/*
 * A bordered composite shows a font description in a read-only text field next to a ".." button.
 * The button opens a WFFontDialog seeded with the current text, and a chosen FontData is formatted
 * back into the field. setFontEntry also turns family, size, style, weight and decoration strings
 * into FontData. getFontData parses the displayed text back into FontData. When an IFontChanged
 * callback is supplied, it is told about each entry unless the caller passes notify false.
 */
package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.wizard.util.WFFontDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontData;
import com.ibm.etools.webfacing.wizard.util.FontUnderline;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FontTextEditor extends Composite implements MouseListener, SelectionListener {
    private static final String copyRight
	= new String ("(C) Copyright Acme Tools Inc. 1999-2003 "
			+ "all rights reserved");

	protected Text tText = null;
	protected Button bFont = null;
    /**
     * Stays null with the one-argument constructor, in which case notifications are skipped.
     */
    private IFontChanged iFontChanged = null;
	
    public static final String
        FONT_STYLE_BOLD = "bold",
        FONT_STYLE_ITALIC = "italic",
        FONT_STYLE_NORMAL = "normal",
        FONT_STYLE_UNDERLINE = "underline";

    public FontTextEditor (Composite parent,
        IFontChanged iFontChanged)
    {
        this (parent);
        this.iFontChanged = iFontChanged;
    }

	public FontTextEditor(Composite parent) {
		super(parent, SWT.BORDER);
        GridData gd = null;
        GridLayout gridLayout = null;
        
        gd = new GridData(GridData.FILL_HORIZONTAL);
        this.setLayoutData(gd);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        // The chained assignment sets spacing and margins to zero so the text and button sit flush
        // inside the border.
        gridLayout.verticalSpacing = 
        gridLayout.horizontalSpacing =
        gridLayout.marginWidth =
        gridLayout.marginHeight = 0;
        this.setLayout(gridLayout);

		tText = new Text(this, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
   	    tText.setLayoutData(gd);
		// Read-only, so the text changes only through the dialog or setFontEntry.
		tText.setEditable(false);

        bFont = new Button(this, SWT.PUSH);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        bFont.setLayoutData(gd);
        bFont.setText("..");
		
		tText.addMouseListener(this);
		bFont.addSelectionListener(this);
	}

	public FontData getFontData() {
		FontData fontData = null;
		String fontText = tText.getText().trim();
		
		// Whitespace-only text gives null without calling the parser.
		if (fontText.length() == 0) return null;
		
		fontData = WFFontDialog.parseFontString(fontText);
		return fontData;
		
	}
	/**
	 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {
	}
	/**
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseDown(MouseEvent e) {
		// Clicking the read-only text moves focus to the button.
		if (e.widget == tText) {
			bFont.setFocus();
		}
	}
	/**
	 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
	 */
	public void mouseUp(MouseEvent evt) {
	}
    /**
     * Toggles only the two child widgets; Composite's own setEnabled is not called.
     */
    public void setEnabled (boolean state) {
		this.tText.setEnabled (state);
		this.bFont.setEnabled (state);
    }
	public void setFontEntry(FontData layoutFont) {
        setFontEntry(layoutFont, true);
    }
	/**
	 * Pass notify false to update the display without firing the callback.
	 */
	public void setFontEntry(FontData layoutFont, boolean notify) {
        tText.setText(WFFontDialog.toFullDisplayString(layoutFont));
        if (this.iFontChanged != null && notify) {
            this.iFontChanged.fontChanged (layoutFont, this);
        }
	}
    public void setFontEntry (String fFamily, String fSize, String fStyle,
        String fWeight, String textDecoration)
    {
        // Defaults used when a value is missing or unusable: family "MS San Serif", height 8,
        // normal style.
        String fontFamily = "MS San Serif";
        int fontHeight = 8, fontStyle = 0;

        if (fFamily != null && fFamily.length() > 0) {
            fontFamily = fFamily;
        }
        if (fSize != null && fSize.length() > 0) {
        	// "12pt" is trimmed to "12"; any text that still fails to parse leaves the height at
        	// 8.
        	int index = fSize.indexOf ("pt");
        	if (index != -1)
        		fSize = fSize.substring (0, index);
        	try {
            	fontHeight = Integer.valueOf(fSize).intValue();
        	} catch (Throwable exc) {
            }
        }
        // Style counts only for "normal" or "italic", and weight only for "bold", ignoring case;
        // style "italic" with weight "bold" gives ITALIC|BOLD.
        if (fStyle != null && fStyle.length() > 0) {
            if (fStyle.equalsIgnoreCase(FONT_STYLE_NORMAL)) {
                fontStyle |= SWT.NORMAL;
            }
            if (fStyle.equalsIgnoreCase(FONT_STYLE_ITALIC)) {
                fontStyle |= SWT.ITALIC;
            }
        }
        if (fWeight != null && fWeight.length() > 0) {
            if (fWeight.equalsIgnoreCase(FONT_STYLE_BOLD)) {
                fontStyle |= SWT.BOLD;
            }
        }
    	if (fontStyle == 0) fontStyle = SWT.NORMAL;

        FontData fontData = new FontData (fontFamily, fontHeight, fontStyle);

        // Underline is applied only when the decoration is exactly "underline", ignoring case.
        if (textDecoration != null
        	&& textDecoration.equalsIgnoreCase(FONT_STYLE_UNDERLINE))
        {
            FontUnderline.set(fontData);
		}
        // Uses the overload that notifies, so the callback fires.
        setFontEntry(fontData);
    }
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent evt) {
	}
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == this.bFont) {
			WFFontDialog dialog = new WFFontDialog(this.getShell());
			tText.getText();
			// A null result leaves the entry and the callback untouched.
			FontData fontData = dialog.showDialog(tText.getText());
			if (fontData != null) {
				setFontEntry(fontData);
			}
		}
	}

}
