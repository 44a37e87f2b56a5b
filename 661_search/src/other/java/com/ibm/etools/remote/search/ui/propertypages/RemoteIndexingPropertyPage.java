/*
 * Edits the list of index directories that a subsystem stores in its "index.directory" vendor
 * attribute as a single "<>"-joined string. When a matching code page subsystem exists on the same
 * host, it also edits a folder/files choice stored in "index.folder.codepage". createContents
 * builds the list, the buttons and the optional radio group, then initValues loads the stored
 * values. The Add button adds folders picked from the remote folder dialog, including each folder
 * named by a chosen filter. The Remove button can also delete the index on the host first.
 * performOk writes both attributes back, commits the subsystem and notifies the configuration save
 * handler, if one is registered.
 */
package com.ibm.etools.remote.search.ui.propertypages;

import com.ibm.cdz.common.extnpt.ExtensionPointManager;
import com.ibm.cdz.common.extnpt.api.IRISConfigurationSaveHandler;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;
import com.ibm.tpf.util.CommonControls;
import com.ibm.tpf.util.TPFUtilPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFolderAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The property page dialog for entering information about the lucene subsystem.
 */
public class RemoteIndexingPropertyPage extends PropertyPage implements
		SelectionListener {

	/**
	 * Holds the directory paths, in the order in which performOk stores them.
	 */
	private List _indexTable;
	private Button _addButton;
	private Button _removeButton;
	/**
	 * These buttons stay null when no matching code page subsystem exists, and every use first
	 * checks _folder.
	 */
	private Button _folder;
	private Button _files;

	/**
	 * Constructs the remote indexing property page.
	 */
	public RemoteIndexingPropertyPage() {
		super();
	}

	protected boolean verifyPageContents() {
		return true;
	}

	/**
	 * Returns the raw "<>"-joined string, which may be null.
	 */
	protected String getInitialIndexDirectories() {
		SubSystem ss = getSubSystem();
		return ss.getVendorAttribute("com.ibm.etools.remote.search", "index.directory"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * A missing, empty or "true" value means folder (true); any other value, such as "false",
	 * means files.
	 */
	protected boolean getInitialCodepage() {
		SubSystem ss = getSubSystem();
		String codepage = ss.getVendorAttribute("com.ibm.etools.remote.search", "index.folder.codepage"); //$NON-NLS-1$ //$NON-NLS-2$
		if (codepage == null || codepage.length() == 0 || Boolean.parseBoolean(codepage)) return true;
		return false;
	}
	
	/**
	 * Joins the list items with "<>", so the items "/a" and "/b" are stored as "/a<>/b". An empty
	 * list stores an empty string, which initValues reads as no directories. The code page value
	 * is written only when the radio buttons exist, and the save handler is called only after
	 * commit.
	 */
	public boolean performOk() {
		int count = _indexTable.getItemCount();
		StringBuffer sbuffer = new StringBuffer();

		// make one big delimited string for the attribute
		if (count > 0) {
			sbuffer.append(_indexTable.getItem(0));
			for (int i = 1; i < count; i++) {
				sbuffer.append("<>"); //$NON-NLS-1$
				sbuffer.append(_indexTable.getItem(i));
			}
		}
		SubSystem ss = getSubSystem();
		ss.setVendorAttribute("com.ibm.etools.remote.search", "index.directory", //$NON-NLS-1$ //$NON-NLS-2$
					sbuffer.toString());
		if (_folder != null) {
			ss.setVendorAttribute("com.ibm.etools.remote.search", "index.folder.codepage", Boolean.toString(_folder.getSelection())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		ss.commit();
		
		IRISConfigurationSaveHandler saveHandler = ExtensionPointManager.getInstance().getRemoteIndexSearchConfigurationSaveHandler();
		if (saveHandler != null) {
			saveHandler.configurationSaved(ss);
		}
		
		return true;
	}

	/**
	 * Returns the subsystem object that this subpage represents.
	 */
	public SubSystem getSubSystem() {
		// The other methods use this result without a null check, so the page expects its element
		// to be a SubSystem.
		Object element = getElement();

		if (element instanceof SubSystem)
			return (SubSystem) element;
		return null;
	}

	/**
	 * Returns the file subsystem of the host this extension represents
	 */
	public IRemoteFileSubSystem getFileSubSystem() {
		// Uses the element itself when it is a file subsystem; otherwise it looks up the file
		// subsystem of the element's host.
		SubSystem ss = getSubSystem();
		if (ss instanceof IRemoteFileSubSystem)
			return (IRemoteFileSubSystem) ss;
		IHost con = ss.getHost();
		return RemoteFileUtility.getFileSubSystem(con);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.
	 */
	protected Control createContents(Composite parent) {

		// The directory group and the optional code page group are both children of parent, so
		// they stack as separate sections.
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.PropertyPage_Index_title);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(3, false));
		
		Label info = new Label(group, SWT.NONE);
		info.setText(Messages.RemoteIndexingPropertyPage_1);
		GridData gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 3;
		info.setLayoutData(gd);

		Label filler = new Label(group, SWT.NONE);
		filler.setText(""); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 3;
		filler.setLayoutData(gd);
				
		_indexTable = new List(group, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gd = new GridData(GridData.GRAB_HORIZONTAL);
		gd.horizontalSpan = 2;
		_indexTable.setLayoutData(gd);
		_indexTable.addSelectionListener(this);
		
		Composite buttonComposite = new Composite(group, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 1;
		buttonComposite.setLayoutData(gd);
		buttonComposite.setLayout(new GridLayout(1, true));
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_addButton = new Button(buttonComposite, SWT.PUSH);
		_addButton.setText(Messages.RemoteIndexingPropertyPage_addButton);
		_addButton.setLayoutData(gd);
		_addButton.addSelectionListener(this);
				
		gd = new GridData(GridData.FILL_HORIZONTAL);
		_removeButton = new Button(buttonComposite, SWT.PUSH);
		_removeButton.setText(Messages.RemoteIndexingPropertyPage_removeButton);
		_removeButton.setLayoutData(gd);
		_removeButton.addSelectionListener(this);
		// Stays disabled until a list item is selected.
		_removeButton.setEnabled(false);
		
		// if there is encoding, add UI for encoding
		IRISCodePageSubsystem ss = getSearchSubSystem(getSubSystem());
		if (ss != null) {
			
			Group cpgroup = new Group(parent, SWT.NONE);
			cpgroup.setText(Messages.CODEPAGE_GROUP);
			cpgroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			cpgroup.setLayout(new GridLayout());
			CommonControls.createLabel(cpgroup, ss.getInstructions());
			CommonControls.createLabel(cpgroup, ""); //$NON-NLS-1$
			_folder = CommonControls.createRadioButton(cpgroup, ss.getFolderLabel());
			_files = CommonControls.createRadioButton(cpgroup, ss.getFileLabel());
		}
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop"); //$NON-NLS-1$
		
		// Runs after every widget exists, because it fills the list and sets the radio buttons.
		initValues();
		noDefaultAndApplyButton();
		// The list is returned as the page's control.
		return _indexTable;
	}
	
	/**
	 * Returns the first code page subsystem on this subsystem's host that reports it matches this
	 * subsystem, or null when none does.
	 */
	private IRISCodePageSubsystem getSearchSubSystem(SubSystem subSystem) {
		ISubSystem[] ss = subSystem.getHost().getSubSystems();
		for (int i = 0; i < ss.length; i++) {
			if (ss[i] instanceof IRISCodePageSubsystem) {
				if (((IRISCodePageSubsystem)ss[i]).isMatchingSearchSubSystem(subSystem)) {
					return (IRISCodePageSubsystem)ss[i];
				}
			}
		}
		return null;
	}

	private void initValues() {
		String initial = getInitialIndexDirectories();
		if (initial != null && initial.length() > 0) {
			// '<' and '>' each split tokens, and empty tokens are dropped.
			StringTokenizer tokenizer = new StringTokenizer(initial, "<>"); //$NON-NLS-1$
			SubSystem ss = getSubSystem();
			while (tokenizer.hasMoreTokens()) {
				_indexTable.add(tokenizer.nextToken());
			}
		}
		if (_folder != null) {
			boolean folder = getInitialCodepage();
			_folder.setSelection(folder);
			_files.setSelection(!folder);
			// Without the create-index activity, the radios still show the stored choice but
			// cannot be changed.
			_folder.setEnabled(hasIndexCreationPrivileges());
			_files.setEnabled(hasIndexCreationPrivileges());
		}		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// A default selection, such as a double-click, is handled like a normal selection.
		widgetSelected(e);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		Widget w = (Widget) e.widget;
		
		if (w == _addButton) {
			SubSystem ss = getSubSystem();
			SystemSelectRemoteFolderAction action = 
				new SystemSelectRemoteFolderAction(getShell());
			action.setDefaultConnection(ss.getHost());
			action.setHost(ss.getHost());
			String folderText = null;

			// The first listed directory is preselected in the dialog only when it resolves and
			// exists; any lookup error is ignored, and the dialog opens without a preselection.
			if (_indexTable.getItemCount() > 0) {
				folderText = _indexTable.getItem(0);
			}

			if (folderText != null) {
				try {
					IRemoteFile initialFolder = getFileSubSystem().getRemoteFileObject(folderText, null);
					if( initialFolder != null && initialFolder.exists() )
					{
						action.setPreSelection(initialFolder);
					}
				} catch (Exception exc) {
				}
			}
			
			action.setShowNewConnectionPrompt(false);
			action.setMultipleSelectionMode(false);
			// The results are read from the action as soon as run returns.
			action.run();            

			IRemoteFile folder = action.getSelectedFolder();
			Vector<String> newIndexLocations = new Vector<String>();
						
			// Need to process all paths and check against index table
			if( folder != null )
			{
				newIndexLocations.add(folder.getAbsolutePath());
			}
			else if (folder == null)
			{
				// When no folder was picked, the chosen value may be a filter reference; each
				// folder named by that filter becomes a candidate, with duplicate paths dropped.
				Object value = action.getValue();
				if(value instanceof ISystemFilterReference)
				{
					// If we get here, it means we've selected a filter of files to index
					ISystemFilterReference filter = (ISystemFilterReference)value;
					IRemoteFile[] targets = getTargetsForFilter(filter);
					
					if( targets != null )
					{
						for(int i = 0; i < targets.length; i++)
						{
							String filePath = targets[i].getAbsolutePath();
							if(!newIndexLocations.contains(filePath))
								newIndexLocations.add(filePath);
						}
					}
				}
			}
			
			// A path already in the list is not added again: with "/a" listed, a filter giving
			// "/a" and "/b" adds only "/b".
			for(String indexLoc : newIndexLocations)
			{				
				if( _indexTable.indexOf(indexLoc) < 0 )
					_indexTable.add(indexLoc);	
			}
			
			return;
		} else if (w == _removeButton) {
			int[] indices = _indexTable.getSelectionIndices();
			Vector<String> deletedDirs = new Vector<String>();	
			boolean deleteSuccessful = true;
			if (indices != null && indices.length > 0) {

				//Get all the indexes being removed and put them in a vector
				for(int i = 0; i < indices.length; i++)
				{
					// Names are collected before any removal, while the indices still match the
					// list.
					deletedDirs.add(_indexTable.getItem(indices[i]));	
				}
				
				// Without the create-index activity there is no prompt and nothing is deleted on
				// the host; the entries are only taken off the list.
				if(!deletedDirs.isEmpty() && hasIndexCreationPrivileges()){
					
					SystemMessage msg = TPFUtilPlugin.getDefault().getPluginMessage("TPFU9051");			//$NON-NLS-1$			
					SystemMessageDialog dlg = new SystemMessageDialog(getShell(), msg);
					// Yes deletes each index on the host and then removes the entries, No only
					// removes the entries, and Cancel keeps everything.
					dlg.openYesNoCancel();
					int dialogResponse = dlg.getButtonPressedId();
					
					if (dialogResponse == IDialogConstants.YES_ID){
						SubSystem ss = getSubSystem();
						IHost currentHost = ss.getHost();

						ISearchSubSystem searchSubSystem = getSearchSubSystem(currentHost);
						if(searchSubSystem != null){
							// Deletion stops at the first failure, so indexes deleted before it
							// stay deleted, and no entry is taken off the list. When no search
							// subsystem exists, the entries are removed without any host deletion.
							for (int i = 0; i < deletedDirs.size() && deleteSuccessful; i++){
								String result = searchSubSystem.deleteIndex(deletedDirs.get(i));
							
								// Only the exact reply "deleteSuccess" counts as success.
								if(!"deleteSuccess".equals(result)){ //$NON-NLS-1$
									deleteSuccessful = false;
									SystemMessageDialog.displayHostErrorMessage(getShell(), 
									Messages.getSubstitutedString(Messages.RemoteIndexSearch_DeleteError,
									new Object[] {deletedDirs.get(i)}), Messages.RemoteIndexSearch_DeleteNoPermission); 
								}
							}
							
						}
					}
					else if (dialogResponse == IDialogConstants.CANCEL_ID){
							deleteSuccessful = false;
					}
				}	
				//Remove the selected directories if deleted successful.  Disable the remove button			
				if(deleteSuccessful)
				{
					// The list change reaches the stored attribute only when performOk runs, while
					// any host deletion has already taken place.
					_indexTable.remove(indices);
					_removeButton.setEnabled(false);
				}
				return;
			}
		} else if (w == _indexTable) {
			
			int[] indices = _indexTable.getSelectionIndices();
			
			if (indices != null && indices.length > 0) {
				// Selecting an item enables Remove; the button is disabled again only after a
				// removal.
				_removeButton.setEnabled(true);
			}
		}
	}

	/*
	 * Helper method to get the RemoteFile targets for the given filter
	 */
	 private IRemoteFile[] getTargetsForFilter(ISystemFilterReference filterRef)
	 {
		 // For each filter string of a filter on a file subsystem, parses the path and resolves it
		 // to a remote file. A string that fails to resolve is skipped, and equal files are kept
		 // once. Returns null when the filter does not belong to a file subsystem.
		 Vector<IRemoteFile> targets = new Vector<IRemoteFile>();
		 IRemoteFileSubSystem remoteSubSystem = null;
		 
		 if(filterRef.getSubSystem() instanceof IRemoteFileSubSystem)
		 {
			remoteSubSystem = (IRemoteFileSubSystem)filterRef.getSubSystem();
			String[] filterStrings = filterRef.getReferencedFilter().getFilterStrings();
			
			for (int i = 0;i<filterStrings.length;i++) 
			{
				String filterString = filterStrings[i];

				RemoteFileFilterString fs = new RemoteFileFilterString((IRemoteFileSubSystemConfiguration)remoteSubSystem.getSubSystemConfiguration(), filterString);
				try
				{
			        // extract folder from filter string
					IRemoteFile remoteFile = remoteSubSystem.getRemoteFileObject(fs.getPath(), new NullProgressMonitor());
					if(remoteFile != null)
					{
						if(!targets.contains(remoteFile))
							targets.add(remoteFile);
					}
				}
				catch(Exception e)
				{
				}
			}
			return targets.toArray(new IRemoteFile[targets.size()]);
		 }
		 return null;
	 }
	 
	/**
	 * Returns the first UniversalLuceneSearchSubSystem that the registry lists for the connection,
	 * or null when there is none.
	 */
	protected ISearchSubSystem getSearchSubSystem(IHost connection) {
        ISystemRegistry reg = RSECorePlugin.getTheSystemRegistry();
        ISubSystem[] subsystem = reg.getSubSystems(connection);
        for (int i = 0; i < subsystem.length; i++) {				
            if (subsystem[i] instanceof UniversalLuceneSearchSubSystem) { 
				return (UniversalLuceneSearchSubSystem) subsystem[i];
			    }
            }

		return null;
	}
	 
	/**
	 * Returns true only when the create-index activity is among the workbench's enabled
	 * activities.
	 */
	private boolean hasIndexCreationPrivileges(){
		// check user privileges to create index
			final IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
			final IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
			final HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
			final Iterator iter = enabledActivityIds.iterator();

			if (iter != null) {
				while (iter.hasNext()) {
					Object obj = iter.next();
					if ("com.ibm.etools.remote.search.createIndexAction".equals(obj)) { //$NON-NLS-1$
						return true;
					}
				}
			}
			return false;
	}
}
