/*
 * Picks the FORM element, or the hidden input fields of a form, that belong with a given DOM node,
 * according to the tag names given at construction. pickup folds those names into a bit mask with
 * getType. It then either climbs to the enclosing form through findFormNode or gathers hidden
 * fields through findHiddenFieldNodeList, which also starts from findFormNode. isHiddenField is
 * the test each gathered field must pass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormNodeListPicker extends CustomNodeListPicker{
		
	/**
	 * Names given at construction; read on every pickup call and never changed here.
	 */
	private String[] tagNames;
	private static final int UNSUPPORTED = 0;
	private static final int FORM = 1 << 0;
	private static final int INPUT = 1 << 1;
	
	private static final String[] TAGS_BLOCKS = new String[]{
		"FORM",
		"INPUT",
	};

	private static final String[] TAGS_FORM = new String[]{
		"FORM"
	};
	private static final String[] TAGS_INPUT = new String[]{
		"INPUT"
	};

	
	public FormNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}

	/**
	 * An INPUT start node is swapped for its parent, so the upward search, which also receives
	 * INPUT as its second name set, starts above the field. A null node gives null.
	 */
	public static Node findFormNode(Node node){
		if(node != null){
			int type = getType(node.getNodeName());
			if(type == INPUT)
				node = node.getParentNode();
			return FindNodeUtil.findAncestor(node, TAGS_FORM, TAGS_INPUT );
		}
		return null;
	}
	
	/**
	 * Returns a list of hidden input field of a form.
	 */
	public static NodeList findHiddenFieldNodeList(Node node){
		class HiddenFieldTester implements FindNodeUtil.Tester{
			public boolean isTarget(Node node){ return isHiddenField(node); }
			public boolean isEnd(Node node){
				return (node == null || StringUtil.belongsToIgnoreCase(node.getNodeName(), TAGS_BLOCKS)) ;
			}
		}
		HiddenFieldTester tester = new HiddenFieldTester();
		if(node != null){		
			Node form = findFormNode(node);
			if (form != null){
				// Each child of the form is searched separately and every result is appended; a
				// form with no matching field yields null, not an empty list.
				NodeList children = form.getChildNodes();
				if (children != null){
					HTMLNodeList v = new HTMLNodeList();
					for (int i=0; i < children.getLength(); i++) {
						v.add(FindNodeUtil.findDescendant(children.item(i), tester));
					}
					return (v.getLength()>0 ? v : null);
				}
			}
		}
		return null;
	}
	
	/**
	 * return NodeList
	 */
	public NodeList pickup(Node node) {
		// The names are OR-ed into one mask and compared with ==. {"FORM"} or {"FORM","P"} gives 1
		// and picks the form, {"FORM","INPUT"} gives 3 and returns null, and null or empty names
		// also return null.
		int targetType = getType(tagNames);
		if(targetType == FORM){
			Node formNode = findFormNode(node);
			if(formNode != null)
				return new HTMLNodeList(formNode);
		}else if(targetType == INPUT){
			return findHiddenFieldNodeList(node);
		}
		return null;
	}


	/**
	 * utility method
	 */
	private static int getType(String[] names) {
		int type = UNSUPPORTED;
		if(names != null){
			for(int i = 0; i < names.length; i++){
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}

	private static int getType(String name){
		if(name != null){
			if(name.equalsIgnoreCase("FORM"))
				return FORM;
			else if(name.equalsIgnoreCase("INPUT"))
				return INPUT;
		}
		return UNSUPPORTED;
	}
	
	/**
	 * utility method
	 */
	public static boolean isHiddenField(Node node){
		// Only element nodes whose type attribute reads "hidden", in any case, count; a missing
		// attribute or a null value gives false.
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE){
			Element element = (Element) node;
			Attr attr = element.getAttributeNode("type");
			if(attr == null)return false;
			String value = AttributeDataUtil.getAttributeValue(attr);
			if(value == null )return false;
			if(value.equalsIgnoreCase("hidden")) return true;
		}
		return false;
	}
}
