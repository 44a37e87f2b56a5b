/*
 * Command handler that switches the active view's editor between browse and edit mode. If the
 * editor is dirty and needs saving on close, it asks the page to save; if the save is declined it
 * stops, and in either save case this call does not switch modes. Otherwise it posts a mode
 * message, redraws, and reopens the member through ActionOpenMemberHelper.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ToggleBrowseActionHandler extends AbstractHandler {

	public Object execute(ExecutionEvent evt) throws ExecutionException {
		LpexView lpexView = ZoomResetActionHandler.getActiveLpexView(evt);
		doAction(lpexView);
		return null;

	}
	
  protected static void doAction(LpexView lpexView){
  			
	   if(lpexView != null) {		
		   SystemTextEditor editor = SystemTextEditor.getEditor(lpexView);
		   if (editor == null)
		       return;
		   // After a save prompt, the mode switch in the else branch is skipped for this
		   // invocation.
		   if (editor.isDirty() && editor.isSaveOnCloseNeeded()) {
		      IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	          boolean saveResults = page.saveEditor(editor, true);
	          if (!saveResults)
	            return;
   		   }
		   else {
		   // The new mode is the opposite of the current one, so an editable editor switches to
		   // browse.
		   boolean browse = !editor.isReadOnly();   
		   LpexView view = editor.getLpexView();
		   String msg = browse ? SystemEditorResources.RESID_SET_EDITOR_BROWSE : SystemEditorResources.RESID_SET_EDITOR_EDIT;
           view.doDefaultCommand("set messageText " + msg);
		   view.doDefaultCommand("screenShow");
		   
		   // Reopening the member with the browse flag performs the actual mode change.
		   ActionOpenMemberHelper.openMember(editor, browse);
		   }
		}
  	
  }

}
