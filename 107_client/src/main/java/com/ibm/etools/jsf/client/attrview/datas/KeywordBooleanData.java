/*
 * Supplies a boolean attribute-view value taken from one attribute's string, either by comparing
 * it with a keyword or by asking a BooleanListener. The constructor used picks the mode: the first
 * sets only the keyword and match result, and the second sets only the listener. Both switch off
 * case-insensitive matching.
 */
package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

public class KeywordBooleanData extends AttributeData implements
		AVBooleanComponent {
	BooleanListener fListener;
	String fKeyword;
	boolean fMatchResult;

	public KeywordBooleanData(AVPage page, String[] tagNames,
			String attrName, String keyword, boolean matchResult) {
		super(page, tagNames, attrName);
		fKeyword = keyword;
		fMatchResult = matchResult;
		setIgnoreCase(false);
	}

	public KeywordBooleanData(AVPage page, String[] tagNames,
			String attrName, BooleanListener listener) {
		super(page, tagNames, attrName);
		fListener = listener;
		setIgnoreCase(false);
	}

	public boolean isValueSpecified() {
		// In listener mode the value always counts as specified, whatever the attribute holds.
		if (fListener != null) {
			return true;
		}
		return super.isValueSpecified();
	}

	public boolean getBoolean() {
		String value = getValue();

		if (fListener != null) {
			return fListener.getBoolean(this, value);
		}

		// With keyword "true" and fMatchResult false, a matching value yields false and any other
		// value yields true.
		return (StringUtil.compare(fKeyword, value)) ? fMatchResult
				: !fMatchResult;
	}

	public interface BooleanListener {
		/**
		 * @param parent the boolean data asking for its value.
		 * @param value attribute value of this boolean data.
		 */
		public boolean getBoolean(AVData parent, String value);
	}
}
