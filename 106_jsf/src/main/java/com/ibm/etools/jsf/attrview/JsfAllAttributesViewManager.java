package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Manager class for All folder for JSF.
 * 
 */
public final class JsfAllAttributesViewManager {
	private AttributesView view;
	
	// folder cache preferences
	private JsfAllFolder allFolder;
	private AVFolder nowAllFolder;	// currently joined folder
	/**
	 * Most recently created folder is at index 0; older ones drift toward the end and are disposed
	 * past CACHE_SIZE.
	 */
	private List allfolders = new ArrayList();
	private static final int CACHE_SIZE = 8;
	private JsfAllAttributesViewContributor contributor;	//Instance of contributor

	/**
	 * Returns an JsfAllAttributesViewManager.
	 */
	public JsfAllAttributesViewManager(AttributesView view, JsfAllAttributesViewContributor contributor) {
		this.view = view;
		this.contributor = contributor;
	}

	/**
	 * Disposes of the All folder and releases the view.
	 */
	public void dispose() {
		// Only the All folder itself is disposed here; folders held in the cache list are not.
		if (allFolder != null) {
			allFolder.dispose();
			allFolder = null;
		}
		view = null;
	}
	
  	/**
  	 * Returns the folder for the first selected element or comment node.
  	 * Returns null if the selection is not a node selection or no folder matches.
  	 */
  	public AVContents getContentsFor(AVEditorContextProvider context) {
		AVSelection selection = context.getSelection();
		if (!(selection instanceof NodeSelection)) return null;
		NodeList list = ((NodeSelection)selection).getNodeList();
		for (int i=0; i<list.getLength(); i++) {
			Node node = list.item(i);
			// Walk up from text or attribute-like nodes to the nearest element or comment, since
			// only those have folders.
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE) {
				node = node.getParentNode();
			}
			// A node with no element or comment ancestor ends the search for the whole selection,
			// not just this item.
			if (node == null) {
				return null;
			}
			if ((node.getNodeType() == Node.ELEMENT_NODE) || (node.getNodeType() == Node.COMMENT_NODE)) {
				AVContents ad = findAllFolder(node);
				if (ad != null) {
					return ad;
				}
			}
		}
		return null;
	}
	
  	private AVContents findAllFolder(Node node) {
		if (allfolders == null || node == null) return null;
		HTMLFolderDescriptor desc = contributor.findAllFolder(node);
		if (desc == null) {
			return null;
		}
		AVContents ad = null;
		// Search the folder cache before creating
		int num = allfolders.size();
		for (int j=0; j<num; j++) {
			AVContents cad = (AVContents)allfolders.get(j);
			if (cad != null && cad instanceof JsfAllFolder) {
				JsfAllFolder jcad = (JsfAllFolder)cad;
				// Descriptors are compared by identity, so a cached folder is reused only for the
				// exact descriptor instance the contributor returns.
				if (jcad.getFolderDescriptor() == desc) {
					if (jcad != nowAllFolder) {
						nowAllFolder = jcad;
					}
					return jcad;
				}
			}
		}

		// Create a new All folder when none is cached for this descriptor
		JsfAllFolder folder = contributor.createAllFolder(desc);
		if (folder != null) {
			// The descriptor and view must be set before createContents so the folder can build
			// its controls against them.
			folder.setFolderDescriptor(desc);
			folder.setView(view);
			folder.createContents();
			putAllFolder(folder);
			this.nowAllFolder = folder;
			return folder;
		}
		return null;
	}

	/*
	 * Caches the folder at the front of the list, disposing folders beyond the cache size.
	 */
	private void putAllFolder(AVContents ad) {
		if (allfolders == null || ad == null) return;
		int num = allfolders.size();
		if (CACHE_SIZE <= num) {
			// Trims from the end down to CACHE_SIZE entries before adding, so after the add the
			// list holds at most CACHE_SIZE + 1 folders, e.g. 8 trimmed to 8, then 9 with the new
			// one.
			for (int i=num-1; CACHE_SIZE <= i; i--) {
				AVContents gad = (AVContents)allfolders.get(i);
				if (gad != null && gad instanceof AVFolder) {
					((AVFolder)gad).dispose();
				}
				// Removing from the highest index first keeps the lower indices valid while the
				// loop runs.
				allfolders.remove(i);
			}
		}
		allfolders.add(0, ad);
		
	}
	/*
	 * Sets JsfAllAttributesViewContributor which supplies the folders
	 */
	public void setJsfAllAttributesViewContributor(JsfAllAttributesViewContributor contributer){
		this.contributor = contributer;
	}
}
