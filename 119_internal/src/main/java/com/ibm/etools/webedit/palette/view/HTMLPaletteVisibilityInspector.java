package com.ibm.etools.webedit.palette.view;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * Decides whether the page editor's palette shows an item (such as a drawer) for the page open in
 * an edit domain (written for the build: in no part; only the members callers use).
 */
public interface HTMLPaletteVisibilityInspector {

	/** True when the item is to be shown while domain's page is edited. */
	boolean isItemVisible(HTMLEditDomain domain);
}
