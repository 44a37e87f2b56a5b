/*
 * Gathers distinct attribute values from an HTML DOM for use as choice lists. Most public
 * collectors first climb to a root: a document, a fragment, a BODY element or a render root
 * reported by the edit query. They then walk that root and its element descendants depth-first,
 * and an anonymous Extractor adds matching values to a shared list. The list keeps first-seen
 * order and skips repeats, and is returned as an array, or null when nothing was found or no root
 * exists. collectRadioNames instead scans the enclosing FORM.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CollectionUtil {

	/**
	 * Inspects one node and appends any wanted values to the list; each implementation does its
	 * own filtering and duplicate checks.
	 */
	interface Extractor {
		public void extractAttributes(Node node, List list);
	}
	
	/**
	 * Visits a node before its children, in document order, and recurses only into element
	 * children, so text and comment nodes never reach the extractor. A non-null starting node is
	 * passed to the extractor even when it is a document or fragment, which yields nothing because
	 * getAttributeValue reads only elements.
	 */
	private static void collect(Node node, List list, Extractor extractor) {
		if(node == null) {
			return;
		}
		extractor.extractAttributes(node, list);
		
		NodeList childNodes = node.getChildNodes();
		if(childNodes != null) {
			for(int nodeCount = 0; nodeCount < childNodes.getLength(); nodeCount++) {
				if(childNodes.item(nodeCount).getNodeType() == Node.ELEMENT_NODE) {
					collect(childNodes.item(nodeCount), list, extractor);
				}
			}
		}
	}

	/**
	 * Returns the single-character accesskey values used elsewhere in the tree; the node passed in
	 * is skipped so that its own key does not count as taken. For example, keys "a", "ab" and "a"
	 * on other elements yield just {"a"}.
	 */
	public static String[] collectAccessKeys(final Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}

		List accessKeyList = new ArrayList();
		collect(root, accessKeyList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if (element == null || element == node) {
					return;
				}

				String key = getAttributeValue(element, "accesskey");
				if (key != null && !list.contains(key) && key.length() == 1) {
					list.add(key);
				}
	
			}		
		});
		
		if(accessKeyList.size() < 1) {
			return null;
		}

		String[] keys = new String[accessKeyList.size()];
		accessKeyList.toArray(keys);
		return keys;
	}

	/**
	 * Lists the enctype values treated as built in; they are compared ignoring case and left out
	 * of the collected list.
	 */
	private static final String[] ENCTYPE_VALUES = {
		"text/plain", //$NON-NLS-1$
	};

	/**
	 * Returns the enctype values found on any element, minus duplicates and predefined ones.
	 */
	public static String[] collectEnctypes(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}

		List enctypeList = new ArrayList();
		collect(root, enctypeList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}

				String enctype = getAttributeValue(element, "enctype");
				if(enctype != null && !list.contains(enctype) && !isPredefinedEnctype(enctype)) {
					list.add(enctype);
				}
	
			}		
		});
		
		if(enctypeList.size() < 1) {
			return null;
		}

		String[] enctypes = new String[enctypeList.size()];
		enctypeList.toArray(enctypes);
		return enctypes;
	}

	/**
	 * Collects id values from every element; an id that matches a reserved target name such as
	 * "_self", in any case, is left out.
	 */
	public static String[] collectIDs(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List idsList = new ArrayList();
		collect(root, idsList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}

				String id = getAttributeValue(element, "id");
				if(id != null && !list.contains(id) && !isPredefinedTarget(id)) {
					list.add(id);
				}
	
			}		
		});
		
		if(idsList.size() < 1) {
			return null;
		}

		String[] ids = new String[idsList.size()];
		idsList.toArray(ids);
		return ids;
	}

	/**
	 * Only INPUT elements, matched ignoring case, contribute their id, and ids are not filtered
	 * against the reserved target names.
	 */
	public static String[] collectInputIDs(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List idsList = new ArrayList();
		collect(root, idsList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null || element.getNodeType() != Node.ELEMENT_NODE || !element.getNodeName().equalsIgnoreCase("INPUT")) {
					return;
				}

				String id = getAttributeValue(element, "id");
				if(id != null && !list.contains(id)) {
					list.add(id);
				}
	
			}		
		});
		
		if(idsList.size() < 1) {
			return null;
		}

		String[] ids = new String[idsList.size()];
		idsList.toArray(ids);
		return ids;
	}

	private static final String[] LABEL_NAME_NAMES = {
		"name", //$NON-NLS-1$
	};

	/**
	 * Collects the attributes named in LABEL_NAME_NAMES from A elements; adding an entry to that
	 * array widens both this method and collectNamename.
	 */
	public static String[] collectLabelname(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List nameList = new ArrayList();
		collect(root, nameList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}

				if(!element.getNodeName().equalsIgnoreCase("A")) {	//$NON-NLS-1$
					return;
				}
				for(int numName = 0; numName < LABEL_NAME_NAMES.length; numName++) {
					String name = getAttributeValue(element, LABEL_NAME_NAMES[numName]);
					if(name != null && !list.contains(name)) {
						list.add(name);
					}
				}
	
			}		
		});
		
		if(nameList.size() < 1) {
			return null;
		}

		String[] names = new String[nameList.size()];
		nameList.toArray(names);
		return names;
	}

	/**
	 * Works like collectLabelname, but for elements named do, compared ignoring case.
	 */
	public static String[] collectNamename(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List nameList = new ArrayList();
		collect(root, nameList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}

				if(!element.getNodeName().equalsIgnoreCase("do")) {	//$NON-NLS-1$
					return;
				}
				for(int numName = 0; numName < LABEL_NAME_NAMES.length; numName++) {
					String name = getAttributeValue(element, LABEL_NAME_NAMES[numName]);
					if(name != null && !list.contains(name)) {
						list.add(name);
					}
				}
	
			}		
		});
		
		if(nameList.size() < 1) {
			return null;
		}

		String[] names = new String[nameList.size()];
		nameList.toArray(names);
		return names;
	}

	/**
	 * Collects the ids of elements whose node name equals any entry of tagNames, ignoring case.
	 */
	public static String[] collectIDsOf(Node node, final String[] tagNames) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List idList = new ArrayList();
		collect(root, idList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}
				
				boolean match = false;
				// The loop stops at the first matching tag name.
				for (int tagCount = 0; tagCount < tagNames.length && !match; tagCount++){
					if(element.getNodeName().equalsIgnoreCase(tagNames[tagCount])){
						match = true;
					}
				}
				if(!match) {
					return;
				}

				String reference = getAttributeValue(element, "id");
				if(reference != null && !list.contains(reference)) {
					list.add(reference);
				}
	
			}		
		});
		
		if(idList.size() < 1) {
			return null;
		}

		String[] ids = new String[idList.size()];
		idList.toArray(ids);
		return ids;
	}

	/**
	 * Collects name values from every element, skipping reserved target names as collectIDs does.
	 */
	public static String[] collectNAMEs(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}
		
		List nameList = new ArrayList();
		collect(root, nameList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}

				String name = getAttributeValue(element, "name");
				if(name != null && !list.contains(name) && !isPredefinedTarget(name)) {
					list.add(name);
				}
	
			}		
		});
		
		if(nameList.size() < 1) {
			return null;
		}

		String[] names = new String[nameList.size()];
		nameList.toArray(names);
		return names;
	}

	/**
	 * With no enclosing FORM, only the node's own name is returned, and only if the node is itself
	 * a radio INPUT. Inside a form, each radio name under the form is gathered once.
	 */
	public static String[] collectRadioNames(Node node) {
		if(node == null) {
			return null;
		}
		List nameList = new ArrayList();
		final Node form = findAncestorNode(node, "FORM");
		if(form == null) {
			if(isRadio(node)) {
				String name = getAttributeValue(node, "name");
				if(name != null) {
					nameList.add(name);
				}
			}
		}
		else {
			// The form element itself is also offered to the extractor, but isRadio rejects it.
			collect(form, nameList, new Extractor() {
				public void extractAttributes(Node element, List list) {
					if(isRadio(element)) {
						String name = getAttributeValue(element, "name");
						if(name != null && !list.contains(name)) {
							list.add(name);
						}
					}
				}
			});
		}
		
		if(nameList.size() < 1) {
			return null;
		}

		String[] names = new String[nameList.size()];
		nameList.toArray(names);
		return names;
	}

	/**
	 * Returns the valid tabindex strings found on other elements, excluding the given node. Values
	 * stay strings, so "1" and "01" count as different entries.
	 */
	public static String[] collectTabIndexes(final Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}

		List tabindexList = new ArrayList();
		collect(root, tabindexList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if (element == null || element == node) {
					return;
				}

				String index = getAttributeValue(element, "tabindex");
				if(index != null && !list.contains(index) && isValidTabIndex(index)) {
					list.add(index);
				}
	
			}		
		});
		
		if(tabindexList.size() < 1) {
			return null;
		}

		String[] tabindexes = new String[tabindexList.size()];
		tabindexList.toArray(tabindexes);
		return tabindexes;
	}

	/**
	 * Lists the reserved frame target names; collectTargets, collectIDs and collectNAMEs drop any
	 * value equal to one of these, ignoring case.
	 */
	private static final String[] TARGET_VALUES = {
		"_blank",			//$NON-NLS-1$
		"_parent",			//$NON-NLS-1$
		"_self",			//$NON-NLS-1$
		"_top",				//$NON-NLS-1$
	};

	/**
	 * Collects target values from every element except the reserved names; for example, "_Blank"
	 * is dropped while "main" is kept.
	 */
	public static String[] collectTargets(Node node) {
		final Node root = findRoot(node);
		if(root == null) {
			return null;
		}

		List targetList = new ArrayList();
		collect(root, targetList, new Extractor() {
			public void extractAttributes(Node element, List list) {
				if(element == null) {
					return;
				}
				String target = getAttributeValue(element, "target");
				if(target != null && !list.contains(target) && !isPredefinedTarget(target)) {
					list.add(target);
				}
	
			}		
		});
		
		if(targetList.size() < 1) {
			return null;
		}

		String[] targets = new String[targetList.size()];
		targetList.toArray(targets);
		return targets;
	}

	/**
	 * Starts at the node itself, so a FORM passed in is returned as its own match. Names are
	 * compared ignoring case, and null is returned when nothing on the parent chain matches.
	 */
	public static Node findAncestorNode(Node node, String nodeName) {
		Node n = node;
		while(n != null) {
			if(n.getNodeName().equalsIgnoreCase(nodeName)) {
				break;
			}
			n = n.getParentNode();
		}
		
		return n;
	}
	
	/**
	 * Tests the node itself first, then each parent. Returns null for a null node, or for one
	 * whose chain ends without a match, and each findRoot-based collector then returns null.
	 */
	private static Node findRoot(Node node) {
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);
		Node root = node;
		while(root != null) {
			if(root.getNodeType() == Node.DOCUMENT_NODE) {
				return root;
			}
			else if(root.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
				return root;
			}
			else if(root.getNodeName().toUpperCase(Locale.US).equals("BODY")) {	//$NON-NLS-1$
				return root;
			}
			else if(editQuery != null && editQuery.isRenderRoot(root)) {
				return root;
			}
				
			root = root.getParentNode();
		}
		return null;
	}
	
	/**
	 * Returns null for a non-element node or a missing attribute; otherwise the value is read
	 * through NodeDataAccessor rather than through Attr.getValue.
	 */
	private static String getAttributeValue(Node node, String name) {
		String result = null;
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Attr attr = ((Element)node).getAttributeNode(name);
			if(attr != null) {
				return NodeDataAccessor.getAttribute(attr);
			}
		}
		return result;
	}
	
	private static boolean isPredefinedEnctype(String str) {
		boolean result = false;
		if(str != null) {
			for(int n= 0; n < ENCTYPE_VALUES.length; n++) {
				if(str.equalsIgnoreCase(ENCTYPE_VALUES[n])) {
					result = true;
					break;
				}
			}
		}
		
		return result ;
	}
	
	private static boolean isPredefinedTarget(String str) {
		boolean result = false;
		if(str != null) {
			for(int n= 0; n < TARGET_VALUES.length; n++) {
				if(str.equalsIgnoreCase(TARGET_VALUES[n])) {
					result = true;
					break;
				}
			}
		}
		
		return result ;
	}

	private static boolean isRadio(Node node) {
		boolean result = false;
		// The type match ignores case, so type="RADIO" counts.
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("INPUT")) {
			Attr attr = ((Element)node).getAttributeNode("type");
			if(attr != null && NodeDataAccessor.getAttribute(attr) != null && NodeDataAccessor.getAttribute(attr).equalsIgnoreCase("radio")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * For example, "9999" has four digits and passes; "40000" has five digits and compares above
	 * "32767", so it fails; "123456" fails on length. An empty string skips the digit scan and
	 * passes the length check.
	 */
	private static boolean isValidTabIndex(String str) {
		// str must consist of case-sensitive non-negative numerical characters;
		// its value must be between 0 and 32767 inclusive.
		if(str == null){
			return false;
		}

		// Any non-digit, including a minus sign or a space, rejects the value.
		if (str.length() > 0) {
			String numChars = new String("0123456789");	//$NON-NLS-1$
			for (int strCount = 0; strCount < str.length() ; strCount++) {
				if (numChars.indexOf(str.substring(strCount,strCount+1)) == -1) {
					return false;		
				}
			}
		}

		if (str.length() < 5){
			return true;
		}
		if (str.length() > 5){
			return false;
		}
		// String order matches numeric order here because both strings are exactly five digits;
		// for example, "09999" sorts before "32767".
		if(str.compareTo("32767") > 0) {	//$NON-NLS-1$
			return false;		
		}
		return true;
	}
}
