package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class InsertSemanticC2AMenuHeaderCommand extends EditRangeCommand {
	private Element div;
	private Node targetNode;
	private String value;

	public InsertSemanticC2AMenuHeaderCommand(String name, Element div, Node targetNode, String value) {
		super(name);
		this.div = div;
		this.targetNode = targetNode;
		this.value = value;
	}
	
	protected void doExecute() {
		Element target = null;
		target = searchMenuTagByClassName();
		// An existing marked P gets c2a:display added once, its style forced to display:none and
		// its children cleared, so only the new value remains.
		if (target != null) {
			//add c2a:display to class attribute by order: class="c2a:menu-header c2a:menuentry-label c2a:display".
			String attr = "c2a:display";			
			if (target.hasAttribute("class")) {
				String classHeader = target.getAttribute("class");
				if (classHeader.indexOf("c2a:display") < 0) {
					//add class attribute value - c2a:display
					String oldAttr = target.getAttribute("class");
					attr = oldAttr + " " + attr;
					target.removeAttribute("class");
				}
			}

			//set class attribute value - c2a:display. e.g. class="c2a:menu-header c2a:menuentry-label c2a:display".
			target.setAttribute("class", attr);
			
			//set style attribute value - display:none. tag will be not visable on the portal.
			//to see the header when user edits the portlet, change style="display:none" to style="display:block".
			if (target.hasAttribute("style")) {
				// The style is replaced rather than merged, so any other existing style is
				// dropped.
				target.removeAttribute("style");
			}
			target.setAttribute("style", "display:none");

			//remove the menu-header value - from P tag. the value will be set by the property menuHeaderProperty.
			
			for (Node n = target.getLastChild(); n != null; n = n.getPreviousSibling()) {
				target.removeChild(n);
			}
			
		} else {
			 // No marked P tag exists yet, so add a hidden P tag with the c2a:display class.
			target = div.getOwnerDocument().createElement("P");
			target.setAttribute("class", "c2a:display");
			target.setAttribute("style", "display:none");
			div.appendChild(target);
			 
		}

		//add node text
		if (value != null) {
			Text text = div.getOwnerDocument().createTextNode(value);
			target.appendChild(text);
		}
	}
	
	/**
	 * Find the P tag whose class attribute contains c2a:display.
	 */
	private Element searchMenuTagByClassName() {
		// The match is by substring, so the first P whose class contains c2a:display wins.
		NodeList nodeList = div.getElementsByTagName("P");
		for(int i = 0;i < nodeList.getLength(); i++) {
			Element e = (Element)nodeList.item(i);
			if(e.hasAttribute("class")) {
				String attr = e.getAttribute("class");
				if(attr.indexOf("c2a:display") >= 0) {
					return e;
				}
			}
		}
		return null;
	}
}
