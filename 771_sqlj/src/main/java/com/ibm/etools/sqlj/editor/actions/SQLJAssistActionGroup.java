/*
 * Builds a context-menu submenu of SQLJ assist actions for one editor. The three actions are
 * created once in the constructor, all bound to the same editor. Each time the menu is filled,
 * only the actions enabled at that moment are added. The submenu is attached to the named group
 * only if it received at least one entry.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action group that adds the SQLJ assist actions to a context menu.
 */
public class SQLJAssistActionGroup extends ActionGroup {

	private String fGroupName;

	// Actions
	private SQLJExecutionAction			   	fSQLAssist;
	private SQLJContextAction				fSQLJConnection;
	private SQLJIteratorAction			   	fSQLJIterator;
	
	public SQLJAssistActionGroup(CompilationUnitEditor parent, String groupName) {
		// The name must be non-null because fillContextMenu later appends the submenu to the menu
		// group of exactly this name.
		Assert.isNotNull(groupName);
		
		fGroupName= groupName;	
		fSQLAssist = new SQLJExecutionAction(parent);
		fSQLJConnection = new SQLJContextAction(parent);
		fSQLJIterator = new SQLJIteratorAction(parent);
		
	}
	
	/* 
	 * Implements method from ActionGroup
	 * Adds the actions to fill the context menu
	 */ 
	 public void fillContextMenu(IMenuManager menu) {
			super.fillContextMenu(menu);
			String subMenuName= ResourceHandler.getString("SQLJEditor.assistGroup");
			MenuManager subMenu= new MenuManager(subMenuName);		
			// Counts the actions actually added so an empty submenu is never shown; e.g. if only
			// the iterator action is enabled, added ends at 1 and the submenu holds that single
			// entry.
			int added= 0;
			added += addAction(subMenu, fSQLJConnection);
			added += addAction(subMenu, fSQLJIterator);
			added += addAction(subMenu, fSQLAssist);
			if (added > 0)
				menu.appendToGroup(fGroupName, subMenu);
	}
	
	//---- Helpers ------------------------------------------------------------------
	private int addAction(IMenuManager menu, Action action) {
		// Returns 1 or 0 rather than a boolean so the caller can sum the results into a count.
		if (action.isEnabled()) {
			menu.add(action);
			return 1;
		}	
		return 0;	
	}
}
