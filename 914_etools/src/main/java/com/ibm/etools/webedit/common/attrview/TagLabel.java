/*
 * Text and image for a tag, with a dispose method.
 */
package com.ibm.etools.webedit.common.attrview;

import org.eclipse.swt.graphics.Image;

public interface TagLabel {
	String getText();
	Image getImage();
	void dispose(); 
}
