/*
 * Tracks dependencies between workspace files across a build and runs referential-integrity
 * validation once builders finish. Builders report their results through notifyBuilderFinished,
 * and project open and close events are reported the same way. These calls accumulate files with
 * changed symbols, files with changed references, files to validate and projects built, and the
 * sets keep growing until validateReferentialIntegrity runs. That method calls checkIntegrity,
 * which records down dependencies for referencing files and up dependencies for files whose public
 * symbols changed, updating mark-sweep states and symbol counts in the symbol, referenced and
 * dependency tables. Each queued file's references are then split by symbol count and passed to
 * the validators registered for its extension. Listeners and validators are told when the pass
 * starts and ends, and the accumulated sets are cleared afterwards.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

public final class BuilderIntegrityEngine implements //
    IDependencyGraphConstants {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Duplicates are kept out on add. Every listener is told when each validation pass starts and
     * ends.
     */
    private final List<IReferentialListener> fReferentialListeners;

    /**
     * Keyed by the fileExtension attribute of each extension element. A list holds every validator
     * declared for that extension, in load order.
     */
    private final Map<String, List<IReferentialValidator>> fReferentialValidators;

    /**
     * Filled only by builders with the message-set builder id, one per project, and emptied in
     * notifyIntegrityEnd.
     */
    private final Map<IProject, IncrementalProjectBuilder> fMsgModelValidators;

    

    /**
     * Each file here gets its down dependencies recomputed by processAddedReferences.
     */
    final Set<IFile> fReferenceChanges; // files with changed references

    /**
     * Every file in this set is passed to the validators in validateReferentialIntegrity, and the
     * set is then cleared.
     */
    final Set<IFile> fNotifyIntegrityFiles; // files to
    // validate integrity for

    // files whose public symbols changed
    final Set<IFile> fSymbolChanges;

    /**
     * Passed as an unmodifiable view to integrityStart, then cleared at the end of
     * validateReferentialIntegrity.
     */
    final Set<IProject> fProjectsBuilt;

    protected URIPlugin _uriPlugin;
    protected DependencyGraphSchema _DEP_SCHEMA;
    protected SymbolTable _SYMBOL_TABLE;
    protected ReferencedTable _REFERENCED_TABLE;
    protected DependencyTable _DEPENDENCY_TABLE;

    private final boolean fDebug = false;

    /**
     * All four tables come from the plugin's dependency-graph schema once, and every query in this
     * class goes through these fields.
     */
    public BuilderIntegrityEngine(URIPlugin plugin) {
        fSymbolChanges = new HashSet<>();
        fReferenceChanges = new HashSet<>();
        fNotifyIntegrityFiles = new HashSet<>();
        fProjectsBuilt = new HashSet<>();
        fReferentialListeners = new ArrayList<>();
        fReferentialValidators = new HashMap<>();
        fMsgModelValidators = new HashMap<>();

        _uriPlugin = plugin;
        _DEP_SCHEMA = _uriPlugin.getDependencyGraphSchema();
        _SYMBOL_TABLE = _DEP_SCHEMA.getSymbolTable();
        _REFERENCED_TABLE = _DEP_SCHEMA.getReferencedTable();
        _DEPENDENCY_TABLE = _DEP_SCHEMA.getDependencyTable();
    }

    /**
     * Causes incremental check of referential integrity for changes in this <code>Builder</code> cycle.
     */
    private void checkIntegrity() {
        // Down dependencies are computed first, while symbol rows still carry this cycle's marks.
        // processSymbolChanges then turns those marks into UNINITIALIZED or CLOSED. Clearing both
        // sets afterwards makes the next cycle start empty, while fNotifyIntegrityFiles keeps what
        // both steps queued.
        processAddedReferences();
        processSymbolChanges();
        fReferenceChanges.clear();
        fSymbolChanges.clear();
    }
 

    /**
     * Resolves one referenced URI through its protocol resolver and the search path into candidate
     * symbol rows. Only rows not marked REMOVED count. For example, three rows with one REMOVED
     * store a count of 2 and add the defining files of the other two to fileList. With no matching
     * row the count becomes 0, which notifyFileIntegrity later treats as unresolved. With no
     * resolver the row's count is left as it was.
     */
    private void computeDownFiles(IRow referencedRow, IFile contextResource, String fileAbsUriTmp,
        ISearchPath sp, Set/* <String> */fileList) {

        String referencedURI = (String) referencedRow.getColumnValue(_REFERENCED_TABLE.REFERENCED_URI_COLUMN);

        // no resolver registered: don't add dependency
        IProtocolResolver resolver = _uriPlugin.getResolverForUri(referencedURI);
        if (resolver == null) { return; }

        // search for path
        IRow[] rows = resolver.normalizeSymbolUri(referencedURI, sp);

        // add a dependency for every resolved row; the symbol count on the referenced table
        // is set to the number of rows that are not REMOVED
        int symbolCount = 0;
        for (int i = 0; i < rows.length; i++) {
            // if markSweep is not REMOVED, count++ and add dependency
            if (((MarkSweep) rows[i].getColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN)) != MarkSweep.REMOVED) {
                symbolCount++;


                // get downfile, add it to the list of down files
                String uri = (String) rows[i].getColumnValue(_SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
                if (!fileList.contains(uri)) {
                    fileList.add(uri);
                }
            }
        }
        referencedRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(symbolCount));
    }
    
    /**
     * Picks this file's referenced rows that are newly ADDED, or UNCHANGED with a count of 0, so
     * references left unresolved earlier are retried. Each of those rows gets its symbol count
     * recomputed. When fIsResolveFile is true, the counts are still updated but no dependency rows
     * are written.
     */
    private void computeFileDownDependencies(String fileAbsUriTmp, boolean fIsResolveFile){

        final String fileAbsUri = fileAbsUriTmp;

        ISelectOperation selectOperation = new ISelectOperation() {
            public boolean select(IRow referencedRow) {
                Object objAbsUri = referencedRow.getColumnValue(_REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
                Object referencedMS = referencedRow.getColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN);
                // Rows belonging to other files are rejected before their mark or count is read.
                if (fileAbsUri.equals(objAbsUri)) {
                    if (MarkSweep.ADDED.equals(referencedMS) || //
                        (MarkSweep.UNCHANGED.equals(referencedMS) && //
                        referencedRow.getColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN)
                            .equals(new Integer(0)))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        };

        IRow[] referencedRows = _REFERENCED_TABLE.selectRows(selectOperation);

        IFile contextResource = PlatformProtocolResolver.resolveFile(fileAbsUri);
        ISearchPath sp = _uriPlugin.getSearchPath();

        // Files in an application or library project, or in a project belonging to one, resolve
        // against the artifacts visible to that application or library. All other files use the
        // plugin's shared search path, with its context set to this file.
        if (ApplicationLibraryHelper
            .doesProjectBelongToAnApplicationOrLibrary(contextResource.getProject())
            || ApplicationLibraryHelper.isApplicationOrLibraryProject(contextResource.getProject())) {
            sp = new ApplicationsLibraryVisibleArtifactsSearchPath(contextResource);
        } else {
            sp.setContextResource(contextResource);
        }

        Set fileList = new HashSet/* <String> */();
        for (int cnt = 0; cnt < referencedRows.length; cnt++) {
            computeDownFiles(referencedRows[cnt], contextResource, fileAbsUri, sp, fileList);
        }
        if (fIsResolveFile) {
            // don't record into Dependency Table
            return;
        }
        // else record dependency
        Iterator fileListIter = fileList.iterator();
        while (fileListIter.hasNext()) {
            String str = (String) fileListIter.next();
            _DEPENDENCY_TABLE.addDownDependency(fileAbsUri, str);
        }

    }

    // collects the files referencing the changed public symbols of the file in input
    // and records them as up dependencies.

    private void computeFileUpDependencies(String fileAbsUri, ISearchPath sp, Set upSet) { //

        // This function calculates all the files having upDependencies with fileAbsoluteUri;
        Set upUriSet = new HashSet/*<String>*/();

        String[] equalWhere = new String[] { "OBJ_ABSOLUTE_URI" };
        Object[] equalWhat = new Object[] { fileAbsUri };
        IRow[] symRows = _SYMBOL_TABLE.selectRows(equalWhere, equalWhat);

        // if markSweep = ADDED, REMOVED, CLOSING or SIGNATURE, dependency calculations need to be performed
        // for anything else UNINITIALIZED should be set
        for (int i = 0; i < symRows.length; i++) {
            
            IRow symRow = symRows[i];
            Object symSwept = symRow.getColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN);

            if (symSwept == MarkSweep.ADDED || //
                symSwept == MarkSweep.REMOVED || //
                symSwept == MarkSweep.CLOSING || //
                symSwept == MarkSweep.SIGNATURE //
            ) {
                String symbol = (String) symRows[i].getColumnValue(_SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
                computeUpFiles(fileAbsUri, sp, symbol, symSwept, upUriSet);
                
                // markSweep is REMOVED, row needs to be removed
                if (symSwept == MarkSweep.REMOVED) {
                    symRow.removeFromTable();
                }

                // CLOSING becomes CLOSED, everything else is reset to UNINITIALIZED
                if (symSwept == MarkSweep.CLOSING) {
                    symRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSED);
                } else {
                    symRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);
                }
            } else {
                // The check avoids rewriting a row that is already UNINITIALIZED.
                if (symSwept != MarkSweep.UNINITIALIZED) {
                    symRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);
                }
            }
        }

        // add up dependencies to dependencyTable and mark the up files for integrity notification
        Iterator itr = upUriSet.iterator();
        // Each referencing file is recorded once per call because upUriSet is a set.
        while (itr.hasNext()) {
            String upUri = (String) itr.next();
            _DEPENDENCY_TABLE.addUpDependency(fileAbsUri, upUri);
            fNotifyIntegrityFiles.add(PlatformProtocolResolver.resolveFile(upUri));
        }

        return;
    }

    /**
     * Finds the reference rows naming this symbol that are visible from fileAbsUri through the
     * search path. ADDED rows are skipped because the down pass already counted them, and CLOSED
     * rows are skipped too. Every other row's file is collected, and its count changes with the
     * symbol's mark. ADDED adds one, REMOVED or CLOSING subtracts one, and SIGNATURE leaves the
     * count alone but still collects the file. For example, a count of 1 whose only symbol is
     * removed drops to 0, and the reference is then reported as unresolved.
     */
    private void computeUpFiles(String fileAbsUri, ISearchPath sp, String symbol, Object symSwept, Set upSet) {
        // collect the referencing files; for an added symbol increment the symbol count on the ref table,
        // for a removed or closing symbol decrement it
        String[] equalWhere = new String[] { "REFERENCED_SYMBOL" };
        String[] equalWhat = new String[] { symbol };

        IRow[] refRows = _REFERENCED_TABLE.selectRowsWithSearchPath(equalWhere, equalWhat, fileAbsUri, sp);

        for (int i = 0; i < refRows.length; i++) {

            IRow refRow = refRows[i];

            // DO NOT add the file to the upSet if the markSweep is added
            if (refRow.getColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN) == MarkSweep.ADDED) {
                continue;
            }

            // DO NOT add the file to the upSet if the markSweep is closed
            if (refRow.getColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN) == MarkSweep.CLOSED) {
                continue;
            }

            upSet.add((String) refRow.getColumnValue(_REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN));

            // increment or decrement symbol count
            int count = ((Integer) refRow.getColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN)).intValue();

            if (symSwept == MarkSweep.ADDED) {
                count++;
                refRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(count));
            } else if (symSwept == MarkSweep.REMOVED || symSwept == MarkSweep.CLOSING) {
                count--;
                refRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(count));
            }
        }

        return;
    }

    public void addReferentialIntegrityListener(IReferentialListener disp) {
        if (!fReferentialListeners.contains(disp)) {
            fReferentialListeners.add(disp);
        }
    }

    public void removeReferentialIntegrityListener(IReferentialListener disp) {
        fReferentialListeners.remove(disp);
    }
  
    
    /**
     * Loads the {@link IReferentialValidator} implementations defined via the
     * <code>com.ibm.etools.mft.uri.referentialvalidator</code>
     * extension point.
     */
    public void loadReferentialValidators() {

        // Loading happens once, on the first call that finds at least one validator. If none load,
        // later calls search the registry again.
        if (fReferentialValidators.size() > 0) { return; }

        IExtensionPoint extensionPoint = //
        Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.uri.referentialvalidator"); //

        if (extensionPoint == null) { return; }
        IExtension[] extensions = extensionPoint.getExtensions();
        if (extensions == null) { return; }

        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
            if (configElements == null) {
                continue;
            }
            for (int j = 0; j < configElements.length; j++) {
                try {
                    String fileExtension = configElements[j].getAttribute("fileExtension");
                    // createExecutableExtension builds an instance of the class attribute. Objects
                    // that do not implement IReferentialValidator are ignored. A CoreException
                    // skips only that element, and loading goes on with the rest.
                    Object object = configElements[j].createExecutableExtension("class");

                    if (object instanceof IReferentialValidator) {
                        List list = (List) fReferentialValidators.get(fileExtension);
                        if (list == null) {
                            list = new ArrayList(1);
                            fReferentialValidators.put(fileExtension, list);
                        }
                        list.add(object);
                    }
                } catch (CoreException ev) {
                    // error occurred loading validator extension
                }

            }
        }
    }

    
    /**
     * Method notifyBuilderFinished.
     * 
     * @param builder
     * @param project
     * @param symbolChanges
     * @param referenceChanges
     * @param notifyChangeFiles
     * @param installProjectCreated
     */
    public void notifyBuilderFinished(AbstractBuilder builder, IProject project, Set<IFile> symbolChanges, Set<IFile> referenceChanges, Set<IFile> notifyChangeFiles, 
            boolean installProjectCreated, IProgressMonitor progressMonitor) {
        // Results are merged into the engine's sets rather than replacing them, so several
        // builders can report before a single validation pass.
        fSymbolChanges.addAll(symbolChanges);
        fReferenceChanges.addAll(referenceChanges);
        fNotifyIntegrityFiles.addAll(notifyChangeFiles);

        fProjectsBuilt.add(project);

        // Only builders with the message-set builder id are recorded, keyed by the builder's own
        // project.
        if (builder != null && builder.getBuilderId().equals("com.ibm.etools.msg.validation.mft.builder.msetbuilder")) {
            fMsgModelValidators.put(builder.getProject(), builder);
        }
    }

    /**
     * The files gathered by BuilderResourceVisitor are queued as symbol changes, so the next pass
     * recomputes their up dependencies. If the visit throws, nothing is added.
     */
    public void notifyProjectClosing(IProject project) {
        try {
            Set symbolChanges = new HashSet();
            project.accept(new BuilderResourceVisitor(symbolChanges));
            fSymbolChanges.addAll(symbolChanges);
        } catch (CoreException ce) {
        }
    }

    /**
     * Every validator is told about the opened project first, and a failure in one is traced
     * without stopping the others. The project's files are then queued as symbol changes, as on
     * closing.
     */
    public void notifyProjectOpening(IProject project) {
        Iterator it = fReferentialValidators.values().iterator();
        while (it.hasNext()) {
            List ivList = (List) it.next();
            Iterator iv = ivList.iterator();
            while (iv.hasNext()) {
                IReferentialValidator validator = (IReferentialValidator) iv.next();
                try {
                    validator.processProjectOpen(project, new NullProgressMonitor());
                } catch (Exception e) {
                    Trace.trace("Builder.checkIntegrity: Exception during integrity checking of "
                        + validator.getClass().getName() + ": " + e.getMessage());
                }
            }
        }

        try {
            Set symbolChanges = new HashSet();
            project.accept(new BuilderResourceVisitor(symbolChanges));
            fSymbolChanges.addAll(symbolChanges);
        } catch (CoreException ce) {
        }

    }

    /**
     * Validators must be loaded before the start notifications so that they receive
     * integrityStart.
     */
    public void validateReferentialIntegrity(IProgressMonitor progressMonitor) {
        loadReferentialValidators();

        notifyIntegrityStart(progressMonitor);

        // The dependency computation is skipped when no builder reported symbol or reference
        // changes. Files queued directly are still validated.
        if ((!fSymbolChanges.isEmpty()) || (!fReferenceChanges.isEmpty())) {
            checkIntegrity();
        }

        Iterator files = fNotifyIntegrityFiles.iterator();
        while (files.hasNext()) {
            IFile file = (IFile) files.next();
            // Files that no longer exist are dropped, except those with a java extension, which
            // are still validated after deletion.
            if (file.exists()) {
                notifyFileIntegrity(file, progressMonitor);
            } else {
                if ("java".equalsIgnoreCase(file.getFileExtension())) {
                    notifyFileIntegrity(file, progressMonitor);
                }
            }
        }
        fNotifyIntegrityFiles.clear();

        notifyIntegrityEnd(progressMonitor);

        fProjectsBuilt.clear();

    }

    /**
     * Clears the dependency data of the given projects and marks the references of their files
     * for recomputation.
     */
    public void cleanUpProjectReferences(Set<IProject> projSet, IProgressMonitor progressMonitor) {
        
        // First drops the dependency data of each given project. It then visits the projects in
        // the workspace's computed build order, collecting files with BuilderResourceVisitor.
        // Every referenced row of those files is reset to count 0 and ADDED, and the files are
        // queued as reference changes. The next checkIntegrity therefore resolves all their
        // references afresh.
        Iterator refProjCleanUp = projSet.iterator();
        while (refProjCleanUp.hasNext()) {
            IProject project = (IProject) refProjCleanUp.next();
            _DEPENDENCY_TABLE.clearProjectData(project);
        }

        final Set removedFileSet = new HashSet();
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        BuilderResourceVisitor visitor = new BuilderResourceVisitor(removedFileSet);
        IWorkspace.ProjectOrder projectOrder = workspace.computeProjectOrder((IProject[]) projSet
            .toArray(new IProject[0]));
        List orderProjList = new ArrayList();
        orderProjList.addAll(Arrays.asList(projectOrder.projects));
        Iterator it_projects = orderProjList.iterator();
        while (it_projects.hasNext()) {
            IProject project = (IProject) it_projects.next();
            try {
                project.accept(visitor);
            } catch (CoreException ce) {
                // A failing visit returns at once, after the dependency data was cleared but
                // before any row is reset or queued.
                return;
            }
        }

        Iterator files = removedFileSet.iterator();
        final String[] equalWhere = new String[] { "OBJ_ABSOLUTE_URI" };
        Object[] equalWhat = new Object[1];
        final String[] setWhere = new String[] { "SYMBOL_COUNT", "MARKSWEEP" };
        Object[] setWhat = new Object[] { new Integer(0), MarkSweep.ADDED };
        while (files.hasNext()) {
            IFile file = (IFile) files.next();
            equalWhat[0] = PlatformProtocol.createForResource(file);
            _REFERENCED_TABLE.update(equalWhere, equalWhat, setWhere, setWhat);
        }
        fReferenceChanges.addAll(removedFileSet);
    }

    //
    // PRIVATE
    //
    private static final String[] _checkIntegrityWhere = new String[] { "OBJ_ABSOLUTE_URI" };

    /**
     * A one-element buffer that notifyFileIntegrity fills with the file's URI before each query.
     */
    private static final String[] _checkIntegrityValue = new String[1];

    /**
     * Handed to validators in place of any group that is empty.
     */
    private static final IRow[] NO_ROWS = new IRow[0];

    /**
     * Loads every referenced row of the file, resets its mark, and sorts it by symbol count. A
     * count of 0 means unresolved, 1 means resolved to a single symbol, and anything higher means
     * ambiguous. For example, a row with a count of 2 goes into ambs. Each validator registered
     * for the file's extension then receives the resolved, unresolved and ambiguous arrays in that
     * order.
     */
    private void notifyFileIntegrity(IFile file, IProgressMonitor progressMonitor) {

        long startTime = 0;
        // Validators are keyed by extension, so a file without one cannot have any.
        if (file.getFileExtension() == null) { return; }
        
        try {
            IProject prj = file.getProject();

            // skip plug-in projects that are not broker projects
            if (!(prj.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature") )
                && prj.hasNature("org.eclipse.pde.PluginNature")) { return; }
            
        } catch (CoreException e) {
        }

        List list = (List) fReferentialValidators.get(file.getFileExtension());
        // With no validator for this extension, the rows are left untouched, marks included.
        if (list == null) { return; }
        
        _checkIntegrityValue[0] = PlatformProtocol.createForResource(file);
        IRow[] rows = _REFERENCED_TABLE.selectRows(_checkIntegrityWhere, _checkIntegrityValue);

        ArrayList unrs = new ArrayList(rows.length);
        ArrayList uns = new ArrayList(rows.length);
        ArrayList ins = new ArrayList(rows.length);

        for (int i = 0; i < rows.length; i++) {
        	IRow row = rows[i];
                // Every examined row leaves with mark UNINITIALIZED, whichever group it falls in.
                row.setColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);

                switch (((Integer) row.getColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN)).intValue()) {
                    case 0:
                        unrs.add(row);
                        break;
                    case 1:
                        uns.add(row);
                        break;
                    default:
                        ins.add(row);
                }
        }
        
        IRow[] ambs = NO_ROWS;
        if (ins.size() > 0) {
            ambs = new IRow[ins.size()];
            ins.toArray(ambs);
        }

        IRow[] unrsA = NO_ROWS;
        if (unrs.size() > 0) {
            unrsA = new IRow[unrs.size()];
            unrs.toArray(unrsA);
        }

        IRow[] unsA = NO_ROWS;
        if (uns.size() > 0) {
            unsA = new IRow[uns.size()];
            uns.toArray(unsA);
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            IReferentialValidator validator = (IReferentialValidator) it.next();

            // An exception from one validator is traced, and the remaining validators still run.
            try {
                validator.processFileIntegrity(file, unsA, unrsA, ambs, progressMonitor);
            } catch (Exception e) {
                Trace.trace("Builder.checkIntegrity: Exception during integrity checking of "
                    + validator.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Notify validators and listeners that integrity checking has ended
     */
    private void notifyIntegrityEnd(IProgressMonitor progressMonitor) {

        // allow subprojects to reset their caches
        Iterator vIt = fReferentialValidators.values().iterator();
        while (vIt.hasNext()) {
            List ivList = (List) vIt.next();
            for (int i = 0; i < ivList.size(); i++) {
                IReferentialValidator validator = (IReferentialValidator) ivList.get(i);
                try {
                    validator.integrityEnd(progressMonitor);
                } catch (Exception e) {
                    Trace.trace("Builder.notifyIntegrityEnd: Exception during integrity checking of "
                        + validator.getClass().getName() + ": " + e.getMessage());
                }
            }
        }

        // notify listeners that integrity checking has ended
        Iterator it = fReferentialListeners.iterator();
        while (it.hasNext()) {
            IReferentialListener listener = (IReferentialListener) it.next();
            try {
                // Note: IReferentialCleanListener _must_ be notified even if referential clean is in progress
                if (listener instanceof IReferentialCleanListener || // 
                    !ProjectCleanBuilderSynchroniser.getInstance().isCleaning()) {
                    listener.integrityEnd(progressMonitor);
                }
            } catch (Exception e) {
                Trace.trace("Builder.notifyIntegrityStart: Exception during integrity checking of "
                    + listener.getClass().getName() + ": " + e.getMessage(), e);
            }
        }

        fMsgModelValidators.clear();
    }

    /**
     * Notify listeners and validators that integrity checking starts for the built projects
     */
    private void notifyIntegrityStart(IProgressMonitor progressMonitor) {
        Set projectsForBuilder = Collections.unmodifiableSet(fProjectsBuilt);
        Iterator it = fReferentialListeners.iterator();
        while (it.hasNext()) {
            IReferentialListener listener = (IReferentialListener) it.next();
            try {
                listener.integrityStart(projectsForBuilder, progressMonitor);
            } catch (Exception e) {
                Trace.trace("Builder.notifyIntegrityStart: Exception during integrity checking of "
                    + listener.getClass().getName() + ": " + e.getMessage());
            }
        }

        // allow subprojects to reset their caches
        Iterator vIt = fReferentialValidators.values().iterator();
        while (vIt.hasNext()) {
            List ivList = (List) vIt.next();
            for (int i = 0; i < ivList.size(); i++) {
                IReferentialValidator validator = (IReferentialValidator) ivList.get(i);
                try {
                    validator.integrityStart(projectsForBuilder, progressMonitor);
                } catch (Exception e) {
                    Trace.trace("Builder.notifyIntegrityStart: Exception during integrity checking of "
                        + validator.getClass().getName() + ": " + e.getMessage());
                }

            }
        }
    }

    /**
     * Each reference-changed file is queued for validation and gets its down dependencies written
     * to the dependency table.
     */
    private void processAddedReferences() {
        // go through all the reference changes and add down dependencies for each

        Iterator changes = fReferenceChanges.iterator();

        // now look for down changes
        while (changes.hasNext()) {

            IFile file = (IFile) changes.next();
            String fileAbsUri = PlatformProtocol.createForResource(file);

            fNotifyIntegrityFiles.add(file);
            computeFileDownDependencies(fileAbsUri, false);

        }


    }

    /**
     * Each symbol-changed file is queued and gets its up dependencies computed, using a search
     * path fetched fresh for that file. Some validators may name a project for the changed file
     * through getProjectAccessingWithoutReference. That value is used as a nature id, and every
     * file with the validator's extension in projects carrying that nature is queued as well.
     */
    private void processSymbolChanges() {

        // go through the symbol changes and compute the up dependencies of each file
        Set upFiles = new HashSet/* <String> */();
        
        Iterator changes = fSymbolChanges.iterator();
        while (changes.hasNext()) {

            ISearchPath sp = _uriPlugin.getSearchPath();

            IFile file = (IFile) changes.next();
            String fileAbsUri = PlatformProtocol.createForResource(file);

            fNotifyIntegrityFiles.add(file);
            computeFileUpDependencies(fileAbsUri, sp, upFiles);

            Iterator validationInstances = fReferentialValidators.keySet().iterator();

            while (validationInstances.hasNext()) {
                String instance = (String) validationInstances.next();

                Iterator refIntValidators = ((List) fReferentialValidators.get(instance)).iterator();
                while (refIntValidators.hasNext()) {
                    IReferentialValidator refInt = (IReferentialValidator) refIntValidators.next();

                    if (refInt instanceof AbstractReferentialValidator) {
                        String accessProj = ((AbstractReferentialValidator) refInt)
                            .getProjectAccessingWithoutReference(file);
                        Set accessFiles = (accessProj != null) ? getFiles(instance, accessProj) : null;
                        if (accessFiles != null) {
                            fNotifyIntegrityFiles.addAll(accessFiles);
                        }

                    }
                }
            }
        }

        // Each URI in upFiles is resolved back to a workspace file and queued for validation.
        Iterator nsIntrFiles = upFiles.iterator(); 
        while (nsIntrFiles.hasNext()) {
            String uriStr = (String) nsIntrFiles.next();
            IFile resourceToRevalidate = PlatformProtocolResolver.resolveFile(uriStr);
            fNotifyIntegrityFiles.add(resourceToRevalidate);
        }
    }

    /**
     * Only the pending file sets are dropped. Built projects, listeners and validators stay as
     * they are.
     */
    public void notifyBuildCanceled(AbstractBuilder builder) {
        fReferenceChanges.clear();
        fSymbolChanges.clear();
        fNotifyIntegrityFiles.clear();
    }

    /**
     * getNature returns null when a project lacks the nature. A project whose lookup throws, such
     * as a closed one, is skipped.
     */
    private Set/*<IFile>*/ getFiles(String ext, String nature) {
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        Set/* <IFile> */files = new HashSet/* <IFile> */();
        for (int i = 0; i < projects.length; i++) {
            try {
                if (projects[i].getNature(nature) != null) {
                    files.addAll(getFiles(projects[i], ext));
                }
            } catch (CoreException e) {
            }
        }
        return files;
    }

    /**
     * Walks the container recursively and keeps files whose extension matches exactly, so case
     * matters. A container whose members cannot be read contributes nothing.
     */
    private Set/* <IFile> */getFiles(IContainer cont, String ext) {
        Set/* <IFile> */files = new HashSet/* <IFile> */();
        try {
            IResource[] res = cont.members();
            for (int i = 0; i < res.length; i++) {
                if (res[i] instanceof IFile) {
                    if (ext.equals(((IFile) res[i]).getFileExtension())) {
                        files.add((IFile) res[i]);
                    }
                } else if (res[i] instanceof IContainer) {
                    files.addAll(getFiles((IContainer) res[i], ext));
                }
            }
            return files;
        } catch (CoreException e) {
        }
        return files;
    }
}
