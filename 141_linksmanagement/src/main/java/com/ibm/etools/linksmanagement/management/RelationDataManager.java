/*
 * A single lazily created cache that maps project names to RelationData link tables.
 * getRelationData looks a name up in the table. On a miss it builds a RelationData, restores it
 * from the workspace project of that name and stores it, so later calls reuse the same object. The
 * IProject overloads, getCalculatedOutLinks and getInLinks all read through this path. getInLinks
 * converts the RelationData.Link entries into LinkRelation objects. clearRelationData and
 * clearCache drop entries, so the next lookup restores the data from the project again.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkRelationData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.j2ee.internal.web.operations.RelationData;

public class RelationDataManager implements ILinkRelationData {

	/**
	 * Keys are project names and values are RelationData. Hashtable rejects null keys and values,
	 * which is why the add methods skip nulls.
	 */
	private Hashtable projectsRelationData = new Hashtable();

	private static RelationDataManager relationDataManager = null;

	private RelationDataManager()  {
		super();
	}
	/**
		 * Return the single instance of the Class
		 * @return RelationDataManager
		 */
	public static RelationDataManager getRelationDataManager() {
		// The instance is created on the first call and returned on every later call.
		if (relationDataManager == null) {
			relationDataManager = new RelationDataManager();
		}
		return relationDataManager;
	}

	/**
		 * Method getCalculatedOutLinks.
		 * @param projectName
		 * @param filePath
		 */
	public static List getCalculatedOutLinks(
		String projectName,
		String filePath) {
		List outLinks = null;
		// This goes through the cache, so the first request for a project restores its data before
		// reading the out-links.
		RelationData rd = getRelationDataManager().getRelationData(projectName);
		if (rd != null) {

	//don't calculate
			outLinks = rd.getOutLinks(filePath);
		} else {
			// When no RelationData can be obtained, the caller gets an empty list instead of null.
			outLinks = new ArrayList();
		}

		return outLinks;
	}
	

	public RelationData getRelationData(String projectName) {
		RelationData rd = (RelationData)projectsRelationData.get(projectName);
		// On a cache miss, a new RelationData is restored from the project and stored. It is then
		// reused until clearRelationData or clearCache removes it.
		if (rd == null) {
			IProject project =
				ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if (project != null) {
				rd = new RelationData();
				rd.restore(project);
				addRelationData(projectName, rd);
			}
		}
		return rd;
	}
	public void clearRelationData(String projectName) {
		// A null name is ignored. A removed project is rebuilt on its next getRelationData call.
		if (projectName != null && projectsRelationData != null) 
			projectsRelationData.remove(projectName);
	}
	
	
	public RelationData getRelationData(IProject project) {
		String projectName = project.getName();
		return getRelationData(projectName);
	}
	public void addRelationData(String projectName, RelationData relationData) {
		// A null name or null data is dropped silently rather than reaching Hashtable. An existing
		// entry for the same name is replaced.
		if (projectName != null && relationData != null)
			projectsRelationData.put(projectName, relationData);
	}
	public void addRelationData(IProject project, RelationData relationData) {
		addRelationData(project.getName().toString(), relationData);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.linksmanagement.collection.ILinkRelationData#getInLinks(org.eclipse.core.resources.IFile)
	 */
	public LinkRelation[] getInLinks(IFile file) {
		IProject project = file.getProject();
		RelationData relationData = null;
		LinkRelation[] linkRelationData = null;
		// A file with no project leaves relationData null, and the method then returns null.
		if (project != null) relationData = getRelationData(project);
		if (relationData != null) {
			Vector inLinks = relationData.getInLinks(file.getFullPath().toString());
			// The result is null when no relation data exists, an empty array when the file has no
			// in-links, and otherwise one LinkRelation per link, built from its URL and occurrence
			// count in Vector order.
			if (inLinks == null) linkRelationData = new LinkRelation[0];
			else {
				linkRelationData = new LinkRelation[inLinks.size()];
				RelationData.Link link = null;
				int i = 0;
				for (Enumeration en = inLinks.elements(); en.hasMoreElements();) {
					link = (RelationData.Link) en.nextElement();
					linkRelationData[i++] = new LinkRelation(link.getURL(), link.getOccurrences());
				}
			}
		}
		return linkRelationData; 
	}
	public void clearCache() {
		if (projectsRelationData != null)
			projectsRelationData.clear();		
	}
	public int getCacheCount() {
		if (projectsRelationData== null) 
			return 0;
		// Counts the projects whose data is currently cached.
		return  projectsRelationData.size();
	}
}
