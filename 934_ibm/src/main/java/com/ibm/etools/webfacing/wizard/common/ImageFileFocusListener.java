/*
 * Runs validation of the shared ImageFileGroup's image file field when that widget loses focus.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

class ImageFileFocusListener extends FocusAdapter {

	private final ImageFileGroup imageFileGroup;

    ImageFileFocusListener(ImageFileGroup imageFileGroup) {
        super();
        this.imageFileGroup = imageFileGroup;       
    }

    public void focusLost(FocusEvent evt) {
		// Focus loss on any widget other than tImageFile is ignored.
		if (evt.widget == imageFileGroup.tImageFile) {
		    imageFileGroup.validateImageFile(null,true);
		}
	}
}
