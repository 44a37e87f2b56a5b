/*
 * Deletes every selected MFS element in one step. run builds a DeleteCommand per element, each
 * paired with that element's own parent, gathers them in a CompoundCommand and executes it on the
 * active editor's command stack.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.actions.TuiActionDelegate;
import com.ibm.etools.tui.ui.commands.DeleteCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class DeleteActionDelegate extends TuiActionDelegate implements IViewActionDelegate {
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
			
			// An empty selection does nothing, even though selectionChanged enables the action for
			// it.
			if ( sel.size() > 0 ) {
				CompoundCommand compound = new CompoundCommand( "Delete");
				Iterator it = sel.iterator();
				while ( it.hasNext()) {
					MfsAdapter element = ( MfsAdapter) it.next();
					// Each element supplies both the child and, through getParent, the parent of
					// its own command.
					ITuiElement parent = ( ITuiElement)element.getParent();
					DeleteCommand command = new DeleteCommand();
					command.setChild( ( ITuiElement)element);
					command.setParent( parent);
					compound.add( command);
				}

				// unwrap hands over the lone DeleteCommand when one element is selected and the
				// compound otherwise; either way the deletion is a single entry on the active
				// editor's command stack.
				IEditorPart activeEditor = ( MfsUiPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
				((ITuiEditor)activeEditor).getCommandStack().execute( compound.unwrap());
					
			}
		}		
		
	}

	public void selectionChanged(IAction action, ISelection selection) {			
		if ( selection instanceof IStructuredSelection) {
			IStructuredSelection selection1 = ( IStructuredSelection) selection;
			// Any structured selection enables the action, whatever its size or element types;
			// other selections keep the previous state.
			action.setEnabled( true);	
		}		
		setSelection( selection);		
	}	
	
	}
