package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.UpdateDecisionServiceRuleTextCommand;
import com.ibm.wmb.rulesmodel.Rule;

import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;

/**
 * A document change on a rule in the Decision Service Editor
 * 
 */
public class RuleEditorDocumentListener implements IDocumentListener {

	EditorModel model = null;
	Rule rule = null;

	public RuleEditorDocumentListener(EditorModel model, Rule rule) {
		this.model = model;
		this.rule = rule;
	}
	
	public void documentAboutToBeChanged(DocumentEvent event) {
	}

	/**
	 * Every change, even one keystroke, runs a command holding the full document text, so each
	 * change is its own undo step.
	 */
	public void documentChanged(DocumentEvent event) {
		
		// get the text from the document
		String ruleText = event.getDocument().get();
		
		// execute the command
		UpdateDecisionServiceRuleTextCommand cmd = new UpdateDecisionServiceRuleTextCommand(Messages.DSE_UpdateRuleTextCommandLabel, rule, ruleText);
		model.getCommandStack().execute(cmd); 
		
		
	}
	
}
