/*
 * Changes the decision service's version string as an undoable command. execute saves the current
 * version before setting the new one. undo and redo then switch between the two saved values, so
 * undo assumes execute has already run.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;

import org.eclipse.emf.common.command.AbstractCommand;

public class ChangeDecisionServiceVersionCommand extends AbstractCommand {

	DecisionService ds = null;

	ILOGHelper ilogHelper = null;

	EditorModel model = null; 
	
	String oldVersionText = null;
	
	String newVersionText = null;

	public ChangeDecisionServiceVersionCommand(String label, EditorModel model, String newVersionText) {
		super(label);
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.newVersionText = newVersionText;
	}
	
	public void execute() {
		
		// The previous version is read here, at execute time, so it reflects any change made after
		// the command was built.
		oldVersionText = ds.getVersion();
		ds.setVersion(newVersionText);
	}
	
	public void undo(){
		ds.setVersion(oldVersionText);
	}
	
	public void redo(){
		ds.setVersion(newVersionText);
	}
	
	protected boolean prepare() {
		return true;
	}
}
