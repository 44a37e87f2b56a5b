package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 読み込み専用かどうかを判定しエラーレベルを決める。
 */
public class ReadOnlyValidator extends HTMLValidator {
	private static final String ERR_READONLY = ResourceHandler.getString("_UI_ROVal_0"); //$NON-NLS-1$

	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public ReadOnlyValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}

	/**
	 * コンストラクタ
	 */
	public ReadOnlyValidator() {
		super();
	}

	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		if (isReadOnly()) {
			return ERR_READONLY;
		}
		return null;
	}

	/**
	 * エラーレベルを返す。
	 * @return int エラーレベル 0:エラーなし
	 */
	public int getErrorLevel() {
		if (isReadOnly()) {
			// Read-only is reported at level 3, the same level ValidationUtil uses for unknown
			// tags and attributes.
			return 3;
		}
		return 0;
	}

	/**
	 * 現在読み込み専用かどうか。
	 * @return boolean true:読み込み専用 false:読み込み専用でない
	 */
	protected boolean isReadOnly() {
		// Always false here, so this validator accepts everything unless a subclass overrides it.
		return false;
	}
	
	/**
	 * 属性値として許可されている場合はtrue、禁止されている場合はfalse。
	 * 読み込み専用の場合はfalse。
	 * @return boolean true:許可 false:禁止
	 */
	public boolean isValueAllowed() {
		if (isReadOnly()) {
			return false;
		}
		return true;
	}
}
