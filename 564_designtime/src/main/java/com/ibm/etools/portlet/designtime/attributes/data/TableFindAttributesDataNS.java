package com.ibm.etools.portlet.designtime.attributes.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portlet.designtime.attributes.TaglibFullNames;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Table data whose tag names follow the prefix the current document uses for the taglib.
 */
public abstract class TableFindAttributesDataNS extends TableFindAttributesData {
	private TaglibFullNames fFullNames;

	public TableFindAttributesDataNS(AVPage page, String taglibURI, String[] localNames, String[] attrNames) {
		super(page, localNames, attrNames);
		fFullNames = new TaglibFullNames(taglibURI, localNames);
	}

	public String getTaglibURI() {
		return fFullNames.getTaglibURI();
	}

	/**
	 * Returns the unprefixed names given to the constructor, since getTagNames is overridden
	 * below.
	 */
	public String[] getLocalNames() {
		return super.getTagNames();
	}

	/**
	 * Full names depend on the document, so they are worked out on every call rather than cached.
	 */
	public String[] getTagNames() {
		Document document = getDocument();
		return fFullNames.getFullNames(document);
	}

	/**
	 * One row per row node: a cell for each attribute named in the constructor, holding that
	 * attribute's value on the node (null when absent); no rows without attribute names.
	 */
	protected Object[] getItems(Node node) {
		String[] names = getAttributeNames();
		if (names == null || names.length == 0)
			return new Object[0];
		Object[] row = new Object[names.length];
		for (int i = 0; i < names.length; i++) {
			String value = getAttributeValue(node, names[i]);
			row[i] = new TableNodeItem(value, value, node);
		}
		return new Object[]{row};
	}
}
