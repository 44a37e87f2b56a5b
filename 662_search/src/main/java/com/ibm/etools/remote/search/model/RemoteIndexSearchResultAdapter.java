/*
 * Presents RemoteIndexSearchResult elements in RSE views. Several queries (type, icon, drag,
 * properties, menu actions) go to the ISystemViewElementAdapter of the file the result points at;
 * when that file has no adapter, a fixed fallback is used. For property and menu calls, the file
 * adapter first gets setPropertySourceInput(file), because it answers for whatever input it
 * currently holds. Children, parent, labels and double-click go straight to the result itself.
 * Elements of any other type get empty, null, false or blank-icon answers.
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

/**
 * Adapter class for index search results.
 */
public class RemoteIndexSearchResultAdapter extends SystemViewRemoteSearchResultAdapter {
	/**
	 * Cache for getEditorRegistry. It stays null until that method finds a workbench.
	 */
	private IEditorRegistry registry = null;

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(IAdaptable element) {
		// Only RemoteIndexSearchResult elements can have children; anything else reports none.
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult r = (RemoteIndexSearchResult)element;
			return r.hasChildren();
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getChildren(java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult r = (RemoteIndexSearchResult)element;
			Object[] children = r.getChildren();
			// Only element 0 is type-checked. If it is a PositionSearchResult, the whole array is
			// treated as line results. For example, five line children yield a one-element array
			// holding only the first.
			if (children != null && children.length > 0 && children[0] instanceof PositionSearchResult) {
				// if the kid is a line, we want to only expand the first one and put
				// a line slot out when expanded (to avoid so many double clicks to open something)
				Object[] singleChild = new Object[1];
				singleChild[0] = children[0];
				return singleChild;
			} else {
				monitor.done();
				return children;
			}
		} else {
			monitor.done();
			// Other element types get null here, not an empty array.
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getName(java.lang.Object)
	 */
	public String getName(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			return result.getName();
		}
		
		// Elements that are not index search results get an empty name.
		return "";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			return result.getText();
		}
		
		return "";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.core.ISystemViewElementAdapter#getType(java.lang.Object)
	 */
	public String getType(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			// The result reports the type of the file it refers to. "Line" is returned when the
			// element is another type or the file has no adapter.
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
			if( adapter != null) {
				return adapter.getType(file);
			}
		}
		return "Line";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.ITableLabelProvider#getUniquePropertyDescriptors()
	 */
	public IPropertyDescriptor[] getUniquePropertyDescriptors() {
		// Relies on the inherited propertySourceInput already holding a RemoteIndexSearchResult;
		// any other input makes this cast throw ClassCastException.
		RemoteIndexSearchResult result = (RemoteIndexSearchResult)propertySourceInput;
		List<String> hiddenPropertyDescriptors = result.getHiddenPropertyDescriptors();
		List<IPropertyDescriptor> results = new ArrayList<IPropertyDescriptor>();
		IAdaptable file = result.getFile();
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);

		if( adapter != null) {
			// The file adapter must be pointed at the file before asking for descriptors, or it
			// would describe whatever input it held before.
			adapter.setPropertySourceInput(file);
			IPropertyDescriptor[] descriptors = adapter.getPropertyDescriptors();
			for (IPropertyDescriptor desc : descriptors) {
				// Filters by descriptor id against the result's hidden list. For example, file
				// descriptors {size, modified, permissions} with hidden {permissions} give {size,
				// modified}.
				if (!hiddenPropertyDescriptors.contains(desc.getId())) {
					results.add(desc);
				}
			}
			
			return results.toArray(new IPropertyDescriptor[results.size()]);
		}

		// With no file adapter the answer is null, not an empty array.
		return null;
	}

	// same as getUniquePropertyDescriptors()
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return getUniquePropertyDescriptors();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getPropertyValue(java.lang.Object, boolean)
	 */
	public Object getPropertyValue(Object property, boolean formatted) {
		// Only String property ids are answered; other keys give null. The value comes from the
		// file's adapter, not the result.
		if (!(property instanceof String)) return null;

		String s = (String)property;
		RemoteIndexSearchResult result = (RemoteIndexSearchResult)propertySourceInput;
		IAdaptable file = result.getFile();
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);

		if( adapter != null) {
			adapter.setPropertySourceInput(file);
			return adapter.getPropertyValue(property, formatted);
		}

		// An empty string stands in when the file has no adapter.
		return "";
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object key) {
		// The single-argument form always asks for the formatted value.
		return getPropertyValue(key, true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#addActions(org.eclipse.rse.ui.SystemMenuManager, org.eclipse.jface.viewers.IStructuredSelection, org.eclipse.swt.widgets.Shell, java.lang.String)
	 */
	public void addActions(SystemMenuManager menu,IStructuredSelection selection, Shell parent, String menuGroup) {
		// Only the first selected element is looked at; the rest of a multiple selection is
		// ignored.
		Object firstSelection = selection.getFirstElement();
		if( firstSelection != null && firstSelection instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)firstSelection;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
			if( adapter != null ) {
				adapter.setPropertySourceInput(file);
				// The file adapter gets a new selection holding only the file, so it builds
				// actions for its own element type rather than for the search result.
				StructuredSelection propogatedSelection = new StructuredSelection(file);
				adapter.addActions(menu, propogatedSelection, parent, menuGroup);
			}
			// Runs after the file adapter's actions are added, and also when the file has no
			// adapter.
			result.replaceEditFilesAction(menu, parent, selection);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.SystemViewRemoteSearchResultAdapter#addCommonRemoteActions(org.eclipse.rse.ui.SystemMenuManager, org.eclipse.jface.viewers.IStructuredSelection, org.eclipse.swt.widgets.Shell, java.lang.String)
	 */
	@Override
	public void addCommonRemoteActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
		// The superclass's common remote actions are left out as soon as any selected element is
		// an IHostSearchResult. A null or empty selection still gets them.
		if (selection != null && !selection.isEmpty()){
			Iterator iter = selection.iterator();
			boolean found = false;
			while (iter.hasNext())
				if ((iter.next()) instanceof IHostSearchResult) {
					found = true;
					break;
				}
			if (!found)	
				super.addCommonRemoteActions(menu, selection, parent, menuGroup);
		} else {
			super.addCommonRemoteActions(menu, selection, parent, menuGroup);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
				RemoteIndexSearchResult output = (RemoteIndexSearchResult)element;
			// The parent comes from the result itself, not from the file adapter.
			return output.getParent();
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			ImageDescriptor imageDescriptor = null;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
			// The file's own icon is used when it has an adapter, otherwise the search-result
			// icon. Elements that are not index results get the blank icon.
			if( adapter != null) {
				imageDescriptor = adapter.getImageDescriptor(result.getFile());
			} else {
				imageDescriptor =	RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemsearchresultIcon"); //$NON-NLS-1$
			}
			return imageDescriptor;
		}
		else {
			ImageDescriptor imageDescriptor =	RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemblankIcon"); //$NON-NLS-1$
			return imageDescriptor;
		}
	}

	private IEditorRegistry getEditorRegistry()	{
			// Cached after the first success. If no workbench is available, null is returned and
			// the lookup is retried on the next call.
			if( registry == null ) {
					IWorkbench workbench = PlatformUI.getWorkbench();
					if( workbench != null ) {
							registry = workbench.getEditorRegistry();
					}
			}

			return registry;
	}

	/**
	 * Returns true only when a background permission fetch was scheduled. It returns false when
	 * the file is not adaptable, has no IFilePermissionsService, or the service lacks capability
	 * bit 4.
	 */
	private boolean getFilePermissions(IRemoteFile file) {
		
		if (file instanceof IAdaptable) {
			final IFilePermissionsService service = (IFilePermissionsService)
				((IAdaptable)file).getAdapter(IFilePermissionsService.class);
			if (service != null) {
				int capabilities = service.getCapabilities(file.getHostFile());
				
				// 4: the service can fetch permissions
				if (((capabilities & 4) != 0)) {
					final IRemoteFile rFile = file;

					if (rFile.getHostFile() instanceof IHostFilePermissionsContainer) {
						// set a special pending permissions (empty) so it doesn't test the capabilities again, and again, and again
						((IHostFilePermissionsContainer)rFile.getHostFile()).setPermissions(new PendingHostFilePermissions());
					}
					
					// The job is labelled with the file's absolute path. It fetches permissions
					// off the calling thread, then fires a SystemResourceChangeEvent for the file
					// through the system registry.
					Job deferredFetch = new Job(NLS.bind(FileResources.MESSAGE_GETTING_PERMISSIONS, file.getAbsolutePath())) {

						@Override
						public IStatus run(IProgressMonitor monitor) {
							try {
								service.getFilePermissions(rFile.getHostFile(), monitor);
								ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
								registry.fireEvent(new SystemResourceChangeEvent(rFile, 86, rFile));
							}
							catch (Exception e) {	
								
							}
							return Status.OK_STATUS;
						}

					};
					deferredFetch.schedule();
					// True means the fetch is queued, not that permissions have arrived.
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean handleDoubleClick(Object element) {
		boolean handled = false;

		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			// The result opens itself in an editor and reports whether that worked; other elements
			// report false.
			handled = result.openInEditor();
		}
		
		return handled;
	}

	public boolean canDrag(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
			if( adapter != null) {
				// Dragging is allowed exactly when the file's adapter allows it for the file.
				return adapter.canDrag(file);
			}
		}
		return false;
	}

	public boolean canEdit(Object element) {
		if( element instanceof RemoteIndexSearchResult ) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult)element;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)file.getAdapter(ISystemViewElementAdapter.class);
			if( adapter != null) {
				return adapter.canDelete(file);
			}
		}
		return false;
	}
	
	public Object doDrop(Object src, Object dest, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor) {
		// Drops onto these results are not handled; this always returns null.
		return null;
	}
}
