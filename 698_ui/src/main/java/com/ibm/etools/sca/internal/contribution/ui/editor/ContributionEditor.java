/*
 * An Eclipse form editor for a project's contribution files: it accepts only sca-contribution.xml
 * or sca-contribution-generated.xml located directly in the project's META-INF folder, and
 * resolves the other file of the pair beside it. init loads both files through EMF, wraps their
 * imports and exports into shared lists with generated entries flagged, and builds a
 * CompositesModel from both contributions. createPartControl then shows a tree of deployable
 * composites beside import and export sections built on those lists, so init must run first.
 * doSave writes only the editable contribution, rebuilt from the non-generated entries. A
 * workspace listener closes the editor when its project closes or is deleted.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.Export;
import com.ibm.etools.sca.Import;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.ReferenceDialogManager;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.contribution.ui.Activator;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.license.LicenseChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.EditorPart;

/**
 * Contribution Editor.
 */
public class ContributionEditor extends EditorPart implements ICompositesModelListener {

	/**
	 * Help context ID attached to the scrolled form in createPartControl.
	 */
	private String INFOPOP_CONTRIBUTION_EDITOR = "com.ibm.etools.sca.contribution.ui.CONTRIBUTION_EDITOR"; //$NON-NLS-1$

	
	private FormToolkit toolkit;
	private ScrolledForm form;
	private IFile contributionFile;
	private Contribution contribution;
	/**
	 * Loaded from sca-contribution-generated.xml and passed to the model together with the
	 * editable contribution; nothing here ever saves it.
	 */
	private Contribution readOnlyContribution;

	/**
	 * Keyed by the runtime class name of an import or export element, which is the key
	 * populateImportExports looks up.
	 */
	private Map<String, ContributionEditorExtension>  extensions;
	/**
	 * Filled in init, with generated entries first because the generated file is loaded first. The
	 * list is handed to the import section, and doSave reads it back from there.
	 */
	private List<ImportExportWrapper> allImports;
	private List<ImportExportWrapper> allExports;
	private ImportExportSection importSection;
	private ImportExportSection exportSection;

	/**
	 * Set only through setDirty and cleared only by doSave.
	 */
	private boolean isDirty;
	/**
	 * Latest structured selection of the composite tree, which is what the Remove button removes
	 * and what checkSelection inspects; null until the first selection event.
	 */
	private Object[] currentSelections;

	TreeViewer compositeTree;
	private Button removeButton;
	private Button selectButton;
	private Button collapseAll;
	private Button expandAll;

	
	
	/**
	 * Message of the last exception thrown while loading either file; while it is non-null,
	 * setMessage ignores every request so the load error shown by createPartControl stays visible.
	 */
	private String loadError;

	/**
	 * Assigned before each load attempt, so it is set even when loading then fails; the resource
	 * listener compares project names against it.
	 */
	private IProject enclosingProject;

	private IFile inputFile;

	/**
	 * Registered at the end of init and removed in dispose.
	 */
	IResourceChangeListener listener;

	CompositesModel model;

	
	
	/**
	 * Replaced by every loadContribution call; saveContributionFile passes its load options as the
	 * save options.
	 */
	private ResourceSet resourceSet = SCAPlatform.getConfiguredResourceSet();


	public ContributionEditor() {
		isDirty = false;
		// The extension map is fetched once per editor instance.
		extensions = ContributionEditorExtensionRegistry.INSTANCE.getExtensions();
		allImports = new ArrayList<ImportExportWrapper>();
		allExports = new ArrayList<ImportExportWrapper>();
	}

	
	
	
	/**
	 * Any selected Deployable or NamespaceNode that the model reports as read-only disables Remove
	 * and shows a warning; only when no selected item is read-only are the button and message
	 * restored.
	 */
	private void checkSelection() {
		boolean isReadOnly = false;

		if (currentSelections != null) {
			for (Object item : currentSelections) {
				if (item instanceof Deployable) {
					Deployable deployable = (Deployable) item;
					if (model.isReadOnly(deployable)) {
						isReadOnly = true;
						handleReadOnly(deployable);
					}
				}
				
				if (item instanceof NamespaceNode) {
					NamespaceNode nsNode = (NamespaceNode) item;
					if (model.isReadOnly(nsNode)) {
						isReadOnly = true;
						handleReadOnly(nsNode);
					}
				}

			}
		}
		
		if (!isReadOnly) {
			restoreToEditable();
		}
	}

	
	public void close(boolean save) {
		// Closes through the workbench page, passing the save flag on to closeEditor.
		getSite().getPage().closeEditor(ContributionEditor.this, save);		
	}



	/**
	 * Create section for the deployable composite list.
	 * @param parent
	 */
	private void createDeployableCompositeSection(Composite parent) {
		Section section = ContributionEditorHelper.createSection(toolkit, parent, ContributionEditorMessages.LABEL_DEPLOYABLE_COMPOSITES);

		compositeTree = ContributionEditorHelper.createTreeViewer(toolkit, section);
		compositeTree.setContentProvider(new CompositesContentProvider());
		// The label provider is given the model, so the model must already exist, which init
		// guarantees.
		compositeTree.setLabelProvider(new CompositesLabelProvider(model));

		// One listener object serves both selection changes and focus gain, so the read-only check
		// reruns when the tree regains focus.
		SelectionListener listener = new SelectionListener();
		compositeTree.addSelectionChangedListener(listener);
		compositeTree.getTree().addFocusListener(listener);

		// The editor registered itself as the model's listener in init, and those callbacks
		// refresh this tree when the model changes.
		compositeTree.setInput(model);

		Composite buttonComposite = ContributionEditorHelper.createButtonComposite(toolkit, compositeTree);
		
		selectButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_SELECT_COMPOSITES, SWT.PUSH);
		removeButton = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_REMOVE_COMPOSITES, SWT.PUSH);

		
		expandAll =toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_EXPAND_BUTTON, SWT.PUSH);
		collapseAll = toolkit.createButton(buttonComposite, ContributionEditorMessages.LABEL_COLLAPSE_BUTTON, SWT.PUSH);
		
		selectButton.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		expandAll.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		collapseAll.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		
		
		

		selectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Shell topShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

				ICompositeSelectionDialog selectDialog = CompositeSelectionControlFactory.createCompositeSelectionDialogWithCheckedTree(topShell);
				// The dialog is given the input file before initialize is called.
				selectDialog.setCurrentResource(inputFile);
				selectDialog.initialize();
				// Composites are added only when the dialog ends with OK; the buttons are
				// re-evaluated either way.
				if (ReferenceDialogManager.open(selectDialog) == Window.OK) {
					List<ISCAComposite> selectedComposites = selectDialog.getSelectedComposites();
					model.add(selectedComposites);
					
				}

				enableButtons();

			}

		});

		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removes whatever is currently selected; handleReadOnly disables this button
				// whenever a read-only item is selected.
				model.remove(currentSelections);

				enableButtons();				

			}

		});
		
		expandAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				compositeTree.expandAll();
			}
		});

		collapseAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				compositeTree.collapseAll();
			}
			
		});


		// Select is never disabled; the other three buttons follow whether the model holds any
		// composites.
		enableButtons();
	}
		

	/**
	 * Create editor part control in the form below the toolbar.
	 * 
	 * @see org.eclipse.ui.part.EditorPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The toolkit is bound to this display and released in dispose.
		toolkit = new FormToolkit(parent.getDisplay());
		form = toolkit.createScrolledForm(parent);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(form, INFOPOP_CONTRIBUTION_EDITOR);
		

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		form.getBody().setLayout(layout);

		// The horizontal sash puts the composite tree on the left and the import/export area on
		// the right.
		SashForm sash = new SashForm(form.getBody(), SWT.NONE);
		sash.setLayout(new FillLayout());
		sash.setLayoutData(new GridData(GridData.FILL_BOTH));
		toolkit.adapt(sash);

		Composite left = toolkit.createComposite(sash);
		left.setLayout(new GridLayout());
		left.setLayoutData(new GridData(GridData.FILL_BOTH));
		createDeployableCompositeSection(left);
		
		
		Composite right = toolkit.createComposite(sash);
		right.setLayout(new GridLayout());
		right.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The vertical sash stacks the import section above the export section.
		final SashForm rightSash = new SashForm(right, SWT.VERTICAL);
		rightSash.setLayout(new FillLayout());
		rightSash.setLayoutData(new GridData(GridData.FILL_BOTH));
		toolkit.adapt(rightSash);


		// The true and false flags tell the two sections apart as import and export; each is given
		// the list built in init.
		importSection = new ImportExportSection(toolkit, this, true);
		importSection.createPartControl(rightSash);
		importSection.setData(allImports);


		exportSection = new ImportExportSection(toolkit, this, false);
		exportSection.createPartControl(rightSash);
		exportSection.setData(allExports);
		
		if (loadError != null) {
			// Shown as a form error; because setMessage checks loadError, later warnings never
			// replace it.
			form.setMessage(NLS.bind(ContributionEditorMessages.ERROR_LOAD, loadError), IMessageProvider.ERROR);
		}

	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		if (form != null) {
			form.dispose();
		}
		if (toolkit != null) {
			toolkit.dispose();
		}
		
		// Unregisters the workspace listener added in init.
		inputFile.getWorkspace().removeResourceChangeListener(listener);
		
		// Stops model callbacks from reaching the disposed tree.
		model.removeListener(this);
		
		super.dispose();
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		List<Import> imports = contribution.getImports();
		// Both lists are cleared and refilled only from non-generated wrappers, so generated
		// entries never reach the editable file; for example, two generated imports plus one user
		// import write a single import.
		imports.clear();
		extractImportExports(imports, importSection.getData(), Import.class);
		
		
		List<Export> exports = contribution.getExports();
		exports.clear();
		extractImportExports(exports, exportSection.getData(), Export.class);
		
		
		// The resource is written first; then the dirty flag is cleared and the workbench is
		// notified.
		saveContributionFile();

		isDirty = false;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	@Override
	public void doSaveAs() {
		// Save As is not supported by ContributionEditor
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Runs before any input validation.
		LicenseChecker.checkLicense();
		
		// Only workspace-file inputs are accepted, since a workspace IFile is needed.
		if (!(input instanceof IFileEditorInput)) {
			throw new PartInitException(NLS.bind(ContributionEditorMessages.ERROR_NOT_A_FILE, input.getName()));
		}

		IFileEditorInput fileEditorInput = (IFileEditorInput) input;
		inputFile = fileEditorInput.getFile();
		
		String inputFileName = inputFile.getName();

		// Name of the title bar of the tab
		IProject project = inputFile.getProject();
		String projectName = project.getName();
		// The tab title is built from the project name, not the file name.
		setPartName(NLS.bind(ContributionEditorMessages.EDITOR_TITLE, projectName));

		// Make sure the selected file is one of the two files.
		if (!"sca-contribution.xml".equalsIgnoreCase(inputFileName) &&  !"sca-contribution-generated.xml".equalsIgnoreCase(inputFileName)) { //$NON-NLS-1$ //$NON-NLS-2$
			// Both names are compared case-insensitively; any other file name is rejected.
			throw new PartInitException(NLS.bind(ContributionEditorMessages.ERROR_INPUT_NOT_A_CONTRIBUTION_FILE, input.getName()));
		}


		// Make sure the two files are in the META-INF directory of the project.
		IContainer parentContainer = inputFile.getParent();
		// The file's parent must be a folder named META-INF, in any case, whose own parent is the
		// project: /p/META-INF/sca-contribution.xml passes, while
		// /p/src/META-INF/sca-contribution.xml fails.
		IFolder outputFolder = null;
		if ( parentContainer instanceof IFolder ) {
			outputFolder = (IFolder) parentContainer;
		}
		
		String outputFolderName = outputFolder != null ? outputFolder.getName() : null;
		if (outputFolder == null || ! "META-INF".equalsIgnoreCase(outputFolderName) || ! ( outputFolder.getParent() instanceof IProject ) ) { //$NON-NLS-1$
			throw new PartInitException(NLS.bind(ContributionEditorMessages.ERROR_CONTRIBUTION_FILE_WRONG_LOCATION, input.getName()));
		}
		
		IFile readOnlyContributionFile = null;
		// Read the input contribution file. This could be either the RW or the RO version.
		if (inputFileName.equalsIgnoreCase("sca-contribution.xml")) { //$NON-NLS-1$
			// Whichever file was opened, the other one is resolved as its sibling in the same
			// folder, so both roles are filled after these two checks.
			contributionFile = inputFile;
			readOnlyContributionFile = outputFolder.getFile("sca-contribution-generated.xml"); //$NON-NLS-1$
		}
		
		if (inputFileName.equalsIgnoreCase("sca-contribution-generated.xml")) { //$NON-NLS-1$
			contributionFile = outputFolder.getFile("sca-contribution.xml"); //$NON-NLS-1$
			readOnlyContributionFile = inputFile;
		}
		
		
		// The generated file is loaded first, so its wrappers come before the editable ones in
		// both lists.
		if (readOnlyContributionFile != null) {
			if (readOnlyContributionFile.exists()) {
				
				try {
					enclosingProject = readOnlyContributionFile.getProject();
					this.readOnlyContribution = loadContribution(readOnlyContributionFile);

					populateImportExports(allImports, readOnlyContribution.getImports(), true);

					populateImportExports(allExports, readOnlyContribution.getExports(), true);
				}
				catch (Exception e) {
					// Any failure, including one in loadContribution's cast or lookup, is recorded
					// instead of stopping init; readOnlyContribution stays null if loading itself
					// failed.
					loadError = e.getMessage();
				}
				
				
			}
		}

		// If both loads fail, loadError keeps the second message.
		if (contributionFile != null) {
			if (contributionFile.exists()) {
				try {
					enclosingProject = contributionFile.getProject();
					this.contribution = loadContribution(contributionFile);
					
					populateImportExports(allImports, contribution.getImports(), false);

					populateImportExports(allExports, contribution.getExports(), false);
				}
				catch (Exception e) {
					loadError = e.getMessage();
				}				
			}
		}
		
		/*
		 * We need to create the tree Model with both the RW & RO contributions 
		 */
		model = new CompositesModel(contribution, readOnlyContribution);
		
		// Removed again in dispose.
		model.addListener(this);



		setSite(site);
		// Site and input are set only after both files have been loaded.
		setInput(input);
		
		
		listener = new IResourceChangeListener() {

			public void resourceChanged(IResourceChangeEvent event) {

				IResource resource = event.getResource();
				// Events that carry no resource are ignored here, before the switch on the event
				// type.
				if (resource == null) return;

				String enclosingProjectName = getEnclosingProject().getName();
				String resourceName = resource.getName();

				int type = event.getType();

				switch (type) {
				case IResourceChangeEvent.PRE_CLOSE:
					if (resource.getType() == IResource.PROJECT && resourceName.equals(enclosingProjectName) ) {
						// syncExec runs the close on the UI thread and waits for it, since
						// resource events may arrive on another thread.
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								// Closing the project saves pending edits first.
								close(true);
							}
						});
					}	
					break;

				case IResourceChangeEvent.PRE_DELETE:
					if (resource.getType() == IResource.PROJECT && resourceName.equals(enclosingProjectName) ) {
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								boolean save = false;
								// Deleting the project closes the editor without saving.
								close(save);
							}
						});
					}					

					break;
				case IResourceChangeEvent.POST_CHANGE:
					IResourceDelta delta = event.getDelta();

					// Only a delta for the input file's own path is considered; a REMOVED delta
					// closes the editor without saving.
					IResourceDelta  rTypeDelta = delta.findMember(inputFile.getFullPath());
					if (rTypeDelta == null) break;

					int kind = rTypeDelta.getKind();

					switch (kind) {
					case IResourceDelta.CHANGED:
						break;

					case IResourceDelta.REMOVED:
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								close(false);
							}
						});
					
						break;

					case IResourceDelta.ADDED:
						break;
						
					default:
						// Ignore all other kinds of deltas.
						break;
					}

					break;

				default:
					// Ignore all other kinds of events.
					break;
				}
			}

		};

		// The mask limits notifications to the three event types handled above.
		inputFile.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.POST_CHANGE);



	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	@Override
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	private Contribution loadContribution(IFile contributionFile) {
		// The field is overwritten on each call, so after init it holds the set used for the
		// second load.
		resourceSet = SCAPlatform.getConfiguredResourceSet();
		// Builds a platform resource URI from the workspace path without encoding it.
		URI uri = URI.createPlatformResourceURI(contributionFile.getFullPath().toString(), false);
		Resource resource = resourceSet.getResource(uri, true);


		EList<EObject> contents = resource.getContents();
		// Requires the first root object to be a DocumentRoot; anything else throws, and init
		// records the message.
		DocumentRoot documentRoot = (DocumentRoot) contents.get(0);		
		Contribution contribution = documentRoot.getContribution();

		return contribution;
	}

    /*
     * From ICompositesModelListener
     */
	public void namespaceNodeAdded(NamespaceNode namespaceNode) {
		// The whole tree is refreshed, and no dirty state is set for an addition.
		compositeTree.refresh();
		
	}
	

    /*
     * From ICompositesModelListener
     */
	public void namespaceNodeChanged(NamespaceNode namespaceNode) {
		// Only the changed node is refreshed, and the editor becomes dirty.
		compositeTree.refresh(namespaceNode);
		setDirty();
		
	}

    /*
     * From ICompositesModelListener
     */
	public void namespaceNodeRemoved(NamespaceNode namespaceNode) {
	    compositeTree.refresh();
		setDirty();
		
	}

	/**
	 * When an extension is registered for the element's class, its factory's clone is wrapped;
	 * otherwise the loaded element itself is wrapped. The generated flag is what doSave later
	 * filters on.
	 */
	private void populateImportExports(List<ImportExportWrapper> addToList, List<?> importExports, boolean generated) {
		for (Object element : importExports) {
			String className = element.getClass().getName();
			ContributionEditorExtension extension = extensions.get(className);

			Object clone = (extension == null) ? element:extension.getObjectFactory().cloneObject(element);
			ImportExportWrapper wrapper = new ImportExportWrapper(className, clone);
			wrapper.setGenerated(generated);
			addToList.add(wrapper);
		}
	}

	/**
	 * Sets focus to this editor, and delegates to control.
	 * 
	 * @see org.eclipse.ui.part.EditorPart#setFocus()
	 */
	@Override
	public void setFocus() {
		form.setFocus();
	}

	
	
	
	public IProject getEnclosingProject() {
		return enclosingProject;
	}



	private void enableButtons() {
		// Remove, Expand All and Collapse All all follow whether the model holds any composites.
		boolean shouldEnable = model.hasComposites();
		removeButton.setEnabled(shouldEnable);
		expandAll.setEnabled(shouldEnable);
		collapseAll.setEnabled(shouldEnable);
	}



	/*
	 * =================================================================================================
	 * 
	 * Helper methods..
	 * 
	 * ===============================================================================================
	 */

	private <T> void extractImportExports(List<T> addToList, List<ImportExportWrapper> wrappers, Class<T> clz) {
		// Each data object must be an instance of clz, or clz.cast throws ClassCastException.
		for (ImportExportWrapper wrapper : wrappers) {
			if (!wrapper.isGenerated())	{
				Object obj = wrapper.getData();
				addToList.add(clz.cast(obj));
			}
		}
	}




	private void handleReadOnly(Object obj) {
		removeButton.setEnabled(false);

		// The warning goes through setMessage, so it is suppressed while a load error is recorded.
		setMessage(ContributionEditorMessages.WARNING_SELECTED_ITEM_READ_ONLY, IMessageProvider.WARNING);	
	}


	void setDirty() {
		// Fires PROP_DIRTY only on the change from clean to dirty, so repeated edits notify once.
		if ( ! isDirty ) {
			isDirty = true;
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	}


	private void restoreToEditable() {
		// Remove is re-enabled only if composites remain, and the message is cleared.
		if ( model.hasComposites() ) {
			removeButton.setEnabled(true);
		}
		
		setMessage(null, IMessageProvider.NONE);
	}


	private void saveContributionFile() {
		try {
			// Saves the resource holding the editable contribution, using the resource set's load
			// options.
			Resource resource = contribution.eResource();

			// Only the RW Contribution file is saved; the RO (read only) file is not written here.
			resource.save( resourceSet.getLoadOptions());
		} catch (IOException e) {
			// The IOException is logged, not rethrown, so doSave still clears the dirty flag.
			Activator.log(new Status(IStatus.ERROR, "com.ibm.etools.sca.contribution.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
	}


	public void setMessage(String message, int type) {
		// While a load error is recorded, every message request is ignored.
		if (loadError == null) {
			form.setMessage(message, type);
		}
	}

	
	
	
	/**
	 * Selection listener for the Composite TreeViewer
	 *
	 */
	class SelectionListener extends FocusAdapter implements ISelectionChangedListener {
		
	     /**
	      * From FocusAdapter
	      * @param e
	      */
	     public void focusGained(FocusEvent e) {
	    	 // Reruns the read-only check whenever the tree regains focus.
	    	 checkSelection();
	     }

	     
	     /**
	      * From ISelectionChangedListener
	      * @param event
	      */
	     public void selectionChanged(SelectionChangedEvent event) {
	    	 // The old selection is kept so labels of both old and new items are refreshed;
	    	 // selecting B after A updates A and B.
	    	 Object[] oldSelections = currentSelections;
	    	 if ( event.getSelection() instanceof StructuredSelection ) {
	    		 currentSelections = ( (StructuredSelection) event.getSelection() ).toArray();
	    	 }
	    	 
	    	 if ( oldSelections != null && oldSelections.length > 0 ) {
	    		 compositeTree.update(oldSelections, null);
	    	 }
	    	 
	    	 if ( currentSelections != null && currentSelections.length > 0 ) {
	    		 compositeTree.update(currentSelections, null);
	    	 }
	    	 
             // Runs after the labels are updated, to apply the read-only rules to the new
             // selection.
             checkSelection();
	     }
	    
	}


	

}
