/*
 * Replaces a DOM element with a new element of another tag name, keeping its attributes, children
 * and position. change builds the replacement through getNewElement, moves the children over,
 * inserts it before the source, moves any range boundary and node-list entry that pointed at the
 * source onto the new element, and only then detaches the source.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTag extends AbstractEditRange {
	/**
	 * Lets change build a fresh list, since appendNode is protected in NodeListImpl.
	 */
	private class MyNodeList extends NodeListImpl {
		@Override
		protected Node appendNode(Node node){
			return(super.appendNode(node));
		}
	}

	public ChangeTag(Range range){
		super(range);
	}

	public ChangeTag(NodeList nl){
		super(nl);
	}

	public Element change(Element srcElement, String newName){
		if(srcElement == null || newName == null) return(null);

		Element newElement = getNewElement(srcElement, newName);
		if(newElement == null) return(null);

		NodeList nl = getNodeList();
		Range range = getRange();

		// remember the next sibling before the child is moved away
		Node next;
		// next is read before removeChild because removal unlinks the child from its siblings;
		// children keep their order.
		for(Node child = srcElement.getFirstChild(); child != null; child = next){
			next = child.getNextSibling();
			child = srcElement.removeChild(child);
			newElement.appendChild(child);
		}
		Node parent = srcElement.getParentNode();
		if(parent != null){
			// The source stays in the tree until the range and list are updated, and is removed
			// only at the end.
			parent.insertBefore(newElement, srcElement);
		}

		if(range != null){
			// Offsets carry over unchanged because the children arrive in the same order, so start
			// (src, 2) becomes (new, 2).
			if(srcElement == range.getStartContainer()){
				range.setStart(newElement, range.getStartOffset());
			}
			if(srcElement == range.getEndContainer()){
				range.setEnd(newElement, range.getEndOffset());
			}
		}
		if(nl != null){
			boolean dirty = false;
			MyNodeList mynl = new MyNodeList();

			for(int i = 0; i < nl.getLength(); i++){
				Node node = nl.item(i);
				if(node == srcElement){
					node = newElement;
					dirty = true;
				}
				mynl.appendNode(node);
			}
			// The list is replaced only if it contained the source; otherwise the original list is
			// kept.
			if(dirty){
				setNodeList(mynl);
			}
		}

		if(parent != null){
			parent.removeChild(srcElement);
		}

		return(newElement);
	}

	private Element getNewElement(Element srcElement, String newName){
		Document doc = (srcElement != null)? srcElement.getOwnerDocument(): null;
		if(doc == null) return(null);

		Element newElement = doc.createElement(newName);
		EditModelAction ema = new EditModelAction();
		ema.copyAttribute(srcElement, newElement, true);
		
		if(newElement instanceof ElementImpl && isJspFormatRequired(newName)) {
			((ElementImpl) newElement).setJSPTag(true);
		}
		return(newElement);
	}
	/**
	 * Matches six JSP tag names ignoring case, so "JSP:Scriptlet" returns true.
	 */
	private boolean isJspFormatRequired(String newName) {
		if (newName.equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
			return true;
		} else if (newName.equalsIgnoreCase("jsp:directive.page")) { //$NON-NLS-1$
			return true;
		} else if (newName.equalsIgnoreCase("jsp:directive.taglib")) { //$NON-NLS-1$
			return true;
		} else if (newName.equalsIgnoreCase("jsp:expression")) { //$NON-NLS-1$
			return true;
		} else if (newName.equalsIgnoreCase("jsp:declaration")) { //$NON-NLS-1$
			return true;
		} else if (newName.equalsIgnoreCase("jsp:scriptlet")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
}
