/*
 * A form-editor page that shows the pattern model's referenced projects, folders and files as a
 * checkable, filtered tree on the left and a read-only preview tree of target properties on the
 * right. It keeps each item's check mark in step with the model element's enabled flag.
 * createFormContent builds the banner, button row and both trees, then calls configureListeners,
 * refreshTrees and checkProjects in that order. A check click writes the new state into the model
 * through checkModel, cascades it through the tree, refreshes the preview and marks the page dirty
 * through the owning editor. refreshTrees works the other way, reloading both viewers and copying
 * model flags back onto the check marks through tickTree.
 */
package com.ibm.etools.mft.pattern.capture.editor;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.capture.dialogs.AddEditProjectDialog;
import com.ibm.etools.mft.pattern.capture.editor.trees.CheckFilteredTree;
import com.ibm.etools.mft.pattern.capture.editor.trees.SourceFileTree;
import com.ibm.etools.mft.pattern.capture.editor.trees.TargetPropertyTree;
import com.ibm.etools.mft.pattern.capture.editor.utility.TreeTooltip;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.ReferencedProjectType;
import com.ibm.patterns.capture.TargetType;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * Page hosted by a PatternBuilderEditor, which supplies the project, the shell, the model rebuild
 * and the dirty notification.
 */
public class ProjectsPage extends FormPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Owning editor, kept so that listeners can reach the project, rebuild the model and report
	 * dirty changes.
	 */
	private PatternBuilderEditor captureEditor;
	private Section sctnPropertySelection;
	private Composite compositePropertySelection;

	private Tree sourceFileTree;
	private TreeViewer sourceFileFilteredTreeViewer;
	private CheckFilteredTree sourceFileFilteredTree;
	private TreeViewer targetPropertyFilteredTreeViewer;
	private Tree targetTree;
	private FilteredTree targetPropertyFilteredTree;
	private Button btnProjectReferences;

	/**
	 * Page-level dirty flag. makeDirty sets it, and only setDirty clears it.
	 */
	private boolean dirty = false;
	private Text txtBannerHelpText;
	private Section sctnTargetProperty;
	private Button btnRefreshButton;
	private Composite compositeTargetProperty;
	private Composite compositeBanner;
	private Button btnSelectTargetProperty;
	/**
	 * True until the first refreshTargetTree call, which uses this flag to defer its refresh to a
	 * scheduled job.
	 */
	boolean init = true;
	private Composite compositeButtons;

	private Label lblDependantProjectsIcon;
	private Label lblDependantProjectsAre;
	private Button btnEdit;

	private TreeTooltip treeTooltip;

	public ProjectsPage(PatternBuilderEditor parent, String id, String title) {
		super(parent, id, title);
		captureEditor = parent;
	}

	/**
	 * Returns null until configureListeners or tickTree has assigned the field from the source
	 * viewer.
	 */
	public Tree getSourceFileTree() {
		return this.sourceFileTree;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		managedForm.getForm().setDelayedReflow(false);

		// Children are placed through FormData attachments. The banner is pinned to a fixed pixel
		// rectangle, while the later widgets attach to its edges.
		FormLayout layout = new FormLayout();
		managedForm.getForm().getBody().setLayout(layout);

		managedForm.getForm().setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/project.gif")); //$NON-NLS-2$

		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText(Messages.getString("ProjectsPage.heading"));
		toolkit.decorateFormHeading(form.getForm());

		compositeBanner = managedForm.getToolkit().createComposite(managedForm.getForm().getBody(), SWT.NONE);
		FormData fd_compositeBanner = new FormData();
		// FormAttachment(0, 81) means 0% of the parent plus 81 pixels, so the banner spans y 0–81
		// and x 0–1171 whatever the window size.
		fd_compositeBanner.bottom = new FormAttachment(0, 81);
		fd_compositeBanner.right = new FormAttachment(0, 1171);
		fd_compositeBanner.top = new FormAttachment(0);
		fd_compositeBanner.left = new FormAttachment(0);
		compositeBanner.setLayoutData(fd_compositeBanner);	

		// The warning label and its icon start hidden. checkProjects shows them when a referenced
		// project is not accessible. At y 60 they sit over the lower part of the help text, which
		// spans y 10–81.
		lblDependantProjectsAre = new Label(compositeBanner, SWT.NONE);
		lblDependantProjectsAre.setBounds(46, 60, 1077, 15);
		managedForm.getToolkit().adapt(lblDependantProjectsAre, true, true);
		lblDependantProjectsAre.setText(Messages.getString("ProjectsPage.lblDependantProjectsAre.text"));
		lblDependantProjectsAre.setVisible(false);

		lblDependantProjectsIcon = new Label(compositeBanner, SWT.NONE);
		lblDependantProjectsIcon.setText(Messages.getString("ProjectsPage.label.text"));
		lblDependantProjectsIcon.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/error.gif"));

		lblDependantProjectsIcon.setBounds(24, 60, 16, 15);
		managedForm.getToolkit().adapt(lblDependantProjectsIcon, true, true);
		lblDependantProjectsIcon.setVisible(false);

		txtBannerHelpText = new Text(compositeBanner, SWT.BORDER | SWT.WRAP);
		txtBannerHelpText.setEditable(false);
		txtBannerHelpText.setBounds(10, 10, 1161, 71);
		managedForm.getToolkit().adapt(txtBannerHelpText, true, true);
		txtBannerHelpText.setText(Messages.getString("ProjectsPage.txtBannerHelpText.text"));

		// Button row sits 6 pixels below the banner, and its right edge stays 51 pixels in from
		// the form's right edge.
		compositeButtons = new Composite(managedForm.getForm().getBody(), SWT.NONE);
		FormData fd_compositeButtons = new FormData();
		fd_compositeButtons.right = new FormAttachment(100, -51);
		fd_compositeButtons.left = new FormAttachment(0, 10);
		fd_compositeButtons.top = new FormAttachment(compositeBanner, 6);
		compositeButtons.setLayoutData(fd_compositeButtons);
		managedForm.getToolkit().adapt(compositeButtons);
		managedForm.getToolkit().paintBordersFor(compositeButtons);

		// Buttons use absolute bounds, each 230 pixels wide with a 6-pixel gap (x = 0, 236, 472,
		// 708). This button and Edit start disabled until the source tree's selection listener
		// enables them.
		btnSelectTargetProperty = new Button(compositeButtons, SWT.NONE);
		btnSelectTargetProperty.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/property.gif"));
		btnSelectTargetProperty.setBounds(0, 0, 230, 27);
		managedForm.getToolkit().adapt(btnSelectTargetProperty, true, true);
		btnSelectTargetProperty.setText(Messages.getString("ProjectsPage.btnSelectTargetProperties.text"));
		btnSelectTargetProperty.setEnabled(false);

		
		btnProjectReferences = new Button(compositeButtons, SWT.NONE);
		btnProjectReferences.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/project.gif"));
		btnProjectReferences.setBounds(236, 0, 230, 27);
		managedForm.getToolkit().adapt(btnProjectReferences, true, true);
		btnProjectReferences.setText(Editor.addProjectReferences);

		btnEdit = new Button(compositeButtons, SWT.NONE);
		btnEdit.setBounds(472, 0, 230, 27);
		btnEdit.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/edit.gif"));
		managedForm.getToolkit().adapt(btnEdit, true, true);
		btnEdit.setText(Messages.getString("ProjectsPage.btnEdit.text"));
		btnEdit.setEnabled(false);

		btnRefreshButton = new Button(compositeButtons, SWT.CENTER);
		btnRefreshButton.setBounds(708, 0, 230, 27);
		
		btnRefreshButton.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/refresh.gif"));
		managedForm.getToolkit().adapt(btnRefreshButton, true, true);
		btnRefreshButton.setText(Editor.projectRefresh);

		
		// The left section has a fixed width of 453. The right section attaches 6 pixels to its
		// right and stretches to the banner's right edge.
		this.sctnPropertySelection = managedForm.getToolkit().createSection(managedForm.getForm().getBody(),
				Section.TITLE_BAR);
		FormData fd_sctnPropertySelection = new FormData();
		fd_sctnPropertySelection.left = new FormAttachment(0, 10);
		fd_sctnPropertySelection.top = new FormAttachment(compositeButtons, 6);
		fd_sctnPropertySelection.width = 453;
		sctnPropertySelection.setLayoutData(fd_sctnPropertySelection);
		this.sctnPropertySelection.setText(Messages.getString("ProjectsPage.sctnPropertySelection.text"));

		this.compositePropertySelection = managedForm.getToolkit().createComposite(sctnPropertySelection, SWT.NONE);
		this.compositePropertySelection.setLayout(new GridLayout());
		sctnPropertySelection.setClient(compositePropertySelection);

		// SWT.CHECK gives each source item a check box, and the CheckFilteredTree is also handed
		// this page.
		PatternFilter filter = new PatternFilter();
		sourceFileFilteredTree = new CheckFilteredTree(compositePropertySelection, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.MULTI | SWT.CHECK | SWT.BORDER, filter, this);
		GridData gd_sourceFileFilteredTree = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
		gd_sourceFileFilteredTree.heightHint = 630;
		gd_sourceFileFilteredTree.widthHint = 504;
		sourceFileFilteredTree.setLayoutData(gd_sourceFileFilteredTree);
		sourceFileFilteredTree.setBounds(0, 0, 314, 659);
		managedForm.getToolkit().adapt(sourceFileFilteredTree);
		managedForm.getToolkit().paintBordersFor(sourceFileFilteredTree);
		sourceFileFilteredTreeViewer = sourceFileFilteredTree.getViewer();
		
		// The content provider is an inner-class instance, so it is bound to a helper built around
		// the editor. Both viewers take the editor site as their input element.
		SourceFileTree sourceFileTreeHelper = new SourceFileTree(captureEditor, false);
		this.sourceFileFilteredTreeViewer.setContentProvider(sourceFileTreeHelper.new SourceFileTreeContentProvider());
		this.sourceFileFilteredTreeViewer.setLabelProvider(new SourceFileTree.SourceFileTreeLabelProvider());
		this.sourceFileFilteredTreeViewer.setInput(this.getEditorSite());
		// -1 is JFace's ALL_LEVELS, so the whole source tree expands whenever its input is set.
		this.sourceFileFilteredTreeViewer.setAutoExpandLevel(-1);

		this.sctnTargetProperty = managedForm.getToolkit().createSection(managedForm.getForm().getBody(),
				Section.TITLE_BAR);
		this.sctnTargetProperty.setText(Messages.getString("ProjectsPage.previewTarget.text"));
		FormData fd_sctnTargetProperty = new FormData();
		fd_sctnTargetProperty.right = new FormAttachment(compositeBanner, 0, SWT.RIGHT);
		fd_sctnTargetProperty.left = new FormAttachment(sctnPropertySelection, 6);
		fd_sctnTargetProperty.top = new FormAttachment(compositeButtons, 6);
		sctnTargetProperty.setLayoutData(fd_sctnTargetProperty);
		managedForm.getToolkit().paintBordersFor(sctnTargetProperty);

		this.compositeTargetProperty = new Composite(sctnTargetProperty, SWT.NONE);
		this.compositeTargetProperty.setLayout(new GridLayout());
		managedForm.getToolkit().adapt(compositeTargetProperty);
		managedForm.getToolkit().paintBordersFor(compositeTargetProperty);
		this.sctnTargetProperty.setClient(this.compositeTargetProperty);

		// No SWT.CHECK here: the target tree is only a preview, driven by the source tree's state.
		PatternFilter targetFilter = new PatternFilter();
		targetPropertyFilteredTree = new FilteredTree(compositeTargetProperty, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.MULTI | SWT.BORDER, targetFilter);
		GridData gd_targetFileFilteredTree = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
		gd_targetFileFilteredTree.heightHint = 630;
		gd_targetFileFilteredTree.widthHint = 605;
		targetPropertyFilteredTree.setLayoutData(gd_targetFileFilteredTree);
		targetPropertyFilteredTreeViewer = targetPropertyFilteredTree.getViewer();
		TargetPropertyTree targetPropertyTreeHelper = new TargetPropertyTree(captureEditor);
		this.targetPropertyFilteredTreeViewer.setContentProvider(targetPropertyTreeHelper.new TargetPropTreeContentProvider());
		this.targetPropertyFilteredTreeViewer.setLabelProvider(new TargetPropertyTree.TargetPropTreeLabelProvider());
		this.targetPropertyFilteredTreeViewer.setInput(this.getEditorSite());
		// Cached for selectTargetTree, which walks this widget's items directly.
		targetTree = targetPropertyFilteredTreeViewer.getTree();

		targetPropertyFilteredTree.setBounds(0, 5, 250, 500);

		managedForm.getToolkit().adapt(targetPropertyFilteredTree);
		managedForm.getToolkit().paintBordersFor(targetPropertyFilteredTree);

		// Listeners are wired before the first refresh. Because init is still true, that first
		// refresh defers the target-tree update to a job.
		this.configureListeners(managedForm);

		this.refreshTrees();
		checkProjects();
		this.sctnPropertySelection.setExpanded(true);
		this.sctnTargetProperty.setExpanded(true);
	}

	/**
	 * Wires every listener and assigns sourceFileTree; createFormContent calls it only after both
	 * viewers exist.
	 */
	protected void configureListeners(IManagedForm managedForm) {

		this.sourceFileFilteredTree.getFilterControl().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// An emptied filter box is refilled with "*" so the filter is never blank. The
				// second modify event sees length 1, so the handler does not loop.
				Text text = (Text) e.getSource();
				if (text.getText().length() == 0) {
					text.setText("*");
				}
			}
		});

		this.sourceFileTree = this.sourceFileFilteredTreeViewer.getTree();
		if (this.sourceFileTree != null) {
			this.sourceFileTree.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseDoubleClick(MouseEvent arg0) {
					// Only the first item of a multi-selection is acted on.
					TreeItem[] selection = ((Tree) arg0.getSource()).getSelection();
					if (selection.length > 0) {
						TreeItem treeItem = selection[0];
						// Project items open the edit dialog, and the page turns dirty only when
						// open() returns true. Any other item goes to openResourceInEditor, which
						// acts only on file items.
						if (treeItem.getData() instanceof ReferencedProjectType) {
							ReferencedProjectType project = (ReferencedProjectType) treeItem.getData();
							String title = Editor.editProject + " " + project.getDisplayName();
							AddEditProjectDialog projectDialog = new AddEditProjectDialog(captureEditor.getShell(), title, captureEditor, project);
							if (projectDialog.open()) {
								makeDirty();
							}

						} else {
							openResourceInEditor(treeItem);

						}
					}
				}

				@Override
				public void mouseUp(MouseEvent arg0) {

				}

			});

			// double click brings up code editor for file
			// double click brings up dialog with properties for project
			// when project selected, select all targets in tree

			this.sourceFileTree.addSelectionListener(new SelectionAdapter() {
				// sync src tree with target tree
				@Override
				public void widgetSelected(SelectionEvent e) {
					// detail == SWT.CHECK separates a check-box click from a plain selection. A
					// check applies the state to the item and all its descendants. Ancestors
					// change only when checking, so ticking a file also ticks its folder and
					// project, while unticking it leaves them ticked.
					if (e.detail == SWT.CHECK) {
						TreeItem treeItem = (TreeItem) e.item;
						boolean checked = treeItem.getChecked();
						checkModel(treeItem.getData(), checked);
						recurseChecked(treeItem, checked);
						if (checked) 
							recurseBackChecked(treeItem);
						refreshTargetTree();
						makeDirty();
					}

					// Runs for both check clicks and plain selections, so the target preview
					// always follows the current source selection.
					TreeItem treeItem = (TreeItem) e.item;
					if (treeItem != null)
						selectTargetTree(treeItem);
					// Both buttons are reset first. Select Target Property is enabled for any
					// single selection, and Edit only when that single item is a project.
					btnEdit.setEnabled(false);
					TreeItem[] selection = sourceFileTree.getSelection();
					btnSelectTargetProperty.setEnabled(false);
					if (selection.length == 1) {
						btnSelectTargetProperty.setEnabled(true);
						if (selection[0].getData() instanceof ReferencedProjectType) {
							btnEdit.setEnabled(true);
						}
					}
				}

				// Depth-first over the child items currently in the widget, setting each check
				// mark and its model flag. The parameter carries the check state.
				private void recurseChecked(TreeItem treeItem, boolean expanded) {
					TreeItem[] items = treeItem.getItems();
					for (int j = 0; j < items.length; ++j) {
						TreeItem item = items[j];
						item.setChecked(expanded);
						checkModel(item.getData(), expanded);
						this.recurseChecked(item, expanded);
					}
				}
				
				// Climbs the parent chain, checking each ancestor and enabling its model element,
				// and stops once it reaches a root item.
				private void recurseBackChecked(TreeItem treeItem) {
					TreeItem item = treeItem.getParentItem();
					if (item != null) {
						item.setChecked(true);
						checkModel(item.getData(), true);
						if (item.getParentItem() != null)
							this.recurseBackChecked(item);
					}
				}
			});
		}

		// The same empty-to-"*" rule for the target tree's filter box.
		this.targetPropertyFilteredTree.getFilterControl().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				Text text = (Text) e.getSource();
				if (text.getText().length() == 0) {
					text.setText("*");
				}

			}
		});

		// Rebuilds the model through the editor, reloads both trees and marks the page dirty even
		// if nothing changed.
		this.btnRefreshButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				captureEditor.createPOVModel();
				refreshTrees();
				makeDirty();
			}
		});
		
		this.btnProjectReferences.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Opens the workbench property dialog for the editor's project on the
				// project-references page. However the dialog closes, the model is then rebuilt,
				// the trees reloaded and the page marked dirty.
				SameShellProvider provider = new SameShellProvider(getPartControl());
				IProject project = captureEditor.getProject();
				PropertyDialog dialog = PropertyDialog.createDialogOn(provider.getShell(), "Project.Properties", project);
				dialog.setCurrentPageId("org.eclipse.ui.propertypages.project.reference");
			    dialog.open();
			    captureEditor.createPOVModel();
			    refreshTrees();
			    makeDirty();
			}});

		// Opens the single selected item in an editor; only file items lead to an editor being
		// opened.
		this.btnSelectTargetProperty.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				TreeItem[] selection = sourceFileTree.getSelection();
				if (selection.length == 1) {
					TreeItem selectedItem = selection[0];
					openResourceInEditor(selectedItem);
				}
			}
		});
		
		// Same edit-project path as a double-click, but reached through the button and guarded by
		// the single-project selection check.
		this.btnEdit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				TreeItem[] selection = sourceFileTree.getSelection();
				if (selection.length == 1 && selection[0].getData() instanceof ReferencedProjectType) {
					ReferencedProjectType project = (ReferencedProjectType) selection[0].getData();
					String title = Editor.editProject + " " + project.getDisplayName();
					AddEditProjectDialog projectDialog = new AddEditProjectDialog(captureEditor.getShell(), title, captureEditor, project);
							if (projectDialog.open()) {
								makeDirty();
							}
				}
			}
		});

		// Only project items get a tooltip, built from the project by the dialog class; other
		// items show none.
		treeTooltip = new TreeTooltip() {
			protected void createTooltip(Event event, TreeItem item) {
				Object data = item.getData();
				if (data instanceof ReferencedProjectType) {
					ReferencedProjectType referencedProjectType = (ReferencedProjectType) data;
					String string = AddEditProjectDialog.createTooltip(referencedProjectType);
					createTooltip(event, item, string);
				}
			}
		};
		treeTooltip.configureTooltipListeners(sourceFileTree);

	}

    /**
     * Shows the warning label and icon if any referenced project is not accessible, stopping at
     * the first one found. An empty reference list hides them. If reading the references throws
     * CoreException, the trace is printed and visibility stays as it was.
     */
    private void checkProjects() {
    	boolean missing = false;
		IProject project = captureEditor.getProject();
		IProject[] referencedProjects;
		try {
			referencedProjects = project.getReferencedProjects();
	        for (int i = 0; i < referencedProjects.length; ++i) {
	            if (referencedProjects[i].isAccessible() == false) {
	            	missing = true;
	            	break;
	            }
	        }
			lblDependantProjectsAre.setVisible(missing);
			lblDependantProjectsIcon.setVisible(missing);

		} catch (CoreException e1) {
			e1.printStackTrace();
		}
    }
    
    
	/**
	 * expandAll runs before tickTree so that every TreeItem exists when the check marks are copied
	 * from the model. The project warning is refreshed last.
	 */
	public void refreshTrees() {
		sourceFileFilteredTree.getViewer().refresh();
		sourceFileFilteredTree.getViewer().expandAll();
		tickTree();
		refreshTargetTree();
		
		checkProjects();

	}

	/**
	 * The first call schedules the refresh as a UI-thread job 200 ms later; every later call
	 * refreshes at once.
	 */
	public void refreshTargetTree() {
		
		if (init){
			init=false;
			WorkbenchJob refreshFilterJob = new WorkbenchJob("Refresh Filter") { //$NON-NLS-1$
				public IStatus runInUIThread(IProgressMonitor monitor) {
					Control ctrl = targetPropertyFilteredTree.getViewer().getControl();
					// The page may be closed before the delayed job runs, so a disposed control
					// cancels it.
					if(ctrl.isDisposed())
						return Status.CANCEL_STATUS;
					targetPropertyFilteredTree.getViewer().refresh();
					targetPropertyFilteredTree.getViewer().expandAll();
					return Status.OK_STATUS;
				}
			};
			// A system job is kept out of the user-facing progress views.
			refreshFilterJob.setSystem(true);
			refreshFilterJob.schedule(200);
			
			
		} else {
			
			targetPropertyFilteredTree.getViewer().refresh();
			targetPropertyFilteredTree.getViewer().expandAll();
		}
	}

	/**
	 * Copies model enabled flags onto source check marks. The tree is fetched again from the
	 * viewer, so this also works when called before configureListeners.
	 */
	public void tickTree() {

		// tick tree items for source tree nodes
		this.sourceFileTree = this.sourceFileFilteredTree.getViewer().getTree();

		if (this.sourceFileTree != null) {

			TreeItem[] items = sourceFileTree.getItems();
			TreeItem treeItem = null;
			for (int j = 0; j < items.length; ++j) {
				treeItem = items[j];
				recurseModelAndCheckTree(treeItem);
			}
		}
	}

	/**
	 * Pre-order walk: the item is set first, then each child in turn.
	 */
	private void recurseModelAndCheckTree(TreeItem treeItem) {
		this.checkTree(treeItem.getData(), treeItem);
		TreeItem[] children = treeItem.getItems();
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				TreeItem treeItem2 = children[i];
				this.recurseModelAndCheckTree(treeItem2);
			}
		}
	}

	/**
	 * Items whose data is not one of these four model types keep their current check mark.
	 */
	private void checkTree(Object itemData, TreeItem treeItem) {
		if (itemData instanceof ReferencedProjectType) {
			ReferencedProjectType refProj = (ReferencedProjectType) itemData;
			treeItem.setChecked(refProj.isEnabled());
		} else if (itemData instanceof TargetType) {
			TargetType target = (TargetType) itemData;
			treeItem.setChecked(target.isEnabled());
		} else if (itemData instanceof FolderType) {
			FolderType folder = (FolderType) itemData;
			treeItem.setChecked(folder.isEnabled());
		} else if (itemData instanceof FileType) {
			FileType file = (FileType) itemData;
			treeItem.setChecked(file.isEnabled());
		}
	}

	/**
	 * Mirror of checkTree that writes a check state into the model. A file also passes the state
	 * to every target it holds, so unticking a file disables all of its targets. A file with no
	 * targets container changes only its own flag.
	 */
	private void checkModel(Object itemData, boolean checked) {
		if (itemData instanceof ReferencedProjectType) {
			ReferencedProjectType refProj = (ReferencedProjectType) itemData;
			refProj.setEnabled(checked);
		} else if (itemData instanceof TargetType) {
			TargetType target = (TargetType) itemData;
			target.setEnabled(checked);
		} else if (itemData instanceof FolderType) {
			FolderType folder = (FolderType) itemData;
			folder.setEnabled(checked);
		} else if (itemData instanceof FileType) {
			FileType file = (FileType) itemData;
			file.setEnabled(checked);			
			if (file.getTargets() != null)
				for (Iterator iterator = file.getTargets().getTarget().iterator(); iterator.hasNext();) {
					TargetType target = (TargetType) iterator.next();
					target.setEnabled(checked);	
				}
				
		}
	}

	/**
	 * Rebuilds the target selection from scratch for every selected source item, so several source
	 * selections give the union of their targets. Only the third level of the target tree (root,
	 * child, grandchild) is searched.
	 */
	private void selectTargetTree(TreeItem treeItem) {
		targetTree.deselectAll();
		TreeItem[] selection = this.sourceFileTree.getSelection();
		for (int i = 0; i < selection.length; ++i) {
			Object data = selection[i].getData();
			TreeItem[] items = targetTree.getItems();
			for (int j = 0; j < items.length; ++j) {
				TreeItem treeItem2 = items[j];
				TreeItem[] items2 = treeItem2.getItems();
				for (int k = 0; k < items2.length; ++k) {
					TreeItem item2 = items2[k];
					TreeItem[] items3 = item2.getItems();
					for (int l = 0; l < items3.length; ++l) {
						TreeItem item3 = items3[l];
						Object itemData = item3.getData();
						// Matching grandchildren carry an Object[] whose index 2 holds a marker
						// string and whose index 1 holds the TargetType.
						if (itemData instanceof Object[]) {
							Object[] objectArr = (Object[]) itemData;
							if (objectArr[2].equals("T")) {
								TargetType target = (TargetType) objectArr[1];
								// A target counts as belonging to a file when the file is two
								// containers up from it, and to a folder when the folder is four
								// containers up.
								if (data instanceof FileType) {
									if (target.eContainer().eContainer().equals(
											data)) {
										targetTree.select(item3);
									}
								}
								if (data instanceof FolderType) {
									if (target.eContainer().eContainer()
											.eContainer().eContainer().equals(
													data)) {
										targetTree.select(item3);
									}
								}
								// A project is matched at either eight or six containers up. Each
								// equals test is guarded by a null test at the same depth.
								if (data instanceof ReferencedProjectType) {
									// Catches failures while walking the container chain, such as
									// a null partway up. Only the current target item is skipped,
									// and the scan continues.
									try {
										if (target.eContainer()
												.eContainer()
												.eContainer()
												.eContainer()
												.eContainer().eContainer()
										.eContainer().eContainer() != null
										&& target.eContainer()
												.eContainer()
												.eContainer()
												.eContainer()
												.eContainer().eContainer().eContainer().eContainer().equals(
												data)) {
											targetTree.select(item3);
										}
									if (target.eContainer()
											.eContainer()
											.eContainer()
											.eContainer()
											.eContainer().eContainer() != null && target.eContainer()
											.eContainer()
											.eContainer()
											.eContainer()
											.eContainer().eContainer().equals(
											data)) {
										targetTree.select(item3);
									}			
									} catch(Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the flag and tells the editor, which can then requery dirty state and update its title.
	 */
	public void makeDirty() {
		this.dirty = true;
		this.captureEditor.editorDirtyStateChanged();
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void setDirty(boolean b) {
		this.dirty = b;
	}

	/**
	 * Builds a workspace path from the enclosing project's display name and the file's relative
	 * path. For example, a project "Flows" and "src/a.msgflow" give "Flows/src/a.msgflow", which
	 * opens in the active page's default editor. An open failure only prints its trace.
	 */
	private void openResourceInEditor(TreeItem selectedItem) {

		Object data2 = selectedItem.getData();
		if (data2 instanceof FileType) {
			FileType targetFileNode = (FileType) data2;
			ReferencedProjectType projectType = findProject(targetFileNode);
			Path path = new Path(projectType.getDisplayName()+ "/" + targetFileNode.getRelativePath());
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IFile iFile = root.getFile(path);
			try {
				IDE.openEditor(
						Workbench.getInstance().getActiveWorkbenchWindow().getActivePage(),
						iFile);
			} catch (PartInitException e) {
						e.printStackTrace();
			}
		}
	}

	/**
	 * Walks up eContainer until it reaches a ReferencedProjectType. The caller must pass an object
	 * that lies under such a project.
	 */
	private ReferencedProjectType findProject(EObject eObject) {

				EObject container = eObject;
				while (! (container instanceof ReferencedProjectType)) {
					container = container.eContainer();
				}
				return (ReferencedProjectType)container;
			
	}


}
