package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.EditLockManager;
import com.ibm.etools.systems.editor.IEditLockManager;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

/**
 * This class provides utility methods
 * 1.  To change an editors mode between Edit and Browse
 * 2.  To determine the subsystem of an editor
 * 
 */
public class ActionOpenMemberHelper {

	/**
	 * Three-state mode value: default, forced read-only, or forced editable.
	 */
	public final static int DEFAULT_STATE = 0;
	public final static int READONLY_STATE = -1;
	public final static int EDITABLE_STATE = 1;	
	
	private ActionOpenMemberHelper() {
		super();
	}    
	
	/**
	 * Instructs an editor to open an element for edit or browse
	 * @param editor the editor
	 * @param browse the mode of the editor
	 * @return boolean indicating if the editor was successfully re-opened or not
	 */
	public static boolean openMember(SystemTextEditor editor, boolean browse) {
		return openMember(editor,browse,IEditLockManager.EditLockRequest.EDIT_LOCK_REQUEST_DEFAULT);
	}

	/**
	 * Instructs an editor to open an element for edit or browse
	 * @param editor the editor
	 * @param browse the mode of the editor
	 * @param startupLocking indicates mode locking for the editor
	 * @return boolean indicating if the editor was successfully re-opened or not
	 */
	public static boolean openMember(SystemTextEditor editor, boolean browse, IEditLockManager.EditLockRequest startupLocking) {
		// A null or disposed editor cannot be reopened, so the caller gets false.
		if (editor == null) {
			return false;
		}
		if (editor.isDisposed()) {
			return false;
		}
		boolean handled = false;
		IFile file = editor.getIFile();
		ISystemEditableRemoteObject o = null;
		// The properties and subsystem come from the editor's workspace file; the remote path is
		// read only if that subsystem is connected.
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);		
		ISubSystem subsystem = getEditorSubsystem(editor);
		if (subsystem != null) {
			
		  // With no subsystem or no connection the remote object cannot be fetched, and the local
		  // fallback below runs instead.
		  if (subsystem.isConnected()) {
		  	Object obj = null;
			// Any failure here, including a cast or a null adapter, is caught and sends control to
			// the local fallback.
			try {
				String strRemoteFilePath = properties.getRemoteFilePath();
				obj = subsystem.getObjectWithAbsoluteName(strRemoteFilePath, new NullProgressMonitor());
				ISystemRemoteElementAdapter adapter = (ISystemRemoteElementAdapter)((IAdaptable)obj).getAdapter(ISystemRemoteElementAdapter.class);	            
				o = adapter.getEditableRemoteObject(obj);
	            if (o != null) {
		            o.setReadOnly(browse);
		            // The shell of the active Lpex window parents any dialog the lock manager
		            // opens.
		            EditLockManager.openRemoteMember(o, editor.getActiveLpexWindow().getShell(), browse, startupLocking);
		            handled = true;
	            }
			}
			catch (Exception e) {
				handled = false;
			}
		  } 
		}
		// Local fallback: it sets only the read-only state of the editor and file properties, with
		// no remote lock. It is skipped if the editor was disposed meanwhile.
		if (!handled && !editor.isDisposed()) {
			LpexView view = editor.getLpexView();
			editor.setReadOnly(browse);
		    SystemIFileProperties props = new SystemIFileProperties(file);
		    props.setReadOnly(browse);
			// Clears the message line and then repaints so the cleared message is shown.
			view.doDefaultCommand("set messageText  ");
			view.doDefaultCommand("screenShow");
			// Refreshes the title icon to match the new read-only state.
			editor.adjustTitleIcon();
			handled = true;
		}
		return handled;
	}
	
	/**
	 * Obtains the subsystem of the remote resource edited by the editor
	 * @param editor the editor
	 * @return the subsystem, or null if it cannot be determined
	 */
	public static ISubSystem getEditorSubsystem(SystemTextEditor editor) {
		// Returns null when the registry is missing or the file has no subsystem name recorded.
		IFile file = editor.getIFile();
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);		
		ISystemRegistry registry = RSECorePlugin.getDefault().getSystemRegistry();
		if (registry == null) {
			return null;
		}
		String strSubSystem = properties.getRemoteFileSubSystem();
		if (strSubSystem == null) {
			return null;
		}
		return registry.getSubSystem(strSubSystem);
	}
}
