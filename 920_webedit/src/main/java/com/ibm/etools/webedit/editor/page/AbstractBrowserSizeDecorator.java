/*
 * Decorates a preview copy of an HTML page with a script that resizes the browser window to a size
 * read from the preferences file in the plug-in state location. apply checks both models, the
 * editor domain and the preview root. It then calls readSize, which finds the browser element
 * whose name equals browserName and parses its width and height. Only when isValidSize holds is a
 * SCRIPT calling window.resizeTo appended to the first head element of the preview. Subclasses can
 * instead supply the size through setWidth and setHeght, which also mark each dimension as
 * present.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.CommonXML;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ブラウザへのマージサイズ情報
 */
public abstract class AbstractBrowserSizeDecorator implements ITempFileDecorator {

	private HTMLEditDomain domain;

	/**
	 * Protected so subclasses can read it. When it is null, compareBrowserNameTo never matches, so
	 * readSize finds no browser element.
	 */
	protected String browserName;	// ブラウザの名前
	private int height;		// ブラウザの高さ
	private int width;		// ブラウザの幅

	// ブラウザのデフォルト高さ
	private static int DEFAULT_HEIGHT = 0;
	// ブラウザのデフォルト幅
	private static int DEFAULT_WIDTH = 0;

	// 無効な値
	private static final int INVALID_VALUE = -1;
	
	// 幅を適用しているか。
	protected boolean existsWidth;
	// 高さを適用しているか。
	protected boolean existsHeight;
		
	/**
	 * 
	 * @param domain 機能を呼び出したエディタ
	 * @param browserName サイズを適用するブラウザ
	 */
	public AbstractBrowserSizeDecorator(HTMLEditDomain domain, String browserName) {
		this.domain = domain;
		this.browserName = browserName;
	}

	/**
	 * @return HTMLエディタ
	 */
	final protected HTMLEditDomain getEditor() {
		return domain;
	}
	
	/**
	 * 
	 * @param domain 呼出し側を設定します。
	 */
	public void setEditor(HTMLEditDomain domain)  {
		this.domain = domain;
	}

	/**
	 * @return ブラウザのデフォルト高さ
	 */
	private static final int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	/**
	 * @return ブラウザのデフォルト幅
	 */
	private static final int getDefaultWidth()  {
		return DEFAULT_WIDTH;
	}

	/**
	 * @return 無効な値
	 */
	public static final int getInvalidValue() {
		return INVALID_VALUE;
	}

	/**
	 * @return ブラウザの幅
	 */
	final protected int getWidth() {
		return width;
	}

	/**
	 * @return ブラウザの高さ
	 */
	final protected int getHeight() {
		return height;
	}

	/**
	 * ブラウザの幅を設定します。
	 * @param width ブラウザの幅
	 */
	final protected void setWidth(int width) {
		this.width = width;
		existsWidth = true;
	}

	/**
	 * ブラウザの高さを設定します。
	 * @param height ブラウザの高さ
	 */
	final protected void setHeght(int height) {
		this.height = height;
		existsHeight = true;
	}

	/**
	 * @return ブラウザのサイズが適用できる場合はtrueを返します。
	 */
	final protected boolean isValidSize() {
		// Example: width 800 with height -1 after a failed parse gives false, so apply adds no
		// script.
		return hasSizeSpecification() && height != INVALID_VALUE && width != INVALID_VALUE;
	}

	/**
	 * @return 幅と高さを適用している場合に、trueを返します。
	 */
	final private boolean hasSizeSpecification() {
		return (existsWidth && existsHeight);
	}
	
	public boolean canApply(StructuredModel document) {
		return document instanceof XMLModel;
	}

	/**
	 * このプレビューにあらかじめ設定されているサイズにあわせて表示する
	 * ブラウザサイズを調整します。
	 */
	public void apply(StructuredModel originalDocument, StructuredModel newDocument, IProgressMonitor monitor) {
		if(!(originalDocument instanceof XMLModel && newDocument instanceof XMLModel)) {
			return;
		}

		// プレビュー機能を呼び出したエディタが未設定
		if(domain == null) {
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

		// プリファレンスファイルからサイズの値を得る
		readSize();	

		// サイズが適用できない
		if(!isValidSize()) {
			return;
		}

		// スクリプトタグを作成する
		Node script = xmlDocument.createElement("SCRIPT"); //$NON-NLS-1$
		// Example: width 800 and height 600 give the text window.resizeTo(800,600).
		Node text = xmlDocument.createTextNode("window.resizeTo(" + width + "," + height + ")");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		script.appendChild(text);

		// Headタグを得る
		DocumentQuery query = EditQueryUtil.getEditQuery(((XMLModel)originalDocument).getDocument());
		// The head element's name is taken from the original document's query; without a query,
		// "HEAD" is assumed. getElementsByTagName then matches that exact name in the preview.
		String headElemName = query != null ? query.getHeadElementName(((XMLModel)originalDocument).getDocument()) : "HEAD"; //$NON-NLS-1$
		NodeList heads = xmlDocument.getElementsByTagName(headElemName);
		
		// head要素がない
		if(heads == null || heads.getLength() <= 0) {
			return;
		}

		// スクリプトタグを挿入する
		Node head = heads.item(0);
		// The script is added at the end of the first head only, followed by a line-separator text
		// node that falls back to CRLF when the property is absent.
		head.appendChild(script);
		head.appendChild(xmlDocument.createTextNode(System.getProperty("line.separator", "\r\n")));//$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * @param node 「name」属性の値とブラウザの名前を比較します。
	 * @return ブラウザの名前と等しい場合にtrueを返します。
	 */
	private boolean compareBrowserNameTo(Node node) {
		// Casts the node to Element, so callers must pass element nodes, as searchBrowserElement
		// does. The name comparison is exact and case-sensitive.
		if(node == null) {
			return false;
		}

		// ブラウザの名前が指定されていない場合
		if(browserName == null) {
			return false;
		}
		
		// 指定された名前と「name」属性の値が等しい
		// 「name」属性の値
		String compared = ((Element)node).getAttribute("name");//$NON-NLS-1$

		if(browserName.equals(compared)) {
			return true;
		}
		return false;
	}

	/**
	 * @param node ブラウザ要素
	 * @return ブラウザ要素を返します。
	 */
	private Node searchBrowserElement(Node node) {
		// 要素ノードの場合
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			// 「browser」タグの場合
			if("browser".equals(node.getNodeName())) { //$NON-NLS-1$
				if(compareBrowserNameTo(node)) {
					return node;
				}
			}

			// Depth-first in document order: the first matching browser element wins, and a
			// browser element with another name is still searched inside. Non-element nodes are
			// not descended into.
			for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				Node result = searchBrowserElement(child);
				if(result != null) {
					return result;
				}
			}
		}

		return null;
	}

	/**
	 * Fills width and height from the preferences document. When no document loads, both fall back
	 * to the defaults (0) and the exists flags keep their previous values. When no matching
	 * browser element exists, nothing changes.
	 */
	private void readSize() {
		
		Document htmPrefs = new HTMLPreferenceReader().load();
		
		// 不明なプラットフォーム
		if(htmPrefs == null) {
			width = getDefaultWidth();
			height = getDefaultHeight();
			return;
		}

		// <browser...>の要素を得る
		// (*.HTMのルートは<htm>で<browser..>はその直下に位置するから)
		Element browserElem = (Element)searchBrowserElement(htmPrefs.getFirstChild());
		
		// ブラウザの要素がない場合はなにもしない
		if(browserElem == null) {
			return;
		}

		// 幅
		String tmp = browserElem.getAttribute("width");//$NON-NLS-1$
		if (tmp != null) {
			try {
				// "800" sets width to 800 and existsWidth to true. "abc", "0" or "-5" all end in
				// the catch, which leaves width at -1 and existsWidth unchanged.
				width = Integer.parseInt(tmp);
				
				// ０以下の場合
				if(width <= 0) {
				
					// Zero and negative values take the same path as unparsable text.
					throw new NumberFormatException();
				}
				
				existsWidth = true;
			} catch (NumberFormatException e) {
				width = INVALID_VALUE;
			}
		}
		else {
			existsWidth = false;
		}

		tmp = browserElem.getAttribute("height"); //$NON-NLS-1$
		if (tmp != null) {
			try {
				// Height follows the same rules as width: a positive integer sets the flag, and
				// anything else becomes -1.
				height = Integer.parseInt(tmp);
				
				// ０以下の場合
				if(height <= 0) {
					throw new NumberFormatException();
				}
				
				existsHeight = true;
			} catch (NumberFormatException e) {
				height = INVALID_VALUE;
			}
		}
		else {
			existsHeight = false;
		}
	}

	/**
	 * HTMLのプリファレンスファイルを読みこむクラス。
	 */
	class HTMLPreferenceReader {
		/**
		 * Cached once computed. It stays null, and is computed again on each call, while the
		 * plug-in instance is unavailable.
		 */
		private String fileName;
		
		public String getFilename()  {
			if(fileName == null) {
				WebEditPlugin plugin = WebEditPlugin.getDefault();

				if(plugin != null) {
					// The path is the plug-in state location joined with the preferences file name
					// from HTMLPreferenceManager.
					fileName = plugin.getStateLocation().toString() + '/' + HTMLPreferenceManager.getHTMPrefsName();
				}
			}
			
			return fileName;
		}

		/**
		 * プリファレンスファイルが置かれている場所からそのドキュメントを作成する
		 */
		protected Document _getParsedDocumentDOM2(String filename) {
				// Parses the file at getFilename(). A missing file, a read error or malformed XML
				// all yield null, which readSize handles like an unknown platform.
				Document document = null;
				
				DocumentBuilder parser = getDocumentBuilder();
				
				try {
					FileReader sr = new java.io.FileReader(getFilename());
					document = parser.parse(new InputSource(sr));
				}
				catch (FileNotFoundException e) {
				}
				catch (IOException e) {
				}
				catch (SAXException e) {
				}
				
				return document;
		}

		private DocumentBuilder getDocumentBuilder() {
			DocumentBuilder parser = null;
			parser = CommonXML.getDocumentBuilder();
			return parser;
		}

		public Document load()  {
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(getFilename());
			
			// The parse is skipped only when the workspace returns a resource that reports it does
			// not exist. When no member is found, the file is still parsed from disk.
			if(resource != null && !resource.exists()) {
				return null;
			}
			
			return _getParsedDocumentDOM2(getFilename());
		}
	}
}
