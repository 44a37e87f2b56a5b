/*
 * Browse/edit toggle for a SystemTextEditor, exposed both as a workbench action (run/update) and
 * as the LPEX action "toggleEditorView" (available/doAction). A toggle computes the opposite of
 * the editor's read-only state, shows a status message, and reopens the member through
 * ActionOpenMemberHelper.openMember. A dirty editor that needs saving is first offered a save
 * instead of toggling. The two icons are static and shared by every instance, and setImage picks
 * between them from the editor's current state.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.ISystemEditorConstants;
import com.ibm.etools.systems.editor.ISystemTextEditorProfile;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * This class implements the Browse-Edit toggle action for 
 * an editor.  It calls on the EditLockManager to provide 
 * locking or unlocking services for a resource and it is also
 * responsible for setting the editable metadata of IFile and
 * SystemEditableRemoteObject
 * 
 */
public class ActionToggleMode extends TextEditorAction implements LpexAction {

	public static  final String MAIN_ID = "toggle.";
	private SystemTextEditor _editor = null;
	private static ImageDescriptor editIcon = null;
	private static ImageDescriptor browseIcon = null;
   
	public ActionToggleMode(ITextEditor editor) {
		super(SystemEditorPlugin.systemEditorBundle,"TOGGLE_BROWSE_EDIT_", editor);
		setId(MAIN_ID);
		// Both icons are loaded only when the first instance is built and are then reused by all
		// later instances.
		if (editIcon==null) {
			editIcon = SystemEditorPlugin.getDefault().getImageDescriptor(ISystemEditorConstants.ICON_EDITOR_EDIT_ID);
			browseIcon = SystemEditorPlugin.getDefault().getImageDescriptor(ISystemEditorConstants.ICON_EDITOR_BROWSE_ID);
		}
		if (editor instanceof SystemTextEditor) {
			_editor = (SystemTextEditor)editor;
			_editor.setToggleAction(this);
			setImage(_editor);
			// Defines the LPEX action only if the view has none under that name, so an action
			// already registered for the view is kept.
			if (_editor.getLpexView().action("toggleEditorView") == null)
				_editor.getLpexView().defineAction("toggleEditorView",this);
		}
		
		setActionDefinitionId( "com.ibm.etools.systems.editor.keybinding.toggle" );
		
		// The editor must be an LpexTextEditor here; any other editor type makes this cast throw.
		LpexView lpexView = ((com.ibm.lpex.alef.LpexTextEditor)editor).getActiveLpexView();
		if (lpexView!=null)
			registerView(lpexView);
	}
	
	// ---------------------
	// Inherited methods
	// ---------------------
	public void run() {
		if (_editor == null) {
			return;
		}

    	// if the editor is in edit mode and dirty, prompt the user to save it
		if (_editor.isDirty() && _editor.isSaveOnCloseNeeded()) {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// Whether the save succeeds or not, the mode is not switched on this call; the user
			// has to toggle again after saving.
			if (!page.saveEditor(_editor, true)) // true=>no discard button
				return; // Cancel pressed
		}
		else { // otherwise switch the mode of the editor
			// The target mode is the opposite of the current one: a read-only editor becomes
			// editable (browse=false), an editable one becomes read-only.
			boolean browse = !_editor.isReadOnly();
			LpexView view = _editor.getLpexView();
			String msg = null;
			if (browse)
				msg = SystemEditorResources.RESID_SET_EDITOR_BROWSE;
			else
				msg = SystemEditorResources.RESID_SET_EDITOR_EDIT;
			
			// The message is shown and the screen repainted before the reopen starts.
			view.doDefaultCommand("set messageText "+msg); 
			view.doDefaultCommand("screenShow");
			
			ActionOpenMemberHelper.openMember(_editor,browse);
		}
	}

	public void update() {
		if (_editor == null) {
			return;
		}
		if (!_editor.isModifiable()) {
			setEnabled(false);
		}
		else {
		    ISystemTextEditorProfile prof = _editor.getEditorProfile();
			if (prof != null) {
			    // Profiles whose string form contains "IProjectEditorProfile" disable the toggle;
			    // a missing profile disables it as well.
			    if (prof.toString().contains("IProjectEditorProfile")) {
			        setEnabled(false);
					}
					else
			        setEnabled(true);
		    }
		    else
		    	setEnabled(false);
		}
		setImage(_editor);
	}
	
	private void setImage(SystemTextEditor editor) {
		if (editor == null) {
			this.setImageDescriptor(browseIcon);
			return;
		}
		// The icon shows the mode a toggle would switch to: a read-only editor gets the edit icon,
		// an editable one gets the browse icon.
		boolean browse = !editor.isReadOnly();

		if (!browse) // we are in edit mode
			this.setImageDescriptor(editIcon);
		else
			this.setImageDescriptor(browseIcon);
	}
	
	// ---------------------
	// From ActionToggleMode
	// ---------------------
	public void cleanup() {
		_editor = null;
		setEditor(null);
	}

	/**
	 * Returns false and disables the action for a null view, a missing or non-modifiable editor,
	 * or a missing profile; unlike update, it does not check the profile's string form.
	 */
	public boolean available(LpexView view) {
		if (view == null) {
			setEnabled(false);
			return false;
		}
		if ((_editor == null) || (!_editor.isModifiable())) {
			setEnabled(false);
			return false;
		}
		
		ISystemTextEditorProfile prof = _editor.getEditorProfile();
		if (prof==null) {
			setEnabled(false);
			setImage(_editor);
			return false;
		}
		setImage(_editor);
		return true;
	}

	public void doAction(LpexView view) {
    	if (view!=null)
    		run();
	}
	
	public static final String LPEX_ACTION = "toggleEditorView"; 

	public int getAccelerator() {
		return 0;
	}
	/**
	 * Uses the same "toggleEditorView" name as the constructor and likewise skips views that
	 * already define it.
	 */
	public void registerView(LpexView view) {
		if (view.action("toggleEditorView") == null)
			view.defineAction("toggleEditorView",this);
    }	
}
