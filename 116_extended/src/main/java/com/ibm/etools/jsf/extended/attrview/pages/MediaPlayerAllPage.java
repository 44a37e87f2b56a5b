/*
 * Sets how the attribute view edits a media player: stretchToFit and enableContextMenu get boolean
 * choices, uiMode gets a fixed four-value list, and playCount and volume are validated through
 * validateValueChangeLength, with all other names left to the parent page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.w3c.dom.Node;

public class MediaPlayerAllPage extends MediaComponentAllPage {

	protected String openSelectUrlDialog() {
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 7);
	}

	/**
	 * Handles the attributes named here and defers every other name to the parent
	 * page.
	 */
	public void fillAttributeDataMap(Node node, String name) {
		if (name.equals("stretchToFit") || name.equals("enableContextMenu")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		} else
		if (name.equals("uiMode")) {
			attrDataMap.put("Type", "ENUM");
			// Unlike the boolean case, no DispValues entry is put for this list.
			attrDataMap.put("AttrValues", new String[] {"invisible", "none", "mini", "full"});
		} else
			super.fillAttributeDataMap(node, name);
	}

	public boolean validateAttrValue(String name, String value) {
		if (name.equals("playCount") || name.equals("volume"))
			return validateValueChangeLength(name, value);
		else
			return super.validateAttrValue(name, value);
	}
}
