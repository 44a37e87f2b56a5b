package com.ibm.etools.portal.server.ui.internal.actions;

import com.ibm.etools.portal.server.ui.UiPlugin;
import com.ibm.etools.portal.server.ui.internal.wizard.portal.ImportPortalProjectWizard;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.j2ee.internal.actions.AbstractOpenWizardWorkbenchAction;
import org.eclipse.ui.IWorkbench;

/**
 * Action which creates and runs the Import Wizard
 * 
 * @see org.eclipse.jst.j2ee.internal.actions.AbstractOpenWizardWorkbenchAction
 * 
 */
public class ImportPortalProjectAction extends AbstractOpenWizardWorkbenchAction {
	/**
	 * Default Constructor
	 */
	public ImportPortalProjectAction() {
		super();
		// Every constructor sets the same menu image, because the superclass constructors do not
		// set one.
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu"));
	}

	/**
	 * Create action with given workbench, label, types it is activated on
	 * and whether an empty selection is accepted.
	 */
	public ImportPortalProjectAction(IWorkbench workbench, String label, Class[] activatedOnTypes, boolean acceptEmptySelection) {
		super(workbench, label, activatedOnTypes, acceptEmptySelection);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu"));

	}

	/**
	 * Create action with given workbench, label and whether an empty
	 * selection is accepted.
	 */
	public ImportPortalProjectAction(IWorkbench workbench, String label, boolean acceptEmptySelection) {
		super(workbench, label, acceptEmptySelection);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu"));

	}

	/**
	 * Creates the import wizard, initialized with an empty selection and the
	 * plugin's dialog settings.
	 */
	protected Wizard createWizard() {
		ImportPortalProjectWizard wizard = new ImportPortalProjectWizard();
		UiPlugin plugin = UiPlugin.getDefault();
		// The wizard always starts from an empty selection, whatever the user has selected in the
		// workbench.
		wizard.init(plugin.getWorkbench(), StructuredSelection.EMPTY);
		wizard.setDialogSettings(plugin.getDialogSettings());
		return wizard;
	}


}
