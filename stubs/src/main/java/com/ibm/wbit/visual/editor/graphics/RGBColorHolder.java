// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// a colour given by its RGB value.
package com.ibm.wbit.visual.editor.graphics;

import org.eclipse.swt.graphics.RGB;

public class RGBColorHolder {

	private final RGB rgb;

	public RGBColorHolder(RGB rgb) {
		this.rgb = rgb;
	}

}
