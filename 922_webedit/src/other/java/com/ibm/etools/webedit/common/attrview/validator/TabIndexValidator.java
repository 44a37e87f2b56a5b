package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.utils.CollectionUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 簡単にバリデートする。
 */
public class TabIndexValidator extends ValueValidator{
	/** エラーメッセージ */
	private static final String INVALID_TABINDEX_MSG = ResourceHandler.getString("_UI_TIV_0"); //$NON-NLS-1$
	/** エラーメッセージ */
	private static final String USED_TABINDEX_MSG = ResourceHandler.getString("_UI_TIV_1"); //$NON-NLS-1$
	private Node node;
	/**
	 * コンストラクタ
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public TabIndexValidator(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName,tagNames,document,nodeList,value);
	}
	/**
	 * コンストラクタ
	 */
	public TabIndexValidator() {
		super();
	}
	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		// JSP expressions skip both the format and the duplicate checks.
		if (validateJSPValue(value)) {
			return null;
		}
		
		if(!isValidTabIndex(value)) {
			return INVALID_TABINDEX_MSG;
		}
		
		if(!isUsedTabIndex(value ,node)) {
			return USED_TABINDEX_MSG;
		}
		return null;
	}
	/**
	 * 指定されたテキストがTabIndexとして使用済みかどうかをチェックする。
	 * @param tabIndex name
	 * @return true:未使用 false:使用済み
	 */
	public static boolean isUsedTabIndex(String tabIndex,Node node) {
		if (tabIndex == null) {
			return true;
		}
		// collect tab indexes in use
		String[] tabIndexes = CollectionUtil.collectTabIndexes(node);
		if (tabIndexes != null) {
			for (int i=0; i<tabIndexes.length; i++) {
				// Exact text comparison, so "01" and "1" are not seen as the same index.
				if (tabIndex.compareTo(tabIndexes[i]) == 0) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * 指定されたテキストがTabIndexとして正しいかどうかをチェックする。 
	 * @param tabIndex name
	 * @return true:正しい False:正しくない
	 */
	public static boolean isValidTabIndex(String tabIndex) {
		if (tabIndex == null) {
			return true;
		}
		// Every character must be a digit 0-9; a sign or a space fails, and an empty string
		// passes.
		if(tabIndex.length()>0) {
			String numeric = new String("0123456789"); //$NON-NLS-1$
			// validate 0-9 for each character
			for (int index=0; index<tabIndex.length(); index++) {
				if (numeric.indexOf(tabIndex.substring(index, index + 1)) == -1) {
					return false;
				}
			}
		}
		// check length
		if (tabIndex.length() < 5) {
			return true;
		} else if (tabIndex.length() > 5) {
			return false;
		}
		// five digits: compare against the upper limit as text
		if (tabIndex.compareTo("32767") > 0) { //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/**
	 * 現在の属性値が正しいかどうかを調べる。
	 * @return boolean true:正しい false:正しくない
	 */
	protected boolean isValueOK() {
		// validate value
		if (!isValidTabIndex(value)) {
			return false;
		}
		// validate used tab indexes
		return isUsedTabIndex(value,node);
	}

	/**
	 * TabIndexのノードを設定する 
	 * @param newNode Node
	 */
	public void setTabIndexNode(Node newNode) {
		node = newNode;
	}

}
