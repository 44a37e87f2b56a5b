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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

public abstract class AbstractBuilder extends IncrementalProjectBuilder implements IDependencyGraphConstants, IBuilderConstants {
    
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final IProject[] EMPTY_PROJECTS = new IProject[0];
    private static final int progressIncrement = 100;
    private static final boolean fDebug = false;
    
    protected DependencyTable DEPENDENCY_TABLE;
    protected ReferencedTable REFERENCED_TABLE;
    protected SymbolTable SYMBOL_TABLE;
    protected ISchema fSchema;
    protected ISearchPath fSearchPath;
    protected URIPlugin fUriPlugin;
    protected IWorkspaceRoot fWsroot;
    // The following sets are filled while the build files are swept, and are handed to the
    // integrity engine when the build finishes.
    private Set fStructurallyChanged;
    private Set fReferencesChanged;
    private Set fNotifyIntegrityFiles;
    
    /**
     * A utility method that deletes a file, or a directory together with all its contents.
     * @param file
     */
    public static void deleteFileOrDirectory(File file) {
        // Work is done with an explicit stack instead of recursion, so deep directory trees cannot
        // overflow the call stack.
        if (!file.exists())
            return;
        Stack work = new Stack();
        work.push(file);
        while (!work.isEmpty()) {
            File workFile = (File) work.pop();
            if (workFile.isDirectory()) {
                String[] children = workFile.list();
                // A null child list (the directory could not be read) is treated like an empty
                // directory, and a delete attempt is made.
                if (children == null || children.length == 0) {
                    workFile.delete();
                } else {
                    // The directory goes back onto the stack below its children. It is popped
                    // again only after they are gone, when it is empty and can be deleted.
                    work.push(workFile);
                    for (int i = 0; i < children.length; ++i) {
                        work.push(new File(workFile.getAbsolutePath() + File.separatorChar + children[i]));
                    }
                }
            } else {
                workFile.delete();
            }
        }
        
    }
    /**
     * Get the projects that depend (down the ladder) on the supplied projects that have a build
     * order references relationships (references between projects in the Eclipse sense). 
     * The set of projects returned includes all open projects in the project collection supplied and all 
     * open projects that can be reached by following the project references relationships. This method will
     * recover gracefully from unresolved project references (for example, projects that reference 
     * other projects that do not exist)
     *  
     * @return a set of IProjects that are referenced by the project collection
     */
    public static Set getDownProjects(Collection projects) {
        // Null or empty input returns the shared immutable empty set, so callers must not modify
        // the result in that case.
        if (projects == null || projects.size() == 0) {
            return Collections.EMPTY_SET;
        }
        
        Stack projectStack = new Stack();
        for (Iterator i = projects.iterator(); i.hasNext();) {
            IProject next = (IProject) i.next();
            // Null entries are skipped. If every entry is null, the empty set is returned as well.
            if (next == null) {
                continue;
            }
            projectStack.push(next);
        }
        if (projectStack.size() == 0) {
            return Collections.EMPTY_SET;
        }
        
        Set result = new HashSet();
        while (!projectStack.isEmpty()) {
            IProject next = (IProject) projectStack.pop();
            // Closed projects are neither included nor followed, so nothing they reference is
            // reached through them.
            if (!next.isOpen()) {
                continue;
            }
            // The visited check stops the walk on cyclic project references, and each project is
            // expanded once.
            if (result.contains(next)) {
                continue;
            }
            result.add(next);
            
            // A project whose references cannot be read still stays in the result; only its
            // outgoing edges are lost.
            try {
                IProject[] referenced = next.getReferencedProjects();
                for (int k = 0; k < referenced.length; ++k) {
                        projectStack.push(referenced[k]);
                }
            } catch (CoreException ce) {
                // Skip projects that can't be resolved (missing references)
            }
        }
        return result;
    }

    /**
     * @param resource
     * @return the project of the resource and the projects it references
     */
    public static Set getDownProjects(IResource resource) {
        // The set wraps the resource's own project, so the result always includes that project
        // when it is open.
        Set resourceCollection = new HashSet();
        resourceCollection.add(resource.getProject());
        return getDownProjects(resourceCollection);
    }

    /**
     * Get the projects that depend (up the ladder) on the supplied projects that have a build
     * order references relationships (references between projects in the Eclipse sense). 
     * The set of projects returned includes all projects in the project collection supplied and all 
     * projects that can be reached by following the project references relationships.
     *  
     * @return a set of IProjects that reference the project collection
     */
    public static Set getUpProjects(Collection projects) {
        if (projects == null || projects.size() == 0) {
            return Collections.EMPTY_SET;
        }
        
        Stack projectStack = new Stack();
        for (Iterator i = projects.iterator(); i.hasNext();) {
            IProject next = (IProject) i.next();
            if (next == null) {
                continue;
            }
            projectStack.push(next);
        }
        if (projectStack.size() == 0) {
            return Collections.EMPTY_SET;
        }
        
        Set result = new HashSet();
        while (!projectStack.isEmpty()) {
            IProject next = (IProject) projectStack.pop();
            // Unlike the downward walk, closed projects are included and traversed here. The
            // visited check again guards against cycles.
            if (result.contains(next)) {
                continue;
            }
            result.add(next);
            IProject[] referencing = next.getReferencingProjects();
            for (int k = 0; k < referencing.length; ++k) {
                projectStack.push(referencing[k]);
            }
        }
        return result;
    }    
    
    
    /**
     * No-argument constructor for new AbstractBuilder.
     */
    public AbstractBuilder() {
        super();
        this.fUriPlugin = URIPlugin.getInstance();
        this.fSchema = fUriPlugin.getDependencyGraphSchema();
        this.fWsroot = ResourcesPlugin.getWorkspace().getRoot();;
        // These table names must match the tables registered in the dependency graph schema, or
        // the casts and later lookups fail.
        this.SYMBOL_TABLE = (SymbolTable)fSchema.getTable("Builder.SymbolTable");
        this.REFERENCED_TABLE = (ReferencedTable) fSchema.getTable("Builder.ReferenceTable");
        this.DEPENDENCY_TABLE = (DependencyTable) fSchema.getTable("Builder.DependencyTable");
        this.fSearchPath = new MessagingSearchPath();
    }
    
    /**
     * Overrides IncrementalProjectBuilder.build, and is final in this implementation.
     */
    protected final IProject[] build(final int kind, final Map args, final IProgressMonitor monitor) throws CoreException {
        final long start = System.currentTimeMillis();
        /* Initialise the plug-in */
        this.fUriPlugin.init(monitor);
        
        // Without a project there is nothing to build, and an empty dependency array is returned.
        IProject buildProject = this.getProject();
        if (buildProject == null) {
            return EMPTY_PROJECTS;
        }
        
        // Save the project dependencies for the return value, but remove the project itself
        // from the list to build
        Set depProjects = getDownProjects(buildProject);
        // The set comes from the recursive walk with a non-null project, so it is a fresh mutable
        // HashSet and removing from it is allowed. The result lists only the other projects this
        // one depends on.
        depProjects.remove(getProject());
            
        IProject[] dependentProjects = new IProject[depProjects.size()];
        depProjects.toArray(dependentProjects);
        
        Set added = new HashSet();
        Set removed = new HashSet();
        Set changed = new HashSet();
        
        // For full build or if get delta fails, gather all kinds
        IResourceDelta delta  = getDelta(buildProject);
        // With no delta, or on a full or clean build, every resource is gathered as added. Then
        // nothing is reported as changed or removed.
        if ((delta == null) || (kind == FULL_BUILD) || (kind == CLEAN_BUILD)) {
            buildProject.accept(new BuilderResourceVisitor(added));
        } else {
            // Otherwise just get incremental deltas
            delta.accept(new BuilderDeltaVisitor(added, changed, removed));
        }
        
        // The three result sets are recreated for each build, so the integrity engine never sees
        // files from a previous run.
        fStructurallyChanged = new HashSet();
        fReferencesChanged = new HashSet();
        fNotifyIntegrityFiles = new HashSet();
        
        // This is the last cheap point to stop before subclass hooks and table updates begin.
        this.checkCancel(monitor);
        
        try {
            this.buildStart(monitor);
        } catch (OperationCanceledException o) {
            List projectList = new ArrayList();
            projectList.add(buildProject);
            Set upProjects = getUpProjects(projectList);
            this.forgetLastBuiltState();
            throw o;
        } catch (Exception ee) {
            /* Catch the exception thrown by the builder subclass (if any) to keep build running */
            // Ignore and move on.
            Trace.trace("Builder.build: Exception raised while invoking buildStart", ee);
        }
        
        boolean fullBuild = false;
        // Uses the same condition as the resource gathering above, so the full-build flag passed
        // to the integrity engine agrees with how files were collected.
        if (kind == FULL_BUILD || kind==CLEAN_BUILD || delta==null) {
            fullBuild = true;
            URIPlugin.getBuildSynchronisationListener().fullProjectBuild(buildProject);
        }
        
        // Each file gets 100 units, plus 100 for the final notification. For example, 2 added and
        // 1 changed file give (2+0+1+1)*100 = 400.
        monitor.beginTask(fUriPlugin.getResourceBundle().getString("Builder.monitorBeginBuild"), (added.size()+removed.size()+changed.size() + 1) * progressIncrement);
        try {
            buildFiles(added, removed, changed, monitor);
        } catch (OperationCanceledException o) {
            // The sets are emptied before the engine is told of the cancel, so no partial results
            // from the interrupted build are reported.
            this.fStructurallyChanged.clear(); // Signal that nothing was changed.
            this.fReferencesChanged.clear();
            this.fNotifyIntegrityFiles.clear();
            this.fUriPlugin.getIntegrityEngine().notifyBuildCanceled(this);
            throw o;
        }

        try {
            this.buildEnd(monitor);
        } catch (OperationCanceledException o) {
            this.fStructurallyChanged.clear(); // Signal that nothing was changed.
            this.fReferencesChanged.clear();
            this.fNotifyIntegrityFiles.clear();
            this.fUriPlugin.getIntegrityEngine().notifyBuildCanceled(this);
            this.forgetLastBuiltState();
            throw o;
        } catch (Exception ee) {
            /* Catch the exception thrown by the builder subclass (if any) to keep build running */
            // Ignore and move on.
            Trace.trace("Builder.build: Exception raised while invoking buildEnd", ee);
        }
        
        //sweep the "touched" rows that exist in the ReferencedTable
        for (Iterator i = added.iterator(); i.hasNext();) {
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                sweepMarked(nextFile);
            }
        }
        
        for (Iterator i = changed.iterator(); i.hasNext();) {
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                sweepMarked(nextFile);
            }
        }

        for (Iterator i = removed.iterator(); i.hasNext();) {
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                sweepMarked(nextFile);
            }
        }
        
        // This single notification passes all files swept in this build and the full-build flag.
        // The remaining 100 progress units are then reported.
        this.fUriPlugin.getIntegrityEngine().notifyBuilderFinished(this, getProject(), fStructurallyChanged, fReferencesChanged, fNotifyIntegrityFiles, fullBuild, monitor);
        monitor.worked(progressIncrement);
        monitor.done();
        return dependentProjects;
    }
    
    /**
     * Template method hook for a cancelled build; does nothing by default.
     * @param monitor
     */
    protected void buildCanceled(final IProgressMonitor monitor) throws CoreException {
        return; // No-op
    }
    
    /**
     * This method is called using template method pattern after the build files are iterated.
     * @param monitor
     */
    protected void buildEnd(final IProgressMonitor monitor) throws CoreException {
        return; // No-op
    }
    
    /**
     * Processes the removed, added and changed files that are buildable.
     * @param monitor
     */
    private void buildFiles(Set added, Set removed, Set changed, final IProgressMonitor monitor) {
        // The sequence in which a series of changed files are processed is as follows:
        // First, removed files are processed.
        // Next, added files are processed.
        // Finally, changed files are processed.
        
        for (Iterator i = removed.iterator(); i.hasNext();) {
            // Cancellation is checked before each file. Files already processed keep their table
            // updates, and build() clears the result sets.
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorRemoved") + nextFile.getName());
                IProgressMonitor subMonitor = new  SubProgressMonitor(monitor,progressIncrement);
                // Rows of the file are first marked REMOVED. Processing re-marks the rows it still
                // produces, so any row left REMOVED is dropped by the sweep afterwards. Passive
                // builders skip this and leave existing rows as they are.
                if (!isPassive()) {
                    this.markAsRemoved(nextFile);
                }
                // The search path is pointed at the file being processed, so lookups during
                // processing resolve relative to it.
                this.fSearchPath.setContextResource(nextFile);
                try {
                    // Exceptions and errors from one file are traced and swallowed, so a single
                    // bad file does not stop the rest of the build.
                    long startTime = 0;
                    this.processRemovedFile(nextFile, subMonitor);
                } catch (Exception e) {
                    // Ignore and move on.
                    Trace.trace("Builder.buildFiles: Exception during building removed file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + e.getMessage());
                } catch (Throwable t) {
                    // ignore and move on
                    Trace.trace("Builder.buildFiles: Unrecoverable Exception during building added file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + t.getMessage());
                }
            }
        }
        
        for (Iterator i = added.iterator(); i.hasNext();) {
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorAdded") + nextFile.getName());
                IProgressMonitor subMonitor = new  SubProgressMonitor(monitor,progressIncrement);
                if (!isPassive()) {
                    this.markAsRemoved(nextFile);
                }
                this.fSearchPath.setContextResource(nextFile);
                try {
                    long startTime = 0;
                    this.processAddedFile(nextFile, subMonitor);
                } catch (Exception e) {
                    // Ignore and move on.
                    Trace.trace("Builder.buildFiles: Exception during building added file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + e.getMessage());
                } catch (Throwable t) {
                    // ignore and move on
                    Trace.trace("Builder.buildFiles: Unrecoverable Exception during building added file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + t.getMessage());
                }
            }
        }
        
        for (Iterator i = changed.iterator(); i.hasNext();) {
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            IFile nextFile = (IFile) i.next();
            if (this.isBuildable(nextFile)) {
                monitor.subTask(fUriPlugin.getResourceBundle().getString("Builder.monitorChanged") + nextFile.getName());
                IProgressMonitor subMonitor = new  SubProgressMonitor(monitor,progressIncrement);
                if (!isPassive()) {
                    this.markAsRemoved(nextFile);
                }
                this.fSearchPath.setContextResource(nextFile);
                try {
                    long startTime = 0;
                    this.processChangedFile(nextFile, subMonitor);
                } catch (Exception e) {
                    // Ignore and move on.
                    Trace.trace("Builder.buildFiles: Exception during building changed file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + e.getMessage());
                } catch (Throwable t) {
                    // ignore and move on
                    Trace.trace("Builder.buildFiles: Unrecoverable Exception during building changed file '" +  nextFile.getFullPath().toString() + "' in " + this.getBuilderId() + ": " + t.getMessage());
                }
            }
        }
    }
    
    /**
     * Remove the entries from the ReferencedTable
    **/
    private final static String[] _sweepMarkedWhere = {"OBJ_ABSOLUTE_URI"};
    /**
     * This one-element array is reused on every call and overwritten with the current file's URI
     * before each query.
     */
    private final String[] _sweepMarkedValue = new String[1];
    private void sweepMarked(IFile nextFile) {
        String nextFileURI = PlatformProtocol.createForResource(nextFile);
        this._sweepMarkedValue[0] = PlatformProtocol.createForResource(nextFile);

        // Both tables are queried by the file's absolute URI, which is the same key markAsRemoved
        // used to mark the rows.
        IRow referencedRows[] = REFERENCED_TABLE.selectRows(_sweepMarkedWhere, _sweepMarkedValue);
        IRow symbolRows[] = SYMBOL_TABLE.selectRows(_sweepMarkedWhere, _sweepMarkedValue);
        MarkSweep mark;

        boolean structurallyChanged = false;
        boolean referencesChanged = false;
        for (int i = 0; i < symbolRows.length; ++i) {
            mark = (MarkSweep) symbolRows[i].getColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN);
            // Any symbol row that was added, removed or had its signature changed makes the whole
            // file count as structurally changed. One such row is enough, so the loop stops there.
            if ((mark == MarkSweep.REMOVED) || (mark == MarkSweep.ADDED) || (mark == MarkSweep.SIGNATURE)) {
                structurallyChanged = true;
                break;
            }
        }

        for (int i = 0; i < referencedRows.length; ++i) {
            IRow row = referencedRows[i];
            mark = (MarkSweep) row.getColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN);
            // Reference rows still marked REMOVED were not reproduced by this build and are
            // deleted. Newly added ones mark the file's references as changed.
            if (mark == MarkSweep.REMOVED) {
                row.removeFromTable();
            } else if (mark == MarkSweep.ADDED) {
                referencesChanged = true;
            }
        }
        
        if (structurallyChanged) {
            this.fStructurallyChanged.add(nextFile);
        }
        
        if (referencesChanged) {
            this.fReferencesChanged.add(nextFile);
        }
        // Every swept file is reported to the integrity engine, even when neither flag was set.
        this.fNotifyIntegrityFiles.add(nextFile);
    }
    
    /**
     * Marks the symbol and reference rows of the file as removed before the file is processed.
     * @param file
     */
    private void markAsRemoved(IFile file) {
        String fkey[] = {"OBJ_ABSOLUTE_URI"};
        String fval[] = {PlatformProtocol.createForResource(file)};
        String sKey[] = {"MARKSWEEP"};
        Object sVal[] = {MarkSweep.REMOVED};
        
        // Only the MARKSWEEP column is updated, on all rows whose OBJ_ABSOLUTE_URI equals the
        // file's URI. Rows are not deleted here.
        SYMBOL_TABLE.update(fkey, fval, sKey, sVal);
        REFERENCED_TABLE.update(fkey, fval, sKey, sVal);
    }
    
    
    
    /**
     * This method is called using template method pattern before the build files are iterated.
     * @param monitor
     */
    protected void buildStart(final IProgressMonitor monitor) throws CoreException {
        // no-op, subclass can implement
    }
    
    /**
     * Check if the progress monitor has been cancelled by the user
     * @param monitor
     */
    private void checkCancel(final IProgressMonitor monitor) {
        if (monitor.isCanceled()) {
            throw new OperationCanceledException();
        }
    }
    
    /**
     * Notifies the ProjectCleanBuilderSynchroniser that this builder has been cleaned.
     */
    protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
        // Cleaning only notifies the synchroniser; no table rows are removed in this method.
        ProjectCleanBuilderSynchroniser.getInstance().notifyBuilderCleaned(this);
    }
    
    
    /**
     * Deletes the plug-in state files recorded on the project's plug-in state markers, deletes the
     * builder markers of the project, and collects all resources of the project as added.
     */
    private void initializeFullBuild(Set added, Set removed, Set changed, IProgressMonitor monitor) {
        IProject eclipseProject = getProject();
        try {
            // The href attribute of each plug-in state marker holds a file system path, which is
            // deleted recursively. Markers without it are skipped.
            IMarker[] javaMarkers = eclipseProject.findMarkers("com.ibm.etools.mft.uri.pluginstatemarker", true, IResource.DEPTH_INFINITE);
            for (int unsweptMarkers = 0; unsweptMarkers < javaMarkers.length; ++unsweptMarkers) {
                String markedPluginId = (String) javaMarkers[unsweptMarkers].getAttribute("href");
                if (markedPluginId != null) {
                    deleteFileOrDirectory(new File(markedPluginId));
                }
            }
            // Builder markers are removed across the whole project before every resource is
            // gathered again as added.
            eclipseProject.deleteMarkers("com.ibm.etools.mft.uri.buildermarker", true, IResource.DEPTH_INFINITE);
            
            // Now all files will be processed. Gather up the resources to build for processing.
            BuilderResourceVisitor visitor = new BuilderResourceVisitor(added);
            eclipseProject.accept(visitor);
        } catch (CoreException e) {
            // Log and continue.
            Trace.trace("AbstractBuilder.initializeFullBuild failed with exception.", e);
        }
    }
    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * @param file
     * @return true if the file should be built, and false otherwise.
     */
    public abstract boolean isBuildable(final IFile file);
    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * @param file
     * @param monitor can be used to send status update information to the calling mechanism.
     * @throws CoreException indicates a major communications failure with the Eclipse framework.
     */
    protected abstract void processAddedFile(final IFile file, final IProgressMonitor monitor) throws CoreException;
    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * @param file
     * @param monitor can be used to send status update information to the calling mechanism.
     * @throws CoreException indicates a major communications failure with the Eclipse framework.
     */
    protected abstract void processChangedFile(final IFile file, final IProgressMonitor monitor) throws CoreException;
    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * @param file
     * @param monitor can be used to send status update information to the calling mechanism.
     * @throws CoreException indicates a major communications failure with the Eclipse framework.
     */
    protected abstract void processRemovedFile(final IFile file, final IProgressMonitor monitor) throws CoreException;
    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * Return a string describing this builder. Used to provide more information in debugging messages
     */
    public String toString() {
        // The project name is guarded because the builder may not yet be attached to a project.
        return "Referential Integrity Project Builder " + this.getBuilderId() + "for " + (this.getProject()==null?"undetermined project":this.getProject().getName());
    }
    
    /**
      This method should only be called from the builder mechanism.
      * 
      * @return the string id of the builder
      */
    public abstract String getBuilderId();     

    
    /**
     * This method should only be called from the builder mechanism.
     * 
     * Return whether this builder is passive. A builder that is not passive marks the rows of
     * each file it processes as removed before the file is processed.
     * 
     * @return boolean true if the builder is passive, false otherwise.
     */
    public abstract boolean isPassive();
    
    protected void clean(IProgressMonitor monitor) throws CoreException {
        // The base clean runs first, and the synchroniser is notified only after it returns
        // without throwing.
        super.clean(monitor);
        
        // Notify the synchroniser once the base clean has run.
        this.clearTablesOnFullBuild(monitor);
    }
}
