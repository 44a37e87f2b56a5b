/*
 * Shows a wizard dialog built from the active editor's mapping file and edit domain. The action is
 * offered on every context menu and stays enabled, because refreshEnablement never changes the
 * state set in the constructor.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.mappable.AddMappablesWizard;

import org.eclipse.jface.wizard.WizardDialog;

/**
 * Opens the Add Mappables wizard. 
 */
public class OpenAddMappablesAction extends AbstractAction {
	
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.addMappables";

	/**
	 * Context Menu ctor.
	 */	
	public OpenAddMappablesAction() {
		super();
		setEnabled(true);
		setId(ACTION_ID);
		setText(bundle.getString("EditorAction.Map.OpenAddMappables.label"));
	}
	
	public boolean onContextMenu(IMappingViewer viewer) {
        // Offered in the context menu of every viewer kind, with no usage check.
        return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractAction#refreshEnablement()
	 */
	protected void refreshEnablement() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {	
	    // run assumes an active editor exists; both the mapping file and the edit domain come from
	    // it.
	    AddMappablesWizard addMappablesWizard = new AddMappablesWizard(getActiveEditor().getMappingFile(), getActiveEditor().getEditDomain());
	    WizardDialog dialog = new WizardDialog(MappingPlugin.getInstance().getShell(), addMappablesWizard); 
	    dialog.open();
	}
}
