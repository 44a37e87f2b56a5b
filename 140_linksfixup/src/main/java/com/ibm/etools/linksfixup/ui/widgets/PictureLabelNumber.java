/*
 * A PictureLabel whose text label shows the stored text followed by a number.
 */
package com.ibm.etools.linksfixup.ui.widgets;

import org.eclipse.swt.widgets.Composite;

public class PictureLabelNumber extends PictureLabel  {

	int number;

public PictureLabelNumber(Composite parent, int style) {
	super(parent, style);	
}

public void setNumber(int number) {
	this.number = number;
	updateWidget();
}

public int getNumber() {
	return number;
}


/**
 * For example text "Links: " and number 3 show "Links: 3"; with no text, only "3" is shown.
 */
protected void updateWidget() {
	if (stext != null)
		text.setText(stext+Integer.toString(number));
	else
		text.setText(Integer.toString(number));
	if (simage != null)
		image.setImage(simage);
	layout(true);
}


}
