/*
 * Shared base for commands that put a text value into a marker element inside a form: a subclass
 * names the class, and getTagName gives the element, SPAN by default. doExecute reuses the element
 * SemanticUtil finds for that class and removes its child nodes. If none is found, it creates one
 * hidden with display:none and appends it to the form. It then appends the value as a text node
 * unless the value is null.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public abstract class EditSemanticC2ATagCommand extends EditRangeCommand {
	private Element form;
	private String value;

	public EditSemanticC2ATagCommand(String name, Element form, String value) {
		super(name);
		this.form = form;
		this.value = value;
	}

	protected void doExecute() {
		Element target = SemanticUtil.searchSemanticTag(form, getClassName());
		if (target != null) {
			for (Node n = target.getLastChild(); n != null; n = n.getPreviousSibling()) {
				target.removeChild(n);
			}
		} else {
			target = form.getOwnerDocument().createElement(getTagName());
			String attr = getClassName();
			target.setAttribute("class", attr);
			if (!isVisible()) {
				target.setAttribute("style", "display:none");
			}
			form.appendChild(target);
		}

		if (value != null) {
			Text text = form.getOwnerDocument().createTextNode(value);
			target.appendChild(text);
		}
	}

	protected String getTagName() {
		return "SPAN";
	}
	
	private boolean isVisible() {
		return false;
	}
	
	protected abstract String getClassName();
}
