/*
 * Builds and tears down an LPEX-based editor's menu-bar submenus, popup-menu items, toolbar
 * buttons and per-view actions. The contribute methods add a Source submenu after the edit menu, a
 * Compile submenu after it, and a Find Date item. They also add date-area, browse-toggle, zoom and
 * properties entries to the popup, and error-navigation and compile buttons plus global annotation
 * handlers to the toolbar. The matching cleanup methods remove only items that belong to this
 * contributor or editor. The two submenu managers, the date-area action and the properties action
 * are cached in fields and shared across calls, so each is built once and reused until cleanup
 * releases it. Most action getters follow one order: use the view's registered action, else the
 * editor's, else a new one.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.editor.actions.ActionRefreshMember;
import com.ibm.etools.systems.editor.actions.ActionToggleMode;
import com.ibm.etools.systems.editor.actions.CompileAction;
import com.ibm.etools.systems.editor.actions.CompileMenuManager;
import com.ibm.etools.systems.editor.actions.ErrorAction;
import com.ibm.etools.systems.editor.actions.NavigateErrorAnnotationAction;
import com.ibm.etools.systems.editor.actions.PropertiesViewAction;
import com.ibm.etools.systems.editor.actions.RefreshAction;
import com.ibm.etools.systems.editor.actions.ResequenceAction;
import com.ibm.etools.systems.editor.actions.ShowDateAreaInEditorAction;
import com.ibm.etools.systems.editor.actions.SourceMenuManager;
import com.ibm.etools.systems.editor.actions.SystemTextEditorZoomAction;
import com.ibm.etools.systems.editor.actions.SystemTextEditorZoomResetAction;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.internal.ui.view.SystemViewMenuListener;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.internal.EditorMenuManager;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

public class SystemTextEditorDefaultContextContributor implements ISystemTextEditorContextContributor
{
	/**
	 * Compile submenu manager, created once by createCompileMenu and reinserted on later
	 * contributions; cleanupMenu and cleanup set it back to null.
	 */
	IMenuManager _menuCompile = null;
	/**
	 * Source submenu manager, created once by createSourceMenu and reused on every later menu
	 * contribution until cleanup disposes it.
	 */
	IMenuManager _menuSource = null;
	/**
	 * Created on the first popup of a SystemTextEditor and kept, so later popups reuse the same
	 * action and its cleanup runs exactly once in cleanup().
	 */
	private ShowDateAreaInEditorAction _showDateAreaAction;
	/**
	 * Properties action taken from the view the first time the popup is built, or replaced when
	 * refreshActions registers one with a view.
	 */
	private PropertiesViewAction pva;
	
	/**
	 * The same id is used to remove the old zoom submenu and to build the new one, so each popup
	 * build replaces the previous submenu instead of stacking another.
	 */
	private static final String ZoomMenuId = "action.zoom"; //$NON-NLS-1$

    public void cleanupMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	try {
			if (_menuSource != null)
			{
				// Removal happens only when the item found by id is this contributor's own
				// instance, so a source menu installed by another contributor stays in place.
				IContributionItem sourceMenu = menuManager.find("action.source.menu"); //$NON-NLS-1$
				if (_menuSource == sourceMenu)
				   menuManager.remove(_menuSource);
			}
		
			if (_menuCompile != null)
			{
				IContributionItem compileMenu = menuManager.find("action.compile"); //$NON-NLS-1$
				if (_menuCompile == compileMenu)
					menuManager.remove(_menuCompile);
			}
		
			//since we remove our original submenus, we need to dispose the reference we have to
			//the new ones
			IContributionItem compileMenu = menuManager.find("action.compile"); //$NON-NLS-1$
			IContributionManager compileMenuMgr = null;
		
			if (compileMenu instanceof EditorMenuManager)
			{
				// menu is from JFace, so get it's parent instead
				compileMenuMgr = ((EditorMenuManager)compileMenu).getParent();
			}
		
			if (compileMenuMgr == this._menuCompile)
			{
				menuManager.remove("action.compile"); //$NON-NLS-1$
				// Only a CompileMenuManager created by this class is disposed here; other manager
				// types are just removed.
				if (compileMenuMgr instanceof CompileMenuManager)
				  ((CompileMenuManager)compileMenuMgr).dispose();
				_menuCompile = null;
			}
		
			//find the Date action
			IMenuManager mEdit = menuManager.findMenuUsingPath("edit"); //$NON-NLS-1$
			if (mEdit != null)
			{
				//Get the Find sub menu
				mEdit = mEdit.findMenuUsingPath("lpex_findOther"); //$NON-NLS-1$
				if (mEdit != null)
					mEdit.remove("FindDateAction_"); //$NON-NLS-1$
			}
		
			// Forced update makes the removals show at once rather than on the next menu rebuild.
			menuManager.update(true);
    	}
    	catch (IllegalArgumentException e)
    	{
    		// this is to suppress JFace complaints that it can't find our group ID
    	}
    }

    /**
     * Nothing to undo here, because contributeToPopupMenu rebuilds its popup entries each time it
     * runs.
     */
    public void cleanupPopupMenu(ITextEditor editor, IMenuManager menuManager)
    {
    }

    /**
     * Releases every cached action and submenu. After this the next contribute call rebuilds them
     * from scratch, because each creation site tests its field for null.
     */
    public void cleanup()
    {
    	
    	if (pva != null)
    	{
    		pva.cleanup();
    		pva = null;
    	}
    	
    	if (_showDateAreaAction != null)
    	{
    		_showDateAreaAction.cleanup();
    		_showDateAreaAction = null;
    	}

    	// The instanceof checks also cover null, so calling cleanup twice does no harm.
    	if (_menuSource instanceof SourceMenuManager)
    	   ((SourceMenuManager)_menuSource).dispose();

    	if (_menuCompile instanceof CompileMenuManager)
    	   ((CompileMenuManager)_menuCompile).dispose();

    	_menuSource = null;
    	_menuCompile = null;
    }

    public void cleanupToolBar(ITextEditor editor, IToolBarManager toolBarManager)
    {
    	// Global handlers live on the site's action bars rather than the editor. Each one is
    	// therefore removed only when its _editor field is this editor, which leaves a handler
    	// that another editor installed untouched.
    	IActionBars actionBars = editor.getEditorSite().getActionBars();
    	
    	NavigateErrorAnnotationAction actionNextErrorAnnotation =
    		(NavigateErrorAnnotationAction) actionBars.getGlobalActionHandler
    		     ("org.eclipse.ui.edit.text.gotoNextAnnotation"); //$NON-NLS-1$
    	
    	if ((actionNextErrorAnnotation != null) &&
    		(editor == actionNextErrorAnnotation._editor))
    	{
    	   actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", //$NON-NLS-1$
    			   null);
    	   actionNextErrorAnnotation.dispose();
    	}
    	
    	NavigateErrorAnnotationAction actionPreviousErrorAnnotation =
    		(NavigateErrorAnnotationAction) actionBars.getGlobalActionHandler
    		     ("org.eclipse.ui.edit.text.gotoPreviousAnnotation"); //$NON-NLS-1$
    	
    	if ((actionPreviousErrorAnnotation != null) &&
    		(editor == actionPreviousErrorAnnotation._editor))
    	{
    	   actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", //$NON-NLS-1$
    			   null);
    	   actionPreviousErrorAnnotation.dispose();
    	}
    	
        IContributionItem actionItem = toolBarManager.find("action.nextError"); //$NON-NLS-1$
        if (actionItem instanceof ActionContributionItem)
        {
           IAction action = ((ActionContributionItem)actionItem).getAction();
           if ((action instanceof ErrorAction) &&
        	   	(editor == ((ErrorAction)action)._editor))
           {
               toolBarManager.remove("action.nextError"); //$NON-NLS-1$
               ((ErrorAction)action).dispose();
           }
        }
        // The editor's own registration is cleared even when the toolbar item belonged to a
        // different editor and was left in place.
        editor.setAction("action.nextError", null); //$NON-NLS-1$

        actionItem = toolBarManager.find("action.previousError"); //$NON-NLS-1$
        if (actionItem instanceof ActionContributionItem)
        {
           IAction action = ((ActionContributionItem)actionItem).getAction();
           if ((action instanceof ErrorAction) &&
        	   	  (editor == ((ErrorAction)action)._editor))
           {
               toolBarManager.remove("action.previousError"); //$NON-NLS-1$
               ((ErrorAction)action).dispose();
           }
        }
        editor.setAction("action.previousError", null); //$NON-NLS-1$

        // When the toolbar holds a compile item, it is cleaned up and removed only if it is bound
        // to this editor. With no such item, the action registered on the editor is cleaned up
        // directly.
        actionItem = toolBarManager.find("action.compile_key"); //$NON-NLS-1$
        if (actionItem instanceof ActionContributionItem)
        {
           CompileAction cAction = (CompileAction) ((ActionContributionItem)actionItem).getAction();
           if (editor == cAction._editor) {
              cAction.cleanup();
              toolBarManager.remove("action.compile_key"); //$NON-NLS-1$
           }
        }
        else
        {
        	CompileAction actionCompile = (CompileAction) editor.getAction("action.compile_key"); //$NON-NLS-1$
        	if (actionCompile != null)
        	   actionCompile.cleanup();
        }
        editor.setAction("action.compile_key", null); //$NON-NLS-1$

        // Forced update so removed buttons vanish from the toolbar immediately.
        toolBarManager.update(true);
    }

    public void contributeToMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	// Order matters: createCompileMenu finds the Source menu by id and does nothing without
    	// it, so the Source menu must be inserted first.
    	createSourceMenu(editor, menuManager);
    	createCompileMenu(editor, menuManager);
    	addFindDateAction(editor, menuManager);
    }

    /**
     * Removes any earlier Find Date item, then adds the base editor's action to the parent of the
     * Find submenu. The parent is used because a SubContributionManager only wraps the real menu.
     * If the submenu is not such a wrapper, nothing is added.
     */
    private void addFindDateAction(ITextEditor editor, IMenuManager menuManager)
    {
    	//find the Date action
    	IMenuManager mEdit = menuManager.findMenuUsingPath("edit"); //$NON-NLS-1$
    	if (mEdit != null)
    	{
    		//Get the Find sub menu
    		mEdit = mEdit.findMenuUsingPath("lpex_findOther"); //$NON-NLS-1$
    		if (mEdit != null)
    		{
                mEdit.remove("FindDateAction_"); //$NON-NLS-1$
                // The first updateAll applies the removal; the second at the end shows the newly
                // added item.
                mEdit.updateAll(true);
                TextEditorAction actionFindDate = SystemEditorUtilities.getBaseEditorAction(editor, "FindDateAction_"); //$NON-NLS-1$
                if (mEdit instanceof SubContributionManager)
                {
	                IContributionManager cmenu = ((SubContributionManager)mEdit).getParent();
	                if (cmenu != null)
	                {
	                   ActionContributionItem findDateItem = new ActionContributionItem(actionFindDate);
	                   cmenu.add(findDateItem);
	                }
                }
                mEdit.updateAll(true);
    		}
    	}
    }

    /**
     * Runs only when an edit menu exists, because the Source menu is placed right after it. Any
     * Source menu already present, ours or another contributor's, is removed first so exactly one
     * is shown.
     */
    private void createSourceMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	IMenuManager mEdit = menuManager.findMenuUsingPath("edit"); //$NON-NLS-1$
		if (mEdit != null)
		{
			try
			{
			    menuManager.remove("action.source.menu"); //$NON-NLS-1$
			    menuManager.update(true);
			}
	    	catch (IllegalArgumentException e)
	    	{
	    		// this is to suppress JFace complaints that it can't find our group ID
	    	}
	    	
	    	if (_menuSource == null)
	    	{
	    		TextEditorAction actionSource = SystemEditorUtilities.getBaseEditorAction(editor, "action.source"); //$NON-NLS-1$
	    		// The submenu label is copied from the base editor's action.source action, so it
	    		// matches that action's text.
	    		_menuSource = new SourceMenuManager(actionSource.getText(), "action.source.menu", editor); //$NON-NLS-1$
	    	}

    		menuManager.insertAfter("edit", _menuSource); //$NON-NLS-1$
	    	menuManager.update(true);
		}
    }

    /**
     * Runs only when the Source menu is present. insertAfter puts the Compile menu beside the
     * Source menu in the same manager, reusing the cached manager when one exists.
     */
    public void createCompileMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	//add the compile menu as a sub menu of the Source Menu
    	IMenuManager mSource = menuManager.findMenuUsingPath("action.source.menu"); //$NON-NLS-1$
		if (mSource != null)
    	{
			try
			{
	    	    // The earlier Compile menu is removed first so reinsertion never leaves two
	    	    // copies; IllegalArgumentException from JFace is ignored as in createSourceMenu.
	    	    menuManager.remove("action.compile"); //$NON-NLS-1$
	    	    menuManager.update(true);
			}
	    	catch (IllegalArgumentException e)
	    	{
	    		// this is to suppress JFace complaints that it can't find our group ID
	    	}
	    	
    	    if (_menuCompile == null)
    	    {
    		    TextEditorAction actionCompile = SystemEditorUtilities.getBaseEditorAction(editor, "action.compile"); //$NON-NLS-1$
    		    String compileStr = actionCompile.getText();
    
    		    _menuCompile = new CompileMenuManager(compileStr, "action.compile", editor); //$NON-NLS-1$
    	   }

    	    menuManager.insertAfter("action.source.menu", _menuCompile); //$NON-NLS-1$
    	    menuManager.updateAll(true);
    	}
    }

    public void contributeToPopupMenu(ITextEditor editor, IMenuManager menuManager)
    {
    	// Only SystemTextEditor instances get popup items; other editors are left unchanged.
    	if (editor instanceof SystemTextEditor)
    	{
    		LpexView view = ((LpexTextEditor)editor).getActiveLpexView();
    		
    		if (_showDateAreaAction == null)
    		{
    			_showDateAreaAction = new ShowDateAreaInEditorAction((SystemTextEditor)editor);
    		}
    		
    		// The date-area item appears only when the action reports itself available for the
    		// active view. Its checked state is refreshed from isOn() each time, so the checkmark
    		// reflects the current state.
    		if (_showDateAreaAction.available(view))
    		{
    			_showDateAreaAction.setChecked(_showDateAreaAction.isOn());
    			IMenuManager popup = menuManager.findMenuUsingPath("popup.sourceMenu"); //$NON-NLS-1$
    			if (popup != null)
    			{
    				popup.add(new Separator("DateSeperator")); //$NON-NLS-1$
    				popup.add(_showDateAreaAction);
    			}
    		}
    		
    		ActionToggleMode toggleAction = getToggleBrowseAction(editor, view);
    		// The browse/edit toggle is added only when it is available for the view and a
    		// popup.sourceMenu submenu exists.
    		if (toggleAction != null && toggleAction.available(view))
    		{
    			IMenuManager popup = menuManager.findMenuUsingPath("popup.sourceMenu"); //$NON-NLS-1$
    			if (popup != null)
    			{
    				popup.add(toggleAction);
    			}
    		}

            // Add Zoom SubMenu manually.
            contributeZoomSubMenu(editor, view, menuManager);

    		// Looked up from the view only while pva is still unset; later popups reuse the cached
    		// action.
    		if (pva == null)
    			pva = (PropertiesViewAction)view.action("propertiesView");  //$NON-NLS-1$
    		menuManager.add(pva);
    		
    	}
    }
    
    /**
     * Each call removes the previous zoom submenu by id, ignoring any exception such as when none
     * exists. It then builds a fresh one and places it after popup.sourceMenu when that item
     * exists, otherwise at the end.
     */
    private void contributeZoomSubMenu(ITextEditor editor, LpexView view, IMenuManager manager){
        try{
            manager.remove(ZoomMenuId);
        }
        catch (Exception e){}

        IMenuManager zoomSubMenu = new MenuManager(SystemEditorResources.ACTION_ZOOM, ZoomMenuId);
        if (manager.find("popup.sourceMenu") != null) //$NON-NLS-1$
            manager.insertAfter("popup.sourceMenu", zoomSubMenu); //$NON-NLS-1$
        else
            manager.add(zoomSubMenu);
        
        // Only an empty submenu gets the menu listener and the zoom actions
        if (zoomSubMenu.getItems().length == 0){
            // The zoom getters either return the view's registered action or register a new one,
            // so the same instances serve the popup and the view.
            zoomSubMenu.addMenuListener(new SystemViewMenuListener());
            zoomSubMenu.add(getZoomInAction(editor,view));
            zoomSubMenu.add(getZoomOutAction(editor,view));
            zoomSubMenu.add(getZoomResetAction(editor,view));
        }
        else{
        	// The actions have already been added, so just call getZoom* to register them with the view
        	getZoomInAction(editor,view);
        	getZoomOutAction(editor,view);
        	getZoomResetAction(editor,view);
        }
    }

    public void contributeToToolBar(ITextEditor editor, IToolBarManager toolBarManager)
    {
    	// Annotation navigation handlers are installed only when the action bars have none yet.
    	// The first editor to contribute keeps them until cleanupToolBar removes them. The second
    	// constructor argument is 1 for next and 0 for previous.
    	IActionBars actionBars = editor.getEditorSite().getActionBars();
    	
    	NavigateErrorAnnotationAction actionNextErrorAnnotation =
    		(NavigateErrorAnnotationAction) actionBars.getGlobalActionHandler
    		     ("org.eclipse.ui.edit.text.gotoNextAnnotation"); //$NON-NLS-1$
    	
    	if (actionNextErrorAnnotation == null)
    	{
    	   
    	   actionNextErrorAnnotation = new NavigateErrorAnnotationAction(editor, 1);
    	   actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", //$NON-NLS-1$
    			   actionNextErrorAnnotation);
    	}

    	NavigateErrorAnnotationAction actionPrevioiusErrorAnnotation =
    		(NavigateErrorAnnotationAction) actionBars.getGlobalActionHandler
    		     ("org.eclipse.ui.edit.text.gotoPreviousAnnotation"); //$NON-NLS-1$
    	
    	if (actionPrevioiusErrorAnnotation == null)
    	{
    	   
    	   actionPrevioiusErrorAnnotation = new NavigateErrorAnnotationAction(editor, 0);
    	   actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", //$NON-NLS-1$
    			   actionPrevioiusErrorAnnotation);
    	}

        // Error actions are stored on the editor under fixed ids, so repeated toolbar
        // contributions reuse the same instances.
        ErrorAction actionNextError = (ErrorAction) editor.getAction("action.nextError"); //$NON-NLS-1$
        if (actionNextError == null) {
            actionNextError = new ErrorAction(editor, 1);
            editor.setAction("action.nextError", actionNextError); //$NON-NLS-1$
        }

        ErrorAction actionPrevError = (ErrorAction) editor.getAction("action.previousError"); //$NON-NLS-1$
        if (actionPrevError == null) {
            actionPrevError = new ErrorAction(editor, 0);
           editor.setAction("action.previousError", actionPrevError); //$NON-NLS-1$
        }


        CompileAction actionCompile = null;
        // the StructuredSelection isn't used, but it's not a null value returned if a compile command exists
        StructuredSelection selection = null;
		// A SystemTextEditor supplies its own compile selection; other editors use the static
		// helper. A null result means no compile command exists, and then no compile button is
		// created.
		if (editor instanceof SystemTextEditor) {
		   selection = ((SystemTextEditor)editor).getCompileSelectionObject();
		} else
		{
		   selection = CompileMenuManager.getCompileSelectionObject(editor);
		}

		if (selection != null) {
        	actionCompile = (CompileAction) editor.getAction("action.compile_key"); //$NON-NLS-1$
        	if (actionCompile == null) 
        	{
        		actionCompile = new CompileAction(editor);
        	    editor.setAction("action.compile_key", actionCompile); //$NON-NLS-1$
        	}	
        }
        
        // The group marker and each button are added only when missing, so calling this method
        // again does not duplicate toolbar entries.
        if (toolBarManager.find("group.compile") == null) //$NON-NLS-1$
        	toolBarManager.add(new GroupMarker("group.compile")); //$NON-NLS-1$
        
        if (toolBarManager.find("action.nextError") == null) //$NON-NLS-1$
           toolBarManager.appendToGroup("group.compile", actionNextError); //$NON-NLS-1$
        if (toolBarManager.find("action.previousError") == null) //$NON-NLS-1$
           toolBarManager.appendToGroup("group.compile", actionPrevError); //$NON-NLS-1$
        if (actionCompile != null && toolBarManager.find("action.compile_key") == null) //$NON-NLS-1$
           toolBarManager.appendToGroup("group.compile", actionCompile); //$NON-NLS-1$
        if (actionCompile != null)
        	((CompileAction)((ActionContributionItem)toolBarManager.find("action.compile_key")).getAction()).available(null); //$NON-NLS-1$

        toolBarManager.update(true);
    }

    public void saving(ITextEditor editor)
    {
    	// Before saving, LPEX editors run the base resequenceOnSave action on the main view from
    	// getLpexView(), not the active view.
    	if (editor instanceof LpexTextEditor)
    	{
    		LpexView view = ((LpexTextEditor)editor).getLpexView();
    		
    		ResequenceAction action = (ResequenceAction)
    		       SystemEditorUtilities.getBaseEditorAction(editor, "resequenceOnSave"); //$NON-NLS-1$
    		action.doAction(view);
    	}
    }

    public void finishedSaving(ITextEditor editor)
    {
    }
    
    /**
     * Makes sure a single view has every action this contributor uses. Each block first asks the
     * view by name and only fetches or builds an action when the view lacks it, so repeated calls
     * do not register twice. The zoom getters run first and register their actions as a side
     * effect.
     */
    public void refreshActions(ITextEditor editor, LpexView view)
    {

    	// Zoom actions
    	getZoomInAction(editor, view);
    	getZoomOutAction(editor, view);
    	getZoomResetAction(editor, view);

    	// When the editor has no properties action, a new one is built; the result is cached in
    	// pva and registered with the view.
    	if (view.action("propertiesView") == null) //$NON-NLS-1$
    	{
    	   pva = (PropertiesViewAction)editor.getAction("action.properties"); //$NON-NLS-1$
    	   if (pva == null)
    		  pva = new PropertiesViewAction(editor);
    	   pva.registerView(view);
    	}

    	if (view.action("refreshEditorView") == null) //$NON-NLS-1$
    	{
    	   RefreshAction refreshAction = (RefreshAction) editor.getAction("action.refresh"); //$NON-NLS-1$
    	   if (refreshAction == null)
    	      refreshAction = new RefreshAction(editor);
    	   refreshAction.registerView(view);
    	}

    	if (view.action("nextError") == null) //$NON-NLS-1$
    	{
    	   // An existing editor action is registered with the view; when none exists, a new
    	   // ErrorAction is built and not registered here.
    	   ErrorAction errorAction = (ErrorAction) editor.getAction("action.nextError"); //$NON-NLS-1$
    	   if (errorAction == null) {
    		   errorAction = new ErrorAction(editor, 1);
    	   }
    	   else {
    		   errorAction.registerView(view);
    	   }
    	}

    	if (view.action("previousError") == null) //$NON-NLS-1$
    	{
    	   ErrorAction errorAction = (ErrorAction) editor.getAction("action.previousError"); //$NON-NLS-1$
    	   if (errorAction == null) {
    		   errorAction = new ErrorAction(editor, 0);
    	   }
    	   else {
    		   errorAction.registerView(view);
    	   }
    	}

        // Unlike the other blocks, this one does not check the view first. Whenever a compile
        // selection exists, the editor's compile action is created if needed and registered with
        // the view.
        StructuredSelection selection = CompileMenuManager.getCompileSelectionObject(editor);
        if (selection != null) {

        	CompileAction actionCompile = (CompileAction) editor.getAction("action.compile_key"); //$NON-NLS-1$
        	if (actionCompile == null) 
        	{
        		actionCompile = new CompileAction(editor);
        	    editor.setAction("action.compile_key", actionCompile); //$NON-NLS-1$
        	}	
     	    actionCompile.registerView(view);
        }


    	// Toggle and refresh-member actions are bound by setEditor rather than registerView; the
    	// view is used only to decide whether the step is needed.
    	if (view.action("toggle.") == null) //$NON-NLS-1$
    	{
    		ActionToggleMode toggleMode = (ActionToggleMode) editor.getAction("toggle."); //$NON-NLS-1$
    		if (toggleMode == null)
    		{
    			toggleMode = new ActionToggleMode(editor);
    		}
    		toggleMode.setEditor(editor);
    	}
    	if (view.action("refresh.member.") == null) //$NON-NLS-1$
    	{
    		ActionRefreshMember actionRefresh = (ActionRefreshMember)editor.getAction("refresh.member."); //$NON-NLS-1$
    		if (actionRefresh == null)
    		{
    			actionRefresh = new ActionRefreshMember(editor);
    		}
    		actionRefresh.setEditor(editor);
    	}

    	if (view.action("nextError") == null) //$NON-NLS-1$
    	{
    	   // Annotation navigation actions come from the editor's own ids here, not from the
    	   // site's global handlers used by the toolbar methods.
    	   NavigateErrorAnnotationAction actionNextErrorAnnotation =
    			(NavigateErrorAnnotationAction) editor.getAction
    			     ("action.id.nextErrorAnnotation"); //$NON-NLS-1$

    	   if (actionNextErrorAnnotation == null) {
    	   		actionNextErrorAnnotation = new NavigateErrorAnnotationAction(editor, 1);
    	    }
    	   actionNextErrorAnnotation.registerView(view);
    	}
    	if (view.action("previousError") == null) //$NON-NLS-1$
    	{
    	   NavigateErrorAnnotationAction actionPreviousErrorAnnotation =
                (NavigateErrorAnnotationAction) editor.getAction
                    ("action.id.previousErrorAnnotation"); //$NON-NLS-1$

    	   if (actionPreviousErrorAnnotation == null) {
    		   actionPreviousErrorAnnotation = new NavigateErrorAnnotationAction(editor, 0);
    	   }
    	   actionPreviousErrorAnnotation.registerView(view);
    	}
    }
    

	
	/**
	 * If the view already has zoomInAction it is returned unchanged. Otherwise the editor's
	 * action, or a new one with mode 0, is registered with the view under mode 0. An action is
	 * returned either way so callers can place it in menus.
	 */
	private Action getZoomInAction(ITextEditor editor, LpexView view)
	{
		SystemTextEditorZoomAction zoomAction =
			(SystemTextEditorZoomAction) view.action("zoomInAction");
		if (zoomAction == null)
		{
			zoomAction = (SystemTextEditorZoomAction) editor.getAction("zoomInAction");
			if (zoomAction == null)
			{
				zoomAction = new SystemTextEditorZoomAction(0,editor);
			}
			zoomAction.registerView(view, 0);
		}
		return zoomAction;
	}
	
	/**
	 * Same lookup as the zoom-in getter, using mode 1 for both the constructor and registration.
	 */
	private Action getZoomOutAction(ITextEditor editor, LpexView view)
	{
		SystemTextEditorZoomAction zoomAction =
			(SystemTextEditorZoomAction) view.action("zoomOutAction");
		if (zoomAction == null)
		{
			zoomAction = (SystemTextEditorZoomAction) editor.getAction("zoomOutAction");
			if (zoomAction == null)
			{
				zoomAction = new SystemTextEditorZoomAction(1,editor);
			}
			zoomAction.registerView(view, 1);
		}
		return zoomAction;
	}
	
	/**
	 * Same view, then editor, then new lookup. The reset action takes no mode and registers with
	 * the view alone.
	 */
	private Action getZoomResetAction(ITextEditor editor, LpexView view)
	{
		SystemTextEditorZoomResetAction zoomAction =
			(SystemTextEditorZoomResetAction) view.action("zoomResetAction");
		if (zoomAction == null)
		{
			zoomAction = (SystemTextEditorZoomResetAction) editor.getAction("zoomResetAction");
			if (zoomAction == null)
			{
				zoomAction = new SystemTextEditorZoomResetAction(editor);
			}
			zoomAction.registerView(view);
		}
		return zoomAction;
	}
	
	/**
	 * Uses the same lookup order under toggleEditorView. The new or editor-held action is
	 * registered with the view before it is returned, so available(view) in the popup sees a
	 * registered action.
	 */
	private ActionToggleMode getToggleBrowseAction(ITextEditor editor, LpexView view)
	{
		ActionToggleMode action = 
			(ActionToggleMode) view.action("toggleEditorView");
		if (action == null)
		{
			action = (ActionToggleMode) editor.getAction("toggleEditorView");
			if (action == null)
			{
				action = new ActionToggleMode(editor);
			}
			action.registerView(view);
		}
		return action;
	}
}
