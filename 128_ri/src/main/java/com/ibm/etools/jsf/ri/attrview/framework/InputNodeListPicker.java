/*
 * Picks the nodes an attribute page edits. Only the first configured tag name is read, and its
 * suffix decides the result: the given node itself, or the node's length or constraint validator
 * node.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputNodeListPicker extends NodeListPicker {
	private String[] tagNames;
	
	public InputNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}
	
	public NodeList pickup(Node node) {
		String tag = tagNames[0];
		if(tag == null) return null;
		if(tag.endsWith("inputText")) {
			return new HTMLNodeList(node);
		} else if(tag.endsWith("validateLength")) {
			return new HTMLNodeList(FindNodeUtil.findValidatorNode(node, JsfTagValidators.LENGTH));
		} else if(tag.endsWith("validateConstraint")) {
			return new HTMLNodeList(FindNodeUtil.findValidatorNode(node, JsfTagValidators.CONSTRAINT));			
		}
		// Any other tag name gives null, and so does a null first entry.
		return null;
	}
}
