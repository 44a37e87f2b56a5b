/*
 * Lets the remote system view show index search results by forwarding most questions to the view
 * adapter of each result's underlying file. Children, name, text, parent and double-click come
 * from the RemoteIndexSearchResult itself, while type, image, properties, drag, edit and menu
 * actions come from the file's ISystemViewElementAdapter, found through getAdapter. The property
 * methods cast the inherited propertySourceInput to a RemoteIndexSearchResult, so the view must
 * set it to a result before asking for descriptors or values. Before each property query, the
 * file's adapter is pointed at the file itself. A private helper marks a file's permissions as
 * pending and fetches them in a background job that then fires a refresh event.
 */
package com.ibm.etools.remote.search.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.internal.files.ui.FileResources;
import org.eclipse.rse.internal.files.ui.view.SystemViewRemoteSearchResultAdapter;
import org.eclipse.rse.services.files.IFilePermissionsService;
import org.eclipse.rse.services.files.IHostFilePermissionsContainer;
import org.eclipse.rse.services.files.PendingHostFilePermissions;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class RemoteIndexSearchResultAdapter
    extends SystemViewRemoteSearchResultAdapter {

    /**
     * Cached editor registry, filled lazily by getEditorRegistry and left null until a workbench
     * is available.
     */
    private IEditorRegistry registry = null;

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#hasChildren(org.eclipse.core.runtime.IAdaptable)
     */
    public boolean hasChildren(IAdaptable element) {
        // Anything other than an index search result is treated as a leaf.
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
            return result.hasChildren();
        }
        return false;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getChildren(org.eclipse.core.runtime.IAdaptable, org.eclipse.core.runtime.IProgressMonitor)
     */
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;

            // The children come from the result itself, not from the file adapter.
            Object[] children = result.getChildren();

            // show just one of the PositionSearchResult's
            if (children != null && children.length > 0
                && children[0] instanceof PositionSearchResult) {
                final Object[] singleChild = new Object[1];
                singleChild[0] = children[0];
                return singleChild;
            }

            monitor.done();
            return children;
        }
        monitor.done();
        return null;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getName(java.lang.Object)
     */
    public String getName(Object element) {
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
            return result.getName();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getText(java.lang.Object)
     */
    public String getText(Object element) {
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;

            return result.getText();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getType(java.lang.Object)
     */
    public String getType(Object element) {
        // The type is the file's type as its own adapter reports it; the literal "Line" is
        // returned for non-results and for files that have no view adapter.
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
            IAdaptable file = result.getFile();
            ISystemViewElementAdapter adapter =
                (ISystemViewElementAdapter) file
                    .getAdapter(ISystemViewElementAdapter.class);

            if (adapter != null) {
                return adapter.getType(file);
            }
        }
        return "Line"; //$NON-NLS-1$
    }
    
    /**
     * Returns the property descriptors of the result's file, leaving out
     * those the result marks as hidden
     */
    public IPropertyDescriptor[] getUniquePropertyDescriptors()
    {
    	// Precondition: propertySourceInput holds a RemoteIndexSearchResult, otherwise this cast
    	// throws ClassCastException.
    	RemoteIndexSearchResult result = (RemoteIndexSearchResult) propertySourceInput;
    	
        // Descriptor ids are matched against this list with List.contains, so the comparison uses
        // equals on the id objects.
        final List<String> hiddenPropertyDescriptors =
            result.getHiddenPropertyDescriptors();
    	
    	
        List<IPropertyDescriptor> results = new ArrayList<IPropertyDescriptor>();
       
        IAdaptable file = result.getFile();
        ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
        // Pointing the file's adapter at the file makes getPropertyDescriptors describe the file
        // rather than whatever that adapter last showed.
        adapter.setPropertySourceInput(file);
        
        if (adapter != null){
    		IPropertyDescriptor[] descriptors = adapter.getPropertyDescriptors();
    		for (IPropertyDescriptor desc : descriptors)
    		{
    		    // The file's order is kept; for example, descriptors [name, size, modified] with
    		    // hidden [size] give [name, modified].
    		    if (!hiddenPropertyDescriptors.contains(desc.getId())) {
    		        results.add(desc);
    		    }
    		}    		    
    	}
    	else {
    		return null;
    	}
    	    	
        return results.toArray(new IPropertyDescriptor[results.size()]);    	
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
    	// The view only ever sees the filtered descriptor set, never the file adapter's full list.
    	return getUniquePropertyDescriptors();
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getPropertyValue(java.lang.Object, boolean)
     */
    public Object getPropertyValue(Object property, boolean formatted) {
        // Non-String keys return null before propertySourceInput is even read.
        if (!(property instanceof String)) {
            return null;
        }

        String text = (String) property;
        RemoteIndexSearchResult result = (RemoteIndexSearchResult) propertySourceInput;

        IAdaptable file = result.getFile();
        ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
        // The file adapter has to be reset here too, because another element may have become its
        // property source since the descriptors were fetched.
        adapter.setPropertySourceInput(file);

        if (adapter != null){
        	// The value, formatted or raw, is whatever the file's adapter answers for the same
        	// key; the empty string comes back only when there is no adapter.
        	return adapter.getPropertyValue(property,  formatted);
        }

        return ""; //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getPropertyValue(java.lang.Object)
     */
    public Object getPropertyValue(Object key) {
        // Callers that give no format flag get the formatted value.
        return getPropertyValue(key, true);
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#addActions(org.eclipse.rse.ui.SystemMenuManager, org.eclipse.jface.viewers.IStructuredSelection, org.eclipse.swt.widgets.Shell, java.lang.String)
     */
    public void addActions(SystemMenuManager menu,
        IStructuredSelection selection, Shell shell, String menuGroup) {
                
        // Only the first selected element is considered; any further selected elements add no
        // actions.
        Object firstSelection = selection.getFirstElement();
        if (firstSelection != null && firstSelection instanceof RemoteIndexSearchResult)
        {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) firstSelection;
            IAdaptable file = result.getFile();
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
            adapter.setPropertySourceInput(file);
            if (adapter != null)
            {
            	// The file's adapter receives a selection holding just the file, so its actions
            	// act on the file, not on the search result.
            	StructuredSelection propogatedSelection = new StructuredSelection(file);
            	adapter.addActions(menu, propogatedSelection, shell, menuGroup);
            }
            // This runs after the file adapter has contributed its actions and is given the
            // original selection, not the propagated one.
            result.replaceEditFilesAction(menu,shell,selection);
        }
    }

    @Override
    public void addCommonRemoteActions(SystemMenuManager menu,
        IStructuredSelection selection, Shell shell, String menuGroup) {
        // For example, a selection of [folder, searchResult] gets no common actions, while
        // [folder] alone does.
        if (selection != null && !selection.isEmpty()) {
            @SuppressWarnings("unchecked")
            Iterator<Object> iter = selection.iterator();
            boolean found = false;
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof IHostSearchResult) {
                    found = true;
                    break;
                }
            }

            // common actions are only added when no search result is selected
            if (!found) {
                super.addCommonRemoteActions(menu, selection, shell, menuGroup);
            }
        }
        else {
            super.addCommonRemoteActions(menu, selection, shell, menuGroup);
        }
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult output = (RemoteIndexSearchResult) element;
            return output.getParent();
        }
        return null;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getImageDescriptor(java.lang.Object)
     */
    public ImageDescriptor getImageDescriptor(Object element) {
        // Results show their file's icon; the generic search-result icon is used only when the
        // file has no view adapter, and non-results get the blank icon.
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
            ImageDescriptor imageDescriptor = null;

            
            IAdaptable file = result.getFile();
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
            
            if (adapter != null)
            {
            	imageDescriptor = adapter.getImageDescriptor(result.getFile());
            }
            else {
                imageDescriptor = RSEUIPlugin.getDefault().getImageDescriptor(
                        "org.eclipse.rse.ui.systemsearchresultIcon"); //$NON-NLS-1$
            }            
            return imageDescriptor;
        }
        ImageDescriptor imageDescriptor = RSEUIPlugin.getDefault()
            .getImageDescriptor("org.eclipse.rse.ui.systemblankIcon"); //$NON-NLS-1$
        return imageDescriptor;
    }

    /**
     * The registry is looked up at most once per instance; if no workbench exists yet, the result
     * stays null and is retried on the next call.
     */
    private IEditorRegistry getEditorRegistry() {
        if (registry == null) {
            IWorkbench workbench = PlatformUI.getWorkbench();
            if (workbench != null) {
                registry = workbench.getEditorRegistry();
            }
        }

        return registry;
    }

    /**
     * Returns true once a fetch job has been scheduled, and false when the file is not adaptable,
     * has no permissions service, or the service lacks the required capability.
     */
    private boolean getFilePermissions(IRemoteFile file) {
        if (file instanceof IAdaptable) {
            final IFilePermissionsService service =
                (IFilePermissionsService) ((IAdaptable) file)
                    .getAdapter(IFilePermissionsService.class);

            // capability bit 4: the service can get file permissions
            if (service != null
                && (service
                    .getCapabilities(file.getHostFile())
                    & 4) != 0) {
                final IRemoteFile rFile = (IRemoteFile) file;

                // Marking the host file's permissions as pending gives viewers a placeholder to
                // show until the job has fetched the real ones.
                if (rFile.getHostFile() instanceof IHostFilePermissionsContainer) {
                    ((IHostFilePermissionsContainer) rFile.getHostFile())
                        .setPermissions(new PendingHostFilePermissions());
                }

                // The job's title is the permissions message bound to the file's absolute path.
                Job deferredFetch =
                    new Job(
                        NLS
                            .bind(
                                FileResources.MESSAGE_GETTING_PERMISSIONS,
                                file.getAbsolutePath())) {
                        public IStatus run(IProgressMonitor monitor) {
                            try {
                                // The fetch blocks inside the job, using the job's own monitor,
                                // and the refresh event is fired only after it returns.
                                service.getFilePermissions(rFile
                                    .getHostFile(), monitor);
                                ISystemRegistry registry =
                                    RSECorePlugin.getTheSystemRegistry();
                                // event type 86: refresh the remote object
                                registry
                                    .fireEvent(new SystemResourceChangeEvent(
                                        rFile,
                                        86,
                                        rFile));
                            }
                            catch (Exception e) {
                                // errors are ignored
                            }
                            // The job reports OK even when the fetch failed, so failures never
                            // appear as job errors.
                            return Status.OK_STATUS;
                        }

                    };
                // The caller returns at once; the permissions arrive asynchronously.
                deferredFetch.schedule();
                return true;
            }
        }
        return false;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#handleDoubleClick(Object)
     */
    public boolean handleDoubleClick(Object element) {
        boolean handled = false;
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
            // A double-click counts as handled only when the result reports that it opened an
            // editor.
            handled = result.openInEditor();
        }
        return handled;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#canDrag(Object)
     */
    public boolean canDrag(Object element) {
        // Dragging a result is allowed exactly when its file's adapter allows dragging the file.
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;         
            IAdaptable file = result.getFile();
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);     
            if (adapter != null) {
            	return adapter.canDrag(file);
            }
        }
        return false;
    }

    /**
     * Editing is allowed when the result's file can be deleted
     */
    public boolean canEdit(Object element) {
        if (element instanceof RemoteIndexSearchResult) {
            RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;        
            IAdaptable file = result.getFile();
            ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
            
            // Non-results and files without a view adapter are never editable.
            if (adapter != null)
            {
            	return adapter.canDelete(file);
            }
        }
        return false;
    }

    /**
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#doDrop(java.lang.Object, java.lang.Object, boolean, boolean, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public Object doDrop(Object src, Object dest, boolean sameSystemType,
        boolean sameSystem, int srcType, IProgressMonitor monitor) {
        // Dropping onto a result does nothing and reports a null result.
        return null;
    }

}
