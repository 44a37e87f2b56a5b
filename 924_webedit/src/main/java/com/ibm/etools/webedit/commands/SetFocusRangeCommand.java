/*
 * Finds the element of a requested kind that encloses the end of the current range and moves the
 * range focus to it. Each kind is a SearchElement predicate, and getElement tests the end
 * container and then its ancestors with it. canDoExecute picks targetElement and must run before
 * doExecute, which uses that element. For the body kind, a detached BODY placeholder is kept until
 * execution, when the real body is fetched.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.utils.PropertyPageUtil;
import com.ibm.sse.model.xml.document.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Moves the focus range to element specified
 */
public class SetFocusRangeCommand extends SimpleEditRangeCommand {
	public interface SearchElement {
		public boolean isTargetElement(Element elem);
	}
	public class SearchLink implements SearchElement {
		public boolean isTargetElement(Element elem) {
			if (elem == null)
				return false;
			return (elem.getNodeName().equalsIgnoreCase("A")); //$NON-NLS-1$
		}
	}
	/**
	 * Matches any DIV that carries a style attribute, whatever the style says.
	 */
	public class SearchLayer implements SearchElement {
		public boolean isTargetElement(Element elem) {
			if (elem == null)
				return false;
			if (!elem.getNodeName().equalsIgnoreCase("DIV")) //$NON-NLS-1$
				return false;
			return (elem.getAttributeNode("style") != null); //$NON-NLS-1$
		}
	}
	public class SearchParagraph implements SearchElement {
		public boolean isTargetElement(Element elem) {
			if (elem == null)
				return false;
			return getEditQuery().isParagraph(elem) || getEditQuery().isParagraph(elem);
		}
	}

	public class SearchAnnotation implements SearchElement {
		public boolean isTargetElement(Element elem) {
			if (elem == null)
				return false;
			return (elem.getNodeName().equalsIgnoreCase(METADATA_ANNOTATION));
		}
	}
	/**
	 * Matches list containers and list items alike, so the nearest one wins. For example, an LI
	 * inside a UL yields the LI.
	 */
	public class SearchList implements SearchElement {
		private final String[] lists = new String[] { "UL", "OL", "LI", "DL", "DD", "DT", "DIR", "MENU" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

		public boolean isTargetElement(Element elem) {
			if (elem == null)
				return false;
			for (int i = 0; i < lists.length; i++) {
				if (elem.getNodeName().equalsIgnoreCase(lists[i]))
					return true;
			}
			return false;
		}
	}

	private final static String METADATA_ANNOTATION = "METADATA.Annotation"; //$NON-NLS-1$
	public final static short FOCUS_PARAGRAPH = 1;
	public final static short FOCUS_LIST = 2;
	public final static short FOCUS_LAYER = 3;
	public final static short FOCUS_BODY = 4;
	public final static short FOCUS_LINK = 5;
	public final static short FOCUS_ANNOTATION = 6;

	/**
	 * Holds one of the FOCUS_ constants. Any other value leaves targetElement null and the command
	 * disabled.
	 */
	private short searchElement = 0;
	protected Element targetElement = null;
	private boolean isDummyBody = false;

	/**
	 * Constructor of SetFocusRangeCommand
	 * @param type  command type (e.g., LIST,LAYER)
	 */
	public SetFocusRangeCommand(short type) {
		super(CommandLabel.LABEL_MOVE_FOCUS);
		targetElement = null;
		searchElement = type;
	}
	public boolean canDoExecute() {
		Range r = getRange();
		if (r == null)
			return false;
		Node nd = r.getEndContainer();
		if (nd == null)
			return false;
		Document doc = SimpleEditRangeCommand.getDocument(nd);
		if (doc == null)
			return false;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;
		// Cleared on every check, so an element found by an earlier call is never reused.
		targetElement = null;
		isDummyBody = false;
		switch (searchElement) {
			case FOCUS_PARAGRAPH :
				targetElement = getElement(new SearchParagraph(), nd);
				break;
			case FOCUS_LIST :
				targetElement = getElement(new SearchList(), nd);
				break;
			case FOCUS_LAYER :
				targetElement = getElement(new SearchLayer(), nd);
				break;
			case FOCUS_BODY :
				// A fragment document has a body target only when the query accepts editing it as
				// complete.
				if (getEditQuery().isFragment(doc)) {
					if (!getEditQuery().acceptEditingAsComplete())
						break;
				}
				targetElement = query.getBodyElement(doc, false);
				// A missing or implicit BODY is replaced by an unattached BODY, so the property
				// page lookup still has an element.
				if (targetElement != null && !((XMLElement) targetElement).isImplicitTag())
					break;
				// placeholder BODY; the real one is created on execution
				targetElement = doc.createElement("BODY"); //$NON-NLS-1$
				isDummyBody = true;
				break;
			case FOCUS_LINK :
				targetElement = getElement(new SearchLink(), nd);
				break;
			case FOCUS_ANNOTATION :
				targetElement = getElement(new SearchAnnotation(), nd);
				break;

		}
		if (targetElement == null)
			return false;
		// The command is enabled only when some property page exists for the found element.
		return (PropertyPageUtil.findPage(targetElement) != null);
	}
	protected void doExecute() {
		if (targetElement == null)
			return;
		Range range = getRange();
		if (range == null)
			return;
		Node node = range.getEndContainer();
		if (node == null)
			return;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;
		// The placeholder is swapped for the body the query returns with creation allowed, and the
		// range is collapsed to its start.
		if (isDummyBody) {
			Document doc = SimpleEditRangeCommand.getDocument(node);
			if (doc == null)
				return;
			targetElement = query.getBodyElement(doc, true);
			isDummyBody = false;
			range.setStart(targetElement, 0);
			range.collapse(true);
			setRange(range, targetElement);
		} else if (query.isAncestor(targetElement, node))
			setRange(range, targetElement);
	}
	/**
	 * Return element for type
	 */
	protected Element getElement(SearchElement search, Node nd) {
		// Returns the node itself if it matches, otherwise its nearest matching ancestor, or null
		// once the root is passed.
		if (search == null)
			return null;
		while (nd != null) {
			if (nd.getNodeType() == Node.ELEMENT_NODE && search.isTargetElement((Element) nd))
				return (Element) nd;
			nd = nd.getParentNode();
		}
		return null;
	}
}
