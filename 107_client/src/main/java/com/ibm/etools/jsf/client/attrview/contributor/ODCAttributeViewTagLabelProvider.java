/*
 * Supplies tag labels for the attributes view: for a DOM node it asks the specification for a
 * folder, takes that folder's first page descriptor, and reads the page's keys as an optional
 * plug-in ID followed by an image path. The resulting label has no text and builds its image only
 * on first request, releasing it in dispose.
 */
package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.TagLabel;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

public class ODCAttributeViewTagLabelProvider extends AbstractTagLabelProvider {
	
	private class ODCTagLabel extends AbstractTagLabel {
		private String fTagName = null;
		private String fPluginId = null;
		private String fImageFile = null;
		private Image fImage = null;
		
		public ODCTagLabel(String text, String pluginId, String imageFile) {
			fTagName = text;
			fPluginId = pluginId;
			fImageFile = imageFile;
		}

		public void dispose() {
			// The guard lets dispose run more than once, and clearing the field lets a later
			// getImage build the image again.
			if (fImage != null && !fImage.isDisposed()) {
				fImage.dispose();
				fImage = null;
			}
		}
		
		public String getText() {
			return fTagName;
		}
		
		
		/**
		 * Creates the image lazily on first access.
		 */
		public Image getImage() {
			if (fImage == null) {
				if (fImageFile != null) {
					fImage = createImage(fPluginId, fImageFile);
				}
			}
			return fImage;
		}
	
	}
	
	
	public static Image createImage(String pluginId, String filename) {
		if (filename == null)
			return null;

		// The entry is looked up in ClientPlugin's bundle.
		URL url = ClientPlugin.getDefault().getBundle().getEntry(filename);		
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		
		// The caller owns the returned SWT image and must dispose it, as ODCTagLabel.dispose does.
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}
	
	ODCAttributesViewSpecification fSpecification = new ODCAttributesViewSpecification();
	
	public TagLabel getTagLabel(String uri, Node node) {
		HTMLFolderDescriptor folder = fSpecification.findFolder(node);
		if (folder == null) return null;
		HTMLPageDescriptor pages[] = folder.getPages();
		// Only the first page of the folder determines the label; a missing or empty page array
		// gives no label.
		if (pages != null && pages.length > 0) {
			HTMLPageDescriptor page = pages[0];
			return createTagLabel(page);
		}
		return null;
	}
	
	private TagLabel createTagLabel(HTMLPageDescriptor pageDescriptor) {
		String keys[] = pageDescriptor.getKeys();
		if (keys != null && keys.length > 0) {
			String pluginId = null;
			String path = null;

			int keyIndex = 0;

			// Deliberate fall-through: keys {"id", "icons/a.gif"} set pluginId to "id" and then
			// path to "icons/a.gif"; a single key sets only the path; any other length leaves both
			// null.
			switch (keys.length) {
				case 2 : // plugin-id
					pluginId = keys[keyIndex++];
				case 1 : // image path
					path = keys[keyIndex++];
			}

			return new ODCTagLabel(null, pluginId, path);
		}

		return null;
	}
	
	
}
