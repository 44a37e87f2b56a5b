/*
 * Shows a dialog where the user picks an index location and an index type (verbose or compact) for
 * one or more directories, datasets or filters. createDialogArea builds the widgets, then calls
 * loadValues. loadValues fills the location combo from the connection's home directory, from a
 * "<>"-separated subsystem vendor attribute and, when an activity is enabled, from an add-location
 * entry, and then chooses which item to select. Picking the add-location entry runs a remote
 * folder chooser, appends the new paths to the vendor attribute, commits it and reloads the combo.
 * okPressed copies the chosen location and type into fields that callers read through the getters,
 * and saves both in the dialog settings for the next time the dialog opens.
 */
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
 * This dialog lets the user choose the index location and the index type
 * for the directories, datasets or filters being indexed.
 * 
 */

public class CreateIndexDialog extends TitleAreaDialog implements SelectionListener {
    /**
     * Supplies the home directory, the stored list of extra index locations and the host used by
     * the folder chooser.
     */
    private ISubSystem _subsystem;
    /**
     * Targets shown read-only at the top. Element 0 is also the folder preselected in the chooser.
     * The single-target constructors wrap their one path in a one-element array.
     */
    private String[] _directoriesBeingIndexed;
    /**
     * Items are ordered as follows: the home-directory location first, then the stored extra
     * locations, then the add-location entry when it is offered.
     */
    private Combo _indexDirectories;
    /**
     * Set only in okPressed, so it stays null until the user confirms.
     */
    private String _selectedIndexDirectory;
    private boolean _compactIndexing;
    private Button _verboseIndexButton;
    private Button _compactIndexButton;
	/**
	 * Selected in preference to the last-used location whenever it exactly matches a combo item.
	 */
	private String _defaultIndexDirectory;
	/**
	 * When false, the combo is disabled and the location cannot be changed.
	 */
	private boolean _indexSelectionEnabled;
	/**
	 * Replaces the standard instructions only if it is set before the dialog area is created.
	 */
	private String _customMessage;
	/**
	 * Switches the labels between dataset and directory wording.
	 */
	private boolean _isMVS;
	/**
	 * Only the seven-argument constructor sets this; it makes the labels use filter wording.
	 */
	private boolean _isFilter = false;
    
	/**
	 * Create the dialog for creating or updating an index against the
	 * specified directory/dataset.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, boolean isMVS) {
        // Delegates with no default index location.
        this(parentShell, sub, directory, null, isMVS);
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified directories/datasets.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, boolean isMVS) {
        this(parentShell, sub, directories, null, isMVS);
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified directory/dataset.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, String defaultIndexDirectory, boolean isMVS) {
    	// Location selection is allowed unless the caller says otherwise.
    	this(parentShell, sub, directory, defaultIndexDirectory, true, isMVS);
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified directories/datasets.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory, boolean isMVS) {
    	this(parentShell, sub, directories, defaultIndexDirectory, true, isMVS);
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified directory/dataset.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String directory, String defaultIndexDirectory, boolean allowIndexLocationSelection, boolean isMVS) {
        super(parentShell);
        _subsystem = sub;
        _directoriesBeingIndexed = new String[] { directory };
        _defaultIndexDirectory = defaultIndexDirectory;
        _indexSelectionEnabled = allowIndexLocationSelection;
        _isMVS = isMVS;
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified directories/datasets.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory, boolean allowIndexLocationSelection, boolean isMVS) {
        super(parentShell);
        _subsystem = sub;
        _directoriesBeingIndexed = directories;
        _defaultIndexDirectory = defaultIndexDirectory;
        _indexSelectionEnabled = allowIndexLocationSelection;
        _isMVS = isMVS;
    }
    
    /**
	 * Create the dialog for creating or updating an index against the
	 * specified filters.
	 */
    public CreateIndexDialog(Shell parentShell, ISubSystem sub, String[] directories, String defaultIndexDirectory, boolean allowIndexLocationSelection, boolean isFilter, boolean isMVS) {
        super(parentShell);
        _subsystem = sub;
        _directoriesBeingIndexed = directories;
        _defaultIndexDirectory = defaultIndexDirectory;
        _indexSelectionEnabled = allowIndexLocationSelection;
        _isMVS = isMVS;
        _isFilter = isFilter;
    }
    
    /**
	 * Create the dialog contents and validate user input.
	 */
	@Override
	protected Control createContents(Composite parent)
  {
		// The superclass builds the dialog area and button bar here, so the widgets exist before
		// the help id is attached.
		Control control = super.createContents(parent);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.remote.search.createIndexDialog"); 
		validate();
		return control;
    }
    
    /**
	 * Creates the top level control for this dialog 
	 * under the given parent composite, before the button bar is
	 * created.
	 * 
	 * @param parent  the parent composite to contain the dialog area
	 * @return the dialog area control
	 */
	public Control createDialogArea(Composite parent)
	{
		getShell().setText(Messages.Create_Index);
		setTitle(Messages.Create_Index);
		
		if (_customMessage != null) {
			setMessage(_customMessage, 64);
		} else {
        setMessage(Messages.Create_Index_Instructions);
		}
		
		Composite c = new Composite(parent,SWT.NULL);
		// Three columns: labels take one, fields span two, and the index type group spans all
		// three.
		GridLayout layout = new GridLayout(3,false);
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Label directoryLabel = new Label(c, SWT.NONE);
		GridData gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		directoryLabel.setLayoutData(gd); 
        
        // One target is shown in a read-only text field; more than one go into a scrolling table.
        if (_directoriesBeingIndexed == null || _directoriesBeingIndexed.length == 1) {
        	// Normal single index
        	if (_isFilter) {
        		directoryLabel.setText(Messages.Create_Index_Filter);
        	} else {
        		directoryLabel.setText(_isMVS ? Messages.Create_Index_Dataset : Messages.Create_Index_Directory);
        	}
            Text directoryText = new Text(c, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
            gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL);
            gd.horizontalSpan = 2;
            directoryText.setLayoutData(gd);
            directoryText.setText(_directoriesBeingIndexed[0]);
            directoryText.setEditable(false);
        } else {
        	// Multiple indexes
        	if (_isFilter) {
        		directoryLabel.setText(Messages.Create_Index_Filters);
        	} else {
        		directoryLabel.setText(_isMVS ? Messages.Create_Index_Datasets : Messages.Create_Index_Directories);                	
        	}
        	// gd is still the label's layout data here, so this keeps the label aligned with the
        	// top of the taller table.
        	gd.verticalAlignment = GridData.BEGINNING;        	
        	Table directoryTable = new Table(c, SWT.V_SCROLL | SWT.READ_ONLY | SWT.SINGLE | SWT.BORDER);
        	gd = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL);
        	gd.horizontalSpan = 2;
        	// A fixed height hint keeps the dialog from growing with long lists; extra rows
        	// scroll.
        	gd.heightHint = 100;
        	directoryTable.setLayoutData(gd);
        	for(int i = 0; i < _directoriesBeingIndexed.length; i++) {
        		TableItem item = new TableItem(directoryTable, SWT.NONE);
        		item.setText(_directoriesBeingIndexed[i]);
        	}
        	directoryTable.setEnabled(true); 
        }
        
        Label indexLocationLabel = new Label(c, SWT.NONE);
        gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 1;
		indexLocationLabel.setLayoutData(gd); 
		indexLocationLabel.setText(Messages.Create_Index_IndexLocation);
		// Read-only, so the user can only pick listed items; new locations come in only through
		// the add-location entry.
		_indexDirectories = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.SIMPLE);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		_indexDirectories.setLayoutData(gd);
		// Routes combo selections to widgetSelected, which reacts to the add-location entry.
		_indexDirectories.addSelectionListener(this);
		_indexDirectories.setEnabled(_indexSelectionEnabled);
		
		Group indexTypeGroup = new Group(c, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		indexTypeGroup.setLayoutData(gd);
		indexTypeGroup.setLayout(new GridLayout(1, true));
		indexTypeGroup.setText(Messages.Create_Index_IndexType);
		
		_verboseIndexButton = new Button(indexTypeGroup, SWT.RADIO);
		_verboseIndexButton.setText(Messages.Create_Index_Verbose);
		// Verbose is the initial choice; loadValues may replace it with the persisted type.
		_verboseIndexButton.setSelection(true);
		_verboseIndexButton.addSelectionListener(this);
		
		_compactIndexButton = new Button(indexTypeGroup, SWT.RADIO);
		_compactIndexButton.setText(Messages.Create_Index_Compact);
		_compactIndexButton.setSelection(false);
		_compactIndexButton.addSelectionListener(this);
		
		// Runs after both radio buttons exist because it may set their selection from saved
		// settings.
		loadValues(true);
		
		return c;
	}
	
	/**
	 * Rebuilds the combo and selects one item. With persisted values it tries the default
	 * location, then the last-used location. Otherwise, or when neither matches, it tries the
	 * default again and finally item 0. Example: the default is not listed and the saved choice is
	 * the second item, so the second item is selected.
	 */
	private void loadValues(boolean loadPersistedValues) {
		// Clearing first keeps repeated calls from widgetSelected from duplicating items.
		_indexDirectories.clearSelection();
		_indexDirectories.removeAll();
		
		String homeDirectory = _subsystem.getConnectorService().getHomeDirectory();
		// Always present, so the final fallback to index 0 has an item. For example, home
		// "/home/user" gives "/home/user/.eclipse/RSE/INDEX".
		_indexDirectories.add(homeDirectory + "/.eclipse/RSE/INDEX");
		
		// StringTokenizer treats each of '<' and '>' as a delimiter and skips empty tokens, so
		// "/a<>/b" yields "/a" and "/b".
		String indexDirs = _subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
		if (indexDirs != null && indexDirs.length() > 0) {
			StringTokenizer tokenizer = new StringTokenizer(indexDirs, "<>");
			while(tokenizer.hasMoreTokens()) {
				_indexDirectories.add(tokenizer.nextToken());
			}
		}
		
		// The add-location entry is offered only while this activity id is enabled.
		IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
		IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
		HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
		// Iterate through all enabled activity IDs (if any).
		Iterator iter = enabledActivityIds.iterator();
		if (iter != null) {
		Object obj = null;
		while (iter.hasNext()) {
			obj = iter.next();	
			if ("com.ibm.etools.remote.search.RISPropertyPage".equals(obj)) {
				_indexDirectories.add(Messages.RemoteIndexSearch_AddIndexLocation);
				// Stops after the first match so the entry is added only once.
				break;
			}
		}
		}

		if (loadPersistedValues) {
			// This section is created and written by okPressed.
			IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.createIndex");
			if (settings != null) {
				Boolean compactIndexing = settings.getBoolean("compactIndexing");
				if (compactIndexing != null) {
					_verboseIndexButton.setSelection(!compactIndexing);
					_compactIndexButton.setSelection(compactIndexing);
				}
	    	
				// Checked before the saved selection so a caller-supplied default wins over the
				// last-used location.
				if (_defaultIndexDirectory != null) {
					int index = _indexDirectories.indexOf(_defaultIndexDirectory);
					if (index >= 0) {
						_indexDirectories.select(index);
						return;
					}
				}
				String selection = settings.get("selectedDirectory");
				if (selection != null && selection.length() > 0) {
					int index = _indexDirectories.indexOf(selection);
					if (index >= 0) {
						_indexDirectories.select(index);
						return;
					}
				}
			}	    		
		}
	
		// Reached when persisted values are skipped, when no settings section exists, or when
		// neither candidate matched.
		if (_defaultIndexDirectory != null) {
			int index = _indexDirectories.indexOf(_defaultIndexDirectory);
			if (index >= 0) {
				_indexDirectories.select(index);
				return;
			}
		}
		
		// Falls back to the home-directory location.
		_indexDirectories.select(0);
	}
	
    private void validate() {
   }
    
    /**
     * Takes effect only on the next loadValues call, that is, when the dialog area is built or
     * after a location is added.
     */
    public void setDefaultIndexDirectory(String defaultIndexDirectory) {
    	_defaultIndexDirectory = defaultIndexDirectory;
    }
    
    public String getDefaultIndexDirectory() {
    	return _defaultIndexDirectory;
    }
    
    /**
     * Null until OK has been pressed.
     */
    public String getSelectedIndexDirectory() {
    	return _selectedIndexDirectory;
    }
    
    public boolean isCompactIndexing() {
    	return _compactIndexing;
    }
    
    /*
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
    protected void okPressed() {
        // Without a valid selection the method returns early, so the dialog stays open and no
        // settings are saved.
        int selection = _indexDirectories.getSelectionIndex();
        if (selection < 0 || selection > _indexDirectories.getItemCount() - 1) {
        	return;
        }
        _selectedIndexDirectory = _indexDirectories.getItem(selection);
        _compactIndexing = _compactIndexButton.getSelection();
        // The section is created on the first OK so that loadValues can restore these values
        // later.
        IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("com.ibm.etools.remote.search.createIndex");
        if (settings == null) {
        	settings = Activator.getDefault().getDialogSettings().addNewSection("com.ibm.etools.remote.search.createIndex");
        }
        settings.put("selectedDirectory", _selectedIndexDirectory);
        settings.put("compactIndexing", _compactIndexing);
        
        // Closes the dialog only after the result fields and settings have been written.
        super.okPressed();
    }
    
    /**
     * Returns the subsystem itself when it is a file subsystem; otherwise it looks up the file
     * subsystem of the same host.
     */
    private IRemoteFileSubSystem getFileSubSystem()
	{
				if (_subsystem != null && _subsystem instanceof IRemoteFileSubSystem)
			return (IRemoteFileSubSystem)_subsystem;
				  IHost con = _subsystem.getHost();
	  return RemoteFileUtility.getFileSubSystem(con);
    
    }

	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * The radio buttons are kept mutually exclusive here; a combo selection is acted on only when
	 * it is the add-location entry.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(_verboseIndexButton)) {
			_verboseIndexButton.setSelection(true);
			_compactIndexButton.setSelection(false);
		}
		else if (source.equals(_compactIndexButton)) {
			_verboseIndexButton.setSelection(false);
			_compactIndexButton.setSelection(true);
		}
		else if (source.equals(_indexDirectories)) {
			
			int selection = _indexDirectories.getSelectionIndex();
			
			if (selection >= 0) {
				String item = _indexDirectories.getItem(selection);
				if (item.equals(Messages.RemoteIndexSearch_AddIndexLocation)) {
					SystemSelectRemoteFolderAction action = new SystemSelectRemoteFolderAction(getShell());
					action.setDefaultConnection(_subsystem.getHost());
					action.setHost(_subsystem.getHost());
					
					// Preselects the first target in the chooser if it exists remotely; a failed
					// lookup is logged and the chooser still opens.
					String folderText = _directoriesBeingIndexed[0];
					if (folderText != null) {
						try {
							IRemoteFile initialFolder = getFileSubSystem().getRemoteFileObject(folderText, null);
							if (initialFolder != null && initialFolder.exists()) {
								action.setPreSelection(initialFolder);
							}
						} catch (Exception ex) {
							// nothing to see here, but we will log the exception
							SystemBasePlugin.logError("Error occurred while adding new index location: " + ex.getMessage());
						}
					}

					action.setShowNewConnectionPrompt(false);
					action.setMultipleSelectionMode(false);
					// The chosen folder or filter is read from the action right after run returns.
					action.run();
					
					IRemoteFile folder = action.getSelectedFolder();
					// Collects distinct absolute paths to add as index locations.
					Vector newIndexLocations = new Vector();
					if (folder != null) { // the user picked one folder
						newIndexLocations.add(folder.getAbsolutePath());
					}
					else if (folder == null) { // the user created or picked a filter
						// With no folder chosen, the action's value may be a filter reference; the
						// path of each of its filter strings is resolved to a remote file.
						Object value = action.getValue();
						if (value instanceof ISystemFilterReference) {
							ISystemFilterReference filter = (ISystemFilterReference) value;
							IRemoteFile[] targets = getTargetsForFilter(filter);
							if (targets != null) {
								for (int i = 0; i < targets.length; i++) {
									String filePath = targets[i].getAbsolutePath();
									if (!newIndexLocations.contains(filePath)) {
										newIndexLocations.add(filePath);
									}
								}
							}
						}
					}
					
					
					if (!newIndexLocations.isEmpty()) {
						// Reads the attribute again and appends only paths not already in the
						// combo, joined with "<>". Example: "/a" plus new "/b" and "/a" gives
						// "/a<>/b".
						String indexDirs = _subsystem.getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
						Iterator iter = newIndexLocations.iterator();
						while(iter.hasNext()) {
							String indexLoc = (String)iter.next();
							if (_indexDirectories.indexOf(indexLoc) < 0) {
								if (indexDirs == null || indexDirs.length() == 0) {
									indexDirs = indexLoc;
								}
								else {
									indexDirs = indexDirs.concat("<>" + indexLoc);
								}
							}
						}
						_subsystem.setVendorAttribute("com.ibm.etools.remote.search", "index.directory", indexDirs);
						_subsystem.commit();
					}
						
					// Reloads without persisted values, so the selection goes to the default
					// location if it is listed, or else to item 0.
					loadValues(false);
				}
			}
		}
	}

    /**
     * Must be called before the dialog opens to affect the title-area message.
     */
    public void setCustomMessage(String _customMessage) {
    	this._customMessage = _customMessage;
    }
    
    public String getCustomMessage() {
    	return _customMessage;
    }

    /**
     * Returns null unless the filter's subsystem is a file subsystem. Otherwise it returns the
     * distinct remote files at the paths of the filter strings, skipping any string whose lookup
     * throws; the result may be empty.
     */
    private IRemoteFile[] getTargetsForFilter(ISystemFilterReference filterRef) {
		Vector targets = new Vector();
		IRemoteFileSubSystem remoteSubSystem = null;
		
		// Collect the remote files referenced by the filter strings
		if (filterRef.getSubSystem() instanceof IRemoteFileSubSystem) {
			remoteSubSystem = (IRemoteFileSubSystem) filterRef.getSubSystem();
			
			String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
			
			for (int i = 0; i < filterStrings.length; i++) {
				String filterString = filterStrings[i];
				RemoteFileFilterString fs = 
				new RemoteFileFilterString((IRemoteFileSubSystemConfiguration) remoteSubSystem
						.getSubSystemConfiguration(), filterString);
				try {
					IRemoteFile remoteFile = remoteSubSystem
							.getRemoteFileObject(fs.getPath(), new NullProgressMonitor());
					if (remoteFile != null && !targets.contains(remoteFile)) {
						targets.add(remoteFile);
					}
				} catch (Exception e) {
					// Ignore and proceed to next filter string
				}

			}
			return (IRemoteFile[]) targets.toArray(new IRemoteFile[targets.size()]);			
		}
		
		return null;
	}
}
