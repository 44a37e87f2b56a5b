package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * <p>
 * Base class for Referential Integrity enabled builders.
 * </p><p>
 * Contributed Plugins extending this class for Message Broker domains.
 * </p><p>
 * This is clearly an abstract class. Extending clients are expected to provide implementations 
 * of the abstract methods for creating and extracting records into the dependency graph model and
 * of the {@link #isBuildable(IFile)} method, which helps determines files will be 
 * treated in incremental builds 
 * </p>

 */
public abstract class AbstractBuilder extends IncrementalProjectBuilder implements IDependencyGraphConstants, IBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Empty array of projects. */
    private static final IProject[] EMPTY_PROJECTS = new IProject[0];

    /** Progress monitor increment */
    private static final int progressIncrement = 100;

    /** Debug flag */
    private static final boolean fDebug = false;

    /** The dependency graph dependency table model */
    protected DependencyTable DEPENDENCY_TABLE;

    /** The dependency graph referenced table model */
    protected ReferencedTable REFERENCED_TABLE;

    /** The dependency graph symbol table model */
    protected SymbolTable SYMBOL_TABLE;

    /** The schema used to extract file contents into the dependency graph model tables */
    protected ISchema fSchema;

    /** The search path to resolve dependencies */
    protected ISearchPath fSearchPath;

    /** The plugin URI support lifecycle access point */
    protected URIPlugin fUriPlugin;

    /** platform workspace root */
    protected IWorkspaceRoot fWsroot;

    /** store which files had symbols added, removed or changed in signature */
    private Set fStructurallyChanged;

    /** store which files had references added */
    private Set fReferencesChanged;

    /** store which files were swept during this build */
    private Set fNotifyIntegrityFiles;

    /**
     * Helper method to clear up a file or directory on disk. Doing nothing if the corresponding
     * file or directory does not exist. Directories are deleted together with their contents.
     * 
     * @param f
     *            The file or directory to delete
     */
    public static void deleteFileOrDirectory(File f) {
        if (!f.exists()) {
            return;
        }

        // An explicit stack is used instead of recursion so deep trees cannot overflow the call
        // stack.
        Stack toDelete = new Stack();
        toDelete.push(f);

        while (!toDelete.isEmpty()) {

            f = (File) toDelete.pop();

            if (f.isDirectory()) {

                String[] members = f.list();

                // A directory is deleted only once it is empty; a null listing is treated the same
                // as empty.
                if (members == null || members.length == 0) {
                    f.delete();
                } else {
                    // queue the parent for deletion this will allow us to detect empty directories
                    toDelete.push(f);
                    // push children onto the stack for deletion also
                    for (int i = 0; i < members.length; i++) {
                        File file = new File(f.getAbsolutePath() + File.separatorChar + members[i]);
                        toDelete.push(file);
                    }
                }
            } else {
                // delete the file
                f.delete();
            }
        }
    }

    /**
     * Returns a transitively closed set of projects that are downstream (from references) of the
     * provided projects.
     * 
     * For example, if project A references project B and B references C, this call would return
     * [A,B,C] for an input of [A] and [B,C] for an input of [B]
     * 
     * @param projects
     *            collection of instances of IProject to calculate dependency for
     */
    public static Set getDownProjects(Collection projects) {

        // A null or empty collection, or one holding only nulls, yields the immutable empty set.
        if (projects == null || projects.size() == 0) {
            return Collections.EMPTY_SET;
        }

        // collect the non-null projects
        Stack dependants = new Stack();
        Iterator iter = projects.iterator();

        while (iter.hasNext()) {
            IProject project = (IProject) iter.next();

            if (project == null) {
                continue;
            }

            dependants.push(project);
        }

        if (dependants.size() == 0) {
            return Collections.EMPTY_SET;
        }

        Set result = new HashSet();

        while (!dependants.isEmpty()) {

            IProject project = (IProject) dependants.pop();

            // Closed projects are not added and their references are not followed; the result
            // check stops cycles from looping.
            if (!project.isOpen() || result.contains(project)) {
                continue;
            }

            result.add(project);

            // ////////
            // PUSH ALL OF THE PROJECT'S DEPENDANTS ONTO THE STACK
            // ////////

            try {
                IProject[] downProjects = project.getReferencedProjects();

                for (int i = 0; i < downProjects.length; i++) {

                    IProject p = downProjects[i];

                    dependants.push(p);
                }
            } catch (CoreException e) {
                // ignore projects whose references cannot be read
            }
        }
        return result;
    }

    /**
     * Returns a transitively closed set of projects that are downstream (from references) for the
     * given resource.
     * 
     * For example, if project A references project B and B references C, this call would return
     * [A,B,C]
     */
    public static Set getDownProjects(IResource res) {
        Set c = new HashSet();
        c.add(res.getProject());
        return getDownProjects(c);
    }

    /**
     * Returns a transitively closed set of projects that are upstream (referencing) of the provided
     * projects.
     * 
     * For example, if project A references project B and B references C, this call would return
     * [A,B,C] for an input of [C]
     * 
     * @param projects -
     *            collection of instances of IProject to calculate dependency for
     */
    public static Set getUpProjects(Collection projects) {

        if (projects == null || projects.size() == 0) {
            return Collections.EMPTY_SET;
        }

        // collect the non-null projects
        Stack dependants = new Stack();
        Iterator iter = projects.iterator();

        while (iter.hasNext()) {
            IProject project = (IProject) iter.next();
            if (project == null) {
                continue;
            }
            dependants.push(project);
        }

        if (dependants.size() == 0) {
            return Collections.EMPTY_SET;
        }

        Set result = new HashSet();
        while (!dependants.isEmpty()) {
            IProject project = (IProject) dependants.pop();
            // Unlike the downstream walk, closed projects are kept here; only already visited
            // projects are skipped.
            if (result.contains(project)) {
                continue;
            }
            result.add(project);

            // ////////
            // PUSH ALL OF THE PROJECT'S DEPENDANTS ONTO THE STACK
            // ////////
            IProject[] upProjects = project.getReferencingProjects();
            for (int i = 0; i < upProjects.length; i++) {
                IProject p = upProjects[i];
                dependants.push(p);
            }
        }

        return result;
    }

    /*
     * Default constructor.
     */
    public AbstractBuilder() {

        // acquire a reference to the URIPlugin
        fUriPlugin = URIPlugin.getInstance();
        fSchema = fUriPlugin.getDependencyGraphSchema();
        fWsroot = ResourcesPlugin.getWorkspace().getRoot();
        // The tables are looked up by name in the plugin schema once, when the builder is
        // constructed.
        this.SYMBOL_TABLE = (SymbolTable) fSchema.getTable("Builder.SymbolTable");
        this.REFERENCED_TABLE = (ReferencedTable) fSchema.getTable("Builder.ReferenceTable");
        this.DEPENDENCY_TABLE = (DependencyTable) fSchema.getTable("Builder.DependencyTable");
        this.fSearchPath = new MessagingSearchPath();
    }

    /**
     * Called to perform a build.
     * 
     * @see org.eclipse.core.resources.IncrementalProjectBuilder#build
     */
    protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {

        // The URI plugin is initialised before the project check, so it runs even when no build
        // follows.
        fUriPlugin.init(monitor);

        // -- cannot process if project does not exist
        IProject project = getProject();
        if (project == null) {
            return EMPTY_PROJECTS;
        }

        // maintainer of state between incremental builds
        BuilderCache cache = BuilderCache.getInstance();

        // -- store which files had symbols added, removed or changed in signature
        fStructurallyChanged = new HashSet();

        // -- store which files had references added
        fReferencesChanged = new HashSet();

        // -- collection of file owned by this builder that require state change broadcast
        fNotifyIntegrityFiles = new HashSet();

        // -- check on this at multiple points during build
        checkCancel(monitor);

        try {
            buildStart(monitor);
        } catch (Exception e) {
            URIPlugin.writeMsg(4, e.getMessage(), e);
        }

        // -- grab last incremental build delta
        IResourceDelta delta = getDelta(project);

        // -- initialise build collections and perform full repository sweep if required
        boolean fullBuild = false;
        // A missing delta means no prior build state is available to compare against, so it is
        // treated like a full or clean build.
        if (kind == IncrementalProjectBuilder.FULL_BUILD || kind == IncrementalProjectBuilder.CLEAN_BUILD || delta == null) {
            fullBuild = true;
            URIPlugin.getBuildSynchronisationListener().fullProjectBuild(project);
        }

        Set added;
        Set removed;
        Set changed;

        // A cache that is already set is reused instead of recomputing the sets, so repeated build
        // calls in one sequence process the same added, removed and changed files.
        if (!cache.isCacheSet()) {
            // -- initialise the build collection members
            added = new HashSet();
            removed = new HashSet();
            changed = new HashSet();

            if (fullBuild) {
                // perform a full build
                initializeFullBuild(added, removed, changed, monitor);
            } else {
                // perform an incremental build base on delta
                initializeIncrementalBuild(delta, added, removed, changed);
            }

            // The computed sets are stored so that a repeated build call picks them up through the
            // branch below.
            cache.setCache(added, changed, removed);
        } else {
            added = cache.getAddedFileCache();
            removed = cache.getRemovedFileCache();
            changed = cache.getChangedFileCache();
        }

        // -- mark beginning of task
        monitor.beginTask(fUriPlugin.getResourceBundle().getString("Builder.monitorBeginBuild"), (added.size() + removed.size() + changed.size() + 1) * progressIncrement);

        // -- build the collections
        buildFiles(added, removed, changed, monitor);

        // -- notify that the build is complete
        try {
            buildEnd(monitor);
        } catch (Exception e) {
            Trace.trace("Builder.build: Exception raised while invoking buildEnd", e);
        }

        // -- Go through each collection and sweep
        Iterator iter = added.iterator();
        // Sweeping runs only after every file has been processed, so the marks left by each
        // process call are final when they are read.
        while (iter.hasNext()) {
            IFile addedFile = (IFile) iter.next();
            if (isBuildable(addedFile))
                sweepMarked(addedFile);
        }

        iter = changed.iterator();
        while (iter.hasNext()) {
            IFile changedFile = (IFile) iter.next();
            if (isBuildable(changedFile))
                sweepMarked(changedFile);
        }

        iter = removed.iterator();
        while (iter.hasNext()) {
            IFile removedFile = (IFile) iter.next();
            if (isBuildable(removedFile))
                sweepMarked(removedFile);
        }

        // notify integrity engine of the changed files and whether this was a full build
        fUriPlugin.getIntegrityEngine().notifyBuilderFinished(this, getProject(), fStructurallyChanged, fReferencesChanged, fNotifyIntegrityFiles, fullBuild, monitor);

        monitor.worked(progressIncrement);
        monitor.done();

        // the current project itself is not reported as interested
        Set downProjects = getDownProjects(getProject());
        downProjects.remove(getProject());
        IProject[] interested = new IProject[downProjects.size()];
        downProjects.toArray(interested);
        return interested;
    }

    /**
     * Build end. This is the last method called within a build. A final chance to do any work. Note
     * that this change can be called repetively when the builder is being designed and the
     * developer wants to test or if the core platform fortuinatly forces multiple builds through
     * <code>build</code>. Exceptions thrown here are caught and traced by the build.
     */
    protected void buildEnd(IProgressMonitor monitor) {
    }

    /**
     * May be called repetively when a build is requested through the build method. This would only
     * occur outside of typical go state when the the core platform invokes build more than once
     * through the same call sequence.
     */
    private void buildFiles(Set added, Set removed, Set changed, IProgressMonitor monitor) {
        IFile file;

        // -- removed files
        for (Iterator iter = removed.iterator(); iter.hasNext();) {
            file = (IFile) iter.next();

            if (!isBuildable(file))
                continue;

            monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorRemoved") + file.getName());
            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, progressIncrement);
            // Passive builders leave existing rows unmarked; otherwise every row of the file
            // starts as REMOVED, and only rows that processing touches again move to another state
            // before the sweep.
            if (!isPassive())
                markAsRemoved(file);

            fSearchPath.setContextResource(file);
            long startTime = 0;

            try {
                processRemovedFile(file, subMonitor);

            } catch (Exception ex) {
                // Failures are logged per file so that one bad file does not stop the remaining
                // files from being built.
                URIPlugin.writeMsg(4, ex.getMessage(), ex);
            } catch (Throwable t) {
                URIPlugin.writeMsg(4, t.getMessage(), t);
            }
        }

        // -- added files
        for (Iterator iter = added.iterator(); iter.hasNext();) {
            file = (IFile) iter.next();

            if (!isBuildable(file))
                continue;

            monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorAdded") + file.getName());
            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, progressIncrement);
            if (!isPassive())
                markAsRemoved(file);

            fSearchPath.setContextResource(file);
            long startTime = 0;

            try {
                processAddedFile(file, subMonitor);

            } catch (Exception ex) {
                URIPlugin.writeMsg(4, ex.getMessage(), ex);
            } catch (Throwable t) {
                URIPlugin.writeTrace(Level.FINEST.intValue(), t.getMessage(), t);
            }
        }

        // -- changed files
        for (Iterator iter = changed.iterator(); iter.hasNext();) {
            file = (IFile) iter.next();

            if (!isBuildable(file))
                continue;

            monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorChanged") + file.getName());
            SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, progressIncrement);
            if (!isPassive())
                markAsRemoved(file);

            fSearchPath.setContextResource(file);
            long startTime = 0;

            try {
                processChangedFile(file, subMonitor);

            } catch (Exception ex) {
                URIPlugin.writeMsg(4, ex.getMessage(), ex);
            } catch (Throwable t) {
                URIPlugin.writeMsg(4, t.getMessage(), t);
            }
        }
    }

    static private final String[] _sweepMarkedWhere = { "OBJ_ABSOLUTE_URI" };
    /**
     * This array is reused on every call and refilled in sweepMarked, so sweeps must not run
     * concurrently on one builder.
     */
    private final String[] _sweepMarkedValue = new String[1];

    private void sweepMarked(IFile file) {
        PlatformProtocol.createForResource(file);
        _sweepMarkedValue[0] = PlatformProtocol.createForResource(file);

        boolean referencesChanged = false;
        boolean symbolsChanged = false;

        // Both selects match rows whose OBJ_ABSOLUTE_URI equals the platform URI of the file,
        // which is held in the shared one-element value array.
        IRow[] fileReferencedRows = this.REFERENCED_TABLE.selectRows(_sweepMarkedWhere, _sweepMarkedValue);
        IRow[] fileSymbolRows = this.SYMBOL_TABLE.selectRows(_sweepMarkedWhere, _sweepMarkedValue);

        for (int i = 0; i < fileSymbolRows.length; i++) {
            IRow row = fileSymbolRows[i];
            MarkSweep state = (MarkSweep) row.getColumnValue(this.SYMBOL_TABLE.MARKSWEEP_COLUMN);
            // A single added, removed or signature-changed symbol is enough to class the file as
            // structurally changed, so the scan stops at the first one.
            if (state == MarkSweep.REMOVED || state == MarkSweep.ADDED || state == MarkSweep.SIGNATURE) {
                // -- mark references as removed/added only when symbols have been be added or
                // deleted
                symbolsChanged = true;
                break;
            }
        }

        for (int i = 0; i < fileReferencedRows.length; i++) {
            IRow row = fileReferencedRows[i];
            MarkSweep state = (MarkSweep) row.getColumnValue(this.REFERENCED_TABLE.MARKSWEEP_COLUMN);

            // Reference rows still marked REMOVED after processing were not produced again and are
            // deleted here; added references only flag the file.
            if (state == MarkSweep.REMOVED) {
                row.removeFromTable();
            } else if (state == MarkSweep.ADDED) {
                referencesChanged = true;
            }
        }

        if (symbolsChanged) {
            fStructurallyChanged.add(file);
        }

        if (referencesChanged) {
            fReferencesChanged.add(file);
        }

        // Every swept file is reported to the integrity engine, whether or not anything in it
        // changed.
        fNotifyIntegrityFiles.add(file);
    }

    /**
     * Marks all symbol and reference rows of the given file as removed before it is processed.
     * 
     * @param file
     */
    private void markAsRemoved(IFile file) {
        // Rows of the file are matched by absolute URI, and only their MARKSWEEP column is set to
        // REMOVED in both tables.
        String[] where = { "OBJ_ABSOLUTE_URI" };
        String[] value = { PlatformProtocol.createForResource(file) };
        String[] uWhere = { "MARKSWEEP" };
        Object[] uValue = { MarkSweep.REMOVED };
        SYMBOL_TABLE.update(where, value, uWhere, uValue);
        REFERENCED_TABLE.update(where, value, uWhere, uValue);
    }

    /**
     * Notification before any phases of a build occur. This provides an opportunity for extenders
     * to initialise state.
     */
    protected void buildStart(IProgressMonitor monitor) {
    }

    /**
     * Helper method. Check for cancel.
     */
    private void checkCancel(IProgressMonitor monitor) {
        if (monitor.isCanceled())
            throw new OperationCanceledException();
    }

    /**
     * Called on clean; notifies the clean synchroniser that this builder has been cleaned.
     */
    protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
        ProjectCleanBuilderSynchroniser synchroniser = ProjectCleanBuilderSynchroniser.getInstance();
        synchroniser.notifyBuilderCleaned(this);
    }

    /**
     * Hook for concrete implementations; does nothing by default.
     */
    protected void firstReferentialProjectBuilder() {
    }

    /**
     * Prepares a full build: deletes the state locations recorded by the plugin state markers,
     * recalculates the last builder id, removes the builder markers and collects all files of the
     * project into the added set.
     * 
     * This method may be called repetively when the builder is being designed and the developer
     * wants to test or if the core platform fortuinatly forces multiple builds through
     * <code>build</code>. Core exceptions raised here are logged.
     */
    private void initializeFullBuild(Set toAddArray, Set toRemoveArray, Set toChangeArray, IProgressMonitor monitor) {

        try {
            IProject project = getProject();
            // find all marker for state plugin
            IMarker[] statemarkers = project.findMarkers("com.ibm.etools.sfm.mft.uri.pluginstatemarker", true, IResource.DEPTH_INFINITE);
            for (int j = 0; j < statemarkers.length; j++) {
                IMarker psm = statemarkers[j];
                // delete folder
                String href = (String) psm.getAttribute("href");
                if (href != null) {
                    File stateFile = new File(href);
                    deleteFileOrDirectory(stateFile);
                }
            }
            BuilderCache cache = BuilderCache.getInstance();
            // The builder id is recalculated before the builder markers are removed and all files
            // are collected into the added set.
            cache.setLastBuilderId(getProject(), cache.calculateLastBuilderId(getProject()));
            getProject().deleteMarkers("com.ibm.etools.sfm.mft.uri.buildermarker", true, IResource.DEPTH_INFINITE);
            IResourceVisitor v = new BuilderResourceVisitor(toAddArray);
            // On a full build every file the visitor accepts goes into the added set; removed and
            // changed stay empty.
            getProject().accept(v);
        } catch (CoreException e) {
            URIPlugin.writeMsg(4, e.getMessage(), e);
        }
    }

    /**
     * May be called repetively when a build is requested through the build method. This would only
     * occur outside of typical go state when the the core platform invokes build more than once
     * through the same call sequence.
     */
    private void initializeIncrementalBuild(IResourceDelta delta, Set toAdd, Set toRemove, Set toChange) {

        delta.getFullPath();
        delta.getAffectedChildren();
        delta.getResource();

        BuilderDeltaVisitor v = new BuilderDeltaVisitor(toAdd, toChange, toRemove);

        try {
            delta.accept(v);

            // ----------
            // -- if the project description changed we need to replace the saved builder id
            // ----------
            if ((delta.getFlags() & IResourceDelta.DESCRIPTION) != 0) {
                BuilderCache cache = BuilderCache.getInstance();
                cache.setLastBuilderId(getProject(), cache.calculateLastBuilderId(getProject()));
            }
        } catch (Throwable t) {
            URIPlugin.writeTrace(Level.FINEST.intValue(), t.getMessage(), t);
        }
    }

    /**
     * Determines whether the given resource handle should be treated as a substantive source file
     * by this builder. Files which are not substantive should be ignored. Registered builders can
     * deal fully with changes to any "interesting" resource, whether it be a buildpath, resource,
     * or generated artifact.
     * 
     * @param file
     */
    public abstract boolean isBuildable(IFile file);

    /** Called when a file is added */
    protected abstract void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException;

    /** Called when a file is changed */
    protected abstract void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException;

    /** Called when a file is removed */
    protected abstract void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException;

    /**
     * Returns a String suitable for debugging.
     */
    public String toString() {
        // The builder id and the word "for" are joined without a space.
        return "Referential Integrity Project Builder " + getBuilderId() + "for " + (getProject() == null ? "undetermined project" : getProject().getName());
    }

    public abstract String getBuilderId();

    public abstract boolean isPassive();

    /**
     * The method called <code>IncrementalProjectBuilder#clean(IProgressMonitor)</code>. This
     * involves:
     * <ul>
     * <li>invoking the clean of the super class
     * </li>
     * <li>notifying the clean synchroniser through <code>clearTablesOnFullBuild</code>
     * </li>
     * </ul>
     * 
     * @param monitor
     * @throws CoreException
     */
    protected void clean(IProgressMonitor monitor) throws CoreException {
        try {
            super.clean(monitor);
            clearTablesOnFullBuild(monitor);
        } catch (Throwable t) {
            throw t;
        }
    }

}
