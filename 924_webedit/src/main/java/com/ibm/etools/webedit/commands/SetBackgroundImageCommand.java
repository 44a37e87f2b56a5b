/*
 * Sets a background image on the nearest ancestor of each chosen node that can take a background
 * attribute or, when absolutely positioned, an inline background-image style. canDoExecute fills
 * the targets list from the node list or from the start of a collapsed range. doExecute calls it
 * again before setBgImages writes the image. The image URL is fixed up once against the document
 * model, and the fixed value is reused for every target.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Sets the background image for the given nodes or the range.
 */
public class SetBackgroundImageCommand extends SimpleEditRangeCommand {
	/**
	 * Command target elements
	 */
	private List targets = new Vector();
	/**
	 * Set once getImageFileName has rewritten bgdimg, so later calls return the fixed value
	 * without redoing the fixup.
	 */
	private boolean fixedup = false;
	/**
	 * Specified background image
	 */
	private String bgdimg = null;

	public static final short DEFAULT = 0;
	public static final short SET_BACKGROUND = 1;
	public static final short SET_LFBACKGROUND = 2;
	public static final short SET_CELLBACKGROUND = 3;
	public static final short SET_ROWBACKGROUND = 4;
	public static final short SET_TABLEBACKGROUND = 5;
	public static final short SET_TEXT = 6;

	/**
	 * No constructor here changes this, so the switch in getApplyElement takes no case and any
	 * element may match.
	 */
	private short target = DEFAULT;
	public SetBackgroundImageCommand(String bgdimg) {
		super(CommandLabel.LABEL_SET_BGIMAGE);
		this.bgdimg = bgdimg;
	}
	/**
	 * The targets list is rebuilt on every call. A range that is not collapsed returns true before
	 * any target is collected.
	 */
	public boolean canDoExecute() {
		if (bgdimg == null || bgdimg.length() == 0)
			return false;

		targets.clear();
		NodeList nl = getNodeList();
		if (nl != null)
			getApplyElements(nl);
		else {
			Range range = getRange();
			if (range.getStartContainer() == null || range.getEndContainer() == null)
				return false;
			if (!range.getCollapsed())
				return true;
			getApplyElement(range.getStartContainer());
		}
		return (targets.size() > 0);
	}
	private boolean canSetBgimageByAttr(Node n) {
		if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
			return false;
		Element elem = (Element) n;

		// check to make sure attributes exist first
		if (getEditQuery().isAttributeAvailable(elem, "background")) //$NON-NLS-1$
			return true;
		return false;
	}
	private boolean canSetBgimageByInlineStyle(Node n) {
		if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
			return false;
		Element elem = (Element) n;
		return isAbsolute(elem);
	}
	/**
	 * canDoExecute is rerun here to refill targets. If the list stays empty, nothing is written.
	 */
	protected void doExecute() {
		if (!canDoExecute())
			return;
		if (targets.size() > 0)
			setBgImages();
	}

	private void getApplyElement(Node n) {
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;

		// Climbs until an element accepts the image by attribute or inline style. A node already
		// in the list ends the search without being added again.
		while (n != null) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				n = n.getParentNode();
				continue;
			}
			boolean matchName = true;
			switch (target) {
				case SET_BACKGROUND :
					matchName = query.isRenderRoot(n, true);
					break;
				case SET_LFBACKGROUND :
					matchName = n.getNodeName().equalsIgnoreCase("DIV") && isAbsolute((Element) n); //$NON-NLS-1$
					break;
				case SET_CELLBACKGROUND :
					matchName = n.getNodeName().equalsIgnoreCase("TD") || n.getNodeName().equalsIgnoreCase("TH"); //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case SET_ROWBACKGROUND :
					matchName = n.getNodeName().equalsIgnoreCase("TR"); //$NON-NLS-1$
					break;
				case SET_TABLEBACKGROUND :
					matchName = n.getNodeName().equalsIgnoreCase("TABLE"); //$NON-NLS-1$
					break;
				case SET_TEXT :
					return;
			}
			if (!matchName) {
				n = n.getParentNode();
				continue;
			}
			Element elem = (Element) n;
			if (canSetBgimageByAttr(elem) || canSetBgimageByInlineStyle(elem)) {
				for (int i = 0; i < targets.size(); i++) {
					if (targets.get(i) == n)
						return;
				}
				targets.add(n);
				return;
			}
			n = n.getParentNode();
		}
	}
	private void getApplyElements(NodeList nl) {
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node != null)
				getApplyElement(node);
		}
	}
	/**
	 * Rewrites the URL through AttributeList.doFixup for the given tag and attribute, relative to
	 * the active sub-model context. If the fixup yields nothing, the raw value is returned and the
	 * fixup is tried again on the next call.
	 */
	private String getImageFileName(Element elem, String attrName) {
		if (fixedup)
			return bgdimg;
		if (elem == null)
			return bgdimg;
		if (elem instanceof XMLNode) {
			XMLModel model = ((XMLNode) elem).getModel();
			if (model == null)
				return bgdimg;
			AttributeList list = new AttributeList();
			list.pushUrlAttribute(attrName, bgdimg);
			list.doFixup(elem.getTagName(), model, getCommandTarget().getActiveSubModelContext(), null);
			String str = list.getValue(attrName);
			if (str != null && str.length() > 0) {
				bgdimg = str;
				fixedup = true;
			}
		}
		return bgdimg;
	}
	/**
	 * Set background image based on target information
	 */
	private void setBgImages() {
		String imgFileName = null;
		for (int i = 0; i < targets.size(); i++) {
			Object target = targets.get(i);
			if (target == null)
				continue;
			if (!(target instanceof Element))
				continue;
			Element element = (Element) target;
			if (canSetBgimageByAttr(element)) {
				// The URL is fixed up against the first target only and then reused for the rest.
				if (imgFileName == null)
					imgFileName = getImageFileName(element, "background"); //$NON-NLS-1$
				element.setAttribute("background", imgFileName); //$NON-NLS-1$
			} else if (canSetBgimageByInlineStyle(element)) {
				if (imgFileName == null) {
					// A detached IMG element supplies a src attribute to fix the URL against,
					// since a style value has no attribute of its own.
					Element image_element = SimpleEditRangeCommand.getDocument(element).createElement("IMG"); //$NON-NLS-1$
					imgFileName = getImageFileName(image_element, "src"); //$NON-NLS-1$
				}
				setInlineStyle(element, "background-image", imgFileName); //$NON-NLS-1$
			}
		}
	}
}
