/*
 * Gives tags in the editor's views a label, but only for tpl:insert comment tags; every other node
 * gets null. A label has no text and shows an icon chosen by which attribute the element carries.
 * The icon is loaded from the template editor plugin bundle the first time it is asked for, and is
 * released by the label's dispose.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webpage.template.editor.TemplateEditorPlugin;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PageTemplateTagLabelProvider extends AbstractTagLabelProvider {

	
	/**
	 * Holds the label text and an icon path; the Image is created on the first getImage call and
	 * kept until dispose.
	 */
	protected class PageTemplateTagLabel	extends AbstractTagLabel {
		private String text;
		private String imageFile;
		private Image image;
		public PageTemplateTagLabel(String text, String imageFile) {
			this.text = text;
			this.imageFile = imageFile;
		}
		
		public void dispose() {
			// The isDisposed check stops a second dispose; setting the field to null lets a later
			// getImage create a new image.
			if (image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}
		
		public String getText() {
			return text;
		}
		
		public Image getImage() {
			// With no icon path, getImage returns null on every call.
			if (image == null && imageFile != null) {
				image = createImage(imageFile);
			}
			return image;
		}
	}

	/**
	 * Get TagLabel for a node
	 */
	public TagLabel getTagLabel(String uri, Node node) {
		// A non-empty URI other than "commentTag" is left to other providers; a null or empty URI
		// and "commentTag" are both handled here.
		if (uri != null && uri.length() > 0 && !uri.equals("commentTag"))
			return null;

		if (node != null) {
			String tagName = node.getNodeName();

			TagLabel r = processSpecialCases(node, tagName);
			if (r != null)
				return r;
		}
		return null;
	}


	private TagLabel processSpecialCases(Node node, String tagName) {
		if (node == null || tagName == null) return null;

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) node;

			// tpl:insert
			if (((IDOMElement) element).isCommentTag() && tagName.equals("tpl:insert")) {
				// "attribute" is tested first, so an element with both attributes gets the
				// content-area icon; a tpl:insert with neither attribute gets no label.
				if (element.getAttributeNode("attribute") != null) {
					return new PageTemplateTagLabel(null, "/icons/full/ctool16/insert_content_area.gif");
				} else if (element.getAttributeNode("page") != null) {
					return new PageTemplateTagLabel(null, "/icons/full/ctool16/insert_fragment.gif");
				}
			}
		}

		return null;
	}

	protected static Image createImage(String filename) {
		Bundle bundle = TemplateEditorPlugin.getDefault().getBundle();
		// The path is resolved against the bundle root. The caller owns the new Image and must
		// dispose it, as PageTemplateTagLabel.dispose does.
		URL url = bundle.getEntry(filename);
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		Image ret = desc.createImage();
		desc = null;
		return ret;
	}
}
