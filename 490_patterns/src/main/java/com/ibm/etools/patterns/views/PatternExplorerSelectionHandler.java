/*
 * Handles selection in the pattern explorer. If the first selected element is a Pattern, it loads
 * that pattern into the view's browser editor input and opens the browser, and any exception is
 * logged at SEVERE instead of being passed on.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.base.Pattern;

import java.util.logging.Level;

import org.eclipse.jface.viewers.IStructuredSelection;

public class PatternExplorerSelectionHandler {
	
	protected PatternExplorerView view=null;

	public void setPatternExplorerView(PatternExplorerView view) {
		this.view = view;
	}

	public void handleSelection(IStructuredSelection selection) {
		Object selectedElement = selection.getFirstElement();
		if (selectedElement != null && selectedElement instanceof Pattern) {
			Pattern p = (Pattern) selectedElement;
			try {
				view.getBrowserEditorInput().setPattern(p);
				view.openBrowser();	
			} catch (Exception e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,  e.getMessage());
			}
		}
	}

}
