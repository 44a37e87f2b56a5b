/*
 * Shows the broker archive's deployable workspace resources as a checkbox tree grouped by compiler
 * category, lets the user tick which resources go into the archive, and offers the build options
 * and a build trigger. A check change goes through CascadeCheckStateListener into
 * setAndAddToSelected, which updates the archive's deploy model through setElement and keeps
 * selectedTreeObjects, a list of IResource objects, in step. initModel and
 * refreshCheckedTreeViewer rebuild the viewer input and re-apply checks from
 * deployedResourcesByCompilerId. The page listens for workspace deployable-file changes and
 * archive changes, registering in initialize and unregistering in dispose. While any application
 * or library resource ticked under the other-resources category is recorded in
 * resourceNotDeployedInAppOrLib, the build action opens an error dialog instead of building.
 */
package com.ibm.etools.mft.bar.editor.ext.internal.ui;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.BARWorkspaceDeployableFilesManager;
import com.ibm.etools.mft.bar.IBARWorkspaceDeployableFilesChangeListener;
import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.BARGeneratorUIDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppDomainCompilerTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppDomainTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.AppLibServiceProjTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ApplicationTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildCompilerTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildResourceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.CompilerTreeObjectInterface;
import com.ibm.etools.mft.bar.editor.ext.tree.model.DFDLProjectTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ParentCompilerTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ProjectResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIDescriptorTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIFlowTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIOperationTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPIResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.RESTAPITreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceDescriptorTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceFlowTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceOperationTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceResourcesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ServiceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibReferenceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibReferencesTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.SharedLibraryTreeObject;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorPage;
import com.ibm.etools.mft.bar.editor.internal.ui.action.ShowTabInPropertySheetAction;
import com.ibm.etools.mft.bar.editor.utils.OverlayImageDescriptor;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.ui.api.IBarGeneratorUIDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.util.MFTImageRegistry;
import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;

/*******************************************************************************
 * Class: BarEditorBuildPage
 *******************************************************************************/
@SuppressWarnings("restriction")
public class BarEditorBuildPage extends BarEditorPage implements BARConstants, IBARWorkspaceDeployableFilesChangeListener, BARChangeListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	protected IWorkingSetManager fIwsManager;
	/**
	 * Created lazily by getCheckStateListener and used by refreshCheckedTreeViewer to push check
	 * states up to parents; the listener registered on the viewer in createControl is a separate
	 * instance.
	 */
	protected CascadeCheckStateListener fcheckStateListener;
	/**
	 * One SelectionListener shared by the build button, the title-bar build control and all four
	 * option checkboxes; it tells them apart by comparing the event source by identity.
	 */
	protected SelectionListener fBuildListener;
	protected Button fCheckbox_includemsgsrc;
	protected Button fCheckbox_cleanArchive;
	protected Button fCheckbox_deployAsSource;
	protected Button fCheckbox_overrideBrokerXMLValues;
	protected Button fBuildButton;
	/**
	 * Holds either a flat Button or a hyperlink, depending on the flag passed to createBuildLink;
	 * createControl passes true, so here it is a Button.
	 */
	protected Control fBuildTitleLink;
	protected BAREditorFilteredTree fTree;
	protected CheckboxTreeViewer fCheckboxTreeViewer;

	static final public String UNKNOWN_BUILT_TYPE = BAREditorMessages.BarEditor_BuildPage_UnknownBuildType;
	static final public String DEFAULT_WS_LABEL = BAREditorMessages.BarEditor_BuildPage_FilterLabelAllResources;

	/**
	 * Cleared and refilled by refreshLocalDeployablesTables from the archive's deployables;
	 * initModel reads each value as a List of IResource. The same instance is reused across
	 * refreshes, so callers holding it see the new contents.
	 */
	protected Hashtable deployedResourcesByCompilerId;
	/**
	 * Despite its name this holds IResource objects, added by initModel and setAndAddToSelected;
	 * checkSelectedElement and the validators map them back to tree objects. It is created lazily,
	 * so several methods null-check it first.
	 */
	protected List<Object> selectedTreeObjects;
	ShowTabInPropertySheetAction propertyAction;
	Section buildSection;

	/**
	 * Set by makeNotBuildable and cleared by makeBuildable only once resourceNotDeployedInAppOrLib
	 * is empty; while true, the build action shows an error dialog instead of building.
	 */
	boolean shouldNotBeBuilt = false;
	/**
	 * Resources checked directly under the other-resources category that belong to an application
	 * or library project, or to a project one references (see isAppLib); the build error dialog
	 * lists them.
	 */
	ArrayList<Object> resourceNotDeployedInAppOrLib = new ArrayList<Object>();

	/*******************************************************************************
	 * Class: OpenResourceDoubleClickListener
	 *******************************************************************************/
	public class OpenResourceDoubleClickListener implements IDoubleClickListener {

		/*****************************************************************************
		 * Method: doubleClick
		 *****************************************************************************/
		public void doubleClick(DoubleClickEvent event) {
			// Only the resolved selection object is used; it is then mapped to its workspace
			// resource so that tree nodes and raw resources are handled the same way.
			Object selectedObj = WorkbenchUtil.getSelection(event.getSelection());
			if (selectedObj != null) {
				selectedObj = getResourceFromObject(selectedObj);
			}
			// Only an existing IFile is opened, and files with the extension "project" are
			// skipped; any exception from opening the editor is discarded, so a failed open leaves
			// the page as it was.
			if (selectedObj != null && selectedObj instanceof IFile && ((IFile)selectedObj).exists()) {
				try {
					if (!(((IFile)selectedObj).getFileExtension().equals("project"))) { //$NON-NLS-1$
						IDE.openEditor(WorkbenchUtil.getActivePage(), (IFile) selectedObj);
					}
				}
				catch (Exception e) {
				}
			}
		}

	}

	/**
	 * A single instance is reused for the viewer's double-click handling.
	 */
	private OpenResourceDoubleClickListener fOpenResourceDoubleClickListener = new OpenResourceDoubleClickListener();

	/*****************************************************************************
	 * Method: BarEditorBuildPage
	 *****************************************************************************/
	public BarEditorBuildPage(Composite parent, int style, BarEditor editor) {
		super(parent, style, editor);
	}
	
	/**
	 * Records the resource without duplicates and swaps the page header to the not-buildable
	 * warning text and icon. Callers pass the IResource of a checked application or library
	 * resource, not its tree node.
	 */
	protected void makeNotBuildable(Object tree) {	
		shouldNotBeBuilt = true;
		if (!resourceNotDeployedInAppOrLib.contains(tree))
			resourceNotDeployedInAppOrLib.add(tree);
		fPageHeader.setText(BAREditorMessages.BarEditor_NotBuildable_HeaderDescription);
		fPageHeader.setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/ovr16/warning_co.gif")); //$NON-NLS-1$
	}
	
	/**
	 * The flag clears only when the list empties. For example, with two flagged resources,
	 * unchecking one leaves shouldNotBeBuilt true until the second is also unchecked.
	 */
	protected void makeBuildable(Object tree) {
		resourceNotDeployedInAppOrLib.remove(tree);
		if (resourceNotDeployedInAppOrLib.isEmpty())
			shouldNotBeBuilt = false;
	}

	/*****************************************************************************
	 * Method: createControl
	 *****************************************************************************/
	protected void createControl(Composite parent) {
		// Must run before the tree is built: it fills deployedResourcesByCompilerId, which
		// initModel later reads, and registers this page for workspace deployable-file changes.
		initialize();
		addDNDSupport(parent);

		try {
			// Failure to attach the help context is ignored so that page creation continues.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.bar.editor.PrepareView"); //$NON-NLS-1$
		} catch (Exception e) {
		}

		Composite body = fFactory.createComposite(parent);
		// Two columns: the resources section on the left and the build options section on the
		// right; the note label at the bottom spans both.
		body.setLayout(new GridLayout(2, false));
		body.setLayoutData(new GridData(GridData.FILL_BOTH));

		FormToolkit toolkit = new FormToolkit(body.getDisplay());
		final Section section = toolkit.createSection(body, ExpandableComposite.NO_TITLE_FOCUS_BOX | ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
		section.setSize(1, 1);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		section.setText(BAREditorMessages.BarEditor_BuildPage_ResourcesSectionTitleLabel);
		// The build control sits in the section's title bar as its text client, so it stays
		// visible beside the section title.
		createBuildLink(section, true);
		section.setTextClient(fBuildTitleLink);
		// The section description area holds the page's warning label, which later carries the
		// messages chosen by validateAllSelectedVisible and resetMessage.
		section.setDescriptionControl(createWarningLabel(section, true));


		Composite composite = fFactory.createComposite(section);
		composite.setLayoutData(new GridData(0, 0, false, false));
		GridLayout gl = new GridLayout();

		gl.marginRight = 0;
		gl.marginTop = 0;
		gl.marginLeft = 0;
		gl.marginBottom = 0;
		composite.setLayout(gl);
		
		// The filtered tree receives this page so it can call back into it for filtering and
		// refreshes.
		fTree = new BAREditorFilteredTree(composite, SWT.BORDER, this);


		// Providers, sorter and listeners are installed only when the filtered tree's viewer is a
		// CheckboxTreeViewer; the check-state logic throughout the page relies on that viewer.
		if (fTree.getViewer() instanceof CheckboxTreeViewer) {
			fCheckboxTreeViewer = (CheckboxTreeViewer) fTree.getViewer();
			fCheckboxTreeViewer.setContentProvider(new TreeModelContentProvider());
			fCheckboxTreeViewer.setLabelProvider(new FileTreeLabelProvider());
			
			// Orders top-level and nested nodes by category: the services parent compiler first
			// (1), other parent compilers (2), other resources (3), app-domain compilers (4),
			// child compilers (5), app domains (6), service descriptors (7), REST API descriptors
			// (8), and everything else (9). Within one category, ViewerSorter falls back to
			// comparing the label text.
			fCheckboxTreeViewer.setSorter(new ViewerSorter() {
			    public int category(Object element) {
			    	if(element instanceof ParentCompilerTreeObject) {
			    		if(((ParentCompilerTreeObject)element).isServicesCompiler()) {
			    			return 1;
			    		}
			        	return 2;
			        }
			        if(element instanceof ProjectResourcesTreeObject) {
			        	return 3;
			        }
			    	if(element instanceof AppDomainCompilerTreeObject) {
			    		return 4;
			    	}
			        if(element instanceof ChildCompilerTreeObject) {
			        	return 5;
			        }
			        if(element instanceof AppDomainTreeObject) {
			        	return 6;
			        }
			        if(element instanceof ServiceDescriptorTreeObject) {
			        	return 7;
			        }			        
			        if(element instanceof RESTAPIDescriptorTreeObject) {
			        	return 8;
			        }
			        return 9;
			    }
			});
			// An empty category list becomes a null input, so the viewer shows nothing rather than
			// an empty list root; initModel sets the input again further down.
			ArrayList<Object> initialTree = (ArrayList<Object>)getInitialInput();
			fCheckboxTreeViewer.setInput(initialTree.size() == 0 ? null : (ArrayList<Object>)initialTree);
			// The listener's constructor captures the content provider and the three filters of
			// fTree, so it has to be created after setContentProvider and after fTree exists.
			fCheckboxTreeViewer.addCheckStateListener(new CascadeCheckStateListener());
			
			// Forwards selections from this viewer to the editor's selection manager, which the
			// properties action works from.
			fCheckboxTreeViewer.addSelectionChangedListener(getTreeviewerSelectionListener());

			fCheckboxTreeViewer.addDoubleClickListener(fOpenResourceDoubleClickListener);
			
			// When a tree node is expanded, refresh the gray state of the node and its descendants.
			fCheckboxTreeViewer.addTreeListener(new ITreeViewerListener(){
				
				public void treeCollapsed(TreeExpansionEvent event){
					// Do nothing
				}

				// Only application, library, shared library, service and REST API nodes trigger a
				// recursive gray-state refresh, because their descendants' tree items exist once
				// the node has been expanded.
				public void treeExpanded(TreeExpansionEvent event){
					Object obj = event.getElement();
					if(obj instanceof ApplicationTreeObject 
							|| obj instanceof LibraryTreeObject 
							|| obj instanceof SharedLibraryTreeObject
							|| obj instanceof ServiceTreeObject
							|| obj instanceof RESTAPITreeObject){
				        ITreeContentProvider contProvider = (ITreeContentProvider)fCheckboxTreeViewer.getContentProvider();
				        refreshSingleElements(obj, contProvider);
					}
				}
				
			});
		}
		
		section.setClient(composite);
		// The build options section has no FILL data, so it keeps its natural width and aligns to
		// the top of the right-hand column.
		buildSection = toolkit.createSection(body, (ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED));
		buildSection.setLayout(new GridLayout());
		GridData buildSecGD = new GridData();
		buildSecGD.verticalAlignment = SWT.TOP;
		buildSecGD.horizontalIndent = 5;
		buildSection.setLayoutData(buildSecGD);
		buildSection.setText(BAREditorMessages.BarEditor_BuildPage_BuildOptionsTitleLabel);
		
		
		Composite checkboxesComposite = toolkit.createComposite(buildSection);
		checkboxesComposite.setLayout(new GridLayout());
		checkboxesComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// All four option checkboxes share the build selection listener, which writes each one's
		// state straight into the deploy root and dirties the editor.
		fCheckbox_deployAsSource = toolkit.createButton(checkboxesComposite, BAREditorMessages.BarEditor_BuildPage_deployAsSource, SWT.CHECK);
		fCheckbox_deployAsSource.addSelectionListener(getBuildSelectionListener());
		fCheckbox_deployAsSource.setToolTipText(BAREditorMessages.BarEditor_BuildPage_deployAsSourceTooltip);	
		fCheckbox_cleanArchive = toolkit.createButton(checkboxesComposite, BAREditorMessages.BarEditor_BuildPage_BuildOptionsCleanLabel, SWT.CHECK);
		fCheckbox_cleanArchive.addSelectionListener(getBuildSelectionListener());
		fCheckbox_cleanArchive.setToolTipText(BAREditorMessages.BarEditor_BuildPage_BuildOptionsCleanTooltip);
		fCheckbox_overrideBrokerXMLValues = toolkit.createButton(checkboxesComposite, BAREditorMessages.ResourceSelectionDialog_overrideBrokerXMLValues, SWT.CHECK);
		fCheckbox_overrideBrokerXMLValues.addSelectionListener(getBuildSelectionListener());
		fCheckbox_overrideBrokerXMLValues.setToolTipText(BAREditorMessages.ResourceSelectionDialog_overrideBrokerXMLValuesTooltip);
		
		fCheckbox_includemsgsrc = toolkit.createButton(checkboxesComposite, BAREditorMessages.ResourceSelectionDialog_includemsgsrc, SWT.CHECK);
		fCheckbox_includemsgsrc.addSelectionListener(getBuildSelectionListener());
		fCheckbox_includemsgsrc.setToolTipText(BAREditorMessages.ResourceSelectionDialog_includemsgsrcTooltip);
		
		
		buildSection.setClient(checkboxesComposite);
		
		// The note explaining the special-flag marker that getText appends to some compiler labels
		// spans both columns.
		Label specialFlagNote = fFactory.createLabel(body, BAREditorMessages.BarEditor_BuildPage_SpecialFlag_Text);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		specialFlagNote.setLayoutData(gd);
		
		
		// Adds a context menu whose only entry is the properties action.
		createContextMenu(fCheckboxTreeViewer.getControl());
		
		// Order matters: initModel resets the input and adds the archive's deployed resources to
		// selectedTreeObjects, the filter tree is populated, the option checkboxes are synced from
		// the deploy root, and only then are visibility and dependencies validated and the tree
		// refreshed.
		initModel();
		// only populate filtertree
		fTree.handleApplicationsChange();
		// sync the build option checkboxes with the model
		refreshCheckedProperties();
		

		//validates if selected resources can all be shown, if not show message 
		validateAllSelectedVisible();
		
		fTree.refreshTree();

	}


	/**
	 * @param section
	 * @param useButton
	 */
	private void createBuildLink(Section section, boolean useButton) {
		// The button variant strips the <a> and </a> markup from the shared label, since a Button
		// shows the raw text, whereas the hyperlink variant keeps it for link rendering.
		if (useButton) {
			fBuildTitleLink = fFactory.createButton(section,  BAREditorMessages.BarEditor_BuildPage_BuildButtonLabel.replace("<a>", "").replace("</a>", ""), SWT.FLAT);
			((Button)fBuildTitleLink).setImage(BAREditorPlugin.getInstance().getImageFromRegistry("icons/full/elcl16/build.gif")); //$NON-NLS-1$
			fBuildTitleLink.setBackground(section.getTitleBarBackground());
			((Button)fBuildTitleLink).addSelectionListener(getBuildSelectionListener());
		} else {
			// A hyperlink build control gets the same title-bar background and the same shared
			// listener as the button variant.
			fBuildTitleLink = fFactory.createHyperlink(section,  BAREditorMessages.BarEditor_BuildPage_BuildButtonLabel, 0);
			fBuildTitleLink.setBackground(section.getTitleBarBackground());
			((Link)fBuildTitleLink).addSelectionListener(getBuildSelectionListener());			
		}
	}

	/**
	 * Method: initialize
	 */
	protected void initialize() {
		// update the model
		refreshLocalDeployablesTables();
		// Pairs with the removal in dispose; without it, workspaceDeployableFilesChanged would
		// never be called.
		BARWorkspaceDeployableFilesManager.getInstance().addWorkspaceDeployableFilesChangeListener(this);
	}

	/*****************************************************************************
	 * Method: createContextMenu
	 *****************************************************************************/
	private void createContextMenu(Control control) {
		// setRemoveAllWhenShown clears the menu each time it opens, so the menu listener adds the
		// single cached properties action again on every showing.
		MenuManager mMgr = new MenuManager();
		mMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(getPropertiesAction());
			}
		});
		mMgr.setRemoveAllWhenShown(true);
		Menu menu = mMgr.createContextMenu(control);
		control.setMenu(menu);
	}
	
	/*****************************************************************************
	 * Method: getPropertiesAction
	 *****************************************************************************/
	protected ShowTabInPropertySheetAction getPropertiesAction() {
		// Created once and bound to the tree viewer and this editor; it needs the viewer to exist,
		// so it is only requested after createControl has built it.
		if (propertyAction == null) {
			propertyAction = new ShowTabInPropertySheetAction(BAREditorMessages.BarEditor_Details, "icons/full/obj16/property_obj.gif", "com.ibm.etools.mft.bar.editor.deploy"); //$NON-NLS-1$ //$NON-NLS-2$
			propertyAction.setTreeViewer(fCheckboxTreeViewer);
			propertyAction.setEditorPart(fBarEditor);
		}
		return propertyAction;
	}
	
	/*****************************************************************************
	 * Method: refreshPage
	 *****************************************************************************/
	protected void refreshPage() {
		// Refreshing the page is delegated entirely to the filtered tree.
		fTree.refreshTree();
	}
	

	/*****************************************************************************
	 * Method: workspaceDeployableFilesChanged
	 *****************************************************************************/
	public void workspaceDeployableFilesChanged(Collection changedFiles) {

		// Each changed file is refreshed individually in the viewer before the input is rebuilt,
		// then the model is reloaded, the page refreshed and the selection re-validated.
		Iterator iChangedFiles = changedFiles.iterator();
		while (iChangedFiles.hasNext()) {
			fCheckboxTreeViewer.refresh(iChangedFiles.next());
		}

		// Update the model.
		initModel();
		refreshPage();
		validateAllSelectedVisible();
	}
	
	/*****************************************************************************
	 * Method: dispose
	 *****************************************************************************/
	public void dispose() {
		// Unregisters from the workspace deployable files manager before the superclass disposes
		// the page's widgets.
		BARWorkspaceDeployableFilesManager.getInstance().removeWorkspaceDeployableFilesChangeListener(this);
		super.dispose();
	}

	/** sets or resets the element to be deployed */
	public void setElement(IResource resource, boolean set) {
		if (resource != null) {
			// dirty the editor so that unsaved broker archive gets saved
			fBarEditor.editorContentsChanged();
			// If we are adding, get or create the deployables and mark them as deployed.
			if (set) {
				// getOrCreate makes a deployable exist for the resource, so checking a resource
				// the archive has never seen still records it.
				List deployables = this.getBrokerArchive().getBrokerArchiveDeployModel().getOrCreateDeployableFromWorkspaceResource(resource);
				if (deployables != null && !deployables.isEmpty()) {
					Iterator it = deployables.iterator();
					while (it.hasNext()) {
						Deployable d = (Deployable) it.next();
						d.setDeployed(set);
					}
					return;
				}
			}
			// otherwise, undeploy the deployables that have bar entry names and remove the rest.
			else {		
				// Only already-existing deployables are looked up here; nothing is created just to
				// be undeployed.
				List deployables = this.getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(resource);
				if (deployables != null && !deployables.isEmpty()) {
					Iterator it = deployables.iterator();
					while (it.hasNext()) {
						Deployable d = (Deployable) it.next();
						// Deployables with names should be marked as undeployed.
						if (!d.getBarEntryNames().isEmpty()) {
							d.setDeployed(set);
						}
						// Deployables with no name should be removed.
						else {
							this.getBrokerArchive().getBrokerArchiveDeployModel().removeDeployable(d);
						}
					}
					return;
				}
			}
		}
	}

	/*****************************************************************************
	 * Method: archiveChanged
	 *****************************************************************************/
	public void archiveChanged(BARChangeEvent event) {
		// Only events for this editor's archive are handled. Operation codes 3 and 2 are ignored;
		// code 4 reloads the local deployables tables without touching the viewer, and any other
		// code also refreshes the viewer, reloads the model and refreshes the tree.
		if (event.getBrokerArchiveFile().equals(fBarEditor.getBrokerArchive())) {
			if (3 != event.getOperation()
					&& 2 != event.getOperation()) {
				refreshLocalDeployablesTables();
				if (4 != event.getOperation()) {
					fCheckboxTreeViewer.refresh();
					initModel();
					fTree.refreshTree();
				}
			}
		}
	}

	/*****************************************************************************
	 * Method: initModel
	 *****************************************************************************/
	private void initModel() {
		// Load applications, libraries and other resources into viewer.
		ArrayList<Object> initialTree = (ArrayList<Object>)getInitialInput();
		fCheckboxTreeViewer.setInput(initialTree.size() == 0 ? null : (ArrayList<Object>)initialTree);

		// Check selected deployableFiles in the model.
		if (deployedResourcesByCompilerId != null && !deployedResourcesByCompilerId.isEmpty()) {
			Iterator it = deployedResourcesByCompilerId.values().iterator();
			while (it.hasNext()) {
				List resources = (List) it.next();
				Iterator it2 = resources.iterator();
				while (it2.hasNext()) {
					IResource	resource = (IResource)it2.next();
					Deployable dep = this.getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(resource);
					if (dep != null && ((dep.isSetDeployed() && dep.isDeployed()) || !dep.isSetDeployed())) { 
						if (selectedTreeObjects == null)
							selectedTreeObjects = new ArrayList<Object>();
						if (!selectedTreeObjects.contains(resource)) {
								selectedTreeObjects.add(resource);
						}
					}
				}
			}
		}
	}

	/**
	 * Depth-first search over the TreeItems currently in the SWT tree, returning the first tree
	 * object whose resource equals the target, or null. Nodes whose items have not been created
	 * yet are not searched.
	 */
	private Object getObjectForResource(Object targetResource){	
		TreeItem[] items = fCheckboxTreeViewer.getTree().getItems();
		Object treeObject = null;
		
		for(int i = 0; i < items.length; i++){
			treeObject = findObjectForResource(items[i],targetResource);
			if(treeObject != null){
				break;
			}
		}
		return treeObject;
	}
	
	/**
	 * A ChildTreeObject that has an application, library or service parent is never returned as a
	 * match, although its own children are still searched. So a resource is found at its
	 * standalone position rather than under an application, library or service.
	 */
	private Object findObjectForResource(TreeItem item, Object targetResource){	
		IResource resource = null;
		if(item.getData() != null){
			if(item.getData() instanceof ChildTreeObject){
				// for a ChildTreeObject, use the getAppLibOrServiceParent() method to check whether it is a child of an application/library or service
				if(((ChildTreeObject)item.getData()).getAppLibOrServiceParent() == null){
					resource = getResourceFromObject(item.getData());
				
					if(resource != null && (resource.equals(targetResource))){
						return item.getData();
					}
				}
			}
			else{
				resource = getResourceFromObject(item.getData());
				
				if(resource != null && (resource.equals(targetResource))){
					return item.getData();
				}			
			}
		}
		// Children are searched in item order and the first non-null match wins; a leaf that does
		// not match yields null.
		TreeItem[] children = null;
		Object treeObject = null;
		if(item.getItemCount() > 0){
			children = item.getItems();
			for(int i = 0; i < children.length; i++){
				treeObject = findObjectForResource(children[i], targetResource);
				if(treeObject != null){
					return treeObject;
				}
			}
			return treeObject;
		}
		else
			return treeObject;
	}

	/**
	 * Maps a tree node to its workspace resource by checking types in order, so the first matching
	 * instanceof decides. Category and compiler nodes, such as ProjectResourcesTreeObject, map to
	 * null, which callers treat as having no resource.
	 */
	protected IResource getResourceFromObject(Object obj) {		
		IResource resource = null;
		if (obj instanceof AppLibServiceProjTreeObject)
			resource = (IResource)((AppLibServiceProjTreeObject)obj).getFile();
		else if(obj instanceof DFDLProjectTreeObject) {
			resource = (IResource)((DFDLProjectTreeObject)obj).getProject();
		}
		else if (obj instanceof ChildResourceTreeObject)
			resource = (IResource)((ChildResourceTreeObject)obj).getResource();
		else if (obj instanceof AppDomainTreeObject)
			resource = (IResource)((AppDomainTreeObject)obj).getResource();
		else if (obj instanceof ServiceTreeObject)
			resource = (IResource)((ServiceTreeObject)obj).getFile();
		else if (obj instanceof RESTAPITreeObject)
			resource = (IResource)((RESTAPITreeObject)obj).getFile();
		else if (obj instanceof ServiceChildTreeObject)
			resource = (IResource)((ServiceChildTreeObject)obj).getResource();
		else if (obj instanceof RESTAPIChildTreeObject)
			resource = (IResource)((RESTAPIChildTreeObject)obj).getResource();
		return resource;
	}
	
	/**
	 * Get initial input for the viewer - retrieve all the resources needed for building
	 * 
	 */
	private List getInitialInput() {

		// A separate content provider used only for the hasChildren checks that drop empty
		// categories.
		TreeModelContentProvider contentProvider = new TreeModelContentProvider();
		List barBuildResourcesTreeCategories = new ArrayList();
		
		// For each bar generator delegate of the parent or app domain compilers, add a tree category
		// only if there are resources to show in it.
		List delegates = new ArrayList(BARGeneratorDelegateManager.getInstance().getBarGeneratorDelegates());
		// Iterates over a copy of the delegate list rather than the manager's collection itself.
		Iterator it = delegates.iterator();

		while (it.hasNext()) {
			IBarGeneratorDelegate delegate = (IBarGeneratorDelegate) it.next();
			String compilerId = BARGeneratorDelegateManager.getInstance().getCompilerId(delegate);
			if (compilerId.equals("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler") //$NON-NLS-1$
					|| compilerId.equals(
							"com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler") //$NON-NLS-1$
							|| compilerId.equals("com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler") //$NON-NLS-1$
							|| compilerId.equals("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler") //$NON-NLS-1$
							|| compilerId.equals("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler") //$NON-NLS-1$
								) {
				ParentCompilerTreeObject treeNodeCategory = new ParentCompilerTreeObject(delegate, this);
				if (contentProvider.hasChildren(treeNodeCategory)) {
					barBuildResourcesTreeCategories.add(treeNodeCategory);
				}
			}
			else if(compilerId.equals("com.ibm.etools.mft.bar.compiler.dotnet.DotNETAppDomainCompiler")){ //$NON-NLS-1$
				AppDomainCompilerTreeObject treeNodeCategory = new AppDomainCompilerTreeObject(delegate, this); 
				if (contentProvider.hasChildren(treeNodeCategory)) {
					barBuildResourcesTreeCategories.add(treeNodeCategory);
				}
			}
		}

		ProjectResourcesTreeObject projectResourcesCategory = new ProjectResourcesTreeObject(this);
		if (contentProvider.hasChildren(projectResourcesCategory)) {
			barBuildResourcesTreeCategories.add(projectResourcesCategory);
		}
		
		

		return barBuildResourcesTreeCategories;
	}

	/** Refresh checked elements for the viewer */
	protected void refreshCheckedTreeViewer(IProgressMonitor monitor) {
		if(monitor != null)
			monitor.worked(1);	
		if (fCheckboxTreeViewer == null)
			return;
		TreeItem[] items = fCheckboxTreeViewer.getTree().getItems();
		if(monitor != null)
			monitor.worked(1);	
		// Check the tree objects of the selected resources
		if (selectedTreeObjects == null)
			selectedTreeObjects = new ArrayList<Object>();
		
		// Checking is skipped when nothing is selected, which avoids a pass over
		// selectedTreeObjects.
		if(selectedTreeObjects.size() > 0)
			checkSelectedElement(items);
		if(monitor != null)
			monitor.worked(1);	
		// update the check state of the parents of the checked elements
		Object[] selectedElements = fCheckboxTreeViewer.getCheckedElements();
		if (selectedElements != null) {
			for(int i = 0; i < (selectedElements != null ? selectedElements.length : 0); i++){
				getCheckStateListener().checkParent(selectedElements[i]);
			}
		}
		if(monitor != null)
			monitor.worked(1);	
		// validates if all selected resources can be seen in the view, if not show message.
		validateAllSelectedVisible();
		if(monitor != null)
			monitor.worked(1);	

	}
	
	/**
	 * refresh the resources under one single element
	 * @param element
	 * @return
	 */
	private boolean refreshSingleElements(Object element, ITreeContentProvider contProvider){
		if(this.shouldBeGray(element)){
			fCheckboxTreeViewer.setGrayed(element, true);
		}
		else
			fCheckboxTreeViewer.setGrayed(element, false);
		Object[] children = contProvider.getElements(element);
		if(children == null)
			return true;
		for(int i = 0; i < (children != null ? children.length : 0); i++){
			refreshSingleElements(children[i], contProvider);
		}	
		return false;
	}
	/**
	 * check whether an element should not be selectable and should be gray
	 * @param element
	 * @return
	 */
	private boolean shouldBeGray(Object element){
		
		if(element instanceof ChildTreeObject){
			if (((ChildTreeObject) element).belongsToLibraryReferencedByAnAppOrService() 
					|| ((ChildTreeObject) element).hasParentApplication() 
					|| ((ChildTreeObject) element).hasParentLibrary()
					|| ((ChildTreeObject) element).hasParentSharedLibrary() 
					|| ((ChildTreeObject) element).hasParentService()
					|| ((ChildTreeObject) element).hasParentRESTAPI()) {
				return true;
			}
		}
		// this is a LibraryChildTreeObject - you should not be able to select these
		else if(element instanceof LibraryChildTreeObject){
			return true;
		}
		// this is an 'other resources'
		else if(element instanceof ProjectResourcesTreeObject){
			return true;
		}
		// these are the Shared Library References
		else if(element instanceof SharedLibReferenceTreeObject){
			return true;
		}
		else if(element instanceof SharedLibReferencesTreeObject){
			return true;
		}
		else if(element instanceof ServiceResourcesTreeObject || element instanceof ServiceChildTreeObject){
			return true;
		}
		else if(element instanceof RESTAPIResourcesTreeObject || element instanceof RESTAPIChildTreeObject){
			return true;
		}
		return false;
	}
	/**
	 * Checks whether all the selected items are visible, if not show a warning message
	 * 
	 */
	private void validateAllSelectedVisible(){
		// A hidden selection takes priority over dependency problems. With an empty or default
		// filter pattern the message suggests switching to the other filter mode, whichever is not
		// on now; with a typed pattern a generic hidden-items message is shown. When everything is
		// visible, the first dependency status decides between a warning and the normal
		// description.
		if(!isAllSelectedItemsVisible()){
			if(fTree.getFilterControl().getText().equals("") || fTree.getFilterControl().getText().equals(BAREditorMessages.defaultPatternText))
				if(fTree.getIsAppFilterOn())
					setWarningMessage(BAREditorMessages.HiddenSelectedElementsMessage_switchToFlowsFilter, true);				
				else
					setWarningMessage(BAREditorMessages.HiddenSelectedElementsMessage_switchToAppFilter, true);
			else
				setWarningMessage(BAREditorMessages.HiddenSelectedElementsMessage, true);
		}
		else{
			// Runs only when every selected resource is visible, so dependency warnings never hide
			// the hidden-selection warning.
			IStatus status = validateDependency();
			if(!status.isOK())
				setWarningMessage(status.getMessage(), true);
			else
				resetMessage();
		}
	}
	
	/**
	 * Checks whether all the selected items are visible
	 * 
	 * @return
	 */
	private boolean isAllSelectedItemsVisible(){
		// For each selected resource not found in the tree: with the application filter on, it
		// counts as hidden unless a library directly references its project and that project is
		// not itself a library project; with the flows filter, it counts as hidden only when its
		// project is an application project. A found LibraryChildTreeObject also counts as hidden
		// under the application filter. For example, a missing resource from an application
		// project under the flows filter returns false.
		if(selectedTreeObjects == null)
			selectedTreeObjects = new ArrayList<Object>();
		for(int i = 0; i < selectedTreeObjects.size(); i++){
			Object selectedObj = null;			
			Object selection  = selectedTreeObjects.get(i);	
			IResource res = null;
			if(selection instanceof IResource){
				res = (IResource)selection;
				selectedObj = getObjectForResource(res);
			}
			// The filter's pattern text is reset once per selected entry before the visibility
			// checks.
			fTree.setPatternFilterText();
			if(selectedObj == null && selection != null && res != null)
				if(fTree.getIsAppFilterOn()){	
					if(ApplicationLibraryHelper.getLibraryDirectlyReferencingThisProject(res.getProject()) != null){
						if(ApplicationLibraryHelper.isLibraryProject(res.getProject()))
								return false;
					}
					else
							return false;
				}
				else if(!fTree.getIsAppFilterOn() && ApplicationLibraryHelper.isApplicationProject(res.getProject()))
					return false;
			if(selectedObj instanceof LibraryChildTreeObject && fTree.getIsAppFilterOn())
				return false;
		}
		return true;
	}
	/**
	 * Checks whether all the selected items have valid status
	 * 
	 */
	private IStatus validateDependency(){
		// Stops at the first selected entry that either cannot be found in the tree, returning OK,
		// or implements ICheckDependency, returning that object's status. Entries found but
		// without dependency handling are passed over, and entries after an early return are not
		// examined.
		if(selectedTreeObjects == null)
			selectedTreeObjects = new ArrayList<Object>();
		for(int i = 0; i < selectedTreeObjects.size(); i++){
			Object selectedObj = null;			
			Object selection  = selectedTreeObjects.get(i);	
			IResource res = null;
			if(selection instanceof IResource){
				res = (IResource)selection;
				selectedObj = getObjectForResource(res);
			}
			fTree.setPatternFilterText();
			if(selectedObj == null && selection != null && res != null)
				return Status.OK_STATUS;
			if(selectedObj instanceof ICheckDependency)
				return ((ICheckDependency)selectedObj).validateDependency();
		}
		return Status.OK_STATUS;
	}
	/**
	 * Checks the tree objects of the selected resources that are not gray
	 * @param items
	 */
	private void checkSelectedElement(TreeItem[] items){		
		for (Object o : selectedTreeObjects) {
			try{
				Object selectedObj = o;
				if(selectedObj instanceof IResource)
					selectedObj = getObjectForResource(selectedObj);
				if (!shouldBeGray(selectedObj))
					fCheckboxTreeViewer.setChecked(selectedObj, true);
			}catch(Exception ex){}
		}
	}
	

	/**
	 * Method: refreshCheckedProperties
	 */
	protected void refreshCheckedProperties() {
	
		
		// Copies the four option flags from the deploy root into the checkboxes: deploy-as-source
		// follows the include-ESQL flag and include-message-source follows the include-source
		// flag.
		Deploy deployRoot = this.getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot();
		fCheckbox_includemsgsrc.setSelection(deployRoot.isIncludeSource());
		fCheckbox_overrideBrokerXMLValues.setSelection(deployRoot.isOverrideConfigurableProperties());
		fCheckbox_cleanArchive.setSelection(deployRoot.isCleanBrokerArchive());
		fCheckbox_deployAsSource.setSelection(deployRoot.isIncludeESQL());

	}

	/**
	 * Method: refreshLocalDeployablesTables
	 */
	protected void refreshLocalDeployablesTables() {

		// Validate and save resources marked for deployment to local tables that are used by the viewer content provider.
		if (deployedResourcesByCompilerId == null)
			deployedResourcesByCompilerId = new Hashtable();
		else deployedResourcesByCompilerId.clear();
		// populate deployables by compiler id
		BAREditorFileUtil.getDeployedResourcesByCompilerId(this.getBrokerArchive().getBrokerArchiveDeployModel().getDeployables(), deployedResourcesByCompilerId);
	}
	
	/**
	 * Returns the live table rather than a copy; it is refilled in place on every archive change.
	 */
	public Hashtable<Object,Object> getDeployedResourcesByCompilerId() {
		return this.deployedResourcesByCompilerId;
	}

	/**
	 * Lazily creates the instance used for parent propagation; like any CascadeCheckStateListener,
	 * it must not be created before the viewer and its filters exist.
	 */
	protected CascadeCheckStateListener getCheckStateListener() {
		if (fcheckStateListener == null) {
			fcheckStateListener = new CascadeCheckStateListener();
		}
		return fcheckStateListener;
	}
	
	
	/**
	 * Returns a new listener on each call; only events whose provider is this page's viewer are
	 * passed to the editor's selection manager.
	 */
	protected ISelectionChangedListener getTreeviewerSelectionListener() {
		return new ISelectionChangedListener(){
            public void selectionChanged(SelectionChangedEvent event) {
                if(event.getSelectionProvider() == fCheckboxTreeViewer) {
                	fBarEditor.getSelectionManager().selectionChanged(event);
                }                
            }
        };
	}

	
	/**
	 * Applies a user's check to the deploy model and cascades it down to visible children and up
	 * to parents. The content provider and the pattern, working-set and application filters are
	 * captured once at construction, and all later visibility checks use those references.
	 */
	class CascadeCheckStateListener implements ICheckStateListener{
		ITreeContentProvider contProvider;
		PatternFilter pattFilter;
		BAREditorFilteredTree.WorkingSetFilter wsFilter;
		BAREditorFilteredTree.ApplicationsFilter appFilter;
		
		CascadeCheckStateListener() {
			super();
			contProvider = (ITreeContentProvider)fCheckboxTreeViewer.getContentProvider();
			pattFilter = fTree.getPatternFilter();
			wsFilter = fTree.getWorkingSetFilter();
			appFilter = fTree.getApplicationsFilter();
		}
		
		/**
		 * The other-resources category can never be checked. For a gray element the click is
		 * reversed, so it keeps its previous state and that state is what cascades. For example, a
		 * checked gray node clicked by the user arrives with checked false, is checked again, and
		 * its children are cascaded with true.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
		// Directly check the elements that are selected.
        	Object element = event.getElement();
            boolean checked = event.getChecked();

            if (element instanceof ProjectResourcesTreeObject) {
            	fCheckboxTreeViewer.setChecked(element, false);
            	return;
            }

			if (fCheckboxTreeViewer.getGrayed(element)) {
				if (checked) {
					fCheckboxTreeViewer.setChecked(element, false);
					checked = false;
				} else {
					fCheckboxTreeViewer.setChecked(element, true);
					checked = true;
				}
			}
			// Updates the deploy model and the selection list for the element itself; for gray
			// elements setAndAddToSelected does nothing.
			setAndAddToSelected(element, checked);
			
			// Auto check or uncheck all children elements of the element selected.
				checkChildren(element, checked);
			// Let the element handle its dependencies
			checkDependency(element, checked);
            // Ancestors are recomputed only for non-gray elements, because a gray element's state
            // was just restored and cannot change its parent's.
            if (!fCheckboxTreeViewer.getGrayed(element)) {
 	            checkParent(element);
            }	
		}
		
		/**
		 * A parent becomes checked only if every sibling that is visible under all three filters
		 * is checked; hidden unchecked siblings do not block it. The parent's resource is then
		 * added to or removed from the deploy model, and the step repeats up to the root, where
		 * getParent returns null. For example, with two checked siblings and a third unchecked but
		 * filtered out, the parent is checked.
		 */
		public void checkParent(Object element) {
			if(element == null)
				return;
			Object parent = contProvider.getParent(element);
			if (parent != null) {
				boolean allBrothersChecked = true;
				Object[] brothers = contProvider.getElements(parent);
				for(int i = 0; i < (brothers != null ? brothers.length : 0); i++){
					if((!fCheckboxTreeViewer.getChecked(brothers[i]) && 
					    this.pattFilter.isElementVisible(fCheckboxTreeViewer, brothers[i]) && 
					    this.wsFilter.isElementVisible(fCheckboxTreeViewer, brothers[i]) &&
					    this.appFilter.isElementVisible(fCheckboxTreeViewer, brothers[i]))){						
					    allBrothersChecked = false;
					    break;
					}
				}
				fCheckboxTreeViewer.setChecked(parent, allBrothersChecked);
				// add/remove from the list of selected elements
				setAndAddToSelected(parent, allBrothersChecked);
				checkParent(parent);
			}			
		}
		
		/**
		 * Does not descend into service, application, shared library or REST API nodes. For each
		 * visible child, a LibraryChildTreeObject ends the whole method, so later siblings are
		 * left unchanged, and a ChildTreeObject with an application, library or service parent is
		 * skipped. Compiler and project nodes are recursed into. For every child that is
		 * processed, the value passed to setAndAddToSelected works out to checked.
		 */
		public void checkChildren(Object element, boolean checked){
			if(element == null)
				return;
			if(element instanceof ServiceTreeObject || element instanceof ApplicationTreeObject|| element instanceof SharedLibraryTreeObject || element instanceof RESTAPITreeObject)
				return;
			// check or uncheck the visible children of the element
			Object[] elements = contProvider.getElements(element);
			boolean isParent = false;
			for(int i = 0; i < (elements != null ? elements.length : 0); i++){
				if(pattFilter.isElementVisible(fCheckboxTreeViewer, elements[i]) && 
						    wsFilter.isElementVisible(fCheckboxTreeViewer, elements[i])  &&
							    appFilter.isElementVisible(fCheckboxTreeViewer, elements[i])){
					// greyedOut starts false; for a non-gray child it becomes the opposite of
					// checked, so greyedOut ? false : checked yields checked in both cases.
					boolean greyedOut = isParent;
					// the app/lib library children and service children are always gray
					if(elements[i] instanceof LibraryChildTreeObject){
						return;
					}else if(elements[i] instanceof ChildTreeObject){
						if((((ChildTreeObject)elements[i]).hasParentApplication() || ((ChildTreeObject)elements[i]).hasParentLibrary() || ((ChildTreeObject)elements[i]).hasParentService()))
							continue;
					}
					
					// Gray children keep their visual state; only non-gray children are checked or
					// unchecked here.
					if(!fCheckboxTreeViewer.getGrayed(elements[i])){						
						fCheckboxTreeViewer.setChecked(elements[i], checked);
						greyedOut = !checked;
					}
					// add/remove from the list of selected elements
					setAndAddToSelected(elements[i], greyedOut ? false: checked);
					
					if(elements[i] instanceof CompilerTreeObjectInterface || elements[i] instanceof AppLibServiceProjTreeObject){
						checkChildren(elements[i], checked);
					}	
				}
			}		
		}
		/** Let the element handle its dependencies */
		public void checkDependency(Object element, boolean checked) {
			// The page description is reset before the element reports its dependencies, so a
			// stale warning does not survive a new check change.
			resetMessage();
			if (element != null && element instanceof ICheckDependency)
				((ICheckDependency)element).handleDependency(checked);
		}
	}
	/** Utility method to check and uncheck elements to be deployed
	 * mapped with bar entry name */
	public void setAndAddToSelected(Object element, boolean checked) {
		//check whether the object is a 'gray' object - no need to do anything if this is true
		if(!fCheckboxTreeViewer.getGrayed(element)){
			IResource resource = getResourceFromObject(element);
			if (resource != null)
				setElement(resource, checked);
			if (selectedTreeObjects == null) {
				selectedTreeObjects = new ArrayList<Object>();
			}
			if (checked) {
				// add only if not existing in the selected trees list
				if (resource != null && !selectedTreeObjects.contains(resource)) {
					selectedTreeObjects.add(resource);
				}
			} else {
				// remove only if existing in the selected trees list
				if (resource != null && selectedTreeObjects.contains(resource)) {
					selectedTreeObjects.remove(resource);
				}
			}	
			if(isAppLib(element)){
				if(checked)
					makeNotBuildable(resource);
				else makeBuildable(resource);
			}
		}
	}
	

	
	/*****************************************************************************
	 * Method: createBuildButton
	 *****************************************************************************/
	protected void createBuildButton(Composite parent) {
		// A push button with no text; it shares the build selection listener, which recognises it
		// by identity.
		fBuildButton = fFactory.createButton(parent, null, SWT.PUSH);
		fBuildButton.setToolTipText(BAREditorMessages.BarEditor_BuildPage_BuildButtonTooltip);
		fBuildButton.addSelectionListener(getBuildSelectionListener());
	}

		
	/*****************************************************************************
	 * Method: getBuildSelectionListener
	 *****************************************************************************/
	protected SelectionListener getBuildSelectionListener() {
		// Default selection, such as pressing Enter, is handled the same as a normal selection.
		// The build control either shows the not-buildable error, binding the list of offending
		// resources into the message, or builds and then saves the editor if it is dirty. Each
		// option checkbox writes its state into the deploy root and dirties the editor.
		if (fBuildListener == null) {
			fBuildListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {
					widgetSelected(event);
				}
				
				public void widgetSelected(SelectionEvent event) {
					Object source = event.getSource();
					if (source instanceof  Button || source instanceof Link) {
						Control button = (Control)source;
						if (button == fBuildButton || button == fBuildTitleLink) {
							// Display warning if there are resources that can not be deployed directly,
							// But can only be deployed as part of an application or a library.
							if(shouldNotBeBuilt){
								MessageDialog.openError(Display.getDefault().getActiveShell(), BAREditorMessages.BarEditor_NotBuildable_Dialog_Title, NLS.bind(BAREditorMessages.BarEditor_NotBuildable_Dialog_Description, resourceNotDeployedInAppOrLib));
							}else{
								build();
								if (fBarEditor.isDirty()) {
									fBarEditor.doSave(new NullProgressMonitor());
								}
							}
						}
						else if (button == fCheckbox_includemsgsrc) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setIncludeSource(fCheckbox_includemsgsrc.getSelection());
							fBarEditor.editorContentsChanged();
						}
						else if (button == fCheckbox_cleanArchive) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setCleanBrokerArchive(fCheckbox_cleanArchive.getSelection());
							fBarEditor.editorContentsChanged();
						}
						else if (button == fCheckbox_overrideBrokerXMLValues) {
							// Clearing the override option also clears the clean-archive option in
							// both the model and the checkbox; setting it leaves clean-archive
							// unchanged.
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setOverrideConfigurableProperties(fCheckbox_overrideBrokerXMLValues.getSelection());
							if(!fCheckbox_overrideBrokerXMLValues.getSelection()){
								getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setCleanBrokerArchive(false);
								fCheckbox_cleanArchive.setSelection(false);
							}
							fBarEditor.editorContentsChanged();
						}
						else if (button == fCheckbox_deployAsSource) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setIncludeESQL(fCheckbox_deployAsSource.getSelection());	
							fBarEditor.editorContentsChanged();
						}
					}
				}
			};
		}
		return fBuildListener;
	}	

	/*****************************************************************************
	 * Method: getViewerComparator
	 *****************************************************************************/
	private ViewerComparator getViewerComparator() {

		// Child compilers are ordered by their delegate sequence strings and then by name,
		// compared as strings, so a sequence of "10" sorts before "9". Other resources sort after
		// everything else, and library children after non-library nodes; remaining pairs use the
		// default label comparison. The other-resources checks come first, so they decide before
		// the library-child rules.
		return new ViewerComparator() {

			/*****************************************************************************
			 * Method: compare
			 *****************************************************************************/
			public int compare(Viewer viewer, Object e1, Object e2) {

				if (e1 instanceof ChildCompilerTreeObject && e2 instanceof ChildCompilerTreeObject) {
					
					String compilerId1 = ((ChildCompilerTreeObject)e1).getCompilerId();
					String compilerId2 = ((ChildCompilerTreeObject)e2).getCompilerId();

					// Get the delegate's sequence number.
					IBarGeneratorUIDelegate delegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(null);
					String sequenceNum1 = delegate.getSequence(compilerId1);
					String sequenceNum2 = delegate.getSequence(compilerId2);

					// If the sequence numbers are equal, test the compiler names.
					if (sequenceNum1.equalsIgnoreCase(sequenceNum2)) {
						String name1 = ((ChildCompilerTreeObject)e1).getName();
						String name2 = ((ChildCompilerTreeObject)e2).getName();
						return getComparator().compare(name1, name2);
					}
					// return the sequence string compare if sequence numbers are different.
					else {
						return getComparator().compare(sequenceNum1, sequenceNum2);
					}
				}
				else if (e2 instanceof ProjectResourcesTreeObject && !(e1 instanceof ProjectResourcesTreeObject)) {
					return -1;
				}
				else if (e1 instanceof ProjectResourcesTreeObject && !(e2 instanceof ProjectResourcesTreeObject)) {
					return 1;
				}
				else if (e1 instanceof LibraryChildTreeObject && !(e2 instanceof LibraryChildTreeObject)) {
					return 1;
				}
				else if (e2 instanceof LibraryChildTreeObject && !(e1 instanceof LibraryChildTreeObject)) {
					return -1;
				}
				return super.compare(viewer, e1, e2);
			}
		};
	}
	
	/*****************************************************************************
	 * Method: getContentProvider
	 *****************************************************************************/
	public TreeModelContentProvider getContentProvider() {
		// Each call returns a new provider instance with no shared state.
		return new TreeModelContentProvider();
	}

	/*****************************************************************************
	 * Class: TreeModelContentProvider
	 *****************************************************************************/
	public class TreeModelContentProvider implements ITreeContentProvider {
		
		/*****************************************************************************
		 * Method: getChildren
		 *****************************************************************************/
		public Object[] getChildren(Object parentElement) {
			// A List input, the top-level category list, is its own child list. Other node types
			// supply their children, and files are filtered through filterFiles. The result is
			// null rather than an empty array when there are no children, which is why callers
			// guard with a null check or a length of 0.
			List children = null;
	
			if ((parentElement instanceof List)) {
				children = (List) parentElement;
			}
			else if (parentElement instanceof CompilerTreeObjectInterface) {
				children = ((CompilerTreeObjectInterface) parentElement).getChildResources();
			}
			else if (parentElement instanceof AppLibServiceProjTreeObject) {
				children = ((AppLibServiceProjTreeObject) parentElement).getChildren();
			}
			else if (parentElement instanceof ProjectResourcesTreeObject) {
				children = ((ProjectResourcesTreeObject) parentElement).getChildCompilers();
			}
			else if (parentElement instanceof ServiceTreeObject) {
				children = ((ServiceTreeObject) parentElement).getChildren();
			}
			else if (parentElement instanceof ServiceChildTreeObject) {
				children = ((ServiceChildTreeObject) parentElement).getChildren();
			}
			else if (parentElement instanceof RESTAPITreeObject) {
				children = ((RESTAPITreeObject) parentElement).getChildren();
			}
			else if (parentElement instanceof RESTAPIChildTreeObject) {
				children = ((RESTAPIChildTreeObject) parentElement).getChildren();
			}
			else if (parentElement instanceof SharedLibReferencesTreeObject) {
				children = ((SharedLibReferencesTreeObject) parentElement).getChildren();
			}
			
			
			// Filter out project files that can not be deployed.
			return (children != null && !children.isEmpty() ? filterFiles(children).toArray() : null);
		}

		
		/*****************************************************************************
		 * Method: filterFiles
		 *****************************************************************************/
		public List filterFiles(List children) {
			// Only IFile entries are filtered; other children pass through. Missing files are
			// kept; jar, classpath and XML files are hidden in connector projects and when they
			// are datapool files; message flows are hidden when they are subflows; XSD files are
			// shown only in application or library projects; other files are shown. For example,
			// an XSD in a plain project is dropped.
			List visibleChildren = new ArrayList();
			
			if (children != null) {
				Iterator itChildren = children.iterator();
				while (itChildren.hasNext()) {
					Object child = itChildren.next();
					if (child instanceof IFile) {
						IFile file = (IFile)child;
						if (!file.exists()) {
							visibleChildren.add(file);
						}
						else if (BrokerArchiveUtil.isJarFile(file) || BrokerArchiveUtil.isClasspathFile(file)) {
							if (ConnectorProjectHelper.isConnectorProject(file.getProject()) == null &&
								!BAREditorFileUtil.isDatapoolFile(file)) {
								visibleChildren.add(file);
							}
						}
						else if (BrokerArchiveUtil.isXMLFile(file)) {
							if (ConnectorProjectHelper.isConnectorProject(file.getProject()) == null &&
								!BAREditorFileUtil.isDatapoolFile(file)) {
								visibleChildren.add(file);
							}
						}
						else if (BAMessageFlowUtil.isMsgFlowFile(file)) {
							if (!BAREditorFileUtil.isFileSubflow(file)) {
								visibleChildren.add(file);
							}
						}
						else if (BrokerArchiveUtil.isXSDFile(file)) {
							if (ApplicationLibraryHelper.isApplicationOrLibraryProject(file.getProject())) {
								visibleChildren.add(file);
							}
						}
						else {
							visibleChildren.add(file);
						}
					}
					else {
						visibleChildren.add(child);
					}
				}
			}
			
			return visibleChildren;
		}
	
		
		/*****************************************************************************
		 * Method: getParent
		 *****************************************************************************/
		public Object getParent(Object element) {
			
			// checkParent climbs the tree through this method; null for top-level nodes ends the
			// climb. A shared library reference's parent is the references node, and a child
			// compiler's parent is its application, library or service.
			if (element instanceof ChildResourceTreeObject) {
				return ((ChildResourceTreeObject) element).getParentCompilerTreeObject();
			}
			else if (element instanceof ChildCompilerTreeObject) {
			// ChildCompilerTreeObjects are those deployable resources whose files reside in projects under the
			// Applications or Libraries folder.
				return ((ChildCompilerTreeObject)element).getAppLibOrServiceParent();	
			}
			else if (element instanceof LibraryChildTreeObject) {
				return ((LibraryChildTreeObject)element).getParent();
			}
			else if (element instanceof ServiceResourcesTreeObject) {
				return ((ServiceResourcesTreeObject)element).getParent();
			}
			else if (element instanceof ServiceChildTreeObject) {
				return ((ServiceChildTreeObject)element).getParent();
			}
			else if (element instanceof RESTAPIResourcesTreeObject) {
				return ((RESTAPIResourcesTreeObject)element).getParent();
			}
			else if (element instanceof RESTAPIChildTreeObject) {
				return ((RESTAPIChildTreeObject)element).getParent();
			}
			else if(element instanceof AppLibServiceProjTreeObject){
				return ((AppLibServiceProjTreeObject)element).getParentCompiler();
			}
			else if (element instanceof SharedLibReferencesTreeObject) {
				return ((SharedLibReferencesTreeObject)element).getAppLibOrServiceParent();
			}
			else if (element instanceof SharedLibReferenceTreeObject) {
				return ((SharedLibReferenceTreeObject)element).getReferences();
			}
			else if (element instanceof AppDomainTreeObject)
				return ((AppDomainTreeObject)element).getParentCompilerTreeObject();
			else if (element instanceof ServiceTreeObject)
				return ((ServiceTreeObject)element).getParent();
			else if (element instanceof RESTAPITreeObject)
				return ((RESTAPITreeObject)element).getParent();
			return null;
		}
	
		
		/*****************************************************************************
		 * Method: hasChildren
		 *****************************************************************************/
		public boolean hasChildren(Object element) {
			// A List input always reports children; for other nodes the answer comes from the node
			// itself, and getInitialInput uses it to drop empty categories.
			if (element instanceof List) {
				return true;
			}
			else if (element instanceof CompilerTreeObjectInterface) {
				return ((CompilerTreeObjectInterface) element).hasChildResources();
			}
			else if (element instanceof AppLibServiceProjTreeObject) {
				return ((AppLibServiceProjTreeObject) element).hasChildCompilers();
			}
			else if (element instanceof ProjectResourcesTreeObject) {
				return ((ProjectResourcesTreeObject) element).hasChildCompilers();
			}
			else if (element instanceof ServiceTreeObject) {
				return ((ServiceTreeObject) element).hasChildren();
			}
			else if (element instanceof RESTAPITreeObject) {
				return ((RESTAPITreeObject) element).hasChildren();
			}
			else if (element instanceof ServiceChildTreeObject) {
				return ((ServiceChildTreeObject) element).hasChildren();
			}
			else if (element instanceof RESTAPIChildTreeObject) {
				return ((RESTAPIChildTreeObject) element).hasChildren();
			}
			return false;
		}
	
		
		/*****************************************************************************
		 * Method: getElements
		 *****************************************************************************/
		public Object[] getElements(Object inputElement) {
			// getElements delegates to getChildren, so the same filtering applies whether an
			// object is the viewer input or a node; checkParent and checkChildren call getElements
			// on ordinary nodes.
			return getChildren(inputElement);
		}
	
		
		/*****************************************************************************
		 * Method: dispose
		 *****************************************************************************/
		public void dispose() {
		}
	
		
		/*****************************************************************************
		 * Method: inputChanged
		 *****************************************************************************/
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/*****************************************************************************
	 * Class: FileTreeLabelProvider
	 *****************************************************************************/
	public class FileTreeLabelProvider extends LabelProvider {

		/*****************************************************************************
		 * Method: getImage
		 *****************************************************************************/
		public Image getImage(Object element) {
			
			// Images come from the UI delegate registered for the node's compiler. For
			// resource-backed nodes, an overlay is added when the resource is inaccessible or
			// belongs to an application or library under other resources, and a further overlay
			// when the default deployable's compile status has ERROR severity. Painting also calls
			// makeNotBuildable for selected application or library resources, which restores the
			// build block after a reload, since initModel only fills selectedTreeObjects.
			ImageDescriptor image = null;
			if (element instanceof CompilerTreeObjectInterface) {
				CompilerTreeObjectInterface compilerTreeObject = (CompilerTreeObjectInterface) element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(compilerTreeObject.getCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(compilerTreeObject.getCompiler());
				}
			}
			else if (element instanceof SharedLibReferencesTreeObject) {
				image = BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/shared_lib_folder_obj.gif"); //$NON-NLS-1$
			}
			else if (element instanceof SharedLibReferenceTreeObject) {
				image = BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/shared_lib_obj.gif"); //$NON-NLS-1$
			}
			else if (element instanceof AppDomainTreeObject) {
				AppDomainTreeObject obj = (AppDomainTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(obj.getResource());
				}
			}			
			else if (element instanceof ServiceResourcesTreeObject) {
				ServiceResourcesTreeObject obj = (ServiceResourcesTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(obj.getFile());
				}
			}
			else if (element instanceof ServiceOperationTreeObject) {
				ServiceOperationTreeObject obj = (ServiceOperationTreeObject)element;
				image = obj.getImage();
			}
			else if (element instanceof ServiceChildTreeObject) {
				ServiceChildTreeObject obj = (ServiceChildTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(obj.getResource());
				}
			}
			else if (element instanceof RESTAPIResourcesTreeObject) {
				RESTAPIResourcesTreeObject obj = (RESTAPIResourcesTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(obj.getFile());
				}
			}
			else if (element instanceof RESTAPIOperationTreeObject) {
				RESTAPIOperationTreeObject obj = (RESTAPIOperationTreeObject)element;
				image = obj.getImage();
			}
			else if (element instanceof RESTAPIChildTreeObject) {
				RESTAPIChildTreeObject obj = (RESTAPIChildTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(obj.getResource());
				}
			}
			else if (element instanceof ChildResourceTreeObject || element instanceof AppLibServiceProjTreeObject
					|| element instanceof ServiceTreeObject
					|| element instanceof RESTAPITreeObject) {
				IResource resource = null;
				IBarGeneratorUIDelegate optionalUIDelegate = null;

				if (element instanceof ChildResourceTreeObject) {
					ChildResourceTreeObject obj = (ChildResourceTreeObject)element;
					optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
					resource = obj.getResource();
				}
				else if (element instanceof ServiceTreeObject) {
					ServiceTreeObject obj = (ServiceTreeObject)element;
					optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
					resource = obj.getServiceProject();
				}
				else if (element instanceof RESTAPITreeObject) {
					RESTAPITreeObject obj = (RESTAPITreeObject)element;
					optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
					resource = obj.getRESTAPIProject();
				}
				else {
					// A library child takes its delegate from its library compiler id; other
					// project nodes use their parent compiler id. Both then use the node's file as
					// the resource.
					if (element instanceof LibraryChildTreeObject){
						optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(((LibraryChildTreeObject)element).getLibraryCompilerId());
					}else{
						optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(((AppLibServiceProjTreeObject)element).getParentCompilerId());
					}
					resource =  ((AppLibServiceProjTreeObject)element).getFile();
				}

				if (optionalUIDelegate != null) {
					image = optionalUIDelegate.getImageDescriptor(resource);
					// The overlays are applied only when the delegate returned an image, since
					// each one reads the base image's size.
					if (image != null) {
						boolean isInLibrary = isAppLib(element);
						//if the resource is selected and in a library/application, set it unbuildable
						if(isInLibrary && selectedTreeObjects.contains(resource))
							 makeNotBuildable(resource);
						// Add an overlay to the image if the resource is not accessible or belongs to an application or library.
						if (!resource.isAccessible() || isInLibrary) {
							ImageData id = image.getImageData();
							Point point = new Point(id.width, id.height);		
							image = new OverlayImageDescriptor(image, 512, point);
						}
					
		        		// The compile-error overlay is stacked on top of any earlier overlay,
		        		// using the image's current size.
		        		Deployable depl = getBrokerArchive().getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault (resource);
		        	  	if(depl != null && depl.getCompileStatus() != null && depl.getCompileStatus().getSeverity() == IStatus.ERROR){
							ImageData id = image.getImageData();
							Point point = new Point(id.width, id.height);		
							image = new OverlayImageDescriptor(image, 64, point);
		        	  	}

					}
				}
			}
			else if (element instanceof ProjectResourcesTreeObject) {
				// The shared folder image is returned directly rather than going through the image
				// registry.
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			}

			// The descriptor is turned into an Image through the shared registry; a node without a
			// descriptor has no icon.
			return (image != null) ? MFTImageRegistry.getInstance().get(image) : null;
		}
		
		
		/*****************************************************************************
		 * Method: getText
		 *****************************************************************************/
		public String getText(Object element) {
			// Builds the label by node type; a missing delegate leaves an empty label and a null
			// label becomes "".
			String label = ""; //$NON-NLS-1$
			
			if (element instanceof CompilerTreeObjectInterface) {
				CompilerTreeObjectInterface compilerTreeObject = (CompilerTreeObjectInterface) element;
				label = compilerTreeObject.getName();		
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(compilerTreeObject.getCompilerId());
				if (optionalUIDelegate != null) {
					// The special-flag suffix is appended only in the flows filter mode, when the
					// compiler's UI delegate reports the special flag.
					if (optionalUIDelegate.isSpecialFlag() && !fTree.getIsAppFilterOn())
						// Add an asterisk to compiler resources that are associated only to libraries,
						// indicating that they can only be deployed if they are referenced from an application. 
						label += BAREditorMessages.BarEditor_BuildPage_SpecialFlag;
				}
			}
			else if(element instanceof ServiceTreeObject){
				label = ((ServiceTreeObject)element).getName();
			}
			else if(element instanceof ServiceOperationTreeObject){
				label = ((ServiceOperationTreeObject)element).getName();
			}
			else if(element instanceof ServiceFlowTreeObject){
				label = ((ServiceFlowTreeObject)element).getType();
			}
			else if(element instanceof RESTAPITreeObject){
				label = ((RESTAPITreeObject)element).getName();
			}
			else if(element instanceof RESTAPIOperationTreeObject){
				label = ((RESTAPIOperationTreeObject)element).getName();
			}
			else if(element instanceof RESTAPIFlowTreeObject){
				label = ((RESTAPIFlowTreeObject)element).getType();
			}
			else if (element instanceof SharedLibReferencesTreeObject) {
				return BAREditorMessages.BarEditorBuildPage_SharedLibraryReferences;
			}
			else if (element instanceof SharedLibReferenceTreeObject) {
				return ((SharedLibReferenceTreeObject)element).getProject().getName();
			}
			else if (element instanceof ChildResourceTreeObject) {
				
				ChildResourceTreeObject obj = (ChildResourceTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(obj.getResource());
				}
			}
			else if (element instanceof ServiceResourcesTreeObject) {
				ServiceResourcesTreeObject obj = (ServiceResourcesTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(null);
				}
			}
			else if (element instanceof ServiceChildTreeObject) {
				ServiceChildTreeObject obj = (ServiceChildTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(obj.getResource());
				}
			}
			else if (element instanceof RESTAPIResourcesTreeObject) {
				RESTAPIResourcesTreeObject obj = (RESTAPIResourcesTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(null);
				}
			}
			else if (element instanceof RESTAPIChildTreeObject) {
				RESTAPIChildTreeObject obj = (RESTAPIChildTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(obj.getResource());
				}
			}
			else if (element instanceof AppLibServiceProjTreeObject) {
				AppLibServiceProjTreeObject compilerTreeObject = (AppLibServiceProjTreeObject) element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(compilerTreeObject.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(compilerTreeObject.getProject());
				}
			}
			else if (element instanceof ProjectResourcesTreeObject) {
				label = BAREditorMessages.BarEditor_BuildPage_OtherResources;
			}
			else if(element instanceof DFDLProjectTreeObject) {
				// The DFDL label is the name of the parent application, library or service project
				// when there is one, otherwise the DFDL project's own name, followed by the
				// all-schemas text.
				DFDLProjectTreeObject obj = ((DFDLProjectTreeObject)element);
				AppLibServiceProjTreeObject parent = obj.getAppLibOrServiceParent();
				String parentName = parent != null ? 
						parent instanceof AppLibServiceProjTreeObject ? ((AppLibServiceProjTreeObject)parent).getProjectName() : 
							((ServiceResourcesTreeObject)parent).getProjectName(): obj.getProject().getName();
				label = parentName+ " "+ BAREditorMessages.BarEditor_BuildPage_AllSchemasMsg;
			}
			
			// A separate if rather than part of the chain above, so for an AppDomainTreeObject
			// this delegate text replaces any label set earlier.
			if (element instanceof AppDomainTreeObject) {
				AppDomainTreeObject obj = (AppDomainTreeObject)element;
				IBarGeneratorUIDelegate optionalUIDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(obj.getParentCompilerId());
				if (optionalUIDelegate != null) {
					label = optionalUIDelegate.getResourceText(obj.getResource());
				}
			}
			
			return label != null ? label : ""; //$NON-NLS-1$
		}
	}

	/*****************************************************************************
	 * Method: getBAREditorFilteredTree
	 *****************************************************************************/
	public BAREditorFilteredTree getBAREditorFilteredTree() {
		return fTree;
	}

	public CheckboxTreeViewer getCheckboxTreeViewer() {
		return this.fCheckboxTreeViewer;
	}

	/**
	 * Restores the normal description for the current filter mode, passing false so it is not
	 * shown as a warning.
	 */
	protected void resetMessage() {
		// reset main page description
		if(this.fTree.getIsAppFilterOn())
			setWarningMessage(BAREditorMessages.BarEditor_Build_app_detailed_description, false);
		else
			setWarningMessage(BAREditorMessages.BarEditor_Build_flows_detailed_description, false);
			
	}
		
	
	/**
	 * Tree objects implementing this react to their own check changes through handleDependency and
	 * report problems through validateDependency during validation.
	 */
	public interface ICheckDependency{
		public void handleDependency(boolean checked);
		public IStatus validateDependency();
	}
	
	/**
	 * True only for a ChildResourceTreeObject whose resource's project is an application or
	 * library project, or is referenced by one, and whose parent compiler sits directly under the
	 * other-resources category. For example, a flow file from an application project shown under
	 * other resources returns true; the same file listed under its application does not.
	 */
	private boolean isAppLib(Object element) {
		ChildResourceTreeObject childResTreeObj = null;
		IFile resource = null;
		if (element instanceof ChildResourceTreeObject) {
			childResTreeObj = (ChildResourceTreeObject) element;
			resource = childResTreeObj.getResource();
		}
		return (resource != null && (ApplicationLibraryHelper.isApplicationOrLibraryProject(resource.getProject()) || ApplicationLibraryHelper
				.getApplicationOrLibraryReferencingProject(resource.getProject()) != null) && childResTreeObj != null && childResTreeObj
				.getParentCompilerTreeObject().getParent() instanceof ProjectResourcesTreeObject);
	}
}
