/*
 * Attributes-view manager that picks the folder for a node from
 * FaceletAttributesViewSpecification. A held folder is reused when its descriptor matches;
 * otherwise a new folder is created, wired up and stored. Nodes without a facelet descriptor go to
 * the parent manager.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

public class FaceletAttributesViewManager extends JsfAttributesViewManager {
	public FaceletAttributesViewManager(AttributesView view) {
		super(view);
	}
	
	protected AVContents findFolder(AVEditorContextProvider provider, Node node) {
		if (folders == null || node == null) return null;

		HTMLFolderDescriptor folderDesc = FaceletAttributesViewSpecification.findFolder(node);
		if (folderDesc == null) return super.findFolder(provider, node);

		JsfFolder folder = null;
		int pageSize = folders.size();
		for (int i = 0; i < pageSize; i++) {
			AVContents content = (AVContents)folders.get(i);
			if (content == null) continue;
			if (!(content instanceof JsfFolder)) continue;
			folder = (JsfFolder)content;
			HTMLFolderDescriptor desc = folder.getFolderDescriptor();
			// Descriptors are compared by identity, so a folder is reused only if it was built
			// from the very same descriptor object; it then becomes the current folder.
			if (desc == folderDesc) { //found
				if (folder != nowFolder) { //not current folder
					nowFolder = folder;
				}
				return folder;
			}
		}

		// A new folder gets its descriptor, editor context and view before createContents. It is
		// then stored, so later lookups find it. If creation returns null, the parent manager
		// decides.
		folder = FaceletAttributesViewFactory.createFolder(folderDesc);
		if (folder != null) {
			folder.setFolderDescriptor(folderDesc);
			folder.setEditorContext(provider);
			folder.setView(view);
			folder.createContents();
			putFolder(folder);
			nowFolder = folder;
			return folder;
		}		
		return super.findFolder(provider, node);
	}
}
