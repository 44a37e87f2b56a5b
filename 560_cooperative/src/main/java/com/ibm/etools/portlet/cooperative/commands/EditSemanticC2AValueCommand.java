/*
 * Edits the c2a:value and c2a:anchor marker SPANs inside a form or DIV, choosing a path by the
 * type string. For "text" it reuses or creates both SPANs and writes newValue into each as a text
 * node. For "out" or "jsp:expression" it changes content already inside the SPANs, but only when
 * value and newValue are both non-empty and differ, and the container is a DIV. Any other type
 * changes nothing.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Tag Type:
 * value
 * anchor
 * class name:
 * c2a:value
 * c2a:anchor
 */

public class EditSemanticC2AValueCommand extends EditRangeCommand {
	private Element form;
	private String value = null;
	private String newValue = null;
	/**
	 * The constructor overwrites this initializer, and compareTo is called on type in doExecute,
	 * so callers must pass a non-null type; "text" is not a fallback.
	 */
	private String type = "text";

	public EditSemanticC2AValueCommand(String name, Element form, String value, String newValue, String type) {
		super(name);
		this.form = form;
		this.value = value;
		this.newValue = newValue;
		this.type = type;
	}

	protected void doExecute() {

		Element target = SemanticUtil.searchSemanticTag(form, "c2a:value");
		Element targetAnchor = SemanticUtil.searchSemanticTag(form, "c2a:anchor");
		
		if (type.compareTo("text") == 0) {
			if (target != null) {
			for (Node n = target.getLastChild(); n != null; n = n.getPreviousSibling()) {
				target.removeChild(n);
				}
			} else {
			target = form.getOwnerDocument().createElement(getTagName());
			String attr = "c2a:value";
			target.setAttribute("class", attr);
			if (!isVisible()) {
				target.setAttribute("style", "display:none");
				}
			form.appendChild(target);
		}
			if (targetAnchor != null) {
				for (Node n = targetAnchor.getLastChild(); n != null; n = n.getPreviousSibling()) {
					targetAnchor.removeChild(n);
				}
			} else {
				// Unlike the value SPAN, a new anchor SPAN gets no display:none style, so it stays
				// visible.
				targetAnchor = form.getOwnerDocument().createElement(getTagName());
				String attr = "c2a:anchor";
				targetAnchor.setAttribute("class", attr);
				form.appendChild(targetAnchor);
			}
			
			if (newValue != null) {
				Text text = form.getOwnerDocument().createTextNode(newValue);
				// Two separate text nodes are needed because a DOM node can have only one parent.
				Text textAnchor = form.getOwnerDocument().createTextNode(newValue);
				target.appendChild(text);
				targetAnchor.appendChild(textAnchor);
			}
			
		}
		//We assuming here the value is non-NULL and there is a span tag in the div.
		else if (value != null && newValue != null && value.length() > 0 && newValue.length() > 0) {
			if ((type.compareTo("out") == 0) || (type.compareTo("jsp:expression") == 0)) {
				//If both are same.. no need to update code. same thing.
				if (value.compareTo(newValue) != 0) {
					Element e = null;
					if (form.getNodeType() == Node.ELEMENT_NODE && "DIV".equalsIgnoreCase(form.getNodeName())) {
						e = form;
						Element target1 = SemanticUtil.searchSemanticTag(e, "c2a:value");
						Element target2 = SemanticUtil.searchSemanticTag(e, "c2a:anchor");
						updateValue(target1, e);
						updateValue(target2, e);
						
					}
				}
			}
		}

	}

	protected String getTagName() {
		return "SPAN";
	}
	
	private boolean isVisible() {
		return false;
	}

	/**
	 * Works on the marker's first child, cast to Element. For "out" it rewrites that child's value
	 * attribute only if the attribute already exists. For jsp:expression, if the child's name
	 * starts with jsp:expression its children are removed first, and newValue is then appended as
	 * text.
	 */
	private void updateValue(Element target, Element elm) {
		//Update Value to the same data or the modified data.
		if (target != null && target.hasChildNodes()) {
			Element childNode = (Element)target.getFirstChild();
			if(type.compareTo("out") == 0) {
				if (childNode.hasAttribute("value")){
					childNode.setAttribute("value", newValue);
				}
			} else {
				//type is jsp:expression
				//Remove old data
				if(childNode.getNodeName().startsWith("jsp:expression")) {
					for (Node n = childNode.getLastChild(); n != null; n = n.getPreviousSibling()) {
						childNode.removeChild(n);
					}
				}
				Text text = elm.getOwnerDocument().createTextNode(newValue);
				childNode.appendChild(text);
			}
		}
	}

	
}
