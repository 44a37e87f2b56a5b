/*
 * Drop-down data for a FIELDSET align attribute, offering Auto, top, bottom, left and right. The
 * constructor installs these items as the choices and also puts a ListItemsValidator, holding the
 * same list, first in the validator chain.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * FIELDSET ALIGN
 */
public class FieldSetAlignData extends SelectData {

	/**
	 * @param pg
	 * @param tagname
	 * @param attrName
	 */
	public FieldSetAlignData(AVPage pg, String[] tagname, String attrName) {
		super(pg, tagname, attrName, null);
		//Shared object ?
		setItems(getInitItems());
		// getInitItems is called once for the list and once for the validator, so each gets its
		// own array.
		ListItemsValidator validator = new ListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(getInitItems());
	}
	
	/**
	 * ValueItems of initial
	 * @return
	 */
	protected AVValueItem[] getInitItems(){
		AVValueItem[] items = new AVValueItem[]{
			new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase()),
			new ValueItem(ResourceHandler._UI_ValueItem_Top, "top", isIgnoreCase()),//$NON-NLS-1$
			new ValueItem(ResourceHandler._UI_ValueItem_Bottom, "bottom", isIgnoreCase()), //$NON-NLS-1$
			new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase()), //$NON-NLS-1$
			new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase())};//$NON-NLS-1$
		return items;
	}
}
