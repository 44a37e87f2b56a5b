/*
 * Handles DataStore commands that build, search, inspect and delete Lucene indexes of folders on
 * the host. extendSchema registers the commands on the folder descriptor, load fixes a default
 * index root under the home directory, and handleCommand sends each command by name to its
 * handler. Indexing and searching run on IndexerThread or SearcherThread objects kept in
 * _threadList under their command element, where later check, cancel and finish calls look them
 * up. The other handlers answer at once by writing status attributes and refreshing. A static
 * codepage map lets worker threads wait for codepages that the client sends back through the
 * codepage command.
 */
package com.ibm.etools.remote.search.miners;

import com.ibm.etools.remote.search.miners.indexers.CompactFileIndexer;
import com.ibm.etools.remote.search.miners.indexers.IndexerThread;
import com.ibm.etools.remote.search.miners.indexers.UniversalFileIndexer;
import com.ibm.etools.remote.search.miners.searchers.SearcherThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.FSDirectory;
import org.eclipse.dstore.core.miners.Miner;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.ICancellableHandler;

public class LuceneMiner extends Miner implements IndexerConstants {
	
	/**
	 * Maps a command element, taken as status.getParent() when a worker starts, to its worker;
	 * created in load, pruned by updateThreadList before each command and cleared in finish.
	 */
	private Map _threadList;
	/**
	 * Index root used when a command carries no index preference argument; set in load, so load
	 * must run before handleCommand.
	 */
	private String _defaultIndexDir;

	public static final String C_GENERIC_LUCENE_INDEX = "C_GENERIC_LUCENE_INDEX";
	public static final String C_GENERIC_LUCENE_INDEX_COMPACT = "C_GENERIC_LUCENE_INDEX_COMPACT";
	public static final String C_GENERIC_LUCENE_SEARCH = "C_GENERIC_LUCENE_SEARCH";
	public static final String C_GENERIC_LUCENE_FOLDERS_SEARCH = "C_GENERIC_LUCENE_FOLDERS_SEARCH";
	public static final String C_GENERIC_LUCENE_HAS_INDEX = "C_GENERIC_LUCENE_HAS_INDEX";
	public static final String C_GENERIC_COUNT_FOLDER_RESOURCES = "C_GENERIC_COUNT_FOLDER_RESOURCES";
	public static final String C_GENERIC_INDEX_CREATION_DATE = "C_GENERIC_INDEX_CREATION_DATE";
	public static final String C_GENERIC_LUCENE_DELETE_INDEX = "C_GENERIC_LUCENE_DELETE_INDEX";
	public static final String C_GENERIC_INDEX_CHECK = "C_GENERIC_INDEX_CHECK";
	public static final String C_GENERIC_IS_INDEX_CHANGED = "C_GENERIC_IS_INDEX_CHANGED";
	
	/**
	 * Descriptor types: a folder-typed subject keeps its full path in its name (see
	 * getContainerPath), and folder search picks extra folders by this type.
	 */
	public static final String T_FIlE_DESCRIPTOR = "Type.File";
	public static final String T_FOLDER_DESCRIPTOR = "Type.Folder";
	
	public static final String C_LUCENE_CODEPAGE = "C_LUCENE_CODEPAGE";
	
	/**
	 * Method declared on Miner
	 */
	public String getVersion() {
		return "1.0.0";	
	}
	/**
	 * Method declared on Miner
	 */
	public void extendSchema (DataElement schemaRoot) {

		// Looked up, not created; the references made to it below mark index, compact index,
		// search and folder search as cancellable, while the other commands get no such link.
		DataElement cancellable = _dataStore.findObjectDescriptor("Cancellable");

		// Reuse an existing descriptor so the schema is not duplicated when another miner already
		// defined it.
		DataElement ussContainerD = _dataStore.findObjectDescriptor(T_FOLDER_DESCRIPTOR);
		if (ussContainerD == null) {
			ussContainerD = _dataStore.createObjectDescriptor(schemaRoot, T_FOLDER_DESCRIPTOR);
		}

		DataElement ussFileD = _dataStore.findObjectDescriptor(T_FIlE_DESCRIPTOR);
		if (ussFileD == null) {
			ussFileD = _dataStore.createObjectDescriptor(schemaRoot, T_FIlE_DESCRIPTOR);
		}
		
		DataElement ussindex = createCommandDescriptor(ussContainerD, "Index", C_GENERIC_LUCENE_INDEX, false);
		_dataStore.createReference(cancellable, ussindex, "abstracts", "abstracted by");
		DataElement ussCompactIndex = createCommandDescriptor(ussContainerD, "Compact Index", C_GENERIC_LUCENE_INDEX_COMPACT, false);
		_dataStore.createReference(cancellable, ussCompactIndex, "abstracts", "abstracted by");
		
		
		DataElement usssearch = createCommandDescriptor(ussContainerD, "Search", C_GENERIC_LUCENE_SEARCH, false);
		_dataStore.createReference(cancellable, usssearch, "abstracts", "abstracted by");

		createCommandDescriptor(ussContainerD, "Count", C_GENERIC_COUNT_FOLDER_RESOURCES, false);

		DataElement usssearchFolders = createCommandDescriptor(ussContainerD, "Search Folders", C_GENERIC_LUCENE_FOLDERS_SEARCH, false);
		_dataStore.createReference(cancellable, usssearchFolders, "abstracts", "abstracted by");

		createCommandDescriptor(ussContainerD, "Has Index", C_GENERIC_LUCENE_HAS_INDEX, false);
		createCommandDescriptor(ussContainerD, "Get Index Creation Date", C_GENERIC_INDEX_CREATION_DATE, false);
		createCommandDescriptor(ussContainerD, "Delete Index", C_GENERIC_LUCENE_DELETE_INDEX, false);
		
		createCommandDescriptor(ussContainerD, "Check Index Thread", C_GENERIC_INDEX_CHECK, false);
		createCommandDescriptor(ussContainerD, "Send code page", C_LUCENE_CODEPAGE, false);
		createCommandDescriptor(ussContainerD, "Check Index", C_GENERIC_IS_INDEX_CHANGED, false);
		
		// Pushes the extended schema to the client.
		_dataStore.refresh(schemaRoot);
    }
    /**
     * Method declared on Miner
     */
    public void load() {
		_threadList = new HashMap();
		
		// The client's home is preferred; the server JVM's home is used only when there is no
		// client.
		if (_dataStore.getClient() != null)
		{
		    _defaultIndexDir = _dataStore.getClient().getProperty(
		    "user.home");
		}
		else
		{
		    _defaultIndexDir = System.getProperty("user.home");
		}
		// Adds a separator before appending, so "/home/u" becomes "/home/u/.eclipse/RSE/INDEX" on
		// Unix.
		if (!_defaultIndexDir.endsWith(File.separator))
		{
		    _defaultIndexDir = _defaultIndexDir + File.separator;
		}
		_defaultIndexDir = _defaultIndexDir + ".eclipse" + File.separator
			+ "RSE" + File.separator + "INDEX";
    }
    /**
     * Method declared on Miner
     */
    public DataElement handleCommand(DataElement theElement) {

		String name = getCommandName(theElement);

		DataElement status = getCommandStatus(theElement);
		DataElement subject = getCommandArgument(theElement, 0);
		
		// Pruning first means lookups below see only live or unfinished workers.
		updateThreadList();
		
		if (name.equals(C_GENERIC_LUCENE_INDEX))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    // The codepage argument may sit at position 3 or 2; only its presence is used, as the
		    // flag that tells the indexer to query codepages.
		    DataElement codepage = getCodepageArg(theElement, 3, 2);  
		    handleIndex(subject, filter, indexDir, status, codepage != null);
		}
		else if (name.equals(C_GENERIC_LUCENE_INDEX_COMPACT))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    DataElement codepage = getCodepageArg(theElement, 3, 2);
		    handleCompactIndex(subject, filter, indexDir, status, codepage != null);
		}
		else if (name.equals(C_LUCENE_CODEPAGE)) {
			   handleCodePage(subject, status);			
		}         
		else if (name.equals(C_GENERIC_LUCENE_SEARCH))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    handleSearch(subject, filter, indexDir, status);
		}
		else if (name.equals(C_GENERIC_LUCENE_FOLDERS_SEARCH))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
			DataElement patterns = getCommandArgument(theElement, 2); // honor a file name pattern
		    String indexDir = getIndexPrefDir(theElement, 3);
		    List additionalFolders = new ArrayList();
		    // Collects every folder-typed argument from position 2 up to the second-to-last nested
		    // element as an extra folder to search.
		    for (int i = 2; i < theElement.getNestedSize() - 1; i++)
		    {
			DataElement add = getCommandArgument(theElement, i);
			String type = add.getType();
			if (type.equals(T_FOLDER_DESCRIPTOR))
			{
			    additionalFolders.add(add);
			}
		    }
		    handleFoldersSearch(subject, filter, patterns, indexDir, additionalFolders, status);
		    return status;
		}
		else if (name.equals(C_GENERIC_LUCENE_HAS_INDEX))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    handleHasIndex(subject, indexDir, filter, status);
		}
		else if (name.equals(C_GENERIC_COUNT_FOLDER_RESOURCES))
		{
		    handleCountResources(subject, status);
		}    
		else if (name.equals(C_GENERIC_INDEX_CREATION_DATE))
		{
		    DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    handleGetIndexCreationDate(subject, indexDir, filter, status);
		}  
      	else if (name.equals(C_GENERIC_LUCENE_DELETE_INDEX))
		{
		    // The index path is read from this argument's name directly, not through
		    // getIndexPrefDir.
		    DataElement indexDir = getCommandArgument(theElement, 1);
		    handleDeleteIndex(subject, indexDir, status);		    
		}
      	else if (name.equals(C_GENERIC_INDEX_CHECK))
		{
		    handleIndexCheck(subject, status);
		}
		else if (name.equals(C_GENERIC_IS_INDEX_CHANGED))
		{
			DataElement filter = getCommandArgument(theElement, 1);
		    String indexDir = getIndexPrefDir(theElement, 2);
		    handleIsIndexChanged(subject, indexDir, filter, status);
		}
		else if (name.equals("C_CANCEL"))
		{
		    // For a cancel, the subject is the command being cancelled, and its own status element
		    // receives the cancelled and done marks.
		    DataElement cancelStatus = getCommandStatus(subject);
		    handleCancel(subject, cancelStatus);
		}
		else
		{
		    // Unknown commands are only logged; the status is returned without being marked done.
		    _dataStore.getClient().getLogger().logInfo(
			    getClass().toString(),
			    "unrecognized command " + name);
		    
		}
		
		return status;
    
    }
    
    /**
	 * Report whether an indexing thread is still working for the given command.
	 */
	private void handleIndexCheck(DataElement indexCommand, DataElement status)
	{

	    // do we have a thread working on an index of this filter?
		ICancellableHandler thread = (ICancellableHandler)_threadList.get(indexCommand);
		
		// updateThreadList ran at the start of handleCommand, so an entry whose Thread had died is
		// already gone and a hit here means the worker is still registered.
		if (thread != null) { // active  
			status.setAttribute(2, "working");
	    }
	    else { // done
			// The indexing command's own status is refreshed too, so the client also sees its
			// final state.
			DataElement cStatus = getCommandStatus(indexCommand);
			status.getDataStore().refresh(cStatus);
			status.setAttribute(2, "done");
	    }
	    status.getDataStore().refresh(status);
	}
    
    
    /**
     * return the index preference directory destination
     */
    private String getIndexPrefDir(DataElement cmd, int arg)
    {
    	// Without a usable preference the default root is returned; other element types are
    	// ignored.
    	String indexDir = _defaultIndexDir;
	    DataElement indexPref = getCommandArgument(cmd, arg);
	    if (indexPref != null)
	    {
		if (indexPref.getType().equals("universal.FolderObject"))
		{
		    // A folder object gives parent path plus name, for example attribute 3 "/data" and
		    // name "idx" give "/data/idx".
		    indexDir = indexPref.getAttribute(3) + File.separatorChar + indexPref.getName();
		}
		else if (indexPref.getType().equals("universal.FilterObject"))
		{
		    // A filter object holds the whole directory path in attribute 3.
		    indexDir = indexPref.getAttribute(3);
		}
	    }
	    return indexDir;
    }
	/**
	 * Helper method to update status.
	 */
	public static DataElement statusDone(DataElement status)
	{
		// Attribute 2 carries the state string, and the refresh sends the change to the client.
		status.setAttribute(2, "done");
		status.getDataStore().refresh(status);
		return status;
	}
	/**
	 * Helper method to update status.
	 */
	public static DataElement statusCancelled(DataElement status)
	{
		// handleCancel calls this and then statusDone, so the client is sent "cancelled" and then
		// "done".
		status.setAttribute(2, "cancelled");
		status.getDataStore().refresh(status);
		return status;
	}
	/**
	 * Helper method to get container path.
	 */
	protected String getContainerPath(DataElement subject)
	{
		String type = subject.getType();
		// A folder-typed subject holds its full path in its name.
		if (type.equals(T_FOLDER_DESCRIPTOR)) {
			return subject.getName();
		}
		// Other subjects keep the parent path in attribute 3, for example "/home/u/proj" plus name
		// "src" gives "/home/u/proj/src".
		StringBuffer pathBuffer = new StringBuffer(subject.getAttribute(3));
		pathBuffer.append(File.separatorChar);
		pathBuffer.append(subject.getName());
		return pathBuffer.toString();
	}
	/**
	 * Helper method to get file path.
	 */
	protected String getFilePath(DataElement subject)
	{
		return subject.getName();
	}

	/**
	 * Method to find the index for a file, walking up the parent folders
	 * until an index is found.
	 */
	protected File findIndexFor(String srcPath, String indexDir, String indexType)
	{
		// remote MVS paths start with '//'
		boolean isMVS = srcPath.startsWith("//");

		// Convert path separators and colons to - to build the index directory name.
		String folderPath = srcPath.replace(File.pathSeparatorChar, '-');
		// Each path separator character (':' on Unix, ';' on Windows) has already become '-'; any
		// remaining colon, such as a drive letter, is turned to '-' as well, while directory
		// separators stay, so the index tree mirrors the folder tree.
		if (folderPath.indexOf(':') !=  -1)
		{
			folderPath = folderPath.replace(':', '-');
		}

		// Example: root "/h/.eclipse/RSE/INDEX", type "generic.index" and path "/home/u/proj" give
		// "/h/.eclipse/RSE/INDEX/generic.index/home/u/proj", since File collapses the doubled
		// separator.
		File destinationIndex = new File( indexDir + File.separatorChar +
				indexType + File.separatorChar +
				folderPath );

		// does an index directory for this source path exist? If so return it.
	    if (!(destinationIndex.exists() && (indexExists(destinationIndex)) || isMVS)) 
	    {
		    // The parent must exist on this host and must not be "/", so the root is never tried;
		    // for example, if /home/u/proj/src has no index but /home/u/proj has one, the index of
		    // /home/u/proj is returned.
		    File srcFolder = new File(folderPath);
	        File parent = srcFolder.getParentFile();
    		if (parent != null && parent.exists() && !parent.getAbsolutePath().equals("/")) { // stop before reaching the root
    		    return findIndexFor(parent.getAbsolutePath(), indexDir,indexType);  // try again with the parent
    		}
    		
    		// No indexed ancestor was found; callers treat null as having no index.
    		return null;
	    }
	    
		return destinationIndex;
	}

	
	/**
	 * Same directory mapping as findIndexFor, but with no existence check and no walk up to
	 * parents.
	 */
	public static File getIndexFor(String srcPath, String indexDir, String indexType)
	{
		// Convert path separators and colons to - to build the index directory name.
		String folderPath = srcPath.replace(File.pathSeparatorChar, '-');
		if (folderPath.indexOf(':') !=  -1)
		{
			folderPath = folderPath.replace(':', '-');
		}

		File destinationIndex = new File( indexDir + File.separatorChar +
				indexType + File.separatorChar +
				folderPath );

		return destinationIndex;
	}

	
	/**
	 * Method to find all indexes for multiple files, and if any of their parents
	 * contain an index put that one instead.
	 */
	private File[] findIndicesFor(String[] srcPaths, String indexDir, String indexType)
	{
	    // Results keep the order of srcPaths, with null for each path that has no index of its own
	    // or in an ancestor.
	    File[] indices = new File[srcPaths.length];
	    
	    for (int i = 0; i < srcPaths.length; i++)
        {
	        indices[i] = findIndexFor(srcPaths[i], indexDir, indexType);
        }
	    
	    return indices;
	}
	/**
	 * Index a folder in a background thread.
	 */
	protected void handleIndex(DataElement subject, DataElement fileFilter, String indexDir, DataElement status, boolean queryCodePage)
	{  
		String containerPath = getContainerPath(subject);
		// Convert path separators and colons to - to build the index directory name.
		String folderPath = containerPath.replace(File.pathSeparatorChar, '-');
		if (folderPath.indexOf(':') !=  -1)
		{
			folderPath = folderPath.replace(':', '-');
		}
		// Indexing always targets the folder's own directory under "generic.index"; the walk up to
		// parents is used only when reading.
		File destination = new File( indexDir + File.separatorChar +
				"generic.index" + File.separatorChar +
				folderPath);
		
		// Attribute 3 is passed as the encoding unless it equals the container path, in which case
		// none is passed.
		String encoding = subject.getAttribute(3);
		if (containerPath.equals(encoding)) {
			encoding = null;
		}
		
		if (destination != null)
		{
			String fileFilterStr = fileFilter.getValue();

		    UniversalFileIndexer find = new UniversalFileIndexer(fileFilterStr, status, encoding, queryCodePage);
		    
		    _dataStore.getClient().getLogger().logInfo(this.getClass().toString(), 
					"handleIndex->" + containerPath + ":" + destination + ":" + 
					fileFilterStr + ":" + encoding + ":" +queryCodePage);
		    IndexerThread indexer = new IndexerThread(containerPath, destination, status, find);
			
		    // Keyed by the command element, which later check and cancel commands pass as their
		    // subject.
		    _threadList.put(status.getParent(), indexer);
		    
			// Started only after registration, so a cancel that arrives right away can find it.
			indexer.start();
		}
	}
	
	/**
	 * Index a folder with the compact indexer in a background thread.
	 * The index is put in <indexDir>/generic.index/<converted folder path>.
	 */
	protected void handleCompactIndex(DataElement subject, DataElement fileFilter, String indexDir, DataElement status, boolean queryCodePage)
	{
		// Same flow and destination as handleIndex; only the indexer class differs.
		String containerPath = getContainerPath(subject);
		// Convert path separators and colons to - to build the index directory name.
		String folderPath = containerPath.replace(File.pathSeparatorChar, '-');
		if (folderPath.indexOf(':') !=  -1)
		{
			folderPath = folderPath.replace(':', '-');
		}
		File destination = new File( indexDir + File.separatorChar +
				"generic.index" + File.separatorChar +
				folderPath);
		
		String encoding = subject.getAttribute(3);
		if (containerPath.equals(encoding)) {
			encoding = null;
		}
		
		if (destination != null)
		{
			String fileFilterStr = fileFilter.getValue();

		    _dataStore.getClient().getLogger().logInfo(this.getClass().toString(), 
					"handleCompactIndex->" + containerPath + ":" + destination + ":" + 
					fileFilterStr + ":" + encoding + ":" +queryCodePage);
		    // Gets the same filter, status, encoding and codepage flag as the universal indexer.
		    CompactFileIndexer find = new CompactFileIndexer(fileFilterStr, status, encoding, queryCodePage);
		    IndexerThread indexer = new IndexerThread(containerPath, destination, status, find);
		    _threadList.put(status.getParent(), indexer);	    
			
			indexer.start();
		}
	}
	
	/**
	 * Searches the index of a folder in a background thread.
	 */
	protected void handleSearch(DataElement subject, DataElement filter, String indexDir, DataElement status)
	{
		String containerPath = getContainerPath(subject);

		// Because of the walk up to parents, searching a subfolder of an indexed folder uses that
		// ancestor's index.
		File index = findIndexFor(containerPath, indexDir, "generic.index");
		// When no index is found, no worker starts and the status is left untouched here.
		if (index != null)
		{
		    String filterStr = filter.getValue();
	
		    SearcherThread searcher = new SearcherThread(containerPath, index, filterStr, status);
		    _threadList.put(status.getParent(), searcher);
		    searcher.start();
		}
	}

	/**
	 * Searches the indices of a folder and of additional folders, honoring file name patterns.
	 */
	protected void handleFoldersSearch(DataElement subject, DataElement filter, DataElement patterns, String indexDir, List additionalContainers, DataElement status)
	{
		String containerPath = getContainerPath(subject);

		File index = findIndexFor(containerPath, indexDir, "generic.index");
		if (index != null)
		{
		    // Extra folders are turned into paths in list order, and findIndicesFor returns their
		    // indexes in that same order, possibly with nulls.
		    String[] containers = new String[additionalContainers.size()];
		    for (int i = 0; i < additionalContainers.size(); i++)
                {
		        DataElement el = (DataElement)additionalContainers.get(i);
		        containers[i] = getContainerPath(el);
                }
		    
		    File[] additionalIndices =  findIndicesFor(containers, indexDir, "generic.index");
		    
		    String filterStr = filter.getValue();
		    // Null when no patterns were given.
		    String[] filePatterns = getFilePatterns(patterns.getValue());

		    SearcherThread searcher = new SearcherThread(containerPath, index, filterStr, filePatterns, containers, additionalIndices, status);
		    _threadList.put(status.getParent(), searcher);
		    searcher.start();
		}
	}
	
	private String[] getFilePatterns(String value) {
		if (value != null && value.length() > 0) {
			// Splits on the literal separator, for example "*.java;;<>;;*.xml" gives {"*.java",
			// "*.xml"}; none of its characters are special in a regex.
			return value.split(";;<>;;");
		}
		return null;
	}
	
	/**
	 * Check if an index exists for a directory.
	 * Sets "yes" or "no" on the status.
	 */
	protected void handleHasIndex(DataElement subject, String indexDir, DataElement filter, DataElement status)
	{
		String container = getContainerPath(subject);
		// The index type comes from the filter's name rather than a fixed "generic.index".
		String indexType = filter.getName();

		File index = findIndexFor(container, indexDir, indexType);
		// The extra exists() check matters for "//" paths, which findIndexFor returns without
		// checking.
		if (index != null && index.exists())
		{
		    status.setAttribute(4, "yes");
		}
		else
		{
		    status.setAttribute(4, "no");
		}
		statusDone(status);
	}

	/**
	 * get the Index time stamp
	 * Sets the date on the status, or "-1" if it cannot be determined.
	 */
	protected void handleGetIndexCreationDate(DataElement subject, String indexDir, DataElement filter, DataElement status)
	{
		String container = getContainerPath(subject);
		String indexType = filter.getName();

		// Preset to "-1" so that any step that fails below leaves that answer.
		status.setAttribute(4, "-1");
		File index = findIndexFor(container, indexDir, indexType);
		if (index != null && index.exists())
		{
			// INDEX_LIST holds "path,lastModified" lines, loaded into a map by
			// createIndexMapFromFile.
			File curListFile = new File(index.getAbsolutePath()+"/INDEX_LIST");
		    if (curListFile!=null && curListFile.exists()) {
				HashMap curFilesMap = new HashMap();
				createIndexMapFromFile(curListFile, curFilesMap);
		    	
				if (curFilesMap!=null) {
					File homeDir = new File(container);
					String fileAPath = homeDir.getAbsolutePath();
					// A date is reported only when the folder's absolute path is itself listed in
					// the found index.
					if (curFilesMap.containsKey(fileAPath)) {
				    	File dateFile = new File(index.getAbsolutePath()+"/INDEX_DATE");
				    	if (dateFile!=null && dateFile.exists()) {
				    		String date = null;
				    		try {
				    			FileReader fr = new FileReader(dateFile);
				    			BufferedReader br = new BufferedReader(fr);
				    			// Only the first line of INDEX_DATE is used; read errors leave
				    			// date null, and the file's modification time in milliseconds is
				    			// sent instead.
				    			date = br.readLine();
				    			br.close();
				    		} catch (Exception e) {
				    			// give it a pass
				    		}
							if (date!=null)
								status.setAttribute(4, date);
							else
								status.setAttribute(4, Long.toString(dateFile.lastModified())); // fall back to the file's modification time
				    	}
					}
				}
		    }
		}
		statusDone(status);
	}

	/**
	 * Delete an existing index for a directory.
	 * Attributes in the data element are set to communicate back what happened.
	 */
	protected void handleDeleteIndex(DataElement subject, DataElement indexDir, DataElement status)
	{   
	    // Failure is preset and is overwritten only on success or on an access problem.
	    status.setAttribute(4, "false"); 
	    status.setAttribute(3, "deleteErrorGeneric"); // message key
		String indexPath = indexDir.getName();

		File index = new File(indexPath);
		if (index != null && index.exists()) {
			try {
				// The whole tree is checked for unwritable files first, so nothing is removed when
				// any file would block deletion.
				if (isIndexDeletable(index)){
					// Success means that removing the top index directory succeeded.
					if (deleteIndex(index)) {
						status.setAttribute(4, "true");
						status.setAttribute(3, "deleteSuccess");
					}
				}
				else {
				    status.setAttribute(4, "false");
				    status.setAttribute(3, "deleteErrorAccess");
				}
			} 
			catch (Exception e) {
			    // Only a SecurityException turns the key into an access error; other exceptions
			    // keep the generic error.
			    if (e instanceof SecurityException) {
			        status.setAttribute(4, "false");
				    status.setAttribute(3, "deleteErrorAccess");
			    }
			}
		}
		else {  // index does not exist, report success
		    // A missing index counts as deleted.
		    status.setAttribute(4, "true");
			status.setAttribute(3, "deleteSuccess");
		}
		statusDone(status);
	}

	//check if an index directory can be deleted
	private boolean isIndexDeletable(File path) {

		// Only plain files are tested with canWrite; directories are recursed into but not tested
		// themselves, and a missing path counts as deletable.
		if (path.exists()) {
			File[] files = path.listFiles();
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					if (!isIndexDeletable(files[i])){
						return false;
					}
				}
				else {
					if (!files[i].canWrite()) {
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}


	//delete an index directory  
	private boolean deleteIndex(File path) {

		// Removes the tree depth first; results for the children are ignored, and the last delete
		// fails if anything is still inside.
		if (path.exists()) {
			File[] files = path.listFiles();
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					deleteIndex(files[i]);
				}
				else {
					files[i].delete();
				}
			}
		}
		return(path.delete());
	}

	/**
	 * get all the files under the given folder and its sub-folders.
	 * return their total number
	 */
	protected DataElement handleCountResources(DataElement subject, DataElement status)
	{
		// The subject's name is used as the folder path.
		String path = getFilePath(subject);
		
		File folder = new File(path);
		ArrayList list = new ArrayList();
		// Seeding the visited list with the root means the root is never counted again below.
		list.add(folder);
		int count = countFiles(folder, list);

		// The count goes to attribute 4 as a decimal string.
		status.setAttribute(4, ""+count);
		return statusDone(status);
	}

	private int countFiles(File folder, ArrayList list){

		int count = 0;
		// listFiles is null for a non-directory or unreadable folder, which counts as 0.
		File[] files = folder.listFiles();
		if (files != null){
			for (int i = 0; i < files.length; i++){
				File file = files[i];
				if (file.isDirectory()){
					// Directories already visited are skipped, using File path equality; only
					// files are counted, so a folder holding a.txt and sub/ with b.txt and c.txt
					// gives 3.
					if(!list.contains(file))
					{
						list.add(file);
						count += countFiles(file, list);
					}
				} else
					count++;
			}
			return count;
		} else
			return count;
	}

	/**
	 * Cancel a handler.
	 */
	protected DataElement handleCancel(DataElement subject, DataElement status)
	{
		// The subject is the command whose worker is to be cancelled.
		ICancellableHandler thread = (ICancellableHandler)_threadList.get(subject);
		if (thread != null) {
			status.getDataStore().getClient().getLogger().logInfo(this.getClass().getName(),"canceling index thread:" + thread);
			// Only a worker that is not yet done is told to cancel; either way the status is
			// marked cancelled and then done.
			if (!thread.isDone())
			{
				thread.cancel();
			}
			statusCancelled(status);
			return statusDone(status);
		}
		else if (!subject.getSource().equals(this.getClass().getName())) {
			status.getDataStore().getClient().getLogger().logInfo(this.getClass().getName(), "unrecognized cancel request:" + subject.getName());
		}
		else {
			status.getDataStore().getClient().getLogger().logInfo(this.getClass().getName(), "Command has already finished:" + subject.getName());
		}
		
		return null;
	}
	//clean up the thread list of done or cancelled threads
	private void updateThreadList() {
		// Entries are dropped when the key is a DataElement named "done" or "cancelled", or when
		// the value is a Thread that is no longer alive.
		if (_threadList.size() > 0){
			// Removals are gathered first so the key set is not changed while it is being
			// iterated; a key added twice is harmlessly removed twice.
			List toRemove = new ArrayList();
			Set keySet = _threadList.keySet();
			Iterator iter = keySet.iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				if(key instanceof DataElement) {
					DataElement status = (DataElement)key;
					String name = status.getName();
					if (name.equals("done")|| name.equals("cancelled")) {
						toRemove.add(status);
					}
				}
				Object t = _threadList.get(key);
				if (t instanceof Thread && !((Thread) t).isAlive()) {
					toRemove.add(key);
				}
			}
			for (int i=0; i< toRemove.size(); i++) {
				_threadList.remove(toRemove.get(i));
			}
		}
	}
	/**
     * Method declared in Miner
     */
    public void finish()
    {
    		updateThreadList();
    		
    		if (_threadList.size() > 0){
	    		Iterator i = _threadList.keySet().iterator();
	    		while (i.hasNext())
	    		{
	    			Object t = _threadList.get(i.next());
	    			// Each worker not yet cancelled is asked to cancel and given 100 ms to react,
	    			// one at a time.
	    			if (t instanceof ICancellableHandler && !((ICancellableHandler)t).isCancelled())
	    			{
            			((ICancellableHandler)t).cancel();
			             try 
			             {
							Thread.sleep(100);
						} 
			             catch (InterruptedException e) 
						{
						     //ignore
						}
	    			}
        		    // A thread still alive after the pause is stopped with Thread.stop.
        		    if (t instanceof Thread && ((Thread)t).isAlive()){
    					((Thread)t).stop();
    				}
    			}
    			
    			//debugging information
	    			_dataStore.getClient().getLogger().logInfo(getClass().toString(), "checking cleanup of " + _threadList.size() + " threads");
	    			// Logs each remaining thread's name and whether it is still alive.
	    			int j =1;
	    			for (Iterator iter = _threadList.keySet().iterator(); iter.hasNext();)
	    			{
	    				Object t = _threadList.get(iter.next());
	    				if (t instanceof Thread){
	    					_dataStore.getClient().getLogger().logInfo(getClass().toString(), j++ + " " + ((Thread)t).getName() + "->" + ((Thread)t).isAlive());
	    				}
	    			}
    		}
    			// Cleared before the superclass finishes, so no worker stays registered.
    			_threadList.clear();
    			super.finish();
    }
    
    /*
     * Get the optional codepage command argument for the supplied command that must exist between specific indexes in the 
     * argument array.
     */
    
    private DataElement getCodepageArg(DataElement theElement, int max, int min) {
    	// Checks positions from max down to min and returns the first argument of type "codepage";
    	// with max 3 and min 2, argument 3 is tried and then argument 2.
    	DataElement arg = getCommandArgument(theElement, max);
    	if(arg!=null && arg.getType().equals("codepage"))
    			return arg;
    	if(max > min)
    		return getCodepageArg(theElement, max-1, min);
    	
    	return null;
    }
    
    /*
     * Set a codepage.
     */
    
   private void handleCodePage(DataElement codepage, DataElement status) {
		// The name must match the key that getClientDefinedEncoding waits for, that is the status
		// id followed by the member path; the codepage is in the source.
		String key = codepage.getName();
		String value = codepage.getSource();
		
		status.getDataStore().getClient().getLogger().logInfo(this.getClass().toString(), "Setting codepage for:" + key + " : " + value);
		
		
		// Synchronized by _codepageMap
		synchronized (_codepageMap)
		{
			_codepageMap.put(key, value);
		}

		statusDone(status);
   
   }
   
   /**
    * Static, so it is shared by all instances; each entry is removed once a waiting thread takes
    * it.
    */
   public static final HashMap _codepageMap = new HashMap();
   /*
    * Ask the client for the codepage for the supplied member path.
    */
   public static String getClientDefinedEncoding(DataElement status, String memberPath)
   {
	   // A "codepageMember" child is added under the status, named by the member path, with the
	   // status id as its source, and the refresh sends it to the client.
	   DataElement codepageRequest = status.getDataStore().createObject(status, "codepageMember", memberPath, status.getId());
	   status.getDataStore().refresh(status); //send notification to client
	   // The reply is matched by status id plus member path, which the client's codepage command
	   // must use as its name.
	   String codepagekey = status.getId() + memberPath;
	   status.getDataStore().getClient().getLogger().logInfo(LuceneMiner.class.toString(), "Getting codepage for:" + codepagekey);
	   // Polls every 100 ms with no time limit; only an interrupt ends the wait without a reply,
	   // returning null.
	   while (true)
		{
			synchronized (_codepageMap)
			{
				if (_codepageMap.containsKey(codepagekey))
				{
					String codepage = (String) _codepageMap.get(codepagekey);
					// The entry and the request element are both removed, so each reply is used
					// once.
					_codepageMap.remove(codepagekey);
					status.removeNestedData(codepageRequest);
					return codepage;
				}
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				status.removeNestedData(codepageRequest);
				return null;
			}
		}
   }
   
   protected void handleIsIndexChanged(DataElement subject, String indexDir, DataElement filter, DataElement status)
	{
		String container = getContainerPath(subject);
		String indexType = filter.getName();

		// Preset to "true", so a missing index or list reports a change.
		status.setAttribute(4, "true"); // default value
		File index = findIndexFor(container, indexDir, indexType);
		boolean isChanged = true;
		if (index != null && index.exists())
		{
			File curListFile = new File(index.getAbsolutePath()+"/INDEX_LIST");
		    if (curListFile!=null && curListFile.exists()) {
				HashMap curFilesMap = new HashMap();
				createIndexMapFromFile(curListFile, curFilesMap);
		    	_dataStore.getClient().getLogger().logWarning(this.getClass().toString(), "##########8037##handleIsIndexChanged, curFilesMap.size()=" + curFilesMap.size());
				if (curFilesMap!=null) {
					File homeDir = new File(container);
					// Walks the folder tree against the listed timestamps.
					isChanged = checkIndexMap(homeDir, curFilesMap);
				}
		    	_dataStore.getClient().getLogger().logWarning(this.getClass().toString(), "##########8037##handleIsIndexChanged, isChanged=" + isChanged);
				status.setAttribute(4, Boolean.toString(isChanged));
		    }
		}
		statusDone(status);
	}
	 private void createIndexMapFromFile(File listFile, HashMap map) {
			try {
				FileReader fr = new FileReader(listFile);
				BufferedReader br = new BufferedReader(fr);
				
				String item;
				while((item=br.readLine())!=null){
					// The path is what comes before the first comma and the timestamp what follows
					// it, so "/home/u/a.txt,12345" maps "/home/u/a.txt" to "12345"; on error the
					// trace is printed and the map keeps the lines read so far.
					int comma = item.trim().indexOf(",");
					String path = item.substring(0,comma);
					String lastm = item.substring(comma+1);
					map.put(path, lastm);
				}
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	 }
	 
	 private boolean checkIndexMap(File file, HashMap filemap){
			String fileAPath = file.getAbsolutePath();
			// Timestamps are compared as strings against the listed values.
			long lastModified = file.lastModified();
			
			if(!filemap.containsKey(fileAPath)) 
				return true;
			if(!filemap.get(fileAPath).equals(String.valueOf(lastModified))) 
				return true;

			// Each match is removed, so the map ends up holding only entries not yet seen.
			filemap.remove(fileAPath);
			
			if(file.isDirectory()) {
				File[] children = file.listFiles();
				// If every listed entry is used up but the directory still has children, those
				// children are not in the list, so a change is reported.
				if(filemap.size()==0 && children.length>0) {
					return true;
				}

				// Stops at the first changed child; for example, with a.txt listed and matching
				// but b.txt unlisted, b.txt makes this return true.
				for(int i=0; i<children.length; i++){
					if(checkIndexMap(children[i], filemap)){
						return true;
					}
				}
				return false;
			}
			else {
				return false;
			} 
	 }
	 

	/**
	 * Whether the directory holds a Lucene index (IndexReader.indexExists(File) of the old Lucene API).
	 */
	private static boolean indexExists(File directory)
	{
		try
		{
			// An IOException while opening or probing the directory counts as no index.
			return DirectoryReader.indexExists(FSDirectory.open(directory.toPath()));
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}
}
