package com.ibm.etools.sqlmodel;

import java.io.File;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Makes the documents relational and routine model objects are kept in: a resource of the shared resource set named
 * after the object in the given folder, with the extension of its kind (stored procedure "spxmi", function
 * "udfxmi", connection "conxmi", routine-model connection "rlcxmi"), holding the object. The objects' types live
 * above this library, so they are taken as EObjects and told apart by their model class name.
 */
public class SQLModelResourceHelper {
	private static String name(EObject object) {
		EStructuralFeature f = object.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		Object n = f == null ? null : object.eGet(f);
		return n == null ? object.eClass().getName() : n.toString();
	}
	/** The object the feature of that name refers to, or null. */
	private static EObject owner(EObject object, String feature) {
		EStructuralFeature f = object.eClass().getEStructuralFeature(feature);
		Object o = f == null ? null : object.eGet(f);
		return o instanceof EObject ? (EObject) o : null;
	}
	private static Resource make(EObject object, String folder, String ext, boolean inSharedSet) {
		String dir = folder.endsWith(File.separator) || folder.endsWith("/") ? folder : folder + File.separator; //$NON-NLS-1$
		URI uri = URI.createFileURI(dir + name(object) + "." + ext); //$NON-NLS-1$
		Resource r = inSharedSet ? SQLModelPlugin.getResourceSet().createResource(uri)
				: new org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl(uri);
		r.getContents().add(object);
		return r;
	}
	/** The document of a routine (stored procedure or function). */
	public Resource makeRoutineResource(EObject routine, String folder, boolean inSharedSet) {
		String kind = routine.eClass().getName();
		return make(routine, folder, "RLStoredProcedure".equals(kind) ? "spxmi" : "udfxmi", inSharedSet); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	/** Puts the routine into a document's contents. */
	public void addRoutineToExtent(List contents, EObject routine) {
		if (!contents.contains(routine)) contents.add(routine);
	}
	public Resource makeRLConResource(EObject rlConnection, String folder, boolean inSharedSet) {
		return make(rlConnection, folder, "rlcxmi", inSharedSet); //$NON-NLS-1$
	}
	public Resource makeConnectionResource(EObject connection, String folder, boolean inSharedSet) {
		return make(connection, folder, "conxmi", inSharedSet); //$NON-NLS-1$
	}
	/**
	 * The document of a table or view: at the given URI (where the table it replaces was kept) or, without one, in
	 * the folder, named after the table's database, schema and name joined by '_' (as the RAD model names its
	 * table documents) with the extension "tblxmi".
	 */
	public Resource makeTableResource(EObject table, URI uri, org.eclipse.core.runtime.IPath folder, boolean inSharedSet) {
		if (uri == null) {
			EObject schema = owner(table, "schema"), database = owner(table, "database"); //$NON-NLS-1$ //$NON-NLS-2$
			if (database == null && schema != null)
				database = owner(schema, "database"); //$NON-NLS-1$
			String prefix = (database == null ? "" : name(database) + "_") + (schema == null ? "" : name(schema) + "_"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			uri = URI.createFileURI(folder.addTrailingSeparator().toString() + prefix + name(table) + ".tblxmi"); //$NON-NLS-1$
		}
		Resource r = inSharedSet ? SQLModelPlugin.getResourceSet().createResource(uri)
				: new org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl(uri);
		r.getContents().add(table);
		return r;
	}
}
