/*
 * Keeps per-project site editor state in an XML file named .sitesettings in the plugin's state
 * location, with root element settings. getInstance caches one manager per IProject in a static
 * table, so all callers for a project share the same in-memory document, and changes reach disk
 * only through save. Pages are recorded as closed elements with a src attribute: open and closed
 * tracking looks under the project element named after the project, while remove and rename look
 * at closed elements directly under the root. A container element under the root holds the default
 * folder for new pages.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.util.SiteXmlDocumentUtil;

import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Plugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 開いているページなどを記録する設定ファイルを扱うクラス
 *
 */
public class SiteStateSettingManager {

	private SiteXmlDocumentUtil docUtil;
	private String fileName;
	private String name;
	/**
	 * The project element is the one whose name attribute equals name.
	 */
	private final String projectElemName = "project";
	private final String projectAttrName = "name";
	/**
	 * Keyed by IProject; no entry is removed in this class, so a project keeps its manager once it
	 * is created.
	 */
	private static Hashtable mapTable = new Hashtable(1);
	
	public SiteStateSettingManager(String id) {
		Plugin plugin = SiteDesignerPlugin.getDefault();
		if (plugin != null) {
			// fileName stays null when the plugin is unavailable.
			fileName = plugin.getStateLocation().toString() + "/.sitesettings";
		}
		name = id;
		docUtil = new SiteXmlDocumentUtil();
		docUtil.setRootElementName("settings");
		docUtil.load(fileName);
	}

	/**
	 * 設定ファイルのセーブ 
	 */
	public void save() {
		if (docUtil != null) {
			docUtil.save(fileName);
		}
	}
	/**
	 * プロジェクトに対して
	 * @param project
	 * @return
	 */
	public static SiteStateSettingManager getInstance(IProject project) {
		SiteStateSettingManager manager = (SiteStateSettingManager)mapTable.get(project);
		if (manager == null) {
			// The manager is named after the project, and that name selects its project element in
			// the shared settings file.
			manager = new SiteStateSettingManager(((IResource)project).getName());
			mapTable.put(project, manager);
		}
		return manager;
	}
	/**
	 * ページのURLを取得する
	 * @param pageEditPart
	 * @return
	 */
	private String getURL(PageEditPart pageEditPart) {
		// Returns an empty string for a part whose model is not a page, which setOpened treats as
		// nothing to record.
		String url = "";
		Object model = ((AbstractEditPart)pageEditPart).getModel();
		if (model instanceof PageModel) {
			url = ((PageModel)model).getSRC();
		}
		return url;
	}
	/**
	 * 新ページのデフォルト格納先の設定
	 * @param folderSrc
	 */
	public void setNewPageContainer(String folderSrc) {
		Node root = docUtil.getRootElement();
		if (root == null) return;
		Node child = null;
		// Only the first container element under the root is used; it is created on the first set.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("container")) {
				child = n;
				break;
			}
		}
		if (child == null) {
			Document doc = docUtil.getDocument();
			child = doc.createElement("container");
			root.appendChild(child);
		}
		((Element)child).setAttribute("src", folderSrc);
	}
	/**
	 * 新ページのデフォルト格納先の取得
	 * @return
	 */
	public String getNewPageContainer() {
		Node root = docUtil.getRootElement();
		if (root == null) return null;
		Node child = null;
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("container")) {
				child = n;
				break;
			}
		}
		// null means no default container has been set.
		if (child == null) {
			return null;
		}
		return ((Element)child).getAttribute("src");
	}

	/**
	 * ページの削除にともなう設定の更新
	 * @param url
	 * @return
	 */
	public boolean remove(String url) {
		boolean ret = false;
		Node root = docUtil.getRootElement();
		if (root == null) return ret;
		// Only the first closed element with that src is removed; the result tells whether one was
		// found.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("closed") 
					&& ((Element)n).getAttribute("src").equals(url)) {
				root.removeChild(n);
				ret = true;
				break;
			}
		}
		return ret;
	}
	/**
	 * ページのリネームにともなう設定の更新
	 * @param oldUrl
	 * @param newUrl
	 */
	public void rename(String oldUrl, String newUrl) {
		Node root = docUtil.getRootElement();
		if (root == null) return;
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Only the first matching closed element is renamed.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("closed")) {
				Element p = (Element)n;
				String s = p.getAttribute("src");
				if (s.equals(oldUrl)) {
					p.setAttribute("src", newUrl);
					break;
				}
			}
		}
	}
	/**
	 * サイト設定-カスタム-プロジェクト-init(true) 
	 */
	public void setInitialize() {
		Element elem = docUtil.getElementByAttr(projectElemName, projectAttrName, name);
		// Has no effect when the project has no element in the settings.
		if (elem != null) elem.setAttribute("init", "true");
	}
	/**
	 * プロジェクトが初期化済みかどうかの取得
	 * @return
	 */
	public boolean getInitialize() {
		boolean ret = false;
		Element elem = docUtil.getElementByAttr(projectElemName, projectAttrName, name);
		if (elem != null) {
			String val = elem.getAttribute("init");
			// A missing element or any value other than "true" counts as not initialized.
			if (val != null && val.equals("true")) ret = true;
		}
		return ret;
	}
	/**
	 * サイト設定-開いているページの記録
	 * @param pageEditPart
	 * @param open
	 */
	public void setOpened(PageEditPart pageEditPart, boolean open) {
		String url = getURL(pageEditPart);
		Element elem = docUtil.getElementByAttr(projectElemName, projectAttrName, name);
		if (elem == null || url == null || url.length() == 0) return;
		// A page counts as open unless a closed element records it. Opening removes the first such
		// element, and closing adds one only when none exists yet.
		boolean push = true;
		for (Node n = elem.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("closed") 
					&& ((Element)n).getAttribute("src").equals(url)) {
				push = false;
				if (open) elem.removeChild(n);
				break;
			}
		}
		if (push && !open) {
			Document doc = docUtil.getDocument();
			Element e = doc.createElement("closed");
			e.setAttribute("src", url);
			elem.appendChild(e);
		}
	}
	/**
	* サイト設定-開いているページの記録
	* @param url
	* @return
	*/
	public boolean getOpened(String url) {
		// Defaults to open, also when the project has no element.
		boolean ret = true;
		Element elem = docUtil.getElementByAttr(projectElemName, projectAttrName, name);
		if (elem == null) return ret;
		for (Node n = elem.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("closed") 
					&& ((Element)n).getAttribute("src").equals(url)) {
				ret = false;
				break;
			}
		}
		return ret;
	}

}
