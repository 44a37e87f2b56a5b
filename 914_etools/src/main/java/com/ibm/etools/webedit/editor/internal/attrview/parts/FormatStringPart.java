/*
 * String field that shows a formatted form of a raw value but still reports the raw value while
 * the user leaves the text unchanged. setString keeps both the raw value and its
 * StringUtil.formatText result. getString compares the text control with that formatted form to
 * decide which one to return, and reset clears both.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * DisplayStringを格納するための実装
 */
public class FormatStringPart extends AVStringPart {
	private String rawString;
	private String displayString;

	public FormatStringPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
	/**
	 * 文字列を取得する
	 * @see com.ibm.etools.attrview.sdk.AVStringPart#getString()
	 */
	public String getString() {
		String stringBuffer = text.getText();
		// If the text still equals the formatted string, the stored raw value is returned, so
		// formatting never leaks back into the attribute.
		if (StringUtil.compare(stringBuffer, displayString)) {
			return rawString;
		} else {
			// Edited text is returned as typed; empty or null text yields null.
			if (!(stringBuffer == null || 0 >= stringBuffer.length()))
				return stringBuffer;
		}
		return null;
	}
	/**
	 * フィールドをリセットする
	 * @see com.ibm.etools.attrview.sdk.AVStringPart#reset()
	 */
	public void reset() {
		super.reset();
		rawString = null;
		displayString = null;
	}
	/**
	 * 文字列を設定する
	 * @see com.ibm.etools.attrview.sdk.AVStringPart#setString(String)
	 */
	public void setString(String value) {
		rawString = value;
		displayString = StringUtil.formatText(rawString);
		super.setString(displayString);
	}
}
