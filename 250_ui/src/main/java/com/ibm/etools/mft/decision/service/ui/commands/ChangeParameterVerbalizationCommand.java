/*
 * Changes a parameter's verbalization as an undoable command. execute saves the old text. execute,
 * undo and redo each set a text on the parameter, then remove and re-add the parameter's
 * vocabulary entry before refreshing its row in the column viewer. The entry is looked up by the
 * parameter's name, which this command never changes, so the same lookup works in every direction.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.editor.ParameterData;
import com.ibm.wmb.rulesmodel.Parameter;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.viewers.ColumnViewer;

public class ChangeParameterVerbalizationCommand extends AbstractCommand {
	
	String oldText = null;
	String newText = null;
	EditorModel model = null;
	Parameter parameter = null;
	ColumnViewer cv = null;
	ParameterData pd = null;

	public ChangeParameterVerbalizationCommand(String label, Parameter parameter, String newText, ColumnViewer cv, EditorModel model){
		super(label);
		this.parameter = parameter;
		this.newText = newText;
		this.cv = cv;
		this.model = model;
	}

    protected boolean prepare() {
    	return true;
    }
    
    private void updateElementInViewer(Object object){
		cv.update(object, null);
    }
    
	@Override
	public void execute() {
		oldText = parameter.getVerbalization();
		// The verbalization is set before the vocabulary entry is cycled, so the entry is re-added
		// after the parameter already carries its new text.
		parameter.setVerbalization(newText);
		delete_then_add_parameter_to_vocabulary();
		updateElementInViewer(this.parameter);
	}

	/*
	 * Deletes the current parameter VOCAB entry from the vocabulary.
	 * Then we can add the modified parameter (verbalization) VOCAB 
	 * entry back into the editor's vocabulary.
	 */
	private void delete_then_add_parameter_to_vocabulary(){
		// The name is stable under this command, so it is a reliable key for the entry whichever
		// verbalization is current.
		pd = model.getEditor().removeParameterFromVocabulary(parameter.getName());
		model.getEditor().addParameterBackToVocabulary(pd);
	}

	@Override
	public void redo() {
		parameter.setVerbalization(newText);
		delete_then_add_parameter_to_vocabulary();
		updateElementInViewer(this.parameter);
	}
	
	@Override
	public void undo() {
		// oldText is only set by execute, so undo must follow execute.
		parameter.setVerbalization(oldText);
		delete_then_add_parameter_to_vocabulary();
		updateElementInViewer(this.parameter);
	}
}
