/*
 * Picks LI, UL or OL elements related to a DOM node, chosen by the tag names given at
 * construction. pickup turns the names into a bit mask. LI collects list items through findLI. UL,
 * OL or both climb to the nearest matching list through findList, using a Tester whose end test
 * names the remaining list tags.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListNodeListPicker extends CustomNodeListPicker{

	private static final int NONE = 0;
	private static final int LI = 1 << 0;
	private static final int UL = 1 << 1;
	private static final int OL = 1 << 2;
	/**
	 * Mask for names holding both UL and OL (6), handled by findULOL.
	 */
	private static final int ULOL = UL | OL;
	private String[] tagNames;
	
	public ListNodeListPicker(String[] tagNames){
		super();
		this.tagNames = tagNames;
	}
	public NodeList findLI(Node snode){
		// An LI start node is returned alone. A UL or OL has its items gathered child by child,
		// with a nested UL or OL as the end test. Any other node gives null.
		if("LI".equalsIgnoreCase(snode.getNodeName())){
			return new HTMLNodeList(snode);
		}else if("UL".equalsIgnoreCase(snode.getNodeName()) || "OL".equalsIgnoreCase(snode.getNodeName())){
			NodeList nl =  snode.getChildNodes();
			if(nl == null) return null;
			Tester tester = new Tester(){
				public boolean isTarget(Node n){
					return "LI".equalsIgnoreCase(n.getNodeName());
				}
				
				public boolean isEnd(Node n){
					return ("UL".equalsIgnoreCase(n.getNodeName()) || "OL".equalsIgnoreCase(n.getNodeName()));
				}
			};
			
			HTMLNodeList v = new HTMLNodeList();
			for(int i = 0; i < nl.getLength(); i++){
				v.add(findDescendant(nl.item(i), tester));
			}
			return (v.getLength() > 0 ? v : null);
		}
		
		return null;
	}
	
	private NodeList findList(Node n, Tester tester){
		// The start node is tested before the search moves to its parent, so a node that already
		// is the wanted list is returned directly.
		if(tester.isTarget(n)) return new HTMLNodeList(n);
		return findAncestor(n.getParentNode(), tester);
	}
	
	public NodeList findOL(Node n){
		return findList(n, new Tester(){
			public boolean isTarget(Node n1){
				return ("OL".equalsIgnoreCase(n1.getNodeName()));
			}
			
			public boolean isEnd(Node n1){
				return ("LI".equalsIgnoreCase(n1.getNodeName()) || "UL".equalsIgnoreCase(n1.getNodeName()));
			}
		});
	}
	
	public NodeList findUL(Node n){
		return findList(n, new Tester(){
			public boolean isTarget(Node n1){
				return ("UL".equalsIgnoreCase(n1.getNodeName()));
			}
			
			public boolean isEnd(Node n1){
				return ("LI".equalsIgnoreCase(n1.getNodeName()) || "OL".equalsIgnoreCase(n1.getNodeName()));
			}
		});
	}
	
	public NodeList findULOL(Node n){
		return findList(n, new Tester(){
			public boolean isTarget(Node n1){
				return ("OL".equalsIgnoreCase(n1.getNodeName()) || "UL".equalsIgnoreCase(n1.getNodeName()));
			}
			
			public boolean isEnd(Node n1){
				return ("LI".equalsIgnoreCase(n1.getNodeName()) );
			}
		});
	}
	
	private int getTargetType(){
		int targetType = NONE;
		if(tagNames != null){
			for(int i = 0; i < tagNames.length; i++){
				// Unlike the other pickers, names here are matched case-sensitively, so "ul" adds
				// no bit.
				if(tagNames[i].equals("LI")) targetType |= LI;
				else if(tagNames[i].equals("UL")) targetType |= UL;
				else if(tagNames[i].equals("OL")) targetType |= OL;
			}
			return targetType;
		}else{
			return targetType;
		}
	}
		
	/**
	 * return NodeList
	 */
	public NodeList pickup(Node node){
		// LI together with any other name, for example {"LI","UL"} giving 3, matches no branch and
		// returns null.
		int targetType = getTargetType();
		if(targetType == LI)
			return findLI(node);
		else if(targetType == UL)
			return findUL(node);
		else if(targetType == OL)
			return findOL(node);
		else if(targetType == ULOL)
			return findULOL(node);
		return null;
	}

}
