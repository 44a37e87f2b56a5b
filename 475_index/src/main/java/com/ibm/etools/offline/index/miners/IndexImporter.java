package com.ibm.etools.offline.index.miners;

import com.ibm.etools.offline.index.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.cdt.core.index.IIndexLocationConverter;
import org.eclipse.cdt.internal.core.indexer.StandaloneFastIndexer;
import org.eclipse.cdt.internal.core.pdom.WritablePDOM;
import org.eclipse.cdt.internal.core.pdom.dom.IPDOMLinkageFactory;
import org.eclipse.cdt.internal.core.pdom.dom.c.PDOMCLinkageFactory;
import org.eclipse.cdt.internal.core.pdom.dom.cpp.PDOMCPPLinkageFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.ptp.internal.rdt.core.IRemoteIndexerInfoProvider;
import org.eclipse.ptp.internal.rdt.core.Serializer;
import org.eclipse.ptp.internal.rdt.core.miners.CDTMiner;
import org.eclipse.ptp.internal.rdt.core.miners.IndexerThread;
import org.eclipse.ptp.internal.rdt.core.miners.RemoteIndexManager;
import org.eclipse.ptp.internal.rdt.core.miners.RemoteIndexProgressMonitor;
import org.eclipse.ptp.internal.rdt.core.miners.RemoteLocationConverter;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;
import org.w3c.dom.Document;

/**
 * Handles import the index zip file that is specified by user on remote machine.
 * 
 * For each import, do following:
 * 1. unzip the input file and check its contents
 * 2. do index sync
 * 3. copy the imported pdom file to the project index location and rewrite its locations
 * 4. update the index by aggregating changed files with the imported index. if some 
 *    exceptions occur, we will only log information but not re-index the project
 *
 */
public class IndexImporter {
		
	private static final String CLASS_NAME = "RDPMiner-RemoteIndexImporter"; //$NON-NLS-1$

	public static final String XML_EXTENSION = ".xml";
	public static final String CONFIGFILE_SUFFIX = "_indexConfig.properties";
	public static final String OFFLINE_INDEX_UNZIP_DIR = "oIndexTmp_"; //$NON-NLS-1$
	public static final String CHECKSUM_FILE_SUFFIX = "_chk.properties"; //$NON-NLS-1$

	// linkage factory for imported index
	private static final PDOMCLinkageFactory cLinkageFactory = new PDOMCLinkageFactory();
	private static final PDOMCPPLinkageFactory cppLinkageFactory = new PDOMCPPLinkageFactory();
	private static final IIndexLocationConverter locationConverter = new RemoteLocationConverter();
	private static final Map<String, IPDOMLinkageFactory> linkageFactoryMap = new HashMap<String, IPDOMLinkageFactory>();
	static {
		linkageFactoryMap.put("C", cLinkageFactory); //$NON-NLS-1$
		linkageFactoryMap.put("C++", cppLinkageFactory); //$NON-NLS-1$
	}
	/**
	 * Creates the IndexImportThread based on given file path and project information.
	 * 
	 * @param scope
	 * @param projectNature
	 * @param scopeRootPath
	 * @param importedIndexFilePath
	 * @param projectIndexLocation
	 * @param provider
	 * @param syncAtFileLevelOnly
	 * @param dataStore
	 * @param status
	 * @param miner
	 * @return the thread that performs the import
	 */
	public static IndexerThread createIndexImportThread(final String scope, final String projectNature,
			final String scopeRootPath, final String importedIndexFilePath, final String projectIndexLocation, 
			final IRemoteIndexerInfoProvider provider, final boolean syncAtFileLevelOnly, final DataStore dataStore, 
			final DataElement status, final CDTMiner miner) {
		
		StandaloneFastIndexer indexer = RemoteIndexManager.getInstance().getIndexerForScope(scopeRootPath, provider, dataStore, status);
		
		// Reports the import result back through the status element
		return new IndexerThread(indexer, status, miner) {
			protected void runIndexer(StandaloneFastIndexer indexer, IProgressMonitor progressMonitor) throws Exception {
				 
				IndexImportResult indexImportResult = new IndexImportResult(
						scope, importedIndexFilePath);
				try {
					indexImportResult = importIndexFile(scope, projectNature, scopeRootPath, importedIndexFilePath, projectIndexLocation, provider, syncAtFileLevelOnly, dataStore,
							status, progressMonitor);
				} catch (Exception e) {
					indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
					indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_IMPORT);
					UniversalServerUtilities.logError(CLASS_NAME, "A running exception occurs when import the off-line index", e, dataStore);
				}
				
				String importIndexResultString = Serializer.serialize(indexImportResult);
				IndexImporter.cleanup(scope, projectIndexLocation);
				status.getDataStore().createObject(status, RDPMiner.C_IMPORT_INDEX_ISDONE, importIndexResultString);
			}
		};
	}
	
	public static IndexImportResult importIndexFile(String scope, String projectNature,
			String scopeRootPath, String importedIndexFilePath, String projectIndexLocation, 
			IRemoteIndexerInfoProvider provider, boolean syncAtFileLevelOnly,
			DataStore dataStore, DataElement status, IProgressMonitor progressMonitor) {
		
		// UZip the index before extracting files from the file
		File importIndexZipFile = new File(importedIndexFilePath);
		IndexImportResult indexImportResult = new IndexImportResult(scope, importedIndexFilePath);
		
		if( importIndexZipFile.exists()) {
		
			File importedIndexFile = null;
			File importedIndexChkSumPropertiesFile = null;
			File importedIndexProjSettingXMLFile = null;
			File importedIndexConfigFile = null;
			
			// Creating temporary location so that it can be cleared later
			File offlineIndexUnzipDir = new File(projectIndexLocation, OFFLINE_INDEX_UNZIP_DIR+scope);
			
			try {
				ZipUtil.unzip(importIndexZipFile, offlineIndexUnzipDir);
			} catch (Exception e1) {
				indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
				indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_UNZIP);
				UniversalServerUtilities.logError(CLASS_NAME, "An exception occurs when unzip the off-line index zip file", e1, dataStore);
				return indexImportResult;
			}
			
			File[] unzipFiles = offlineIndexUnzipDir.listFiles();
			
			for(File thisFile : unzipFiles) {
				if(thisFile.getName().endsWith(".pdom")){ //$NON-NLS-1$
					importedIndexFile = thisFile;
				}
				if (thisFile.getName().endsWith(CHECKSUM_FILE_SUFFIX)) {
					importedIndexChkSumPropertiesFile = thisFile;
				}
				if (thisFile.getName().endsWith(XML_EXTENSION)) {
					importedIndexProjSettingXMLFile = thisFile;
				}
				if(thisFile.getName().endsWith(CONFIGFILE_SUFFIX)) { 
					importedIndexConfigFile = thisFile;
				}
			}
			
			if(importedIndexConfigFile != null && importedIndexConfigFile.exists()){
				if(importedIndexChkSumPropertiesFile != null && importedIndexChkSumPropertiesFile.exists()){
					//check if there are index file or not
					if(importedIndexFile != null && importedIndexFile.exists()) {
						ImportIndexSynchronizer indexSynchronizer = null;
						indexSynchronizer = new ImportIndexSynchronizer(importedIndexConfigFile.getAbsolutePath(),
								importedIndexChkSumPropertiesFile, scope, scopeRootPath);

						boolean indexSyncResult = false;
						if (indexSynchronizer != null) {
							indexSyncResult = indexSynchronizer.sychronize(projectNature,
									provider, indexImportResult, scopeRootPath,
									syncAtFileLevelOnly, dataStore);
						}

						if(indexSyncResult) {
							
							// Copying into the offline index to .pdom file
							// name of the offline index .pdom file
							String projectIndexFileName = scope + 
								".pdom"; //$NON-NLS-1$
							
							// - located in the projectIndexLocation
							File projectIndexFile = new File(projectIndexLocation,
									projectIndexFileName);
							
							// if the index file exists, need to remove it first
							if(projectIndexFile.exists()){
								projectIndexFile.delete();
							}
							
							// Copying it to the new location
							WritablePDOM importedPdom = null;
							try {
								importedPdom = new WritablePDOM(importedIndexFile, locationConverter, linkageFactoryMap);
								importedPdom.acquireReadLock();
								// copies the cached data from memory to disk.
								importedPdom.flush();
								FileChannel to = new FileOutputStream(projectIndexFile)
										.getChannel();
								importedPdom.getDB().transferTo(to);
								importedPdom.close();
								to.close();
							} catch (Exception e) {
								indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
								indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_TRANSFER_PDOM);
								UniversalServerUtilities.logError(CLASS_NAME, "Have an error when transfer the index pdom file", e, dataStore);
								return indexImportResult;
							}
							finally {
								if(importedPdom != null)
									importedPdom.releaseReadLock();
							}

							// Rewriting the locations 
							WritablePDOM newPDOM = null;
							try {
								newPDOM = new WritablePDOM(projectIndexFile, locationConverter, linkageFactoryMap);
								newPDOM.acquireWriteLock();
								RemoteIndexImportLocationConverter newConverter = new RemoteIndexImportLocationConverter(scopeRootPath, dataStore);
								// convert <bundle:>/<file:> to <full path>
								newPDOM.rewriteLocations(newConverter);
								newPDOM.close();
							} catch (Exception e) {
								indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
								indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_CONVERT_LOCATION_IN_PDOM);
								UniversalServerUtilities.logError(CLASS_NAME, "Have an error when rewrtite location to the index pdom file", e, dataStore);
								return indexImportResult;
							}
							finally {
								if(newPDOM != null)
									newPDOM.releaseWriteLock();
							}
							
							// remove the project index file from being cached
							// so that the following indexDelta method calls
							// use the stored new index file
							try {
								RemoteIndexManager.getInstance().clearIndex(scope); 
							} catch (Exception e) {
								indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
								indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_EXCEPTION_OCCURS_WHEN_CLEAR_INDEX);
								UniversalServerUtilities.logError(CLASS_NAME, "An excpetion occurs when clear the cached index", e, dataStore);
								return indexImportResult;
							}
							
							if(importedIndexProjSettingXMLFile != null && importedIndexProjSettingXMLFile.exists()){

							    try {
									// convert File into xml string
									DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
									// keep external entities out of the parsed document
									documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
									documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
									documentBuilderFactory.setExpandEntityReferences(false);
	                                InputStream inputStream= new FileInputStream(importedIndexProjSettingXMLFile);

	                                Document doc;
	                                try {
	                                	doc = documentBuilderFactory.newDocumentBuilder().parse(inputStream);
	                                } finally {
	                                	inputStream.close();
	                                }

									StringWriter stw = new StringWriter();
									Transformer serializer = TransformerFactory.newInstance().newTransformer();
									serializer.transform(new DOMSource(doc), new StreamResult(stw));

									indexImportResult.setMacrosInclPathsXML(stw.toString()); 
							    } catch (Exception e) {
							    	// We should not fail here - log out error only
									UniversalServerUtilities.logError(CLASS_NAME, "An exception occurs when convert project setting XML file into a string", e, dataStore);
								}
							}
							
							indexImportResult.setStatus(IndexImportResult.STATUS_SUCCESS);

							// First do an update on the imported index to ensure it is 
							// up-to-the minute
							List<String> addedFiles = indexSynchronizer.getAddedFiles();
							List<String> changedFiles = indexSynchronizer.getChangedFiles();
							List<String> removedFiles = indexSynchronizer.getRemovedFiles();
							
							if(!((addedFiles.size() > 0 ) || (changedFiles.size() > 0) || (removedFiles.size() > 0))) {
								indexImportResult.setReason(IndexImportResult.SUCCESS_DETAILS_NOUPDATE);
								UniversalServerUtilities.logInfo(CLASS_NAME, "Import index successfully", dataStore);
							}else {
								indexImportResult.setNumOfAddedFiles(addedFiles.size());
								indexImportResult.setNumOfChangeFiles(changedFiles.size());
								indexImportResult.setNumOfRemovedFiles(removedFiles.size());
								
								// Merging the new pdom file and the index only process changes
								// Modifying the PDOM file
								try {
									indexDeltaToImportedIndex(scope, addedFiles, changedFiles, removedFiles, provider, dataStore, status);
								} catch (IOException e) {
									indexImportResult.setReason(IndexImportResult.SUCCESS_DETAILS_FAILED_UPDATE);
									UniversalServerUtilities.logError(CLASS_NAME, "Have an error when update the imported index ", e, dataStore);
									return indexImportResult;
								}
								indexImportResult.setReason(IndexImportResult.SUCCESS_DETAILS_UPDATE);
								UniversalServerUtilities.logInfo(CLASS_NAME, "Import index successfully and with some files updated", dataStore);
							}
						} 
					} else {
						indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
						indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_INDEXFILE__PDOM_DONOT_EXIST);
						UniversalServerUtilities.logError(CLASS_NAME, "the off-line index pdom file does not exist", null, dataStore);
					}
				} else {
					indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
					indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_INDEXFILE__CHKSUM_DONOT_EXIST);
					UniversalServerUtilities.logError(CLASS_NAME, "the off-line index checksum properties file does not exist", null, dataStore);
				}
				
			} else {
				indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
				indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_INDEXFILE__CONFIG_DONOT_EXIST);
				UniversalServerUtilities.logError(CLASS_NAME, "the off-line index configuration file does not exist", null, dataStore);
			} 
		} else {
			indexImportResult.setStatus(IndexImportResult.STATUS_FAILED);
			indexImportResult.setReason(IndexImportResult.FAILED_REASON_OFFLINE_INDEXFILE__ZIP_DONOT_EXIST);
			UniversalServerUtilities.logError(CLASS_NAME, "the off-line index zip file does not exist", null, dataStore);	
		}
		
		return indexImportResult;
	}

	private static void cleanup(String scope, String projectIndexLocation) {
		File offlineIndexUnzipDir = new File(projectIndexLocation, OFFLINE_INDEX_UNZIP_DIR+scope);
		cleanupDir(offlineIndexUnzipDir);
	}

	private static void cleanupDir(File dir) {
	
		if (dir.exists()) {
			File[] files = dir.listFiles();
		
			// Clear all the directories first - recursive 
			for (int i=0; i<files.length; i++) {
				if (files[i].isDirectory()) {
					cleanupDir(files[i]);
				} else {
					files[i].delete();
				}
			}
			
			// Clear the directory - now it's empty
			dir.delete();
		}
	}
	
	/*
	 * Aggregates all the changed information and updates the indexer.
	 */
	private static void indexDeltaToImportedIndex(String scope,
			List<String> addedFiles, List<String> changedFiles,
			List<String> removedFiles, 
			IRemoteIndexerInfoProvider provider,
			DataStore _dataStore, DataElement status
			) throws IOException {
		// Update the index with the delta changes
		StandaloneFastIndexer indexer = RemoteIndexManager.getInstance()
				.getIndexerForScope(scope, provider, _dataStore, status);
		if (indexer != null) {
			indexer.setTraceStatistics(true);
			indexer.setShowProblems(true);
			indexer.setShowActivity(true);
			
			IProgressMonitor progressMonitor = new RemoteIndexProgressMonitor(indexer, status, _dataStore);
			indexer.handleDelta(addedFiles,
					changedFiles, removedFiles, progressMonitor);
		}
	}	
}
