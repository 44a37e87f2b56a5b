/*
 * Implements a four-page Eclipse editor for one relational table stored in a workspace file. init
 * loads the file's EMF resource, takes the table from it, takes write access to that resource and
 * registers with the rename helper and a resource adapter; createPages then builds the general,
 * columns, primary key and foreign key tabs from one shared widget factory, so init must already
 * have set the table. doSave runs the name, column, foreign key and primary key checks, saves
 * every resource in modifiedDocuments and then tracks only the table's resource again. savingFlag
 * switches what getResources reports, iUpdateFlag bits tell the general page which sections to
 * refresh, and readOnlyCache is compared with the file's read-only state on page change and focus.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.base.extensions.ui.actionhandler.ActionHandlerListener;
import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditor;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.ui.util.PageChangeHelper;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Table Editor for RSC Database Editor
 *
 */
public class RDBTableEditor extends RDBEditor implements PageChangeHelper {	
	/**
	 * Constructor for table editor
	 */
	public RDBTableEditor() {
		super();
		// The outline page exists from construction, before init loads the table; getAdapter hands
		// it out, and refreshPages, resetTable and editorRefresh refresh it.
		fOutlinePage= new RDBTableEditorContentOutlinePage(this);
	}
	
	//pages
	RDBTableGeneralTab generalTab= null;
	/**
	 * The tabs stay null until createPages runs and dispose sets them back to null, which is why
	 * the refresh methods test each one before use.
	 */
	RDBTableColumnsTab columnsTab= null;
	RDBTablePKTab pkTab= null;
	RDBTableFKTab fkTab= null;
	
	//table being edited
	RDBTable table;
	/**
	 * Resources this editor holds write access to: addModifiedDocument calls accessForWrite on
	 * each entry, and clearModifiedDocument and dispose call releaseFromWrite; entries are never
	 * duplicated and were loaded when added.
	 */
	EList modifiedDocuments;
	/**
	 * Bit mask of general-page sections to refresh: 1 columns, 2 primary key, 4 foreign keys;
	 * pageChange reads it when page 0 is shown.
	 */
	int iUpdateFlag= 0;

	////////////////////////////////
	// FUNCTIONALITY
	////////////////////////////////
	/**
	 * Defines pages for a multi-page editor
	 */
	public void createPages() {
		//widget factory shared by all pages
		RDBEditWidgetFactory factory= RDBEditPlugin.getWidgetFactory();
		factory.resetColor();
		
		WorkbenchHelp.setHelp(getContainer(), "com.ibm.etools.rsc.tabl0002"); //$NON-NLS-1$

		//create general page stuff
		ViewForm generalForm= new ViewForm(getContainer(), SWT.NONE);
        generalTab= new RDBTableGeneralTab(factory, this);
		// The title uses the table loaded in init, so this method depends on init having run
		// first.
		generalTab.setTitle(table.getQualifiedName());
		generalForm.setContent(generalTab.getContent(generalForm,false));
		// The order of addPage calls fixes the indices 0 general, 1 columns, 2 primary key, 3
		// foreign keys that pageChange, setFocus and the validators hard-code.
		int index= addPage(generalForm);
		setPageText(index, RDBEditPlugin.getString("RDBEDIT_EDITORPGTXT_UI_")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(generalForm, "com.ibm.etools.rsc.tabl0003"); //$NON-NLS-1$

		//create columns page stuff
		ViewForm columnsForm= new ViewForm(getContainer(), SWT.NONE);
		columnsTab= new RDBTableColumnsTab(factory, this);
		String colsPageTitle= RDBEditPlugin.getString("RDBEDIT_COLSPG_UI_"); //$NON-NLS-1$
		columnsTab.setTitle(colsPageTitle);
		columnsForm.setContent(columnsTab.getContent(columnsForm,true));
		index= addPage(columnsForm);
		setPageText(index, colsPageTitle);
		WorkbenchHelp.setHelp(columnsForm, "com.ibm.etools.rsc.tabl0020"); //$NON-NLS-1$

		//create pk page stuff
		ViewForm pkForm= new ViewForm(getContainer(), SWT.NONE);
		pkTab= new RDBTablePKTab(factory, this);
		String pkPageTitle= RDBEditPlugin.getString("RDBEDIT_PKPG_UI_"); //$NON-NLS-1$
		pkTab.setTitle(pkPageTitle);
		pkForm.setContent(pkTab.getContent(pkForm,true));
		index= addPage(pkForm);
		setPageText(index, pkPageTitle);
		WorkbenchHelp.setHelp(pkForm, "com.ibm.etools.rsc.tabl0030"); //$NON-NLS-1$

		//create fk page stuff
		ViewForm fkForm= new ViewForm(getContainer(), SWT.NONE);
		fkTab= new RDBTableFKTab(factory, this);
		String fkPageTitle= RDBEditPlugin.getString("RDBEDIT_FKPG_UI_"); //$NON-NLS-1$
		fkTab.setTitle(fkPageTitle);
		fkForm.setContent(fkTab.getContent(fkForm,true));
		index= addPage(fkForm);
		setPageText(index, fkPageTitle);
		WorkbenchHelp.setHelp(fkForm, "com.ibm.etools.rsc.tabl0040"); //$NON-NLS-1$
		
		setActivePage(0);
	}
	/**
	 * Initializes the editor part with a site and input.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The superclass records site and input first; everything below then loads the model from
		// the file.
		super.init(site,input);
		if(input instanceof IFileEditorInput) {
			iFile= ((IFileEditorInput) input).getFile();
			// A file that may not be loaded as a database document ends in the PartInitException
			// of the else branch.
			if (RSCCoreUIUtil.okToLoadRDBDoc(iFile)) {
				try {
					resource = RSCCoreUIUtil.loadDoc(iFile);
					table= RSCCoreUIUtil.getTableEObject(resource);

					//	connect the editor to the action handlers
					ActionHandlerListener.connectPart(this);					
				} catch (Exception e) {
					// Any load failure is turned into a PartInitException whose text has %1
					// replaced by the exception message.
					String msg= RDBEditPlugin.getString("RDBEDIT_DBDOCLOAD_EXC_"); //$NON-NLS-1$
					msg= TString.change(msg, "%1", e.getMessage()); //$NON-NLS-1$
					throw new PartInitException(msg);
				}

				// Remembered as the last saved name; doSave compares the newly generated name
				// against it to detect a rename.
				fOldRDBObjectName = table.getName();

        setTitle(table.getQualifiedName());
		// The list is created only on this successful path, so the other methods assume init
		// completed.
		modifiedDocuments= new BasicEList();
		// The table's own resource is always the first tracked document and gets write access at
		// once.
		addModifiedDocument(table.eResource());
		// Registered under iFile; doSave unregisters and re-registers around a rename, and dispose
		// unregisters.
		SQLModelRenameHelper.instance().register(this, iFile);
		
		if (resource != null) { resource.eAdapters().add(new RDBEditorResourceAdapter(this)); }
			}else{
				String msg= RSCCoreUIPlugin.getString("CUI_INVALID_EDIT_LOCATION_UI_"); //$NON-NLS-1$
				msg= TString.change(msg, "%1", iFile.getName()); //$NON-NLS-1$
				throw new PartInitException(msg);
			}
		} else {
			// Inputs that are not workspace files are rejected; %1 is the input name and %2 is
			// replaced by an empty string.
			String msg= RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_"); //$NON-NLS-1$
			msg= TString.change(msg, "%1", input.getName()); //$NON-NLS-1$
			msg= TString.change(msg, "%2", ""); //$NON-NLS-1$ //$NON-NLS-2$
			throw new PartInitException(msg);
		}
	}

	/**
	 * add a document that was changed
	 */
	protected void addModifiedDocument( Resource xr){
		// Null, already tracked and unloaded resources are skipped; the cast means every tracked
		// resource must be a ReferencedXMIResourceImpl.
		if(xr!=null && !modifiedDocuments.contains(xr)){
			if(xr.isLoaded()){
				modifiedDocuments.add(xr);
				((ReferencedXMIResourceImpl)xr).accessForWrite();
			}
		}
	}

	/**
	 * clear all the documents that were changed
	 */
	protected void clearModifiedDocument(){
		// Each resource releases write access before the list is emptied, so no write access
		// outlives the list entry.
		for(int i=0;i<modifiedDocuments.size();i++){
			Resource xr= (Resource) modifiedDocuments.get(i);
			((ReferencedXMIResourceImpl)xr).releaseFromWrite();
		}
		modifiedDocuments.clear();
	}

	/**
	 * updates UI if required
	 */
	protected void pageChange ( int newPageIndex ) {
	  // A difference means the file's read-only state no longer matches the cached mode, so all
	  // four tabs are updated.
	  if (readOnlyCache != iFile.isReadOnly()) updateReadOnly();
	  
		// Any exception from the validator's activation check is ignored, so switching pages
		// always goes on.
		try {
			(validateEditListener.getValidator()).checkActivation(validateEditListener);
		} catch (Exception e) {
		}
        super.pageChange( newPageIndex );
        switch ( newPageIndex ) {
          case 0: //General
			// Each set bit refreshes one section of the general tab; for example a flag of 5
			// refreshes the columns and foreign key sections only.
			if ((iUpdateFlag & 1) == 1) generalTab.columnsSection.updateSection(true);
			if ((iUpdateFlag & 2) == 2) generalTab.pkSection.updateSection(true);
			if ((iUpdateFlag & 4) == 4) generalTab.fksSection.updateSection(true);
			// Passing -1 clears all bits, so sections refreshed now are not refreshed again on the
			// next visit.
			setUpdateFlag(-1);
            break;
          // The primary and foreign key tabs reload their column lists every time they are shown,
          // whatever the flag says; page 1 has no case.
          case 2: //PK
            pkTab.updateColumns();
            break;
          case 3: //FK
            fkTab.updateColumns();
            break;
        }
    }

	/**
	 * Make page with the given index active
	 */
    public void setActivePage( int pageIndex ) {
        super.setActivePage(pageIndex);
    }

	/**
	 * Saves the multi-page editor's document.
	 */
	public void doSave(IProgressMonitor monitor) {
		//validate user input
		if(validateTableName() && validateColumns() && validateFK() && validatePK()){
			// let the validate-edit listener approve the save
			try {
				// While checkSave runs, savingFlag makes getResources report the tracked documents
				// instead of the loaded resource and its dependents; it is reset on both outcomes,
				// and a CoreException ends the save without cancelling the monitor.
				savingFlag = true;
	            if (!validateEditListener.checkSave()){
	            	savingFlag = false;
	            	monitor.setCanceled(true);
	            	return;
	            }
	            savingFlag = false;
			} catch (CoreException e) {
				return;
			}
			
    		// The tab text is trimmed and turned into an identifier by the table's domain before
    		// it is compared with the saved name.
    		String newName = table.getDomain().generateIdentifier(generalTab.getTableName().trim());
    		if (!newName.equals(fOldRDBObjectName)) {
        		// The old name is put back with notifications off, so the following setName is a
        		// real change from old to new; the rename helper registration is removed around
        		// that change and restored after it.
        		SQLModelRenameHelper.instance().enableNotifyListeners(false);
    			table.setName(fOldRDBObjectName);
        		SQLModelRenameHelper.instance().enableNotifyListeners(true);
    			fOldRDBObjectName = newName;
    			SQLModelRenameHelper.instance().unRegister(iFile);
    			table.setName(newName);
    			SQLModelRenameHelper.instance().register(this, iFile);
    		}

    		// Documents are saved in list order; a failure marks that resource modified again,
    		// shows an error and cancels the monitor, but the loop still saves the rest.
    		for ( int i = 0; i < modifiedDocuments.size(); i++ ) {
    			Resource xr = (Resource) modifiedDocuments.get(i);
				try {
					// savingFlag is set only while the table's own resource is saved, and the
					// dirty state is updated only after that save.
					if(xr==table.eResource()){
						savingFlag = true;
					}
					RDBEditPlugin.save(xr);
					savingFlag = false;
					if(xr==table.eResource()){
						updateDirtyStatus();
					}
				} catch (Exception e) {
					xr.setModified(true);
					String msg= RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_")+" "+xr.getURI().toString(); //$NON-NLS-1$ //$NON-NLS-2$
					String dialogMsg = ""; //$NON-NLS-1$
					if(iFile.isReadOnly()){
						msg += RSCCoreUIPlugin.getString("CUI_SAVEERROR_READ_ONLY_UI_");  //$NON-NLS-1$ 
					} else {
						msg += RSCCoreUIPlugin.getString("CUI_SAVEERROR_UI_");  //$NON-NLS-1$
					}
					
					MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), dialogMsg+msg); //$NON-NLS-1$
					monitor.setCanceled(true);
				}
    		}
			// All write access is released, then only the table's resource is taken again, so the
			// other documents saved here are no longer tracked.
			clearModifiedDocument();
			addModifiedDocument(table.eResource());
		}else{
			// Each validator has already shown its dialog and switched pages; here the save is
			// only cancelled.
			monitor.setCanceled(true);
			return;
		}
	}

	/**
	 * function to check if the name has '&' and replace it by '&&' if on win32 platform
	 * call for all names before displaying them as a mnemonic
	 */
	private String lookForAmpersandInIdentifier(String tstring){
		// On win32 each '&' is doubled so the name shows literally in a dialog. For "a&b" the '&'
		// at index 1 gives "a&&b", j becomes 2, and the search from index 3 finds none, so "a&&b"
		// is returned; other platforms get the string unchanged.
		String pf = SWT.getPlatform();
		if(pf.equals("win32")){
			int i=0; //position
			int j=-1; //total pos covered
			while(j<=tstring.length()){
				i= tstring.indexOf("&",j+1); // $NON-NLS-1$
				if(i>-1){
					tstring= tstring.substring(0,i) + "&" + tstring.substring(i); // $NON-NLS-1$
					j=i+1;
				} else {
					return tstring; // no more "&" in tstring
				}
			}
			return tstring;
		} else {
			return tstring;
		}
	}
	
	//////////////////////////////////
	// HELPER FUNCTIONALITY
	//////////////////////////////////
	/**
	 * Validate Table name for presence, non-id chars and uniqueness
	 */
	boolean validateTableName(){
		// Checks run in order: empty name, invalid identifier for the database domain, then an
		// existing table with that name; the first one that fails sets the message.
		String msg= null;

		//error checking
		//table name present, non-id chars, proper length and already exist?
				
		String tableName= generalTab.getTableName(); 
		//just return true if no change
		if( tableName.equalsIgnoreCase(table.getName()) ) return true;

		if (tableName.length() < 1) {
			msg= RSCPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG1_UI_"); //$NON-NLS-1$
		}else if(!table.getDatabase().getDomain().isValidIdentifier(tableName)){
            msg= RSCPlugin.getString("RSC_INVALID_IDENTIFIER_UI_") + " '" + tableName + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }else if(table.getSchema() !=null){
 			// With a schema the lookup uses the qualified form, e.g. schema S and name T search
 			// for "S.T"; without a schema the bare name is searched.
 			if (table.getDatabase().findTable(table.getSchema().getName() + "." + tableName) != null) { //$NON-NLS-1$
				msg= RSCPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG2_UI_") + " '" + tableName + "'."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			}
		}else{
			if (table.getDatabase().findTable(tableName) != null) {
				//found, name already exists
				msg = RSCPlugin.getString("RSC_NEWTBLWIZARD_VALTBL_MSG2_UI_") + " '" + tableName + "'."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			}
		}

		// The general page is made active before the error dialog so the user sees the field in
		// question.
		if(msg!=null) {
			setActivePage(0);
			MessageDialog.openError(Display.getCurrent().getActiveShell(), RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_ERROR_"), msg); //$NON-NLS-1$
		}
		if(msg==null){
			//then all checks were ok
			return true;
		}else{
			//some error
			return false;						
		}		
	}

	/**
	 * Validate Columns for non-id chars and unique names
	 */
	boolean validateColumns(){
		// Checks the columns in the model, not the tab's widgets, and stops at the first invalid
		// or duplicate name.
		SQLVendor domain= table.getDomain();	
		EList columns= table.getColumns();
		String msg= null;
		Vector colNames= new Vector();
		for(Iterator it= columns.iterator(); it.hasNext(); ){
			RDBColumn col= (RDBColumn)it.next();
   			if(!domain.isValidIdentifier(col.getName())){
   				String newName = lookForAmpersandInIdentifier(col.getName());
   				msg = TString.change(RDBEditPlugin.getString("RDBEDIT_COLUMN_NAME_MSG_UI_"),"%1",newName); //$NON-NLS-1$ //$NON-NLS-2$
   				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALID_NAME_UI_"), msg); //$NON-NLS-1$
   				setActivePage(1);
   				return false;
               }
			for (Enumeration e = colNames.elements(); e.hasMoreElements();) {
				String name = (String)e.nextElement();
				// Each name is compared with every earlier one using the domain's identifier
				// equality, so for columns A, B, a a domain that treats A and a as equal fails on
				// the third column.
				if (domain.isEqualIdentifiers(col.getName(), name)) {
                       //detected a duplicate column name
   					msg = TString.change(RDBEditPlugin.getString("RDBEDIT_INVALIDCOLDEF_MSG_UI_"), "%1", col.getName()); //$NON-NLS-1$ //$NON-NLS-2$
   					MessageDialog.openError(Display.getCurrent().getActiveShell(), 
   						RDBEditPlugin.getString("RDBEDIT_INVALIDCOLDEF_UI_"), msg); //$NON-NLS-1$
   					setActivePage(1);
   					return false;
				}
               }
			colNames.addElement(col.getName());
		}			
		return true;
	}
	
	/**
	 * Validate primary key for non-id chars 
	 */
	boolean validatePK(){
		// Only the key's name is checked; a table with no primary key passes.
		SQLVendor domain= table.getDomain();		
		SQLReference pk= table.getPrimaryKey();
		if(pk!= null){
    		String pkName = pk.getName();
			if(!domain.isValidIdentifier(pkName)){
				String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_PK_NAME_MSG_UI_"),"%1", lookForAmpersandInIdentifier(pkName)); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALID_NAME_UI_"), msg); //$NON-NLS-1$
				setActivePage(2);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Validate foreign keys for non-id chars and duplicates
	 */
	boolean validateFK(){
		SQLVendor domain= table.getDomain();
		// Foreign keys come from the foreign key tab; an empty list passes at once.
		EList fks= fkTab.getForeignKeys();
	
		if(fks.isEmpty()){
			return true;
		}
		Vector keyNames= new Vector();
		for(Iterator it= fks.iterator(); it.hasNext(); ){
			// Per key, checks run in order: valid name, name different from the primary key, name
			// unique among earlier keys, target present, target in a database of the same name,
			// and equal column counts; the first failure ends the method.
			RDBReferenceByKey key= (RDBReferenceByKey) it.next();
			if(!domain.isValidIdentifier(key.getName())){
				String newName = lookForAmpersandInIdentifier(key.getName());
    			String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_FK_NAME_MSG_UI_"),"%1",newName); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALID_NAME_UI_"), msg); //$NON-NLS-1$
				setActivePage(3);
				return false;
			}
			if ((table.hasPrimaryKey()) && domain.isEqualIdentifiers(key.getName(), table.getPrimaryKey().getName())) {
    			String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_DUP_NAME_MSG_UI_"),"%1",key.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_DUP_NAME_UI_"), msg); //$NON-NLS-1$
				// A name clash with the primary key opens the primary key page, not the foreign
				// key page.
				setActivePage(2);
				return false;
			}
            boolean added = false;
			for (Enumeration e = keyNames.elements(); e.hasMoreElements();) {
				String name = (String)e.nextElement();
				if ((domain.isEqualIdentifiers(key.getName(), name))) {
					added = true;
					break;
				}
            }
			if (added) {
    			String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_INVALIDFK_MSG_UI_"),"%1", key.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDFK_UI_"), msg); //$NON-NLS-1$
				setActivePage(3);
				return false;
			}
			keyNames.addElement(key.getName());
			SQLReference ref= key.getTarget();
			if(ref==null){
    				String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_FKMISSINGTARGET_MSG_UI_"),"%1",key.getName()); //$NON-NLS-1$ //$NON-NLS-2$
				MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDFK_UI_"), msg); //$NON-NLS-1$
				setActivePage(3);
				return false;
			} else {
			    RDBTable t= ref.getTable();			    
			    if(! table.getDatabase().getName().equals(t.getDatabase().getName())) {
    				String msg = TString.change(RDBEditPlugin.getString("RDBEDIT_INVALIDFKTARGET_MSG_UI_"),"%1",key.getName()); //$NON-NLS-1$ //$NON-NLS-2$
					MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDFK_UI_"), msg); //$NON-NLS-1$
					setActivePage(3);
					return false;
                } else {
				    // The counts must match; e.g. a target with 2 members and a key with 1 fails
				    // with "2" placed in the message.
				    int numCols= ref.getMembers().size();
				    if ( numCols != key.getMembers().size() ) {
				    	String msg = TString.change(RSCCoreUIPlugin.getString("CUI_WIZUTILS_FKNRCOLS_UI_"),"%1",Integer.toString(numCols)); //$NON-NLS-1$ //$NON-NLS-2$
    					MessageDialog.openError(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("RDBEDIT_INVALIDFK_UI_"), msg); //$NON-NLS-1$
						setActivePage(3);
						return false; 
    	    		}
						}
			}
		}
		return true;
	}
	
	/**
	 * Returns whether the table's resource still needs to be saved
	 */
	public boolean isSaveOnCloseNeeded() {
		// Decided by the table's resource, which must be a ReferencedXMIResourceImpl for this
		// cast.
		return ((ReferencedXMIResourceImpl)table.eResource()).needsToSave();
	}	

	/**
	 * Disposes the editor, its pages and outline, and releases the modified documents
	 */
	public void dispose(){
		// After dispose the tabs, outline and table are null, write access to every tracked
		// document is released, and the rename helper no longer knows this file.
		super.dispose();
		generalTab.dispose();
		columnsTab.dispose();
		fkTab.dispose();
		pkTab.dispose();
		fOutlinePage.dispose();
		table= null;
		generalTab= null;
		columnsTab= null;
		pkTab= null;
		fkTab= null;
		fOutlinePage= null;
		for(int i=0;i<modifiedDocuments.size();i++){
			Resource xr= (Resource) modifiedDocuments.get(i);
			((ReferencedXMIResourceImpl)xr).releaseFromWrite();
		}		
		SQLModelRenameHelper.instance().unRegister(iFile);
	}
	
	///////////////////////////////////
	// HELPER EH FUNCTIONALITY
	///////////////////////////////////
	/**
	 * Returns the editor's page container
	 * @return Composite
	 */
	protected Composite getContainer(){
		return super.getContainer();
	} 
	
	////////////////////////////////////////////////
	// ADAPTER related functionality
	////////////////////////////////////////////////
	//outline page 
	private RDBTableEditorContentOutlinePage fOutlinePage= null;
	
	/**
	 * Returns the RDBTable object being edited
	 */
	public RDBTable getTable(){
		return table;
	}
	/**
	 * Return an Object with this object's actual class that
	 * implements the specified interface
	 */
	static Class contentOutlinePageClass = null;
	/**
	 * The outline page interface is looked up by name once and cached in the static field; if it
	 * cannot be found a NoClassDefFoundError is thrown.
	 */
	public Object getAdapter(Class required){
		Class ccp = contentOutlinePageClass;
		if (ccp==null){
			try {
				ccp = Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			contentOutlinePageClass = ccp;
		}
		if (ccp.equals(required) ) {
			return fOutlinePage;
		}
		else
			return super.getAdapter(required);
	}

	/**
	 * Interface method when the outline page closes
	 */
	public void outlinePageClosed() {
	}
	/**
	 * Returns the general tab object
	 */
	public RDBEditorPage getGeneralTabPage() {
		return generalTab;
	}
	/**
	 * Returns the columns tab object
	 */
	public RDBEditorPage getColumnsTabPage() {
		return columnsTab;
	}
	/**
	 * Returns the pk tab object
	 */
	public RDBEditorPage getPKTabPage() {
		return pkTab;
	}
	/**
	 * returns the fk tab object
	 */
	public RDBEditorPage getFKsTabPage() {
		return fkTab;
	}
	
	/**
	 * Returns the outline page object which is a constituent of this editor
	 */
	public RDBTableEditorContentOutlinePage getOutlinePage() {
		return fOutlinePage;
	}

	/**
	 * return update flag that indicates what pages to refresh
	 */
	public int getUpdateFlag() {
		return iUpdateFlag;
	}

	/**
	 * set update flag to this value. 
	 * when value is -1 the flag is reset
	 */
	public void setUpdateFlag(int iVal) {
		// For -1 the expression x &= ~x always yields 0; any other value is ORed in, so
		// setUpdateFlag(1) then setUpdateFlag(4) leaves 5.
		if(iVal==-1)
		iUpdateFlag&=~iUpdateFlag;
		else
		iUpdateFlag|= iVal;
	}
	/**
	 * get all resources being edited: while saving, the modified documents;
	 * otherwise the open resource and its dependent resources
	 **/
	private boolean				savingFlag	= false;	
	
	/**
	 * While saving, returns a copy of the tracked documents; otherwise reloads the table if its
	 * resource is missing, unloaded or detached, returns an empty list if that fails, and else
	 * returns the resource followed by its dependent resources.
	 */
	public List getResources() {
		ArrayList al = new ArrayList();
		if (savingFlag) {
            for ( int i =0; i <modifiedDocuments.size(); i++ )
                al.add((Resource) modifiedDocuments.get(i));
			return al;
		}
		if ((resource == null) || !resource.isLoaded() ||
			(table.eResource() == null)) {
			if (!reloadTable()) return al;
		}
		
		al.add(resource);
		SQLModelHelper.addDependentResources(table, al);
		return al;
	}
	/**
	 * Clears the modified mark, takes the table again from the resource, resets the saved name,
	 * refreshes pages and dirty state, and sets reloadFlag; resource must be non-null here.
	 */
	public void resourceIsLoaded () {
	 resource.setModified(false);	
	 table = RSCCoreUIUtil.getTableEObject(resource);
	 	fOldRDBObjectName = table.getName();
     refreshPages();
     updateDirtyStatus();
     reloadFlag = true;
	}
	/**
	 * Rebinds each existing page and the outline to this editor; only the columns tab is given the
	 * current table object here.
	 */
	public void refreshPages () {
		if (fOutlinePage != null) {
 	  		 fOutlinePage.setEditor(this); 
	   	 	 fOutlinePage.refreshPage(); 
		}
		if (generalTab != null) { 
		   generalTab.setEditor(this);
		   generalTab.refreshPage(); 
		   setTitle(table.getQualifiedName());
		}
		if (columnsTab != null) {
		 columnsTab.setEditor(this);
		 columnsTab.setTable(table);
		  columnsTab.refreshPage(); 
		}
		if (pkTab != null) {
			pkTab.setEditor(this);
			pkTab.refreshPage();
		}
		if (fkTab != null) {  
			fkTab.setEditor(this);
			fkTab.refreshPage(); 
		}
	}
	/**
	 * Set to true by resourceIsLoaded and changed otherwise only through setReloadFlag.
	 */
	boolean reloadFlag = false;
	public boolean getReloadFlag() {
		return reloadFlag;
	}
	public void setReloadFlag(boolean flag) {
		reloadFlag = flag;
	}

	/**
	 * The outline counts as valid only when it exists and its control exists and is not disposed.
	 */
	public boolean isOutlinePageValid() {
		if ((fOutlinePage == null) || (fOutlinePage.getControl() == null) ||
			fOutlinePage.getControl().isDisposed())
			return false;
		else
			return true;
	}
	
	/**
	 * Entry point for PageChangeHelper; it simply makes the given page active.
	 */
	public void doPageChange (int pageNum) {
		setActivePage(pageNum);
	}

	/**
	 * refresh editor given a new table
	 */
	public void resetTable(RDBTable t) {
		// The tabs receive the given table, but this editor's own table field is left as it is.
		if (fOutlinePage != null) {
		    fOutlinePage.setEditor(this); 
	  	 	fOutlinePage.refreshPage(); 
		}
		if (generalTab != null) { generalTab.setTable(t); }
		if (columnsTab != null) { columnsTab.setTable(t); }
		if (pkTab != null) { pkTab.setTable(t); }
		if (fkTab  != null) { fkTab.setTable(t); }
	}	
	/** 
	 * refresh editor given same table
	 */
	public void editorRefresh(){
		if (fOutlinePage != null) { fOutlinePage.refreshPage(); }
		if (generalTab != null) { generalTab.refreshPage(); setTitle(table.getQualifiedName());}
		if (columnsTab != null) { columnsTab.refreshPage(); }
		if (pkTab != null) { pkTab.refreshPage(); } 
		if (fkTab  != null) { fkTab.refreshPage(); }
	}

  /**
   * called to let the editor handle rename 
   */
	public void handleRename(EObject object, String newName) {		
		// A rename concerns this editor when it is of its own database, schema or table, or of a
		// schema or table in the same database that isInTargetList reports as a foreign key
		// target; oldName is read from the object at call time.
		String oldName = null;		
		boolean show = false;
		if (object instanceof RDBDatabase) {
			if (table.getDatabase().equals(object)) {
				oldName = ((RDBDatabase)object).getName();
				show = true;
			}
		}
		else if (object instanceof RDBSchema){
			if (table.getSchema().equals(object)){
				oldName = ((RDBSchema)object).getQualifiedName();
				show = true;
			}
			else if (((RDBSchema)object).getDatabase().equals(table.getDatabase())){
					if (isInTargetList(object)) {
						oldName = ((RDBSchema)object).getQualifiedName();
						show = true;
					}
			}						 
		}
		else if (object instanceof RDBTable) {
			if (object.equals(table)) {
				oldName = ((RDBAbstractTable)object).getQualifiedName();
				show = true;
			}
			else if (((RDBTable)object).getDatabase().equals(table.getDatabase())) {
				if (isInTargetList(object)) {
					oldName = ((RDBAbstractTable)object).getQualifiedName();
					show = true;
				}
			}
		}

		if (show) {
			// %1 takes the new name and %2 the old one; the text is kept in fRenameMsg before
			// showRenameMsg displays it.
			String str = RDBEditPlugin.getString("Editor.renameOccurred_UI_"); //$NON-NLS-1$
			str = TString.change(str, "%1", newName); //$NON-NLS-1$
			str = TString.change(str, "%2", oldName); //$NON-NLS-1$
			fRenameMsg = str;
			showRenameMsg();
		}
	}
	
	// sets the editor title
  public void setTitle(String title) {
 	super.setTitle(title);
  }


	public boolean isInTargetList(Object o) {
		// When the foreign key tab has no content UI, nothing counts as a target.
		if (fkTab.fContentUI == null) return false; 

		// Candidates are the concrete tables of this database that have a primary key and a
		// non-empty name; a schema matches if any candidate lies in it, and a table matches if it
		// is a candidate.
		java.util.Vector targets = new java.util.Vector();
		EList list = table.getDatabase().getTableGroup();
		for (int i=0; i<list.size(); i++) {
			RDBAbstractTable o2 = (RDBAbstractTable) list.get(i);
			if (o2 instanceof RDBTable) {
				RDBTable t = (RDBTable) o2;
				if ((t.getPrimaryKey() != null) && (t.getName() != null) && (t.getName().length() >= 1)) {
					targets.add(t);
				}
			}
		}

		for (int i=0; i<targets.size(); i++) {
			RDBTable target = (RDBTable) targets.get(i);
			if (o instanceof RDBSchema) {
				if (o.equals(target.getSchema())) {
					return true; // the name of the schema is about to change, and that schema is relevant
				}
			}
			else	if (o instanceof RDBAbstractTable) {
				if (o.equals(target)) {
					return true;
				}
			} 
		}
		return false;
	}
  /**
   * All four tabs must exist, since none is checked for null here.
   */
  private void updateReadOnly() {
  	generalTab.updateReadOnly();
  	columnsTab.updateReadOnly();
  	pkTab.updateReadOnly();
  	fkTab.updateReadOnly();
  }
  
  /**
   * Assigned only by isReadOnlyMode, from whether the edited object is a table; pageChange and
   * setFocus compare it with the file's read-only state.
   */
  boolean readOnlyCache = false;
  // non-table objects are shown read-only
  
  boolean isReadOnlyMode() {
  	if (!table.isATable()){
  		readOnlyCache = true;
  	} else {
  		readOnlyCache = false;
  	}
  	return readOnlyCache;
  }
  
  /**
   * On a mismatch all tabs update their read-only state, but only the active page redraws it
   * through refreshReadOnly.
   */
  public void setFocus() {
  	if (readOnlyCache != iFile.isReadOnly()) {
  	  updateReadOnly();
  	  switch (getActivePage()) {
  	  	case 0: generalTab.refreshReadOnly(); break;
  	  	case 1: columnsTab.refreshReadOnly(); break;
  	  	case 2: pkTab.refreshReadOnly(); break;
  	  	case 3: fkTab.refreshReadOnly(); break;
  	  } 
  	}
  	super.setFocus();
  }
  /**
   * A loaded resource needs no reload, though a detached table is taken from it again; otherwise
   * the file is loaded once more, the new resource replaces the old one at the same position in
   * the tracked list with write access, or is added, and any failure returns false.
   */
  public boolean reloadTable() {
  	if ((resource != null) && resource.isLoaded()) {
  		if (table.eResource() == null) resourceIsLoaded();
  		return true;
  	}
  	if (RSCCoreUIUtil.okToLoadRDBDoc(iFile)) {
  		int index = modifiedDocuments.indexOf(table.eResource());
		try {
			resource = RSCCoreUIUtil.loadDoc(iFile);
			if (index != -1) { modifiedDocuments.set(index, resource); ((ReferencedXMIResourceImpl)resource).accessForWrite(); }
			else addModifiedDocument(resource);
			if (resource != null) { resource.eAdapters().add(new RDBEditorResourceAdapter(this)); }
			resourceIsLoaded();
			return true;
		} catch (Exception e) {
		}
  	}
  	return false;
  }

}
