/*
 * Sets the shared ImageFileGroup's modified flag when a key is released in its image file widget.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class ImageFileKeyListener extends KeyAdapter{

    private final ImageFileGroup imageFileGroup;

    ImageFileKeyListener(ImageFileGroup imageFileGroup) {
        super();
        this.imageFileGroup = imageFileGroup;
    }

    public void keyReleased(KeyEvent e) {
	  	// Key releases from other widgets leave the flag as it is.
	  	if ( e.widget == imageFileGroup.tImageFile )
		{
	        imageFileGroup.modified = true; 
		}
	}


}
