/*
 * Re-parses the script in the editor, turns invalid statements into problem markers on its file
 * and reports the outcome in a dialog. run resets the document's partition-segment position
 * category. It then has the outline's content provider re-parse the document with the file's
 * vendor type and passes the editor's content model to SQLScriptValidator. Finally it scans the
 * outline content for any invalid segment to choose between a success and an error dialog.
 */
package com.ibm.etools.sqlscripteditor.actions;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;
import com.ibm.etools.sqlscripteditor.IDataAwareEditor;
import com.ibm.etools.sqlscripteditor.SQLScriptEditor;
import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;
import com.ibm.etools.sqlscripteditor.SQLSourceDocumentProvider;
import com.ibm.etools.sqlscripteditor.model.SQLScriptValidator;
import com.ibm.etools.sqlscripteditor.outliner.PartitionSegment;
import com.ibm.etools.sqlscripteditor.outliner.SQLScriptContentOutlinePage;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ResourceAction;

public class ValidateScriptAction extends ResourceAction
{
	private IDataAwareEditor fEditor = null;
	
	public ValidateScriptAction(IDataAwareEditor editor, ResourceBundle rb, String key)
	{

		super(rb,key);
		// Uses the RSC core UI plugin's image registered under the key parse as this action's
		// icon.
		this.setImageDescriptor(RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor("parse"));
		
		fEditor = editor;
		
	}

	public void run() 
	{
		SQLScriptEditor editor = (SQLScriptEditor)fEditor;
		FileEditorInput input = (FileEditorInput)editor.getEditorInput();
		IResource resource = input.getFile();

		// get document
		IDocument doc = ((SQLSourceDocumentProvider)editor.getDocumentProvider()).getDocument(input);
		
		// recreate partition category
		try {
			// Removing and re-adding the category drops all segment positions left from the
			// previous parse. The exception only means the category did not exist yet, so it is
			// ignored.
			doc.removePositionCategory("__partition__segments__");
		} catch (BadPositionCategoryException bpce) {
		}
		doc.addPositionCategory("__partition__segments__");

		// reparse
		SQLScriptContentOutlinePage outline = editor.getOutline();
		
		
		// The vendor type is set on the content provider before clearContent and parse, so the new
		// parse uses the file's current vendor type.
		int vendorType = VendorTypeHelperExtension.getVendorTypeHelperExtension().retrieveVendorType((IFile)resource);
		outline.getContentProvider().setVendorType(vendorType);
		outline.getContentProvider().clearContent();
		outline.getContentProvider().parse(doc);
		outline.update();
		
		// get list of statements
		List statements = fEditor.getContentModel();
		
		// pass to a validator
		SQLScriptValidator validator = new SQLScriptValidator();
		validator.validate(resource, doc, statements);
		
		// The flag starts true, so an outline with no segments counts as a success. The loop stops
		// at the first segment whose isValid returns false.
		boolean validationFlag = true;
		
		List aList = outline.getContentProvider().getContent();
		
		for(int i = 0; i < aList.size(); i++)
		{
			PartitionSegment ps = (PartitionSegment) aList.get(i);
			if(ps.isValid() == false)
			{
				validationFlag = false;
				break;
			}
		}
		
		if(validationFlag == true)
		{
			String message = SQLScriptEditorPlugin.getString("SQLE_VALIDATESQLSCRIPTACTION_SUCCESS_UI_");
			MessageDialog.openInformation(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(),    					
					SQLScriptEditorPlugin.getString("SQLE_VALIDATESQLSCRIPTACTION_TITLE_UI_"),
					message );    				
		}
		else
		{
			String message = SQLScriptEditorPlugin.getString("SQLE_VALIDATESQLSCRIPTACTION_FAILURE_UI_");
			MessageDialog.openError(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(),    					
					SQLScriptEditorPlugin.getString("SQLE_VALIDATESQLSCRIPTACTION_TITLE_UI_"),
					message );	    				
		}
	}
	
}
