package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.FilenameValidator;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/**
 * An abstract wizard page that is used to select a source file for importing. Abstract method getResourceFilter is
 * implemented by subclasses to allow the different contributors to filter the workspace tree to only their file types.
 */
public abstract class MSDFromLanguageSelectionWizardPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected TreeViewer fSourceFileViewer;
	protected IFile fSelectedFile;
	protected IFile fFilePassIntoImporter;
	protected ImportOptions fImportOptions = null;

	// CHECKSTYLE:OFF - Suppress magic number warning
	protected static final int SIZING_SELECTION_PANE_WIDTH = 320;
	protected static final int SIZING_SELECTION_PANE_HEIGHT = 200;

	// CHECKSTYLE:ON

	/**
	 * Constructor for MSDFromLanguageSelectionWizardPage
	 * 
	 * @param pageId
	 *            String
	 * @param selection
	 *            IStructuredSelection
	 * @param importOptions
	 *            ImportOptions
	 */
	public MSDFromLanguageSelectionWizardPage(String pageId, IStructuredSelection selection,
											  ImportOptions importOptions) {
		super(pageId, selection);
		this.fImportOptions = importOptions;
	}

	/**
	 * Create the controls for the page.
	 * 
	 * @param parent -
	 *            parent composite
	 */
	public void createControl(Composite parent) {
		// Set up basic composite ....
		final Composite composite = getWidgetFactory().createComposite(parent, 1);

		// First the viewer heading
		final String label = getViewerLabel();

		getWidgetFactory().createLabel(composite, label);

		// Now the viewer itself ..... Set up a tree viewer for selecting the
		// source file.
		fSourceFileViewer = new TreeViewer(new Tree(composite, SWT.SINGLE | SWT.BORDER));
		// The viewer walks the workspace resource tree set as input below.
		fSourceFileViewer.setContentProvider(new WorkbenchContentProvider());
		fSourceFileViewer.setLabelProvider(new MessageSetLabelProvider());
		fSourceFileViewer.setSorter(new WorkbenchViewerSorter());
		fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Clears any earlier error first, so validatePage only shows an error that applies
				// to the current selection.
				setErrorMessage(null);
				setPageComplete(validatePage());
			}
		});
		fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		// The initial selection is applied before the resource filter is added.
		selectWorkbenchFile();
		fSourceFileViewer.addFilter(getResourceFilter());

		// define sizing of the pane.
		final Control treeWidget = fSourceFileViewer.getTree();
		final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
		gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		treeWidget.setLayoutData(gd);

		// Now for any additional control that are required by the extensions.
		createAdditionalControls(composite);

		setControl(composite);
		// Computes the first completion state once the controls exist, covering a preselected
		// file.
		setPageComplete(validatePage());
	}

	/**
	 * Enable those writing wizard pages that need additional controls to be included in the SelectionPane. Subclasses
	 * will override this if they require it.
	 * 
	 * @param composite
	 */
	protected void createAdditionalControls(Composite composite) {
		// put additional controls in here
	}

	/**
	 * Implemented by subclasses to provide the filter that knows which resource types are valid for the file
	 * selection.
	 * 
	 * @return A subclass of resource filter.
	 */
	protected abstract ViewerFilter getResourceFilter();

	/**
	 * Validates the given IFile.
	 * 
	 * @return a String describing the error, or null if it is valid
	 */
	protected String validateIFile(IFile selectedFile) {
		return FilenameValidator.validateImportFile(selectedFile);
	}

	/**
	 * Validate the page's user entered contents.
	 * 
	 * @return boolean
	 */
	public boolean validatePage() {
		boolean bComplete = false;

		// Obtain the IFile (which is really an IResource that can be cast to
		// IFile).
		final Object selection = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());

		if (selection != null) {
			// The cast assumes every tree element is an IResource, which holds for the workspace
			// content provider.
			final IResource resource = (IResource) selection;
			// Selecting a folder or project leaves fSelectedFile unchanged and the page
			// incomplete.
			if (resource instanceof IFile) {
				fSelectedFile = (IFile) resource;
				// determine if we have a valid selection before declaring that the
				// user is ready to proceed. Null means that all is well.
				String errorMess = this.validateIFile(this.fSelectedFile);
				if (errorMess != null) {
					// An invalid file is forgotten so that getNextPage never passes it on.
					fSelectedFile = null;
					setErrorMessage(errorMess);
					bComplete = false;
				} else {
					bComplete = true;
				}
			}
		}
		return bComplete;
	}

	/**
	 * Implemented by subclasses returns a list of file extension (as Strings) of all the files that are to be filtered
	 * in.
	 */
	protected List getFilterExtensions() {
		// overwrite me
		return new ArrayList();
	}

	/**
	 * Subclasses use this to obtain the selected file that the user picked.
	 * 
	 * @return IFile
	 */
	public IFile getSelectedFile() {
		return this.fSelectedFile;
	}

	/**
	 * Use this method to set up the global data for the next page.
	 * 
	 * @return Page
	 */
	public IWizardPage getNextPage() {
		// set the selected IFile name into the next page.
		final GenMsgBaseSelectMessageSetPage nextPage = (GenMsgBaseSelectMessageSetPage) super.getNextPage();
		// Selections on the next page are reset only when the source file really changes, so going
		// back and forth on the same file keeps them.
		if ((fImportOptions.getSourceFile() == null) || !fImportOptions.getSourceFile().equals(this.fSelectedFile)) {
			fImportOptions.setSourceFile(this.fSelectedFile);
			// if set source file changes then also reset the selections on the
			// next page.
			if (nextPage != null) {
				nextPage.resetSelections();
			}
		}

		return nextPage;
	}

	/**
	 * Select the workbench file that was passed into the wizard through the selection, if it matches one of the filter
	 * extensions.
	 */
	private void selectWorkbenchFile() {

		// Only the first element of the initial selection is considered; a file whose extension
		// does not match any filter extension, compared ignoring case, is left unselected.
		if (fSelection != null) {
			// obtain the first file from the selection
			Object element = fSelection.getFirstElement();
			if (element == null) {
				return;
			} else if (element instanceof IFile) {
				IFile file = (IFile) element;

				// check that the file matches one of the filter extensions; if it
				// doesn't, it is ignored.
				for (int i = 0; i < getFilterExtensions().size(); ++i) {
					String filterExt = (String) getFilterExtensions().get(i);
					// A file without an extension gives null here, which never matches.
					if (filterExt.equalsIgnoreCase(file.getFileExtension())) {
						// Successful selection .............
						fSourceFileViewer.setSelection(new StructuredSelection(file), true);

						return;
					}
				}

				return;
			}
		}
	}

	/**
	 * Define the label on the viewer. Subclasses are able to override.
	 */
	protected String getViewerLabel() {
		return GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.WorkbenchFiles.Label"); //$NON-NLS-1$
	}
}
