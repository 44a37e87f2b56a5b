package com.ibm.etools.iseries.webtools.iwcl.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.iseries.webtools.iwcl.attrview.folders.IWCLFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the main Class for Attribute View. It takes charge of some lifecycle of folders
 * and forms of each elements.
 */
public class IWCLAttributesViewManager {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	/** object for Attribute View */
	protected AttributesView view;
	protected IWCLFolder nowFolder;
	protected List folders = new ArrayList();

	private AVFolder nowAllFolder;
	private List allfolders = new ArrayList();

	/**
	 * Constructor of AttributesViewManager
	 */
	public IWCLAttributesViewManager(AttributesView view) {
		this.view = view;
	}

	/**
	 * Disposes the folders and releases the view.
	 */
	public void dispose() {
		// After dispose the folders list is null, so later disposal calls return at once.
		if (folders != null) {
			disposeFolders();
			folders.clear();
			folders = null;
		}

		view = null;
	}
	private void disposeFolders() {
		if (folders == null)
			return;

		int size = folders.size();
		for (int i = 0; i < size; i++) {
			AVContents folder = (AVContents) folders.get(i);
			if (folder != null && folder instanceof AVFolder)
				((AVFolder) folder).dispose();
		}
	}


	/**
	 * Gets contents for folders and pages in the Attribute View
	 * 
	 * @param provider AVEditorContextProvider class instance
	 */
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if(selection == null || !(selection instanceof NodeSelection))
			return null;
		NodeSelection domselection = (NodeSelection) selection;
		NodeList nodeList = domselection.getNodeList();
		if(nodeList == null) return null;
		int nodeCount = nodeList.getLength();
	// Only a single selected node gets a folder; no selection or a multiple selection clears
	// nothing and shows nothing.
	if (nodeCount != 1) {
		return null;
	}
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			// walk up to the nearest element or comment node
			while(node != null && node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE) {
				node = node.getParentNode();
			}
			// A text node with no element or comment ancestor yields no folder.
			if(node == null) return null;
			if(node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE) return null;
			// Reselecting the node already shown returns the existing folder, so its contents are
			// not rebuilt.
			if(nowFolder != null && node.equals(nowFolder.getNode())) {
				return nowFolder;
			}
			HTMLFolderDescriptor folderDesc = IWCLAttributesViewSpecification.findFolder(node);
			IWCLFolder folder = IWCLAttributesViewFactory.createFolder(folderDesc);
			if(folder != null) {
				folder.setFolderDescriptor(folderDesc);
				folder.setView(view);
				// Descriptor and view must be set before createContents, which builds the pages
				// from them.
				folder.createContents();
				// Only the newest folder is remembered; the previous one is replaced without being
				// disposed or added to folders.
				nowFolder = folder;
				return folder;
			}
		}
		return null;
	}
}
