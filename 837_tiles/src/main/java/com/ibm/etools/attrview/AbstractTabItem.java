package com.ibm.etools.attrview;

import org.eclipse.swt.graphics.Image;

/** Attributes view framework: a tab without image, model or indent, not selected. */
public abstract class AbstractTabItem implements AVTabItem {
	public Image getImage() {
		return null;
	}

	public boolean isSelected() {
		return false;
	}

	public boolean isIndented() {
		return false;
	}

	public Object getModel() {
		return null;
	}
}
