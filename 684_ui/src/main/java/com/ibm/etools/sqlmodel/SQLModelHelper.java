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

	/** Whether the project is a web project: it has the web module facet (jst.web). */
	public static boolean isWebProject(org.eclipse.core.resources.IProject project) {
		try {
			if (project == null || !project.isAccessible())
				return false;
			org.eclipse.wst.common.project.facet.core.IFacetedProject faceted = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project);
			return faceted != null && faceted.hasProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web")); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}

	/** Whether the project is an EJB project: it has the EJB module facet (jst.ejb). */
	public static boolean isEJBProject(org.eclipse.core.resources.IProject project) {
		return facetVersion(project, "jst.ejb") != null; //$NON-NLS-1$
	}

	/** Whether the project is an EJB 1.1 project: its EJB module facet (jst.ejb) is at version 1.1. */
	public static boolean isEJB11Project(org.eclipse.core.resources.IProject project) {
		return "1.1".equals(facetVersion(project, "jst.ejb")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The version of the project's facet of that id; null when the project does not have it. */
	private static String facetVersion(org.eclipse.core.resources.IProject project, String facetId) {
		try {
			if (project == null || !project.isAccessible())
				return null;
			org.eclipse.wst.common.project.facet.core.IFacetedProject faceted = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project);
			org.eclipse.wst.common.project.facet.core.IProjectFacetVersion version = faceted == null ? null
					: faceted.getInstalledVersion(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet(facetId));
			return version == null ? null : version.getVersionString();
		} catch (Exception e) {
			return null;
		}
	}

	/** Gives the folder a web project keeps its database documents in. */
	public interface WebDataPathProvider {
		String getMetadataPath(org.eclipse.core.resources.IProject project);
	}

	/** Gives the folder an EJB project keeps the database documents of a vendor in. */
	public interface EJBDataPathProvider {
		String getMetadataPath(org.eclipse.core.resources.IProject project, com.ibm.etools.rdbschema.SQLVendor vendor);
	}

	/** The web data path provider a bundle has contributed; null: none is contributed in this build. */
	public static WebDataPathProvider getWebDataPathProvider() {
		return null;
	}

	/** The EJB data path provider a bundle has contributed; null: none is contributed in this build. */
	public static EJBDataPathProvider getEJBDataPathProvider() {
		return null;
	}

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
