/*
 * Gathers the distinct attribute values already used in an HTML DOM, such as access keys, colors,
 * enctypes, ids, names, tab indexes and targets, plus the layout frames that share a container,
 * and returns them as arrays. Most public collectors first climb from the given node to a root
 * with findRoot. They then walk that subtree pre-order through collect, where an anonymous
 * Extractor filters values and adds them to a shared Vector in document order. The collectors
 * return null rather than an empty array when no value qualifies, and the root-based ones also
 * return null when findRoot reaches no root. The NodeList overloads delegate using the list's
 * first item.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CollectionUtil {
	
	// colors
	private static final String[] BODY_COLOR_NAMES = { "bgcolor", "text","link","alink","vlink" };
	/**
	 * Color attributes scanned on elements other than BODY; BODY uses BODY_COLOR_NAMES instead,
	 * which adds the text and link color attributes.
	 */
	private static final String[] COLOR_NAMES = { "bgcolor", "color" };
	/**
	 * RGB values of ColorUtil's predefined color names, filled once by the static initializer
	 * below and read by isPredefinedColor.
	 */
	private static RGB[] predefinedColorValues = null;
	
	// enctypes
	private static final String[] ENCTYPE_VALUES= { "text/plain"};

	// targets
	private static final String[] TARGET_VALUES	= { "_blank", "_parent", "_self", "_top" };
	
	// label name value
	private static final String[] LABEL_NAME_NAMES = { "name" };
	
	// initialization	
	static {
		// predefined  color table
		List colors = ColorUtil.getColorNames(false);
		// The array is sized from the name list so each name's RGB sits at the same index, and it
		// is filled at class load, before any call to isPredefinedColor can read it.
		predefinedColorValues =  new RGB[colors.size()];
		for(int i = 0; i < colors.size(); i++) 
				predefinedColorValues[i] = ColorUtil.stringToRGB((String)colors.get(i));		
	}
	
	/**
	 * Callback that inspects one node and appends any qualifying values to the shared result; each
	 * collector supplies its own filter and avoids duplicates by checking result.contains before
	 * adding.
	 */
	interface Extractor {
		public void extractAttributes(Node node, Vector result);
	}
	
	/**
	 * The extractor sees the node itself before its children, so values come out in document
	 * order. Only element children are recursed into, and a Document or fragment root adds nothing
	 * itself because getAttributeValue returns null for non-elements.
	 */
	private static void collect (Node node, Vector result, Extractor extractor) {
		if(node == null)
			return;
		
		// call recursive    
		extractor.extractAttributes(node, result);
		NodeList nodeList = node.getChildNodes();
		if(nodeList == null)
			return;
		
		for (int i = 0; i < nodeList.getLength(); ++i) {
			if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE)
				collect(nodeList.item(i), result, extractor);
		}
	}
	
	/**
	 * Returns the accesskey values of exactly one character found under the node's root, excluding
	 * the node's own key; values of any other length are ignored.
	 */
	public static String[] collectAccessKeys(Node node) {
		
		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return; 
				
				String keys = getAttributeValue(node, "accesskey");  // NON-NLS-1$ 
				if(keys != null && !result.contains(keys) && keys.length() == 1)
					result.add(keys);
	
			}
		});
	
		if(result.size() < 1)		
			return null;
		
		String orgKey = getAttributeValue(node, "accesskey");  // NON-NLS-1$ 						
		// The array shrinks by one only when the node's own key is non-empty and was collected.
		// Example: collected [a, b, c] with own key b gives length 2, and the loop copies a and c;
		// own key x gives length 3, and all three are copied. Collected [b] with own key b yields
		// an empty array, not null.
		String [] keys = new String[result.size() - ((orgKey == null || orgKey.length() < 1 || !result.contains(orgKey)) ?  0:1)];  
		int orgKeyCount = 0;
		for(int i = 0; i < result.size(); i++) {
			if(orgKey != null && orgKey.length() >= 1) {				
				if(orgKey.compareTo((String)result.get(i)) != 0)
					keys[orgKeyCount++] = (String)result.get(i);
				}
			else
				keys[orgKeyCount++] = (String)result.get(i);
		}
		
		return keys;
		
	}
	
	/**
	 * Only the first node of the list is used; DOM's item returns null for an index beyond the
	 * list.
	 */
	public static String[] collectAccessKeys(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectAccessKeys(nodeList.item(0));
		
	}
	
	
	/**
	 * Returns custom colors only: values that ColorUtil accepts as a color name or RGB string and
	 * whose RGB differs from every predefined color, so predefined names and their equivalents are
	 * left out.
	 */
	public static String[] collectColors(Node node) {
		
		Node body = findRoot(node);
		if(body == null)
			return null;


		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
				
				// A BODY element is checked for five color attributes and any other element for
				// bgcolor and color only; for example, a BODY with text and link set contributes
				// both values if they pass the checks.
				String[] names = node.getNodeName().equalsIgnoreCase("BODY") ? BODY_COLOR_NAMES: COLOR_NAMES;  //$NON-NLS-1$ 
				for(int i = 0; i< names.length; i++) {
					String colorName =	getAttributeValue(node, names[i]);
					if(colorName != null && !result.contains(colorName)) {
						if(!isPredefinedColor(colorName) && isValidColor(colorName))
							result.add(colorName);
					}
				}
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] colors = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
				colors[i] = (String)result.get(i);
		}
		
		return colors;
		
	}
	
	public static String[] collectColors(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectColors(nodeList.item(0));
		
	}
	
	/**
	 * Collects distinct enctype values and drops text/plain in any letter case, because
	 * isPredefinedEnctype lowercases before comparing.
	 */
	public static String[] collectEnctypes(Node node) {
	
		Node body = findRoot(node);
		if(body == null)
			return null;


		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
			
				String enctype = getAttributeValue(node, "enctype");   //$NON-NLS-1$ 
				if(enctype != null && !result.contains(enctype) && !isPredefinedEnctype(enctype))
					result.add(enctype);
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] enctypes = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			enctypes[i] = (String)result.get(i);
		}
		
		return enctypes;
	
	}	
	
	public static String[] collectEnctypes(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectEnctypes(nodeList.item(0));
		
	}

	/**
	 * Collects distinct id values from every element under the root; an id equal to one of the
	 * frame target keywords such as _self, in any case, is skipped through isPredefinedTarget.
	 */
	public static String[] collectIDs(Node node) {
	
		Node body = findRoot(node);
		if(body == null)
			return null;


		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
			
				String id = getAttributeValue(node, "id");   //$NON-NLS-1$ 
				if(id != null && !result.contains(id) && !isPredefinedTarget(id))
					result.add(id);
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] ids = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			ids[i] = (String)result.get(i);
		}
		
		return ids;
	
	}	
	
	public static String[] collectIDs(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectIDs(nodeList.item(0));
		
	}
	
	/**
	 * Unlike collectIDs, only INPUT elements contribute, and no keyword filtering is applied.
	 */
	public static String[] collectInputIDs(Node node) {
	
		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
				if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase("INPUT")) //$NON-NLS-1$ 
					return;
				String id = getAttributeValue(node, "id");   //$NON-NLS-1$ 
				if(id != null && !result.contains(id))
					result.add(id);
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] ids = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			ids[i] = (String)result.get(i);
		}
		
		return ids;	
	}	
	
	public static String[] collectInputIDs(NodeList nodeList) {
	
			if(nodeList == null)
				return null;		
						
			return collectInputIDs(nodeList.item(0));
			
	}		
	
	/**
	 * Collects distinct name values of A elements only; LABEL_NAME_NAMES holds just name, so the
	 * inner loop reads a single attribute.
	 */
	public static String[] collectLabelname(Node node) {

		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
				if (!node.getNodeName().equalsIgnoreCase("A")) 
					return;
				
					String[] names = LABEL_NAME_NAMES;
					for(int i = 0; i< names.length; i++) {
						String nameName = getAttributeValue(node, names[i]);
						if(nameName != null && !result.contains(nameName)) {
							result.add(nameName);
						}
					}
				
			}
		});
	
		if(result.size() < 1)
			return null;				
		
		String [] labelnames = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			labelnames[i] = (String)result.get(i);
		}
		
		return labelnames;	
	}	
	
	public static String[] collectLabelname(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectLabelname(nodeList.item(0));
		
	}

	/**
	 * Adds each layout frame with its order of discovery as its index, taken from result.size().
	 * It does not descend into a frame, so frames nested inside another frame are not collected.
	 */
	private static void collectLayoutFrames (Node node, Vector result) {
		if(node == null)
			return;
	
		if(LayoutFrameImpl.isLayoutFrame(node)) {
			result.add(new LayoutFrameImpl(node, result.size()));
			return;
		}		
		
		// call recursive		
		NodeList nodeList = node.getChildNodes();
		if(nodeList == null)
			return;
		
		for (int i = 0; i < nodeList.getLength(); ++i) {
			if (nodeList.item(i).getNodeType() == Node.ELEMENT_NODE)
				collectLayoutFrames(nodeList.item(i), result);
		}
	}
	
	/**
	 * Returns the layout frames under the nearest container of the node, which must itself be a
	 * layout frame; otherwise the result is null. The container is placed first with index 0, and
	 * its subtree is then scanned by the private walker, which finds the node itself among the
	 * others.
	 */
	public static LayoutFrame[] collectLayoutFrames (Node node, boolean sort) {

		if(node == null)
			return null;

		if(!LayoutFrameImpl.isLayoutFrame(node))
			return null;
										
		// check parent
		Node parentNode = node.getParentNode();
		if(parentNode == null) {
			LayoutFrame[] result = new LayoutFrame[1];
			result[0] = new LayoutFrameImpl(node, 0);
			return result;
		}
		
		// collect
		Node startNode = null;
		// Climbs until BODY or an enclosing layout frame. startNode trails one step behind, so if
		// the climb runs off the top without finding either, the topmost ancestor reached becomes
		// the container.
		while(parentNode != null && 
			       !parentNode.getNodeName().equalsIgnoreCase("BODY") 
			     && !LayoutFrameImpl.isLayoutFrame(parentNode)) {
			startNode = parentNode;
			parentNode = parentNode.getParentNode();
		}
		if(parentNode == null)
			parentNode = startNode;
			
		Vector result = new Vector();
		// The container is always entry 0, even when it is BODY or another non-frame node, so the
		// array has at least one element.
		result.add(new LayoutFrameImpl(parentNode, 0));
		NodeList nodeList = parentNode.getChildNodes();
		for(int j=0 ; j < nodeList.getLength() ; j++) 
			collectLayoutFrames(nodeList.item(j), result);

		if(result.size() < 1)		
			return null;						
			
		LayoutFrame[] frames = new LayoutFrame[result.size()];    
		for(int i = 0; i < result.size(); i++) { frames[i] = (LayoutFrame)result.get(i);}
		
		// Sorting relies on the frames' natural ordering; without it, entries stay in discovery
		// order, matching their indexes.
		if(sort) Arrays.sort(frames);	
		return frames;
	
	}	
	
	public static LayoutFrame[] collectLayoutFrames(NodeList nodeList, boolean sort) {

		if(nodeList == null)
			return null;					
		return collectLayoutFrames(nodeList.item(0), sort);
		
	}
	
	/**
	 * Collects distinct name attributes of all elements, skipping the four frame target keywords
	 * in any letter case.
	 */
	public static String[] collectNAMEs(Node node) {
	
		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null) {
					return;
				}
			
				String name = getAttributeValue(node, "name");     // NON-NLS-1$ 
				if(name != null && !result.contains(name) && !isPredefinedTarget(name))
					result.add(name);
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] names = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			names[i] = (String)result.get(i);
		}
		
		return names;
	
	}	
	
	public static String[] collectNAMEs(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectNAMEs(nodeList.item(0));
		
	}
	
	/**
	 * The scope is the nearest FORM ancestor, or the node itself if it is a FORM. Outside any
	 * form, only the node's own name is returned, and only if the node is a radio input; this
	 * collector does not use findRoot.
	 */
	public static String[] collectRadioNames(Node node) {
		
		if(node == null)
			return null;
		
		Node parentNode = null;
		Vector result = new Vector();
			
		parentNode = findAncestorNode(node, "FORM");
		if(parentNode == null) {
			if(isRadio(node)) {
					String name = getAttributeValue(node, "name");
					if(name != null)
						result.add(name);
				}
		}
		else {	
			collect(parentNode, result, new Extractor() {
				public void extractAttributes(Node node, Vector result)  {		
					if(isRadio(node)) {
						String name = getAttributeValue(node, "name");
						if(name != null && !result.contains(name))
							result.add(name);
					}
				}
			});
		}
			
		if(result.size() < 1)	{
			return null;
		}
				
		String[] radioNames = new String[result.size()];
		for(int i = 0; i < result.size(); i++)
			radioNames[i] = (String)result.get(i);
	
		return radioNames;	
	}	
		
	/**
	 * Same shape as collectAccessKeys: it collects valid, distinct tabindex strings under the root
	 * and then removes the node's own value from the array.
	 */
	public static String[] collectTabIndexes(Node node) {
		
		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
				
				
				String index = getAttributeValue(node, "tabindex");   //$NON-NLS-1$ 
				if(index != null && !result.contains(index)  && isValidTabIndex(index))
					result.add(index);
			}
		});
	
		if(result.size() < 1)		
			return null;						

		String orgIndex =getAttributeValue(node, "tabindex");    		
		// Values are compared as exact strings, so an own value of 05 does not remove a collected
		// 5.
		String [] indexes = new String[result.size() - ((orgIndex == null || orgIndex.length() < 1 || !result.contains(orgIndex)) ?  0:1)];   		
		int orgIndexCount =0;
		for(int i = 0; i < result.size(); i++) {
			if(orgIndex != null && orgIndex.length() >= 1) {				
				if(orgIndex.compareTo((String)result.get(i)) != 0)
					indexes[orgIndexCount++] = (String)result.get(i);
				}
			else
				indexes[orgIndexCount++] = (String)result.get(i);
		}
		
		return indexes;	
	
	}
	
	
	public static String[] collectTabIndexes(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectTabIndexes(nodeList.item(0));
		
	}


	/**
	 * Collects custom target names and leaves out _blank, _parent, _self and _top in any letter
	 * case.
	 */
	public static String[] collectTargets(Node node) {

		Node body = findRoot(node);
		if(body == null)
			return null;

		Vector result  = new Vector();
		collect(body, result, new Extractor() {
						
			public void extractAttributes(Node node, Vector result)  {
				if(node == null)
					return;
			
				String target = getAttributeValue(node, "target");     // NON-NLS-1$ 
				if(target != null && !result.contains(target) && !isPredefinedTarget(target))
					result.add(target);
			}
		});
	
		if(result.size() < 1)		
			return null;						
		String [] targets = new String[result.size()];    
		for(int i = 0; i < result.size(); i++) {
			targets[i] = (String)result.get(i);
		}
		
		return targets;
	}
	
	public static String[] collectTargets(NodeList nodeList) {

		if(nodeList == null)
			return null;		
					
		return collectTargets(nodeList.item(0));
		
	}


	/**
	 * The search starts at the node itself and compares names case-insensitively; a null node or
	 * no match returns null.
	 */
	public static Node findAncestorNode(Node node, String nodeName) {
	
	Node parent = node;
	while(parent != null) {
		if (parent.getNodeName().equalsIgnoreCase(nodeName)) {
			return parent;
		}
		parent = parent.getParentNode();
	}
	
	return null;
	
	}
	
	/**
	 * find root body 
	 */
	private static Node findRoot(Node node) {
		
		// The edit query is looked up once from the starting node and reused for every ancestor.
		// The climb stops at the first Document, DocumentFragment, BODY element or render root the
		// query reports, so a node inside BODY yields BODY, not the document.
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		while(node != null) {
		
			if(node.getNodeType() == Node.DOCUMENT_NODE)
				return node;
				
			if(node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE)
				return node;
		
			// Uppercasing with Locale.US keeps the match independent of the default locale, whose
			// case mapping of some letters can differ.
			if(node.getNodeName().toUpperCase(Locale.US).equals("BODY"))
				return node;			
			
			if(query != null && query.isRenderRoot(node))
				return node;
				
			node = node.getParentNode();
		}					

		return null;		
	}
	
	/**
	 * Returns null for a null or non-element node and for an absent attribute, so the walk can
	 * pass any node; otherwise the value comes from NodeDataAccessor.
	 */
	private static String getAttributeValue(Node node,  String attr) {
			
		if(node == null || 
			node.getNodeType() != Node.ELEMENT_NODE) 
			return null;
			
			Attr attribute = ((Element)node).getAttributeNode(attr); 
			if(attribute == null)
				return null;
			
		return NodeDataAccessor.getAttribute(attribute);
	}
	
	/**
	 * Comparison is by RGB value, not spelling, so two strings that ColorUtil maps to the same RGB
	 * match; a string it cannot convert is never predefined.
	 */
	private static boolean isPredefinedColor(String colorName) {
		
		RGB rgb = ColorUtil.stringToRGB(colorName);
		if(rgb != null) {
			for(int i = 0; i < predefinedColorValues.length; i++)  {
				if(rgb.equals(predefinedColorValues[i]))
					return true;
			}
		}else
			return false;
			
		return false;		
	}
	
	private static boolean isPredefinedEnctype(String enctype) {
		if(enctype == null) 
			return false;
			
		// Lowercasing makes the match against the lowercase table entries case-insensitive.
		enctype = enctype.toLowerCase();
		for(int i = 0; i < ENCTYPE_VALUES.length; i++) {			
			if(enctype.equals(ENCTYPE_VALUES[i]))
				return true;
		}			
			return false;		
	}

	private static boolean isPredefinedTarget(String target) {
		if(target == null) 
			return false;
			
			target = target.toLowerCase();
			for(int i = 0; i < TARGET_VALUES.length; i++) {			
				if(target.equals(TARGET_VALUES[i]))
					return true;
			}			
			return false;		
	}
	
	/**
	 * True only for an INPUT element whose type attribute equals radio in any case; a missing type
	 * counts as not radio.
	 */
	private static boolean isRadio(Node node) {
		boolean radio = false;
	
		if(node == null 
			|| node.getNodeType() != Node.ELEMENT_NODE 
		    || !node.getNodeName().equalsIgnoreCase("INPUT"))
			return radio;
			
		Attr typeAttr = ((Element)node).getAttributeNode("type");							
		if(typeAttr != null && NodeDataAccessor.getAttribute(typeAttr) != null) {
			String type = NodeDataAccessor.getAttribute(typeAttr);
				if(type.equalsIgnoreCase("radio")) {
					radio = true;
				}
		}		
		return radio;
	}
	
	/**
	 * Accepts either a color name or an RGB string as ColorUtil defines them, passing false for
	 * both checks.
	 */
	private static boolean isValidColor(String colorName) {
		return ColorUtil.isValidColorName(colorName) || ColorUtil.isValidRGBString(colorName,false);
	}
	
	/** 
	 * validates tab index, 0... 32767 
	 */
	private static boolean	isValidTabIndex(String index) {
	
		if(index == null) 
			return false;
		
		// valid charactor check
		if(index.length() > 0) {
			String nums = new String("0123456789");  //$NON-NLS-1$ 
			for(int i=0; i < index.length(); i++) {
				if(nums.indexOf(index.substring(i,i+1)) == -1)
					return false;
			}
		}
		
		// Any all-digit string shorter than five characters is in range. A five-digit string
		// compared lexically against 32767 orders the same as numerically, since both have equal
		// length and only digits: 40000 fails and 09999 passes. Six or more characters are
		// rejected, even with leading zeros.
		if(index.length() < 5)
			return true;
		if(index.length() > 5)
			return false;
		if(index.compareTo("32767") > 0) //$NON-NLS-1$ 
			return false;
			
		return true;		
	}
	
	
}
