/*
 * Checks where the separator factory may add an entry. The palette root is refused. A drawer is
 * accepted only while its user modification permission is the limited one, and changing the same
 * drawer to full modification makes it refused again.
 */
package com.ibm.etools.portal.internal.palette;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.junit.Test;

/** Separators may be added to a palette drawer only where its permission is "limited modification" (7). */
public class PaletteSeparatorItemFactoryTest {

	@Test
	public void separatorsOnlyInLimitedDrawers() {
		PaletteSeparatorItemFactory factory = new PaletteSeparatorItemFactory();
		PaletteRoot root = new PaletteRoot();
		assertFalse(factory.canCreate(root));
		PaletteDrawer drawer = new PaletteDrawer("d");
		root.add(drawer);
		drawer.setUserModificationPermission(PaletteEntry.PERMISSION_LIMITED_MODIFICATION);
		assertTrue(factory.canCreate(drawer));
		drawer.setUserModificationPermission(PaletteEntry.PERMISSION_FULL_MODIFICATION);
		assertFalse(factory.canCreate(drawer));
		// The factory builds a PaletteSeparator even when no parent is passed.
		assertTrue(factory.createNewEntry(null) instanceof PaletteSeparator);
	}
}
