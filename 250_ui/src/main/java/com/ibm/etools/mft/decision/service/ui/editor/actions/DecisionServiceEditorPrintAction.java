/*
 * Prints the rules of the editor given at construction by loading the editor's print content into
 * a hidden text viewer's document. That viewer is then printed with colours, backgrounds and font
 * styles kept. The print job is named after the model file's full path, and the hidden document is
 * emptied again afterwards whether printing succeeded or failed.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.bdsl.viewer.text.IntelliTextDocument;
import com.ibm.bdsl.viewer.text.IntelliTextViewer;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.editor.DecisionServiceEditor;

import java.util.logging.Level;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.StyledTextPrintOptions;

/**
 * Print action
 */
public class DecisionServiceEditorPrintAction extends AbstractAction {

	/**
	 * Given at construction and separate from the editor that setActiveEditor stores in the base
	 * class, so run always prints this editor.
	 */
	DecisionServiceEditor fEditor = null;
	
	public DecisionServiceEditorPrintAction(DecisionServiceEditor editor) {
		fEditor = editor;
	}

	protected void refreshEnablement() {
		// enablement is not changed
	}
	
    public void run() {
    	IntelliTextViewer invisibleEditor = fEditor.getInvisibleRulesTextViewer();
		IntelliTextDocument invisibleDocument = fEditor.getInvisibleRulesIntelliTextDocument();
		
		invisibleDocument.set(fEditor.getPrintContent());
		
		String jobName = NLS.bind(Messages.DSE_PrintingFile, fEditor.getModelFile().getFullPath().toOSString());
		
		StyledTextPrintOptions printOptions = new StyledTextPrintOptions();
		printOptions.jobName = jobName;
		printOptions.printTextForeground = true;
		printOptions.printTextBackground = true;
		printOptions.printTextFontStyle = true;
		printOptions.printLineBackground = true;
		
		// Without a source viewer nothing is printed, but the document is still cleared; print
		// errors are logged and not rethrown.
		if (invisibleEditor.getSourceViewer()!=null) {
			try {
				invisibleEditor.getSourceViewer().print(printOptions);
			} catch (Exception e) {
				// log exception and leave it
				DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}
		
		// clean up any potentially large contents from the now-hidden text document
		invisibleDocument.set("");
		
		
    }
	
}
