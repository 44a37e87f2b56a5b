/*
 * Manages an attributes view that always shows one "all" folder, plus one text folder layered over
 * it for nodes that have a text page. A listener registered on the view records whether the text
 * folder or the all folder was shown last. getContentsFor reads those flags to decide whether to
 * reset the all folder's page descriptor and which page the text folder should select. Both
 * folders are created lazily once and reused until dispose, which also unregisters the listener.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVContentsChangeListener;
import com.ibm.etools.attrview.AVContentsChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.editor.internal.attrview.folders.AllTextFolder;
import com.ibm.etools.webedit.editor.internal.attrview.folders.HTMLAllFolder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * HTMLページのAttributesViewに対するマネージャです。
 */
public class HTMLAllAttributesViewManager extends AbstractAttributesViewManager {
	
	private HTMLFolder allFolder;
	private HTMLFolder textFolder;
	/**
	 * Names the all folder reported at the last update; updatePageDesc compares each new set of
	 * names against this list.
	 */
	private List allNameList = new ArrayList();
	/**
	 * True when the contents last shown by the view were the text folder.
	 */
	private boolean allTextActivated;
	/**
	 * True when the all folder or the text folder was shown last; the text folder counts because
	 * it sits over the all folder.
	 */
	private boolean allActivated;
	private AVContentsChangeListener contentsListener;
	
	/**
	 * Clears both flags on every event, then sets them again only for reasons 1 and 2, so any
	 * other reason leaves both false.
	 */
	private class MyContentsChangeListener implements AVContentsChangeListener {
		/*
		 * @see AVContentsChangeListener#contentsChanged(AVContentsChangedEvent)
		 */
		public void contentsChanged(AVContentsChangedEvent event) {
			allTextActivated = false;
			allActivated = false;
			switch (event.reason) {
				case 1:
				case 2: {
					allTextActivated = event.contents == textFolder;
					allActivated = event.contents == allFolder || allTextActivated;
					break;
				}
			}
		}
	}
	
	/**
	 * コンストラクタです。
	 */
	public HTMLAllAttributesViewManager(AttributesView view) {
		super(view);
		// The listener is only registered on an AbstractAttributesView; with any other view both
		// flags stay false, so descriptors are reset on every request.
		if (view instanceof AbstractAttributesView) {
			contentsListener = new MyContentsChangeListener();
			((AbstractAttributesView)view).addContentsChangeListener(contentsListener);
		}
	}
	
	/**
	 * 破棄します。
	 * @see AttributesViewManager#dispose()
	 */
	public void dispose() {
		// Unregisters before disposing so no event reaches a disposed manager.
		if (view instanceof AbstractAttributesView) {
			((AbstractAttributesView)view).removeContentsChangeListener(contentsListener);
		}
		if (allFolder != null) {
			allFolder.dispose();
			allFolder = null;
		}
		if (textFolder != null) {
			textFolder.dispose();
			textFolder = null;
		}
		allNameList.clear();
		super.dispose();
	}
	
	/**
	 * ノードに対応する、タグのテキストを編集するフォルダを返します。
	 * フォルダに適切なページ記述子を設定します。
	 * 
	 * @param provider 関連するコンテキストプロバイダです。
	 * @param node 対象DOMノードです。
	 * @return フォルダを返します。
	 */
	private AVContents findTextFolder(AVEditorContextProvider provider, Node node) {
		// Returns null unless the node has a text page, in which case the caller falls back to
		// other nodes or the all folder.
		if (provider == null || node == null) return null;

		// ノードがテキストページを持つ場合のみテキストフォルダを返します。

		HTMLPageDescriptor textPageDesc = null;
		
		if (hasTextPage(provider, node))
			textPageDesc = getTextPageDescriptor();

		if (textPageDesc == null) return null; // textfolderが無いケース
	
		// 一つのobjectに対し、一つのfolderしか作成しないものとする
		if (textFolder == null) {
			// Created once and then reused for every node.
			textFolder = createFolder(provider, textPageDesc);
		}
		// The page-selection logic runs only when the text folder is an AllTextFolder; any other
		// folder is returned unchanged.
		if ( textFolder instanceof AllTextFolder ) {
			// On a non-editor event after the user had the text folder showing, the user's page
			// choice is kept unless the all folder has changed since the text folder's parent was
			// last set.
			if ( !(isEditorEvent()) && allTextActivated) {
				// 前回textFolderが選択された時の親フォルダとは異なる場合は、
				// allFolderが存在しない時に限りテキストフォルダ表示にします。
				if ( allFolder != ((AllTextFolder)textFolder).getParentContents() ) {
					// When the parent did change, the text page is selected only if no all folder
					// exists.
					boolean textSelected = (allFolder != null)?false:true;
					((AllTextFolder)textFolder).setTextSelected(textSelected);
				}
			} else {
				// allFolderが存在しない場合はテキストフォルダを選択します。
				boolean textSelected = (allFolder != null)?false:true;
				// カーソルが範囲選択されている場合はテキストフォルダを選択します。
				if ( provider instanceof IHTMLEditorContextManager ) {
					// A selection range that is not collapsed forces the text page. For example,
					// dragging across some words selects the text page even though an all folder
					// exists.
					HTMLSelectionMediator mediator = ((IHTMLEditorContextManager) provider).getHTMLSelectionMediator();
					Range range = mediator.getRange();
					if ( range != null && !range.getCollapsed()) textSelected = true;
				}
				((AllTextFolder)textFolder).setTextSelected(textSelected);
			}
			((AllTextFolder)textFolder).setParentContents(allFolder);
		}
		// The text folder's parent now points at the current all folder, which the next call
		// compares against.
		return textFolder;
	}
	
	/**
	 * 指定されたプロバイダに対するコンテンツを返します。
	 * 
	 * @param provider 選択状態を提供します。
	 * @return 指定されたプロバイダに対するコンテンツを返します。
	 */
	public AVContents getAllContentsFor(AVEditorContextProvider provider) {
		// Same refresh as getContentsFor, but it never returns the text folder.
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) return null;
		
		if (allFolder == null) {
			allFolder = createFolder(provider, getAllPageDescriptor());
		}
		updateName(allFolder, provider);
		// Keeps the user's current page unless the view moved away or new names appeared.
		updatePageDesc(allFolder, allNameList, allActivated);
		return allFolder;
	}

	protected HTMLPageDescriptor getAllPageDescriptor () {
		return HTMLAttributesViewSpecification.ALL_PAGE;
	}
	
	/**
	 * 指定されたプロバイダに対するコンテンツを返します。
	 * 
	 * @param provider 選択状態を提供します。
	 * @return 指定されたプロバイダに対するコンテンツを返します。
	 */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		// Refreshes the all folder on every call, then climbs from each selected node to its
		// nearest element or comment ancestor. The first ancestor that yields a text folder wins;
		// otherwise the all folder is returned. For example, a text node inside a p element climbs
		// to the p element.
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) return null;
		
		if (allFolder == null) {
			allFolder = createFolder(provider, getAllPageDescriptor());
		}
		updateName(allFolder, provider);
		updatePageDesc(allFolder,  allNameList, allActivated);

		NodeSelection domselection = (NodeSelection)selection;
		NodeList nodeList = domselection.getNodeList();
		// A null node list returns null even though the all folder was just updated.
		if (nodeList == null) return null;

		int len = nodeList.getLength();
		for (int i = 0; i < len; ++i) {
			Node node = nodeList.item(i);
			for (;node != null;) {
				if (node.getNodeType() == Node.ELEMENT_NODE ||
					node.getNodeType() == Node.COMMENT_NODE) {
					AVContents folder = findTextFolder(provider, node);
					if ( folder!=null ) return folder;
					// If the nearest element or comment has no text page, the climb stops there
					// and the next selected node is tried.
					break;
				} else {
					node = node.getParentNode();
				}
			}
		}
		return allFolder;
	}
	
	/**
	 * Returns null for any folder that is not an HTMLAllFolder.
	 */
	private String[] getNames(HTMLFolder folder) {
		String names[] = null;
		if (folder instanceof HTMLAllFolder) {
			names = ((HTMLAllFolder)folder).getNames();
		}
		return names;
	}
	
	private HTMLPageDescriptor getTextPageDescriptor() {
		return HTMLAttributesViewSpecification.ALL_TEXT_PAGE;
	}
	
	/**
	 * フォルダの名前とリストからページ記述子を更新します。
	 * 
	 * @param folder
	 */
	private void updatePageDesc(HTMLFolder folder, List nameList, boolean activated) {
		// Resets the folder to the all page when it was not the contents shown last, or when new
		// names include any name missing from the previous list. For example, previous [a, b] and
		// new [a, b, c] resets it, while new [a] keeps the current page.
		if (folder == null || nameList == null) return;

		String names[] = getNames(folder);
		List newNameList = null;
		if (names != null) newNameList = Arrays.asList(names);
			
		if ( !activated || (newNameList!= null && !nameList.containsAll(newNameList))) {
			folder.setPageDescriptor(getAllPageDescriptor());
		}
		
		// The stored list is replaced with the new names either way; null names leave it empty.
		nameList.clear();
		if (newNameList!=null) nameList.addAll(newNameList);
	}
	
	/**
	 * Only an HTMLAllFolder refreshes its names from the provider; other folders are left alone.
	 */
	private void updateName(HTMLFolder folder, AVEditorContextProvider provider) {
		if (folder instanceof HTMLAllFolder) {
			((HTMLAllFolder)folder).updateName(provider);
		}
	}

}
