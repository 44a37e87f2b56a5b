/*
 * Keeps the builder's symbol, reference and dependency tables in step with project lifecycle
 * events in the workspace. The constructor looks up the three tables in the plugin's schema,
 * records the referenced-project names of every open project in fOpenProjects, and schedules a job
 * that configures builders on all open projects. resourceChanged sends pre-build deltas to
 * doPreAutoBuild, which handles projects being opened and projects whose references changed.
 * Post-build events go to doPostBuild, which drains the _fullBuildProjects queue that
 * doOpenProject and fullProjectBuild fill. Pre-close marks the project's rows as closing or
 * closed, and pre-delete removes its rows and cleans up the projects returned by
 * AbstractBuilder.getUpProjects for it.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Once the builder has been launched we must make sure it is informed of all
 * resource changes. This listener handles the pre-build, post-build,
 * pre-delete and pre-close notifications for this purpose.
 */
public final class BuildSynchronisationListener implements IResourceChangeListener,
        IDependencyGraphConstants, IBuilderConstants {
    public static final String copyright =
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    // Instance Fields

    private URIPlugin fPlugin;
    /**
     * Comes from the plugin; it is told when projects open or close and is asked to clean up
     * project references and validate integrity.
     */
    private BuilderIntegrityEngine fIntegrityEngine;
    /**
     * Maps each IProject to the list of referenced-project names seen when it was last recorded;
     * isProjectReferenceChange compares a project's current description against this list.
     */
    private Map fOpenProjects;

    /**
     * Resolved once in the constructor; the three table fields below are looked up from it by
     * name.
     */
    private ISchema schema;
    private ReferencedTable REFERENCED_TABLE;
    private SymbolTable SYMBOL_TABLE;
    private DependencyTable DEPENDENCY_TABLE;

    private static final boolean fDebug = false;

    /**
     * Runs full builds outside the resource-change callback; rebuildSelf and rebuildUp choose
     * which projects are built.
     */
    private final class ProjectCleanBuildJob extends Job {
        private final boolean rebuildUp;

        private final IProject project;

        private final boolean rebuildSelf;

        private final boolean fDebug;

        private ProjectCleanBuildJob(String name, boolean rebuildUp, IProject project,
                boolean rebuildSelf, boolean fDebug) {
            super(name);
            this.rebuildUp = rebuildUp;
            this.project = project;
            this.rebuildSelf = rebuildSelf;
            this.fDebug = fDebug;
        }

        /**
         * Builds a set so that each project is built once. For example, rebuildSelf true and
         * rebuildUp false gives just {project}; rebuildUp true and rebuildSelf false gives the up
         * projects with project itself removed. A CoreException from any build ends the loop and
         * returns an ERROR status, and projects already built are not rolled back.
         */
        public IStatus run(IProgressMonitor monitor) {
            if (fDebug)
                System.out.println("---> BuildSynchronisationLister.ProjectCleanBuildJob.run()"); //$NON-NLS-1$
            try {

                ArrayList inProjects = new ArrayList();
                inProjects.add(project);
                Set building = new HashSet();

                if (rebuildUp) {
                    building.addAll(AbstractBuilder.getUpProjects(inProjects));
                }

                // The remove is needed because getUpProjects may return the starting project among
                // its results.
                if (rebuildSelf)
                    building.add(project);
                else
                    building.remove(project);

                Iterator iter = building.iterator();
                while (iter.hasNext()) {
                    IProject bProject = (IProject) iter.next();
                    // Projects are built in HashSet iteration order, so no order between them is
                    // guaranteed.
                    bProject.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
                }

            } catch (CoreException e) {
                if (fDebug)
                    System.out.println("<--- BuildSynchronisationLister.ProjectCleanBuildJob.run()"); //$NON-NLS-1$
                return new Status(IStatus.ERROR,
                        "com.ibm.etools.sfm.mft.uri", -1, fPlugin.getResourceBundle().getString("Builder.buildFailed"), e); //$NON-NLS-1$//$NON-NLS-2$
            }
            if (fDebug)
                System.out.println("<--- BuildSynchronisationLister.ProjectCleanBuildJob.run()"); //$NON-NLS-1$
            return new Status(IStatus.OK,
                    "com.ibm.etools.sfm.mft.uri", IStatus.OK, fPlugin.getResourceBundle().getString("Builder.buildCompleted"), null); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Holds the workspace root as its scheduling rule, so it cannot run at the same time as jobs
     * holding a rule on any workspace resource.
     */
    private static class BuilderCheckingJob extends WorkspaceJob {

        public BuilderCheckingJob(String name) {
            super(name);
            setRule(ResourcesPlugin.getWorkspace().getRoot());
            setPriority(Job.SHORT);
        }

        /**
         * Always reports OK, because checkBuilders traces configuration failures instead of
         * throwing them.
         */
        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
            IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            for (int i = 0; i < allProjects.length; i++) {
                if (allProjects[i].isOpen()) {
                    checkBuilders(allProjects[i]);
                }

            }
            return new Status(IStatus.OK, "com.ibm.etools.mft.builder.uri", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
        }

    }

    /**
     * The tables are resolved and fOpenProjects is filled before the job is scheduled, so the
     * reference lists exist before any description change is compared against them.
     */
    public BuildSynchronisationListener(URIPlugin plugin) {
        fPlugin = plugin;
        fIntegrityEngine = plugin.getIntegrityEngine();
        fOpenProjects = new HashMap();

        schema = fPlugin.getDependencyGraphSchema();
        // The casts require the schema to register tables under these exact names with these
        // concrete types.
        REFERENCED_TABLE = (ReferencedTable) schema.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
        SYMBOL_TABLE = (SymbolTable) schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
        DEPENDENCY_TABLE = (DependencyTable) schema.getTable("Builder.DependencyTable"); //$NON-NLS-1$

        IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < allProjects.length; i++) {
            if (allProjects[i].isOpen()) {
                addToOpenProjects(allProjects[i]);
            }
        }
       
        // Check the builders of all open projects on another thread
        Job job = new BuilderCheckingJob(plugin.getResourceBundle()
                .getString("Plugin.name")); //$NON-NLS-1$
        job.schedule();
    }

    /**
     * PRE_DELETE and PRE_CLOSE events carry the affected project as their resource, which makes
     * the casts valid. Any other event type is ignored.
     */
    public void resourceChanged(IResourceChangeEvent event) {

        int type = event.getType();
        switch (type) {
            case IResourceChangeEvent.PRE_BUILD:
                doPreAutoBuild(event.getDelta());
                break;
            case IResourceChangeEvent.POST_BUILD:
                // A finished build ends any clean in progress
                if( ProjectCleanBuilderSynchroniser.getInstance().isCleaning()){
                    ProjectCleanBuilderSynchroniser.getInstance().unsetIsCleaning();
                }
                doPostBuild();
                break;
            case IResourceChangeEvent.PRE_DELETE:
                IProject project = (IProject) event.getResource();
                doPreDeleteProject(project);
                break;
            case IResourceChangeEvent.PRE_CLOSE:
                project = (IProject) event.getResource();
                doCloseProject(project);
                break;
        }

    }

    /**
     * Projects whose tables a full build will repopulate. Entries are added by fullProjectBuild
     * and cleared at the end of every doPostBuild.
     */
    private Set _fullBuildProjects = new HashSet();

    /**
     * Adding the same project twice has no effect because the queue is a set.
     */
    public void fullProjectBuild(IProject project) {
        _fullBuildProjects.add(project);
    }

    /**
     * The engine is notified first. Symbol rows are then marked CLOSING and reference rows CLOSED,
     * so the two tables use different mark-sweep states.
     */
    private void doCloseProject(IProject project) {
        fIntegrityEngine.notifyProjectClosing(project);
        closeProjectFromSymbolTable(project);
        closeProjectFromReferenceTable(project);
    }

    /**
     * Only projects with the msetnature that are not already queued are checked. If the symbol
     * table has no rows for the project, references cannot be resolved, so the project is queued
     * and a rebuild of only that project is scheduled. That build runs asynchronously, and the
     * notification and row marking below go ahead regardless.
     */
    private void doOpenProject(IProject project) {
        try {
            if (project.hasNature("com.ibm.etools.sfm.msg.validation.msetnature") && !_fullBuildProjects.contains(project)) { //$NON-NLS-1$
                // Check if we have any symbols for this project.. if we don't
                // then a full project build
                // must occur, as the symbol table doesn't have any tables or
                // symbols on it for this project,
                // so it isn't possible to determine refs for this project.
                ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                        SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
                IRow[] rows = SYMBOL_TABLE.selectRows(pso);
                if (rows.length == 0) {
                    fullProjectBuild(project);
                    // rebuild this project only
                    rebuildProjects(project, true, false);
                }
            }
        } catch (CoreException e) {
            // A failure while reading the nature is logged, and the project is still marked as
            // open in the engine and the tables.
            URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
        }
        fIntegrityEngine.notifyProjectOpening(project);
        openProjectFromSymbolTable(project);
        openProjectFromReferenceTable(project);
    }

    /**
     * Selects the rows whose absolute URI column matches the project name.
     */
    private void closeProjectFromSymbolTable(IProject project) {
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = SYMBOL_TABLE.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSING);
        }
    }

    private void closeProjectFromReferenceTable(IProject project) {
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = REFERENCED_TABLE.selectRows(pso);

        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSED);
        }
    }

    /**
     * @return Returns the _fullBuildProjects.
     */
    public Set get_fullBuildProjects() {
        return _fullBuildProjects;
    }

    /**
     * Example: the queue holds {A}, and getUpProjects({A}) returns {A, B}. A's dependency data is
     * cleared, and the removeAll leaves {B}, whose references are cleaned up before integrity is
     * validated. The finally block empties the queue even if one of these calls throws.
     */
    private void doPostBuild() {
        IProgressMonitor monitor = new NullProgressMonitor();
        try {
            // A full build will clear out and rebuild the reference and symbol
            // tables for the project,
            // so do the same to the dependency graph for these projects.
            Iterator iter = _fullBuildProjects.iterator();
            while (iter.hasNext()) {
                IProject project = (IProject) iter.next();
                DEPENDENCY_TABLE.clearProjectData(project);
            }
            Set fullBuildUpProjects = AbstractBuilder.getUpProjects(_fullBuildProjects);
            fullBuildUpProjects.removeAll(_fullBuildProjects);
            BuilderIntegrityEngine integrityEngine = URIPlugin.getInstance().getIntegrityEngine();
            integrityEngine.cleanUpProjectReferences(fullBuildUpProjects, monitor);
            integrityEngine.validateReferentialIntegrity(monitor);

        } finally {
            _fullBuildProjects.clear();
        }
    }

    /**
     * Only the root delta's direct children, which are projects, are examined. A project with the
     * OPEN flag set that is now open has been opened, so its builders are configured, it counts as
     * a reference change, and its table rows are restored. A project with the OPEN flag that is
     * now closed is skipped here because PRE_CLOSE already handled it.
     */
    private void doPreAutoBuild(IResourceDelta delta) {

        IResourceDelta[] projectsDelta = delta.getAffectedChildren();

        // let's clean up those tables
        // first check to see if any of the projects have changed
        // references.. if they have then we need to recalculate the
        // reference graph.
        List projectReferenceChanges = new ArrayList();
        for (int i = 0; i < projectsDelta.length; i++) {
            IResourceDelta projectDelta = projectsDelta[i];
            IProject project = (IProject) projectDelta.getResource();
            if ((projectDelta.getFlags() & IResourceDelta.OPEN) != 0) {
                // trying to open a project
                if (project.isOpen()) {

                    checkBuilders(project);
                    projectReferenceChanges.add(project);
                    // update the reference table for this project.
                    doOpenProject(project);

                }
            }
            else {
                if (isProjectReferenceChange(projectDelta)) {
                    projectReferenceChanges.add(project);
                }
            }
        }

        // Cleanup runs on every pre-build, including when no project changed.
        Set upProjects = AbstractBuilder.getUpProjects(projectReferenceChanges);

        fIntegrityEngine.cleanUpProjectReferences(upProjects, new NullProgressMonitor());

    }

    /**
     * Runs while the project still exists, so getUpProjects can still find the projects that
     * reference it. The project's own rows are deleted first, and then only the other projects
     * returned are cleaned up.
     */
    private void doPreDeleteProject(IProject project) {

        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        REFERENCED_TABLE.deleteRows(pso);
        // The same select operation is reused, with the URI column switched to the symbol table's.
        pso.setAbsUriColumn(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        SYMBOL_TABLE.deleteRows(pso);
        DEPENDENCY_TABLE.clearProjectData(project);

        // as this project is about to be deleted, any projects which
        // reference this one need to be cleaned up
        ArrayList inProjects = new ArrayList();
        inProjects.add(project);

        Set building = AbstractBuilder.getUpProjects(inProjects);
        building.remove(project);
        fIntegrityEngine.cleanUpProjectReferences(building, new NullProgressMonitor());
    }

    /**
     * Configuration errors are traced and not rethrown, so one failing project does not stop the
     * loops that call this.
     */
    private static void checkBuilders(IProject project) {

        try {
            NatureConfiguration.configureProject(project);
        } catch (CoreException e) {
            Trace.trace(
                    "Error configuring builders for project " + project.getName(), e); //$NON-NLS-1$
        }

    }

    private void openProjectFromSymbolTable(IProject project) {
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = SYMBOL_TABLE.selectRows(pso);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.ADDED);
        }
    }

    /**
     * Marks the project's reference rows ADDED and sets their symbol count to zero. One Integer
     * instance is shared by every row.
     */
    private void openProjectFromReferenceTable(IProject project) {
        ProjectSelectOperation pso = new ProjectSelectOperation(project.getName(),
                REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        IRow[] rows = REFERENCED_TABLE.selectRows(pso);

        // mark each of the rows that share the same abs uri/project name as added
        // and reset the symbol count for that obj to zero.
        Integer ZERO = new Integer(0);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.ADDED);
            rows[i].setColumnValue(REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, ZERO);
        }
    }

    /**
     * Builds the job with a localized name and debug output turned off, then schedules it; the
     * builds happen later on a job thread.
     */
    private void rebuildProjects(IProject project, boolean rebuildSelf, boolean rebuildUp) {
        Job buildJob = new ProjectCleanBuildJob(
                fPlugin.getResourceBundle().getString("Builder.validationBuildName"), rebuildUp, project, rebuildSelf, false); //$NON-NLS-1$
        buildJob.schedule();
    }

    /**
     * Deletes the project's rows from the reference and symbol tables, then its dependency rows
     * matched on both the up and the down URI columns.
     */
    private void removeProjectFromTables(IProject p) {
        ProjectSelectOperation pso = new ProjectSelectOperation(p.getName(),
                REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        REFERENCED_TABLE.deleteRows(pso);
        pso.setAbsUriColumn(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
        SYMBOL_TABLE.deleteRows(pso);
        pso.setAbsUriColumn(DEPENDENCY_TABLE.UP_ABSOLUTE_URI_COLUMN);
        DEPENDENCY_TABLE.deleteRows(pso);
        pso.setAbsUriColumn(DEPENDENCY_TABLE.DOWN_ABSOLUTE_URI_COLUMN);
        DEPENDENCY_TABLE.deleteRows(pso);
    }

    /**
     * Only deltas with the DESCRIPTION flag are checked. The lists are compared as sets by
     * subtracting in both directions. For example, old [X, Y] and new [Y, Z] leave [X], so the
     * result is true; [X, Y] against [Y, X] leaves nothing either way, so the result is false. A
     * project with no recorded list counts as changed. The stored list is replaced only when a
     * change is found.
     */
    private boolean isProjectReferenceChange(IResourceDelta projectDelta) {
        if ((projectDelta.getFlags() & IResourceDelta.DESCRIPTION) == 0)
            return false;
        IProject p = (IProject) projectDelta.getResource();
        List oldReferencedNames = (List) fOpenProjects.get(p);
        if (p.exists() && p.isOpen()) {
            List referencedNames = new ArrayList();
            try {
                IProject[] refProjects = p.getDescription().getReferencedProjects();
                for (int j = 0; j < refProjects.length; j++) {
                    IProject refProject = refProjects[j];
                    referencedNames.add(refProject.getName());
                }
            } catch (CoreException cx) {
                // A description that cannot be read is treated as no change, and the stored list
                // is left as it was.
                return false;
            }
            boolean changed = false;
            if (oldReferencedNames == null) {
                changed = true;
            }
            else {
                List temp = new ArrayList(oldReferencedNames);
                temp.removeAll(referencedNames);
                if (temp.size() > 0)
                    changed = true;
                temp = new ArrayList(referencedNames);
                temp.removeAll(oldReferencedNames);
                if (temp.size() > 0)
                    changed = true;
            }
            if (changed) {
                fOpenProjects.put(p, referencedNames);
            }

            return changed;

        }
        else {
            return false;
        }

    }

    /**
     * The list is put into the map before it is filled, so if the description cannot be read, an
     * empty list stays recorded for the project.
     */
    private void addToOpenProjects(IProject project) {
        if (project.exists() && project.isOpen()) {
            List referencedNames = new ArrayList();
            fOpenProjects.put(project, referencedNames);
            try {
                IProject[] refProjects = project.getDescription().getReferencedProjects();
                for (int j = 0; j < refProjects.length; j++) {
                    IProject refProject = refProjects[j];
                    referencedNames.add(refProject.getName());
                }
            } catch (CoreException cx) {

            }
        }
    }

}
