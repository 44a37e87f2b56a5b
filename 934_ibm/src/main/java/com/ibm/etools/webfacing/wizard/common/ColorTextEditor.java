package com.ibm.etools.webfacing.wizard.common;

import com.ibm.etools.webfacing.wizard.util.BrowserSafeColors;
import com.ibm.etools.webfacing.wizard.util.BrowserSafeColorsChooser;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Color field showing the selected color as its background, with a button
 * that opens a color chooser
 */
public class ColorTextEditor
	extends Composite
	implements MouseListener, SelectionListener
{
	private static final String copyRight =
		new String(" (C) Copyright Example Vendor 1999, 2003");
	private IColorChanged iColorChanged = null;
	private Text tText = null;
	private Button button = null;
	private static BrowserSafeColors bColor = new BrowserSafeColors();
	private Composite owner = null;
	private static String defaultHex = "FF00FF";
	private BrowserSafeColorsChooser colorChooser = null;
	private boolean isTransparent = false;
	private Color compositeColor = null;
	private boolean notSafe = false;

	/**
	 * This list is shared by every editor. Colors made by the static toSWTColor are stored here,
	 * and disposing any one editor disposes all of them, including colors another editor may still
	 * show.
	 */
	private static Vector objectList = new Vector();

	public ColorTextEditor(Composite owner, IColorChanged iColorChanged)
	{
		this(owner);
		this.iColorChanged = iColorChanged;
	}
	
	/**
	 * ColorTextEditor constructor
	 * 
	 * @param owner Composite
	 */
	public ColorTextEditor(Composite owner)
	{
		super(owner, SWT.BORDER);
		this.owner = owner;
		// The creation-time background stands for "transparent". setColorEntry compares against it
		// by reference, so only this exact Color object marks the entry as transparent.
		compositeColor = this.getBackground();
		GridData gd = null;
		GridLayout gridLayout = null;

		gd = new GridData(GridData.FILL_HORIZONTAL);
		this.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		this.setLayout(gridLayout);

		tText = new Text(this, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);		
		tText.setLayoutData(gd);
		// The field is read-only. A color comes only from the chooser, and pressing the field
		// moves focus to the button.
		tText.setEditable(false);
		
		button = new Button(this, SWT.PUSH);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);		
		button.setLayoutData(gd);
		button.setText("..");

		tText.addMouseListener(this);
		button.addSelectionListener(this);
		this.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				disposeObjects(objectList);
			}
		});
	}
	
	/**
	 * Dispose the given objects
	 * 
	 * @param disposedObjects - vector of objects to dispose
	 */
	public static void disposeObjects(Vector disposedObjects) {
		for (Enumeration e = disposedObjects.elements(); e.hasMoreElements();) {
			Object obj = e.nextElement();
			if (obj instanceof Image) {
				((Image)obj).dispose();
				continue;
			}
			if (obj instanceof Color) {
				((Color) obj).dispose();
			}
		}
	}

	/**
	 * Returns the color of the preview region
	 */
	public Color getColorEntry()
	{
		return this.tText.getBackground();
	}

	/**
	 * Returns the color selected as a hex value
	 * 
	 * @return hexColor String
	 */
	public String getHexColor()
	{
		// Returns either "transparent" or six hex digits, e.g. "ff0080" for 255, 0, 128.
		String hexColor = null;
		if (isTransparent)
		{
			hexColor = "transparent";
		}
		else
		{
			RGB rgb = getRGBColor();
			hexColor = toHexValue(rgb);
		}
		return hexColor;
	}

	/**
	 * Returns the color selected as a RGB value
	 * 
	 * @return rgbColor RGB
	 */
	public RGB getRGBColor()
	{
		Color swtColor = getColorEntry();
		RGB rgbColor =
			new RGB(swtColor.getRed(), swtColor.getGreen(), swtColor.getBlue());
		return rgbColor;
	}

	/**
	 * mouseDoubleClick method; does nothing
	 * 
	 * @param event MouseEvent
	 */
	public void mouseDoubleClick(MouseEvent event)
	{
		Widget widget = event.widget;
	}

	/**
	 * mouseDown method; moves the focus to the button when the
	 * text field is pressed
	 * 
	 * @param event MouseEvent
	 */
	public void mouseDown(MouseEvent event)
	{
		if (event.widget == tText)
		{
			button.setFocus();
		}
	}

	/**
	 * mouseUp method; does nothing
	 * 
	 * @param evt MouseEvent
	 */
	public void mouseUp(MouseEvent evt) {}

	/**
	 * Sets the color for the preview control
	 * 
	 * @param colorData String
	 */
	public void setColorEntry(String colorData)
	{
		Color swtColor;
		// A null string throws here. "transparent" selects the creation-time background.
		if (colorData.equals("transparent"))
		{
			swtColor = compositeColor;
		}
		else
		{
			swtColor = toSWTColor(colorData);
		}
		setColorEntry(swtColor);
	}

	/**
		 * Sets the color for preview control
		 * 
		 * @param control Control
		 * @param color Color
		 */
		protected void setPreviewColor(Control control, Color color)
		{
			control.setForeground(color);
		}

	/**
		 * Sets the color for preview control
		 * 
		 * @param newColor Color
		 */
		public void setColorEntry(Color newColor)
		{
			setColorEntry(newColor, true);
		}
public void setColorEntry(Color newColor, boolean notchange)
{
	// This is a reference comparison, so a different Color with the same RGB counts as a real
	// color.
	if (newColor == compositeColor)
	{
		isTransparent = true;
	}
	else
	{
		isTransparent = false;
	}
	tText.setBackground(newColor);
	
	// With notchange false, the preview is updated without calling the callback.
	if (iColorChanged != null && notchange)
		iColorChanged.colorChanged(newColor, this);
}

	/**
		 * Sets the color field for preview to enabled or disabled
		 * 
		 * @param on boolean
		 */
		public void setEnabled(boolean on)
		{
			tText.setEnabled(on);
			button.setEnabled(on);
		}

	/**
	 * Displays the Color Selection Dialog
	 */
	public String showColorDialog(String colorToShow)
	{
		String returnColor = null;
			colorChooser = new BrowserSafeColorsChooser(this.getShell());
			if (colorChooser != null)
			{
				if (colorToShow == null)
				{
					// With no color given, the chooser opens on the default hex value.
					colorToShow = defaultHex;
				}
				returnColor = colorChooser.showDialog(colorToShow);
			}
		return returnColor;
	}

	/**
	 * Converts a hex value to a decimal value
	 * 
	 * @param hex String
	 * @return dec int
	 */
	public static int toDec(String hex)
	{
		int dec = 0;
		// Takes one character. Anything sorting after "9" is treated as a letter, and letters past
		// F give 0. Characters sorting before "9", such as "#", reach Integer.valueOf and throw
		// NumberFormatException.
		if (hex.compareToIgnoreCase("9") > 0)
		{
			if (hex.equalsIgnoreCase("A"))
			{
				dec = 10;
			}
			else if (hex.equalsIgnoreCase("B"))
			{
				dec = 11;
			}
			else if (hex.equalsIgnoreCase("C"))
			{
				dec = 12;
			}
			else if (hex.equalsIgnoreCase("D"))
			{
				dec = 13;
			}
			else if (hex.equalsIgnoreCase("E"))
			{
				dec = 14;
			}
			else if (hex.equalsIgnoreCase("F"))
			{
				dec = 15;
			}
		}
		else
		{
			dec = Integer.valueOf(hex).intValue();
		}
		return dec;
	}

	/**
	 * Converts a RGB value represented by three integers. Returns a
	 * hex value.
	 * 
 	 * @param red int
 	 * @param green int
 	 * @param blue int 
	 * @return hex String
	*/
	public static String toHexValue(int red, int green, int blue)
	{
		String hex = null;
		// Each component is padded to two digits, so 10 becomes "0a". Values are taken to lie in 0
		// to 255, and the result is lower-case hex with no "#".
		String hex1 = Integer.toHexString(red);
		if (hex1.length() == 1)
		{
			hex1 = "0" + hex1;
		}
		String hex2 = Integer.toHexString(green);
		if (hex2.length() == 1)
		{
			hex2 = "0" + hex2;
		}
		String hex3 = Integer.toHexString(blue);
		if (hex3.length() == 1)
		{
			hex3 = "0" + hex3;
		}
		hex = hex1 + hex2 + hex3;
		return hex;
	}

	/**
	 * Converts a RGB value to a hex value
	 * 
	 * @param rgb RGB
	 * @return String hex
	 */
	public static String toHexValue(RGB rgb)
	{
		int r = rgb.red;
		int g = rgb.green;
		int b = rgb.blue;
		return toHexValue(r, g, b);
	}

	/**
	 * Converts a hex value to a RGB value
	 * 
	 * @param hexColor String
	 * @return RGB
	 */
	public static RGB toRGBValue(String hexColor)
	{
		// Expects at least six hex digits with no leading "#", high digit first. "1A2B3C" gives
		// red 26, green 43 and blue 60. Shorter strings throw StringIndexOutOfBoundsException.
		int digit1 = toDec(hexColor.substring(1, 2));
		int digit2 = toDec(hexColor.substring(0, 1));
		int red = digit2 * 16 + digit1;

		digit1 = toDec(hexColor.substring(3, 4));
		digit2 = toDec(hexColor.substring(2, 3));
		int green = digit2 * 16 + digit1;

		digit1 = toDec(hexColor.substring(5, 6));
		digit2 = toDec(hexColor.substring(4, 5));
		int blue = digit2 * 16 + digit1;

		RGB rgb = new RGB(red, green, blue);
		return rgb;
	}

	/**
	 * Converts a hex value to a SWT Color
	 * 
	 * @param hexColor String
	 * @return swt Color
	 */
	public Color toSWTColor(String hexColor)
	{
		Color swt = null;
		RGB rgb = toRGBValue(hexColor);
		// Each call allocates a new Color, which the caller must dispose.
		swt = new Color(this.getDisplay(), rgb);
		return swt;
	}
	
	/**
	 * Converts a "#"-prefixed hex value to a SWT Color; returns null otherwise
	 * 
	 * @param d Display
	 * @param color Object
	 * @return swt Color
	 */
	public static Color toSWTColor(Display d, Object color)
	{
		Color swt = null;
		RGB rgb = null;
		
		if (color instanceof String) {
			String colorString = (String)color;
			int index = colorString.indexOf("#");
			// Only strings starting with "#" yield a color. "transparent" and anything else return
			// null.
			if (index == 0) {
				colorString = colorString.substring(index + 1);
				rgb = toRGBValue(colorString);
				swt = new Color(d, rgb);
				objectList.addElement(swt);
			} else if (color.equals("transparent")) {
				rgb = null;
			}
		}
		
		return swt;
	}
	
	public void widgetDefaultSelected(SelectionEvent evt) {}

	public void widgetSelected(SelectionEvent event)
	{
		if (event.widget == button)
		{
			String returnColor;
			if (isTransparent)
			{
				returnColor = showColorDialog("transparent");
			}
			else
			{
				returnColor = showColorDialog(getHexColor());
			}
			// The chooser result goes straight to setColorEntry(String), which calls equals on it,
			// so it must be a non-null string: either "transparent" or six hex digits.
			setColorEntry(returnColor);
		}
	}
}
