package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 数字バリデータ
 */
public class NumberValidator extends ValueValidator{
	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public NumberValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName, tagNames, document, nodeList, value);
	}
	/**
	 * コンストラクタ
	 */
	public NumberValidator() {
		super();
	}
	/**
	 * 現在の属性値が正しいかどうかを調べる。
	 * @return boolean true:正しい false:正しくない
	 */
	protected boolean isValueOK() {
		// Null passes; negative numbers and text that is not an integer fail.
		return ValidationUtil.isNumber(value);
	}
}
