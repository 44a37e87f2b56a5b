/*
 * Finds or builds the attributes-view folder for a composite node. The composite specification
 * picks a descriptor by tag. A cached folder with that same descriptor is reused; otherwise the
 * factory creates one, which is configured, filled and cached. Nodes without a composite
 * descriptor, or whose folder cannot be created, go to the JSF superclass.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * Configuration-specific AVManager subtype
 */
public class CompositeAttributesViewManager extends JsfAttributesViewManager {

	public CompositeAttributesViewManager(AttributesView view) {
		super(view);
	}

	/*
	 * @see JsfAttributesViewManager#findFolder(AVEditorContextProvider, Node)
	 */
	protected AVContents findFolder(AVEditorContextProvider editor, Node node) {
		// Without the inherited folder list or a node there is nothing to search or cache, so null
		// is returned.
		if (folders == null || node == null) {
			return null;
		}
		// find folder descriptor
		HTMLFolderDescriptor desc = CompositeAttributesViewSpecification.findFolder(node);
		if (desc != null) {
			JsfFolder folder = null;
			for (int i = 0, count = folders.size(); i < count; i++) {
				AVContents f = (AVContents) folders.get(i);
				if (f != null && f instanceof JsfFolder) {
					folder = (JsfFolder) f;
					HTMLFolderDescriptor di = folder.getFolderDescriptor();
					// Identity comparison works because the specification hands out one static
					// descriptor instance.
					if (di == desc) {
						if (folder != nowFolder) {
							nowFolder = folder;
						}
						return folder;
					}
				}
			}
			// Reflective creation from the descriptor's class name; null when that fails, which
			// falls through to the superclass.
			folder = CompositeAttributesViewFactory.createFolder(desc);
			if (folder != null) {
				// Descriptor, editor context and view are set before createContents, which builds
				// the folder's pages.
				folder.setFolderDescriptor(desc);
				folder.setEditorContext(editor);
				folder.setView(view);
				folder.createContents();
				// Caching lets the loop above find this folder on the next selection of the same
				// tag.
				putFolder(folder);
				nowFolder = folder;
				return folder;
			}
		}
		return super.findFolder(editor, node);
	}

}
