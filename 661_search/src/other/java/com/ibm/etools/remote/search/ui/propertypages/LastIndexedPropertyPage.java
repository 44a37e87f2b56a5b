/*
 * Shows, for one remote file, each known index directory next to the date that file's index was
 * created there, and lets users holding the create-index activity build an index in a chosen
 * directory. createContents builds the table and the button, then fills the table through
 * updateTable. updateTable lists a default directory under the connection's home directory first,
 * then every directory stored in the file subsystem's "index.directory" vendor attribute, asking
 * getIndexDate for each row's date. Selecting a row enables the button, and pressing it opens a
 * CreateIndexDialog and schedules an UpdateTableJob, which rebuilds the table on the UI thread
 * once indexing returns OK.
 */
package com.ibm.etools.remote.search.ui.propertypages;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.dialogs.PropertyPage;

public class LastIndexedPropertyPage extends PropertyPage implements SelectionListener
{
	protected Label _lastIndexedLabel;
	protected Label _lastIndexed;
	protected Label _dateLabel;
	protected Link _indexLink;
	protected Table _indexTable;
	protected TableColumn _locationColumn;
	protected TableColumn _dateColumn;
	protected TableColumn _searchOrderColumn;
	protected Button _createIndexButton;
	/**
	 * True only when the create-index activity is enabled; both branches of widgetSelected test
	 * it, so a hidden button can neither be enabled nor start a job.
	 */
	protected boolean _createIndexButtonVisible;
	
    /**
     * Runs the inherited index creation, then refreshes this page for the file it was built with.
     */
    private class UpdateTableJob extends CreateIndexJob
    {
    	private IRemoteFile file;
    	public UpdateTableJob(String name, ContainerObject container,
    			String filter, String indexDirectory,
    			boolean verbose, IRemoteFile file) {
    		super(name, container, filter, indexDirectory, verbose);
    		this.file = file;
    	}
                
        public IStatus run(IProgressMonitor monitor)
        {
            // The indexing runs on the job's thread; the status is kept final so the UI runnable
            // can read it.
            final IStatus status = super.run(monitor);
                        
            // Widgets may only be touched on the UI thread; syncExec also holds the job until the
            // refresh has finished.
            Display.getDefault().syncExec(new Runnable() {
            	
            	public void run() {            		
            		// The table is rebuilt only when the status equals Status.OK_STATUS; any other
            		// result leaves the rows and the button as they were.
            		if (status.equals(Status.OK_STATUS)) {
            			updateTable(file);
            			// The page may be closed before the job ends, so the button is checked for
            			// disposal before it is touched.
            			if (!_createIndexButton.isDisposed()) {
            				_createIndexButton.setEnabled(false);
            			}
            		}
            	}
            });
            
            return status;
        }
    }
    
	/**
	 * Returns null when the page element is not an IRemoteFile.
	 */
	public IRemoteFile getRemoteFile()
	{
	    Object element = getElement();		
		if(element instanceof IRemoteFile)
		{
			return (IRemoteFile) element;
		}
		return null;
	}
	
	/**
	 * Returns null when there is no remote file or the file has no parent file subsystem.
	 */
	public IRemoteFileSubSystem getFileSubSystem()
	{
		IRemoteFile file = getRemoteFile();
		if(file != null)
		{
			IRemoteFileSubSystem subsystem = file.getParentRemoteFileSubSystem();
			if(subsystem != null)
			{
				return subsystem;
			}
		}
		return null;
	}
	/**
	 * Returns the first UniversalLuceneSearchSubSystem the registry holds for the connection, or
	 * null when there is none.
	 */
	protected ISearchSubSystem getSearchSubSystem(IHost connection)
	{
	    ISystemRegistry reg = RSECorePlugin.getTheSystemRegistry();
        ISubSystem[] subsystem = reg.getSubSystems(connection);
        for(int i = 0; i < subsystem.length; i++)
        {        	 
            if (subsystem[i] instanceof UniversalLuceneSearchSubSystem)
            { 
            	return (UniversalLuceneSearchSubSystem) subsystem[i];
            }
        }
        return null;
	}
	
	protected Control createContents(Composite parent) {
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop2"); //$NON-NLS-1$
		
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		comp.setLayout(new GridLayout(3, false));

		_indexTable = new Table(comp, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.BORDER);
		GridData fd = new GridData(GridData.FILL_HORIZONTAL);
		fd.heightHint = 150;
		fd.horizontalSpan = 3;
		// Hides Restore Defaults and Apply, since nothing on this page is stored when OK is
		// pressed.
		super.noDefaultAndApplyButton();
		_indexTable.setLayoutData(fd);
		_indexTable.setHeaderVisible(true);
		_indexTable.setLinesVisible(true);
		_indexTable.addSelectionListener(this);
		_locationColumn = new TableColumn(_indexTable, 1);
		_locationColumn.setText(Messages.PropertyPage_Index_location);
		_locationColumn.setWidth(250);
		_locationColumn.addSelectionListener(this);
		_locationColumn.setResizable(false);
		_dateColumn = new TableColumn(_indexTable, SWT.RIGHT);
		_dateColumn.setText(Messages.PropertyPage_Index_date);
		_dateColumn.setWidth(175);
		_dateColumn.addSelectionListener(this);
		_dateColumn.setResizable(false);

		// make the create index button
		_createIndexButton = new Button(comp, SWT.PUSH);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_createIndexButton.setLayoutData(gd);
		_createIndexButton.setText(Messages.PropertyPage_Index_create);
		_createIndexButton.addSelectionListener(this);
		// Stays disabled until a table row is selected.
		_createIndexButton.setEnabled(false);
		
		_createIndexButtonVisible = false;
		
	    IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
	    IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
	    // Scans the enabled activity ids for the create-index activity; the button is shown only
	    // when that id is present.
	    HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
	    
	    Iterator iter = enabledActivityIds.iterator();
	    
	    if(iter != null)
	    {
		    while(iter.hasNext())
		    {
		    	Object obj = iter.next();
		    	if("com.ibm.etools.remote.search.createIndexAction".equals(obj))
		    	{
		    		_createIndexButtonVisible = true;
		    		break;
		    	}
		    }
	    }
	    
		_createIndexButton.setVisible(_createIndexButtonVisible);
		
		// The first fill uses the page's own file.
		updateTable(getRemoteFile());
		
		return comp;
	}
			
	/**
	 * Clears the table and rebuilds it. The dates come from the given file, but the directories
	 * come from the page element's subsystem. For a home directory "/u/abc", the first row is
	 * "/u/abc/.eclipse/RSE/INDEX".
	 */
	protected void updateTable(IRemoteFile file)
	{
		// A job can call this after the page has closed, so a disposed table ends the call.
		if( _indexTable.isDisposed() )
			return;
		_indexTable.deselectAll();
		_indexTable.removeAll();
		ISubSystem subsystem = getFileSubSystem();
		if(subsystem != null)
		{			
	        String homeDir = subsystem.getConnectorService().getHomeDirectory();
	        String defaultDirectory = homeDir + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
	        String defaultDate = getIndexDate(file, defaultDirectory);
	        TableItem defaultTableItem = new TableItem(_indexTable, SWT.NONE);
	        defaultTableItem.setText(new String[] {defaultDirectory, defaultDate});
	        
			String indexDirs = subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
			if (indexDirs != null) {
				// StringTokenizer treats '<' and '>' each as a delimiter and skips empty tokens,
				// so "/a<>/b" gives the rows "/a" and "/b".
				StringTokenizer tokenizer = new StringTokenizer(indexDirs, "<>"); //$NON-NLS-1$
				
				while (tokenizer.hasMoreTokens()) {
					String directory = tokenizer.nextToken();
					String date = getIndexDate(file, directory);
		
					TableItem tableItem = new TableItem(_indexTable, SWT.NONE);
					tableItem.setText(new String[] {directory, date});
				}
			}
		}
	}
	
	/**
	 * Asks the host's search subsystem for the creation date of the "generic.index" index for the
	 * file's absolute path in the given directory. It formats that date as a long date with a
	 * medium time in the default locale. It returns the not-indexed message when no search
	 * subsystem exists or no date comes back.
	 */
	protected String getIndexDate(IRemoteFile file, String indexDirectory)
	{
		Date date = null;
		
		ISearchSubSystem sub = getSearchSubSystem(file.getHost());
		if(sub != null)
		{
			ISearchSubSystem ss = (ISearchSubSystem)sub;
			date = ss.getIndexCreationDate(file.getAbsolutePath(), "generic.index", indexDirectory); //$NON-NLS-1$
		}
		if (date != null){
			DateFormat dateFmt = DateFormat.getDateTimeInstance(
					DateFormat.LONG, DateFormat.MEDIUM);
			return dateFmt.format(date);
		}else{
			return Messages.PropertyPage_Index_not_indexed;
		}
	}
			
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		
		Object source = event.getSource();

		// The table has no SWT.MULTI style, so the selection holds at most one row and at most one
		// job starts.
		if(source.equals(_createIndexButton) && _createIndexButtonVisible)
		{
			TableItem[] items = _indexTable.getSelection();
			if(items != null && items.length > 0)
			{
				IRemoteFile file = getRemoteFile();
				for(int i = 0; i < items.length; i++)
				{
					// getText() returns the first column, which holds the directory.
					String indexDirectory = items[i].getText();				
					ContainerObject container = new ContainerObject(file.getAbsolutePath(), getSearchSubSystem(file.getHost()));
					// The dialog opens with the row's directory, and the user may change it; the
					// job uses the directory chosen in the dialog.
					CreateIndexDialog dlg = new CreateIndexDialog(getShell(), getSearchSubSystem(file.getHost()).getFileSubSystem(), file.getAbsolutePath(), indexDirectory, false, false);
					if (dlg.open() == IDialogConstants.OK_ID) {
						indexDirectory = dlg.getSelectedIndexDirectory();
						// The dialog's compact-indexing choice is passed to the job as its verbose
						// argument.
						boolean compact = dlg.isCompactIndexing();
						
						// The job uses the filter "*" and an empty name, and it indexes the page's
						// file.
						UpdateTableJob job = new UpdateTableJob("", container, "*", indexDirectory, compact, file);
						job.schedule();				
					}
				}
			}
		}
		else if(source.equals(_indexTable) && _createIndexButtonVisible)
		{
			// Keeps the button enabled only while a row is selected.
			if(_indexTable.getSelectionCount() > 0)
			{
				_createIndexButton.setEnabled(true);
			}
			else
			{
				_createIndexButton.setEnabled(false);
			}
		}		
	}
}
