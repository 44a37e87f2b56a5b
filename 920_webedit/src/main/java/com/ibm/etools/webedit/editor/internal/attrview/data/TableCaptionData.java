/*
 * Drives the caption "align" choice in the attribute view. It offers three items: one with a null
 * value, "top" and "bottom". Entries are checked against that same list, and after each refresh
 * "top" is shown when nodes are selected but none carry a value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.validator.TableCaptionValidator;

/**
 * TableCaptionタグ「caption」属性「align」のデータクラス
 */
public class TableCaptionData extends SelectData {

	/**
	 * Holds the list check so the constructor can hand it the allowed items after registering it.
	 */
	private ListItemsValidator listItemsValidator;

	public TableCaptionData(AVPage page, String[] targetTagNames, String attrName) {
		super(page, targetTagNames, attrName, null);
		setItems(getInitItems());
		
		listItemsValidator = new ListItemsValidator();
		addValidatorFirst(listItemsValidator);
		// The validator gets its own array from a second getInitItems call, not the array given to
		// setItems, but with the same three entries.
		listItemsValidator.setListValues(getInitItems());
		
		// A second validator for captions is registered after the list check.
		addValidatorFirst(new TableCaptionValidator());
	}

	protected AVValueItem[] getInitItems() {
		return new AVValueItem[] { new ValueItem(ResourceHandler._UI_TCD_0, null, isIgnoreCase()), new ValueItem(ResourceHandler._UI_TCD_1, "top", isIgnoreCase()), new ValueItem(ResourceHandler._UI_TCD_2, "bottom", isIgnoreCase()),};
	}

	/***************************************************************************
	 * AttributeDataの実装
	 **************************************************************************/

	protected void update(AVSelection selection) {
		super.update(selection);
		// When target nodes exist but getValue is null, the attribute is absent, so "top" is shown
		// as specified and unique. With no target nodes the state left by super.update stays.
		if (getTargetNodeList() != null && getValue() == null) {
			setValue("top");
			setValueSpecified(true);
			setValueUnique(true);
		}
	}
}
