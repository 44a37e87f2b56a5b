package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.ui.wizards.exports.ExportDestinationTab;
import org.eclipse.pde.internal.ui.wizards.exports.PluginExportWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * This class wraps the <b>PluginExportWizardPage</b> for packaging node projects.
 * Source exports are never produced.
 * 
 */
public class NodeExportWizardPage extends PluginExportWizardPage {

	/**
	 * The flag that indicates whether source should be included for any plugin based artifact.
	 */
	private boolean includeSource;

	/**
	 * The dialog settings that keeps track of wizard page object state.
	 */
	private IDialogSettings settings;

	/**
	 * Construct an NodeExportWizardPage instance.
	 * 
	 * @param selection
	 *            An incoming IStructuredSelection.
	 */
	public NodeExportWizardPage(IStructuredSelection selection) {
		super(selection);
		setTitle(NodeToolingStrings.Package_Export_Title);
		setDescription(NodeToolingStrings.Package_Export_Description);
		this.settings = null;
	}

	/*
	 * @see PluginExportWizardPage#getListElements()
	 */
	@Override
	public Object[] getListElements() {
		return super.getListElements();
	}

	/*
	 * @see PluginExportWizardPage#doExportSource()
	 */
	@Override
	protected boolean doExportSource() {
		// Source is never exported by Node Export Wizard
		// Only need to call super to establish if there is source to be exported.
		this.includeSource = super.doExportSource();
		// The export job is always told to omit source, while includeSource still records what the
		// base page chose.
		return false;
	}

	/*
	 * @see PluginExportWizardPage#getDialogSettings()
	 */
	@Override
	protected IDialogSettings getDialogSettings() {
		// Fetched once and cached, so later calls return the same settings object.
		if (this.settings == null) {
			this.settings = super.getDialogSettings();
		}
		return this.settings;
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	protected void hookHelpContext(Control control) {
		// Ties the page to the node packaging help topic instead of the default plug-in export
		// help.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.mft.node.PackageExport"); //$NON-NLS-1$
	}
	
	public ExportDestinationTab getDestinationTab() {
		// Exposes the inherited destination tab so callers can read or set the export destination.
		return fDestinationTab;
	}
}
