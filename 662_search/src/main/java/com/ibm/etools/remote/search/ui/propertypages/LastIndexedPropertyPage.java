/*
 * Shows, for the remote file this property page belongs to, a table of index directories with the
 * date each index was created, or a not-indexed message. The first row is a default directory
 * under the connection's home directory, followed by any directories stored in the file
 * subsystem's vendor attribute. Dates come from the first UniversalLuceneSearchSubSystem on the
 * file's host. The create button appears only when an MVS file subsystem allows remote index
 * search, and it is enabled only while a row is selected. Pressing it opens a dialog for each
 * selected row and schedules an UpdateTableJob, which rebuilds the table on the UI thread once
 * indexing succeeds.
 */
package com.ibm.etools.remote.search.ui.propertypages;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexDialog;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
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
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Property page listing the index directories of a remote file and when it was last indexed in each
 */
public class LastIndexedPropertyPage extends PropertyPage implements SelectionListener
{
	// GUI fields
	protected Label _lastIndexedLabel, _lastIndexed;
	protected Label _dateLabel;
	
	protected Link _indexLink;
	protected Table _indexTable;
	protected TableColumn _locationColumn;
	protected TableColumn _dateColumn;
	protected TableColumn _searchOrderColumn;
	
	protected Button _createIndexButton;

	/**
	 * Set once in createContents; both branches of widgetSelected check it, so a hidden button or
	 * table never starts indexing.
	 */
	protected boolean _createIndexButtonVisible;

	/**
	 * Indexing job that also refreshes this page after the inherited run finishes, re-reading
	 * dates for the file it holds.
	 */
	private class UpdateTableJob extends CreateIndexJob
	{
		private IRemoteFile file = null;
		
		public UpdateTableJob(String name, ContainerObject container, String filter, String indexDirectory, boolean verbose, IRemoteFile file)
		{
			super(name, container, filter, indexDirectory, verbose);

			this.file = file;
		}

		public IStatus run(IProgressMonitor monitor)
		{
			final IStatus status = super.run(monitor);

			// syncExec blocks this worker thread until the refresh is done, because SWT widgets
			// may only be touched on the UI thread.
			Display.getDefault().syncExec(new Runnable()
			{

				public void run() {
					// Only a status equal to Status.OK_STATUS refreshes the table; any other
					// result keeps the job listed in the progress view instead.
					if (status.equals(Status.OK_STATUS))
					{
						updateTable(file);
						
						// The page may have closed while the job ran, so disposal is checked here;
						// updateTable makes the same check for the table.
						if (!_createIndexButton.isDisposed())
							_createIndexButton.setEnabled(false);
					} // If there was an error, keep the job in the progress view
					else
						setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
				}
			});

			return status;
		}
	}
	
	/**
	 * Returns the page element when it is an IRemoteFile, otherwise null.
	 */
	public IRemoteFile getRemoteFile()
	{
		Object element = getElement();
		
		if (element instanceof IRemoteFile)
			return (IRemoteFile) element;
		else
			return null;
	}
	
	/**
	 * A null result leaves the table empty and the create button hidden.
	 */
	public IRemoteFileSubSystem getFileSubSystem()
	{
		IRemoteFile file = getRemoteFile();
		
		if (file != null)
		{
			IRemoteFileSubSystem subsystem = file.getParentRemoteFileSubSystem();
			
			if (subsystem != null)
				return subsystem;
		}
		
		return null;
	}

	/**
	 * Get the search subsystem for a given system
	 * 
	 * @param connection
	 * @return
	 */
	protected ISearchSubSystem getSearchSubSystem(IHost connection)
	{
		// get subsystem
		final ISystemRegistry reg = RSECorePlugin.getTheSystemRegistry();

		ISubSystem[] subSystems = reg.getSubSystems(connection);

		// Returns the first UniversalLuceneSearchSubSystem in the registry's order for this host,
		// or null when the host has none.
		for (int i = 0; i < subSystems.length; i++){
			if (subSystems[i] instanceof UniversalLuceneSearchSubSystem) {
				return (UniversalLuceneSearchSubSystem) subSystems[i];
			} else
				continue;
		}

		return null;
	}

	/*
	 * Creates the controls of the property page
	 */
	protected Control createContents(Composite parent)
	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop2"); //$NON-NLS-1$

		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Every child spans all three columns, so the table and the button each take a full row.
		comp.setLayout(new GridLayout(3, false));

		_indexTable = new Table(comp, SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData fd = new GridData(GridData.FILL_HORIZONTAL);
		fd.heightHint = 150;
		fd.horizontalSpan = 3;
		// Removes the Defaults and Apply buttons; the page stores nothing, and all work goes
		// through the create button.
		noDefaultAndApplyButton();

		_indexTable.setLayoutData(fd);
		_indexTable.setHeaderVisible(true);
		_indexTable.setLinesVisible(true);
		_indexTable.addSelectionListener(this);

		_locationColumn = new TableColumn(_indexTable, 1);
		_locationColumn.setText(Messages.PropertyPage_Index_location);
		_locationColumn.setWidth(250);
		// Column clicks also reach widgetSelected, but they match neither of its branches, so they
		// have no effect.
		_locationColumn.addSelectionListener(this);
		_locationColumn.setResizable(false);

		_dateColumn = new TableColumn(_indexTable, SWT.RIGHT);
		_dateColumn.setText(Messages.PropertyPage_Index_date);
		_dateColumn.setWidth(175);
		_dateColumn.addSelectionListener(this);
		_dateColumn.setResizable(false);

		_createIndexButton = new Button(comp, SWT.PUSH);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		_createIndexButton.setLayoutData(gd);
		_createIndexButton.setText(Messages.PropertyPage_Index_create);
		_createIndexButton.addSelectionListener(this);
		// Starts disabled; widgetSelected enables it only while a table row is selected.
		_createIndexButton.setEnabled(false);
		_createIndexButtonVisible = false;
		
		IRemoteFileSubSystem fileSubsys = getFileSubSystem(); 
		// When the file's own subsystem is MVS, its disable flag alone decides whether the button
		// is visible.
		if (fileSubsys instanceof MVSFileSubSystem) {
			if (!(((MVSFileSubSystem)fileSubsys).getFileSystem().getDisableRemoteIndexSearch())) {
				_createIndexButtonVisible = true;
			} else {
				_createIndexButtonVisible = false;
			}
		} else if (fileSubsys != null) {
			// Otherwise the first MVS file subsystem on the same host decides; if the host has
			// none, the button stays hidden.
			IHost connection = ((ISubSystem)fileSubsys).getHost();
			
			final ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			ISubSystem[] sses = sr.getSubSystems(connection);
			
			for (int i=0; i < sses.length; i++){
				if (sses[i] instanceof MVSFileSubSystem) {
					if (!(((MVSFileSubSystem)sses[i]).getFileSystem().getDisableRemoteIndexSearch()) ){
						_createIndexButtonVisible = true;
					} else {
						_createIndexButtonVisible = false;
					}
					break;			
				}
			}
		}
		_createIndexButton.setVisible(_createIndexButtonVisible);

		updateTable(getRemoteFile());

		return comp;
	}
	
	/**
	 * Rebuilds all rows: the default directory first, then each directory from the vendor
	 * attribute in stored order.
	 */
	protected void updateTable(IRemoteFile file)
	{
		// UpdateTableJob can call this after the page has closed, so a disposed table is left
		// untouched.
		if (_indexTable.isDisposed())
			return;
		
		// clear selections
		_indexTable.deselectAll();
		
		// clear the table
		_indexTable.removeAll();
		
		// add default directory
		ISubSystem subsystem = (ISubSystem) getFileSubSystem();
		if (subsystem != null)
		{
			String homeDir = ((IRemoteFileSubSystem) subsystem).getConnectorService().getHomeDirectory();
			// For example, a home directory of /home/a gives /home/a/.eclipse/RSE/INDEX.
			String defaultDirectory = homeDir + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$
			String defaultDate = getIndexDate(file, defaultDirectory);
			TableItem defaultTableItem = new TableItem(_indexTable, SWT.NONE);
			defaultTableItem.setText(new String[] { defaultDirectory, defaultDate });
			
			String indexDirs = subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
			
			if (indexDirs != null)
			{
				// Both < and > act as delimiters and empty tokens are skipped, so <dirA><dirB>
				// yields the rows dirA and dirB.
				StringTokenizer tokenizer = new StringTokenizer(indexDirs, "<>"); //$NON-NLS-1$
				while (tokenizer.hasMoreTokens())
				{
					String directory = tokenizer.nextToken();
					String date = getIndexDate(file, directory);
					
					TableItem tableItem = new TableItem(_indexTable, SWT.NONE);
					tableItem.setText(new String[] { directory, date });
				}
				return;
			}
		}		
	}

	/**
	 * Asks the host's search subsystem for the creation date of the index named generic.index for
	 * this file's path in the given directory. The file must be non-null.
	 */
	protected String getIndexDate(IRemoteFile file, String indexDirectory)
	{
		Date date = null;
		
		ISearchSubSystem searchSub = getSearchSubSystem(file.getHost());
		
		if (searchSub != null)
		{
			ISearchSubSystem indexSubSystem = (ISearchSubSystem)searchSub;
			date = indexSubSystem.getIndexCreationDate(file.getAbsolutePath(), "generic.index", indexDirectory);
		}

		// A null date covers both cases: no search subsystem exists, or it reported no index.
		if (date != null)
		{
			// Formats with a long date and a medium time in the default locale.
			DateFormat dateFmt = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
			return dateFmt.format(date);
		}
		else
		{
			return Messages.PropertyPage_Index_not_indexed;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{
		// ignored
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// Events arrive from the button, the table and both columns.
		Object source = event.getSource();
		
		if (source.equals(_createIndexButton) && _createIndexButtonVisible)
		{
			// The table lacks SWT.MULTI, so normally at most one row is selected, but the loop
			// handles several.
			final TableItem[] items = _indexTable.getSelection();
			
			if ((items != null) && (items.length > 0))
			{
				IRemoteFile file = getRemoteFile();
				
				// handle multiple selection
				for (int i = 0; i < items.length; i++)
				{
					// get index directory
					String indexDirectory = items[i].getText();
					ContainerObject container = new ContainerObject(file.getAbsolutePath(), getSearchSubSystem(file.getHost()));
					
					// prompt for compact indexing
					CreateIndexDialog dlg = new CreateIndexDialog(getShell(), (ISubSystem) getSearchSubSystem(file.getHost()).getFileSubSystem(), file.getAbsolutePath(), indexDirectory, false);
					if (dlg.open() == Window.OK)
					{
						// The dialog can change the directory, so the job uses the dialog's choice
						// rather than the row text.
						indexDirectory = dlg.getSelectedIndexDirectory();
						boolean compact = dlg.isCompactIndexing();
						
						// The compact-indexing choice goes in the constructor's verbose position;
						// the job indexes every file under the path with the filter * and
						// refreshes this table when it finishes.
						UpdateTableJob job = new UpdateTableJob("", container, "*", indexDirectory, compact, file);
						job.schedule();
					}
				}
			}
		}
		else if (source.equals(_indexTable) && _createIndexButtonVisible)
		{
			// Keeps the button enabled exactly while at least one row is selected.
			if (_indexTable.getSelectionCount() > 0)
				_createIndexButton.setEnabled(true);
			else
				_createIndexButton.setEnabled(false);
		}
	}
}
