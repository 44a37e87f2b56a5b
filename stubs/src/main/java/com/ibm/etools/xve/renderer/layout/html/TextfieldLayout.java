// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the text field layout
package com.ibm.etools.xve.renderer.layout.html;

import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
/** The layout of a text field or list box: a block of fixed width in the line. */
public class TextfieldLayout extends BlockFlowLayout {
	protected int fixedWidth = Integer.MAX_VALUE;
	protected LayoutBox textBox;
	protected void setupBlock() {
		super.setupBlock();
		fixedWidth = blockBox.getInnerWidth();
	}
	/** Whether the field may show a drop-down button. */
	protected boolean allowDropDown() {
		return true;
	}
}
