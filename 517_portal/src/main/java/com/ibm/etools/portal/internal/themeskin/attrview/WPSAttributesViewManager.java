package com.ibm.etools.portal.internal.themeskin.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.folders.WPSFolder;
import com.ibm.etools.portal.internal.themeskin.attrview.folders.WPSPageMetaDataFolder;
import com.ibm.etools.portal.internal.themeskin.attrview.folders.WPSPortletEditDefaultsFolder;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * The manager class of WPS Attributes View
 *
 */
public final class WPSAttributesViewManager {
	/**
	 * Set to null by dispose; folders created after that get a null view.
	 */
	private AttributesView view;

	/** the HTMLFolder cache size */
	private final static int CACHE_SIZE = 8;

	/** now using folder */
	private AVFolder nowFolder;

	/** the HTMLFolder list */
	private List folders = new ArrayList();

	/**
	 * WPSAttributesViewManager constructor
	 * @param view the attributes view
	 */
	public WPSAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/**
	 * Dispose this manager.
	 * Dispose cached folders.
	 */
	public void dispose() {
		// After dispose, folders is null, so findFolder and putFolder return without doing
		// anything.
		if (folders != null) {
			disposeFolders();
			folders.clear();
			folders = null;
		}
		view = null;
	}

	/**
	 * Create and return contents to be displayed.
	 * @param provider the editor context provider.
	 * @return contents to be displayed.
	 */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if (!(selection instanceof NodeSelection)) {
			return null; // not support this selection
		}
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		if (nodeList == null) {
			return null;
		}
		// Text and other non-element nodes are replaced by their closest element ancestor. The
		// first element whose folder is found and supported wins, and a node without an element
		// ancestor ends the search with null.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getParentNode();
			}
			if (node == null) {
				return null;
			}
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				AVContents folder = findFolder(provider, node);
				if (folder != null) {
					if (isSupportFolder(folder, provider)) {
						return folder;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Whether folder supports this selection
	 * @param folder the current folder
	 * @param provider the editor context provider
	 * @return true if the specified folder supports this selection
	 */
	private boolean isSupportFolder(AVContents folder, AVEditorContextProvider provider) {
		// These two folders are offered only when the document can be found and its project is not
		// on a portal version below 6.
		if (folder instanceof WPSPageMetaDataFolder || folder instanceof WPSPortletEditDefaultsFolder) {
			Document doc = WPSAttributesViewUtil.getDocumentFromContextProvider(provider);
			if (doc == null) {
				return false;
			}
			IVirtualComponent component = SSEModelUtil.getComponent(doc);
			
			if (ProjectUtil.isPortalVersionLessThan6(component)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Dispose cached folders
	 */
	private void disposeFolders() {
		if (folders == null) {
			return;
		}
		int size = folders.size();
		for (int i = 0; i < size; i++) {
			AVContents folder = (AVContents) folders.get(i);
			if (folder != null && folder instanceof AVFolder) {
				((AVFolder) folder).dispose();
			}
		}
	}

	/**
	 * Find folder from list.
	 * If there is no folder in list, create folder.
	 * @param provider the editor context provider.
	 * @return the folder.
	 */
	private AVContents findFolder(AVEditorContextProvider provider, Node node) {
		if (folders == null || node == null) {
			return null;
		}
		HTMLPageDescriptor pageDesc = WPSAttributesViewSpecification.findPage(node);
		if (pageDesc == null) {
			return null;
		}
		HTMLFolderDescriptor folderDesc = pageDesc.getFolder();
		if (folderDesc == null) {
			return null;
		}
		HTMLFolder folder = null;
		int size = folders.size();
		for (int i = 0; i < size; i++) {
			AVContents content = (AVContents) folders.get(i);
			if (content != null && content instanceof WPSFolder) {
				folder = (WPSFolder) content;
				HTMLFolderDescriptor desc = folder.getFolderDescriptor();

				//find if same folder descriptors exist 
				if (desc == folderDesc) {
					// Context and page are set again only when switching folders, so one folder
					// reused across several pages of the same folder keeps the page it was last
					// switched to.
					if (folder != nowFolder) {
						folder.setEditorContext(provider);
						folder.setPageDescriptor(pageDesc);
						nowFolder = folder;
					}
					return folder;
				}
			}
		}
		folder = WPSAttributesViewFactory.createFolder(folderDesc);
		if (folder instanceof WPSFolder) {
			folder.setEditorContext(provider);
			folder.setFolderDescriptor(folderDesc);
			folder.setPageDescriptor(pageDesc);
			folder.setView(view);

			// Contents are built once, when the folder is created; cached folders reuse them.
			folder.createContents();
			putFolder(folder);
			nowFolder = folder;
			return folder;
		}
		return null;
	}

	/**
	 * Put folder into cache.
	 * Remove folders if cache is full.
	 * @param folder the folder which is put into cache.
	 */
	private void putFolder(AVContents folder) {
		if (folders == null || folder == null) {
			return;
		}
		int size = folders.size();
		// Trims the list to CACHE_SIZE - 1 entries, disposing those dropped from the end, before
		// the new folder goes in at the front, so the list holds the newest first and at most
		// CACHE_SIZE entries.
		if (CACHE_SIZE <= size) {
			for (int i = size - 1; CACHE_SIZE <= i; i--) {
				AVContents content = (AVContents) folders.get(i);
				if (content != null && content instanceof AVFolder) {
					((AVFolder) content).dispose();
				}
				folders.remove(i);
			}
		}
		folders.add(0, folder);
	}
}
