/*
 * Finds the message flow projects whose message maps or ESQL files depend on a changed file, and
 * schedules a clean rebuild for each one. For every file checked, processFileIntegrity looks up
 * the dependency table and adds the projects of matching dependants to a shared set. It skips
 * projects already slated for a full build. When the integrity pass ends, integrityEnd starts one
 * background job per collected project and empties the set, so processFileIntegrity calls must
 * come before integrityEnd.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuildSynchronisationListener;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPluginMessages;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class MXSDModelReferentialValidator extends AbstractReferentialValidator {
	
   public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private final DependencyTable dependencyTable;
	private final BuildSynchronisationListener buildSyncronisationListener;
    /**
     * Holds projects across all processFileIntegrity calls of one pass; it is a set, so each
     * project gets at most one rebuild job per pass.
     */
    private final Set<IProject> rebuildMFTProjects = new HashSet<IProject>();
   
    /**
     * These are parallel arrays of column names and match values for the dependency table query,
     * refilled on every call.
     */
    private String[] where = new String[2];
    private Object[] value = new Object[2]; 
    
    public MXSDModelReferentialValidator() {
        
        this.buildSyncronisationListener = URIPlugin.getBuildSynchronisationListener();
        this.dependencyTable = uriPlugin.getDependencyGraphSchema().getDependencyTable();
    }
    @Override
    public void integrityEnd(IProgressMonitor monitor) {
        super.integrityEnd(monitor);
        
        // The job name comes from a message formatted with no arguments.
        String source = MessageFormat.format(URIPluginMessages.Builder_doStartupBuild, new Object[0]);
        Iterator rebuildMFTProjectsIter = rebuildMFTProjects.iterator();
        while (rebuildMFTProjectsIter.hasNext()) {
            Job mfJob = new MappingWorkspaceJob(source, (IProject) rebuildMFTProjectsIter.next());
            // The job declares no scheduling rule of its own.
            mfJob.setRule(null);
            mfJob.schedule();
        }
        
        // Emptying the set stops projects queued in this pass from being rebuilt again at the end
        // of the next pass.
        rebuildMFTProjects.clear();
    }
    
	public void processFileIntegrity(IFile file, IRow[] resourceRows, 
			IRow[] parentUriRows, IRow[] childUriRows, IProgressMonitor monitor) throws Exception {
    
        where[0] = "DOWN_ABSOLUTE_URI";
        where[1] = "UP_ABSOLUTE_URI";
    
        // The file's URI must equal the DOWN column, so only rows where this file is the
        // dependency target are selected.
        String resourceURI = PlatformProtocol.createForResource(file);
        value[0] = resourceURI;
        // matches any dependant URI that is a message map or ESQL file
        value[1] = new Object() {
            @Override
            public boolean equals(Object uriString) {
                if (uriString instanceof String) {
                    String uri = (String) uriString;
                    if (uri.endsWith(".msgmap") || uri.endsWith(".esql")) {
                        return true;
                    }               
                }
                    
                return false;
            }
        };
    
        Set fullBuildProjects = buildSyncronisationListener.get_fullBuildProjects();
        IRow[] rows = dependencyTable.selectRows(where, value);
        for (int i = 0; i < rows.length; i++) {
            // The UP column holds the dependant that references the file; its project is the one
            // that needs rebuilding.
            String parentURI = (String) rows[i].getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);
            IFile parentFile = PlatformProtocolResolver.resolveFile(parentURI);
            IProject p = parentFile.getProject();
            // For example, if two maps in the same flow project reference the file, the second is
            // skipped because the project is already in the set. Projects in the full-build set
            // are also skipped, since they will be rebuilt anyway.
            if (!rebuildMFTProjects.contains(p) && p.hasNature("com.ibm.etools.mft.flow.messageflownature") && !fullBuildProjects.contains(p)) {
                rebuildMFTProjects.add(p);
            }
        }
	}
    
    /**
     * A WorkspaceJob that runs a clean build of a message flow project
     */
    protected final class MappingWorkspaceJob extends WorkspaceJob {
        
        private IProject mftProject;
        
        /**
         * @see WorkspaceJob#runInWorkspace(IProgressMonitor)
         */
        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
            try {
                // A clean build discards the project's previous build output before building it
                // again.
                mftProject.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);   
            } catch (Exception e) {
                // ignore problems else will prevent other rebuilds of mftProjects
            }
            // The job reports OK even when the build threw, so one failure does not mark the job
            // as failed.
            return new Status(IStatus.OK, MXSDModelReferentialValidator.class.getName(), 
                    IStatus.OK, MappingBuilderPluginMessages.ReferentialValidator_successProcessed, null);
        }
        
        public MappingWorkspaceJob(String jobName, IProject _mftProject) {
            super(jobName);
            mftProject = _mftProject;
        }
        
        /**
         * @see org.eclipse.core.runtime.jobs.Job#belongsTo(Object)
         */
        public boolean belongsTo(Object family) {
            // Tagging the job with this family lets callers wait for or cancel all referential
            // validation jobs together.
            return URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB.equals(family);
        }
    }
}
