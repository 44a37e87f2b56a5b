package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.utils.CollectionUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 簡単にバリデートする。
 */
public class AccessKeysValidator extends ValueValidator{
	/** エラーメッセージ */
	private static final String INVALID_ACCESSKEY_MSG = ResourceHandler.getString("_UI_AKV_0"); //$NON-NLS-1$
	/** エラーメッセージ */
	private static final String USED_ACCESSKEY_MSG = ResourceHandler.getString("_UI_AKV_1"); //$NON-NLS-1$
	private Node node;
	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public AccessKeysValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName,tagNames,document,nodeList,value);
	}
	/**
	 * コンストラクタ
	 */
	public AccessKeysValidator() {
		super();
	}
	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		// JSP expressions are accepted as is, so neither the length nor the duplicate check
		// applies to them.
		if (validateJSPValue(value)) {
			return null;
		}
		
		// validate value
		if(!isValidAccessKey(value)) {
			return INVALID_ACCESSKEY_MSG;
		}

		// validate used keys
		if (!isUsedAccessKey(value, node)) {
			return USED_ACCESSKEY_MSG;
		}

		return null;
	}
	/**
	 * 指定されたテキストがAccessKeysとして使用済みかどうかをチェックする。
	 * @param key AccessKey
	 * @return true:未使用 false:使用済み
	 */
	public static boolean isUsedAccessKey(String key, Node node) {
		// A null key counts as free, so an absent attribute never reports a duplicate.
		if (key == null) {
			return true;
		}

		String[] keys = CollectionUtil.collectAccessKeys(node);
		if (keys != null) {
			for (int l = 0; l < keys.length; ++l) {
				// Comparison is exact and case-sensitive: "a" and "A" are treated as different
				// keys.
				if (key.compareTo(keys[l]) == 0) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * 指定されたテキストがAccessKeysとして正しいかどうかをチェックする。 
	 * @param key AccessKey
	 * @return true:正しい False:正しくない
	 */
	public static boolean isValidAccessKey(String key) {
		// Null passes; otherwise exactly one character is required, so an empty string fails.
		if (key == null) {
			return true;
		}
		
		// check length
		if (key.length() == 1) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 現在の属性値が正しいかどうかを調べる。
	 * @return boolean true:正しい false:正しくない
	 */
	protected boolean isValueOK() {
		// validate value
		if (!isValidAccessKey(value)) {
			return false;
		}

		// validate used keys
		return isUsedAccessKey(value, node);
	}

	/**
	 * AccessKeysのノードを設定する
	 * @param newNode Node
	 */
	public void setAccessKeysNode(Node newNode) {
		node = newNode;
	}

}
