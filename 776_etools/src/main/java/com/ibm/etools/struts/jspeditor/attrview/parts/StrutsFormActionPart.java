package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.jspeditor.vct.dialog.SelectActionDialog;
import com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * File multi-browsing part for the form action attribute. 
 */
public class StrutsFormActionPart extends FileMultiBrowsePart{

	StrutsModuleTextPart fModuleTextPart = null;
	boolean fUseOnlyDefaultModule = true;
	
	public StrutsFormActionPart(AVData data, Composite parent, String title) {
		super(data, parent, title, null);
	}
	
	/**
	 * associate the moduletextpart in the form tag properties to this part
	 * and set whether the associated module can be edited or not
	 */
	public void associateModuleTextPart(StrutsModuleTextPart part, boolean editAssociatedModule)
	{
		fModuleTextPart = part;
		fUseOnlyDefaultModule = false;
		
		//enable/disable the module part.
		Control control = fModuleTextPart.getControl() ;
		if (control instanceof Text) {
			Text moduleTextPart = (Text)control;
			moduleTextPart.setEnabled(editAssociatedModule);
		}
	}
	
	/**
	 * The index-based browse is left empty; selection is handled by browse(TypedEvent) instead.
	 */
	protected void browse(int index) {
		// do nothing
	}

	protected void browse(TypedEvent e) {

		String actionName=null;
		String moduleName = null;

		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;

		IProject project = docUtil.getProject();
		SelectActionDialog selectActionDialog = new SelectActionDialog(getParent().getShell(), project);

		// if module field is not associated, indicate the dialog to open in 
		// default module only. Otherwise, show all modules.
		if(fUseOnlyDefaultModule)
			selectActionDialog.setShowOnlyModule("");
								
		if(selectActionDialog.open() == IDialogConstants.OK_ID) {

			// Only the first result is used; the dialog is expected to return at least one element
			// after OK.
			ActionDialogElement actionDialogElement = (ActionDialogElement)(selectActionDialog.getResult())[0];
			
			if(actionDialogElement != null){
				
				actionName=actionDialogElement.getPath();
				setString(actionName);
				
				// if module field is active, set the selected module
				// The module field itself will make the change to the model.
				// Model change for this part is done at the end of this block.
				if(fModuleTextPart != null)
				{
					moduleName = actionDialogElement.getModule();
					fModuleTextPart.setString(moduleName);
					// The module part writes its own value to the source before this part fires
					// its change.
					fModuleTextPart.syncSourceWithPart();
				}
			}
			// The change is fired after OK even when the element is null, so an empty choice still
			// marks the part as modified.
			setModified(true);
			fireValueChange();
		}
	}
}
