/*
 * Attribute data for a tab-index attribute. The constructor swaps the default attribute validator
 * for a TabIndexValidator placed first, and each update hands that validator the first picked node
 * so its checks see the element being edited. Number comparison and parsing match NumberData.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.TabIndexValidator;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;

import org.w3c.dom.NodeList;

public class TabData extends AttributeData implements AVNumberComponent {

	/**
	 * Shared between the constructor and update, which keeps its target node current.
	 */
	TabIndexValidator tabIndexValidator = null;

	public TabData(AVPage page, String[] tagNames, String aname) {
		super(page, tagNames, aname);
		tabIndexValidator = new TabIndexValidator();

		// remove default validator
		removeValidator(attributeValidatorClass==null? (attributeValidatorClass = classForName("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator")) : attributeValidatorClass);

		// add validator
		addValidatorFirst(tabIndexValidator);
	}

	/**
	 * Filled on first construction and then reused by later instances.
	 */
	static Class attributeValidatorClass;

	public boolean compareValue(String value, String another) {
		if (isNumber(value) && isNumber(another))
			return AVNumberPart.parseInteger(value, 0) == AVNumberPart.parseInteger(another, 0);
		return super.compareValue(value, another);
	}

	public int getNumber() {
		return AVNumberPart.parseInteger(getValue(), 0);
	}

	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getValue());
	}

	public int getSuffixSelection() {
		return -1;
	}

	public String getSuffixString() {
		return AVNumberPart.parseSuffixString(getValue());
	}

	private static boolean isNumber(String value) {
		return ValidationUtil.isNumber(value);
	}

	protected void update(AVSelection sel) {
		super.update(sel);

		// The node list is picked again here with the same tag names the base update used.
		if (sel != null && sel instanceof NodeSelection) {
			final NodeSelection nsel = (NodeSelection)sel;
			if (page != null && page instanceof HTMLPage) {
				final NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(getTagNames());
				if (picker != null) {
					final NodeList list = picker.pickup(nsel);
					if (list != null)
						tabIndexValidator.setTabIndexNode(list.item(0));
				}
			}
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so a bad name fails the constructor instead
	 * of returning null.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException t) {
			throw new NoClassDefFoundError(t.getMessage());
		}
	}

}
