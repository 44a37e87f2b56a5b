/*
 * Renames a parameter as an undoable command while keeping the editor's vocabulary and a column
 * viewer in step. execute, undo and redo each remove the vocabulary entry under the name in effect
 * before the change, set the other name, add the returned entry back, then refresh the parameter's
 * row. This is why undo removes by newText and redo removes by oldText.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.etools.mft.decision.service.ui.editor.ParameterData;
import com.ibm.wmb.rulesmodel.Parameter;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.viewers.ColumnViewer;

public class ChangeParameterNameCommand extends AbstractCommand {
	
	String oldText = null;
	String newText = null;
	EditorModel model = null;
	Parameter parameter = null;
	ColumnViewer cv = null;
	ParameterData pd = null;

	public ChangeParameterNameCommand(String label, Parameter parameter, String newText, ColumnViewer cv, EditorModel model){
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
		// A null property list tells the viewer the changed properties are unknown, so the whole
		// row for the element is refreshed.
		cv.update(object, null);
    }
    
	@Override
	public void execute() {
		oldText = parameter.getName();
		// The entry is found by the old name, so this removal must come before setName; the
		// returned data is what gets re-added.
		pd = model.getEditor().removeParameterFromVocabulary(oldText);
		parameter.setName(newText);
		
		/*
		 * The remove method above deletes the old parameter VOCAB entry for the parameter
		 * from the vocabulary in our editor. So we can add our new parameter (verbalization)
		 * back into the vocabulary.
		 */
		model.getEditor().addParameterBackToVocabulary(pd);

		updateElementInViewer(this.parameter);
	}
	
	@Override
	public void redo() {
		// Removal uses oldText because, after undo, that is the name the vocabulary holds.
		pd = model.getEditor().removeParameterFromVocabulary(this.oldText);
		parameter.setName(newText);
		model.getEditor().addParameterBackToVocabulary(pd);
		updateElementInViewer(this.parameter);
	}
	
	@Override
	public void undo() {
		// Removal uses newText because that is the name left by execute or redo.
		pd = model.getEditor().removeParameterFromVocabulary(this.newText);
		parameter.setName(oldText);
		model.getEditor().addParameterBackToVocabulary(pd);
		updateElementInViewer(this.parameter);
	}
}
