package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class PhpNameInternalPropertyCompiler extends ExternalResourcePropertyCompiler {
	
	 public static final String copyright = 
     "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	 
	/**
	 * Compiler Constructor
	 */
	public PhpNameInternalPropertyCompiler() {
		super();
		this.dependencyFiles = new HashSet();
	}
    
    /**
     * Returns whether whitespace is preserved, 
     * this set to false to remove leading spaces
     * and trailing white spaces.
     */
    public boolean isWhiteSpacePreserved() {  
    	return false;
    }    

	@Override
	public String compile(Object obj) {
            IFile file = null;
		// Verify that this contains a filename.
		if (obj instanceof String) {
            /*
             * Absolute paths are not supported.
             */
            String fileName = obj.toString();
            // Absolute paths give null and no dependency, so the property value is returned only
            // for project-relative names.
            if(new File(fileName).isAbsolute()){
                return null;
            }
                // Look the file up in the project first.
                file = project.getFile(obj.toString());
            /*
             * Add referenced projects to the search path as well.
             */
            if (!file.exists()) {

                try {
					IProject refProjects[] = project
							.getReferencedProjects();
	                // The first referenced project holding the file wins; if none has it, file is
	                // left pointing at the last project tried.
	                for (IProject refProject : refProjects) {
						file = refProject.getFile(obj.toString());
						if (file.exists()) {
							break;
						}
					}
					
				} catch (CoreException e) {
					e.printStackTrace();
				}
           }
           /*
            * With the path specified, add it to the list of
            * dependencies
            */
           if (file.exists()) {
                // A file that is missing everywhere is not added, but the name is still returned
                // unchanged.
                dependencyFiles.add(file);
            }
           
           return obj.toString();
					
		}
		return null;
	}
	
	/**
	 * Returns the files this property depends on.
	 */
	@Override
	public Set getDependencyFiles() {
		return this.dependencyFiles;
	}
	
	protected String getDuplicateError() {
        return IBMNodesResources.PhpNamePropertyCompiler_duplicate;
    }
	
	protected String getUnlocatableError() {
	        return IBMNodesResources.PhpNamePropertyCompiler_unlocatable;
    }
	protected int noFileDetectedStatus() {
        // A missing PHP file is reported as a warning, not as an error.
        return IStatus.WARNING;
    }
	
	public String getReferencedSymbol(Object obj) {
		return null;
	}

    public String getCompatibilityLevel() {
        // not implemented
        return null;
    }

    public String getCompatibilityLevelReason() {
        // not implemented
        return null;
    }
}
