/*
 * Collects every file with the dbxmi extension in the workspace. getDatabaseModels walks each
 * project and passes one shared Vector to getFilesWithType, which recurses into folders and
 * appends the matches.
 */
package com.ibm.etools.sqlwizard.utils;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class Navigator {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public static IFile[] getDatabaseModels()
	{
		Vector dbmodels;
		// Get list of database model files (using extension = dbxmi)
		dbmodels = new Vector(10);

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		// If an exception escapes a project, the loop stops, but files found so far are still
		// returned.
		try{
			for (int i = 0; i < projects.length; i++)
			{
				getFilesWithType(projects[i],"dbxmi",dbmodels);
			}
		} catch ( Exception ex){
			ex.printStackTrace();
		}

		// The empty array only sets the element type; an empty result when nothing matched.
		IFile[] databaseModels = new IFile[0];

		return (IFile[])(dbmodels.toArray(databaseModels));
	}

	/**
	 * Appends to the given Vector and returns that same object.
	 */
	static Vector getFilesWithType(IContainer project, String type, Vector dbModels)
	{
		try {
		    // If members() throws, the trace is printed and only this container is skipped.
		    IResource[] members = project.members();
		    for (int i = 0; i < members.length; i++)
		    {
				if (IContainer.class.isInstance(members[i]))
				{
					getFilesWithType((IContainer)members[i],type,dbModels);
				} else
				{
					// Putting type first makes a null extension a non-match; the comparison is
					// case-sensitive.
					if (type.equals(members[i].getFileExtension()))
					{
					  dbModels.add(members[i]);
					}
				}
		    }
		    return dbModels;
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return dbModels;
	}
}
