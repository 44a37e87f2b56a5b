/*
 * Cuts the single selected MFS element by running a CutCommand on the active editor's command
 * stack, so the cut goes through that editor's command history. selectionChanged enables the
 * action for exactly one selected MfsAdapter that is not a format or message adapter, and stores
 * the selection that run reads back.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.ui.commands.CutCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class CutActionDelegate extends TuiActionDelegate implements IViewActionDelegate {
	IViewPart part;
		
	public void init(IAction action) {
		super.init(action);
	}
	
	public void init( IViewPart part) {
		this.part = part;
	}
	
	public void dispose() {
		super.dispose();		
	}
	
	public void run(IAction action) {
		
		if ( getSelection() instanceof IStructuredSelection) {
			IStructuredSelection sel = ( IStructuredSelection) getSelection();
			
			if ( sel.getFirstElement() instanceof MfsAdapter ) {
				// Only the first selected element is cut.
				MfsAdapter adapter = ( MfsAdapter) sel.getFirstElement();

				// The active editor is looked up through the workbench and later cast to
				// ITuiEditor; the command stack used is that editor's.
				IEditorPart activeEditor = ( MfsUiPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
				
				CutCommand cmd = new CutCommand();

				cmd.setLabel( TuiResourceBundle.TUI_Cut_Command);
				// Child and parent together tell the command which element to remove and from
				// where; both are passed as ITuiElement.
				cmd.setChild( ( ITuiElement)adapter);
				cmd.setParent( ( ITuiElement)adapter.getParent());
				((ITuiEditor)activeEditor).getCommandStack().execute( cmd);
			}
			
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if ( selection instanceof IStructuredSelection) {
			IStructuredSelection structSelection = ( IStructuredSelection) selection;			

			// A structured selection with more than one element, or none, leaves the enabled state
			// as it was; only a non-structured selection is disabled outright.
			if (structSelection.size() == 1 ) {
				if ( structSelection.getFirstElement() instanceof MfsAdapter 
						&&  !(structSelection.getFirstElement() instanceof MfsFormatAdapter) && !(structSelection.getFirstElement() instanceof MfsMessageAdapter) ) {
					action.setEnabled( true);						
				}
				else {
					action.setEnabled( false);
				}			
			}
		}
		else {
			action.setEnabled( false);
		}
		setSelection( selection);
		
	}		
}
