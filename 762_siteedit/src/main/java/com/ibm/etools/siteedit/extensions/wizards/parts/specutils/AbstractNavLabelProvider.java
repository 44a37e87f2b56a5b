package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.iwt.thumbnail.ThumbnailLabelProvider;

/**
 * Base of the insert-navigation wizards' thumbnail label providers (written: the members the
 * callers use). Holds the navigation spec type whose file the labels name; the thumbnail widget
 * switches it when the user picks another spec type.
 */
public abstract class AbstractNavLabelProvider extends ThumbnailLabelProvider {
	/** The spec type the labels are computed for. */
	protected int specType;

	protected AbstractNavLabelProvider(int specType) {
		this.specType = specType;
	}

	public void setSpecType(int specType) {
		this.specType = specType;
	}
}
