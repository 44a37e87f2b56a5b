/*
 * Offers one push button; a press marks the part modified and fires a value change to the data.
 * The button shows the caption, or, when an image is given, the image with the caption as its
 * tooltip and accessible name.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.etools.attrview.utils.WidgetUtil;

/** Attributes view framework: a push button; pushing it tells the data (whose page then acts). */
public class AVPushButtonPart extends AVPart {
	protected Button button;
	private String caption;
	private Image image;

	public AVPushButtonPart(AVData data, Composite parent, String title, String caption) {
		this(data, parent, title, caption, null);
	}

	public AVPushButtonPart(AVData data, Composite parent, String title, String caption, Image image) {
		// Creation is deferred until caption and image are stored, because createContents uses
		// both.
		super(data, parent, title, false);
		this.caption = caption;
		this.image = image;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		button = getWidgetFactory().createButton(getContainer(), image != null ? null : caption, SWT.PUSH);
		if (image != null) {
			button.setImage(image);
			button.setToolTipText(caption);
			WidgetUtil.addAccessibleListener(button, caption);
		}
		button.addSelectionListener(this);
	}

	public Control getControl() {
		return button;
	}

	protected void handleButtonSelected() {
		setModified(true);
		fireValueChange();
	}

	public void widgetSelected(SelectionEvent e) {
		// Only this part's own button counts; selection events from any other widget are ignored.
		if (e.widget == button)
			handleButtonSelected();
	}

	public Control getFocusControl() {
		return button != null && !button.isDisposed() && button.isFocusControl() ? button : null;
	}

	public void dispose() {
		// The part takes ownership of the image it was given and disposes it along with itself, so
		// the image must not be shared with other widgets.
		if (image != null && !image.isDisposed())
			image.dispose();
		image = null;
		super.dispose();
	}
}
