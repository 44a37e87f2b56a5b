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
 * This is another kind of viewer. This viewer shows all supported attributes.
 * 
 */
public class HTMLAllAttributesViewManager extends AbstractAttributesViewManager {
	/**
	 * Manages the all-attributes folder and a text folder that is shown instead of it when a
	 * selected element or comment has a text page.
	 */
	private HTMLFolder allFolder;
	private HTMLFolder textFolder;
	private List allNameList = new ArrayList();
	private boolean allTextActivated;
	private boolean allActivated;
	private AVContentsChangeListener contentsListener;

	/**
	 * Records whether the active contents is one of this manager's folders. Every event clears
	 * both flags first, so any other reason leaves them false.
	 */
	private class MyContentsChangeListener implements AVContentsChangeListener {
		public void contentsChanged(AVContentsChangedEvent event) {
			allTextActivated = false;
			allActivated = false;
			switch(event.reason) {
			// reasons under which a folder becomes the active contents
			case 1:
			case 2:
				allTextActivated = (event.contents == textFolder);
				// allActivated is also true when the text folder is active.
				allActivated = (event.contents == allFolder || allTextActivated);
				break;
			}
		}
	}

	public HTMLAllAttributesViewManager(AttributesView view) {
		super(view);

		if (view instanceof AbstractAttributesView) {
			this.contentsListener = new MyContentsChangeListener();
			((AbstractAttributesView) view).addContentsChangeListener(contentsListener);
		}
	}

	/**
	 * The listener is removed before the folders are disposed, so no change events reach disposed
	 * folders.
	 */
	public void dispose() {
		if (view instanceof AbstractAttributesView) {
			((AbstractAttributesView) view).removeContentsChangeListener(contentsListener);
		}
		if (allFolder != null) {
			allFolder.dispose();
			allFolder = null;
		}
		if (textFolder != null) {
			textFolder.dispose();
			textFolder = null;
		}
		this.allNameList.clear();
		super.dispose();
	}

	private AVContents findTextFolder(AVEditorContextProvider provider, Node node) {
		if (provider != null && node != null) {
			HTMLPageDescriptor textPageDesc = (hasTextPage(provider, node) ? getTextPageDescriptor() : null);
			if (textPageDesc == null) {
				return null;
			}
			if (textFolder == null) {
				textFolder = createFolder(provider, textPageDesc);
			}
			if (textFolder instanceof AllTextFolder) {
				if (!isEditorEvent() && allTextActivated) {
					//If Text folder is previously activated, keep the selection of the folder.
					//(When operation on text view such as changing words, the node selection may be changed.
					// At that time, DOM selection event may be fired. However even in this case the text selection
					// should be kept, so we need to check that the event is not for text view by
					// isEditorEvent().)
					//If it could not be found whether contents is activated before, text selection is determined by 
					//range of the selection. It means, for example when the text view is always in front of other
					//views (but it's not focused), trying to change text in the text view does not change selection
					//of Text. If the range of the selection is not collapsed yet, choose Text page. If it is collapsed,
					//choose Attributes page where the node is visible enough to make a decision. 
					if (allFolder != ((AllTextFolder)textFolder).getParentContents()) {
						//Just re-select the text in another view, keep the selection in text view.
						boolean textSelected = (allFolder == null);
						((AllTextFolder)textFolder).setTextSelected(textSelected);
					}
				} else {
					// Text is selected when there is no all folder, or when the editor range is a
					// real (non-collapsed) selection. A caret alone picks the attributes page.
					boolean textSelected = (allFolder == null);
					if (provider instanceof IHTMLEditorContextManager) {
						HTMLSelectionMediator mediator = ((IHTMLEditorContextManager)provider).getHTMLSelectionMediator();
						Range range = mediator.getRange();
						if (range != null && !range.getCollapsed()) {
							textSelected = true;
						}
					}
					((AllTextFolder)textFolder).setTextSelected(textSelected);
				}
				((AllTextFolder)textFolder).setParentContents(allFolder);
			}
			return textFolder;
		}
		return null;
	}

	/**
	 * Returns the all folder for a node selection, or null for any other selection, creating the
	 * folder on first use.
	 */
	public AVContents getAllContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) {
			return null;
		}
		if (allFolder == null) {
			allFolder = createFolder(provider, getAllPageDescriptor());
		}
		updateName(allFolder, provider);
		// This updates allNameList. It must run before anything else reads that list.
		updatePageDesc(allFolder, allNameList, allActivated);

		return allFolder;
	}

	protected HTMLPageDescriptor getAllPageDescriptor() {
		return HTMLAttributesViewSpecification.ALL_PAGE;
	}

	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) {
			return null;
		}
		if (allFolder == null) {
			allFolder = createFolder(provider, getAllPageDescriptor());
		}
		updateName(allFolder, provider);
		updatePageDesc(allFolder, allNameList, allActivated);

		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		if (nodeList == null) {
			return null;
		}
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			// Walks up from each selected node to its nearest element or comment. Only that
			// ancestor is tried for a text folder, then the next selected node is checked.
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE) {
					AVContents folder = findTextFolder(provider, node);
					if (folder != null) {
						return folder;
					}
					break;
				}
				node = node.getParentNode();
			}
		}
		// Falls back to the all folder when no selected node has a text page. A null node list
		// gives null instead.
		return allFolder;
	}

	private String[] getNames(HTMLFolder folder) {
		if (folder instanceof HTMLAllFolder) {
			return ((HTMLAllFolder) folder).getNames();
		}
		return null;
	}
	
	private HTMLPageDescriptor getTextPageDescriptor() {
		return HTMLAttributesViewSpecification.ALL_TEXT_PAGE;
	}

	/**
	 * Resets the folder to the all page when it is not active, or when the new names add any name
	 * not already shown. A shrinking or equal name set keeps the current page.
	 */
	private void updatePageDesc(HTMLFolder folder, List nameList, boolean activated) {
		if (folder == null || nameList == null) {
			return;
		}
		String[] names = getNames(folder);
		List newNameList = null;
		if (names != null) {
			newNameList = Arrays.asList(names);
		}

		if (!activated || (newNameList != null && !nameList.containsAll(newNameList))) {
			folder.setPageDescriptor(getAllPageDescriptor());
		}
		// The list is replaced with the current names. When the folder gives no names, it ends up
		// empty.
		nameList.clear();
		if (newNameList != null) {
			nameList.addAll(newNameList);
		}
	}
	
	private void updateName(HTMLFolder folder, AVEditorContextProvider provider) {
		if (folder instanceof HTMLAllFolder) {
			((HTMLAllFolder)folder).updateName(provider);
		}
	}
}
