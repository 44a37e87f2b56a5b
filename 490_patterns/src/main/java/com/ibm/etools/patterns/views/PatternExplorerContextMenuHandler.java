/*
 * Fills the explorer's context menu. When the selected element is a Pattern that is neither a
 * category nor a micropattern, it adds the view's open-pattern-instance action, and any other
 * selection leaves the menu as it was.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.model.base.Pattern;

import org.eclipse.jface.action.IMenuManager;

public class PatternExplorerContextMenuHandler {
	
	protected PatternExplorerView view=null;

	public void setPatternExplorerView(PatternExplorerView view) {
		this.view = view;
	}


	public void setUpContextMenu(Object selectedElement, IMenuManager manager) {
		if(selectedElement instanceof Pattern && !((Pattern)selectedElement).isCategory() && !((Pattern)selectedElement).isMicropattern()) {
			fillPatternContextMenu((Pattern)selectedElement, manager);
		}
	}
	
	
	protected void fillPatternContextMenu(Pattern p, IMenuManager manager)
	{
		// The view must be set before the menu is shown, since the action comes from it.
		manager.add(view.getOpenPatternInstanceAction(p));
	}
	
	
}
