package com.ibm.etools.attrview;

import org.eclipse.swt.graphics.Image;

/** Attributes view framework: one tab the view offers for its contents. */
public interface AVTabItem {
	String getText();
	Image getImage();
	boolean isSelected();
	boolean isIndented();
	Object getModel();
}
