/*
 * Finds Faces config files for a resource by walking up from it to the workspace root and matching
 * each folder against the project's configured config files. Both public lookups first refresh
 * project, configFiles and rootFolderPath in that order, because getRootFolderPath reads project
 * and the matcher reads the other two. getFacesConfigPath stops at the nearest match, while
 * getAllFacesConfigPathsInHierarchy collects every match. When nothing matches, both fall back to
 * /WEB-INF/faces-config.xml.
 */
package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class FolderHierarchyScheme implements FacesConfigScheme 
{

    protected IProject project;
    /**
     * Workspace path of the web content root, or the project name when no root folder resolves; it
     * is prefixed to each configFiles entry when matching.
     */
    protected String rootFolderPath = null;
    
    protected String[] configFiles;
    
    /**
     * Built during construction from this instance and getID(), so a subclass that overrides getID
     * gives the default filter its own id.
     */
    private FacesConfigSchemeFilter[] filters = new FacesConfigSchemeFilter [] {
    		new HierarchyFilesSchemeFilter(this, "hierarchyFiles", Messages.FolderHierarchyScheme_1), //$NON-NLS-1$
    		new DefaultSchemeFilter(this, getID(), Messages.SingleFileScheme_0)
    		};
    
    public String getID()
    {
        return "folderHierarchy"; //$NON-NLS-1$
    }
    
	public FacesConfigSchemeFilter[] getConfigFileFilters() 
	{
		return filters;
	}
	
    public String getFacesConfigPath(String id, IResource source, int flags)
    {
        project = source.getProject();
        configFiles = JSFFacesConfigUtil.getFacesConfigPaths(source.getProject());
		rootFolderPath = getRootFolderPath();
		String configPath = traverseFolderHierarchy(source);
		
		if (configPath == null)
		{
			// Default to the WEB-INF/faces-config.xml
			return "/WEB-INF/faces-config.xml"; //$NON-NLS-1$
		}
	
		return configPath;
    }
    
    public String[] getAllFacesConfigPathsInHierarchy(String id, IResource source, int flags)
    {
        project = source.getProject();
        configFiles = JSFFacesConfigUtil.getFacesConfigPaths(source.getProject());
		rootFolderPath = getRootFolderPath();
		
		List folderConfigFiles = new ArrayList();
		
		// The list is filled in walk order, so entries run from the folder nearest the source
		// outwards.
		traverseFolderHierarchyForAllFiles(source, folderConfigFiles);
		
		if (folderConfigFiles.isEmpty())
		{
			// Default to the WEB-INF/faces-config.xml
			return new String[] {"/WEB-INF/faces-config.xml"};
		}
	
		return (String[]) folderConfigFiles.toArray(new String[0]);
    }
    
    protected String getRootFolderPath()
    {
    	String rootPath = null;
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component != null) 
        {
            IVirtualFolder contentFolder = component.getRootFolder();
            IResource rootResource = contentFolder.getUnderlyingResource();
            if (rootResource != null)
            {
                rootPath = rootResource.getFullPath().toString();
            }
        }
		
		if (rootPath == null)
		{
			// This is the fallback when the project has no component, or when its root folder has
			// no underlying resource.
			rootPath = project.getName();
		}
		
		return rootPath;
    }
    
    protected String traverseFolderHierarchy(IResource resource)
    {
        // A file is searched from its parent folder and a folder from itself; the walk ends with
        // null at the workspace root.
        switch (resource.getType()) {
        case IResource.FILE:
            return searchFolder(resource.getParent());
        case IResource.FOLDER:
            return searchFolder(resource);
        // At the project step the content root path is matched rather than the project's own path,
        // so a config file directly in the content root is still found.
        case IResource.PROJECT:
        	String configFile = getConfigFileMatchingFolderPath(rootFolderPath);
        	if (configFile != null)
				return configFile;
            return traverseFolderHierarchy(resource.getParent());
        case IResource.ROOT :
            return null;
        }
        return null;
    }
    
    protected String searchFolder(IResource folder)
    {
        String path = folder.getFullPath().toString();
        String configFile = getConfigFileMatchingFolderPath(path);
        if (configFile != null)
			return configFile;
		return traverseFolderHierarchy(folder.getParent());
    }
    
    /**
     * Example: root "/proj/WebContent" and entry "/WEB-INF/faces-config.xml" give a folder of
     * "/proj/WebContent/WEB-INF", which must equal folderPath exactly. The startsWith test only
     * skips entries that cannot match. The first matching entry wins and is returned in its
     * relative form.
     */
    protected String getConfigFileMatchingFolderPath(String folderPath)
	{
		// If rootPath is /jsf-webPages, WEB-INF would correspond to /jsf-webPages/WEB-INF
		for (int i=0; i<configFiles.length; i++)
		{
			String fullConfigFilePath = rootFolderPath + configFiles[i];
			if (fullConfigFilePath.startsWith(folderPath))
			{
				int lastIndex = fullConfigFilePath.lastIndexOf("/"); //$NON-NLS-1$
				String configFileFolder = fullConfigFilePath.substring(0,lastIndex);
				if (configFileFolder.equals(folderPath))
				{
					return configFiles[i];
				}
				
			}
		}
		
		return null;
	}
	
	/**
	 * Returns null on every path; results are delivered only through folderConfigFiles.
	 */
	protected String traverseFolderHierarchyForAllFiles(IResource resource, List folderConfigFiles)
    {
		 switch (resource.getType()) {
	        case IResource.FILE:
	            return searchFolderForAllFiles(resource.getParent(), folderConfigFiles);
	        case IResource.FOLDER:
	            return searchFolderForAllFiles(resource, folderConfigFiles);
	        case IResource.PROJECT:
	        	String configFile = getConfigFileMatchingFolderPath(rootFolderPath);
	        	// The contains check keeps entries unique, since the content root can match twice:
	        	// once as a folder and again at the project step.
	        	if (configFile != null && !folderConfigFiles.contains(configFile))
	        		folderConfigFiles.add(configFile);
	            return traverseFolderHierarchyForAllFiles(resource.getParent(), folderConfigFiles);
	        case IResource.ROOT :
	            return null;
	        }
	        return null;        
    }
	 
	protected String searchFolderForAllFiles(IResource folder, List folderConfigFiles)
	{
		String path = folder.getFullPath().toString();
	    String configFile = getConfigFileMatchingFolderPath(path);
	    if (configFile != null && !folderConfigFiles.contains(configFile))
			folderConfigFiles.add(configFile);
	    return traverseFolderHierarchyForAllFiles(folder.getParent(), folderConfigFiles);
    }
}
