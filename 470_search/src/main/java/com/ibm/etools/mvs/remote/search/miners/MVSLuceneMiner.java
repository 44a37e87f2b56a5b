package com.ibm.etools.mvs.remote.search.miners;

import com.ibm.etools.mvs.remote.search.miners.indexers.MVSFileIndexer;
import com.ibm.etools.remote.search.miners.IndexerConstants;
import com.ibm.etools.remote.search.miners.indexers.IndexerThread;
import com.ibm.etools.remote.search.miners.searchers.SearcherThread;
import com.ibm.recordio.Directory;
import com.ibm.recordio.IDirectory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.dstore.core.miners.Miner;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.ICancellableHandler;

/**
 * a class that handles commands for the z/os Lucene Indexer/Searcher.
 */
public class MVSLuceneMiner extends Miner implements IndexerConstants {
	
	private Map _threadList;
	private String _defaultIndexDir;
	
	public static final String C_MVS_LUCENE_INDEX = "C_MVS_LUCENE_INDEX"; //$NON-NLS-1$
    public static final String C_MVS_LUCENE_INDEX_COMPACT = "C_MVS_LUCENE_INDEX_COMPACT"; ////$NON-NLS-1$
	public static final String C_MVS_LUCENE_SEARCH = "C_MVS_LUCENE_SEARCH"; //$NON-NLS-1$
	public static final String C_MVS_LUCENE_FOLDERS_SEARCH = "C_MVS_LUCENE_FOLDERS_SEARCH"; //$NON-NLS-1$
	public static final String C_MVS_LUCENE_HAS_INDEX = "C_MVS_LUCENE_HAS_INDEX"; //$NON-NLS-1$
	public static final String C_MVS_INDEX_CREATION_DATE = "C_MVS_INDEX_CREATION_DATE"; //$NON-NLS-1$
	public static final String C_MVS_COUNT_FOLDER_RESOURCES = "C_MVS_COUNT_FOLDER_RESOURCES"; //$NON-NLS-1$
	public static final String T_MVS_MEMBER_DESCRIPTOR = "Type.MVS.Member";  //$NON-NLS-1$
	public static final String T_MVS_DATASET_DESCRIPTOR = "Type.MVS.Dataset";  //$NON-NLS-1$
	public static final String C_MVS_LUCENE_CODEPAGE = "C_MVS_LUCENE_CODEPAGE"; //$NON-NLS-1$

    /* (non-Javadoc)
      * @see org.eclipse.dstore.core.miners.Miner#getVersion()
      */
    public String getVersion() {
	   
          return "1.0.0";  //$NON-NLS-1$
    }

    public void extendSchema(DataElement schemaRoot) {


    	DataElement cancellable = _dataStore.findObjectDescriptor("Cancellable");
        DataElement mvsFileD = _dataStore.findObjectDescriptor(T_MVS_MEMBER_DESCRIPTOR);
        if (mvsFileD == null)
      	   mvsFileD = _dataStore.createObjectDescriptor(schemaRoot, T_MVS_MEMBER_DESCRIPTOR);
          
        DataElement mvsContainerD = _dataStore.findObjectDescriptor(T_MVS_DATASET_DESCRIPTOR);
        if (mvsContainerD == null)
      	   mvsContainerD = _dataStore.createObjectDescriptor(schemaRoot, T_MVS_DATASET_DESCRIPTOR);
           
        // add command to index folder
        DataElement mvsindex = createCommandDescriptor(mvsContainerD, 
							  	"Index",   //$NON-NLS-1$
							  	C_MVS_LUCENE_INDEX,
							  	false);   
        _dataStore.createReference(cancellable, mvsindex, "abstracts", "abstracted by");
        
        // add command to compact index folder
        DataElement mvsCompactIndex = createCommandDescriptor (mvsContainerD, "Compact Index", C_MVS_LUCENE_INDEX_COMPACT, false); //$NON-NLS-1$
        _dataStore.createReference(cancellable, mvsCompactIndex, "abstracts", "abstracted by");
        
        // add command to search folder
        DataElement mvssearch = createCommandDescriptor(mvsContainerD, 
					        	                   	"Search",   //$NON-NLS-1$
					        	                   	C_MVS_LUCENE_SEARCH, 
					        	                   	false);
        _dataStore.createReference(cancellable, mvssearch, "abstracts", "abstracted by");
        
        // add command to count files
        createCommandDescriptor(mvsContainerD, "Count",C_MVS_COUNT_FOLDER_RESOURCES, false);   //$NON-NLS-1$
        
        // add command to search this and multiple other folders
        DataElement mvssearchFolders = createCommandDescriptor(mvsContainerD, "Search Folders",C_MVS_LUCENE_FOLDERS_SEARCH, false);   //$NON-NLS-1$
        _dataStore.createReference(cancellable, mvssearchFolders, "abstracts", "abstracted by");
        
        // add command to check whether a folder has an index
        createCommandDescriptor(mvsContainerD, 
        		                          "Has Index", C_MVS_LUCENE_HAS_INDEX, false);   //$NON-NLS-1$

        
        // add command to get the index creation date
        createCommandDescriptor(mvsContainerD, 
        		                          "Get Index Creation Date", C_MVS_INDEX_CREATION_DATE, false);   //$NON-NLS-1$
        
		// force refresh
		_dataStore.refresh(schemaRoot);        
    }
    
    /**
     * Initializes the thread list and the default index directory.
     */
    public void load() {
 
          _threadList = new HashMap();
          _defaultIndexDir = _dataStore.getUserPreferencesDirectory() + File.separatorChar + "INDEX";  //$NON-NLS-1$
    }

	public DataElement handleCommand(DataElement theElement)
	{
		String name = getCommandName(theElement);

		DataElement status = getCommandStatus(theElement);
		DataElement subject = getCommandArgument(theElement, 0);

		updateThreadList();
	        
	    if (name.equals(C_MVS_LUCENE_INDEX)) {
	       DataElement filter = getCommandArgument(theElement, 1);
	       String indexDir = getIndexPrefDir(theElement, 2);
	       handleIndex(subject, filter, indexDir, status);
	               
	    }    
	    else if (name.equals(C_MVS_LUCENE_INDEX_COMPACT)) {	
           DataElement filter = getCommandArgument(theElement, 1);
           String indexDir = getIndexPrefDir(theElement, 2);
	       handleIndex(subject, filter, indexDir, status);
	    }
	    
        else if (name.equals(C_MVS_LUCENE_SEARCH)) {
            DataElement filter = getCommandArgument(theElement, 1);
            String indexDir = getIndexPrefDir(theElement, 2);
            handleSearch(subject, filter, indexDir, status);
        }
        else if (name.equals(C_MVS_LUCENE_FOLDERS_SEARCH)) {
            DataElement filter = getCommandArgument(theElement, 1);
            DataElement patterns = getCommandArgument(theElement, 2);
            String indexDir = getIndexPrefDir(theElement, 3);
            List additionalFolders = new ArrayList();
            for (int i = 2; i < theElement.getNestedSize() - 1; i++) {
            	DataElement add = getCommandArgument(theElement, i);
            	String type = add.getType();
				// if change from folder to dataset or vice versa, 
            	// modify search, hasIndex methods in this plugin.
            	if (type.equals(T_MVS_DATASET_DESCRIPTOR))
            		additionalFolders.add(add);
            	    
            }
            handleFoldersSearch(subject, filter, patterns, indexDir, additionalFolders, status);
            return status;
        }
        else if (name.equals(C_MVS_LUCENE_HAS_INDEX)) {
            DataElement filter = getCommandArgument(theElement, 1);
            String indexDir = getIndexPrefDir(theElement, 2);
            handleHasIndex(subject, indexDir, filter, status);
        }
        else if (name.equals(C_MVS_INDEX_CREATION_DATE)) {
            DataElement filter = getCommandArgument(theElement, 1);
            String indexDir = getIndexPrefDir(theElement, 2);
            handleGetIndexCreationDate(subject, indexDir, filter, status);
        }
        else if (name.equals(C_MVS_COUNT_FOLDER_RESOURCES)) {
           handleCountResources(subject, status);
        }
        else if (name.equals("C_CANCEL")) { //$NON-NLS-1$
           DataElement de = subject.dereference().get(1);
           DataElement cancelStatus = getCommandStatus(subject);
           handleCancel(de, cancelStatus);
        }	     

		return status;
	}
	/**
	 * Calculate the index directory that corresponds to the given command.
	 * Return the user-specified root index directory or the
	 * default root index directory if the user is not specified.
	 *
	 * @param cmd The non-null command.
	 * @param arg The index of the argument that may contain custom index
	 * path info.
	 * @return The User's preference, or the default index directory if the
	 * user did not specify an index directory.
	 */
	private String getIndexPrefDir(DataElement cmd,
								 int arg)
	{
		String indexDir = _defaultIndexDir;
		DataElement indexPref = getCommandArgument(cmd, arg);		
		if (indexPref != null && indexPref.getType().equals("universal.FolderObject"))
		{
			indexDir = indexPref.getAttribute(3) + File.separatorChar +
			           indexPref.getName();  //$NON-NLS-1$
		}
		return indexDir;
	}
	
	public static DataElement statusDone(DataElement status) {
	   status.setAttribute(2, "done"); //$NON-NLS-1$
	   status.getDataStore().refresh(status);
	   return status;
	}
	
	public static DataElement statusCancelled(DataElement status) {
		   status.setAttribute(2, "cancelled"); //$NON-NLS-1$
		   status.getDataStore().refresh(status);
		   return status;	
		}
		
	protected String getContainerPath(DataElement subject) {
		   String type = subject.getType();
		   if (type.equals(T_MVS_DATASET_DESCRIPTOR)) {
		      return "//" + subject.getName();  //$NON-NLS-1$
		   }
		   else {
		      StringBuffer pathBuffer = new StringBuffer(subject.getAttribute(3));
		      pathBuffer.append(File.separatorChar);
		      pathBuffer.append(subject.getName());
		      return pathBuffer.toString();
		   }
    }

	protected String getFilePath(DataElement subject) {
	   if (subject.getName().equals(subject.getValue()))
	      return subject.getName();
	   StringBuffer pathBuffer = new StringBuffer(subject.getAttribute(3));
	   String type = subject.getType();
	   if (type.equals(T_MVS_MEMBER_DESCRIPTOR)) {
		  pathBuffer.append('(');
	      pathBuffer.append(subject.getName());
	      pathBuffer.append(')');
	   }
	   else {
        pathBuffer.append(File.separatorChar);
        pathBuffer.append(subject.getName());
	   }
	   return pathBuffer.toString();
}

    /*
	 * Get Lucene searchable index directory for specified source path.
	 * if folder index does not exist, move up the directory tree
	 * and find first ancestor with index.
	 *
	 * @param srcPath The source resource path.
	 * @param indexDir The index folder.
	 * @param indexType The type of the index - for example, "generic.index".
	 */
	 protected File findIndexFor(String srcPath, String indexDir, String indexType) {
		   boolean isMVS = srcPath.startsWith("//");  //$NON-NLS-1$
		   String folderPath = srcPath.replace(File.pathSeparatorChar, '-');
		   if (folderPath.indexOf(':') != -1) {
		   	  folderPath = folderPath.replace(':', '-');
		   }
		   File destinationIndex = new File(indexDir + File.separatorChar + indexType + File.separatorChar + folderPath);
	       if (destinationIndex.exists() || isMVS) {
	          return destinationIndex;
	       }
	       
	       File srcFolder = new File(folderPath);
	       File parent = srcFolder.getParentFile();
	       if (parent.exists() && !parent.getAbsolutePath().equals("/"))  //$NON-NLS-1$
	       	  return findIndexFor(parent.getAbsolutePath(),indexDir,indexType);
	       
	       return null;
	 }

	protected File getIndexFor(String srcPath, String indexDir, String indexType) {
		   String folderPath = srcPath.replace(File.pathSeparatorChar, '-');
		   if (folderPath.indexOf(':') != -1) {
		   	  folderPath = folderPath.replace(':', '-');
		   }
		   File destinationIndex = new File(indexDir + File.separatorChar + indexType + File.separatorChar + folderPath);
		   return destinationIndex;
	 }

	private File[] findIndicesFor(String[] srcPaths, String indexDir, String indexType) {
	   File[] indices = new File[srcPaths.length];
	   for (int i = 0; i < srcPaths.length; i++) {
	      indices[i] = findIndexFor(srcPaths[i], indexDir, indexType);
	   }
	   return indices;
	}
 
	/**
	* Index the specified folder.
	* @param subject The subject of the command (a folder).
	* @param status The status of the command.
	*/
   protected void handleIndex(DataElement subject, DataElement fileFilter, String indexDir, DataElement status) {
   	  String containerPath = getContainerPath(subject);
   	  File destination = getIndexFor(containerPath, indexDir, "generic.index");
   	  
      if (destination != null) {
      	String fileFilterStr = fileFilter.getValue();
      	MVSFileIndexer find = new MVSFileIndexer(fileFilterStr, status);
        IndexerThread indexer = new IndexerThread(containerPath, destination, status, find);
        _threadList.put(subject, indexer);
        indexer.start();
      }
   }
	   
   /**
    * Search the specified folder for the given pattern (a filter string).
    * @param subject The target folder.
    * @param filter The pattern to search for in the folder.
    * @param status The status of the search command.
    */
   protected void handleSearch(DataElement subject, DataElement filter, String indexDir, DataElement status) {
      String containerPath = getContainerPath(subject);
      File index = findIndexFor(containerPath, indexDir, "generic.index");
      if (index != null) {
         String filterStr = filter.getValue();
         SearcherThread searcher = new SearcherThread(containerPath, index, filterStr, status);
         _threadList.put(subject, searcher);
         searcher.start();
      }
   }
   
   /**
    * Search the specified folder and the additional folders for the given pattern (a filter string).
    * @param subject The target folder.
    * @param filter The pattern to search for in the folder.
    * @param status The status of the search command.
    */
   protected void handleFoldersSearch(DataElement subject, DataElement filter, DataElement patterns, String indexDir, List additionalContainers, DataElement status) {
      String containerPath = getContainerPath(subject);
      File index = findIndexFor(containerPath, indexDir, "generic.index");
      String[] containers;
      File[] additionalIndices;
      if (index != null) {
        containers = new String[additionalContainers.size()];
        for (int i = 0; i < additionalContainers.size(); i++) {
        	   DataElement el = (DataElement)additionalContainers.get(i);
        	   containers[i] = getContainerPath(el);
        }
        additionalIndices = findIndicesFor(containers, indexDir, "generic.index");
        String filterStr = filter.getValue();
        String[] filePatterns = getFilePatterns(patterns.getValue());
        SearcherThread searcher = new SearcherThread(containerPath, index, filterStr, filePatterns, containers, additionalIndices, status);
        _threadList.put(subject, searcher);
        searcher.start();
       }
   }
    
   private String[] getFilePatterns(String value) {
	     if (value != null && value.length() > 0)
	        return value.split(";;<>;;"); //$NON-NLS-1$
	     return null;
   }
   
   protected void handleHasIndex(DataElement subject, String indexDir, DataElement filter, DataElement status) {
      String container = getContainerPath(subject);
      String indexType = filter.getName();
      File index = findIndexFor(container, indexDir, indexType);
      
      if (index != null && index.exists()) {
         status.setAttribute(4, "yes");  //$NON-NLS-1$
	  }
      else
      {
      	    status.setAttribute(4, "no");  //$NON-NLS-1$
      }
      statusDone(status);
  }
   
  protected void handleGetIndexCreationDate(DataElement subject, String indexDir, DataElement filter, DataElement status) {
     
     String container = getContainerPath(subject);
     String indexType = filter.getName();
     status.setAttribute(4, "-1");  //$NON-NLS-1$
     File index = findIndexFor(container, indexDir, indexType);
     
     if (index != null && index.exists()) {
      File dateFile = new File(index.getAbsolutePath() + "/INDEX_DATE");  //$NON-NLS-1$
      if (dateFile != null && dateFile.exists()) {
         //get date from file
         String date = null;
         try {
		     FileReader fr = new FileReader(dateFile);
		     BufferedReader bufferedReader = new BufferedReader(fr);
		     date = bufferedReader.readLine();
		     bufferedReader.close();
         }
         catch(Exception e) {
         }
         if (date != null)
            status.setAttribute(4, date);
         else
            status.setAttribute(4, Long.toString(dateFile.lastModified()));  //$NON-NLS-1$
      }    
     }
      
    statusDone(status);
   }
  
	protected DataElement handleCountResources(DataElement subject, DataElement status) {
	   String path = getContainerPath(subject);
	   int count = 0;
	   IDirectory directory;
	   try {
	     directory = new Directory(path);
	     String members[] = directory.list();
	     count = members.length;
	   } catch (Exception e) {
	   	 count = 0;
	   }
       status.setAttribute(4, "" + count);  //$NON-NLS-1$
	   return statusDone(status);
	}
	   
   protected DataElement handleCancel(DataElement subject, DataElement status) {
        ICancellableHandler thread = (ICancellableHandler)_threadList.get(subject);
        if (thread != null) {
           if (!thread.isDone()) {
              thread.cancel();
           }
        }
        statusCancelled(status);
        return statusDone(status);
    }
   
   private void updateThreadList() {
       if (_threadList.size() > 0) {
          List toRemove = new ArrayList();
          Set keySet = _threadList.keySet();
          Iterator iter = keySet.iterator();
          while (iter.hasNext()) {
             Object key = iter.next();
             if (key instanceof DataElement) {
                DataElement status = (DataElement)key;
                String name = status.getName();
                if (name.equals("done") || name.equals("cancelled")) { //$NON-NLS-1$ //$NON-NLS-2$
                   toRemove.add(status);
                }
             }
          }
          for (int i = 0; i < toRemove.size(); i++) {
             _threadList.remove(toRemove.get(i));
          }
       }
    }
}
