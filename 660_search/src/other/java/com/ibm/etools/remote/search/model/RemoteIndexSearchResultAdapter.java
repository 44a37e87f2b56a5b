/*
 * Presents RemoteIndexSearchResult elements in remote system views by answering tree, label,
 * property, menu, icon, drag and double-click queries. Most answers are forwarded to the
 * ISystemViewElementAdapter obtained by adapting the result's file, so a hit looks and behaves
 * like that file. Names, text, parent and children come from the result itself. Property calls
 * rely on propertySourceInput having been set to a RemoteIndexSearchResult, and each forwarding
 * call first points the file adapter's property source at the file. Menu actions are built against
 * a selection holding the file rather than the result.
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
 * This adapter delegates to the underlying resources adapter.
 */
public class RemoteIndexSearchResultAdapter extends SystemViewRemoteSearchResultAdapter {

	/**
	 * Editor registry cached by getEditorRegistry; it stays null until a workbench is available.
	 */
	private IEditorRegistry registry = null;

	/**
	 * Only RemoteIndexSearchResult elements can expand; anything else reports no children.
	 */
	public boolean hasChildren(IAdaptable element) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult r = (RemoteIndexSearchResult) element;
			return r.hasChildren();
		}
		return false;
	}

	/**
	 * Only the first child is returned when the children are position results.
	 */
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult r = (RemoteIndexSearchResult) element;
			Object[] children = r.getChildren();
			// When the first child is a PositionSearchResult, only that one is exposed even if
			// more follow; e.g. children [p1, p2, p3] of that type yield [p1]. Any other child
			// array, including null or empty, is returned as it is, and non-result elements yield
			// null.
			if ((children != null) && (children.length > 0) && (children[0] instanceof PositionSearchResult)) {
				Object[] singleChild = new Object[1];
				singleChild[0] = children[0];
				return singleChild;
			} else {
				monitor.done();
				return children;
			}
		}
		monitor.done();
		return null;
	}

	/**
	 * Non-result elements get an empty name rather than null; getText below follows the same rule.
	 */
	public String getName(Object element) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			return result.getName();
		}
		return ""; //$NON-NLS-1$
	}

	public String getText(Object element) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			return result.getText();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * The type shown is the file adapter's type for the file; when the element isn't a result or
	 * its file has no view adapter, the literal "Line" is returned.
	 */
	public String getType(Object element) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
			     .getAdapter(ISystemViewElementAdapter.class);
			if (adapter != null) {
				return adapter.getType(file);
			}
		}
		return "Line"; //$NON-NLS-1$
	}

	public IPropertyDescriptor[] getUniquePropertyDescriptors() {
		// Precondition: propertySourceInput is a RemoteIndexSearchResult whose file adapts to
		// ISystemViewElementAdapter.
		RemoteIndexSearchResult result = (RemoteIndexSearchResult) propertySourceInput;

		List<String> hiddenPropertyDescriptors = result.getHiddenPropertyDescriptors();
		List<IPropertyDescriptor> results = new ArrayList<IPropertyDescriptor>();

		IAdaptable file = result.getFile();

		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);
		// The file adapter answers for its current property source, so it must be pointed at the
		// file before descriptors are requested.
		adapter.setPropertySourceInput(file);
		IPropertyDescriptor[] descriptors = adapter.getPropertyDescriptors();
		// Descriptors whose id is on the result's hidden list are dropped; e.g. file descriptors
		// with ids A, B, C and a hidden list [B] give [A, C].
		for (IPropertyDescriptor desc : descriptors) {
			if (!hiddenPropertyDescriptors.contains(desc.getId())) {
				results.add(desc);
			}
		}
		return results.toArray(new IPropertyDescriptor[results.size()]);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The result adds no descriptors of its own; the list is always the filtered file list.
		return getUniquePropertyDescriptors();
	}

	public Object getPropertyValue(Object property, boolean formatted) {
		// Only string property ids are answered; any other key yields null without touching the
		// file adapter.
		if (!(property instanceof String)) {
			return null;
		}

		String s = (String) property;
		RemoteIndexSearchResult result = (RemoteIndexSearchResult) propertySourceInput;

		IAdaptable file = result.getFile();
		ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file.getAdapter(ISystemViewElementAdapter.class);

		// Values come straight from the file adapter, so an id hidden from the descriptor list
		// still returns its value if asked for directly.
		adapter.setPropertySourceInput(file);
		return adapter.getPropertyValue(property, formatted);
	}

	public Object getPropertyValue(Object key) {
		// Single-argument lookups ask for the formatted value.
		return getPropertyValue(key, true);
	}

	/**
	 * This is used to gather menu items appropriate to the selection
	 * and add it to the context menu
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell, String menuGroup) {

		// Only the first selected element is used, so with several results selected the menu is
		// built for the first one's file.
		Object firstSelection = selection.getFirstElement();
		if ((firstSelection != null) && (firstSelection instanceof RemoteIndexSearchResult)) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) firstSelection;

			IAdaptable file = result.getFile();

			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
			   .getAdapter(ISystemViewElementAdapter.class);
			adapter.setPropertySourceInput(file);

			// create a selection with the actual object selected, as actions will
			// be depending on that.
			StructuredSelection propogatedSelection = new StructuredSelection(file);

			adapter.addActions(menu, propogatedSelection, shell, menuGroup);
			// This gets the original selection of results, not the propagated file selection, and
			// runs after the file adapter has filled the menu.
			result.replaceEditFilesAction(menu, shell, selection);
		}
	}

	/**
	 * This is called to add "remote common" actions. They are skipped when the
	 * selection contains a host search result.
	 */
	public void addCommonRemoteActions(SystemMenuManager menu, IStructuredSelection selection, Shell shell,
	   String menuGroup) {

		if ((selection == null) || selection.isEmpty()) {
			super.addCommonRemoteActions(menu, selection, shell, menuGroup);
		} else {

			// Scans until the first IHostSearchResult; e.g. a selection [remote file, host search
			// result] stops at the second element and no common actions are added, while a
			// selection of only remote files reaches the superclass.
			Iterator iter = selection.iterator();

			boolean found = false;

			while (iter.hasNext()) {
				Object obj = iter.next();

				if (obj instanceof IHostSearchResult) {
					found = true;
					break;
				}
			}

			if (!found) {
				super.addCommonRemoteActions(menu, selection, shell, menuGroup);
			}
		}
	}

	/**
	 * Returns the parent for the given element, or null if it is not a search result.
	 */
	public Object getParent(Object element) {
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult output = (RemoteIndexSearchResult) element;
			return output.getParent();
		}

		return null;
	}

	public ImageDescriptor getImageDescriptor(Object element) {
		ImageDescriptor imageDescriptor = null;
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;

			// If there is an adapter for the default system view, use the icon from that.
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
			   .getAdapter(ISystemViewElementAdapter.class);
			// Results whose file has no view adapter fall back to the search-result icon;
			// non-result elements get the blank icon.
			if (adapter != null) {
				imageDescriptor = adapter.getImageDescriptor(result.getFile());
			} else {
				imageDescriptor = RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemsearchresultIcon");
			}

			return imageDescriptor;
		} else {

			imageDescriptor = RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemblankIcon");
		}
		return imageDescriptor;
	}

	private IEditorRegistry getEditorRegistry() {
		// Looked up once and cached; if no workbench exists yet, the field stays null and the
		// lookup is retried on the next call.
		if (registry == null) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				registry = workbench.getEditorRegistry();
			}
		}
		return registry;
	}

	/**
	 * Set the file's permissions on a separate thread. If this call returns true, the permissions were successfully queued
	 * to be fetched and the file will be refreshed when they arrive.
	 *
	 * @param file the remote file
	 * @return true if the permissions will be fetched, false if not
	 */
	private boolean getFilePermissions(final IRemoteFile file) {
		// Permissions are fetched only when the file adapts to IFilePermissionsService and the
		// service's capabilities for the host file have the bit with value 4 set; otherwise false
		// is returned and nothing is scheduled.
		if (file instanceof IAdaptable) {
			final IFilePermissionsService service = (IFilePermissionsService) ((IAdaptable) file)
			   .getAdapter(IFilePermissionsService.class);

			if (service != null) {
				int capabilities = service.getCapabilities(file.getHostFile());
				if ((capabilities & 4) != 0) {
					// Before the job runs, a PendingHostFilePermissions is stored on host files
					// that hold permissions, so readers see a pending value while the fetch is
					// under way.
					final IRemoteFile remoteFile = file;

					// set a pending value
					if (remoteFile.getHostFile() instanceof IHostFilePermissionsContainer) {
						((IHostFilePermissionsContainer) remoteFile.getHostFile())
						   .setPermissions(new PendingHostFilePermissions());
					}

					// fetch the permissions in a background thread
					Job deferredFetch = new Job(
					   NLS.bind(FileResources.MESSAGE_GETTING_PERMISSIONS, file.getAbsolutePath())) {
						// Runs in a background job. After the service fetch, a resource-change
						// event naming the file as both source and target is fired so views can
						// refresh it. Any exception is swallowed and the job still reports OK, so
						// a failed fetch fires no event.
						public IStatus run(IProgressMonitor monitor) {
							try {
								service.getFilePermissions(remoteFile.getHostFile(), monitor);

								ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
								registry.fireEvent(
								   new SystemResourceChangeEvent(remoteFile, 86,
								      remoteFile));
							} catch (Exception e) {
								// ignore
							}

							return Status.OK_STATUS;
						}
					};

					// Scheduling returns at once; true means the fetch was queued, not that it
					// succeeded.
					deferredFetch.schedule();

					return true;
				}
			}
		}

		return false;
	}

	public boolean handleDoubleClick(Object element) {
		boolean handled = false;

		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			// Opening is left to the result itself; any other element returns false.
			handled = result.openInEditor();
		}

		return handled;
	}

	public boolean canDrag(Object element) {

		// Dragging is allowed only as far as the file adapter allows it for the file; without an
		// adapter nothing is draggable.
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
			   .getAdapter(ISystemViewElementAdapter.class);
			if (adapter != null) {
				return adapter.canDrag(file);
			}
		}

		return false;
	}

	public boolean canEdit(Object element) {
		// The answer comes from the file adapter's canDelete check on the file; non-results and
		// files without an adapter return false.
		if (element instanceof RemoteIndexSearchResult) {
			RemoteIndexSearchResult result = (RemoteIndexSearchResult) element;
			IAdaptable file = result.getFile();
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) file
			   .getAdapter(ISystemViewElementAdapter.class);
			if (adapter != null) {
				return adapter.canDelete(file);
			}
		}
		return false;
	}

	public Object doDrop(Object src, Object dest, boolean sameSystemType, boolean sameSystem, int srcType,
	   IProgressMonitor monitor) {
		// Drops onto results do nothing and return null.
		return null;
	}

}
