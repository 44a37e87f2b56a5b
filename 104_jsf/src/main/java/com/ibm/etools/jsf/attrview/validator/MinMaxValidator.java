/*
 * Checks that a minimum and maximum pair is ordered, accepting when max is at least min and
 * reporting ERRORMSG otherwise. Both bounds come from the constructor. parseInteger turns each
 * bound into an int through parseIntegerString, which keeps only the leading integer text, and
 * falls back to a default when that fails.
 */
package com.ibm.etools.jsf.attrview.validator;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.NodeList;

public class MinMaxValidator extends ValueValidator {
	private String minValue;
	private String maxValue;
	public static final String ERRORMSG = Messages.InputValue_Error_Msg_2;

	public MinMaxValidator() {}

	/**
	 * Only the node list goes to the superclass; the attribute name, tag names, document and value
	 * are passed as null.
	 */
	public MinMaxValidator(String minVal, String maxVal, NodeList Nodes) {
		super(null,null,null,Nodes,null);
		minValue = minVal;
		maxValue = maxVal;
	}

	public boolean isValueOK(){
		// 属性値がnullの場合は、値に異常ない
		if (minValue == null || (minValue != null && minValue.equals(""))) return true; //$NON-NLS-1$
		if (maxValue == null || (maxValue != null && maxValue.equals(""))) return true; //$NON-NLS-1$
		// Text that cannot be parsed becomes 0: min "abc" and max "-3" give 0 and -3, so the check
		// fails.
		int min = parseInteger(minValue, 0, true);
		int max = parseInteger(maxValue, 0, true);
	    if (max >= min) return true;
		return false;
	}

	/**
	 * エラーメッセージ取得
	 */
	public String getErrorMessage() {
		if (!isValueOK())
			return ERRORMSG;
		else
			return null;
	}
	
	/**
	 * String to int
	 * @param intStr [Integer String]
	 * @param def [default int]
	 */
	public static int parseInteger(String intStr, int def, boolean isNegative) {
		if (intStr != null) {
			try {
				// parseIntegerString returns null when no integer text is found, parseInt then
				// throws NumberFormatException, and the catch returns def.
				return Integer.parseInt(parseIntegerString(intStr, isNegative));
			}
			catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}
	
	/**
	 * INTEGER表記のみ文字列を抽出する。
	 * 数字の後ろに数字以外の文字がある場合、その後ろの文字列を切り捨てる。
	 * マイナス値記述のrightness
	 * @param number [Number Character]
	 * @param isNegative 負数
	 */
	public static String parseIntegerString(String number, boolean isNegative) {
		if (number == null) return null;
		number = number.trim();
		char chars[] = number.toCharArray();

		int start = 0;
		int end   = chars.length;
		// A leading '-' is kept only when isNegative is true; otherwise the scan stops at it and
		// the result is null.
		if (isNegative && chars.length > 0 && chars[0] == '-') {
			start++;
		}
		for (int i = start; i < end; i++) {
			if (Character.isDigit(chars[i]) == false) {
				// The scan cuts at the first non-digit after the trimmed start: "12px" gives end 2
				// and returns "12".
				end = i;
				break;
			}
		}
		// For example "px" returns null; "-x" with isNegative returns "-", which parseInt then
		// rejects.
		if (end == 0) return null;

		if (end < chars.length) {
			// 後ろに変なコードが存在する為、正規化
			return number.substring(0, end);
		}
		else {
			// The whole trimmed string is made of digits, after an optional allowed minus sign.
			return number;
		}
	}
}
