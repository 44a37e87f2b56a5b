package com.ibm.etools.remote.search.subsystem;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Index and search operations over folders of a remote host, plus access to the host and its file
 * subsystem.
 */
public interface ISearchSubSystem 
{
  
    IHost getHost();    
	
    /**
     * Returns <code>true</code> if the specified folder has an index of the
     * specified file filter.
     * <p>
     * 
     * @param folder
     *          The folder to check
     * @param fileFilter
     *          The file filter to check (e.g., .log)
     * @return Returns <code>true</code> if the folder has the specified index
     */
    public boolean hasIndex(String folder, 
    						String fileFilter);

    /**
     * Returns <code>true</code> if the specified folder has an index of the
     * specified file filter, having the specified index name.
     * <p>
     * 
     * @param folder
     *          The folder to check
     * @param fileFilter
     *          The file filter to check (e.g., .log)
     * @param indexName
     *          The location of an optional file containing the list of files to
     *          index. A <code>null</code> value means to index all files.
     * @return Returns <code>true</code> if the folder has the specified index
     */
    public boolean hasIndex(String folder, 
                            String fileFilter, 
                            String indexName);

    /**
     * Indexes the folder for the given file filter, with no index name.
     */
    public IStatus index(String folder, 
						 String fileFilter, 
						 IProgressMonitor monitor);


    /**
     * Same as the three-argument form, but stores the index under the given name.
     */
    public IStatus index(String folder, 
						 String fileFilter,
						 IProgressMonitor monitor,
						 String indexName);

    /**
     * Peforms an index operation.
     * 
     * @param folder
     *          The folder to be index
     * @param fileFilter
     *          The file filter to apply (e.g., .log)
     * @param monitor
     *          The optional monitor
     * @param indexName
     *          The name to assign the index (minus the file extension).
     * @param indexTimestamps
     *          Set to <code>true</code> to index the timestamps only, otherwise
     *          set to <code>false</code> to index the entire files.
     * @return Returns the status of the index operation.
     */
    public IStatus index(String folder, 
                         String fileFilter, 
                         IProgressMonitor monitor, 
                         String indexName, 
                         boolean indexTimestamps);

    /**
     * Peforms a search of an existing index.
     * 
     * @param monitor
     *          The optional monitor
     * @param indexLocation
     *          The folder to be searched
     * @param fileFilters
     *          The file filters to be searched (e.g., log, trc)
     * @param queryText
     *          The text to be search for within the index
     * @param searchFilters
     *          The filters to be applied to the search
     * @return Returns a result list if the search was successful or a String
     *         containing an error message. Unfortunately, the consumer has to
     *         check the type to identify how to read the response.
     * @throws Exception 
     */
	public Object[] searchIndex(IProgressMonitor monitor,
			                    String indexLocation,
			                    String[] fileFilters, 
                                String queryText, 
                                String[] searchFilters) throws Exception ;

	/**
	 * Same as the five-argument search, but reads the index with the given name.
	 */
	public Object[] searchIndex(IProgressMonitor monitor,
									String realPath,
									String[] fileExtensions,
									String searchString,
									String[] filters,
									String indexName) throws Exception;

    /**
     * Returns an IHostSearchResultSet object given the specified query and
     * results.
     * 
     * @param monitor
     *          The optional monitor
     * @param results
     *          The result set to be transformed
     * @param index
     *          The fully qualified path to the index
     * @param queryString
     *          The query string to be used by the parser
     * @param searchFilters
     *          The file filters to apply
     * @return Returns the result set.
     */
	public IHostSearchResultSet createSearchResultSet(IProgressMonitor monitor, 
                                                       Object[] results, 
                                                       String index, 
                                                       String queryString, 
                                                       String[] searchFilters);

    /**
     * Returns the date/time that the specified index was created.
     * 
     * @param server
     *            the server to query.
     * @param path
     *            the folder name/file filter to be searched
     * @return the date/time that the index was created.
     */
    public Date getIndexCreationDate(String server, String path);  

    /**
     * Returns the date/time that the specified index was created.
     * 
     * @param server
     *            the server to query.
     * @param path
     *            the folder name/file filter to be searched
     * @param indexName
     *           The name of the index that's being queried
     * @return the date/time that the index was created.
     */
    public Date getIndexCreationDate(String server, String path, String indexName);  

 
    /**
     * Searches for the specified index and deletes it if found.
     * 
     * This function will first determine if the request should be sent local or remote
     * and then invoke the corresponding method to carry out the operation.
     * 
     * @param fullPathToIndex    the fully quallified path to the index to be deleted
     * @return String             the exception/error message if the operation failed or
     *                                null it it didn't.
     */
    String deleteIndex(String fullPathToIndex);

    public boolean isIndexChanged(String folderToSearch, String indexType, String indexDirectory);

    /**
     * The file subsystem whose files are indexed and searched; the actions read their enable
     * setting through it.
     */
    public IRemoteFileSubSystem getFileSubSystem();
}
