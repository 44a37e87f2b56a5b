package com.ibm.etools.jsf.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Manager class for folders for JSF attributes.
 * 
 */
public class JsfAttributesViewManager {

  	protected AttributesView view;
  	
  	// folder cache preferences
  	protected AVFolder nowFolder;	// currently joined folder
  	private static final int CACHE_SIZE = 8;
  	
  	protected List folders = new ArrayList();
  	private AVFolder nowAllFolder;	// currently joined folder
  	private List allfolders = new ArrayList();
  
	/**
  	 * Returns an JsfAttributesViewManager.
  	 */
  	public JsfAttributesViewManager(AttributesView view) {
  		this.view = view;
  	}
  	
  	/**
  	 * Removes the folders currently held and disposes of any resources.
  	 */
    public void dispose() {
  		// Folders are disposed before the list is cleared, since clearing drops the only
  		// references to them.
  		if (folders != null) {
  			disposeFolders();
  			folders.clear();
  			// Setting the list to null makes findFolder and putFolder return early after disposal.
  			folders = null;
  		}
  		view = null;
	}
	
  	/**
  	 * Returns the folder for the first selected element or comment node.
  	 * Returns null if the selection is not a node selection or no folder matches.
  	 */
  	//Show Selection
  	public AVContents getContentsFor(AVEditorContextProvider context) {
		AVSelection selection = context.getSelection();		
		// A non-node selection shows no folder.
		if(selection == null || !(selection instanceof NodeSelection)) return null;
				
		NodeList list = ((NodeSelection)selection).getNodeList();
		if (list == null) return null;		
		
		for (int i=0; i<list.getLength(); i++) {			
		
			Node node = list.item(i);
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE) {
				node = node.getParentNode();
			}
			if (node == null) {
				return null;
			}
			if ((node.getNodeType() == Node.ELEMENT_NODE) || (node.getNodeType() == Node.COMMENT_NODE)) {
				AVContents ad = findFolder(context, node);
				if (ad != null) {
					return ad;
				}
			}
		}
		return null;
	}
	
  	private void disposeFolders() {
  		if (folders == null) return;
  		int num = folders.size();
  		for (int i=0; i<num; i++) {
  			AVContents ad = (AVContents)folders.get(i);
  			if (ad != null && ad instanceof AVFolder) {
  				((AVFolder)ad).dispose();
  			}
  		}
	}
	
	/**
	 * The folder of the node for that editor (the later API the tag libraries' managers override): the folder
	 * of findFolder(Node), given the editor context.
	 */
	protected AVContents findFolder(AVEditorContextProvider context, Node node) {
		AVContents ad = findFolder(node);
		if (ad instanceof JsfFolder)
			((JsfFolder) ad).setEditorContext(context);
		return ad;
	}

	/**
	 * Find matching folders
	 */
  	protected AVContents findFolder(Node node) {
  		if (folders == null || node == null) return null;
		HTMLFolderDescriptor desc = JsfAttributesViewSpecification.findFolder(node);
		if (desc == null) {
			return null;
		}
		AVContents ad = null;
		// Search the folder cache before creating
		int num = folders.size();
		for (int j=0; j<num; j++) {
			AVContents cad = (AVContents)folders.get(j);
			if (cad != null && cad instanceof JsfFolder) {
				JsfFolder jcad = (JsfFolder)cad;
				// Match by descriptor identity, as returned by
				// JsfAttributesViewSpecification.findFolder.
				if (jcad.getFolderDescriptor() == desc) {
					if (jcad != nowFolder) {
						nowFolder = jcad;
					}
					return jcad;
				}
			}
		}
		JsfFolder folder = JsfAttributesViewFactory.createFolder(desc);
		if (folder != null) {
			folder.setFolderDescriptor(desc);
			// View and descriptor are set before createContents because building the contents may
			// read them.
			folder.setView(view);
			folder.createContents();
			putFolder(folder);
			nowFolder = folder;
			return folder;
		}
		return null;
	}

	/*
	 * Caches the folder at the front of the list, disposing folders beyond the cache size.
	 */
	protected void putFolder(AVContents ad) {
		if (folders == null || ad == null) return;
		int num = folders.size();
		if (CACHE_SIZE <= num) {
			// Evicts and disposes the oldest entries so the new folder at index 0 keeps at most
			// CACHE_SIZE + 1 cached.
			for (int i=num-1; CACHE_SIZE <= i; i--) {
				AVContents gad = (AVContents)folders.get(i);
				if (gad != null && gad instanceof AVFolder) {
					((AVFolder)gad).dispose();
				}
				folders.remove(i);
			}
		}
		folders.add(0, ad);		
	}	
}
