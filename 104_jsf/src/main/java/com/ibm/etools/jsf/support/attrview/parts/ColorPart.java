/*
 * Edits a color property through three controls in one row: a swatch push button that opens a
 * color dialog, an editable combo of named colors, and a dropper button that picks a color from
 * the screen. Values come in through update and setValue, which repaint the swatch and show either
 * a table title or the raw text. User edits (combo selection, Enter, dialog, dropper) repaint the
 * swatch and then notify the validation listener before the value listener. The shared color table
 * must be loaded through update before getValue or setValue run, since both read it. The swatch
 * button must exist before the dropper is built, because the dropper is handed that button.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.ColorCollector;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IColorData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.webedit.common.utils.ColorDropper;
import com.ibm.etools.webedit.common.utils.IColorDropperListener;
import com.ibm.etools.webedit.render.style.CSSColor;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

public class ColorPart extends PropertyPart implements IColorData, IColorDropperListener {
	private static final String DROPPER_TEXT = ResourceHandler.getString("_UI_Color_Dropper_1"); //$NON-NLS-1$
	private static final String DROPPER_TOOLTIP_TEXT = ResourceHandler.getString("_UI_Pick_up_a_color_on_the_screen._2"); //$NON-NLS-1$
	private static int WIDTH_HINT = 12;
	/**
	 * Maps combo titles to color values; stays null until initItems loads it from the shared
	 * collector.
	 */
	protected SelectionTable table;
	protected Button button;
	protected Combo combo;
	/**
	 * Color currently filled into the swatch; replaced on each repaint with a parsable color.
	 */
	protected Color buttonColor;
	protected Image buttonImage;
	/**
	 * Size of the swatch image, kept square by computeImageSize.
	 */
	protected Point buttonImageExtent;
	protected Button dropper;
	protected ColorDropper colorDropper;
		
/**
 * Builds no controls; a subclass using this constructor must create the root and widgets itself.
 */
protected ColorPart(Composite parent) {
	super(parent);
}

public ColorPart(Composite parent, String titleText) {
	super(parent);
	
	// With a title the row holds four columns (label, swatch, combo, dropper), otherwise three.
	if (titleText != null) {
		createRoot(4, SWT.FILL, 1);
		createTitleLabel(titleText);
	} else {
		createRoot(3, SWT.FILL, 1);
	}

	// Created before the dropper, because createDropperButton passes this button to the
	// ColorDropper.
	createColorButton();
	
	combo = PartsUtil.createCombo(getRoot(), null, SWT.NONE, null);
	setWidthHint(combo, WIDTH_HINT);
	combo.addFocusListener(this);
	combo.addKeyListener(this);
	combo.addSelectionListener(this);
	combo.addModifyListener(this);
	
	createDropperButton();

	setControls(new Control[] { combo });
}

/**
 * Repaints the swatch image in place. A parsable color draws a black frame starting at y=2 and
 * fills it inset by one pixel: for a 14x14 image the frame is (0,2,13,10) and the fill is
 * (1,3,12,9). A null, blank or unparsable string clears the same band with the widget background.
 */
private void changeButtonColor(String colorStr) {
	RGB rgb = null;
	if (colorStr != null && colorStr.trim().length() > 0) {
		rgb = stringToRGB(colorStr);
	}
	Display d = button.getDisplay();
	GC gc = new GC(buttonImage);
	if (rgb != null) {
		gc.setForeground(d.getSystemColor(SWT.COLOR_BLACK));
		gc.drawRectangle(0, 2, buttonImageExtent.x - 1, buttonImageExtent.y - 4);
		// The previous color is disposed before it is replaced, because SWT colors hold system
		// resources.
		if (buttonColor != null) {
			buttonColor.dispose();
		}
		buttonColor = new Color(d, rgb);
		gc.setBackground(buttonColor);
		gc.fillRectangle(1, 3, buttonImageExtent.x - 2, buttonImageExtent.y - 5);
	} else {
		gc.setBackground(d.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		gc.fillRectangle(0, 2, buttonImageExtent.x, buttonImageExtent.y - 3);
	}
	gc.dispose();
	// Sets the image again so the button shows the changed pixels.
	button.setImage(buttonImage);
}
/**
 * @see IColorDropperListener
 */
public void colorDropCanceled() {
	// Restores the tooltip that was cleared when the dropper was pressed.
	dropper.setToolTipText(DROPPER_TOOLTIP_TEXT);
}
/**
 * @see IColorDropperListener
 */
public void colorDropped(RGB rgb) {
	// Listeners get a synthetic event whose widget is the dropper, because a drop arrives without
	// an SWT event.
	setValue(CSSColor.rgbToString(rgb));
	Event event = new Event();
	event.widget = dropper;
	if (validationListener != null) {
		validationListener.valueChanged(new PropertyValidationEvent(event, this));
	}
	if (valueListener != null) {
		valueListener.valueChanged(new PropertyValueStringEvent(event, this, getValue()));
	}
	dropper.setToolTipText(DROPPER_TOOLTIP_TEXT);
}

/** 
 * 
 * @see IAttributeData
 */
public boolean compare(IAttributeData data) {
	return PropertyDataUtil.compare(this, data);
}
/**
 * Uses the height of the text "X" for both sides, so the swatch matches the line height.
 */
protected Point computeImageSize(Control control) {
	Point point = PartsUtil.getTextExtent(control, "X"); //$NON-NLS-1$
	point.x = point.y;
	return point;
}
protected void createColorButton() {
	// Does nothing without a root, and does nothing on a repeat call once the button exists.
	if (getRoot() == null) return;
	if (button != null) return;

	buttonImageExtent = computeImageSize(getParent());
	buttonImage = new Image(getParent().getDisplay(), buttonImageExtent.x, buttonImageExtent.y);

	button = new Button(getRoot(), SWT.PUSH);
	if (getTitleText() != null) {
		button.setText(getTitleText());
	}
	
	// Starts blank, filled with the button's own background, until a value is painted.
	GC gc = new GC(buttonImage);
	gc.setBackground(button.getBackground());
	gc.fillRectangle(0, 0, buttonImageExtent.x, buttonImageExtent.y);
	gc.dispose();
	button.setImage(buttonImage);

	button.addFocusListener(this);
	button.addSelectionListener(this);
}
protected void createDropperButton() {
	Composite c = PartsUtil.createAreaComposite(getRoot(), 1, 1, 2);
	dropper = new Button(c, SWT.PUSH);

	dropper.setText(DROPPER_TEXT);
	dropper.setToolTipText(DROPPER_TOOLTIP_TEXT);
	dropper.setImage(ImageDescriptorUtil.createFullClcl16ImageDescriptor("picker.gif").createImage());

	// The dropper reports back to this part through colorDropped and colorDropCanceled.
	colorDropper = new ColorDropper(dropper.getDisplay(), button);
	colorDropper.addColorDropperListener(this);

	// Registered before the ColorDropper, so the tooltip is cleared when picking starts.
	dropper.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			dropper.setToolTipText(null);
		}
	});
	dropper.addSelectionListener(colorDropper);
}
public void dispose() {
	// The base class is disposed first; then the swatch widgets and image are released and their
	// references dropped.
	super.dispose();
	
	table = null;
	
	PropertyPart.dispose(button );
	button = null;
	PropertyPart.dispose(combo );
	combo = null;
	buttonColor  = null;
	PropertyPart.dispose(buttonImage );
	buttonImage  = null;
	buttonImageExtent  = null;
}
public void focusLost(FocusEvent e) {
	// The swatch is refreshed on leaving the combo only while the part is valid.
	if (e != null && e.widget == combo && isValid()) {
		updateButton(getValue());
	}
	super.focusLost(e);
}
public Button getButtonControl() {
	return button;
}
/**
 * 
 * @see IColorData
 */
public RGB getColor() {
	String value = getValue();
	// Only values that CSSColor accepts as color names are converted; anything else, or no value,
	// gives null.
	if (value != null && CSSColor.isValidColorName(value)) {
		return CSSColor.stringToRGB(value);
	} else {
		return null;
	}
}
public Combo getComboControl() {
	return combo;
}
public Control getFocusControl() {
	if (combo.isFocusControl()) {
		return combo;
	}
	if (button.isFocusControl()) {
		return button;
	}
	return super.getFocusControl();
}
/**
 * Returns the value of the selected title, or the typed text if no title matches.
 */
public String getValue() {
	// If the text equals a table title, that title's value is returned. For example, if title T
	// sits at index 3, the result is table.getValue(3). Text with no matching title is returned as
	// typed, and empty text gives null.
	String title = combo.getText();
	if (title != null && title.length() > 0) {
		int index = table.getItemIndexByTitle(title);
		if (index != -1) {
			return table.getValue(index);
		} else {
			return title;
		}
	} else {
		return null;
	}
}
protected void initItems() {
	// The table comes from the collector's single instance, so every color part reads the same
	// data.
	table = ColorCollector.getInstance().getDataTable();
	if (table != null) {		
		combo.setItems(table.getTitles());
	}
}
public boolean isSpecified() {
	return getValue() != null;
}
public void keyPressed(KeyEvent e) {
	// Validation runs on every key before the base class handles the key.
	if (validationListener != null) {
		validationListener.valueChanged(new PropertyValidationEvent(e, this));
	}
	super.keyPressed(e);
}
public void reset() {
	updateButton(null);
	combo.setText(""); //$NON-NLS-1$
}
public void setAmbiguous(boolean ambiguous) {
	super.setAmbiguous(ambiguous);
	// Only turning ambiguity on clears the swatch; turning it off leaves the swatch until the next
	// value.
	if (ambiguous) {
		changeButtonColor(null);
	}
}
public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	button.setEnabled(enabled);
	combo.setEnabled(enabled);
}
/**
 * Shows the matching title if the value is in the table, else the value itself.
 */
public void setValue(String value) {
	// A value found in the table shows its title and selects that item, so getValue maps it back
	// to the same value. A null value shows empty text.
	updateButton(value);
	int index = table.getItemIndexByValue(value);
	if (index != -1) {
		String title = table.getTitle(index);
		combo.setText(title != null ? title : ""); //$NON-NLS-1$
		combo.select(index);
		
	} else {
		combo.setText(value != null ? value : ""); //$NON-NLS-1$
	}
}
/**
 * Parsing hook used by changeButtonColor.
 */
protected RGB stringToRGB(String colorStr) {
	return CSSColor.stringToRGB(colorStr);
}
public void update(IColorData colorData) {
	// Clears the invalid flag so updateButton will repaint, then loads the table before setValue
	// reads it.
	setInvalid(false);
	initItems();
	setValue(colorData);
	super.update();
}
private void updateButton(String colorStr) {
	// The swatch is left unchanged while the part is invalid, and validation is sent only while
	// the part is active.
	if (!isInvalid()) {
		changeButtonColor(colorStr);
	}
	if (validationListener != null && active) {
		Event evt = new Event();
		validationListener.valueChanged(new PropertyValidationEvent(evt, this));
	}
}
/**
 * combo -> "return" is pressed
 * 
 * @see SelectionListener
 */
public void widgetDefaultSelected(SelectionEvent e) {
	// Enter in the combo commits the typed text: repaint, then validation, then value.
	updateButton(getValue());
	if (validationListener != null) {
		validationListener.valueChanged(new PropertyValidationEvent(e, this));
	}
	if (valueListener != null) {
		valueListener.valueChanged(new PropertyValueStringEvent(e, this, getValue()));
	}
}
/**
 * <p>button -> get color</p>
 * <p>combo -> item or text modified</p>
 * @see SelectionListener
 */
public void widgetSelected(SelectionEvent e) {
	if (e.widget == button) {
		ColorDialog dlg = new ColorDialog(getParent().getShell(), 4096);
		// Cancelling the dialog returns null, so nothing changes and no events fire.
		RGB rgb = dlg.open();
		if (rgb == null) {
			return;
		}
		// Ambiguity is lifted before the chosen color is written.
		if (isAmbiguous()) {
			setAmbiguous(false);
		}
		setValue(CSSColor.rgbToString(rgb));
	} else if (e.widget == combo) {
		// A combo selection only repaints here; both branches then notify the listeners below.
		updateButton(getValue());
	}
	if (validationListener != null) {
		validationListener.valueChanged(new PropertyValidationEvent(e, this));
	}
	if (valueListener != null) {
		valueListener.valueChanged(new PropertyValueStringEvent(e, this, getValue()));
	}
}
}
