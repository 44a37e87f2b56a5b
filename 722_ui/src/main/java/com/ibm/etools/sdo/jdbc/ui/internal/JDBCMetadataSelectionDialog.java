/*
 * Shows a resizable dialog with a tree of a workspace container's folders and of its xml files
 * that load as JDBC mediator metadata, and lets the user pick one. createDialogArea connects a
 * TreeViewer to MetadataContentProvider, which wraps each loadable xml file in an
 * SDORelationalDataFactory. MetadataLabelProvider names each such factory by root table and file.
 * handleEvent keeps fSelectedToolsFactory in step with the tree selection and enables OK only for
 * a file, and callers read getSelectedSDOToolsFactory afterwards. The static
 * createJDBCMediatorViewFilter is a separate filter that caches its verdict per file in persistent
 * resource properties.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.provisional.datahandlers.SDORelationalDataFactory;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A dialog which lets the user pick a JDBC metadata file
 * from a tree of workspace folders.
 * @see Dialog
 *
 */
public class JDBCMetadataSelectionDialog extends Dialog implements Listener {

	/**
	 * Input of the tree; its project is also the project given to every factory the content
	 * provider builds.
	 */
	private IContainer fRootFolder;
	/**
	 * Folder revealed when the dialog opens; the two-argument constructor leaves it null, which
	 * skips the expansion.
	 */
	private IContainer fExpandToFolder;
	private TreeViewer fTreeViewer;
	private ILabelProvider fLabelProvider;
	private ITreeContentProvider fContentProvider;
	/**
	 * Factory of the selected file, or null when a folder or nothing is selected.
	 */
	private SDOToolsFactory fSelectedToolsFactory;

	public JDBCMetadataSelectionDialog(IContainer rootFolder, IContainer containerToExpandTo, Shell shell) {
		super(shell);
		// Replaces the inherited shell style with only a close box and resizing.
		setShellStyle(SWT.CLOSE | SWT.RESIZE);
		fRootFolder = rootFolder;
		fExpandToFolder = containerToExpandTo;
	}

	public JDBCMetadataSelectionDialog(IContainer project, Shell shell) {
		super(shell);
		setShellStyle(SWT.CLOSE | SWT.RESIZE);
		fRootFolder = project;
	}
	
	/**
	 * Non-file elements always pass. A file passes only if its extension ends in xml and either
	 * its WDO_FILE property equals its current modification stamp or loadMetadata succeeds. A
	 * matching stamp in OTHER_FILE hides it without loading. Because the stamp is stored, a file
	 * is judged again only after it changes: a file marked with stamp 42 under OTHER_FILE stays
	 * hidden until an edit gives it a new stamp.
	 */
	public static ViewerFilter createJDBCMediatorViewFilter() {
  	ViewerFilter viewFilter = new ViewerFilter() {
  		/* (non-Javadoc)
  		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
  		 */
  		public boolean select(Viewer viewer, Object parentElement, Object element) {
  			boolean ret = false;
  			if ( element instanceof IFile) {
  				// only xml files are checked; other files are hidden
  				IFile file = (IFile)element;
  				if (file.getFileExtension() != null && file.getFileExtension().endsWith("xml")) {
  					// Both property keys start from the plug-in's bundle symbolic name, and each
  					// key string serves as both qualifier and local name.
  					String id = JDBCUiPlugin.getDefault().getBundle().getSymbolicName();
  					String WDO_FILE_KEY =id + "WDO_FILE"; //$NON-NLS-1$
  					String OTHER_FILE_KEY =id + "OTHER_FILE"; //$NON-NLS-1$
  					QualifiedName wdoQName = new QualifiedName(WDO_FILE_KEY,WDO_FILE_KEY);
  					QualifiedName otherQName = new QualifiedName(OTHER_FILE_KEY,OTHER_FILE_KEY);
  					
  					try {
							// A stored stamp counts only if it equals the current one, so any edit
							// since the last check invalidates it.
							if ( file.getPersistentProperty(wdoQName)!=null && file.getPersistentProperty(wdoQName).equals(Long.toString(file.getModificationStamp()))) {
								ret = true;
							}
							else {
								if ( file.getPersistentProperty(otherQName)!=null && file.getPersistentProperty(otherQName).equals(Long.toString(file.getModificationStamp()))) {
									ret = false;
								}
								else {
									// ret is still false here, so only a successful load makes the
									// file visible; a failed load stamps OTHER_FILE so later calls
									// skip the load.
									ret =	loadMetadata(ret, file, wdoQName);
									if (ret == false)
									try {
										file.setPersistentProperty(otherQName,Long.toString(file.getModificationStamp()));
									} catch (CoreException e2) {
										e2.printStackTrace();
									}
								}
							}
						} catch (CoreException e) {
		  					// If reading a property throws, the file is judged by loading it, as
		  					// for an unmarked file.
		  					ret =	loadMetadata(ret, file, wdoQName);
	  						if (ret == false)
  							try {
									file.setPersistentProperty(otherQName,Long.toString(file.getModificationStamp()));
								} catch (CoreException e2) {
									e2.printStackTrace();
								}
						}
  				}
  			}
  			else { 
  				ret = true;
  			}
  			return ret;
  		}
  		// Returns ret unchanged unless the metadata loads and its root table has a primary key, in
  		// which case it stamps WDO_FILE and returns true.
  		private boolean loadMetadata(boolean ret, IFile file, QualifiedName wdoQName) {
				InputStreamReader inputStreamReader = null;
				try {
					inputStreamReader = new InputStreamReader(file.getContents());
					// Only the first 200 characters are read, so a file whose start lacks the
					// <com.ibm.websphere marker is rejected before the full metadata load.
					char[] buf = new char[200];
					// For an empty file read returns -1, the String constructor throws, the catch
					// below swallows it and the file goes on to the full load.
					int length = inputStreamReader.read(buf);
					String s = new String(buf,0,length);
					if (! (s.indexOf("<com.ibm.websphere") != -1))
						return ret;
				}
	        catch (Throwable e) {

					}
	        finally {
	        	// The reader is closed whenever it was opened, and a failure to close is ignored.
	        	if (inputStreamReader != null)
	        		try {
		        		inputStreamReader.close();
	        		} catch (IOException e) {}
	        }
					// Unlike createToolsFactory, this factory gets the file's absolute file system
					// location as its metadata file name.
					SDORelationalDataFactory toolsFactory = new SDORelationalDataFactory();
					toolsFactory.setMetadataFileName(file.getLocation().toString());
					toolsFactory.setProject(file.getProject());

		    	try {
						Metadata retMetaData = (Metadata)toolsFactory.getMetaDataModel();
			    	// Any throwable from the load, such as a failed cast or a missing root table,
			    	// leaves ret as it was passed in.
			    	if(retMetaData.getRootTable().getPrimaryKey() != null)  {
			    		ret = true;
							file.setPersistentProperty(wdoQName,Long.toString(file.getModificationStamp()));
			    	}
	      } catch (Throwable e) {}
				return ret;
			}

  	};
  	
  	return viewFilter;
  }

	protected Control createDialogArea(Composite parent) {
		Composite main = DialogUtil.createComposite(parent, 1);
		DialogUtil.createLabel(main, ResourceHandler.JDBCMetadataSelectionDialog_0);
		fTreeViewer = new TreeViewer(main);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Minimum size of 350 by 175 keeps the tree usable when the dialog is shrunk.
		data.minimumWidth = 350;
		data.minimumHeight = 175;
		fTreeViewer.getTree().setLayoutData( data );
		fTreeViewer.setLabelProvider(getLabelProvider());
		fTreeViewer.setContentProvider(getContentProvider());
		fTreeViewer.setInput(fRootFolder);
		fTreeViewer.getTree().addListener(SWT.Selection, this);
		// Expands fExpandToFolder one level and scrolls to it, only when both folders are set.
		if (fRootFolder != null && fExpandToFolder != null) {
			fTreeViewer.expandToLevel(fExpandToFolder, 1);
			fTreeViewer.reveal(fExpandToFolder);
		}

		return main;
	}

	/**
	 * Builds a relational data factory with a project-relative metadata path; the content provider
	 * uses it to try each xml file.
	 */
	protected static SDOToolsFactory createToolsFactory(IProject project, String filePath) {
		SDOToolsFactory toolsFactory = new SDORelationalDataFactory();
		toolsFactory.setProject(project);

		toolsFactory.setMetadataFileName(filePath);
		return toolsFactory;
	}

	/**
	 * Each getChildren call builds fresh factories, so an xml file is loaded again every time its
	 * folder's children are asked for.
	 */
	protected class MetadataContentProvider implements ITreeContentProvider {

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object parentElement) {
			// Files come first and folders after them, because the folders are appended to the
			// file list at the end. An xml file appears only if its factory yields a non-null root
			// model, and a MediatorException leaves it out; other files are not listed.
			Vector files = new Vector();
			Vector folders = new Vector();
			if (parentElement instanceof IContainer) {
				try {
					IResource[] members = ((IContainer) parentElement).members();
					for (int i = 0; i < members.length; i++) {
						if (members[i] instanceof IContainer)
							folders.add(members[i]);
						else if (members[i] instanceof IFile) {
							IFile file = (IFile) members[i];
							// Here the extension must be exactly xml, whereas the view filter
							// accepts any extension ending in xml.
							if ("xml".equals(file.getFileExtension())) { //$NON-NLS-1$
								SDOToolsFactory factory = createToolsFactory(fRootFolder.getProject(), file.getProjectRelativePath().toString());
								try {
									if (factory.getRootModel() != null)
									files.add(factory);
								} catch (MediatorException e) {
								}
							}
						}
					}

				} catch (CoreException e) {
					// On a CoreException the entries gathered so far are still returned.
					e.printStackTrace();
				}	
			}
			files.addAll(folders);
			return files.toArray();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		public Object getParent(Object element) {
			// Factory elements are not resources, so their parent is null.
			Object parent = null;
			if (element instanceof IResource)
				parent = ((IResource) element).getParent();
			return parent;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object element) {
			boolean ret = false;
			if (element instanceof IContainer) 
				try {
					// Counts every member, not only those getChildren keeps, so a folder holding
					// only non-xml files still shows an expand control.
					ret = ((IContainer) element).members().length > 0;
				} catch (CoreException e) {
					e.printStackTrace();
				}
			return ret;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// The top level of the tree is the children of the input container; any other input
			// gives an empty tree.
			Object[] ret = new Object[0];
			if (inputElement instanceof IContainer) 
				ret = getChildren(inputElement);
			return ret;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	protected class MetadataLabelProvider implements ILabelProvider {

		/**
		 * Labels folders and other resources, and receives every listener and the dispose call, so
		 * its resources are freed with this provider.
		 */
		private final WorkbenchLabelProvider wbLabelProvider = new WorkbenchLabelProvider();

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			Image ret = null;		
			if (element instanceof SDOToolsFactory) { 
				// All metadata files share the registry image stored under jdbcmediator.
				final Image image = JDBCUiPlugin.getDefault().getImageRegistry().get("jdbcmediator"); //$NON-NLS-1$
				ret = image;
			}
			else			
				ret =	wbLabelProvider.getImage(element);
			return ret;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element) {
			// For a root table named ORDERS in a file data/orders.xml the label is (ORDERS)
			// orders.xml; without a root table name only the file name remains.
			String ret = ""; //$NON-NLS-1$
			if (element instanceof SDOToolsFactory) {
				SDOToolsFactory toolsFactory = (SDOToolsFactory) element;
				String name = getMetadataName(toolsFactory.getMetaDataModel());
				if (name != null) 
					ret = "(" + name + ") "; //$NON-NLS-1$ //$NON-NLS-2$
				Path filePath = new Path(toolsFactory.getMetadataFileName());
				if (filePath.lastSegment() != null)
				ret += filePath.lastSegment();
			}
			else			
				ret =	wbLabelProvider.getText(element);
			return ret;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
			wbLabelProvider.addListener(listener);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
			wbLabelProvider.dispose();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			return wbLabelProvider.isLabelProperty(element, property);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
			wbLabelProvider.removeListener(listener);
		}
	}

	/**
	 * Returns the root table's name, or null when the object is not Metadata or has no root table.
	 */
	protected static String getMetadataName(Object metadata){
		String ret = null;
		if (metadata instanceof Metadata) {
			Metadata data = (Metadata) metadata;
			if (data != null && data.getRootTable() != null)
				return data.getRootTable().getName();
		}
		return ret;
	}


	public ILabelProvider getLabelProvider() {
		// Created on first use and then reused, so the viewer and any caller share one provider.
		if (fLabelProvider == null)
			fLabelProvider = new MetadataLabelProvider();

		return fLabelProvider; 
	}

	/**
	 * @return Returns the contentProvider.
	 */
	public ITreeContentProvider getContentProvider() {
		// Created on first use and then reused, like the label provider.
		if (fContentProvider == null)
			fContentProvider = new MetadataContentProvider();
		return fContentProvider;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// Only the first selected item counts. Button 0 is the JFace OK button, so OK is enabled
		// only while a metadata file is selected, and selecting a folder clears the stored
		// factory.
		if ( (event.widget == fTreeViewer.getTree()) && (fTreeViewer.getTree().getSelectionCount() > 0)) {
			TreeItem item = fTreeViewer.getTree().getSelection()[0]; //get the selected one only
			if ((item.getData() instanceof SDOToolsFactory)) {
				fSelectedToolsFactory =  (SDOToolsFactory) item.getData();
				getButton(0).setEnabled(true);
			}
			else {
				fSelectedToolsFactory =  null;
				getButton(0).setEnabled(false);
				}
		}
	}

	public SDOToolsFactory getSelectedSDOToolsFactory() {
		return fSelectedToolsFactory;
	}


}
