/*
 * Runs as a background job that clears the symbol and reference table entries of each open Java
 * project and then forces a full build of that project. Both tables are shared statics taken from
 * the dependency graph schema singleton when the class loads.
 * CodegenPreferencePage.getJavaMethodBuildJob schedules the job under the workspace build rule.
 */
package com.ibm.etools.mapping.codegen.preference;

import com.ibm.etools.mapping.codegen.esql.CodegenPluginMessages;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.JavaCore;

public class JavaMethodSearchBuildJob extends Job {
    public final static String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
        + "5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright IBM Corporation 2010, 2015 - All Rights Reserved. " //$NON-NLS-1$ 
        + "US Government Users Restricted Rights - " //$NON-NLS-1$
        + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
        + "Contract with IBM Corp."; //$NON-NLS-1$
  
    /**
     * Shared by every instance of the job and looked up only once, at class initialization.
     */
    private static SymbolTable SYMBOL_TABLE = DependencyGraphSchema.getInstance().getSymbolTable();
    
    private static ReferencedTable REFERENCE_TABLE = DependencyGraphSchema.getInstance().getReferencedTable();
    
    public JavaMethodSearchBuildJob(String name) {
        super(name);
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {

        // check for cancellation, synchronized on the job class
        synchronized (this.getClass()) {
            // Cancellation is checked only here, before any project is touched; a cancel after
            // this point does not stop the loop.
            if (monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }
        }
        try {
            monitor.beginTask(CodegenPluginMessages.Preference_buildall_taskname, 2);
            // The array includes closed and non-Java projects, which the test below skips.
            IProject[] allProjects = getWorkspace().getRoot().getProjects();
            for (int i = 0; i < allProjects.length; i++) {
                // invoke build only when project exist and is java type
                if (allProjects[i].isAccessible() && allProjects[i].hasNature(JavaCore.NATURE_ID)) {
                    // delete its symbol table and reference table
                    try {
                        String[] types = new String[] {"DATA" }; //$NON-NLS-1$
                        // Rows are selected by the project's portable full path; for example, a
                        // project named Orders gives "/Orders".
                        String[] path = new String[] {allProjects[i].getFullPath().toPortableString()};
                        SYMBOL_TABLE.delete(types, path);
                        
                        String[] referencesTypes = new String[] {"REFERENCED_SYMBOL"}; //$NON-NLS-1$
                        String[] referencesPath = new String[] {allProjects[i].getFullPath().toPortableString()};
                        REFERENCE_TABLE.delete(referencesTypes, referencesPath);
                    } catch (Throwable e) {
                        // A failure to clear the tables is only printed, and the project is still
                        // rebuilt.
                        e.printStackTrace();
                    }
                    // full rebuild of the project
                    allProjects[i].build(IncrementalProjectBuilder.FULL_BUILD, null);
                }
            
            }
        } catch (Throwable ex) {
            // Any failure from the project checks or a build ends the job at once, leaving later
            // projects unbuilt, and is reported as a cancel rather than an error.
            return Status.CANCEL_STATUS;
        } finally {
            monitor.done();
        }
        return Status.OK_STATUS;
    }

    public boolean belongsTo(Object family) {
        // Identity comparison with the manual build family, so job manager calls that wait for or
        // cancel that family include this job.
        if (ResourcesPlugin.FAMILY_MANUAL_BUILD == family) {
            return true;
        }
        return false;
    }
    
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }


}
