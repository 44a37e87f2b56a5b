/*
 * Wizard page that collects a source folder and a Java package for resource generation. It lists
 * the files to be generated and offers checkboxes for content spot creation and schema names. The
 * constructor seeds the SourceFolder property from the workbench selection through
 * getInitialJavaElement and init, then listens to the data model: FileList changes refresh the
 * table and Protocol changes show or hide the schema checkbox. The text fields are bound to model
 * properties through synchHelper, and the Browse buttons write dialog results back into the same
 * properties. The package dialog is scoped to whatever folder the SourceFolder property names at
 * the moment of the click.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.FileEntry;
import com.ibm.etools.portlet.personalization.internal.ui.PackageSelectionDialog;
import com.ibm.etools.portlet.personalization.internal.ui.SourceFolderSelectionDialog;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * This wizard page prompts for the source folder and package for the resource
 * generation wizard
 */
public class ResourceGenerationWizardPage extends DataModelWizardPage {
	/**
	 * Built once when the class is initialised, from the workbench editor registry's image for the
	 * extension, so a running workbench is required; all page instances share the same Image.
	 */
	protected static final Image HRF_IMAGE = PlatformUI.getWorkbench()
			.getEditorRegistry().getImageDescriptor(".hrf") //$NON-NLS-1$
			.createImage();
	protected static final Image JAVA_IMAGE = PlatformUI.getWorkbench()
			.getEditorRegistry().getImageDescriptor(".java") //$NON-NLS-1$
			.createImage();

	private static final String PAGE_NAME = "ResourceGenerationWizardPage"; //$NON-NLS-1$

	/**
	 * Created lazily by getSourceFolderSelectionDialog and reused for every later Browse click.
	 */
	private SourceFolderSelectionDialog sourceFolderSelectionDialog;

	/**
	 * Stays null until createTopLevelComposite runs, which is why the model listener checks it
	 * before refreshing.
	 */
	private TableViewer viewer;

	/**
	 * Null until the page controls are built; the model listener and createTopLevelComposite both
	 * set its visibility from the Protocol property.
	 */
	private Button schemaButton;

	/**
	 * Label provider for the file table entries
	 */
	private class FileListLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		/**
		 * Only column 1, the file name column, gets an image, chosen by a case-insensitive
		 * extension match; for example "Query.JAVA" gets JAVA_IMAGE, while other extensions and
		 * column 0 get null.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (columnIndex == 1 && element instanceof FileEntry) {
				if (((FileEntry) element).getName().toLowerCase().endsWith(
						".hrf")) { //$NON-NLS-1$
					return HRF_IMAGE;
				} else if (((FileEntry) element).getName().toLowerCase()
						.endsWith(".java")) { //$NON-NLS-1$
					return JAVA_IMAGE;
				}
			}

			return null;
		}

		/**
		 * Column 0 shows the entry's description and column 1 its name; any other column, or a
		 * non-FileEntry element, yields an empty cell.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof FileEntry))
				return ""; //$NON-NLS-1$

			FileEntry file = (FileEntry) element;
			if (columnIndex == 0) {
				return file.getDescription();
			} else if (columnIndex == 1) {
				return file.getName();
			}

			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Content Provider for the file table entries
	 */
	private class FileListContentProvider implements IStructuredContentProvider {

		/**
		 * The input is the data model set in createFileListTable, so the rows are whatever
		 * FileEntry array the FileList property holds when the viewer asks, including after each
		 * refresh.
		 */
		public Object[] getElements(Object inputElement) {
			if (!(inputElement instanceof IDataModel))
				return new Object[0];

			FileEntry[] files = (FileEntry[]) ((IDataModel) inputElement)
					.getProperty("IResourceDataModelProperties.FileList"); //$NON-NLS-1$

			return files;
		}

		/**
		 * No state is held, so there is nothing to release or react to when the input changes.
		 */
		public void dispose() {
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

	}

	public ResourceGenerationWizardPage(IDataModel model,
			IStructuredSelection selection) {
		super(model, PAGE_NAME);
		setTitle(PersonalizationUI.ResourceGenerationPage_Title);
		setDescription(PersonalizationUI.ResourceGenerationPage_Desc);
		// Runs before any controls exist, so it can only write the SourceFolder property; the
		// synchronised text field later picks that value up.
		init(selection);

		model.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent aEvent) {
				// Both branches check for null controls because the model can fire events before
				// the page's controls have been created.
				if (aEvent.getPropertyName().equals(
						"IResourceDataModelProperties.FileList") //$NON-NLS-1$
						&& viewer != null) {
					// The file list property changed. Refresh the viewer
					viewer.refresh();
				} else if (aEvent.getPropertyName().equals(
						"IResourceDataModelProperties.Protocol") //$NON-NLS-1$
						&& schemaButton != null) {
					// The protocol property changed. Hide/Show the schema
					// button.
					schemaButton.setVisible(aEvent.getProperty().equals("SQL")); //$NON-NLS-1$
				}
			}
		});
	}

	/**
	 * Every row uses the four-column grid: a label, a text field spanning two columns and a Browse
	 * button. The full-width controls below span all four columns.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		int nColumns = 4;

		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		createContainerControls(composite);
		createPackageControls(composite);

		// Empty full-width label used only as vertical spacing before the table; the same is done
		// after it.
		Label label = new Label(composite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		label.setLayoutData(data);
		label.setText(""); //$NON-NLS-1$

		createFileListTable(composite);

		label = new Label(composite, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		label.setLayoutData(data);
		label.setText(""); //$NON-NLS-1$

		Button button = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		button.setLayoutData(data);
		button.setText(PersonalizationUI.ResourceGenerationWizardPage_GenerateContentSpot);
		// synchHelper binds the checkbox to CreateContentSpot in both directions.
		synchHelper.synchCheckbox(button,
				"IResourceDataModelProperties.CreateContentSpot", null); //$NON-NLS-1$

		schemaButton = new Button(composite, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		schemaButton.setLayoutData(data);
		schemaButton
				.setText(PersonalizationUI.ResourceGenerationWizardPage_IncludeSchemaNames);
		// The schema checkbox is wired by hand, so it only pushes its state into
		// GenerateSchemaNames; later model changes to that property do not update the checkbox.
		schemaButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent aEvent) {
				getDataModel().setBooleanProperty(
						"IResourceDataModelProperties.GenerateSchemaNames", //$NON-NLS-1$
						schemaButton.getSelection());
			}
		});
		// Sets the initial visibility from the current Protocol: shown only when the value is
		// exactly "SQL". After this, the model listener keeps the visibility in step.
		schemaButton.setVisible(getDataModel().getStringProperty(
				"IResourceDataModelProperties.Protocol").equals("SQL")); //$NON-NLS-1$ //$NON-NLS-2$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.portlet.personalization.pres0003"); //$NON-NLS-1$
		return composite;
	}

	/**
	 * Create the table containing the list of generated files to give the user
	 * a sense of what resource was selected in the previous step.
	 */
	private void createFileListTable(Composite parent) {
		// A read-only preview: single selection, with the selection highlight hidden, and scroll
		// bars for long lists.
		Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION
				| SWT.FULL_SELECTION);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 4;
		table.setLayoutData(data);
		table.setHeaderVisible(true);

		viewer = new TableViewer(table);
		TableLayout layout = new TableLayout();
		TableColumn column = new TableColumn(table, SWT.NONE);
		column
				.setText(PersonalizationUI.ResourceGenerationWizardPage_FileDesc);
		// Both columns get weight 1, so the description and name columns split the table width
		// evenly.
		layout.addColumnData(new ColumnWeightData(1, true));
		column = new TableColumn(table, SWT.NONE);
		column
				.setText(PersonalizationUI.ResourceGenerationWizardPage_FileName);
		layout.addColumnData(new ColumnWeightData(1, true));
		table.setLayout(layout);
		table.layout(true);

		viewer.setColumnProperties(new String[] { "name", "desc" }); //$NON-NLS-1$ //$NON-NLS-2$
		viewer.setLabelProvider(new FileListLabelProvider());
		viewer.setContentProvider(new FileListContentProvider());
		// Giving the data model as input lets the content provider read FileList directly, and the
		// model listener's refresh re-reads it on change.
		viewer.setInput(getDataModel());
	}

	/**
	 * Create the controls used to enter or choose the package.
	 */
	private void createPackageControls(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(PersonalizationUI.ContentSpot_Package_label);

		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		text.setLayoutData(data);

		Button button = new Button(parent, SWT.PUSH);
		button.setLayoutData(new GridData());
		button.setText(PersonalizationUI.ContentSpot_Browse_label);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// A new dialog is built on each click so it reflects the SourceFolder value at
				// that moment. The package name is written only when OK was pressed and a package
				// was chosen.
				SelectionStatusDialog dialog = getPackageSelectionDialog();
				if (dialog.open() == Window.OK) {
					IPackageFragment frag = (IPackageFragment) dialog
							.getFirstResult();
					if (frag != null)
						getDataModel()
								.setStringProperty(
										"IPersonalizationDataModelProperties.PackageName", //$NON-NLS-1$
										frag.getElementName());
				}
			}
		});

		// Typed text and the Browse result both end up in the same PackageName property.
		synchHelper.synchText(
				text,
				"IPersonalizationDataModelProperties.PackageName", //$NON-NLS-1$
				null);
	}

	/**
	 * Attempts to find the initial <code>IJavaElement</code> from the initial
	 * selection.
	 * <p>
	 * Logic:
	 * <ul>
	 * <li>If the selection adapts to an <code>IJavaElement</code>, then return that.
	 * <li>If the selection is an <code>IAdaptable</code>, get the
	 * <code>IResource</code> from it. Then attempt to find the first
	 * <i>parent </i> of the resource that is an <code>IJavaElement</code>,
	 * stopping at the project. If no such parent exists, then create an
	 * <code>IJavaElement</code> from the resource reached.
	 * <li>If no <code>IJavaElement</code> is found yet, or only the Java model,
	 * then get the <code>IJavaProject</code>s of the workspace root. If there
	 * is exactly one, then return that one.
	 * <li>Otherwise return what was found, possibly null.
	 * </ul>
	 * 
	 * @return initially selected <code>IJavaElement</code>, or null if
	 *         none.
	 */
	protected IJavaElement getInitialJavaElement(IStructuredSelection selection) {
		// Example: selecting a plain folder "/proj/docs" that does not adapt to a Java element
		// walks up through its parents until one adapts, or until the project is reached. Only in
		// that second case is JavaCore.create called on the project. The workspace root itself is
		// excluded before the walk.
		IJavaElement jelem = null;
		if (selection != null && !selection.isEmpty()) {

			Object selectedElement = selection.getFirstElement();

			if (selectedElement instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) selectedElement;

				jelem = (IJavaElement) adaptable.getAdapter(IJavaElement.class);
				if (jelem == null) {
					IResource resource = (IResource) adaptable
							.getAdapter(IResource.class);
					if (resource != null
							&& resource.getType() != IResource.ROOT) {
						while (jelem == null
								&& resource.getType() != IResource.PROJECT) {
							resource = resource.getParent();
							jelem = (IJavaElement) resource
									.getAdapter(IJavaElement.class);
						}
						if (jelem == null) {
							jelem = JavaCore.create(resource);
						}
					}
				}
			}
		}
		// Fallback when nothing usable was found: if the workspace holds exactly one Java project,
		// use it. With zero or several projects, the result stays null or the Java model element.
		if (jelem == null || jelem.getElementType() == IJavaElement.JAVA_MODEL) {
			try {
				IJavaProject[] jProjects = JavaCore.create(
						ResourcesPlugin.getWorkspace().getRoot())
						.getJavaProjects();
				if (jProjects.length == 1) {
					jelem = jProjects[0];
				}
			} catch (JavaModelException e) {
				PznPlugin.getLogger().log(e);
			}
		}
		return jelem;
	}

	/**
	 * Derives a source folder from the selection and writes its workspace path (for example
	 * "/proj/src") to SourceFolder. If no root is found, the property is left untouched.
	 */
	public void init(IStructuredSelection selection) {
		IJavaElement jelem = getInitialJavaElement(selection);

		IPackageFragmentRoot initRoot = null;
		if (jelem != null) {
			initRoot = (IPackageFragmentRoot) jelem
					.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);

			try {
				// An ancestor root that is missing or not a source root (a library archive, say)
				// is replaced by a source root of the element's project.
				if (initRoot == null || initRoot.getKind() != IPackageFragmentRoot.K_SOURCE) {
					// If there is more than one source folder, return the
					// first one. It is
					// probably the best choice.
					IJavaProject javaProject = jelem.getJavaProject();
					if (javaProject != null) {
						// Cleared so that a non-source ancestor root can never survive into the
						// property.
						initRoot = null;
						if (javaProject.exists()) {
							IPackageFragmentRoot[] roots = javaProject
									.getPackageFragmentRoots();
							// Takes the first K_SOURCE root in the order getPackageFragmentRoots
							// returns them.
							for (int i = 0; i < roots.length; i++) {
								if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
									initRoot = roots[i];
									break;
								}
							}
						}
						// A project with no source roots falls back to the project itself acting
						// as the root.
						if (initRoot == null) {
							initRoot = javaProject.getPackageFragmentRoot(javaProject.getResource());
						}
					}
				}
			} catch (JavaModelException jme) {
				// The exception is logged, and any root assigned before it was thrown is still
				// written below.
				PznPlugin.getLogger().log(jme);
			}
		}

		if (initRoot != null) {
			getDataModel().setStringProperty(
					"IPersonalizationDataModelProperties.SourceFolder", //$NON-NLS-1$
					initRoot.getPath().toString());
		}
	}

	/**
	 * Returns the current package fragment root.
	 */
	protected IPackageFragmentRoot getPackageFragmentRoot() {
		// Resolves the SourceFolder text against the workspace. Only a project or folder inside an
		// open project yields a root; files, missing paths and closed projects give null.
		String srcContainer = getDataModel().getStringProperty(
				"IPersonalizationDataModelProperties.SourceFolder"); //$NON-NLS-1$
		IPath path = new Path(srcContainer);

		IPackageFragmentRoot root = null;
		IJavaProject jProject = null;
		IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(
				path);
		if (res != null) {
			int resType = res.getType();
			if (resType == IResource.PROJECT || resType == IResource.FOLDER) {
				IProject proj = res.getProject();
				if (proj.isOpen()) {
					jProject = JavaCore.create(proj);
					root = jProject.getPackageFragmentRoot(res);
				}
			}
		}

		return root;
	}

	/**
	 * Returns a new package selection dialog for the current source folder
	 */
	protected SelectionStatusDialog getPackageSelectionDialog() {

		// The root may be null when SourceFolder does not name an open project or folder; it is
		// passed on as is.
		SelectionStatusDialog dialog = new PackageSelectionDialog(getShell(),
				getPackageFragmentRoot());

		return dialog;
	}

	/**
	 * Returns the source folder selection dialog, creating it on first use
	 */
	protected SelectionStatusDialog getSourceFolderSelectionDialog() {
		// The same dialog instance is returned on every call after the first.
		if (sourceFolderSelectionDialog == null) {
			sourceFolderSelectionDialog = new SourceFolderSelectionDialog(
					getShell());
		}

		return sourceFolderSelectionDialog;
	}

	/**
	 * Create the controls for the name of the container to contain the
	 * resources.
	 */
	private void createContainerControls(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(PersonalizationUI.ContentSpot_SourceFolder_label);

		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		text.setLayoutData(data);
		// Gives the source folder field the initial keyboard focus.
		text.setFocus();

		Button button = new Button(parent, SWT.PUSH);
		button.setLayoutData(new GridData());
		button.setText(PersonalizationUI.ContentSpot_Browse_label);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				SelectionStatusDialog dialog = getSourceFolderSelectionDialog();
				if (dialog.open() == Window.OK) {
					Object element = dialog.getFirstResult();
					IPackageFragmentRoot root = null;
					// Choosing a whole Java project uses the project itself as the root. Any other
					// result type leaves the property unchanged.
					if (element instanceof IJavaProject) {
						IJavaProject javaProject = (IJavaProject) element;
						root = javaProject.getPackageFragmentRoot(javaProject
								.getProject());
					} else if (element instanceof IPackageFragmentRoot) {
						root = (IPackageFragmentRoot) element;
					}
					if (root != null) {
						getDataModel()
								.setStringProperty(
										"IPersonalizationDataModelProperties.SourceFolder", //$NON-NLS-1$
										root.getPath().toString());
					}
				}
			}
		});

		// Typed text and the Browse result both feed the same SourceFolder property.
		synchHelper.synchText(
				text,
				"IPersonalizationDataModelProperties.SourceFolder", //$NON-NLS-1$
				null);
	}

	/**
	 * The base page validates the properties named here when deciding the page's messages and
	 * whether it is complete.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
			"IPersonalizationDataModelProperties.SourceFolder", //$NON-NLS-1$
			"IPersonalizationDataModelProperties.PackageName" //$NON-NLS-1$
		};
	}
}
