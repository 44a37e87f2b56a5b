package com.ibm.etools.jve.internal.jfc.codegen;

import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ve.internal.java.codegen.wizards.VisualClassExampleWizard;

public class SamplesGalleryActionDelegate extends GalleryWizardAction {

	private VisualClassExampleWizard exampleWizard = null;

	private String pluginName = null;
	private String exampleFileName = null;

	/**
	 * @see com.ibm.samplegallery.GalleryWizardAction#getWizard()
	 */
	public IWizard getWizard() {
		// The wizard is created once and reused, so every call returns the same instance,
		// re-initialized below.
		if (exampleWizard == null)
			exampleWizard = new VisualClassExampleWizard();
		if (pluginName != null && exampleFileName != null)
			exampleWizard.setInitializationData(pluginName, exampleFileName);
		IWorkbench workbench = PlatformUI.getWorkbench();
		IStructuredSelection selection = null;
		// Each link of the chain may be null, and only a non-empty structured selection is passed
		// on; anything else leaves the selection null.
		if (workbench != null && workbench.getActiveWorkbenchWindow() != null
				&& workbench.getActiveWorkbenchWindow().getSelectionService() != null
				&& workbench.getActiveWorkbenchWindow().getSelectionService().getSelection() != null
				&& !workbench.getActiveWorkbenchWindow().getSelectionService().getSelection().isEmpty()
				&& workbench.getActiveWorkbenchWindow().getSelectionService().getSelection() instanceof IStructuredSelection)
			selection = (IStructuredSelection) workbench.getActiveWorkbenchWindow().getSelectionService().getSelection();
		// Runs on every call, so the wizard always sees the current workbench selection, which may
		// be null.
		exampleWizard.init(workbench, selection);
		return exampleWizard;
	}

	/** 
	 * The use of plugin:file_to_open is used as a marker for what type of wizard to load.
	 * If we have a string formated as <plugin>:<cfgFile> we will load a VisualClassExampleWizard
	 * with the initialization data for the plugin and file.
	 */
	public void setInitializationString(String initializationString) {
		if (initializationString != null) {
			int ix = initializationString.indexOf(':');
			// Splits at the first colon only: "plug.in:dir/a:b.cfg" gives plugin "plug.in" and
			// file "dir/a:b.cfg". A string without a colon leaves any earlier plugin and file
			// values in place.
			if (ix > -1) {
				// if we have a ':' in the string, we are the new format
				pluginName = initializationString.substring(0, ix);
				exampleFileName = initializationString.substring(ix + 1, initializationString.length());
			}
		}

		// The full string reaches the superclass whether or not it held a colon.
		super.setInitializationString(initializationString);
	}
}
