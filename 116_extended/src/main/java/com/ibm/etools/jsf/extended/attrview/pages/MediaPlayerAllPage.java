/*
 * Configures the attribute table for a media player tag. Boolean flags and uiMode become drop-down
 * enums, and playCount and volume go through validateValueChangeLength. Every other name falls
 * back to MediaComponentAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.custom.TableTreeItem;

public class MediaPlayerAllPage extends MediaComponentAllPage {

	/**
	 * Uses the inherited docUtil to open the file chooser on the shell that owns the table's
	 * second button. It passes file type 7, the same type that MediaPlayerPage gives its file
	 * pair.
	 */
	protected String openSelectUrlDialog() {
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 7);
	}

	/**
	 * Returns true for the names handled here. Any other name returns whatever the parent reports.
	 */
	public boolean fillAttributeData(TableTreeItem item, String name) {
		if (name.equals("stretchToFit") || name.equals("enableContextMenu")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", BOOLEAN_CHOICES_VALUES);
			item.setData("DispValues", BOOLEAN_CHOICES);
		} else
		if (name.equals("uiMode")) {
			// uiMode gets only AttrValues and no DispValues, unlike the boolean branch above.
			item.setData("Type", "ENUM");
			item.setData("AttrValues", new String[] {"invisible", "none", "mini", "full"});
		} else
			return super.fillAttributeData(item, name);
		return true;
	}

	public boolean validateAttrValue(String name, String value) {
		// Only these two names use the length check. Every other name keeps the parent's
		// validation.
		if (name.equals("playCount") || name.equals("volume"))
			return validateValueChangeLength(name, value);
		else
			return super.validateAttrValue(name, value);
	}
}
