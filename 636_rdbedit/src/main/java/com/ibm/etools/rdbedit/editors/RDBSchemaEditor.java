/*
 * Provides a single-page editor for a database schema stored in a workspace file. init must run
 * first: it loads the document, extracts the schema, takes a write lock on the resource and
 * registers with the rename helper. createPages then builds the general tab, which reads this
 * schema and edits its name. doSave checks the edited name, applies the rename and saves the
 * resource. dispose releases the lock and unregisters. reloadSchema and resourceIsLoaded fetch the
 * schema again after its resource was unloaded, then push the new object into the tab.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditor;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.ui.util.ViewerRefreshHelper;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

public class RDBSchemaEditor
         extends RDBEditor
         implements ViewerRefreshHelper {

/**
 * Set in init and replaced in resourceIsLoaded; the general tab keeps its own reference, so
 * refreshPages must hand it the new object.
 */
RDBSchema schema;		
/**
 * Stays null until createPages runs, which is why refreshPages and editorRefresh test it.
 */
RDBSchemaGeneralTab generalTab = null;
RDBSchemaEditorContentOutlinePage fOutlinePage = null;
//Tree viewer refreshed after a save
private TreeViewer treeViewer;
/**
 * Compared with the file's read-only flag in setFocus; isReadOnlyMode resets it to false.
 */
boolean readOnlyCache = false;

public RDBSchemaEditor() {
	super();
	// Created here rather than in createPages, so getAdapter can return it before any page exists.
	fOutlinePage = new RDBSchemaEditorContentOutlinePage(this);
}
/**
 * Creates the tab page of the editor inside a ViewForm.
 * The page content is created by its tab class.
 */
public void createPages() {
	RDBEditWidgetFactory widgetfactory = RDBEditPlugin.getWidgetFactory();
	widgetfactory.resetColor();
	ViewForm overviewForm;	

	overviewForm = new ViewForm(getContainer(), SWT.NONE);

	// The tab's constructor calls getSchema, so init must already have loaded the schema.
	generalTab = new RDBSchemaGeneralTab(widgetfactory,this);
	
	generalTab.setTitle(schema.getQualifiedName());
	overviewForm.setContent(generalTab.getContent(overviewForm, false));
	int index = addPage(overviewForm);
	setPageText(index, RDBEditPlugin.getString("RDBEDIT_EDITORPGTXT_UI_"));
		
	// There is only one page, so index 0 is the general tab.
	setActivePage(0);  //show the first tab
	
	WorkbenchHelp.setHelp(overviewForm, "com.ibm.etools.rsc.schm0002");
	
}



public RDBSchema getSchema() {
	return schema;
}

	/**
	 * The monitor is cancelled, so callers see the save as not done, in three cases: the validate
	 * listener refuses, the name fails isValidSchemaName, or saving throws. A CoreException from
	 * checkSave returns without cancelling.
	 */
	public void doSave(IProgressMonitor monitor) {
	
	// Check for user-defined validate rules.
	try {
		if (!validateEditListener.checkSave()) {
			monitor.setCanceled(true);
			return;
		}
	} catch (CoreException e) {
		return;
	}
	monitor.setTaskName(TString.change(RDBEditPlugin.getString("RDBEDIT_DBSAVE_MSG_UI_"), "%1", schema.getName()));
	if (resource != null) {
		try {
			if (!isValidSchemaName()) {
 				monitor.setCanceled(true);
				return;
			}

			// Compared with fOldRDBObjectName, the name at load or at the last save. For example,
			// typed " Sales " is trimmed to "Sales" and then passed through the domain's
			// identifier rules.
			String newName = schema.getDatabase().getDomain().generateIdentifier(generalTab.getSchemaName().trim());
			if (!newName.equals(fOldRDBObjectName)) {
				// Restore the old name silently, then rename the schema while
				// re-registering it with the rename helper.
				SQLModelRenameHelper.instance().enableNotifyListeners(false);
				// The model already holds the typed name, because the tab sets it on each
				// keystroke with notifications off. Silently restoring the old name first means
				// the later setName is a single old-to-new change. The editor is unregistered only
				// while that change is made.
				schema.setName(fOldRDBObjectName);
				SQLModelRenameHelper.instance().enableNotifyListeners(true);
				fOldRDBObjectName = newName;
				SQLModelRenameHelper.instance().unRegister(iFile);
				schema.setName(newName);
				SQLModelRenameHelper.instance().register(this, iFile);
			}
			
			RDBEditPlugin.save(resource);
			// Runs only after a successful save, so the dirty state is recomputed from the saved
			// resource.
			updateDirtyStatus();
		} catch (Exception e) {
			// Keeps the resource dirty so that a failed save is not treated as saved.
			resource.setModified(true);
			String msg = RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_") + " " + schema.eResource().getURI().toString();
			if ( iFile.isReadOnly()) {
				msg += RSCCoreUIPlugin.getString("CUI_SAVEERROR_READ_ONLY_UI_");
			} else {
				msg += RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_");
			}
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), msg);
			monitor.setCanceled(true);
		}
		
	}
	// Reached after a successful save, after a failed one, and when there is no resource; the
	// early returns skip it.
	if (treeViewer != null) {
		treeViewer.refresh(true);
	}
	
}
	
/**
 * A case-insensitive match with the current name passes with no further checks; for example
 * "SALES" against "sales" returns true. Otherwise the name is rejected if it is empty, is not a
 * valid identifier for the database's domain, or names an existing schema. A rejection shows an
 * error dialog and returns false.
 */
private boolean isValidSchemaName() {
	String msg = null;
	String name = generalTab.getSchemaName();
	if (name.equalsIgnoreCase(schema.getName())){
		return true;
	} else {
		if (name.length() < 1) {
			msg = RSCCoreUIPlugin.getString("RSC_NEWSCHWIZARD_VALSCH_MSG1_UI_");
		} else if (!schema.getDatabase().getDomain().isValidIdentifier(name)) {
			msg = RSCCoreUIPlugin.getString("RSC_INVALID_IDENTIFIER_UI_") + " '" + name + "'.";
		} else if (schema.getDatabase().findSchema(name) != null) {
			msg = RSCCoreUIPlugin.getString("RSC_NEWSCHWIZARD_VALSCH_MSG2_UI_") + " '" + name + "'.";
		}
	}
	if (msg != null)  {
		MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), msg);
	}
	
	return (msg == null);
}


  /**
   * Throws PartInitException in three cases: the input is not a file, okToLoadRDBDoc rejects the
   * file, or loading fails. In the last case the exception's message is placed into the error
   * text.
   */
  public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {

    super.init(site, editorInput);

    if (editorInput instanceof IFileEditorInput) {

		IFile ifile = ((IFileEditorInput) editorInput).getFile();
		iFile = ifile;
		if (RSCCoreUIUtil.okToLoadRDBDoc(ifile)) {
			setSite(site);
			setInput(editorInput);

			// load the document
			try {
				resource = RSCCoreUIUtil.loadDoc(ifile);
				schema = RSCCoreUIUtil.getSchemaEObject(resource);
				// lock the resource for editing to make sure others can't while we are editing
				((ReferencedXMIResourceImpl) resource).accessForWrite();

			} catch (Exception e) {
					String error = TString.change(RDBEditPlugin.getString("RDBEDIT_DBDOCLOAD_EXC_"), "%1", e.getMessage());
					throw new PartInitException(error);
			}
			// Baseline that doSave compares the edited name against.
			fOldRDBObjectName = schema.getName();

			// The title has the form database.schema, for example "SAMPLE.SALES".
			setTitle(schema.getDatabase().getName() + "." + fOldRDBObjectName);
			SQLModelRenameHelper.instance().register(this, iFile);
			if (resource !=null) { 
				// The adapter links later changes to the resource back to this editor.
				resource.eAdapters().add(new RDBEditorResourceAdapter(this));
			}
	} else {
		String error = TString.change(RSCCoreUIPlugin.getString("CUI_INVALID_EDIT_LOCATION_UI_"), "%1", ifile.getName());
		throw new PartInitException(error);
	}


    } else {
      String error = TString.change(RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_"), "%1", editorInput.getName());
      error = TString.change(error, "%2", "");
      throw new PartInitException(error);
    }

  }

/** Never prompt to save on close */
public boolean isSaveOnCloseNeeded(){
	return false;
}


/**
 * @see IWorkbenchPart#setFocus()
 */

public void setFocus() {
	// When the file's read-only flag no longer matches the cache, the tab's field enablement is
	// updated and the fields are laid out again.
	if (readOnlyCache != iFile.isReadOnly()) {
		updateReadOnly(); 
		generalTab.refreshReadOnly();
	}
	getControl(getActivePage()).setFocus();
}

public void dispose() {
	super.dispose();
	
	//dispose of tabs and other objects
	generalTab.dispose();
	generalTab = null;
	fOutlinePage.dispose();
	fOutlinePage = null;
	// Release the lock
	((ReferencedXMIResourceImpl) resource).releaseFromWrite();
    // Pairs with register in init.
    SQLModelRenameHelper.instance().unRegister(iFile);
	this.schema = null;
	this.generalTab = null;
	this.fOutlinePage = null;
}


/**
 * Shared by all instances, so the outline interface is looked up by name only once.
 */
static Class contentOutlinePageClass;

	public Object getAdapter(Class adapter) {
		Class contentOutPageClass = contentOutlinePageClass;
		if (contentOutPageClass == null) {
			try {
				// The first call loads the interface by name; later calls reuse the cached Class.
				contentOutPageClass = Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage");
			}
			catch (ClassNotFoundException exception) {
				// Converts the lookup failure into an Error, so callers need not catch a checked
				// exception.
				throw new NoClassDefFoundError(exception.getMessage());
			}
			contentOutlinePageClass = contentOutPageClass;
		}
		if (contentOutPageClass.equals(adapter)) {
			// The outline page created in the constructor is returned for every request of this
			// type.
			return fOutlinePage;
		}
		return super.getAdapter(adapter);
	}
public void outlinePageClosed() {
}
/**
 * @return Returns the fOutlinePage.
 */
public RDBSchemaEditorContentOutlinePage getOutlinePage() {
	return fOutlinePage;
}
public List getResources() {
	List list = new ArrayList();
	// A missing or unloaded resource, or a schema detached from its resource, triggers
	// reloadSchema. An empty list is returned when that reload fails.
	if ((resource != null && resource.isLoaded() && schema.eResource() != null) || reloadSchema()) {
		list.add(resource);
		// Adds the resources the schema depends on, after the schema's own resource.
		SQLModelHelper.addDependentResources(schema, list);
	} else {
		return list;
	}
	return list;
}
/**
 * Called once the resource has finished loading. It clears the modified flag, takes the new schema
 * object, resets the rename baseline and refreshes the tab.
 */
public void resourceIsLoaded() {
	// refresh editor pages, being careful to not operate on objects that are still loading 
	resource.setModified(false);
	schema = RSCCoreUIUtil.getSchemaEObject(resource);
	fOldRDBObjectName = schema.getName();
	refreshPages();
	updateDirtyStatus();
}

	public void refreshPages() {
		if (generalTab!=null) {
			// The tab holds its own editor and schema references, so they are reset before the
			// refresh.
			generalTab.setEditor(this);
			generalTab.setSchema(schema);		
			generalTab.refreshPage();
			setTitle(schema.getQualifiedName());
		}
	}

	// Refresh the current page
	public void editorRefresh() {
		if (generalTab != null) {
			generalTab.refreshPage();
			setTitle(schema.getQualifiedName());
		}
	}


//Set the tree viewer to refresh after a save
public void setViewerToRefresh(TreeViewer viewer) {
	this.treeViewer = viewer;
}

/**
 * Reacts only when the renamed object is this schema or this schema's database. In the message, %1
 * becomes newName and %2 becomes the object's current name.
 */
public void handleRename(EObject renamedObject, String newName) {
	boolean validToRefresh = false;
	String oldName = null;
	if (renamedObject instanceof RDBDatabase) {
		if (schema.getDatabase().equals((RDBDatabase)renamedObject)) {
			oldName = ((RDBDatabase)renamedObject).getName();
			validToRefresh = true;
		}
	}
	if (renamedObject.equals(schema)) {
		oldName = ((RDBSchema)renamedObject).getName();
		validToRefresh = true;
	}	
	if (validToRefresh) {
		fRenameMsg = TString.change(TString.change(RDBEditPlugin.getString("Editor.renameOccurred_UI_"), "%1", newName), "%2", oldName);
		showRenameMsg();
	}
}

public void setTitle(String title) {
	super.setTitle(title);

}
private void updateReadOnly() {
	generalTab.updateReadOnly();
}


/**
 * Always returns false after resetting the cache, so updateReadOnly always enables the name field.
 */
boolean isReadOnlyMode() {
	readOnlyCache = false;
	return readOnlyCache;  
}
	
	/*
	 * Makes sure the schema is loaded, loading the document again if needed.
	 */
	public boolean reloadSchema() {
		// There are three paths. If the resource is loaded and the schema is attached, nothing
		// happens. If the resource is loaded but the schema is detached, the schema is fetched
		// again. If the resource is not loaded, the file is reloaded, locked and adapted, then the
		// schema is fetched. The result is false only when the file may not be loaded or loading
		// throws.
		if (resource != null && resource.isLoaded()) {
			if (schema.eResource() != null) {
				return true;
			} else {
				resourceIsLoaded();
			}
		} else {
			if (RSCCoreUIUtil.okToLoadRDBDoc(iFile)) {
				try {
					resource = RSCCoreUIUtil.loadDoc(iFile);
					((ReferencedXMIResourceImpl) resource).accessForWrite();

					if (resource !=null) { 
						resource.eAdapters().add(new RDBEditorResourceAdapter(this));
					}

					resourceIsLoaded();
					return true;
				} catch (Exception e) {
						return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}
	

}
