/*
 * Keeps a data tree's item providers in step with the workspace and with the EMF data resources
 * loaded in it. Workspace deltas enter through resourceChanged and are walked by doDelta, which
 * sends project, folder and file changes to handlers; those add or remove RSCResource nodes (style
 * 0 only) and load newly added database documents. EMF resource-set additions attach a
 * ResourceLoadAdapter to each data resource and record it in trackedResources. Load events are
 * routed by URI suffix to handlers that place the database, schema, table/view or routine in the
 * tree, and unload events trigger a reload. The constructor registers both listeners, and dispose
 * removes them and releases every tracked resource.
 */
package com.ibm.etools.rsc.core.ui.view;

import com.ibm.etools.emf.workbench.EMFNature;
import com.ibm.etools.emf.workbench.ProjectResourceSet;
import com.ibm.etools.emf.workbench.ReferencedResource;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.VendorTypeHelperBase;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlmodel.providers.AdapterEntry;
import com.ibm.etools.sqlmodel.providers.AdapterIndexHelper;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBDatabaseItemProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.internal.runtime.Assert;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.provider.ItemProvider;

public class DataTreeSynchronizer implements IResourceChangeListener {

	/**
	 * Registered on the workspace EMF resource sets, so it sees resources being added to or
	 * removed from any project's set, and starts or stops tracking the data resources among them.
	 */
	static class ResourceSetChangeAdapter extends AdapterImpl {
		private final DataTreeSynchronizer synchronizer;

		ResourceSetChangeAdapter(DataTreeSynchronizer synchronizer) {
			this.synchronizer = synchronizer;
		}

		public void notifyChanged(Notification msg) {
			switch (msg.getEventType()) {
				case Notification.ADD : {
					Resource resource = (Resource) msg.getNewValue();
					if (SQLModelHelper.isDataResource(resource)) {
						((ReferencedResource) resource).accessForRead();
						// Every added data resource gets read access, but only those outside
						// binary projects get a load listener.
						if (!synchronizer.ownedByBinaryProject(resource))
							synchronizer.addResourceListener(resource);
					}

					break;
				}
				case Notification.REMOVE : {
					Resource resource = (Resource) msg.getOldValue();
					if (SQLModelHelper.isDataResource(resource))
						synchronizer.releaseTrackedResource((ReferencedResource) resource, false);
					break;
				}
				case Notification.REMOVE_MANY : {
					List resources = (List) msg.getOldValue();
					Iterator itr = resources.iterator();
					while (itr.hasNext()) {
						Resource resource = (Resource) itr.next();
						if (SQLModelHelper.isDataResource(resource))
							synchronizer.releaseTrackedResource((ReferencedResource) resource, false);
					}
					break;
				}
			}
		}
	}

	/**
	 * One instance is attached to each tracked resource; it reacts only to the isLoaded feature
	 * and ignores every other notification.
	 */
	static class ResourceLoadAdapter extends AdapterImpl {
		private final DataTreeSynchronizer synchronizer;

		ResourceLoadAdapter(DataTreeSynchronizer synchronizer) {
			this.synchronizer = synchronizer;
		}

		public void notifyChanged(Notification msg) {
			switch (msg.getFeatureID(null)) {
				case Resource.RESOURCE__IS_LOADED :
					if (msg.getNewBooleanValue())
						synchronizer.notifyResourceLoad(msg);
					else
						synchronizer.notifyResourceUnload(msg);
					break;
			}
		}
	}

	private ItemProvider root;
	private AdapterFactory adapterFactory;
	private DataTree dataTree;
	private Adapter resourceSetChangeAdapter;
	private AdapterIndexHelper adapterIndexHelper;
	/**
	 * The adapter is stored so releaseTrackedResource can detach the exact instance that
	 * addResourceListener attached.
	 */
	private HashMap trackedResources; // map<<Resource,Adapter>>
	private boolean debug = false;

	/**
	 * init runs before the listeners are registered, so resources loaded before construction are
	 * picked up by the scan and later ones by the ADD notifications.
	 */
	public DataTreeSynchronizer(DataTree dataTree) {
		Assert.isNotNull(dataTree);

		this.dataTree = dataTree;
		this.root = dataTree.getRoot();
		this.adapterFactory = root.getAdapterFactory();
		this.trackedResources = new HashMap();

		init();

		RDBPlugin.getWorkspace().addResourceChangeListener(this);
		resourceSetChangeAdapter = new ResourceSetChangeAdapter(this);
		EMFWorkbenchPlugin.addWorkspaceEMFResourceListener(resourceSetChangeAdapter);
		adapterIndexHelper = ProvidersPlugin.instance().getAdapterIndexHelper();
	}

	/**
	 * Scans every project's resource set for data resources that are already loaded and not yet
	 * tracked; the containsKey check keeps a resource from getting a second listener.
	 */
	private void init() {
		IProject[] projects = RDBPlugin.getWorkspace().getRoot().getProjects();

		for (int i = 0; i < projects.length; i++) {
			ResourceSet resourceSet = (ResourceSet) EMFWorkbenchPlugin.getResourceHelper().getResourceSet(projects[i]);

			if (resourceSet == null)
				continue;

			Iterator resourceItr = resourceSet.getResources().iterator();

			while (resourceItr.hasNext()) {
				Resource resource = (Resource) resourceItr.next();
				if (resource.isLoaded() && SQLModelHelper.isDataResource(resource) && !trackedResources.containsKey(resource)) {
					addResourceListener(resource);
					// Both sides are upper-cased, so the suffix test ignores case; dbxmi resources
					// get a listener here but no accessForRead call.
					if (!resource.getURI().toString().toUpperCase().endsWith("dbxmi".toUpperCase()))
						((ReferencedResource) resource).accessForRead();
				}
			}
		}
	}

	/**
	 * Routes by URI suffix, ignoring case: non-monolithic dbxmi to the database handler, schxmi to
	 * schema, tblxmi or any URI ending in vw to tables/views, and spxmi or udfxmi to routines. A
	 * monolithic dbxmi matches none of the later suffixes, so nothing is done for it.
	 */
	private void notifyResourceLoad(Notification msg) {
		Resource resource = (ReferencedResource) msg.getNotifier();
		if (resource.getURI().toString().toUpperCase().endsWith("dbxmi".toUpperCase()) && !isMonoLithicDbxmi(resource))
			notifyDatabaseResourceLoad(resource);
		else if (resource.getURI().toString().toUpperCase().endsWith("schxmi".toUpperCase()))
			notifySchemaResourceLoad(resource);
		else if (resource.getURI().toString().toUpperCase().endsWith("tblxmi".toUpperCase()) || resource.getURI().toString().toUpperCase().endsWith("vw".toUpperCase()))
			notifyAbstractTableResourceLoad(resource);
		else if (resource.getURI().toString().toUpperCase().endsWith("spxmi".toUpperCase()) || resource.getURI().toString().toUpperCase().endsWith("udfxmi".toUpperCase()))
			notifyRoutineLoad(resource);
	}

	private void notifyDatabaseResourceLoad(final Resource resource) {
		// Read before the early returns, so the saved index entry is consumed even when the
		// database is never inserted.
		int oldAdapterIndex = getOldAdapterIndex(resource);

		ItemProvider targetProvider = root;

		// In style 0 the database goes under the folder node matching its location; in any other
		// style it goes directly under root.
		if (dataTree.getStyle() == 0)
			targetProvider = findParent(resource);

		if (targetProvider == null)
			return;

		if (dataTree.getStyle() == 0)
			dataTree.incrementDBCount((RSCResource) targetProvider);

		RDBDatabase db = RSCCoreUIUtil.getDatabaseEObject(resource);
		if (db == null)
			return;

		List targetChildren = targetProvider.getElements();
		// A database that comes back after a reload is reinserted at its saved position. For
		// example, a saved index of 2 puts it at position 2 of the target's children, and with no
		// saved entry it is appended.
		if (!targetChildren.contains(db)) {
			if (oldAdapterIndex > -1)
				targetChildren.add(oldAdapterIndex, db);
			else
				targetChildren.add(db);
		}

		// Runs even when the database was already present in the children.
		forceStatementResolve(resource);
	}

	private void notifySchemaResourceLoad(Resource resource) {
		RDBSchema schema = RSCCoreUIUtil.getSchemaEObject(resource);
		if (schema == null)
			return;

		int oldAdapterIndex = getOldAdapterIndex(resource);
		final RDBDatabase targetDatabase = schema.getDatabase();
		// Builds a synthetic ADD that appears to come from the schema's database with feature ID
		// 5, carrying the schema and the saved index, so the database's adapters update as for a
		// real model change.
		Notification msg = new NotificationImpl(Notification.ADD, null, schema, oldAdapterIndex) {
			public Object getNotifier() {
				return targetDatabase;
			}

			public int getFeatureID(Class expectedClass) {
				return 5;
			}
		};
		Iterator itr = targetDatabase.eAdapters().iterator();
		while (itr.hasNext()) {
			Adapter adapter = (Adapter) itr.next();
			// Stops at the first database item provider that is still resolving its children.
			// Adapters earlier in the list have already been notified; later ones are not.
			if ((adapter instanceof RDBDatabaseItemProvider) && ((RDBDatabaseItemProvider) adapter).isResolvingChildren())
				return;
			adapter.notifyChanged(msg);
		}
	}

	/**
	 * Tables and views always pass index -1, which becomes NO_INDEX, and the notification goes to
	 * the schema's adapters or, when the table has no schema, to the database's adapters.
	 */
	private void notifyAbstractTableResourceLoad(Resource resource) {

		RDBAbstractTable table;
		if (resource.getURI().toString().toUpperCase().endsWith("vw".toUpperCase()))
			table = RSCCoreUIUtil.getViewEObject(resource);
		else
			table = RSCCoreUIUtil.getTableEObject(resource);

		if (table == null)
			return;

		RDBSchema schema = table.getSchema();
		RDBDatabase database = table.getDatabase();

		Notification msg = getAbstractTableNotification(table, schema, database, -1);
		Collection adapters = Collections.EMPTY_LIST;
		if (schema != null)
			adapters = schema.eAdapters();
		else
			adapters = database.eAdapters();

		Iterator itr = adapters.iterator();

		while (itr.hasNext()) {
			Adapter adapter = (Adapter) itr.next();
			adapter.notifyChanged(msg);
		}
	}
	/**
	 * spxmi resources yield a stored procedure and all others a UDF; the ADD is sent to the owning
	 * schema's adapters with feature ID 7 and the saved index.
	 */
	private void notifyRoutineLoad(Resource resource) {
		RLRoutine routine;
		if (resource.getURI().toString().toUpperCase().endsWith("spxmi".toUpperCase()))
			routine = RSCCoreUIUtil.getStoredProcedureEObject(resource);
		else
			routine = RSCCoreUIUtil.getUDFEObject(resource);

		if (routine == null)
			return;

		int oldAdapterIndex = getOldAdapterIndex(resource);
		final RDBSchema targetSchema = routine.getSchema();

		Notification msg = new NotificationImpl(Notification.ADD, null, routine, oldAdapterIndex) {
			public Object getNotifier() {
				return targetSchema;
			}

			public int getFeatureID(Class expectedClass) {
				return 7;
			}
		};
		Iterator itr = targetSchema.eAdapters().iterator();
		while (itr.hasNext())
			((Adapter) itr.next()).notifyChanged(msg);
	}

	private void forceStatementResolve(final Resource resource) {
		// Iterates over a copy, so unloading resources cannot change the list while it is being
		// walked.
		ProjectResourceSet resourceSet = (ProjectResourceSet) resource.getResourceSet();
		if (resourceSet != null) {
			ArrayList resources = new ArrayList(resourceSet.getResources());
			Iterator itr = resources.iterator();

			while (itr.hasNext()) {
				Resource statementResource = (Resource) itr.next();
				// The extension is taken from the URI. For example, "proj/q1.sqx" gives "sqx" and
				// is unloaded; a URI with no extension gives null and is skipped.
				String ext = (new Path(statementResource.getURI().toString())).getFileExtension();
				if (ext != null && ext.equalsIgnoreCase("sqx")) {
					statementResource.unload();
				}
			}
		}
	}
	/**
	 * Uses the workspace file's parent when the resource maps to a file. Otherwise it rebuilds a
	 * folder from the project and the URI. For example, URI "META-INF/db/S.dbxmi" in an EJB
	 * project becomes "ejbModule/META-INF/db", and in a plain project a one-segment URI leaves the
	 * project itself as the container.
	 */
	private RSCResource findParent(Resource resource) {
		IContainer container = null;
		IResource file = EMFWorkbenchPlugin.getResourceHelper().getFile(resource);
		if (file != null)
			container = file.getParent();
		else {
			container = EMFWorkbenchPlugin.getResourceHelper().getProject(resource);

			IPath path = new Path(resource.getURI().toString());
			if (container instanceof IProject) {
				if (SQLModelHelper.isEJBProject((IProject) container))
					path = new Path("ejbModule").append(path);
				else if (SQLModelHelper.isWebProject((IProject) container))
					path = new Path("Web Content").append(path);
			}
			path = path.removeLastSegments(1);
			if (!path.isEmpty())
				container = container.getFolder(path);
		}
		return findContainer(container);
	}

	/**
	 * Returns the saved index for the resource's URI, or -1 when there is none. It also removes
	 * the entry, so each saved position is used at most once; removeAdapterEntry is called even
	 * when the entry is null.
	 */
	private int getOldAdapterIndex(final Resource resource) {
		int oldAdapterIndex = -1;
		AdapterEntry entry = adapterIndexHelper.findAdapterEntry(resource.getURI().toString());
		if (entry != null)
			oldAdapterIndex = entry.getIndex();
		adapterIndexHelper.removeAdapterEntry(entry);
		return oldAdapterIndex;
	}



	/**
	 * A negative index becomes NO_INDEX. With a schema, the notifier is the schema and the feature
	 * ID is 9; without one, the notifier is the database and the feature ID is 6.
	 */
	private Notification getAbstractTableNotification(final RDBAbstractTable table, final RDBSchema schema, final RDBDatabase database, int index) {

		if (index < 0)
			index = Notification.NO_INDEX;

		Notification msg = null;
		if (schema != null) {
			msg = new NotificationImpl(Notification.ADD, null, table, index) {
				public Object getNotifier() {
					return schema;
				}

				public int getFeatureID(Class expectedClass) {
					return 9;
				}
			};
		} else {
			msg = new NotificationImpl(Notification.ADD, null, table, index) {
				public Object getNotifier() {
					return database;
				}

				public int getFeatureID(Class expectedClass) {
					return 6;
				}
			};
		}
		return msg;
	}


	/**
	 * Reloads the resource as soon as it unloads, provided it still has a resource set and a file.
	 * The reload sets isLoaded back to true, which sends it through notifyResourceLoad again; an
	 * IOException is only printed.
	 */
	private void notifyResourceUnload(Notification msg) {
		ReferencedResource resource = (ReferencedResource) msg.getNotifier();
		if (resource != null
			&& resource.getResourceSet() != null && resource.getFile() != null) {
			try {
				resource.load(null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A new adapter is created on each call, and the map keeps the latest one for that resource.
	 */
	private void addResourceListener(Resource resource) {
		Adapter adapter = new ResourceLoadAdapter(this);
		resource.eAdapters().add(adapter);
		trackedResources.put(resource, adapter);
	}

	/**
	 * Returns false when the resource has no set or the set has no project.
	 */
	private boolean ownedByBinaryProject(Resource resource) {
		ProjectResourceSet resourceSet = (ProjectResourceSet) ((ReferencedResource) resource).getResourceSet();
		if (resourceSet != null) {
			IProject project = resourceSet.getProject();
			if (project != null && RSCCoreUIUtil.isBinaryProject(project))
				return true;
		}
		return false;
	}

	/**
	 * A dbxmi that holds a table or a schema counts as monolithic and is kept out of the database
	 * load path.
	 */
	private boolean isMonoLithicDbxmi(Resource resource) {
		return RSCCoreUIUtil.getTableEObject(resource) != null || RSCCoreUIUtil.getSchemaEObject(resource) != null;
	}

	/**
	 * Events that carry no delta are ignored.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		if (event.getDelta() != null)
			doDelta(event.getDelta());
	}

	/**
	 * The order matters: a newly added project or folder must already have its node before
	 * findContainer can place the nodes of its added children under it. Deltas for ROOT, and kinds
	 * other than ADDED or REMOVED, reach handlers that do nothing for them.
	 */
	private void doDelta(final IResourceDelta argDelta) {
		boolean handled = false;
		int incomingResourceType = argDelta.getResource().getType();
		if (argDelta.getKind() == IResourceDelta.ADDED) {
			handled = true;
			switch (argDelta.getResource().getType()) {
				case IResource.PROJECT :
					doProjectDelta(argDelta);
					break;
				case IResource.FOLDER :
					doFolderDelta(argDelta);
					break;
				case IResource.FILE :
					doFileDelta(argDelta);
					break;
				case IResource.ROOT :
					break;
			}
		}

		IResourceDelta[] affectedChildren = argDelta.getAffectedChildren();
		for (int i = 0; i < affectedChildren.length; i++)
			doDelta(affectedChildren[i]);

		// Added resources are handled before their children, all others after them.
		if (!handled) {
			switch (incomingResourceType) {
				case IResource.PROJECT :
					doProjectDelta(argDelta);
					break;
				case IResource.FOLDER :
					doFolderDelta(argDelta);
					break;
				case IResource.FILE :
					doFileDelta(argDelta);
					break;
				case IResource.ROOT :
					break;
			}
		}
	}

	/**
	 * In any style other than 0 this does nothing. An added project gets a root node only if no
	 * node with the same name exists, and a removed project's node is looked up by name and
	 * removed from root.
	 */
	private void doProjectDelta(final IResourceDelta argDelta) {
		IProject bundledProject = (IProject) argDelta.getResource();

		EList targetParent = root.getElements(); // always attached to root in Explorer mode

		switch (argDelta.getKind()) {
			case IResourceDelta.ADDED :
				if (dataTree.getStyle() == 0 && findContainer(bundledProject) == null) {
					RSCResource newRSC = new RSCResource(adapterFactory, bundledProject);
					targetParent.add(newRSC);
				}
				break;
			case IResourceDelta.REMOVED :
				if (dataTree.getStyle() == 0) {
					RSCResource oldRSC = findContainer(bundledProject);
					targetParent.remove(oldRSC);
				}
				break;
		}
	}
	/**
	 * A folder whose parent node is not in the tree is ignored, so its additions are lost unless
	 * the parent arrived first.
	 */
	private void doFolderDelta(final IResourceDelta argDelta) {
		IFolder bundledFolder = (IFolder) argDelta.getResource();

		if (dataTree.getStyle() != 0)
			return;

		ItemProvider targetProvider = findContainer(bundledFolder.getParent());

		if (targetProvider == null)
			return;

		EList targetParent = targetProvider.getElements();

		switch (argDelta.getKind()) {
			case IResourceDelta.ADDED :
				if (findContainer(bundledFolder) == null) {
					RSCResource newRSC = new RSCResource(adapterFactory, bundledFolder);
					targetParent.add(newRSC);
				}
				break;
			case IResourceDelta.REMOVED :
				RSCResource oldRSC = findItemInList(targetParent, bundledFolder);
				targetParent.remove(oldRSC);
				break;
		}
	}
	/**
	 * For added files, a dbxmi that may be loaded is handled first, and its branch leaves the
	 * switch without reaching the DDL branch, whether or not the load succeeds. DDL files add or
	 * remove nodes only in style 0.
	 */
	private void doFileDelta(final IResourceDelta argDelta) {
		IFile bundledFile = (IFile) argDelta.getResource();
		final String ext = bundledFile.getFileExtension();

		switch (argDelta.getKind()) {
			case IResourceDelta.ADDED :
				if (ext != null && ext.equalsIgnoreCase("dbxmi") && RSCCoreUIUtil.okToLoadRDBDoc(bundledFile)) {
					RDBDatabase db = RSCCoreUIUtil.loadDatabaseDoc(bundledFile);
					EMFNature nature = null;
					try {
						nature = (EMFNature) EMFWorkbenchPlugin.getResourceHelper().getEMFNature(bundledFile.getProject()); 
					} catch (Exception e) {
					}
					if (nature != null) {
						final ResourceSet rset = (ResourceSet) nature.getResourceSet();
						// The resource URI is the full workspace path without its leading
						// separator, for example "/proj/db/S.dbxmi" becomes "proj/db/S.dbxmi", and
						// is looked up without loading.
						URI myResourceURI = URI.createURI(bundledFile.getFullPath().toOSString().substring(1));
						Resource r = rset.getResource(myResourceURI, false);
						if (r != null) { // Database load was successful
							if (dataTree.getStyle() == 0) {
								ItemProvider parent = findContainer(bundledFile.getParent());
								if (!parent.getElements().contains(db))
									parent.getElements().add(db);
							}
							return; // exit this case
						}
					}
					break;
				}
				// Adds a node for the DDL file and gives it the default vendor type when
				// getVendorType reports none (-1).
				if (ext != null && RSCCoreUIUtil.isDDLFile(ext) && dataTree.getStyle() == 0) {
					ItemProvider destFolder = findContainer(bundledFile.getParent());
					if (destFolder == null)
						return;
					destFolder.getElements().add(new RSCResource(adapterFactory, bundledFile));
					VendorTypeHelperBase helper = VendorTypeHelperBase.getInstance();
					if (helper.getVendorType(bundledFile) == -1) {
						helper.setVendorType(bundledFile, helper.getDefaultVendorType());
					}
				}
				break;

			case IResourceDelta.REMOVED :
				if (ext != null && RSCCoreUIUtil.isDDLFile(ext) && dataTree.getStyle() == 0) {

					// On a move or rename, the vendor type entry is moved from the old path key to
					// the new one; on a plain delete it is removed. The tree node is removed in
					// both cases.
					if ((argDelta.getFlags() & IResourceDelta.MOVED_TO) == IResourceDelta.MOVED_TO) {// the file has been moved or renamed
						String oldKey = VendorTypeHelperBase.getInstance().generateFileKey((IFile) argDelta.getResource());
						String newKey = VendorTypeHelperBase.getInstance().generateFileKey(argDelta.getMovedToPath());
						VendorTypeHelperBase.getInstance().updateFile(oldKey, newKey);
					} else
						VendorTypeHelperBase.getInstance().removeFile(bundledFile);

					ItemProvider destFolder = findContainer(bundledFile.getParent());
					if (destFolder == null)
						return;
					EList children = destFolder.getElements();
					RSCResource removeRSC = getRSCResource(children, bundledFile);
					if (removeRSC != null)
						children.remove(removeRSC);
				}
				break;
		}
	}
	/**
	 * Projects are matched by name among root's elements. Other containers are found by walking
	 * their path segments from index 1 under the project node; for example, "/proj/a/b" finds
	 * "proj" at root, then "a", then "b".
	 */
	private RSCResource findContainer(IContainer argContainer) {
		if (argContainer instanceof IProject)
			return findItemInList(root.getElements(), argContainer);
		else {
			return findItem(argContainer.getFullPath().segments(), findItemInList(root.getElements(), argContainer.getProject()), 1);
		}
	}

	/**
	 * Returns null as soon as any level is missing, and returns the child once the last segment is
	 * matched.
	 */
	private RSCResource findItem(String[] path, RSCResource parent, int segIdx) {

		if (parent == null)
			return null;

		RSCResource child = findItemInList(parent.getElements(), path[segIdx]);

		if (child == null)
			return null;

		if (segIdx == path.length - 1 && child != null)
			return child;
		else
			return findItem(path, child, ++segIdx);
	}

	private RSCResource findItemInList(EList list, IResource argResource) {
		return findItemInList(list, argResource.getName());
	}

	/**
	 * Matches by name only and skips elements that are not RSCResource, returning the first match
	 * or null.
	 */
	private RSCResource findItemInList(EList list, String resName) {
		for (int i = 0; i < list.size(); i++) {
			if ((list.get(i) instanceof RSCResource) && ((RSCResource) list.get(i)).getResource().getName().equals(resName))
				return (RSCResource) list.get(i);
		}
		return null;
	}

	/**
	 * Matches on IResource equality rather than on name.
	 */
	private RSCResource getRSCResource(Collection argColl, IResource argResource) {
		Iterator itr = argColl.iterator();
		while (itr.hasNext()) {
			Object collItem = itr.next();
			if ((collItem instanceof RSCResource) && ((RSCResource) collItem).getResource().equals(argResource))
				return (RSCResource) collItem;
		}
		return null;
	}

	/**
	 * Listeners are removed before the tracked resources are released with releaseFromRead. The
	 * fields are then nulled, so the instance cannot be used after disposal.
	 */
	public void dispose() {
		EMFWorkbenchPlugin.removeWorkspaceEMFResourceListener(resourceSetChangeAdapter);
		RDBPlugin.getWorkspace().removeResourceChangeListener(this);
		releaseTrackedResources(true);
		trackedResources = null;
		dataTree = null;
	}

	private void releaseTrackedResources(boolean disposeLoadedResource) {
		// Iterates over a copy because releaseTrackedResource removes entries from
		// trackedResources.
		Iterator itr = new HashMap(trackedResources).keySet().iterator();
		ReferencedResource resource = null;
		while (itr.hasNext()) {
			resource = (ReferencedResource) itr.next();
			releaseTrackedResource(resource, disposeLoadedResource);
		}
	}

	/**
	 * Detaches this synchronizer's adapter and forgets the resource; read access is given back
	 * only when disposeLoadedResource is true.
	 */
	private void releaseTrackedResource(ReferencedResource resource, boolean disposeLoadedResource) {
		Adapter adapter = (Adapter) trackedResources.get(resource);
		resource.eAdapters().remove(adapter);
		trackedResources.remove(resource);
		if (disposeLoadedResource)
			resource.releaseFromRead();
	}

	/**
	 * Prints only when the debug field is true; it starts out false.
	 */
	private void debug(String msg) {
		if (debug)
			System.out.println(msg);
	}
}
