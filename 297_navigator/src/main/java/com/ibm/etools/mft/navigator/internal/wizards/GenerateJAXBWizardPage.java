/*
 * Builds one wizard page that collects an XML schema (a file, folder or project), a Java project
 * or source folder for output, an optional package name and optional binding files, and then runs
 * the xjc command-line tool on them. Each text field starts with a gray placeholder that
 * addFocusListener swaps out on focus, and every edit reruns validatePage, which checks the fields
 * in order and sets the page's error or warning message. The Browse and Add buttons open selection
 * dialogs whose first result is written back into a field, or into the binding file set shown by
 * the tree viewer. The public getters resolve the field text against the workspace root, and
 * finishPage uses them to build the xjc argument list, start the process and copy its merged
 * output into a timestamped log file in the output location.
 */
package com.ibm.etools.mft.navigator.internal.wizards;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.corext.util.JavaConventionsUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.viewsupport.IViewPartInputProvider;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.TypedElementSelectionValidator;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jdt.ui.JavaElementComparator;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jdt.ui.actions.OpenNewJavaProjectWizardAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.contentoutline.ContentOutline;

/**
 * Dialog page for Generate JAXB Artifacts wizard.
 * 
 * 
 */

public class GenerateJAXBWizardPage extends WizardPage implements
		ModifyListener, SelectionListener {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/* Widgets for button, text fields */
	protected Text fschemaText;
	protected Button fBrowseSchemaButton; 
	/**
	 * Holds the constructor's non-empty description, which createControl shows as the starting
	 * schema path in place of the gray placeholder.
	 */
	protected String nameOfSelected = null; 
	protected Text fsrcFolderText;
	protected Button fBrowseFolderButton;
	protected Text fpackageText;
	protected Button fBrowsePackageButton;
	protected Tree fbindingsTree;
	protected Button fadd;
	protected TreeViewer tviewer;
	protected Button fremove;

	/* Keeping track of binding files */
	private HashSet<IFile> bindingFiles = new HashSet<IFile>();
	
	/* Helper for schema and file lookups */
	private GenerateJAXBWizardHelper helper = new GenerateJAXBWizardHelper();

	/* GridData */
	public GridData textGD;
	/**
	 * This one GridData is shared by the three Browse buttons and the Add button, so all four get
	 * the same width hint. The Remove button gets its own GridData because it also needs top
	 * alignment.
	 */
	protected GridData browseButtonGD;

	/* Default color */
	public final Color gray = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
	/**
	 * Captured in createControl from the schema label before any field is grayed, and restored
	 * whenever a placeholder is cleared or replaced. The gray field above is read from
	 * Display.getCurrent() as the page is constructed, so the page must be built on the UI thread.
	 */
	protected Color originalForeground;

	/* Constant */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Wraps paths and the package name in double quotes when finishPage builds arguments on
	 * Windows.
	 */
	private final String QUOTE = "\"";//$NON-NLS-1$

	/**
	 * The page's root composite, a three-column grid. Each input row is label, text and button.
	 */
	public Composite pageComp;

	/**
	 * When cleared through setDoneControl before createControl runs, the widgets are still built,
	 * but no mnemonics are assigned and the composite is not registered as the page control.
	 */
	private boolean doneControl = true;

	/**
	 * Keeps the last error text set by validatePage or by the package browse handler. validatePage
	 * resets it to null at the start of each run.
	 */
	protected String errorMessage = EMPTY_STRING;

	/**
	 * pageDescription must not be null, because equals is called on it. An empty string means no
	 * schema is preselected.
	 */
	public GenerateJAXBWizardPage(String pageName, String pageDescription) {
		super(pageName);
		if (!pageDescription.equals(EMPTY_STRING))
			nameOfSelected = pageDescription;
		setTitle(NavigatorPluginMessages.JaxbWizard_Title);
		setDescription(NavigatorPluginMessages.JaxbWizard_Description);
		// createControl later sets the page back to incomplete, so this value only lasts until the
		// controls exist.
		setPageComplete(true);
	}

	public void createControl(Composite top) {
		pageComp = new Composite(top, SWT.NONE);
		pageComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		pageComp.setLayout(layout);

		Label schemaLabel = new Label(pageComp, SWT.NONE);
		schemaLabel.setText(NavigatorPluginMessages.JaxbWizard_Schema);
		// Taken before any text is grayed, so it holds the platform's normal text color.
		originalForeground = schemaLabel.getForeground();

		// Schema Navigation.
		fschemaText = new Text(pageComp, SWT.BORDER);
		// One GridData is reused by all three text fields, so they share the 200-pixel width hint
		// and horizontal fill.
		textGD = new GridData(GridData.FILL_HORIZONTAL);
		textGD.widthHint = 200;
		fschemaText.setLayoutData(textGD);
		// With no preselection the field shows the placeholder in gray. validatePage, the focus
		// listener and handleColorOfText all compare against this same message string.
		if (nameOfSelected == null) {
			fschemaText.setText(NavigatorPluginMessages.JaxbWizard_ChooseSchema);
			fschemaText.setForeground(gray);
		} else {
			fschemaText.setText(nameOfSelected);
		}

		// The focus listener must get the same placeholder string as the one set above, or
		// focusing the field would not clear it.
		addFocusListener(fschemaText,
				NavigatorPluginMessages.JaxbWizard_ChooseSchema);

		// Registered after the starting text is set, so no validation runs during construction.
		// The page stays incomplete until the first edit.
		fschemaText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		// Must run before getButtonWidthHint, which converts dialog units to pixels using the font
		// metrics measured here.
		initializeDialogUnits(pageComp);

		// Browse Button
		fBrowseSchemaButton = new Button(pageComp, SWT.PUSH);
		fBrowseSchemaButton.setText(NavigatorPluginMessages.JaxbWizard_Browse);
		fBrowseSchemaButton.addSelectionListener(this);

		browseButtonGD = new GridData();
		// The width is the larger of 61 dialog units and the button's own preferred width.
		browseButtonGD.widthHint = getButtonWidthHint(fBrowseSchemaButton);
		fBrowseSchemaButton.setLayoutData(browseButtonGD);

		// Source Folder Navigation

		Label projectLabel = new Label(pageComp, SWT.NONE);
		// The output row takes either a Java project name or a source folder path. Both are
		// resolved later by findMember on the workspace root.
		projectLabel.setText(NavigatorPluginMessages.JaxbWizard_project);

		fsrcFolderText = new Text(pageComp, SWT.BORDER);
		fsrcFolderText.setText(NavigatorPluginMessages.JaxbWizard_ChooseProject);
		fsrcFolderText.setForeground(gray);
		// Reuses textGD so this field lines up with the schema field.
		fsrcFolderText.setLayoutData(textGD);
		addFocusListener(fsrcFolderText,
				NavigatorPluginMessages.JaxbWizard_ChooseProject);
		fsrcFolderText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		fBrowseFolderButton = new Button(pageComp, SWT.PUSH);
		fBrowseFolderButton.setText(NavigatorPluginMessages.JaxbWizard_Browse);
		fBrowseFolderButton.addSelectionListener(this);
		fBrowseFolderButton.setLayoutData(browseButtonGD);

		// Package Navigation
		Label packageLabel = new Label(pageComp, SWT.NONE);
		packageLabel.setText(NavigatorPluginMessages.JaxbWizard_package);

		fpackageText = new Text(pageComp, SWT.BORDER);
		fpackageText.setText(NavigatorPluginMessages.JaxbWizard_ChoosePackage);
		fpackageText.setForeground(gray);
		fpackageText.setLayoutData(textGD);
		addFocusListener(fpackageText,
				NavigatorPluginMessages.JaxbWizard_ChoosePackage);

		fpackageText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		fBrowsePackageButton = new Button(pageComp, SWT.PUSH);
		fBrowsePackageButton.setText(NavigatorPluginMessages.JaxbWizard_Browse);
		fBrowsePackageButton.addSelectionListener(this);
		fBrowsePackageButton.setLayoutData(browseButtonGD);

		// Bindings Navigation
		Label bindingsLabel = new Label(pageComp, SWT.WRAP);
		// The label spans two rows and is top-aligned, so it sits beside the tree while Add and
		// Remove stack in the third column.
		GridData gridData = new GridData();
		gridData.verticalSpan = 2;
		gridData.verticalAlignment = SWT.TOP;
		bindingsLabel.setLayoutData(gridData);
		bindingsLabel.setText(NavigatorPluginMessages.JaxbWizard_bindings);

		// The tree composite also spans two rows, which gives Add the first row and Remove the
		// second in the button column.
		setUpBindingsTree(pageComp);

		fadd = new Button(pageComp, SWT.PUSH);
		fadd.setText(NavigatorPluginMessages.JaxbWizard_Add);
		fadd.addSelectionListener(this);
		fadd.setLayoutData(browseButtonGD);

		fremove = new Button(pageComp, SWT.PUSH);
		fremove.setText(NavigatorPluginMessages.JaxbWizard_Remove);
		fremove.addSelectionListener(this);
		// Remove is sized from the schema Browse button and aligned to the top of its cell, so it
		// sits directly under Add.
		GridData browseButtonGD1 = new GridData();
		browseButtonGD1.widthHint = getButtonWidthHint(fBrowseSchemaButton);
		browseButtonGD1.verticalAlignment = SWT.TOP;
		fremove.setLayoutData(browseButtonGD1);

		if (doneControl) {
			UIMnemonics.setCompositeMnemonics(pageComp, true);
			setControl(pageComp);
		}

		// A freshly built page is never complete. Completion is set only by the modify listeners
		// from validatePage, or cleared by handleColorOfText.
		setPageComplete(false);

	}

	private void setUpBindingsTree(Composite top) {
		// The tree lives in its own composite because TreeColumnLayout must be the layout of a
		// composite that holds only the tree.
		Composite bindingsTableComposite = new Composite(top, SWT.NONE);
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.verticalSpan = 2;
		tableGD.heightHint = 100;
		bindingsTableComposite.setLayoutData(tableGD);
		fbindingsTree = new Tree(bindingsTableComposite, SWT.MULTI
				| SWT.BORDER | SWT.FULL_SELECTION);
		fbindingsTree.setHeaderVisible(true);
		fbindingsTree.setLinesVisible(true);

		// bindings names column layout
		TreeColumn bindingsNameColumn = new TreeColumn(fbindingsTree, SWT.NONE);
		bindingsNameColumn
				.setText(NavigatorPluginMessages.JaxbWizard_bindingsHeader);

		TreeColumnLayout layout = new TreeColumnLayout();
		bindingsTableComposite.setLayout(layout);
		// With a single column at weight 100, the file names take the full width of the tree.
		layout.setColumnData(bindingsNameColumn, new ColumnWeightData(100));

		// The viewer's input is the bindingFiles set itself, a HashSet, so adding the same file
		// twice yields one row. BindingsProvider turns the set into a flat list of rows.
		tviewer = new TreeViewer(fbindingsTree);

		BindingsProvider bp = new BindingsProvider();
		tviewer.setContentProvider(bp);
		// WorkbenchLabelProvider draws each IFile with its workbench name and icon.
		tviewer.setLabelProvider(new WorkbenchLabelProvider());
		tviewer.setInput(bindingFiles);
	}

	public void setDoneControl(boolean b) {
		doneControl = b;
	}

	/*****************************************************************************************************
	 * Check if the client click on button or text. 
	 *****************************************************************************************************/
	public void widgetSelected(SelectionEvent e) {
		// The page registered itself on all five push buttons, so the event source is matched by
		// identity to pick the handler. Any other source is ignored.
		Object obj = e.getSource();

		if (obj.equals(fBrowseSchemaButton))
			handleSchemaBrowseButtonPressed();
		else if (obj.equals(fBrowseFolderButton))
			handleSrcFolderBrowseButtonPressed();
		else if (obj.equals(fBrowsePackageButton))
			handlePackageBrowseButtonPressed();
		else if (obj.equals(fadd))
			handleAddButtonPressed();
		else if (obj.equals(fremove))
			handleRemoveButtonPressed();
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void modifyText(ModifyEvent e) {
	}

	/*****************************************************************************************************		
	 * Set up resource dialog to select the XSD file.
	 *****************************************************************************************************/
	private void handleSchemaBrowseButtonPressed() {
		// The dialog accepts a file, a folder or a whole project as the schema input. The filter
		// shows only open projects with either of the two named natures that the helper says
		// contain matching files, folders the helper accepts, and files the helper treats as
		// schemas.
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(
				getShell(), IResource.FILE | IResource.FOLDER | IResource.PROJECT, null, new ResourceTreeSelectionDialog.DefaultResourceFilter() { 
					protected boolean filterProject(Viewer viewer, Object parentElement, IProject project) {
						if (project != null && project.exists() && project.isOpen()!= false) {
							try {
								if (project.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature") //$NON-NLS-1$
										|| project.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
									return helper.doesContainerContainFile(
											project, true, true, false);
								}
							} catch (CoreException e) {
								// A project whose natures cannot be read is hidden rather than
								// reported.
								return false;
							}
						}
						return false;
					}

					protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
						return helper.doesContainerContainFile(folder, true,
								true, false);
					}

					protected boolean filterFile(Viewer viewer,
							Object parentElement, IFile file) {
						return helper.isSchemaFile(file);
					}
				});
		
		// While URIPlugin.isTesting is set, open returns without blocking, so automated runs can
		// drive the dialog and call the update hooks directly.
		dialog.setBlockOnOpen(!URIPlugin.isTesting);
		
		// Cancel leaves the field and its color as they were.
		if (dialog.open() == Window.OK) {
			updateSchemaText(dialog);
		} 
	}

	/*****************************************************************************************************
	 * Get user choice for the First result from Schema dialog. 
	 *****************************************************************************************************/
	private void updateSchemaText(ResourceTreeSelectionDialog dialog) {
		
		// Get the First Result from the user choice.
		if (dialog.getFirstResult() instanceof IFile) {
			// The field gets the workspace-absolute portable path, for example
			// /Proj/schemas/order.xsd. validateSchema and the getters resolve it again with
			// findMember.
			IFile result = (IFile) dialog.getFirstResult();
			fschemaText.setText(result.getFullPath().toPortableString());
		} else if (dialog.getFirstResult() instanceof IFolder) {
			IFolder result = (IFolder) dialog.getFirstResult();
			fschemaText.setText(result.getFullPath().toPortableString());
		} else if (dialog.getFirstResult() instanceof IProject) {
			IProject result = (IProject) dialog.getFirstResult();
			fschemaText.setText(result.getFullPath().toPortableString());
		}
  
		// Resets the color, because a chosen path never equals the placeholder. If the result is
		// none of the three types, the text is unchanged and the placeholder stays gray.
		handleColorOfText(fschemaText, NavigatorPluginMessages.JaxbWizard_ChooseSchema);

		// Giving focus here does not clear the field, because the focus listener only clears text
		// equal to the placeholder.
		fschemaText.setFocus();
	}

	/*****************************************************************************************************
	 * Set up resource dialog to select source folder path.
	 *****************************************************************************************************/
	protected void handleSrcFolderBrowseButtonPressed() {
		// Projects and package fragment roots may be picked. The Java model, roots and projects
		// are shown, and the filter hides roots that are not source roots.
		ElementTreeSelectionDialog dialog = setUpElementDialogForSourceFolder(
				getValidator(new Class[] { IPackageFragmentRoot.class,
						IJavaProject.class }),
				getViewerFilter(new Class[] { IJavaModel.class,
						IPackageFragmentRoot.class, IJavaProject.class }));

		// Same non-blocking switch as the schema dialog.
		dialog.setBlockOnOpen(!URIPlugin.isTesting);
		if (dialog.open() == Window.OK) {
			updateSrcFolderText(dialog);
		}
	}

	/*****************************************************************************************************
	 * Get user choice for the First result from source folder dialog. 
	 *****************************************************************************************************/
	private void updateSrcFolderText(ElementTreeSelectionDialog dialog) {
		
		// Get the First Result from the user choice.
		Object result = dialog.getFirstResult();
		// A project is written as its bare name, such as MyApp, which findMember resolves as a
		// one-segment path under the workspace root. A source root is written as its full path,
		// such as /MyApp/src.
		if (result instanceof IJavaProject) {
			IJavaProject project = (IJavaProject) result;
			fsrcFolderText.setText(project.getElementName());
		} else if (result instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot fragmentRoot = (IPackageFragmentRoot) result;
			
			IResource resource = fragmentRoot.getResource();

			fsrcFolderText
					.setText(resource.getFullPath().toPortableString());

		}
		
		handleColorOfText(fsrcFolderText, NavigatorPluginMessages.JaxbWizard_ChooseProject);
		fsrcFolderText.setFocus();
	}

	/*****************************************************************************************************
	 * Set up resource dialog to select package.
	 *****************************************************************************************************/
	private void handlePackageBrowseButtonPressed() {
		// Package choices come from the source folder field when it names a workspace Folder.
		// Otherwise they come from every source root of the project named in that field.
		IJavaElement[] packages = null;
		
		// Check if the source folder field contains anything.
		Folder selectedJavaFolder = getSrcFolder(new Path(fsrcFolderText
				.getText()));
		
		// If source folder is empty, get all possible packages from the
		// project.
		if (selectedJavaFolder == null) {
			try {
				packages = getAllPackagesByProject();
			} catch (Exception e) {
				// Any exception while collecting the project's packages is reported as no project
				// selected, and no dialog opens.
				errorMessage = NavigatorPluginMessages.JaxbWizard_noProjectSelected;
				setErrorMessage(errorMessage);
				return;
			}
		} else {
			packages = getPackages(selectedJavaFolder);
		}


		// getPackages returns null when no root is found or the model fails. An empty array lets
		// the dialog show its empty-list message instead.
		if (packages == null)
			packages = new IJavaElement[0];
		
		ElementListSelectionDialog dialog = setUpElementDialogForSourcePackage(packages);

		dialog.setBlockOnOpen(!URIPlugin.isTesting);

		if (dialog.open() == Window.OK) {
			updatePackageText(dialog);
		}
	}

	/*****************************************************************************************************
	 * Get all packages from source folder given the project name.
	 *****************************************************************************************************/
	protected IJavaElement[] getAllPackagesByProject() throws Exception {
		// Concatenates the children of every source root in the project, so a package name present
		// in two roots appears twice in the list.
		IJavaProject javaProject = JavaCore.create(getJavaProject());
		List<IJavaElement> list = new ArrayList<IJavaElement>();
		IPackageFragmentRoot[] roots = getSourceFragmentRoots(javaProject);
		for (IPackageFragmentRoot root : roots) {
			IJavaElement[] children = root.getChildren();
			list.addAll(Arrays.asList(children));
		}
		return list.toArray(new IJavaElement[list.size()]);
	}

	/*****************************************************************************************************
	 * Get source fragmentRoots.
	 * @param project : Project
	 *****************************************************************************************************/
	private IPackageFragmentRoot[] getSourceFragmentRoots(IJavaProject project) {
		// Keeps only K_SOURCE roots, which leaves out archive and binary roots. If the model
		// throws, whatever was gathered so far is returned, possibly nothing.
		List<IPackageFragmentRoot> roots = new ArrayList<IPackageFragmentRoot>();
		try {
			IPackageFragmentRoot[] allRoots = project.getPackageFragmentRoots();
			for (int i = 0; i < allRoots.length; i++) {
				if (allRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					roots.add(allRoots[i]);
				}
			}
		} catch (JavaModelException e) {

		}
		return roots.toArray(new IPackageFragmentRoot[roots.size()]);
	}
	
	/*****************************************************************************************************
	 * Get user choice for the First result from package dialog. 
	 *****************************************************************************************************/
	private void updatePackageText(ElementListSelectionDialog dialog) {
		
		// Get the First Result from the user choice.
		if (dialog.getFirstResult() instanceof PackageFragment) {
			// Only PackageFragment results are taken. The field gets the dotted name, for example
			// org.sample.model. The default package has an empty name, which the getters treat as
			// no package.
			PackageFragment packageBox = (PackageFragment) dialog
					.getFirstResult();
			fpackageText.setText(packageBox.getElementName());
			handleColorOfText(fpackageText, NavigatorPluginMessages.JaxbWizard_ChoosePackage);
			fpackageText.setFocus();
		}
	}
	
	/*****************************************************************************************************
	 * Set up validator object for the source folder dialog.
	 * @param acceptedTypes: java element array
	 *****************************************************************************************************/
	protected TypedElementSelectionValidator getValidator(Class[] acceptedTypes) {
		// A project is valid only when its own folder is a package fragment root, meaning its
		// sources sit at the project root. A root is valid only when it holds source. Other
		// element types pass. A model error is logged and the selection counts as invalid.
		return new TypedElementSelectionValidator(acceptedTypes, false) {
			public boolean isSelectedValid(Object element) {
				try {
					if (element instanceof IJavaProject) {
						IJavaProject jproject = (IJavaProject) element;
						IPath path = jproject.getProject().getFullPath();
						if (jproject.findPackageFragmentRoot(path) != null) {
							return true;
						}
						return false;
					}
					if (element instanceof IPackageFragmentRoot) {
						IPackageFragmentRoot root = (IPackageFragmentRoot) element;
						if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
							return true;
						}
						return false;
					}

					return true;
				} catch (JavaModelException e) {
					JavaPlugin.log(e.getStatus()); // just log, no ui in
													// validation
				}
				return false;
			}
		};
	}

	/*****************************************************************************************************
	 * Set up viewFilter object for the source folder dialog.
	 * @param acceptedTypes: java element array
	 *****************************************************************************************************/
	protected ViewerFilter getViewerFilter(Class[] acceptedTypes) {
		// Non-source package fragment roots are hidden. Every other element is filtered by the
		// accepted types given to the constructor. A root whose kind cannot be read is logged and
		// hidden.
		return new TypedViewerFilter(acceptedTypes) {
			@Override
			public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IPackageFragmentRoot) {
					try {
						IPackageFragmentRoot root = (IPackageFragmentRoot) element;
						if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
							return true;
						}
						return false;
					} catch (JavaModelException e) {
						JavaPlugin.log(e.getStatus()); // just log, no ui in
														// validation
					}
					return false;
				}
				return super.select(viewer, parent, element);
			}
		};
	}

	/*****************************************************************************************************
	 * Set up source folder dialog.
	 * @param validator : TypedElementSelectionValidator
	 * @param filter : ViewerFilter
	 *****************************************************************************************************/
	protected ElementTreeSelectionDialog setUpElementDialogForSourceFolder(
			TypedElementSelectionValidator validator, ViewerFilter filter) {
		// The dialog's input is the Java model for the workspace root, so its top level lists the
		// Java projects.
		StandardJavaElementContentProvider provider = new StandardJavaElementContentProvider();
		ILabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				getShell(), labelProvider, provider) { 

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite composite = (Composite) super.createDialogArea(parent);
				
				// Adds a button that opens the new Java project wizard and then refreshes the
				// tree, so a project created there can be picked without reopening the dialog.
				Button newProjectButton = new Button(composite, SWT.PUSH);
				newProjectButton.setText(MFTUtilUIMessages.selectionDialog_openNewProjectDialog);
				newProjectButton.addSelectionListener(new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						new OpenNewJavaProjectWizardAction().run();
						getTreeViewer().refresh();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
						widgetSelected(e);
					}
				});

				return composite;
			}
		};
		// The validator decides whether OK is enabled, and the filter added below decides what is
		// shown at all.
		dialog.setValidator(validator);
		dialog.setComparator(new JavaElementComparator());
		dialog
				.setTitle(NewWizardMessages.NewContainerWizardPage_ChooseSourceContainerDialog_title);
		dialog
				.setMessage(NewWizardMessages.NewContainerWizardPage_ChooseSourceContainerDialog_description);
		dialog.addFilter(filter);
		dialog.setInput(JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot()));

		dialog.setHelpAvailable(false);
		return dialog;
	}

	/*****************************************************************************************************
	 * Get source folder given the path
	 * @param srcFolderPath : the path to the source folder.
	 *****************************************************************************************************/
	protected Folder getSrcFolder(Path srcFolderPath) {
		// Returns the member only when it is a Folder. Given /Proj/src it returns that folder. A
		// project or file fails the cast, and a missing path finds nothing, so both give null.
		Folder srcFolder = null;
		if (ResourcesPlugin.getWorkspace().getRoot().findMember(srcFolderPath) != null) {
			try {
				srcFolder = (Folder) ResourcesPlugin.getWorkspace().getRoot()
						.findMember(srcFolderPath);
			} catch (ClassCastException e) {
				return null;
			}
		}
		return srcFolder;
	}

	/*****************************************************************************************************
	 * Get all packages from source folder dialog given the source folder 
	 * @param folder 
	 *****************************************************************************************************/
	protected IJavaElement[] getPackages(Folder folder) {
		// Maps the folder to a Java element, then to its enclosing package fragment root, and
		// returns that root's children. A subfolder inside a source root therefore still lists the
		// whole root.
		IJavaElement initElement = getInitialJavaElement(folder);
		IPackageFragmentRoot initRoot = null;
		if (initElement != null) {
			initRoot = JavaModelUtil.getPackageFragmentRoot(initElement);
		}
		IJavaElement[] packages = null;

		try {
			if (initRoot != null && initRoot.exists())
				packages = initRoot.getChildren();
		} catch (JavaModelException e) {
			// A model error gives null, the same as when no root exists. The caller turns null
			// into an empty list.
			return null;

		}
		return packages;
	}

	/*****************************************************************************************************
	 * Set up package dialog.
	 * @param packages: the packages selected
	 *****************************************************************************************************/
	protected ElementListSelectionDialog setUpElementDialogForSourcePackage(
			IJavaElement[] packages) {

		// Case-sensitive matching is used for the filter text typed in the dialog.
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(), new JavaElementLabelProvider(
						JavaElementLabelProvider.SHOW_DEFAULT));

		dialog.setIgnoreCase(false);
		dialog.setTitle(NavigatorPluginMessages.PackageSelection_title);
		dialog.setMessage(NavigatorPluginMessages.PackageSelection_description);
		dialog.setEmptyListMessage(NavigatorPluginMessages.PackageSelection_empty);
		dialog.setElements(packages);
		dialog.setHelpAvailable(false);

		return dialog;
	}

	/*****************************************************************************************************
	 * Get Java Elements given the result from the first dialog.
	 * @param selection: the selected object
	 *****************************************************************************************************/
	protected IJavaElement getInitialJavaElement(Object selection) {
		// Resolves a selection to a Java element in three stages: adapt it directly; else climb
		// its resource parents until one adapts or the project is reached; else use the active
		// view's input. If the result is still null or the Java model, it falls back to the only
		// Java project in the workspace.
		IJavaElement jelem = null;
		if (selection instanceof IAdaptable) {
			jelem = (IJavaElement) ((IAdaptable) selection)
					.getAdapter(IJavaElement.class);

			// A non-existent element is discarded so the resource walk can find an existing
			// ancestor.
			if (jelem == null || !jelem.exists()) {
				jelem = null;
				IResource resource = (IResource) ((IAdaptable) selection)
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
						// On reaching the project without a match, the project itself is turned
						// into a Java project element.
						jelem = JavaCore.create(resource); // java project
					}
				}
			}
		}

		if (jelem == null) {
			IWorkbenchPart part = JavaPlugin.getActivePage().getActivePart();
			// When the outline view is active, the editor it outlines supplies the input instead.
			if (part instanceof ContentOutline) {
				part = JavaPlugin.getActivePage().getActiveEditor();
			}
			if (part instanceof IViewPartInputProvider) {
				Object elem = ((IViewPartInputProvider) part).getViewPartInput();
				if (elem instanceof IJavaElement) {
					jelem = (IJavaElement) elem;
				}
			}
		}

		if (jelem == null || jelem.getElementType() == IJavaElement.JAVA_MODEL) {
			try {
				IJavaProject[] projects = JavaCore.create(
						ResourcesPlugin.getWorkspace().getRoot())
						.getJavaProjects();
				// The fallback applies only when exactly one Java project exists and its raw
				// classpath has at least one source entry. Otherwise the unresolved value is
				// returned as is.
				if (projects.length == 1) {
					IClasspathEntry[] rawClasspath = projects[0].getRawClasspath();
					for (int i = 0; i < rawClasspath.length; i++) {
						if (rawClasspath[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
							return projects[0];
						}
					}
					return jelem;
				}
			} catch (JavaModelException e) {
				JavaPlugin.log(e);
			}
		}
		return jelem;
	}

	/*****************************************************************************************************
	 * Set up resource dialog to select the binding files.
	 *****************************************************************************************************/
	private void handleAddButtonPressed() {

		// Binding files are picked one at a time, and only files may be selected. The filter shows
		// open projects and folders the helper accepts, and files the helper treats as XML.
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(
				getShell(), IResource.FILE, null,
				new ResourceTreeSelectionDialog.DefaultResourceFilter() {
					protected boolean filterProject(Viewer viewer, Object parentElement, IProject project) {
						if (project != null && project.isOpen()) {
							return helper.doesContainerContainFile(project,
									false, false, true);
						}
						return false;
					}

					protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
						return helper
								.doesContainerContainFile(folder, false, false,
										true);
					}

					protected boolean filterFile(Viewer viewer, Object parentElement, IFile file) {
						return helper.isXMLFile(file);
					}
				});

		dialog.setBlockOnOpen(!URIPlugin.isTesting);

		if (dialog.open() == Window.OK) {
			// Only an IFile result reaches updateBindingsTree, which casts without checking.
			if (dialog.getFirstResult() instanceof IFile) {
				updateBindingsTree(dialog);
			} 
		} 
	}

	private void updateBindingsTree(ElementTreeSelectionDialog dialog) {
		// The dialog's first result must be an IFile, since it is cast without a check.
		IFile bindFile = (IFile) dialog.getFirstResult();
		bindingFiles.add(bindFile);
		// Setting the input again and refreshing rebuilds every row from the set. The new file is
		// then selected so it stays in view, even when it was already listed.
		tviewer.setInput(bindingFiles);
		tviewer.refresh();
		tviewer.setSelection(new StructuredSelection(bindFile));
	}

	/**
	 * Removes selected element from the binding tree
	 */
	private void handleRemoveButtonPressed() {
		// The tree allows multiple selection. Each row's data is the IFile the viewer placed
		// there, and only those files are removed from the set.
		TreeItem[] selectedItems = fbindingsTree.getSelection();
		for (TreeItem item : selectedItems) {
			if (item.getData() instanceof IFile) {
				bindingFiles.remove((IFile) item.getData());
			}
		}
		tviewer.setInput(bindingFiles);
		tviewer.refresh();
	}

	/**
	 * Add focus listener to each text field.
	 */
	public void addFocusListener(final Text text, final String initialText) {
		// Both handlers call setText, which fires the field's modify listener, so validatePage
		// also runs when focus moves. Text that exactly matches the placeholder is treated as
		// empty.
		text.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				if (text.getText().equals(initialText)) {
					text.setText(EMPTY_STRING);
					text.setForeground(originalForeground);
				}
			}

			public void focusLost(FocusEvent e) {
				if (text.getText().equals(EMPTY_STRING)) {
					text.setForeground(gray);
					text.setText(initialText);
				}
			}
		});
	}

	/**
	 * Set the font color for each text field.
	 */
	protected void handleColorOfText(Text text, String initialText) {
		// A field still showing its placeholder is grayed, and the page is marked incomplete at
		// once, without waiting for validatePage.
		if (!text.getText().equals(initialText)) {
			text.setForeground(originalForeground);
		} else {
			text.setForeground(gray);
			setPageComplete(false);
		}
	}

	private int getButtonWidthHint(Button button) {
		// 61 dialog units is the minimum width. A wider label, from translation or a mnemonic,
		// makes the button's computed size win.
		int widthHint = convertHorizontalDLUsToPixels(61);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT,
				SWT.DEFAULT, true).x);
	}
	
	/**
	 * Validate the inputs
	 * @return boolean to indicate if the inputs are valid
	 */
	public boolean validatePage() {
		// Both messages are cleared first, so any message left afterwards comes from this run.
		this.setErrorMessage(null);
		this.setMessage(null, IMessageProvider.WARNING);
		
		errorMessage = null;
		// Checks run in a fixed order: schema, output location, package, then completeness. The
		// first failing check sets the error and returns false. A field still showing its
		// placeholder is skipped instead of reported.
		String text = fschemaText.getText();
		
		if(!text.equals(NavigatorPluginMessages.JaxbWizard_ChooseSchema)) {
			
			String error = validateSchema(text);
			if (error != null) { 
				errorMessage = error;
				this.setErrorMessage(error);
				return false;
			}
			
		}
		
		// A valid output location with a blank or placeholder package only adds a warning, so the
		// page can still complete and xjc falls back to its default package.
		text = fsrcFolderText.getText();
		if(!text.equals(NavigatorPluginMessages.JaxbWizard_ChooseProject)) {
			
			String error = validateSrcFolder(text);
			if (error != null) { 
				errorMessage = error;
				this.setErrorMessage(error);
				return false;
			}
			
			text = fpackageText.getText();
			if (text.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage) || text.equals(EMPTY_STRING)){
				this.setMessage(NavigatorPluginMessages.DefaultWarning, IMessageProvider.WARNING); 
			}
			 
		}

		// The package is checked against whatever the output field holds, even if that is still
		// its placeholder.
		text = fpackageText.getText();
		if(!text.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage) && !text.equals(EMPTY_STRING)) {
			String error = validatePackage(text, fsrcFolderText.getText());
			if (error != null) { 
				errorMessage = error;
				this.setErrorMessage(error);
				return false;
			}
		}
		
		// If everything checks out
		if ( fschemaText.getText().equals(
				NavigatorPluginMessages.JaxbWizard_ChooseSchema)
				|| fschemaText.getText().equals(EMPTY_STRING)  
				|| fsrcFolderText.getText().equals(
				NavigatorPluginMessages.JaxbWizard_ChooseProject)
				|| fsrcFolderText.getText().equals(EMPTY_STRING) ) 
			return false;

		setErrorMessage(null);
		return true;
	}
	
	/**
	 * Validate the schema text box input
	 * @return String to indicate if there is an error
	 */
	public String validateSchema(String text) {

		// A missing member gives MissingSchema. A file must have the extension xsd or mxsd, and
		// since the comparison is case-sensitive, XSD is rejected. A folder or project must
		// contain a schema according to the helper. Any other resource type passes.
		Path path = new Path(text);

		IResource schemaFile = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(path);

		// Verify the user select something
		if (schemaFile == null ) {
			return NavigatorPluginMessages.MissingSchema;
		} else if (schemaFile instanceof IFile) {
			
			// Check the extension of selected file
			String extension = ((IFile) schemaFile).getFileExtension();
			if ("xsd".equals(extension) || "mxsd".equals(extension))  //$NON-NLS-1$ //$NON-NLS-2$
				return null;
			return NavigatorPluginMessages.WrongExtension;

		} else if (schemaFile instanceof IFolder) {
			boolean hasXsd = helper.doesContainerContainFile(
					(IFolder) schemaFile, true, false, false);
			if (!hasXsd) {
				return NavigatorPluginMessages.FolderHasNoSchema;
			}

		} else if (schemaFile instanceof IProject) {

			boolean hasXsd = helper.doesContainerContainFile(
					(IProject) schemaFile, true, false,false);

			if (!hasXsd) {
				return NavigatorPluginMessages.FolderHasNoSchema;
			}

		}
		return null;
	}

	/**
	 * Validate the source folder text box input
	 * @return String to indicate if there is an error
	 */
	protected String validateSrcFolder(String text) {

		// Accepts a Folder in a project with the Java nature, or a project with the Java nature. A
		// folder in a non-Java project gives notInJava. Missing members, files and non-Java
		// projects give MissingProject. A folder is not required to be a source root.
		Path path = new Path(text);

		IResource javaResource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(path);

		// Verify the user select something
		if(javaResource == null) {
			return NavigatorPluginMessages.MissingProject;
		// Check if the selection is a folder or project
		} else if(javaResource instanceof Folder) {
			Folder javaFolder = (Folder) javaResource;
			if (!javaFolder.exists()) {
				return NavigatorPluginMessages.MissingProject;
			}

			try {
				if (javaFolder.getProject().hasNature(JavaCore.NATURE_ID))
					return null;
				
				return NavigatorPluginMessages.JaxbWizard_notInJava;
			} catch (CoreException ex) {
				return NavigatorPluginMessages.JaxbWizard_notInJava;
			}
		} else if (javaResource instanceof IProject) {
			IProject javaProject = (IProject) javaResource;
			if (!javaProject.exists()) {
				return NavigatorPluginMessages.MissingProject;
			}
			
			try {
				if (javaProject.hasNature(JavaCore.NATURE_ID))
					return null;
				return NavigatorPluginMessages.MissingProject;
			} catch (CoreException ex) {
				return NavigatorPluginMessages.MissingProject;
			}
			
		}
	
		return NavigatorPluginMessages.MissingProject;
	}
	
	/**
	 * Validate the package text box input
	 * @return String to indicate if there is an error
	 */
	protected String validatePackage(String packageName, String text) {
		// The dotted name is first checked by JavaConventionsUtil.validatePackageName against the
		// Java element created from the output resource. For example, 1abc fails and its status
		// message is returned. For a Folder, its project must also have the Java nature.
		Path path = new Path(text);

		IResource javaResource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(path);
		
		IStatus status = JavaConventionsUtil.validatePackageName(packageName, JavaCore.create(javaResource));
		if (!status.isOK()) {
			return status.getMessage();
		} else if (javaResource instanceof Folder) {
			IProject project = ((Folder) javaResource).getProject();
			try {
				if (project.hasNature(JavaCore.NATURE_ID))
					return null;
				
				return NavigatorPluginMessages.WrongLocationPackage;
			} catch (CoreException ex) {
				return NavigatorPluginMessages.WrongLocationPackage;
			}
		}
		
		return null;
	}

	/**
	 * Checks to see if the schema text box input is file
	 * @return boolean true if the input is a file
	 */
	public boolean isSchemaFile() {
		// Each schema query rebuilds a Path from the current field text and lets the helper
		// resolve it, so results always follow the latest edit.
		return helper.isSchemaFile(new Path(fschemaText.getText()));
	}
	
	/**
	 * Checks to see if the schema text box input is a container/project
	 * @return boolean true if the input is a container
	 */
	public boolean isSchemaContainer() {
		return helper.isSchemaContainer(new Path(fschemaText.getText()));
	}
	
	/**
	 * Returns the input schema file
	 * @return IFile the schema file
	 */
	public IFile getSchemaFile() {
		return helper.getSchemaFile(new Path(fschemaText.getText()));
	}
	
	/**
	 * Returns the input schema container/project path 
	 * @return String the container path
	 */
	public String getSchemaContainerPath() {
		// A folder gives its raw file-system location in OS form, a project gives the path part of
		// its location URI, and anything else gives an empty string.
		IContainer container = helper.getSchemaContainer(new Path(fschemaText
				.getText()));

		if (container instanceof Folder)
			return ((Folder) container).getRawLocation().toOSString();
		else if (container instanceof IProject) {
			return ((IProject) container).getLocationURI().getPath();
		}

		return EMPTY_STRING;

	}

	/**
	 * Returns the input source folder
	 * @return Folder the source folder
	 */
	public Folder getJavaSrcFolder() {
		// Only a Folder is returned. A project in the same field yields null here and is picked up
		// by getJavaProject, so finishPage tries both.
		Path path = new Path(fsrcFolderText.getText());
		IResource javaResource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(path);
		if (javaResource != null) {
			if (javaResource instanceof Folder) { 
				return (Folder) javaResource;
			}
		}
		return null;
	}

	/**
	 * Returns the input source folder as a project
	 * @return IProject the project
	 */
	public IProject getJavaProject() {
		// Only a project is returned, for example when the field holds the bare name MyApp.
		Path path = new Path(fsrcFolderText.getText());
		IResource javaResource = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(path);
		if (javaResource != null) {
			if (javaResource instanceof IProject) { 
				return (IProject) javaResource;
			}
		}
		return null;
	}
	
	/**
	 * Check to see if no package is given
	 * @return boolean returns true if no package given
	 */
	public boolean useJavaDefaultPackage() {
		// True for exactly the texts for which getJavaPackageName returns null: empty or
		// placeholder.
		if (fpackageText.getText().equals(EMPTY_STRING) || fpackageText.getText().equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the input package
	 * @return String the package
	 */
	public String getJavaPackageName() { 
		// A blank or placeholder field gives null, which finishPage turns into an empty -p
		// argument.
		String pack = fpackageText.getText();
		
		if(pack.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage) || pack.equals(EMPTY_STRING))
			return null;
		
		return fpackageText.getText();
	}

	/**
	 * Check to see if binding files are given
	 * @return boolean returns true if binding files are given
	 */
	public boolean hasBindingFiles() {
		if (bindingFiles.size() > 0)
			return true;
		return false;
	}

	/**
	 * Returns binding file paths
	 * @return List<IPath> a list of binding file paths
	 */
	public List<IPath> getBindingFilePaths() {
		// Raw file-system locations, in the iteration order of the HashSet rather than the order
		// the files were added.
		List<IPath> bindingFilePaths = new ArrayList<IPath>();
		for (IFile file : bindingFiles) {
			bindingFilePaths.add(file.getRawLocation());
		}
		return bindingFilePaths;
	}

	/**
	 * Finish the wizard
	 * @return boolean true if finished successfully; false if errors occurred
	 */
	public boolean finishPage() {
		//Determines the file separator that we will use later on in the process
		boolean osChecker = true; //true if osType is *nix, false if Windows
		// Only an os.name starting with Windows switches to backslash paths, xjc.exe and quoted
		// arguments.
		String sysOSName = System.getProperty("os.name"); //$NON-NLS-1$
		if (sysOSName.startsWith("Windows")) {//$NON-NLS-1$
			osChecker = false;
		}
		
		// Gets the Java home directory
		String bootLib = System.getProperty("sun.boot.library.path"); //$NON-NLS-1$
	    // The Java home is the library path cut before its first jre, for example
	    // /opt/jdk/jre/lib/amd64 gives /opt/jdk/.
	    int indexOfJre = bootLib.indexOf("jre"); //$NON-NLS-1$
	    String javaHome = bootLib.substring(0, indexOfJre);
		
		// Check to see if we have a valid input
		if(!isSchemaFile() && !isSchemaContainer())
			return false;
		
		List<String> arguments = new ArrayList<String>();
		String cliTool;
		
		//Creates the XJC path based on OS
		if (osChecker) {
			//Unix check
			File xjc = new File(javaHome + "//bin//xjc"); //$NON-NLS-1$
			// java.io.File collapses repeated separators on Unix, so /opt/jdk/ plus //bin//xjc
			// becomes /opt/jdk/bin/xjc.
			cliTool = xjc.getAbsolutePath();
			arguments.add(cliTool); // Path to XJC Compiler
		} else {
			//Windows check
			File xjc = new File(javaHome + "\\bin\\xjc.exe"); //$NON-NLS-1$
			cliTool = xjc.getAbsolutePath();
			arguments.add(cliTool); // Path to XJC Compiler
		}

		// Check for source folder
		IContainer srcFolder = getJavaSrcFolder();

		// A source folder is tried before a project. If neither resolves, the method returns false
		// without a message.
		if (srcFolder == null) {
			srcFolder = getJavaProject();
			if (srcFolder == null) {
				return false;
			}
		}

		// The raw location is the file-system path. When it is null, the path part of the location
		// URI is used. On Windows the value is then quoted, for example "C:\ws\MyApp\src".
		String realSrcFolderLocation;
		if(srcFolder.getRawLocation() != null)
			realSrcFolderLocation = srcFolder.getRawLocation().toOSString();
		else
			realSrcFolderLocation = srcFolder.getLocationURI().getPath();
		
		//If windows, add quotes around "d" argument 
		String d_quote = (osChecker) ? realSrcFolderLocation : QUOTE
				+ realSrcFolderLocation + QUOTE;

		// The workspace-relative path, such as /MyApp/src, is used only to name the log in the
		// error dialog.
		String srcFolderFullPath = srcFolder.getFullPath().toOSString();

		// Add the output directory option
		arguments.add("-d"); //$NON-NLS-1$

		//If windows, add quotes around "d" argument
		arguments.add(d_quote);
		
		// Check if we need to use default package
		String javaPackage = EMPTY_STRING;
		
		String packageName = getJavaPackageName();

		if (packageName != null) {
			javaPackage = packageName;
			
			//If windows, add quotes around "p" argument
			javaPackage = (osChecker) ? javaPackage : QUOTE + javaPackage
					+ QUOTE;
		} else {
			// With no package, xjc gets a literal pair of double quotes as the -p value.
			javaPackage = "\"\""; //$NON-NLS-1$
		}

		// Add the package name
		arguments.add("-p"); //$NON-NLS-1$
		arguments.add(javaPackage);

		// Locate the XSD file for compilation
		
		String xsdPath = EMPTY_STRING;
		// A single schema file passes its own location, and a folder or project passes its
		// directory location.
		if (isSchemaFile()) {
			xsdPath = getSchemaFile().getRawLocation().toOSString();
			xsdPath = (osChecker) ? xsdPath : QUOTE + xsdPath + QUOTE;

		} else {
			xsdPath = getSchemaContainerPath(); 

			xsdPath = (osChecker) ? xsdPath : QUOTE + xsdPath + QUOTE;
		}

		arguments.add(xsdPath);

		// Each binding file adds its own -b option followed by its path.
		if (hasBindingFiles()) {
			for (IPath filePath : getBindingFilePaths()) {
				arguments.add("-b"); //$NON-NLS-1$

				String binding = filePath.toOSString();

				binding = (osChecker) ? binding : QUOTE + binding + QUOTE;
				arguments.add(binding);
			}
		}

		// Run the CLI program
		Process p = null;
		// A full command looks like [/opt/jdk/bin/xjc, -d, /ws/MyApp/src, -p, org.sample,
		// /ws/MyApp/order.xsd, -b, /ws/MyApp/b.xjb].
		String[] args = new String[arguments.size()];
		ProcessBuilder pb = new ProcessBuilder(arguments.toArray(args));

		// set the working directory
		File workingDirectory = new File(javaHome);
		// xjc runs with the Java home as its working directory.
		pb.directory(workingDirectory.getAbsoluteFile());

		// merge standard and error streams
		pb.redirectErrorStream(true);

		// Errors are merged into standard output, so the single Scanner below drains both streams.
		// A start failure returns false without any dialog.
		try {
			p = pb.start();
		} catch (IOException e) {
			return false;
		}

		// Creates a log file for the output.
		String logLocation;
		
		// The log is named jaxb-binding-<timestamp>.log and sits in the output location.
		if (osChecker) {
			logLocation = "\\jaxb-binding-" + getTimestamp() + ".log"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			logLocation = "//jaxb-binding-" + getTimestamp() + ".log"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// The workspace-relative log path is used only in the error dialog text.
		String projectRelLogPath = srcFolderFullPath + logLocation;
		// Quotes are stripped from the output argument to get a real file path, which
		// Path.toOSString then normalizes for the platform.
		String logPath = d_quote.replace("\"", "") + logLocation; //$NON-NLS-1$ //$NON-NLS-2$

		logPath = new Path(logPath).toOSString(); 

		// Output the run from XJC
		FileOutputStream writer = null;
		try {

			// Logging
			writer = new FileOutputStream(logPath);
			PrintWriter pw = new PrintWriter(writer);

			// Send output from process to this writer
			pw.println(NavigatorPluginMessages.JaxbWizard_running);
			// The log starts with a running message and the full command line, separated by
			// spaces.
			for (String s : args) {
				pw.print(s);
				pw.print(" "); //$NON-NLS-1$
			}
			pw.println();

			// All output is read until the process closes its stream, and only then does waitFor
			// collect the exit code.
			Scanner s = new Scanner(p.getInputStream());
			while (s.hasNextLine()) {
				pw.println(s.nextLine());
			}
			s.close();

			// If the wait is interrupted, the exit code stays 0 and the interruption is only
			// written to the log.
			int exit = 0;
			try {
				exit = p.waitFor();
			} catch (InterruptedException ex) {
				pw.println(NavigatorPluginMessages.JaxbWizard_errorProcess + ex.getMessage());
			}
			
			// Check for any errors
			if (exit != 0) {
				// A non-zero exit shows an error dialog pointing to the log, but the method still
				// returns true.
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						NavigatorPluginMessages.JaxbWizard_errorGenerating,
						NLS.bind(NavigatorPluginMessages.JaxbWizard_seeLog, projectRelLogPath));
			}

			pw.close();
			writer.close();

			return true;

		} catch (Exception e1) {
			// A failure while writing the log shows its message in an error dialog and falls
			// through to return false. The finally block closes the stream in every case.
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					NavigatorPluginMessages.JaxbWizard_errorGenerating, e1.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// Doesn't mater here
				}
			}

		}
		return false;
	}

	
	/**
	 * Generate the timestamp to append to the name of the log file
	 */
	private static String getTimestamp() {
		// Joins year, month, day, hour, minute and second with no padding or separators, so field
		// widths vary. Calendar.MONTH counts from 0, and each field comes from a separate Calendar
		// instance.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		int second = Calendar.getInstance().get(Calendar.SECOND);

		return Integer.toString(year) + Integer.toString(month)
				+ Integer.toString(day) + Integer.toString(hour)
				+ Integer.toString(minute) + Integer.toString(second);

	}


	/**
	 * A flat content provider for the bindings tree. A HashSet input yields its elements, any
	 * other non-null input becomes a single row, and null yields none. No element has children or
	 * a parent.
	 */
	public class BindingsProvider implements ITreeContentProvider {

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			if (inputElement != null && inputElement instanceof HashSet<?>)
				return (((HashSet<?>) inputElement).toArray());
			else if (inputElement != null)
				return new Object[] { inputElement };
			else
				return new Object[0];
		}

		public Object[] getChildren(Object parentElement) {
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			return false;
		}

		public void dispose() {

		}

	}

	//Test methods
	public void test_updateSchemaText(ResourceTreeSelectionDialog dialog) {
		// These public hooks run the private update methods on a dialog prepared by the caller,
		// without the button handlers.
		updateSchemaText(dialog);
	}
	
	public void test_updateSrcFolderText(ElementTreeSelectionDialog dialog) {
		updateSrcFolderText(dialog);
	}
	
	public void test_updatePackageText(ElementListSelectionDialog dialog) {
		updatePackageText(dialog);
	}
	
	public void test_updateBindingsTree(ElementTreeSelectionDialog dialog) {
		updateBindingsTree(dialog);
	}
}
