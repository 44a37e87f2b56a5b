package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import org.eclipse.swt.SWT;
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

/**
 * Widget factory of the relational model editors' form pages (written: no part holds it): flat controls on
 * the list background, with borders painted around the flat text fields of a composite.
 */
public class RDBEditWidgetFactory extends RSCCoreUIWidgetFactory {
	private Color background;
	private Color border;

	/** Takes the form colours from the display's current system colours. */
	public void resetColor() {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		background = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		border = display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
	}

	public Text createText(Composite parent, String value, int style) {
		Text text = createText(parent, style);
		text.setText(value == null ? "" : value); //$NON-NLS-1$
		if (background != null)
			text.setBackground(background);
		return text;
	}

	public Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, SWT.NONE);
	}

	public Button createButton(Composite parent, String label, int style) {
		Button button = createButton(parent, style);
		button.setText(label == null ? "" : label); //$NON-NLS-1$
		return button;
	}

	/** Paints a one-pixel border around each flat (borderless) text field of the composite. */
	public void paintBordersFor(final Composite parent) {
		if (background != null)
			parent.setBackground(background);
		parent.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Control[] children = parent.getChildren();
				GC gc = e.gc;
				if (border != null)
					gc.setForeground(border);
				for (int i = 0; i < children.length; i++) {
					if (children[i] instanceof Text && (children[i].getStyle() & SWT.BORDER) == 0 && children[i].isVisible()) {
						Rectangle b = children[i].getBounds();
						gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
					}
				}
			}
		});
	}
}
