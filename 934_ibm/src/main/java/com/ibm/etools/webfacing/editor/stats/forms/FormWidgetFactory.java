/*
 * Creates the SWT widgets of the form pages and gives each one the display's list background and
 * foreground colours through adapt, so composites, labels, texts, tables and buttons share one
 * look. The factory makes two colours itself and keeps them in a table by key: the heading colour
 * used by Form and FormSection, and the border colour used by paintBordersFor. System colours
 * belong to the display and are not disposed here, while dispose releases the two colours the
 * factory made. For that reason dispose should come only after the widgets that draw with those
 * colours are gone.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Makes the flat, white widgets of the statistics editor's form pages and keeps their colours
 * (by key: "__default__header__" for headings).
 */
public class FormWidgetFactory {

	public static final String DEFAULT_HEADER_COLOR = "__default__header__";

	/**
	 * The key of the colour that paintBordersFor draws frames with.
	 */
	public static final String COLOR_BORDER = "__border";

	private final Hashtable colors = new Hashtable();

	private final Display display;

	private final Color backgroundColor;

	private final Color foregroundColor;

	/**
	 * Must run on a UI thread: Display.getCurrent is null elsewhere, and the next constructor
	 * reads system colours from the display.
	 */
	public FormWidgetFactory() {
		this(Display.getCurrent());
	}

	public FormWidgetFactory(Display display) {
		this.display = display;
		backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		colors.put(DEFAULT_HEADER_COLOR, new Color(display, 0x48, 0x70, 0x98));
		colors.put(COLOR_BORDER, new Color(display, 195, 191, 179));
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * Read from the display on each call; as a system colour it needs no disposal.
	 */
	public Color getHyperlinkColor() {
		return display.getSystemColor(SWT.COLOR_DARK_BLUE);
	}

	/** The colour registered under the key, or null. */
	public Color getColor(String key) {
		return (Color) colors.get(key);
	}

	/**
	 * Returns its argument, so each create method can colour the new widget and cast it back in
	 * one expression.
	 */
	private Control adapt(Control c) {
		c.setBackground(backgroundColor);
		c.setForeground(foregroundColor);
		return c;
	}

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NULL);
	}

	public Composite createComposite(Composite parent, int style) {
		return (Composite) adapt(new Composite(parent, style));
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label label = (Label) adapt(new Label(parent, style));
		if (text != null) {
			label.setText(text);
		}
		return label;
	}

	public Label createHeadingLabel(Composite parent, String text, Color color) {
		Label label = createLabel(parent, text);
		if (color != null) {
			label.setForeground(color);
		}
		// The banner font is shared from JFaceResources, so the factory does not dispose it.
		label.setFont(org.eclipse.jface.resource.JFaceResources.getBannerFont());
		return label;
	}

	public Text createText(Composite parent, String value) {
		Text text = (Text) adapt(new Text(parent, SWT.SINGLE));
		if (value != null) {
			text.setText(value);
		}
		return text;
	}

	public Table createTable(Composite parent, int style) {
		return (Table) adapt(new Table(parent, style));
	}

	public Button createButton(Composite parent, String text, int style) {
		// SWT.FLAT is always added to the style the caller gives.
		Button button = (Button) adapt(new Button(parent, style | SWT.FLAT));
		if (text != null) {
			button.setText(text);
		}
		return button;
	}

	/** Draws a thin border around the text and table children of the composite. */
	public void paintBordersFor(final Composite parent) {
		// The listener paints on the parent, in the gap around each child, so the rectangle is
		// grown by one pixel on each side. For a child at x 10, y 20 that is 100 wide and 30 high,
		// the frame starts at 9,19 with width 101 and height 31, which puts its edges just outside
		// the child.
		parent.addPaintListener(e -> {
			Control[] children = parent.getChildren();
			GC gc = e.gc;
			gc.setForeground(getColor(COLOR_BORDER));
			for (int i = 0; i < children.length; i++) {
				Control c = children[i];
				// Hidden children and other widget types get no frame.
				if (c.isVisible() && (c instanceof Text || c instanceof Table)) {
					Rectangle b = c.getBounds();
					gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
				}
			}
		});
	}

	public void dispose() {
		((Color) colors.get(DEFAULT_HEADER_COLOR)).dispose();
		((Color) colors.get(COLOR_BORDER)).dispose();
		// Once the table is cleared, getColor returns null for both keys.
		colors.clear();
	}
}
