/*
 * Finds the folder for the selected node. It first reuses a held folder whose descriptor is the
 * one the extended specification gives for the node, and otherwise builds and registers a new one.
 * Elements the specification does not cover fall to the inherited lookup.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

public class ExtendedAttributesViewManager extends JsfAttributesViewManager {

	public ExtendedAttributesViewManager(AttributesView view) {
		super(view);
	}
	
	protected AVContents findFolder(AVEditorContextProvider contextProvider, Node node) {
		if (folders != null && node != null) {
			HTMLFolderDescriptor desc = ExtendedAttributesViewSpecification.findFolder(node);
			if (desc != null) {
				JsfFolder folder = null;
				for (int i=0, size = folders.size(); i<size; i++) {
					AVContents obj = (AVContents)folders.get(i);
					if (obj != null && obj instanceof JsfFolder) {
						folder = (JsfFolder)obj;
						HTMLFolderDescriptor fdesc = folder.getFolderDescriptor();
						// Descriptors are compared by identity, so reuse depends on the
						// specification returning the same descriptor object.
						if (fdesc == desc) {
							if (folder != nowFolder) {
								nowFolder = folder;
							}
							return folder;
						}
					}
				}
				folder = ExtendedAttributesViewFactory.createFolder(desc);
				if (folder != null) {
					folder.setFolderDescriptor(desc);
					folder.setEditorContext(contextProvider);
					folder.setView(view);
					// The folder is fully configured and its contents are created before it is
					// stored and made current.
					folder.createContents();
					putFolder(folder);
					nowFolder = folder;
					return folder;
				}
			}
			return super.findFolder(contextProvider, node);
		}
		// With no held folder list or no node, null is returned without consulting the superclass.
		return null;
	}
}
