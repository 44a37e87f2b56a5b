package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.model.ModelTracker;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.ui.util.PageChangeHelper;
import com.ibm.etools.sqlj.editor.SQLJEditor;
import com.ibm.etools.sqlmodel.ISQLModelRenameListener;
import com.ibm.etools.sqlmodel.SQLModelRenameHelper;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;

/**
 * The base editor that edits the Routine source.  The source code resides in an
 * embedded Java or SQL source editor. The routine information is
 * available in multiple tabs.
 */

public class RLRoutineEditor extends RLEditor implements PageChangeHelper, ISQLModelRenameListener
{
	protected RLRoutineOptionsTab optionsTab = null;
	protected RLRoutineFilesTab filesTab = null;
	protected RLRoutineBuildTab buildTab = null;
	protected RoutineEditor routineSourceEditor;

	// flag indicating that the editor needs an update
	protected boolean needUpdate = false; 

	protected boolean savingFlag = false; // routine source saving status flag   


    public RLRoutineEditor() {
		super();
    } 
    

	public void createPages() 
	{
		super.createPages();

		//SET THE WIDGET FACTORY.
                
                if (! super.bDB2Installed) return;
		// The shared widget factory's colours are reset before the tabs are built from it.
		RLRoutineEditWidgetFactory factory = SUBuilderPlugin.getWidgetFactory();
        	factory.resetColor();

		ViewForm editForm = new ViewForm(getContainer(), SWT.NULL);
		this.generalTab = new RLRoutineGeneralTab(factory,this);
		((RLEditorPage)this.generalTab).setTitle(this.routine.getName());
		editForm.setContent(((RLEditorPage)this.generalTab).getContent(editForm, false));
		setPageText(
			addPage(editForm),
			SUBuilderPlugin.getString("EDITOR_GENERAL_STR_UI_")); //$NON-NLS-1$

		//Parameters Tab
		ViewForm paramsForm = new ViewForm(getContainer(), SWT.NULL);
		this.paramsTab = new RLRoutineParametersTab(factory, this);
		String paramsTxt = SUBuilderPlugin.getString("PARAMETERS"); //$NON-NLS-1$
		((RLEditorPage)this.paramsTab).setTitle(paramsTxt);
		paramsForm.setContent(((RLEditorPage)this.paramsTab).getContent(paramsForm, false));
		setPageText(
			addPage(paramsForm),
			paramsTxt);

		// The files tab exists only for Java routines, so filesTab stays null for SQL.
		if (isJava()) 
		{
			//Files Tab
			ViewForm filesForm = new ViewForm(getContainer(), SWT.NULL);
			this.filesTab = new RLRoutineFilesTab(factory, this);
			String filesTxt = SUBuilderPlugin.getString("FILES"); //$NON-NLS-1$
			((RLEditorPage)this.filesTab).setTitle(filesTxt);
			filesForm.setContent(((RLEditorPage)this.filesTab).getContent(filesForm, false));
			setPageText(
				addPage(filesForm),
				filesTxt);
		}

		//Options Tab
		ViewForm optionsForm = new ViewForm(getContainer(), SWT.NULL);
		this.optionsTab = new RLRoutineOptionsTab(factory, this);
		String optionsTxt = SUBuilderPlugin.getString("OPTIONS"); //$NON-NLS-1$
		((RLEditorPage)this.optionsTab).setTitle(optionsTxt);
		optionsForm.setContent(((RLEditorPage)this.optionsTab).getContent(optionsForm, false));
		setPageText(
			addPage(optionsForm),
			optionsTxt);
			
		//Build Tab
		if (((isJava() &&(getOs() == 1 || getOs() == 3)) ||
			(isSQL() && getOs() == 1)))
		{
			ViewForm buildForm = new ViewForm(getContainer(), SWT.NULL);
			this.buildTab = new RLRoutineBuildTab(factory, this);
			String buildTxt = SUBuilderPlugin.getString("BUILD"); //$NON-NLS-1$
			((RLEditorPage)this.buildTab).setTitle(buildTxt);
			buildForm.setContent(((RLEditorPage)this.buildTab).getContent(buildForm, false));
			setPageText(
				addPage(buildForm),
				buildTxt);
		}		        

		// create a DDL page (Java routines only)
		try {
			createDDLPage();
		}
		catch (PartInitException e) {
			String msg = SUBuilderPlugin.getString("ERROR_CREATE_DDL_PAGE"); //$NON-NLS-1$
			showErrorMsg(msg, MsgResources.getString(245), MSGBOX_ERROR_MESSAGE);
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, msg, thr);
		}

		// Source Tab
		try {
			createSourcePage();
		}
		catch (PartInitException e) {
			String msg = SUBuilderPlugin.getString("ERROR_CREATE_SOURCE_PAGE"); //$NON-NLS-1$
			showErrorMsg(msg, MsgResources.getString(245), MSGBOX_ERROR_MESSAGE);
			SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, 0, msg, thr);
		}
 
	}




	/**
	 * let subclass can have its own sql editor
	 */
	protected void createDDLPage() throws PartInitException
	{
		// Only Java routines get a separate DDL page; for SQL routines the DDL editor serves as
		// the source page.
		if (isJava()) {
			try {
				ddlEditor = new RoutineEditor();
				ddlEditor.setEditorPart(this);
				setPageText(
					addPage(ddlEditor, getEditorInput()),"DDL");//$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (PartInitException e) {
				String msg = SUBuilderPlugin.getString("ERROR_CREATE_DDL_PAGE"); //$NON-NLS-1$
				throw new PartInitException(msg);
			}
		}//if isJava 
		
	}

	/**
	 * Create the Routine source page.  For Java, the source page shows the
	 * Java or SQLJ source file.  For SQL, the source page shows the routine
	 * in a routine editor.  The source page is made the active page.
	 */
	public void createSourcePage() throws PartInitException
	{
		// The base class builds its source page first; this method then adds the language-specific
		// editor and makes the source page the active page.
		super.createSourcePage();
		try{
			routine.getLanguage();
			 
			if (isJava())
			{
				// Only the first source entry is read, so a Java routine must have at least one;
				// an empty source list throws IndexOutOfBoundsException.
				String javaSourceLocation = ((RLSource)((List)routine.getSource()).get(0)).getFileName(); 
				// With no file name there is no Java source to open, so no source page is added
				// and the active page is not changed.
				if (javaSourceLocation == null)
					return;
				// The name is upper-cased and trimmed before the test, so "Proc.sqlj " also opens
				// in the SQLJ editor.
				if ((javaSourceLocation.toUpperCase().trim()).endsWith(".SQLJ")) //$NON-NLS-1$
					javaSourceEditor = new SQLJEditor();
				else
					javaSourceEditor = new CompilationUnitEditor();
				
				// A RoutineInput is handed to the Java editor as it is; any other input is mapped
				// to the workspace file at the source location.
				if(getEditorInput() instanceof RoutineInput)
				{
					sourcePageIndex = addPage(javaSourceEditor,getEditorInput());
				}
				else
				{
					IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(javaSourceLocation));
					// getFileForLocation returns null when the path lies outside the workspace,
					// and then no source page is added.
					if(iFile != null) sourcePageIndex = addPage(javaSourceEditor,new FileEditorInput(iFile));
				}
			}
			else // SQL routines
			{
				ddlEditor = new RoutineEditor();
				ddlEditor.setEditorPart(this);
				sourcePageIndex = addPage(ddlEditor,getEditorInput());
			}
			
			// An index of -1 means no source page exists, so the first tab is shown instead.
			if(sourcePageIndex != -1) 
			{
				setPageText(sourcePageIndex, 
						SUBuilderPlugin.getString("EDITOR_SOURCE_STR_UI_")); //$NON-NLS-1$
			
				setActivePage(sourcePageIndex);
			}
			else 
			{
				setActivePage(0);
			}
		}//try
		catch (PartInitException e) {
			String msg = SUBuilderPlugin.getString("ERROR_CREATE_SOURCE_PAGE"); //$NON-NLS-1$
			throw new PartInitException(msg);
		}		
	}


	/**
	 * Clear/process documents that have been saved the first time.
	 */
	protected void clearModifiedDocument()
	{
		for (int i = 0; i < modifiedDocuments.size(); i++)
			((ReferencedXMIResourceImpl)modifiedDocuments.get(i)).releaseFromWrite();	
    	
		modifiedDocuments.clear();
	}


	/**
	 * Saves the dirty source editor and copies the dirty tab data into the routine model.
	 */
	public void doSave(IProgressMonitor monitor)    
    {    
		// This is set when the general or parameters tab changed; together with the options, files
		// and build tabs it decides whether the routine is marked DDL-dirty and committed.
		boolean dirtyGeneralOrParms = false;

		// save routine source editor ddl change
		if(!isJava())
		{
			// Source editors are saved first, and the tabs are refreshed from the saved model
			// before any tab data is copied back into the routine.
			if(ddlEditor != null && ddlEditor.isDirty())
			{
				ddlEditor.doSave(monitor);	
				refreshPages();
			}					
		}
		else
		{
			if(javaSourceEditor != null && ((AbstractTextEditor)javaSourceEditor).isDirty())
			{
				javaSourceEditor.doSave(monitor);	
				refreshPages();
			}
		}
		
		if(generalTab.isDirty())
		{						
			generalTab.getContentUI().copyGeneralPanelDataTo(routine);
			dirtyGeneralOrParms = true;
		}

		// The parameters tab rebuilds every parameter from its own contents, so the old list is
		// emptied first; without this each save would add the parameters again.
		if(paramsTab.isDirty())
		{
			// remove all parms before recreating them
			if(routine.getParms() != null)
				((List)routine.getParms()).clear(); 
			paramsTab.getContentUI().getParams().createParameters(routine); 
			dirtyGeneralOrParms = true;
		}


		boolean dirtyOptionsOrFiles = false;
		
		
		if(optionsTab.isDirty())
		{
			// The files tab is copied only when the options tab is not dirty.
			optionsTab.getContentUI().copyOptionsPanelDataTo((RLStoredProcedure)routine);				
			dirtyOptionsOrFiles = true;			
		}
		else
		{	
			if(filesTab != null && filesTab.isDirty())
			{
				filesTab.getContentUI().copyFilesPanelDataTo((RLStoredProcedure)routine);				
				dirtyOptionsOrFiles = true;			
			} // end filestab
		}
		// Build tab
		if (buildTab != null && buildTab.isDirty())
		{
			buildTab.getContentUI().copyBuildOptionsPanelDataTo((RLStoredProcedure)routine);
			dirtyOptionsOrFiles = true;
		}
		
		// Any tab change marks the DDL dirty and commits the routine through the ModelTracker; a
		// save that only touched a source editor does neither.
		if((dirtyOptionsOrFiles || dirtyGeneralOrParms))
		{
			((RLStoredProcedure)routine).setDirtyDDL(true);
        	ModelTracker.commitObject(routine);
			refreshPages();
		}
		
		// Runs on every save, even when nothing changed.
		updateDirtyStatus();				
	}

	/**
	 * Method to evaluate whether modelobject is dirty
	 * override the super class
	 * @return boolean
	 */
	public boolean isDirty()
	{
		// Before any page is active (index below 0) the editor reports clean.
		if(getActivePage() >= 0)
		{
			// With no routine loaded, the dirty state falls back to the base editor.
			if(routine == null)
			{
				return super.isDirty();
			}
				
			routine.getLanguage();
			// Only the source editor that matches the routine language is checked: the DDL editor
			// for SQL, the Java or SQLJ editor for Java.
			if(!isJava())
			{
				if(ddlEditor != null && ddlEditor.isDirty())
				{
					return ddlEditor.isDirty();
				}
			}
			else
			{
				if(javaSourceEditor != null && ((AbstractTextEditor)javaSourceEditor).isDirty())
				{
					return ((AbstractTextEditor)javaSourceEditor).isDirty(); 
				}
			}

			if(filesTab != null && filesTab.isDirty())
			{
				return filesTab.isDirty();
			} 

			if(paramsTab != null && paramsTab.isDirty())
			{
				return paramsTab.isDirty();
			}

			if(buildTab != null && buildTab.isDirty())
			{
				return buildTab.isDirty();
			}

			if(optionsTab != null && optionsTab.isDirty())
			{
				return optionsTab.isDirty();
			} 

			if(generalTab != null && generalTab.isDirty())
			{
				return generalTab.isDirty();
			}
		} //if getActivePage() >= 0

		return false;
	}

	/**
	 * Disposes the editor. 
	 */
	public void dispose() 
	{
		// Write locks on the modified documents are released after the base editor is disposed,
		// and this editor then stops getting rename notices for its file.
		super.dispose();
    	
		// clear the resource modification flags
		for (int i = 0; i < modifiedDocuments.size(); i++)
			((ReferencedXMIResourceImpl)modifiedDocuments.get(i)).releaseFromWrite();

		// unregister with the SQLModel Rename Helper
		SQLModelRenameHelper.instance().unRegister(this.iFile);
		
	}


	protected Composite getContainer()
	{
		return super.getContainer();
	}
	
	/**
	 * Returns the 'Contents Outline' page. 
	 *
	 * @return			the outline page.
	 */
	public Object getAdapter(Class required)
	{
		// The outline view gets this editor's own outline page; every other adapter request goes
		// to the base class.
		if (org.eclipse.ui.views.contentoutline.IContentOutlinePage.class.equals(required))
				return fOutlinePage;
		return super.getAdapter(required);
	}




	/*
	 * Getter methods
	 */
	public RLRoutineGeneralTab getGeneralTabPage()
	{
		return (RLRoutineGeneralTab)generalTab;
	}
        

	public RLRoutineFilesTab getFilesTabPage()
	{
		return filesTab;
	}


	public RLRoutineOptionsTab getOptionsTabPage()
	{
		return optionsTab;
	}


	public RLRoutineBuildTab getBuildTabPage()
	{
		return buildTab;
	}


	public RLRoutineParametersTab getParamsTabPage()
	{
		return (RLRoutineParametersTab)paramsTab;
	}

	public RLRoutineEditorContentOutlinePage getOutlinePage()
	{
		return (RLRoutineEditorContentOutlinePage)fOutlinePage;
	}


	public boolean getUpdateStatus()
	{
		return needUpdate;
	}

	public void setUpdateStatus(boolean status)
	{
		needUpdate = status;
	}


	public List getResources()
	{
		ArrayList modifiedResources = new ArrayList();
		
		// while saving, return the modified documents
		if(savingFlag)
		{
			for (int i = 0; i < modifiedDocuments.size(); i++)
				modifiedResources.add((Resource)modifiedDocuments.get(i));		
		}
		else  // otherwise return the routine's resource
		{
			modifiedResources.add(iResource);
		}
		return modifiedResources;
	}


    public void resourceChanged(final IResourceChangeEvent event)
    {    	   	
    	IFile ifile = null;
    	ifile = checkInputModified(event);
    	if(ifile == null)
		{
			return;
		} 
    	else{

		// Changes are ignored while this editor is saving, so its own writes are not taken as
		// outside changes.
		if ((!savingFlag) && ((IResource)ifile).exists() && iResource != null)
		{
			long newModificationStamp = WorkbenchResourceHelper.computeModificationStamp(ifile);
			iFile = ifile;
			// For a loaded resource whose stamp changed, only the new stamp is recorded and the
			// method returns; the tabs are not reloaded.
			if (iResource.isLoaded() && newModificationStamp != synchronizationStamp)
			{  
				// loaded resource: only take over the new stamp
				WorkbenchResourceHelper.setSynhronizationStamp((ReferencedXMIResourceImpl)iResource, newModificationStamp);
				synchronizationStamp = newModificationStamp;			
				return;
			}//if
			else if (newModificationStamp == synchronizationStamp)
			{
				return;
			}  
			else 
			{
				WorkbenchResourceHelper.setSynhronizationStamp((ReferencedXMIResourceImpl)iResource, newModificationStamp);
				synchronizationStamp = newModificationStamp;
			}//else
			
			// From here the model is reloaded: old write locks are released, the routine's
			// resource becomes the one modified document, the tabs are refreshed and reloadFlag is
			// set.
			setTitle(routine.getName());
			clearModifiedDocument();
			
			// add the routine's resource to the list of modified resources
			addModifiedDocument(((EObject)routine).eResource());
			
			// update the tab pages
			refreshPages();

			updateDirtyStatus();
			
			reloadFlag = true;
		}//if
    	          
		
		}//else if ifile
    }//proc



	/**
	 * Each tab may be missing, since the files and build tabs are created only for some languages
	 * and systems, and none exist when createPages returned early.
	 */
	public void refreshPages()
	{
		if(generalTab != null)
		{
			generalTab.setEditor(this);
			generalTab.refreshPage(); 
			setTitle(routine.getName());
		}
		if(paramsTab != null)
		{
			paramsTab.refreshPage();
		}
		if(optionsTab != null)
		{
			optionsTab.setEditor(this);
			optionsTab.refreshPage();  
			setTitle(routine.getName());
		}
		if(filesTab != null)
		{
			filesTab.setEditor(this);
			filesTab.refreshPage();
		}
		
		if(buildTab != null)
		{
			buildTab.setEditor(this);
			buildTab.refreshPage();
		}
	}


	/**
	* Returns whether the outline page exists and its control is not disposed.
	* @return
	*/
	public boolean isOutlinePageValid()
	{
		// The outline is usable only when its control exists and is not disposed.
		if(fOutlinePage != null && 
		   ((RLEditorContentOutlinePage)fOutlinePage).getControl() != null &&
		   ((RLEditorContentOutlinePage)fOutlinePage).getControl().isDisposed() == false)
			return true;
		else
			return false;
	}




    public void doPageChange(int newPageIndex)
    // implementation of the PageChangeHelper api
    {
    	setActivePage(newPageIndex);
    }


	public void editorRefresh()
	{
		if (fOutlinePage != null)
			fOutlinePage.refreshPage();
		if (generalTab != null)
		{
			generalTab.refreshPage();
			setTitle(routine.getName());
		}
		
	}

	public void notifyRename(EObject obj, String oldName)
	{
		// check whether this editor (object) contains the object being renamed.

		boolean doWork = false;
        String newName = null;
        
		// A rename is shown when it hits this routine's database or schema, or another schema or
		// routine in the same database.
		if(obj instanceof RDBDatabase)
		{    
			if(super.routine.getSchema().getDatabase().equals(obj))
			{
				newName = ((RDBDatabase)obj).getName();
				doWork = true;
			}
		}
		else if(obj instanceof RDBSchema)
		{    
			if(super.routine.getSchema().equals(obj))
			{
				newName = ((RDBSchema)obj).getQualifiedName();
				doWork = true;  
			}
			else if(((RDBSchema)obj).getDatabase().equals(super.routine.getSchema().getDatabase()))
			{
				newName = ((RDBSchema)obj).getQualifiedName();
				doWork = true;
			}
		}
		else if(obj instanceof RLRoutine) {
			if (obj.equals(super.routine)) {
				// Renames of this routine made while this editor is changing are skipped, so the
				// editor's own edits do not open a notice.
				if (!super.iEditorChanging) {// skip renames made while this editor is changing
				    newName = ((RLRoutine)obj).getName();
					doWork = true;	 
				}
			} else {
				if (((RLRoutine)obj).getSchema().getDatabase().equals(super.routine.getSchema().getDatabase()))
				{
					newName = ((RLRoutine)obj).getName();
					doWork = true;
				}	
			}	  
		}
		if(doWork) 
		{ 
			// The message text holds %1 for the old name and %2 for the new one.
			String tmpRetStr = TString.change(SUBuilderPlugin.getString("EDITOR_RENAME_OCCURRED_UI_"), "%1", oldName); //$NON-NLS-1$ //$NON-NLS-2$
			String outstr = TString.change(tmpRetStr, "%2", newName); //$NON-NLS-1$
	        MessageDialog.openInformation(Display.getCurrent().getActiveShell(), SUBuilderPlugin.getString("EDITOR_RENAME_OCCURRED_Title_UI_"), outstr); //$NON-NLS-1$
	        setTitle(routine.getName());
	        // update the title of the 1st tab in the editor
			((RLEditorPage)generalTab).setTitle(routine.getName());
			refreshPages();
		}
		
        
	}


	//showErrorMsg() - displays any error messages to the user.
	//user can also define what type of MessageBox icon to display.
	public void showErrorMsg(String msg, String title, int iconType)
	{
		// An icon type outside these five opens no message box.
		if(	iconType == MSGBOX_ERROR_MESSAGE ||	
			iconType == MSGBOX_INFORMATION_MESSAGE ||
			iconType == MSGBOX_WARNING_MESSAGE ||
			iconType == MSGBOX_QUESTION_MESSAGE ||
			iconType == MSGBOX_PLAIN_MESSAGE)
		{
			Shell shell = Display.getCurrent().getActiveShell();
			// Display.getCurrent() may have no active shell, for example when no window has focus.
			if (shell == null) {
				// If the current shell is null, then use the active
				// Workbench Window's shell to display the error Message.
				shell = SUBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
			}
			MessageBox mBox = new MessageBox(shell, iconType);
			mBox.setText(title);
			mBox.setMessage(msg);
			
			mBox.open();
		}
	}


	protected boolean isJavaSourceInProject(String source)
	{
		String projPath = (new SUBuilderUtilityImpl()).getRoutineProjectPath(routine);
		// True only when the source path begins with the project path, which is a plain
		// string-prefix test.
		if(source.indexOf(projPath, 0) == 0)
			return true;
		else
			return false;
	}
	
	}
