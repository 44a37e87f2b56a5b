package com.ibm.etools.pd.ras.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

/**
 * Makes the flat, list-coloured widgets of the symptom database editor pages. Text fields, combos
 * and trees get no native border; paintChildControlsFor draws a thin one around them. The colours
 * registered here belong to the factory and are released by dispose().
 */
public class RASWidgetFactory {
	public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$
	public static final String COLOR_BORDER = "__border"; //$NON-NLS-1$
	public static final String COLOR_COMPOSITE_SEPARATOR = "__compSep"; //$NON-NLS-1$

	private final Display display;
	private final Map colorRegistry = new HashMap();
	private final Color backgroundColor;
	private final Color foregroundColor;
	private PaintListener borderPainter;

	public RASWidgetFactory() {
		display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
		registerColor(COLOR_BORDER, 195, 191, 179);
		registerColor(COLOR_COMPOSITE_SEPARATOR, 152, 170, 203);
		registerColor(DEFAULT_HEADER_COLOR, 72, 112, 152);
	}

	public Color registerColor(String key, int r, int g, int b) {
		Color c = new Color(display, r, g, b);
		colorRegistry.put(key, c);
		return c;
	}

	public Color getColor(String key) {
		return (Color) colorRegistry.get(key);
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public Button createButton(Composite parent, String text, int style) {
		Button b = new Button(parent, style | SWT.FLAT);
		b.setBackground(backgroundColor);
		b.setForeground(foregroundColor);
		if (text != null)
			b.setText(text);
		return b;
	}

	public CCombo createCombo(Composite parent, int style) {
		CCombo c = new CCombo(parent, style | SWT.FLAT);
		c.setBackground(backgroundColor);
		c.setForeground(foregroundColor);
		return c;
	}

	public Composite createComposite(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setBackground(backgroundColor);
		return c;
	}

	/** A thin bar in the separator colour; its height comes from the layout data the caller sets. */
	public Composite createCompositeSeparator(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setBackground(getColor(COLOR_COMPOSITE_SEPARATOR));
		return c;
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label l = new Label(parent, style);
		if (text != null)
			l.setText(text);
		l.setBackground(backgroundColor);
		l.setForeground(foregroundColor);
		return l;
	}

	public Text createText(Composite parent, String text, int style) {
		Text t = new Text(parent, style);
		if (text != null)
			t.setText(text);
		t.setBackground(backgroundColor);
		t.setForeground(foregroundColor);
		return t;
	}

	public Tree createTree(Composite parent, int style) {
		Tree t = new Tree(parent, style);
		t.setBackground(backgroundColor);
		t.setForeground(foregroundColor);
		return t;
	}

	/**
	 * Has the composite and every composite inside it draw a border around their text fields,
	 * combos and trees.
	 */
	public void paintChildControlsFor(Composite parent) {
		if (borderPainter == null) {
			borderPainter = new PaintListener() {
				public void paintControl(PaintEvent e) {
					Control[] children = ((Composite) e.widget).getChildren();
					GC gc = e.gc;
					gc.setForeground(getColor(COLOR_BORDER));
					for (int i = 0; i < children.length; i++) {
						Control c = children[i];
						if (c instanceof Text || c instanceof CCombo || c instanceof Tree) {
							Rectangle r = c.getBounds();
							gc.drawRectangle(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
						}
					}
				}
			};
		}
		parent.addPaintListener(borderPainter);
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Composite && !(children[i] instanceof CCombo) && !(children[i] instanceof Tree))
				paintChildControlsFor((Composite) children[i]);
		}
	}

	public void dispose() {
		for (Iterator i = colorRegistry.values().iterator(); i.hasNext();)
			((Color) i.next()).dispose();
		colorRegistry.clear();
	}
}
