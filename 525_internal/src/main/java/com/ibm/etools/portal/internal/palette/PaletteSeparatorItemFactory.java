/*
 * Lets the palette customizer add a separator only inside a container whose user modification
 * permission equals 7. New separators are created as PaletteSeparatorItem with an empty id.
 */
package com.ibm.etools.portal.internal.palette;

import com.ibm.etools.portal.internal.palette.model.PaletteSeparatorItem;

import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.customize.PaletteSeparatorFactory;
import org.eclipse.swt.widgets.Shell;

public class PaletteSeparatorItemFactory extends PaletteSeparatorFactory {
	
	public boolean canCreate(PaletteEntry selected) {
		// The root itself never accepts a separator. A selected container is checked itself; any
		// other entry is checked through its parent.
		if (selected instanceof PaletteRoot)
			return false;
		PaletteContainer parent = selected.getParent();
		if (selected instanceof PaletteContainer)
			parent = (PaletteContainer)selected;
		if (parent.getUserModificationPermission() == 7)
			return true;
		return false;
	}

	public PaletteEntry createNewEntry(Shell shell) {
		PaletteSeparatorItem separator = new PaletteSeparatorItem(""); //$NON-NLS-1$
		return separator;
	}

}
