/*
 * Manages an attributes view by mapping the single selected DOM node to a folder chosen from the
 * node's page descriptor. Created folders are kept in a cache list ordered newest first and
 * trimmed against CACHE_SIZE. One text folder wraps the node's folder whenever the node has a text
 * page. nowFolder holds the contents last returned; the view listener clears it when anything else
 * is shown, and both findFolder methods compare against it to decide whether to reset page
 * descriptors or keep the user's current page. dispose unregisters the listener and disposes the
 * cached folders and the text folder.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVContentsChangeListener;
import com.ibm.etools.attrview.AVContentsChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.editor.internal.attrview.folders.TextFolder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * HTMLページのAttributesViewに対するマネージャです。
 */
public final class HTMLAttributesViewManager extends AbstractAttributesViewManager {
/**
 * For reasons 1 and 2, nowFolder is cleared when the view shows different contents; other reasons
 * leave it set.
 */
private class MyContentsChangeListener implements AVContentsChangeListener {
	/*
	 * @see AVContentsChangeListener#contentsChanged(AVContentsChangedEvent)
	 */
	public void contentsChanged(AVContentsChangedEvent event) {
		switch (event.reason) {
			case 1:
			case 2: {
				if (event.contents != nowFolder) // 別のcontentが表示された場合は現在のフォルダを解除します。
				{
					nowFolder = null;
				}
				break;
			}
		}
	}
}

/**
 * フォルダをキャッシュする数です。
 */
private static final int	CACHE_SIZE = 4;

/**
 * The folder or text folder last returned by findFolder, or null once the view shows other
 * contents.
 */
private AVFolder nowFolder;
/**
 * Cache with the newest folder at index 0; putFolder trims before adding, so it can hold
 * CACHE_SIZE + 1 entries.
 */
private List				folders = new ArrayList();
/**
 * One text folder shared across nodes; its parent contents is the node folder it currently wraps.
 */
private HTMLFolder textFolder;

private AVContentsChangeListener contentsListener;

/**
 * コンストラクタです。
 */
public HTMLAttributesViewManager(AttributesView view) {
	super(view);
	// The listener is only registered on an AbstractAttributesView; otherwise nowFolder is never
	// cleared by view events.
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
		if (view instanceof AbstractAttributesView) {
			((AbstractAttributesView)view).removeContentsChangeListener(contentsListener);
		}

		// The cached folders are disposed before the text folder.
		disposeFolders();
		if (textFolder != null) {
			textFolder.dispose();
			textFolder = null;
		}
		super.dispose();
	}
	
	/**
	 * 指定されたプロバイダに対するコンテンツを返します。
	 * 
	 * @param provider 選択状態を提供します。
	 * @return 指定されたプロバイダに対するコンテンツを返します。
	 */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		// Returns null for a non-node selection, a null node list, more than one selected node, or
		// a doctype node on the way up.
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) return null;

		//ここではvalidateしません。
		NodeSelection domselection = (NodeSelection)selection;
		NodeList nodeList = domselection.getNodeList();
		if (nodeList == null) return null;

		int len = nodeList.getLength();
		// 複数ノードが選択されている場合は表示しません。
		if (len > 1) return null;
		// Only zero or one node reaches this loop, and an empty list falls through to null.
		for (int i = 0; i < len; ++i) {
			Node node = nodeList.item(i);
			for (;node != null;) {
				// A doctype node yields no contents.
				if (node.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
					return null; // DTDノードは属性表示しない。
				} else if (
					node.getNodeType() == Node.DOCUMENT_NODE
						|| node.getNodeType() == Node.ELEMENT_NODE
						|| node.getNodeType() == Node.COMMENT_NODE) {
					// Document, element and comment nodes get a folder; any other node type climbs
					// to its parent. For example, a text node inside a td element climbs to the td
					// element.
					AVContents folder = findFolder(provider, node);
					if ( folder!=null ) return folder;
					// If the nearest such ancestor has no folder, the climb stops and the method
					// returns null.
					break;
				} else {
					// それ以外のノードならば親へ
					node = node.getParentNode();
				}
			}
		}
		return null;
	}
	
	/**
	 * フォルダキャッシュをすべて破棄します。
	 */
	private void disposeFolders() {
		// Only AVFolder entries are disposed, but the list is emptied in every case.
		int size = folders.size();
		for (int i = 0; i < size; ++i) {
			AVContents folder = (AVContents) folders.get(i);
			if (folder instanceof AVFolder) {
				((AVFolder) folder).dispose();
			}
		}
		folders.clear();
	}
	
	/**
	 * ノードに対応する、フォルダを返します。
	 * フォルダに適切なページ記述子を設定します。
	 * 
	 * pageDescがnilの時はfolderもnilを返します。
	 * @param provider 関連するコンテキストプロバイダです。
	 * @param node 対象DOMノードです。
	 * @return フォルダを返します。
	 */
	private AVContents findFolder(AVEditorContextProvider provider, Node node) {
		// Looks up the page descriptor for the node, takes the matching folder from the cache or
		// creates it, and then possibly wraps it in the text folder.
		if (provider == null || node == null) return null;

		HTMLPageDescriptor pageDesc = HTMLAttributesViewSpecification.findPage(provider, node);
		if (pageDesc == null) return null;
		
		HTMLFolder folder = findFolder(provider, pageDesc);
		if (folder == null) return null;
		// Names the folder's first page after the node's DOM name, for example "P" for a p
		// element.
		folder.setPageName(0, node.getNodeName());
		
		HTMLPageDescriptor textPageDesc = getTextPageDescriptor();
		
		// The text folder is used only when the node's own page is not already the text page and
		// the node has a text page.
		if (!pageDesc.getClassName().equals(textPageDesc.getClassName()) && hasTextPage(provider, node)) // nodeがtextfolderを持つケース
		{
			// 一つのobjectに対し、一つのfolderしか作成しないものとする
			if (textFolder == null ) {
				// Created once and reused for every node afterwards.
				textFolder = createFolder(provider, textPageDesc);
			}
			if (textFolder instanceof TextFolder) {
				// On an editor event, the text folder takes the node folder's current descriptor,
				// or the text page when a non-collapsed range is selected.
				if (isEditorEvent() ) {
					HTMLPageDescriptor desc = folder.getPageDescriptor();
					// テキストが範囲選択されている場合は、テキストページを設定します。
					
					if ( provider instanceof IHTMLEditorContextManager ) {
						HTMLSelectionMediator mediator = ((IHTMLEditorContextManager) provider).getHTMLSelectionMediator();
						Range range = mediator.getRange();
						if ( range != null && !range.getCollapsed() ) desc = textPageDesc;
					}
					
					textFolder.setPageDescriptor(desc);
				} else if ( textFolder != nowFolder || folder != ((TextFolder)textFolder).getParentContents() ) {
					// 表示がtextFolderになっていない場合か、textFolder内部の対象の切り替わりは通常同様にできるようにします。
					HTMLPageDescriptor desc = folder.getPageDescriptor();
						// Otherwise the descriptor is reset only when the text folder is not
						// showing or it wraps a different folder, so re-selecting within the same
						// folder keeps the user's page.
						textFolder.setPageDescriptor(desc);
				}
				AVContents previousFolder = ((TextFolder)textFolder).getParentContents(); 
				// The old parent is disposed here only after it has left the cache, because
				// putFolder skips disposing the text folder's parent on eviction; disposing a
				// still-cached folder would break later cache hits.
				if (previousFolder instanceof AVFolder && previousFolder != folder && ! folders.contains(previousFolder)) ((AVFolder)previousFolder).dispose(); // キャッシュにない以前の親フォルダを破棄します
				((TextFolder)textFolder).setParentContents(folder);
			}
			// When the text folder is returned, it becomes nowFolder rather than the node folder.
			nowFolder=textFolder;
		} else {
			// このノードはtextFolderを持たないケースで
			nowFolder=folder;
		}
		
		// The result is never null at this point, because the folder null check returned earlier.
		return nowFolder;
	}
	
	/**
	 * ページ記述子に対応するフォルダを返します。
	 * フォルダに適切なページ記述子を設定します。
	 * @param pageDesc 対象DOMノードが持っているpageです。
	 * @return フォルダを返します。
	 */
	private HTMLFolder findFolder(AVEditorContextProvider provider, HTMLPageDescriptor pageDesc) {
		// Searches the cache by identity of the folder descriptor and creates a new folder only on
		// a miss.
		if (pageDesc == null ) return null;
		
		// フォルダ記述子(以下fd)はpageDescに一つだけあるものとします。
		HTMLFolderDescriptor folderDesc = pageDesc.getFolder();
		if (folderDesc == null) return null;
		
		HTMLFolder folder = null;
		int size = folders.size();
		for (int i = 0; i < size; ++i) {
			AVContents content = (AVContents) folders.get(i);
			if (content instanceof HTMLFolder) {
				folder = (HTMLFolder) content;
				HTMLFolderDescriptor desc = folder.getFolderDescriptor();
				if (desc == folderDesc) { // キャッシュにfdに対応するフォルダがあるかどうかを調べます

					boolean sameFolder = true; // 現在表示中のフォルダと同じかどうか
					// When the text folder is showing, the folder on display is its parent, so the
					// comparison is against that parent instead of nowFolder.
					if ( textFolder == nowFolder) {
						if ( textFolder != null && folder != ((TextFolder)textFolder).getParentContents() ) {
							sameFolder = false;
						}
					}else if ( folder != nowFolder ) sameFolder = false;
					// Resetting only when the display changed or the editor caused the event keeps
					// the page a user picked inside the folder.
					if ( !sameFolder || isEditorEvent() ) {
						// 表示中のフォルダと異なる場合かエディターからのイベントの場合はページ記述子を設定し直します。
						folder.setPageDescriptor(pageDesc);
					}

					// A cache hit is not moved to index 0, so eviction follows creation order
					// rather than use.
					return folder;
				}
			}
		}

		// On a miss the new folder goes to the front of the cache; a failed creation caches
		// nothing.
		folder = createFolder(provider, pageDesc);
		if (folder != null) {
			putFolder(folder); // キャッシュに追加します
			return folder;
		}
		return null;
	}
	
	
	private HTMLPageDescriptor getTextPageDescriptor() {
		return HTMLAttributesViewSpecification.TEXT_PAGE;
	}
	
	/**
	 * Trims indexes from the end down to CACHE_SIZE, then inserts at index 0. With 5 entries,
	 * index 4 is removed and the insert brings the list back to 5; with 4 entries nothing is
	 * removed.
	 */
	private void putFolder(AVContents folder) {
		if (folder == null ) return;
		
		// セットした順にフォルダを残します。
		// 最後にセットされたフォルダがindex=0になります。
		int size = folders.size();
		if (CACHE_SIZE <= size) {
			for (int i = size - 1; CACHE_SIZE <= i; --i) {
				AVContents content = (AVContents) folders.get(i);
				if (content instanceof AVFolder) {
					// An evicted folder is disposed unless it is the text folder's current parent,
					// which findFolder disposes later once it is replaced.
					boolean doDispose=true;
					if( textFolder != null )
						doDispose = ((TextFolder)textFolder).getParentContents()!=content;
					if ( doDispose ) ((AVFolder) content).dispose();
				}
				// The entry leaves the list whether or not it was disposed.
				folders.remove(i);
			}
		}
		// The new folder becomes the newest entry at index 0.
		folders.add(0, folder);
	}
	
}
