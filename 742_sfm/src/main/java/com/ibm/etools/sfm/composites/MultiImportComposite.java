/*
 * Shows a multi-select list of source files beside buttons for adding files from the local file
 * system, the workspace or a remote system, and for removing the selected entries. Each add path
 * checks for duplicates by the list text and calls the abstract verifyAdd, which can reject a file
 * by throwing. A rejected file is reported through displayError and skipped; an accepted one is
 * stored as list text with its backing object attached under that same text, then fileAdded is
 * called. verifyFields runs after every add or remove action. The filter setters and the workspace
 * dialog title and message setters need to be called before the matching button is used, because
 * the dialogs and filters read those fields directly.
 */
package com.ibm.etools.sfm.composites;

import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.cobol.importer.CobolException;
import com.ibm.etools.cobol.importer.CobolPreferenceStore;
import com.ibm.etools.cobol.importer.ErrorMessageInfo;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.ui.Activator;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSResource;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.core.impl.CacheManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.ZOSResource;
import com.ibm.ftt.ui.projects.actions.syntaxcheck.util.GetDependencies;
import com.ibm.ftt.ui.rse.utils.RSEFileSelectionValidator;
import com.ibm.ftt.ui.rse.utils.RSESelectRemoteFolderDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.rse.files.ui.resources.UniversalFileTransferUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A component for multiselecting from Filesystem, workspace, or Remote System
 */
public abstract class MultiImportComposite extends Composite {

	public static final String copyright = "Licensed Materials - Property of IBM "
		+ "AIMCSFM00 5724T07 "
		+ "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";
	
	/**
	 * SWT keys setData/getData by the item string, so each display string doubles as the key for
	 * its backing object; getImportFiles and getImportFilesAsFiles read the objects back through
	 * getItem(i). Remote and workspace entries store the IResource passed to
	 * populateSourceFileList.
	 */
	protected List sourceFilesList; // data for selected file is IResource if a workspace resource, File if a filesystem resource
	private String listLabel;
	private String workspaceDialogTitle ;
  	private String workspaceDialogMessage ;
	
	/**
	 * Set once in the constructor; each flag decides whether its add button is created.
	 * importFromRemote also makes populateSourceFileList shorten display names.
	 */
	boolean importFromFileSystem;
	boolean importFromWorkspace;
	boolean importFromRemote;
	
	/**
	 * When true and a remote source selection yields a dependency vector, addRemote lists every
	 * dependency as its own entry next to the main file.
	 */
	boolean addDependentCobolFilesToSrcFileList = false;
	
	/**
	 * Filters supplied by the subclass. File system extensions are widened to lower and upper case
	 * in addFileSystem, a workspace entry of "*" matches every file, and the remote filter falls
	 * back to the workspace filter when it is null.
	 */
	protected String[] fileSystemNameFilter;
	protected String[] fileSystemExtFilter;
	protected String[] workspaceExtFilter;
	private String[] remoteFileSystemExtFilter;
 
	private Button removeButton;
	
	/**
	 * Set by addRemote only when the chosen item is a logical data set member, and reset to null
	 * at the start of every addRemote call, so it always reflects the latest remote selection.
	 */
	private ILZOSResource logicalResource = null;

	/**
	 * Constructor MultiImportComposite.
	 * 
	 * @param parent
	 * @param style
	 * @param height
	 */
	public MultiImportComposite(Composite parent, final int style, final int height, final String label, final boolean filesysimport, final boolean workspaceimport, 
			final boolean remoteimport) {
		// The three flags must be stored before the button section below, since they decide which
		// add buttons are built.
		super(parent, style);
		
		listLabel = label;
		importFromFileSystem = filesysimport;
		importFromWorkspace = workspaceimport;
		importFromRemote= remoteimport;
		
		GridLayout layout = null;
		GridData gd = null;

		// Create a new layout with 2 columns.  Left column holds the file list and
		// right column holds add/remove buttons.
		layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 2;

		this.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		this.setLayoutData(gd);

		Composite sourceLeft = new Composite(this, SWT.NONE);

		// Single column layout for the label and the file list.
		layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 1;

		sourceLeft.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		sourceLeft.setLayoutData(gd);

		//-- Create LEFT side of panel --
		createLabel(sourceLeft, listLabel);

		// Fills horizontally only; the height comes from the height argument as a hint, so the
		// list scrolls rather than growing.
		sourceFilesList = new List(sourceLeft, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = height;
		sourceFilesList.setLayoutData(gd);
		// Any selection change re-evaluates whether Remove can be pressed.
		sourceFilesList.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateButtonEnablement();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		//-- Create RIGHT side of panel --
		Composite importSourceComposite = new Composite(this, SWT.NULL);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 1;
		importSourceComposite.setLayout(layout);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING);
		importSourceComposite.setLayoutData(gd);

		createLabel(importSourceComposite, neoPlugin.getString("IMPORT_WIZARD_SRC_TYPE")); //$NON-NLS-1$

		
		// Each add button's default selection forwards to widgetSelected, so pressing Enter and
		// clicking do the same thing.
		if ( importFromFileSystem ) {
			Button addButton = new Button(importSourceComposite, SWT.PUSH);
			addButton.setText(neoPlugin.getString("IMPORT_WIZARD_SRC_FILESYSTEM")); //$NON-NLS-1$
			
			addButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					addFileSystem();
				}
			});
			addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			
		}
		
		if (importFromWorkspace) {
			Button addButton = new Button(importSourceComposite, SWT.PUSH);
			addButton.setText(neoPlugin.getString("IMPORT_WIZARD_SRC_WORKSPACE")); //$NON-NLS-1$
			addButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					addWorkspace();
				}
			});
			addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			
		}
		if (importFromRemote) {
			Button addButton = new Button(importSourceComposite, SWT.PUSH);
			addButton.setText(neoPlugin.getString("IMPORT_WIZARD_SRC_REMOTE")); //$NON-NLS-1$
			addButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					addRemote();
				}
			});
			addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		
		// Empty label used as a spacer between the add buttons and Remove.
		createLabel(importSourceComposite, ""); //$NON-NLS-1$

		
		removeButton = new Button(importSourceComposite, SWT.PUSH);
		removeButton.setText(neoPlugin.getString("IMPORT_WIZARD_REMOVE")); //$NON-NLS-1$
		removeButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			// Enablement is refreshed after removal because the removed items took the selection
			// with them, which leaves Remove disabled.
			public void widgetSelected(SelectionEvent e) {
				remove();
				updateButtonEnablement();
			}
		});
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		
		// The list starts empty, so this leaves Remove disabled.
		updateButtonEnablement();
	}

	/**
	 * Return a new label with caption for composite
	 */
	private static Label createLabel(Composite parent, String caption) {
		Label l = new Label(parent, SWT.H_SCROLL);
		l.setText(caption);
		return l;
	}

	
	/**
	 * Remove the selected entries from the listbox.
	 */
	protected void remove() {
		// processRemove is given the selected strings and the list before the items are removed,
		// so the subclass can still look entries up by their text; reversing the order would hand
		// it a list without them.
		processRemove(sourceFilesList.getSelection(), sourceFilesList);
		int[] selectedItems = sourceFilesList.getSelectionIndices();
		sourceFilesList.remove(selectedItems);
		verifyFields();
	}
	
	
	/**
	 * Add Workspace resource.
	 */
	protected void addWorkspace() {

		// -- Create Dialog
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), new IconFileLabelProvider(), new FileContentProvider());
		// Folders sort ahead of files, files are narrowed by workspaceExtFilter, and the tree
		// starts at the workspace root.
		dialog.setHelpAvailable(false);		
		dialog.setSorter(new FileViewerSorter());
		dialog.addFilter(new ExtensionFilter());
		dialog.setValidator(SFMSelectionUtils
				.createFileSelectionValidator());
		dialog.setTitle(workspaceDialogTitle);
		dialog.setMessage(workspaceDialogMessage);
		dialog.setInput(Activator.getWorkspace().getRoot());
		
		if (dialog.open() == IDialogConstants.OK_ID) {
			Object[] results = dialog.getResult();
			
			// No dependency list applies to workspace picks. The returned string holds the skipped
			// duplicates separated by spaces, and it is empty when there are none.
			String dupes = populateSourceFileList(results, null);
			if (!"".equals(dupes) ) {
	            MessageDialog.openWarning(
	        			this.getShell(),
	            	neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE"),
	        		neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED",dupes));
			}
		}
		
		// Runs even when the dialog was cancelled.
		verifyFields();
		
	}

	private void addFileSystem() {
		FileDialog dlg = new FileDialog(getShell(), SWT.OPEN | SWT.MULTI);
		
		// Match extensions in lower case and upper case
		String [] ignoreCaseFilter = new String [fileSystemExtFilter.length];
		// Each extension pattern is doubled into a lower and an upper case form joined by ";",
		// e.g. "*.cbl" becomes "*.cbl;*.CBL", so the native dialog shows files in either case.
		for (int i = 0; i < ignoreCaseFilter.length; i++) {
			ignoreCaseFilter[i] = fileSystemExtFilter[i].toLowerCase() + ";"
					+ fileSystemExtFilter[i].toUpperCase();
		}
		dlg.setFilterExtensions(ignoreCaseFilter);
		dlg.setFilterNames(fileSystemNameFilter);

		dlg.open();
		String[] importFileNames = dlg.getFileNames();
		if (importFileNames != null) {
            String dupes = "";
            boolean dupeFound = false;

			for (int i = 0; i < importFileNames.length; i++) {
	               // File system entries use the full path as their list text, so the duplicate
	               // check compares full paths, while the warning below lists only the bare names.
	               if ( sourceFilesList.indexOf( dlg.getFilterPath() + File.separator + importFileNames[i] ) == -1 ) {
	                   String fpn = dlg.getFilterPath() + File.separator + importFileNames[i];
	                   try {
	                	   // A null dependency list goes to the subclass check; any exception is
	                	   // shown and the file is skipped without being listed.
	                	   verifyAdd(fpn,null);
	                   } catch (Exception e) {
	                	   displayError(e);
	                	   continue; //skip this one
	                   }							

	                   // The text is added first so the File can be attached under that text, and
	                   // fileAdded runs only after both are in place.
	                   sourceFilesList.add(fpn); 
	                   sourceFilesList.setData( fpn, new File(fpn) );
	                   fileAdded(fpn);
	               } else {
	            	   dupeFound = true;
	                   dupes = dupes + importFileNames[i]+ " " ;
	               }
				
			}
			if (dupeFound) {
	            MessageDialog.openWarning(
	         		   getShell(),
	            	 neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE"),
	 		    	 neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED",dupes));
			}
			
		}
		
		verifyFields();
		

	}

	/**
	 * Unwraps one level of InvocationTargetException before choosing how to report. A
	 * CobolException is logged and shown in a blocking ErrorDialog, and anything else gets a plain
	 * error box naming its class and is written through Ras.
	 */
	public void displayError(Exception e) {
		if (e instanceof InvocationTargetException){
			e = (Exception) ((InvocationTargetException)e).getTargetException();
		}
		if (e instanceof com.ibm.etools.cobol.importer.CobolException){
			CobolException ce = (CobolException) e;
			String errMsg = ce.getLocalizedMessage();
			String statMsg = ce.getMessageNote();
			// Falls back to a generic parse-error text when the exception carries no note.
			if (statMsg == null)
				statMsg = neoPlugin.getString("EST_XSE_to_SFM_JOB_ERROR_PARSE");
			Status o;
			Vector ve = ce.getErrorMessagesVector();
			// Every ErrorMessageInfo becomes a child status under one MultiStatus; with none, a
			// single Status wraps the exception.
			if ( ve.size() > 0 ) {
				IStatus[] innerStat = new IStatus[ve.size()];
				for ( int i = 0; i < ve.size(); i++ ) {
					ErrorMessageInfo emi = (ErrorMessageInfo) ve.elementAt(i);
					String fileLocation = emi.getFileLocation();
					File f = new File(fileLocation);
					String msg = f.getName() + "(" +emi.getLineNumberint()+ ") " + emi.getMessageString() ;
					innerStat[i] = new Status(IStatus.ERROR, "com.ibm.etools.xmlent.ui", 255, msg, null);		//$NON-NLS-1$
				}
				o = new MultiStatus("com.ibm.etools.xmlent.ui", IStatus.ERROR,		//$NON-NLS-1$
						innerStat, statMsg, e);
			}
			else {
				o = new Status(IStatus.ERROR, "com.ibm.etools.xmlent.ui", 255, statMsg ,e);		//$NON-NLS-1$
			}
			MsgsPlugin.getDefault().getLog().log(o);
			ErrorDialog ed = new ErrorDialog(getShell(),neoPlugin.getString("IMPORT_WIZ_ADD_ERR_TITLE"),errMsg,o,IStatus.ERROR);
			ed.setBlockOnOpen(true);
			ed.open();
		}
		else {		
			MessageDialog.openError(this.getShell(),neoPlugin.getString("IMPORT_WIZ_ADD_ERR_TITLE"),e.getClass().getName()+" : "+e.getLocalizedMessage()+"\n"+neoPlugin.getString("IMPORT_WIZ_CHECK_LOGS"));
			Ras.writeMsg(IStatus.ERROR, e.getMessage() , e);
		}
	}
	
	
	/**
	 * Set graphical state of buttons based on current selections in lists.
	 */
	public void updateButtonEnablement() {
		// Remove is enabled exactly when at least one list item is selected.
		removeButton.setEnabled( sourceFilesList.getSelectionCount() != 0 );
	}

	// Internal class - ExtensionFilter for selecting workspace files
	class ExtensionFilter extends ViewerFilter {	
	      /**
	       * A file passes when any filter entry is "*" or equals its extension ignoring case, e.g.
	       * "CBL" admits "prog.cbl". A file with no extension passes only through "*". Non-file
	       * elements always pass so that folders stay browsable.
	       */
	      public boolean select( 	  
	               Viewer viewer, 
	               Object parent, 
	               Object element 
	               ) { 
				if (element instanceof IFile ){
					String ext = "";
		            IFile mdf = (IFile)element;
		            for (int i=0;i<workspaceExtFilter.length;i++){
			            ext = mdf.getFullPath().getFileExtension();
			            if ( workspaceExtFilter[i].equals("*") ||	//$NON-NLS-1$
			                 (ext != null && ext.equalsIgnoreCase(workspaceExtFilter[i])) ){
			            	return true;
			            }
		            }
					return false;
				}
				else {
		              return( true );
				}
	      }
	}
	
	// Internal class - RemoteExtensionFilter for selecting files from a remote system
	class RemoteExtensionFilter extends ViewerFilter {	
	      public boolean select( 	  
	               Viewer viewer, 
	               Object parent, 
	               Object element 
	               ) {
	    	  	// Uses the remote filter when one was set, otherwise the workspace filter.
	    	  	String extFilters[] = remoteFileSystemExtFilter;	    		  
	    		if (extFilters == null){
	    			extFilters = workspaceExtFilter;
	    		}
				if (element instanceof LZOSDataSetMember) {
		        	//--- Remote element for that dataset member
					LZOSDataSetMember member = (LZOSDataSetMember) element;
					// A logical member is judged by its underlying remote file.
					element = member.getRemoteFile();
				}
				if (element instanceof IRemoteFile) {
					//--- Normal Remote element
					IRemoteFile ufi = (IRemoteFile)element;
					// Generic remote files are matched on getExtension, ignoring case. Folders and
					// any other element types fall through and are shown.
					if ( ufi.isFile()) {
						boolean display = false;
						
						String extension = ufi.getExtension();
						
			            for (int i=0;i<extFilters.length;i++){
			            	if (extFilters[i].equals("*") || extFilters[i].equalsIgnoreCase(extension)){	//$NON-NLS-1$
			            		display = true;
			            	}
			            }
						return display;
					} 
				} else if (element instanceof MVSFileResource) {
					//--- Normal Remote element on MVS
					MVSFileResource mvs = (MVSFileResource) element;
					if ( mvs.isFile()) {
						boolean display = false;
						String name = mvs.getNameWithExt();
			            for (int i=0;i<extFilters.length;i++){
			            	// MVS entries are matched on the lower-cased name ending in "." plus
			            	// the filter entry, so only lower-case filter entries can match here,
			            	// apart from "*".
			            	if (extFilters[i].equals("*") || name.toLowerCase().endsWith("."+extFilters[i]) ){	//$NON-NLS-1$
			            		display = true;
			            	}
			            }
						return display;
		            }
				}
	            return( true );
	      }
	}

	
	/**
	 * Text is the resource name for an IResource and toString() otherwise; no image is supplied.
	 */
	private static class FileLabelProvider extends LabelProvider {

		public Image getImage(Object element) {
			return null;
		}

		
		public String getText(Object element) {
			String text = null;
			if (element instanceof IResource) {
				IResource res = (IResource) element;
				text = res.getName();
			} else {
				
				text = element.toString();
			}
			return text;
		}

	}

	/**
	 * Containers get category 0 and files get 1, so folders are listed before files; entries in
	 * the same category are ordered by their labels.
	 */
	private static class FileViewerSorter extends ViewerSorter {

		public int category(Object element) {
			if (element instanceof IFile) {
				return 1;
			} else { //  element instanceof IContainer
				return 0;
			}
		}
	}

	/**
	 * Only containers have children, taken from members(). A CoreException is logged and treated
	 * as an empty container, so a folder that fails to list shows no expander.
	 */
	private static class FileContentProvider implements ITreeContentProvider {

		private final Object[] EMPTY = new Object[0];

		public FileContentProvider() {
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IContainer) {
				IResource[] children = null;
				try {
					children = ((IContainer) parentElement).members();
				} catch (CoreException e) {
					Ras.writeMsg(IStatus.ERROR, e.getMessage() , e);
				}
				if (children != null) {
					return children;
				}
			}
			return EMPTY;
		}

		
		public Object getParent(Object element) {
			if (element instanceof IResource) {
				return ((IResource) element).getParent();
			}
			return null;
		}

		
		public boolean hasChildren(Object element) {
			// Lists the members again on each call rather than caching them.
			if (getChildren(element).length > 0) {
				return true;
			}
			return false;
		}

		
		public Object[] getElements(Object element) {
			return getChildren(element);
		}

		
		public void dispose() {			
		}

		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		 }
	}

	/**
	 * Looks up the workbench image for a resource and caches it in the plugin image registry keyed
	 * by the descriptor's string, so each distinct image is created once and then reused. Without
	 * an adapter or descriptor, no image is shown.
	 */
	class IconFileLabelProvider extends FileLabelProvider {

		public Image getImage(Object data) {
			Image image = null;
			if (data instanceof IResource) {
				IResource data1 = (IResource) data;
				IWorkbenchAdapter adapter = (IWorkbenchAdapter) data1
						.getAdapter(IWorkbenchAdapter.class);
				if (adapter == null) {
					return super.getImage(data);
				}
				ImageDescriptor descriptor = adapter.getImageDescriptor(data);
				if (descriptor == null) {
					return super.getImage(data);
				}
				image = neoPlugin.getImage(descriptor.toString());
				if (image == null) {
					image = descriptor.createImage();
					neoPlugin.addImage(descriptor.toString(), image);
				}
			} else {
				return super.getImage(data);
			}
			return image;

		}

	}
	
	/**
	 * This method verifies all the field of the page It is used in various
	 * wizard page's
	 */
	protected void verifyFields() {
		// Runs the check with status updates enabled.
		verifyFields(false);
	}
	
	protected abstract void verifyFields(boolean suppressStatusUpdate);
	
	protected abstract void verifyAdd( String filepath, String dependencyList ) throws Exception;
	protected abstract void processRemove( String[] selection, Widget list );
	
	/**
	 * Default ignores the resource and forwards to the two-argument form; populateSourceFileList
	 * calls this overload, and addFileSystem calls the other one directly.
	 */
	protected void verifyAdd( String filepath, IResource res, String dependencyList ) throws Exception {
		verifyAdd(filepath, dependencyList);
	}
	
	protected abstract void fileAdded( String filepath );
	
	public Vector getImportFiles() {
		// The size is only an initial capacity; entries whose data is neither an IResource nor a
		// File are skipped, so the result can be shorter than the list.
		Vector result = new Vector(getNumFiles());
		//fill vector with filenames
		for ( int i = 0; i < getNumFiles(); i++ ) {
	    	// Workspace and remote entries yield their resource location string; file system
	    	// entries yield the absolute path.
	    	Object o = sourceFilesList.getData( sourceFilesList.getItem(i) );
	    	if ( o instanceof IResource ) {
	    		result.add( ((IResource) o).getLocation().toString() );
	    	} else if ( o instanceof File ) {
	    		result.add ( ((File) o).getAbsolutePath() );
	    	}
	    }
		return result;
	}

	public Vector getImportFilesAsFiles() {
		Vector result = new Vector(2);
		//fill vector with filenames
		for ( int i = 0; i < getNumFiles(); i++ ) {
	    	// Returns the stored objects as they are, in list order.
	    	Object o = sourceFilesList.getData( sourceFilesList.getItem(i) );
	    	result.add( o );
	    }
		return result;
	}
	
	
	public int getNumFiles() {
		return sourceFilesList.getItemCount();
	}
	
	/**
	 * @param fileSystemExtFilter
	 */
	public void setFileSystemExtFilter(String[] fileSystemExtFilter) {
		this.fileSystemExtFilter = fileSystemExtFilter;
	}
	
	/**
	 * @param list
	 */
	public void setFileSystemNameFilter(String[] list) {
		this.fileSystemNameFilter = list;
	}
	
	  /**
	   * @param workspaceDialogMessage the workspaceDialogMessage to set
	*/
	public void setWorkspaceDialogMessage(String workspaceDialogMessage) {
		this.workspaceDialogMessage = workspaceDialogMessage;
	  }
	  /**
	   * @param workspaceDialogTitle the workspaceDialogTitle to set
		*/
	public void setWorkspaceDialogTitle(String workspaceDialogTitle) {
		this.workspaceDialogTitle = workspaceDialogTitle;
	  }

	/**
	   * @param workspaceExtFilter the workspaceExtFilter to set
	   */
	public void setWorkspaceExtFilter(String[] workspaceExtFilter) {
		this.workspaceExtFilter = workspaceExtFilter;
	  }
	/**
	 * Add Remote file system resource.
	 */
	private void addRemote(){
		// The remote browser includes libraries and members but no filters, and it blocks until
		// closed. Its output object, which may be null on cancel, drives the rest of this method.
		boolean includeID = true;
		boolean           includeFilters               = false;
		boolean           includeSubsystems            = true;
		boolean includeLibraries = true;
		boolean includeMembers = true;
		RSESelectRemoteFolderDialog dlg = 
			new RSESelectRemoteFolderDialog(this.getShell(),includeID,includeSubsystems,includeFilters, includeLibraries, includeMembers, false);
		dlg.setNeedsProgressMonitor(true);
		dlg.setShowNewConnectionPrompt(false);
		dlg.setShowPropertySheet(true, false);
		dlg.setSelectionValidator(new RSEFileSelectionValidator());
		dlg.addViewerFilter(new RemoteExtensionFilter());
		dlg.setBlockOnOpen(true);
		
		dlg.open();

        Object obj = dlg.getOutputObject(); 

        IFile mainFile = null;
		String dependencyList = null;
		Vector dependencyVector = null;
		logicalResource = null;
		// With no selection nothing is added, but verifyFields still runs at the end.
		if (obj != null) {
			if (obj instanceof LZOSDataSetMember) {
				//--- Logical - data set member						
				logicalResource = (ILZOSResource) obj;
				// Remembers the logical member for dependency lookup, then continues with its
				// physical remote file.
				obj = ((LZOSDataSetMember)obj).getRemoteFile();
			}
			// MVS data set members take this branch. Any other IRemoteFile is instead downloaded
			// straight into the workspace and used as the main file.
			if (obj instanceof MVSFileResource) {
					//--- Phyiscal data set (MVS)
				MVSFileResource mvsFileResource = (MVSFileResource) obj;
				String alias = mvsFileResource.getSystemConnection().getAliasName();
				String filename = mvsFileResource.getNameWithExt();
				String path = mvsFileResource.getAbsolutePath();
				// Strips the member name and the one separator character before it, e.g.
				// ".../LIB/PROG.cbl" with name "PROG.cbl" gives ".../LIB".
				int index = path.lastIndexOf(filename);
				path = path.substring(0,index-1);
				
				// Source extensions are resolved through GetDependencies; every other member is
				// fetched through a deployment.
				if ( filename.endsWith(".cbl") || filename.endsWith(".ccp") || 	//$NON-NLS-1$ //$NON-NLS-2$
				    filename.endsWith(".cob") || filename.endsWith(".cpy") ||	//$NON-NLS-1$ //$NON-NLS-2$
				    filename.endsWith("."+IPliPreferenceConstants.FILE_EXTENSION[0]) ||		//$NON-NLS-1$
				    filename.endsWith("."+IPliPreferenceConstants.FILE_EXTENSION[1]) ||		//$NON-NLS-1$
				    filename.endsWith("."+IPliPreferenceConstants.FILE_EXTENSION[2])) { 	//$NON-NLS-1$
						
						// The importer options feed the check below. Because && binds tighter than
						// ||, each extension is tested against its own option being "FP", while
						// the first PL/I extension always counts as complete.
						HashMap cobolImporterOptions = CobolPreferenceStore.getValues();
						//check whether the importer option for the extension is set to FP
						boolean isCompleteProgram = filename.endsWith(".cbl") &&	//$NON-NLS-1$
										(cobolImporterOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CBL")).equals("FP")||	//$NON-NLS-1$ //$NON-NLS-2$
							filename.endsWith(".ccp") &&	//$NON-NLS-1$
											(cobolImporterOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CCP")).equals("FP")||	//$NON-NLS-1$ //$NON-NLS-2$
							filename.endsWith(".cob") &&	//$NON-NLS-1$
											(cobolImporterOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_COB")).equals("FP")||	//$NON-NLS-1$ //$NON-NLS-2$
							filename.endsWith(".cpy") &&	//$NON-NLS-1$
											(cobolImporterOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CPY")).equals("FP")||	//$NON-NLS-1$ //$NON-NLS-2$
							filename.endsWith("."+IPliPreferenceConstants.FILE_EXTENSION[0]);	//$NON-NLS-1$
		
					ZOSResource zosResource = mvsFileResource.getZOSResource();
					GetDependencies getDependencies = null;
					// The dependency lookup starts from the logical resource when one was chosen,
					// else from the physical resource. An InvocationTargetException abandons the
					// whole add, including the final verifyFields.
					try {
						//if logical resource is not null, then the resource was selected from a Logical data set,
						//if logical resource is null, then the resource was selected from a Physical mainframe listing
						if(logicalResource != null){
							getDependencies = new GetDependencies(logicalResource,isCompleteProgram);
						} else {						
							getDependencies = new GetDependencies((IPhysicalResource)zosResource,isCompleteProgram);
						}
					}catch(InvocationTargetException e) {
						return;
					}
					
					mainFile = getDependencies.getMainFile();
					dependencyVector = getDependencies.getDependencyList();
					if ( dependencyVector != null ) {
						StringBuffer syslib = new StringBuffer(64);
						// go through vector, remove duplicates, create a path-separator separated string
						Iterator it = (new HashSet(dependencyVector)).iterator();
						while ( it.hasNext() ) {
							IFile next = (IFile) it.next();
							IPath depPath = next.getLocation();
							// Each distinct dependency contributes its parent folder, joined with
							// File.pathSeparator, e.g. "/w/a/X.cpy" and "/w/b/Y.cpy" give
							// "/w/a:/w/b" on Unix. The order follows HashSet iteration, and two
							// files in one folder add that folder twice.
							syslib.append( depPath.uptoSegment(depPath.segmentCount() - 1).toOSString() );
							if ( it.hasNext() )
								syslib.append( File.pathSeparator );
						}
						dependencyList = syslib.toString();
					}
				}
				// Other MVS files are fetched through a deployment and then added to the file list
				else {
					// Publishes the member to the deployment system for the connection's alias and
					// reads the first response.
					ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
					IADMDeploymentSystem mvsDeploymentSystem =
						deploymentManager.getDeploymentSystem(alias, "WDZ-MVS");
					IADMDestination mvsDestination =
						new MVSADMDestination(mvsDeploymentSystem, path, filename, 5);
					ADMDeployment deployment = new ADMDeployment(mvsDestination);
					java.util.ArrayList responses = deploymentManager.publish(deployment);
					ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
					// Only return code 0 yields a main file; otherwise the selection is dropped
					// silently.
					if (response.getReturnCode() == 0) {
						MVSADMMember member = (MVSADMMember)response.getResponseData();
						mainFile = (IFile)member.getFile();
					}
				
				}
			}

			else if (obj instanceof IRemoteFile) {
				//--- Normal Remote element
				IRemoteFile ufi = (IRemoteFile)obj;
				//download remote file to workspace
				mainFile = (IFile) UniversalFileTransferUtility.downloadResourceToWorkspace(ufi, new NullProgressMonitor());
				
			}
		}

	
		// When dependencies are listed too, the main file is appended to the dependency vector so
		// a single call adds them all, each with the same dependency list.
		if ( mainFile != null ) {
			// When enabled, the dependencies are added to the list as well
			Object[] ar;
			if ( addDependentCobolFilesToSrcFileList
					&& dependencyVector != null) {
				dependencyVector.addElement(mainFile);
				ar = dependencyVector.toArray();
			}
			else {
				ar = new Object[1];
				ar[0] = mainFile;
			}
			String dupes = populateSourceFileList(ar, dependencyList);
			if (!"".equals(dupes) ) {
	            MessageDialog.openWarning(
	        			this.getShell(),
	            	neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED_TITLE"),
	        		neoPlugin.getString("IMPORT_WIZARD_FILE_ALREADY_LISTED",dupes));
			}
		}

		
		
		verifyFields();

	}

	/**
	 * Works only on IResource elements. The raw location in OS form is the path handed to
	 * verifyAdd and fileAdded, while the possibly shortened display name becomes the list text and
	 * duplicate key. Returns the duplicate display names separated by spaces, or "" when there are
	 * none.
	 */
	private String populateSourceFileList(Object[] results, String dependencyList) {

		String dupes = "";
		String selectedFile = null;
		for (int i=0;i< results.length;i++) {

			IPath returnPath = ((IResource) results[i]).getRawLocation();
			selectedFile = returnPath.toOSString();
            String displayName = selectedFile;
			//UTI downloaded files are put in workspace, stripping the extra bits
			if (importFromRemote) {
				//'FttRemoteTempFiles' and the cache project are the two folders UTI uses when downloading files to workspace
				int ind1 = selectedFile.indexOf("FttRemoteTempFiles");		//$NON-NLS-1$
				int ind2 = selectedFile.indexOf(CacheManager.PROJECT_NAME);
				// Keeps the text after the download folder name plus one separator, e.g.
				// "C:\ws\FttRemoteTempFiles\sys\PROG.cbl" shows as "sys\PROG.cbl"; paths under the
				// cache project are cut the same way.
				if (-1 < ind1) {
					displayName = selectedFile.substring(ind1
							+ "FttRemoteTempFiles".length() + 1, selectedFile	//$NON-NLS-1$
							.length());
				} else if (-1 < ind2) {
					displayName = selectedFile.substring(ind2
							+ CacheManager.PROJECT_NAME.length() + 1,
							selectedFile.length());
				}
			}
            // Check to see if this file has already been added.
            if ( sourceFilesList.indexOf( displayName ) == -1 ) {
                    
				// Passes the full path and the resource so the subclass can reject the file; a
				// rejected file is reported and skipped.
				try { 
                	verifyAdd(selectedFile,(IResource)results[i],dependencyList);
                } catch (Exception e) {
					displayError(e);
					continue;
                }							

                sourceFilesList.add( displayName );
				sourceFilesList.setData( displayName, results[i] );
				fileAdded(selectedFile);
             } else {
                // A duplicate is neither verified nor added, only collected for the caller's
                // warning.
                dupes = dupes + displayName + " " ;
             }
		}
		return dupes;
		
	}
	
	/**
	 * Null unless the latest addRemote call picked a logical data set member.
	 */
	public ILZOSResource getLogicalResource() {
		return logicalResource;
	}
	public void setAddDependentCobolFilesToSrcFileList(
			boolean addDependentCobolFilesToSrcFileList) {
		this.addDependentCobolFilesToSrcFileList = addDependentCobolFilesToSrcFileList;
	}

	/**
	 * @param  remoteFileSystemExtFilter the remoteFileSystemExtFilter to set
	 * 
	 */
	
	public void setRemoteFileSystemExtFilter(
			String[] remoteFileSystemExtFilter) {
		this.remoteFileSystemExtFilter = remoteFileSystemExtFilter;
	}

}
