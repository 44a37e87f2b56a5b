/*
 * Sets a parameter's XML qualified type as an undoable command. execute saves the previous QName
 * before applying the new one. execute, undo and redo each then set a type, ask the editor to
 * rebuild its vocabulary, and refresh the parameter's row in the column viewer.
 */
package com.ibm.etools.mft.decision.service.ui.commands;

import com.ibm.etools.mft.decision.service.ui.editor.EditorModel;
import com.ibm.wmb.rulesmodel.Parameter;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.jface.viewers.ColumnViewer;

public class ChangeParameterTypeCommand extends AbstractCommand {
	
	QName oldTypeInfo = null;
	QName newTypeInfo = null;
	EditorModel model = null;
	Parameter parameter = null;
	ColumnViewer cv = null;

	public ChangeParameterTypeCommand(String label, Parameter parameter, QName newTypeInfo, ColumnViewer cv, EditorModel model){
		super(label);
		this.parameter = parameter;
		this.newTypeInfo = newTypeInfo;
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
		// The old type is captured only here, so undo restores it correctly only after execute has
		// run.
		oldTypeInfo = parameter.getType();
		parameter.setType(newTypeInfo);
		// Unlike the name and verbalization commands, this one refreshes the whole vocabulary
		// instead of removing and re-adding one entry.
		updateVocabularyInEditor();
		updateElementInViewer(this.parameter);
	}

	private void updateVocabularyInEditor(){
		model.getEditor().updateVocabulary();
	}
	
	@Override
	public void redo() {
		parameter.setType(newTypeInfo);
		updateVocabularyInEditor();
		updateElementInViewer(this.parameter);
	}
	
	@Override
	public void undo() {
		parameter.setType(oldTypeInfo);
		updateVocabularyInEditor();
		updateElementInViewer(this.parameter);
	}
}
