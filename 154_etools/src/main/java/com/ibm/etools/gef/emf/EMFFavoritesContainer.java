package com.ibm.etools.gef.emf;

import org.eclipse.gef.palette.PaletteDrawer;

/** The palette drawer of the user's favorite entries, one for the session's palettes. */
public class EMFFavoritesContainer extends PaletteDrawer {

	private static EMFFavoritesContainer instance;

	protected EMFFavoritesContainer() {
		super("Favorites"); //$NON-NLS-1$
		setId("EMFPaletteRoot.Favorites"); //$NON-NLS-1$
	}

	public static EMFFavoritesContainer getInstance() {
		if (instance == null)
			instance = new EMFFavoritesContainer();
		return instance;
	}
}
