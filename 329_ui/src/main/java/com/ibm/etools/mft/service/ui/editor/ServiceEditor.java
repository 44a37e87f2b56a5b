/*
 * Provides a multi-tab editor for a service descriptor file, with a service tab and an interface
 * tab in a bottom tab folder. init builds the edit model client and the ServiceModelManager, and
 * every later step reads that manager, so createPartControl and the navigation methods depend on
 * init having succeeded. The service tab holds a breadcrumb bar above two sibling composites, one
 * for the overview sub-editor and one for a flow sub-editor. Exactly one of them is shown at a
 * time by toggling visibility and GridData.exclude. Breadcrumb activation, gotoLocation and
 * gotoMarker all funnel into openService or the tab activation methods, and each tab item's data
 * records the sub-editor that selecting the tab re-activates. Navigating to an operation that has
 * no implementation runs commands on the shared command stack to generate its subflow and wire it
 * into the main flow.
 */
package com.ibm.etools.mft.service.ui.editor;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.service.ui.commands.AddOperationImplToMainFlowCommand;
import com.ibm.etools.mft.service.ui.commands.AddOperationImplementationCommand;
import com.ibm.etools.mft.service.ui.model.ServiceEditModelClient;
import com.ibm.etools.mft.service.ui.model.ServiceModelManager;
import com.ibm.etools.mft.service.ui.properties.ServiceInputPropertiesManager;
import com.ibm.etools.mft.service.ui.properties.ServiceTabbedPropertySheetPage;
import com.ibm.etools.mft.service.ui.providers.ServiceBreadcrumbContentProvider;
import com.ibm.etools.mft.service.ui.providers.ServiceBreadcrumbLabelDecorator;
import com.ibm.etools.mft.service.ui.providers.ServiceBreadcrumbLabelProvider;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.wbit.mb.visual.utils.composite.CompositeEditor;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItem;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItemEvent;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbViewer;
import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbItemListener;
import com.ibm.wbit.visual.utils.breadcrumb.utils.TooltipDecoratingLabelProvider;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * Hosts embedded sub-editors through the connectEditor and activateEditor methods of the base
 * composite editor, and also answers location and marker navigation requests. Most fields start as
 * null and are filled lazily the first time a tab or breadcrumb needs them.
 */
public class ServiceEditor extends CompositeEditor implements ILocationEditor, IGotoMarker {

	/**
	 * Also returned as the contributor id of the tabbed property sheet page, so the property tabs
	 * are looked up under the same id as the editor.
	 */
	public static final String SERVICE_EDITOR_ID = "com.ibm.etools.mft.service.editor"; //$NON-NLS-1$
	/**
	 * This and the next two ids are passed to connectEditor to create the embedded overview, flow
	 * and interface sub-editors.
	 */
	private static final String SERVICE_OVERVIEW_EDITOR_ID = "com.ibm.etools.mft.service.ServiceOverviewEditor"; //$NON-NLS-1$
	private static final String FLOW_EDITOR_ID = "com.ibm.etools.mft.service.flow.editor"; //$NON-NLS-1$
	private static final String INTERFACE_EDITOR_ID = "com.ibm.etools.mft.service.interface.editor"; //$NON-NLS-1$

	// tabs
	private CTabFolder tabFolder = null;
	/**
	 * The data slot of each tab item holds the IEditorPart that activateTabItem activates. The
	 * service tab's data is switched between the overview editor and the flow editor by the
	 * connect methods.
	 */
	private CTabItem serviceEditorTabItem = null;
	private CTabItem interfaceEditorTabItem = null;

	/**
	 * When non-null, updateToolbar refreshes every contribution item after each navigation step.
	 */
	private ToolBarManager toolbarManager = null;
	/**
	 * Created in createBreadcrumb; updateBreadcrumb returns early while it is still null.
	 */
	private BreadcrumbViewer breadcrumbViewer = null;
			

	/**
	 * Rebuilt by getTabbedPropertySheetPage whenever it is missing or its control is gone.
	 */
	private ServiceTabbedPropertySheetPage tabbedPropertySheetPage= null;
	/**
	 * Created once, then pointed at the active sub-editor's input on every getPropertiesManager
	 * call.
	 */
	private PropertiesManager propertiesManager = null;
	
	// Model management
	private ServiceEditModelClient editModelClient; // not guaranteed non-null
	/**
	 * Set in init from the edit model client and shared by all sub-editor inputs, the breadcrumb
	 * providers and the command stack adapter.
	 */
	private ServiceModelManager serviceModelManager; // not guaranteed non-null
	/**
	 * Created and activated in init, then deactivated and cleared in internalDispose.
	 */
	private EditorActivation editorActivation;

	// sub-editors
	private ServiceOverviewEditor overviewEditor = null;
	/**
	 * Each sub-editor is created once and reused. The flow editor is re-initialized with a new
	 * input whenever another flow is opened.
	 */
	private EmbeddedFlowEditor flowEditor = null;
	private EmbeddedInterfaceEditor interfaceEditor = null;

	// UI
	private Composite serviceEditorComposite = null;
	/**
	 * The overview and flow composites are siblings inside serviceEditorComposite, below the
	 * breadcrumb bar. The connect and disconnect methods keep at most one of them visible and
	 * included in the layout.
	 */
	private Composite overviewEditorComposite = null;
	private Composite flowEditorComposite = null;
	private Composite interfaceEditorComposite = null;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		
		// A single-column grid with no margins or spacing lets the tab folder fill the whole part.
		Composite editorComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginBottom = 0;
		layout.marginTop = 0;
		editorComposite.setLayout(layout);
		
		// create the tab folder that holds the service editor and the interface editor
		tabFolder = createTabFolder(editorComposite);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// create the composite used for the service editor tab item
		serviceEditorComposite = new Composite(tabFolder, SWT.NONE);
		serviceEditorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The same gap-free single-column layout stacks the breadcrumb bar and the sub-editor
		// composites vertically. The bar is created first, so it stays above any composite the
		// connect methods add later.
		layout = new GridLayout(1, false);
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginBottom = 0;
		layout.marginTop = 0;
		serviceEditorComposite.setLayout(layout);
		
		// create the tab item for the service editor
		serviceEditorTabItem = new CTabItem(tabFolder, SWT.NONE);
		serviceEditorTabItem.setControl(serviceEditorComposite);
		serviceEditorTabItem.setText(Messages.ServiceEditor_ServiceTab);
		serviceEditorTabItem.setImage(ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/service_obj.gif")); //$NON-NLS-1$

		// create the breadcrumb bar for this service editor
		Composite bar = createBreadcrumbBar(serviceEditorComposite);
		
		// The bar fills horizontally but does not grab vertical space, so the remaining height
		// goes to the visible sub-editor composite.
		bar.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL));
		
		// create the composite for the interface editor tab item
		interfaceEditorComposite = new Composite(tabFolder, SWT.NONE);
		interfaceEditorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// FillLayout makes the embedded interface editor occupy the whole tab.
		interfaceEditorComposite.setLayout(new FillLayout());
		
		// create the tab item for the interface editor
		interfaceEditorTabItem = new CTabItem(tabFolder, SWT.NONE);
		interfaceEditorTabItem.setControl(interfaceEditorComposite);
		interfaceEditorTabItem.setText(Messages.ServiceEditor_InterfaceTab);
		interfaceEditorTabItem.setImage(ServiceUIPlugin.getGraphicsProvider().getImage("icons/obj16/interface.gif")); //$NON-NLS-1$
		
		// Index 0 is the service tab, created first above.
		tabFolder.setSelection(0);
		
		// Must run after the tabs exist: opening the service root builds the breadcrumb, and a
		// valid last crumb opens the overview editor in serviceEditorComposite.
		initContent();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.mb.visual.utils.composite.CompositeEditor#activateEditor(org.eclipse.ui.IEditorPart)
	 */
	protected void activateEditor(IEditorPart editor) {
		// After the base class activates the sub-editor, the action bar contributor is pointed at
		// it too, so its actions target that sub-editor.
		super.activateEditor(editor);
		getEditorSite().getActionBarContributor().setActiveEditor(editor);
		ISelectionProvider selectionProvider = editor.getEditorSite().getSelectionProvider();
		// Re-setting the current selection pushes it out again, so selection listeners see the
		// newly active sub-editor's selection.
		if ( selectionProvider != null && selectionProvider.getSelection() != null ){
			selectionProvider.setSelection(selectionProvider.getSelection());
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		// Saves every model held by the edit model client, then fires PROP_DIRTY so the workbench
		// re-reads the dirty state and clears the marker.
		editModelClient.saveAll(progressMonitor);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.mb.visual.utils.composite.CompositeEditor#internalDispose()
	 */
	public void internalDispose() {
		// de-register from the graphics provider
		ServiceUIPlugin.getGraphicsProvider().deregister(this);

		// deactivate the client from the editor management service
		if (editorActivation != null) {
			// Clearing each reference after releasing it means a repeated call skips work that is
			// already done.
			editorActivation.deactivate();
			editorActivation = null;
		}

		if (editModelClient != null) {
			// dispose the client
			editModelClient.dispose();
			editModelClient = null;
		}
	}

	
	/**
	 * Routes adapters by the active sub-editor. For PropertiesManager, a graphical sub-editor
	 * supplies its own manager and otherwise the editor's shared one is used. The graphical-editor
	 * and interface-editor requests fall back to this editor when that kind of sub-editor is not
	 * active.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySheetPage.class){
			return getTabbedPropertySheetPage();
		}else if (adapter == PropertiesManager.class){
			if (getActiveEditor() instanceof MFTGraphicalEditorPart)
				return ((MFTGraphicalEditorPart)getActiveEditor()).getPropertiesManager();
			return getPropertiesManager();
		}else if (adapter == MFTGraphicalEditorPart.class){
			if (getActiveEditor() instanceof MFTGraphicalEditorPart)
				return (MFTGraphicalEditorPart)getActiveEditor();
			return this;
		}else if (adapter == InterfaceEditor.class){
			if (getActiveEditor() instanceof EmbeddedInterfaceEditor)
				return (EmbeddedInterfaceEditor)getActiveEditor();
			return this;
		} else if ( adapter == CommandStack.class ) {
			// Every sub-editor and command shares the model manager's single command stack, so
			// undo and redo span all tabs.
			return serviceModelManager.getCommandStack();
		}
		return super.getAdapter(adapter);
	}
	
	/**
	 * A page that was never created, has no control yet, or has a disposed control all count as
	 * disposed.
	 */
	public boolean isTabbedPropertySheetPageDisposed(){
		return (tabbedPropertySheetPage == null 
				|| tabbedPropertySheetPage.getControl() == null
				|| tabbedPropertySheetPage.getControl().isDisposed());
	}

	public ServiceTabbedPropertySheetPage getTabbedPropertySheetPage(){
		if (isTabbedPropertySheetPageDisposed()){
			// A fresh page is built whenever the previous one cannot be reused, so callers always
			// receive a page with a live or not-yet-created control.
			tabbedPropertySheetPage = new ServiceTabbedPropertySheetPage(this, 
					new ITabbedPropertySheetPageContributor(){
						public String getContributorId(){
							return SERVICE_EDITOR_ID;
						}
					});
		}
		return tabbedPropertySheetPage;
	}
	
	public PropertiesManager getPropertiesManager(){
		if ( propertiesManager == null ){
			// Created with a null input and the shared command stack. The input is set below on
			// each call.
			propertiesManager = new ServiceInputPropertiesManager(null,
					getServiceModelManager().getCommandStack());
		}
		IEditorPart activeEditor = getActiveEditor();
		// Every branch dereferences getActiveEditor, so this expects a sub-editor to be active.
		if (activeEditor instanceof ServiceOverviewEditor) {
			// need to set the editor input for the main flow since our editor's input is the service descriptor
			IFile mainFlowFile = serviceModelManager.getMainFlowFile();
			propertiesManager.setEditorInput(new FileEditorInput(mainFlowFile));
		} else if (activeEditor instanceof EmbeddedFlowEditor) {
			propertiesManager.setEditorInput(getActiveEditor().getEditorInput());
		} else {
			propertiesManager.setEditorInput(getActiveEditor().getEditorInput());
		}
		return propertiesManager;
	}

	protected Composite createBreadcrumbBar(Composite parent) {
		// create a composite to use as a background for the breadcrumb bar
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns with 5-pixel spacing, although only the breadcrumb control is added here.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		composite.setLayout(layout);
		
		Composite breadcrumb = createBreadcrumb(composite);
		breadcrumb.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		return composite;
	}
	
	/**
	 * Create the breadcrumb viewer
	 * 
	 * @return the breadcrumb
	 */
	protected Composite createBreadcrumb(Composite parent) {
		// newItem is overridden so that, before a crumb is made for an Operation without an
		// implementation, one is generated. Navigating the breadcrumb can therefore change the
		// model through the command stack.
		this.breadcrumbViewer = new BreadcrumbViewer(parent, SWT.NONE) {
			protected BreadcrumbItem newItem(Object data) {
				if (data instanceof Operation ) {
					Operation operation = (Operation) data;
					if (!serviceModelManager.hasImplementation(operation)) {
						createOperationImplementation(operation);
					}
				}
				return super.newItem(data);
			}
		};
		
		// An activated crumb is opened directly, while a newly created last crumb is opened only
		// if isBreadcrumbItemValid accepts it. For example, a Flow whose file is missing is not
		// opened.
		final IBreadcrumbItemListener breadcrumbItemListener = new IBreadcrumbItemListener() {

			public void itemActivated(BreadcrumbItemEvent event) {
				BreadcrumbItem crumb = (BreadcrumbItem) event.getSource();
				openBreadcrumbItem(crumb);
				// refresh next crumbs
				breadcrumbViewer.refreshFromLast(crumb.getData());
			}

			public void lastItemCreated(BreadcrumbItemEvent event) {
				BreadcrumbItem crumb = (BreadcrumbItem) event.getSource();
				if (isBreadcrumbItemValid(crumb)) {
					openBreadcrumbItem(crumb);
				}
			}
		};

		this.breadcrumbViewer.setShowTwistie(false);
		this.breadcrumbViewer.setAutoRefreshNext(true);
		// Turns on navigation mode for the viewer, using the library's own spelling of the setter.
		this.breadcrumbViewer.setNagivationMode(true);
		this.breadcrumbViewer.setShowItemMenu(true);
		this.breadcrumbViewer.addBreadcrumbItemListener(breadcrumbItemListener);
		// Detaches the item listener when the breadcrumb widget is disposed, so the viewer stops
		// calling into this editor.
		this.breadcrumbViewer.getBreadcrumb().addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e){
				breadcrumbViewer.removeBreadcrumbItemListener(breadcrumbItemListener);
			}
		});
		// Both providers read the model manager, so this only works after init has set it.
		this.breadcrumbViewer.setLabelProvider(new TooltipDecoratingLabelProvider(new ServiceBreadcrumbLabelProvider(getServiceModelManager()),
																				 new ServiceBreadcrumbLabelDecorator(getServiceModelManager())));
		this.breadcrumbViewer.setContentProvider(new ServiceBreadcrumbContentProvider());
		return this.breadcrumbViewer.getBreadcrumb();
	}

	public void gotoLocation(Object element){
		Object model = null;
		// a file maps to the interface tab, or to the operation or flow it implements
		if ( element instanceof IFile ) {
			IFile file = (IFile) element;
			if ( serviceModelManager.isServiceWSDL(file) ) {
				openInterfaceTab();
			} else {
				openServiceTab();
				if (!serviceModelManager.isMainFlow(file)) {
					model = serviceModelManager.getOperation((IFile) element);
					if (model == null) {
						model = serviceModelManager.getFlow((IFile) element);
					} 
				}
			}
		} else if ( element instanceof String ) {
			// A string is resolved only as an operation. Elements of any other type leave model
			// null and change nothing.
			model = serviceModelManager.getOperation((String) element);
		}
		
		// The breadcrumb moves only when a model object was resolved.
		if ( model != null ) {
			openService(model);
		} 
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		try{
			// Service descriptor markers are mapped to an EMF object through the marker manager of
			// the primary file's resource info.
			if(marker.isSubtypeOf("com.ibm.etools.mft.service.ui.serviceDescriptorProblemMarker")) { //$NON-NLS-1$
				EObject referencedModel = 
					serviceModelManager.getResourceInfo(
							serviceModelManager.getPrimaryFile()).getMarkerManager().getEMFObject(marker);
				if ( referencedModel != null ) {
					openService(referencedModel);
				}
			} else if ( marker.isSubtypeOf("com.ibm.etools.mft.flow.commonProblemMarker") ) { //$NON-NLS-1$
				// a flow marker: open the file for the marker in the appropriate editor
				String uriString = (String) marker.getAttribute("href"); //$NON-NLS-1$
				// Without an href there is nothing to resolve, so the marker is ignored.
				if ( uriString == null ) return;
				
				URI imageRegistryKeyURI = URI.createURI(uriString);
				if (imageRegistryKeyURI != null) {
					String relativeLocationInProject = imageRegistryKeyURI.path();

					if (relativeLocationInProject != null && relativeLocationInProject.length() > 0 ) {
						// get the IFile that the marker is on
						IFile file = serviceModelManager.getFlowFile(relativeLocationInProject);
						if ( file != null ) {
							gotoLocation(file);
						}
					}
					// This runs even when no flow file was found, so the currently active
					// graphical sub-editor still gets the marker.
					if ( getActiveEditor() instanceof MFTGraphicalEditorPart ) {
						((MFTGraphicalEditorPart) getActiveEditor()).gotoMarker(marker);
					}
				}
			}
			
		} catch (CoreException e) {
			// Errors from isSubtypeOf or getAttribute abandon navigation silently.
			return;
		}
	}	

	protected CTabFolder createTabFolder(Composite parent) {
		// Tabs are drawn at the bottom with a border; setSimple(false) selects the non-simple tab
		// style.
		final CTabFolder folder = new CTabFolder(parent, SWT.BORDER|SWT.BOTTOM);
		folder.setSimple(false);
		// Selecting a tab activates the sub-editor stored in that tab item's data.
		folder.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				if (e.item instanceof CTabItem) {
					activateTabItem((CTabItem) e.item);
				}
			}
		});
		folder.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e){
				// do nothing
			}
			// When the folder loses focus while index 0 (the service tab) is selected,
			// deactivateTabItem is called for the interface tab. That method may ask the user to
			// save the changed WSDL.
			public void focusLost(FocusEvent e){
				if (e.widget instanceof CTabFolder){
					if (((CTabFolder)e.widget).getSelectionIndex() == 0){
						// we now lost focus for the interface editor tab
						deactivateTabItem(interfaceEditorTabItem);
					}
				}
			}
		});
		return folder;
	}
	
	
	protected CTabFolder getTabFolder() {
		return tabFolder;
	}


	/**
	 * Activate the specified tab item
	 * 
	 * @param tabItem
	 *            that should be activated
	 */
	private void activateTabItem(CTabItem tabItem) {
		activateTabItem(tabItem, true);
	}

	/**
	 * Activate the specified tab item
	 * 
	 * @param tabItem
	 *            that should be activated
	 */
	private void activateTabItem(CTabItem tabItem, boolean activateEditor) {
		// Calls that arrive before the tabs exist or after they are disposed do nothing.
		if (tabItem == null || tabItem.isDisposed()) return;
		
		getTabFolder().setSelection(tabItem);
		
		// The connect methods pass false through switchToServiceTab. This selects the tab without
		// activating its previous editor, because they activate their own editor right afterwards.
		if (activateEditor) {
			Object data = tabItem.getData();
			if (data instanceof IEditorPart) {
				activateEditor((IEditorPart)data);
			}
		}
	}
	
	private void deactivateTabItem(CTabItem tabItem) {
		if (tabItem == null || tabItem.isDisposed()) return;
		
		Object data = tabItem.getData();
		// Only the interface editor can trigger the prompt, and only when the model manager
		// reports the service WSDL as dirty. Answering no leaves the changes unsaved.
		if (data == interfaceEditor 
				&& isInterfaceEditorDirty()){
			// now prompt the user to save this editor first prior to going into another editor
			if (MessageDialog.openQuestion(getSite().getShell(), 
					Messages.ServiceEditor_SaveEditorDataTypeTitle,
					Messages.ServiceEditor_SaveEditorDataTypeQuestion)){
				// Saves the whole composite editor through the workbench page, not just the
				// interface sub-editor.
				saveEditor();
			}
		}
	}
	
	protected void initContent() {
		// Order matters: the service is opened first so the overview exists, then the interface
		// editor is connected so its tab has data before it might be selected.
		Service service = getServiceModelManager().getService();
		openService(service);
		connectInterfaceEditor();
		
		// if no interface, open the interface editor tab
		if ( ServiceModelUtils.getPortType(
				this.getServiceModelManager().getWSDLDefinition(), 
				service.getPortType()).getOperations().size() == 0) {
			openInterfaceTab();
		} 
	}
	
	/**
	 * Open the specified breadcrumb item
	 * 
	 * @param object that should be opened
	 */
	public void openService(Object object) {
		// Always refreshes the toolbar after moving the breadcrumb, even when the breadcrumb
		// viewer does not exist yet.
		updateBreadcrumb(object);
		updateToolbar();
	}
	
	public void openInterfaceTab() {
		activateTabItem(interfaceEditorTabItem);
	}
	
	public void openServiceTab() {
		activateTabItem(serviceEditorTabItem);
	}
	
	/**
	 * Selects the service tab without activating the editor stored in its data.
	 */
	public void switchToServiceTab(){
		activateTabItem(serviceEditorTabItem, false);
	}

	/**
	 * Update the breadcrumbs with respect to the specified object
	 * 
	 * @param object
	 *            that should be displayed in the last breadcrumb
	 */
	private void updateBreadcrumb(Object object) {
		if (breadcrumbViewer == null) return;
		
		Object input = breadcrumbViewer.getInput();
		// For a Service, the input is cleared and then set again, so the viewer rebuilds its
		// crumbs even if the same service was already the input.
		if (object instanceof Service){
			breadcrumbViewer.setInput(null);
			breadcrumbViewer.setInput(object);
			breadcrumbViewer.refresh();
		}else{
			// Any other object goes to refreshNext together with the current input, so the root
			// crumb is kept.
			breadcrumbViewer.refreshNext(input, new Object[]{object});
		}
	}

	/**
	 * Open the specified breadcrumb item
	 * 
	 * @param item
	 *            that should be opened
	 */
	private void openBreadcrumbItem(BreadcrumbItem item) {
		// Service data connects the overview editor and Flow data connects the flow editor. Other
		// data, such as an Operation, only refreshes the toolbar. The busy cursor shows while a
		// sub-editor is being created.
		final Object scope = item.getData();
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable(){
			public void run() {
				if (scope instanceof Service) {
					connectOverviewEditor(scope);		
				} else if (scope instanceof Flow){
					Flow flow = (Flow) scope;
					connectFlowEditor(flow);
				}
				updateToolbar();
			}
		});
	}
	

	public List<BreadcrumbItem> getCurrentBreadcrumbItems() {
		return breadcrumbViewer.getBreadcrumb().getItems();
	}
	
	/**
	 * Compares by identity, not equals. A null model returns false because items with null data
	 * are skipped.
	 */
	public boolean isBreadcrumbShowing(Object model){
		List<BreadcrumbItem> currentBreadcrumbItems = getCurrentBreadcrumbItems();
		Iterator<BreadcrumbItem> iter = currentBreadcrumbItems.iterator();
		while (iter.hasNext()){
			Object data = iter.next().getData();
			if (data != null && data == model) return true; 
		}
		return false;
	}
	
	/**
	 * A Flow crumb is valid only if its location is non-empty and that flow file exists. For
	 * example, a location of "" returns false without touching the file system. Crumbs of any
	 * other type are always valid.
	 */
	public boolean isBreadcrumbItemValid(BreadcrumbItem crumb) {
		Object data = crumb.getData();
		if (data instanceof Flow) {
			String location = ((Flow) data).getLocation();
			return location != null && location.length() != 0 && serviceModelManager.getFlowIFile(location).exists();
		}
		return true;
	}

	// sub-editor management
	
	private IEditorPart connectInterfaceEditor() {
		// The interface editor is created only once.
		if (interfaceEditor != null) {
			return interfaceEditor;
		} 
		ServiceModelManager modelManager = getServiceModelManager();
		EmbeddedInterfaceEditorInput input = new EmbeddedInterfaceEditorInput(
				modelManager.getServiceWSDLFile(), modelManager);
		// If connectEditor throws, the field stays null, the tab keeps no data, and null is
		// returned.
		try{
			interfaceEditor = (EmbeddedInterfaceEditor)connectEditor(INTERFACE_EDITOR_ID, 
					input, interfaceEditorComposite);
			interfaceEditor.setParentEditor(this);
			interfaceEditorTabItem.setData(interfaceEditor);
		}catch (CoreException e){
			// ignore
		}

		return interfaceEditor;
	}
	
	protected boolean isInterfaceEditorDirty(){
		// Dirtiness is taken from the model manager's WSDL state rather than from the sub-editor.
		return serviceModelManager.isServiceWSDLDirty();
	}
	
	private IEditorPart connectFlowEditor(Flow scopeFlow) {
		// Hides the overview composite only when the overview is the active sub-editor.
		if (getActiveEditor() instanceof ServiceOverviewEditor) {
			disconnectOverviewEditor();
		} 
		return connectFlowEditor(scopeFlow.getLocation());
	}

	
	private IEditorPart connectFlowEditor(String relativePath) {
		ServiceModelManager modelManager = getServiceModelManager();
		// The flow is registered with the model manager before its file is used to build the
		// input.
		modelManager.registerFlow(relativePath);
		EmbeddedFlowEditorInput input = new EmbeddedFlowEditorInput(
				modelManager.getFlowFile(relativePath), modelManager);

		// Reusing the existing flow editor: its sticky board state is saved before init swaps in
		// the new flow's input.
		if (flowEditor != null) {
			// save the state of the editor
			flowEditor.saveStickyBoard();
			flowEditor.init(input);
		}

		try {
			// The composite and the flow editor are created together on the first call only. Later
			// calls skip this block and reuse both.
			if (flowEditorComposite == null) {
				flowEditorComposite = new Composite(serviceEditorComposite, SWT.NONE);
				flowEditorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
				flowEditorComposite.setLayout(new FillLayout());
				if (flowEditor == null) {
					flowEditor = (EmbeddedFlowEditor) connectEditor(FLOW_EDITOR_ID, input, flowEditorComposite);
					flowEditor.setParentEditor(this);
				}
			}
		
			switchToServiceTab();
				
			// make the composite for the flow editor visible
			flowEditorComposite.setVisible(true);
			((GridData) flowEditorComposite.getLayoutData()).exclude = false;
			
			// hide the overview composite
			if (overviewEditorComposite != null) {
				overviewEditorComposite.setVisible(false);
				((GridData) overviewEditorComposite.getLayoutData()).exclude = true;
			}
			
			// Re-layout so the changed exclude flags take effect immediately.
			serviceEditorComposite.layout(true);
			
			activateEditor(flowEditor);
			// Recording the flow editor here means reselecting the service tab re-activates the
			// flow rather than the overview.
			serviceEditorTabItem.setData(flowEditor);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flowEditor;
	}
	
	private IEditorPart connectOverviewEditor(Object root) {
		// Mirrors connectFlowEditor: the flow composite is hidden only when the flow editor is the
		// active sub-editor.
		if (getActiveEditor() instanceof EmbeddedFlowEditor) {
			disconnectFlowEditor();
		} 

		try {
			if (overviewEditorComposite == null) {
				overviewEditorComposite = new Composite(serviceEditorComposite, SWT.NONE);
				overviewEditorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
				overviewEditorComposite.setLayout(new FillLayout());
			
				if (overviewEditor == null) {
					IEditorInput parentEditorInput = getEditorInput();
					// The cast relies on init having accepted only an IFileEditorInput.
					IFile file = ((FileEditorInput)parentEditorInput).getFile();
					
					IEditorInput input = new ServiceOverviewEditorInput(file, getServiceModelManager());
					overviewEditor = (ServiceOverviewEditor) connectEditor(SERVICE_OVERVIEW_EDITOR_ID, input, overviewEditorComposite);
					overviewEditor.setParentEditor(this);
				}
			} 
				
			switchToServiceTab();
				
			// make the composite for the overview editor visible
			overviewEditorComposite.setVisible(true);
			((GridData) overviewEditorComposite.getLayoutData()).exclude = false;
			
			// hide the flow composite
			if (flowEditorComposite != null) {
				flowEditorComposite.setVisible(false);
				// hide the composite
				((GridData) flowEditorComposite.getLayoutData()).exclude = true;
			}
			
			serviceEditorComposite.layout(true);
			activateEditor(overviewEditor);
			serviceEditorTabItem.setData(overviewEditor);

		} catch (CoreException e) {
			e.printStackTrace();
		}
		return overviewEditor;
	}
	
	/**
	 * Hides the composite and excludes it from layout. The sub-editor is kept, not disposed, so it
	 * can be shown again later.
	 */
	private void disconnectOverviewEditor() {
		if (overviewEditorComposite != null) {
			overviewEditorComposite.setVisible(false);
			((GridData) overviewEditorComposite.getLayoutData()).exclude = true;
		}
	}
	
	/**
	 * Same as disconnectOverviewEditor, but for the flow composite.
	 */
	private void disconnectFlowEditor() {
		if (flowEditorComposite != null) {
			flowEditorComposite.setVisible(false);
			((GridData) flowEditorComposite.getLayoutData()).exclude = true;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.mb.visual.utils.composite.CompositeEditor#updateEditorTitle()
	 */
	public void updateEditorTitle(){
		// get the title
		String title = null;
		// Uses the service name when available. Otherwise it falls back to the input file's name
		// without its extension; for example, /Proj/Billing.xyz becomes Billing.
		if (getServiceModelManager() != null){
			title = getServiceModelManager().getServiceName();
		}
		if (title == null && getEditorInput() instanceof IFileEditorInput){
			// service name doesn't exist on an input file
			String filename = ((IFileEditorInput)getEditorInput()).getFile().
								getFullPath().removeFileExtension().lastSegment().toString();
			title = filename;
		}
		setPartName(title);
		firePropertyChange(IEditorPart.PROP_TITLE);
	}
	
	
	/**
	 * Update the toolbar when a breadcrumb item is activated
	 */
	private void updateToolbar() {
		if (toolbarManager == null) return;
		
		for (IContributionItem contributionItem : toolbarManager.getItems()) {
			contributionItem.update();
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
		// no do save as
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	/**
	 * Other input types are ignored entirely, so super.init is not called for them.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// the editor can be initialized with IFileEditorInput only
		if (input instanceof IFileEditorInput) {
			super.init(site, input);
			
			IFile file = ((IFileEditorInput) input).getFile();
			// A missing descriptor is reported with its path relative to the project.
			if ( !file.exists() ) {
				throw new PartInitException(NLS.bind(Messages.ServiceEditor_OpenErrorMissingServiceDescriptor, file
						.getProjectRelativePath().toOSString()));
			}
			// File, I/O and runtime failures while loading the model are all rethrown as
			// PartInitException with the original message.
			try {
				// create the editor activation
				editorActivation = new EditorActivation(this);
				
				// create the edit model client
				editModelClient = new ServiceEditModelClient(this,
						file, editorActivation, null);
				
				// get the manager used for the specified file
				serviceModelManager = (ServiceModelManager)editModelClient.getEditModel();

			} catch (FileNotFoundException e) {
				throw new PartInitException(e.getLocalizedMessage());
			} catch (IOException e) {
				throw new PartInitException(e.getLocalizedMessage());
			} catch (RuntimeException e) {
				throw new PartInitException(e.getLocalizedMessage());
			} finally {
				// The finally block runs whether or not loading failed: it sets the title,
				// activates the editor activation with the manager, and registers with the
				// graphics provider.
				updateEditorTitle();
				
				editorActivation.setEditModel(serviceModelManager);
				// activate the activation object on this editor
				editorActivation.activate();
				// regsiter to the graphics provider
				ServiceUIPlugin.getGraphicsProvider().register(this);
			}
		}
	}
	
	public void setDirty(){
		// Only notifies the workbench, which then asks this editor again whether it is dirty.
		firePropertyChange(PROP_DIRTY);
	}
	
	/**
	 * After a WSDL change, both the overview and the interface sub-editor reload their view of it.
	 */
	public void reloadServiceInterface() {
		// wsdl changed reload things
		overviewEditor.refreshWSDLModel();
		interfaceEditor.refreshModel();
	}
	
	public void reloadServiceXSDs(ResourceInfo info){
		interfaceEditor.modelReloaded(info);
	}
	
	public void reloadServiceMainFlow(){
		overviewEditor.refreshMainFlow();
	}
	
	/**
	 * The subflow is reloaded only when the active flow editor is showing that exact file.
	 * Reconnecting with its project-relative path re-initializes the editor with a fresh input.
	 */
	public void reloadServiceSubflow(IFile subflowFile){
		IEditorPart activeEditor = getActiveEditor();
		// only reload whatever subflow is showing on the screen
		if (activeEditor instanceof EmbeddedFlowEditor){
			IEditorInput editorInput = ((EmbeddedFlowEditor) activeEditor).getEditorInput();
			if (editorInput instanceof EmbeddedFlowEditorInput){
				EmbeddedFlowEditorInput input = (EmbeddedFlowEditorInput)editorInput;
				if (input.getFile().equals(subflowFile)){
					connectFlowEditor(subflowFile.getProjectRelativePath().toString());
				}
			}
		}
	}

	/**
	 * Return the Service Model Manager for this editor
	 * 
	 * @return Service Model Manager
	 */
	public ServiceModelManager getServiceModelManager() {
		return serviceModelManager;
	}
	
	/**
	 * Show the specified tooltip on the specified location
	 * 
	 * @param text that should be displayed
	 * @param title that should be used
	 * @param location where the tool tip should be displayed
	 */
	public void showTooltip(final String text, final String title, Point location) {
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
			}
		});
	}
	
	/**
	 * Save the editor
	 */
	public void saveEditor() {
		saveEditor(false);
	}
	
	/**
	 * Save the editor
	 */
	public void saveEditor(boolean confirm) {
		// Saving through the workbench page follows the normal save flow. Passing confirm as true
		// asks the user first.
		getSite().getPage().saveEditor(this, confirm);
	}

	/**
	 * Generate a new service implementation for the specified operation.
	 * 
	 * @param operation
	 */
	private void createOperationImplementation(Operation operation) {
		// The subflow file is derived from the operation and the generation folder path, and is
		// matched to its WSDL operation.
		final FCMComposite mainFlowComposite = serviceModelManager.getMainFlowComposite();
		
		final IFile subflowFile = ServiceModelUtils.getSubflowFileFor(operation, serviceModelManager.getGenFolderPath());
		final org.eclipse.wst.wsdl.Operation wsdlOperation = ServiceModelUtils.findWSDLOperationFor(operation, 
																				                    serviceModelManager.getWSDLDefinition());
		
		// The two commands are separate. Each runs on the shared stack only if it can execute, so
		// the main flow update is attempted even when the subflow command could not run.
		Command command = new AddOperationImplementationCommand(operation, wsdlOperation, subflowFile);
		if (command.canExecute()) {
			serviceModelManager.getCommandStack().execute(command);
		}
		// the main flow is updated by a separate command
		command = new AddOperationImplToMainFlowCommand(wsdlOperation, subflowFile, mainFlowComposite);
		if (command.canExecute()){
			serviceModelManager.getCommandStack().execute(command);
		}
	}

}
