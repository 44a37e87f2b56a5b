package com.ibm.etools.sqlmodel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Helpers over the relational model's documents (written: no part holds them; the members the editors use).
 */
public class SQLModelHelper {

	/** The extensions of the relational model's documents: connection, database, schema, table, routines. */
	public static final String[] dataExts = { "conxmi", "dbxmi", "schxmi", "tblxmi", "spxmi", "udfxmi" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/**
	 * Adds to the list the other documents the object depends on: those of its containers (a schema's database)
	 * and of the objects it or its contents refer to (a table's column types, a foreign key's target table).
	 */
	public static void addDependentResources(EObject object, List resources) {
		Resource own = object.eResource();
		for (EObject c = object.eContainer(); c != null; c = c.eContainer())
			add(c.eResource(), own, resources);
		addReferenced(object, own, resources);
		for (Iterator i = object.eAllContents(); i.hasNext();)
			addReferenced((EObject) i.next(), own, resources);
	}

	private static void addReferenced(EObject object, Resource own, List resources) {
		for (Iterator i = object.eCrossReferences().iterator(); i.hasNext();) {
			EObject target = (EObject) i.next();
			add(target.eResource(), own, resources);
			for (EObject c = target.eContainer(); c != null; c = c.eContainer())
				add(c.eResource(), own, resources);
		}
	}

	private static void add(Resource resource, Resource own, List resources) {
		if (resource != null && resource != own && !resources.contains(resource))
			resources.add(resource);
	}
}
