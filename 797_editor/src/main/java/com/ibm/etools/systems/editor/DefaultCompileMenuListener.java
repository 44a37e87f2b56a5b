/*
 * Just before a menu shows, passes the editor's current compile selection to the compile actions
 * already in that menu, so they act on what the editor holds. The selection comes from a static
 * lookup on the context contributor. Only actions of the two compile types get it; other items are
 * left unchanged.
 */
package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.ui.compile.SystemCompileAction;
import com.ibm.etools.systems.core.ui.compile.SystemWorkWithCompileCommandsAction;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.texteditor.ITextEditor;

class DefaultCompileMenuListener implements IMenuListener
{    
    
    public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$
    
    private ITextEditor _editor = null;
    
    
    public DefaultCompileMenuListener(ITextEditor editor)
    {
    	super();
        _editor = editor;
    }
    
	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) 
    {
        StructuredSelection sel = SystemTextEditorDefaultContextContributor.getCompileSelectionObject(_editor);    
        // With no selection, the actions keep whatever selection they had before.
        if (sel != null)
        {
        	IContributionItem[] items = menu.getItems();
        	// A null item array is treated like an empty menu.
        	for (int idx = 0; ((items != null) && idx < items.length); idx++)
        	{
        		// Items of any other kind carry no action here and are skipped.
        		if (items[idx] instanceof ActionContributionItem)
        		{
        			IAction theAction = ((ActionContributionItem)items[idx]).getAction();
        			if (theAction instanceof SystemCompileAction)
        				((SystemCompileAction)theAction).setSelection(sel);
        			else if (theAction instanceof SystemWorkWithCompileCommandsAction)
        				((SystemWorkWithCompileCommandsAction)theAction).setSelection(sel);
        		}
            }
        }
	}
}
