/*
 * Groups, as one compound command, the edits that make a form a cooperative target. The steps are
 * appended in this order: form attributes (the c2a:target class plus either an action or an
 * onsubmit value), a c2a:typename SPAN, a text input marked c2a:action-param, and a
 * c2a:action-label SPAN. Each step is its own command built from the constructor arguments.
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

public class EditSemanticC2ATargetCommand extends CompoundHTMLCommand {
	/**
	 * Bundles the constructor arguments so each step builder takes one object. typeName,
	 * actionValue and actionLabel are passed on unchecked, and isJavaScriptAction decides which
	 * form attribute receives actionValue.
	 */
	private class C2ATargetParam {
		String typeName;
		String actionValue;
		String actionLabel;
		boolean isJavaScriptAction;
		
		C2ATargetParam(String typeName, String actionValue, String actionLabel, boolean isJavaScriptAction) {
			this.typeName = typeName;
			this.actionValue = actionValue;
			this.actionLabel = actionLabel;
			this.isJavaScriptAction = isJavaScriptAction;
		}
	}
	
	public EditSemanticC2ATargetCommand(Element formElement, Node baseNode, String typeName, String actionValue, String actionLabel, boolean isJavaScriptAction, String inputId) {
		super(CooperativeUI._UI_Insert_a_semantictargetProperty);
		
		C2ATargetParam param = new C2ATargetParam(typeName, actionValue, actionLabel, isJavaScriptAction);
		HTMLCommand cmd = getEditFormCommand(formElement, baseNode, param);
		if (cmd != null) {
			append(cmd);
		}
		
		cmd = getEditTypeNameCommand(formElement, baseNode, param);
		if (cmd != null) {
			append(cmd);
		}
		
		cmd = getEditActionParamCommand(formElement, baseNode, inputId, param);
		if(cmd != null) {
			append(cmd);
		}
		
		cmd = getEditActionLabelCommand(formElement, baseNode, param);
		if(cmd != null) {
			append(cmd);
		}
	}
	
	/**
	 * Always returns the command: even when the class already holds c2a:target,
	 * setActionAttributeAdapter queues at least a set of the action or onsubmit attribute, so this
	 * step is never empty.
	 */
	private HTMLCommand getEditFormCommand(Element formElement, Node baseNode, C2ATargetParam param) {
		AttributesCommand command = new AttributesCommand(""); //$NON-NLS-1$
		command.setTargetElement(formElement);
		
		setClassAttributeAdapter(command, formElement, "c2a:target");
		setActionAttributeAdapter(command, formElement, param);
		return command;
	}
	
	private HTMLCommand getEditTypeNameCommand(Element actionTargetElement, Node targetNode, C2ATargetParam param) {
		return new EditSemanticC2ATypeNameCommand("", actionTargetElement, param.typeName);
	}
	
	/**
	 * The action-param command receives targetNode so that, when the selected node is itself a
	 * text input, that input is marked instead of one found by searching the form.
	 */
	private HTMLCommand getEditActionParamCommand(Element actionTargetElement, Node targetNode, String inputId, C2ATargetParam param) {
		return new EditSemanticC2AActionParamCommand("", actionTargetElement, targetNode, inputId);
	}
	
	private HTMLCommand getEditActionLabelCommand(Element actionTargetElement, Node targetNode, C2ATargetParam param) {
		return new EditSemanticC2AActionLabelCommand("", actionTargetElement, param.actionLabel);
	}

	/**
	 * Add class attribute value for FORM tag
	 * @param command
	 * @param element
	 * @param className
	 * @return true if the class attribute is changed
	 */
	private boolean setClassAttributeAdapter(AttributesCommand command, Element element, String className) {
		// Presence is a substring test, so a class such as "c2a:targetX" already counts as
		// containing the name. Otherwise the old value is removed and set again with the name
		// appended, so "box" becomes "box c2a:target".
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

	/**
	 * Add action attribute value for FORM tag
	 * @param command
	 * @param element
	 * @param param
	 * @return always true
	 */
	private boolean setActionAttributeAdapter(AttributesCommand command, Element element, C2ATargetParam param) {
		// Only one of onsubmit or action is rewritten; the other is left as it is. An existing
		// attribute is queued for removal before the set. For example, a JavaScript action "return
		// go();" replaces any onsubmit handler but keeps the current action URL.
		if(param.isJavaScriptAction) {
			//JavaScript actions go into the onsubmit attribute
			//Remove the onsubmit attribute if the attribute exists.
			if(element.hasAttribute("onsubmit")) {
				RemoveAttributeAdapter removeAdapter = new RemoveAttributeAdapter();
				removeAdapter.addAttributeName("onsubmit");
				command.addAttributeChangeAdapter(removeAdapter);
			}
			//Set new onsubmit attribute
			SetAttributeAdapter setAdapter = new SetAttributeAdapter();
			setAdapter.addAttribute("onsubmit", param.actionValue);
			command.addAttributeChangeAdapter(setAdapter);
		}
		else {
			//Remove the action attribute if the attribute exists.
			if(element.hasAttribute("action")) {
				RemoveAttributeAdapter removeAdapter = new RemoveAttributeAdapter();
				removeAdapter.addAttributeName("action");
				command.addAttributeChangeAdapter(removeAdapter);
			}
			//Set new action attribute
			SetAttributeAdapter setAdapter = new SetAttributeAdapter();
			setAdapter.addAttribute("action", param.actionValue);
			command.addAttributeChangeAdapter(setAdapter);
		}
				
		return true;
	}
}
