/*
 * Default TagLabel with no image, empty text and nothing to release on dispose.
 */
package com.ibm.etools.webedit.common.attrview;

import org.eclipse.swt.graphics.Image;

public abstract class AbstractTagLabel implements TagLabel {
	public void dispose() {
	}
	public Image getImage() {
		return null;
	}
	public String getText() {
		return ""; //$NON-NLS-1$
	}
}
