/*
 * Checks whether an index imported for a project can stand in for re-indexing it. It compares the
 * imported index's configuration and per-file records with the project's current settings and
 * files. The public sychronize entry point first checks the index version, then project-level
 * settings (nature, indexer preferences, language IDs, language properties, include paths per
 * linkage), then file-level records. Each check sets a status and reason on the shared
 * IndexImportResult when it rejects, and the first rejection stops the chain. The file-level pass
 * leaves three lists of added, changed and removed files and a size ratio, which callers read
 * through the getters afterwards.
 */
package com.ibm.etools.offline.index.miners;

import com.ibm.etools.offline.index.controller.OfflineRemoteIndexerInfoProviderFactory;
import com.ibm.etools.offline.index.model.OfflineIndexScope;
import com.ibm.etools.offline.index.model.RDpDefaultProperties;
import com.ibm.etools.offline.index.model.SourceSystemProperties;
import com.ibm.etools.offline.index.scannerconfig.OfflineScannerInfoProvider;
import com.ibm.etools.offline.index.util.FileInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.cdt.core.parser.IScannerInfo;
import org.eclipse.cdt.internal.core.indexer.FileEncodingRegistry;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.ptp.internal.rdt.core.IRemoteIndexerInfoProvider;
import org.eclipse.ptp.internal.rdt.core.miners.ScopeManager;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

/**
 * Each instance is bound to one scope and one imported record file, given at construction. The
 * file lists and size counters are filled by sychronizeAtFileLevel and read afterwards.
 */
public class ImportIndexSynchronizer {
	
	/**
	 * Scope built from rdpscope and scopeRootPath; its name selects which source files
	 * ScopeManager returns.
	 */
	private OfflineIndexScope offLineIndexScopeByProject;
	/**
	 * Settings read from the index configuration file for this scope. They supply the project
	 * nature, the imported index version, the C/C++ file tests and the valid linkage IDs.
	 */
	private SourceSystemProperties systemProperties;
	/**
	 * Properties file keyed by source path relative to the scope root; each value is the file info
	 * recorded when the index was built.
	 */
	private File importedIndexChkSumPropertiesFileName;
	/**
	 * Lists are created once here and only ever appended to, so they hold every file reported by
	 * all file-level passes on this instance.
	 */
	private List<String> addedFiles;
	private List<String> changedFiles;
	private List<String> removedFiles;
	
	/**
	 * Bytes of all scoped sources seen in the last file-level pass. Reset to zero at the start of
	 * each pass.
	 */
	private long totalFileSize;
	/**
	 * Bytes of the sources that were added or changed in the last pass; the numerator of the ratio
	 * tested by isTooMuchDeltaFiles.
	 */
	private long deltaFileSize;
	
	/**
	 * Shared by every instance. The delta ratio must exceed it, not just equal it, for the change
	 * set to count as too large.
	 */
	private static double DeltaFileRateThreshold = 0.70;

	/**
	 * Only builds the scope and reads the configuration; no file is opened until
	 * sychronizeAtFileLevel runs.
	 */
	public ImportIndexSynchronizer(String indexConfigFile, File importedIndexChkSumPropertiesFileName, String rdpscope, String scopeRootPath) {
		
		offLineIndexScopeByProject = new OfflineIndexScope(rdpscope, scopeRootPath);
		
		systemProperties = new SourceSystemProperties(indexConfigFile, offLineIndexScopeByProject);
		
		this.importedIndexChkSumPropertiesFileName = importedIndexChkSumPropertiesFileName;
		addedFiles = new LinkedList<String>();
		changedFiles = new LinkedList<String>();
		removedFiles = new LinkedList<String>();

	}

	/**
	 * Returns true only if every check it runs passes. When syncAtFileLevelOnly is true,
	 * project-level checks are skipped, and the same flag also turns off the per-file include path
	 * check and the delta size limit. On a false return, indexImportResult carries the status and
	 * reason of the check that failed.
	 */
	public boolean sychronize(String projectNature, IRemoteIndexerInfoProvider providerByProject,
			IndexImportResult indexImportResult, String scopeRootPath, boolean syncAtFileLevelOnly, DataStore dataStore){
		
		// A version failure sets status 5 with reason 51, unlike the status 4 used by the
		// configuration mismatches below.
		if(!sychronizeIndexVersion(indexImportResult, dataStore)){
			indexImportResult.setStatus(5);
			indexImportResult.setReason(51);
			return false;
		}
		
		// The scope's current file set drives both the offline provider built next and the
		// file-level loop, so both see the same sources.
		Set<String> sources = ScopeManager.getInstance().getFilesForScope(offLineIndexScopeByProject.getScopeName());
		
		// Get the remote indexerInfoProvider by index config
		IRemoteIndexerInfoProvider providerByOfflineIndexConfig = OfflineRemoteIndexerInfoProviderFactory.getIndexerInfoProvider4IndexSyn(offLineIndexScopeByProject, systemProperties, sources);
		
		// Get the scanner provider by offline index config
		OfflineScannerInfoProvider scannerInfoProviderByOfflineIndexConfig = new OfflineScannerInfoProvider(offLineIndexScopeByProject, systemProperties);
		// systemProperties is given the offline scanner provider before any check below reads from
		// systemProperties.
		systemProperties.loadRuntimeScannerInfoByOfflineIndexer(scannerInfoProviderByOfflineIndexConfig);
		
		// sync at project level
		if(!syncAtFileLevelOnly) {
			// Project-level checks set their own status and reason, so a failure is passed
			// straight up.
			if(!sychronizeAtProjectLevel(indexImportResult, projectNature, providerByOfflineIndexConfig, providerByProject, scannerInfoProviderByOfflineIndexConfig, dataStore)){
				return false;
			}
		}
				
		// sync at file level
		return sychronizeAtFileLevel(sources, scopeRootPath, indexImportResult, providerByOfflineIndexConfig, providerByProject, scannerInfoProviderByOfflineIndexConfig, syncAtFileLevelOnly, dataStore);
		
	}
	
	/**
	 * Runs the five project checks in a fixed order and stops at the first failure. The result
	 * therefore shows only the earliest mismatch; for example, a wrong nature hides any indexer
	 * preference difference.
	 */
	public boolean sychronizeAtProjectLevel(IndexImportResult indexImportResult, String projectNature, IRemoteIndexerInfoProvider providerByOfflineIndexConfig, IRemoteIndexerInfoProvider providerByProject,
			OfflineScannerInfoProvider scannerInfoProviderByOfflineIndexConfig, DataStore dataStore){
		
		if(!synchronizeProjectNature( indexImportResult,  projectNature, dataStore)){
			return false;
		}
		
		if(!sychronizeIndexerProperties(indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		if(!sychronizeLanguageIDAtSourceTypeLevel(indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore, projectNature)){
			return false;
		}
				
		if(!sychronizeXLLanguageProperties(indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
			
		if(!sychronizeScannerInfoAtLinkageLevel(indexImportResult, scannerInfoProviderByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed sychronizeAtProjectLevel", dataStore);
		return true;

	}

	/**
	 * Sorts each scoped source into added (no record), changed (record or settings differ) or
	 * matched, then reports records left over as removed. It returns false if the record file
	 * cannot be read (status 5), or, unless skipping, if added plus changed bytes exceed 70% of
	 * all source bytes (status 4, reason 45).
	 */
	public boolean sychronizeAtFileLevel(Set<String> sources, String scopeRootPath, IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, OfflineScannerInfoProvider scannerInfoProviderByOfflineIndexConfig, boolean skipCheckingChangeSetSizeAndIncludePath, DataStore dataStore){
				
		// Counters are reset per call, so isTooMuchDeltaFiles always reflects only the latest
		// pass.
		totalFileSize = 0;
		deltaFileSize = 0;
		
		Properties importIndexProerties = new Properties();
		FileInputStream inS = null;
		try {
			inS = new FileInputStream(importedIndexChkSumPropertiesFileName);
		} catch (FileNotFoundException e) {
			UniversalServerUtilities.logError(LOG_TAG, "Catch a FileNotFoundException when create a FileInputStream to importedIndexPropertiesFileName", e, dataStore);
			indexImportResult.setStatus(5);
			return false;
		}
		
		// inS cannot be null here, since the constructor either returned a stream or threw. The
		// load and close happen in one try, so a load failure skips the close.
		if(inS != null){
			try{
				importIndexProerties.load(inS);
				inS.close();
			} catch (IOException ioe){
				UniversalServerUtilities.logError(LOG_TAG, "Catch an IOException when load importedIndexPropertiesFileName", ioe, dataStore);
				indexImportResult.setStatus(5);
				return false;
			}
		}
		
		Iterator<String> sourceIterator = sources.iterator();
		
		while(sourceIterator.hasNext()){
			String thisSourcePath = sourceIterator.next();
			File thisSourceFile = new File(thisSourcePath);
			// File.length gives 0 for a missing file, so a source that vanished adds nothing to
			// the totals.
			long thisSourceFileSize = thisSourceFile.length();
			totalFileSize += thisSourceFileSize;
			
			// Records are keyed by the path relative to the scope root, so the same tree moved
			// under a different root still matches.
			String srcRelativeName = FileInfoUtil.getRelativePath(scopeRootPath, thisSourcePath);

			if(importIndexProerties.containsKey(srcRelativeName)){
				
				boolean match = false;
				try {

					// A file matches only if the recorded info equals the fresh value and both
					// providers give it the same encoding. Unless skipping, a C or C++ file must
					// also pass the include path check.
					if(importIndexProerties.getProperty(srcRelativeName).equals(FileInfoUtil.getFileInfo(thisSourcePath))){
						FileEncodingRegistry encodingRegistryByIndexConfig = providerByOfflineIndexConfig.getFileEncodingRegistry();
						FileEncodingRegistry encodingRegistryByProj = providerByProject.getFileEncodingRegistry();
						if(encodingRegistryByIndexConfig.getFileEncoding(thisSourcePath).equals(encodingRegistryByProj.getFileEncoding(thisSourcePath))){
						
							if(!skipCheckingChangeSetSizeAndIncludePath) {
								IScannerInfo scannerInfoByProj = providerByProject.getScannerInformation(thisSourcePath);
								IScannerInfo scannerInfoByConfig = scannerInfoProviderByOfflineIndexConfig.getScannerInformation(thisSourcePath);
								int linkageID =-1;
								// The C++ test comes first, so a file both tests accept is checked
								// against linkage 1.
								if(systemProperties.isCXXFile(thisSourcePath)){
									linkageID =1;
								} else if (systemProperties.isCFile(thisSourcePath)){
									linkageID =2;
								}
		
								if( linkageID >=0){
									IScannerInfo scannerInfoContributedByOfflineIndex = scannerInfoProviderByOfflineIndexConfig.getScannerInfoContributedByOffLineIndex(linkageID);
									// A null result object means a per-file include path mismatch
									// only marks this file as changed. It does not set a status or
									// fail the whole pass.
									if(synchronizeIncludePath(null, scannerInfoByProj.getIncludePaths(), scannerInfoByConfig.getIncludePaths(), scannerInfoContributedByOfflineIndex.getIncludePaths(), dataStore)){
										match= true;
									}
								} else {
									match = true; // neither a C nor a C++ source, include paths are not checked.
								}
							} else {
								match = true;
							}
						}
					}
					
					if(!match){
						deltaFileSize += thisSourceFileSize;
						changedFiles.add(thisSourcePath);
					}
					
				}catch (NoSuchAlgorithmException nsae){
					deltaFileSize += thisSourceFileSize;
					changedFiles.add(thisSourcePath);
				} catch (IOException e) {
					deltaFileSize += thisSourceFileSize;
					changedFiles.add(thisSourcePath);
				}	finally {
					// The record is removed whatever the outcome, even on an exception. Records
					// still present after the loop therefore belong to files no longer in scope.
					importIndexProerties.remove(srcRelativeName);
				}
			} else {
				// Sources with no record are new, and their whole size counts toward the delta.
				deltaFileSize += thisSourceFileSize;
				addedFiles.add(thisSourcePath);
			}
		}
		
		// Leftover keys are rebuilt into full paths by joining them to scopeRootPath with "/". For
		// example, root "/src" and key "a/b.c" give "/src/a/b.c".
		if(!importIndexProerties.isEmpty()){
			Enumeration filesinIndex = importIndexProerties.keys();
			while(filesinIndex.hasMoreElements()){
				String thisFileInIndex = (String) filesinIndex.nextElement();
				String thisFileFullPath = new StringBuilder(String.valueOf(scopeRootPath)).append("/").append(thisFileInIndex).toString();
				removedFiles.add(thisFileFullPath);
			}
		}
		
		// The size limit is skipped in file-level-only mode, so that mode passes whatever the size
		// of the change set.
		if(!skipCheckingChangeSetSizeAndIncludePath && isTooMuchDeltaFiles()){
			indexImportResult.setStatus(4);
			indexImportResult.setReason(45);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to too much files don't match the off-line index, the delta files size is ").
					append(deltaFileSize).append(" and the total files size is ").append(totalFileSize).toString(), dataStore);
			return false;
		} 
		
		UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing passed sychronizeAtFileLevel, ").append(addedFiles.size()).
			append(" files are added; ").append(changedFiles.size()).append(" files are changed; ").append(removedFiles.size()).append(" files are deleted.").toString(), dataStore);
		return true;
	}
	
	/**
	 * Example: total 1000 bytes and delta 750 give 0.75, which is above 0.70, so the result is
	 * true. A delta of exactly 700 gives 0.70 and returns false. A total of 0, as when nothing is
	 * in scope or no pass has run, returns false and avoids dividing by zero.
	 */
	public boolean isTooMuchDeltaFiles(){
		if(totalFileSize != 0){
			double deltaFilesRate = (double) deltaFileSize/totalFileSize;
			if(deltaFilesRate > DeltaFileRateThreshold){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the instance's own list rather than a copy, so changes made by the caller show up in
	 * later reads.
	 */
	public List<String> getAddedFiles(){
		return addedFiles;
	}
	
	public List<String> getChangedFiles(){
		return changedFiles;
	}
	
	public List<String> getRemovedFiles(){
		return removedFiles;
	}
	
	/**
	 * Logs the default offline indexer version next to the one recorded in the imported index,
	 * then returns true without comparing them.
	 */
	private boolean sychronizeIndexVersion(IndexImportResult indexImportResult, DataStore dataStore) {
		
		String latestOfflineIndexerVersion = RDpDefaultProperties.getDefaultOfflineIndexVersion();
						
		String importedIndexCreatedByVersion = systemProperties.getImportedOfflineIndexVersion();

		
		UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("The latest off-line indexer version is: ").append(latestOfflineIndexerVersion).
				append(" and the imported index is created by an off-line indexer which version is ").append(importedIndexCreatedByVersion).toString(), dataStore);
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed sychronizeIndexVersion", dataStore);
		return true;
	}
	
	/**
	 * Compared with equals on the configured nature, so a null projectNature fails the check and
	 * sets status 4, reason 46.
	 */
	private boolean synchronizeProjectNature(IndexImportResult indexImportResult,
			String projectNature, DataStore dataStore) {
	
		String offlineIndexProjectnature = systemProperties.getProjectNature();
		if(!offlineIndexProjectnature.equals(projectNature)){
			indexImportResult.setStatus(4);
			indexImportResult.setReason(46);
			UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing is not passed due to the unmatched project nature", dataStore);
			return false;
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed synchronizeProjectnature", dataStore);
		return true;
	}

	/**
	 * Four boolean indexer preferences must agree between the offline configuration and the
	 * project. The first one that differs sets status 4, reason 40, and is named in the log.
	 */
	private boolean sychronizeIndexerProperties(IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore) {
		
		boolean match = true;
		
		String key = "indexAllFiles";
	    match = (providerByOfflineIndexConfig.checkIndexerPreference(key) == providerByProject.checkIndexerPreference(key));
		if(!match) {
			indexImportResult.setStatus(4);
			indexImportResult.setReason(40);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("the unmatched indexer property ").append(key).toString(), dataStore);
			return false;
		}

		key = "skipReferences";
		match = (providerByOfflineIndexConfig.checkIndexerPreference(key) == providerByProject.checkIndexerPreference(key));
		if(!match) {
			indexImportResult.setStatus(4);
			indexImportResult.setReason(40);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("the unmatched indexer property ").append(key).toString(), dataStore);
			return false;
		}

		key = "skipMacroReferences";
		match = (providerByOfflineIndexConfig.checkIndexerPreference(key) == providerByProject.checkIndexerPreference(key));
		if(!match) {
			indexImportResult.setStatus(4);
			indexImportResult.setReason(40);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("the unmatched indexer property ").append(key).toString(), dataStore);
			return false;
		}

		key = "skipTypeReferences";
		match = (providerByOfflineIndexConfig.checkIndexerPreference(key) == providerByProject.checkIndexerPreference(key));
		if(!match) {
			indexImportResult.setStatus(4);
			indexImportResult.setReason(40);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("the unmatched indexer property ").append(key).toString(), dataStore);
			return false;
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing is passed for indexer properties", dataStore);
		return true;

	}

	/**
	 * Treats two nulls as equal and null against a value as unequal. A mismatch sets status 4,
	 * reason 42, and returns false.
	 */
	private boolean sychronizeLanguageID(String languageIDKey, IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore){
	
		boolean match = true;
		String languageByOfflineIndexConfig = providerByOfflineIndexConfig.getLanguageID(languageIDKey);
		String languageByProject = providerByProject.getLanguageID(languageIDKey);
		if(languageByOfflineIndexConfig == null) {
			if(languageByProject != null) {
				match = false;
			}
		} else if(!languageByOfflineIndexConfig.equals(languageByProject)) {
			match = false;
		}
		
		if(!match){
			indexImportResult.setStatus(4);
			indexImportResult.setReason(42);
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("the unmatched language id for ").append(languageIDKey).toString(), dataStore);
			
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed sychronizeLanguageID", dataStore);
		return match;
	}

	/**
	 * The C header and source IDs are always checked. The C++ IDs are checked unless the nature is
	 * exactly "C", so a null nature checks all four.
	 */
	private boolean sychronizeLanguageIDAtSourceTypeLevel(IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore, String projectNature){
		
		if(!sychronizeLanguageID("cHeader_languageID", indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		if(!sychronizeLanguageID("cSource_languageID", indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		if(projectNature != null && projectNature.equals("C")) {
			return true; // a c proj, skip checking for cxx prop.
		}
		
		if(!sychronizeLanguageID("cxxHeader_languageID", indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		if(!sychronizeLanguageID("cxxSource_languageID", indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)){
			return false;
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing is passed for Language ID checking at project level", dataStore);
		return true;
				
	}
	
	/**
	 * If the offline configuration has properties for this language, the project must have the
	 * same count and an equal value for each key, with two nulls counting as equal. If the offline
	 * side has none (null or empty), the project must also have none. Any difference sets status
	 * 4, reason 43.
	 */
	private boolean sychronizeLanguagePropertiesByID(String languageID, IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore){
		
		Map<String, String> langPropBYOfflineIndexConfig = providerByOfflineIndexConfig.getLanguageProperties(languageID);
		Map<String, String> langPropBYProject = providerByProject.getLanguageProperties(languageID);
		
		if(!(langPropBYOfflineIndexConfig == null) && !langPropBYOfflineIndexConfig.isEmpty()) {
			if(!(langPropBYOfflineIndexConfig.size() == langPropBYProject.size())){
				indexImportResult.setStatus(4);
				indexImportResult.setReason(43);
				UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("the unmatched language properties for the language ").append(languageID).toString(), dataStore);
				return false;
			}
			
			Set<String> propertyKeysBYOfflineIndexConfig = langPropBYOfflineIndexConfig.keySet();
			Iterator<String> propertyKeysBYOfflineIndexConfigIterator = propertyKeysBYOfflineIndexConfig.iterator();
			while(propertyKeysBYOfflineIndexConfigIterator.hasNext()){
				String propKey = propertyKeysBYOfflineIndexConfigIterator.next();
				String propValByOfflineIndexConfig = langPropBYOfflineIndexConfig.get(propKey);
				String propValByProj = langPropBYProject.get(propKey);
				if(propValByOfflineIndexConfig == null) {
					if(propValByProj != null) {
						indexImportResult.setStatus(4);
						indexImportResult.setReason(43);
						UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
								append("the unmatched language properties for the language ").append(languageID).toString(), dataStore);
						return false;
					}
				} else if(!propValByOfflineIndexConfig.equals(propValByProj)){
					indexImportResult.setStatus(4);
					indexImportResult.setReason(43);
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
							append("the unmatched language properties for the language ").append(languageID).toString(), dataStore);
					return false;
				}
			}
		} else {
			if(!(langPropBYProject == null) && !langPropBYProject.isEmpty()) {
				indexImportResult.setStatus(4);
				indexImportResult.setReason(43);
				UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("the unmatched language properties for the language ").append(languageID).toString(), dataStore);
				return false;
			}
		}
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed sychronizeLanguagePropertiesByID", dataStore);
		return true;

	}
	
	/**
	 * Runs the property check for each ID in SourceSystemProperties.VALID_LANGUAGE_IDS and stops
	 * at the first mismatch.
	 */
	private boolean sychronizeXLLanguageProperties(IndexImportResult indexImportResult, IRemoteIndexerInfoProvider providerByOfflineIndexConfig,
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore){
	
		for (String langIDKey: SourceSystemProperties.VALID_LANGUAGE_IDS) {
			if(!sychronizeLanguagePropertiesByID(langIDKey, indexImportResult, providerByOfflineIndexConfig, providerByProject, dataStore)) {
				return false;
			}
		}
		
		UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing is passed for language properties checking", dataStore);
		return true;
	
	}

	/**
	 * Canonical paths collapse spellings of the same directory. For example, "/inc/../inc" and
	 * "/inc" become one entry. If a path cannot be made canonical, its absolute path is used
	 * instead. A null or empty array gives an empty set.
	 */
	private Set<String> transferToUnqiuePathSet(String []paths, DataStore dataStore){
		
		Set<String> returnPaths = new HashSet<String>();
		String canonicalPath;
		
		if(paths != null && paths.length > 0) {
			for(String p : paths) {
				File f = new File(p);
				try {
					canonicalPath = f.getCanonicalPath();
					returnPaths.add(canonicalPath);
				} catch (IOException e) {
					UniversalServerUtilities.logError(LOG_TAG, new StringBuilder("Catch a IOException when convert the ").
							append("path ").append(p).append(" to an unique canonicalPath, add its absolute path instead").toString(), e, dataStore);
					returnPaths.add(f.getAbsolutePath());
				}
			}
		}
		
		return returnPaths;
	}
	
	/**
	 * Passes when every project include path is in the configuration and every configuration-only
	 * path is one the offline index contributes itself. A null indexImportResult leaves the status
	 * untouched and suppresses the success log. Example: project {/a,/b}, configuration {/a,/b,/c}
	 * and contributed {/c} pass; with contributed empty, /c fails.
	 */
	private boolean synchronizeIncludePath(IndexImportResult indexImportResult, String[] includePathsByProj, String[] includePathsByConfig,
			String[] includePaths_ContributedByOfflineIndex, DataStore dataStore){
		
		Set<String> uniqueIncludePathsByProjSet = transferToUnqiuePathSet(includePathsByProj, dataStore);
		Set<String> uniqueIncludePathsByConfigSet = transferToUnqiuePathSet(includePathsByConfig, dataStore);		
		
		int includePathsSizeByProj = uniqueIncludePathsByProjSet.size();
		int includePathsSizeByConfig = uniqueIncludePathsByConfigSet.size();
		
		// A size check done first gives a quick answer before any path lookups. If the project has
		// more unique paths, it cannot be a subset, so each missing path is logged and the method
		// returns false.
		if(includePathsSizeByProj > includePathsSizeByConfig) {
			if(indexImportResult != null){
				indexImportResult.setStatus(4);
				indexImportResult.setReason(44);
			}
			UniversalServerUtilities.logInfo(LOG_TAG, ("import index synchronizing is not passed due to the project contains more include paths than the off-line index configuration."), dataStore);
			for (String p : uniqueIncludePathsByProjSet){
				if(!uniqueIncludePathsByConfigSet.contains(p)){
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index does not contain include path: ").
							append(p).toString(), dataStore);
				}
			}
			return false;
		}
		
		String thisIncludePathByProj;
		Iterator<String> ipIterator = uniqueIncludePathsByProjSet.iterator();
		while(ipIterator.hasNext()){
			thisIncludePathByProj = ipIterator.next();
			if(uniqueIncludePathsByConfigSet.contains(thisIncludePathByProj)){
				// Matched paths are removed so that afterwards the configuration set holds only
				// the paths the project lacks.
				uniqueIncludePathsByConfigSet.remove(thisIncludePathByProj);
			} else{
				if(indexImportResult != null){
					indexImportResult.setStatus(4);
					indexImportResult.setReason(44);
				}
				UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
					append("a project include paths doesn't exist in the off-line index configuration, the include path is ").append(thisIncludePathByProj).toString(), dataStore);
				return false;
			}
		}
		
		if(uniqueIncludePathsByConfigSet.size()>0) {
			String thisIncludePathByConfig;
			boolean match;
			// The contributed set is built only when configuration-only paths remain to be
			// checked.
			Set<String> uniqueIncludePathsContributedByOfflineIndex = transferToUnqiuePathSet(includePaths_ContributedByOfflineIndex, dataStore);
			Iterator<String> ipIterator2 = uniqueIncludePathsByConfigSet.iterator();
			while(ipIterator2.hasNext()) {
				thisIncludePathByConfig = ipIterator2.next();
				match = uniqueIncludePathsContributedByOfflineIndex.contains(thisIncludePathByConfig);
				if(!match) {
					if(indexImportResult != null) {
						indexImportResult.setStatus(4);
						indexImportResult.setReason(44);
					}
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("an include path in the off-line index configuration doesn't exist in the projet setting, the include path is ").append(thisIncludePathByConfig).toString(), dataStore);
					return false;
				}
			}
		}
		
		if(indexImportResult != null) {
			UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed synchronizeIncludePath", dataStore);
		}
		
		return true;
		
	}
	
	/**
	 * Applies the include path rules to macros. Every project macro must be in the configuration
	 * with an equal value, where two nulls count as equal. Each configuration-only macro must be
	 * contributed by the offline index with an equal value. A project with more macros than the
	 * configuration fails before any lookup.
	 */
	private boolean synchronizeDefinedSymbols(IndexImportResult indexImportResult, Map<String, String> symbolsByProj, Map<String, String> symbolsByConfig, Map<String, String> symbolsContributedByOfflineIndex, DataStore dataStore){
				
		int symbolsSizeByProj = symbolsByProj.size();
		int symbolsSizeByConfig = symbolsByConfig.size();
			
		if(symbolsSizeByProj > symbolsSizeByConfig) {
			if(indexImportResult != null){
				indexImportResult.setStatus(4);
				indexImportResult.setReason(44);
			}
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").append("the project contains more macros than the off-line index configuration. the number of marcos defined in the project is ").append(symbolsSizeByProj).append(" and the number from off-line index configuration is ").append(symbolsSizeByConfig).toString(), dataStore);
			Set<String> symbolKeysByProj = symbolsByProj.keySet();
			for(String symbolKeyByProj : symbolKeysByProj){
				if(!symbolsByConfig.containsKey(symbolKeyByProj)){
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder(String.valueOf(symbolKeyByProj)).append(": is not in offline index").toString(), dataStore);
				}
			}
			return false;
		}
			
		String symbolKeyByProj;
		Set<String> symbolKeysByProj = symbolsByProj.keySet();
		Iterator<String> skIterator = symbolKeysByProj.iterator();
		while(skIterator.hasNext()){
			symbolKeyByProj = skIterator.next();
				
			if(symbolsByConfig.containsKey(symbolKeyByProj)){
				String symbolValByProj = symbolsByProj.get(symbolKeyByProj);
				if(symbolValByProj == null) {
					if(symbolsByConfig.get(symbolKeyByProj) != null) {
						if(indexImportResult != null){
							indexImportResult.setStatus(4);
							indexImportResult.setReason(44);
						}
						UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
							append("a macro doesn't match the one defined in the off-line index configuration, the macro is ").append(symbolKeyByProj).toString(), dataStore);
						return false;
					}
				} else if (!symbolValByProj.equals(symbolsByConfig.get(symbolKeyByProj))){
					if(indexImportResult != null){
						indexImportResult.setStatus(4);
						indexImportResult.setReason(44);
					}
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("a macro doesn't match the one defined in the off-line index configuration, the macro is ").append(symbolKeyByProj).toString(), dataStore);
					return false;
				}
			} else{
				if(indexImportResult != null){
					indexImportResult.setStatus(4);
					indexImportResult.setReason(44);
				}
				UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("a macro doesn't exist in the off-line index configuration, the macro is ").append(symbolKeyByProj).toString(), dataStore);
				return false;
			}
		}
		
		Set<String> additionalSymbolKeysByConfig = symbolsByConfig.keySet();
		String additionalSymbolKeyByConfig;
		String additionalSymbolValByConfig;
		for(Iterator<String> asIterator = additionalSymbolKeysByConfig.iterator();asIterator.hasNext();){
			additionalSymbolKeyByConfig = asIterator.next();
			// Only macros the project lacks are checked here; shared ones were already compared in
			// the loop above.
			if (!symbolsByProj.containsKey(additionalSymbolKeyByConfig)){
				if(symbolsContributedByOfflineIndex.containsKey(additionalSymbolKeyByConfig)){
					additionalSymbolValByConfig = symbolsByConfig.get(additionalSymbolKeyByConfig);
					// A null configured value matches only a null contributed value; otherwise the
					// values must be equal. Both match cases continue to the next macro.
					if (additionalSymbolValByConfig == null) {
						if(symbolsContributedByOfflineIndex.get(additionalSymbolKeyByConfig) == null) {
							continue;
						}
					} else if(additionalSymbolValByConfig.equals(symbolsContributedByOfflineIndex.get(additionalSymbolKeyByConfig))){
						continue;
					}
					if(indexImportResult != null){
						indexImportResult.setStatus(4);
						indexImportResult.setReason(44);
					}
					UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
							append("an off-line index macro doesn't match the one defined in the project settings, the macro is ").append(additionalSymbolKeyByConfig).toString(), dataStore);
					return false;
				}
				// Reached when the macro is neither in the project nor contributed by the offline
				// index.
				if(indexImportResult != null){
					indexImportResult.setStatus(4);
					indexImportResult.setReason(44);
				}
				UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing is not passed due to ").
						append("an off-line index macro doesn't exist in the project settings, the macro is ").append(additionalSymbolKeyByConfig).toString(), dataStore);
				return false;
			}
		}
		
		if(indexImportResult != null) {
			UniversalServerUtilities.logInfo(LOG_TAG, "import index synchronizing passed synchronizeDefinedSymbols", dataStore);
		}
		return true;
	}
	
	/**
	 * Runs once for each linkage ID the configuration treats as valid, comparing default scanner
	 * info rather than per-file info. An include path mismatch sets the result and stops the loop.
	 */
	private boolean sychronizeScannerInfoAtLinkageLevel(IndexImportResult indexImportResult, OfflineScannerInfoProvider scannerInfoProviderByOfflineIndexConfig, 
			IRemoteIndexerInfoProvider providerByProject, DataStore dataStore){

		for (int linkageID : systemProperties.getValidLinkageID()) {
			IScannerInfo scannerInfoByProj = providerByProject.getDefaultScannerInformation(linkageID);
			IScannerInfo scannerInfoByConfig = scannerInfoProviderByOfflineIndexConfig.getDefaultScannerInformation(linkageID);
			IScannerInfo scannerInfoContributedByOfflineIndex = scannerInfoProviderByOfflineIndexConfig.getScannerInfoContributedByOffLineIndex(linkageID);
			if(!synchronizeIncludePath(indexImportResult, scannerInfoByProj.getIncludePaths(), scannerInfoByConfig.getIncludePaths(), scannerInfoContributedByOfflineIndex.getIncludePaths(), dataStore)){
				return false;
			}
			
			// Macros are compared with a null result object, so a macro mismatch never sets a
			// status on the result.
			synchronizeDefinedSymbols(null,scannerInfoByProj.getDefinedSymbols(), scannerInfoByConfig.getDefinedSymbols(), scannerInfoContributedByOfflineIndex.getDefinedSymbols(), dataStore);
					
			UniversalServerUtilities.logInfo(LOG_TAG, new StringBuilder("import index synchronizing passed sychronizeScannerInfoAtLinkageLevel for linkage ").append(linkageID).toString(), dataStore);
					
		}
		
		return true;
	}
					
	/**
	 * Tag passed to every log call in this class.
	 */
	private static final String LOG_TAG = "ImportIndexSynchronizer";

	
}
