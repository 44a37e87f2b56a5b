package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 属性値の使用が正しいかどうかを判定する機能と
 * エラーメッセージを提供する。
 * @see com.ibm.etools.attrview.sdk.AVValidator
 */
abstract public class HTMLValidator implements AVValidator {
	/** ドキュメント */
	protected Document document;
	/** ノード */
	protected NodeList nodeList;
	/** 属性値 */
	protected String value;
	/** 属性名 */
	protected String attrName;
	/** タグ名 */
	protected String[] tagNames;
	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public HTMLValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		// All five fields are assigned through the five-argument setValue, so subclasses that
		// override it also see constructor values.
		super();
		setValue(attrName,tagNames,document,nodeList,value);
	}
	/**
	 * コンストラクタ
	 */
	public HTMLValidator() {
		// The no-argument form leaves every field null.
		this(null,null,null,null,null);
	}
	/**
	 * 属性名を返す。
	 * @return String 属性名
	 * @see com.ibm.etools.attrview.sdk.AVValidator#getAttributeName()
	 */
	public String getAttributeName() {
		return attrName;
	}
	/**
	 * ドキュメントを返す。
	 * @see com.ibm.etools.attrview.sdk.AVValidator#getDocument()
	 */
	public Document getDocument() {
		return document;
	}
	/**
	 * ノードを返す。
	 * @see com.ibm.etools.attrview.sdk.AVValidator#getNodeList()
	 */
	public NodeList getNodeList() {
		return nodeList;
	}
	/**
	 * タグ名を返す。
	 * @see com.ibm.etools.attrview.sdk.AVValidator#getTagNames()
	 */
	public String[] getTagNames() {
		return tagNames;
	}
	/**
	 * 属性値を返す。
	 * @see com.ibm.etools.attrview.sdk.AVValidator#getValue()
	 */
	public final String getValue() {
		return value;
	}
	/**
	 * 属性値を設定する。
	 * @param value String 属性値
	 * @see com.ibm.etools.attrview.sdk.AVValidator#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * すべての情報を設定する。
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public void setValue(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		this.tagNames=tagNames;
		this.attrName=attrName;
		this.document=document;
		this.nodeList=nodeList;
		this.value=value;
	}
}
