package com.ibm.etools.portal.internal.palette.model;

import org.eclipse.gef.palette.PaletteSeparator;

/**
 * Separator entry of the portal palette, identified by the id of the palette definition entry.
 */
public class PaletteSeparatorItem extends PaletteSeparator {

	public PaletteSeparatorItem(String id) {
		super(id);
	}
}
