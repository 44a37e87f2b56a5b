/*
 * Raises or lowers the indentation of the selected content in an HTML edit model, either by
 * nesting list items one level deeper or shallower, or by wrapping content in a BLOCKQUOTE and
 * unwrapping it again. The addIndent flag fixed in the constructor picks the direction for every
 * check and action. canDoExecute and doExecute hand the work to inherited range or node-list
 * processing. The protected hooks below decide which nodes qualify (isTargetNode, getTargetNode)
 * and change them (setupNode through setIndent). On outdent, isInsertableNode, createElement and
 * doInsert return null, so no new BLOCKQUOTE is ever inserted when indentation is removed.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.InsertTagAsParent;
import com.ibm.etools.webedit.common.commands.utils.CommandRangeUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class IndentCommand extends AbstractEditRangeCommand{
	private boolean addIndent = true;
	/**
	 * When true, an LI that has no preceding LI sibling may still be indented by nesting it into
	 * the following LI. While false, the first item of a list cannot be indented.
	 */
	private boolean allowDeepIndent = false;

	public IndentCommand(boolean add) {
		super(add ? CommandLabel.LABEL_INC_INDENT : CommandLabel.LABEL_DEC_INDENT);
		addIndent = add;
		splitOnInsert(false);
		toFocusedNode(true);
		checkParentOnSetup(true, true);
	}

	private final Element addIndentByBq(Node target) {
		if (target == null) return null;

		Node parent = target.getParentNode();
		if (parent == null) return null;

		Document doc = getDocument(target);
		if (doc == null) return null;

		// This element only probes the content model for the containment checks. It is never
		// inserted; InsertTagAsParent builds the actual wrapper around target.
		Element bq = isAvailableBlockquote(doc)? doc.createElement("BLOCKQUOTE"):null; //$NON-NLS-1$
		if (bq != null && getEditQuery().canContain(parent, bq) && getEditQuery().canContain(bq, target)) {
			return new InsertTagAsParent(getRange()).insert(target, "BLOCKQUOTE"); //$NON-NLS-1$
		}
		return null;
	}

	private final Node addIndentByLi(Node target){
		if(target==null)return null;
		
		Node ul = target.getParentNode();
		if (ul == null) return null;
		
		Document doc = getDocument(target);
		if (doc == null) return null;

		Element next = null;
		// Indenting nests target under the previous LI, for example UL(LI A, LI B) with B selected
		// becomes UL(LI A(UL(LI B))).
		Element prev = getEditQuery().getSibling(target, new String[]{"LI"}, true, false); //$NON-NLS-1$
		if (allowDeepIndent && prev == null)
			next = getEditQuery().getSibling(target, new String[]{"LI"}, false, false); //$NON-NLS-1$

		if (prev == null && next == null)
			return null;

		Range range = getRange();
		// Where the range endpoints sit relative to target is recorded before the move, because
		// detaching target would otherwise leave the range endpoints displaced; they are
		// re-anchored to target afterwards.
		boolean startafter = CommandRangeUtil.isContainerAfter(target, range, true);
		boolean startbefore = startafter?false:
		                      CommandRangeUtil.isContainerBefore(target, range, true);
		boolean endafter = CommandRangeUtil.isContainerAfter(target, range, false);
		boolean endbefore = endafter?false:
		                      CommandRangeUtil.isContainerBefore(target, range, false);

		Node new_list = null;
		
		// An existing sublist with the same tag as the current list (UL or OL) is reused, so
		// indenting several items in turn gathers them into one nested list instead of creating
		// one per item.
		if (prev != null)
			// find tail of li
			new_list = getEditQuery().getSibling(prev.getLastChild(), new String[]{ul.getNodeName()}, true, true);
		else
			// find head of li
			new_list = getEditQuery().getSibling(next.getFirstChild(), new String[]{ul.getNodeName()}, false, true);
		
		if (new_list == null) {
			new_list = doc.createElement(ul.getNodeName());
			if (prev != null) 
				prev.appendChild(new_list);
			else
				next.insertBefore(new_list, next.getFirstChild());
		}

		// target must be detached from its old list before appendChild places it at the end of the
		// nested list.
		RemoveTag rt = new RemoveTag(null, true);
		rt.removeNode(target, true);

		new_list.appendChild(target);

		if (startafter)
			range.setStartAfter(target);
		else if (startbefore)
			range.setStartBefore(target);
		if (endafter)
			range.setEndAfter(target);
		else if (endbefore)
			range.setEndBefore(target);

		return new_list;
	}

	/**
	 * Before the inherited checks, each range end is walked upward. The nearest LI must qualify as
	 * a list target or the command is disabled, while a BLOCKQUOTE ancestor ends the search with
	 * no objection.
	 */
	public boolean canDoExecute() {
		Range range = getRange();
		if(range != null){
			Node focus = getFocusedNode();
			Node node = focus != null ? focus : range.getStartContainer();

			boolean collapsed = range.getCollapsed();
			// A caret placed directly on the render root or the document has nothing to indent.
			if(collapsed && (getEditQuery().isRenderRoot(node) || node.getNodeType()==Node.DOCUMENT_NODE))
				return false;
			
			for(;node!=null; node=node.getParentNode()) {
				if (node.getNodeName().equalsIgnoreCase("LI"))		 //$NON-NLS-1$
					if (isTargetList(node) != null) break; else return false;
				else if (node.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))		 //$NON-NLS-1$
					break;
				else
					continue;
			}
			if(!collapsed){
				for(node = range.getEndContainer();node!=null; node=node.getParentNode()) {
					if (node.getNodeName().equalsIgnoreCase("LI"))		 //$NON-NLS-1$
						if (isTargetList(node) != null) break; else return false;
					else if (node.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))		 //$NON-NLS-1$
						break;
					else
						continue;
				}
			}
		}
		if (!super.canDoExecute()) return false;

		NodeList c = getNodeList();
		if (c != null) {
			return canExecuteToNodeList(c);
		} else {
			Node focus = getFocusedNode();
			return canExecuteToRange(range, focus);
		}
	}
	protected final Node isInsertableNode(Node node, Range range) {
		if (!addIndent)
			return null;
		return super.isInsertableNode(node, range);
	}
	protected final Element createElement(Document doc, boolean collapsed) {

		if (doc == null) return null;
		//don't add
		if(collapsed && !addIndent)
			return null;

		if (isAvailableBlockquote(doc)) {
			// BLOCKQUOTE is using
			return doc.createElement("BLOCKQUOTE"); //$NON-NLS-1$
		}
		return null;
	}
	protected void doExecute() {
		NodeList c = getNodeList();
		if (c != null) {
			doExecuteToNodeList(c);
			// The stored node list is replaced by a new list holding the same items in the same
			// order.
			setNodeList(cloneNodeList(c), getNodeListData());
		} else {
			Node focus = getFocusedNode();
			Range range = getRange();
			doExecuteToRange(range, focus);
			setRange(range);
		}
	}
	private NodeList cloneNodeList(NodeList nodeList){
		class MyNodeList extends NodeListImpl{
			MyNodeList(NodeList nodeList){
				for(int i = 0;i < nodeList.getLength();i++){
					appendNode(nodeList.item(i));
				}
			}
		}
		return new MyNodeList(nodeList);
	}
	protected final Element doInsert(Node start, Node end, Element div) {
		if (!addIndent)
			return null;
		return super.doInsert(start, end, div);
	}
	/**
	 * Indent is an action, not a toggle, so it never shows a checked state.
	 */
	public final boolean getChecked() {
		return false;
	}
	private final Node isTargetBlockQuote(Node node) {
		if (node == null)
			return null;

		Document doc = getDocument(node);
		Node parent = node.getParentNode();

		// When adding, a node qualifies if its parent may hold a BLOCKQUOTE and that BLOCKQUOTE
		// may hold the node.
		if (addIndent) {
			Element bq = (isAvailableBlockquote(doc) ? doc.createElement("BLOCKQUOTE"):null); //$NON-NLS-1$
			if (bq != null && getEditQuery().canContain(parent, bq) && getEditQuery().canContain(bq, node)) {
				return node;
			}
		} else if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element bq = (Element) node;
			if (bq.getNodeName().equalsIgnoreCase("BLOCKQUOTE") && isAvailableBlockquote(doc)) { //$NON-NLS-1$
				boolean cancontain_all_element = true;
				NodeList c = bq.getChildNodes();
				for (int i = 0; i < c.getLength(); i++) {
					if (!getEditQuery().canContain(parent, c.item(i))) {
						cancontain_all_element = false;
						break;
					}
				}

				if (cancontain_all_element)
					return bq;
				else
					return null;
			}
		}
		return null;
	}
	protected final Node isTargetNode(Node node) {
		Element list = isTargetList(node);
		if (list != null) return list;

		// List items are tried first, so an LI is nested as a list item rather than wrapped in a
		// BLOCKQUOTE.
		return isTargetBlockQuote(node);
	}
	private final Element isTargetList(Node node) {
		if (node == null) return null;
		
		if(node.getNodeType() != Node.ELEMENT_NODE) return null;

		Element li = (Element) node;
		Node ul = li.getParentNode();

		if (addIndent) {
			// check LI before indent it
			if (ul != null && li.getNodeName().equalsIgnoreCase("LI")) { //$NON-NLS-1$
				if(!allowDeepIndent){
					Element prev = getEditQuery().getSibling(li, new String[]{"LI"}, true, false); //$NON-NLS-1$
					if (prev != null) return li;
					return null;
				} else
					return li;
			}
			return null;
		} else {
			// check LI before outdent it
			Node liul = (ul!=null ? ul.getParentNode():null);
			Node ulliul = (liul!=null ? liul.getParentNode():null);
			if (li.getNodeName().equalsIgnoreCase("LI") && liul!=null && liul.getNodeName().equalsIgnoreCase("LI") && ulliul!=null) { //$NON-NLS-1$ //$NON-NLS-2$
				return li;
			}
			return null;
		}

	}
	protected final Node getTargetNode(Node start, Range range) {
		for(Node node = start; node!=null; node=node.getParentNode()) {
			if (isTargetList(node) != null)
				return node;

			// An LI that does not qualify ends the search with null, so content inside it is not
			// handed to the BLOCKQUOTE fallback.
			if (node.getNodeName().equalsIgnoreCase("LI")) //$NON-NLS-1$
				return null;
		}

		// Empty text is skipped unless it is the range's start or end container.
		if (isEmptyText(start) && (range==null || range.getStartContainer() != start && range.getEndContainer() != start))
			return null;

		return super.getTargetNode(start, range);
	}
	private final Element removeIndentOfBq(Node target) {
		if (target == null) return null;
		if (target.getNodeType() != Node.ELEMENT_NODE) return null;
		
		Node parent = target.getParentNode();
		if (parent == null) return null;
		
		// Containment is checked only when the parent is the render root. Below that, the
		// BLOCKQUOTE is unwrapped without checking its children.
		if (getEditQuery().isRenderRoot(parent)) {
            // Check if all children of target can be directly child of the parent
            NodeList c = target.getChildNodes();
			boolean cancontain_all_element = true;
			for (int i = 0; i < c.getLength(); i++) {
				if (!getEditQuery().canContain(parent, c.item(i))) {
					cancontain_all_element = false;
					break;
				}
			}
			
			if (!cancontain_all_element) return null;
		}
		
		return removeOnlySpecifiedElement((Element) target);
	}
	private final Node removeIndentOfLi(Node target){
		if(target == null || target.getNodeType()!=Node.ELEMENT_NODE)return null;
	
		Document doc = getDocument(target);
		if (doc == null) return null;

		RemoveTag removeTag = new RemoveTag(null, true);

		Node ul = target.getParentNode();
		Node liul = (ul!=null ? ul.getParentNode():null);
		Node ulliul = (liul!=null ? liul.getParentNode():null);

		Element new_ul = null;

		Node next = null;
		// Later siblings, except empty text, move into a new list of the same tag appended to
		// target, so they stay after target. For example, LI A(UL(LI B, LI C)) with B outdented
		// gives LI A, then LI B(UL(LI C)).
		for (Node nextLi = target.getNextSibling(); nextLi != null; nextLi = next) {
			next = nextLi.getNextSibling();
			if (nextLi.getNodeType() == Node.TEXT_NODE && getEditQuery().isEmptyText((Text) nextLi))
				continue;
			if (new_ul == null)
				new_ul = doc.createElement(ul.getNodeName());
			removeTag.removeNode(nextLi, true);
			new_ul.appendChild(nextLi);
		}
		if (new_ul != null)
			target.appendChild(new_ul);

		// liul and ulliul are non-null here only because isTargetList required them before this
		// method is reached through setIndent. The item is placed right after the LI that held its
		// old list.
		Node next1 = liul.getNextSibling();

		if (next1 != null) {
			target = removeTag.removeNode(target, true);
			ulliul.insertBefore(target, next1);
		} else {
			target = removeTag.removeNode(target, true);
			ulliul.appendChild(target);
		}
		// The old list is dropped once it is left with no content.
		if(ul.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element)ul))
			removeTag.removeNode(ul, true);

		return target;
	}

	private final Node setIndent(Node target) {
		if (target == null) return null;
		
		// Add or remove indent on a list item or through BLOCKQUOTE.
		if (addIndent) {
			if (isTargetList(target) != null) {
				return addIndentByLi(target);
			} else if (isTargetBlockQuote(target) != null) {
				return addIndentByBq(target);
			}
		} else {
			if (isTargetList(target) != null) {
				return removeIndentOfLi(target);
			} else if (isTargetBlockQuote(target) != null) {
				return removeIndentOfBq(target);
			}
		}

		return null;
	}
	protected final Node setupNode(Node target) {

		return setIndent(target);
	}

	/**
	 * BLOCKQUOTE counts as available exactly when the content model for doc declares it. If either
	 * doc or the query is missing, it counts as unavailable.
	 */
	private final boolean isAvailableBlockquote(Document doc) {
		if (doc == null) return false;
		EditModelQuery query = getEditQuery();
		if (query == null) return false;
		CMElementDeclaration decl = query.getElementDeclaration("BLOCKQUOTE", doc); //$NON-NLS-1$
		if (decl != null) return true;
		return false;
	}
}
