package com.ibm.etools.webedit.palette;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * Decides whether a contributed set of palette items applies to the page being edited.
 */
public interface PaletteContextInspector {
	/**
	 * @param editDomain the edit domain of the page being edited
	 * @return <code>true</code> if the palette should show the contributor's items for it
	 */
	boolean isContextActive(HTMLEditDomain editDomain);
}
