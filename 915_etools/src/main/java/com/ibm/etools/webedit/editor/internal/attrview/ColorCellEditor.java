/*
 * Provides an in-place JFace cell editor for a color value, built from three controls in a row: a
 * swatch button that opens a color dialog, an editable combo filled with colors collected from the
 * document, and a dropper button that picks a color from the screen. Each path sends a new string
 * through doSetValue, which stores it in color only when the validator accepts it. The path then
 * repaints the swatch or applies the value. Focus and tab handling are done by hand across the
 * three controls, and two busy flags keep an open dialog or dropper from ending the edit.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVColorDropper;
import com.ibm.etools.attrview.sdk.AVColorDropperListener;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.editor.internal.attrview.collector.ColorCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;
import com.ibm.etools.webedit.editor.internal.attrview.validator.ColorValidator;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

public class ColorCellEditor extends CellEditor implements AVColorDropperListener {

	private static final String BROWSE = ResourceHandler._UI_CCE_0;
	private static final String PICKER = ResourceHandler._UI_CCE_1;
	
	private static final String DROPPER_IMAGE = "cell_picker.gif" ; //$NON-NLS-1$
	private static final int defaultStyle = SWT.NONE;
	private Composite editor;
	private Button colorButton;
	private Button dropperButton;
	private CCombo colorCombo;
	private Label label;
	private AVColorProvider colorProvider;
	private DocumentUtil docUtil;
	/**
	 * Last value the validator accepted; doGetValue returns it and the swatch draws it. It stays
	 * null until a valid string arrives.
	 */
	private String color;
	/**
	 * Set while the dropper or the color dialog is active so that the deferred focus check in
	 * internalFocusLost does not end the edit; each is cleared when its pick finishes or is
	 * canceled.
	 */
	private boolean isColorDropping = false;
	private boolean isColorSelecting = false;
	
	/**
	 * Array order is the tab order used by getNextControl and getPreviousControl; the label is not
	 * part of it.
	 */
	private Control[] controls;
	
	/**
	 * buttonImage shows a parsed color, and buttonEmptyImage is shown when the value is empty or
	 * cannot be parsed; both use the size held in buttonImageExtent.
	 */
	private Image buttonImage; 
	private Image buttonEmptyImage; 
	private Point buttonImageExtent;
	
	/**
	 * Places the swatch button at the left and the dropper at the right, each as wide as the
	 * dropper's preferred width, with the combo filling the space between. For example, a
	 * 200-pixel client area and a 24-pixel button give the combo x 24 and width 152, and the
	 * dropper x 176.
	 */
	private class ColorCellLayout extends Layout {
		protected void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			Point size = dropperButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			colorButton.setBounds(0, 0, size.x, bounds.height);
			colorCombo.setBounds(size.x, 0, bounds.width - size.x - size.x, bounds.height);
			dropperButton.setBounds(bounds.width - size.x, 0, size.x, bounds.height);
		}
		/**
		 * Uses the hints only when both are given; otherwise width is the combo's preferred width
		 * plus two button widths, and height is the taller of combo and button.
		 */
		protected Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
				return new Point(wHint, hHint);
			}
			Point comboSize = colorCombo.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point buttonSize = dropperButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point result = new Point(comboSize.x + buttonSize.x + buttonSize.x, Math.max(comboSize.y, buttonSize.y));
			return result;
		}
	}
	private class ColorCellFocusListener extends FocusAdapter {
		public void focusLost(FocusEvent e) {
			internalFocusLost(e);
		}
	}
	private class ColorCellTraverseListener implements TraverseListener {
		public void keyTraversed(TraverseEvent e) {
			internalKeyTraversed(e);
		}
	}
	
	public ColorCellEditor(Composite parent, AVColorProvider provider, DocumentUtil docUtil) {
		this(parent, defaultStyle, provider, docUtil);
	}
	
	public ColorCellEditor(Composite parent, int style, AVColorProvider provider, DocumentUtil docUtil) {
		super(parent, style);
		this.colorProvider = provider;
		this.docUtil = docUtil;
		// A value is valid only when it is a String that ColorValidator accepts; returning the
		// empty string rather than null makes isCorrect treat the value as invalid.
		setValidator(new ICellEditorValidator() {
			public String isValid(Object value) {
				if(value instanceof String && ColorValidator.isValidColor((String)value))
					return null;
				return ""; //$NON-NLS-1$
			}
		});
	}
	
	protected Control createControl(Composite parent) {
		Font font = parent.getFont();
		Color bg = parent.getBackground();

		editor = new Composite(parent, getStyle());
		editor.setFont(font);
		editor.setBackground(bg);
		editor.setLayout(new ColorCellLayout());
		
		// The swatch button must exist before the dropper button, because the dropper is
		// constructed with it.
		createColorButton(editor);
		createLabel(editor);
		createColorCombo(editor);
		createDropperButton(editor);
		
		controls = new Control[] {colorButton, colorCombo, dropperButton};

		for (int cIndex = 0; cIndex < controls.length; cIndex  ++) {
			Control control = controls[cIndex];

			//for manual tab traversal
			control.addTraverseListener(new ColorCellTraverseListener());

			//for combo or button lose focus
			control.addFocusListener(new ColorCellFocusListener());
		}

		return editor;
	}

	/**
	 * super.dispose disposes the editor composite and with it its children, so the isDisposed
	 * checks keep the disposals below from running twice. The two images belong to no widget and
	 * must be freed here.
	 */
	public void dispose() {
		super.dispose();
		
		if (this.colorButton != null && !this.colorButton.isDisposed()) {
			this.colorButton.dispose();
			this.colorButton = null;
		}
		if (this.label != null && !this.label.isDisposed()) {
			this.label.dispose();
			this.label = null;
		}
		if (this.colorCombo != null && !this.colorCombo.isDisposed()) {
			this.colorCombo.dispose();
			this.colorCombo = null;
		}
		if (this.dropperButton != null && !this.dropperButton.isDisposed()) {
			this.dropperButton.dispose();
			this.dropperButton = null;
		}
		if (buttonImage != null && !buttonImage.isDisposed()) {
			buttonImage.dispose();
			buttonImage = null;
		}
		if (buttonEmptyImage != null && !buttonEmptyImage.isDisposed()) {
			buttonEmptyImage.dispose();
			buttonEmptyImage = null;
		}
		buttonImageExtent = null;

		controls = null;
	}
	
	protected Object doGetValue() {
		return color;
	}
	
	/**
	 * Resets the combo text to the stored value and repaints the swatch before focusing, replacing
	 * any text the validator rejected.
	 */
	protected void doSetFocus() {
		if (this.colorCombo != null) {
			this.colorCombo.setText(color);
			setColor(color);
			this.colorCombo.setFocus();
		}
	}
	
	/**
	 * Non-String values are ignored. A rejected string marks the value invalid but leaves color
	 * unchanged, so doGetValue still returns the last accepted value.
	 */
	protected void doSetValue(Object value) {
		if(value instanceof String) {
			if(isCorrect(value)) {
				setValueValid(true);
				markDirty();
				color = (String) value;
			} else {
				setValueValid(false);
			}
		}
	}
	
	protected void createColorButton(Composite parent) {		

		//A good width and height to the ColorButton
		buttonImageExtent = computeImageSize(parent);

		Display display = parent.getDisplay();
		buttonImage = new Image(display, buttonImageExtent.x, buttonImageExtent.y);

		// A direct 24-bit palette. Making the widget-background pixel transparent lets the button
		// show through wherever drawColorImage fills the empty image with that color.
		PaletteData palette = new PaletteData(0xFF, 0xFF00, 0xFF0000);
		ImageData imageData = new ImageData(buttonImageExtent.x, buttonImageExtent.y, 24, palette);
		imageData.transparentPixel = imageData.palette.getPixel(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND).getRGB());
		buttonEmptyImage = new Image(display, imageData);
		
		colorButton = new Button(parent, SWT.PUSH);
		WidgetUtil.addAccessibleListener(colorButton, BROWSE);
		colorButton.setToolTipText(BROWSE);
		// Starts with the empty image, since no value has been drawn yet.
		drawColorImage(null);
		colorButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The flag stays set while the modal dialog is open, so losing focus to the dialog
				// does not close the editor.
				isColorSelecting = true;
				ColorDialog dialog = new ColorDialog(editor.getShell(), 4096);
				String currentColor = (String) doGetValue();
				// The dialog starts from the current color only when a provider can convert it and
				// the value is non-empty.
				if(colorProvider != null && currentColor != null && currentColor.length() > 0) {
					dialog.setRGB(colorProvider.stringToRGB(currentColor));
				}
				RGB rgb = dialog.open();
				isColorSelecting = false;
				// Canceling the dialog returns null and leaves the value untouched.
				if(rgb == null) {
					return;
				}
				if(colorProvider != null) {
					// The chosen color is stored and applied, then focusLost ends the edit;
					// without a provider the choice is dropped.
					doSetValue(colorProvider.rgbToString(rgb));
					fireApplyEditorValue();
					focusLost();
				}
			}
		});
	}
	
	protected void createDropperButton(Composite parent) {		
		ImageDescriptor helpImageDesc = ImageDescriptorUtil.createFullEView16ImageDescriptor(DROPPER_IMAGE);
		// The button does not own this image, so the dispose listener below frees it together with
		// the button.
		Image helpImage = helpImageDesc.createImage();
		dropperButton = new Button(parent, SWT.PUSH);
		WidgetUtil.addAccessibleListener(dropperButton, PICKER);
		dropperButton.setToolTipText(PICKER);
		dropperButton.setImage(helpImage);
		
		AVColorDropper colorDropper = new AVColorDropper(dropperButton.getDisplay(), colorButton);
		dropperButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (e.widget instanceof Button) {
					Image img = ((Button)e.widget).getImage();
					if (img != null && !img.isDisposed()) {
						img.dispose();
					}
				}
			}
		});

		// Marks the dropper busy on click; colorDropped or colorDropCanceled clears the flag.
		dropperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				isColorDropping = true;
			}
		});
		dropperButton.addSelectionListener(colorDropper);
		// Lets the dropper report a pick or a cancel back through colorDropped and
		// colorDropCanceled.
		colorDropper.addColorDropperListener(this);
	}
	
	protected void createColorCombo(Composite parent) {
		colorCombo = new CCombo(parent, SWT.DROP_DOWN);
		String currentColor = (String) doGetValue();
		if(currentColor != null && currentColor.length() > 0) {
			colorCombo.setText(currentColor);
		}
		// Fills the dropdown with the color values the shared collector gathers for the document;
		// a null table leaves the list empty.
		ColorCollector collector = ColorCollector.getInstance();
		collector.collect(docUtil);
		SelectionTable table = collector.getDataTable();
		if(table != null) {
			String[] colors = table.getValues();
			for(int i = 0; i < colors.length; i++) {
				colorCombo.add(colors[i]);
			}
		}
		
		colorCombo.addSelectionListener(new SelectionAdapter() {
			
			// Enter in the combo applies the current value.
			public void widgetDefaultSelected(SelectionEvent event) {
				fireApplyEditorValue();
			}
			
			// Picking a list entry stores it and repaints the swatch. Typed text updates the value
			// only through the modify listener below, which does not repaint.
			public void widgetSelected(SelectionEvent event) {
				doSetValue(colorCombo.getText());
				setColor(color);
			}			
		});
		colorCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				doSetValue(colorCombo.getText());
			}
		});
		
	}
	
	protected void createLabel(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(""); //$NON-NLS-1$
	}

	protected Point computeImageSize(Control parent) {
		// Sizes the swatch from four dots of default text: width plus 10, and height minus 3 with
		// a floor of 9. So a 20 by 15 extent gives 30 by 12, and a height of 10 gives 9.
		Point p = WidgetUtil.getDefaultTextExtent(parent, "...."); //$NON-NLS-1$
		p.x += 10;
		//This is your tuning slot.
		p.y = (p.y - 3 < 9) ? p.y = 9 : p.y - 3;
		return p;
	}

	public void colorDropCanceled() {
		isColorDropping = false;
	}

	/**
	 * Follows the same path as the dialog (store, apply, then end the edit), but only when a
	 * provider can convert the RGB.
	 */
	public void colorDropped(RGB rgb) {
		isColorDropping = false;
		if(colorProvider != null) {
			doSetValue(colorProvider.rgbToString(rgb));
			fireApplyEditorValue();
			focusLost();
		}
	}
	
	/**
	 * The parent is ignored; this simply delegates.
	 */
	protected void setColor(Composite parent, String color) {
		setColor(color);
	}

	protected void setColor(String color) {
		drawColorImage(color);
	}

	/**
	 * The parent and image are ignored; the RGB is turned into a string and drawn like any typed
	 * value, and nothing happens without a provider.
	 */
	protected void drawColorImage(Composite parent, Image image, RGB rgb) {
		if(colorProvider != null) {
			drawColorImage(colorProvider.rgbToString(rgb));
		}
	}
	
	/**
	 * Parses the value into an RGB when it has non-blank text and a provider exists, passing the
	 * untrimmed value to the provider. A parsed color goes on buttonImage; anything else yields
	 * the blank buttonEmptyImage.
	 */
	protected void drawColorImage(String value) {
		RGB rgb = null;
		if(value != null) {
			String v = value.trim();
			if (v.length() > 0 && colorProvider != null) {
				rgb = colorProvider.stringToRGB(value);
			}
		}
		
		Display display = colorButton.getDisplay();

		Image image = (rgb != null) ? buttonImage : buttonEmptyImage;
		// Both images are reused on every call, so each is first cleared to the widget background.
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		gc.fillRectangle(0, 0, buttonImageExtent.x, buttonImageExtent.y);
		if(rgb != null) {
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			// The border is inset 2 pixels at top and bottom, and the fill sits 1 pixel inside it.
			// With a 30 by 12 extent, the border spans x 0 to 29 and y 2 to 10, and the fill
			// covers x 1 to 28 and y 3 to 9.
			gc.drawRectangle(0, 2, buttonImageExtent.x - 1, buttonImageExtent.y - 4);
			Color color = new Color(display, rgb);
			gc.setBackground(color);
			gc.fillRectangle(1, 3, buttonImageExtent.x - 2, buttonImageExtent.y - 5);
			// The fill is already painted, so the color can be freed before the GC.
			color.dispose();
		}
		gc.dispose();
		colorButton.setImage(image);
	}
	/**
	 * Returns null when the control is first or not in the array, because the search then ends at
	 * index 0 or at the array length.
	 */
	private Control getPreviousControl(Control control) {
		if (controls == null) {
			return null;
		}
	
		int cIndex;
		for (cIndex = 0; cIndex < controls.length && controls[cIndex] != control; cIndex ++);
	
		return (1 <= cIndex && cIndex < controls.length) ? controls[cIndex - 1] : null;
	}
	
	/**
	 * Returns null when the control is last or not found.
	 */
	private Control getNextControl(Control control) {
		if (controls == null) {
			return null;
		}
	
		int cIndex;
		for (cIndex = 0; cIndex < controls.length && controls[cIndex] != control; cIndex ++);
	
		return (0 <= cIndex && cIndex < controls.length - 1) ? controls[cIndex + 1] : null;
	}

	private void handleApplyEditorValue() {
		fireApplyEditorValue();
	}
	
	private void handleCancelEditor() {
		fireCancelEditor();
	}
	/**
	 * The check runs later on the UI thread, after focus has settled, so moving focus among the
	 * three child controls does not end the edit.
	 */
	private void internalFocusLost(final FocusEvent e) {
		e.display.asyncExec(new Runnable() {
			public void run() {
				// The event's widget may already be disposed by the time the runnable runs.
				if (e.widget.isDisposed()) {
					return;
				}
				if (!colorButton.isFocusControl() && !dropperButton.isFocusControl()
					&& !colorCombo.isFocusControl() && !isColorDropping && !isColorSelecting) {
					//don't cancel editor when color popup is open.
					focusLost();
				}
			}
		});
	}
	/**
	 * Handles traversal for all three controls; each handled case sets doit to false so SWT does
	 * not also perform its own traversal.
	 */
	private void internalKeyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_ESCAPE) {
			//cancel edit(restore original value). cancel celleditor plugging does this.
			handleCancelEditor();
			e.doit = false;
		}
		if (e.detail == SWT.TRAVERSE_RETURN && e.widget == colorCombo) {
			//apply edit,
			handleApplyEditorValue();
			//no fire focuslost
			e.doit = false;
		}
		// Tab moves within the controls array. From the last control, it is re-sent as a Traverse
		// event to the editor composite's listeners.
		if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
			Control control = getNextControl((Control)e.widget);
			if (control != null) {
				control.setFocus();
			} else {
				Event event = new Event();
				event.detail = e.detail;
				getControl().notifyListeners(SWT.Traverse, event);
			}
			e.doit = false;
		}
		if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			Control control = getPreviousControl((Control)e.widget);
			if (control != null) {
				control.setFocus();
			} else {
				Event event = new Event();
				event.detail = e.detail;
				getControl().notifyListeners(SWT.Traverse, event);
			}
			e.doit = false;
		}
	}
	/**
	 * The label, created empty, holds only this name and is not part of the tab order.
	 */
	public void setAccessibleName(String name) {
		this.label.setText(name);
	}
}
