/*
 * Installs undo and redo global action handlers and keeps them pointed at whichever RDBEditor is
 * active. When the active editor changes, the contributor unregisters from the old editor's
 * RDBCommandStack and clears the actions, then registers with the new stack and hands the editor
 * to the actions. Each command-stack change calls update, which refreshes the actions. init must
 * run first, because it creates the actions.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStackListener;

import java.util.EventObject;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Manages the installation/deinstallation of global actions for
 * multi-page editors. Responsible for the redirection of global actions
 * to the active editor.
 */
public class RDBEditorActionBarContributor 
	extends MultiPageEditorActionBarContributor
	implements RDBCommandStackListener, IMenuListener {

	/**
	 * Created in init; null until then, which is why setActiveEditor and update check for null.
	 */
	RDBEditorUndoAction fDesignUndoAction;
	RDBEditorRedoAction fDesignRedoAction;

	/**
	 * @see EditorActionBarContributor#init
	 */
	public void init(IActionBars actionBars) {
		super.init(actionBars);
	
		fDesignUndoAction= new RDBEditorUndoAction();
		actionBars.setGlobalActionHandler( ActionFactory.UNDO.getId(), fDesignUndoAction);
		fDesignRedoAction= new RDBEditorRedoAction();
		actionBars.setGlobalActionHandler( ActionFactory.REDO.getId(), fDesignRedoAction);
		
	}
	
	RDBEditor fActiveEditor;

	public void activate()
	{
		// Requires fActiveEditor to be non-null; setActiveEditor calls this only after that check.
		EditingDomain editingDomain = ((IEditingDomainProvider)fActiveEditor).getEditingDomain();
		if( editingDomain != null && editingDomain instanceof RDBEditorEditingDomain )
		{	
			( (RDBEditorEditingDomain) editingDomain).getRDBCommandStack().addCommandStackListener( this );
		}
		
		fDesignUndoAction.setActiveEditor( fActiveEditor);
		fDesignRedoAction.setActiveEditor( fActiveEditor);
		
		// Refreshes the actions at once for the new editor instead of waiting for the next
		// command-stack change.
		update();
	}
	
	public void deactivate()
	{
		EditingDomain editingDomain = ((IEditingDomainProvider)fActiveEditor).getEditingDomain();
		if( editingDomain != null && editingDomain instanceof RDBEditorEditingDomain )
		{	
			( (RDBEditorEditingDomain) editingDomain).getRDBCommandStack().removeCommandStackListener( this );
		}
		fDesignUndoAction.setActiveEditor( null);
		fDesignRedoAction.setActiveEditor( null );		
	}
	
	
	/**
	 * @see IMenuListener#menuAboutToShow
	 */
	public void menuAboutToShow(IMenuManager manager) {
	}
	/**
	 * Sets the active page.
	 */
	public void setActivePage(IEditorPart part) {
	}

	public void setActiveEditor(IEditorPart part) {
		

		if( part instanceof RDBEditor )
		{
			// Re-selecting the current editor leaves the actions' editor as it is.
			if( part != fActiveEditor )
			{
				if( fDesignUndoAction != null )
					fDesignUndoAction.setEditor( (RDBEditor) part );
				if( fDesignRedoAction != null )
					fDesignRedoAction.setEditor( (RDBEditor) part );
			}
		}
		else
		{
			if( fDesignUndoAction != null )
				fDesignUndoAction.setEditor( null );
			if( fDesignRedoAction != null )
				fDesignRedoAction.setEditor( null );
		}
		
		

		if ( part != fActiveEditor )
		{
			if( fActiveEditor != null )
			{
				// The old editor is deactivated before the field is replaced, so the listener
				// comes off the old command stack, not the new one.
				deactivate();
				
				if( fActiveEditor instanceof RDBEditor )
					((RDBEditor)fActiveEditor).removeActionBarContributor();
			}
			fActiveEditor = (RDBEditor)part;	
			if( fActiveEditor != null )
			{
				activate();
				
				if( fActiveEditor instanceof RDBEditor )
					((RDBEditor)fActiveEditor).addActionBarContributor( this );
			}
		}

		// The superclass still receives every call, including non-RDB parts and repeat
		// activations.
		super.setActiveEditor( part);
	}
	
	public void commandStackChanged(EventObject eventObject) {
		// Each command executed, undone or redone on the active stack refreshes both actions.
		update();
	}
	
	public void update()
	{
		if (fDesignUndoAction != null)
			fDesignUndoAction.update();
		if (fDesignRedoAction != null)
			fDesignRedoAction.update();		
	}

	
}
