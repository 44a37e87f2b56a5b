/*
 * Applies a color to the background of elements chosen by a target kind or, when no such element
 * is found, wraps the range in FONT tags that carry the color. checkTargets fills the shared
 * targets list from the node list, the focused node or the range start, in that order of
 * preference. Both canDoExecute and doExecute rebuild the list before using it. getApplyElement
 * climbs the ancestors to the first element that can take a bgcolor attribute or an inline style,
 * and setBgColors writes the color there. The static getTargets methods report which target kinds
 * exist around a node, nearest ancestor first.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.FontFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Sets the background color for the given or focused node, or range.
 * If NodeList is available, nodelist is preferred. Else the focused
 * node is processed; if the focused node does not exist the range
 * is processed.
 */
public class SetBackgroundColorCommand extends FontRangeCommand {
	/**
	 * Command target elements
	 */
	private List targets = new Vector();
	/**
	 * Specified color value
	 */
	private String color_value = null;

	public static final short DEFAULT = 0;
	public static final short SET_BACKGROUND = 1;
	public static final short SET_LFBACKGROUND = 2;
	public static final short SET_CELLBACKGROUND = 3;
	public static final short SET_ROWBACKGROUND = 4;
	public static final short SET_TABLEBACKGROUND = 5;
	public static final short SET_TEXT = 6;

	/**
	 * Selects which ancestor getApplyElement accepts. DEFAULT accepts the first element that can
	 * take a background at all, and SET_TEXT never yields a target.
	 */
	private short target = DEFAULT;

public SetBackgroundColorCommand(String color_value) {
	super(CommandLabel.LABEL_SET_BGCOLOR);
	this.color_value = color_value;
	target = DEFAULT;
}
public SetBackgroundColorCommand(String color_value, short target) {
	super(CommandLabel.LABEL_SET_BGCOLOR);
	this.color_value = color_value;
	this.target = target;
}
/**
 * A range that is not collapsed is accepted without looking for targets, because doExecute can
 * then fall back to FONT tags. A collapsed range or a node list needs at least one target element.
 */
public boolean canDoExecute() {
	if (getNodeList() == null) {
		Range range = getRange();
		if (range == null)
			return false;
		if (range.getStartContainer() == null || range.getEndContainer() == null)
			return false;
		if (!range.getCollapsed())
			return true;
	}
	checkTargets(false);
	return (targets.size() > 0);
}
private boolean canSetBgcolorByAttr(Element elem) {
	if (elem == null)
		return false;
// check to make sure attributes exist first
	if (getEditQuery().isAttributeAvailable(elem, "bgcolor")) //$NON-NLS-1$
		return true;
	return false;
}
private boolean canSetBgcolorByInlineStyle(Element elem) {
	if (elem == null)
		return false;
	// Only absolutely positioned elements get the color through a style declaration.
	return isAbsolute(elem);
}
/**
 * Check targets. If is_apply, setup new element and create undo also.
 */
private void checkTargets(boolean is_apply) {
	// Targets are always rebuilt from scratch. A null or empty color leaves the list empty, so
	// canDoExecute returns false for a collapsed range.
	targets.clear();
	if (color_value == null || color_value.length() == 0)
		return;
	NodeList nl = getNodeList();
	if (nl != null)
		getApplyElements(nl);
	else {
		Node nd = getFocusedNode();
		if (nd == null) {
			Range range = getRange();
			nd = (range != null) ? range.getStartContainer() : null;
		}
		if (nd == null)
			return;
		getApplyElement(nd, is_apply);
	}
}
/**
 * Builds a throwaway element from the factory, which doExecute sets to a FontFactory, using a
 * fresh empty range. Returns null when the factory produces no element.
 */
protected Element createElement(Document document) {
	if (document == null || factory == null)
		return null;
	Range range = ((DocumentRange) document).createRange();
	Node node = factory.createNode(document, range);
	return (node != null && node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node : null;
}
/**
 * Execute this command.
 *
 */
protected void doExecute() {
	// With is_apply true, a SET_BACKGROUND search that finds nothing also collapses the range to
	// the start of the body element.
	checkTargets(true);
	if (targets.size() > 0) {
		setLabel(CommandLabel.LABEL_SET_BGCOLOR);
		setBgColors();
	} else {
		// With no target element, the color goes over the range as a FONT color attribute through
		// the inherited range logic.
		FontFactory f = new FontFactory((short) 1);
		f.pushAttribute("color", color_value); //$NON-NLS-1$
		factory = f;
		setLabel(CommandLabel.LABEL_INSERT_FONT_TAGS);
		super.doExecute();
	}
	// A single-node list is cleared after execution, so the next run works from the focus or the
	// range instead.
	if (getEditQuery() != null) {
		NodeList nl = getNodeList();
		if (nl != null && nl.getLength() == 1)
			setNodeList(null);		// reset NodeList property of command
	}
}
/**
 * get background target node
 */
public Node getTargetNode(Node node) {
	// Borrows the shared targets list and clears it before and after, so the returned node is not
	// left behind as a pending target. is_apply false keeps the range unchanged.
	targets.clear();
	getApplyElement(node, false);
	Node n = targets.isEmpty() ? null : (Node) targets.get(0);
	targets.clear();
	return n;
}
/**
 * Get target element for a node
 */
private void getApplyElement(Node node, boolean is_apply) {
	Document document = SimpleEditRangeCommand.getDocument(node);
	EditModelQuery query = getEditQuery();
	if (query == null)
		return;

	// Nodes outside any render root are redirected to the body element, so the upward search
	// starts there.
	boolean isUnderBody = false;
	for (Node nd = node; nd != null; nd = nd.getParentNode()) {
		if (query.isRenderRoot(nd)) {
			isUnderBody = true;
			break;
		}
	}
	if (!isUnderBody) {
		node = query.getBodyElement(document, false);
	}

	// Walks from the node toward the root. Only the nearest element that matches the kind and
	// accepts the color is added, and then the loop stops.
	for (; node != null; node = node.getParentNode()) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			continue;
		boolean matchName = true;
		switch (target) {
		case SET_BACKGROUND:
			matchName = query.isRenderRoot(node);
			break;
		case SET_LFBACKGROUND:
			matchName = node.getNodeName().equalsIgnoreCase("DIV") && isAbsolute((Element) node); //$NON-NLS-1$
			break;
		case SET_CELLBACKGROUND:
			matchName = node.getNodeName().equalsIgnoreCase("TD") || node.getNodeName().equalsIgnoreCase("TH"); //$NON-NLS-1$ //$NON-NLS-2$
			break;
		case SET_ROWBACKGROUND:
			matchName = node.getNodeName().equalsIgnoreCase("TR"); //$NON-NLS-1$
			break;
		case SET_TABLEBACKGROUND:
			matchName = node.getNodeName().equalsIgnoreCase("TABLE"); //$NON-NLS-1$
			break;
		case SET_TEXT:
			targets.clear();
			return;
		default :
			break;
		}
		if (!matchName)
			continue;
		Element elem = (Element) node;
		if (!canSetBgcolorByAttr(elem)) {
			if (!canSetBgcolorByInlineStyle(elem))
				continue;
		}
		// A node already collected, as when two list entries share an ancestor, is not added
		// twice.
		for (int i = 0; i < targets.size(); i++) {
			if (targets.get(i) == node)
				return;
		}
		targets.add(node);
		break;
	}
	// The body element is a last resort only for SET_BACKGROUND. When applying, the range is
	// collapsed to the body's start so the edit happens there.
	if (targets.size() == 0) {
		// force the BODY element into the command context
		if (target == SET_BACKGROUND) {
			Range range = getRange();
			Element bodyElement = getEditQuery().getBodyElement(document, is_apply);
			if (bodyElement != null) {
				targets.add(bodyElement);
				if (is_apply) {
					// place range start in body
					range.setStart(bodyElement, 0);
					range.collapse(true);
					setRange(range, bodyElement);
				}
			}
		}

	}
}
/**
 * Get target element for NodeList
 */
private void getApplyElements(NodeList nl) {
	for (int i = 0; i < nl.getLength(); i++) {
		Node node = nl.item(i);
		if (node != null)
			getApplyElement(node, false);
	}
}
public boolean getChecked() {
	return false;
}
/**
 * Collects at most one entry per kind, nearest ancestor first. Only six kinds can be added, so the
 * ten-slot buffer cannot overflow. Any DIV counts here, positioned or not. For text inside TD, TR
 * and TABLE, the result begins {SET_CELLBACKGROUND, SET_ROWBACKGROUND, SET_TABLEBACKGROUND}.
 */
public static short[] getTargets(Node n) {
	short[] ret = new short[10];
	int i = 0;
	boolean is_first_td = true;
	boolean is_first_tr = true;
	boolean is_first_table = true;
	boolean is_first_fl = true;
	boolean is_first_root = true;
	boolean is_first_span = true;
	Element new_element = null;
	EditModelQuery emq = EditQueryUtil.getEditQuery(n);
	for (; n != null; n = n.getParentNode()) {
		if (n.getNodeType() != Node.ELEMENT_NODE)
			continue;
		String tag_name = n.getNodeName();
		if (tag_name.equalsIgnoreCase("TD") || tag_name.equalsIgnoreCase("TH")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (is_first_td) {
				ret[i++] = SET_CELLBACKGROUND;
				is_first_td = false;
			}
		} else if (tag_name.equalsIgnoreCase("TR")) { //$NON-NLS-1$
			if (is_first_tr) {
				ret[i++] = SET_ROWBACKGROUND;
				is_first_tr = false;
			}
		} else if (tag_name.equalsIgnoreCase("TABLE")) { //$NON-NLS-1$
			if (is_first_table) {
				ret[i++] = SET_TABLEBACKGROUND;
				is_first_table = false;
			}
		} else if (tag_name.equalsIgnoreCase("DIV")) { //$NON-NLS-1$
			if (is_first_fl) {
				ret[i++] = SET_LFBACKGROUND;
				is_first_fl = false;
			}
		} else if (emq.isRenderRoot(n, true)) {
			if (is_first_root) {
				ret[i++] = SET_BACKGROUND;
				is_first_root = false;
			}
		} else if (is_first_span) {
			// The FONT element is created once, only to ask whether an ancestor may contain one,
			// and it is never inserted.
			if (new_element == null)
				new_element = SimpleEditRangeCommand.getDocument(n).createElement("FONT"); //$NON-NLS-1$
			if (emq != null && emq.canContain(n, new_element)) {
				ret[i++] = SET_TEXT;
				is_first_span = false;
			}
		}
	}
	short[] ret1 = new short[i];
	for (int j = 0; j < i; j++)
		ret1[j] = ret[j];
	return ret1;
}
/**
 * Get targets for a node list
 */
public static short[] getTargets(NodeList nl) {
	// Merges the per-node arrays and keeps the first appearance of each kind. For two cells in one
	// row, the row and table kinds appear once.
	if (nl == null)
		return new short[0];
	short[] ret = new short[10];
	int n = 0;
	for (int i = 0; i < nl.getLength(); i++) {
		short[] ret1 = getTargets(nl.item(i));
		for (int j = 0; j < ret1.length; j++) {
			short id = ret1[j];
			// The scan covers the whole buffer, unused zero slots included, which does not matter
			// because no kind added equals DEFAULT.
			for (int k = 0; k < ret.length; k++)
				if (id == ret[k])
					id = -1;
			if (id == -1)
				continue;
			ret[n++] = id;
		}
	}
	short[] result = new short[n];
	for (int i = 0; i < n; i++)
		result[i] = ret[i];
	return result;
}
/**
 * Set background colors based on target information
 */
private void setBgColors() {
	for (int i = 0; i < targets.size(); i++) {
		Object target = targets.get(i);
		if (target == null)
			continue;
		if (!(target instanceof Element))
			continue;
		Element element = (Element) target;
		// The bgcolor attribute is preferred. Inline style is the fallback for positioned
		// elements, and elements that accept neither are skipped.
		if (canSetBgcolorByAttr(element))
			element.setAttribute("bgcolor", color_value); //$NON-NLS-1$
		else if (canSetBgcolorByInlineStyle(element))
			setInlineStyle(element, "background-color", color_value); //$NON-NLS-1$
	}
}
}
