/*
 * Applies the action of a FontFactory (setting or clearing attributes, or making text larger or
 * smaller) to font elements over the selection. For a collapsed range it first tries
 * TextAttributesChecker, chosen by the action bits, and falls back to the inherited range
 * processing. doInsert reuses an enclosing font element that exactly wraps the span and copies the
 * nearest inherited size onto it. setupNode applies the action, pushes it down to children and
 * removes elements left empty or holding only a neutral size. getAttribute asks
 * FontAttributeChecker first, then merges attributes of font elements above the range's common
 * ancestor through the inner fontUtil.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.FontFactory;
import com.ibm.etools.webedit.commands.utils.CommandChecker;
import com.ibm.etools.webedit.commands.utils.FontAttributeChecker;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.commands.utils.AttributeList;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FontRangeCommand extends AbstractEditRangeCommand {

	/**
	 * Ancestor walks that match elements against emp's node name, ignoring case; emp serves only
	 * as a name template.
	 */
	private class fontUtil {
		/**
		 * Climbs from node itself and returns the first non-empty size of a matching element,
		 * passing over matching elements without one. Example: FONT size=5 > FONT > text, starting
		 * at the text, gives "5".
		 */
		private final String getNearestFontSizeValue(Node node, Element emp) {
			Node ndLBC = node;
			if(ndLBC == null)
				return null;
	
			while (ndLBC != null) {
				if (ndLBC.getNodeType() == Node.ELEMENT_NODE) {
					if (ndLBC.getNodeName().equalsIgnoreCase(emp.getNodeName())) {
						// found
						Element ele = (Element) ndLBC;
						String str = ele.getAttribute("size");
						if(str != null && str.length() > 0){
							return str;
						}
					}
				}
				ndLBC = ndLBC.getParentNode();
			}
			return null;
		}

		private final Element getNearestFont(Node node, Element emp) {
			Node ndLBC = node;
			
			while (ndLBC != null) {
				if (ndLBC.getNodeType() == Node.ELEMENT_NODE) {
					if (ndLBC.getNodeName().equalsIgnoreCase(emp.getNodeName())) {
						// found
						return (Element) ndLBC;
					}
				}
				ndLBC = ndLBC.getParentNode();
			}
			return null;
		}
		
		/**
		 * Builds a detached element named like emp that holds the merged attributes of every
		 * enclosing font. Nearer elements win because an attribute already set is never
		 * overwritten. Example: outer size=2 color=red, inner size=4 gives size=4 color=red.
		 */
		private final Element getFont(Node node, Element emp) {
			Element ptEleMerge = null;
			Node ndLBC = node;
			if(ndLBC == null || emp == null) return null;
	
			Document doc = getDocument(ndLBC);
			if(doc == null) return null;
			ptEleMerge = doc.createElement(emp.getNodeName());
			if(ptEleMerge == null) return null;
			
			// Merge the attributes of all enclosing font elements, nearest first
			Element ele = getNearestFont(ndLBC, emp);
			while(ele != null) {
				NamedNodeMap dnnm = ele.getAttributes();
				for(int i=0;i < dnnm.getLength();i++) {
					Attr nd = (Attr) dnnm.item(i);
					if(ptEleMerge.getAttributeNode(nd.getName()) == null)
						ptEleMerge.setAttribute(nd.getName(), nd.getValue());
				}
				ele = getNearestFont(ele.getParentNode(), emp);
			}
				
			return ptEleMerge;
		}

		/**
		 * Finds the nearest common ancestor by testing each ancestor of the start container
		 * against every ancestor of the end container. It returns the merged font attributes
		 * there, or null when there is no range, no factory element or no shared ancestor.
		 */
		private final NamedNodeMap getAttributes() {
			Range range = getRange();
			if(range == null)
				return null;
			Node pre = range.getStartContainer();
			Node post = range.getEndContainer();
			if(pre == null || post == null)
				return null;
	
			Node ndCommon = null;
			
			Element emp = createElement(getDocument(pre),false);
			if(emp == null)
				return null;
			
			//get a common ancestor
			Node ndLBC = pre;
			while (ndLBC != null) {
				Node ndLBE = post;
				while (ndLBE != null) {
					if (ndLBC == ndLBE) {
						// found a common ancestor
						ndCommon = ndLBC;
						break;
					}
					ndLBE = ndLBE.getParentNode();
				}
				if (ndCommon != null)
					break;
				ndLBC = ndLBC.getParentNode();
			}
			if (ndCommon == null)
				return null;
	
			Node ndEF = getFont(ndCommon, emp);
			if(ndEF == null) return null;
	
			NamedNodeMap nnm = ndEF.getAttributes();
			return nnm;
		}
	}
	/**
	 * "+0", "-0" and "3" are the size values setupNode treats as no change from the default size
	 * when no ancestor font sets a size.
	 */
	private static final java.lang.String FONT_ZERO = "0";
	private static final java.lang.String FONT_PLUS_ZERO = "+0";
	private static final java.lang.String FONT_MINUS_ZERO = "-0";
	private static final java.lang.String FONT_THREE = "3";
	
    private fontUtil util = null;
	private FontAttributeChecker checker = null;

	protected FontFactory factory = null;
	
	/**
	 * The second checkParentOnSetup argument is true when the factory lists no attributes to
	 * remove.
	 */
	public FontRangeCommand(FontFactory fonfac) {
		super(CommandLabel.LABEL_INSERT_FONT_TAGS);
		util = new fontUtil();
		factory = fonfac;
		AttributeList attrs = factory != null ? factory.getAttributeForRemove() : null; 
		checkParentOnSetup(true, attrs == null || attrs.getLength() == 0);
	}

	/**
	 * Leaves factory null, so canDoExecute always returns false for this instance.
	 */
	public FontRangeCommand(String label) {
		super(label);
		util = new fontUtil();
		factory = null;
		AttributeList attrs = factory != null ? factory.getAttributeForRemove() : null; 
		checkParentOnSetup(true, attrs == null || attrs.getLength() == 0);
	}

	/**
	 * A factory that can create a node in the document is required; a node-list selection is then
	 * checked before the range and focused node.
	 */
	public boolean canDoExecute() {
		if (factory == null || !factory.canCreateNode(getDocument())) return false;
		if(!super.canDoExecute()) return false;
		NodeList nodes = getNodeList();
		if(nodes != null) {
			return canExecuteToNodeList(nodes);
		}
		Node fnd = getFocusedNode();
		Range range = getRange();
		return canExecuteToRange(range,fnd);
	}
	/**
	 * Asks the factory for a node over a new empty range of doc and keeps it only if it is an
	 * element; isLink is not read.
	 */
	protected final Element createElement(Document doc,boolean isLink) {		
		if(doc == null || factory == null) return null;
		
		Range range = ((DocumentRange) doc).createRange();
		Node node = factory.createNode(doc,range);
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE) return (Element) node;
		return null;
	}

	/**
	 * Action bit 1 inserts an attribute, bit 2 enlarges and bit 4 shrinks, bit 2 taking precedence
	 * over bit 4. done keeps the result of the last helper called, so with action 3 only the size
	 * change decides whether the range fallback runs.
	 */
	protected void doExecute() {
		Range range = getRange();
		if (range != null && range.getCollapsed() && factory != null ) {
			factory.setLinkContext(getCommandTarget().getActiveSubModelContext());
			short	actionType = factory.getAction();
			boolean	done	= false;
			if((actionType & 1) == 1) {
				done = TextAttributesChecker.getInstance().insertFontAttribute(factory.getElementName(), factory.getAttribute(), factory.getAttributeForRemove(), getSelectionMediator());
			}
			if((actionType & 2) == 2) {
				done = TextAttributesChecker.getInstance().changeFontSize(true, getSelectionMediator());
			}else if((actionType & 4) == 4) {
				done = TextAttributesChecker.getInstance().changeFontSize(false, getSelectionMediator());
			}
			if(!done){
				super.doExecute();
			}
			return;
		}
		super.doExecute();
	}

	/**
	 * Climbs while each parent has exactly the current span as its first and last child. If such a
	 * parent is a target font, it is reused instead of wrapping in a new emp. The size found from
	 * the nearest ancestor font is set before factory.doAction, so the action works on that size.
	 * Example: inside FONT size=3, the new element starts at size=3 and then gets the factory's
	 * change.
	 */
	protected Element doInsert(Node from, Node to, Element emp) {
		Node parent = from.getParentNode();
		if(parent == null) return null;
		String size = util.getNearestFontSizeValue(parent, emp);
		//see if a result of commend becomes a parent of new emphasis
		Node fr = from;
		Node to_ = to;
		while (parent != null && parent.getFirstChild() == fr && parent.getLastChild() == to_) {
			Node tar =  isTargetNode(parent);
			if(tar != null && tar.getNodeType() == Node.ELEMENT_NODE){
				Element ele = (Element) tar;
				if(size != null && size.length() > 0){
					ele.setAttribute("size",size);
					factory.doAction(ele);
				}
				return ele;
			}
			fr = parent;
			to_ = parent;
			parent = parent.getParentNode() ;
		}
		
		if(size != null && size.length() > 0){
			emp.setAttribute("size",size);
			factory.doAction(emp);
		}
		return super.doInsert(from,to,emp);
	}
	
	/**
	 * With a node list, checker's common attribute is used. With a collapsed range, the FONT
	 * attributes from TextAttributesChecker are tried first and then checker on the range. Once
	 * any list is found its value is returned even if null; only a null list falls back to the
	 * merged ancestor attributes.
	 */
	public String getAttribute(String attr) {
		getChecker();
		if (checker != null) {
			AttributeList list = null;
			NodeList nodelist = getNodeList();
			if (nodelist != null) {
				list = checker.getCommonAttribute(nodelist);
			} else {
				Range range = getRange();
				if (range != null) {
					if (range.getCollapsed())
						list = TextAttributesChecker.getInstance().getCommonAttribute("FONT",range, null);
					if(list == null || list.getLength() == 0)
						list = checker.getCommonAttribute(range, null);
				}
			}
			if (list != null)
				return list.getValue(attr);
		}
		if(attr == null) return null;
		NamedNodeMap nnm = util.getAttributes();
		if(nnm == null) return null;
		Attr rex = (Attr) nnm.getNamedItem(attr);
		if (rex != null)
			return rex.getValue();
		return null;
	}

	public String getAttributeForSize() {
		return getAttribute("size");
	}
	
	public boolean getChecked() {
		return false;
	}

	/**
	 * The checker is created on first use and kept.
	 */
	protected CommandChecker getChecker() {
		if (checker == null)
			checker = new FontAttributeChecker();
		return checker;
	}

	/**
	 * Only elements named like the factory's element qualify. Setting actions (1, and 2 or 4
	 * through a placeholder size) accept any such element. A clearing action needs the element to
	 * carry every attribute to be removed, and any other action value gives null.
	 */
	protected Node isTargetNode(Node node) {
		if(factory == null) return null;
		AttributeList as  = null;
		AttributeList removes = null;
		if(node.getNodeType() != Node.ELEMENT_NODE) return null;
		if(!node.getNodeName().equalsIgnoreCase(factory.getElementName())) return null;
		short actionType = factory.getAction();
		switch(actionType){
			case 1:
				as = factory.getAttribute();
				removes = factory.getAttributeForRemove();
				break;
			case 2:
			case 4:
				as = new AttributeList();
				as.pushAttribute("size", "0");
				break;
		}
		
		// This check is for Font attribute setting.
		if (as != null && as.getLength() > 0)
			return node;
		
		// This check is for Font attribute clearing.
		if (removes != null && removes.getLength() > 0) {
			Element element = (Element)node;
			for (int i = 0 ; i < removes.getLength() ; i++) {
				String key = removes.getName(i);
				if (!element.hasAttribute(key))
					return null;
			}
			return element;
		}

		return null;
	}
	/**
	 * After the action runs and is pushed to children, an element with no attributes is removed.
	 * So is one whose single attribute is size "+0", "-0" or "3" when no ancestor font sets a
	 * size; removeOnlySpecifiedElement takes out the element itself, not its children. Example: a
	 * lone FONT size="+0" with no sized ancestor is unwrapped.
	 */
	protected Node setupNode(Node node) {
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE){
			Element ele = (Element) node;
			
			boolean shouldRemove = false;
			factory.doAction(ele);
			
			// Push down to children after the action
			emphasizeChildren(ele, true);
			
			Document doc = getDocument(ele);
			// This FONT element is only a name template for getNearestFont and is never inserted.
			Element neededAttrElement = doc.createElement("FONT");

			// Empty <FONT> should be removed
			NamedNodeMap fontAttrs = ele.getAttributes();
			if (fontAttrs == null || fontAttrs.getLength() == 0) {
				shouldRemove = true;
			}
			if (fontAttrs.getLength() == 1) {
				String sizeValue = ele.getAttribute("size");
				Element parentFontEl = util.getNearestFont(ele.getParentNode(), neededAttrElement);
				while (parentFontEl != null){
					String parentSizeValue = parentFontEl.getAttribute("size");
					if (parentSizeValue != null && !parentSizeValue.isEmpty()) {
						sizeValue = null;
						break;
					}
					parentFontEl = util.getNearestFont(parentFontEl.getParentNode(), neededAttrElement);
				}
				if (sizeValue != null && (   sizeValue.equalsIgnoreCase(FONT_PLUS_ZERO) ||   sizeValue.equalsIgnoreCase(FONT_MINUS_ZERO) 
					||  sizeValue.equalsIgnoreCase(FONT_THREE)) ) {
					shouldRemove = true;
				}
			}
			if (shouldRemove) {
				return removeOnlySpecifiedElement(ele);
			}			
			return ele;
		}
		return null;
	}

	/**
	 * Split unless the node equals a freshly created factory element according to the edit query.
	 */
	protected boolean shouldSplitOnSetup(Node node) {
		if(node == null) return false;
		if(node.getNodeType() != Node.ELEMENT_NODE) return false;
		Document doc = getDocument(node);
		Element ffNode = (Element) createElement(doc,false);
		return !getEditQuery().isEqual(ffNode, (Element) node);
	}

}
