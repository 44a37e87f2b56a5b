package com.ibm.etools.viewbuilder;

import com.ibm.etools.b2b.gui.WindowUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.views.SQLTreeViewer;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceViewer;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.viewbuilder.actions.ExecuteViewAction;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.texteditor.RetargetTextEditorAction;

/**
 *
 * This action bar contributor shows the actions available for the  
 * view builder menus and icons 
 *
 */
public class ViewBuilderActionBarContributor extends EditorActionBarContributor implements ISelectionChangedListener
{
	private ExecuteViewAction executeViewAction;
	IEditorPart editorPart;

	/** Creates the contribution */
	public ViewBuilderActionBarContributor()
	{
		super();
		createActions();
	} 

	/** Creates all of the actions for this contributor */
	void createActions()
	{
		executeViewAction = new ExecuteViewAction();     
		// re-target the content assist action for the text editor
		ResourceBundle resourceBundle = SQLBuilderPlugin.getPlugin().getResourceBundle();
		fContentAssist = new RetargetTextEditorAction(resourceBundle, "ContentAssistProposal"); 
 	} 

	public void init(IActionBars bars) 
	{
		super.init(bars);
	} 

	/* Adds the view builder menu and the content assist action to the edit menu
	 * @see IEditorActionBarContributor#contributeToMenu
	 */
	public void contributeToMenu(IMenuManager menuManager)
	{
		MenuManager vbMenu = new MenuManager(ViewBuilderPlugin.getVBString("_UI_MENU_VIEWBUILDER"));
		menuManager.insertAfter(IWorkbenchActionConstants.M_ADDITIONS, vbMenu);
  
		vbMenu.add(new Separator("group1"));
		vbMenu.add(executeViewAction);
        
     	   // Add content assist to the edit menu, if there is one
     	   IMenuManager editMenu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
            
     	   // fContentAssist is created in the constructor, so the null check only matters when no
     	   // edit menu exists.
     	   if (editMenu != null && fContentAssist!= null)
     	   {
     	       editMenu.add(new Separator("edit.SQLContentAssist"));
     		editMenu.appendToGroup("edit.SQLContentAssist", fContentAssist);
     	   }
	} 

	/* Add actions to the tool bar */
	public void contributeToToolBar(IToolBarManager tbManager)
	{
		tbManager.add(new Separator()); 
		tbManager.add(executeViewAction);  
	} 

 	public void setActiveEditor(IEditorPart pPart)
 	{
		
         // The superclass records the new editor before this method swaps its own editorPart
         // field.
         super.setActiveEditor(pPart);
         
         Class interfaceClass = null;
         
         // The adapter lookup on the outgoing editor discards its result, so the listener added to
         // that editor's outline page is never removed here.
         if (editorPart != null)
         {
             IAdaptable gen = (IAdaptable) editorPart;
             gen.getAdapter((contentOutlinePageClass == null) ? (contentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage")) : contentOutlinePageClass);
         }
         
         editorPart = pPart;
         // The cast assumes every editor passed in is IAdaptable; a null pPart would fail at
         // getAdapter.
         IAdaptable gen = (IAdaptable) editorPart;
         // The IContentOutlinePage class is resolved once by name and cached in
         // contentOutlinePageClass; later calls reuse the cached value.
         interfaceClass = (contentOutlinePageClass == null) ? (contentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage")) : contentOutlinePageClass;
         Object cop = gen.getAdapter(interfaceClass);
         // Only an outline page that is an SQLTreeViewer feeds selections to this contributor;
         // other outline pages are ignored.
         if (cop instanceof SQLTreeViewer)
         {
             SQLTreeViewer outlinePage = (SQLTreeViewer) cop;
             outlinePage.addSelectionChangedListener(this);
             Object firstElement = WindowUtility.getSelection(outlinePage.getSelection());
             // The current outline selection is pushed once at activation so the execute action
             // targets a view before the user clicks anything.
             selectionChanged(firstElement);
         }
         
         if (editorPart instanceof ViewBuilderEditor)
         {
    	        ViewBuilderEditor editor = (ViewBuilderEditor)editorPart;
    	        SQLSourceViewer sourceViewer = editor.getQueryViewer().getSourceViewer();
    	        
             // Content assist is retargeted to the active source viewer's handler, so the edit
             // menu entry acts on the current editor.
             fContentAssist.setAction(sourceViewer.getAction("ContentAssistProposal"));
    	   		
             IActionBars actionBars = getActionBars();
             // getActionBars() may be null before init has run, so the refresh is skipped in that
             // case.
             if (actionBars != null)
             	actionBars.updateActionBars();
    	   }
	} 
	
	/** Returns the editor part
	 * @return editorPart the active part
	 */
	public IEditorPart getEditorPart(){
        return editorPart;
    }
    
    /* Handles selection change event
	 * @param event The selection change event
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		Object element = WindowUtility.getSelection(event.getSelection());
		selectionChanged(element);
	} 

	/* Handles selection change event
	 * @param selectedObject The selected object
	 */
	public void selectionChanged(Object selectedObject)
	{
		// A null selection leaves the execute action pointing at its previous view rather than
		// clearing it.
		if (selectedObject != null)
		{
			// Any non-null selection is assumed to be an SQLQuery; other types throw
			// ClassCastException.
			SQLQuery selectedView = (SQLQuery)selectedObject;
			// reset the actions
			executeViewAction.setView(selectedView);
		}
	} 
	static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is rethrown as an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    protected RetargetTextEditorAction fContentAssist;
	/**
	 * The IContentOutlinePage class
	 */
	static Class contentOutlinePageClass;
    
    /* (non-javadoc)
     * Copyright notice
     */
    public static final String copyright = "(c) Copyright Acme Tools 2001, 2002.";
}
