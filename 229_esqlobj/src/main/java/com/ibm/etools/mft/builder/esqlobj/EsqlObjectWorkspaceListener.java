/*
 * Keeps the ESQL object code schema in step with project open, close and delete events in the
 * workspace. resourceChanged sends pre-close, pre-delete and pre-auto-build events to a handler.
 * On close, the project's rows in the object code table and the mapping debug information table
 * are marked CLOSED. On delete, those rows are removed along with the stored files behind module
 * and routine rows, and on open their marks are reset to UNINITIALIZED. When an opened message
 * flow project has no object code rows, a workspace job runs a clean build, and
 * buildingProjectsList, shared with that job, stops a second job being queued for the same
 * project.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class EsqlObjectWorkspaceListener implements IResourceChangeListener {

    private final static boolean fDebug = false;

    private final ResourceBundle resourceBundle;
    /**
     * Projects whose clean-build job is queued or running: added in doOpenProject, removed in the
     * job's finally block, and emptied wholesale if checking a project nature fails.
     */
    private List buildingProjectsList = new ArrayList();

    public EsqlObjectWorkspaceListener() {
        super();
        // The bundle only supplies the job name used when a startup build is scheduled.
        resourceBundle = URIPlugin.getInstance().getResourceBundle();
    }

    /**
     * Rows are marked rather than deleted, so doOpenProject can find the same rows again and reset
     * their marks to UNINITIALIZED.
     */
    private void doCloseProject(IProject project) {
        EsqlObjectCodeSchema esqlObjectCodeSchema =
            (EsqlObjectCodeSchema) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema();
        EsqlObjectCodeTable esqlObjectCodeTable = (EsqlObjectCodeTable) esqlObjectCodeSchema.getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$

        // Object code rows are matched to the project through their object absolute URI column.
        IRow[] rowsInProject =
            esqlObjectCodeTable.selectRows(
                new ProjectSelectOperation(
                    project.getName(),
                    esqlObjectCodeTable.OBJ_ABSOLUTE_URI_COLUMN));
        for (int i = 0; i < rowsInProject.length; ++i) {
            rowsInProject[i].setColumnValue(esqlObjectCodeTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }

        // Table containing debug information.
        MappingDebugInfoTable mappingDebugInfoTable =
            (MappingDebugInfoTable) esqlObjectCodeSchema.getTable("Mapping Debug Information Table"); //$NON-NLS-1$

        // Debug rows are matched on their source absolute URI column, not an object URI.
        IRow[] rowsInProject2 =
            mappingDebugInfoTable.selectRows(
                new ProjectSelectOperation(
                    project.getName(),
                    mappingDebugInfoTable.source_absolute_uri_COLUMN));
        for (int i = 0; i < rowsInProject2.length; ++i) {
            rowsInProject2[i].setColumnValue(mappingDebugInfoTable.MARK_SWEEP_COLUMN, MarkSweep.CLOSED);
        }

        // Propagate marks
        EsqlObjectCodePlugin.getInstance().saveSchema(null);

    }

    /**
     * Unlike a close, the rows are removed outright, and for module and routine rows the object
     * file they point to is deleted from the plugin state location.
     */
    private void doDeleteProject(IProject project) {

        ISchema esqlObjectCodeSchema = EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema();
        EsqlObjectCodeTable esqlObjectCodeTable = (EsqlObjectCodeTable) esqlObjectCodeSchema.getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$

        // Delete all rows affected
        IRow[] deletedRows =
            esqlObjectCodeTable.selectAndDeleteRows(
                new ProjectSelectOperation(
                    project.getName(),
                    esqlObjectCodeTable.OBJ_ABSOLUTE_URI_COLUMN));
        for (int i = 0; i < deletedRows.length; ++i) {
            IRow deletedRow = deletedRows[i];
            EsqlContentTypeEnum contentType = (EsqlContentTypeEnum) deletedRow.getColumnValue(esqlObjectCodeTable.CONTENT_TYPE_COLUMN);
            if (contentType == EsqlContentTypeEnum.SCHEMA_ROUTINE
                || contentType == EsqlContentTypeEnum.MODULE
                || contentType == EsqlContentTypeEnum.MODULE_21
                || contentType == EsqlContentTypeEnum.MODULE_ROUTINE) {
                // DATA_COLUMN holds a path that is joined to the plugin state location by plain
                // string concatenation; an empty value means no file was written, so nothing is
                // deleted.
                String inputStreamURI = (String) deletedRow.getColumnValue(esqlObjectCodeTable.DATA_COLUMN);
                if (inputStreamURI.length() > 0) { // Some items (eg. the open data dictionary) are not stored
                    File fileToBeDeleted = new File(EsqlObjectCodePlugin.__pluginStateLocation + inputStreamURI);
                    fileToBeDeleted.delete();
                }
            }
        }

        // Table containing debug information.
        MappingDebugInfoTable mappingDebugInfoTable =
            (MappingDebugInfoTable) esqlObjectCodeSchema.getTable("Mapping Debug Information Table"); //$NON-NLS-1$

        // Debug rows are deleted directly, with no per-row work, because they have no files behind
        // them.
        mappingDebugInfoTable.deleteRows(
            new ProjectSelectOperation(
                project.getName(),
                mappingDebugInfoTable.source_absolute_uri_COLUMN));

        //		 Propagate marks
        EsqlObjectCodePlugin.getInstance().saveSchema(null);

    }

    /**
     * Restores marks for a reopened project, and if it has no object code rows yet, starts a clean
     * build to create them.
     */
    private void doOpenProject(IProject project) {

        EsqlObjectCodeSchema esqlObjectCodeSchema =
            (EsqlObjectCodeSchema) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema();
        EsqlObjectCodeTable esqlObjectCodeTable = (EsqlObjectCodeTable) esqlObjectCodeSchema.getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$

        IRow[] rowsInProject =
            esqlObjectCodeTable.selectRows(
                new ProjectSelectOperation(
                    project.getName(),
                    esqlObjectCodeTable.OBJ_ABSOLUTE_URI_COLUMN));
        try {
            // No rows plus the message flow nature means the project has never been built into
            // this schema; hasNature throws CoreException, handled below, if the project cannot be
            // queried.
            if (rowsInProject.length == 0
                && project.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$

                String jobName = MessageFormat.format(resourceBundle.getString("Builder.doStartupBuild"), (Object[])null);
                Job job = null;
                // The list check stops a second job for a project whose build has not yet
                // finished; for example, two quick open events produce one job.
                if (!buildingProjectsList.contains(project)) {

                    job = new ESQLObjectWorkspaceJob(this,jobName, project);

                    buildingProjectsList.add(project);
                // immediate construction of workspace build
                    job.setRule(null);
                    // The job runs later on a background thread, so the marks below are saved
                    // before the build starts.
                    job.schedule();
                }
            }
         } catch (CoreException e) {
        	 // This drops the guard for every project, not just this one, so a later open may
        	 // queue another build for a project already building.
        	 buildingProjectsList.clear();
        }
        
        // When a build was scheduled above, rowsInProject is empty and this loop does nothing.
        for (int i = 0; i < rowsInProject.length; ++i) {
            rowsInProject[i].setColumnValue(esqlObjectCodeTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }

        // Table containing debug information.

        MappingDebugInfoTable mappingDebugInfoTable =
            (MappingDebugInfoTable) esqlObjectCodeSchema.getTable("Mapping Debug Information Table"); //$NON-NLS-1$

        IRow[] rowsInProject2 =
            mappingDebugInfoTable.selectRows(
                new ProjectSelectOperation(
                    project.getName(),
                    mappingDebugInfoTable.source_absolute_uri_COLUMN));
        for (int i = 0; i < rowsInProject2.length; ++i) {

            rowsInProject2[i].setColumnValue(mappingDebugInfoTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
        }

        // Propagate marks
        EsqlObjectCodePlugin.getInstance().saveSchema(null);
    }

    /**
     * Children of the workspace root delta are projects, hence the cast; the OPEN flag is set both
     * when a project opens and when it closes, so isOpen keeps only openings.
     */
    private void doPreAutoBuild(IResourceDelta delta) {
        IResourceDelta[] deltas = delta.getAffectedChildren();
        List changedProjectList = new ArrayList();
        for (int k = 0; k < deltas.length; ++k) {
            
            IResourceDelta projectDelta = deltas[k];
            IProject project = (IProject) projectDelta.getResource();
            if ((projectDelta.getFlags() & IResourceDelta.OPEN) != 0) {
                // Handle an open project
                if (project.isOpen()) {                       
                    doOpenProject(project);
                }
            }
        }
    }

    /**
     * Any other event type falls through the switch and is ignored; for the two PRE_ events the
     * event resource is the affected project.
     */
    public void resourceChanged(IResourceChangeEvent resourceEvent) {
        switch (resourceEvent.getType()) {
            case IResourceChangeEvent.PRE_CLOSE :
                doCloseProject((IProject) resourceEvent.getResource());
                break;
            case IResourceChangeEvent.PRE_DELETE :
                doDeleteProject((IProject) resourceEvent.getResource());
                break;
            case IResourceChangeEvent.PRE_AUTO_BUILD :
                doPreAutoBuild(resourceEvent.getDelta());
                break;
        }

    }
    
	/**
	 * Runs one clean build for a project and then frees that project's entry in the listener's
	 * list.
	 */
	protected final static class ESQLObjectWorkspaceJob extends
			org.eclipse.core.resources.WorkspaceJob {

		private IProject mftProject;

		private final EsqlObjectWorkspaceListener listener;

		/**
		 * Any exception from the build is swallowed and an OK status is returned regardless; the
		 * finally block still removes the project, so a later open can schedule again.
		 */
		public IStatus runInWorkspace(IProgressMonitor monitor)  throws CoreException {
    		try {
    			
        		mftProject.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);
    			
    		} catch (Exception  ex) {
    			// do nothing  			
    		} finally {
    			listener.buildingProjectsList.remove(mftProject);
    		}
    		
	        return new Status(
	                Status.OK,
	                "com.ibm.etools.mft.builder.esqlobj.EsqlObjectWorkspaceListener", 0, "Plugin contributions successfully processed", //$NON-NLS-1$ //$NON-NLS-2$
	                null);	
		}
		
		/**
		 * The listener reference is kept only so the job can reach buildingProjectsList when it
		 * finishes.
		 */
		public ESQLObjectWorkspaceJob (EsqlObjectWorkspaceListener listener,String name, IProject mftProject) {
			
			super(name);
			this.listener = listener;
			this.mftProject = mftProject;

		}

	}
}
