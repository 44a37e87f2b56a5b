package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.BaseRow;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/*
 * This class computes integrity of the down links and the up links. 
 * The down links are computed when a file's contents changes.
 * This means that other symbol object changes can affect whether an existing down link is resolved or not.
 * This class determines these changes and keeps track of files to validate referential integrity on.
 */
final public class BuilderIntegrityEngine implements IDependencyGraphConstants{
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	private final Map /*<String,List>*/ fReferentialValidators;
	private final Map /*<IProject,AbstractBuilder>*/ fMsgModelValidators;
	
	final Set /*<IFile>*/ fReferenceChanges;    // files that have increased or decreased symbol references
	final Set /*<IFile>*/ fNotifyIntegrityFiles;  // files to inform of integrity
	final Set /*<IFile>*/ fSymbolChanges;       // files that have changed the set of symbol definitions

    protected URIPlugin		 		_uriPlugin;
    protected DependencyGraphSchema	_DEP_SCHEMA;
    protected SymbolTable				_SYMBOL_TABLE;
    protected ReferencedTable			_REFERENCED_TABLE;
    protected DependencyTable			_DEPENDENCY_TABLE;

    private final boolean fDebug = false;
	public BuilderIntegrityEngine(URIPlugin plugin) {
		fSymbolChanges = new HashSet();
		fReferenceChanges = new HashSet();
		fNotifyIntegrityFiles = new HashSet();
		fReferentialValidators = new HashMap();
		fMsgModelValidators = new HashMap();
        
    	_uriPlugin = plugin;
    	_DEP_SCHEMA = _uriPlugin.getDependencyGraphSchema();	
    	_SYMBOL_TABLE = _DEP_SCHEMA.getSymbolTable();	
    	_REFERENCED_TABLE = _DEP_SCHEMA.getReferencedTable();	
    	_DEPENDENCY_TABLE = _DEP_SCHEMA.getDependencyTable();	
	}
    
	private void checkIntegrity() {

		loadReferentialValidators();
		
		// fReferenceChanges is a set of files whose references changed; their down links are recomputed.
		// fSymbolChanges is a set of files that either were saved, added or removed.
		// For these, all files that reference their symbols are looked up and revalidated.
		processAddedReferences();
		// Up links are computed after down links, so reference rows that processAddedReferences
		// just counted are still marked ADDED and are skipped by computeUpFiles, which keeps their
		// symbol count from being adjusted a second time.
		processSymbolChanges();
		// Both change sets are cleared only after both passes have run; fNotifyIntegrityFiles is
		// kept so that validateReferentialIntegrity can report on the files the passes added to
		// it.
		fReferenceChanges.clear();
		fSymbolChanges.clear();
	}


	/**
	 * Determine the files that resolve a particular referenced row.
	 */
	private void computeDownFiles(IRow referenceRow, IFile contextFile, String fileAbsUri, ISearchPath searchPath, Set downFiles) {
		String reference = (String)referenceRow.getColumnValue(_REFERENCED_TABLE.REFERENCED_URI_COLUMN);
		
		IProtocolResolver referenceResolver = _uriPlugin.getResolverForUri(reference);
    	if (referenceResolver == null) {
    		return;
    	}
        
		// A reference can resolve to several symbol rows; each one that is not REMOVED counts once
		// toward the symbol count, even when several of them come from the same file.
		IRow[] matches = referenceResolver.normalizeSymbolUri(reference, searchPath);
		int notRemovedMatchCount = 0;
		
		for (int i=0; i < matches.length; i++) {
			MarkSweep symbolStatus = 
				(MarkSweep) matches[i].getColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN);
			if (symbolStatus != MarkSweep.REMOVED) {
				notRemovedMatchCount++;
				String testAbsUri = (String)matches[i].getColumnValue(_SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
				if (!downFiles.contains(testAbsUri))
				{
					downFiles.add(testAbsUri);
				}
			}
			
		}
		// The count is overwritten, not adjusted: 0 means unresolved, 1 resolved and 2 or more
		// duplicate, which is how notifyFileIntegrity sorts references.
		referenceRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(notRemovedMatchCount));
		if (_REFERENCED_TABLE.fDebug) {
			String[] columnNameFilters = {"OBJ_ABSOLUTE_URI", "REFERENCED_SYMBOL", "MARKSWEEP", "SYMBOL_COUNT"};
			System.out.println(((BaseRow)referenceRow).toString(columnNameFilters));
		}
	}	
    
    private void computeFileDownDependencies(String fileAbsUri, boolean skipInsert) {
    	Set fileAbsUri_downFiles = new HashSet();

    	// Select all added references
		String[] where = {"OBJ_ABSOLUTE_URI", "MARKSWEEP"};
		Object[] value = {fileAbsUri, MarkSweep.ADDED};
		// Only ADDED references are recounted here, so a row that is not marked ADDED keeps its
		// earlier symbol count.
		IRow[] referencesRows = _REFERENCED_TABLE.selectRows(where, value);

		// Create a search path that is used by each referenced_uri resolver
		// to find the object that the reference_uri resolves to.
		IFile contextFile = PlatformProtocolResolver.resolveFile(fileAbsUri);
		ISearchPath searchPath = _uriPlugin.getSearchPath();
		// The search path is shared and its context is set to this file, so the resolvers look
		// symbols up relative to the referencing file.
		searchPath.setContextResource(contextFile);

		// find and update symbol count for each added reference
		for (int i2=0; i2 < referencesRows.length; i2++) {
			computeDownFiles(referencesRows[i2], contextFile, fileAbsUri, searchPath, fileAbsUri_downFiles);
		}
		// With skipInsert set, the symbol counts are still updated but no down links are written
		// to the dependency table.
		if (skipInsert)
		{
			return;
		}
		Iterator downFile_iter = fileAbsUri_downFiles.iterator();
		while (downFile_iter.hasNext())
		{
			String downAbsUri = (String)downFile_iter.next();
			_DEPENDENCY_TABLE.addDownDependency(fileAbsUri, downAbsUri);
		}
	}


    private void computeFileUpDependencies(String fileAbsUri, ISearchPath searchPath, Set upAbsUris) {
		Set changedFile_upAbsUris = new HashSet();
		// get all the objects in this file
		String[] where = {"OBJ_ABSOLUTE_URI"};
		Object[] value = {fileAbsUri};
		IRow[] symbolRows = _SYMBOL_TABLE.selectRows(where, value);
		for (int i=0; i < symbolRows.length; i++) {
			IRow symbolRow = symbolRows[i];
			Object rowMarkSweep = symbolRow.getColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN);
			
			// Symbols in a settled state only have their mark reset to UNINITIALIZED; only ADDED,
			// REMOVED, CLOSING and SIGNATURE symbols change the counts of the references that
			// point at them.
			if ((rowMarkSweep != MarkSweep.ADDED)
				 && (rowMarkSweep != MarkSweep.REMOVED)
				 && (rowMarkSweep != MarkSweep.CLOSING)
				 && (rowMarkSweep != MarkSweep.SIGNATURE)) {
				if (rowMarkSweep == MarkSweep.UNINITIALIZED) {
				}
				else {
					symbolRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);
				}
			}
			else {
				// update the references to this symbol, then reset or remove the symbol row
				String symbol = (String)symbolRows[i].getColumnValue(_SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
                computeUpFiles(fileAbsUri, searchPath, symbol, rowMarkSweep, changedFile_upAbsUris);
				// A REMOVED row is taken out of the table and then still falls into the else
				// branch below, which sets its mark to UNINITIALIZED.
				if (rowMarkSweep == MarkSweep.REMOVED) {
					symbolRow.removeFromTable();
				}
				// A CLOSING symbol becomes CLOSED rather than UNINITIALIZED, so the row is kept
				// while its project is closed.
				if (rowMarkSweep == MarkSweep.CLOSING) {
					symbolRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSED);
				}
				else {
					symbolRow.setColumnValue(_SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);
				}
			}
		}
		
		Iterator upFile_iter = changedFile_upAbsUris.iterator();
		while (upFile_iter.hasNext()) {
			String upAbsUri = (String)upFile_iter.next();
			// Every file whose reference count changed gets an up link and is queued for integrity
			// notification.
			_DEPENDENCY_TABLE.addUpDependency(fileAbsUri, upAbsUri);
			fNotifyIntegrityFiles.add(PlatformProtocolResolver.resolveFile(upAbsUri));
		}
    }
    	
    private void computeUpFiles(String fileAbsUri, ISearchPath searchPath, String symbol, Object rowMarkSweep, Set upFiles) {
        String[] where = {"REFERENCED_SYMBOL"};
        String[] value = {symbol};
        IRow[] referenceRows = _REFERENCED_TABLE.selectRowsWithSearchPath(where, value, fileAbsUri, searchPath);
        for (int j=0; j < referenceRows.length; j++){
            IRow referenceRow = referenceRows[j];
			// ADDED references are skipped because computeDownFiles already set their full count,
			// and CLOSED ones are not counted.
			if ((referenceRow.getColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN) != MarkSweep.ADDED)
				 && (referenceRow.getColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN) != MarkSweep.CLOSED)) {
				String testAbsUri = (String)referenceRow.getColumnValue(_REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
				upFiles.add(testAbsUri);
                
				int count = ((Integer)referenceRow.getColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN)).intValue();

				// One symbol appearing or going away moves the count by one; for example, a count
				// of 1 drops to 0 (unresolved) when the only match is REMOVED. A SIGNATURE symbol
				// marks the referencing file as an up file but leaves its count unchanged.
				if (rowMarkSweep == MarkSweep.ADDED) {
					count++;
					referenceRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(count));
				}
				else if ((rowMarkSweep == MarkSweep.REMOVED) || (rowMarkSweep == MarkSweep.CLOSING)) {
					count--;
					referenceRow.setColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, new Integer(count));
				}
				if (_REFERENCED_TABLE.fDebug) {
					String[] columnNameFilters = {"OBJ_ABSOLUTE_URI", "REFERENCED_SYMBOL", "MARKSWEEP", "SYMBOL_COUNT"};
					System.out.println(((BaseRow)referenceRow).toString(columnNameFilters));
				}
			}
		}
    }
	public void loadReferentialValidators() 
    {
		// Validators are loaded only once; if the extension point contributes nothing, the map
		// stays empty and the registry is read again on each call.
		if (fReferentialValidators.size() > 0) {
	        return; // already loaded
		}

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.sfm.mft.uri.referentialvalidator");
		if (point == null) {
			return;
		}
		IExtension[] extensions = point.getExtensions();
		if (extensions == null) {
			return;
		}
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			if (elements == null) {
				continue;
			}
			for (int j = 0; j < elements.length; j++) {
				try {
					String extension = elements[j].getAttributeAsIs("fileExtension");
					// A CoreException from creating the validator skips only that one element.
					// Validators are grouped by file extension, and one extension can have several
					// validators.
					Object validator = elements[j].createExecutableExtension("class");
					List validators = (List)fReferentialValidators.get(extension);
					
					if (validators == null) {
						validators = new ArrayList(1);
						fReferentialValidators.put(extension, validators);
					}
					validators.add(validator);
				}
				catch (CoreException e) {
				}
			}
		}
	}
	
	/**
	 * Records the files changed by a builder so that they are evaluated by the next referential integrity check.
	 * 
	 * @param project IProject that was built
	 */
	public void notifyBuilderFinished(AbstractBuilder builder, IProject project, Set structural, Set references, Set referencesUpdated, boolean fullBuild, IProgressMonitor monitor) {
		// These sets only collect changes; nothing is processed until validateReferentialIntegrity
		// runs.
		fSymbolChanges.addAll(structural);
		fReferenceChanges.addAll(references);
		fNotifyIntegrityFiles.addAll(referencesUpdated);
		BuilderCache builderCache = BuilderCache.getInstance();
		String lastBuilder = builderCache.getLastBuilderId(project);
		
		// save all of the message builders so I can get them
		// later for validating message model and hbmaps referential integrity
		if (builder.getBuilderId().equals("com.ibm.etools.sfm.msg.validation.mft.builder.msetbuilder")) {
			fMsgModelValidators.put(builder.getProject(), builder);
		}
		// The builder cache is cleared once the builder recorded as the project's last builder has
		// finished.
		if (lastBuilder != null) {
			if (builder.getBuilderId().equals(lastBuilder)) {
				builderCache.clearCache();
			}
		}		
	}

	/**
	 * Closing a project queues its files as symbol changes so that their entries are processed.
	 * @param project IProject that is closing
	 */
	public void notifyProjectClosing(IProject project) {
		try {
			Set removed = new HashSet();
			BuilderResourceVisitor visitor = new BuilderResourceVisitor(removed);
			project.accept(visitor);
			// The closing project's files are queued as symbol changes, so their symbols are
			// processed and the files that reference them are recounted.
			fSymbolChanges.addAll(removed);
		}
		catch (CoreException e) {
		}
	}

	/**
	 * Opening a project will create tests to see if the symbols in this file resolve
	 * @param project IProject that is opening
	 */
	public void notifyProjectOpening(IProject project) {

		Iterator iter = fReferentialValidators.values().iterator();
		while (iter.hasNext()) {
			Iterator ext = ((List)iter.next()).iterator();
			while (ext.hasNext()) {
				IReferentialValidator v = (IReferentialValidator)ext.next();
				try {
					// Validator failures are ignored so that one validator cannot stop the others
					// or the scan of the project's files.
					v.processProjectOpen(project, new NullProgressMonitor());
				} catch (Exception e) {
				}
			}
		}		

		try {
			Set added = new HashSet();
			BuilderResourceVisitor visitor = new BuilderResourceVisitor(added);
			project.accept(visitor);
			fSymbolChanges.addAll(added);
			} catch (CoreException e) {
		}
	}	
	
	/**
	 * check referential integrity
	 * 
	 * @param monitor IProgressMonitor for reporting build status.
	 */
	public void validateReferentialIntegrity(IProgressMonitor monitor) {
		//inform everyone of start of integrity check
		notifyIntegrityStart(monitor);
		// Notification still runs when nothing changed, because fNotifyIntegrityFiles can hold
		// files from notifyBuilderFinished.
		if (!(fSymbolChanges.isEmpty() && fReferenceChanges.isEmpty())) {
			checkIntegrity();
		}
		Iterator iter = fNotifyIntegrityFiles.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile)iter.next();
			// A queued file may have been deleted since it was recorded; it is skipped without
			// being reported.
			if (file.exists()) {
				notifyFileIntegrity(file, monitor);
			}
		}		
		// The queue is emptied only after every file has been notified.
		fNotifyIntegrityFiles.clear();

		//inform everyone of end of integrity check
		notifyIntegrityEnd(monitor);
	}

	/**
	 * Clear the dependency data of the projects in the up_projects set and reset the symbol count and
	 * mark sweep of the references in their files, so that these files are processed again.
	 * @param upProjects Set of IProjects that are affected because of joined projects
	 */
	public void cleanUpProjectReferences(Set upProjects, IProgressMonitor monitor) {
		Iterator projects_iter = upProjects.iterator();
		Set filesToValidate = new HashSet();
		// Clear up the project's downward dependencies
        // We will have to set up the direct down links for
        // each of these files again.
		while (projects_iter.hasNext()) {
			IProject project = (IProject)projects_iter.next();
            // Down links are cleared first; resetting each reference to ADDED below makes the next
            // check rebuild them.
            _DEPENDENCY_TABLE.clearProjectData(project);
        }

        // We need to locate each file in the set of up_projects; visit all resources
        BuilderResourceVisitor visitor = new BuilderResourceVisitor(filesToValidate);
		Iterator iter = upProjects.iterator();
		while (iter.hasNext()) {
			try {
				IProject project = (IProject)iter.next();
				project.accept(visitor);
			} catch (CoreException e) {
				// If any project cannot be visited, the method returns before any reference row is
				// reset and before any file is queued.
				return;
			}
		}
		// Reset the mark sweep for each link that is in a project that is in ups
		iter = filesToValidate.iterator();
        String[] where = {"OBJ_ABSOLUTE_URI"};
        Object[] whereVal = new Object[1];
        String[] updateWhere = {"SYMBOL_COUNT", "MARKSWEEP"};
        // A count of 0 with mark ADDED makes processAddedReferences recount every reference in
        // these files from scratch.
        Object[] updateVal = {new Integer(0), MarkSweep.ADDED};
		while (iter.hasNext()) {
			IFile file = (IFile)iter.next();
			whereVal[0] = PlatformProtocol.createForResource(file);
            _REFERENCED_TABLE.update(where, whereVal, updateWhere, updateVal);
		}
		fReferenceChanges.addAll(filesToValidate);
	}

    private static final String[] _checkIntegrityWhere = {"OBJ_ABSOLUTE_URI"};
    /**
     * This shared static buffer is overwritten on every call, so notifyFileIntegrity is not
     * reentrant.
     */
    private static final String[] _checkIntegrityValue = new String[1];
    private static final IRow[] NO_ROWS = new IRow[0];
	
	private void notifyFileIntegrity(IFile file, IProgressMonitor monitor) {
		long startTime = 0L;
		
		String extension = file.getFileExtension();
		if (extension == null)
			return;
		
		// Files whose extension has no registered validator are not notified, and their reference
		// marks are not reset.
		List validators = (List)fReferentialValidators.get(file.getFileExtension());
		if (validators == null)
			return;

        // Get the list of references from _links
		_checkIntegrityValue[0] = PlatformProtocol.createForResource(file);
        IRow[] fileRows = _REFERENCED_TABLE.selectRows(_checkIntegrityWhere, _checkIntegrityValue);

        // now divide them into lists based on symbol count: resolved,
        // unresolved, duplicate
        ArrayList resolvedList = new ArrayList(fileRows.length);
        ArrayList unresolvedList = new ArrayList(fileRows.length);
        ArrayList duplicatesList = new ArrayList(fileRows.length);
		for (int i=0; i < fileRows.length; i++) {
			IRow row = fileRows[i];
			// reset the markSweep of the reference
			row.setColumnValue(_REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			int resolvedCount = ((Integer)row.getColumnValue(_REFERENCED_TABLE.SYMBOL_COUNT_COLUMN)).intValue();
			if (_REFERENCED_TABLE.fDebug) {
				System.out.println("BuilderIntegrityEngine.checkIntegrity() file=["+file.getFullPath().toString()+"] symbol=["+row.getColumnValue(_REFERENCED_TABLE.REFERENCED_URI_COLUMN)+"] resolvedCount=["+resolvedCount+"]");
			}
			switch (resolvedCount) {
				case 0:
					unresolvedList.add(row);
					break;
				case 1:
					resolvedList.add(row);
					break;
				default:
					duplicatesList.add(row);
			}
		}
		
		// Now turn these lists into arrays
		IRow[] resolved = NO_ROWS;
		if (resolvedList.size() > 0) {
			resolved = new IRow[resolvedList.size()];
			resolvedList.toArray(resolved);
		}
		IRow[] unresolved = NO_ROWS;
		if (unresolvedList.size() > 0) {
			unresolved = new IRow[unresolvedList.size()];
			unresolvedList.toArray(unresolved);
		}
		IRow[] duplicates = NO_ROWS;
		if (duplicatesList.size() > 0) {
			duplicates = new IRow[duplicatesList.size()];
			duplicatesList.toArray(duplicates);
		}
		
		// notify all integrity validators who care about this file type
		Iterator validators_iter = validators.iterator();
		while (validators_iter.hasNext()) {
			IReferentialValidator current = (IReferentialValidator)validators_iter.next();
			try {
				current.processFileIntegrity(file, resolved, unresolved, duplicates, monitor);
			} catch (Exception e) {
				// One validator's failure is only traced, so the other validators still receive
				// this file.
				Trace.trace("Builder.checkIntegrity: Exception during integrity checking of "+current.getClass().getName()+": "+e.getMessage());
			}
		}
	}
	
	private void notifyIntegrityEnd(IProgressMonitor monitor) {
		Iterator validators_iter = fReferentialValidators.values().iterator();
		while (validators_iter.hasNext()) {
			List validators = (List)validators_iter.next();
			for (int i=0; i<validators.size(); i++) {
				IReferentialValidator current = (IReferentialValidator)validators.get(i);
				current.integrityEnd(monitor);
			}
		}
		// Clearing the builder cache and the saved message validators at the end means each check
		// starts with no data from the previous one.
		BuilderCache.getInstance().clearCache();
		fMsgModelValidators.clear();
	}
	
	private void notifyIntegrityStart(IProgressMonitor monitor) {
		Iterator validators_iter = fReferentialValidators.values().iterator();
		while (validators_iter.hasNext()) {
			List validators = (List)validators_iter.next();
			for (int i=0; i<validators.size(); i++) {
				IReferentialValidator current = (IReferentialValidator)validators.get(i);
				current.integrityStart(monitor);
			}
		}
	}
	/**
	   * process the added references of files whose references changed
	 */
	private void processAddedReferences() {		
		Iterator iter = fReferenceChanges.iterator();
		while (iter.hasNext())
		{
			IFile file = (IFile)iter.next();
			String fileAbsUri = PlatformProtocol.createForResource(file);

			// Files whose references changed are always notified, whether or not their resolution
			// changed.
			fNotifyIntegrityFiles.add(file);
			computeFileDownDependencies(fileAbsUri, false);
		}
	}

    /**
	   * process files that have changed symbols
	 */
	private void processSymbolChanges() {
		// For each file that changed symbols, we need to process each symbol.
    	Set upFile_absUris = new HashSet();
		Iterator iter = fSymbolChanges.iterator();
		
		while (iter.hasNext())
		{
			IFile file = (IFile)iter.next();

			// A fresh search path is fetched for each file, so the context resource set during the
			// down-link pass does not carry over.
			ISearchPath searchPath = _uriPlugin.getSearchPath();
			String fileAbsUri = PlatformProtocol.createForResource(file);

			fNotifyIntegrityFiles.add(file);
			computeFileUpDependencies(fileAbsUri, searchPath, upFile_absUris);
		}
		
		iter = upFile_absUris.iterator();
		while (iter.hasNext())
		{
			String absUri = (String)iter.next();
			IFile file = PlatformProtocolResolver.resolveFile(absUri);
			fNotifyIntegrityFiles.add(file);
		}
	}
}
