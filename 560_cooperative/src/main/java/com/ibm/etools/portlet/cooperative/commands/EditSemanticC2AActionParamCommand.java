/*
 * Marks one text INPUT in a form with the class c2a:action-param so that field carries the action
 * parameter. doExecute chooses the target in this order: the given node if it is itself a text
 * input; otherwise no change at all if a text input in the form is already marked; otherwise the
 * first text input in the form. When the form has no text input, a new INPUT of type text, with
 * the given id and the marker class, is appended to the form.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EditSemanticC2AActionParamCommand extends EditRangeCommand {
	private Element form;
	private Node targetNode;
	private String inputId;

	public EditSemanticC2AActionParamCommand(String name, Element form, Node targetNode, String inputId) {
		super(name);
		this.form = form;
		this.targetNode = targetNode;
		this.inputId = inputId;
	}


	protected void doExecute() {
		Element target = null;
		if(isInputText(targetNode)) {
			target = (Element)targetNode;
		}
		else {
			//search semantic tag
			target = searchSemanticTag();
			if(target != null) {
				return;
			}
			target = searchInputTextTag();
		}
		
		if (target != null) {
			// A class value without the marker keeps its tokens and gets the marker appended after
			// a space, so "field" becomes "field c2a:action-param". With no class attribute, the
			// marker becomes the whole value.
			String attr = "c2a:action-param";
			if (target.hasAttribute("class")) {
				String classC2aParam = target.getAttribute("class");
				if (classC2aParam.indexOf("c2a:action-param") < 0) {
					//add class attribute value - c2a:action-param
					String oldAttr = target.getAttribute("class");
					attr = oldAttr + " " + attr;
					target.removeAttribute("class");
				}
			}
			//set class attribute value - c2a:action-param
			target.setAttribute("class", attr);
			
		} else { //can not find the target:
			//add text input tag and class attribute value - c2a:action-param
			target = form.getOwnerDocument().createElement("INPUT");
			target.setAttribute("class", "c2a:action-param");
			target.setAttribute("id", inputId);
			target.setAttribute("type", "text");
			form.appendChild(target);
		}
	}


	/**
	 * Find the text input already marked with the c2a:action-param class.
	 */
	private Element searchSemanticTag() {
		return searchInputTextTagByClassName("c2a:action-param");
	}

	private Element searchInputTextTag() {
		return searchInputTextTagByClassName(null);
	}

	/**
	 * Scans the INPUT elements under the form in document order and returns the first whose type
	 * is text, ignoring case. With a null argument any such input matches; otherwise it must also
	 * have a class containing c2a:action-param. Returns null when nothing matches.
	 */
	private Element searchInputTextTagByClassName(String classValue) {
		NodeList nodeList = form.getElementsByTagName("INPUT");
		for(int i = 0;i < nodeList.getLength(); i++) {
			Element e = (Element)nodeList.item(i);
			if(e.hasAttribute("type")) {
				String type = e.getAttribute("type");
				if("text".equalsIgnoreCase(type)) {
					if(classValue == null) {
						return e;
					}
					
					if(e.hasAttribute("class")) {
						String attr = e.getAttribute("class");
						if(attr.indexOf("c2a:action-param") >= 0) {
							return e;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	private boolean isInputText(Node node) {
		if(node.getNodeType() != Node.ELEMENT_NODE) {
			return false;
		}
		
		if(!"INPUT".equalsIgnoreCase(node.getNodeName())) {
			return false;
		} 

		if(!((Element)node).hasAttribute("type")) {
			return false;
		}
		
		String type = ((Element)node).getAttribute("type");
		if("text".equalsIgnoreCase(type)) {
			return true;
		}
		return false;
	}
}
