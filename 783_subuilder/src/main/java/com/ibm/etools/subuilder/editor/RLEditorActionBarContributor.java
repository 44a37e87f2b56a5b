/*
 * Connects the active RLEditor to global undo and redo handlers in the workbench action bars. init
 * installs the two actions. setActiveEditor retargets them when the active part changes: it
 * deactivates the old editor by detaching from its command stack and contributor slot, then
 * activates the new one. activate and commandStackChanged refresh the actions' enablement through
 * update.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStackListener;

import java.util.EventObject;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.RedoAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class RLEditorActionBarContributor extends MultiPageEditorActionBarContributor
implements RDBCommandStackListener, IMenuListener {
	RLEditorUndoAction fDesignUndoAction;
	RLEditorRedoAction fDesignRedoAction;
	RLEditor fActiveEditor;
	public RLEditorActionBarContributor() {
		super();
	}
	/**
	 * Registers the undo and redo actions as global action handlers.
	 */
	public void init(IActionBars bars) {
		super.init(bars);
		fDesignUndoAction = new RLEditorUndoAction();
		// Registers under the global "undo" and "redo" ids so these actions replace the workbench
		// defaults while this contributor is active.
		bars.setGlobalActionHandler("undo", fDesignUndoAction);
		fDesignRedoAction = new RLEditorRedoAction();
		bars.setGlobalActionHandler("redo", fDesignRedoAction);
	}
	/**
	 * Activates this action bar contributor
	 */
	public void activate() {
		// update global action bar
		EditingDomain domain = ((IEditingDomainProvider)fActiveEditor).getEditingDomain();
		// Listening to the command stack makes every executed, undone or redone command refresh
		// the actions through commandStackChanged.
		if (domain != null && domain instanceof RLEditorEditingDomain)
			((RLEditorEditingDomain)domain).getRDBCommandStack().addCommandStackListener(this);
		
		
		((RedoAction)fDesignRedoAction).setActiveEditor(fActiveEditor);
		update();
	}
	/**
	 * Deactivates this action bar contributor
	 */
	public void deactivate() {
		EditingDomain domain = ((IEditingDomainProvider)fActiveEditor).getEditingDomain();
		if (domain != null && domain instanceof RLEditorEditingDomain)
			((RLEditorEditingDomain)domain).getRDBCommandStack().removeCommandStackListener(this);
		
		fDesignUndoAction.setEditor(null);
		fDesignRedoAction.setEditor(null);
	}
	/**
	 * @see RDBCommandStackListener
	 */
	public void commandStackChanged(EventObject event) {
		update();
	}
	public void menuAboutToShow(IMenuManager menuManager) {
	}
	public void setActivePage(IEditorPart aPart) {
	}
	/**
	 * Sets the editor for the undo and redo actions.
	 */
	public void setActiveEditor(IEditorPart part) {
		// A part that is not an RLEditor detaches both actions from any editor.
		if (part instanceof RLEditor) {
			if (part != fActiveEditor) {
				if (fDesignUndoAction != null)
					fDesignUndoAction.setEditor((RLEditor)part);
				if (fDesignRedoAction != null)
					fDesignRedoAction.setEditor((RLEditor)part);
			}
		} else {
			if (fDesignUndoAction != null)
				fDesignUndoAction.setEditor(null);
			if (fDesignRedoAction != null)
				fDesignRedoAction.setEditor(null);
		}
		
		if (part != fActiveEditor) {
			// The old editor is deactivated and released before the new one is activated, so only
			// one command stack is being listened to at a time.
			if (fActiveEditor != null) {
				deactivate();
				if (fActiveEditor instanceof RLEditor)
					fActiveEditor.removeActionBarContributor();
			}
			fActiveEditor = (RLEditor) part;
			if (fActiveEditor != null) {
				activate();
				if (fActiveEditor instanceof RLEditor)
					fActiveEditor.addActionBarContributor(this);
			}
		}
		super.setActiveEditor(part);
	}
	/**
	 * Updates the enable state of the undo and redo actions.
	 */
	public void update() {
		if (fDesignUndoAction != null)
			fDesignUndoAction.update();
		if (fDesignRedoAction != null)
			fDesignRedoAction.update();
	}

}
