package com.ibm.etools.webedit.palette;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/**
 * A page editor's palette viewer (written for the build: in no part): the palette of the editor of an edit domain,
 * which checks whether its selected item may be activated and runs the action of its active item at once.
 */
public interface HTMLPaletteViewer {

	/** @return the edit domain of the editor the palette serves */
	HTMLEditDomain getHtmlEditDomain();

	/** @return whether the selected item may be activated (its feedback may reject it) */
	boolean checkActivation();

	/** Runs the action of the active palette item; @return whether it ran */
	boolean invokeQuickAction();
}
