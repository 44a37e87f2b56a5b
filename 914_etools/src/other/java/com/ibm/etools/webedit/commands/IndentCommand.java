/*
 * Raises or lowers indentation. A list item is moved one level deeper into a sublist of a
 * neighbouring LI, or one level out to its parent list; other content is wrapped in or unwrapped
 * from a BLOCKQUOTE. Blockquote handling depends on the document's content model declaring
 * BLOCKQUOTE. getTargetNode looks up the ancestor chain for a list target before deferring to the
 * superclass. setupNode leads to setIndent, which tries isTargetList before isTargetBlockQuote. In
 * decrease mode, isInsertableNode and doInsert return null, so no new wrapper is inserted.
 * doExecute stores the range or a copy of the node list back after the edit.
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

/**
 * Sets indent
 */
public class IndentCommand extends AbstractEditRangeCommand {

	/*
	 * true if Inc indent, false if Dec indent
	 */
	private boolean addIndent = true;
	/*
	 * true if Indent is enabled to multiple levles
	 */
	private boolean allowDeepIndent = false;

	

	/**
	 * Sets indent
	 */
	public IndentCommand(boolean add) {
		// Insertion does not split here, and the command works on the focused node.
		super((add)?CommandLabel.LABEL_INC_INDENT:CommandLabel.LABEL_DEC_INDENT);
		addIndent = add;
		splitOnInsert(false);
		toFocusedNode(true);
		checkParentOnSetup(true,true);
	}

	/**
	 * Indent target by wrapping it in a blockquote
	 */
	private final Element addIndentByBq(Node target) {
		// Wraps target in a BLOCKQUOTE only when the parent can hold a blockquote and the
		// blockquote can hold target. The probe element is not inserted; InsertTagAsParent does
		// the actual wrapping using the current range.
		if(target==null) return null;
		
		Node parent = target.getParentNode();
		if(parent==null) return null;

		Document doc = getDocument(target);
		if(doc==null) return null;

		Element bq = (isAvailableBlockquote(doc))? doc.createElement("BLOCKQUOTE"): null;
		if(	bq!=null &&
			getEditQuery().canContain(parent,bq) &&
			getEditQuery().canContain(bq,target))
		{
			return (new InsertTagAsParent(getRange())).insert(target,"BLOCKQUOTE");
		}
		
		return null;
	}

	/**
	 * Indent list item
	 */
	private final Node addIndentByLi(Node target) {

		// Nests target under its preceding LI sibling, or under its following LI sibling when deep
		// indent is allowed and there is no preceding one. It returns the list that now holds
		// target, not target itself.
		if(target==null) return null;
		
		Node ul = target.getParentNode();
		if(ul==null) return null;

		Document doc = getDocument(target);
		if(doc==null) return null;
		
		Element next = null;
		Element prev = getEditQuery().getSibling(target,new String[]{"LI"},true,false);
		if(allowDeepIndent&&prev==null) {
			next = getEditQuery().getSibling(target,new String[]{"LI"},false,false);
		}

		if(prev!=null||next!=null) {
			Range range = getRange();
			// The range boundaries are classified against target before it moves, so they can be
			// re-anchored on target afterwards. Each "before" flag is computed only if the
			// matching "after" flag is false.
			boolean startafter = CommandRangeUtil.isContainerAfter(target,range,true);
			boolean startbefore = (startafter)?false:CommandRangeUtil.isContainerBefore(target,range,true);
			boolean endafter = CommandRangeUtil.isContainerAfter(target,range,false);
			boolean endbefore = (endafter)?false:CommandRangeUtil.isContainerBefore(target,range,false);

			// Reuses a sublist with the same tag as the parent: the last one in prev, searched
			// backwards, or the first one in next. For example, indenting b in
			// <ul><li>a</li><li>b</li></ul> finds no UL in a, so it appends a new UL to a and
			// moves b there, giving <li>a<ul><li>b</li></ul></li>.
			Node new_list =	(prev!=null)?getEditQuery().getSibling(prev.getLastChild(),new String[]{ul.getNodeName()},true,true):
								getEditQuery().getSibling(next.getFirstChild(),new String[]{ul.getNodeName()},false,true);
			if(new_list==null) {
				new_list = doc.createElement(ul.getNodeName());
				if(prev!=null) prev.appendChild(new_list);
				else {
					next.insertBefore(new_list,next.getFirstChild());
				}
			}
			// Target is detached from its current list before it is appended to the sublist.
			RemoveTag rt = new RemoveTag(null,true);
			rt.removeNode(target,true);
			new_list.appendChild(target);

			if(startafter) { range.setStartAfter(target); }
			else if(startbefore) { range.setStartBefore(target); }
			if(endafter) { range.setEndAfter(target); }
			else if(endbefore) { range.setEndBefore(target); }
			return new_list;
		}
		
		return null;
	}

	/*
	 * @see HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		Range range = getRange();
		if(range!=null) {
			Node focus = getFocusedNode();
			Node node = (focus!=null)?focus:range.getStartContainer();
			boolean collapsed = range.getCollapsed();
			// A caret at the render root or at the document node disables the command.
			if(collapsed&&(getEditQuery().isRenderRoot(node)||node.getNodeType()==Node.DOCUMENT_NODE))
				return false;
			// The nearest LI ancestor must be a valid list target, and a BLOCKQUOTE found first
			// stops the search. When indenting, for example, a caret in the first item of a list
			// disables the command because that item has no preceding LI.
			for(;node!=null;node=node.getParentNode()) {
				if(node.getNodeName().equalsIgnoreCase("LI")) {
					if(isTargetList(node)==null) return false;
					break;
				}
				if(node.getNodeName().equalsIgnoreCase("BLOCKQUOTE")) break;
			}
			// The end container is checked the same way only for a non-collapsed range.
			if(!collapsed) {
				for(node=range.getEndContainer();node!=null;node=node.getParentNode()) {
					if(node.getNodeName().equalsIgnoreCase("LI")) {
						if(isTargetList(node)==null) return false;
						break;
					}
					if(node.getNodeName().equalsIgnoreCase("BLOCKQUOTE")) break;
				}
			}
		}
		if(!super.canDoExecute()) return false;
		NodeList c = getNodeList();
		if(c!=null) {
			return canExecuteToNodeList(c);
		}
		Node focus = getFocusedNode();
		return canExecuteToRange(range,focus);
	}

	/*
	 * @see AbstractEditRangeCommand#isInsertableNode(Node)
	 */
	protected final Node isInsertableNode(Node node, Range range) {
		// Decrease mode never inserts a new wrapper element.
		if(!addIndent) return null;
		return super.isInsertableNode(node,range);
	}

	/*
	 * @see AbstractEditRangeCommand#createElement(Document)
	 */
	protected final Element createElement(Document doc, boolean collapsed) {
		if(doc==null) return null;
		// A caret in decrease mode gets no element. Otherwise a BLOCKQUOTE is returned only when
		// the content model declares one.
		if(collapsed&&!addIndent) return null;
		return (isAvailableBlockquote(doc))?doc.createElement("BLOCKQUOTE"):null;
	}
	
	/*
	 * @see AbstractEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		NodeList c = getNodeList();
		if(c!=null) {
			doExecuteToNodeList(c);
			// The node list is replaced with a snapshot of its items, and in the range case the
			// range is stored back.
			setNodeList(cloneNodeList(c),getNodeListData());
		} else {
			Node focus = getFocusedNode();
			Range range = getRange();
			doExecuteToRange(range,focus);
			setRange(range);
		}
	}

	/*
	 * Clones Nodelist
	 */
	private NodeList cloneNodeList(NodeList nodeList) {
		// Copies the items present at call time into a NodeListImpl.
		class MyNodeList extends NodeListImpl {
			MyNodeList(NodeList nodeList) {
				for(int i = 0;i<nodeList.getLength();i++) {
					appendNode(nodeList.item(i));
				}
			}
		}
		return new MyNodeList(nodeList);
	}

	/*
	 * @see AbstractEditRangeCommand#doInsert(Node,Node,Element)
	 */
	protected final Element doInsert(Node start, Node end, Element div) {
		if(!addIndent) return null;
		return super.doInsert(start,end,div);
	}

	/*
	 * @see HTMLCommand#getChecked()
	 */
	public final boolean getChecked() {
		return false;
	}

	/*
	 * Is target blockquote? 
	 */
	private final Node isTargetBlockQuote(Node node) {
		if(node==null) return null;
		
		Document doc = getDocument(node);
		Node parent = node.getParentNode();
		
		// In increase mode, any node qualifies if a blockquote fits between it and its parent. In
		// decrease mode, the node must be a BLOCKQUOTE whose children can each sit in its parent,
		// and an empty blockquote passes.
		if(addIndent) {
			Element bq = (isAvailableBlockquote(doc))? doc.createElement("BLOCKQUOTE"): null;
			if(	bq!=null &&
				getEditQuery().canContain(parent,bq) &&
				getEditQuery().canContain(bq,node))
			{
				return node;
			}
		} else if(node.getNodeType()==Node.ELEMENT_NODE) {
			Element bq = (Element)node;
			if(bq.getNodeName().equalsIgnoreCase("BLOCKQUOTE"))
			{
				if(isAvailableBlockquote(doc))
				{
					boolean cancontain_all_element = true;
					NodeList c = bq.getChildNodes();
					for(int i=0;i<c.getLength();i++) {
						if(!getEditQuery().canContain(parent,c.item(i))) {
							cancontain_all_element = false;
							break;
						}
					}

					if(cancontain_all_element) return bq;
					else return null;
				}
			}
		}
		return null;
	}

	/*
	 * @see AbstractEditRangeCommand#isTargetNode(Node)
	 */
	protected final Node isTargetNode(Node node) {
		Element list = isTargetList(node);
		if(list!=null) return list;
		
		return isTargetBlockQuote(node);
	}

	
	/*
	 * Is target list?
	 */
	private final Element isTargetList(Node node) {

		// In increase mode, an LI with a parent qualifies, and it also needs a preceding LI unless
		// deep indent is on. In decrease mode the LI must be nested as LI>list>LI under a further
		// ancestor. For example, in <ul><li>a<ul><li>b</li></ul></li></ul>, b is a target because
		// its list sits in li a, which sits in the outer ul.
		if(node!=null&&node.getNodeType()==Node.ELEMENT_NODE) {
			Element li = (Element)node;
			Node ul = li.getParentNode();

			if(addIndent) {
				if(ul!=null&&li.getNodeName().equalsIgnoreCase("LI")) {
					if(!allowDeepIndent) {
						Element prev = getEditQuery().getSibling(li,new String[]{"LI"},true,false);
						if(prev!=null) return li; else return null;
					} else {
						return li;
					}
				}
			} else {
				Node liul = (ul!=null)?ul.getParentNode():null;
				Node ulliul = (liul!=null)?liul.getParentNode():null;

				if(	li.getNodeName().equalsIgnoreCase("LI")&&
					liul!=null&&liul.getNodeName().equalsIgnoreCase("LI")&&
					ulliul!=null ) {
					return li;
				}
			}
		}
		return null;
	}

	/*
	 * @see AbstractEditRangeCommand#getTargetNode(Node, Range)
	 */
	protected final Node getTargetNode(Node start, Range range) {

		// The first ancestor that is a list target wins. Reaching an LI that is not a target
		// returns null, so content inside a non-indentable item is never blockquoted.
		for(Node node = start;node!=null;node=node.getParentNode()) {
			if(isTargetList(node)!=null) return node;
			if(node.getNodeName().equalsIgnoreCase("LI")) return null;
		}
		// Empty text is handed to the superclass only when it is a range boundary.
		if(!isEmptyText(start)||
			(range!=null&&(range.getStartContainer()==start||range.getEndContainer()==start)))
			return super.getTargetNode(start,range);
		
		return null;
	}

	private final Element removeIndentOfBq(Node target) {
		if(target==null) return null;
		if(target.getNodeType()!=Node.ELEMENT_NODE) return null;

		Node parent = target.getParentNode();
		if(parent==null) return null;
		
		// The check that every child fits is made only when the parent is the render root;
		// elsewhere the blockquote is unwrapped without it.
		if(getEditQuery().isRenderRoot(parent)) {
			NodeList c = target.getChildNodes();
			boolean cancontain_all_element = true;
			for(int i=0;i<c.getLength();i++) {
				if(!getEditQuery().canContain(parent,c.item(i))) {
					cancontain_all_element = false;
					break;
				}
			}
			if(!cancontain_all_element) return null;
		}
		
		return removeOnlySpecifiedElement((Element)target);						
	}
	
	/*
	 * Remove indent of list
	 */
	private final Node removeIndentOfLi(Node target) {

		if(target!=null&&target.getNodeType()==Node.ELEMENT_NODE) {

			Document doc = getDocument(target);
			if(doc==null) return null;
			
			RemoveTag removeTag = new RemoveTag(null,true);

			Node ul = target.getParentNode();
			Node liul = (ul!=null)?ul.getParentNode():null;
			Node ulliul = (liul!=null)?liul.getParentNode():null;

			Element new_ul = null;
			// The siblings after target, apart from empty text, are moved into a new list with the
			// same tag, which is appended to target. This keeps them after target but one level
			// in. Outdenting b in <li>a<ul><li>b</li><li>c</li></ul></li> nests c under b.
			for(Node nextLi = target.getNextSibling();nextLi!=null;) {
				Node next = nextLi.getNextSibling();
				if(nextLi.getNodeType()!=Node.TEXT_NODE ||
					!getEditQuery().isEmptyText((Text)nextLi)) {
					
					if(new_ul==null) new_ul = doc.createElement(ul.getNodeName());
					removeTag.removeNode(nextLi,true);
					new_ul.appendChild(nextLi);
				}
				nextLi = next;
			}
			if(new_ul!=null) target.appendChild(new_ul);

			// The outer LI and its list are non-null because isTargetList checked them first.
			// Target is placed right after the outer LI in the grandparent list.
			Node ulNext = liul.getNextSibling();
			if(ulNext!=null) {
				target = removeTag.removeNode(target,true);		
				ulliul.insertBefore(target,ulNext);
			} else {
				target = removeTag.removeNode(target,true);
				ulliul.appendChild(target);
			}

			// The old sublist is removed once it is left with no content.
			if(ul.getNodeType()==Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element)ul)) {
				removeTag.removeNode(ul,true);
			}
			
			return target;
		}
		return null;
	}

	/*
	 * Sets indent
	 */
	private final Node setIndent(Node target) {
		if(target==null) return null;

		// List handling is tried before blockquote handling in both directions.
		if(addIndent) {
			if(isTargetList(target)!=null) {
				return addIndentByLi(target);
			} else if(isTargetBlockQuote(target)!=null) {
				return addIndentByBq(target);
			}
		} else {
			if(isTargetList(target)!=null) {
				return removeIndentOfLi(target);
			} else if(isTargetBlockQuote(target)!=null) {
				return removeIndentOfBq(target);
			}
		}
		
		return null;
	}

	/*
	 * @see AbstractEditRangeCommand#setupNode(Node)
	 */
	protected final Node setupNode(Node target) {

		return setIndent(target);
	}

	/**
	 * BLOCKQUOTE can be used only when the content model has a declaration for it in this
	 * document.
	 */
	private final boolean isAvailableBlockquote(Document doc) {
		if(doc==null) return false;
		EditModelQuery query = getEditQuery();
		if(query==null) return false;
		
		CMElementDeclaration decl = query.getElementDeclaration("BLOCKQUOTE",doc);
		return decl!=null;
	}
}
