/*
 * Changes the decision service's description as an undoable command. execute records the current
 * description before setting the new one, and undo and redo switch between the two saved strings,
 * so undo is only meaningful after execute.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;

import org.eclipse.emf.common.command.AbstractCommand;

public class ChangeDecisionServiceDescriptionCommand extends AbstractCommand {

	DecisionService ds = null;

	ILOGHelper ilogHelper = null;

	EditorModel model = null; 
	
	String oldDescriptionText = null;
	
	String newDescriptionText = null;

	public ChangeDecisionServiceDescriptionCommand(String label, EditorModel model, String newDescriptionText) {
		super(label);
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.newDescriptionText = newDescriptionText;
	}
	
	public void execute() {
		
		// The old text is captured at execute time, not in the constructor, so undo restores the
		// value held just before the change.
		oldDescriptionText = ds.getDescription();
		ds.setDescription(newDescriptionText);
	}
	
	public void undo(){
		ds.setDescription(oldDescriptionText);
	}
	
	public void redo(){
		ds.setDescription(newDescriptionText);
	}
	
	protected boolean prepare() {
		return true;
	}
}
