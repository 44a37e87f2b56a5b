/*
 * Action that finds a vendor type for the file open in the editor, records it against that file,
 * then passes it to the editor. run expects the editor given to the constructor to be a
 * SQLScriptEditor whose input is a FileEditorInput; otherwise the casts throw ClassCastException.
 */
package com.ibm.etools.sqlscripteditor.actions;

import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;
import com.ibm.etools.sqlscripteditor.IDataAwareEditor;
import com.ibm.etools.sqlscripteditor.SQLScriptEditor;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ResourceAction;

public class SetVendorTypeAction extends ResourceAction {
	
	IDataAwareEditor fEditor = null;
	
	public SetVendorTypeAction(IDataAwareEditor editor, ResourceBundle rb, String key)
	{
		super(rb,key);
		
		fEditor = editor;
	}
	
    public void run() 
    {
    	SQLScriptEditor editor = (SQLScriptEditor)fEditor;
		FileEditorInput input = (FileEditorInput)editor.getEditorInput();
		IResource resource = input.getFile();
		// The editor's UI shell is passed to the retrieve call, and the same value is then stored
		// for the file and set on the editor.
		int vendorType = VendorTypeHelperExtension.getVendorTypeHelperExtension().retrieveVendorType((IFile)resource, fEditor.getUIShell());

		VendorTypeHelperExtension.getInstance().setVendorType((IFile)resource, vendorType);   	
    	
    	fEditor.setVendorType(vendorType);
    	}
    	    	
}
