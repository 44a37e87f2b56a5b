package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.WFPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Provides a "Foreground" group.  This border group contains the following:
 * Color label, a ColorTextEditor - to display color, a Font label, a FontTextEditor - to display a Font
 * Text Indent label, a Text Indent text edit control, Text Align label, Text Align value.
 */

public class ForegroundGroup implements SelectionListener
{
	static private final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved"); //$NON-NLS-1$

	WFPreferencePage prefPageOwner = null;
	private Composite owner = null;
	private IColorChanged iColorChanged = null;
	private IFontChanged iFontChanged = null;
	ITextIndentChanged iTextIndentChanged = null;
	// controls:
	private Group gpForeground = null;
	private Label lColor = null;
	private ColorTextEditor colorTextEditor = null;
	private Label lFont = null;
	private FontTextEditor fontTextEditor = null;
	private Label lTextIndent = null;
	Text tTextIndent = null;
	private Combo cbTextAlign = null;
	private Combo cbVerticalAlign = null;
	private Label lTextAlign = null;
	private Label lVerticalAlign = null;
	
	public static int ALL = 0; // Contains all controls
	public static int NO_TEXT_INDENT = 1; // Contains every control except text-indent, Text-align, and vertical-align
	private boolean addTextIndent = true;
	
/**
 * Creates this Foreground band on given composite with given style (any style other than NO_TEXT_INDENT acts as ALL)
 */
public ForegroundGroup(WFPreferencePage pageOwner, Composite composite, int groupStyle)
{
	this(pageOwner, composite, groupStyle, null, null, null);
}
	
/**
 * Creates this Foreground band on given composite with given style (any style other than NO_TEXT_INDENT acts as ALL).
 * This band contains a ColorTextEditor region and a FontTextEditor.  
 * @param pageOwner page containing this banding
 * @param composite panel containing this banding
 * @param groupStyle ALL or NO_TEXT_INDENT
 * @param iColorChanged for the color region (notifies owner when color changes)
 * @param iFontChanged for the font region (notifies owner when font changes)
 * @param iTextIndentChanged notifies owner when text indent, text align or vertical align changes
 */
public ForegroundGroup(WFPreferencePage pageOwner, Composite composite, int groupStyle, IColorChanged iColorChanged, IFontChanged iFontChanged, ITextIndentChanged iTextIndentChanged)
{
	prefPageOwner = pageOwner;
	owner = composite;
	this.iColorChanged = iColorChanged;
	this.iFontChanged = iFontChanged;
	this.iTextIndentChanged = iTextIndentChanged;
	// Any style value other than NO_TEXT_INDENT keeps the text indent, text align and vertical
	// align controls, so ALL is only the default case.
	if (groupStyle == NO_TEXT_INDENT) addTextIndent = false;
	GridData gd = new GridData();
	GridLayout gridLayout = new GridLayout();
	
	// Begin Group
	gpForeground = new Group(composite, SWT.SHADOW_NONE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gpForeground.setLayoutData(gd);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	gridLayout.horizontalSpacing = 10;
	gridLayout.verticalSpacing = 5;
	gridLayout.marginWidth = 10;
	gridLayout.marginHeight = 10;
	gpForeground.setLayout(gridLayout);
	gpForeground.setText(WFResourceBundle.FOREGROUND);

	// Color Label
	lColor = new Label(gpForeground, SWT.LEFT);
	lColor.setText(WFPropResourceBundle.COLOR);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	lColor.setLayoutData(gd);
	
	// get graphics handle for the color label
	GC gc = new GC(lColor);
	gc.setFont(lColor.getFont());
	// measure the average character width to size the editor controls
	FontMetrics fm = gc.getFontMetrics();
	// Average width plus leading gives one character cell; for example 6 plus 1 is 7 pixels, so
	// the editors below get a hint of 140 pixels.
	int charWidth = fm.getAverageCharWidth() + fm.getLeading();
	
	// Disposing here releases the native graphics handle; charWidth stays valid because it is
	// already copied into a local int.
	gc.dispose();
	
	// Color Text Editor
	colorTextEditor = new ColorTextEditor(gpForeground, iColorChanged);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = (20 * charWidth);
	colorTextEditor.setLayoutData(gd);
	
	// Font Label
	lFont = new Label(gpForeground, SWT.LEFT);
	lFont.setText(WFPropResourceBundle.FONT);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	lFont.setLayoutData(gd);
	
	// Font Text Editor
	fontTextEditor = new FontTextEditor(gpForeground, iFontChanged);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.widthHint = (20 * charWidth);
	fontTextEditor.setLayoutData(gd);
	
	// Text Indent, Text Align, and Vertical Align Controls (if not eliminated)
	if (addTextIndent) {
		// Text Indent Label, and Control 
		Composite cText = new Composite(gpForeground,SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cText.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cText.setLayout(gridLayout);
		lTextIndent = new Label(cText, SWT.LEFT);
		lTextIndent.setText(WFResourceBundle.TEXT_INDENT_PIXELS);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lTextIndent.setLayoutData(gd);		
		tTextIndent = new Text(cText, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Three characters wide, matching the two-digit limit below with a little room for the
		// border.
		gd.widthHint =  (3 * charWidth);
		tTextIndent.setLayoutData(gd);
		// At most two characters, so an accepted indent is 0 to 99 pixels once validNumericInput
		// has rejected negatives.
		tTextIndent.setTextLimit(2);
		
		// Text Justification ('Text Align', label and combo box) 
		Composite cAlign = new Composite(gpForeground,SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cAlign.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cAlign.setLayout(gridLayout);
		lTextAlign = new Label(cAlign, SWT.LEFT);
		lTextAlign.setText(WFResourceBundle.TEXT_ALIGN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lTextAlign.setLayoutData(gd);	
		cbTextAlign = new Combo(cAlign, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbTextAlign.setLayoutData(gd);
		// Entry 0 is an empty item meaning no alignment; the CSS name lookups map it to an empty
		// string.
		cbTextAlign.add("");
		cbTextAlign.add(WFResourceBundle.LEFT);
		cbTextAlign.add(WFResourceBundle.CENTER);
		cbTextAlign.add(WFResourceBundle.RIGHT);
		cbTextAlign.add(WFResourceBundle.JUSTIFY);
		// This object is the combo's selection listener; widgetSelected forwards the new index to
		// iTextIndentChanged.
		cbTextAlign.addSelectionListener(this);
		
		// Vertical Justification ('Vertical Align', label and combo box)	
		lVerticalAlign = new Label(cAlign, SWT.LEFT);
		lVerticalAlign.setText(WFResourceBundle.VERTICAL_ALIGN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lVerticalAlign.setLayoutData(gd);	
		cbVerticalAlign = new Combo(cAlign, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbVerticalAlign.setLayoutData(gd);
		// The order of these items fixes the indexes reported to verticalAlignChanged, 1 to 8
		// after the empty entry.
		cbVerticalAlign.add("");
		cbVerticalAlign.add(WFResourceBundle.BOTTOM);
		cbVerticalAlign.add(WFResourceBundle.TEXT_BOTTOM);
		cbVerticalAlign.add(WFResourceBundle.SUB);
		cbVerticalAlign.add(WFResourceBundle.BASELINE);
		cbVerticalAlign.add(WFResourceBundle.MIDDLE);
		cbVerticalAlign.add(WFResourceBundle.SUPER);
		cbVerticalAlign.add(WFResourceBundle.TEXT_TOP);
		cbVerticalAlign.add(WFResourceBundle.TOP);
		cbVerticalAlign.addSelectionListener(this);
		
		// Now handle listeners and events
		attachListenersAndHandleEvents();
	}
}

/**
 * Method called to attach listeners for controls (like the text indent text control)            
 */
private void attachListenersAndHandleEvents()
{
	// Validation runs on focus loss, not per keystroke, so partial input is not reported while
	// typing.
	FocusAdapter focusListener = new FocusAdapter()
	{
		public void focusLost(FocusEvent event)
		{
			if (event.widget == tTextIndent) {
				// user exited for "TextIndent"
				prefPageOwner.setErrorMessage(null);
				String text = tTextIndent.getText().trim();
				// An empty field is accepted silently and is not reported to iTextIndentChanged.
				if (text != null && text.length() > 0) {
					if (validNumericInput(text)) {
				        if (iTextIndentChanged != null) {
					        iTextIndentChanged.textIndentChanged(text);	// handle event
				        }
					} else {
						// Invalid text is shown after the message but the listener is not told, so
						// the last valid indent stays in effect.
						prefPageOwner.setErrorMessage(new StringBuffer(String.valueOf(WFResourceBundle.E_NON_NUMERIC_DATA)).append(text).toString());
					}
				}
			}
		}
	};
	if (tTextIndent != null) tTextIndent.addFocusListener(focusListener);
}

/**
 * Gets the font data for the currently selected font
 * @return the font data for the currently selected font 
 */
public FontData getCurrentFont() {
	FontData fontData = null;
	// Assumes the font editor exists, which every constructor path guarantees.
	fontData = fontTextEditor.getFontData();
	return fontData;
}
	
/**
 * Gets the ColorTextEditor control for specifying colors
 * @return the ColorTextEditor control for specifying colors
 */
public ColorTextEditor getColorEditor() {
	return colorTextEditor;
}
	
/**
 * Gets the FontTextEditor control for specifying fonts
 * @return the FontTextEditor control for specifying fonts
 */
public FontTextEditor getFontEditor() {
	return fontTextEditor;
}

/**
 * Gets CSS (lowercase) name for entry at index of combo box for text align
 * @return the value (could be empty string)
 */
public String getTextAlignCSSName(int index) {
	// The index must be a valid combo index; getItem throws for out-of-range values.
	String name = getTextAlignName(index);
	if (name != null && name.length() > 0) {
    	return toTextAlignCSSName(name);
	}
	return "";
}

/**
 * Gets name (in words exactly like the resource name) for entry at index of combo box for text align
 * @return the value (could be empty string)
 */
public String getTextAlignName(int index) {
	// Null when built with NO_TEXT_INDENT, in which case an empty name is returned.
	if (cbTextAlign != null) {
		return cbTextAlign.getItem(index);
	}
	return "";
}

/**
 * Gets CSS (lowercase) name for entry at index of combo box for vertical align
 * @return the value (could be empty string)
 */
public String getVerticalAlignCSSName(int index) {
	String name = getVerticalAlignName(index);
	if (name != null && name.length() > 0) {
    	return toVerticalAlignCSSName(name);
	}
	return "";
}

/**
 * Gets name (in words exactly like the resource name) for entry at index of combo box for vertical align
 * @return the value (could be empty string)
 */
public String getVerticalAlignName(int index) {
	// Null when built with NO_TEXT_INDENT, in which case an empty name is returned.
	if (cbVerticalAlign != null) {
		return cbVerticalAlign.getItem(index);
	}
	return "";
}

/**
 * Placeholder for setting up the controls on the page; currently does nothing
 */
private void populatePage()
{
}

/**
 * Sets all foreground controls (Font and Color)
 */
public void setForegroundControls(CLabel clLabel) {
	// set color
	colorTextEditor.setColorEntry(clLabel.getForeground(), false);
	// Set font 
	Font font = clLabel.getFont();
	// Only the first FontData is used when the font has several.
	if (font != null) {
		FontData[] fontData = font.getFontData();
		fontTextEditor.setFontEntry(fontData[0], false);
	}
}

/**
 * Enables/Disables this group
 */
public void setEnabled(boolean state) {
	// enable/disable parent and all children of this composite
	gpForeground.setEnabled(state);
	lColor.setEnabled(state);
	colorTextEditor.setEnabled(state);
	lFont.setEnabled(state);
	fontTextEditor.setEnabled(state);
	// The indent, align and vertical align controls exist only in ALL style, so each pair is
	// guarded by null.
	if (tTextIndent != null) {
		lTextIndent.setEnabled(state);
		tTextIndent.setEnabled(state);
	}
	if (cbTextAlign != null) {
		lTextAlign.setEnabled(state);
		cbTextAlign.setEnabled(state);
	}
	if (cbVerticalAlign != null) {
		lVerticalAlign.setEnabled(state);
		cbVerticalAlign.setEnabled(state);
	}
}

/**
 * Placeholder for setting the font controls; currently does nothing
 */
protected void setFontControls()
{
}
	
/**
 * Converts Java Resource String (cbTAlign) into the valid CSS value for the text-align property.
 * @param cbTAlign the Java resource string
 * @return the valid CSS value for the text-align property
 */
public static String toTextAlignCSSName(String cbTAlign) {
	
	String str = "";
	if (cbTAlign == null || cbTAlign.length() == 0) {
		return str;
	}
    // Comparison is exact against the localized resource strings; any unmatched text maps to an
    // empty CSS value.
    if (cbTAlign.equals(WFResourceBundle.LEFT)) {
		str = "left";
	} else if (cbTAlign.equals(WFResourceBundle.CENTER)) {
		str = "center";
	} else if (cbTAlign.equals(WFResourceBundle.RIGHT)) {
		str = "right";
	} else if (cbTAlign.equals(WFResourceBundle.JUSTIFY)) {
		str = "justify";
	}

	return str;
}

/**
 * Converts a CSS text-align value into the valid combo box value for 'Text Align.'
 * @param textAlign the CSS text-align value
 * @return the valid combo box value for 'Text Align.'
 */
public static String toTextAlignComboBoxName(String textAlign) {
	String tAlignStr = "";
	if (textAlign == null || textAlign.length() == 0) {
		return tAlignStr;
	}
    // CSS input is matched ignoring case, and unknown values give an empty string.
    if (textAlign.equalsIgnoreCase("left")) {
    	tAlignStr = WFResourceBundle.LEFT;
	} else if (textAlign.equalsIgnoreCase("center")) {
    	tAlignStr = WFResourceBundle.CENTER;
	} else if (textAlign.equalsIgnoreCase("right")) {
    	tAlignStr = WFResourceBundle.RIGHT;
	} else if (textAlign.equalsIgnoreCase("justify")) {
    	tAlignStr = WFResourceBundle.JUSTIFY;
	}
	return tAlignStr;
}
	
/**
 * Converts Java Resource String (cbAlign) into the valid CSS value for the vertical-align property.
 * @param cbAlign the Java resource string
 * @return the valid CSS value for the vertical-align property
 */
public static String toVerticalAlignCSSName(String cbAlign) {
	String str = "";
	if (cbAlign == null || cbAlign.length() == 0) {
		return str;
	}
	// Same exact-match rule as text align; unmatched combo text gives an empty CSS value.
	if (cbAlign.equals(WFResourceBundle.BASELINE)) {
		str = "baseline";
	} else if (cbAlign.equals(WFResourceBundle.BOTTOM)) {
		str = "bottom";
	} else if (cbAlign.equals(WFResourceBundle.MIDDLE)) {
		str = "middle";
	} else if (cbAlign.equals(WFResourceBundle.SUB)) {
		str = "sub";
	} else if (cbAlign.equals(WFResourceBundle.SUPER)) {
		str = "super";
	} else if (cbAlign.equals(WFResourceBundle.TEXT_BOTTOM)) {
		str = "text-bottom";
	} else if (cbAlign.equals(WFResourceBundle.TEXT_TOP)) {
		str = "text-top";
	} else if (cbAlign.equals(WFResourceBundle.TOP)) {
		str = "top";
	}
	return str;
}
	
/**
 * Converts a CSS vertical-align value into the valid combo box value for 'Vertical Align.'
 * @param align the CSS vertical-align value
 * @return the valid combo box value for 'Vertical Align.'
 */
public static String toVerticalAlignComboBoxName(String align) {
	String str = "";
	if (align == null || align.length() == 0) {
		return str;
	}
	// Case is ignored; values with no combo entry give an empty string.
	if (align.equalsIgnoreCase("baseline")) {
		str = WFResourceBundle.BASELINE;
	} else if (align.equalsIgnoreCase("bottom")) {
		str = WFResourceBundle.BOTTOM;
	} else if (align.equalsIgnoreCase("middle")) {
		str = WFResourceBundle.MIDDLE;
	} else if (align.equalsIgnoreCase("sub")) {
		str = WFResourceBundle.SUB;
	} else if (align.equalsIgnoreCase("super")) {
		str = WFResourceBundle.SUPER;
	} else if (align.equalsIgnoreCase("text-bottom")) {
		str = WFResourceBundle.TEXT_BOTTOM;
	} else if (align.equalsIgnoreCase("text-top")) {
		str = WFResourceBundle.TEXT_TOP;
	} else if (align.equalsIgnoreCase("top")) {
		str = WFResourceBundle.TOP;
	}

	return str;
}
	
/**
 * Sets entries for the Text Indent text entry, Text Align combo box, and vertical Align entry.
 * @param textIndent the pixel number (optionally followed by "px")
 * @param textAlign the CSS text-align value
 * @param verticalAlign the CSS vertical-align value
 */
public void setIndentEntries(String textIndent, String textAlign, String verticalAlign) {
	// Text Indent, Text Align, and Vertical Align Controls (if not eliminated)
	if (textIndent != null) {
		// Only a "px" after at least one digit is stripped; a leading "px" is kept and fails
		// validation.
		int index = textIndent.indexOf("px");
		if (index > 0) {
	    	// Remove the 'px' (pixel) from the String
	    	textIndent = textIndent.substring(0, index);
		}
		// Invalid or negative indents are dropped without an error and leave the field as it was.
		if (validNumericInput(textIndent)) {
			setTextIndent(textIndent);
		}
	}
	// set Text Align 
    String tAlignStr = "";
    if (textAlign != null && textAlign.length() > 0) {
    	tAlignStr = toTextAlignComboBoxName(textAlign);
    	// An unknown CSS value maps to an empty string, which matches the empty entry 0 and so
    	// clears the combo.
    	if (tAlignStr != null && cbTextAlign != null) {
    		int ind = cbTextAlign.indexOf(tAlignStr);
    		if (ind != -1) {
		    	setTextAlign(ind);    			
    		}
    	}
	}	
	// Set Vertical Align
    String vertStr = "";
    if (verticalAlign != null && verticalAlign.length() > 0) {
    	vertStr = toVerticalAlignComboBoxName(verticalAlign);
    	// As with text align, an unknown value selects the empty entry 0.
    	if (vertStr != null && cbVerticalAlign != null) {
    		int index = cbVerticalAlign.indexOf(vertStr);
    		if (index != -1) {
		    	setVerticalAlign(index);  			
    		}
    	}
	}			
}

/**
 * Sets the Text Indent text entry 
 * @param indent the pixel number
 */
public void setTextIndent(String indent) {
	if (tTextIndent != null) {
		tTextIndent.setText(indent);
		// The listener is notified even though the text was set in code rather than typed.
		if (iTextIndentChanged != null) {
	        iTextIndentChanged.textIndentChanged(indent);
		}
	}
}

/**
 * Sets the Text Align combo 
 * @param index the combo box index (0 empty, then left, center, right, justify as 1 to 4)
 */
public void setTextAlign(int index) {
	if (cbTextAlign != null) {
		// Selecting in code fires no selection event, so the listener is called directly here.
		cbTextAlign.select(index);
		if (iTextIndentChanged != null) {
	        iTextIndentChanged.textAlignChanged(index);
		}
	}
}

/**
 * Sets the Vertical Align combo 
 * @param index the combo box index (0 empty, then bottom, text-bottom, sub, baseline, middle, super, text-top, top as 1 to 8)
 */
public void setVerticalAlign(int index) {
	if (cbVerticalAlign != null) {
		// Selecting in code fires no selection event, so the listener is called directly here.
		cbVerticalAlign.select(index);
		if (iTextIndentChanged != null) {
	        iTextIndentChanged.verticalAlignChanged(index);
		}
	}
}

/**
 * Validates the given input to see if it is a valid non-negative numeric value.
 * @param value the value to validate
 * @return true if the given input is a valid non-negative numeric value; false otherwise
 */
boolean validNumericInput(String value)
{
	Integer integer;
	try
	{
		// Leading signs are accepted by parsing, so negatives are rejected by the range check
		// below; values outside int range fail parsing.
		integer = Integer.valueOf(String.valueOf(value));
	}
	catch (NumberFormatException e)
	{
		integer = null;
	}
	if (integer != null)
	{
		int i = ((Integer) integer).intValue();
		if (i >= 0)
		{
			return true;
		}
	}
	return false;
}

/**
 * Default selection on the read-only combos needs no extra handling.
 */
public void widgetDefaultSelected(SelectionEvent evt) {
	
}
/**
 * Handle the selection of the current combo box
 */
public void widgetSelected(SelectionEvent event) {
	
	if (event.widget == cbTextAlign) {
        if (iTextIndentChanged != null) {
	        // The reported index follows the order the items were added, 0 being the empty entry.
	        iTextIndentChanged.textAlignChanged(cbTextAlign.getSelectionIndex());
        }
	} else if (event.widget == cbVerticalAlign) {
        if (iTextIndentChanged != null) {
	        iTextIndentChanged.verticalAlignChanged(cbVerticalAlign.getSelectionIndex());
        }
	}
}
	
}
