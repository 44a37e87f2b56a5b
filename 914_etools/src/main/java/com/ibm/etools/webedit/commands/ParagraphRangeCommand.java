/*
 * Turns block content into paragraphs made by the injected NodeFactory. It either inserts new
 * paragraph elements around the range or, in change mode, renames existing paragraph elements to
 * the factory's element name. The superclass range walk calls isTargetNode, setupNode and
 * shouldSplitOnSetup. setupNode leads to changeParagraph, which checks canChangeParagraph,
 * converts the element and recurses into its element children. canDoExecute and doExecute try the
 * source-page path first. Only in change mode is a ParagraphChecker built, and it is cached; it
 * lets doExecute skip work when the selection already has the target paragraph type.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.CommandChecker;
import com.ibm.etools.webedit.commands.utils.ParagraphChecker;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.AttrFixupNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Sets paragraph
 */
public class ParagraphRangeCommand extends AbstractEditRangeCommand {

	/*
	 * Paragraph node factory
	 */
	private NodeFactory factory = null;
	/*
	 * true if change paragraph, false if format 
	 */
	private boolean changeParagraph = false;
	/**
	 * checker
	 */
	private ParagraphChecker checker = null;
	/**
	 * condition for free-layout mode. Use FLM_ADD_CELL
	 * as default.
	 */
	HTMLCommand.Condition freelayCondition = FLM_ADD_CELL;

	

	/**
	 * Sets paragraph
	 */
	public ParagraphRangeCommand(NodeFactory factory) {
		// This constructor always uses insert mode, with splitting on insert switched on.
		super(CommandLabel.LABEL_INSERT_PARAGRAPHS);
		this.factory = factory;
		splitOnInsert(true);
		changeParagraph = false;
		//don't need to split accross tables or form block
		checkParentOnSetup(true,true);
	}

	/**
	 * Sets paragraph
	 */
	public ParagraphRangeCommand(NodeFactory factory, boolean changeParagraph) {
		super((changeParagraph)?CommandLabel.LABEL_CHANGE_PARAGRAPHS:CommandLabel.LABEL_INSERT_PARAGRAPHS);
		this.factory = factory;
		// Splitting on insert follows the mode, so a plain insert built through this constructor
		// does not split.
		splitOnInsert(changeParagraph);
		this.changeParagraph = changeParagraph;
		//don't need to split accross tables or form block
		checkParentOnSetup(true,true);
	}

	/**
	 * The element returned by createElement is only a probe for containment checks and is never
	 * put in the tree. The change is refused when the parent accepts the original but not the new
	 * element, or when a child fits the original but not the new element.
	 */
	private boolean canChangeParagraph(Element original) {

		if(original==null) return false;
		
		if(!getEditQuery().isParagraph(original)) return false;

		Element newParagraph = createElement(getDocument(original),false);
		Node parent = original.getParentNode();
		if(getEditQuery().canContain(parent,original) &&
			!getEditQuery().canContain(parent,newParagraph)) return false;
		
		// A child that neither element can hold does not block the change; only a child that the
		// original accepts and the new one rejects does.
		for(Node child = original.getFirstChild();
			child!=null;
			child=child.getNextSibling()) {

			if(getEditQuery().canContain(newParagraph,child)) continue;
			
			if(getEditQuery().canContain(original,child))
				return false;
		}
		
		return true;
	}

	private Element changeParagraph(Node node) {

		if(node!=null&&node.getNodeType()==Node.ELEMENT_NODE) {

			Element original = (Element)node;
			
			if(!canChangeParagraph(original)) return null;

			// The element is built again here only to get the factory's tag name for
			// changeElement.
			Element newParagraph = createElement(getDocument(original),false);
			Element ret = changeElement(original,newParagraph.getNodeName());

			if(ret==null) return null;
			
			// The next sibling is saved before the recursive call, so the walk does not depend on
			// the converted child staying in place.
			Node next;
			for(Node child = ret.getFirstChild();child!=null;child=next) {
				next=child.getNextSibling();
				if(child.getNodeType()==Node.ELEMENT_NODE) {
					changeParagraph(child);
				}
			}

			EditModelQuery query = getEditQuery();
			// This compares the original node with the renamed element. The children are
			// normalized only when exactly one of them counts as a plain element.
			if(query!=null && query.isPlainElement((Element)node)!=query.isPlainElement(ret)) {
				CommandTreeManipulator manipulator = new CommandTreeManipulator(getRange());					
				manipulator.normalizeChildren(ret,null,null);
			}

			return ret;
		}
		return null;
	}

	/*
	 * @see AbstractEditRangeCommand#createElement(Document)
	 */
	protected final Element createElement(Document doc,boolean collapsed) {

		if(doc!=null && factory!=null) {
			// The factory gets an empty range made on the document, and its output counts only if
			// it is an Element.
			Range textTargetRange = ((DocumentRange)doc).createRange();
			Node n = factory.createNode(doc,textTargetRange);
			return (n!=null&&n.getNodeType()==Node.ELEMENT_NODE)?(Element)n: null;
		}
		return null;
	}

	/*
	 * @see HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		// If the source-page insertion applies, the factory and range checks below are bypassed.
		if (canInsertOnSourcePage(factory)) return true;

		//is paragraph node factory defined??
		if(factory==null || !factory.canCreateNode(getDocument())) {
			return false;
		}
		
		if(!super.canDoExecute()) return false;
		// A node list takes priority over the range and focus.
		NodeList c = getNodeList();
		if(c!=null) {
			return canExecuteToNodeList(c);
		}
		Node focus = getFocusedNode();
		Range range = getRange();
		return canExecuteToRange(range,focus);
	}

	/*
	 * @see AbstractEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		if (doInsertOnSourcePage(factory)) return;
			
		Node focus = getFocusedNode();
		Range range = getRange();
		
		//paragraph command may behave as checker. so
		//I ll check if this has been already done on focus or current selection
		//and return if it is the case
		CommandChecker checker = getChecker();
		// In change mode, when the selection already has this paragraph type, the command does
		// nothing.
		if(checker != null && checker.isSelected(range, focus)) {
			return;
		}
		//getLinkContext and set it to AttrFixupNodeFactory
		//,which may be used when inserting Paragraph
			
		if(factory instanceof AttrFixupNodeFactory)
		{
			((AttrFixupNodeFactory)factory).setLinkContext(getCommandTarget().getActiveSubModelContext());
		}
		
		super.doExecute();

	}	
	
	/*
	 * @see HTMLCommand#getChecked()
	 */
	public boolean getChecked() {
		if( !isDesignPageActivated() )
			return false;

		CommandChecker checker = getChecker();
		if(checker!=null){
			Range range = getRange();
			// The range is preferred, and the node list is checked only when there is no range.
			if(range!=null) {
				return checker.isSelected(range,null);
			} else {
				NodeList c = getNodeList();
				if(c!=null) {
					return checker.isSelected(c);
				}
			}
		}
		return false;
	}

	
	/**
	 * 
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#getChecker()
	 */
	protected  CommandChecker getChecker() {
		// The checker is built lazily from the factory's tag name and then reused. Insert mode
		// clears it, so getChecker returns null there.
		if(changeParagraph) {
			if(checker==null) {
				Element element = createElement(getDocument(),false);
				if(element!=null) {
					checker = new ParagraphChecker(element.getNodeName());
				}
			}
		} else {
			checker = null;
		}
		return checker;
	}
	
	/*
	 * @see AbstractEditRangeCommand#isTargetNode(Node)
	 */
	protected Node isTargetNode(Node node) {
		
		if(node!=null&&node.getNodeType()==Node.ELEMENT_NODE) {
			// A node qualifies only if it is already a paragraph that canChangeParagraph accepts.
			if(getEditQuery().isParagraph((Element)node)&&canChangeParagraph((Element)node)) {
				return node;
			}
		}
		return null;
	}

	/*
	 * @see AbstractEditRangeCommand#setupNode(Node)
	 */
	protected Node setupNode(Node org) {
		
		return changeParagraph(org);
	}

	/*
	 * @see AbstractEditRangeCommand#shouldSplitOnSetup(Node, Node)
	 */
	protected boolean shouldSplitOnSetup(Node element) {
		if(element==null) return false;
		
		if(element.getNodeType()!=Node.ELEMENT_NODE) return false;

		// Element nodes are split only in insert mode; change mode renames them where they are.
		return !changeParagraph;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#getFreeLayoutSupport()
	 */
	public Condition getFreeLayoutSupport() {
		return freelayCondition;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#setFreeLayoutSupport(com.ibm.etools.webedit.common.commands.HTMLCommand.Condition)
	 */
	public void setFreeLayoutSupport(Condition condition) {
		freelayCondition = condition;
	}

	
}
