/*
 * Extends the DOM content builder so that it reuses orphan nodes already held by a parent instead
 * of always creating new ones, and so that it steers choice groups toward the branch recorded in
 * the orphans' group paths. When a parent is pushed, each orphan's group path is computed and
 * pushed as one list on a stack. visitCMGroup reads the top list, picks the choice child whose
 * leading segment matches the current operator and sibling count, and strips matched segments as
 * it descends. Every created or reused node is stamped with its content-model origin.
 */
package com.ibm.etools.mapping.util;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMContent;
import com.ibm.etools.contentmodel.CMDataType;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMGroup;
import com.ibm.etools.contentmodel.CMNode;
import com.ibm.etools.contentmodel.CMNodeList;
import com.ibm.etools.contentmodel.utilbase.DOMContentBuilderImpl;
import com.ibm.etools.xml.XMLAttribute;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.XMLNode;
import com.ibm.etools.xml.XMLText;
import com.ibm.etools.xml.util.XMLUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMDynamicContentBuilderImpl extends DOMContentBuilderImpl {

	public static final String copyright =
		"(c) Copyright Example Vendor 2000, 2001, 2002.";
	protected Node parent;
	/**
	 * Counts the groups visited at the current nesting level; it is reset to 0 before descending
	 * into a group and restored afterwards.
	 */
	int siblingCount;

	/**
	 * Holds one list of group paths per pushed parent, and handlePopParent keeps it paired with
	 * handlePushParent.
	 */
	Stack pathsStack = new Stack();

	XMLUtil.GroupPathHelper groupPathHelper = new XMLUtil.GroupPathHelper();
	
	public DOMDynamicContentBuilderImpl(Document document) {
		super(document);
		// The seeded empty list lets visitCMGroup peek safely before any parent has been pushed.
		pathsStack.push(new Vector());
	}

	protected void handlePushParent(Element newElement, CMElementDeclaration ed) {
		List paths = new Vector();
		XMLElement xel = (XMLElement)newElement;
		List orphans = xel.getOrphanList();
		Iterator iterator = orphans.iterator();
		while (iterator.hasNext()) {
			XMLNode n = (XMLNode) iterator.next();
			Integer hint = n.getContentHint();
			if (hint == null) {
				// An orphan without a content hint is looked up as hint 0, and paths that come
				// back null are skipped.
				hint = new Integer(0);
			}
			List p = groupPathHelper.getGroupPath(ed, ((Node) n).getNodeName(), hint);
			if (p != null) {
				paths.add(p);
			}
		}
		pathsStack.push(paths);
	}
	protected void handlePopParent(Element newElement, CMElementDeclaration ed) {
		pathsStack.pop();
	}
	protected void handleCreatedNode(Node newNode) {
		
	}

	/**
	 * Returns null when either the declaration or the parent is null.
	 */
	protected Element createElement(CMElementDeclaration ed, String name, Node parent) {
		XMLElement element = null;
		if (ed != null && parent != null) {
			XMLNode aParent = (XMLNode)parent;
			CMNode assoc = (CMNode)aParent.getOrigin();
			Integer hintedIndex = XMLUtil.generateIntegerHint(assoc, ed);
			// An orphan with this name and hint is reused and then removed from the orphan list,
			// so it cannot be handed out twice.
			element = (XMLElement) XMLUtil.getOrphan(aParent, name, 1, hintedIndex);
			if (element != null)
				XMLUtil.removeOrphan(aParent, element);
			else {
				element = (XMLElement) document.createElement(name);
				handleCreatedNode(element);
			}	
			 element.setOrigin((CMNode)ed);
		}
		return element;
	}

	protected Attr createAttribute(CMAttributeDeclaration ad, String name, Node parent) {
		// An attribute already on the parent is reused and only its origin is reset.
		Attr temp = ((XMLElement)parent).getAttributeNode(name);
		if(temp == null)
		{
			temp = document.createAttribute(name);
			handleCreatedNode(temp);			
		}
		((XMLAttribute) temp).setOrigin((CMNode)ad);
		return temp;
	}

	protected org.w3c.dom.Text createTextNode(CMDataType dt, String text, Node parent) {
		XMLText t = (XMLText)document.createTextNode(text);
		t.setOrigin((CMNode)dt);
		return t;
	}
	 public void visitCMGroup(CMGroup gd) {
  		// Saved so that nested groups can restart counting at 0; it is restored after the loop.
  		int oldSCount = siblingCount;
  		siblingCount++;
  		int minOccur = 0;
  		// build policy 1 forces at least one occurrence
  		if (buildPolicy == 1 || alwaysVisit)
  			minOccur = 1;
  		// For example, min occurrence 0 under build policy 1 gives one pass, and min occurrence 3
  		// gives three passes.
  		int count = Math.max(((CMContent)gd).getMinOccur(), minOccur);
		// Cleared here so the forced visit applies only to this group.
		alwaysVisit = false;
		List paths = (List)pathsStack.peek();
  		for (int i = 1; i <= count; i++) {
  			// operator 2 is a choice group
  			if (gd.getOperator() == 2) {
  				/*
  				 * Find relevant path element
  				 */
  				int targetIndex = -1;
  				Iterator iterator = paths.iterator();
  				while (iterator.hasNext()) {
  					List p = (List)iterator.next();
  					if (p.size() > 0) {
  						// The first segment is an int array of operator, sibling count and child
  						// index; when several paths match, the last one wins.
  						int[] elements = (int[])p.get(0);
  						if (elements[0] == 2 && elements[1] == siblingCount) {
  							targetIndex = elements[2];
  						}
  					}
  				}

  				CMNode workingItem = null;
  				CMNodeList nodeL = gd.getChildNodes();
  				// If no path matched or the index is past the children, the first child is used.
  				if (targetIndex != -1 && targetIndex < nodeL.getLength()) {
  					workingItem = nodeL.item(targetIndex);
  				}
  				else if (nodeL.getLength() > 0) {
  					workingItem = nodeL.item(0);
  				}
  				removeMatchingSegments(paths, gd.getOperator(), siblingCount);
  				if (workingItem != null) {
  					siblingCount = 0;
  					visitCMNode(workingItem);
  				}
  			}
  			else {
  				removeMatchingSegments(paths, gd.getOperator(), siblingCount);
  				siblingCount = 0;
  				super.visitCMGroup(gd);
  			}
  		}
  		siblingCount = oldSCount;
 	}
	/**
	 * Drops only the leading segment of each matching path, so the next nested group compares
	 * against the following segment.
	 */
	protected void removeMatchingSegments(List paths, int operator, int count) {
		Iterator iterator = paths.iterator();
		while (iterator.hasNext()) {
			List p = (List)iterator.next();
  			if (p.size() > 0) {
  				int[] elements = (int[])p.get(0);
  				if (elements[0] == operator && elements[1] == count) {
  					p.remove(0);
  				}
  			}
		}
	}
}
