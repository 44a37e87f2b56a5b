/*
 * Chooses and caches the attribute-view folder shown for the current editor selection.
 * getContentsFor reduces the selection to element or comment nodes and passes each one to
 * findFolder. findFolder looks up the node's page descriptor and reuses or builds a matching
 * HTMLFolder from a most-recent-first cache. When a bold or underline range command could run, it
 * wraps that folder in one shared text folder. The cache, textFolder and nowFolder are state
 * shared across calls, and nowFolder records the last result so page descriptors are reset only on
 * change.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.webedit.commands.EmphasizeRangeCommand;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.editor.internal.attrview.folders.TextFolder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.PageBook;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public final class HTMLAttributesViewManager {
	private AttributesView view;

	public HTMLAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/**
	 * Disposes every cached folder and the text folder, then nulls the cache so findFolder and
	 * putFolder return early on any later call.
	 */
	public void dispose() {
		if (folders != null) {
			disposeFolders();
			folders.clear();
			folders = null;
		}
		if (textFolder != null) {
			textFolder.dispose();
			textFolder = null;
		}
		textCommandB = null;
		textCommandU = null;
		view = null;
	}

	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection avSelection = provider.getSelection();
		if (!(avSelection instanceof NodeSelection))
			return null;
		NodeSelection sel = (NodeSelection) avSelection;
		NodeList list = null;
		// For a table selection marked as a whole row, the first selected node is replaced by its
		// nearest TR ancestor, or kept as is if there is none, so the row's attributes are shown
		// instead of a cell's.
		if (provider instanceof HTMLEditorContextManager) {
			HTMLSelectionMediator selMediator = ((HTMLEditorContextManager) provider).getHTMLSelectionMediator();
			if (selMediator != null) {
				NodeList selList = selMediator.getNodeList();
				if (selList != null && 0 < selList.getLength()) {
					Node node = selList.item(0);
					Object dataObj = selMediator.getNodeListData();
					if (dataObj != null && dataObj instanceof TableRowColumnData && ((TableRowColumnData) dataObj).isRow()) {
						Node targetNode = node;
						Node tmp = targetNode;
						while (tmp != null) {
							if (tmp.getNodeName().equalsIgnoreCase("TR")) {
								targetNode = tmp;
								break;
							}
							tmp = tmp.getParentNode();
						}
						// Minimal one-item NodeList that passes the TR node through the same loop
						// as a normal selection.
						final class MyNodeList implements NodeList {
							ArrayList list = new ArrayList();

							public MyNodeList() {
								super();
							}

							public int getLength() {
								return list.size();
							}

							public Node item(int i) {
								return (Node) list.get(i);
							}

							public void add(Node n) {
								list.add(n);
							}
						}
						list = new MyNodeList();
						((MyNodeList) list).add(targetNode);
					}
				}
			}
		}
		// Without a row override the selection's own node list is used, and a null list means
		// there is nothing to show.
		if (list == null) {
			list = sel.getNodeList();
			if (list == null)
				return null;
		}
		for (int j = 0; j < list.getLength(); j++) {
			Node node = list.item(j);
			// Climbs from text or other nodes to the nearest element or comment; if none exists
			// the whole lookup ends with null rather than trying the next selected node.
			while (node != null && (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE))
				node = node.getParentNode();
			if (node == null)
				return null;
			if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE) {
				// The first node that yields a folder wins, and later selected nodes are ignored.
				AVContents contents = findFolder(provider, node);
				if (contents != null)
					return contents;
			}
		}
		return null;
	}

	/**
	 * Cache of created folders with the newest at index 0; entries are matched by folder
	 * descriptor identity.
	 */
	private List folders = new ArrayList();

	/**
	 * Cache size
	 */
	private static final int CACHE_SIZE = 4;

	/**
	 * Contents returned by the last findFolder call, used to tell whether a folder is already on
	 * screen.
	 */
	private AVFolder nowFolder;

	/**
	 * Single shared text folder, created on first need and reused; it holds the element folder as
	 * its parent contents.
	 */
	private HTMLFolder textFolder;

	/**
	 * Text Commands
	 */
	private RangeCommand textCommandB;

	/**
	 * Underline command; together with textCommandB it is only probed through canExecute to decide
	 * whether the text page applies.
	 */
	private RangeCommand textCommandU;

	private void disposeFolders() {
		if (folders == null)
			return;
		int size = folders.size();
		for (int i = 0; i < size; i++) {
			Object folder = folders.get(i);
			if (folder != null && folder instanceof AVFolder)
				((AVFolder) folder).dispose();
		}
	}

	/**
	 * Returns a folder
	 *
	 * @return A folder
	 */
	private AVContents findFolder(AVEditorContextProvider base, Node node) {
		if (folders == null)
			return null;
		if (base == null)
			return null;
		if (node == null)
			return null;
		
		 // The text page descriptor is non-null only when bold or underline could be applied to
		 // the current selection.
		 HTMLPageDescriptor descriptor = HTMLAttributesViewSpecification.findPage(base, node);
		 HTMLPageDescriptor descTextFolder = findTextDesc(base, node);

		HTMLFolder folder = null;

		/*
		 * Finds a folder
		 */
		if (descriptor != descTextFolder) {
		// An element folder is looked up only when the node's page is not itself the text page,
		// and its first page is titled with the node name, e.g. TD.
		folder = findFolder(descriptor);
		
		if (folder != null) {
			folder.setPageName(0, node.getNodeName());
		}
		}

		// The text folder is used when emphasis is possible and there is either an element folder
		// to nest or the node maps straight to the text page; otherwise the element folder alone
		// is returned.
		if (descTextFolder != null && (folder != null || descTextFolder == descriptor)) {
			/*
			 * Text Folder Creates a folder
			 */
			if (textFolder == null) {
				// Built once with the text page descriptor and brought to the top of its PageBook.
				HTMLFolderDescriptor folderDesc = descTextFolder.getFolder();
				if (folderDesc != null) {
					textFolder = HTMLAttributesViewFactory.createFolder(folderDesc);
					if (textFolder != null) {
						textFolder.setFolderDescriptor(folderDesc);
						textFolder.setPageDescriptor(descTextFolder);
						textFolder.setView(this.view);
						textFolder.createContents();
						Composite comp = textFolder.getContainer();
						Composite pBook = comp.getParent();
						if (pBook instanceof PageBook)
							PageBookUtil.showPage((PageBook) pBook, comp);
					}
				}
			}
			/*
			 * Sets a page
			 */
			if (textFolder != null && textFolder instanceof TextFolder) {
				boolean isSetDescriptor = false;
				// On an editor event with a non-collapsed range, the text page is forced so the
				// emphasis controls show for the selected text.
				if (isEditorEvent() && base instanceof HTMLEditorContextManager) {
					Range range = ((HTMLEditorContextManager) base).getHTMLSelectionMediator().getRange();
					if (range != null && !range.getCollapsed()) {
						textFolder.setPageDescriptor(descTextFolder);
						isSetDescriptor = true;
					}
				}
				if (!isSetDescriptor) {
					// Otherwise the descriptor is reset only when the text folder was not already
					// shown or its parent folder changes, so an unchanged view keeps its current
					// page.
					if (textFolder != nowFolder || folder != ((TextFolder) textFolder).getParentContents()) {
						if (folder != null) {
							textFolder.setPageDescriptor(folder.getPageDescriptor());
						} else {
							textFolder.setPageDescriptor(descriptor);
						}
					}
				}
				// An old parent that is no longer in the cache is disposed before the new parent
				// is set, unless it is the folder being set.
				AVContents parent = ((TextFolder) textFolder).getParentContents();
				if (parent != null && parent instanceof AVFolder) {
					if (parent != folder) {
						if (folders != null && !folders.contains(parent))
							((AVFolder) parent).dispose();
					}
				}
				((TextFolder) textFolder).setParentContents(folder);
			}
			nowFolder = textFolder;
		} else {
			nowFolder = folder;
		}
		return nowFolder;
	}

	/**
	 * Returns a folder
	 *
	 * @return A folder
	 */
	private HTMLFolder findFolder(HTMLPageDescriptor desc) {
		if (desc == null)
			return null;
		HTMLFolderDescriptor folderDesc = desc.getFolder();
		if (folderDesc == null)
			return null;
		HTMLFolder folder = null;
		int size = folders.size();
		for (int i = 0; i < size; i++) {
			Object o = folders.get(i);
			if (o != null && o instanceof HTMLFolder) {
				folder = (HTMLFolder) o;
				// On a cache hit the page descriptor is refreshed only during an editor event, and
				// only when the folder is not already displayed, either directly or as the text
				// folder's parent. Hits are not moved to the front of the cache.
				if (folder.getFolderDescriptor() == folderDesc) {
					if (isEditorEvent()) {
						if (textFolder == nowFolder) {
							if (textFolder != null && folder != ((TextFolder) textFolder).getParentContents())
								folder.setPageDescriptor(desc);
						} else if (folder != nowFolder) {
							folder.setPageDescriptor(desc);
						}
					}
					return folder;
				}
			}
		}
		// On a cache miss, a new folder is built, shown in its PageBook and placed at the front of
		// the cache.
		folder = HTMLAttributesViewFactory.createFolder(folderDesc);
		if (folder != null) {
			folder.setFolderDescriptor(folderDesc);
			folder.setPageDescriptor(desc);
			folder.setView(this.view);
			folder.createContents();
			Composite comp = folder.getContainer();
			Composite parent = comp.getParent();
			if (parent instanceof PageBook)
				PageBookUtil.showPage((PageBook) parent, comp);
			putFolder(folder);
			return folder;
		}
		return null;
	}

	/**
	 * Returns the text page descriptor if a text command can be executed.
	 */
	private HTMLPageDescriptor findTextDesc(AVEditorContextProvider base, Node node) {
		if (base == null)
			return null;
		if (node == null)
			return null;

		/* Checks that the last navigation item is selected */
		if (base instanceof HTMLEditorContextManager) {
			IWorkbenchPart part = ((HTMLEditorContextManager) base).getWorkbenchPart();
			if (part != null) {
				EditorNavigationProvider provider = (EditorNavigationProvider) part.getAdapter(EditorNavigationProvider.class);
				if (provider != null) {
					EditorNavigationItem[] items = provider.getNavigationItems();
					// Returns null when the last navigation item is null or not selected, so the
					// text page appears only when the innermost item is chosen.
					if (items != null && 0 < items.length && (items[items.length - 1] == null || !items[items.length - 1].isSelected())) {
						return null;
					}
				}
			}
		}
		/*
		 * Shows a text folder - check if needed
		 */
		if (textCommandB == null)
			textCommandB = new EmphasizeRangeCommand(new TextAttributeFactory("B"));
		if (textCommandU == null)
			textCommandU = new EmphasizeRangeCommand(new TextAttributeFactory("U"));
		if (textCommandB != null && textCommandU != null) {
			if (base instanceof HTMLEditorContextManager) {
				// Both commands are rebound to the current selection mediator on each call before
				// canExecute is checked.
				textCommandB.setSelectionMediator(((HTMLEditorContextManager) base).getHTMLSelectionMediator());
				textCommandU.setSelectionMediator(((HTMLEditorContextManager) base).getHTMLSelectionMediator());
			}
			if (textCommandB.canExecute() || textCommandU.canExecute()) {
				return HTMLAttributesViewSpecification.TEXT_PAGE;
			}
		}
		return null;
	}

	private void putFolder(AVContents folder) {
		if (folders == null)
			return;
		if (folder == null)
			return;
		int size = folders.size();
		// Entries at index CACHE_SIZE and beyond are removed before the new folder goes to index
		// 0. For example, with five cached, index 4 is dropped and the insert leaves five.
		if (CACHE_SIZE <= size) {
			for (int i = size - 1; CACHE_SIZE <= i; i--) {
				Object folderI = folders.get(i);
				if (folderI != null && folderI instanceof AVFolder) {
					// A folder still serving as the text folder's parent is removed from the cache
					// but not disposed.
					if (textFolder != null && ((TextFolder) textFolder).getParentContents() != folderI) {
						((AVFolder) folderI).dispose();
					}
				}
				folders.remove(i);
			}
		}
		folders.add(0, folder);
	}

	private boolean isEditorEvent() {
		// Any view that is not an AbstractAttributesView counts as not editor-driven.
		if (view instanceof AbstractAttributesView)
			return ((AbstractAttributesView) view).isEditorEvent();
		return false;
	}
}
