/*
 * Abstract browse part whose menu holds two entries, Replace and Open, which are passed to the
 * multi-browse superclass. Subclasses handle the chosen index and set which entries are enabled,
 * and they can read the stored file type.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractNavTagBrowseImportButtonPart extends AbstractNavTagFileMultiBrowsePart {

	private static final String REPLACE = PropertyPageStrings.BUTTON_REPLACE;
	private static final String OPEN = PropertyPageStrings.BUTTON_OPEN;

	/**
	 * The order of this array fixes the menu positions, and those positions are the indexes given
	 * to browse(int).
	 */
	private static final String MENU_ITEMS[] = {REPLACE, OPEN};

	/**
	 * These must match the positions in MENU_ITEMS: Replace is at 0 and Open at 1.
	 */
	public static final int INDEX_REPLACE = 0;
	public static final int INDEX_OPEN = 1;

	protected int fileType;

	/**
	 * @param set
	 * @param parent
	 * @param title
	 * @param fileType
	 */
	public AbstractNavTagBrowseImportButtonPart(AVData set, Composite parent, String title, 
			int fileType) {
		super(set, parent, title, MENU_ITEMS);
		this.fileType = fileType;
	}

	protected abstract void browse(int i);

	protected abstract void enableMenuItems();
	
}
