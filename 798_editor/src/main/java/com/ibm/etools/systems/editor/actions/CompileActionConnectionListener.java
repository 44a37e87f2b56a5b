package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.lpex.alef.LpexTextEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class is a listener for resource change events associated with a CompileAction.
 * 
 * Upon such an event it will set the compile action enabled or disabled based
 * on whether the subsystem of the editor's resource is offline.
 *
 */
public class CompileActionConnectionListener implements ISystemResourceChangeListener, Runnable
{
    public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
    private ITextEditor _editor = null;
    private CompileAction _action = null;

	public CompileActionConnectionListener(ITextEditor editor, CompileAction action)
	{
	    _editor = editor;
	    _action = action;
	}
  
	public void dispose()
	{
		_editor = null;
		_action = null;
	}
	
	public void systemResourceChanged(ISystemResourceChangeEvent event) 
	{
		// Only events of type 87 change enablement; all other event types are ignored.
		if (event.getType()==87)
		{
			//must run on UI Thread here
			Display display = Display.getCurrent();
			if (display != null)
				run();
			else
				Display.getDefault().syncExec(this);
		}
    }
	
	public Shell getShell () {
		// The cast assumes the editor is an LpexTextEditor.
		return ((LpexTextEditor)_editor).getLpexWindow().getShell();
	}

	public void run()
	{
		// only editors based on a FileEditorInput are handled
		IEditorInput editorInput = _editor.getEditorInput();
		IFile file = null;
		if (editorInput instanceof FileEditorInput)
		{
			file = ((FileEditorInput)editorInput).getFile();
			IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);		
			//get the subsystem of the resource
			ISystemRegistry registry = RSECorePlugin.getDefault().getSystemRegistry();
			if (registry != null) 
			{
				String strSubSystem = properties.getRemoteFileSubSystem();
				if (strSubSystem != null)
				{
					ISubSystem subsystem = registry.getSubSystem(strSubSystem);
					if (subsystem != null)
					{
						boolean offline = subsystem.isOffline(); 
						_action.setEnabled(!offline);
					}
				}
			}
		}
		
	}	
}
