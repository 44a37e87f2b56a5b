package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class XSLTNameInternalPropertyCompiler extends FileNamePropertyCompiler {
	@Override
	protected String getDuplicateError() {
		return IBMNodesResources.XSLTNamePropertyCompiler_duplicate;
  }
  @Override
  protected String getUnlocatableError() {
      return IBMNodesResources.XSLTNamePropertyCompiler_unlocatable;
  }
  /**
   * Compilation method. This property is not compiled or manipulated
   * in any way.  The named XSLT file is looked up in the project and
   * its referenced projects and, if found, added as a dependency.
   */
  @Override
  public String compile(Object obj) throws PropertyCompilerException {

		// Verify that this contains a filename.
		if (obj instanceof String) {
            /*
             * Absolute paths are not supported.
             */
            String fileName = obj.toString();
            // Absolute paths give null and no dependency.
            if(new File(fileName).isAbsolute()){
                return null;
            }
                IFile file = project.getFile(obj.toString());

            /*
             * Add referenced projects to the search path as well.
             */

            if (!file.exists()) {
				try {
					IProject refProjects[] = project
							.getReferencedProjects();
	                // The referenced projects are searched in order, and the first one holding the
	                // file is used.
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
                // The name is returned even if no project contains the file; only found files
                // become dependencies.
                dependencyFiles.add(file);
            }
           return obj.toString();
		}
		
		return null;
	}
}
