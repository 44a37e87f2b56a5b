package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionRegistry;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemRegistry;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Exports the chosen configuration to an archive file (.cfg) on this machine, which can later be
 * imported with the import wizard or put on a host by hand.
 */
public class ConfigurationExportWizard extends Wizard implements IExportWizard {

	private ConfigurationRoot _root;
	private PushToClientExportWizardSelectionPage _selectionPage;
	private final ConfigurationImportWizardLocationPage _locationPage = new ConfigurationImportWizardLocationPage(
			PushToClientResources.WizardPageLocation, true);

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(PushToClientResources.ExportWindowTitle);
		_root = ConfigurationExtensionRegistry.getInstance().getConfigurationElements();
		_selectionPage = new PushToClientExportWizardSelectionPage(PushToClientResources.WizardPageConfiguration, _root);
	}

	public void addPages() {
		addPage(_selectionPage);
		addPage(_locationPage);
	}

	public boolean performFinish() {
		File target = new File(_locationPage.getLocation()).getAbsoluteFile();
		exportJob(_root, target).schedule();
		return true;
	}

	/** A job writing the chosen parts of a configuration tree to an archive file on this machine. */
	public static Job exportJob(final ConfigurationRoot root, final File target) {
		return new Job(PushToClientResources.ExportingConfiguration) {
			protected IStatus run(IProgressMonitor monitor) {
				return exportToFile(root, target, monitor) ? Status.OK_STATUS : Status.CANCEL_STATUS;
			}
		};
	}

	/** Writes the chosen parts of a configuration tree to an archive file; false if it could not. */
	public static boolean exportToFile(ConfigurationRoot root, File target, IProgressMonitor monitor) {
		IRSESystemType local = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_LOCAL_ID);
		IHost host = new SystemRegistry().createHost(null, local, "Local", "localhost", null); //$NON-NLS-1$ //$NON-NLS-2$
		return com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionManager.getInstance()
				.exportConfiguration(root, host, target.getParent(), target.getName(), false, monitor) != null;
	}
}
