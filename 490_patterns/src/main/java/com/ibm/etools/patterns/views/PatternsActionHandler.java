/*
 * Action delegate that opens the pattern instance editor for the pattern whose id equals the
 * invoked action's id. setActivePart stores the part and its shell, and selectionChanged stores
 * the selection. run looks the pattern up in PatternTemplateManager's id map and hands it, with
 * the stored selection, to a new OpenPatternInstanceEditorAction.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.action.OpenPatternInstanceEditorAction;
import com.ibm.etools.patterns.model.base.Pattern;

import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class PatternsActionHandler implements IObjectActionDelegate {


	protected  Shell shell;
	protected  IWorkbenchPart targetPart = null;
	protected  ISelection selection = null;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
		this.shell = targetPart.getSite().getShell();		
	}

	public void run(IAction action) {
		
		if (selection != null) {
			Pattern pattern = null;
			String id = action.getId();
			Map patternByIdMap = PatternTemplateManager.getInstance().getPatternByIdMap();
			if( patternByIdMap != null && !patternByIdMap.isEmpty()
					&& id != null) {
				// The action id doubles as the pattern key. If the map has no Pattern under it,
				// run does nothing.
				pattern = (Pattern) patternByIdMap.get(id);
			}
			if(pattern != null) {
				runOpenPatternInstanceEditorAction(pattern, selection);
			}	
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {		
		this.selection = selection;		
	}
	
	public  void runOpenPatternInstanceEditorAction(final Pattern pattern, ISelection selection) {
		final OpenPatternInstanceEditorAction action =  new OpenPatternInstanceEditorAction();
		action.setPattern(pattern);
		// Without a target part there is no page to open on, so nothing runs.
		if(targetPart != null) {
			action.setPage(targetPart.getSite().getPage());
			action.setSelectedResource(selection);
			// Queues the editor action on the UI thread to run after this call returns, and
			// Display.getCurrent() means this method must be called on the UI thread.
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					action.run();
				}
			});
		}
		
	}

}
