/*
 * Drives the page of the SCA export wizard where the user picks an SCA archive from a workspace
 * tree. Picking a file fires the selection listener, which opens the archive as a zip, reads the
 * name of its SCA component, shows it without extension in a read-only field, and then calls
 * validatePage. validatePage requires a selected file, a non-blank name and no SCA problem
 * markers. Only then does it store the name and file into the SCAExportOptions shared with the
 * export location page. createControl builds the tree and name field and finally preselects the
 * file behind the wizard's starting selection, so the name is filled in at once.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.SCAExportFile;
import com.ibm.etools.mft.navigator.resource.element.SCAImportFile;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;

import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/**
 * This is the wizard page which lists all the SCA's available within the current workspace.
 */
public class SelectSCAInputPage extends BaseWizardPage {

	/**
	 * Read-only field holding the component name derived from the selected archive; validatePage
	 * treats a blank value as no name.
	 */
	protected Text fSCAArtifactName;
	protected TreeViewer fViewer;
	/**
	 * Shared with the location page, which reads the source archive set here.
	 */
	protected SCAExportOptions fOptions;
	protected IFile fSourceFile;
	/**
	 * Selection the wizard started with, used only to preselect a file in the tree.
	 */
	protected IStructuredSelection fOrigSelect;

	/**
	 * Constructor
	 */
	public SelectSCAInputPage(String aPageName, IStructuredSelection aSelection, SCAExportOptions aOptions) {
		super(aPageName, aSelection);
		fOrigSelect = aSelection;
		fOptions = aOptions;
	}

	public SelectSCAInputPage(String aPageName) {
		super(aPageName, null);
	}

	@Override
	public boolean validatePage() {
		setErrorMessage(null);

		boolean isFileSelected = false;
		boolean isProblems = false;

		// The tree allows a single selection, so the first element is the only one; a project, a
		// folder or an empty selection leaves isFileSelected false.
		Object isFileSelect = ((TreeSelection) fViewer.getSelection()).getFirstElement();
		if (isFileSelect instanceof IFile) {
			isFileSelected = true;
		}

		boolean isArtifactName = false;
		if (fSCAArtifactName != null && !fSCAArtifactName.getText().trim().equals("")) {
			isArtifactName = true;
		}

		// Only this combination gets an explicit error; with neither a name nor a file the page is
		// simply incomplete.
		if (isArtifactName && !isFileSelected) {
			setErrorMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectInput_error_no_input, null));
		}

		if (isFileSelected) {
			IMarker[] markers = null;
			try {
				// Searches the file and, through DEPTH_INFINITE, anything below it for SCA problem
				// markers. A CoreException from the lookup is ignored, which leaves the page free
				// to complete.
				markers = ((IFile) isFileSelect).findMarkers("com.ibm.etools.mft.flow.sca.scaproblemmarker", true, IResource.DEPTH_INFINITE);
				if (markers != null && markers.length > 0) {
					setErrorMessage(SCAExportWizardMessages.SCAExport_wizard_selectInput_error_markers);
					isProblems = true;
				}
			} catch (CoreException e) {
			}
		}

		setPageComplete(isFileSelected && isArtifactName && !isProblems);

		// Options are written only for a complete page, so the location page sees a source archive
		// only after these checks pass.
		if (isPageComplete()) {
			fOptions.setExportFileNameBase(fSCAArtifactName.getText());
			fOptions.setSourceSCA((IFile) ((TreeSelection) fViewer.getSelection()).getFirstElement());
			return true;
		}

		return false;
	}

	public void createControl(Composite aParent) {
		Composite composite = getWidgetFactory().createComposite(aParent, SWT.NULL, 1);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Add the treeviewer
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createTreeViewer(container, new SCAArtifactContentProvider(true, false), new SCAExportLabelProvider());

		Composite container2 = getWidgetFactory().createComposite(container);
		container2.setLayout(new GridLayout());
		container2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// container2's label
		getWidgetFactory().createLabel(container2, ""); //$NON-NLS-1$
		// Label for artifact name field
		getWidgetFactory().createLabel(container2, NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectInput_artifact_name, null));

		// Artifact name text field
		fSCAArtifactName = getWidgetFactory().createText(container2);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fSCAArtifactName.setLayoutData(data);
		fSCAArtifactName.setEditable(false);

		// Add the working set filter control
		WorkingSetFilterToggleControl wsFilterControl = new WorkingSetFilterToggleControl();
		wsFilterControl.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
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

		Composite filterToggleComposite = wsFilterControl.create(container2);
		if (filterToggleComposite != null) {
			GridData spacerLD = new GridData(GridData.FILL_HORIZONTAL);
			spacerLD.verticalIndent = 5;
			filterToggleComposite.setLayoutData(spacerLD);
		}

		setControl(composite);
		setPageComplete(false);

		// Runs after the tree and the name field exist, because setting the selection fires the
		// listener that fills the name field and validates.
		highlightSelectedFileInTreeView();
	}

	public void highlightSelectedFileInTreeView() {
		if (fOrigSelect != null && !fOrigSelect.isEmpty()) {
			Object selection = fOrigSelect.getFirstElement();
			// Navigator import and export elements wrap a workspace file while the tree holds
			// plain files, so the wrapped file is what gets selected and revealed.
			if (selection instanceof SCAImportFile || selection instanceof SCAExportFile) {
				MSGAbstractFile resourceElement = (MSGAbstractFile) selection;
				fViewer.setSelection(new StructuredSelection(resourceElement.getFile()), true);
			}
		}
	}

	protected String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.SCAExportWizard"; //$NON-NLS-1$
	}

	protected String getArtifactNameWithoutExtension(String string) {
		// Strips only the last segment's extension, so "MyService.import" becomes "MyService".
		return new Path(string).removeFileExtension().toString();
	}

	protected void createTreeViewer(Composite aParent, WorkbenchContentProvider aContentProvider, ILabelProvider aLabelProvider) {
		// SWT.SINGLE keeps at most one element selected, which validatePage relies on when it
		// reads only the first.
		fViewer = new TreeViewer(new Tree(aParent, SWT.BORDER | SWT.SINGLE));
		fViewer.setContentProvider(aContentProvider);
		fViewer.setLabelProvider(aLabelProvider);
		fViewer.addSelectionChangedListener(getSelectionChangedListener());
		// The workspace root is the input, and SCAFileFilter then narrows the elements shown.
		fViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		fViewer.addFilter(new SCAFileFilter());
		fViewer.setSorter(new WorkbenchViewerSorter());
		Control tree = fViewer.getTree();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Fixed height hint of 150 pixels, while the width follows the container.
		data.heightHint = 150;
		tree.setLayoutData(data);
	}

	protected ISelectionChangedListener getSelectionChangedListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent aE) {
				Object element = WorkbenchUtil.getSelection(fViewer.getSelection());
				// The name is cleared first, so a previous archive's name never remains when the
				// new selection is not a readable archive.
				fSCAArtifactName.setText(""); //$NON-NLS-1$
				if (element instanceof IFile) {
					fSourceFile = (IFile) element;
					try {
						ZipFile source = new ZipFile(fSourceFile.getLocation().toFile());
						List<ZipEntry> artifacts = SCDLHelper.getAllSCAComponentsInArchive(source);
						// A count other than one gives a warning, but the first entry is still
						// used; an empty list makes get(0) throw, which lands in the catch below.
						if (artifacts.size() != 1) {
							// there's something fishy (missing / more artifacts)
							setMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectInput_error_artifacts, null), IMessageProvider.WARNING);
						}
						// For example, an entry "dir/MyService.import" yields "MyService.import",
						// shown as "MyService".
						String artifactFileName = new Path(artifacts.get(0).getName()).lastSegment();
						fSCAArtifactName.setText(getArtifactNameWithoutExtension(artifactFileName));
						setMessage(null);
					} catch (Exception e) {
						// not a readable archive, or no artifact in it
						setMessage(NLS.bind(SCAExportWizardMessages.SCAExport_wizard_selectInput_error_artifacts, null), IMessageProvider.WARNING);
					}
				} else {
					// A non-file selection clears the remembered source.
					fSourceFile = null;
				}
				// Revalidation runs on every selection change, so page completion tracks the
				// current tree selection.
				setPageComplete(validatePage());
			}
		};
	}

	/**
	 * Revalidates on edits, although createControl makes the name field read-only.
	 */
	public void modifyText(ModifyEvent aE) {
		setPageComplete(validatePage());
	}

}
