/*
 * Models one sequence flow link of a process so it can be read from and written to a TWX package
 * as JDOM XML. A link is either created in memory between two process items, with generated IDs,
 * default layout and default ports, or rebuilt from a link element. A rebuilt link reads only the
 * item IDs, so its item objects stay null. On export, toXML appends the held element when one is
 * set. Otherwise it builds a new link element from the fields and hands the layout and port
 * content to TWProcessLinkLayoutData and TWConnectionPort.
 */
package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

import org.jdom.Element;

/**
 * Java information for sequence flow link. The process items that the flow link connects and the design time layout
 * information is saved. The from or to item port of the flow link can be attached to the tip or edge of a process item,
 * hence the use of TWConnectionPort.
 */
public class TWProcessLink extends TWObjectImpl {

	/**
	 * For a process link, only tags that may be of interest are included.
	 */

	public static final String TAG_PROCESS_ID = "processId"; //$NON-NLS-1$

	public static final String TAG_PROCESS_LINK_ID = "processLinkId"; //$NON-NLS-1$

	public static final String TAG_FROM_PROCESS_ITEM_ID = "fromProcessItemId"; //$NON-NLS-1$

	public static final String TAG_TO_PROCESS_ITEM_ID = "toProcessItemId"; //$NON-NLS-1$

	public static final String TAG_FROM_ITEM_PORT = "fromItemPort"; //$NON-NLS-1$

	public static final String TAG_TO_ITEM_PORT = "toItemPort"; //$NON-NLS-1$

	public static final String TAG_LAYOUT_DATA = "layoutData"; //$NON-NLS-1$

	public static final String TAG_END_STATE_ID = "endStateId"; //$NON-NLS-1$

	private TWProcess process;

	private TWProcessItem fromProcessItem;

	private ID<POType.ProcessItem> fromProcessItemId;

	private TWConnectionPort fromItemPort;

	private TWProcessItem toProcessItem;

	private ID<POType.ProcessItem> toProcessItemId;

	private TWConnectionPort toItemPort;

	private TWProcessLinkLayoutData layoutData;

	@SuppressWarnings("unused")
	private String endStateId;

	/**
	 * The process supplies the owning package passed to the superclass. The from port uses the
	 * port's default constructor, while the to port is given 2 and "leftCenter" explicitly. The
	 * item IDs are not captured here; toXML takes them from the items when it runs.
	 */
	public TWProcessLink(TWProcess process, TWProcessItem fromProcessItem, TWProcessItem toProcessItem) {
		super(process.getParentPackage());
		this.process = process;
		this.fromProcessItem = fromProcessItem;
		this.toProcessItem = toProcessItem;
		generateIDs(POType.ProcessLink);

		layoutData = new TWProcessLinkLayoutData();
		fromItemPort = new TWConnectionPort(this);
		toItemPort = new TWConnectionPort(this, 2, "leftCenter"); //$NON-NLS-1$
	}

	/**
	 * No IDs are generated here, and fromProcessItem and toProcessItem stay null. A later toXML
	 * that builds a fresh element would therefore write no item ID children.
	 */
	public TWProcessLink(TWProcess twProcess, Element linkElement) throws TWXException {
		super(twProcess.getParentPackage(), linkElement);
		this.process = twProcess;
		loadXML(linkElement);
	}

	@Override
	public ID<?> getId(Element data) {
		// Reads the identity from the processLinkId child and converts its external string form
		// back to an ID.
		return ID.fromExternalString(TWXJDOMUtils.getString(data, TAG_PROCESS_LINK_ID));
	}

	@Override
	public ID<POType.ProcessLink> getId() {
		// Narrows the untyped ID held by the superclass to a process link ID through the POType
		// cast.
		return POType.ProcessLink.cast(super.getId());
	}

	@Override
	public void setId(Element data) {
		// Writes the ID under the same processLinkId tag that getId(Element) reads, so the two
		// stay symmetric.
		data.addContent(TWXJDOMUtils.createElementWithContent(TAG_PROCESS_LINK_ID, getId()));
	}

	@Override
	public void toXML(Element rootElement) {
		// A held element is appended as it is, so field changes made after it was set are not
		// written out.
		if (thisElement != null) {
			rootElement.addContent(thisElement);
		}
		else {
			Element linkElement = new Element("link"); //$NON-NLS-1$		
			linkElement.setAttribute("name", "Untitled1"); //$NON-NLS-1$ //$NON-NLS-2$
			rootElement.addContent(linkElement);
			super.toXML(linkElement);
			// The owning process's ID ties this link element back to its process.
			addTextChild(linkElement, TAG_PROCESS_ID, ID.toExternalString(process.getId()));

			addTextChild(linkElement, "description", null); //$NON-NLS-1$

			if (fromProcessItem != null) {
				// The item ID is refreshed from the item at write time and cached in the field.
				// When an item is null, its ID child is left out entirely.
				fromProcessItemId = fromProcessItem.getId();
				addTextChild(linkElement, TAG_FROM_PROCESS_ITEM_ID, ID.toExternalString(fromProcessItemId));
			}
			if (toProcessItem != null) {
				toProcessItemId = toProcessItem.getId();
				addTextChild(linkElement, TAG_TO_PROCESS_ITEM_ID, ID.toExternalString(toProcessItemId));
			}
			// Write out the end state with a default value
			addTextChild(linkElement, TAG_END_STATE_ID, "Out"); //$NON-NLS-1$

			// Layout goes into its own layoutData child, which is written before the two port
			// children.
			if (layoutData != null) {
				Element layoutDataElement = new Element(TAG_LAYOUT_DATA);
				layoutData.toXML(layoutDataElement);
				linkElement.addContent(layoutDataElement);
			}

			Element fromItemElement = new Element(TAG_FROM_ITEM_PORT);
			fromItemPort.toXML(fromItemElement);
			linkElement.addContent(fromItemElement);

			Element toItemElement = new Element(TAG_TO_ITEM_PORT);
			toItemPort.toXML(toItemElement);
			linkElement.addContent(toItemElement);
		}
	}

	@Override
	public void loadXML(Element linkElement) throws TWXException {
		super.loadXML(linkElement);

		// Only the IDs of the linked items are read; the item objects are not resolved. Each port
		// is rebuilt from its own child element.
		fromProcessItemId = POType.ProcessItem.cast(ID.fromExternalString(TWXJDOMUtils.getString(linkElement,
				TAG_FROM_PROCESS_ITEM_ID)));
		Element fromItemElement = linkElement.getChild(TAG_FROM_ITEM_PORT);		
		fromItemPort = new TWConnectionPort(this, fromItemElement);

		toProcessItemId = POType.ProcessItem.cast(ID.fromExternalString(TWXJDOMUtils.getString(linkElement,
				TAG_TO_PROCESS_ITEM_ID)));
		Element toItemElement = linkElement.getChild(TAG_TO_ITEM_PORT);
		toItemPort = new TWConnectionPort(this, toItemElement);

		Element layoutDataElement = linkElement.getChild(TAG_LAYOUT_DATA);
		layoutData = new TWProcessLinkLayoutData(layoutDataElement);
		endStateId = TWXJDOMUtils.getString(linkElement, TAG_END_STATE_ID);
	}

}
