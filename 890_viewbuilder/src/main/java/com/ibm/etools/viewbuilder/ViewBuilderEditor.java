package com.ibm.etools.viewbuilder;

import com.ibm.etools.actionhandler.ActionHandlerPlugin;
import com.ibm.etools.b2b.gui.PropertyChangeListener;
import com.ibm.etools.b2b.gui.resources.IExternalChangeEditorListener;
import com.ibm.etools.b2b.gui.resources.IValidateEditEditor;
import com.ibm.etools.b2b.gui.resources.PropertyResourceChangeListener;
import com.ibm.etools.emf.ecore.EMetaObject;
import com.ibm.etools.emf.edit.provider.IChangeNotifier;
import com.ibm.etools.emf.edit.provider.INotifyChangedListener;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.impl.ResourceImpl;
import com.ibm.etools.emf.workbench.ReferencedXMIResourceImpl;
import com.ibm.etools.emf.workbench.ResourceStateInputProvider;
import com.ibm.etools.emf.workbench.ResourceStateValidatorImpl;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.edit.RDBValidateEditListener;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.views.QueryEventListener;
import com.ibm.etools.sqlbuilder.views.QueryViewer;
import com.ibm.etools.sqlmodel.ISQLModelRenameListener;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromClause;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.viewbuilder.actions.ExecuteViewAction;
import com.ibm.etools.viewbuilder.dialogs.ViewDMLDialog;
import com.ibm.etools.viewbuilder.parse.ViewParser;
import com.ibm.etools.viewbuilder.views.DetailsViewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the UI for the ViewBuilder.
*/
public class ViewBuilderEditor extends MultiPageEditorPart
		implements QueryEventListener, ResourceStateInputProvider, IResourceChangeListener, IValidateEditEditor, IExternalChangeEditorListener, ISQLModelRenameListener {
	// The copyright string
	public static final String copyright = "(c) Copyright Sample Works 2000, 2001, 2002."; //$NON-NLS-1$

	private RDBView view;
	private ExecuteViewAction executeViewAction;

	protected ViewBuilderActionBarContributor actionBarContributor;
	protected ViewNotifyChangedListener viewNotifyListener;

	/**
	* Listener to trap validate edit hooks, fired by the save action.
	*/
	private RDBValidateEditListener validateEditListener = null;

	private IFile iFile;

	private ViewResourceImpl resource;

	private boolean reloadFlag = false;

	/**
	 * This gets set to true while we are saving the file, false at other times.  
	 * It helps us distinguish between our own changes, and outside changes (by someone else)
	 */
	private boolean savingFlag = false;

	/**
	 * The internal stamp used to detect changes to the file.
	 */
	private long synchronizationStamp;

	ViewParser parser = null;

	ViewForm queryForm;
	int queryPageIndex = -1;

	QueryViewer queryViewer;

	DetailsViewer detailsViewer;
	ViewForm viewForm;
	private boolean parsing = false;
	public ViewBuilderEditor() {
		super();
		this.addPropertyListener(new PropertyChangeListener());
		RDBPlugin.getWorkspace().addResourceChangeListener(this);
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	@Override
	public void gotoMarker(IMarker marker) {
		// Nuttin
	}
	/**
	 * @see org.eclipse.ui.part.EditorPart#getAdapter(java.lang.Class)
	 */

	static Class iContentOutlinePageClass;
	@Override
	public Object getAdapter(Class adapterType) {

		// The outline page class is loaded once by name and cached; only that adapter is answered
		// by the query viewer.
		if (adapterType.equals(iContentOutlinePageClass == null ? iContentOutlinePageClass = loadClass("org.eclipse.ui.views.contentoutline.IContentOutlinePage") : iContentOutlinePageClass) && queryViewer != null) //$NON-NLS-1$
			return queryViewer.getContentOutlinePage();
		return super.getAdapter(adapterType);
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as an error rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	* Sets the new input.
	*/
	public void setInput(Object inputObj) {
		if (detailsViewer != null)
			detailsViewer.setInput(inputObj);
	}

	/**
	* Notifies this editor that something in the QueryEditor was changed.
	* Calls the editor to fire the property listeners.
	*/
	public void notifyContentChange() {
		updateDirtyStatus();
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Saves changes, typically to an XMI file.
	 */
	@Override
	public void doSave(IProgressMonitor progressMonitor) {

		// With no view or no resource there is nothing to save; a refused validate-edit check
		// cancels the save.
		if (view == null || ((RefBaseObject) view).refResource() == null) {
			return;
		} else {
			try {
				if (!validateEditListener.checkSave()) {
					progressMonitor.setCanceled(true);
					return;
				}
			} catch (CoreException e) {
				return;
			}
		}
		try {
			// The workspace listener is removed and savingFlag set during the save so our own
			// write is not treated as an outside change and reloaded.
			RDBPlugin.getWorkspace().removeResourceChangeListener(this);
			savingFlag = true;
			// A rejected name restores the listener and flag before cancelling, so outside changes
			// are still tracked.
			if (!validateName()) {
				savingFlag = false;
				RDBPlugin.getWorkspace().addResourceChangeListener(this);
				progressMonitor.setCanceled(true);
				return;
			}
			((RDBAbstractTable) view).setName(((RDBAbstractTable) view).getDatabase().getDomain().generateIdentifier(detailsViewer.getViewName().trim()));

			((RefBaseObject) view).refResource().save();

			savingFlag = false;
			RDBPlugin.getWorkspace().addResourceChangeListener(this);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		updateDirtyStatus();
		// The stamp is refreshed after saving so that resourceChanged sees our own write as
		// already synchronized.
		synchronizationStamp = EMFWorkbenchPlugin.getResourceHelper().computeModificationStamp(iFile);	
	}

	/**
	 * Return whether the contents of this editor have changed since last save.
	 */
	@Override
	public boolean isDirty() {
		// Manual check of dirty flag so that it will always check QueryEditor
		
		if(view == null || ((RefBaseObject)view).refResource() == null || queryViewer == null || queryViewer.getSourceViewer() == null)
				return false;
		
		// Dirty when either the model extent or the source text has changed.
		return(((ResourceImpl)resource).isExtentModified() || queryViewer.getSourceViewer().isTextChanged());
	}

	/**
	* Returns true if there are unsaved changes.
	*/
	@Override
	public boolean isSaveOnCloseNeeded() {
		return(((ReferencedXMIResourceImpl)resource).needsToSave());
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	@Override
	public void doSaveAs() {
	}

	/**
	* Creates the pages of this multi-page editor.
	* @see org.eclipse.ui.part.MultiPageEditorPart#createPages()
	*/
	@Override
	public void createPages() {
		// The details page is created before the query page, so it gets the first page index.
		createDetailsViewerPage();
		addDetailsViewerPage();

		createQueryPage();
		addQueryPage();

		//Connect the model change listener
		if (viewNotifyListener == null) {
			viewNotifyListener = new ViewNotifyChangedListener();
			((IChangeNotifier) SQLBuilderPlugin.getAdapterFactory()).addListener(viewNotifyListener);
		}
		if (view != null)
			this.setInput(view);
	}
	
	/*
	 * Reparses the SQL source and refreshes the details page.
	 */
	public void reparse()
	{
		// The parsing flag prevents re-entry while a reparse is in progress; it is cleared even
		// when the parse throws.
		if (!parsing) {
			parsing = true;
			try {
				parser.reparse(queryViewer.getSQLSource());
				this.setInput(view);
			}
			catch (Exception e) {
				e.printStackTrace();
				((AbstractMessageLogger)ViewBuilderPlugin.getPlugin().getMsgLogger()).write("viewbuilder reparse error " + e.toString());
			}
			parsing = false;
		}
	}
	
	public void updateDirtyStatus() {
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	* Create a form to contain the SQL source and the graphical
	* representation next to each other.
	*/
	private void createQueryPage() {
		queryForm = new ViewForm(getContainer(), SWT.NONE);
		queryPageIndex = addPage(queryForm);
		this.setPageText(queryPageIndex, ViewBuilderPlugin.getVBString("_UI_TAB_VIEW_QUERY")); //$NON-NLS-1$
	}

	/* Method called to add the Query sash to the view
	*/
	private void addQueryPage() {

		// The view must already be loaded by init, since its database is read here without a null
		// check.
		RDBDatabase database = ((RDBAbstractTable) view).getDatabase();
		try {
			queryViewer =
				new QueryViewer(
					this,
					queryForm,
					database,
					(com.ibm.etools.sqlquery.SQLStatement) view.getQuery());
			parser = new ViewParser(view, queryViewer);
			queryViewer.setParser(parser);
			queryViewer.getSourceViewer().setQueryEventListener(this);
			queryForm.setContent(queryViewer.getComposite());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	public QueryViewer getQueryViewer() {
		return queryViewer;
	}

	public void setActionBarContributor(ViewBuilderActionBarContributor actionBarContributor) {
		// Only the first contributor is kept, so the execute action is registered once.
		if (this.actionBarContributor == null) {
			this.actionBarContributor = actionBarContributor;
			IActionBars actionBars = actionBarContributor.getActionBars();
			executeViewAction = new ExecuteViewAction();
			actionBars.setGlobalActionHandler("executeViewAction", executeViewAction); //$NON-NLS-1$
		}
	}

	/* Method called to add the Details sash to the view
	*/
	private void addDetailsViewerPage() {
		if (view != null && ((RDBAbstractTable) view).getName() != null)
			detailsViewer = new DetailsViewer(viewForm, ((RDBAbstractTable) view).getName(), this);
		else
			detailsViewer = new DetailsViewer(viewForm, "", this); //$NON-NLS-1$

		viewForm.setContent(detailsViewer.getComposite());
	}

	/* Method called to create the Details sash for the view
	*/
	private void createDetailsViewerPage() {
		viewForm = new ViewForm(getContainer(), SWT.NONE);
		this.setPageText(addPage(viewForm), ViewBuilderPlugin.getVBString("ViewBuilderEditor.viewDetailsText_UI_")); //$NON-NLS-1$
	}

	/**
	 * Initialize the editor. If the editor input is an IFileEditorInput, the file is opened and used to
	 * set the title of the editor.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		super.init(site, editorInput);
		ActionHandlerPlugin.connectPart(this);	

		// Only file inputs are accepted; anything else fails initialization with a message naming
		// the input.
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) editorInput).getFile();
			try {
				openXMIFile(file);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			if (view != null && ((RDBAbstractTable) view).getName() != null)
				setTitle(((RDBAbstractTable) view).getName());
			// The validate-edit listener is created after the file is opened, since it validates
			// this editor's resources.
			validateEditListener=new RDBValidateEditListener(this, new ResourceStateValidatorImpl(this));
			new PropertyResourceChangeListener(this);  // we just spin this listener off here, if needed

			// The initial stamp is the baseline that resourceChanged compares against.
			synchronizationStamp = EMFWorkbenchPlugin.getResourceHelper().computeModificationStamp(iFile);	
			SQLModelRenameHelper.instance().registerFile(this,iFile);

		} else {
			String message = TString.change(RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_"), "%1", editorInput.getName());  //$NON-NLS-1$  //$NON-NLS-2$
			message = TString.change(message, "%2", ""); //$NON-NLS-1$  //$NON-NLS-2$
			throw new PartInitException(message);
		}
	}

	/**
	* Open the view's resource as a model object.
	*/
	private void openXMIFile(IFile file) throws Exception{
		String filename = file.getFullPath().makeRelative().toOSString(); 

		// if the resource is already loaded, unload it and remove it from its resource set
		resource = (ViewResourceImpl) ((RDBPlugin)ViewBuilderPlugin.getPlugin()).getResourceSet().getResource(filename);
		if (resource != null && !((ResourceImpl) resource).isUnloaded()) {
			((ResourceImpl) resource).unload();
			((ResourceImpl) resource).getResourceSet().remove(resource);
		}

		resource = (ViewResourceImpl) ((RDBPlugin)ViewBuilderPlugin.getPlugin()).getResourceSet().load(filename);
		((ReferencedXMIResourceImpl)resource).accessForWrite();
		// On a load error the DML dialog is shown with the first view found, and loading then
		// continues with whatever view the extent holds.
		if (resource.getErrorMessage() != null) {
			// error, load the Error helper dialog
			IStatus status = new Status(IStatus.ERROR, "org.eclipse.ui", 0, resource.getErrorMessage(), null); //$NON-NLS-1$
			ErrorDialog.openError(ViewBuilderPlugin.getShell(), ViewBuilderPlugin.getVBString("_MSG_ERROR_LOADING_VIEW"), null, status, IStatus.ERROR); //$NON-NLS-1$
			
			// get the view
			RDBView rdbView = null;
			Iterator iter = ((ResourceImpl) resource).getExtent().iterator();
			while(iter.hasNext())
			{
				Object element = iter.next();
				if(element instanceof RDBView){
					rdbView =(RDBView)element;
					break;
				}
			}
			
			Window window = new ViewDMLDialog(((AbstractUIPlugin) ViewBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), ViewBuilderPlugin.getVBString("_UI_ERROR_DIALOG_TITLE"),resource.getViewDML(), rdbView); //$NON-NLS-1$
			window.create();
			window.open();
		}
		// The editor edits the first RDBView in the extent; if none exists, view keeps its earlier
		// value.
		Iterator iter = ((ResourceImpl) resource).getExtent().iterator();
		while(iter.hasNext())
		{
			Object element = iter.next();
			if(element instanceof RDBView){
				view =(RDBView)element;
				break;
			}
		}
		iFile = file;
	}

	/**
	* Deregisters listeners and releases the resource.
	*/
	@Override
	public void dispose() {
		// Listeners are deregistered and write access released so the resource is no longer held
		// by this editor.
		super.dispose();
		((IChangeNotifier) SQLBuilderPlugin.getAdapterFactory()).removeListener(viewNotifyListener);
		RDBPlugin.getWorkspace().removeResourceChangeListener(this);
		SQLModelRenameHelper.instance().unregisterFile(iFile);
		((ReferencedXMIResourceImpl)resource).releaseFromWrite();
	}

	@Override
	protected void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}
	
	@Override
	protected void pageChange(int newPageIndex) {
		try {
			// Failures in the activation check are ignored so the page still changes.
			validateEditListener.getValidator().checkActivation(validateEditListener);
		}
		catch (Exception e){}

		super.pageChange(newPageIndex);
	}
	
	/**
	* This method gets called by the property listener, to return this resource, and all of it's
	* references (stmt referencing this view, and views referencing this view.
	*/
	public List getResources() {
		ArrayList list = new ArrayList();
		// The editor's own resource comes first, followed by the resources of statements and views
		// that reference this view.
		list.add(resource);

		if (view != null)
			addReferencedStmtsAndViews(list);
		return list;
	}
	/**
	* Add all of the statements (QueryStatment) and Views (RDBView) that reference this view. This is
	* called as part of getResources().
	*/
	private void addReferencedStmtsAndViews(ArrayList list) {
		Iterator lt = ((RDBAbstractTable) view).getSchema().getDerivedTables().iterator();
		while (lt.hasNext()) {
			RDBView vtemp = (RDBView) lt.next();
			if (isMemberOfReferencedTables(vtemp.getReferencedTables()))
				list.add(((RefBaseObject) vtemp).refResource());
		}
		lt = ((RDBAbstractTable) view).getDatabase().getStatement().iterator();
		while (lt.hasNext()) {
			Object obj = lt.next();
			if (obj instanceof SQLStatement) {
				if (isMemberOfReferencedTables(((SQLStatement) obj).getReferencedTables()))
					list.add(((SQLStatement) obj).refResource());
			} else
				if (obj instanceof SQLQuery) {
					if (isMemberOfReferencedTables(SQLModelHelper.getReferencedTables((SQLQuery) obj)))
						list.add(((SQLQuery) obj).refResource());
				}
		}

	}

	private boolean isMemberOfReferencedTables(Collection tableCollection) {
		Iterator lt = tableCollection.iterator();
		while (lt.hasNext()) {
			Object tab = lt.next();
			// A correlation matches on its referenced table; a plain table matches directly.
			if (tab instanceof SQLCorrelation) {
				if (((SQLCorrelation) tab).getReferencedTable().equals(view))
					return true;
			} else if (tab instanceof RDBAbstractTable) {
				if (((RDBAbstractTable) tab).equals(view))
					return true;
			}
		}
		return false;
	}

	public List getNonResourceFiles() {
		return Collections.EMPTY_LIST;
	}

	public List getNonResourceInconsistentFiles() {
		return Collections.EMPTY_LIST;
	}

	public void cacheNonResourceValidateState(List filesList) {
		//do nothing
	}

	public RDBValidateEditListener getValidateEditListener() {
		return validateEditListener;
	}

	/**
	* Reloads the view when the edited file is changed in the workspace by someone else.
	*/
	public void resourceChanged(IResourceChangeEvent event) {
		/* bypass if saving */
		if (savingFlag || resource == null)
			return;

		//handle file move, rename or delete via checking for changes
		IFile changedFile = checkInputModified(event);
		// Deletions and changes that do not touch the edited file return here.
		if (changedFile == null || !changedFile.exists()) {
			return;
		}
		long stamp = EMFWorkbenchPlugin.getResourceHelper().computeModificationStamp(changedFile);
		iFile=changedFile;

		// The view is reloaded before the stamp comparison, so an unloaded resource is reloaded
		// even when the stamp is unchanged.
		reloadView();

		// An unchanged stamp means the file content matches what was last saved or read.
		if (stamp == synchronizationStamp) {
			return;
		}

		synchronizationStamp = stamp;
		setTitle(((RDBAbstractTable) view).getName());
		
		updateDirtyStatus();
		reloadFlag = true;
	}
	
	public void reloadView() {
		// this is actually an ADD or CHANGE event, reload the resource
		if (!((ResourceImpl)resource).isUnloaded())
			return;

		// The leading separator is dropped and backslashes turned to slashes, so a full path of
		// "/p/v.xmi" loads as "p/v.xmi".
		String filename = iFile.getFullPath().toOSString().substring(1).replace('\\', '/');

		try {
			resource = (ViewResourceImpl) ((RDBPlugin)ViewBuilderPlugin.getPlugin()).getResourceSet().load(filename);
			((ReferencedXMIResourceImpl)resource).accessForWrite();
			if (resource.getErrorMessage() != null) {
				// error, load the Error helper dialog
				IStatus status = new Status(IStatus.ERROR, "org.eclipse.ui", 0, resource.getErrorMessage(), null); //$NON-NLS-1$
				ErrorDialog.openError(ViewBuilderPlugin.getShell(), ViewBuilderPlugin.getVBString("_MSG_ERROR_LOADING_VIEW"), null, status, IStatus.ERROR); //$NON-NLS-1$
				view =
					(RDBView) ((ResourceImpl) resource).getExtent().getObjectByType(
						(EMetaObject) ((RefBaseObject) RSCCoreUIPlugin.getRSCCoreUIPlugin().getSQLQueryPackage()).metaObject("RDBView")); //$NON-NLS-1$
				this.setInput(view);
				queryViewer.setStatement((SQLStatement) view.getQuery());
				Window window = new ViewDMLDialog(((AbstractUIPlugin) ViewBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), ViewBuilderPlugin.getVBString("_UI_ERROR_DIALOG_TITLE"),resource.getViewDML(), view); //$NON-NLS-1$
				window.create();
				window.open();
			}
			view = (RDBView) ((ResourceImpl) resource).getExtent().getObjectByType((EMetaObject) ((RefBaseObject) RSCCoreUIPlugin.getRSCCoreUIPlugin().getSQLQueryPackage()).metaObject("RDBView")); //$NON-NLS-1$
			this.setInput(view);

			queryViewer.setStatement((SQLStatement) view.getQuery());
		} catch (Exception exc) {return;}
	}
	/*
	     * Returns the resource contained in the editor input
	     */
	private IFile checkInputModified(IResourceChangeEvent event) {
		IFile file = checkDelta(event.getDelta());
		return file;
	}
	/*
	     * Checks whether the delta or any of it's children is the input.
	     */
	private IFile checkDelta(IResourceDelta delta) {
		// Searches the delta tree depth-first for the edited file and returns the first match.
		if (delta == null)
			return null;
		IResource resource = delta.getResource();
		if (resource != null) {
			if (resource.equals(iFile)) {
				return (IFile) resource;
			}
		}
		IResourceDelta[] children = delta.getAffectedChildren();
		return checkDeltas(children);
	}
	/*
	     * Checks whether any of the deltas or their children is the input.
	     */
	private IFile checkDeltas(IResourceDelta[] deltas) {
		for (int i = 0; i < deltas.length; i++) {
			IFile file = checkDelta(deltas[i]);
			if (file != null && file.equals(iFile)) {
				return file;
			}
		}
		return null;
	}

	public boolean getReloadFlag(){
		return reloadFlag;
	}

	public void setReloadFlag(boolean flag){
		reloadFlag = flag;
	}

	private void reOpenXMIFile(IFile file) throws Exception{
		// Unloads only if still loaded, since reload has usually done so already.
		if(!((ResourceImpl)resource).isUnloaded())
		{
			((ResourceImpl)resource).unload();
			((ResourceImpl)resource).getResourceSet().remove((ResourceImpl)resource);			
		}
		String filename = file.getFullPath().toOSString().substring(1).replace('\\', '/');
		resource = (ViewResourceImpl) ((RDBPlugin)ViewBuilderPlugin.getPlugin()).getResourceSet().load(filename);
		((ReferencedXMIResourceImpl)resource).accessForWrite();
		if (resource.getErrorMessage() != null) {
			// error, load the Error helper dialog
			IStatus status = new Status(IStatus.ERROR, "org.eclipse.ui", 0, resource.getErrorMessage(), null); //$NON-NLS-1$
			ErrorDialog.openError(ViewBuilderPlugin.getShell(), ViewBuilderPlugin.getVBString("_MSG_ERROR_LOADING_VIEW"), null, status, IStatus.ERROR); //$NON-NLS-1$
			Iterator iter = ((ResourceImpl) resource).getExtent().iterator();
			while(iter.hasNext())
			{
				Object element = iter.next();
				if(element instanceof RDBView){
					view =(RDBView)element;
					break;
				}
			}
			this.setInput(view);
			queryViewer.setStatement((SQLStatement) view.getQuery());
			Window window = new ViewDMLDialog(((AbstractUIPlugin) ViewBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell(), ViewBuilderPlugin.getVBString("_UI_ERROR_DIALOG_TITLE"),resource.getViewDML(), view); //$NON-NLS-1$
			window.create();
			window.open();
		}
		Iterator iter = ((ResourceImpl) resource).getExtent().iterator();
		while(iter.hasNext())	{
			Object element = iter.next();
			if(element instanceof RDBView){
				view =(RDBView)element;
				break;
			}
		}
	}

	/*
	 * This method gets called as a part of the edit~validate callback.  
	 * It is sort of like a refresh, but a reload
	 */
	public void reload() {
		// Any failure during reopening leaves the editor untouched, as the file may have been
		// moved, renamed or deleted.
		try {
			((ResourceImpl)resource).unload();
			((ResourceImpl)resource).getResourceSet().remove((ResourceImpl)resource);
			reOpenXMIFile(iFile);
		}

		// file being reloaded, must of moved/renamed/deleted.
		// no worries here
		catch (Exception exc) {return;}

		setTitle(((RDBAbstractTable) view).getName());
		this.setInput(view);
		queryViewer.setStatement((SQLStatement) view.getQuery());
		updateDirtyStatus();
		reloadFlag = true;
	}

	public void undoChange() {
		reload();
	}

	public void handleEditorInputChanged() {
	}

	public void handleEditorPathChanged(IPath newLoc) {
	}

	/**
	* This implements ISQLModelRenameListener, and gets notifiers of a rename/move.
	*/
	public void notifyRename(RefObject object, String newName) {
		String oldName = null;
		boolean bRename = false;
		// check for rename/move of database
		if (object instanceof RDBDatabase) {
			// A database change matters only when it is this view's database; a schema change
			// counts as a rename when it belongs to that database.
			if (!((RDBAbstractTable) view).getDatabase().equals(object))
				return;
		}
		if (object instanceof RDBSchema) {
			if (!((RDBAbstractTable) view).getDatabase().equals(((RDBSchema) object).getDatabase()))
				return;
			bRename = true;
			oldName = ((RDBSchema) object).getName();
		}
		// A table rename counts only when the old qualified name matches one of the view's
		// referenced tables.
		if (object instanceof RDBAbstractTable) {
			oldName = ((RDBAbstractTable) object).getQualifiedName();
			Iterator iter = ((List) view.getReferencedTables()).iterator();
			while (iter.hasNext()) {
				if (((SQLCorrelation) iter.next()).toString().equals(oldName)) {
					bRename = true;
					break;
				}
			}
		}

		if (!bRename)
			return;

		String sMessage = TString.change(ViewBuilderPlugin.getVBString("ViewBuilderEditor.renameOccurred_UI_"), "%1", newName); //$NON-NLS-1$ //$NON-NLS-2$
		sMessage = TString.change(sMessage, "%2", oldName); //$NON-NLS-1$
		MessageDialog.openInformation(ViewBuilderPlugin.getShell(), ViewBuilderPlugin.getVBString("ViewBuilderEditor.renameOccurredTitle_UI_"), sMessage); //$NON-NLS-1$

		queryViewer.getSourceViewer().refreshSource();
		queryViewer.refresh();
		((ResourceImpl) resource).setExtentModified(true);
	}

	/**
	* Validate that the view name is accepatable.
	* Does not allow spaces in names
	*/
	private boolean validateName() {
		String viewName = detailsViewer.getViewName();
		// if it is same as before don't check for existing etc
		if (viewName.equalsIgnoreCase(((RDBAbstractTable) view).getName())) {
			return true;
		}
		String message = null;
		String temp = null;
		// Later checks overwrite the message, so only the last failing check is reported.
		if (viewName.equals("") || viewName.indexOf(" ") != -1) { //$NON-NLS-2$ //$NON-NLS-1$
			message = ViewBuilderPlugin.getVBString("NewViewDialog.invalidViewName_ERROR_"); //$NON-NLS-1$
		}
		if ((temp = containsInvalidChar(viewName)).equals("") == false) { //$NON-NLS-1$
			message = TString.change(ViewBuilderPlugin.getVBString("NewViewDialog.invalidCharInName_ERROR_"), "%1", temp); //$NON-NLS-1$ //$NON-NLS-2$
		}
		RDBSchema schema = ((RDBAbstractTable) view).getSchema();
		RDBDatabase db = ((RDBAbstractTable) view).getDatabase();
		// Check to see if the view exists already
		String qName;
		// The existing-view lookup uses the schema-qualified name when the view has a schema.
		if (schema != null)
			qName = schema.getName() + "." + viewName; //$NON-NLS-1$
		else
			qName = viewName;
		if ((db.findView(qName) != null)) {
			message = TString.change(ViewBuilderPlugin.getVBString("NewViewDialog.viewExists_ERROR_"), "%1", viewName); //$NON-NLS-1$ //$NON-NLS-2$	
		}
		Display display = Display.getCurrent();

		if (message != null) {
			MessageDialog.openError(display.getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), message); //$NON-NLS-1$
		}
		return (message == null);
	}
	/**
	 * Returns the first forbidden character found, or an empty string when none is present.
	 */
	private String containsInvalidChar(String inputString) {
		final String[] invalidCharacters = { "?", "\"", "<", ">", "\\", "|", ":", "*", "#", "/" }; //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
		String temp = null;
		for (int i = 0; i < invalidCharacters.length; i++) {
			temp = invalidCharacters[i];
			if (inputString.indexOf(temp) != -1) {
				return temp;
			}
		}
		return ""; //$NON-NLS-1$
	}
	/**
	 * This is a private listener class, to listen for changes in the view model, which affect
	 * the view attached to the Edit window.
	 */
	private class ViewNotifyChangedListener implements INotifyChangedListener {
		public ViewNotifyChangedListener(){
			super();
		}
		/**
		* This is called when the model changes.  We give extra treatment to views, since the
		* view from is not updated by the notify. (it is the resultant alias)
		* Event types used: 1 = set, 3 = add, 4 = remove.
		*/
		public void notifyChanged(Object notifier, int eventType, Object feature, Object oldValue, Object newValue, int position) {
			((RefBaseObject) view).refExtent().setModified(true);

			updateDirtyStatus();

			if (view.getQuery() instanceof SQLSelectStatement)
				updateSelectViewFromNotify((SQLSelectStatement) view.getQuery(), notifier, eventType, newValue, oldValue, position);
			else if (view.getQuery() instanceof SQLWithStatement)
				updateWithViewFromNotify((SQLWithStatement) view.getQuery(), notifier, eventType, newValue, oldValue, position);
			else if(view.getQuery() instanceof SQLFullSelectStatement)
				updateFullSelectViewFromNotify((SQLFullSelectStatement) view.getQuery(), notifier, eventType, newValue, oldValue, position);	
		}

		/**
		 * Given the SQLSelectStatement that represents this view, this method tries to determine how
		 * the UI RDBView should change columns.
		 */
		private void updateSelectViewFromNotify(SQLSelectStatement viewSelectStmt, Object notifier, int eventType, Object newValue, Object oldValue, int position) {
			if (notifier instanceof SQLSelectClause) {
				if (((SQLSelectClause) notifier).getSQLSelectStatement() == viewSelectStmt) {
					// Event 3 is an add: a newly added result column is copied into the view at
					// the same position.
					if (eventType == 3){
						RDBColumn dbcol = copyRDBColumn(((SQLColumnExpression) newValue).getReferencedColumn());
						// A size of 1 means this is the first explicit result column; the view
						// until now held every column of the from tables, so those are cleared
						// first.
						if (viewSelectStmt.getSelectClause().getResultColumn().size() == 1)
							((RDBAbstractTable) view).getColumns().clear();
						((RDBAbstractTable) view).getColumns().add(position, dbcol);
					} else if (eventType == 4) {
						((RDBAbstractTable) view).getColumns().remove(position);
						if (viewSelectStmt.getSelectClause().getResultColumn().size() == 0) {
							Iterator lt = viewSelectStmt.getFromClause().getAllTables().iterator();
							while (lt.hasNext()) {
								populateViewFromFromTable((SQLCorrelation) lt.next());
							}
						}
					}
				}
			} else if (notifier instanceof SQLFromClause) {
				if (((SQLFromClause) notifier).getSQLSelectStatement() == viewSelectStmt) {
					SQLFromClause fr = (SQLFromClause) notifier;
					if (eventType == 3) {
						// newValue here should be a SQLFromTable which we will need to resolve to a
						// SQLCorrelation before adding
						if (viewSelectStmt.getSelectClause().getResultColumn().size() == 0) {
							populateViewFromFromTable(((SQLFromTable) newValue).getTableAlias());
						}
					} else if (eventType == 4) {
						// Likewise a removed from table only strips columns when the view mirrors
						// from-table columns.
						if (viewSelectStmt.getSelectClause().getResultColumn().size() == 0)
							removeFromTableColumns(fr, ((SQLFromTable) oldValue).getTableAlias(), position);
					}
				}
			} else if (notifier instanceof SQLCorrelation) {
				// Only set events (1) that actually change a value rename a column.
				if (eventType != 1 || oldValue == newValue) {
					return;
				}
				int index = viewSelectStmt.getSelectClause().getResultColumn().indexOf(((SQLCorrelation) notifier).getSQLExpression());
				// The index must exist in both the result columns and the view columns, which can
				// fall out of step.
				if (index == -1 || index >= ((RDBAbstractTable) view).getColumns().size()) {
					return;
				}

				RDBField actualfield = ((SQLColumnExpression) viewSelectStmt.getSelectClause().getResultColumn().get(index)).getReferencedColumn();
				RDBField col = (RDBColumn) ((RDBAbstractTable) view).getColumns().get(index);
				String alias = ((SQLCorrelation) notifier).getName();
				// A non-blank alias names the column; clearing a previously non-empty alias
				// restores the referenced column's name.
				if (alias != null && (alias.trim().length() > 0))
					col.setName(alias.trim());
				else if (((String) oldValue).length() > 0)
					col.setName(actualfield.getName());
			}
		}

		/**
		* Given the SQLWithStatement that represents this view, this method tries to determine how
		* the UI RDBView should change columns.
		*/
		private void updateWithViewFromNotify(SQLWithStatement viewWithStmt, Object notifier, int eventType, Object newValue, Object oldValue, int position) {
			// If the change happens in the ResultColumn (SQLCorrelation or SQLColumnExpression)
			if (notifier instanceof SQLSelectClause)
			{
				// Check to make sure it is the same select statement
				if(((SQLQuery)((SQLSelectClause) notifier).getSQLSelectStatement()).getWithStatement() != null)
				{
					if (((SQLSelectClause) notifier).getSQLSelectStatement() == (SQLSelectStatement)viewWithStmt.getFullSelect()) {
						if (eventType == 3){
							// A SQLColumnExpression should be added
							RDBColumn dbcol = copyRDBColumn(((SQLColumnExpression) newValue).getReferencedColumn());
							if (((SQLSelectStatement)viewWithStmt.getFullSelect()).getSelectClause().getResultColumn().size() == 1)
								((RDBAbstractTable) view).getColumns().clear();
							((RDBAbstractTable) view).getColumns().add(position, dbcol);
						} else if (eventType == 4) {
							SQLSelectStatement selFullSelect = (SQLSelectStatement)viewWithStmt.getFullSelect();
							((RDBAbstractTable) view).getColumns().remove(position);
							if (selFullSelect.getSelectClause().getResultColumn().size() == 0) 
							{
								Iterator lt = selFullSelect.getFromClause().getAllTables().iterator();
								while (lt.hasNext()) 
								{
									populateViewFromFromTable((SQLCorrelation) lt.next());
								}
							}

						}
					}
				} // end if withStatement..
			} else if (notifier instanceof SQLFromClause)
			{
				// Check to make sure it is the same select statement
				if (((SQLFromClause) notifier).getSQLSelectStatement() == (SQLSelectStatement)viewWithStmt.getFullSelect()) {
					SQLFromClause fr = (SQLFromClause) notifier;
					if (eventType == 3) {
						// newValue here should be a SQLFromTable which we will need to resolve to a
						// SQLCorrelation before adding
						if(((SQLQuery)fr.getSQLSelectStatement()).getWithStatement() != null){
							if (((SQLSelectStatement)viewWithStmt.getFullSelect()).getSelectClause().getResultColumn().size() == 0) {
								populateViewFromFromTable(((SQLFromTable) newValue).getTableAlias());
							}
						}						
					} else if (eventType == 4) {
						// Unlike the select case, the removal here runs whatever the number of
						// result columns.
						removeFromTableColumns(fr, ((SQLFromTable) oldValue).getTableAlias(), position);
					}
				}
			}
		}
		
		
		/**
		* Given the SQLFullSelectStatement that represents this view, this method tries to determine how
		* the UI RDBView should change columns.
		*/
		private void updateFullSelectViewFromNotify(SQLFullSelectStatement viewFullSelectStmt, Object notifier, int eventType, Object newValue, Object oldValue, int position){
			
			//First need to set up the first Select Statement.
			SQLSelectStatement firstSubSelect = getFirstSubSelect(viewFullSelectStmt);
			
			if ((firstSubSelect != null) && (notifier instanceof SQLSelectClause)) {
			
				// Check to make sure it is the same select statement
				if (((SQLSelectClause) notifier).getSQLSelectStatement() == firstSubSelect) {
					if (eventType == 3){
						// A SQLColumnExpression should be added
						RDBColumn dbcol = copyRDBColumn(((SQLColumnExpression) newValue).getReferencedColumn());
						if (firstSubSelect.getSelectClause().getResultColumn().size() == 1)
							((RDBAbstractTable) view).getColumns().clear();
						((RDBAbstractTable) view).getColumns().add(position, dbcol);
					} else if (eventType == 4) {
						((RDBAbstractTable) view).getColumns().remove(position);
						// When no column is left, the view is rebuilt from the query's columns,
						// copying referenced columns and plain columns alike.
						if (((RDBAbstractTable) view).getColumns().size() == 0) {
							Iterator lt = ((SQLQuery) viewFullSelectStmt).getQueryColumns().iterator();
							while (lt.hasNext()) {
								SQLColumnExpression	sqlCol = null;
								RDBColumn rdbCol = null;
								Object colObj = lt.next();
								if (colObj instanceof SQLColumnExpression) {
									sqlCol = (SQLColumnExpression) colObj;
									if (sqlCol.getReferencedColumn() != null) {
										((RDBAbstractTable) view).getColumns().add(copyRDBColumn(sqlCol.getReferencedColumn()));
									}
								}
								else if (colObj instanceof RDBColumn)
								{
									rdbCol = (RDBColumn) colObj;
									((RDBAbstractTable) view).getColumns().add(copyRDBColumn(rdbCol));
								}
							}
						}
					}
				}
			}else if ((firstSubSelect != null) && (notifier instanceof SQLFromClause)) {
				SQLFromClause fr = (SQLFromClause) notifier;
				// Check to make sure it is the same select statement
				if ( fr.getSQLSelectStatement() == firstSubSelect) {
					if (eventType == 3) {
						// newValue here should be a SQLFromTable which we will need to resolve to a
						// SQLCorrelation before adding
						if (firstSubSelect.getSelectClause().getResultColumn().size() == 0) {
							populateViewFromFromTable(((SQLFromTable) newValue).getTableAlias());
						}
					} else if (eventType == 4) {
						removeFromTableColumns(fr, ((SQLFromTable) oldValue).getTableAlias(), position);
					}
				}
			}else if ((notifier instanceof SQLQuery) && (eventType == 4) && (position == 0)) {
				((RDBAbstractTable) view).getColumns().clear();			
				//Now add back the .. FromClause...
				if(firstSubSelect != null){
					if(firstSubSelect.getSelectClause().getResultColumn().size() > 0){
						((RDBAbstractTable) view).getColumns().addAll(firstSubSelect.getSelectClause().getResultColumn());
					}else if((firstSubSelect.getSelectClause().getResultColumn().size() == 0) && firstSubSelect.getFromClause()!=null){
						for(Iterator lt = firstSubSelect.getFromClause().getFromTable().iterator(); lt.hasNext();){
							populateViewFromFromTable((SQLCorrelation) lt.next());
						}
					}
				}
			}
		}
		
		private void populateViewFromFromTable(SQLCorrelation tabAlias) {
			RDBAbstractTable table = tabAlias.getReferencedTable();
			Iterator enumIt = table.getColumns().iterator();
			while (enumIt.hasNext()) {
				// for each column in the from table, we just create another column which looks
				// just like it
				// some wierdo attribute could break this, but I think it is ok.
				RDBColumn col = copyRDBColumn((RDBColumn) enumIt.next());
				// add the column to our view
				((RDBAbstractTable) view).getColumns().add(col);
			}
		}

		/**
		 * Removes from the view the columns that came from the removed from-table.
		*/
		private void removeFromTableColumns(SQLFromClause fr, SQLCorrelation removedTable, int tablePosition) {
			// Columns of the view are laid out table by table in from-clause order, so the removed
			// table's block starts after the column counts of every earlier table. Example: tables
			// with 3 and 4 columns before position 2 and a removed table of 5 columns give
			// startIndex 12, and indices 7 to 11 are removed.
			Iterator enumIt = fr.getAllTables().iterator();
			RDBAbstractTable table = removedTable.getReferencedTable();
			int startIndex = 0;
			int i = 0;
			// Stops early if the from clause holds fewer tables than tablePosition, leaving
			// startIndex at the sum of all tables seen.
			while (i != tablePosition && enumIt.hasNext()) {
				SQLCorrelation tabAlias = (SQLCorrelation) enumIt.next();
				startIndex = startIndex + tabAlias.getReferencedTable().getColumns().size();
				i++;
			}
			// startIndex now marks the end of the removed block; the loop below removes indices
			// from startIndex minus the table's column count up to startIndex minus one.
			startIndex = startIndex + table.getColumns().size();
			enumIt = ((RDBAbstractTable) view).getColumns().iterator();
			i = 0;
			while (enumIt.hasNext()) {
				enumIt.next();
				if (i >= startIndex - table.getColumns().size() && i < startIndex) {
					// A failing remove is swallowed so that the remaining indices are still
					// walked.
					try {
						enumIt.remove();
					} catch (Exception excb) {
					}
				}
				i++;
			}
		}
		/**
		* Given the SQLFullSelectStatement , this method finds the first subSelect statement
		* in order, and returns it.
		*/
		private SQLSelectStatement getFirstSubSelect(SQLFullSelectStatement viewFullSelectStmt)
		{
			// The loop checks for a found statement before looking at each group, so the first
			// group yielding a select wins and later groups are skipped.
			SQLSelectStatement firstSetSelectStmt = null;			
			Iterator iter = viewFullSelectStmt.getQuery().iterator();
			while(iter.hasNext())
			{
				SQLQueryGroup queryGroup = (SQLQueryGroup)iter.next();
				Object tempStatement = queryGroup.getQuery();
				if (firstSetSelectStmt != null)
					break;
				if(tempStatement instanceof SQLSelectStatement){
					firstSetSelectStmt = (SQLSelectStatement)tempStatement;
				}
				else if(tempStatement instanceof SQLFullSelectStatement){
					// Nested full selects are searched depth-first; this may still return null if
					// the nested one holds no plain select.
					firstSetSelectStmt = getFirstSubSelect((SQLFullSelectStatement)tempStatement);
				}
			}
			return firstSetSelectStmt;
		}
		
		/**
		 * Creates a copy of an RDBColumn, with the same name/type/defaut val info
		 * the param column does not necessarily have to belong to a table already.
		*/
		private RDBColumn copyRDBColumn(RDBColumn col) {
			RDBColumn cl = RDBSchemaFactoryImpl.getActiveFactory().createRDBColumn();
			cl.setName(col.getName());
			// The type is cloned rather than shared, so the copy does not hold the source column's
			// type object.
			if (col.getType() != null)
				cl.setType(col.getType().getClone());
			// copy the default value only when it is not explicitly set
			if (!col.isSetDefaultValue())
				cl.setDefaultValue(col.getDefaultValue());
			cl.setAllowNull(col.getAllowNull());
			return cl;
		}
	}
}
