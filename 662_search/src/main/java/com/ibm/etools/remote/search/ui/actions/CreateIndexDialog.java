package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.Messages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFolderAction;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

/**
 * Dialog for creating an index.
 */
public class CreateIndexDialog extends TitleAreaDialog implements SelectionListener {
	/**
	 * Remote search subsystem
	 */
	private ISubSystem _subsystem;
	
	/**
	 * Directories (or filters) being indexed.
	 */
	private String[] _directoriesBeingIndexed;
	
	/**
	 * Combo containing index directories.
	 */
	private Combo _indexDirectories;
	
	/**
	 * Selected index directory.
	 */
	private String _selectedIndexDirectory;

	/**
	 * Compact indexing.
	 */
	private boolean _compactIndexing;

	/**
	 * Verbose index button.
	 */
	private Button _verboseIndexButton;
	
	/**
	 * Compact index button.
	 */
	private Button _compactIndexButton;
	
	/**
	 * Default index directory (if null, use the first one in the list or the last used index directory
	 * defined in the dialog settings).
	 */
	private String _defaultIndexDirectory;
	
	/**
	 * True to enable the index directory selection option.
	 */
	private boolean _indexSelectionEnabled;
	
	/**
	 * Custom message, null if default message should be used.
	 */
	private String _customMessage;
	
	/**
	 * Flag to record if the selected connection is for a MVS from z/OS System
	 */
	private boolean _isMVS;
	
	/**
	 * True if _directoriesBeingIndexed is list of filters
	 */
	private boolean _isFilter = false;
	
	/**
	 * Constructor when only a default index directory is available.
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directory Directory location (i.e. /REMOTEHOST/search.mydir)
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, boolean isMVS)
	{
		this(parentShell, sub, directory, null, isMVS);
	}

	/**
	 * Constructor when only a default index directory is available. 
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directories Directory(s) location (i.e. /REMOTEHOST/search.mydir)
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, boolean isMVS)
	{
		this(parentShell, sub, directories, null, isMVS);
	}

	/**
	 * Constructor for a given index directory and a default index directory.
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directory Directory location (i.e. /REMOTEHOST/search.mydir)
	 * @param defaultIndexDirectory Default index directory location
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, String defaultIndexDirectory, boolean isMVS)
	{
		this(parentShell, sub, directory, defaultIndexDirectory, true, isMVS);
	}

	/**
	 * Constructor for a given index directory and a default index directory.
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directories Directory(s) location (i.e. /REMOTEHOST/search.mydir)
	 * @param defaultIndexDirectory Default index directory location
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory, boolean isMVS)
	{
		this(parentShell, sub, directories, defaultIndexDirectory, true, isMVS);
	}

	/**
	 * Constructor for a given index directory and a default index directory.
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directory Directory location (i.e. /REMOTEHOST/search.mydir)
	 * @param defaultIndexDirectory Default index directory location
	 * @param allowIndexLocationSelection True to enable the index directory selection option
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, String defaultIndexDirectory,
			boolean allowIndexLocationSelection, boolean isMVS)
	{
		super(parentShell);
		_subsystem = sub;
		_directoriesBeingIndexed = new String[] {directory};
		_defaultIndexDirectory = defaultIndexDirectory;
		_indexSelectionEnabled = allowIndexLocationSelection;
		_isMVS = isMVS;
	}

	/**
	 * Constructor for a given index directory and a default index directory.
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directories Directory(s) location (i.e. /REMOTEHOST/search.mydir)
	 * @param defaultIndexDirectory Default index directory location
	 * @param allowIndexLocationSelection True to enable the index directory selection option
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory,
			boolean allowIndexLocationSelection, boolean isMVS)
	{
		super(parentShell);
		_subsystem = sub;
		_directoriesBeingIndexed = directories;
		_defaultIndexDirectory = defaultIndexDirectory;
		_indexSelectionEnabled = allowIndexLocationSelection;
		_isMVS = isMVS;
	}

	/**
	 * Constructor for a given index directory and a default index directory.
	 * 
	 * 
	 * @param parentShell Parent Shell Window
	 * @param sub Remote search subsystem
	 * @param directories Directory(s) location (i.e. /REMOTEHOST/search.mydir)
	 * @param defaultIndexDirectory Default index directory location
	 * @param allowIndexLocationSelection True to enable the index directory selection option
	 * @param isFilter True if directories contains list of remote filters
	 * @param isMVS Flag to record if the selected connection is for a MVS from a z/OS System
	 */
	public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory,
			boolean allowIndexLocationSelection, boolean isFilter, boolean isMVS)
	{
		super(parentShell);
		_subsystem = sub;
		_directoriesBeingIndexed = directories;
		_defaultIndexDirectory = defaultIndexDirectory;
		_indexSelectionEnabled = allowIndexLocationSelection;
		_isMVS = isMVS;
		_isFilter = isFilter;
	}
	/**
	 * Overridden to register context help.
	 * 
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				control, "com.ibm.etools.remote.search.createIndexDialog");

		// initialize
		validate();

		return control;
	}

	/**
	 * Overridden to set specific container layout.
	 * 
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
	
		getShell().setText(Messages.Create_Index);
		setTitle(Messages.Create_Index);
		if (_customMessage != null)
		{
			// The second argument is the raw SWT.ICON_INFORMATION style value, so the custom
			// message shows with the information icon.
			setMessage(_customMessage, 64);
		}
		else
		{
			setMessage(Messages.Create_Index_Instructions);
		}
		Composite c = new Composite(parent, SWT.NONE);
	
		GridLayout layout = new GridLayout(3, false);
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
	
		// check if _directoriesBeingIndexed references multiple directories
		Label directoryLabel = new Label(c, SWT.NONE);
		GridData gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		directoryLabel.setLayoutData(gd);
			
		// A null array takes the single-entry branch and fails at _directoriesBeingIndexed[0]; an
		// empty array takes this branch and shows an empty table.
		if (_directoriesBeingIndexed != null && _directoriesBeingIndexed.length != 1) {
			if (_isFilter)
				directoryLabel.setText(Messages.Create_Index_Filters);
			else
				directoryLabel.setText(_isMVS?Messages.Create_Index_Datasets:Messages.Create_Index_Directories);
			gd.verticalAlignment = SWT.BEGINNING;
		    Table directoryTable = new Table(c, SWT.READ_ONLY | SWT.SINGLE | SWT.V_SCROLL | SWT
					.BORDER);
		    gd = new GridData(GridData.FILL_HORIZONTAL);
		    gd.horizontalSpan = 2;
		    gd.heightHint = 100;
		    directoryTable.setLayoutData(gd);
			for (int i = 0; i < _directoriesBeingIndexed.length; ++i) {
				TableItem item = new TableItem(directoryTable, SWT.NONE);
				item.setText(_directoriesBeingIndexed[i]);
			}
		    directoryTable.setEnabled(true);	
		} else {
			if (_isFilter)
				directoryLabel.setText(Messages.Create_Index_Filter);
			else
				directoryLabel.setText(_isMVS?Messages.Create_Index_Dataset:Messages.Create_Index_Directory);
			Text directoryText = new Text(c, SWT.READ_ONLY | SWT.SINGLE | SWT
					.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			directoryText.setLayoutData(gd);
			directoryText.setText(_directoriesBeingIndexed[0]);
			directoryText.setEditable(false);	
		}

		Label indexLocationLabel = new Label(c, SWT.NONE);
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		indexLocationLabel.setLayoutData(gd);
		indexLocationLabel.setText(Messages.Create_Index_IndexLocation);

		//combo
		_indexDirectories = new Combo(c, SWT.SIMPLE | SWT.READ_ONLY | SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		_indexDirectories.setLayoutData(gd);
		_indexDirectories.addSelectionListener(this);
		_indexDirectories.setEnabled(_indexSelectionEnabled);

		//index type radio group
		Group indexTypeGroup = new Group(c, SWT.NULL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		indexTypeGroup.setLayoutData(gd);
		indexTypeGroup.setLayout(new GridLayout(1, true));
		indexTypeGroup.setText(Messages.Create_Index_IndexType);

		// verbose index button
		_verboseIndexButton = new Button(indexTypeGroup, SWT.RADIO);
		_verboseIndexButton.setText(Messages.Create_Index_Verbose);
		_verboseIndexButton.setSelection(true);
		_verboseIndexButton.addSelectionListener(this);

		//compact index button
		_compactIndexButton = new Button(indexTypeGroup, SWT.RADIO);
		_compactIndexButton.setText(Messages.Create_Index_Compact);
		_compactIndexButton.setSelection(false);
		_compactIndexButton.addSelectionListener(this);

		//load options from settings
		loadValues(true);

		return c;
	}

	/**
	 * Initialize widgets.
	 * 
	 * @param loadPersistedValues True to load persisted values.
	 */
	private void loadValues(boolean loadPersistedValues) {
		// Called again after a new location is added, with false, so the persisted selection is
		// not reapplied and the combo is rebuilt from the updated vendor attribute.
		_indexDirectories.clearSelection();
		_indexDirectories.removeAll();

		String homeDirectory = _subsystem.getConnectorService().getHomeDirectory();
		// The home-directory entry is always index 0, so select(0) below falls back to it.
		_indexDirectories.add(homeDirectory+"/.eclipse/RSE/INDEX");
		
		String indexDirs = _subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
		if (indexDirs != null && indexDirs.length() > 0)
		{
			// StringTokenizer treats '<' and '>' each as a delimiter and drops empty tokens, so
			// "a<>b" yields "a" and "b"; a location containing either character would be split.
			StringTokenizer tokenizer = new StringTokenizer(indexDirs, "<>");
			while (tokenizer.hasMoreTokens())
			{
				_indexDirectories.add(tokenizer.nextToken());
			}
		}
		
		/* 
		 * offer the "add index location" entry only when the property page activity is enabled
		 */
		IWorkbenchActivitySupport workbenchActivitySupport= PlatformUI.getWorkbench().getActivitySupport();
		IActivityManager activityManager= workbenchActivitySupport.getActivityManager();
		HashSet enabledActivityIds= new HashSet(activityManager.getEnabledActivityIds());
		
		Iterator iter = enabledActivityIds.iterator();		
		if (iter != null)
		{
			while (iter.hasNext())
			{
				Object obj = iter.next();				
				if ("com.ibm.etools.remote.search.RISPropertyPage".equals(obj))
				{
					// This entry is added last, after the persisted locations; widgetSelected
					// matches it by its text, so a real location with the same text would also
					// open the folder chooser.
					_indexDirectories.add(Messages.RemoteIndexSearch_AddIndexLocation);
					break;
				}
			}
		}
		
		if (loadPersistedValues)
		{
			// restore selected index location
			IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.createIndex");
			if (settings != null)
			{
				// restore verbose/compact
				Boolean compactIndexing = settings.getBoolean("compactIndexing");
				if (compactIndexing != null)
				{
					// The radio buttons are only changed when a value was stored, so with no
					// stored value the verbose selection from createDialogArea stays.
					_verboseIndexButton.setSelection(!compactIndexing.booleanValue());
					_compactIndexButton.setSelection(compactIndexing.booleanValue());
				}
				
				// the default index directory takes precedence over the last selected index location
				if (_defaultIndexDirectory != null)
				{
					int index = _indexDirectories.indexOf(_defaultIndexDirectory);
					if (index >= 0)
					{
						_indexDirectories.select(index);
						// Returning here also skips the restore of the last selected location.
						return;
					}
				}
				
				String selection = settings.get("selectedDirectory");
				if (selection != null && selection.length() > 0)
				{
					int index = _indexDirectories.indexOf(selection);
					
					if (index >= 0)
					{
						_indexDirectories.select(index);
						return;
					}
				}
			}
		}
		if (_defaultIndexDirectory != null)
		{
			int index = _indexDirectories.indexOf(_defaultIndexDirectory);
			if (index >= 0)
			{
				_indexDirectories.select(index);
				return;
			}
		}
		_indexDirectories.select(0);
	}

	/**
	 * Validate inputs. Currently not necessary.
	 */
	private void validate() {
		
	}

	/**
	 * Set default index directory location.
	 * 
	 * @param defaultIndexDirectory Default index directory location.
	 */
	public void setDefaultIndexDirectory(String defaultIndexDirectory) {
		_defaultIndexDirectory = defaultIndexDirectory;
	}

	/**
	 * @return the _defaultIndexDirectory
	 */
	public String getDefaultIndexDirectory() {
		return _defaultIndexDirectory;
	}

	/**
	 * @return the selected index directory
	 */
	public String getSelectedIndexDirectory() {
		return _selectedIndexDirectory;
	}

	/**
	 * @return the _compactIndexing
	 */
	public boolean isCompactIndexing() {
		return _compactIndexing;
	}

	/**
	 * On Ok record selected index location.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		int selection = _indexDirectories.getSelectionIndex();
		
		// With no selection the dialog stays open and nothing is stored or persisted.
		if (selection >= 0 && selection <= _indexDirectories.getItemCount() - 1)
		{
			_selectedIndexDirectory = _indexDirectories.getItem(selection);
			// Stored before super.okPressed() closes the dialog, because the buttons are disposed
			// once it closes.
			_compactIndexing = _compactIndexButton.getSelection();
			
			IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.createIndex");
			if (settings == null)
			{
				settings = Activator.getDefault().getDialogSettings().addNewSection("com.ibm.etools.remote.search.createIndex");
			}
			
			settings.put("selectedDirectory", _selectedIndexDirectory);
			settings.put("compactIndexing", _compactIndexing);
			
			super.okPressed();
		}
	}

	/**
	 * Returns the remote file subsystem for this subsystem, either the
	 * subsystem itself or the file subsystem of its host.
	 * @return the remote file subsystem
	 */
	private IRemoteFileSubSystem getFileSubSystem()
	{
		// A null _subsystem skips this branch and then fails on getHost().
		if (_subsystem != null && _subsystem instanceof IRemoteFileSubSystem)
		{
			return (IRemoteFileSubSystem) _subsystem;
		}
        
		IHost con = _subsystem.getHost();
        return RemoteFileUtility.getFileSubSystem(con);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		// do nothing		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		Object source = event.getSource();
		if (source.equals(_verboseIndexButton))
		{
			_verboseIndexButton.setSelection(true);
			_compactIndexButton.setSelection(false);
		}
		else if (source.equals(_compactIndexButton))
		{
			_verboseIndexButton.setSelection(false);
			_compactIndexButton.setSelection(true);
		}
		else if (source.equals(_indexDirectories))
		{
			int selection = _indexDirectories.getSelectionIndex();
			if (selection >= 0 &&
					_indexDirectories.getItem(selection).equals(Messages.RemoteIndexSearch_AddIndexLocation))
			{
				SystemSelectRemoteFolderAction action = new SystemSelectRemoteFolderAction(getShell());
				action.setDefaultConnection(_subsystem.getHost());
				action.setHost(_subsystem.getHost());

				// Only the first directory being indexed is used as the chooser's starting folder.
				String folderText = _directoriesBeingIndexed[0];				
				if (folderText != null)
				{
					try
					{
						// A failure to resolve the starting folder is only logged; the chooser
						// still opens without a preselection.
						IRemoteFile initialFolder =
							getFileSubSystem().getRemoteFileObject(folderText, null);
						if (initialFolder != null && initialFolder.exists())
						{
							action.setPreSelection(initialFolder);
						}
					}
					catch (Exception ex)
					{
						SystemBasePlugin.logError("Error occurred while adding new index location: " + ex.getMessage()); //$NON-NLS-1$
					}
				}
				action.setShowNewConnectionPrompt(false);
				action.setMultipleSelectionMode(false);
				action.run();
				IRemoteFile folder = action.getSelectedFolder();
				
				/*
				 * keep track of the entries we add so
				 * we can discard anything we already know about
				 */
				Vector<String> newIndexLocations = new Vector<String>();
				
				if (folder != null)
				{
					newIndexLocations.add(folder.getAbsolutePath());
				}
				else if (folder == null)
				{
					Object value = action.getValue();
					if (value instanceof ISystemFilterReference)
					{
						ISystemFilterReference filter = (ISystemFilterReference)value;
						IRemoteFile[] targets = getTargetsForFilter(filter);
						if (targets != null)
						{
							for (int i = 0; i < targets.length; ++i)
							{
								String filePath = targets[i].getAbsolutePath();
								// Duplicate paths from several filter strings are added once.
								if (!newIndexLocations.contains(filePath))
								    newIndexLocations.add(filePath);
							}
						}
						
					}
				}
				if (!newIndexLocations.isEmpty())
				{
					String indexDirs = _subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
                    for (String indexLoc : newIndexLocations)
                    {
                        /*
                         * skip locations that are already in the list
                         */
                        if (_indexDirectories.indexOf(indexLoc) < 0)
                        {
                            if (indexDirs != null && indexDirs.length() != 0)
                            {
                                // The new location is appended with the same "<>" separator that
                                // loadValues splits on.
                                indexDirs = indexDirs.concat("<>" + indexLoc);
                            }
                            else
                            {
                                indexDirs = indexLoc;
                            }
                        }
                    }
					// Written and committed even when every new location was already listed, which
					// leaves the attribute unchanged.
					_subsystem.setVendorAttribute("com.ibm.etools.remote.search", "index.directory", indexDirs);
					_subsystem.commit();
				}
				// Rebuilding the combo also clears the add-location selection so it is not left
				// selected.
				loadValues(false);
			}
		}
	}

	/**
	 * @param customMessage the _customMessage to set
	 */
	public void setCustomMessage(String customMessage) {
		_customMessage = customMessage;
	}

	/**
	 * @return the _customMessage by default this will be null, use default message
	 */
	public String getCustomMessage() {
		return _customMessage;
	}

	/**
	 * Resolves the filter strings of a remote file filter to remote files.
	 *
	 * @return the resolved remote files, or null if the filter does not belong to a remote file subsystem
	 */
	private IRemoteFile[] getTargetsForFilter(ISystemFilterReference filterRef)
	{
		Vector<IRemoteFile> targets = new Vector<IRemoteFile>();
		IRemoteFileSubSystem remoteSubSystem = null;
		
		if (filterRef.getSubSystem() instanceof IRemoteFileSubSystem)
		{
			remoteSubSystem = (IRemoteFileSubSystem)filterRef.getSubSystem();
			
			String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
			for (int i = 0; i < filterStrings.length; i++)
			{
				String filterString = filterStrings[i];
				RemoteFileFilterString fs = new RemoteFileFilterString(
						(IRemoteFileSubSystemConfiguration)remoteSubSystem.getSubSystemConfiguration(),
						filterString);
				try
				{
				    IRemoteFile remoteFile = remoteSubSystem.getRemoteFileObject(fs.getPath(), new NullProgressMonitor());
				    if (remoteFile != null)
				    {
				    	// Relies on IRemoteFile equality so two filter strings naming the same
				    	// folder give one target.
				    	if (!targets.contains(remoteFile))
				    		targets.add(remoteFile);
				    }
				}
				catch(Exception e)
				{
				    // it did not resolve
				}
			}	
			return (IRemoteFile[]) targets.toArray(new IRemoteFile[targets.size()]);
		}
		return null;
	}
}
