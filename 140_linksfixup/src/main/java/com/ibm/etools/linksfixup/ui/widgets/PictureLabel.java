/*
 * A composite holding an image label and a text label; it keeps the last image and text it was
 * given, pushes them into the child labels and lays itself out again on each change.
 */
package com.ibm.etools.linksfixup.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PictureLabel extends Composite {

	protected Label image;
	protected Label text;
	
	protected Image simage;
	protected String stext;

public PictureLabel(Composite parent, int style) {
	super(parent, style);
	
	image = new Label(this, SWT.NONE);
	text = new Label(this, SWT.NONE);
	
	// Disposal is forwarded to widgetDisposed, which does nothing here and can be overridden by
	// subclasses.
	addDisposeListener(new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
			PictureLabel.this.widgetDisposed(e);
		}
	});
	
	setLayout(new PictureLabelLayout());
}

public void setImage(Image image) {
	simage = image;
	updateWidget();
}

public Image getImage() {
	return simage;
}

public void setText(String text) {
	stext = text;
	updateWidget();
}

public String getText() {
	return stext;
}

public void widgetDisposed(DisposeEvent e) {

}

/**
 * A null text or image leaves the child label showing its previous value.
 */
protected void updateWidget() {
	if (stext != null)
		text.setText(stext);
	if (simage != null)
		image.setImage(simage);
	layout(true);
}

}
