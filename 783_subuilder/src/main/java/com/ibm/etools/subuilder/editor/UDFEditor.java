/*
 * Builds and runs a multi-page Eclipse editor for a user-defined function routine, which it keeps
 * both as the inherited routine and, from init on, as an RLUDF. The workbench calls init before
 * createPages. createPages adds the General, Parameters, Return Type and Options tabs in that
 * order, then a source page. The source page is a Java compilation unit editor for Java or
 * COMPJAVA routines, and a RoutineEditor on the editor input otherwise. EMF resources opened for
 * write are kept in modifiedDocuments and released by clearModifiedDocument or dispose. Saves copy
 * General tab data into the routine, and workspace changes resync the modification stamp and
 * refresh the tabs.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.util.SQLAttribute;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * 
 * UDFEditor used to provide a UDF editor.
 *
 */

public class UDFEditor extends RLEditor {

	
	//	  ---------------------------
   	//	 |                           | 
 	//	 |   create editor pages     |
  	//	 |                           |
   	//	  ---------------------------

	/**
	 * UDFEditor constructor.
	 */
	public UDFEditor() {
		super();
	}
  	
  	/**
  	 * Holds the routine cast to RLUDF. It is set in init and cast again after a DDL save, in case
  	 * the routine object changed.
  	 */
  	protected RLUDF udf;
    
    /**
     * Tab objects stay null until createPages builds them.
     */
    UDFGeneralTab      udfGeneralTab = null;
    UDFOptionsTab      udfOptionsTab = null;
    UDFOptionsTab      optionsTab = null;
    UDFReturnTypeTab   returnTypeTab = null;
    
    /**
     * Only read and written through getUpdateStatus and setUpdateStatus.
     */
    boolean needUpdate = false;
    /**
     * Set true by resourceChanged after it reloads the pages; callers clear it with setReloadFlag.
     */
    boolean reloadFlag = false;
    
    //	for the outline view    
    private RLRoutineEditorContentOutlinePage fOutlinePage = null; 
    
    /**
     * While true, getResources returns the modified documents instead of iResource, and
     * resourceChanged ignores events.
     */
    private boolean savingFlag = false;
    /**
     * This method creates all the tabs page.
     * 
     * @see MultiPageEditorPart#createPages
     */
	
    public void createPages() {
        
		super.createPages();
        
		// When the inherited install flag is false, only the superclass pages exist and every UDF
		// tab field stays null.
		if (!bDB2Installed) 	return;
		
        RLRoutineEditWidgetFactory factory = SUBuilderPlugin.getWidgetFactory();
        factory.resetColor(); 
        SUBuilderUtilityImpl utility = (SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance();
        
        
        // --------------------------------------------------------------------
        
        ViewForm gen_form = new ViewForm(getContainer(),SWT.NONE);      
        udfGeneralTab = new UDFGeneralTab(factory, this);
        //	set the title before calling getContent()
        udfGeneralTab.setTitle(routine.getName());
        gen_form.setContent (udfGeneralTab.getContent(gen_form, false));
        // addPage returns the new page index, which is used to set the tab label. The order of
        // these addPage calls sets the tab order: General, Parameters, Return Type, Options, then
        // Source.
        int ipage = addPage(gen_form);
        setPageText(ipage, SUBuilderPlugin.getString ("EDITOR_GENERAL_STR_UI_"));  //$NON-NLS-1$
        
        // ---------------------------------- Create the parameters page       
               
        ViewForm form1 = new ViewForm(getContainer(),SWT.NONE);
        paramsTab = new RLRoutineParametersTab(factory, this);
        String strParameters = SUBuilderPlugin.getString ("PARAMETERS"); //$NON-NLS-1$
        paramsTab.setTitle(strParameters);
        
        form1.setContent (paramsTab.getContent(form1, false));
        ipage = addPage(form1);
        setPageText(ipage, strParameters); //$NON-NLS-1$
    	   
        // ---------------------------------- Create the returnType page       
        ViewForm form_rt = new ViewForm(getContainer(),SWT.NONE);
        returnTypeTab = new UDFReturnTypeTab(factory, this);
        String strReturnType = SUBuilderPlugin.getString ("RETURN_TYPE"); //$NON-NLS-1$
        returnTypeTab.setTitle(strReturnType);
          
        form_rt.setContent(returnTypeTab.getContent(form_rt, false));
          
        ipage = addPage(form_rt);
        setPageText(ipage, strReturnType); //$NON-NLS-1$ 
        
        // ---------------------------------- Create the options page
              
        ViewForm form3 = new ViewForm(getContainer(),SWT.NONE);
        udfOptionsTab = new UDFOptionsTab(factory, this);
        String strOptions = SUBuilderPlugin.getString("OPTIONS"); //$NON-NLS-1$
        udfOptionsTab.setTitle(strOptions);
   
        form3.setContent(udfOptionsTab.getContent(form3, false));
        ipage = addPage(form3);
        setPageText(ipage, strOptions); //$NON-NLS-1$
                  
        // ---------------------------------- Error Message
    	
        try {    
            // A failing source page is reported in a message box and the log rather than rethrown,
            // so the editor still opens with its four tabs.
            createSourcePage();
        } catch (PartInitException e) {
			
			//	display an Error Message indicating of the errors
			String strErrorMessage = SUBuilderPlugin.getString ("ERROR_CREATE_SOURCE_PAGE"); //$NON-NLS-1$
			showErrorMsg(strErrorMessage, MsgResources.getString(245), MSGBOX_ERROR_MESSAGE); 
           
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, strErrorMessage == null ? "" : strErrorMessage , thr); //$NON-NLS-1$
        }
	}

	/**
	 * This method creates the DDL source page.
	 */
	protected void createDDLPage() throws PartInitException{
		
		try {    

			// Adds a page labelled DDL only for Java routines. A failure is rethrown with a
			// localized message, and the original exception is not attached.
			if (isJava()) { 
		
				RoutineEditor editor = new RoutineEditor();
				editor.setEditorPart(this);
			
				setPageText(addPage(editor,getEditorInput()), "DDL");
			}
		
		} catch (PartInitException e) {
        
			String strErrorMessage = SUBuilderPlugin.getString ("ERROR_CREATE_DDL_PAGE"); //$NON-NLS-1$
			throw new PartInitException(strErrorMessage);
		}
	}
    
   	/**
	 * This method creates the source page.
	 */ 
   	public void createSourcePage() throws PartInitException{
	    
	    
		try {     
	       	
			// The language must be non-null here, because equalsIgnoreCase is called on it; the
			// match ignores case, so "java" also selects the Java branch.
			String language = routine.getLanguage();
	       
			if (language.equalsIgnoreCase("Java") || language.equalsIgnoreCase("COMPJAVA")) {
		       
				// Uses the first source entry, so the routine's source list must not be empty.
				RLSource src = (RLSource) routine.getSource().get(0);
				String srcFullPath = src.getFileName();
		       
				//	display in the source viewer
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// getFileForLocation maps an absolute file-system path to a workspace file and
				// gives null when the path lies outside the workspace.
				IFile sourcefile  = root.getFileForLocation(new Path(srcFullPath));
			
				javaSourceEditor = new CompilationUnitEditor();
		
				//	if it's RoutineInput, not to override the editor input
				if (getEditorInput() instanceof RoutineInput) {
					// A RoutineInput is passed through unchanged, so the Java editor shares the
					// multi-page input instead of a file input.
					sourcePageIndex = addPage(javaSourceEditor,getEditorInput());
				}
				else {
					sourcePageIndex = addPage(javaSourceEditor,new FileEditorInput(sourcefile));
				}
		    
			}
	       	else  {     
	       
				// For non-Java languages the source page is a RoutineEditor bound back to this
				// editor, and doSave and isDirty consult it.
				ddlEditor = new RoutineEditor();
				ddlEditor.setEditorPart(this);
		       
				sourcePageIndex = addPage(ddlEditor,getEditorInput());
			}
	       
			//	set the page title
            setPageText(sourcePageIndex, SUBuilderPlugin.getString ("EDITOR_SOURCE_STR_UI_"));  //$NON-NLS-1$                     
           
			//	set focus to the source page  
			if (sourcePageIndex!=-1) setActivePage(sourcePageIndex);
       
		} catch (PartInitException e) {
           
			String strErrorMessage = SUBuilderPlugin.getString ("ERROR_CREATE_SOURCE_PAGE"); //$NON-NLS-1$
			throw new PartInitException(strErrorMessage);
		}
	} 
	
	
	/**
	 * Initializes the editor and keeps the routine as a UDF.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site,input);

		// Assumes the routine set up by the superclass is an RLUDF; any other routine type makes
		// this cast throw ClassCastException.
		udf = (RLUDF)routine;  
	}

	/**
	 * Each loaded resource is added once and gets write access. Each addition is balanced by one
	 * releaseFromWrite in clearModifiedDocument or dispose.
	 */
	protected void addModifiedDocument(Resource res) {
		if(!modifiedDocuments.contains(res) && res.isLoaded()){
			modifiedDocuments.add(res); // add res to the modified list for later release
			((ReferencedXMIResourceImpl)res).accessForWrite(); // set the access status for write
		}
	}

	/**
	 * Releases write access on each resource, then empties the list so a later clear or dispose
	 * does not release the same entries again.
	 */
	protected void clearModifiedDocument() {
		for (int i=0;i<modifiedDocuments.size();i++){
			((ReferencedXMIResourceImpl)modifiedDocuments.get(i)).releaseFromWrite();
		}
		modifiedDocuments.clear();
	}
	  
	protected void pageChange(int newPageIndex){
		try {
			// Asks the validate-edit validator to check activation before the switch. Any
			// exception is swallowed, so the page change always goes ahead.
			validateEditListener.getValidator().checkActivation(validateEditListener);
		} catch (Exception e) {
		}
		super.pageChange(newPageIndex);
	}
	
	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex); 
	}
	
	/**
	 * Saves the DDL editor and the general page data into the routine.
	 */
	public void doSave(IProgressMonitor monitor) {
		// Only the non-Java DDL editor is saved here. Afterwards udf is recast and the tabs are
		// refreshed from the possibly reloaded routine.
		if(!isJava() && ddlEditor != null && ddlEditor.isDirty()){
			this.ddlEditor.doSave(monitor);
			udf = (RLUDF)routine;  
			refreshPages();
		}
		// Requires udfGeneralTab to exist, that is, createPages got past the install check. Its
		// data is copied into the routine, which is then marked as needing new DDL.
		if(udfGeneralTab.isDirty()){
			udfGeneralTab.getContentUI().copyGeneralPanelDataTo(routine);
			routine.setDirtyDDL(true);
		}
		
		updateDirtyStatus();
   	}


	/**
	 * Returns whether the source editor or the general page has unsaved changes.
	 */
	public boolean isDirty() {
		// Before any page is active, getActivePage returns -1 and the editor reports clean.
		if (getActivePage() < 0) {  
			return false; 
		}
	   
		if (routine == null) {
			return super.isDirty();						
		}

		String language = routine.getLanguage();
	       
		// For Java routines only the Java source editor counts, and only when the input is a file
		// input. A RoutineInput therefore always reports clean.
		if (isJava()) {

			if (getEditorInput() instanceof IFileEditorInput
				&& javaSourceEditor != null 
				&& ((AbstractTextEditor)javaSourceEditor).isDirty()) {
				return ((AbstractTextEditor)javaSourceEditor).isDirty();
			}
	       
			return false;
		}

		//	these are for Non-Java language options
		if (ddlEditor != null && ddlEditor.isDirty()) {
			return ddlEditor.isDirty();
		}
		
		// this is for UDF
		if (udfGeneralTab != null && udfGeneralTab.isDirty()) {
			return udfGeneralTab.isDirty();
		}

		return false; //	default
	}

	/**
	 * Returns the string in identifier with each ampersand doubled
	 * so it is not taken as a mnemonic.
	 */
	private String lookForAmpersandInIdentifier(String identifier) {

		// Doubles each ampersand on win32 only. For example, "a&b" finds index 1, becomes "a&&b",
		// resumes the search at index 3, finds no more ampersands and returns "a&&b".
		String ampersand = "&";  //$NON-NLS-1$
		String result = identifier;
		int index = -1;
		if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$

			//	escape only on win32
			int indexBegin = 0;
			// The loop ends through the return inside it once indexOf finds no further ampersand.
			// Resuming two past the match skips both the original and the inserted character.
			while (index <= result.length()) {
				index = result.indexOf(ampersand, indexBegin);
				if (index > -1) { // found match
					result = result.substring(0, index) + ampersand + result.substring(index);
					indexBegin = index + 2; //	jump over the inserted &
				} else {
					return result; //	done
				}
			}
		}

		return result; //	default
	}
	
	/**
	 * Disposes the editor and releases the modified documents.
	 */
	public void dispose() {
		// Releases write access on each tracked resource after the superclass disposes the pages.
		// The list itself is not cleared here.
		super.dispose();
		for (int i=0;i<modifiedDocuments.size();i++){
			((ReferencedXMIResourceImpl)modifiedDocuments.get(i)).releaseFromWrite();
		}
	}
	
	
	/**
	 * This method getContainer.
	 */
	protected Composite getContainer() {
	   return super.getContainer();
	}
    /**
     * getRoutine
     */
    public RLRoutine getRoutine() {
		return routine;
    }
    
    /**
     * Returns the outline page for IContentOutlinePage, otherwise
     * delegates to the superclass.
     */
	public Object getAdapter(Class required) {
	   // Returns fOutlinePage as it stands, which may be null, for outline requests. Every other
	   // adapter type goes to the superclass.
	   if (IContentOutlinePage.class.equals(required))
		{
			return fOutlinePage;
		}
        return super.getAdapter(required);
    }
	
	/**
     * Called when the content outline page is closed; currently does nothing.
     */
    public void outlinePageClosed()
    {
      
      if(fOutlinePage != null)
      {
      }
    }
    
    public UDFGeneralTab getUDFGeneralTabPage() {
      	return this.udfGeneralTab;
    }
  	 
   	public UDFOptionsTab getUDFOptionsTabPage() {
      	return this.udfOptionsTab;
    }
  	 
  	public boolean getUpdateStatus() {
    	return this.needUpdate;
    }
  	
  	public void setUpdateStatus(boolean b) {
    	this.needUpdate = b;
    }
  	
  	/**
  	 * Returns a new list. While saving it holds the modified documents; otherwise it holds only
  	 * iResource.
  	 */
  	public List getResources(){
  	    List list = new ArrayList(0);
	    if(this.savingFlag){
		  for (int i=0;i<modifiedDocuments.size();i++){
		    list.add(modifiedDocuments.get(i)); // add resource			    
		  }
	    }
	    else
	      list.add(iResource);
	    return list;
	  }
	  
	  
	/**
	 * Reacts only to changes to this editor's input file, and only while no save is in progress.
	 * Deleted files, or a missing iResource, are ignored.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
	    IFile iFileTemp = checkInputModified(event);
		if(iFileTemp != null && !this.savingFlag){
			if(!iFileTemp.exists() || iResource == null) {
				return;
			}

			long curStamp = WorkbenchResourceHelper.computeModificationStamp(iFileTemp);

			this.iFile = iFileTemp;
			// If the resource is loaded, only the stamp is recorded. For example, with stored
			// stamp 5 and a new stamp 7, a loaded resource just stores 7 and returns. An unloaded
			// one also stores 7, then re-tracks the routine's resource, refreshes the tabs and
			// sets reloadFlag.
			if (iResource.isLoaded() && (curStamp != synchronizationStamp) ) {
            	// synchronize the modification stamp to resource
            	WorkbenchResourceHelper.setSynhronizationStamp((ReferencedXMIResourceImpl)iResource, curStamp);
            	synchronizationStamp = curStamp;
				return;
			}
			// An unchanged stamp means the event brings nothing new, so nothing is reloaded.
			if (curStamp == synchronizationStamp) {
				return;
			}

			WorkbenchResourceHelper.setSynhronizationStamp((ReferencedXMIResourceImpl)iResource, curStamp);
			synchronizationStamp = curStamp;
			setTitle(routine.getName());
			// Drops write access on the old documents before re-tracking the routine's current
			// resource, so the new resource gets its own write access.
			clearModifiedDocument();
			addModifiedDocument(routine.eResource());
			refreshPages();
			updateDirtyStatus();
			this.reloadFlag = true;
		}
	}
	
	/**
	 * Refreshes each tab that exists. The General and Options tabs are bound to this editor again
	 * first, and the title follows the routine name.
	 */
	public void refreshPages(){
		if(generalTab!=null){
			udfGeneralTab.setEditor(this);
			udfGeneralTab.refreshPage();		
			setTitle(routine.getName());
		}
		if(paramsTab!=null){
			paramsTab.refreshPage();
		}
		if(this.returnTypeTab!=null){
			this.returnTypeTab.refreshPage();
		}
		if(this.optionsTab!=null){
			this.udfOptionsTab.setEditor(this);
			udfOptionsTab.refreshPage();
		}
	}
	
	public boolean getReloadFlag(){
		return this.reloadFlag;
	}
	
	public void setReloadFlag(boolean b){
		this.reloadFlag = b;
	}
	
	/**
	 * True only when an outline page exists and its control is created and not yet disposed.
	 */
	public boolean isOutlinePageValid(){
		if(fOutlinePage != null && ((RLEditorContentOutlinePage) fOutlinePage).getControl() != null && 
			!((RLEditorContentOutlinePage) fOutlinePage).getControl().isDisposed())
			return true;
		else
			return false;
	}
	
	public void doPageChange(int newPageIndex){
		setActivePage(newPageIndex);
	}
	
	/**
	 * Refreshes the outline page and the inherited general tab, then resets the title to the
	 * routine name.
	 */
	public void editorRefresh(){
		if(fOutlinePage != null)
			fOutlinePage.refreshPage();
		if(generalTab !=null){
			generalTab.refreshPage();		
			setTitle(routine.getName());
		}
	}
	
	public void setTitle(String title) {
		super.setTitle(title);
	}
	
	public void showErrorMsg(String message, String title, int style)
	{
		// Any style other than the five message-box constants is ignored, and no box is shown.
		if (style == MSGBOX_ERROR_MESSAGE
			|| style == MSGBOX_INFORMATION_MESSAGE
			|| style == MSGBOX_WARNING_MESSAGE
			|| style == MSGBOX_QUESTION_MESSAGE
			|| style == MSGBOX_PLAIN_MESSAGE) {

			Shell dlgShell = null;

			// Display.getCurrent returns null off the UI thread, so this method must be called on
			// the UI thread.
			dlgShell = Display.getCurrent().getActiveShell();
			// Falls back to the shell of the active workbench window when the display has no
			// active shell.
			if (dlgShell == null) {
				//	use the active shell of SUBuilder plugin workbench
				dlgShell =
				SUBuilderPlugin
						.getPlugin()
						.getWorkbench()
						.getActiveWorkbenchWindow()
						.getShell();
			}

			MessageBox msgBox = new MessageBox(dlgShell, style);
			msgBox.setText(title);
			msgBox.setMessage(message);
			msgBox.open();
		}
	}
	
	protected boolean isJavaSourceInProject(String javaSourcePath) {

		SUBuilderUtilityImpl utility = new SUBuilderUtilityImpl();	
		String projectPath = utility.getRoutineProjectPath(routine);
		
		// A plain string prefix test: true only when the source path begins with the routine's
		// project path.
		if (javaSourcePath.indexOf(projectPath, 0)==0) {
			return true;
		}
		
		return false; //	default

	}
	
	/** 
	 * check the UDF language is Java or not
	 *  
	 * @category convenience 
	 */ 
	
	public boolean isJAVAUDF() {
		
		String language = "";
		
		SQLAttribute attrs = new SQLAttribute(udf);
		// Reads the attribute at index 3 and matches it against "Java", ignoring case. Unlike
		// createSourcePage, COMPJAVA does not count here.
		language = (String)attrs.getAttributeValue(3);
		
		if (language.equalsIgnoreCase("Java")) { //$NON-NLS-1$ 
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 *  @return the UDF 
	 *  
	 * @category accessor
	 */
	
	public RLUDF getUDF() {
		
		// Returns the RLUDF set in init, or null if init has not run.
		return this.udf;
	}
	
}
