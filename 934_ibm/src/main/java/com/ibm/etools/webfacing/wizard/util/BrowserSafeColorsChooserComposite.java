/*
 * Builds a color picker from a palette of 216 swatch buttons (36 columns by 6 rows), decimal and
 * hex R/G/B text fields, a preview label, one intensity bar per channel and a "transparent" check
 * box. All of these are kept in step around one value, selectedValue. Clicking a swatch or leaving
 * an entry field ends in setColor. setColor rewrites every field from a six-digit hex string,
 * repaints the preview and the bars, clears transparency, and reports whether the shared
 * BrowserSafeColors table holds the color. Event handlers send messages to the owning
 * BrowserSafeColorsChooser, so setOwner must be called before user events arrive. Swatch images
 * are collected in disposedObjects and freed when the composite is disposed.
 */
package com.ibm.etools.webfacing.wizard.util;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class BrowserSafeColorsChooserComposite extends Composite implements SelectionListener, FocusListener {
	private static final String copyRight = new String(" (C) Copyright Example Software Co. 1999, 2002");
	/**
	 * Each swatch is 12x12 pixels; the palette holds 36 columns (i) by 6 rows (j).
	 */
	private static final int COLOR_PANEL_WIDTH = 12;
	private static final int COLOR_PANEL_HEIGHT = 12;
	private static final int START_POS_X = 30;
	private static final int START_POS_Y = 10;
	private static final int COLOR_TABLE_I_INDEX = 36;
	private static final int COLOR_TABLE_J_INDEX = 6;
	/**
	 * image[i][j] is the swatch image at column i, row j.
	 */
	protected Image[][] image = null;  //actual color panel
	protected Button colorButton = null;
	protected Label previewButton = null; //color preview sample
	protected Label lColorStatus = null;
	protected Label redIntensity = null;
	protected Label greenIntensity = null;
	protected Label blueIntensity = null;
	protected BrowserSafeColorsChooser owner = null;
	protected ColorsChooserSelectionAdapter selectionListener;
	private static final String defaultHexColor = "FF00FF";
	protected Text tBHexValue = null;
	protected Text tBValue = null; 
	protected Text tGHexValue = null;
	protected Text tGValue = null; 
	protected Text tRHexValue = null;
	protected Text tRValue = null; 
	protected Button cxTransparent = null;
	/**
	 * Holds either a six-digit hex string or BrowserSafeColorsChooser.TRANSPARENT_COLOR.
	 */
	protected String selectedValue = null;
	
	/**
	 * Static, so every instance reads the same color table.
	 */
	protected static BrowserSafeColors bcolors = new BrowserSafeColors();
	
	//other members
	private Vector disposedObjects = new Vector();

public BrowserSafeColorsChooserComposite(Composite parent) {
	super(parent, SWT.NONE);
	
	GridData gd = new GridData(GridData.FILL_BOTH);
	this.setLayoutData(gd);
	
	GridLayout gridLayout = new GridLayout();
	// Five columns: a spacer, the row caption, then R, G and B; the palette and the check box span
	// all five.
	gridLayout.numColumns = 5;
	gridLayout.verticalSpacing = 10;
	gridLayout.horizontalSpacing = 10;
	gridLayout.marginWidth = 20;
	gridLayout.marginHeight = 20;
	this.setLayout(gridLayout);

	addColorPanel();		
	// setColor does not touch the owner, so it can run here before setOwner.
	setColor(defaultHexColor);
}	
/*
* bcolor used to display color 
*/
protected void addColorPanel() {
	// Swatch positions inside the palette, starting 2 pixels in from its top-left corner.
	int paint_pos_x = 2;
	int paint_pos_y = 2;
	
	// The palette has no layout; each swatch button is placed by setBounds.
	Composite colorPallette = new Composite(this, SWT.NONE);
	GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.horizontalSpan = 5;
	colorPallette.setLayoutData(gd);
	
	int color_index = 0;
	Display display = colorPallette.getDisplay();
	BrowserSafeColorObj acolor = null;
	RGB[] rgb = new RGB[1];
	ImageData imageData = null;
	image = new Image[COLOR_TABLE_I_INDEX][COLOR_TABLE_J_INDEX];
	for(int i = 0;i < COLOR_TABLE_I_INDEX;i++) {
		for(int j = 0;j < COLOR_TABLE_J_INDEX;j++) {								
      //color panel buttons
			colorButton = new  Button(colorPallette, SWT.PUSH);			
			// Swatches are filled column by column, so the index is i*6+j; i=2, j=3 gives index 15
			// at x=2+24=26, y=2+36=38.
			acolor = BrowserSafeColorsChooserComposite.bcolors.getColor(color_index);
			color_index++;
			rgb[0] = acolor.getRGB();
			// A new 1-bit ImageData has zero-filled pixel data, so every pixel uses palette entry
			// 0, the swatch's color.
			imageData = new ImageData(COLOR_PANEL_WIDTH, COLOR_PANEL_HEIGHT, 1, new PaletteData(rgb));
			image[i][j] = new Image(display, imageData);
			disposedObjects.addElement(image[i][j]);
			
			colorButton.setImage(image[i][j]);
			colorButton.setBounds(paint_pos_x, paint_pos_y, COLOR_PANEL_WIDTH, COLOR_PANEL_HEIGHT);
			// The hex string stored as data is how widgetSelected tells swatches apart from the
			// check box, which has no data.
			colorButton.setData(acolor.getHex());
			colorButton.addSelectionListener(this);			
			paint_pos_y += COLOR_PANEL_HEIGHT;	//increment Y			
		}//inner loop		
		// Goes back to the top row before starting the next column.
		paint_pos_y = 2;			
		paint_pos_x += COLOR_PANEL_WIDTH;
	}//outer loop		
	// With the padding this gives 36*12+2 = 434 by 6*12+6 = 78 pixels at (29, 9).
	colorPallette.setBounds(START_POS_X-1, START_POS_Y-1, COLOR_TABLE_I_INDEX*COLOR_PANEL_WIDTH+2, COLOR_TABLE_J_INDEX*COLOR_PANEL_HEIGHT+6);	//pad the borders	
	
	// to push label left
	Label label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.GRAB_HORIZONTAL);
	label.setLayoutData(gd);

	label = new Label(this, SWT.NONE);
	gd = new GridData();
	label.setLayoutData(gd);

	//-- row 1 -- 
	// R
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	label.setLayoutData(gd);
	label.setText(WFResourceBundle.R_RGB);

	// G
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	label.setLayoutData(gd);
	label.setText(WFResourceBundle.G_RGB);

	// B
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	label.setLayoutData(gd);
	label.setText(WFResourceBundle.B_RGB);
	
	//preview sample
	previewButton = new Label(this, SWT.NONE);

	//-- row 2 --
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
	label.setLayoutData(gd);
	label.setText(WFResourceBundle.DECIMAL);

	// redVal
	tRValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	tRValue.setText("000");
	// The width is measured with "000" in the field, so it fits three digits; the hex fields use
	// the same width, and the bars and preview use multiples of it.
	final int LABELWIDTH = tRValue.computeSize(SWT.DEFAULT, SWT.DEFAULT,true).x;  
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;	
	tRValue.setLayoutData(gd);	
	// Decimal fields take at most 3 characters; the hex fields below take 2.
	tRValue.setTextLimit(3);						
	tRValue.addFocusListener(this);			

	// greenVal
	tGValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;
	tGValue.setLayoutData(gd);
	tGValue.setTextLimit(3);						
	tGValue.addFocusListener(this);			
	
	// blueVal
	tBValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;
	tBValue.setLayoutData(gd);
	tBValue.setTextLimit(3);						
	tBValue.addFocusListener(this);			
	
	//-- row 3 --
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
	label.setLayoutData(gd);
	label.setText(WFResourceBundle.HEX);

	// redVal
	tRHexValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;
	tRHexValue.setLayoutData(gd);
	tRHexValue.setTextLimit(2);						
	tRHexValue.addFocusListener(this);			

	// greenVal
	tGHexValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;
	tGHexValue.setLayoutData(gd);
	tGHexValue.setTextLimit(2);						
	tGHexValue.addFocusListener(this);			

	// blueVal
	tBHexValue = new Text(this, SWT.BORDER | SWT.SINGLE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
	gd.widthHint = LABELWIDTH;
	tBHexValue.setLayoutData(gd);
	tBHexValue.setTextLimit(2);						
	tBHexValue.addFocusListener(this);			

	//-- row 4 --
	label = new Label(this, SWT.NONE);
	gd = new GridData(GridData.GRAB_HORIZONTAL);
	label.setLayoutData(gd);

	label = new Label(this, SWT.NONE);
	gd = new GridData();
	label.setLayoutData(gd);

	//red intensity
	int width = (int) (LABELWIDTH * 2.5);
	redIntensity = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gd.widthHint = width;
	redIntensity.setLayoutData(gd);
	//green intensity
	greenIntensity = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gd.widthHint = width;
	greenIntensity.setLayoutData(gd);
	//blue intensity
	blueIntensity = new Label(this, SWT.NONE);
	gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gd.widthHint = width;
	blueIntensity.setLayoutData(gd);
	
	cxTransparent = new Button(this, SWT.CHECK);
	gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_END);
	gd.horizontalSpan = 5;
	gd.heightHint = 30;
	cxTransparent.setLayoutData(gd);
	cxTransparent.setText(WFResourceBundle.TRANSPARENT);
	cxTransparent.addSelectionListener(this);

	gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_FILL);
	
	gd.widthHint = LABELWIDTH * 4;
	gd.verticalSpan = 2;
	// previewButton was created first in the row after the R/G/B headers; spanning two rows, it
	// fills the first column of the decimal and hex rows, so the hex row needs only four more
	// controls.
	previewButton.setLayoutData(gd);
	
	// Frees the swatch images held in disposedObjects when this composite goes away.
	this.addDisposeListener(new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
			disposeObjects();
			System.out.println("Dispose all here");
		}		
	});
}
		/**
		 * Uppercases the text and pads a single character to two, writing the result back to the
		 * field: "f" becomes "0F" and "7" becomes "07"; empty text stays empty.
		 */
		private String addLeadingZero(Text tEntry) {
			String value = tEntry.getText().toUpperCase();
			if(value.length() == 1) {
				value = "0" + value;
				tEntry.setText(value);					
			}
			return value;
		}
		/**
		 * Disposes each Image, Color or Widget in the list; any other object is skipped.
		 */
		private void disposeObjects() {
			Object obj = null;
			for(Enumeration e = disposedObjects.elements();e.hasMoreElements();) {
				obj = e.nextElement();
				if(obj instanceof Image)
					((Image)obj).dispose();
				else if(obj instanceof Color)
					((Color)obj).dispose();
				else if(obj instanceof Widget)
					((Widget)obj).dispose();
			}		
		}

/**
 * Focus events
 */
public void focusGained(FocusEvent event) {
}


public void focusLost(FocusEvent event) {
	String hexColor = null;

	// Any earlier message is cleared first, which needs the owner to be set.
	getOwner().clearErrorMessage();
	// Bad decimal input shows E_INPUT_INVALID; a valid color missing from the table shows a
	// warning, but the color is still applied.
	if(event.widget == tRValue || event.widget == tGValue || event.widget == tBValue) {
		hexColor = getColorFromDecimalEntries();
		if(hexColor != null) {
			if(!setColor(hexColor))  //set color and return if browser safe or not
				getOwner().displayErrorMessage(WFResourceBundle.W_NON_BROWSER_SAFE);
		} else
      getOwner().displayErrorMessage(WFResourceBundle.E_INPUT_INVALID);
	} else if(event.widget == tRHexValue || event.widget == tGHexValue || event.widget == tBHexValue) {
		// Hex input that fails validation is ignored without any message.
		hexColor = getColorFromHexEntries();		
		if(hexColor != null)
			if(!setColor(hexColor))
				getOwner().displayErrorMessage(WFResourceBundle.W_NON_BROWSER_SAFE);		
	}
}



/*
* takes the decimal RGB values and returns the equivalent hex value.
* the hex value is *not* necessarily browser-safe.
*/
protected String getColorFromDecimalEntries() {
	String hexColor = null;
	// Because of short-circuiting, a red value that fails validation leaves green and blue
	// unpadded.
	String rValue = addLeadingZero(tRValue);
	
	if(validateDecInput(rValue))
		if(validateDecInput(addLeadingZero(tGValue))) {
			if(validateDecInput(addLeadingZero(tBValue))) {
				// Reads the field text again after padding; values only have to be non-negative
				// here, since validateDecInput checks no upper bound.
				hexColor = ColorTextEditor.toHexValue(((Integer)(Integer.valueOf(tRValue.getText()))).intValue(),
																	((Integer)(Integer.valueOf(tGValue.getText()))).intValue(),
																	((Integer)(Integer.valueOf(tBValue.getText()))).intValue());
			}
		}
	return hexColor;
}



/*
* takes the HEX RGB values and returns the equivalent hex string
* the hex string is *not* necessarily browser-safe.
*/
protected String getColorFromHexEntries() {
	String hexColor = null;
	// All three fields are padded and written back before any of them is validated.
	String redH = addLeadingZero(tRHexValue);
	String greenH = addLeadingZero(tGHexValue);
	String blueH = addLeadingZero(tBHexValue);
	// Any empty field makes the result null.
	if(redH.length() > 0 && greenH.length() > 0 && blueH.length() > 0) {
		// Each two-character string must sort between "00" and "FF" when compared ignoring case;
		// "7F" passes because '7' falls between '0' and 'F'.
		if(validateHexInput(redH) && validateHexInput(greenH) && validateHexInput(blueH))
			hexColor = new StringBuffer(redH).append(greenH).append(blueH).toString();
	}
	return hexColor;
}
public BrowserSafeColorsChooser getOwner() {
	return owner;
}
public String getSelectedValue() {
	return selectedValue;
}
/** 
 * Shows the given hex color and returns whether it is browser-safe.
 */
protected boolean setColor(String hex) {	
	boolean browserSafe = true;
	// Set before setTransparent(false), which recomputes it from the hex fields just written, so
	// "ff00ff" ends up stored as "FF00FF".
	selectedValue = hex;	
	browserSafe = setRGBEntriesUpdateSample(hex);
	// Must come before setTransparent(false); otherwise old hex fields would decide selectedValue.
	setRGBHexEntries(hex);
	setTransparent(false);
	return browserSafe;
}
  /**
   * Sets the dialog that owns this composite.
   * @param owner BrowserSafeColorsChooser
   */
protected void setOwner(BrowserSafeColorsChooser owner) {
	this.owner = owner;
}
/*
* hexColor must be of hex format b/c it is used to create a new RGB object.
*/
protected boolean setRGBEntriesUpdateSample(String hexColor) {
	boolean browserSafe = true;    
	// A table hit gives browser-safe channels; a miss parses the string with
	// ColorTextEditor.toRGBValue and reports the color as not browser-safe.
	BrowserSafeColorObj colorObj = bcolors.getColor(hexColor);
	int red;
	int green;
	int blue;
	if(colorObj != null) {
		red = colorObj.getRed();
		green = colorObj.getGreen();
		blue = colorObj.getBlue();
	} else {
		RGB rgb = ColorTextEditor.toRGBValue(hexColor);
		red = rgb.red;
		green = rgb.green;
		blue = rgb.blue;
		browserSafe = false;
	}
	
	tRValue.setText(Integer.toString(red));
	tGValue.setText(Integer.toString(green));
	tBValue.setText(Integer.toString(blue));
	
	Color color = new Color(getDisplay(), red, green, blue);	
	previewButton.setBackground(color);
	color.dispose();
	setRGBIntensityChart(red, green, blue);
	
	return browserSafe;
}

/**
 * Expects at least six characters, since substring throws on anything shorter.
 */
private void setRGBHexEntries(String hexColor) {
	tRHexValue.setText(hexColor.substring(0,2).toUpperCase());				
	tGHexValue.setText(hexColor.substring(2,4).toUpperCase());
	tBHexValue.setText(hexColor.substring(4,6).toUpperCase());	
	
}
/**
 * Each bar shows only its own channel: (255, 0, 255) gives red (255,0,0), green (0,0,0) and blue
 * (0,0,255).
 */
private void setRGBIntensityChart(int red, int green, int blue) {
	Display display = getDisplay();
	Color color = null;
	//red intens
	color = new Color(display, red, 0, 0);
	redIntensity.setBackground(color);
	color.dispose();

	//green intens
	color = new Color(display, 0, green, 0);
	greenIntensity.setBackground(color);
	color.dispose();

	//blue intens
	color = new Color(display, 0, 0, blue);
	blueIntensity.setBackground(color);
	color.dispose();
}

protected void setTransparent(boolean on) {
	if(on) {
		previewButton.setVisible(false);
		// The preview is hidden and the six entry fields are disabled while transparent.
		selectedValue = BrowserSafeColorsChooser.TRANSPARENT_COLOR;
	} else {
		previewButton.setVisible(true);		
		// When the hex fields do not form a valid color, the previous selectedValue is kept.
		String hexColor = getColorFromHexEntries();
		if(hexColor != null)
			selectedValue = hexColor;
	}
	tBHexValue.setEnabled(!on);
	tBValue.setEnabled(!on);
	tGHexValue.setEnabled(!on);
	tGValue.setEnabled(!on);
	tRHexValue.setEnabled(!on);
	tRValue.setEnabled(!on);
	// Keeps the check box matching even when this method is called from code, not from a click.
	cxTransparent.setSelection(on);
	
}
/*
* validates input that must be a non-negative integer
*/
private boolean validateDecInput(String value) {
	Integer integer = null;
	try {
		// Text that cannot be parsed leaves integer null, so the result is false: "-5" is
		// rejected, "300" is accepted.
		integer = Integer.valueOf(value);
	} catch(NumberFormatException e) {
	}
	
	if(integer != null) {
    int i = integer.intValue();    
    if(0 <= i)
    	return true;
    else
			return false;    
	} else
		return false;
}
private boolean validateHexInput(String value) {
	// Compares lexically, ignoring case, instead of parsing the value as a number.
	if(value.compareToIgnoreCase("00") >= 0 && value.compareToIgnoreCase("FF") <= 0)
		return true;
	else
		return false;
}

public void widgetDefaultSelected(SelectionEvent event) {	
}


public void widgetSelected(SelectionEvent event) {	
	// Swatch buttons carry a String in their data; the check box has none, so it reaches the
	// second branch.
	Object obj = event.widget.getData();
	Widget widget = event.widget;
	getOwner().clearErrorMessage();
	if(obj instanceof String) {		
		if(!setColor((String)obj))  //if returns false, then not browser safe
			getOwner().displayErrorMessage(WFResourceBundle.W_NON_BROWSER_SAFE);
	} else if(widget == cxTransparent) {
		setTransparent(cxTransparent.getSelection());		
	}		
}

}//end class
