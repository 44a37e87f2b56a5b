package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Builder that acts only on full builds, wiping the project's previous results and rebuilding
 * every file the visitor collects.
 */
public class ProjectBuilder extends IncrementalProjectBuilder
  implements IDependencyGraphConstants
{
public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Reference to the builder plugin
   */
  private BuilderPlugin plugin = null;
  
  /**
   * Recursively deletes files and directories
   * @param file File or directory to be deleted
   */
  public static void deleteFileOrDirectory(File file) {
    // Bulletproof - if the file doesn't exist, don't delete it
    if (!file.exists()) {
      return;
    }
    
    // Do a depth-first tree walk
    Stack stack = new Stack();
    stack.push(file);
    while (!stack.isEmpty()) {
      File current = (File) stack.pop();
      if (current.isDirectory()) {
        String list[] = current.list();
        // list() returns null when the directory cannot be read; it is then treated as empty and a
        // delete is attempted.
        if ((list == null) || (list.length == 0)) {
          // It's an empty directory - delete it now
          current.delete();            
        } else {
          // Add all of dir's children to the stack - delete the dir later
          stack.push(current);
          for (int i=0; i<list.length; i++) {
            // The path is built from the absolute parent plus the separator, so children resolve
            // the same way whatever the working directory is.
            stack.push(new File(current.getAbsolutePath() + File.separatorChar + list[i]));
          }
        }
      } else {
        current.delete();
      }
    }
  }

  /**
   * Clean build
   */
  protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
    throws CoreException
  {
    // Incremental and auto builds do nothing here and return null.
    if (kind == IncrementalProjectBuilder.FULL_BUILD) {
  		IProject project = getProject();

      // Start with a clean slate - delete all plug-in views 
      IMarker markers[] = project.findMarkers("com.ibm.etools.mft.builder.pluginstatemarker", true, IResource.DEPTH_INFINITE); 
      for (int i=0; i<markers.length; i++) {
        // Each plug-in state marker may carry an href naming a file or directory on disk; markers
        // without one are skipped.
        String location = (String) markers[i].getAttribute("href");
        if (location != null) {
          deleteFileOrDirectory(new File(location));
        }
      }
      
      // Delete markers
      project.deleteMarkers("com.ibm.etools.mft.builder.buildermarker", true, IResource.DEPTH_INFINITE);
      
      // Delete rows from the tables
      String names[] = new String[1];
      String values[] = new String[1];
      // The same single-entry names/values arrays are reused for each delete; names[0] changes per
      // column, while values[0] stays the project name.
      ISchema schema = this.plugin.getDependencyGraphSchema();
      values[0] = project.getName();
      names[0] = "OBJ_PROJECT_NAME";
      schema.delete("Builder.ReferenceTable", names, values);
      schema.delete("Builder.SymbolTable", names, values);
      names[0] = "UP_PROJECT_NAME";
      // Dependency rows are removed when this project is on either end, up or down.
      schema.delete("Builder.DependencyTable", names, values);
      names[0] = "DOWN_PROJECT_NAME";
      schema.delete("Builder.DependencyTable", names, values);
      // The per-project schema may be null, in which case the .builder file is left untouched.
      schema = this.plugin.getBuilderProjectSchema(project);
      if (schema != null) {
        schema.clear();
        IFile props = project.getFile("/.builder");
        if (props.exists()) {
          props.delete(true, false, new NullProgressMonitor());
        }
      }

      // Create a list of all files that need to be processed
      HashSet files = new HashSet();
      BuilderResourceVisitor visitor = new BuilderResourceVisitor(files);
      project.accept(visitor);
      
      // Any failure in the builder is traced and swallowed, so the full build never throws from
      // this point.
      try {
        // Call the builder with that list
        Builder builder = new Builder(this.plugin);
        builder.build(files, Collections.EMPTY_SET, Collections.EMPTY_SET, new HashSet());
      } catch (Throwable t) {
        Trace.trace("Error during build", t);
      }

      // Done
      return null;
    }      
    return null;
  }   

  protected void startupOnInitialize() {
    super.startupOnInitialize();
    // The plugin reference is set here, so build depends on initialization having run first.
    this.plugin = BuilderPlugin.getInstance();
  }
}
