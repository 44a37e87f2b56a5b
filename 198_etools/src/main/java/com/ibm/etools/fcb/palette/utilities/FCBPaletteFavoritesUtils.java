/*
 * Saves the favorites palette container's entries as one semicolon-joined string of entry IDs
 * under a single plugin preference key, and restores them from that key. store writes the string
 * and saves plugin preferences at once. loadFavoritePaletteEntries reads the same key and looks
 * each ID up in the given palette root, skipping IDs the root does not know. Each found tool entry
 * is wrapped in a new favorite entry and added unless existsIn finds a match. Both paths reach the
 * container through getFavoriteContainer, which returns EMFFavoritesContainer.getInstance().
 */
package com.ibm.etools.fcb.palette.utilities;

import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.gef.emf.EMFFavoriteToolEntry;
import com.ibm.etools.gef.emf.EMFFavoritesContainer;
import com.ibm.etools.gef.emf.EMFPaletteRoot;
import com.ibm.etools.gef.emf.EMFPaletteRoot.EMFToolEntry;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;

public class FCBPaletteFavoritesUtils {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final void store(PaletteContainer container) {
		FCBPlugin.getInstance().getPreferenceStore().setValue("My Favorite Palette Entries", makeString(container));
		FCBPlugin.getInstance().savePluginPreferences();
	}

	/**
	 * Every child must be an EMFFavoriteToolEntry or the cast throws. Each ID is followed by a
	 * separator, so IDs "a" and "b" give "a;b;"; StringTokenizer drops the empty tail when
	 * loading.
	 */
	private static final String makeString(PaletteContainer container) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator iterator = container.getChildren().iterator(); iterator.hasNext();) {
			EMFFavoriteToolEntry entry = (EMFFavoriteToolEntry) iterator.next();
			buffer.append(new StringBuffer().append(entry.getID()).append(";").toString());
		}
		return buffer.toString();
	}

	public static final PaletteContainer getFavoriteContainer() {
		return EMFFavoritesContainer.getInstance();
	}

	public static final PaletteEntry clonePaletteEntry(EMFToolEntry entry) {
		return new EMFFavoriteToolEntry(entry);
	}

	public static final void loadFavoritePaletteEntries(EMFPaletteRoot root) {
		String serializedData = FCBPlugin.getInstance().getPreferenceStore().getString("My Favorite Palette Entries");

		if (serializedData == null || getFavoriteContainer() == null)
			return;

		StringTokenizer tokenizer = new StringTokenizer(serializedData, ";");
		String token;
		PaletteEntry entry;
		EMFFavoriteToolEntry favoriteEntry;
		while (tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken();
			// The root is keyed by the ID with a fixed prefix, so token "x" is looked up as
			// "EMFPaletteRoot.Entry.x".
			entry = root.getEntry(new StringBuffer().append("EMFPaletteRoot.Entry.").append(token).toString());
			if (entry != null) {
				favoriteEntry = new EMFFavoriteToolEntry((EMFToolEntry) entry);
				if (!existsIn(getFavoriteContainer(), favoriteEntry))
					getFavoriteContainer().add(favoriteEntry);
			}
		}
	}

	/**
	 * Returns true for null arguments, so the caller adds nothing. A child whose backing model has
	 * the same label also counts as a match, so two entries sharing a label cannot both be
	 * favorites.
	 */
	private static final boolean existsIn(PaletteContainer container, EMFFavoriteToolEntry entry) {

		if (entry == null || container == null || container.getChildren() == null)
			return true;

		for (int i = 0; i < container.getChildren().size(); i++) {
			EMFToolEntry ma = ((EMFFavoriteToolEntry) container.getChildren().get(i)).getBackingModel();
			if (ma != null && (entry.equals(ma) || entry.getLabel().equals(ma.getLabel()))) {
				return true;
			}
		}

		return false;
	}

}
