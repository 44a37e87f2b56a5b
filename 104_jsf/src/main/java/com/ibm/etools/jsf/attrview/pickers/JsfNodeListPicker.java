/*
 * Picks the DOM nodes that an attribute edit on a registered node should reach: the enclosing
 * parent tag and the parameter tags beneath it. setTagNames splits the name list into one parent
 * name (index 0) and child names (the rest), and findParentNode hands these to
 * FindNodeUtil.findAncestor. pickup sorts the registered node into PARENT and CHILD bit flags
 * through getType. It then adds the parent from findParentNode, the nodes from
 * findParameterNodeList, or both. findParameterNodeList searches each child of that parent with a
 * ParameterTester, which matches through isParameterField and whose isEnd answers true for null
 * nodes or for names found in tagNames, ignoring case.
 */
package com.ibm.etools.jsf.attrview.pickers;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * JSPタグのAttrViewEditorに付随させる、ノードリスト取得のマネージャ
 */
public class JsfNodeListPicker extends NodeListPicker {

	/**
	 * The full list as given: index 0 is the parent tag name and later entries are child tag
	 * names; a null at index 1 makes every element count as a parameter in isParameterField.
	 */
	private String[] tagNames;
	private String[] tagsParent;
	private String[] tagsChildren;

	/**
	 *   このPickerが参照するノードから、これらの値のタグ名を持つノードにしか 
	 *   選択を及ぼすことがない場合を指定して下さい。
	 */	  
	public JsfNodeListPicker(String[] names) {
		super();
		setTagNames(names);
	}
	// =========================================================
	//   メインメソッド
	// =========================================================
	public void setTagNames(String[] names) {
		tagNames = names;
		if(names == null) return;
		// A non-null array must have at least one entry, since index 0 is read without a check.
		tagsParent = new String[] {names[0]};
		// A null second entry, as in {"x", null}, leaves tagsChildren null instead of an array
		// holding null.
		if (names.length > 1 && names[1] == null) {
			tagsChildren = null;
		} else {
			// For example {"a","b","c"} gives tagsChildren {"b","c"}, and a one-entry array gives
			// an empty array.
			tagsChildren = new String[names.length-1];
			for(int i = 1; i < names.length; i++)
				tagsChildren[i-1] = names[i];
		}
	}

	/**
	 * REGISTRED_NODEから親ノードを取得する
	 */
	public Node findParentNode(Node REGISTERED_NODE) {
		
		if(REGISTERED_NODE == null) return null;
		String nodeName = REGISTERED_NODE.getNodeName();
		int targetType = getType(REGISTERED_NODE, nodeName);
		Node changedNode = REGISTERED_NODE;
		// When the node is itself a child tag, the ancestor search starts from its DOM parent; a
		// null node name or null tagNames also counts as CHILD here.
		if ((targetType & CHILD) == CHILD)
			changedNode = REGISTERED_NODE.getParentNode();
		return FindNodeUtil.findAncestor(changedNode, tagsParent, tagsChildren);
	}
	
	/**
	 * REGISTERED_NODEのページ上のノード位置と区間を同一にする祖先を検索し、その子孫から同名のタグノードを取得する
	 */
	public NodeList findParameterNodeList(Node REGISTERED_NODE) {
		ParameterTester tester = new ParameterTester();
		if(REGISTERED_NODE == null) return null;
		Node element = findParentNode(REGISTERED_NODE);
		if(element == null) return null;
		NodeList originalList = element.getChildNodes();
		if(originalList == null) return null;
		HTMLNodeList parameterNodes = new HTMLNodeList();
		for(int i = 0; i < originalList.getLength(); i++){
			Node child = originalList.item(i);
			// Each direct child of the parent adds whatever findDescendant returns for it under
			// ParameterTester.
			parameterNodes.add(FindNodeUtil.findDescendant(child, tester));
		}
		// An empty result comes back as null, not as an empty list, so callers must check for
		// null.
		if(parameterNodes.getLength() > 0)
			return parameterNodes;
		return null;
	}	
	
	/**
	 * @see com.ibm.etools.webedit.common.attrview.picker.NodeListPicker#pickup(Node)
	 */
	public NodeList pickup(Node REGISTERED_NODE) {
		// The per-name results are ORed, so a node can be PARENT, CHILD or both (3); a null
		// tagNames gives UNSUPPORTED and an empty list.
		int targetType = getType(REGISTERED_NODE, tagNames);	// value picker 構造のサポート
		HTMLNodeList v = new HTMLNodeList();
		if((targetType & PARENT) == PARENT) {
			Node parent = findParentNode(REGISTERED_NODE);
			if(parent != null)
				v.add(parent);
		}
		if((targetType & CHILD )== CHILD)
			v.add(findParameterNodeList(REGISTERED_NODE));
		return v;
	}

	/**
	 * REGISTERED_NODEのタグ名が以下のうちの何に合致するか調べる
	 */	 	
	private int getType(Node REGISTERED_NODE, String [] targetTags){
		int type = UNSUPPORTED;
		if(targetTags != null){
			for(int i = 0; i < targetTags.length; i++) {
				type = type | getType(REGISTERED_NODE, targetTags[i]);
			}
			return type;
		} else
			return type;
	}
	
	private int getType(Node REGISTERED_NODE, String targetTag){
		// A null name, such as the wildcard entry at index 1, counts as CHILD, so with {"x", null}
		// every node gets the CHILD bit.
		if(targetTag == null || tagNames == null) return CHILD;	
		else if(FindNodeUtil.isSameTagName(REGISTERED_NODE, targetTag, tagNames[0])){
			return PARENT;
		} else {
			for (int i = 1; i < tagNames.length; i++)
				if (FindNodeUtil.isSameTagName(REGISTERED_NODE, targetTag, tagNames[i]))
					return CHILD;
			return UNSUPPORTED;
		}
	}
	
	/**
	 * REGISTERED_NODEのタグ名が以下のうちの何に合致するか調べる
	 */
	private static final int UNSUPPORTED = 0;
	/**
	 * The flags are separate bits so that getType can OR them and callers can test each one with a
	 * mask.
	 */
	private static final int PARENT = 1;
	private static final int CHILD = 2;
	public boolean isParameterField(Node REGISTERED_NODE){
		if(REGISTERED_NODE == null)
			return false;
		if(REGISTERED_NODE.getNodeType() != Node.ELEMENT_NODE)
			return false;
		// Wildcard case: a null second name accepts any element node as a parameter.
		if(tagNames != null && tagNames.length >1 &&  tagNames[1] == null) {
			return true;
		}
		String name = REGISTERED_NODE.getNodeName();
		// The match is exact and case-sensitive, unlike isEnd, which ignores case.
		for(int i = 1; i < tagNames.length; i++){
			if(name.equals(tagNames[i]))
				return true;
		}
		return false;
	}

	private class ParameterTester implements FindNodeUtil.Tester {
		public boolean isTarget(Node node) {
			return isParameterField(node);
		}
		
		public boolean isEnd(Node node) {
			if(node != null && !StringUtil.belongsToIgnoreCase(node.getNodeName(), tagNames)) return false;
			return true;
		}
	}
}
