package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * タグに不要な属性かどうかの判定しエラーレベルを決める。
 */
public class AttributeValidator extends HTMLValidator {
	private static final String ERR_ATTR = ResourceHandler.getString("_UI_AVVal_0"); //$NON-NLS-1$
	private static final String ERR_ATTR_EMPTY = ResourceHandler.getString("_UI_AVVal_1"); //$NON-NLS-1$

	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public AttributeValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName,tagNames,document,nodeList,value);
	}
	/**
	 * コンストラクタ
	 */
	public AttributeValidator() {
		super();
	}
	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		// for contentmodel
		if(!isAttributeOK()) {
			if(attrName!=null) {
				return MessageFormat.format(ERR_ATTR,attrName);
			}
			else {
				return ERR_ATTR_EMPTY;
			}
		}
		return null;
	}
	/**
	 * エラーレベルを返す。
	 * @return int エラーレベル 0:エラーなし
	 */
	public int getErrorLevel() {
		// for contentmodel
		if(!isAttributeOK()) {
			return ValidationUtil.getUnknownAttributeSetting();
		}
		return 0;
	}
	/**
	 * 現在の属性がタグに定義されているかどうかを調べる。
	 * @return boolean true:正しい false:正しくない
	 */
	protected boolean isAttributeOK() {

		// A null value or missing tag or attribute name means there is nothing to check, so the
		// attribute is accepted.
		if(value==null)
			return true;
		if((tagNames==null) || (attrName==null))
			return true;
		
		// The attribute is accepted if any one of the tag names declares it.
		for(int i=0;i<tagNames.length;i++) {
			if(ValidationUtil.isKnownAttribute(document,tagNames[i],attrName)) {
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
		if(!isAttributeOK()) {
			return false;
		}
		return true;
	}
}
