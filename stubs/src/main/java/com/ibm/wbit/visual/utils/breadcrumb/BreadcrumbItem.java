// Stand-in for outside code: the visual editor utilities' breadcrumb item (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use.
package com.ibm.wbit.visual.utils.breadcrumb;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Control;

/** One crumb of a {@link Breadcrumb}: a label control showing an element of the viewer's input chain. */
public class BreadcrumbItem {

	private final CLabel fControl;
	private Object fData;

	BreadcrumbItem(Breadcrumb parent, Object data) {
		fControl = new CLabel(parent, SWT.NONE);
		fData = data;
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
	}
}
