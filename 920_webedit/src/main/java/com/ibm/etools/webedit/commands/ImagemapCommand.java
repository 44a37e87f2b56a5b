/*
 * Removes the client-side image map from the image element at the end of the current range, and
 * decides whether that removal or an image map setup is allowed there. The function code passed to
 * the constructor picks the command label and the branch taken by both canDoExecute and doExecute.
 * Deleting strips usemap and mapfile from the image, and removes the matching MAP elements only
 * when no other image refers to that map. The setup function passes the checks but changes nothing
 * here.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * IMG element edit command
 */
public class ImagemapCommand extends ImageEditCommand {

	class MyNodeList extends NodeListImpl {
		// exposes appendNode to the enclosing command
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}
	}

	/**
	 * Holds DELETE_IMAGEMAP or SETUP_IMAGEMAP; any other value makes canDoExecute return false and
	 * doExecute do nothing.
	 */
	private short function = 0;
	/**
	 * Supported functions
	 */

	public static final short DELETE_IMAGEMAP = 1;

	public static final short SETUP_IMAGEMAP = 2;

	/**
	 * Constructor for ImagemapCommand.
	 * @param function
	 */
	public ImagemapCommand(short function) {
		super(function == DELETE_IMAGEMAP ? CommandLabel.LABEL_IMAGEMAP_DELETE : CommandLabel.LABEL_IMAGEMAP_EDIT);
		this.function = function;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		// A node-list selection is refused; the command acts only on a range whose end container
		// is an image element.
		NodeList c = getNodeList();
		if (c != null) {
			return false;
		}

		Range range = getRange();
		if (range == null) {
			return false;
		}

		Node post = range.getEndContainer();
		if (!isImageElement(post)) {
			return false;
		}

		Element element = (Element) post;

		switch (function) {
			case DELETE_IMAGEMAP :
				if (!element.hasAttribute("usemap") && !element.hasAttribute("mapfile")) {
					return false;
				}
				break;
			case SETUP_IMAGEMAP :
				// Dynamic images skip the src and size test below.
				if (isDynamicImageElement(post)) {
					return true;
				}
				// A static image qualifies with src alone or with both width and height; an image
				// with only width is refused.
				if (!element.hasAttribute("src") && !(element.hasAttribute("width") && element.hasAttribute("height"))) {
					return false;
				}
				break;
			default :
				return false;
		}

		return true;
	}

	/**
	 * Delete imagemap
	 * @param element
	 */
	private boolean deleteImageMap(Element element) {

		if (element == null)
			return false;

		Document doc = getDocument(element);
		if (doc == null)
			return false;

		String usemap = element.getAttribute("usemap");

		if (element.hasAttribute("usemap")) {
			// The lookup uses the raw value with any leading '#' still on it; the '#' is stripped
			// only for matching MAP names.
			NodeList images = PasteValidator.getImage(doc, usemap);
			int numOfImages = (images == null ? 0 : images.getLength());
			if (usemap.startsWith("#")) {
				usemap = usemap.substring(1, usemap.length());
			}
			// A count of 0 or 1 means no other image uses the map. For example, usemap '#nav' on
			// one image deletes the map named nav. With two users the map stays and only this
			// image loses its attributes.
			if (numOfImages < 2) {
				deleteMap(doc, usemap);
			}
		}
		element.removeAttribute("usemap");
		element.removeAttribute("mapfile");

		return true;
	}

	/**
	 * Delete map
	 * @param doc
	 * @param usemap
	 */
	private void deleteMap(Document doc, String usemap) {
		if (doc == null || usemap == null)
			return;

		Range range = getRange();
		NodeList c = doc.getElementsByTagName("MAP");
		int len = (c != null ? c.getLength() : 0);
		MyNodeList list = new MyNodeList();
		for (int i = 0; i < len; i++) {
			Element item = (Element) c.item(i);
			String map = item.getAttribute("name");
			if (map != null && map.equalsIgnoreCase(usemap)) {
				// skip maps nested in an already collected map
				boolean found = false;
				for (int k = 0; k < list.getLength(); k++) {
					Node foundItem = list.item(k);
					Node current = item;
					// found becomes true when an already collected map is this map itself or any
					// of its ancestors.
					while (!found && current != null) {
						if (foundItem == current) {
							found = true;
							break;
						}
						current = current.getParentNode();
					}
				}
				if (!found) {
					list.appendNode(item);
				}
			}
		}
		for (int j = 0; j < list.getLength(); j++) {
			Element item = (Element) list.item(j);
			RemoveTag rtag = new RemoveTag(range, true);
			rtag.remove(item);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#doExecute()
	 */
	protected void doExecute() {

		NodeList c = getNodeList();
		if (c != null) {
			return;
		}

		Range range = getRange();
		if (range == null) {
			return;
		}

		Node post = range.getEndContainer();
		if (!isImageElement(post)) {
			return;
		}

		Element element = (Element) post;

		switch (function) {
			case DELETE_IMAGEMAP :
				if (deleteImageMap(element)) {
					setRange(range);
				}
				break;

			case SETUP_IMAGEMAP :
				break;
		}
	}

}
