package com.ibm.etools.webedit.palette.customize;

import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.EntryPage;

/**
 * The customizer of a page editor's palette (written for the build: in no part): it works with the palette's
 * preferences, and its property pages report themselves when the user changes an entry, so that saving writes and
 * reverting undoes exactly the changed entries.
 */
public abstract class HTMLPaletteCustomizer extends PaletteCustomizer {

	/** the preferences of the palette being customized */
	protected HTMLPaletteViewerPreferences prefs;

	/** Records a property page whose entry the user changed. */
	public abstract void addToChangedPages(EntryPage changedPage);
}
