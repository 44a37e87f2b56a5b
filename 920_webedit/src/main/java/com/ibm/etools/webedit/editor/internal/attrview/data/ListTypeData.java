/*
 * Chooses the choices for the list type attribute from the list's current tag. Before each update
 * it reads the tag value from the paired SelectNodeData. It swaps in the bullet styles for UL or
 * the numbering styles for OL, then lets the inherited update run against that list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class ListTypeData extends SelectData {

	private com.ibm.etools.webedit.common.attrview.data.SelectNodeData tagData;
	/**
	 * Both lists are built once in the constructor and reused; the first entry of each has a null
	 * value.
	 */
	private AVValueItem[] UlItems;
	private AVValueItem[] OlItems;

	public ListTypeData(AVPage page, String[] tagNames, String attrName, com.ibm.etools.webedit.common.attrview.data.SelectNodeData tagData) {
		super(page, tagNames, attrName, null);
		this.tagData = tagData;
		UlItems = new AVValueItem[4];
		UlItems[0] = new ValueItem(ResourceHandler._UI_LTD_0, null, true);
		UlItems[1] = new ValueItem(ResourceHandler._UI_LTD_1, "disc", true); //$NON-NLS-1$
		UlItems[2] = new ValueItem(ResourceHandler._UI_LTD_2, "circle", true); //$NON-NLS-1$
		UlItems[3] = new ValueItem(ResourceHandler._UI_LTD_3, "square", true); //$NON-NLS-1$

		OlItems = new AVValueItem[6];
		// Matching is case sensitive for ordered lists because a and A, and i and I, are distinct
		// types.
		OlItems[0] = new ValueItem(ResourceHandler._UI_LTD_4, null, false);
		OlItems[1] = new ValueItem(ResourceHandler._UI_LTD_5, "1", false); //$NON-NLS-1$
		OlItems[2] = new ValueItem(ResourceHandler._UI_LTD_6, "a", false); //$NON-NLS-1$
		OlItems[3] = new ValueItem(ResourceHandler._UI_LTD_7, "A", false); //$NON-NLS-1$
		OlItems[4] = new ValueItem(ResourceHandler._UI_LTD_8, "i", false); //$NON-NLS-1$
		OlItems[5] = new ValueItem(ResourceHandler._UI_LTD_9, "I", false); //$NON-NLS-1$
	}

	protected void update(AVSelection selection) {
		if(tagData != null) {
			String value = tagData.getValue();
			// With a null tag value, or a tag other than UL or OL, the items from the previous
			// update stay in place.
			if(value != null) {
				if(value.equalsIgnoreCase("UL")) { //$NON-NLS-1$
					setItems(UlItems);
					setIgnoreCase(true);
				} else if(value.equalsIgnoreCase("OL")) { //$NON-NLS-1$
					setItems(OlItems);
					setIgnoreCase(false);
				}
			}
		}
		super.update(selection);
	}

}
