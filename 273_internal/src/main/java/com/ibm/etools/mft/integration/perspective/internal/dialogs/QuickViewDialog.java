/*
 * Shows a popup with a filter text box above a tree of workspace resources, anchored on a control
 * and tied to a breadcrumb view. Typing in the box refreshes the tree through a content provider
 * that reads the box. Opening an element opens its file in an editor and then closes the popup.
 * createMainContents builds the widgets and installs the sorter, filters, context menu, drag
 * support and open listener, and it registers the dialog with the plug-in activator; close clears
 * that registration. The context menu and the open path both map a tree element to a file by
 * walking up its parents.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.integration.perspective.internal.Messages;
import com.ibm.etools.mft.integration.perspective.internal.actions.DropAction;
import com.ibm.etools.mft.integration.perspective.internal.actions.QuickViewOpenFileAction;
import com.ibm.etools.mft.integration.perspective.internal.actions.QuickViewOpenWithMenu;
import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.etools.mft.integration.perspective.internal.views.BreadcrumbView;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDragAdapter;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.lib.INoExpandOnDoubleClick;
import com.ibm.etools.mft.navigator.resource.viewer.ProjectsFilter;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.mft.util.ui.editors.IGotoLocation;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.wbit.visual.utils.widgets.MessagePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

public class QuickViewDialog extends MessagePopup
 {	
	/**
	 * Holds this dialog so the inner menu listener can pass the dialog itself, rather than the
	 * listener, to the Open With submenu.
	 */
	QuickViewDialog fInstance = null;
	Composite fMainComposite = null;
	
	private Text fFilterText = null;
	protected static final String PROPERTY_QUALIFIER= "ResourceActionGroup_"; //$NON-NLS-1$
	
	/**
	 * Supplies the workbench page for the open actions and the shell for the warning dialogs, so
	 * it must have a live site.
	 */
	BreadcrumbView bcv = null;
	/**
	 * Stays null until createMainContents runs, so getResourceTreeViewer returns null before the
	 * contents are built.
	 */
	ResourceTreeViewer fTreeViewer = null;
	
	protected QuickViewOpenFileAction openFileAction;
	protected DropAction dropAction = null;
	
	/**
	 * Read only when the tree is built in createMainContents, so changing these fields afterwards
	 * does not affect a viewer that already exists.
	 */
	private int  initialSorter = 0;
	private String[] initialFilters = IFilterConstants.DEFAULT_FILTERS;
	
	public QuickViewDialog(Control anchor, BreadcrumbView bcv)
	{
		super(anchor, 4180);
		
		setTitle(Messages.QUICKVIEW_TITLE);
		
		this.bcv = bcv;
		openFileAction = new QuickViewOpenFileAction(this.bcv.getViewSite().getPage(), this);
		dropAction = new DropAction();
		
		fInstance = this;
	}
	
	public ResourceTreeViewer getResourceTreeViewer()
	{
		return fTreeViewer;
	}
	
	/*
	 * See if this element adapts to IResource
	 */
	public static IResource getResource(Object o)
	{
		// Null or non-adaptable objects give null, and so does an adaptable object with no
		// IResource adapter.
		if (!(o instanceof IAdaptable)) return null;
		IResource ir = (IResource)((IAdaptable)o).getAdapter(IResource.class);
		return ir;
	}
	
	/**
	 * Find the IFile associated with this selected element
	 * @param obj
	 * @return IFile for this element, or <code>null</code> if no IFile found in tree
	 */
	public IFile getFile(Object obj)
	{
		IFile file = null;
		IResource resObj = getResource(obj);
		
		// Drilldown and get the IFile, if present...
		if (resObj!=null && (resObj instanceof IFile)){
			file = (IFile) resObj;
		}
		else if (obj instanceof AbstractTreeElement){
			file = getFile(((AbstractTreeElement)obj).getParent());
		}
		return file;
	}		
	
	/**
	 * Builds a one-column grid with the label and filter box on top and the tree below. The filter
	 * box must exist before the content provider is created, because the provider reads the box's
	 * text on every getChildren call.
	 */
	protected Composite createMainContents(Composite parent)
	{
		GridData data;
		GridLayout layout;
		
		fMainComposite = new Composite(parent, SWT.NONE);
		
		data = new GridData(GridData.FILL_BOTH);
		fMainComposite.setLayoutData(data);

		layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		
		fMainComposite.setLayout(layout);
		
		// Layout go, first, the Filter Text entry box
		Composite projectComposite = new Composite(fMainComposite, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL); 
		projectComposite.setLayoutData(data);

		layout = new GridLayout();		
		projectComposite.setLayout(layout);

		Label projectLabel = new Label(projectComposite,SWT.NONE);
		projectLabel.setText(Messages.QUICKVIEW_FILTER_LABEL);		
		data = new GridData(GridData.FILL_HORIZONTAL);
		projectLabel.setLayoutData(data);	
		
		fFilterText = new Text(projectComposite,SWT.SINGLE|SWT.BORDER);
		data = new GridData(SWT.FILL, SWT.DEFAULT, true, false);
		fFilterText.setLayoutData(data);	
			
		// Next, create the resource Tree Viewer
		fTreeViewer = new ResourceTreeViewer(fMainComposite, SWT.NONE);
		fTreeViewer.getTree().setBackground(parent.getBackground());		

		GridData data1 = new GridData(GridData.FILL_BOTH);		
		data1.verticalIndent = 10;
		data1.widthHint = 350;
		data1.heightHint = 600;
		fTreeViewer.getTree().setLayoutData(data1);
				
		// Use the QuickView Content Provider
		fTreeViewer.setContentProvider(new QuickViewResourceTreeContentProvider(fFilterText));
		fTreeViewer.setLabelProvider(new DecoratingTreeLabelProvider());
		// Using the workspace root as input means the provider's root call is the one that
		// rebuilds its per-project cache of matching files.
		fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		
		// Apply the initial sorter and filters to the viewer		
		fTreeViewer.setSorter(new ResourceSorter(initialSorter));
		fTreeViewer.addFilter(new ResourceFilter(initialFilters, false));
		fTreeViewer.addFilter(new ProjectsFilter());
		
		fTreeViewer.addFilter(new QuickViewAdditionalViewFilter());
		fTreeViewer.getTree().setFocus();
		
		
		fFilterText.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				// Re-queries the content provider for children without relabelling existing items,
				// so the tree reflects the new filter text.
				fTreeViewer.refresh(false); 	
				
				String text = fFilterText.getText().trim();
				// An empty box or a lone "*" means no filtering, so the tree collapses. Any other
				// text expands two levels, which shows each matching project together with the
				// files the provider returns for it.
				if (text.length()==0 || text.equals("*"))//$NON-NLS-1$
				{
					fTreeViewer.collapseAll();
				}
				else
				{
					fTreeViewer.expandToLevel(2);
				}
										
			}

			
			
		});
		
		// Initialize actions for menu popup
		initMenus();
		// Initialize "drag and drop" capabilities from the Tree
		initDragAndDrop();				
		// One object serves both events: open opens files, and double-click toggles expansion.
		OpenListener listener = new OpenListener();
		fTreeViewer.addOpenListener(listener);
		fTreeViewer.addDoubleClickListener(listener);
		// Register this dialog with the plug-in
		Activator.getDefault().setQuickViewDialogHandle(this);				
		
		// Enable the drop action only when a message flow, subflow, ESQL,
		// WSDL or XSLT file is selected
		
		fTreeViewer.addSelectionChangedListener(
				new ISelectionChangedListener(){
					public void selectionChanged(SelectionChangedEvent event) {
						ISelection sel = event.getSelection();
						// Only the first element counts; an empty selection gives null, which
						// leaves the action disabled.
						Object singleSel = ((IStructuredSelection)sel).getFirstElement();	
						
						// Set action up
					    boolean enable = false;
					    if (singleSel != null && singleSel instanceof MSGAbstractFile)
					    {
					      String ext = ((MSGAbstractFile)singleSel).getFile().getFileExtension();
					      
					      if (ext != null)  
					      {
					    	// Upper-casing the extension makes the test ignore case, so "a.esql"
					    	// and "a.Esql" both enable the action.
					    	ext = ext.trim().toUpperCase();
					        if (ext.equals("MSGFLOW") || ext.equals("SUBFLOW") || ext.equals("ESQL") || ext.equals("WSDL") || ext.equals("XSLT"))
					        	enable = true;
					        }
					      }
					      // Runs on every selection change, so the action follows the latest
					      // selection even while the menu is not showing.
					      dropAction.setEnabled(enable);	
					}
				}); 
		
		
		return fMainComposite;
	}
	
	protected void initDragAndDrop() {
		
		
	    int ops = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;        
	    Transfer[] transfers = new Transfer[] { 
	        MFTResourceTransfer.getInstance(),
	    	MappableTransfer.getInstance(),    	
	        FileTransfer.getInstance(),
	        PluginTransfer.getInstance() };
	    
	    // Drags from the tree offer the selection in the four transfer formats listed above, as a
	    // copy, move or link.
	    fTreeViewer.addDragSupport(ops, transfers, new ResourceDragAdapter(fTreeViewer));
	}
	
	private void initMenus() {
		// Add Actions to a context menu popup		
		
		MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
		// The menu is emptied before each showing, so menuAboutToShow rebuilds it from the current
		// selection and items never pile up.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new MenuListener());
		Menu menu = menuMgr.createContextMenu(fTreeViewer.getTree());
		fTreeViewer.getTree().setMenu(menu);
		
	}
	
	public class MenuListener implements IMenuListener{
		public static  final String  copyright="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS

		public void menuAboutToShow(IMenuManager manager) {
			IStructuredSelection selection = (IStructuredSelection) fTreeViewer.getSelection();

		    // allResources returns null unless every selected element is a file, folder or project
		    // resource. With one file selected, the drop, open and Open With items appear. A
		    // folder, two files or a non-resource element adds nothing, leaving the menu empty.
		    IStructuredSelection fileSelection = ResourceSelectionUtil.allResources(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
		    boolean fileTypeOnly = fileSelection != null && !selection.isEmpty() 
		                                 && fileSelection.size() == 1
		                                 && ResourceSelectionUtil.allResourcesAreOfType(fileSelection, IResource.FILE);

		    
		    if (fileTypeOnly){
		        manager.add(dropAction);
		        manager.add(new Separator());	    
		    	// The shared open action is pointed at this file before it is added, so choosing
		    	// it opens the file just right-clicked.
		    	openFileAction.selectionChanged(fileSelection);
		        manager.add(openFileAction);
		        fillOpenWithMenu(manager, fileSelection);
		    }
		}

		private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {
			
			if (selection.size() != 1)
				return;
			
			Object selectedElement = selection.getFirstElement();
			IFile file = getFile(selectedElement);
			if (file == null) {
				return;
			}
			String openWithName = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "openWith", (Object[]) null); //$NON-NLS-1$
			MenuManager submenu = new MenuManager(openWithName);
			// fInstance is used because "this" here is the MenuListener, not the dialog.
			submenu.add(new QuickViewOpenWithMenu(bcv.getViewSite().getPage(), file, fInstance));
			menu.add(submenu);
		}
	}
	
	public class OpenListener implements IDoubleClickListener, IOpenListener{
		public static  final String  copyright="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS

		private final OpenFileAction openAction;
		
		public OpenListener()
		{			
			// Bound to the breadcrumb view's page once, when the listener is created; each open
			// call only changes its selection.
			openAction = new OpenFileAction(bcv.getSite().getPage());
		}
		
		public void doubleClick(DoubleClickEvent event) {		
			ISelection selection = event.getSelection();
			Object element = ((IStructuredSelection) selection).getFirstElement();
			
			Widget w = fTreeViewer.lookForItem(element);
			// If the widget found for the element is already disposed, the viewer drops the
			// element and refreshes fully before expansion is checked.
			if (w!=null && w.isDisposed()){
				// remove this fragment from the tree
				fTreeViewer.removeItemIfDisposed(element);
				fTreeViewer.refresh();
			}		

			// Expandable elements flip between expanded and collapsed; elements marked
			// INoExpandOnDoubleClick are never toggled.
			if (fTreeViewer.isExpandable(element) && !(element instanceof INoExpandOnDoubleClick)){
				// expand or collapse
				fTreeViewer.setExpandedState(element, ! fTreeViewer.getExpandedState(element));
			}
			
		}
		
		public void open(OpenEvent event) {

			IStructuredSelection selection = (IStructuredSelection) event.getSelection();

			List<IFile> filesToOpen = new ArrayList<IFile>();
			int ignoredSCALocFileCount = 0;
			for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
				Object selectedElement = iterator.next();
				
				// Selecting a.msgflow, b.outsca and a node inside a.msgflow gives filesToOpen
				// [a.msgflow] and an ignored count of 1, so a.msgflow opens and the warning also
				// appears.
				IFile file = getFile(selectedElement);
				if (file == null)
					continue;
				// Is this editing a file okay?
				String toInformUser = PerspectiveContextHelper.getInstance().allowFileEdit(file);
				// The restriction message is informational only; the file is still added to the
				// list below.
				if (toInformUser != null)
				{
					// Inform the user about the edit restriction
					MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Edit Restriction", toInformUser);
				}
				
				// Files already listed are skipped, so several nodes inside one file open it once.
				// The outsca and insca names are compared case-sensitively.
				if (!filesToOpen.contains(file)) {
					String extension = file.getFileExtension();
					if (extension != null && ("outsca".equals(extension) || "insca".equals(extension))) {
						ignoredSCALocFileCount++;
					}
					else {
						filesToOpen.add(file);
					}
				}
			}
			
			// If nothing can be opened, the warning appears only when SCA location files were the
			// reason; a selection of folders just returns.
			if (filesToOpen.isEmpty()) {
				if (ignoredSCALocFileCount > 0) {
						
					MessageDialog.openWarning(bcv.getViewSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title, NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
				}
				return;
			}
			
			// The first file's project decides which path the whole list takes.
			boolean serviceProjectSelection = WorkspaceHelper.isServiceProject(filesToOpen.get(0).getProject());
			if (!serviceProjectSelection) {
				openAction.selectionChanged(new StructuredSelection(filesToOpen));
				
				// show the data views if the user is opening a dbm file
				boolean dbmOpen = false;
				// Any one dbm file shows both data views once. A failure to show them is logged
				// and the files are still opened.
				for (int i = 0; i < filesToOpen.size(); i++) {
					if ("dbm".equalsIgnoreCase(filesToOpen.get(i).getFileExtension())) {
						dbmOpen = true;
					}
				}
				if (dbmOpen) {
					try {
					    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					    IWorkbenchPage page = window.getActivePage();
					    page.showView("org.eclipse.datatools.connectivity.DataSourceExplorerNavigator"); //$NON-NLS-1$
					    page.showView("com.ibm.datatools.project.ui.projectExplorer"); //$NON-NLS-1$
					} catch (Exception ex) {
						NavigatorPlugin.getLogger().log(Level.WARNING, "One of the views \"Data Project Explorer\" or \"Database Explorer\" cannot be shown.", ex); //$NON-NLS-1$
					}

				}
				if (ignoredSCALocFileCount > 0) {
					
					MessageDialog.openWarning(bcv.getSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title, NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
				}
			}
			else {
				// On the service path the files are mapped to their source files, and no dbm views
				// or SCA warning are shown.
				List<IFile> sourceFiles = ServiceUtils.getFiles(filesToOpen);
				openAction.selectionChanged(new StructuredSelection(sourceFiles));
			}
			
			// Runs after the open action's selection is set. For a single selected element, it
			// moves the active location editor to that element's location, or, in a service
			// project, to the selected service file.
			Runnable op = new Runnable() {
				public void run() {

					openAction.run();
					if (selection.size() == 1) {
						Object selectedElement = selection.getFirstElement();
						IWorkbenchPage page = bcv.getSite().getPage();
						IEditorPart activeEditor = page.getActiveEditor();
						if (activeEditor instanceof ILocationEditor && selectedElement instanceof IAdaptable) {
							IGotoLocation gotoLoc = (IGotoLocation)((IAdaptable)selectedElement).getAdapter(IGotoLocation.class);
							if (gotoLoc != null) {
								((ILocationEditor)activeEditor).gotoLocation(gotoLoc.getLocationObject());

							}
							else if (selectedElement instanceof MSGAbstractFile) {
								IFile selectedFile = ((MSGAbstractFile)selectedElement).getFile();
								if (serviceProjectSelection && ServiceUtils.isServiceFile(selectedFile)) {
									((ILocationEditor) activeEditor).gotoLocation(selectedFile);
								}
							}
						}
					}
				}
			};

			// showWhile runs the operation on this thread with a busy cursor, so the dialog closes
			// only after the editors have opened.
			BusyIndicator.showWhile(bcv.getViewSite().getShell().getDisplay(), op);
			close(); // close the Quick View dialog
			
		}
		
	}
	
	/**
	 * Clears the activator's handle first so it no longer refers to a dialog that is closing.
	 */
	public boolean close() {
		Activator.getDefault().setQuickViewDialogHandle(null);
		return super.close();
	}


}
