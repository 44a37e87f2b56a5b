// Stand-in for outside code: the visual editor utilities' breadcrumb item (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use.
package com.ibm.wbit.visual.utils.breadcrumb;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * One crumb of a {@link Breadcrumb}: a label control showing an element of the viewer's input chain,
 * followed by a separator arrow that is shown while another item follows it.
 */
public class BreadcrumbItem {

	private final CLabel fControl;
	private final Label fSeparator;
	private Object fData;

	BreadcrumbItem(Breadcrumb parent, Object data) {
		fControl = new CLabel(parent, SWT.NONE);
		fSeparator = createSeparator(parent);
		fData = data;
	}

	/** A label with a small arrow pointing to the next item (left in right-to-left layouts); hidden until an item follows. */
	private static Label createSeparator(Breadcrumb parent) {
		Display display = parent.getDisplay();
		final Image image = new Image(display, 8, 10);
		GC gc = new GC(image);
		gc.setAntialias(SWT.ON);
		boolean ltr = (parent.getStyle() & SWT.RIGHT_TO_LEFT) == 0;
		int[] triangle = ltr ? new int[] {0, 0, 5, 5, 0, 10} : new int[] {5, 0, 0, 5, 5, 10};
		gc.setBackground(display.getSystemColor(SWT.COLOR_WIDGET_BORDER));
		gc.fillPolygon(triangle);
		gc.dispose();
		Label separator = new Label(parent, SWT.NONE);
		separator.setImage(image);
		separator.addDisposeListener(e -> image.dispose());
		separator.setVisible(false);
		return separator;
	}

	/** The arrow shown after this item's control; visible while another item follows this one. */
	public Control getSeparator() {
		return fSeparator;
	}

	/** The control that shows this item. */
	public Control getControl() {
		return fControl;
	}

	/** The element of the viewer's input that this item shows. */
	public Object getData() {
		return fData;
	}

	public void setData(Object data) {
		fData = data;
	}

	void update(String text, org.eclipse.swt.graphics.Image image) {
		if (!fControl.isDisposed()) {
			fControl.setText(text == null ? "" : text); //$NON-NLS-1$
			fControl.setImage(image);
		}
	}

	void dispose() {
		if (!fControl.isDisposed()) {
			fControl.dispose();
		}
		if (!fSeparator.isDisposed()) {
			fSeparator.dispose();
		}
	}
}
