package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.editors.utilities.SelectableFormLabel;
import com.ibm.etools.rdbedit.internal.editors.utilities.IHyperlinkListener;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Widget factory of the relational model editors' form pages (written: no part holds it): flat controls on
 * the list background, with borders painted around the flat text fields of a composite; flat combos
 * (CCombo, whose border is painted like the text fields'), selectable labels turned into hyperlinks, and
 * scrolled composites for the form sections.
 */
public class RDBEditWidgetFactory {
	/** Makes the plain widgets (the relational tools' factory; its combo is a native one, so it is not the base class). */
	private final RSCCoreUIWidgetFactory base = new RSCCoreUIWidgetFactory();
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
					if ((children[i] instanceof Text || children[i] instanceof CCombo) && (children[i].getStyle() & SWT.BORDER) == 0 && children[i].isVisible()) {
						Rectangle b = children[i].getBounds();
						gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
					}
				}
			}
		});
	}

	public Button createButton(Composite parent, int style) {
		return base.createButton(parent, style);
	}

	public Composite createComposite(Composite parent, int style) {
		return base.createComposite(parent, style);
	}

	public org.eclipse.swt.widgets.Group createGroup(Composite parent, String text, int style) {
		return base.createGroup(parent, text, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		return base.createLabel(parent, text, style);
	}

	public org.eclipse.swt.widgets.Table createTable(Composite parent, int style) {
		return base.createTable(parent, style);
	}

	public Text createText(Composite parent, int style) {
		return base.createText(parent, style);
	}

	/** A flat combo for the form pages (the relational tools' factory makes a native Combo). */
	public CCombo createCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style | SWT.FLAT);
		if (background != null)
			combo.setBackground(background);
		return combo;
	}

	public Composite createComposite(Composite parent) {
		return createComposite(parent, SWT.NONE);
	}

	public Text createText(Composite parent, String value) {
		return createText(parent, value, SWT.SINGLE);
	}

	public ScrolledComposite createScrolledComposite(Composite parent, int style) {
		ScrolledComposite scrolled = new ScrolledComposite(parent, style);
		if (background != null)
			scrolled.setBackground(background);
		return scrolled;
	}

	public SelectableFormLabel createSelectableLabel(Composite parent, String text, int style) {
		SelectableFormLabel label = new SelectableFormLabel(parent, style);
		label.setText(text);
		if (background != null)
			label.setBackground(background);
		return label;
	}

	/**
	 * Makes the control a hyperlink: link colour and hand cursor; mouse entry and exit and a click
	 * (mouse up) go to the listener with the control.
	 */
	public void turnIntoHyperlink(final Control control, final IHyperlinkListener listener) {
		control.setForeground(control.getDisplay().getSystemColor(SWT.COLOR_LINK_FOREGROUND));
		control.setCursor(control.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
		Listener handler = new Listener() {
			public void handleEvent(Event e) {
				switch (e.type) {
				case SWT.MouseEnter: listener.linkEntered(control); break;
				case SWT.MouseExit: listener.linkExited(control); break;
				case SWT.MouseUp: if (e.button == 1) listener.linkActivated(control); break;
				}
			}
		};
		control.addListener(SWT.MouseEnter, handler);
		control.addListener(SWT.MouseExit, handler);
		control.addListener(SWT.MouseUp, handler);
	}

	/** Paints the borders of the composite's flat text fields and combos, and of those of its child composites. */
	public void paintChildControlsFor(Composite parent) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Composite && !(children[i] instanceof CCombo)) {
				paintBordersFor((Composite) children[i]);
				paintChildControlsFor((Composite) children[i]);
			}
		}
	}
}
