/*
 * Lets the user query the applications on a server connection, browse them in a filtered tree,
 * pick one, and hand its application model to the enclosing AcquireCloudAppsWizard. createControl
 * builds the widgets and installs the inner label and content providers. The query button runs
 * performQuery in the wizard container, and populateInput turns the returned JSON array into
 * CloudApplicationNode rows. Selecting a row sets selectedApp_ through performSelectTreeItem, and
 * getNextPage or a double click calls performPageFinish, which fetches the model JSON and builds
 * compInfo_. selectedApp_, isModified_, acquiredAppContent_ and compInfo_ are shared by these
 * steps, and resetPageState sets isModified_ back to true so a changed selection or query forces a
 * new fetch.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.GetJSONAppModelFileOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListApplicationsByFiltersOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListApplicationsOperation;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.dialogs.EditQueryCriteriaDialog;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.providers.BaseDeferredContentProvider;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.progress.PendingUpdateAdapter;
import org.eclipse.wst.server.core.IServer;

public class CloudApplicationsPage extends WizardPage {

	protected Text filterText_;
	protected TreeViewer appViewer_;
	
	/**
	 * Top-level application chosen in the tree, or null when nothing acceptable is selected;
	 * validatePage completes the page only when it is set.
	 */
	protected CloudApplicationNode selectedApp_ = null;
	/**
	 * True when the selection or query changed since the last successful fetch, so getNextPage
	 * must run performPageFinish again; cleared only after advancing succeeds.
	 */
	protected boolean isModified_ = true;

	/**
	 * Cached lazily by getConnection, which is the only place it is assigned.
	 */
	protected IWDConnection connection_ = null;
	/**
	 * Raw JSON model of the selected application, filled by performPageFinish and cleared by
	 * resetPageState.
	 */
	protected String acquiredAppContent_;
	/**
	 * One AssociationWrapper per model node of the selected application, built in
	 * performPageFinish and passed to the wizard in getNextPage.
	 */
	protected List<AssociationWrapper> compInfo_;
	/**
	 * @param pageName
	 */
	public CloudApplicationsPage(String pageName, String title, String description, ImageDescriptor pageImage) {
		super(pageName);
		setTitle(title);
		setDescription(description);
		setImageDescriptor(pageImage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// create the intermediate container
		Composite container= createContainer(parent);
		// create the query area
		Composite queryArea = createQueryArea(container);
		// create the filter widget
		createFilterWidget(queryArea);
		// create the query button
		createPerformQueryButton(container);
		// create the application label
		createApplicationsLabel(container);
		// create the application list widget
		createApplicationListWidget(container);
		
		// init the page, etc.
		initPage();

		// set the page content
		setControl(container);
		// Passing true suppresses the error message on first display; the page still starts
		// incomplete because selectedApp_ is null.
		setPageComplete(validatePage(true));
	}

	// --------------- overrides
	public boolean canFlipToNextPage() {
		// Next is enabled only while an accepted application is selected.
		return isPageComplete();
	}

	/**
	 * Also called by performDoubleClickTreeItem; returns this page instead of the next one when
	 * the model fetch fails or is cancelled, so the user stays here.
	 */
	public IWizardPage getNextPage() {

		// Resolved before the fetch so it can be returned unchanged once the fetch succeeds.
		IWizardPage nextPage = super.getNextPage();
		
		boolean gotoNext = true;
		if( isModified_ ){
			gotoNext = performPageFinish();
		}
		
		if( gotoNext ){
			// Cleared so going back and forward again without changing the selection reuses the
			// content already fetched.
			isModified_ = false;
			AcquireCloudAppsWizard wizard = (AcquireCloudAppsWizard) getWizard();
			// Default file name handed to the wizard for the acquired model.
			wizard.setInitialFileName("appmodel");
			IWDConnection connection = getConnection();
			if( connection != null ){
	
				// Extraction depends on the connection's version; the layout is extracted only
				// when application content was found.
				String content = IWDCoreUtil.extractApplicationContent(acquiredAppContent_,connection.getVersion() );
				if( content != null ){
					String layout = IWDCoreUtil.extractLayoutContent(acquiredAppContent_,connection.getVersion());
					wizard.setInitialApplicationInformation(content, layout,compInfo_);
				}
				else{
					if( UITracer.getDefault().ErrorTracingEnabled ){
						UITracer.getDefault().traceMethod(
								4, "CloudApplicationsPage", "getNextPage()", "Application model content is null.");
					}
				}
			}
			else{
				if( UITracer.getDefault().ErrorTracingEnabled ){
					UITracer.getDefault().traceMethod(
							4, "CloudApplicationsPage", "getNextPage()", "The IWDConnection is null.");
				}
			}
		}
		else{
			// Keeping this page as the result leaves the wizard where it is after a cancelled or
			// failed fetch.
			nextPage = this;
		}
		return nextPage; 
	}

	// --------------- UI widget creation
	protected Composite createContainer(Composite parent){
		// Single-column grid that fills the page; the other widgets stack in the order
		// createControl creates them.
		Composite container = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		container.setLayout(layout);

		container.setLayoutData( new GridData(GridData.FILL_BOTH
				| GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL));

		return container;
	}

	protected Composite createQueryArea( Composite parent ){

		Group groupWidget = new Group( parent, SWT.NONE);
		groupWidget.setText( Messages.ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_QUERY_INFO );
		GridLayout layout = new GridLayout();
		// Three columns hold the filter label, the filter text and the edit button.
		layout.numColumns = 3;
		groupWidget.setLayout(layout);
		GridData gd = new GridData(
				GridData.FILL_HORIZONTAL);
		groupWidget.setLayoutData(gd);

		return groupWidget;

	}

	protected void createFilterWidget( Composite parent ) {

		// the label
		Label label = new Label( parent, SWT.NONE );
		// Top-aligned because the text area beside it spans three rows.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		label.setLayoutData( gd );
		label.setText( Messages.ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_QUERY_FILTER );

		filterText_ = new Text( parent, SWT.MULTI | SWT.BORDER | SWT.WRAP |
				SWT.V_SCROLL);
		gd = new GridData(
				GridData.FILL_BOTH);
		// Spanning three rows with a 45 pixel height hint gives the wrapped criteria a small
		// scrollable area.
		gd.verticalSpan = 3;
		gd.heightHint = 45;
		filterText_.setLayoutData( gd );
		// get the filter for the applications
		Object filter = IWDPreferenceStore.getValue( "acquire.search.filter" );
		if( filter != null ) filterText_.setText( filter.toString() );
		// do not allow the user to change the filter textfield
		filterText_.setEditable( false );
		
		// the edit button
		Button editButton = new Button( parent, SWT.PUSH );
		editButton.setText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_EDIT);
		editButton.setToolTipText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_EDIT_DESC);
		gd = new GridData();
		gd.horizontalAlignment = 6;
		editButton.setLayoutData( gd );
		editButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected( SelectionEvent e ){
				// A null display makes BusyIndicator use the current display, showing a busy
				// cursor while the dialog runs.
				BusyIndicator.showWhile(null,new Runnable(){
					@Override
					public void run() {
						performEditQuery();
					}
				});
			}
		});
		
		
	}

	protected void createPerformQueryButton( Composite parent ){

		Button queryButton = new Button( parent, SWT.PUSH);
		queryButton.setText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_PERFORM_QUERY);
		queryButton.setToolTipText(Messages.ACQUIRE_APP_WIZARD_APP_PAGE_BUTTON_QUERY_DESC);
		GridData gd = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		queryButton.setLayoutData(gd);
		queryButton.addSelectionListener( new SelectionAdapter(){
			public void widgetSelected( SelectionEvent e ){
				// Runs the query under a busy cursor on the UI thread; the long work itself
				// happens in the wizard container.
				BusyIndicator.showWhile(null,new Runnable(){
					@Override
					public void run() {
						performQuery();
					}
				});
			}
		});

		// the separator
		Label separator = new Label( parent, SWT.HORIZONTAL | SWT.SEPARATOR );
		gd = new GridData(
				GridData.FILL_HORIZONTAL);
		separator.setLayoutData( gd );

	}

	protected void createApplicationsLabel( Composite parent ){
		// the label
		Label label = new Label( parent, SWT.NONE );
		label.setText( Messages.ACQUIRE_APP_WIZARD_APP_PAGE_LABEL_APP );
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	
	// create application list
	protected void createApplicationListWidget( Composite parent ){

		// create the tree viewer
		FilteredTree tree = new FilteredTree(parent,
				SWT.SINGLE | SWT.BORDER,
				new PatternFilter(), true);
		appViewer_ = tree.getViewer();

		// set the grid layout data
		GridData gd = new GridData(
				GridData.FILL_BOTH );
		// Height hint gives the tree a usable starting size inside the grid.
		gd.heightHint = 230;
		tree.setLayoutData( gd );
	}

	// page initialization
	protected void initPage(){
		// tree viewer stuff
		initTreeViewer();
		// we modified our current selection
		isModified_ = true;
	}

	/**
	 * Both providers are inner classes that call the page's getConnection to read version-specific
	 * JSON properties.
	 */
	protected void initTreeViewer(){

		appViewer_.setLabelProvider( new CloudAppsLabelProvider());
		appViewer_.setContentProvider( new CloudApplicationContentProvider());
		// Each selection change is handled by performSelectTreeItem under a busy cursor.
		appViewer_.addSelectionChangedListener( new ISelectionChangedListener(){
			public void selectionChanged(final SelectionChangedEvent event) {
				BusyIndicator.showWhile(null,new Runnable(){
					@Override
					public void run() {
						performSelectTreeItem(event);
					}
				});
			}
		});
		// Double click acts as Next through performDoubleClickTreeItem.
		appViewer_.addDoubleClickListener( new IDoubleClickListener(){
			@Override
			public void doubleClick(final DoubleClickEvent event) {
				BusyIndicator.showWhile(null, new Runnable(){
					@Override
					public void run(){
						performDoubleClickTreeItem(event);
					}
				});
			};
		});
		// Default comparator sorts rows by their label text.
		appViewer_.setComparator(new ViewerComparator());
	}

	// validate the page
	protected boolean validatePage(boolean firstShow) {

		boolean valid = true;

		if( selectedApp_ == null ){
			if( !firstShow ) setErrorMessage(Messages.ERROR_ACQUIRE_APP_WIZARD_SELECT_APP);
			valid = false;
		}
		else{
			// Clears any earlier error once an application is selected.
			setErrorMessage( null );
		}
		return valid;
	}

	/**
	 * Clears the tree and selection before querying, so the old list is gone even when the query
	 * fails or is cancelled.
	 */
	protected void performQuery(){

		IWDConnection connection = getConnection();
		
		String filterString = filterText_.getText().trim();
		
		clearApplicationView();

		// Single-element array lets the anonymous runnable hand its response back, since it can
		// only capture effectively final locals.
		final HTTPResponse[] resp = new HTTPResponse[1];
	
		// do the query
		if( connection != null ){
			try{
				
				// Runs forked and cancelable in the wizard container; the call returns after the
				// runnable ends, so resp[0] can be read below.
				getWizard().getContainer().run(true, true, new IRunnableWithProgress(){
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						try{
							monitor.beginTask("", IProgressMonitor.UNKNOWN);
							
							monitor.subTask(Messages.ACQUIRE_APP_WIZARD_WAITING_FOR_BUILDING_SIGNATURE);
							String host = connection.getHostname();
							IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(host);
							// Polls every 500 ms at most 30 times, about 15 seconds, re-reading
							// the host's signature each time; interrupted sleeps still count down.
							int timeout = 30;
							// wait while the signature is still being built
							while(signature.getSignatureStage() == 2 && timeout>0 && !monitor.isCanceled()){
								try{
									Thread.sleep(500);
								}
								catch( Exception e){
									//do nothing
								}
								timeout--;
								signature = IWDSignatureRegistry.getInstance().getSignature(host);
							}
							
							// Cancelling returns with resp[0] still null, so the tree stays empty
							// and the page incomplete.
							if( monitor.isCanceled() ) return;
							
							// Applications are listed only when the signature reaches stage 1; any
							// other stage, including one still at 2 after the wait, gets an error
							// dialog.
							if(signature.getSignatureStage() == 1){
								
								monitor.subTask(Messages.ACQUIRE_APP_WIZARD_GETTING_APPS);
								SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
								
								// A non-empty filter uses the filtered list operation; an empty
								// one lists all applications.
								if( !filterString.isEmpty() ){
									ListApplicationsByFiltersOperation operation = 
											new ListApplicationsByFiltersOperation(connection, filterString);
									operation.execute(null, null);
									
									resp[0] = operation.getResponse();
								}
								else{
									ListApplicationsOperation operation =
											new ListApplicationsOperation(connection);
									operation.execute(null, null);
									
									resp[0] = operation.getResponse();
								}
								subMonitor.done();
								monitor.done();
							}
							else{
								// The runnable is on a worker thread, so the dialog is opened
								// asynchronously on the UI thread.
								Display.getDefault().asyncExec(new Runnable(){
									@Override
									public void run() {
										MessageDialog.openError(getShell(), 
												Messages.ERROR_TITLE,
												Messages.ACQUIRE_APP_WIZARD_MSG_DESCRIPTOR_IS_INCOMPLETE);
									}
								});
								return;
							}							
						}
						catch(Exception e){
							// Wrapping lets the container rethrow any failure as
							// InvocationTargetException, reported by the handler below.
							throw new InvocationTargetException (e, e.getLocalizedMessage() );
						}
					}
				});
			}
			catch( InterruptedException i ){
			}
			catch( Exception e ){
				// Failures other than cancellation are shown in an error dialog; cancellation is
				// ignored silently.
				IWDUIUtil.getDefault().showExceptionMessage(
						"com.ibm.etools.iwd.ui", e,
						getShell(), Messages.ERROR_TITLE, null);
			}
		}
		else{
			if( UITracer.getDefault().ErrorTracingEnabled ){
				UITracer.getDefault().traceMethod(4, 
						"CloudApplicationsPage", "performQuery()", "RequestManager is null.");
			}
		}
		// display the content
		if( resp[0] != null && resp[0].isGood() ){

			// Only a good response with non-empty content is parsed into the tree.
			String content = resp[0].getContent();
			if( !content.isEmpty() ){
				populateInput( content );
			}
			else{
				if( UITracer.getDefault().ErrorTracingEnabled ){
					UITracer.getDefault().traceMethod(4, 
							"CloudApplicationsPage", "performQuery()", 
							"Content of getListOfApplications() is empty." );
				}
			}
		}
		else{
			if( UITracer.getDefault().ErrorTracingEnabled ){
				UITracer.getDefault().traceMethod(4, 
						"CloudApplicationsPage", "performQuery()", 
						"Getting applications is failed." );
			}
		}
		

		// Revalidates after the list changed, so the page is complete only if an accepted
		// application ended up selected.
		setPageComplete(validatePage(false));
	}

	/**
	 * Opens the criteria dialog seeded with the current text; on OK the new criteria replace it
	 * and the list is cleared, but the query runs only when the user presses the query button
	 * again, and Cancel changes nothing.
	 */
	protected void performEditQuery(){
		
		String curQueryString = filterText_.getText().trim();
    	EditQueryCriteriaDialog dialog = new EditQueryCriteriaDialog( getShell(), 
    			Messages.EDIT_QUERY_DIALOG_TITLE, Messages.EDIT_QUERY_DIALOG_PAGE_TITLE, 
    			Messages.EDIT_QUERY_DIALOG_PAGE_DESC, curQueryString );
    	dialog.create();
		if( dialog.open() == Dialog.OK ){					
			
			filterText_.setText( dialog.getQueryCriteria() );
			clearApplicationView();
			setPageComplete(validatePage(false));	
		}
		
	}
	
	
	/**
	 * Fetches the selected application's model and builds compInfo_; returns false on cancel or
	 * error, and true otherwise, including when there is no connection.
	 */
	protected boolean performPageFinish(){
		
		IWDConnection connection = getConnection();

		if( connection != null ){
			
			try{
				// Cleared first so a failed fetch leaves no stale content behind.
				acquiredAppContent_ = null;

				getWizard().getContainer().run(true, true, new IRunnableWithProgress(){
					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

						try{
							monitor.beginTask(Messages.ACQUIRE_APP_WIZARD_ACQUIRING_APP, IProgressMonitor.UNKNOWN);
							
							SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);

							// Reuses content cached on the node by an earlier fetch here or by the
							// content provider's deferred load.
							acquiredAppContent_ = selectedApp_.getAppContent();

							if( acquiredAppContent_ == null ){
								// Fetches only when nothing is cached; the result is stored on the
								// node and its model nodes rebuilt, so the tree and later calls
								// share it.
								GetJSONAppModelFileOperation operation = 
										new GetJSONAppModelFileOperation(connection, selectedApp_.getAppID());
								operation.execute(null, null);
								HTTPResponse response = operation.getResponse();
								if( response.isGood() ){
									acquiredAppContent_ = response.getContent();
									selectedApp_.details_.appContent_ = acquiredAppContent_;
									selectedApp_.details_.createModelNodes();
								}
							}

							int size = selectedApp_.details_.modelNodes_.length;
							
							// One wrapper per model node, holding its id as name, its type and its
							// archive.
							compInfo_ = new ArrayList<AssociationWrapper>(size);
							for( int i=0; i<size; i++ ){
								CloudApplicationModelNode node = selectedApp_.details_.modelNodes_[i];
								AssociationWrapper componentInfo = new AssociationWrapper();
								componentInfo.setApplicatioName(node.id_);
								componentInfo.setType(node.type_);
								IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(node.type_);
								// Archive path is set for any non-null archive; createModelNodes
								// gives an empty string to nodes without a UI provider or archive
								// attribute.
								if( node.archive_ != null ){
									componentInfo.setArchivePath(new Path(node.archive_));
								}
								if( provider != null ){
									// Import is flagged only when a UI provider exists for the
									// type and the archive is non-empty, e.g. a provider type with
									// archive "x.war" is flagged, while a type without a provider
									// is not.
									if( node.archive_ != null && !node.archive_.isEmpty() ){
										componentInfo.setImportArchive(true);
									}
								}
								compInfo_.add(componentInfo);
							}
							
							subMonitor.done();
							monitor.done();
							}
							catch(Exception e){
								throw new InvocationTargetException (e, e.getLocalizedMessage() );
							}							
						
					}
				});
			}
			catch( InterruptedException i ){
				// Cancellation keeps the user on the page without a message.
				return  false;
			}
			catch( Exception e ){
				// Any other failure is shown to the user and also keeps the page.
				IWDUIUtil.getDefault().showExceptionMessage(
						"com.ibm.etools.iwd.ui", e,
						getShell(), Messages.ERROR_TITLE, null);
				return false;
			}
			


		}
		else{
			if( UITracer.getDefault().ErrorTracingEnabled ){
				UITracer.getDefault().traceMethod(4, 
						"CloudApplicationsPage", "performPageFinish()", "RequestManager is null.");
			}
		}

		return true; // ok
	}

	/**
	 * Resolves the connection from the wizard's server through ConnectionManager on first use and
	 * caches it; when the wizard is of another type it stays null and is looked up again on the
	 * next call.
	 */
	protected IWDConnection getConnection(){

		if( connection_ == null ){
			IWizard wizard = getWizard();
			if( wizard instanceof AcquireCloudAppsWizard ){
				IServer server = ((AcquireCloudAppsWizard) wizard).getServerInstance();
				ConnectionManager cMgr = ConnectionManager.getInstance();
				connection_ = cMgr.getConnection( server );
			}
			else{
				if( UITracer.getDefault().ErrorTracingEnabled ){
					UITracer.getDefault().traceMessage(4, 
							"The wizard is not a 'AcquireCloudAppsWizard'." );
				}
			}
		}
		return connection_;
	}

	protected void clearApplicationView(){
		// Null input empties the tree; the page then needs a new query and selection.
		appViewer_.setInput(null);
		selectedApp_ = null;
		resetPageState();
	}

	/**
	 * Forces the next getNextPage to fetch the model again and drops content already fetched.
	 */
	protected void resetPageState(){
		isModified_ = true;
		acquiredAppContent_ = null;
	}

	/**
	 * Maps any selected row to its owning application by climbing to the top-level item, so
	 * picking a description row or model node selects that application.
	 */
	protected void performSelectTreeItem( SelectionChangedEvent event ){

		TreeItem item = null;
		TreeItem[] selectedItems = appViewer_.getTree().getSelection();
		// Any selection count other than one is treated as no selection.
		if( selectedItems.length == 1 ){
			item = selectedItems[0];
		}
		if( item != null && item.getData() != null ){
			TreeItem topLevelItem = item;
			TreeItem parent = topLevelItem.getParentItem();
			while(parent != null){
				topLevelItem = parent;
				parent = topLevelItem.getParentItem();
			}
			Object selectObject = topLevelItem.getData();
			// Reselecting the same application keeps its state, so content already fetched is
			// reused.
			if( !selectObject.equals(selectedApp_)){
				selectedApp_ = (CloudApplicationNode) topLevelItem.getData();
				IWDConnection connection = getConnection();
				JSONModelProperties jProperties = null;
				if( connection != null){
					jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
				}
				// Only applications whose type equals the registry's "values/applicationType"
				// value are accepted; other types, or missing properties, leave no selection and
				// the page incomplete.
				if( jProperties == null || !selectedApp_.appType_.equals(jProperties.getProperty("values/applicationType")) ){
					selectedApp_ = null;
				}

				// Reset even when the new application is rejected, so nothing from the previous
				// selection carries over.
				resetPageState(); 
			}
		}
		else{
			selectedApp_ = null;
			resetPageState(); 
		}
		setPageComplete(validatePage(false));
	}

	protected void performDoubleClickTreeItem( DoubleClickEvent e ){

		// run the wizard next command
		if( isPageComplete() ){
			// need to call getNextWizard() first
			IWizardPage page = getNextPage();
			if( page != null ) getContainer().showPage( page );

		}
	}

	/**
	 * Parses the JSON array text into CloudApplicationNode rows and sets them as tree input,
	 * leaving the tree empty when the connection or JSON properties are missing.
	 */
	protected void populateInput( String appList ){

		IWDConnection connection = getConnection();

		ArrayList<CloudApplicationNode> apps = null;

		if( connection != null ){
			JSONModelProperties jProperties =
					IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
			if( jProperties != null ){

				// create helper
				IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(appList,"JSONArray");
				IWDJSONObject [] objs = modelHelper.getIWDJSONObjects();

				// Keys are the last segment of each registry path, e.g. a path "a/b/name" gives
				// the property key "name".
				String nameProperty = new Path(jProperties.getProperty("paths/applicationName")).lastSegment();
				String idProperty = new Path(jProperties.getProperty("paths/applicationID")).lastSegment();
				String typeProperty = new Path(jProperties.getProperty("paths/applicationType")).lastSegment();
				String descProperty = new Path(jProperties.getProperty("paths/applicationDescription")).lastSegment();
				String patternProperty = new Path(jProperties.getProperty("paths/applicationPatterntype")).lastSegment();
				String versionProperty = new Path(jProperties.getProperty("paths/applicationVersion")).lastSegment();
				String lModifierProperty = new Path(jProperties.getProperty("paths/applicationLastModifier")).lastSegment();
				String lModifiedProperty = new Path(jProperties.getProperty("paths/applicationLastModified")).lastSegment();

				// Pattern types known from the host's signature, keyed by pattern type name.
				Map<String, List<IWDPatternType>> pts = IWDSignatureRegistry.getInstance().getSignature(connection.getHostname()).getPatternTypes();

				apps = new ArrayList<CloudApplicationNode>(objs.length);
				for( int i=0; i<objs.length; i++ ){
					String value = objs[i].getPropertyStringValue(nameProperty);
					// Missing name, id, type, pattern type and version become empty strings;
					// description, modifier and modified are stored as returned.
					String name = value != null? value:"";

					value = objs[i].getPropertyStringValue(idProperty);
					String id = value != null? value:"";

					value = objs[i].getPropertyStringValue(typeProperty);
					String type = value != null? value:"";

					CloudApplicationNode node = new CloudApplicationNode(name, id, type);

					value = objs[i].getPropertyStringValue(patternProperty);
					node.patternType_ = value!=null?value:"";

					value = objs[i].getPropertyStringValue(versionProperty);
					node.version_ = value!=null?value:"";

					// look up the full name of the pattern type with the matching version
					List<IWDPatternType> ipts = pts.get(node.patternType_ );
					// The labelled block lets break f leave the loop at the first version match;
					// with no match patternTypeFullName_ stays null and the row label omits it.
					f:
					{
						if(ipts != null){
							for(IWDPatternType ipt: ipts){
								if(node.version_.equals(ipt.getVersion())){
									node.patternTypeFullName_ = ipt.getFullName();
									break f;
								}
							}
						}
					}

					node.desc_ = objs[i].getPropertyStringValue(descProperty);

					node.last_modifier_ = objs[i].getPropertyStringValue(lModifierProperty);

					node.last_modified_ = objs[i].getPropertyStringValue(lModifiedProperty);

					apps.add( node );
				}

			}
		}

		// Null input, when no connection or properties were found, shows an empty tree.
		appViewer_.setInput( apps );
		if( apps != null && !apps.isEmpty() )
		{
			// Selects the first row after sorting, which runs the selection listener and may make
			// the page complete.
			appViewer_.setSelection(new StructuredSelection( appViewer_.getTree().getItem( 0 ).getData() ));
			appViewer_.getControl().setFocus();
		}

	}

	/**
	 * Null when no accepted application is selected.
	 */
	public String getAppID(){
		if( selectedApp_ != null ) return selectedApp_.getAppID();

		return null;
	}

	public String getAppLastModifed(){
		if( selectedApp_ != null ) return selectedApp_.last_modified_;

		return null;
	}

	/**
	 * Labels do not change once shown, so listener registration and disposal are no-ops and
	 * isLabelProperty reports false.
	 */
	public class CloudAppsLabelProvider implements ILabelProvider {

		@Override
		public void addListener(ILabelProviderListener listener) {
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		@Override
		public Image getImage(Object element) {
			// Applications of the accepted type get the model icon; others get the plain node
			// icon.
			if( element instanceof CloudApplicationNode ){
				IWDConnection connection = getConnection();
				if(connection != null){
					JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
					if( jProperties != null && 
							((CloudApplicationNode)element).appType_.equals(jProperties.getProperty("values/applicationType"))){
						return Activator.getDefault().getImage("icons/obj16/app_model_obj.gif");
					}
				}
				return Activator.getDefault().getImage("icons/obj16/node_obj.gif");
			}
			else if( element instanceof CloudApplicationModelNode ){
				CloudApplicationModelNode node = (CloudApplicationModelNode)element;
				// Model node icon comes from the type's UI provider, then a case-insensitive match
				// with the "values/assetTypeDB2" type, then the default icon.
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(node.type_);
				if( provider != null ){
					return provider.getIconImage();
				}
				IWDConnection connection = getConnection();
				if(connection != null){
					JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
					if( jProperties != null && 
							jProperties.getProperty("values/assetTypeDB2").equalsIgnoreCase(node.type_)){
						return Activator.getDefault().getImage("icons/obj16/datatype_obj.gif");
					}
				}
			} else if( element instanceof PendingUpdateAdapter ){
				return Activator.getDefault().getImage("icons/obj16/loadingAppModels_obj.gif");
				
			}
			return Activator.getDefault().getImage("icons/obj16/node_obj.gif");
		}

		@Override
		public String getText(Object element) {
			if( element instanceof CloudApplicationNode ){
				return ((CloudApplicationNode) element).getNodeLabel();
			}
			else if( element instanceof CloudApplicationModelNode ){
				CloudApplicationModelNode node = (CloudApplicationModelNode) element;
				// Model nodes read as "type : id".
				StringBuffer buffer = new StringBuffer(node.type_).append(" : ")
						.append(node.id_);
				return buffer.toString();
			}
			else if (element instanceof CloudApplicationModelDetails){
				return ((CloudApplicationModelDetails)element).name_;
			}
			// Plain strings, such as the description rows, are shown through toString.
			return element==null ? "" : element.toString(); //$NON-NLS-1$
		}

	}

	/**
	 * Input collections become the application rows; each application has three text rows plus its
	 * details node, whose children come through the base class and fetchDeferredChildren.
	 */
	public class CloudApplicationContentProvider extends BaseDeferredContentProvider {

		@Override
		public Object[] getChildren(Object element) {
			if( element instanceof Collection ) {
				return ((Collection) element).toArray();
			}
			if( element instanceof CloudApplicationNode ){

				CloudApplicationNode node = (CloudApplicationNode) element;

				// Each row is a label followed by a space and the value, e.g. the description
				// label then the node's description.
				Object [] children = new Object[]{
						new StringBuffer(Messages.ACQUIRE_APP_WIZARD_LABEL_DESCRIPTION).append(" ").append(node.desc_).toString(),
						new StringBuffer(Messages.ACQUIRE_APP_WIZARD_LABEL_LAST_MODIFIER).append(" ").append(node.last_modifier_).toString(),
						new StringBuffer(Messages.ACQUIRE_APP_WIZARD_LABEL_LAST_MODIFIED).append(" ").append(node.last_modified_).toString(),
						node.details_
				};
				return children;
			}
			else if( element instanceof CloudApplicationModelDetails ){
				return super.getChildren(element);
			}
			return new Object[0];
		}

		@Override
		public Object[] fetchDeferredChildren(Object element, IProgressMonitor monitor) {

			IProgressMonitor pm = monitor;
			if( pm == null ) pm = new NullProgressMonitor();

			if( element instanceof CloudApplicationModelDetails ){
				CloudApplicationModelDetails node = (CloudApplicationModelDetails) element;
				// Nodes already built, for example by performPageFinish, are returned without
				// another request.
				if( node.modelNodes_ != null ){
					return node.modelNodes_;
				}
				try{
					if( !pm.isCanceled() ){
						IWDConnection connection = getConnection();
						GetJSONAppModelFileOperation operation = new GetJSONAppModelFileOperation(connection, node.appID_);
						operation.execute(pm,null);
						HTTPResponse response = operation.getResponse();
						// Content is stored and parsed only when not cancelled and the response is
						// good; otherwise an empty array is returned.
						if( !pm.isCanceled() && response.isGood()){
							// create the model nodes
							node.appContent_ = response.getContent();
							node.createModelNodes();
							return node.modelNodes_;
						}
					}
				}
				catch( final Exception e ){
					// This may run off the UI thread, so the error is shown asynchronously and an
					// empty array returned.
					Display.getDefault().asyncExec(new Runnable(){
						public void run(){
							IWDUIUtil.getDefault().showExceptionMessage(
									"com.ibm.etools.iwd.ui", e,
									getShell(), Messages.ERROR_TITLE, null );
						}
					});
				}
			}
			return new Object[0];
		}

		@Override
		public String getPendingUpdateLabel() {
			return Messages.ACQUIRE_APP_WIZARD_LOADING_APP_MODEL;
		}

		@Override
		public boolean hasChildren(Object element) {
			if( element instanceof CloudApplicationModelDetails ){
				CloudApplicationModelDetails node = (CloudApplicationModelDetails) element;
				// Unloaded details report children so the tree offers expansion before anything is
				// fetched.
				if( node.modelNodes_ == null ) return true; // if child nodes not yet loaded
				return node.modelNodes_.length > 0 ? true : false;
			}
			else if( getChildren(element).length > 0 ){
				return true;
			}
			return false;
		}

	}

	/**
	 * Application row; its ID and model content live in details_, so the tree and the page share
	 * one copy.
	 */
	public class CloudApplicationNode {
		protected String appName_;
		protected String last_modifier_;
		protected String last_modified_;
		protected String appType_;
		protected String version_;
		protected String desc_;
		protected String patternType_;
		protected String patternTypeFullName_;

		protected CloudApplicationModelDetails details_;

		public CloudApplicationNode( String name, String id, String appType ){
			// Modifier and modified start empty; populateInput overwrites them from the JSON.
			this( name, id, appType,"","" );
		}

		public CloudApplicationNode( String name, String id, String appType, String lModifier, String lModified ){
			appName_ = name;
			appType_ = appType;
			last_modifier_ = lModifier;
			last_modified_ = lModified;

			details_ = new CloudApplicationModelDetails(Messages.ACQUIRE_APP_WIZARD_LABEL_MODEL_ASSETS, id );
		}

		public String getAppID(){
			return details_.appID_;
		}

		public String getAppContent(){
			return details_.appContent_;
		}

		public void setAppContent( String content ){
			details_.appContent_ = content;
		}

		/**
		 * Example: name "shop", type "app", version "1.0" and full name "Web" give "shop : app -
		 * Web 1.0"; with no version the label is "shop : app".
		 */
		public String getNodeLabel(){
			StringBuffer label = new StringBuffer(appName_).append(" : ")
					.append(appType_);
			if( version_ != null && !version_.isEmpty() ){
				label.append(" - ");
				if( patternTypeFullName_ != null && !patternTypeFullName_.isEmpty()){
					label.append(patternTypeFullName_).append(" ");
				}
				label.append(version_);
			}
			return label.toString();
		}
	}

	/**
	 * Expandable child of an application holding its raw model JSON and the model nodes parsed
	 * from it.
	 */
	public class CloudApplicationModelDetails{
		protected String name_;
		protected String appID_;
		protected String appContent_;
		protected CloudApplicationModelNode [] modelNodes_;

		public CloudApplicationModelDetails( String name, String appID ){
			name_ = name;
			appID_  = appID;
		}

		/**
		 * Leaves modelNodes_ unchanged when the content is empty or the connection or properties
		 * are missing, and sets an empty array when the model path yields no objects.
		 */
		public void createModelNodes(){
			IWDConnection connection = getConnection();

			if( appContent_ != null && 
					!appContent_.isEmpty() &&
					connection != null){
				// get the connection from the page and get the properties from the registry
				JSONModelProperties jProperties =
						IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
				if( jProperties != null ){
					IWDJSONModelHelper modelHelper =
							new IWDJSONModelHelper(appContent_);

					IWDJSONObject [] objs = modelHelper.getIWDJSONObjects(
							new Path(jProperties.getProperty("paths/modelNodes")));
					if( objs.length > 0 ){

						modelNodes_ = new CloudApplicationModelNode[objs.length];
					
						String typeProperty = new Path(jProperties.getProperty("paths/modelNodeType")).lastSegment();
						String idProperty = new Path(jProperties.getProperty("paths/modelNodeID")).lastSegment();
						String attrsProperty = new Path(jProperties.getProperty("paths/modelNodeAttributes")).lastSegment();
						String archiveProperty = new Path(jProperties.getProperty("paths/modelNodeAttributesArchive")).lastSegment();
						String wasProperty = new Path(jProperties.getProperty("paths/modelNodeAttributesWasVersion")).lastSegment();
						
						// Reset for each node so a node without a UI provider does not inherit the
						// previous node's archive or version.
						String archive = "";
						String was = "";
						for( int i=0; i<objs.length; i++ ){
							String type = objs[i].getPropertyStringValue(typeProperty);
							type = type !=null?type:"";
																		
							String id = objs[i].getPropertyStringValue(idProperty);
							id = id != null?id:"";
							
							archive = "";
							was="";
							IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(type);
							// Archive and WAS version are read only for types with a UI provider;
							// the archive is URI-decoded.
							if( provider != null ){
								//get the archive
								Object attrs = objs[i].getPropertyObjectValue(attrsProperty);
								if( attrs != null && attrs instanceof IWDJSONObject ){
									archive  = ((IWDJSONObject)attrs).getPropertyStringValue(archiveProperty);
									archive = archive == null ? "" : IWDCoreUtil.decodeFromURIString(archive);
									was = ((IWDJSONObject)attrs).getPropertyStringValue(wasProperty);
									was = was == null?"":was;
								}								
							}
							modelNodes_[i] = new CloudApplicationModelNode(type, id, archive, was);
						}
						// Returns so the empty-array assignment below applies only when no objects
						// were found.
						return;
					}
					modelNodes_ = new CloudApplicationModelNode[0];
				}
			}
		}

		@Override
		public String toString(){
			return name_;
		}
	}

	/**
	 * Plain holder for one model node's type, id, archive and WAS version.
	 */
	public static class CloudApplicationModelNode {
		protected String type_;
		protected String id_;
		protected String archive_;
		protected String wasV_;
		

		public CloudApplicationModelNode( String type, String id , String archive, String wasVersion ){
			type_ = type;
			id_ = id;
			archive_ = archive;
			wasV_ = wasVersion;
		}
	}

}
