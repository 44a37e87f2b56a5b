/*
 * Maps a list of DOM nodes to the select-tag nodes or option-tag nodes tied to them, depending on
 * which tag ids a caller asks for. getNodes classifies the ids, then, for each held node, calls
 * findSelectNode, which looks for a select tag through FindNodeUtil.findAncestor, or
 * findOptionNodeList, which finds that select and gathers option tags under its children.
 * isListbox is a separate static test on an element's multiple and size attributes.
 */
package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.FolderSpec;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <code>com.ibm.etools.jsf.support.visualization.SelectItemNodePicker</code>
 */
public class SelectItemNodePicker {
	private static final int SELECT = 1;
	private static final int OPTION = 2;
	private static final int UNSUPPORTED = 0;
	
	private static final String[] TAGS_SELECT = BasicTags.SELECT_TAGS;

	private static final String[] TAGS_OPTION =
		new String[] { "selectItem", "selectItems" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String[] TAGS_END = BasicTags.SELECT_TAGS;

	private FolderSpec folder;
	private NodeList nodes;

	public SelectItemNodePicker(FolderSpec folder, NodeList nodes) {
		this.folder = folder;
		this.nodes = nodes;
	}

	public NodeList getNodes(String[] ids) {
		NodeListImpl list = new NodeListImpl();
		if (null != nodes) {
			// Ids are OR-ed into bit flags, SELECT being 1 and OPTION 2, so ids naming both kinds
			// give 3, which matches neither branch and leaves the result null.
			int type = getType(ids);

			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (SELECT == type) {
					list.addUnique(findSelectNode(node));
				} else if (OPTION == type) {
					list.addUnique(findOptionNodeList(node));
				}
			}
		}

		// An empty result is returned as null, not as an empty list.
		return (0 < list.getLength()) ? list : null;
	}

	private static int getType(String[] ids) {
		int type = UNSUPPORTED;

		if (null != ids) {
			for (int i = 0; i < ids.length; i++) {
				type |= getType(ids[i]);
			}
		}

		return type;
	}

	private static int getType(String id) {
		if (null != id) {
			if (StringUtil.belongsToIgnoreCase(id, TAGS_SELECT)) {
				return SELECT;
			} else if (StringUtil.belongsToIgnoreCase(id, TAGS_OPTION)) {
				return OPTION;
			}
		}

		return UNSUPPORTED;
	}

	public static boolean isListbox(Node self) {
		if (Node.ELEMENT_NODE == self.getNodeType()) {
			Element element = (Element) self;

			// A multiple attribute makes it a listbox whatever its value; failing that, a size
			// above 1 does.
			if (null != element.getAttributeNode("multiple")) { //$NON-NLS-1$
				return true;
			}

			Attr sizeAttr = element.getAttributeNode("size"); //$NON-NLS-1$
			if (null != sizeAttr) {
				String value = PropertyDataUtil.getAttributeValue(sizeAttr);
				if (null != value) {
					try {
						if (1 < Integer.parseInt(value)) {
							return true;
						}
					} catch (Exception e) {
						// Not a plain number: accumulate the digits it contains
						char[] c = value.toCharArray();
						int size = 0;
						// Each step adds a digit and then multiplies by 10, stopping once the
						// running value passes 1; "2px" gives 2 then 20, a listbox, while "px"
						// stays 0 and is not.
						for (int i = 0; i < c.length && size <=1; i++, size *= 10) {
							if (Character.isDigit(c[i])) {
								size += c[i] - '0';
							}
						}
						if (1 < size) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}


	public static NodeList findOptionNodeList(Node self) {
		if (null != self) {
			Node select = findSelectNode(self);
			if (null != select) {
				NodeList children = select.getChildNodes();

				if (null != children) {
					NodeListImpl list = new NodeListImpl();

					for (int i = 0; i < children.getLength(); i++) {
						list.add(FindNodeUtil.findDescendant(children.item(i), TAGS_OPTION, TAGS_END));
					}

					return (0 < list.getLength()) ? list : null;
				}
			}
		}

		return null;
	}

	public static Node findSelectNode(Node self) {
		if (null != self) {
			// An option tag starts the upward search from its parent rather than from itself.
			if (OPTION == getType(FindNodeUtil.getTagName(self))) {
				self = self.getParentNode();
			}

			return FindNodeUtil.findAncestor(self, TAGS_SELECT, TAGS_OPTION);
		}

		return null;
	}
}
