/*
 * Opens an RDBDatabase document from the workspace for editing, using state inherited from
 * RDBEditor such as iFile, resource and fOldRDBObjectName. init loads the document, takes write
 * access on it, registers this editor for the file with the rename helper and attaches a resource
 * adapter. createPages then builds the general tab from the loaded database. doSave checks the
 * name typed in the tab, applies any rename through the rename helper and saves the resource.
 * dispose releases write access and unregisters the file. getResources and reloadDatabase reload
 * the document on demand, and resourceIsLoaded points the tab at the freshly loaded database
 * object. The outline page is created once and handed out by getAdapter.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.base.extensions.ui.actionhandler.ActionHandlerListener;
import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditor;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;


/**
 * Form-based RDBEditor which is used to display the contents of an
 * RDBDatabase
 *
 */
public class RDBDatabaseEditor extends RDBEditor {

	//Pages
	RDBDatabaseGeneralTab generalTab = null;;

	//Current database
	RDBDatabase database;

	// Cached read-only state of the file, compared on focus
	boolean readOnlyCache = false;

	RDBDatabaseEditorContentOutlinePage fOutlinePage = null;
	static Class contentOutlinePageClass;
	
	/**
	 * Default constructor.
	 *
	 */
	public RDBDatabaseEditor() {
		super();
		// The outline page is created before init runs. getAdapter returns this same instance
		// until dispose clears it.
		fOutlinePage = new RDBDatabaseEditorContentOutlinePage(this);

	}

	/**
	 * @see MultiPageEditorPart#createPages()
	 */
	public void createPages() {

		RDBEditWidgetFactory widgetFactory = RDBEditPlugin.getWidgetFactory();

		// The shared widget factory's colours are reset before this page's controls are built.
		widgetFactory.resetColor();

		// General Page
		ViewForm generalPage = new ViewForm(getContainer(), SWT.NONE);
		generalTab = new RDBDatabaseGeneralTab(widgetFactory, this);
		generalPage.setContent(generalTab.getContent(generalPage, false));
		// Reads the database that init loaded, so init must come before createPages.
		generalTab.setTitle(database.getName());
		int index = addPage(generalPage);
		setPageText(index, RDBEditPlugin.getString("RDBEDIT_EDITORPGTXT_UI_"));

		setActivePage(0);
		WorkbenchHelp.setHelp(generalPage, "com.ibm.etools.rsc.datb0002");
	}



	/**
	 * Implementation from MultiPageEditorPart
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The superclass's init runs first, so the base editor state exists before the document is
		// loaded.
		super.init(site, input);
		if (input instanceof IFileEditorInput ) {

			iFile = ((IFileEditorInput) input).getFile();

			if (RSCCoreUIUtil.okToLoadRDBDoc(iFile)) {
				try {
					resource = RSCCoreUIUtil.loadDoc(iFile);
					database = RSCCoreUIUtil.getDatabaseEObject(resource);

					((ReferencedXMIResourceImpl)resource).accessForWrite();
					ActionHandlerListener.connectPart(this);
				} catch (Exception e) {

					String msg = RDBEditPlugin.getString("RDBEDIT_DBDOCLOAD_EXC_");
					msg = TString.change(msg, "%1", e.getMessage());
					throw new PartInitException(msg);
				}
				// Records the name as it was loaded. doSave compares the tab's name with this
				// value to tell whether a rename happened.
				fOldRDBObjectName = database.getName();
				setTitle(fOldRDBObjectName);
				
				// doSave unregisters and re-registers this entry around a rename, and dispose
				// removes it.
				SQLModelRenameHelper.instance().register(this,iFile);
				if(resource !=null){
					Adapter newAdapter =new RDBEditor.RDBEditorResourceAdapter(this);
					resource.eAdapters().add(newAdapter);
				}
			} else {
				String msg = RSCCoreUIPlugin.getString("CUI_INVALID_EDIT_LOCATION_UI_");
				msg = TString.change(msg, "%1", iFile.getName());
				throw new PartInitException(msg);
			}
		} else {
			String msg = RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_");
			msg = TString.change(msg, "%1", input.getName());
			msg = TString.change(msg, "%2", "");
			throw new PartInitException(msg);
		}
	}


	/**
	 * Saves the database resource, applying a pending rename first
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			// If the edit validator refuses, the monitor is cancelled so the caller knows nothing
			// was written. A CoreException ends the save without cancelling.
			if (!validateEditListener.checkSave()) {
				monitor.setCanceled(true);
				return;
			}
		} catch (CoreException e) {
			return;
		}

		String databaseSaveMsg = RDBEditPlugin.getString("RDBEDIT_DBSAVE_MSG_UI_");
		databaseSaveMsg = TString.change(databaseSaveMsg, "%1", database.getName());
		monitor.setTaskName(databaseSaveMsg);
		if (resource != null) {
			// bypass if database name is changed to existing one
			try {
			
				// isValidDatabaseName has already shown its error dialog, so this path only
				// cancels.
				if ( !isValidDatabaseName()) {
					monitor.setCanceled(true);
					return;
				}
				
				//Now update oldName
				String currDBName = database.getDomain().generateIdentifier(
				    generalTab.getDatabaseName().trim());
				// On a rename, the old name is first restored in the model with notifications off.
				// The new name is then set while the file is unregistered from the rename helper,
				// and the file is registered again afterwards. fOldRDBObjectName is updated before
				// that second setName.
				if (!currDBName.equals(fOldRDBObjectName)) {
					SQLModelRenameHelper.instance().enableNotifyListeners(false);
					database.setName(fOldRDBObjectName);
					SQLModelRenameHelper.instance().enableNotifyListeners(true);

					fOldRDBObjectName = currDBName;
					SQLModelRenameHelper.instance().unRegister(iFile);
					database.setName(currDBName);
					SQLModelRenameHelper.instance().register(this, iFile);
				}
				
				RDBEditPlugin.save(resource);
				// Recomputes the dirty state after a successful save.
				updateDirtyStatus();
			} catch (Exception e) {
				// Marking the resource modified keeps the editor dirty after a failed save. The
				// error text then gets a read-only or a general suffix depending on the file's
				// flag.
				resource.setModified(true);
				String errorMsg = RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_")+" "+ database.eResource().getURI().toString();
				if (iFile.isReadOnly()) {
					errorMsg = errorMsg+ RSCCoreUIPlugin.getString("CUI_SAVEERROR_READ_ONLY_UI_");
				} else {
					errorMsg = errorMsg+ RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_");
				}
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), errorMsg);
				monitor.setCanceled(true);
			}
		}
	}
	private boolean isValidDatabaseName(){
		String msg = null;
		String dbName = generalTab.getDatabaseName();
		// A name that differs from the model's name only in case is accepted without further
		// checks. For example, "sample" passes when the model holds "SAMPLE".
		if(dbName.equalsIgnoreCase(database.getName()))
			return true;
		// The checks run in order: an empty name, then an invalid identifier, then a database of
		// the same name in the same folder. The first one that fails sets the message.
		if (dbName.length() < 1) {
			msg = RSCCoreUIPlugin.getString("RSC_NEWDBWIZARD_VALDB_MSG1_UI_");
		} else if (!database.getDomain().isValidIdentifier(dbName)) {
			msg = RSCCoreUIPlugin.getString("RSC_INVALID_IDENTIFIER_UI_")+" '"+dbName+"'";
		} else {
			String dbFolderName = database.getDocumentPath();

			// Finds the database's document folder in the workspace and looks inside it for a
			// database with the new name.
			if (RSCCoreUIUtil.findDBinFolder(dbName, (IContainer)RSCCoreUIPlugin.getWorkspace().getRoot().findMember(new Path(dbFolderName))) != null) {
				msg = RSCCoreUIPlugin.getString("RSC_NEWDBWIZARD_VALDB_MSG2_UI_")+" '"+dbName+"'.";
			}
		}
		if (msg != null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), msg);
		}
		if (msg == null)
			return true;
		return false;
		
	}

	/**
	 * Save on close is needed only if the resource has unsaved changes
	 */
	public boolean isSaveOnCloseNeeded() {
		// Delegates to the resource's own needsToSave flag.
		return ((ReferencedXMIResourceImpl)resource).needsToSave();
	}

	/**
	 * Cleanup all editors resources
	 */
	public void dispose() {
		// The tab and the outline page are disposed first. Write access is then released on the
		// resource, which is still held after database is cleared, and the file is unregistered
		// from the rename helper.
		super.dispose();

		generalTab.dispose();
		generalTab = null;

		fOutlinePage.dispose();
		fOutlinePage = null;
		// de-allocate everything we have created
		generalTab = null;
		database = null;
		fOutlinePage = null;

		((ReferencedXMIResourceImpl)resource).releaseFromWrite();
		SQLModelRenameHelper.instance().unRegister(iFile);

	}

	/**
	 * @see IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// When the file's read-only flag differs from readOnlyCache, the tab's read-only state is
		// refreshed before focus moves to the active page.
		if(readOnlyCache != iFile.isReadOnly()){
			this.updateReadOnly();
			generalTab.refreshReadOnly();
		}
		getControl(getActivePage()).setFocus();
	}


	// package
	// hand this method down to our editors
	protected Resource getResource() {
		return resource;
	}

	protected RDBDatabase getDatabase() {
		return database;
	}
	
	/** (non-Javadoc)
	 * @see org.eclipse.ui.part.MultiPageEditorPart#getAdapter(Class)
	 */	
	public Object getAdapter(Class adapter) {
	
		// The IContentOutlinePage class is looked up by name once and kept in a static field. A
		// failed lookup is rethrown as NoClassDefFoundError.
		Class cls= contentOutlinePageClass;
		if (cls == null) {
			try {
				cls= Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage"); //$NON-NLS-1$
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			contentOutlinePageClass= cls;				
		} 
		// Outline requests get this editor's own page. Every other adapter type goes to the
		// superclass.
		if (cls.equals(adapter))
			return fOutlinePage;
		else 
			return super.getAdapter(adapter);
	}
	
	public void outlinePageClosed() {}
	
	public RDBDatabaseEditorContentOutlinePage getOutlinePage() { return fOutlinePage; }



	public void resourceIsLoaded(){
		// After a reload the resource is marked unmodified and the database object is fetched
		// again from the new contents. The old name is reset, then the pages and the dirty state
		// are refreshed.
		resource.setModified(false);
		database = RSCCoreUIUtil.getDatabaseEObject(resource);
		fOldRDBObjectName = database.getName();
		refreshPages();
		updateDirtyStatus();
	}

	public void refreshPages(){
		if(generalTab != null){
			// The tab is pointed at this editor and the new database before refreshing, so it
			// shows the reloaded object rather than the old one.
			generalTab.setEditor(this);
			generalTab.setDatabase(database);
			generalTab.refreshPage();
			setTitle(database.getName());
		}		
	}
	
	public void handleRename(EObject eobj, String newName) {
		// Reacts only to renames of this editor's database. %1 is filled with the recorded old
		// name, or with newName when that name is null or empty. %2 is filled with the object's
		// current name.
		if (eobj.equals(this.database)) {
			String prefix = RDBEditPlugin.getString("Editor.renameOccurred_UI_");
			String value;
			if ( (this.fOldRDBObjectName!=null) && (this.fOldRDBObjectName.length()>0) ) {
				value = TString.change(prefix, "%1", this.fOldRDBObjectName);
			} else {
				value = TString.change(prefix, "%1", newName);
			}	
			this.fRenameMsg = TString.change(value, "%2", ((RDBDatabase)eobj).getName());
			showRenameMsg();
		}
	}
	
	public void setTitle(String title) {
		super.setTitle(title);
	}


	/**
	 * Redraws the tab from the current database object without fetching it again.
	 */
	public void editorRefresh(){
		if(generalTab != null){
			generalTab.refreshPage();
			setTitle(database.getName());
		}
	}
		
	private void updateReadOnly(){
	  generalTab.updateReadOnly();  
	}

	boolean isReadOnlyMode(){
		// Sets the cache to false and returns that value.
		readOnlyCache = false;
		return readOnlyCache;
	}
	public List getResources() {

		ArrayList resources = new ArrayList();
		// Returns a one-element list when the resource is loaded and the database is still
		// attached to a resource. Otherwise it tries reloadDatabase, and returns an empty list if
		// that fails.
		if ((resource!= null && resource.isLoaded() && database.eResource()!=null) || (reloadDatabase())) {
			resources.add(resource);
			return resources;
		}
		return resources;
	}
	public boolean reloadDatabase() {

		// A loaded resource whose database has lost its resource gets the object fetched again.
		// Otherwise the file is loaded from scratch if the load check allows it, and any exception
		// there makes this return false.
		if (resource != null && resource.isLoaded()) {
			if(database.eResource()==null){
				resourceIsLoaded();
			}
			return true;
		}

		if (RSCCoreUIUtil.okToLoadRDBDoc(iFile) == false) return false;

		try {
			resource = RSCCoreUIUtil.loadDoc(iFile);
			((ReferencedXMIResourceImpl)resource).accessForWrite();
			if(resource !=null){
				Adapter newAdapter =new RDBEditor.RDBEditorResourceAdapter(this);
				resource.eAdapters().add(newAdapter);
			}
			resourceIsLoaded();
		} catch (Exception e) {
			return false;
		}


		return true;
	}
}
