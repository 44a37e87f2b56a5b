/*
 * Removes one parameter from the current rule set as an undoable command and takes its entry out
 * of the editor vocabulary. The constructor captures the model's parameter list. execute installs
 * a new Parameters without the target, then removes its vocabulary entry and keeps the returned
 * data. undo reinstalls the captured list and adds that data back, and redo repeats the removal.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.editor.ParameterData;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.Parameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;

public class DeleteParameterCommand extends AbstractCommand {

	DecisionService ds = null;

	Parameter parameter = null;

	ILOGHelper ilogHelper = null;

	EditorModel model = null;

	List<Parameter> existingParameters = null;

	List<Parameter> newParameters = null;

	Parameter parmToDelete = null;
	
	ParameterData pd = null;

	public DeleteParameterCommand(String label, EditorModel model, Parameter parmToDelete) {
		super(label);
		this.model = model;
		this.ds = this.model.getDecisionService();
		this.ilogHelper = this.model.getILOGHelper();
		this.existingParameters = model.getParameters();
		this.parmToDelete = parmToDelete;
	}

	@Override
	public void execute() {
    	newParameters = new ArrayList<Parameter>();
    	// With no existing parameters or no target, the new list stays empty, and the rule set
    	// receives an empty Parameters.
    	if (existingParameters != null && existingParameters.size() > 0 && parmToDelete != null){
    		Parameter p = null;
        	for (Iterator iterator = existingParameters.iterator(); iterator.hasNext();) {
    			p = (Parameter) iterator.next();
    			// Matching is by hash code, so any parameter whose hash code equals the target's
    			// is dropped.
    			if (p.hashCode() != parmToDelete.hashCode()){
    				newParameters.add(p);
    			}
    		}
    	}

    	Parameters parms = new Parameters();
		parms.getParameter().addAll(newParameters);
		model.getCurrentRuleSet().setParameters(parms);
		
    	// The data returned here is what undo hands back to the vocabulary, so undo must follow
    	// execute or redo.
    	pd = model.getEditor().removeParameterFromVocabulary(this.parmToDelete.getName());
    	
	}

	@Override
	protected boolean prepare() {
		return true;
	}
	
	@Override
	public void undo() {
		Parameters parms = new Parameters();
		// Reinstalls the list obtained in the constructor, which still contains the deleted
		// parameter.
		parms.getParameter().addAll(existingParameters);
		model.getCurrentRuleSet().setParameters(parms);
		model.getEditor().addParameterBackToVocabulary(pd);
	}
	
	@Override
	public void redo() {
		Parameters parms = new Parameters();
		parms.getParameter().addAll(newParameters);
		model.getCurrentRuleSet().setParameters(parms);
    	pd = model.getEditor().removeParameterFromVocabulary(this.parmToDelete.getName());
	}
}
