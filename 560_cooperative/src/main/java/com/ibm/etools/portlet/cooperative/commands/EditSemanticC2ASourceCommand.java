/*
 * Groups, as one compound command, the edits that make an element a cooperative source. In order,
 * it adds the class c2a:source to the element when missing, writes the type name into a
 * c2a:typename SPAN, then sets up the c2a:value and c2a:anchor content through the value command.
 * The class step is appended only when it changes something; the other two steps are always
 * appended.
 */
package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.adapters.RemoveAttributeAdapter;
import com.ibm.etools.webedit.common.commands.adapters.SetAttributeAdapter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EditSemanticC2ASourceCommand extends CompoundHTMLCommand {
	public EditSemanticC2ASourceCommand(Element divElement, Node baseNode, String typeName, String c2aValue, String newValue, String type) {
		super(CooperativeUI._UI_Insert_a_semanticsourceProperty);

		// getEditFormCommand returns null when the class already holds c2a:source, which is why
		// each step is checked for null before it is appended.
		HTMLCommand cmd = getEditFormCommand(divElement, baseNode);
		if (cmd != null)
			append(cmd);
		cmd = getEditTypeNameCommand(divElement, baseNode, typeName);
		if (cmd != null)
			append(cmd);
		cmd = getEditC2aValueCommand(divElement, baseNode, c2aValue, newValue, type);
		if (cmd != null)
			append(cmd);
	}

	private HTMLCommand getEditFormCommand(Element divElement, Node baseNode) {
		AttributesCommand command = new AttributesCommand(""); //$NON-NLS-1$
		command.setTargetElement(divElement);

		boolean isSet = setClassAttributeAdapter(command, divElement, "c2a:source");
		if (isSet) {
			return command;
		} else {
			return null;
		}
	}

	private HTMLCommand getEditTypeNameCommand(Element actionTargetElement, Node targetNode, String typeName) {
		return new EditSemanticC2ATypeNameCommand("", actionTargetElement, typeName);
	}

	private HTMLCommand getEditC2aValueCommand(Element actionTargetElement, Node targetNode, String c2aValue, String newValue, String type) {
		return new EditSemanticC2AValueCommand("", actionTargetElement, c2aValue, newValue, type);
	}

	/**
	 * Queues a remove and then a set of the class attribute, because the attribute is replaced as
	 * a whole; "portlet" becomes "portlet c2a:source". Presence is a substring test, so any class
	 * text containing the name counts as already set. In that case nothing is queued and the
	 * method returns false.
	 */
	private boolean setClassAttributeAdapter(AttributesCommand command, Element element, String className) {
		if (element.hasAttribute("class")) {
			String attrStr = element.getAttribute("class");
			if (attrStr.indexOf(className) != -1) {
				return false; // no changes
			}

			RemoveAttributeAdapter removeAdapter = new RemoveAttributeAdapter();
			removeAdapter.addAttributeName("class");
			command.addAttributeChangeAdapter(removeAdapter);

			attrStr = attrStr + " " + className;
			SetAttributeAdapter setAdapter = new SetAttributeAdapter();
			setAdapter.addAttribute("class", attrStr);
			command.addAttributeChangeAdapter(setAdapter);
			return true; // modified
		} else {
			SetAttributeAdapter adapter = new SetAttributeAdapter();
			adapter.addAttribute("class", className);
			command.addAttributeChangeAdapter(adapter);
			return true; // modified
		}
	}
}
