package com.ibm.etools.webedit.css.internal.preference;

import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.css.nls.ResourceHandler;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.w3c.dom.Node;

/**
 * Defines the appearance preference page.
 */
public class AppearancePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	/** Node for appearance preferences. */
	protected Node preferenceRoot;
	
	// Instance variables
	private Button frameColorButton;
	private RGB frameColor;
	static private final int GROUP_HORIZONTAL_MARGIN = 10;
	
/**
 * Construct a preference page with the default title and image.
 */
public AppearancePreferencePage()
{
	super();
}
/**
 * Construct a preference page with the specified title and default image.
 */
public AppearancePreferencePage(String title)
{
	super(title);
}
/**
 * Construct a preference page with the specified title and image.
 */
public AppearancePreferencePage(String title, ImageDescriptor image)
{
	super(title, image);
}
protected Control createContents(Composite parent) {
	Composite composite = WebeditCommonPrefsTool.createComposite(parent, 1);

	Composite groupComposite = WebeditCommonPrefsTool.createComposite(composite, 1);
	// Set context-sensitive help identifier 
	IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
	helpSystem.setHelp(groupComposite, "com.ibm.etools.webedit.core.cssp4000"); //$NON-NLS-1$
	
	WebeditCommonPrefsTool.createLabel(groupComposite, ResourceHandler._UI_Frames_2);

	Composite colorComposite = WebeditCommonPrefsTool.createComposite(groupComposite, 2);
	WebeditCommonPrefsTool.setHorizontalIndent(colorComposite, GROUP_HORIZONTAL_MARGIN);

	WebeditCommonPrefsTool.createLabel(colorComposite, ResourceHandler._UI__Frame_selection_color__3);
	frameColorButton = createColorButton(colorComposite);
	// Set Help/Description text for accessibility tool tip 
	AccessibleUtil.addAccessibleListener(frameColorButton, ResourceHandler._UI__Frame_selection_color__3);
	// This must run after the button exists, because performDefaults and getValues paint the
	// button's image.
	initializeValues();

	return composite;
}
protected void performDefaults() {
	super.performDefaults();
	// The default color is applied to both the field and the button image. The new value is stored
	// only when performOk runs.
	setDefaultFrameColor();
}
public boolean performOk() {
	// Only the frame color is written; the page keeps no other state.
	String color = rgbToString(frameColor);
	CSSDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "appearance", "focusFrame", color); //$NON-NLS-1$ //$NON-NLS-2$
	return true;
}
public void dispose() {
	Button[] buttons = {
		frameColorButton
	};
	for (int i = 0; i < buttons.length; ++i) {
		// Button images are created by setButtonColor and are not freed by the button itself, so
		// they are disposed here before the page goes away.
		Image image = buttons[i] == null ? null : buttons[i].getImage();
		if (image != null) {
			image.dispose();
		}
	}
	super.dispose();
}


protected CSSDesignerPreferenceManager getPreferenceManager() {
	return CSSDesignerPreferenceManager.getInstance();
}
private Button createColorButton(Composite parent) {
	Button button = new Button(parent, SWT.PUSH);
	button.addSelectionListener(new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
		}
		public void widgetSelected(SelectionEvent e) {
			Button button = (Button) e.widget;
			RGB rgb = openColorDialog(button, frameColor);
			if (rgb != null) {
				frameColor = rgb;
			}
		}
	});
	return button;
}
/**
 * Opens the standard color dialog and answers the color the dialog ends with.
 * The button's image is updated when a different color is picked.
 * 
 * @param button the button whose shell parents the dialog and whose image shows the color
 * @param initialSetting the initial color to use for the dialog
 * @return the dialog's color or null
 */
protected RGB openColorDialog(Button button, RGB initialSetting) {
	ColorDialog dlg = new ColorDialog(button.getShell());
	dlg.setRGB(initialSetting);
	dlg.open();
	RGB rgb = dlg.getRGB();
	// Reference inequality only skips the redraw when the dialog hands back the same object it was
	// given; an equal but new RGB still repaints the button.
	if (rgb != null && rgb != initialSetting) {
		setButtonColor(button, rgb);
	}
	return rgb;
}
private void setDefaultFrameColor() {
	frameColor = stringToRGB("#ff80ff"); //$NON-NLS-1$
	setButtonColor(frameColorButton, frameColor);
}
/**
 * Method that will convert a hexadecimal color (in string form) to an RGB color value.
 * 
 * @param hexadecimalColorValue formated hexadecimal color string (i.e #ff0000)
 * @return An RGB representation of the color. The default color if the string is not
 *         in #rrggbb form, null if it holds invalid hexadecimal digits.
 */
private RGB stringToRGB(String hexadecimalColorValue) {
	RGB rgb = null;
	if (hexadecimalColorValue != null && hexadecimalColorValue.length() == 7 && hexadecimalColorValue.charAt(0) == '#') {
		// Bad hex digits, such as "#gg0000", end in the catch and leave rgb null, so callers can
		// get null back even though the length check passed.
		try {
			int red = Integer.valueOf(hexadecimalColorValue.substring(1,3), 16).intValue();
			int green = Integer.valueOf(hexadecimalColorValue.substring(3,5), 16).intValue();
			int blue = Integer.valueOf(hexadecimalColorValue.substring(5,7), 16).intValue();
			rgb = new RGB(red, green, blue);
		} catch (NumberFormatException e) {
			//return null
		}
	} else {
		rgb = stringToRGB("#ff80ff"); //$NON-NLS-1$
	}
	return rgb;
}
/**
 * Method that will convert a given RGB color to a string representation (using
 * values represented in hexadecimal representation)
 * 
 * @param rgb An RGB representation of a color.
 * @return a String representation of the RGB color (i.e. #ff0000)
 */
private String rgbToString(RGB rgb) {
	// Each channel is 0 to 255, so toHexString gives one or two digits; single digits are padded
	// so the result is always seven characters. For example, (255, 8, 0) gives "#ff0800".
	String formattedResult = Integer.toHexString(rgb.red);
	if (formattedResult.length() == 1) {
		formattedResult = '0' + formattedResult;
	}
	formattedResult = '#' + formattedResult;
	String hexRepresentation = Integer.toHexString(rgb.green);
	if (hexRepresentation.length() == 1) {
		hexRepresentation = '0' + hexRepresentation;
	}
	formattedResult += hexRepresentation;
	hexRepresentation = Integer.toHexString(rgb.blue);
	if (hexRepresentation.length() == 1) {
		hexRepresentation = '0' + hexRepresentation;
	}
	formattedResult += hexRepresentation;
	return formattedResult;
}
private void setButtonColor(Button button, RGB rgb) {
	Display display = button.getDisplay();
	// Create the image
	GC gc = new GC(button);
	gc.setFont(getFont());
	Point size = gc.textExtent("X"); //$NON-NLS-1$
	gc.dispose();
	// The swatch is about three text lines wide and one high. With text 15 pixels high, the image
	// is 39 by 15.
	size.x = 3 * size.y - 6;
	Image image = new Image(display, size.x, size.y);
	gc = new GC(image);
	Rectangle bounds = new Rectangle(0, 0, size.x, size.y);
	Color color = new Color(display, rgb);
	gc.setBackground(color);
	gc.fillRectangle(bounds);
	gc.dispose();
	color.dispose();
	// The button owns its image. The old image is disposed only after the new one is set, so the
	// button never points at a disposed image.
	Image oldImage = button.getImage();
	button.setImage(image);
	if (oldImage != null) {
		oldImage.dispose();
	}
}

/**
 * Initializes states of the controls.
 */
private void initializeValues() {
	// Same as restoring defaults
	performDefaults();
	getValues();
}

private void getValues() {
	//Get frame color
	String colorHex = CSSDesignerPreferenceManager.getInstance().getFocusFrameColorPrefValue();
	// The stored color is parsed only when it differs from the default. If it holds bad hex
	// digits, frameColor becomes null, and setButtonColor and a later performOk would then get a
	// null color.
	if (colorHex.length() != 0 && !colorHex.equals("#ff80ff")) { //$NON-NLS-1$
		frameColor = stringToRGB(colorHex);
		setButtonColor(frameColorButton,frameColor);
	} else {
		setDefaultFrameColor();
	}
}

public void init(IWorkbench workbench)
{
	setPreferenceStore(WebEditCorePlugin.getDefault().getPreferenceStore());

}
}
