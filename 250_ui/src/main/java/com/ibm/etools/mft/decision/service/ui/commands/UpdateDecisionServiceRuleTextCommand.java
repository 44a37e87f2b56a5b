/*
 * Replaces one rule's definition text as an undoable EMF command.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.wmb.rulesmodel.Rule;

import org.eclipse.emf.common.command.AbstractCommand;

public class UpdateDecisionServiceRuleTextCommand extends AbstractCommand {
	
	String oldText = null;
	String newText = null;
	
	Rule rule = null;
	
	/**
	 * Constructs this command with the specified label.
	 * @param label
	 */
	public UpdateDecisionServiceRuleTextCommand(String label, Rule rule, String newText){
		
		super(label);
		
		this.rule = rule;
		
		this.newText = newText;
		
	}
	
	protected boolean prepare() {
		return true;
		
	}
	
	@Override
	public void execute() {	
		
		// The old text is captured when the command runs, not when it is built, so undo restores
		// the text present just before this change.
		oldText = rule.getDefinition();
			
		rule.setDefinition(newText);
		
	}
	
	public void redo() {
		
		// Redo reapplies the stored new text and does not capture the old text again.
		rule.setDefinition(newText);
		
	}
	
	public void undo() {
		
		rule.setDefinition(oldText);
		
	}
	
}
