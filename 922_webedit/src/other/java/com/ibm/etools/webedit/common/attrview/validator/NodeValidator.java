package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * タグに不要なノードかどうかを判定しエラーレベルを決める。
 */
public class NodeValidator extends HTMLValidator {
	private static final String ERR_TAG = ResourceHandler.getString("_UI_NDVal_0"); //$NON-NLS-1$
	private static final String ERR_TAG_EMPTY = ResourceHandler.getString("_UI_NDVal_1"); //$NON-NLS-1$

	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public NodeValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName,tagNames,document,nodeList,value);
	}
	/**
	 * コンストラクタ
	 */
	public NodeValidator() {
		super();
	}
	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		// The message names only the first tag name, even when several are checked.
		if(!isTagOK()) {
			// tagNames[0] throws if the array is empty.
			if(tagNames!=null && tagNames[0]!=null) {
				return MessageFormat.format(ERR_TAG,tagNames[0]);
			}
			else {
				return ERR_TAG_EMPTY;
			}
		}
		return null;
	}
	/**
	 * エラーレベルを返す。
	 * @return int エラーレベル 0:エラーなし
	 */
	public int getErrorLevel() {
		if(!isTagOK()) {
			return ValidationUtil.getUnknownTagSetting();
		}
		return 0;
	}
	/**
	 * 現在のタグが既知のタグかどうかを調べる。
	 * @return boolean true:正しい false:正しくない
	 */
	final protected boolean isTagOK() {
		// Null tag names count as an unknown tag, unlike AttributeValidator, which accepts them.
		if (tagNames != null) {
			for (int i=0; i<tagNames.length; i++) {
				if (ValidationUtil.isKnownTag(document,tagNames[i]))
					return true;
			}
		} 
		return false;
	}
	/**
	 * 属性値として許可されている場合はtrue、禁止されている場合はfalse。
	 * タグが許可されない場合はfalse。
	 * @return boolean true:許可 false:禁止
	 */
	public boolean isValueAllowed() {
		if(!isTagOK()) {
			return false;
		}
		return true;
	}
}
