/*
 * Supplies a browser size from a static table instead of the preferences file.
 * registerDefaultBrowserSize stores each width and height under the width's decimal text. apply
 * picks the entry whose width and three quarters of that width both occur in browserName, passes
 * it through setWidth and setHeght, and appends a window.resizeTo script to the first head element
 * of the preview, as the base class does. The table is shared by all instances and is filled only
 * by registration calls.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 設定されたブラウザ名に対応するサイズを実装クラスで設定したサイズを設定します。
 * 
 */
public final class DefaultDefinitionSizeDecorator extends AbstractBrowserSizeDecorator {

	// デフォルトのサイズの対応表
	private static Map defaultSize;
	
	static {
		// デフォルトの高さと幅を保持する
		defaultSize = new HashMap();
	}

	/**
	 * コンストラクタ
	 * @param domain 機能を呼び出したエディタ
	 * @param browserName ブラウザの名前
	 */
	public DefaultDefinitionSizeDecorator(HTMLEditDomain domain, String browserName) {
		super(domain, browserName);
	}

	/**
	 * @param name ブラウザの名前
	 * @return ブラウザ名が登録されているとき、対応するサイズを返します。
	 */
	private int[] getWH(String name) {

		if(name == null) {
			return null;
		}
	
		// デフォルトのサイズリストのブラウザ数を回る
		for(Iterator i = defaultSize.keySet().iterator(); i.hasNext();) {
			// 横幅
			String key = (String)i.next();
	
			String temp1 = null;
	
			try {
				// Example: key "800" gives 800*3/4 = 600, so a name such as "800x600" matches and
				// returns the registered pair. The stored height is never compared; only the
				// derived three-quarter figure is.
				temp1 = String.valueOf(Integer.parseInt(key) * 3/4);
			} catch (NumberFormatException e) {
			}
	
			if(temp1 == null) {
				continue;
			}
	
			// 該当する
			if(name.indexOf(key) == -1 || name.indexOf(temp1) == -1) {
				continue;
			}
	
			// HashMap iteration order is unspecified, so when several keys match one name, which
			// entry is returned is not fixed.
			return (int[])defaultSize.get(key);
		}

		return null;
	}

	/**
	 * プラットフォームのデフォルトサイズを登録します。
	 * @param width 横幅
	 * @param height 縦幅
	 */
	public static void registerDefaultBrowserSize(int width, int height) {
		int defaultDim[] = { width, height };
		// Registering the same width again replaces the earlier pair.
		defaultSize.put(String.valueOf(width), defaultDim);
	}
	
	
	public boolean canApply(StructuredModel document) {
		return super.canApply(document);
	}

	/**
	 * このプレビューにあらかじめ設定されているサイズにあわせて表示する
	 * ブラウザサイズを調整します。
	 */
	public void apply(StructuredModel originalDocument, StructuredModel newDocument, IProgressMonitor monitor) {
		if(!(originalDocument instanceof XMLModel && newDocument instanceof XMLModel)) {
			return;
		}

		// プレビュー機能を呼び出したエディタ
		if(super.getEditor() == null) {
			return;
		}

		// プレビューモデル
		Document xmlDocument = ((XMLModel)newDocument).getDocument();
		if(xmlDocument == null) {
			return;
		}

		// エレメントが未設定
		if(xmlDocument.getDocumentElement() == null) {
			return;
		}

		// 登録されたデフォルトサイズを得る
		int dim[] = getWH(super.browserName);
		if(dim == null) {
			return;
		}

		// Both setters raise their exists flags, so the isValidSize check below only rejects a
		// dimension equal to -1.
		super.setWidth(dim[0]);
		super.setHeght(dim[1]);

		// サイズが適用できない
		if(!isValidSize()) {
			return;
		}

		// スクリプトタグを作成する
		Node script = xmlDocument.createElement("SCRIPT"); //$NON-NLS-1$
		Node text = xmlDocument.createTextNode("window.resizeTo(" + super.getWidth() + "," + super.getHeight() + ")");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		script.appendChild(text);

		// Headタグを得る
		DocumentQuery query = EditQueryUtil.getEditQuery(((XMLModel)originalDocument).getDocument());
		String headElemName = query != null ? query.getHeadElementName(((XMLModel)originalDocument).getDocument()) : "HEAD"; //$NON-NLS-1$
		NodeList heads = xmlDocument.getElementsByTagName(headElemName);
		
		// head要素がない
		if(heads == null || heads.getLength() <= 0) {
			return;
		}

		// スクリプトタグを挿入する
		Node head = heads.item(0);
		head.appendChild(script);
		head.appendChild(xmlDocument.createTextNode(System.getProperty("line.separator", "\r\n")));//$NON-NLS-1$ //$NON-NLS-2$
	}
}
