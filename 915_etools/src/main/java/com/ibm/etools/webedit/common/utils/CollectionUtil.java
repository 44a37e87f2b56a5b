/*
 * Collects the distinct values of one attribute from a DOM subtree, for use as candidate lists.
 * Each public collector first picks a scope node with findRoot, or with findAncestorNode in the
 * radio case. It then builds an anonymous Extractor that filters and dedupes the values. collect
 * walks the element tree in document order and calls that Extractor on every element. Values come
 * back as an array in first-seen order. The result is null when no scope node is found or nothing
 * matched.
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
	 * Enctype values that collectEnctypes leaves out, matched case-insensitively by
	 * isPredefinedEnctype.
	 */
	private static final String[] ENCTYPE_VALUES = {"text/plain"}; //$NON-NLS-1$
	/**
	 * Reserved frame names checked by isPredefinedTarget, which filters target values and also id
	 * and name values, so an element with id "_top" is not collected.
	 */
	private static final String[] TARGET_VALUES = {"_blank", "_parent", "_self", "_top"};	 //$NON-NLS-1$	//$NON-NLS-2$	//$NON-NLS-3$	//$NON-NLS-4$
	/**
	 * Attribute names read from A elements by collectLabelname and from do elements by
	 * collectNamename; each name is looked up on every matching element.
	 */
	private static final String[] LABEL_NAME_NAMES = {"name"};	 //$NON-NLS-1$
public CollectionUtil() {
	super();
}
	/**
	 * Pre-order walk: the extractor runs on parent itself first, even when parent is the document
	 * node, then the method recurses into element children only, so text and comment nodes are
	 * never passed to the extractor and list order follows document order.
	 */
	private static void collect(Node parent, List collection, Extractor collector){
		if(parent != null){
			collector.extractAttributes(parent, collection);
			NodeList childs = parent.getChildNodes();
			if(childs != null){
				for(int i=0; i<childs.getLength(); i++){
					Node c = childs.item(i);
					if(c.getNodeType() == Node.ELEMENT_NODE){
						collect(childs.item(i), collection, collector);
					}
				}
			}
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectAccessKeys(final Node node){
		// The starting node is excluded by the target != node test, so its own access key does not
		// appear among the keys already in use.
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node target, List collection){
				if(target != null && target != node){
					String accessKey = getAttributeValue(target, "accesskey"); //$NON-NLS-1$
					// Only single-character keys are kept, so "ab" is skipped; duplicates are
					// detected with a case-sensitive linear contains.
					if(accessKey != null && !collection.contains(accessKey) && accessKey.length() == 1){
						collection.add(accessKey);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectEnctypes(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			// The parameter shadows the outer node, so unlike the access key and tab index
			// collectors the starting element's own value is included.
			public void extractAttributes(Node node, List collection){
				if(node != null){
					String value = getAttributeValue(node, "enctype"); //$NON-NLS-1$
					// isPredefinedEnctype ignores case, so "TEXT/PLAIN" is skipped as well as
					// "text/plain".
					if(value != null && !collection.contains(value) && !isPredefinedEnctype(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectIDs(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				if(node != null){
					String value = getAttributeValue(node, "id"); //$NON-NLS-1$
					// An id equal to a predefined target name such as "_blank" is left out.
					if(value != null && !collection.contains(value) && !isPredefinedTarget(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectInputIDs(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				// Only INPUT elements are considered, with the tag name compared without regard to
				// case.
				if(node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("INPUT")){ //$NON-NLS-1$
					String value = getAttributeValue(node, "id"); //$NON-NLS-1$
					if(value != null && !collection.contains(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectLabelname(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				// The document node's name "#document" never matches, so only real A elements
				// contribute.
				if(node != null && node.getNodeName().equalsIgnoreCase("A")) { //$NON-NLS-1$
					for(int i=0; i<LABEL_NAME_NAMES.length; i++){
						String value = getAttributeValue(node, LABEL_NAME_NAMES[i]);
						if(value != null && !collection.contains(value)){
							collection.add(value);
						}
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectNamename(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				// Same as collectLabelname but for elements named do, compared without regard to
				// case.
				if(node != null && node.getNodeName().equalsIgnoreCase("do")) { //$NON-NLS-1$
					for(int i=0; i<LABEL_NAME_NAMES.length; i++){
						String value = getAttributeValue(node, LABEL_NAME_NAMES[i]);
						if(value != null && !collection.contains(value)){
							collection.add(value);
						}
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是节点。
	 */
	public static String[] collectIDsOf(Node node, final String[] tagNames){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				if(node != null) {
					// tagNames must be non-null; the break stops after the first matching tag, so
					// an element listed twice in tagNames is still read once.
					for(int i=0; i<tagNames.length; i++){
						if(node.getNodeName().equalsIgnoreCase(tagNames[i])){
							String value = getAttributeValue(node, "id"); //$NON-NLS-1$
							if(value != null && !collection.contains(value)){
								collection.add(value);
							}
							break;
						}
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectNAMEs(Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				if(node != null){
					String value = getAttributeValue(node, "name"); //$NON-NLS-1$
					// Names equal to a reserved frame name are skipped, as in collectIDs.
					if(value != null && !collection.contains(value) && !isPredefinedTarget(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectRadioNames(Node node){
		// Radio groups are scoped to a form, so names from other forms on the page are not
		// offered.
		if(node == null){
			return null;
		}
		List list = new ArrayList();
		// findAncestorNode tests the node itself first, so passing a FORM uses that form; with no
		// enclosing FORM the whole scope from findRoot is used.
		Node form = findAncestorNode(node, "FORM"); //$NON-NLS-1$
		if(form == null){
			form = findRoot(node);
		}
		// With neither a form nor a scope node above it, only the given node is examined, giving
		// at most one name.
		if(form == null){
			if(isRadio(node)){
				String radioName = getAttributeValue(node, "name"); //$NON-NLS-1$
				if(radioName != null){
					list.add(radioName);
				}
			}
		}else{
			Extractor collector = new Extractor(){
				public void extractAttributes(Node node, List collection){
					if(isRadio(node)){
						String radioName = getAttributeValue(node, "name"); //$NON-NLS-1$
						if(radioName != null && !collection.contains(radioName)){
							collection.add(radioName);
						}
					}
				}
			};
			collect(form, list, collector);
		}
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectTabIndexes(final Node node){
		Node  root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node target, List collection){
				// Excludes the starting node, so its own tabindex is not counted among existing
				// ones.
				if(target != null && target != node){
					String value = getAttributeValue(target, "tabindex"); //$NON-NLS-1$
					// Values must be digit strings up to 32767, so "-1" and "40000" are skipped.
					if(value != null && !collection.contains(value) && isValidTabIndex(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @param node	必须是文档中的节点。
	 */
	public static String[] collectTargets(Node node){
		Node root = findRoot(node);
		if(root == null){
			return null;
		}
		List list = new ArrayList();
		Extractor collector = new Extractor(){
			public void extractAttributes(Node node, List collection){
				if(node != null){
					String value = getAttributeValue(node, "target"); //$NON-NLS-1$
					if(value != null && !collection.contains(value) && !isPredefinedTarget(value)){
						collection.add(value);
					}
				}
			}
		};
		collect(root, list, collector);
		if(list.size() < 1){
			return null;
		}else{
			String[] result = new String[list.size()];
			list.toArray(result);
			return result;
		}
	}
	/**
	 * @return org.w3c.dom.Node
	 * @param node org.w3c.dom.Node
	 */
	public static Node findAncestorNode(Node node, String tagName) {
		// Case-insensitive match on the node name; the walk stops at the top of the tree and
		// returns null if no ancestor matches.
		while(node != null){
			if(node.getNodeName().equalsIgnoreCase(tagName)){
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 *	Walks up to the document, document fragment, BODY element or render root.
	 */
	private static Node findRoot(Node node){
		// The query object is fetched once from the starting node and reused for every ancestor
		// checked.
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		while(node != null){
			if(node.getNodeType() == Node.DOCUMENT_NODE){
				return node;
			}
			if(node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE){
				return node;
			}
			// Locale.US keeps the upper-casing independent of the default locale, so "body" still
			// becomes "BODY" under a Turkish locale.
			String nodeName = node.getNodeName().toUpperCase(Locale.US);
			if(nodeName.equals("BODY")){ //$NON-NLS-1$
				return node;
			}
			// Checked after the document, fragment and BODY tests, so a BODY that is also a render
			// root is returned by the earlier test.
			if(query != null && query.isRenderRoot(node)){
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}
	/**
	 * @return	若非element，则返回null。
	 * 			若没有属性，则返回null。
	 */
	private static String getAttributeValue(Node element, String attrName){
		// A non-element node or an absent attribute gives null; otherwise the value is read
		// through NodeDataAccessor, as in AttributeDataUtil.
		if(element != null && element.getNodeType() == Node.ELEMENT_NODE){
			Attr attr = ((Element)element).getAttributeNode(attrName);
			if(attr == null)
				return null;
			return NodeDataAccessor.getAttribute(attr);
		}
		return null;
	}
	/**
	 * @return	若非预定义的enctype值，则返回false。
	 */
	private static boolean isPredefinedEnctype(String value){
		if(value != null){
			for(int i=0; i<ENCTYPE_VALUES.length; i++){
				if(value.equalsIgnoreCase(ENCTYPE_VALUES[i])){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	/**
	 * @return	若非预定义的target值，则返回false。
	 */
	private static boolean isPredefinedTarget(String value){
		if(value != null){
			for(int i=0; i<TARGET_VALUES.length; i++){
				if(value.equalsIgnoreCase(TARGET_VALUES[i])){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	/**
	 * @return	非INPUT元素，则返回false。
	 * 			若没有属性，则返回false。
	 */
	private static boolean isRadio(Node node) {
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("INPUT")){ //$NON-NLS-1$
			Attr attr = ((Element)node).getAttributeNode("type"); //$NON-NLS-1$
			// The type must equal "radio" ignoring case, so type="RADIO" counts; a missing type
			// attribute gives false.
			if(attr != null && NodeDataAccessor.getAttribute(attr) != null && NodeDataAccessor.getAttribute(attr).equalsIgnoreCase("radio")) //$NON-NLS-1$
				return true;
			return false;
		}
		return false;
	}
	/**
	 * Accepts only digit strings whose value does not exceed 32767.
	 */
	private static boolean isValidTabIndex(String nValue) {
		if(nValue == null){
			return false;
		}
		if(nValue.length() > 0){
			// Each character must occur in the digit string, so signs, spaces and decimal points
			// make the value invalid.
			String sString = new String("0123456789"); //$NON-NLS-1$
			for (int nIndex = 0; nIndex < nValue.length(); nIndex++) {
				if (sString.indexOf(nValue.substring(nIndex, nIndex + 1)) == -1) {
					return false;
				}
			}
		}
		// Four or fewer digits always fit in range; six or more are rejected even when the number
		// is small, as with "000001".
		if(nValue.length() < 5){
			return true;
		}else if(nValue.length() > 5){
			return false;
		}
		// value is 5 digits
		if(nValue.compareTo("32767") > 0){ //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/**
	 * Callback used by collect; implementations decide which values to add and do their own
	 * duplicate checks against the shared collection.
	 */
	static interface Extractor{
		public void extractAttributes(Node node, List collection);
	}
}
