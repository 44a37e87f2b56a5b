package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.PDPluginImages;
import com.ibm.etools.pd.core.PDProjectExplorer;
import com.ibm.etools.pd.core.PDProjectViewer;
import com.ibm.etools.pd.core.ui.TraceLocationUI;
import com.ibm.etools.pd.core.util.PDCoreUtil;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.loader.InvalidXMLException;
import com.ibm.etools.perftrace.loader.LoggingUtilTRCagentCreateClass;
import com.ibm.etools.perftrace.loader.LoggingUtilTRCnodeClass;
import com.ibm.etools.perftrace.loader.LoggingUtilTRCprocessCreateClass;
import com.ibm.etools.perftrace.loader.TRCXMLLogRecord;
import com.ibm.etools.perftrace.loader.XMLLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Wizard page to get data to import performance data from
 * an XML log file into a performance monitor.
 */
public class ImportXMLLogFilePage1 extends WizardDataTransferPage
                                    implements Listener, ModifyListener, IRunnableWithProgress
{
	static final private String kCBIBMCopyright = "Confidential Source Materials (c) Copyright Example Corp. 2002";

    protected Text sourceNameField;
    protected Button sourceBrowseButton;
    protected TraceLocationUI _location;
    protected Button appendData;
    protected Button replaceData;
    protected boolean _appendData = true;    
	protected String fInputLog = "";
	protected TRCMonitor fMonitor;
	protected String  fError = null;
	protected String  fReason = null;
	private Shell shell;
    
    /**
     * Create the page of the XML log import wizard.
     */
    public ImportXMLLogFilePage1(IWorkbench workbench, IStructuredSelection selection)
    {
        super("com.ibm.etools.pd.ras.wizard.ImportXMLLogFilePage1");
        setTitle(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_TITLE"));
        setDescription(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_PAGE1_DESC"));
        setImageDescriptor(PDPluginImages.getImageDescriptor("launch_wiz.gif"));
    	
    	// Requires an active workbench window at construction; the shell is kept for the out of
    	// memory dialog shown later.
    	shell = workbench.getActiveWorkbenchWindow().getShell();   
    }
    
    /**
     * This method determines whether or not a new container should be created.
     */
    protected boolean allowNewContainerName()
    {
    	return true;
    }
    
	/**
     * This method gets the widget tree and adds a source group, two horizontal spaces and an options group.
     */
    public void createControl(Composite parent)
    {
    	Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(GridUtil.createFill());

        // Create and position all the components in the dialog
        createSourceGroup(composite);
        createSpacer(composite);
        createBoldLabel(composite, RASPlugin.getResourceString("STR_IMPORT_XMLLOG_DESTINATION_DESC"));
        _location = new TraceLocationUI();
        _location.createControl(composite);
        _location.getLocationLabel().setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_DESTINATION_PROJECT"));
        createSpacer(composite);
        createBoldLabel(composite, RASPlugin.getResourceString("STR_IMPORT_XMLLOG_EXISTING_DATA_DESC"));
        createRadioGroup(composite);
        // Restore the previous state of the widgets
        restoreWidgetValues(); 
        updateWidgetEnablements();
        // Completion is computed only after restoring widget values, so a restored file name
        // counts toward enabling Finish.
        setPageComplete(determinePageCompletion());
        setControl(composite);        
        //Determine what the correct project/monitor selected
    	PDProjectExplorer view = null;
        PDProjectViewer viewer = null;
        IResource initialProjectSelection = null;
        IWorkbenchPage page = PDPlugin.getDefault().getActiveWorkbenchWindow().getActivePage();
		//Make sure the Perspective is the right one
		if( page == null || !page.getPerspective().getId().equals("com.ibm.etools.trace.tracePerspective") )
		{
		    // Outside the trace perspective the explorer selection is ignored and the fields keep
		    // their defaults.
		    view = null;
		}
		else
			view = PDPlugin.getDefault().getViewer();
		
        TRCMonitor initialMonitorSelection = null;
        if( view != null )
        	viewer = view.getViewer();
	        // Without braces on the if above, this block runs even when view is null; viewer is
	        // then still null, so it is skipped.
	        if( viewer != null )
	        {
	        	initialProjectSelection = viewer.getSelectionProject();
	        	initialMonitorSelection = viewer.getSelectionMonitor();
	        }	
	        
        	// Set the initial project to the currently selected project
        	if( initialProjectSelection != null )
	        {
	        	_location.setLocation(initialProjectSelection.getName());
	        }
	        // Set the initial monitor to the currently selected monitor
	        if(initialMonitorSelection != null)
	        {
	        	_location.setMonitor(initialMonitorSelection.getName());
	        }  	
        
        	// Add all listeners
        	_location.getLocation().addModifyListener(this);
        	// Listeners are added after the initial values are set, so filling them in does not
        	// fire modifyText.
        	_location.getMonitor().addModifyListener(this);
        	sourceNameField.addModifyListener(this);
        
        	// Add all help context ids
        	WorkbenchHelp.setHelp(sourceNameField, ContextIds.IMPORT_XMLLOG_LOG_FILE);
	
        	//Location view help contexts   
        	WorkbenchHelp.setHelp(_location.getLocation(), ContextIds.IMPORT_XMLLOG_PROJECT);
        	WorkbenchHelp.setHelp(_location.getMonitor(), ContextIds.IMPORT_XMLLOG_MONITOR);        
			WorkbenchHelp.setHelp(appendData, ContextIds.IMPORT_XMLLOG_DATA_APPEND);
			WorkbenchHelp.setHelp(replaceData, ContextIds.IMPORT_XMLLOG_DATA_REPLACE);
    }

	private String createModel(TRCMonitor monitor, String fileName)
	{
	    fMonitor = monitor;
	    fInputLog = fileName;
	    // The radio state is read here on the UI thread, because run executes in a background
	    // thread where widgets may not be touched.
	    _appendData = appendData.getSelection();	    
	    IRunnableContext dialog = null;
	    try
	    {
	        dialog = (IRunnableContext)getWizard().getContainer();
	        // Runs this page's run method forked and cancelable; errors are passed back through
	        // fError and fReason.
	        dialog.run(true, true, this);
	    }
	    catch(InterruptedException oe)
	    {
	        // A cancel returns an empty string, which loadXMLTrace treats as an error that shows
	        // no dialog.
	        return "";
	    }
	    catch(InvocationTargetException oe)
	    {
	        // An exception thrown by run becomes the message; it may be null, which then reads as
	        // success.
	        return oe.getTargetException().getMessage();
	    }
	    
	    return fError;
	}	

    /**
     * This method creates a source group and adds the input file name field and
     * the browse button for the import log file to the widget tree.
     * @param parent the parent composite container.
     * */
    protected void createSourceGroup(Composite parent)
    {
        //Create and position the source group
        Composite groupComposite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        groupComposite.setLayout(layout);

        // Set the group's layout data so that the group takes up all of the space
        // available to it along the horizontal axis.
    	groupComposite.setLayoutData(GridUtil.createHorizontalFill());
        //Make the group title
        Label groupLabel = new Label(groupComposite, SWT.NONE);
        groupLabel.setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_LOC_PATH"));//$NON-NLS-1$
        
        //Input file version name field ---------------------
        sourceNameField = new Text(groupComposite, SWT.BORDER);
        sourceNameField.setLayoutData(GridUtil.createHorizontalFill());
        // Import button
        sourceBrowseButton = new Button(groupComposite, SWT.PUSH);
        sourceBrowseButton.setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_BROWSE"));//$NON-NLS-1$
        sourceBrowseButton.addListener(SWT.Selection, this);
        
        sourceNameField.setFocus();      
        
        // Try restoring the previous file name from the preferences.
    	IPreferenceStore prefs = ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore();
        String xmlLogFileName = prefs.getString("XMLLogFileName");
        // An empty stored value leaves the field blank instead of setting an empty string.
        if (xmlLogFileName != null && !xmlLogFileName.equals(""))
        	sourceNameField.setText(xmlLogFileName);  
    }

    /**
     * This method creates a radio group that contains the two radio buttons
     * for appending to or replacing the existing data.
     * @param composite the parent composite container.
     */
    protected void createRadioGroup(Composite composite)
    {
        // group container
        Group radioGroup = new Group(composite, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        radioGroup.setLayout(layout);
    	radioGroup.setLayoutData(GridUtil.createHorizontalFill());
        
        //Button definitions
        appendData = new Button(radioGroup, SWT.RADIO);
        appendData.setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_EXISTING_DATA_APPEND"));
    	appendData.setLayoutData(GridUtil.createHorizontalFill());
    	replaceData = new Button(radioGroup, SWT.RADIO);
        replaceData.setText(RASPlugin.getResourceString("STR_IMPORT_XMLLOG_EXISTING_DATA_REPLACE"));
    	replaceData.setLayoutData(GridUtil.createHorizontalFill());
    	// Append is the default, matching the initial value of _appendData.
    	appendData.setSelection(true);
    }

    /**
     * Determines whether the page is complete.
     * @return boolean true if the page is valid.
     */
    protected boolean determinePageCompletion()
    {
        boolean canFinishEarly = false;
        
        // Validate the entire page
       canFinishEarly = (validateSourceGroup() &&
                          validateDestinationGroup() &&
                          validateOptionsGroup() ); 
            
        if (canFinishEarly)
            setErrorMessage(null);
        return canFinishEarly;
    }
    

 
    /*
     * (non-Javadoc)
     * Method declared on Listener.
     */
    public void handleEvent(Event event)
    {
    	
        // Determine the source
        if (event.widget == sourceBrowseButton)
            handleSourceBrowseButtonPressed();

    }

    /**
     * Opens a file dialog to choose the log file.
     * If a file is chosen, its full path is put into the source name field.
     */
    protected void handleSourceBrowseButtonPressed()
    {
    	String dirName = this.sourceNameField.getText();
        FileDialog platformDialog = new FileDialog( ((Control)this.sourceNameField).getShell());
        // The current field text is used as the starting directory even if it names a file.
        platformDialog.setFilterPath(dirName);
        String filterNames[] = new String[3];
        filterNames[0] = "LoggingUtil.log";
    	filterNames[1] = "*.log";
    	filterNames[2] = "*.*";
        platformDialog.setFilterExtensions(filterNames);
    	platformDialog.open();
    	String fileName = platformDialog.getFileName();
    	if (fileName != null && !fileName.equals("")) 
    	{
	    	// The chosen path is rebuilt from the dialog's directory and file name, for example
	    	// "C:\\logs" and "a.log" give "C:\\logs\\a.log".
	    	this.sourceNameField.setText(platformDialog.getFilterPath() + File.separator + fileName);
    	}
    }

    /**
     * This method is invoked when 'Finish' button is pressed.
     * @return boolean to indicate the success or failure of the finish.
     */
    public boolean finish()
    {
        // Store the file name in the preferences.
          
        if (sourceNameField.getText().trim().length() > 0)
        {
        	IPreferenceStore prefs = ((AbstractUIPlugin)RASPlugin.getDefault()).getPreferenceStore();
            // The trimmed name is saved before loading, so it is remembered even if the import
            // fails.
            prefs.setValue("XMLLogFileName", sourceNameField.getText().trim());
        }
        
        return loadXMLTrace();
    }
    
    private boolean loadXMLTrace()
    {
        // Show the project explorer, then load the log into the chosen monitor.
        IWorkbenchPage page = PDPlugin.getActivePage();
        if (page == null)
            return false;
        
        PDProjectExplorer pv = null;
		try
		{
	    	// Failure to open the explorer is swallowed; the null check below then aborts the
	    	// finish.
	    	pv = (PDProjectExplorer)page.showView("com.ibm.etools.pd.core.PDProjectExplorer");
		}
		catch(Exception e)
		{
		}
		if (pv == null)		
		    return false;
		
		IContainer project = PDCoreUtil.createContainer(new Path(_location.getLocation().getText().trim()));
		if (project == null)
		    return false;
		
		// Both project and monitor are created from their trimmed names when they do not yet
		// exist.
		fError = createModel(PDCoreUtil.createMonitor(project, _location.getMonitor().getText().trim()),
		                     sourceNameField.getText().trim());

        // Refresh the explorer view
        StructuredViewer viewer = (StructuredViewer)pv.getViewer();
        // Refreshed before the error check so anything loaded before a failure still shows.
        viewer.refresh();
        
        if (fError != null)
        {
            // fError = null means that there was no error
            // fError = "" means handle error case and ignore popup adhoc
            if (!fError.equals(""))
            {
                // Without a reason a plain message is shown; with one, the reason goes into the
                // details of an error dialog.
                if (fReason == null)
                    MessageDialog.openError(getShell(),
                                        RASPlugin.getResourceString("LOGGING_MESSAGE"),
                                        fError);
                else
                {
                    Status status = new Status(IStatus.ERROR
                                                , "org.eclipse.core.resources"
                                                , 566
                                                , fReason
                                                , null);

                    ErrorDialog.openError(RASPlugin.getActiveWorkbenchShell(),
                                                RASPlugin.getResourceString("LOGGING_MESSAGE"),
                                                fError,
                                                status);
                }
            }
            // Cleared so a later finish does not see this error again; fReason is not cleared and
            // may carry over.
            fError = null;
            return false;
        }
        
        return true;
    }

    public void modifyText(ModifyEvent event)
    {
        // All other events update the wizard status
        setPageComplete(determinePageCompletion());
    }
    
	/**
	 * Runs off the UI thread: it touches no widgets and reports every failure by setting fError,
	 * plus fReason when there is detail.
	 */
	public void run(IProgressMonitor monitor)
	{
	    XMLLoader loader = new XMLLoader(fMonitor);
	    
	    loader.setDefaultLoader(new TRCXMLLogRecord());
	    loader.addEventHandler("NODE", new LoggingUtilTRCnodeClass());
	    loader.addEventHandler("PROCESS_CREATE", new LoggingUtilTRCprocessCreateClass());
	    // The append flag read earlier on the UI thread decides whether agent creation adds to
	    // existing data or replaces it.
	    loader.addEventHandler("AGENT_CREATE", new LoggingUtilTRCagentCreateClass(_appendData));
	    
		File in = new File(fInputLog);	    
	    if (!in.exists())
	    {
	        fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_FOUND_ERROR_"), //$NON-NLS-1$
	                                "%1", //$NON-NLS-1$
	                                fInputLog);
	        fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_FOUND_REASON"), //$NON-NLS-1$
                                     "%1", //$NON-NLS-1$
                                     fInputLog);
	        
	        return;
	    }
	    else if (!in.canRead())
	    {
	        fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_READ_ERROR_"), //$NON-NLS-1$
                                    "%1", //$NON-NLS-1$
                                    fInputLog);
	        fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_READ_REASON"), //$NON-NLS-1$
                                     "%1", //$NON-NLS-1$
                                     fInputLog);
	        
            return;
	    }
	    
	    boolean foundStartTag = false;
	    StringBuffer buf = new StringBuffer();
	    String line = "";
	    // Total work is the file length in bytes, counted against UTF-8 chunk sizes, so progress
	    // is an estimate; lengths above the int range overflow the cast.
	    monitor.beginTask(fInputLog, (int)in.length());
	    try
	    {
	        BufferedReader in2 = new BufferedReader(new FileReader(in));	   
	        
	        while ((line = in2.readLine()) != null)
	        {
	            // Now we read lines of text so we can chunk into documents
	            StringTokenizer st = new StringTokenizer(line.trim(), "<>", true);//$NON-NLS-1$
                while (st.hasMoreTokens())
                {
                    String word = st.nextToken().trim();
                    // Seeing '<' starts a new element; text inside it is collected until the
                    // closing '>'.
                    if (word.equals("<"))
                    {
	                    foundStartTag = true;
	                    buf.append(word);
	                    continue;
                    }
                    // Any token before the start tag is a parsing error
                    else if (!foundStartTag)
                    {
    	                fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_INVALID_ERROR_"), //$NON-NLS-1$
                                                "%1", //$NON-NLS-1$
                                                in.getAbsolutePath());
    	                fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_INVALID_REASON"), //$NON-NLS-1$
                                                 "%1", //$NON-NLS-1$
                                                 in.getAbsolutePath());
    	                // The reason is filled in two steps: %1 becomes the file path and %2 the
    	                // offending line.
    	                fReason = TString.change(fReason,
    	                                         "%2",
    	                                         line.trim());

                        return;
                    }
                    
	                // add the token
                    buf.append(word);
                    
                    // '>' ends the element; the collected text is passed to the loader as one
                    // event.
                    if (word.equals(">"))
                    {
	                    foundStartTag = false;
    	                
        	            try
        	            {
        	                byte[] bytes = buf.toString().trim().getBytes("UTF8");//$NON-NLS-1$
        	                // now send the chunk to be parsed
        	                loader.loadEvent(bytes, bytes.length);
        	                // Progress advances by the element's byte size, matching the
        	                // byte-based total set above.
        	                monitor.worked(bytes.length);
        	            }
        	            catch(UnsupportedEncodingException uee)
        	            {
        	                fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_EXCEPTION_ERROR_"), //$NON-NLS-1$
                                                "%1", //$NON-NLS-1$
                                                in.getAbsolutePath());
        	                fReason = uee.toString();
        	                
        	                return;
        	            }
        	            catch (InvalidXMLException ixml)
        	            {
        	                fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_INVALID_ERROR_"), //$NON-NLS-1$
                                                "%1", //$NON-NLS-1$
                                                in.getAbsolutePath());
        	                fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_INVALID_REASON"), //$NON-NLS-1$
                                                     "%1", //$NON-NLS-1$
                                                     in.getAbsolutePath());
        	                fReason = TString.change(fReason,
        	                                         "%2",
        	                                         line.trim());
        	                
        	                return;
        	            }
        	            catch(OutOfMemoryError e)
        	            {
        	                // The dialog is posted to the UI thread, since this code runs in the
        	                // background thread.
        	                handleOutOfMemoryError(in.getAbsolutePath());
        	            	fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_EXCEPTION_ERROR_"), //$NON-NLS-1$
        	            	                        "%1", //$NON-NLS-1$
        	            	                        in.getAbsolutePath());
        	            	fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_EXCEPTION_REASON"), //$NON-NLS-1$
        	            	                         "%1", //$NON-NLS-1$
        	            	                         in.getAbsolutePath());
        	            	fReason = TString.change(fReason,
        	            	                         "%2",
        	            	                         line.trim());
        	            	
        	            	return;
        	            }

       	                // Cleared after each element so the next one starts empty; when an error
       	                // returns early this is skipped.
       	                buf.delete(0, buf.length());
                    }
                }
	        }
	    }
	    catch (IOException ioe)
	    {
	        fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_IOEXCEPTION_ERROR_"), //$NON-NLS-1$
                                    "%1", //$NON-NLS-1$
                                    in.getAbsolutePath());
	        // No reason is kept for I/O errors, so loadXMLTrace shows a plain message dialog.
	        fReason = null;
	    }
	    catch(Exception e)
	    {
        	fError = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_EXCEPTION_ERROR_"), //$NON-NLS-1$
        	                        "%1", //$NON-NLS-1$
        	                        in.getAbsolutePath());
        	fReason = TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_EXCEPTION_REASON"), //$NON-NLS-1$
        	                         "%1", //$NON-NLS-1$
        	                         in.getAbsolutePath());
        	fReason = TString.change(fReason,
        	                         "%2",
        	                         line.trim());
	    }
	    
	    // Reached after the catch blocks too, but not after the early returns inside the loop.
	    monitor.done();
	}

    /**
     * Update the widgets based on the current state of the wizard.
     */
    protected void updateWidgetEnablements()
    {
        boolean pageComplete = determinePageCompletion();
        setPageComplete(pageComplete);
        if (pageComplete)
        {
            setMessage(null);
        }
        super.updateWidgetEnablements();
    }

    /*
     * (non-Javadoc)
     * Method  declared on WizardDataTransferPage.
     */
    protected boolean validateOptionsGroup()
    {
        // Both the project and the monitor name must be non-blank.
        return !(_location.getLocation().getText().trim().equals("") ||
                _location.getMonitor().getText().trim().equals(""));
    }

    /*
     * (non-Javadoc)
     * Method  declared on WizardDataTransferPage
     */
    protected boolean validateSourceGroup()
    {
        return !sourceNameField.getText().trim().equals("");
    }
    
	/**
	 * Displays a message about an out of memory error.
	 */
	private void handleOutOfMemoryError(final String logPath) 
	{		
		// No dialog is shown when no shell was found at construction.
		if (shell != null) 
		{
			final String log = logPath;
			final Status err = new Status(
									IStatus.ERROR
									, "org.eclipse.core.resources"
									, 566
									, TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_MEMORY_REASON"), //$NON-NLS-1$
                                                                   "%1", log), //$NON-NLS-1$
									null);
			
			// asyncExec queues the dialog on the display thread and does not wait for it.
			shell.getDisplay().asyncExec(
				new Runnable() 
				{
					public void run() 
					{
						ErrorDialog.openError(shell,
											RASPlugin.getResourceString("LOGGING_MESSAGE"),
											TString.change(RASPlugin.getResourceString("IMPORT_XMLLOG_MEMORY_ERROR_"), //$NON-NLS-1$
                                                                    "%1", //$NON-NLS-1$
                                                                    log),
											err);
					}
				}
			);
					
		}
	}
}
