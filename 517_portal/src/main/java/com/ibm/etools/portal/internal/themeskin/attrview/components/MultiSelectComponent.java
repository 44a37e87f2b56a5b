/*
 * Describes an attribute-view component that exposes its value items, their count and the indexes
 * currently selected.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.components;

import com.ibm.etools.attrview.sdk.AVComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;

public interface MultiSelectComponent extends AVComponent {
	
	public AVValueItem[] getItems();
	
	public int getItemCount();
	
	public int[] getSelectIndexes();

}
