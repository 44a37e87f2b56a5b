package com.ibm.etools.webedit.common.attrview;

import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * This class is abstract implementation of TagLabel. Contributors may
 * extend this class or implements TagLabel instead.
 * </p>
 * 
 */
public abstract class AbstractTagLabel implements TagLabel
{
	/* (non Javadoc)
	 * Define this method if your implementation creates an icon
	 * 
	 * @see com.ibm.etools.webedit.common.attrview.TagLabel#dispose()
	 */
	public void dispose() {
	}

	/* (non Javadoc)
	 * Overwrite this method if your implementation has an icon
	 * 
	 * @see com.ibm.etools.webedit.common.attrview.TagLabel#getImage()
	 */
	public Image getImage() {
		// No icon by default, so dispose() has nothing to release; a subclass that creates an
		// image must also override dispose().
		return null;
	}

	/* (non Javadoc)
	 * Overwrite this method if your implementation changes the label
	 * 
	 * @see com.ibm.etools.webedit.common.attrview.TagLabel#getText()
	 */
	public String getText() {
		// Empty text rather than null, so callers can use the label text without a null check.
		return "";
	}
}
