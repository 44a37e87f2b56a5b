/*
 * Presents a boolean attribute as an on/off component. The attribute counts as on whenever it
 * holds any value, even an empty one, and setting it writes an empty string or null. update only
 * refreshes the target node list from the page's picker and marks the value specified and unique;
 * it never reads the value itself.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/**
 * HTMLタグ「br」属性「tf」のデータクラス
 */
public class TextFormatData extends AttributeData implements AVBooleanComponent {

	/**
	 * コンストラクタ
	 */
	public TextFormatData(AVPage page, String[] targetTagNames) {
		super(page, targetTagNames, null);
	}

	/**
	 * Calls the two-argument constructor with null target tag names, then drops NodeValidator from
	 * the validators the superclass installed.
	 */
	public TextFormatData(AVPage page) {
		this(page, null);
		// NodeValidatorは不要なので除去
		removeValidator(NodeValidator.class);
	}

	/***************************************************************************
	 * AVBooleanComponentの実装
	 **************************************************************************/

	public boolean getBoolean() {
		// Any value, including the empty string that setBoolean(true) stores, reads as true; only
		// null reads as false.
		return (getValue() != null);
	}

	protected void update(AVSelection selection) {
		// Only a NodeSelection on an HTMLPage is handled. Any other selection or page leaves the
		// node list and flags as they were.
		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
				if (picker != null) {
					setTargetNodeList(picker.pickup((NodeSelection) selection));
				}
				// The flags are set even when the picker is null, and in that case the target node
				// list is not replaced.
				setValueSpecified(true);
				setValueUnique(true);
			}
		}
	}

	public void setBoolean(boolean bvalue) {
		// true stores an empty string so the attribute is present without text; false stores null.
		setValue(bvalue ? "" : null);
	}
}
