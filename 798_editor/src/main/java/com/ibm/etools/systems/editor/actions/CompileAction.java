/*
 * Compile action for a remote-file editor, enabled only when the file's RSE subsystem is not
 * offline and the cascading compile menu for the current selection has a checked (default)
 * command. Running it builds that menu again and runs the first checked command. The constructor
 * registers a CompileActionConnectionListener with the RSE system registry, which updates
 * enablement when the listener is told about connection changes, and adds a focus listener that
 * re-checks enablement when the editor's text window gains focus. cleanup must be called to remove
 * the registry listener.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.ISystemEditorConstants;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemEditorUtilities;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.api.ui.compile.SystemCascadingCompileAction;
import org.eclipse.rse.internal.useractions.api.ui.compile.SystemCompileAction;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * This class implements the compile action of the editor,
 * also bound to Ctrl+Shift+C.
 */
public class CompileAction extends Action implements LpexAction {

	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";
	
	protected static ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources");
	
	public static final String COMPILE_ID = "action.compile_key";

	public ITextEditor _editor = null;

	private CompileActionConnectionListener _listener;
	
	public CompileAction(ITextEditor editor) 
	{
		setId(COMPILE_ID);
		_editor = editor;
		setToolTipText(SystemEditorResources.compile_action_tooltip);
		// The listener holds this action and the editor, and it stays registered with the system
		// registry until cleanup removes it.
		_listener = new CompileActionConnectionListener(editor, this);
		RSECorePlugin.getDefault().getSystemRegistry().addSystemResourceChangeListener(_listener);
        
		if (_editor instanceof LpexTextEditor)
		{
			// Only the first LPEX view gets the focus listener and the LPEX registration; other
			// views of the same editor are not registered here.
			if (((LpexTextEditor)_editor).getFirstLpexView() != null) 
			{
				((LpexTextEditor)_editor).getFirstLpexView().window().textWindow().addFocusListener(new FocusListener() {
				  public void focusGained(FocusEvent e) {
				  	if (_editor instanceof LpexTextEditor) {
					  	LpexView lpexView = ((LpexTextEditor)_editor).getActiveLpexView();
					  	// Enablement is re-evaluated each time the text window gains focus,
					  	// because available sets it as a side effect.
					  	setEnabled(available(lpexView));
				  	}
				  }
				  public void focusLost(FocusEvent e) {
				  }
				});
				
				LpexView lpexView = ((LpexTextEditor)editor).getFirstLpexView();
				registerView(lpexView);
			}
		}
	}
	
	public boolean available(LpexView lpexView) 
	{
		boolean result = false;
		
		// returns null if editor is not based on an IFile
		IFile file = SystemEditorUtilities.getIFile(_editor);
		// Each lookup in this chain can fail: no IFile, no remote path, no registry, no subsystem
		// name or no subsystem leaves result false. Only a found subsystem that is not offline
		// sets result to true.
		if (file != null)
		{
			IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
			String strRemoteFilePath = properties.getRemoteFilePath();
			if (strRemoteFilePath != null)
			{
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
							//only available if the subsystem is not offline
							result = !subsystem.isOffline();
						}
					}
				}
			}
		}

		//check that there is actually something to compile
		if (result)
		{
			Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
			// The cascading compile action is built without prompting, and its submenu is filled
			// by calling menuAboutToShow directly, so the menu items can be inspected without ever
			// showing a menu.
			SystemCascadingCompileAction noPromptAction = new SystemCascadingCompileAction(shell, false);
			StructuredSelection selection = null;
			if (_editor instanceof SystemTextEditor)
				selection = ((SystemTextEditor)_editor).getCompileSelectionObject();
			else
				selection = CompileMenuManager.getCompileSelectionObject(_editor);
			noPromptAction.setSelection(selection);
			IMenuManager menu = noPromptAction.getSubMenu();
			noPromptAction.menuAboutToShow(menu);
			IContributionItem[] items = menu.getItems();
			// The action is enabled only if some item in the filled menu is checked. For example,
			// an online subsystem whose menu has no checked compile command still ends with result
			// false.
			result = false;
			for (int i = 0; !result && i<items.length; i++)
			{	
				if (items[i] instanceof ActionContributionItem)
				{
					ActionContributionItem acItem = (ActionContributionItem)items[i];
					IAction action = acItem.getAction();
					result = action.isChecked();
				}
			}
		}
		setEnabled(result);
		return result;
	}


	public void doAction(LpexView lpexView) 
	{
		// The selection always comes from CompileMenuManager, while available uses the editor's
		// own getCompileSelectionObject when the editor is a SystemTextEditor.
		StructuredSelection selection = CompileMenuManager.getCompileSelectionObject(_editor);
		//compile the selected container
		compileItemInEditor(selection);
	}

	public void run() 
	{
		LpexView view = null;
		// Assumes the editor is an LpexTextEditor; any other editor type makes this cast throw.
		view = ((LpexTextEditor)_editor).getLpexView();
		doAction(view);
	}
	
	public void registerView(LpexView lpexView) 
	{
		lpexView.defineAction("compile",this);
		// Binds Ctrl+Shift+C (c-s-c) to the "compile" action defined just above, under both the .t
		// and .p key-action settings.
		lpexView.doDefaultCommand("set keyAction.c-s-c.t compile");
		lpexView.doDefaultCommand("set keyAction.c-s-c.p compile");
		setImageDescriptor(
			SystemEditorPlugin.getDefault().getImageDescriptor(
				ISystemEditorConstants.ICON_EDITOR_COMPILE_ID));
		setDisabledImageDescriptor(
			SystemEditorPlugin.getDefault().getImageDescriptor(
				ISystemEditorConstants.ICON_EDITOR_COMPILE_D_ID));
		//set enablement
		available(lpexView);
	}
	
	/**
	 * Selects a compile dialog based on the selection provided and executes the compile steps for the dialog
	 * @param selection the selection
	 */
	public static void compileItemInEditor(StructuredSelection selection)
	{
		Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
		SystemCascadingCompileAction noPromptAction = new SystemCascadingCompileAction(shell, false);
		noPromptAction.setSelection(selection);
		IMenuManager menu = noPromptAction.getSubMenu();
		noPromptAction.menuAboutToShow(menu);
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i<items.length; i++)
		{	
			if (items[i] instanceof ActionContributionItem)
			{
				ActionContributionItem acItem = (ActionContributionItem)items[i];
				IAction action = acItem.getAction();
				// Only the first checked item is run; if no item is checked, nothing is compiled.
				if (action.isChecked())
				{
					if (action instanceof SystemCompileAction)
						((SystemCompileAction)action).setSelection(selection);
					//just execute the first action that is checked
					action.run();
					return;
				}
			}
		}
	}

    public void cleanup()
    {
    	try
    	{
    		if (_listener != null)
    		{
    			RSECorePlugin.getDefault().getSystemRegistry().removeSystemResourceChangeListener(_listener);
    			_listener.dispose();
    		}
    	}
    	finally
    	{
    		// The finally block clears both references even if removing or disposing the listener
    		// throws.
    		_listener = null;
    		_editor = null;
    	}
    }
}
