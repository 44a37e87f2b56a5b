package com.ibm.etools.webedit.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.internal.LayoutFrameImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class extracts a list of various ids from the specified DOM tree.
 */
public class CollectionUtil {

	/** attribute names to get color */
	private static final String[] BODY_COLOR_NAMES = { "bgcolor", "text", "link", "alink", "vlink" }; //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	/** attribute names to get color */
	private static final String[] COLOR_NAMES = { "bgcolor", "color" }; //$NON-NLS-2$ //$NON-NLS-1$

	/** predefined color values */
	private static RGB[] predefinedColorValues;
	/* assign predefined RGBs */
	static {
		// Resolve every predefined color name to an RGB once, so isPredefinedColor can compare by
		// value; a spelling that maps to the same RGB as a named color is also treated as
		// predefined.
		List list = ColorUtil.getColorNames(false);
		predefinedColorValues = new RGB[list.size()];
		for (int i = 0; i < list.size(); i++) {
			predefinedColorValues[i] =
					ColorUtil.stringToRGB((String) list.get(i));
		}
	}

	/**
	 * predefined target values 
	 */
	private static final String[] TARGET_VALUES =
			new String[] { "_blank", "_parent", "_self", "_top" }; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

	/**
	 * interface Extractor
	 */
	interface Extractor {

		/**
		 * Implementations append whatever they extract from n to v; collect calls this once per
		 * element in the subtree, parents before children.
		 */
		public void extractAttributes(Node n, List v);
	}

	/**
	 * Constructor for CollectionUtil.
	 */
	public CollectionUtil() {
		super();
	}

	/**
	 * collect values from this node and its element descendants.
	 */
	private static void collect(Node n, List v, Extractor e) {
		/* check parameters*/
		if (n == null) {
			return;
		}

		/* extract value from this node */
		e.extractAttributes(n, v);

		/* do the same thing on child nodes */
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				/* check if it's an element */
				Node n1 = nl.item(i);
				// Only element children are descended into, so text and comment nodes never reach
				// the extractor; the starting node itself is passed even when it is a document.
				if (n1.getNodeType() != Node.ELEMENT_NODE)
					continue;

				collect(nl.item(i), v, e);
			}
		}
	}

	/**
	 * collect accessKeys from the DOM tree.
	 */
	public static String[] collectAccessKeys(Node n) {

		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectAccessKeys(n);
	}

	/**
	 * collect colors from the DOM tree.
	 */
	public static String[] collectColors(Node n) {

		/* check parameter */
		n = findRoot(n);
		if (n == null) {
			return null;
		}

		/* collect colors on this document */
		List v = new ArrayList();

		// Each distinct color string is added once, in document order, and only when it is valid
		// but not a predefined color name or value.
		Extractor e = new Extractor() {
			public void extractAttributes(Node n, List v) {
				/* check parameters */
				String[] names;
				EditModelQuery query = EditQueryUtil.getEditQuery(n);
				// The edit query is fetched before this null check, so getEditQuery sees the null
				// node first.
				if (n == null)
					return; /* error */

				/* check if the specified node is the render root */
				if (query != null && query.isRenderRoot(n, true)
						&& n.getNodeType() == Node.ELEMENT_NODE) {
					names = BODY_COLOR_NAMES;
				} else {
					names = COLOR_NAMES;
				}

				for (int i = 0; i < names.length; i++) {
					String s = getAttributeValue(n, names[i]);

					/* check if this value is already registered */
					if (s != null && !v.contains(s)) {
						/* register it */
						if (!isPredefinedColor(s)) {
							if (isValidColor(s)) {
								v.add(s);
							}
						}
					}
				}

			}
		};
		// Collection starts from the root found by findRoot, not from the node passed in, so the
		// whole document or body is scanned.
		collect(n, v, e);
		/* exit if nothing is found */
		if (v.size() < 1)
			return null;

		/* make an array and return it if something is found */
		String[] nl = new String[v.size()];
		v.toArray(nl);
		return nl;
	}

	/**
	 * collect enctypes from the DOM tree.
	 */
	public static String[] collectEnctypes(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectEnctypes(n);
	}

	/**
	 * collect global IDs from the root, ie. the BODY node.
	 */
	public static String[] collectIDs(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectIDs(n);
	}

	public static String[] collectInputIDs(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectInputIDs(n);
	}

	public static String[] collectLabelname(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectLabelname(n);
	}

	public static String[] collectNamename(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectNamename(n);
	}

	/**
	 * This method collects IDs of the specified tags from the specified DOM tree.
	 */
	public static String[] collectIDsOf(Node n, String[] tagNames) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectIDsOf(n, tagNames);
	}

	/**
	 * collect LayoutFrames in this tree.
	 */
	private static void collectLayoutFrames(Node n, List v) {
		/* check parameters*/
		if (n == null) {
			return;
		}

		/* register this node if it includes a FRAME tag */
		if (LayoutFrameImpl.isLayoutFrame(n)) {
			// The list size at the time of adding serves as the frame's index, so indexes follow
			// discovery order starting at 1 after the top frame at 0. Frames nested inside a found
			// frame are not visited.
			v.add(new LayoutFrameImpl(n, v.size()));
			return;
		}

		/* do the same thing on child nodes */
		NodeList nl = n.getChildNodes();
		if (nl != null) {
			for (int i = 0; i < nl.getLength(); i++) {
				/* check if it's an element */
				Node n1 = nl.item(i);
				if (n1.getNodeType() != Node.ELEMENT_NODE)
					continue;
				/* call the same method */
				collectLayoutFrames(nl.item(i), v);
			}
		}
	}

	/**
	 * collect LayoutFrames.
	 */
	public static LayoutFrame[] collectLayoutFrames(Node n, boolean sorted) {
		/* check parameters */
		if (n == null) {
			return null; /* error */
		}
		// Only a node that is itself a layout frame is accepted; any other node yields null.
		if (!LayoutFrameImpl.isLayoutFrame(n)) {
			return null; /* error */
		}
		Node parent = n.getParentNode();
		if (parent == null) {
			// A detached frame is returned alone with index 0.
			return new LayoutFrame[] { new LayoutFrameImpl(n, 0)};
		}

		/** 
		 * Get the node of the frameset being selected or being focused. 
		 */
		/* get the top of this document */
		Node top = null;
		Node child = null;
		EditModelQuery query = EditQueryUtil.getEditQuery(n);
		// Walk up until a BODY, an enclosing layout frame or a render root is reached; that node
		// becomes the top whose frames are listed.
		while (parent != null) {
			if (parent.getNodeName().equalsIgnoreCase("BODY")) {
				top = parent;
				break;
			}

			/* check if the specified node is the top */
			if (LayoutFrameImpl.isLayoutFrame(parent)
					|| (query != null && query.isRenderRoot(parent))) {
				top = parent;
				break;
			}

			/* get next */
			child = parent;
			parent = parent.getParentNode();
		}
		/* set the parent to the child if it is null */
		if (top == null) {
			// With no such ancestor, child is the last node before a null parent, i.e. the topmost
			// ancestor below the tree's root.
			top = child;
		}

		/* collect available layout frames in this tree.                */
		/* we need to get children because the focusing one includes it */
		List v = new ArrayList();
		// The top itself is always entry 0, so the array is never empty and the size check below
		// never returns null.
		v.add(new LayoutFrameImpl(top, 0));
		NodeList nl = top.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			collectLayoutFrames(nl.item(i), v);
		}

		/* exit if nothing is found */
		if (v.size() < 1)
			return null;

		/* make an array and return it if something is found */
		LayoutFrame[] lf = new LayoutFrame[v.size()];
		v.toArray(lf);
		// Sorting relies on LayoutFrame's natural ordering; without it, order is discovery order.
		if (sorted)
			Arrays.sort(lf);
		return lf;
	}

	/**
	 * collect NAME from the DOM tree.
	 */
	public static String[] collectNAMEs(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectNAMEs(n);
	}

	/**
	 * collect value of the name attribute of the DO tag from the DOM tree.
	 * We will consider it supports the "name" attribute.
	 * If there are two or more such name attributes of the DO tag in a doc,
	 * they will be consedered to be separated properly.
	 */
	public static String[] collectWmlDoNAMEs(Node n) {

		/* check parameter */
		n = findRoot(n);
		if (n == null) {
			return null;
		}

		/* collect names */
		List v = new ArrayList();

		Extractor e = new Extractor() {
			public void extractAttributes(Node n, List v) {
				/* check parameters */
				if (n == null)
					return; /* error */
				// Only DO elements, matched case-insensitively, contribute; a name equal to a
				// predefined target such as _self is skipped.
				if (!n.getNodeName().equalsIgnoreCase("do"))
					return;

				/* get value */
				String s = getAttributeValue(n, "name");

				/* check if this id is already registered */
				if (s != null
						&& !v.contains(s)
						&& !isPredefinedTarget(s)) {
					v.add(s);
				}
			}
		};
		collect(n, v, e);
		/* exit if nothing is found */
		if (v.size() < 1)
			return null;

		/* make an array and return it if something is found */
		String[] nl = new String[v.size()];
		v.toArray(nl);
		return nl;
	}

	/**
	 * collect radio button names from the DOM tree.
	 */
	public static String[] collectRadioNames(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectRadioNames(n);
	}

	/**
	 * collect TabIndex from the DOM tree.
	 */
	public static String[] collectTabIndexes(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectTabIndexes(n);
	}

	/**
	 * collect targets which are declared to A-HREF anchors.
	 * This function does not include A-NAME anchors.
	 */
	public static String[] collectTargets(Node n) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.collectTargets(n);
	}

	/**
	 * find the node which has the specified name.
	 */
	public static Node findAncestorNode(Node n, String name) {
		return com.ibm.etools.webedit.common.utils.CollectionUtil
				.findAncestorNode(n, name);
	}

	/**
	 * find the root of the tree which contains the specified node.
	 */
	private static Node findRoot(Node n) {
		EditModelQuery query = EditQueryUtil.getEditQuery(n);
		while (n != null) {
			if (n.getNodeType() == Node.DOCUMENT_NODE)
				return n;
			if (n.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE)
				return n;
			// Locale.US keeps the upper-casing stable under locales with special case rules for
			// letters like i.
			String name = n.getNodeName().toUpperCase(Locale.US);
			if (name.equals("BODY"))
				return n;
			if (query != null && query.isRenderRoot(n))
				return n;
			n = n.getParentNode();
		}
		// Null is returned when the walk runs off the top without meeting a document, fragment,
		// BODY or render root.
		return null;
	}

	/**
	 * get attribute value.
	 */
	private static String getAttributeValue(Node n, String name) {
		/* check parameters */
		if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
			return null;

		/* get attirbute */
		Attr a = ((Element) n).getAttributeNode(name);
		if (a == null)
			return null;

		return NodeDataAccessor.getAttribute(a);
	}

	/**
	 * detect if the specified color is a predefined one or not.
	 */
	private static boolean isPredefinedColor(String s) {
		// Strings that do not parse as colors count as not predefined.
		RGB rgb = ColorUtil.stringToRGB(s);
		if (rgb != null) {
			for (int i = 0; i < predefinedColorValues.length; i++) {
				if (rgb.equals(predefinedColorValues[i]))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * detect if the specified target is a predefined one or not.
	 */
	private static boolean isPredefinedTarget(String s) {
		if (s != null) {
			for (int i = 0; i < TARGET_VALUES.length; i++) {
				// Target keywords match case-insensitively, so _TOP counts as predefined.
				if (s.equalsIgnoreCase(TARGET_VALUES[i]))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * if the string can be decided as valid color names.
	 */
	private static boolean isValidColor(String color) {
		/* valid if it is a color name or an RGB string */
		if (!ColorUtil.isValidColorName(color)
				&& !ColorUtil.isValidRGBString(color, false)) {
			return false;
		}
		return true;
	}
}
