package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;

/**
 * The visual attributes of a window record as the designer draws them: the title shown on each
 * border line (WDWTITLE, on the top or the bottom line).
 */
public interface WindowVisualAttributes {

	/**
	 * The title properties of the window for the given border line.
	 *
	 * @param pos the border line the title is drawn on
	 * @return the title properties for that line
	 */
	WindowTitleProperties getWindowTitleProperties(WindowTitleProperties.TitlePosition pos);
}
