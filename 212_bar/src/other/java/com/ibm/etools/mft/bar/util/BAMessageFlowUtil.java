package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveNature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * a utility to deal with message flow related operations 
 */ 
public class BAMessageFlowUtil implements BARConstants 
{
    public static final String copyright = "Licensed Material - Property of IBM "  //$NON-NLS-1$
        + "5724-E11, 5724-E26 "  //$NON-NLS-1$
     + "(c)Copyright IBM Corp. 2002, 2006 - "  //$NON-NLS-1$
        + "All Rights Reserved."  //$NON-NLS-1$
        + " US Government Users Restricted Rights - "  //$NON-NLS-1$
        + "Use,duplication or disclosure restricted by"  //$NON-NLS-1$
        + " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private BAMessageFlowUtil() {}
    
    /**
     * get all message flow files in the workspace projects
     */ 
    public static List getMessageFlowFiles() 
    {
        // Collects .msgflow files from every project's members; a failure part way returns the
        // files gathered so far.
        List flowFiles = new ArrayList(); 
        try
        {
            IProject[] projects = WorkbenchUtil.getWorkspace().getRoot().getProjects(); 
            if( projects != null) 
            {
                for( int i = 0; i < projects.length; i++ ) 
                { 
					IResource resources[] = projects[i].members(); 
					for( int j = 0; j < resources.length; j++) 
					{
					    WorkbenchUtil.findChildFiles(resources[j], flowFiles, "msgflow"); //$NON-NLS-1$
					}
                }
            }
        } catch( Exception e) 
        {
         // do nothing, and will return the files found so far      
        }
        
        return flowFiles; 
    }
    
    /**
     * @return true if the resource is an ifile and ends with ".msgflow", this is 
     * 			weak because it does not check content. 
     */ 
    public static boolean isMsgFlowFile(IResource resource) 
    {
        if( resource != null && resource instanceof IFile)
        {
        	IFile file = (IFile) resource; 
        	if( "msgflow".equals(file.getFileExtension())) //$NON-NLS-1$
        		return true;  
        }
        return false; 
    }
    /**
     * @return true if the file name ends with ".cmf"
     */ 
    public static boolean isCMF(String str) 
    {
    	if( str == null )
    		return false; 
    	
    	// Compares the text after the last dot. With no dot, the whole string is compared, so
    	// "cmf" itself is true; matching is case sensitive.
    	if (str.substring(str.lastIndexOf('.')+1).equals("cmf")) //$NON-NLS-1$
    		return true; 
    	return false ; 
    }
    /**
     * Method getAllMessageFlowProjectNames. 
     * @return List of String objects matching all message flow project names
     */ 
    public static List getAllMessageFlowProjectNames() 
    {
    	List list = new ArrayList(); 
    	List projects = getAllMessageFlowProjects(); 
    	
    	for(Iterator iterator = projects.iterator(); iterator.hasNext();) 
    	{
    		IProject project = (IProject) iterator.next(); 
    		list.add(project.getName());  
    	}
    	
    	return list; 
    }    
    /**
     * Method getAllMessageFlowProjects.
     * @return List of IProjects representing flow projects
     * <p>
     * If there are no such projects, then an empty list will be returned
     */ 
    public static List getAllMessageFlowProjects() 
    {
        IProject[] projects = WorkbenchUtil.getWorkspaceRoot().getProjects();
        List list = new ArrayList(); 
        if (projects != null) 
        {
		    for (int i = 0; i < projects.length; i++) 
		    {
		        IProject project = projects[i];
		        // Only projects that have the message flow nature are kept.
		        if( BrokerArchiveNature.hasMessageFlowNature(project) )
		        {
		            list.add(project); 
		        } 
		    }
        }
        return list; 
    }
    /**
     * Method getReferencedMessageFlowProjects.
     * @param resource
     * @return Set of message flow projects referenced from the 
     *         resource computed from transitive closure of the
     *         project dependency 
     */
    public static Set getReferencedMessageFlowProjects(IResource resource) 
    {
   		// Throws NullPointerException when resource is null.
   		Set projects = new HashSet(); 
    	projects.add(resource.getProject()); 
    	// Expands the start project into its dependencies, which includes the project itself. Only
    	// message flow projects are kept.
    	projects = WorkbenchUtil.getDownProjects(projects); 
    	
    	Set refProjects = new HashSet(); 
    	for(Iterator iterator = projects.iterator(); iterator.hasNext();)
    	{
    		IProject project = (IProject) iterator.next(); 
    		if( BrokerArchiveNature.hasMessageFlowNature(project)) 
    			refProjects.add(project); 
    	}
    	
    	return refProjects; 
    }
}
