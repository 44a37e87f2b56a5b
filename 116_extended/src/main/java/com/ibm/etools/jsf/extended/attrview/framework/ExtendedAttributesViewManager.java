/*
 * Chooses the folder the Attributes view shows for a DOM node. It prefers descriptors from
 * ExtendedAttributesViewSpecification and falls back to the JSF base manager when none applies.
 * Folders are cached in the inherited folders list, and the one last returned is tracked in
 * nowFolder.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.jsf.attrview.JsfAttributesViewManager;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * ViewManagerを拡張したクラスです。
 */
public class ExtendedAttributesViewManager extends JsfAttributesViewManager {

	public ExtendedAttributesViewManager(AttributesView avView) {
		super(avView);
	}

	/**
	 * ノードにしたがって適切なフォルダーを返します。
	 * フォルダーが未生成の場合は、新たに生成してフォルダーマネージャーに保存します。 
	 * 
	 * @param tagNode XMLノードです。DOMNode は、この中からデータを得ます。
	 * @return ノードに対応したフォルダーを返します。
	 */
	protected AVContents findFolder(Node tagNode) {
		// A null cache or a null node yields no folder instead of delegating to the superclass.
		if (folders == null || tagNode == null)
			return null;

		HTMLFolderDescriptor folderDescriptor = ExtendedAttributesViewSpecification.findFolder(tagNode);
		if (folderDescriptor == null)
			return super.findFolder(tagNode);

		// Reuse an existing folder that has the same descriptor.
		JsfFolder newFolder = null;
		JsfFolder oldFolder = null;
		AVContents avContents = null;
		
		int limit = folders.size();
		for (int i = 0; i < limit; i++) {
			avContents = (AVContents) folders.get(i);
			if (avContents != null && avContents instanceof JsfFolder) {
				oldFolder = (JsfFolder) avContents;
				// Descriptors are compared by identity, not equals. The first cached folder
				// holding the same descriptor object wins and becomes the current folder.
				if (oldFolder.getFolderDescriptor() == folderDescriptor) {
					if (oldFolder != nowFolder)
						nowFolder = oldFolder;
					return oldFolder;
				}
			}
		}

		// Descriptor and view are set before createContents builds the folder's controls; only
		// after that is the folder cached and made current.
		newFolder = ExtendedAttributesViewFactory.createFolder(folderDescriptor);
		if (newFolder != null) {
			newFolder.setFolderDescriptor(folderDescriptor);
			newFolder.setView(view);
			newFolder.createContents();
			avContents = newFolder;
			putFolder(avContents);
			nowFolder = (JsfFolder) avContents;

			return avContents;
		}
		
		// Reached when reflection could not create a folder for the descriptor.
		return super.findFolder(tagNode);
	}
}
