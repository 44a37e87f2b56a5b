package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.compile.SystemCascadingCompileAction;
import com.ibm.etools.systems.core.ui.view.SystemViewMenuListener;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

public class SystemTextEditorDefaultContextContributor implements
        ISystemTextEditorContextContributor {

    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Built once and reused, so each later contribution only moves the same menu back after
     * "edit".
     */
    IMenuManager _menuCompile = null;
    IMenuManager _menuSource = null;
    
	/**
	 * Adds the Compile menu to the menu bar, to the right of the Edit menu.
	 */
	public void contributeToMenu(ITextEditor editor, IMenuManager manager) {

        createCompileMenu(editor,manager);
   
	}

	public void cleanupMenu(ITextEditor editor, IMenuManager manager)
	{
	}

	public void contributeToToolBar(ITextEditor editor, IToolBarManager toolBarManager) {
	}

	public void cleanupToolBar(ITextEditor editor, IToolBarManager toolBarManager)
	{
	}

	public void contributeToPopupMenu(ITextEditor editor, IMenuManager menu)
	{
	}
	
	public void cleanupPopupMenu(ITextEditor editor, IMenuManager menu)
	{
	}
	/**
	 * Creates the compile menu and inserts it after the Edit menu.
	 */
	public void createCompileMenu(ITextEditor editor, final IMenuManager currMenuMgr) {
		// With no Edit menu there is no anchor for insertion, and nothing is contributed.
		IMenuManager editMenu = currMenuMgr.findMenuUsingPath("edit"); //$NON-NLS-1$
		if (editMenu != null) {
			try {
			   // Removes an earlier copy so that repeated contributions do not add the compile
			   // menu twice. A missing entry is tolerated.
			   currMenuMgr.remove("action.compile"); //$NON-NLS-1$
			} catch (IllegalArgumentException e){
			}
			if (_menuCompile == null) {				
				// Called for its side effect: it registers the compile action on the editor if it
				// is not already there.
				getBaseEditorAction(editor,"action.compile"); //$NON-NLS-1$
				// Label for the compile menu
				String text = SystemPlugin.getString("com.ibm.etools.systems.ui.action.compile.noPrompt.label"); //$NON-NLS-1$
				_menuCompile = new MenuManager(text, "action.compile"); //$NON-NLS-1$

				// Updates the editor actions before the menu is shown,
				// recursing into cascading sub menus.
				_menuCompile.addMenuListener(new IMenuListener() {
					public void menuAboutToShow(IMenuManager menu) {
						IContributionItem[] comps = menu.getItems();
						for (int i = 0; comps != null && i < comps.length; i++) {
							if (comps[i] instanceof ActionContributionItem) {
								IAction a = ((ActionContributionItem) comps[i]).getAction();
								if (a instanceof TextEditorAction) {
									((TextEditorAction) a).update();
								}
							}
							else if (comps[i] instanceof IMenuManager) {
								// Recurses so that actions in cascading submenus are updated too,
								// at any depth.
								this.menuAboutToShow((IMenuManager)comps[i]);
							}
						}
					}
				});
				// Compile items are computed once, from the selection at the time the menu is
				// first built.
				contributeCompileMenuItems(editor, _menuCompile, null);
			}
			// Placed directly after "edit" on every call, then the menu bar is rebuilt.
			currMenuMgr.insertAfter("edit", _menuCompile); //$NON-NLS-1$
			currMenuMgr.update(true);
		}
	}
	/**
	 * Adds the cascading compile sub menus to the given menu manager,
	 *  which may itself be a cascading submenu.
	 */
	public static void contributeCompileMenuItems(ITextEditor editor, IMenuManager mm, Shell shell) {
		// This is null when the file is not backed by a reachable remote object. In that case no
		// compile submenus are added.
		StructuredSelection selection = getCompileSelectionObject(editor);
		if (shell == null) {
			shell = SystemPlugin.getActiveWorkbenchShell();
		}
        
		// true gives the prompting "Compile..." variant; false gives the variant that compiles
		// without a prompt.
		SystemCascadingCompileAction compileAction = new SystemCascadingCompileAction(shell, true);
		SystemCascadingCompileAction compileActionNoPrompt = new SystemCascadingCompileAction(shell, false);
	    
		if (selection != null) {
			// we have a remote object
			compileAction.setSelection(selection);
			compileActionNoPrompt.setSelection(selection);
  		
			mm.add(compileActionNoPrompt.getSubMenu());

			// add the "Compile..." choice to the subsystem menu list.
			mm.add(compileAction.getSubMenu());
			mm.addMenuListener(new SystemViewMenuListener());
		}
        
	    // The sub menus get listeners even when no remote object is selected.
	    compileAction.getSubMenu().addMenuListener(
				new DefaultCompileMenuListener(editor));
	    // Listeners are attached even when the submenus were not added, so they are ready if the
	    // menus are shown later.
	    compileActionNoPrompt.getSubMenu().addMenuListener(
	            new DefaultCompileMenuListener(editor));

	}

	public static IFile getIFile(ITextEditor editor) {

		IFile ifile = null;

        if (editor != null) {
        	// extract the IFile from the editor
            IEditorInput ie = editor.getEditorInput();
            // Only workspace-file inputs have an IFile; any other input gives null.
            if (!(ie instanceof IFileEditorInput)) return null;
            IFileEditorInput fie = (IFileEditorInput)ie;
            ifile = fie.getFile();
        }
        else {
            return null;
        }

		return ifile;
	}

	public static StructuredSelection getCompileSelectionObject(ITextEditor editor) {
		
		// Gets remote object from ITextEditor and returns as a StructuredSelection.
		// If the remote object is no longer available (eg subsystem disconnected)
		// then function will return null.
		
		
		IFile ifile = getIFile(editor);
        if (ifile == null)
          return null;
		
		SystemIFileProperties properties = new SystemIFileProperties(ifile);
        String remoteFile = properties.getRemoteFilePath();
        if (remoteFile == null)
          return null;

        // get the registry; it may not be available yet.
	    SystemRegistry sr = SystemPlugin.getTheSystemRegistry();
		if (sr == null)
		  return null;

        String rfileSS = properties.getRemoteFileSubSystem();
        if (rfileSS == null)
          return null;

		Object remoteObj = null;
        SubSystem ss = sr.getSubSystem(rfileSS);
        // A disconnected subsystem gives null rather than triggering a connection attempt.
        if (ss == null || !ss.isConnected())
        	return null;

		try {
		   // Lookup failures are swallowed and treated like a missing object.
		   remoteObj = ss.getObjectWithAbsoluteName(remoteFile);
		} 
		catch(Exception exc) {
		}
        if (remoteObj == null)
          return null;
		// return it WRAPPED IN A StructuredSelection as compile actions expect this.
        StructuredSelection sel = new StructuredSelection(remoteObj);
		return sel;		
	}

	/**
	 * @see ISystemTextEditorContextContributor#saving(ITextEditor)
	 */
	public void saving(ITextEditor editor) {
	}

	/**
	 * @see ISystemTextEditorContextContributor#finishedSaving(ITextEditor)
	 */
	public void finishedSaving(ITextEditor editor) {	
	}

	/**
	 * Returns the editor action with the given id, creating the compile action if needed.
	 */
	public static TextEditorAction getBaseEditorAction(ITextEditor editor, String actionId) {
		TextEditorAction action = null;
		// The only action identifier supported here is the compile action.
		if ("action.compile".equals(actionId)) { //$NON-NLS-1$

			// The existing action is reused, so the default action is created at most once per
			// editor.
			action = (TextEditorAction) editor.getAction("action.compile"); //$NON-NLS-1$
			if (action == null) {
				action = new DefaultCompileMenuAction(editor);
				editor.setAction("action.compile", action); //$NON-NLS-1$
				// Remove the mnemonic marker from the action text.
				if(action.getText().indexOf("&C") >= 0 || action.getText().indexOf("&K") >= 0) { //$NON-NLS-1$ //$NON-NLS-2$
					// Removes only the first '&'. For example, "&Compile" becomes "Compile" and
					// "Re&Compile" becomes "ReCompile".
					int i = action.getText().indexOf("&"); //$NON-NLS-1$
					String s = ""; //$NON-NLS-1$
					if(i > 0) s = action.getText().substring(0,i);
					action.setText(s + action.getText().substring(i+1));
				}
			}
		}
		return action;			
	}
}
