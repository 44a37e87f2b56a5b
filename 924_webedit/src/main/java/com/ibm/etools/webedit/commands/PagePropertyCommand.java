/*
 * Applies the edited page properties to a DOM document: BASE href and target, TITLE text, meta
 * elements, JSP root taglib attributes, JSP elements, the html dir attribute and the character
 * encoding. Each scalar arrives with its value at the time the properties were read, and a step
 * writes only when the two differ. doExecute runs the steps in a fixed order between storing and
 * restoring the selection. Element lists are reconciled by DOM node identity, and entries with no
 * element yet are created. Where the natural parent's children are read-only, insertion falls back
 * to an editable ancestor or an editable comment section found through ReadOnlySupport.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.DocLevelEditCommand;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.proppage.dialogs.HeadElement;
import com.ibm.etools.webedit.utils.EncodingUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.sse.model.html.modelquery.DocumentQuery;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Command for applying the all data on Page Property Dialog to the document.
 */
public class PagePropertyCommand extends DocLevelEditCommand {
	/**
	 * Each value is paired with an org_ value; isChanged compares the pair, so a step leaves the
	 * document alone when the two are equal.
	 */
	private String baseHref = null;
	private String org_baseHref = null;
	private String baseTarget = null;
	private String org_baseTarget = null;
	private String title = null;
	private String org_title = null;
	private String direction = null;
	private String org_direction = null;
	private String encoding = null;
	private String org_encoding = null;
	
	/**
	 * The taglib lists hold AttributeValue entries; the jsp and meta lists hold HeadElement
	 * entries, and the preprocessing and merge steps remove entries from them while executing.
	 */
	private Vector rootTaglibList = null;
	private Vector rootTaglibOrgList = null;

	private Vector jspList = null;
	private Vector jspOrgList = null;

	private Vector metaList = null;
	private Vector metaOrgList = null;
	
	/**
	 * Set by the constructor or filled lazily by getHeadNode; once non-null it is never looked up
	 * again.
	 */
	private Node head = null;
	
	private Node html = null;
	/**
	 * When non-null this overrides getDocument() for every step that calls getTargetDocument.
	 */
	private org.w3c.dom.Document document;
	
	/**
	 * Constructor for PagePropertyCommand.
	 */
	public PagePropertyCommand(
		String baseHref, String org_baseHref,
		String baseTarget, String org_baseTarget,
		String title, String org_title,
		String direction, String org_direction,
		String encoding, String org_encoding,
		Vector rootTaglibOrgList, Vector rootTaglibList,
		Vector jspOrgList, Vector jspList,
		Vector metaOrgList, Vector metaList,
		Node head)
	{
		// Passing a null document makes getTargetDocument fall back to getDocument().
		this(baseHref, org_baseHref,
			baseTarget, org_baseTarget,
			title, org_title,
			direction, org_direction,
			encoding, org_encoding,
			rootTaglibOrgList, rootTaglibList,
			jspOrgList, jspList,
			metaOrgList, metaList,
			head, null);
	}

	public PagePropertyCommand(
		String baseHref, String org_baseHref,
		String baseTarget, String org_baseTarget,
		String title, String org_title,
		String direction, String org_direction,
		String encoding, String org_encoding,
		Vector rootTaglibOrgList, Vector rootTaglibList,
		Vector jspOrgList, Vector jspList,
		Vector metaOrgList, Vector metaList,
		Node head, org.w3c.dom.Document document)
	{
		super(CommandLabel.LABEL_CHANGE_PAGE_PROPERTIES);
		this.baseHref = baseHref;
		this.baseTarget = baseTarget;
		this.title = title;
		this.direction = direction;
		this.encoding = encoding;
		this.org_baseHref = org_baseHref;
		this.org_baseTarget = org_baseTarget;
		this.org_title = org_title;
		this.org_direction = org_direction;
		this.org_encoding = org_encoding;
		this.head = head;
		this.rootTaglibOrgList = rootTaglibOrgList;
		this.rootTaglibList = rootTaglibList;
		this.jspOrgList = jspOrgList;
		this.jspList = jspList;
		this.metaOrgList = metaOrgList;
		this.metaList = metaList;
		this.document = document;
	}

	/**
	 * Takes effect only for steps that run afterwards; head and html nodes already cached in their
	 * fields are not cleared.
	 */
	public void setTargetDocument(org.w3c.dom.Document document) {
		this.document = document;
	}

	protected org.w3c.dom.Document getTargetDocument() {
		if (document != null) {
			return document;
		}
		return getDocument();
	}
	
	/**
	 * Always executable; each step checks on its own whether anything changed and returns early if
	 * not.
	 */
	public boolean canDoExecute() {
		return true;
	}
	
	protected void doExecute() {
		// Store the selection status to restore them at last
		// because element order will be changed.
		storeSelection();
	
		// Base and title go first, then meta, taglib and JSP elements, then dir and encoding; the
		// JSP preprocessing must run before setJspElementsToBefore because it shrinks both lists
		// that the merge walks.
		setBase();
		setTitle();

		setMetaElements(null, metaOrgList, metaList);
		setRootTaglibAttributes(rootTaglibOrgList, rootTaglibList);
		preprocessJspElementsForTemplate(jspOrgList, jspList);
		setJspElementsToBefore(null, jspOrgList, jspList);
		setDirection();
		setEncoding();
		
		restoreSelection();
	}

	/**
	 * Only Element and Document nodes can be searched; any other node type yields null, which
	 * callers treat as no match.
	 */
	private final NodeList getElementsByTagName(Node node, String tagname) {
		if (node == null) return null;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			return ((Element)node).getElementsByTagName(tagname);
		} else if (node.getNodeType() == Node.DOCUMENT_NODE) {
			return ((org.w3c.dom.Document) node).getElementsByTagName(tagname);
		}
		return null;
	}
	
	/**
	 * Returns the first BASE under head. When absent and create is set, the reference is ISINDEX,
	 * then TITLE if ISINDEX's parent is missing or read-only, and finally the start of head or of
	 * its editable comment section. Example: a head holding only TITLE gives before = TITLE, and
	 * the new BASE lands right after it. The lookups into getIsIndex and getTitleElement pass
	 * create=false, so they never recurse into creation.
	 */
	private final Element getBaseElement(Node head, boolean create) {
		if (head == null) return null;

		NodeList nodelist = getElementsByTagName(head, "BASE"); //$NON-NLS-1$
		if (nodelist != null && nodelist.getLength() != 0) {
			return (Element) nodelist.item(0);
		}
		Element base = null;
		if (create) {
			org.w3c.dom.Document doc = getTargetDocument();
			if (doc == null) {
				return null;
			}
			Node before = null;
			Node parent = null;
			Element isindex = getIsIndex(head, false);
			if (isindex != null) {
				before = isindex;
				parent = isindex.getParentNode();
			}
			if (parent == null || !ReadOnlySupport.isChildEditable(parent)) {
				/*
				 * If the parent is contained in CDATA, we can't place the new base
				 * under the parent. In such case, insert after title tag.
				 */
				Element title = getTitleElement(head, false);
				before = title;
				if (title != null) {
					parent = title.getParentNode();
				}
			}
			// Last fallback: the start of head; if head's children are read-only, the start of its
			// editable comment element, or head itself when none exists.
			if (parent == null || !ReadOnlySupport.isChildEditable(parent)) {
				before = null;
				if (ReadOnlySupport.isChildEditable(head)) {
					parent = head;
				}
				else {
					parent = ReadOnlySupport.getChildEditableCommentElement(head, true);
					if (parent == null) {
						parent = head;
					}
				}
			}
			base = doc.createElement("BASE");
			// Next to a title, base goes after it; otherwise before the reference node.
			if (before != null && before.getNodeName().equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
				parent.insertBefore(base, before.getNextSibling());
			}
			else {
				// With no reference node the element goes to the front of the parent; for an empty
				// parent getFirstChild is null and insertBefore appends.
				parent.insertBefore(base, before != null ? before : parent.getFirstChild());
			}
		}
		return base;
	}
	
	/**
	 * A null element yields null, which the merge methods count as an empty list.
	 */
	private final Vector getChildren(HeadElement element) {
		if (element == null) return null;
		return toVector(element.getChildList());
	}

	/**
	 * Only a non-null result is cached, so a call with create=false that finds nothing does not
	 * stop a later call with create=true from creating the head.
	 */
	protected final Node getHeadNode(boolean create) {
		if (head == null) {
			org.w3c.dom.Document doc = getTargetDocument();
			head = getEditQuery().getHeadCorrespondentNode(doc, create);
		}
		return head;
	}
	/**
	 * Same lazy caching as getHeadNode, for the html node used by setDirection.
	 */
	protected final Node getHtmlNode(boolean create) {
		if (html == null) {
			org.w3c.dom.Document doc = getTargetDocument();
			html = getEditQuery().getHtmlCorrespondentNode(doc, create);
		}
		return html;
	}
	
	/**
	 * Null when the document has no JSP root, in which case the taglib step does nothing and
	 * top-level JSP elements use other insertion targets.
	 */
	private final Element getJSPRootElement() {
		org.w3c.dom.Document doc = getTargetDocument();
		return (Element) FindNodeUtil.findJSPRootNode(doc);
	}

	/**
	 * When created, ISINDEX goes right after the last TITLE, otherwise immediately before BASE,
	 * otherwise at the start of head; the helper lookups use create=false.
	 */
	private final Element getIsIndex(Node head, boolean create) {
		if (head == null) return null;

		NodeList nodelist = getElementsByTagName(head, "ISINDEX"); //$NON-NLS-1$
		if (nodelist != null && nodelist.getLength() != 0) {
			return (Element) nodelist.item(0);
		}
		Element isindex = null;
		if (create) {
			org.w3c.dom.Document doc = getTargetDocument();
			if (doc == null) {
				return null;
			}
			isindex = doc.createElement("ISINDEX");
			// If there is the title tag under head, place isindex after the title.
			Element title = getTitleElement(head, false);
			if (title != null) {
				Node parent = title.getParentNode();
				parent.insertBefore(isindex, title.getNextSibling());
			}
			else {
				// If there is BASE under head, place isindex before the BASE.
				Element base = getBaseElement(head, false);
				if (base != null) {
					Node parent = base.getParentNode();
					parent.insertBefore(isindex, base);
				}
				else {
					// Finally, the parent is head.
					head.insertBefore(isindex, head.getFirstChild());
				}
			}
		}
		return isindex;
	}

	/* return the last title tag under head. */
	private final Element getTitleElement(Node head, boolean create) {
		if (head == null) return null;
		
		// With several TITLE elements under head, the last one is the one edited.
		NodeList nodelist = getElementsByTagName(head, "TITLE"); //$NON-NLS-1$
		if (nodelist != null && nodelist.getLength() != 0) {
			return (Element) nodelist.item(nodelist.getLength() - 1);
		}
		Element title = null;
		if (create) {
			org.w3c.dom.Document doc = getTargetDocument();
			if (doc == null) {
				return null;
			}
			// Creation picks the reference in the order ISINDEX, then BASE, then the start of head
			// or its editable comment section; unlike BASE, the new TITLE is always placed before
			// its reference.
			Node before = null;
			Node parent = null;
			Element isindex = getIsIndex(head, false);
			if (isindex != null) {
				before = isindex;
				parent = isindex.getParentNode();
			}
			if (parent == null || !ReadOnlySupport.isChildEditable(parent)) {
				/*
				 * If the parent is contained in CDATA, we can't place the new title
				 * under the parent. In such case, insert before BASE tag.
				 */
				Element base = getBaseElement(head, false);
				before = base;
				if (base != null) {
					parent = base.getParentNode();
				}
			}
			if (parent == null || !ReadOnlySupport.isChildEditable(parent)) {
				before = null;
				if (ReadOnlySupport.isChildEditable(head)) {
					parent = head;
				}
				else {
					parent = ReadOnlySupport.getChildEditableCommentElement(head, true);
					if (parent == null) {
						parent = head;
					}
				}
			}
			title = doc.createElement("TITLE");
			parent.insertBefore(title, before != null ? before : parent.getFirstChild());
		}
		return title;
	}

	/**
	 * Empty strings count as absent, so clearing both values never creates a BASE element.
	 * Example: href "a.html" changed to "" with target unchanged gives useHref false, so only an
	 * existing BASE is looked up and its href is removed.
	 */
	private final void setBase() {
		boolean isHrefChg = isChanged(baseHref, org_baseHref);
		boolean isTargetChg = isChanged(baseTarget, org_baseTarget);
		if (!isHrefChg && !isTargetChg) return;
		
		boolean useHref = (baseHref != null && baseHref.length() > 0);
		boolean useTarget = (baseTarget != null && baseTarget.length() > 0);
		
		// A missing target document stops the step before anything is created.
		Node head = getTargetDocument() != null ? getHeadNode(useHref || useTarget) : null;
		Element base = head != null ? getBaseElement(head, useHref || useTarget) : null;
		if (base == null) return;
		
		// Only update the attributes that have changed.
		if (isHrefChg) {
			if (useHref) {
				base.setAttribute("href", baseHref); //$NON-NLS-1$
			}
			else {
				base.removeAttribute("href"); //$NON-NLS-1$
			}
		}
		if (isTargetChg) {
			if (useTarget) {
				base.setAttribute("target", baseTarget); //$NON-NLS-1$
			}
			else {
				base.removeAttribute("target"); //$NON-NLS-1$
			}
		}
		// If all attributes are removed, should remove this tag.
		NamedNodeMap attrs = base.getAttributes();
		if (attrs == null || attrs.getLength() == 0) {
			Node node = base.getParentNode();
			node.removeChild(base);
		}
	}
	
	/**
	 * 
	 * @param old Vector of AttributeValue
	 * @param target Vector of AttributeValue
	 */
	private final void setRootTaglibAttributes(Vector old, Vector target) {
		// Taglib attributes live on the JSP root element; without one the lists are ignored.
		Element ele = getJSPRootElement();
		if (ele == null) return;
		
		// When the lists differ, every old attribute is removed before every target attribute is
		// set, so an attribute kept in both is re-set with its new value and one dropped from
		// target disappears. Example: old {h=A, f=B}, target {h=C} leaves only h=C.
		if (!AttributeValue.compare(old, target)) {
			int old_num = old != null ? old.size() : 0;
			if (old_num != 0) {
				for (int i=0; i < old_num; i++) {
					AttributeValue attrval = (AttributeValue) old.get(i);
					ele.removeAttribute(attrval.getAttribute());
				}
			}
			int target_num = target != null ? target.size() : 0;
			if (target_num != 0) {
				for (int i=0; i < target_num; i++) {
					AttributeValue attrval = (AttributeValue) target.get(i);
					ele.setAttribute(attrval.getAttribute(), attrval.getValue());
				}
			}
		}
	}

	/* remove elements in old vector if the elements are not contained in the target vector */
	private final void preprocessRemoveJspElements(Vector old, Vector target) {
		// Entries are matched by element identity; an old element missing from target is detached
		// from its parent and dropped from old. Candidates are collected first so that old is not
		// shrunk while it is being scanned.
		int old_num = old != null ? old.size() : 0;
		if (old_num == 0) return;
		
		int target_num = target != null ? target.size() : 0;
		ArrayList list = new ArrayList();
		for (int i=0; i < old_num; i++) {
			HeadElement oldElement = (HeadElement) old.get(i);
			Element old_ele = oldElement.getElement();
			boolean same = false;
			for (int j=0; j < target_num; j++) {
				Element target_ele = ((HeadElement) target.get(j)).getElement();
				if (target_ele == old_ele) {
					same = true;
					break;
				}
			}
			if (same) continue;

			list.add(oldElement);
		}
		if (list.size() > 0) {
			for (int i=0; i<list.size(); i++) {
				HeadElement oldElement = (HeadElement) list.get(i);
				Element old_ele = oldElement.getElement();
				old_ele.getParentNode().removeChild(old_ele);
				old.remove(oldElement);
			}
		}
	}

	/* Insert leading new target elements before the read-only section holding the old elements */
	private final void preprocessAddJspElements(Vector old, Vector target) {
		// Walks target from the front while its entries have no element yet and the old entry at
		// the same index sits under a parent whose children are read-only; it stops at the first
		// existing target element or editable old parent. The collected entries are then created
		// and inserted before the outermost read-only ancestor of the first old element, in list
		// order, and removed from target so the merge does not create them again. Example: old [E]
		// inside read-only R under an editable parent, target [new X, E]: X is inserted before R.
		int old_num = old != null ? old.size() : 0;
		if (old_num == 0) return;
		int target_num = target != null ? target.size() : 0;
		ArrayList list = new ArrayList();
		
		Node newParent = null;
		for (int i=0; i < target_num; i++) {
			HeadElement targetElement = (HeadElement) target.get(i);
			Element target_ele = targetElement.getElement();
			HeadElement oldElement = null;
			Element old_ele = null;
			Node old_parent = null;
			if (i < old_num) {
				oldElement = (HeadElement) old.get(i);
				old_ele = oldElement.getElement();
				old_parent = old_ele.getParentNode();
			}
			if (target_ele != null) {
				break;
			}
			if (old_ele != null && ReadOnlySupport.isChildEditable(old_parent)) {
				break;
			}
			list.add(targetElement);
			if (newParent == null) newParent = old_parent;
		}
		// If no ancestor has editable children, nothing is inserted and target keeps the collected
		// entries.
		if (list.size() > 0) {
			Node node = newParent.getParentNode();
			while (node != null && !ReadOnlySupport.isChildEditable(node)) {
				newParent = node;
				node = newParent.getParentNode();
			}
			if (node != null) {
				for (int i=0; i<list.size(); i++) {
					HeadElement targetElement = (HeadElement) list.get(i);
					node.insertBefore(targetElement.createElement(getTargetDocument()), newParent);
					target.remove(targetElement);
				}
			}
		}
	}
	/* Execute preprocess for inserting and removing elements. */
	private final void preprocessJspElementsForTemplate(Vector old, Vector target) {
		// Removal runs first, so the index pairing in the add pass only sees old elements that
		// survive.
		preprocessRemoveJspElements(old, target);
		preprocessAddJspElements(old, target);
	}

	/*
	 * Algorithm:
	 *		tTop result;
	 *		oTop original;
	 *		foreach(node 'o' of the original){
	 *			set oTop a top of 'o';
	 *			foreach(node 't' of the target between oTop and 'o')
	 *				if (t is original)
	 *					process children of t and original recursively;
	 *				else
	 *					insert t under the parent of original before the original;
	 *			if (o is not a part of result)
	 *				remove o;
	 *		}
	 */
	private final void setJspElementsToBefore(Element lastNode, Vector old, Vector target) {
		// At least one outer pass runs even when old is empty, so new target entries still get
		// placed.
		int old_num = old != null ? old.size() : 0;
		int old_loop = old_num == 0 ? 1 : old_num;	//the case that old has no element.
		int target_num = target != null ? target.size() : 0;
		int target_loop = 0;
		Element target_ele = null;
		// The element placed last; a new element with no old anchor is inserted right after it.
		Element pre = null;
		
		for (int i=0; i < old_loop || target_loop < target_num; i++) {
			HeadElement old_top = null;
			Element old_ele = null;
			if (i < old_num) {
				old_top = (HeadElement) old.get(i);
				old_ele = old_top.getElement();
			}
			boolean isDeleting = true;
			
			// Each target entry is placed before the current old element until the entry whose
			// element is that old element is reached; that match is reconciled by recursing into
			// both child lists, and only then does target_loop advance.
			while (target_loop < target_num) {
				isDeleting = false;
				boolean isInserted = false;
				HeadElement rst_top = (HeadElement) target.get(target_loop);
				target_ele = rst_top.getElement();
				// A null element marks a new entry; its element is created here, and the identity
				// search below is skipped for it.
				if (target_ele == null) {
					target_ele = rst_top.createElement(getTargetDocument());
					isInserted = true;
				}
				if (target_ele != null) {
					rst_top.setAttributes(target_ele);
					if (target_ele == old_ele) {
						// set target children to original children. (! Recursive)
						setJspElementsToBefore(target_ele, getChildren(old_top), getChildren(rst_top));
						target_loop++;
						pre = target_ele;
						break;
					}
					if (target_ele.getParentNode() != null) {
						// An existing element is detached before insertion so that it is moved,
						// not duplicated.
						target_ele = (Element) target_ele.getParentNode().removeChild(target_ele);
					}
					if (old_ele != null) {
						old_ele.getParentNode().insertBefore(target_ele, old_ele);
						pre = target_ele;
					}
					else {
						if (pre != null && pre.getParentNode() != null) {
							insertJSPTagBefore(target_ele, pre.getParentNode(), pre.getNextSibling());
						}
						else if (lastNode == null) {
							Element ele = getJSPRootElement();
							if (ele != null) {
								insertJSPTagBefore(target_ele, ele, ele.getFirstChild());
							}
							else {
								DocumentQuery.InsertionTarget itarget = getEditQuery().getPageInsertionTarget(getTargetDocument());
								if (itarget != null) {
									insertJSPTagBefore(target_ele, itarget.getParent(), itarget.getRef());
								}
								else {
									insertJSPTagUnderDocument(target_ele);
								}
							}
						}
						else {
							insertJSPTagBefore(target_ele, lastNode, null);
						}
						pre = target_ele;
					}
					isDeleting = true;
					if (isInserted) continue;

					// Search target_ele is in tops on and after old array.
					int j = i;
					HeadElement next_ele = null;
					for (; j < old_loop; j++) {
						HeadElement test = null;
						Element test_ele = null;
						if (j < old_num) {
							test = (HeadElement) old.get(j);
							test_ele = test.getElement();
							if (target_ele == test_ele) {
								next_ele = test;
								old.remove(j);
								old_loop--;
								old_num--;
								break;
							}
						}
					}
					if (next_ele != null) {
						setJspElementsToBefore(target_ele, getChildren(next_ele), getChildren(rst_top));
					} // end of if (there is old tag of the same take inside)
				}
			} // end of while (times of top elements are same)
			//Delete the rest of old tags.
			if (isDeleting && old_ele != target_ele) {
				if (old_ele != null && old_ele.getParentNode() != null) {
					Node parent = old_ele.getParentNode();
					parent.removeChild(old_ele);
				}
			}
		} // end of for (times of original top elements)
	}
	
	/**
	 * Works like setJspElementsToBefore without the pre tracking: the pass count is the larger
	 * list size, and a new element with no old anchor is appended through appendMeta to lastNode
	 * or, at top level, to head, which is created if needed.
	 */
	private final void setMetaElements(Element lastNode, Vector old, Vector target) {
		int old_num = old != null ? old.size() : 0;
		int target_num = target != null ? target.size() : 0;
		int last = target_num > old_num ? target_num : old_num;
		
		Element target_ele = null;
		int target_loop = 0;
		for (int i=0; i < last || target_loop < target_num; i++) {
			HeadElement old_top = null;
			Element old_ele = null;
			if (i < old_num) {
				old_top = (HeadElement) old.get(i);
				old_ele = old_top.getElement();
			}
			boolean isDeleting = true;
			while (target_loop < target_num) {
				isDeleting = false;
				boolean isInserted = false;
				HeadElement rst_top = (HeadElement) target.get(target_loop);
				target_ele = rst_top.getElement();
				if (target_ele == null) {
					target_ele = rst_top.createElement(getTargetDocument());
					isInserted = true;
				}
				if (target_ele != null) {
					rst_top.setAttributes(target_ele);
					if (target_ele == old_ele) {
						// set target children to original children.
						setMetaElements(target_ele, getChildren(old_top), getChildren(rst_top));
						target_loop++;
						break;
					}
					if (target_ele.getParentNode() != null) {
						target_ele = (Element) target_ele.getParentNode().removeChild(target_ele);
					}
					if (old_ele != null) {
						old_ele.getParentNode().insertBefore(target_ele, old_ele);
					}
					else {
						appendMeta(target_ele, lastNode != null ? lastNode : getHeadNode(true)); 
					}
					isDeleting = true;
					if (isInserted) continue;

					// Search target_ele is in tops on and after old array.
					int j = i;
					// A moved element found later in old is dropped from old and both bounds
					// shrink, keeping later indexes aligned.
					for (; j < last; j++) {
						HeadElement test = null;
						Element test_ele = null;
						if (j < old_num) {
							test = (HeadElement) old.get(j);
							test_ele = test.getElement();
							if (target_ele == test_ele) {
								old.remove(j);
								last--;
								old_num--;
								break;
							}
						}
					}
					// set target children to original children.
					setMetaElements(target_ele, getChildren(old_top), getChildren(rst_top));
					
				} // end of if target_ele != null
			} // end of while (times of top elements are same)
			//Delete the rest of old tags.
			if (isDeleting) {
				if (old_ele != null) {
					if (old_ele != target_ele && old_ele.getParentNode() != null) {
						Node parent = old_ele.getParentNode();
						parent.removeChild(old_ele);
					}
				}
			}
		}
	}

	/**
	 * Creates head and TITLE when needed, then replaces the children with one text node; a null
	 * title leaves the TITLE empty. The next sibling is read before each removal so the walk
	 * survives the unlinking.
	 */
	private final void setTitle() {
		if (!isChanged(title, org_title)) return;
		org.w3c.dom.Document doc = getTargetDocument();

		Node head = doc != null ? getHeadNode(true) : null;
		Element title_ele = head != null ? getTitleElement(head, true) : null;
		
		if (title_ele != null) {
			// delete children if exists.
			Node child = title_ele.getFirstChild();
			while (child != null) {
				Node next = child.getNextSibling();
				title_ele.removeChild(child);
				child = next;
			}
			if (title != null) {
				title_ele.appendChild(doc.createTextNode(title));
			}
		}
	}

	// html/@dir
	private final void setDirection() {
		// The dir attribute is set for a non-empty value and removed for null or ""; a non-Element
		// html node is left alone.
		if (!isChanged(direction, org_direction)) return;
		org.w3c.dom.Document doc = getTargetDocument();
		Node html = doc != null ? getHtmlNode(true) : null;
		if (html instanceof Element) {
			if (direction != null && direction.length() > 0) {
				((Element)html).setAttribute("dir", direction);
			}
			else {
				((Element)html).removeAttribute("dir");
			}
		}
	}
	
	private final boolean isJSPEnabled() {
		return true;
	}
	
	/**
	 * Visits the whole document, since isEnd is always false, and collects JSP page directives and
	 * meta Content-Type elements plus processing instructions that carry an XML encoding.
	 */
	private final NodeList getEncodingNodes(org.w3c.dom.Document doc) { 
		class NodeTester implements FindNodeUtil.Tester {
			public boolean isTarget(Node node) {
				if (node == null) return false;
				int type = node.getNodeType();
				if (type == Node.ELEMENT_NODE) {
					return (isJSPEnabled() && EncodingUtil.isJSPPageDirective(node)) || EncodingUtil.isMetaContentType(node);
				}
				else if (type == Node.PROCESSING_INSTRUCTION_NODE) {
					return EncodingUtil.hasXmlEncoding(node);
				}
				else {
					return false;
				}
			}
			public boolean isEnd(Node node) {
				return false;
			}
		}
		return FindNodeUtil.findDescendant(doc, new NodeTester());
	}

	private final boolean setMetaEncoding(Element element) {
		return true;
	}

	
	private final boolean setJspEncoding(Element page) {
		return true;
	}

	/**
	 * Rewrites the encoding inside the instruction's value; it reports a change only when the
	 * result differs ignoring case, so replacing utf-8 with UTF-8 reports nothing.
	 */
	private final boolean setXmlEncoding(Node node) {
		String str = EncodingUtil.getXmlEncoding(node);
		String value = null;
		if (str != null) {
			value = node.getNodeValue();
		}
		if (value != null) {
			String newvalue = EncodingUtil.replaceXMLEncoding(value, encoding);
			if (newvalue != null && !newvalue.equalsIgnoreCase(value)) {
				node.setNodeValue(newvalue);
				return true;
			}
		}
		return false;
	}

	private final void setEncoding() {
		if (!isChanged(encoding, org_encoding)) return;
		// A node carrying an XML encoding is handled by that branch first, even if another test
		// would also match it.
		NodeList nodelist = getEncodingNodes(getTargetDocument());
		
		boolean isChanged = false;
		int length = nodelist != null ? nodelist.getLength() : 0;
		for (int i = 0; i < length; i++) {
			Node target = nodelist.item(i);
			
			if (EncodingUtil.hasXmlEncoding(target)) {
				if (setXmlEncoding(target)) {
					isChanged = true;
				}
			}
			else if (EncodingUtil.isMetaContentType(target)) {
				if (setMetaEncoding((Element)target)) {
					isChanged = true;
				}
			}
			else if (EncodingUtil.isJSPPageDirective(target)) {
				if (setJspEncoding((Element)target)) {
					isChanged = true;
				}
			}
		}
		// When no visited node reports a change, a meta Content-Type element is added as the
		// fallback.
		if (!isChanged) {
			addMetaEncoding();
		}
	}
	private static final String CHARSET_EQUAL = "charset="; //$NON-NLS-1$
	/**
	 * Builds the charset value, e.g. encoding "UTF-8" gives "charset=UTF-8", asks for an
	 * http-equiv Content-Type filter on the document, and returns whether it added an element.
	 */
	private final boolean addMetaEncoding() {
		org.w3c.dom.Document doc = getDocument();
		if (doc == null) return false;
		HeadElementModifier modifier = new HeadElementModifier();
		HeadElementModifier.MetaEquivFilter filter = modifier.getMetaEquivFilter(doc, "Content-Type", CHARSET_EQUAL+encoding); //$NON-NLS-1$
		if (filter == null) return false;
		return filter.addElement() != null;
	}
	
	
	/**
	 * Drains the iterator into a new Vector; a null iterator yields null, not an empty vector.
	 */
	private final Vector toVector(Iterator itr) {
		if (itr == null) return null;
		Vector vec = new Vector();
		while (itr.hasNext()) {
			vec.add(itr.next());
		}
		return vec;
	}
	
	/**
	 * Null-safe: both null means unchanged, exactly one null means changed, otherwise a
	 * case-sensitive equals, so "a" versus "A" counts as a change.
	 */
	private final boolean isChanged(String target, String source) {
		if (target == null || source == null) {
			return target != source;
		}
		return !target.equals(source);
	}

	
	/**
	 * Inclusive: a node counts as its own descendant; a null child or ancestor gives false.
	 */
	private final boolean isDescendantOf(Node child, Node ancestor) {
		if (ancestor == null) {
			return false;
		}
		while (child != null) {
			if (child == ancestor) {
				return true;
			}
			child = child.getParentNode();
		}
		return false;
	}
	
	/**
	 * If neither the target, head nor head's editable comment section accepts children, the meta
	 * is still appended to the target.
	 */
	private final void appendMeta(Node meta, Node target) {
		// If the target is editable, append there.
		if (ReadOnlySupport.isChildEditable(target)) {
			target.appendChild(meta);
			return;
		}

		// Otherwise fall back to the head node or its editable comment section.
		Node top = getHeadNode(false);
		if (top != null) {
			if (ReadOnlySupport.isChildEditable(top)) {
				top.appendChild(meta);
				return;
			}
			top = ReadOnlySupport.getChildEditableCommentElement(top, true);
			if (top != null) {
				top.appendChild(meta);
				return;
			}
		}
		target.appendChild(meta);
	}
	
	/**
	 * Compares start offsets in the structured document; a node that is not an XMLNode counts as
	 * offset 0, and with no body the answer is true. Example: meta at 120 and body at 300 gives
	 * true.
	 */
	private final boolean isBeforeBody(Node meta) {
		boolean isBefore = true;
		Element body = getEditQuery().getBodyElement(getTargetDocument(), false);
		if (body != null) {
			int pos_of_body = 0;
			if (body instanceof XMLNode) {
				pos_of_body = ((XMLNode) body).getStartStructuredDocumentRegion().getStartOffset();
			}
			int pos_of_meta = 0;
			if (meta instanceof XMLNode) {
				pos_of_meta = ((XMLNode) meta).getStartStructuredDocumentRegion().getStartOffset();
			}
			isBefore = pos_of_meta < pos_of_body;
		}
		return isBefore;
	}
	/**
	 * Inclusive and case-insensitive: the starting node itself may be returned.
	 */
	private final Node findAncestor(Node node, String name) {
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase(name)) {
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}
	
	/**
	 * For a read-only parent the owning section depends on the tag: includes go under an enclosing
	 * jsp:useBean or else the document, jsp:setProperty under jsp:useBean, jsp:param under
	 * jsp:include, and anything else under the document.
	 */
	private final void insertJSPTagBefore(Node jspNode, Node parent, Node ref) {
		// If the parent is editable, insert directly.
		if (ReadOnlySupport.isChildEditable(parent)) {
			parent.insertBefore(jspNode, ref);
			return;
		}
		
		/*
		 * Otherwise find the node whose editable comment section should receive
		 * jspNode, and insert it there if that section lies before the body.
		 */
		Node resi = null;
		String name = jspNode.getNodeName();
		if (name.equalsIgnoreCase("jsp:directive.include") || //$NON-NLS-1$
			name.equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
			resi = findAncestor(parent, "jsp:useBean"); //$NON-NLS-1$
			if (resi == null) {
				// search document node
				resi = getTargetDocument();
			}
		}
		else if (name.equalsIgnoreCase("jsp:setProperty")) { //$NON-NLS-1$
			resi = findAncestor(parent, "jsp:useBean"); //$NON-NLS-1$
		}
		else if (name.equalsIgnoreCase("jsp:param")) { //$NON-NLS-1$
			resi = findAncestor(parent, "jsp:include"); //$NON-NLS-1$
		}
		else {
			resi = getTargetDocument();
		}
		
		// The section is used only if it starts before the body. The node goes before the first
		// child that follows a sibling containing ref, or that contains head or body, else at the
		// end; otherwise it falls back to the read-only parent.
		if (resi != null) {
			Node general = ReadOnlySupport.getChildEditableCommentElement(resi, true);
			if (general != null && isBeforeBody(general)) {
				Node head = getHeadNode(false);
				Node body = getEditQuery().getBodyElement(getTargetDocument(), false);
				Node gene_child = general.getFirstChild();
				while (gene_child != null) {
					Node gene_prev = gene_child.getPreviousSibling();
					if (isDescendantOf(ref, gene_prev) || isDescendantOf(head, gene_child) || isDescendantOf(body, gene_child)) {
						general.insertBefore(jspNode, gene_child);
						return;
					}
					gene_child = gene_child.getNextSibling();
				}
				general.appendChild(jspNode);
				return;
			}
		}
		parent.insertBefore(jspNode, ref);
	}

	/**
	 * Skips leading non-element children such as processing instructions, comments or text; with
	 * no element child ref stays null and the node is appended.
	 */
	private final void insertJSPTagUnderDocument(Node jspNode) {
		org.w3c.dom.Document doc = getTargetDocument();
		Node ref = doc.getFirstChild();
		while (ref != null && ref.getNodeType() != Node.ELEMENT_NODE) {
			ref = ref.getNextSibling();
		}
		insertJSPTagBefore(jspNode, doc, ref);
	}
}
