package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The flat UI widget factory the portlet editor's parts and dialogs create their controls with: the forms toolkit
 * (flat, bordered painting) plus the flat combo box.
 */
public class WidgetFactory extends FormToolkit {

	public WidgetFactory(Display display) {
		super(display);
	}

	/** A factory for the display of the calling (user interface) thread. */
	public WidgetFactory() {
		this(Display.getCurrent());
	}

	/** A flat link label showing text, in the factory's colours. */
	public LinkLabel createLinkLabel(Composite parent, String text) {
		LinkLabel label = new LinkLabel(parent, SWT.NONE);
		label.setText(text);
		adapt(label, true, true);
		return label;
	}

	/**
	 * Makes control act as a hyperlink: it shows the hand cursor and tells adapter when the mouse enters or leaves it
	 * and when it is activated by a left click or the Enter key.
	 */
	public void turnIntoHyperlink(final Control control, final HyperlinkAdapter adapter) {
		control.setCursor(control.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				switch (e.type) {
				case SWT.MouseEnter:
					adapter.linkEntered(control);
					break;
				case SWT.MouseExit:
					adapter.linkExited(control);
					break;
				case SWT.MouseUp:
					if (e.button == 1)
						adapter.linkActivated(control);
					break;
				case SWT.KeyDown:
					if (e.character == '\r')
						adapter.linkActivated(control);
					break;
				}
			}
		};
		control.addListener(SWT.MouseEnter, listener);
		control.addListener(SWT.MouseExit, listener);
		control.addListener(SWT.MouseUp, listener);
		control.addListener(SWT.KeyDown, listener);
	}

	/** A label showing text that acts as a hyperlink (see turnIntoHyperlink), in the factory's hyperlink colour. */
	public Label createHyperlinkLabel(Composite parent, String text, HyperlinkAdapter adapter) {
		Label label = createLabel(parent, text);
		label.setForeground(getHyperlinkGroup().getForeground());
		turnIntoHyperlink(label, adapter);
		return label;
	}

	public CCombo createCCombo(Composite parent) {
		return createCCombo(parent, SWT.FLAT | SWT.READ_ONLY);
	}

	public CCombo createCCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		adapt(combo, true, false);
		combo.setData(KEY_DRAW_BORDER, TEXT_BORDER);
		return combo;
	}

	/**
	 * Creates the flat header row of a flat table in parent (a grid-layout composite): a container without layout holding
	 * one box per label, the header texts alternating with separators and ending with a filler, so 2n+1 labels for n
	 * headers. MultiColumnResizer places the boxes and sizes the labels; the row is its 15-pixel label height high.
	 */
	public Label[] createFlatHeaderComposite(Composite parent, String[] headers) {
		Composite container = createComposite(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 15;
		container.setLayoutData(gd);
		Label[] labels = new Label[headers.length * 2 + 1];
		for (int i = 0; i < labels.length; i++)
			labels[i] = createLabel(createComposite(container), i % 2 == 0 && i / 2 < headers.length ? headers[i / 2] : ""); //$NON-NLS-1$
		return labels;
	}

	/** The key of the section heading colour (as the flat forms widget factories name it). */
	public static final String DEFAULT_HEADER_COLOR = "__default__header__"; //$NON-NLS-1$

	/**
	 * The colour registered under key in the factory's colours; the heading colour DEFAULT_HEADER_COLOR is registered
	 * on first use with the RGB 72, 112, 152 the flat forms widget factories give it.
	 */
	public Color getColor(String key) {
		Color color = getColors().getColor(key);
		if (color == null && DEFAULT_HEADER_COLOR.equals(key))
			color = getColors().createColor(key, 72, 112, 152);
		return color;
	}

	/** A heading label showing text in the banner font, in the factory's colours with foreground color (when given). */
	public Label createHeadingLabel(Composite parent, String text, Color color) {
		Label label = createLabel(parent, text);
		if (color != null)
			label.setForeground(color);
		label.setFont(JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT));
		return label;
	}

	/** The background colour the factory paints its controls with. */
	public Color getBackgroundColor() {
		return getColors().getBackground();
	}
}
