/*
 * Drives the wizard page where the user picks where an SCA archive is exported: either a workspace
 * container chosen in the inherited tree viewer, or a directory on the file system. The
 * file-system directory is the default when the controls are built. createControl adjusts the
 * inherited controls and adds an overwrite check box and a working-set filter toggle; the check
 * box feeds back through widgetSelected into validatePage. validatePage checks the destination and
 * scans the source archive named in the shared SCAExportOptions for entries that would clash with
 * existing files. On success it writes the location, container, overwrite flag and target kind
 * back into those options, using the path getOutputFolder picks.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.mft.util.ui.workingsets.WSFilteringMSetContentProviderSelectionChangeListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This is the SCA Export location wizard page, which allows the user to select a workspace container or to
 * specify a path on the file system under which the SCA is to be exported.
 */
public class SelectExportLocationPage extends GeneratorViewerWithExternalPathWizardPage {

	/**
	 * Options object shared with the other pages of the wizard; validatePage reads the source
	 * archive from it and writes the chosen destination into it. The single-argument constructor
	 * leaves it unset.
	 */
	protected SCAExportOptions fExportOptions;

	protected Group fOptions;

	/**
	 * When checked, an existing file at the destination only produces a warning instead of
	 * blocking the page.
	 */
	protected Button fOverwriteFiles;

	protected IFolder fOutputFolder;

	/**
	 * Constructor
	 */
	public SelectExportLocationPage(String aPageName, IStructuredSelection aSelection, SCAExportOptions aExportOptions) {
		super(aPageName, aSelection);
		fExportOptions = aExportOptions;
	}

	public SelectExportLocationPage(String aPageName) {
		super(aPageName, null);
	}

	@Override
	public boolean validatePage() {
		// Both messages are cleared first so a warning or error from an earlier run does not
		// linger once the input is fixed.
		setErrorMessage(null);
		setMessage(null);

		// A workspace target with an empty tree means there is no container to export into.
		if (fViewer.getTree().getItemCount() == 0 && fWorkspaceTargetButton.getSelection()) {
			setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_error_no_workspace_dir, null));
			return false;
		}
		if (fWorkspaceTargetButton.getSelection() && fViewer.getSelection().isEmpty()) {
			setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_error_no_workspace_selection, null));
			return false;
		}
		// For a file-system target the path must be present and must name an existing directory; a
		// path to a regular file fails the next check.
		if ((isToExportFile()) && (getExternalTargetPath() == null || getExternalTargetPath().isEmpty())) {
			setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_folder_not_selected, null));
			return false;
		}
		if ((isToExportFile()) && getExternalTargetPath() != null && !(getExternalTargetPath().toFile().exists() && getExternalTargetPath().toFile().isDirectory())) {
			setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_folder_not_exist, null));
			return false;
		}
		// Walks the entries of the source archive and acts on the first one whose target already
		// exists: it blocks the page when overwriting is off and warns when it is on. A failure
		// opening or reading the archive is ignored and validation carries on.
		try {
			ZipFile source = new ZipFile(fExportOptions.getSourceSCA().getLocation().toFile());
			Enumeration<? extends ZipEntry> e = source.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = e.nextElement();
				String name = entry.getName();
				// Import and export entries are flattened to their file name, so "dir/X.export" is
				// checked as "X.export" under the output folder, while other entries keep their
				// relative path.
				if (name.endsWith("export") || name.endsWith("import")) {
					Path fullPath = new Path(name);
					if (fullPath.segmentCount() > 1)
						name = fullPath.lastSegment();
				}
				IPath entryPath = getOutputFolder().append(new Path(name));
				// Existence is tested on disk for an external target and through the workspace
				// root for a workspace target, since the same path names different places in the
				// two cases.
				if (((isToExportFile()) && (getOutputFolder() != null) && (entryPath.toFile().exists()))
						|| ((!isToExportFile() && (getOutputFolder() != null) && (ResourcesPlugin.getWorkspace().getRoot().getFile(entryPath).exists())))) {
					if (fOverwriteFiles != null && !fOverwriteFiles.getSelection()) {
						setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_error_file_exists_error, new Object[] { name }));
						return false;
					}
					if (fOverwriteFiles != null) {
						setMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_error_file_exists, new Object[] { name }), IMessageProvider.WARNING);
					}
					// One clash is enough to decide the result, so the scan stops.
					break;
				}
			}
			source.close();
		} catch (Exception e) {
			// noop..
		}
		// Reached only when no check returned false, so the options then reflect the page as it
		// stands.
		fExportOptions.setExportLocation(getOutputFolder());
		fExportOptions.setContainer(fDestContainer);
		fExportOptions.setOverwriteFiles(fOverwriteFiles.getSelection());
		fExportOptions.setExportToExternalLocation(isToExportFile());

		return true;
	}

	@Override
	public void createControl(Composite aParent) {
		super.createControl(aParent);
		fWorkspaceTargetButton.setText(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_dest_workspace, null));
		fExternalTargetButton.setText(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_dest_external, null));

		// Starts in file-system mode: the workspace tree and its folder button are disabled, while
		// the directory field, browse button and the labels beside the field are enabled.
		// toExportFile is set to match the radio buttons.
		fViewer.getControl().setEnabled(false);
		fViewer.addFilter(new ExportLocationFilter());
		fWorkspaceTargetButton.setSelection(false);
		fCreateFolderButton.setEnabled(false);
		fDirectoryText.setEnabled(true);
		fBrowseDirectoryButton.setEnabled(true);
		fExternalTargetButton.setSelection(true);
		toExportFile = true;
		Control[] controls = fDirectoryText.getParent().getChildren();
		for (int i = 0; i < controls.length; i++)
			if (controls[i] instanceof Label)
				controls[i].setEnabled(true);
		fOptions = getWidgetFactory().createGroupFillBoth(fComposite, NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_options, null), 1);
		fOptions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite comp = getWidgetFactory().createComposite(fOptions);
		fOverwriteFiles = getWidgetFactory().createCheckButton(comp, NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectOutput_options_overwrite, null));
		// Toggling the check box revalidates through widgetSelected, which can turn a file-exists
		// error into a warning.
		fOverwriteFiles.addSelectionListener(this);

		// Add the working set filter control
		final WorkingSetFilterToggleControl wsFilterControl = new WorkingSetFilterToggleControl();
		wsFilterControl.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				// The selection is captured before the refresh and restored after it, so switching
				// working-set filtering does not lose the chosen container.
				ISelection selection = fViewer.getSelection(); // supress filter honors the selection
				((MessageSetContentProvider) fViewer.getContentProvider()).setSupressWorkingSetFiltering(false);
				fViewer.refresh();
				fViewer.setSelection(selection);
			}

			public void workingSetFilterDisabled() {
				ISelection selection = fViewer.getSelection(); // supress filter honors the selection
				((MessageSetContentProvider) fViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
				fViewer.refresh();
				fViewer.setSelection(selection);
			}
		});

		fViewer.addSelectionChangedListener(new WSFilteringMSetContentProviderSelectionChangeListener(wsFilterControl));

		Composite filterToggleComposite = wsFilterControl.create(fComposite);
		if (filterToggleComposite != null) {
			GridData spacerLD = new GridData(GridData.FILL_HORIZONTAL);
			spacerLD.verticalIndent = 5;
			filterToggleComposite.setLayoutData(spacerLD);
		}

		setControl(fComposite);
		// The page stays incomplete until a selection event runs validatePage.
		setPageComplete(false);
	}

	public void widgetSelected(SelectionEvent aE) {

		setPageComplete(validatePage());
	}



	/**
	 * Uses the workspace container's full path only when the workspace target is chosen and a
	 * container is set; otherwise it falls back to the external path, which may be null.
	 */
	public IPath getOutputFolder() {
		return (!isToExportFile() && (fDestContainer != null)) ? fDestContainer.getFullPath() : getExternalTargetPath();
	}

	@Override
	protected ViewerFilter getFilter() {
		return new SCAProjectFilter();
	}

	@Override
	protected String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.SCAExportWizard"; //$NON-NLS-1$
	}
}
