/*
 * Holds a mobile pattern's descriptive metadata and its directory, and finds the pattern's HTML
 * for a framework. getHTMLFile builds the expected path, and isImplementedInFramework checks
 * whether that file exists on disk.
 */
package com.ibm.etools.rpe.mobile.patterns.core;

import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class MobilePattern 
{
	/**
	 * Root of the pattern. Each framework's version sits in a subdirectory named by that
	 * framework's resource directory name.
	 */
	private File mobilePatternDirectory;
    
    private String id;
    private String name;
    private String description;
    private String vendor;
    private String version;
    
    public MobilePattern(
    		File mobilePatternDirectory,
            String id, 
            String name, 
            String description, 
            String vendor, 
            String version)
    {
    	this.mobilePatternDirectory = mobilePatternDirectory;
    	
        this.id = id;
        this.name = name;
        this.description = description;
        this.vendor = vendor;
        this.version = version;
    }
    
    /**
     * Returns null for a null framework. Otherwise it returns the path without checking it, so the
     * file may not exist. For example, a directory "p" and a resource directory name "f" give
     * p/f/pattern.html.
     */
    public File getHTMLFile(IFramework framework)
    {        
    	if (framework != null)
    	{
    		String directoryName = framework.getResourceDirectoryName();
    		
    		IPath path = new Path(mobilePatternDirectory.getPath()).
    				append(directoryName).
    				append("pattern.html");
    		
    		if (path != null)
    		{
    			return path.toFile();
    		}	    		
    	}
    	
    	return null;
    }
    
    /**
     * False for a null framework or a missing file.
     */
    public boolean isImplementedInFramework(IFramework framework)
    {
    	File htmlFile = getHTMLFile(framework);
    	if (htmlFile != null)
    	{
    		return htmlFile.exists();
    	}
    	
    	return false;
    }
    
    public String getId() 
    {
        return id;
    }
    
    public String getName() 
    {
        return name;
    }
    
    public String getDescription() 
    {
        return description;
    }
    
    public String getVendor() 
    {
        return vendor;
    }
    
    public String getVersion() 
    {
        return version;
    }   
    
}
