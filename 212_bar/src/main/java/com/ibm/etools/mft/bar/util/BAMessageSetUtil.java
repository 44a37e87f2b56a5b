package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveNature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Utility to deal with message set items
 */ 
public class BAMessageSetUtil implements BARConstants 
{
    public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " //$NON-NLS-1$ //$NON-NLS-2$
	+ "(c)Copyright IBM Corp. 2002, 2006 - "  //$NON-NLS-1$
	+ "All Rights Reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights - " //$NON-NLS-1$
        + "Use,duplication or disclosure restricted by" //$NON-NLS-1$
        + " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private BAMessageSetUtil() {}
    
    
    /**
     * @return gets a list of all .mset files in the workspace projects
     */ 
    public static List getMessageSetFiles() 
    {
         // Collects .mset files across all projects; any exception stops the scan and returns the
         // partial list.
         List msetFiles = new ArrayList(); 
         try
         {
             IProject[] projects = WorkbenchUtil.getWorkspace().getRoot().getProjects(); 
             if( projects != null) 
             {
                 for( int i = 0; i < projects.length; i++) 
                 {
                     IResource[] resources = projects[i].members(); 
						for( int j = 0; j < resources.length; j++) 
						{
							WorkbenchUtil.findChildFiles(resources[j], msetFiles, "mset"); //$NON-NLS-1$
						}                 	
                 }
             }
         }catch( Exception e )
         {
        // do nothing, and will return the files found so far      
         }
        
         return msetFiles; 
    }
    
    /**
     * @return true if the resource is an ifile and the end of ".mset"
     */ 
    public static boolean isMsetFile(IResource resource) 
    {
        if( resource != null && resource instanceof IFile )
         {
        	IFile file = (IFile) resource; 
        	if( "mset".equals(file.getFileExtension())) //$NON-NLS-1$
        		return true;   	
         }
         return false; 
    }

	/**
	 * Method getReferencedMessageSetFolders.
	 * @param resource
	 * @return Set of IFolder messageSet references  
	 */
	public static Set getReferencedMessageSetFolders(IResource resource)
	{

		Set mSets = new HashSet();
		Set refParents = getReferencedMessageSetProjects(resource);

		for (Iterator iterator = refParents.iterator(); iterator.hasNext();)
		{
			IProject parent = (IProject) iterator.next();
			// A referenced project may contribute several message set folders; the set removes
			// duplicates.
			List sets = getAllMessageSets(parent);

			mSets.addAll(sets);
		}

		return mSets;
	}

	/**
	 * Method getReferencedMessageSetProjects, context sensitive
	 * @param resource  
	 * @return Set of IProject objects that are message set projects referenced from the
	 * 			resource 
	 */ 
	public static Set getReferencedMessageSetProjects(IResource resource) 
	{
		// compute the references as a transitive closure of the
		// project dependency hierarchy
		Set projects = new HashSet(); 
		projects.add(resource.getProject()); 
		projects = WorkbenchUtil.getDownProjects(projects); 

		// filter out all projects that are not message set projects
		Set refParents = new HashSet();

		for (Iterator iterator = projects.iterator(); iterator.hasNext();)
		{
			IProject parent = (IProject) iterator.next();

			if (BrokerArchiveNature.hasMessageSetNature(parent))
				refParents.add(parent);

		}
		
		return refParents; 
	}

    /**
     * Returns only the first message set folder of a given parent, or null 
     */ 
    public static IFolder getFirstMessageSet(IProject parent)
    {
        // "First" follows the order of members(), so the choice depends on that order.
        List mSets = getAllMessageSets(parent); 
        if( !mSets.isEmpty())
            return (IFolder) mSets.get(0); 
        return null; 
    }
    
    /**
     * Method getAllMessageSets.
     * @return Set of IFolder objects representing the message sets of all workspace projects
     */
	public static Set getAllMessageSets()
	{
		Set mSets = new HashSet(); 
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		for( int i = 0; i < projects.length; i++) 
		{
		 	mSets.addAll(getAllMessageSets(projects[i])); 
		}
		return mSets;
	}
    
    /**
     * Method getAllMessageSets.
     * @param parent
     * @return List of IFolder objects representing message set images
     */
	public static List getAllMessageSets(IProject parent)
	{
		List mSets = new ArrayList();

		if (parent != null)
		{
			try
			{
				IResource[] resources = parent.members();
				for (int j = 0; j < resources.length; j++)
				{
				    if (resources[j] instanceof IFolder)
				    {
				        if( isMessageSetFolder((IFolder) resources[j])) 
				            mSets.add((IFolder) resources[j]); 
				    }
				}
			} catch (CoreException e)
			{
				//can do nothing, method will return an empty list
			}
		}
		return mSets;
	}
	    
    /**
     * Predicate to determine if the folder passed is a message set folder
     * <p>
     * Scheme: 
     * (1) the parent project must have the message set nature
     * (2) the folder must contain a messageSet.mset file
     */ 
    public static boolean isMessageSetFolder(IFolder folder) 
    {
        // Only top-level folders of a project qualify; nested folders are never message sets.
        if ( folder == null || !(folder.getParent() instanceof IProject))
            return false; 
                
        if (!BrokerArchiveNature.hasMessageSetNature((IProject) folder.getParent())
        		|| !folder.getFile("messageSet.mset").exists() ) //$NON-NLS-1$
           return false; 
        return true; 
    }
	
	/**
	 * Method getFirstMessageSetIFile.
	 * @param resource
	 * @return IFile or null if none exist 
	 */
	public static IFile getFirstMessageSetIFile(IResource resource)
	{
		// Uses the resource's own project, so for an IProject argument it is that project.
		IFolder mSet = getFirstMessageSet(resource.getProject());
		if( mSet != null) 
			return mSet.getFile("messageSet.mset"); //$NON-NLS-1$
			
		return null; 
	}

	/**
	 * Method getReferencedMessageSetFiles.
	 * @param resource
	 * @return Set of IFile message set references  
	 */
	public static Set getReferencedMessageSetFiles(IResource resource)
	{

		Set mSet = new HashSet();
		Set refParents = getReferencedMessageSetProjects(resource);

		for (Iterator iterator = refParents.iterator(); iterator.hasNext();)
		{
			IProject parent = (IProject) iterator.next();
			// Already guaranteed by getReferencedMessageSetProjects, so this check always passes.
			if (BrokerArchiveNature.hasMessageSetNature(parent))
			{
				IFile file = getFirstMessageSetIFile(parent);
				if (file != null)
					mSet.add(file);
			}
		}

		return mSet;
	}
}
