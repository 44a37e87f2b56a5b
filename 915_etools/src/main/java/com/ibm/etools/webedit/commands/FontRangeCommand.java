/*
 * Applies a font-style element, built by a FontFactory, to the selected range or node list. When
 * the caret is collapsed, doExecute first lets TextAttributesChecker handle the factory's action
 * bits and falls back to the superclass insertion only if that reports no change. During insertion
 * doInsert reuses an enclosing element that already spans exactly the range instead of wrapping it
 * again, copying the nearest inherited size onto it. setupNode then drops elements left with no
 * meaningful attributes. getAttribute reports the attributes shared by the selection, and merges
 * enclosing font attributes through the inner fontUtil helper.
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
	private static final String FONT_ZERO = "0";
	private static final String FONT_PLUS_ZERO = "+0";
	private static final String FONT_MINUS_ZERO = "-0";
	private static final String FONT_THREE = "3";

	private class fontUtil{
		/**
		 * Walks from target itself up through its ancestors, matching element names
		 * case-insensitively against emp, and returns the first non-empty size it finds.
		 */
		private final String getNearestFontSizeValue(Node target, Element emp) {
			if(target == null) return null;
			for(Node nd = target;  nd != null;  nd = nd. getParentNode()) {
				if(nd.getNodeType() == Node.ELEMENT_NODE && nd. getNodeName(). equalsIgnoreCase(emp. getNodeName())){
					String ret = ((Element)nd).getAttribute("size");
					if(ret != null && ret.length() > 0) return ret;
				}
			}
			return null;
		}
		private final Element getNearestFont(Node target, Element emp) {
			for(Node nd = target;  nd != null;  nd = nd. getParentNode()) {
				if(nd.getNodeType() == Node.ELEMENT_NODE && nd. getNodeName(). equalsIgnoreCase(emp. getNodeName())){
					return (Element) nd;
				}
			}
			return null;
		}
		/**
		 * Merges the attributes of every enclosing element named like emp into a fresh element,
		 * innermost first, so inner values win: for <font size=2 color=red><font size=4>, the
		 * result has size=4 and color=red.
		 */
		private final Element getFont(Node target, Element emp){
			if (target == null || emp == null)
				return null;

			Document	doc		= FontRangeCommand. getDocument(target);
			if(doc == null) return null;
			
			Element		new_emp	= doc. createElement(emp. getNodeName());
			if(new_emp == null) return null;

			for (Element element = getNearestFont(target, emp); element != null; element = getNearestFont(element.getParentNode(), emp)) {
				NamedNodeMap 	nodemap			= element.getAttributes();
				for(int i = 0; i < nodemap.getLength(); i++) {
					Attr	attr	= (Attr)nodemap.item(i);
					if(new_emp.getAttributeNode(attr.getName())==null) new_emp.setAttribute(attr.getName(), attr.getValue());
				}
			}

			return new_emp;
		}
		private final NamedNodeMap getAttributes() {
			Range range		= getRange();
			if (range == null)
				return null;

			Node startNode	= range.getStartContainer();
			Node endNode	= range.getEndContainer();
			if (startNode == null || endNode == null)
				return null;

			// emp only supplies the element name to match; it comes from the factory.
			Element		emp	= FontRangeCommand.this.createElement(FontRangeCommand. getDocument(startNode), false);
			if(emp==null) return null;

			Node		ancestor = null;
			// Finds the nearest common ancestor of the start and end containers by testing each
			// ancestor of the start against every ancestor of the end.
			for (Node np = startNode;    np != null;    np = np.getParentNode()) {
				for (Node ne = endNode;      ne != null;    ne = ne.getParentNode())
					if (np == ne) {
						ancestor = np;
						break;
					}
				if (ancestor != null) break;
			}
			if (ancestor==null)
				return null;

			Element		returnmp = getFont(ancestor, emp);
			if(returnmp==null) return null;

			return returnmp.getAttributes();
		}
	}
	
	private fontUtil				util		= null;
	private FontAttributeChecker	checker		= null;
	protected FontFactory			factory		= null;

	public FontRangeCommand(FontFactory factory) {
		super(CommandLabel.LABEL_INSERT_FONT_TAGS);

		util			= new fontUtil();
		this.factory	= factory;

		// canHavePartOfText is true only when the factory has no attributes to remove. In the
		// label-only constructor below, factory is always null, so it is always true.
		AttributeList list  = (factory != null) ? factory.getAttributeForRemove() : null;
		boolean singleElement	= true;
		boolean canHavePartOfText	= (list == null || list.getLength() == 0);
		checkParentOnSetup(singleElement, canHavePartOfText);
	}

	public FontRangeCommand(String label) {
		super(label);

		util			= new fontUtil();
		this.factory	= null;

		AttributeList list  = (factory != null) ? factory.getAttributeForRemove() : null;
		boolean singleElement	= true;
		boolean canHavePartOfText	= (list == null || list.getLength() == 0);
		checkParentOnSetup(singleElement, canHavePartOfText);
	}

	public boolean canDoExecute() {
		// A missing factory or one that cannot create a node in this document disables the command
		// before any selection checks.
		if(factory == null || factory. canCreateNode(getDocument()) == false)  return false;

		if(!super.canDoExecute())  return false;

		NodeList list = getNodeList();
		if (list != null)
			return canExecuteToNodeList(list);

		Node node = getFocusedNode();
		Range textTargetRange = getRange();

		return canExecuteToRange(textTargetRange, node);

	}

	protected final Element createElement(Document document, boolean canMove) {
		if (document == null || factory == null)	return null;

		// The cast assumes the document implements DocumentRange; the factory receives a new range
		// from that document.
		Range textTargetRange = ((DocumentRange)document).createRange();	
		Node node = factory. createNode(document, textTargetRange);
		if(node == null || node.getNodeType() != Node.ELEMENT_NODE)  return null;

		return (Element)node;
	}

	protected void doExecute() {
		Range range = getRange();
		// Bit 1 inserts the factory's attributes. Bit 2 changes the font size with true and bit 4
		// with false, and bit 2 takes precedence over bit 4. Only the result of the last call run
		// decides whether to skip the normal insertion.
		if (range != null && range.getCollapsed() && factory != null) {
			factory. setLinkContext(getCommandTarget(). getActiveSubModelContext());
			short act = factory. getAction();
			boolean rc = false;
			if ( (act & 1) == 1 ){
				rc = TextAttributesChecker. getInstance(). insertFontAttribute( factory. getElementName(),
																				factory. getAttribute(),
																				factory. getAttributeForRemove(),
																				getSelectionMediator());
											
			}
			if ( (act & 2) == 2 ){
				rc = TextAttributesChecker. getInstance(). changeFontSize(true, getSelectionMediator());
			}
			else if ( (act & 4) == 4 ){
				rc = TextAttributesChecker. getInstance(). changeFontSize(false, getSelectionMediator());
			}
			if ( rc )	return;
		}	
		super.doExecute();
	}

    protected Element doInsert(Node start, Node end, Element emp){
		Node target = start. getParentNode();
		if ( target == null ) return null;

		// The size is read from start's parent upward before any element is reused, so a reused or
		// new element carries the inherited size.
		String	font_value = util. getNearestFontSizeValue(target, emp);
		Node	xstart	= start;		Node	xend	= end;
		// Climbs while the current pair is exactly the first and last child of target, meaning the
		// range covers all of target's content. For <font><b>text</b></font> with start and end
		// both the text node, the loop passes over B and then tests FONT with isTargetNode.
		while( target != null && target.getFirstChild() == xstart && target.getLastChild() == xend ) {
			Node		tgn			= isTargetNode(target);
			if ( tgn != null && tgn.getNodeType() == Node.ELEMENT_NODE){
				Element	retel		= (Element)tgn;
				if( font_value != null && font_value. length() > 0 ) {
					retel. setAttribute( "size", font_value );
					factory. doAction(retel);
				}
				return retel;
			}
			xstart	= target;
			xend	= target;
			target	= target.getParentNode();
		}
		if( font_value != null && font_value. length() > 0 ) {
			emp. setAttribute( "size", font_value );
			factory. doAction(emp);
		}
		return super.doInsert(start, end, emp);
	}

	/**
	 * 指定された属性の値を返す
	 * FontAttributeChecker.getCommonAttribute(list)に依存しているため注意
	 * @param name
	 * @return String
	 */
	public String getAttribute(String name) {
		// getChecker always creates a checker, so this branch always runs. The fallback below is
		// reached only when no attribute list was obtained, for example with no node list and no
		// range. A list that lacks the name returns its value and does not fall back.
		getChecker();
		if ( checker != null ){
			AttributeList list = null;
			NodeList nodes = getNodeList();
			if (nodes != null)
				list = checker.getCommonAttribute(nodes);
			else {
				Range range = getRange();
				if (range != null){
					// For a caret, the FONT attributes found by TextAttributesChecker are tried
					// first, and the range checker is used only when they are empty.
					if(range.getCollapsed()){
						list = TextAttributesChecker. getInstance(). getCommonAttribute("FONT", range, null);
					}
					if(list == null || list.getLength() == 0){
						list = checker. getCommonAttribute(range, null);
					}
				}
			}
			if(list!= null) return list.getValue(name);
		}
		if( name == null) return null;

		NamedNodeMap	map = util. getAttributes();
		if(map == null) return null;

		Attr	attr = (Attr)map.getNamedItem(name);
		if(attr != null) return attr.getValue();
		else             return null;
	}
	public String getAttributeForSize(){
		return this.getAttribute("size");
	}

	public boolean getChecked() {
		return false;
	}

	protected CommandChecker getChecker() {
		if (checker == null)
			checker = new FontAttributeChecker();
		return checker;
	}

	protected Node isTargetNode( Node node ){
		if ( factory == null ) return null;
		if ( node.getNodeType() != Node.ELEMENT_NODE ) return null;

		String name = factory. getElementName();
		if ( !node.getNodeName(). equalsIgnoreCase(name) ) return null;

		short				action	= factory. getAction();
		AttributeList 		list	= null;
		AttributeList 		remove	= null;
		// Only the exact values 1, 2 and 4 qualify; a combined bit value such as 3 hits the
		// default and returns null, even though doExecute tests the bits as masks.
		switch( action ){
		default :
			return null;
		case 1:
			list	= factory. getAttribute();
			remove	= factory. getAttributeForRemove();
			break;
		case 2:
		case 4:
			list	= new AttributeList();
			// For size changes a placeholder size entry makes any element with the factory's name
			// a target.
			list.pushAttribute("size", FONT_ZERO);
			remove	= null;
			break;
		}

		if(list != null && list. getLength() > 0)
			return node;
		// With nothing to add but attributes to remove, the element qualifies only if it has every
		// one of them.
		if(remove != null && remove. getLength() > 0) {
			Element el = (Element)node;
			for(int idx = 0; idx < remove. getLength(); idx ++) {
				String	attr_name = remove. getName(idx);
				if(el. hasAttribute(attr_name)) continue;
				return null;
			}
			return el;
		}
		return null;
	}

	protected Node setupNode( Node node ){
		if ( node == null || node.getNodeType() != Node.ELEMENT_NODE  ) return null;

		Element el = (Element)node;

		factory. doAction(el);
		emphasizeChildren(el, true);

		Document		doc			= getDocument(el);
		// check_emp is only a name template so getNearestFont searches for FONT ancestors.
		Element			check_emp	= doc. createElement("FONT");
		NamedNodeMap	map			= el. getAttributes();
		boolean			removable	= false;

		if(map == null || map. getLength() == 0)	removable = true;
		// A lone attribute counts as removable only if it is size with value +0, -0 or 3 and no
		// enclosing FONT sets a size. With <font size="+0"> under a <font size="5">, the element
		// is kept. A lone non-size attribute yields an empty value and is kept too.
		if(map. getLength() == 1){
			String	value = el. getAttribute("size");
			for(Element parent = util. getNearestFont(el. getParentNode(), check_emp); parent != null; parent = util. getNearestFont(parent. getParentNode(), check_emp)){
				String parent_value = parent. getAttribute("size");
				if(parent_value != null && !parent_value.isEmpty()){
					value = null;
					break;
				}
			}
			if(value != null && (value. equalsIgnoreCase(FONT_PLUS_ZERO) || value. equalsIgnoreCase(FONT_MINUS_ZERO) || value. equalsIgnoreCase(FONT_THREE))) removable = true;
		}
		if(removable) return removeOnlySpecifiedElement(el);

		return el;
	}

	protected boolean shouldSplitOnSetup(Node target) {
		if ( target == null ) return false;
		if ( target.getNodeType() != Node.ELEMENT_NODE ) return false;
			
		Document	doc		= getDocument(target);
		Element		myel	= createElement(doc, false);
		Node		el		= target;
		
		// Splitting is needed whenever the target does not match a freshly created factory element
		// according to the edit query.
		return ! getEditQuery(). isEqual(myel, (Element)el);
	}
}
