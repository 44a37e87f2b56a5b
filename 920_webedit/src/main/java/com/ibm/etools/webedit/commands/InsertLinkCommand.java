/*
 * Wraps the current selection or node list in a link element built by an AbstractLinkFactory, or
 * hands the insertion to the source page when that applies. The factory builds a fresh template
 * element for each use. createElement serves insertion, setupLink copies the template's attributes
 * onto an existing element of the same tag, and shouldSplitOnSetup compares against the template.
 * The anchorInserted flag is cleared before each check or run, and is set once an element is
 * placed while the factory specifies an anchor. From then on, each template loses its name
 * attribute.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.AbstractLinkFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Insert LINK tag command
 *
 */
public class InsertLinkCommand extends AbstractEditRangeCommand {

	protected AbstractLinkFactory factory = null;
	private boolean anchorInserted = false;

	/**
	 * Constructor
	 */
	public InsertLinkCommand(AbstractLinkFactory factory) {

		super(CommandLabel.LABEL_INSERT_LINK_TAGS);

		this.factory = factory;
		anchorInserted = false;

		splitOnInsert(true);

		checkParentOnSetup(true, true);
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		if (canInsertOnSourcePage(factory)) {
			return true;
		}

		// Check if command is executable
		if (!super.canDoExecute())
			return false;

		anchorInserted = false;
		NodeList c = getNodeList();
		if (c != null) {
			return canExecuteToNodeList(c);
		}

		Node focus = getFocusedNode();
		Range range = getRange();
		if (factory != null && factory.canCreateNode(getDocument())) {
			return canExecuteToRange(range, focus);
		}

		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#doExecute()
	 */
	protected void doExecute() {

		if (doInsertOnSourcePage(factory)) {
			return;
		}

		anchorInserted = false;
		// The factory receives the command target's active sub-model context before the inherited
		// insertion runs.
		if(factory!=null)
			factory.setLinkContext(getCommandTarget().getActiveSubModelContext());
		
		super.doExecute();
	}
	
	public boolean getChecked() {
		return false;
	}

	/**
	 * create element
	 * @param doc Document
	 * @return Element
	 */
	protected final Element createElement(Document doc, boolean collapsed) {
		if (doc == null || factory == null)
			return null;

		Range textTargetRange = ((DocumentRange)doc).createRange();
		Node n = factory.createNode(doc, textTargetRange);
		if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
			Element newEmp = (Element) n;
			// After an anchor has been placed in this run, the name is dropped; a template left
			// with no attributes, for example one that held only name, yields null.
			if (anchorInserted) {
				newEmp.removeAttribute("name");
				// a link without any attribute is not created
				NamedNodeMap attributes = newEmp.getAttributes();
				if (attributes == null || attributes.getLength() == 0) {
					return null;
				}
			}
			// Only collapsed insertion gets the factory title as text, and only when the factory
			// produced no children.
			if (collapsed && !newEmp.hasChildNodes()) {
				String title = factory.getTitleString(doc);
				if (title != null) {
					Text text = doc.createTextNode(title);
					newEmp.appendChild(text);
				}
			}

			return newEmp;
		}
		return null;
	}

	/**
	 * Do actual insertion
	 */
	protected final Element doInsert(Node start, Node end, Element div) {

		Element element = null;
		Range range = getRange();
		if (range == null)
			return null;

		// A collapsed range over only empty text nodes is tried first. If that attempt or the
		// skipped branch leaves null, the same inherited insertion runs once more.
		if (start != null && isEmptySpaces(start, end) && range.getCollapsed()) {

			element = super.doInsert(start, end, div);

			// set flag for Anchor tag only
			if (factory.isAnchorSpecified() && element != null) {
				anchorInserted = true;
			}
		}

		if (element == null) {
			element = super.doInsert(start, end, div);

			// set flag for Anchor tag only
			if (factory.isAnchorSpecified() && element != null) {
				anchorInserted = true;
			}
		}

		return element;
	}

	/**
	 * Check if nodes are empty spaces
	 * @param start Node
	 * @param end Node
	 * @return boolean
	 */
	private boolean isEmptySpaces(Node start, Node end) {

		// Walks siblings from start until end, and every node passed must be an empty text node;
		// if end is never met, the walk stops after the last sibling.
		Node child = start;
		while (child != null) {

			if (!(child.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text) child))) {
				return false;
			}

			if (child == end)
				break;
			child = child.getNextSibling();
		}
		return true;
	}

	/**
	 * setup node.
	 */
	protected Node setupNode(Node element) {
		return setupLink(element);
	}

	/**
	 * setup link node.
	 */
	private Element setupLink(Node nd) {

		if (nd != null && nd.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) nd;

			Document doc = getDocument(element);
			Element link = createElement(doc, false);
			if (link == null)
				return null;

			// Tag names are compared case-insensitively, and for a different tag setupLink returns
			// null. Template attributes overwrite same-named ones on the element.
			if (element.getNodeName().equalsIgnoreCase(link.getNodeName())) {
				NamedNodeMap attrs = link.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Attr attr = (Attr) attrs.item(i);
					element.setAttribute(attr.getName(), attr.getValue());
				}

				Node node = link.getFirstChild();
				if (node != null && node.getNodeType() == Node.TEXT_NODE) {

					Range range = getRange();
					if (range != null && range.getCollapsed()) {
						Text text = (Text) node;
						Node end = range.getEndContainer();
						int offset = range.getEndOffset();
						// For example, end text 'abc' at offset 1 with template text 'xy' becomes
						// 'axybc', and the caret goes to offset 3.
						if (end.getNodeType() == Node.TEXT_NODE) {
							((Text) end).insertData(offset, text.getData());
							offset += text.getLength();
							node = end;
						}
						else {
							// The template's text node is moved under the end container, and the
							// caret goes after its last character.
							end.appendChild(node);
							offset = text.getLength();
						}
						range.setStart(node, offset);
						range.collapse(true);
					}
				}

				// set flag for Anchor tag only
				if (factory.isAnchorSpecified() && element != null) {
					anchorInserted = true;
				}

				return element;
			}
		}
		return null;
	}

	/**
	 * Check if the element should be split on setup or not
	 * @param element Node
	 * @return boolean
	 */
	protected boolean shouldSplitOnSetup(Node element) {

		if (element == null)
			return false;
		if (element.getNodeType() != Node.ELEMENT_NODE)
			return false;

		Document doc = getDocument(element);
		Element link = createElement(doc, false);

		// A split is needed whenever the existing element differs from a fresh template by the
		// edit query's comparison.
		return !getEditQuery().isEqual(link, (Element) element);
	}

	/**
	 * Check if we should use link text or not
	 */
	public boolean useLinkText() {

		NodeList c = getNodeList();
		if (c != null) {
			// A node list qualifies only when it is a single layout table or layout cell.
			if(c.getLength() == 1) {
				Node node = c.item(0);
				if(FreeLayoutSupportUtil.isLayoutTable(node) || FreeLayoutSupportUtil.isLayoutCell(node)) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}

		Range range = getRange();
		if (range != null && range.getCollapsed()) {
			Node node = range.getStartContainer();
			if (node == null)
				return false;

			if (node.getNodeType() == Node.TEXT_NODE) {
				return true;
			}
			EditModelQuery query = getEditQuery();
			if (query == null)
				return false;

			// A collapsed caret in a non-text node qualifies when the node is neither solid nor
			// empty; a non-collapsed or missing range does not.
			return (!query.isSolidElement(node)) && !query.isEmptyNode(node);
		}
		return false;
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
}
