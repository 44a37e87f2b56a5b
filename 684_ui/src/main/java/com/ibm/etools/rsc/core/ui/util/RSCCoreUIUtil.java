package com.ibm.etools.rsc.core.ui.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIFactoryImpl;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Model helpers of the relational tools core UI (written: no part holds them; the members its callers use).
 */
public class RSCCoreUIUtil {

	/**
	 * Whether a relational model document may be loaded for editing: it is a file of an open project of the
	 * workspace, and not a copy in a derived (build output) folder.
	 */
	public static boolean okToLoadRDBDoc(IFile file) {
		if (file == null || !file.exists() || file.getProject() == null || !file.getProject().isOpen())
			return false;
		return !file.isDerived(IResource.CHECK_ANCESTORS);
	}

	/** Whether the windowing system is GTK, where modal dialogs are opened later from the event loop. */
	/**
	 * Whether an object is the given one or, when containment counts, lies inside it (in its content tree):
	 * the model's views take change notifications only from the statement they show.
	 */
	public static boolean chkIfEObjectsMatched(org.eclipse.emf.ecore.EObject object, org.eclipse.emf.ecore.EObject target, boolean containment) {
		if (object == target)
			return true;
		return containment && target != null && EcoreUtil.isAncestor(target, object);
	}

	/**
	 * Asks whether to delete the object (a statement: its name is shown). The answer is the button index:
	 * 0 yes, 1 yes to all, 2 no, 3 cancel; -1 when the dialog is closed.
	 */
	public static int confirmDeleteDialog(org.eclipse.emf.ecore.EObject object) {
		String name = object instanceof com.ibm.etools.sqlquery.SQLStatement ? ((com.ibm.etools.sqlquery.SQLStatement) object).getName() : String.valueOf(object);
		org.eclipse.jface.dialogs.MessageDialog dialog = new org.eclipse.jface.dialogs.MessageDialog(Display.getCurrent().getActiveShell(),
				RSCCoreUIPlugin.getString("CUI_CONFIRM_DELETE_TITLE_UI_"), null, //$NON-NLS-1$
				java.text.MessageFormat.format(RSCCoreUIPlugin.getString("CUI_CONFIRM_DELETE_UI_"), new Object[] {name}), //$NON-NLS-1$
				org.eclipse.jface.dialogs.MessageDialog.QUESTION, new String[] {org.eclipse.jface.dialogs.IDialogConstants.YES_LABEL,
						org.eclipse.jface.dialogs.IDialogConstants.YES_TO_ALL_LABEL, org.eclipse.jface.dialogs.IDialogConstants.NO_LABEL,
						org.eclipse.jface.dialogs.IDialogConstants.CANCEL_LABEL}, 0);
		return dialog.open();
	}

	/** Deletes the document's workspace file and takes the document out of its resource set. */
	public static void deleteResource(Resource resource) throws org.eclipse.core.runtime.CoreException {
		IFile file = org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper.getFile(resource);
		if (file != null && file.exists())
			file.delete(true, null);
		resource.unload();
		if (resource.getResourceSet() != null)
			resource.getResourceSet().getResources().remove(resource);
	}

	/**
	 * Whether the project is a binary project (a module imported as its archive, with no source of its own):
	 * an open Java project whose classpath holds a library but no source folder. Folders in it take no documents.
	 */
	public static boolean isBinaryProject(org.eclipse.core.resources.IProject project) {
		try {
			if (project == null || !project.isAccessible() || !project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID))
				return false;
			org.eclipse.jdt.core.IClasspathEntry[] entries = org.eclipse.jdt.core.JavaCore.create(project).getRawClasspath();
			boolean hasLibrary = false;
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_SOURCE)
					return false;
				if (entries[i].getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_LIBRARY)
					hasLibrary = true;
			}
			return hasLibrary;
		} catch (org.eclipse.core.runtime.CoreException e) {
			return false;
		}
	}

	public static boolean isGTK() {
		return "gtk".equals(SWT.getPlatform()); //$NON-NLS-1$
	}

	/** Opens the dialog once the current event has been handled. */
	public static void launchASyncDialog(final Dialog dialog) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				dialog.open();
			}
		});
	}

	/** Reads relative document URIs (project/folder/file, as the editors build them) as files of the workspace. */
	static class WorkspaceURIConverter extends org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl {
		public URI normalize(URI uri) {
			return super.normalize(uri.isRelative() && uri.path() != null ? URI.createPlatformResourceURI(uri.toString(), true) : uri);
		}
	}

	/**
	 * Makes the resource set read the relational model's documents as referenced resources (counted read/write
	 * access), relative URIs naming files of the workspace.
	 */
	public static void useReferencedResources(ResourceSet resourceSet) {
		if (!(resourceSet.getURIConverter() instanceof WorkspaceURIConverter))
			resourceSet.setURIConverter(new WorkspaceURIConverter());
		for (int i = 0; i < com.ibm.etools.sqlmodel.SQLModelHelper.dataExts.length; i++)
			if (!resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().containsKey(com.ibm.etools.sqlmodel.SQLModelHelper.dataExts[i]))
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(com.ibm.etools.sqlmodel.SQLModelHelper.dataExts[i], new ReferencedXMIFactoryImpl());
	}

	/** Loads (or finds loaded) the workspace file's document in the relational tools' resource set. */
	public static Resource loadDoc(IResource file) {
		ResourceSet resourceSet = RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceSet();
		useReferencedResources(resourceSet);
		URI uri = URI.createURI(file.getFullPath().toString().substring(1));
		Resource resource = resourceSet.getResource(uri, false);
		if (resource == null)
			resource = resourceSet.createResource(uri);
		if (!resource.isLoaded())
			try {
				resource.load(((IFile) file).getContents(true), resourceSet.getLoadOptions());
				// the file's stamp as read, against which the editors tell a change made outside them
				org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper.cacheSynchronizationStamp((org.eclipse.wst.common.internal.emf.resource.ReferencedResource) resource);
			} catch (Exception e) {
				throw new org.eclipse.emf.common.util.WrappedException(e);
			}
		return resource;
	}

	/** The database of the workspace's database document (dbxmi), loaded (or found loaded) as loadDoc does; null when it holds none. */
	public static RDBDatabase loadDatabaseDoc(IResource file) {
		return getDatabaseEObject(loadDoc(file));
	}

	/** Whether the file extension is one of the DDL script extensions (SQL or DDL, in any case). */
	public static boolean isDDLFile(String extension) {
		return "SQL".equalsIgnoreCase(extension) || "DDL".equalsIgnoreCase(extension); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The first schema of the document, or null. */
	public static RDBSchema getSchemaEObject(Resource resource) {
		return (RDBSchema) EcoreUtil.getObjectByType(resource.getContents(), RDBSchemaPackage.eINSTANCE.getRDBSchema());
	}

	/** The first table of the document, or null. */
	public static com.ibm.etools.rdbschema.RDBTable getTableEObject(Resource resource) {
		return (com.ibm.etools.rdbschema.RDBTable) EcoreUtil.getObjectByType(resource.getContents(), RDBSchemaPackage.eINSTANCE.getRDBTable());
	}

	/** The first database of the document, or null. */
	public static RDBDatabase getDatabaseEObject(Resource resource) {
		return (RDBDatabase) EcoreUtil.getObjectByType(resource.getContents(), RDBSchemaPackage.eINSTANCE.getRDBDatabase());
	}

	/**
	 * Asks whether to create the missing folder at the workspace path (project first) and creates it (with its
	 * missing parents) when the user agrees; null when the user declines. The question is titled with the bundle's
	 * folder label and shows the path (the bundle has no text of its own for this prompt).
	 */
	public static org.eclipse.core.resources.IContainer promptCreateFolder(org.eclipse.swt.widgets.Shell shell, String path)
			throws org.eclipse.core.runtime.CoreException {
		if (!org.eclipse.jface.dialogs.MessageDialog.openQuestion(shell, RSCCoreUIPlugin.getString("CUI_FOLDER_STR_UI_"), path)) //$NON-NLS-1$
			return null;
		return new org.eclipse.ui.dialogs.ContainerGenerator(new org.eclipse.core.runtime.Path(path)).generateContainer(null);
	}

	/** The database of that name (ignoring case) among the database documents (*.dbxmi) of the folder, or null. */
	public static RDBDatabase findDBinFolder(String name, org.eclipse.core.resources.IContainer folder) {
		for (java.util.Iterator i = loadDBDocsFromFolder(folder).iterator(); i.hasNext();) {
			RDBDatabase db = (RDBDatabase) i.next();
			if (db.getName() != null && db.getName().equalsIgnoreCase(name))
				return db;
		}
		return null;
	}

	/** The databases of the database documents (*.dbxmi) of the folder, loaded (or found loaded), in the folder's order. */
	public static org.eclipse.emf.common.util.EList loadDBDocsFromFolder(org.eclipse.core.resources.IContainer folder) {
		org.eclipse.emf.common.util.EList result = new org.eclipse.emf.common.util.BasicEList();
		IResource[] members;
		try {
			members = folder == null || !folder.exists() ? new IResource[0] : folder.members();
		} catch (org.eclipse.core.runtime.CoreException e) {
			return result;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IFile && "dbxmi".equalsIgnoreCase(members[i].getFileExtension())) { //$NON-NLS-1$
				try {
					RDBDatabase db = getDatabaseEObject(loadDoc((IFile) members[i]));
					if (db != null)
						result.add(db);
				} catch (Exception e) {
					// a document that can't be read holds no database
				}
			}
		}
		return result;
	}

	/** The database's vendor as shown to the user: the vendor's name, else its domain type's literal name. */
	public static String getRenderedDomainType(RDBDatabase database) {
		com.ibm.etools.rdbschema.SQLVendor vendor = database == null ? null : database.getDomain();
		if (vendor == null)
			return ""; //$NON-NLS-1$
		if (vendor.getName() != null)
			return vendor.getName();
		return vendor.getDomainType() == null ? String.valueOf(vendor.getValueDomainType()) : vendor.getDomainType().getName();
	}

	/** Whether the database's vendor keeps tables in schemas. */
	public static boolean dbAllowsSchemas(RDBDatabase database) {
		return database.allowSchemas();
	}

	/** The database of the same name as the given one among the database documents of the folder, or null. */
	public static RDBDatabase findDBinFolder(RDBDatabase database, org.eclipse.core.resources.IContainer folder) {
		return findDBinFolder(database.getName(), folder);
	}

	/** Opens the dialog on the display's thread, waits for it and answers its return code (the button index). */
	public static int launchSyncDialog(final org.eclipse.jface.dialogs.MessageDialog dialog) {
		final int[] result = new int[1];
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				result[0] = dialog.open();
			}
		});
		return result[0];
	}

	/** Deletes the documents (their workspace files) and takes them out of their resource sets. */
	public static void deleteResources(java.util.Vector resources) throws org.eclipse.core.runtime.CoreException {
		for (int i = 0; i < resources.size(); i++)
			if (resources.get(i) != null)
				deleteResource((Resource) resources.get(i));
	}

	/**
	 * The schema of that name in the database, made (and added to the database) when the database has none:
	 * it is kept in its own document, named after the database and the schema, next to the database's document.
	 * The bundle has no text for a question before the creation, so it is made without asking (the prompt flags
	 * are taken as its callers pass them).
	 */
	public static RDBSchema createSchema(String name, RDBDatabase database, boolean allPrompts, boolean prompt, org.eclipse.swt.widgets.Shell shell) {
		RDBSchema schema = database.findSchema(name);
		if (schema != null)
			return schema;
		schema = com.ibm.etools.rdbschema.RDBSchemaFactory.eINSTANCE.createRDBSchema();
		schema.setName(name);
		database.getSchemata().add(schema);
		if (database.eResource() != null) {
			URI uri = database.eResource().getURI().trimSegments(1).appendSegment(database.getName() + "_" + name + ".schxmi"); //$NON-NLS-1$ //$NON-NLS-2$
			Resource resource = database.eResource().getResourceSet() != null ? database.eResource().getResourceSet().createResource(uri)
					: RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceSet().createResource(uri);
			resource.getContents().add(schema);
		}
		return schema;
	}

	/**
	 * A new database of that name and vendor (a copy of the given vendor) in its own document, named after the
	 * database, in the folder, in the relational tools' resource set. Made without asking, as createSchema.
	 */
	public static RDBDatabase createDatabase(String name, com.ibm.etools.rdbschema.SQLVendor vendor, org.eclipse.core.resources.IContainer folder,
			boolean allPrompts, boolean prompt, org.eclipse.swt.widgets.Shell shell) {
		RDBDatabase database = com.ibm.etools.rdbschema.RDBSchemaFactory.eINSTANCE.createRDBDatabase();
		database.setName(name);
		if (vendor != null)
			((com.ibm.etools.rdbschema.impl.RDBDatabaseImpl) database).setDomain((com.ibm.etools.rdbschema.SQLVendor) EcoreUtil.copy(vendor));
		ResourceSet resourceSet = RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceSet();
		useReferencedResources(resourceSet);
		Resource resource = resourceSet.createResource(URI.createURI(folder.getFullPath().append(name + ".dbxmi").toString().substring(1))); //$NON-NLS-1$
		resource.getContents().add(database);
		if (database.getDomain() != null)
			resource.getContents().add(database.getDomain());
		return database;
	}
}
