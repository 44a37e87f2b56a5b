/*
 * Supplies labels and icons for core JSF tags in the attributes view. getTagLabel takes the node's
 * qualified name as the text and adds the name attribute for a facet. It picks an icon path by the
 * node's local name from a static table. The icon is loaded from the plugin bundle only when first
 * asked for, and dispose frees it.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.ri.RiPlugin;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabel;
import com.ibm.etools.webedit.common.attrview.AbstractTagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabel;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CoreTagLabelProvider extends AbstractTagLabelProvider {
	/**
	 * Keys are local tag names, so a tag that is not listed gets a null path and its label has no
	 * image.
	 */
	private static HashMap<String, String> imageFileMapForTagName;
	
	static {
		imageFileMapForTagName = new HashMap<String, String>();
		imageFileMapForTagName.put("view", "rad_icons/JSF_View.gif");
		imageFileMapForTagName.put("subview", "rad_icons/JSF_View.gif");
		imageFileMapForTagName.put("verbatim", "rad_icons/JSF_OutputHTML.gif");
		imageFileMapForTagName.put("param", "rad_icons/JSF_Param.gif");
		imageFileMapForTagName.put("metadata", "rad_icons/JSF_Metadata.gif");
	}
	
	private class CoreTagLabel extends AbstractTagLabel {
		private String text;
		private String imageFile;
		private Image image;
		
		public CoreTagLabel(String text, String imageFile) {
			this.text = text;
			this.imageFile = imageFile;
		}

		/**
		 * After dispose the field is null again, so a later getImage call loads a fresh image.
		 */
		public void dispose() {
			if(image != null && !image.isDisposed()) {
				image.dispose();
				image = null;
			}
		}

			public String getText() {
				return text;
			}

			public Image getImage() {
				if(image == null && imageFile != null) {
					image = createImage(imageFile);
				}
				return image;
			}
		}

	/**
	 * Each call makes a new SWT image, which the label that holds it must later dispose.
	 */
	private static Image createImage(String filename) {
		if (filename == null)
			return null;
		URL url= RiPlugin.getDefault().getBundle().getEntry(filename);
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		Image ret= desc.createImage();
		desc = null;
		return ret;
	}
	
	public TagLabel getTagLabel(String uri, Node node) {
		if(node == null) return null;
		String tagName = node.getLocalName();
		String imageFile = imageFileMapForTagName.get(tagName);
		// For example, a facet node written as f:facet with name="header" gets the label "f:facet
		// (header)". An empty name leaves the label unchanged.
		String label = node.getNodeName();
		// A facet is labelled with its name attribute appended
		if(tagName.equals("facet")) {
			NamedNodeMap attrs = node.getAttributes();
			if(attrs != null) {
				Node nameNode = attrs.getNamedItem("name");
				if(nameNode != null) {
					String name = nameNode.getNodeValue();
					if(name != null && name.length() > 0) label += " (" + name + ")"; 
				}
			}
		}
		return new CoreTagLabel(label, imageFile);
	}
}
