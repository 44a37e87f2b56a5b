/*
 * Runs a Lucene query on its own thread against a main index and any additional indices. Each hit
 * becomes a "line" DataElement under a per-file element beneath the status element, then the
 * status is marked done. A hit is kept only if its stored path contains the folder being searched
 * and its file name passes the wildcard file patterns. _foundFileMap lasts across all the searches
 * in one run, so each path gets a single file element. cancel() sets a flag that is checked before
 * each hit.
 */
package com.ibm.etools.remote.search.miners.searchers;

import com.ibm.etools.remote.search.miners.IndexerConstants;
import com.ibm.etools.remote.search.miners.LuceneMiner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.dstore.universal.miners.ICancellableHandler;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

public class SearcherThread extends Thread implements IndexerConstants, ICancellableHandler
{		
	/**
	 * Paired by position with additionalContainers: run() searches index i for container i.
	 */
	private File[] _additionalIndices = null;
	private File _indexLocation;
	private String _pattern;	
	private DataElement _status;
	private boolean _cancelled = false;
	private boolean _done = false;
	private String _searchFolderPath;
	/**
	 * Regex forms of the caller's wildcard patterns; null means any file name is accepted.
	 */
	private String[] filePatterns;
	private String[] additionalContainers;
	private Map _foundFileMap;
	
	public SearcherThread(String searchFolderPath, File indexLocation, String pattern, DataElement status)
	{
		_indexLocation = indexLocation;
		_pattern = pattern;
		_status = status;
		_searchFolderPath = searchFolderPath;
		_foundFileMap = new HashMap();
	}
	
	public SearcherThread(String searchFolderPath, File indexLocation, String pattern, String[] filePatterns, String[] containers, File[] additionalIndices, DataElement status)
	{
		_additionalIndices = additionalIndices;
		additionalContainers = containers;
		_indexLocation = indexLocation;
		_pattern = pattern;
		_status = status;
		_searchFolderPath = searchFolderPath;
		_foundFileMap = new HashMap();
		
		this.filePatterns = cleanFilePatterns(filePatterns);
	}
	
	public void run()
	{
		// The main index is searched first, then each additional index in order.
		search(_searchFolderPath, _indexLocation, _pattern, _status);
		if(_additionalIndices != null)
		{
			for(int i=0; i<_additionalIndices.length; i++)
			{
				search(additionalContainers[i], _additionalIndices[i], _pattern, _status);
			}
		}
		// _done is set only after every index has been searched.
		_done = true;
		LuceneMiner.statusDone(_status);
	}
	
	/**
	 * Returns the cached element for a path, or creates a "Type.File" child of the status element
	 * named after the file, with its parent folder path in attribute 3.
	 */
	protected DataElement getElementFor(String path, DataElement status)
	{
		DataElement fileElement = (DataElement)_foundFileMap.get(path);
		if (fileElement == null)
		{
			File theFile = new File(path);
	    	String type = "Type.File";
	    	fileElement = status.getDataStore().createObject(status, type, theFile.getName());
	    	fileElement.setAttribute(3, theFile.getParentFile().getAbsolutePath());
	    	_foundFileMap.put(path, fileElement);			
		}
		return fileElement;
	}
	
	
	protected void search(String searchFolderPath, File indexSource, String key, DataElement status)
	{
		// A null index is skipped, so entries of additionalIndices may be null.
		if (indexSource == null)
		{
			return;			
		}
		
		try
		{						
			ArrayList matchedFiles = new ArrayList();
			DataStore dataStore = status.getDataStore();
			DataElement fileElement = null;			
			
			String thePath = null;				
			Searcher engine = new IndexSearcher(indexSource.getAbsolutePath());			
			
			// Parses the key against the linecontent field, which holds the indexed line text.
			Query query = QueryParser.parse(key, "linecontent", new SimpleCAnalyzer());
			System.out.println(query.getClass());
			Hits hits = engine.search(query);
		
			System.out.println("search of " + key + " got " + hits.length() + " hits");
								
			for (int i = 0; i < hits.length(); i++)
			{
				if (isCancelled())
				{
					// On cancellation, results created so far remain under the status element.
					return;
				}
				
				Document doc = hits.doc(i);
				String path = doc.get("filepath");
				String filename = doc.get("filename");
				System.out.println("filename = " + filename);
				
				// check that this hit is on a file in the search folder
				if (path.indexOf(searchFolderPath) != -1) 
				{	
					// Tracked by file name, so once a name has passed the patterns, later hits
					// with that name skip the regex check.
					boolean alreadyMatched = matchedFiles.contains(filename);
					if(alreadyMatched || matchesFilePatterns(filename)) {
						if(!alreadyMatched) {
							matchedFiles.add(filename);
						}
						String lineNo = doc.get("lineno");
						String line = doc.get("linecontent");
						// Hits on the same path in a row reuse the current file element without a
						// map lookup.
						if (thePath == null || !path.equals(thePath))
						{					
							fileElement = getElementFor(path, status);
							thePath = path;								
						}

						DataElement deResult = dataStore.createObject(fileElement, "line", line);
						// Attribute 5 of each line element holds the stored line number as a
						// string.
						deResult.setAttribute(5, lineNo);
					}
				}
			}
			
			engine.close();
			// The data store is refreshed once, after all hits of this index are added.
			dataStore.refresh(status);							
			System.out.println("done");			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			UniversalServerUtilities.logError("LuceneMiner","Search failed", e, _status.getDataStore());
		}	

	}			
	
	protected boolean matchesFilePatterns(String filename)
	{
		if(filePatterns != null)
		{
			for(int i=0; i<filePatterns.length; i++)
			{					
				// Pattern.matches needs the whole file name to match, so ".*\.java" accepts
				// "A.java" but not "A.java.bak".
				if (Pattern.matches(filePatterns[i], filename))
				{
					return true;
				}				
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Turns wildcards into regexes, so "*.java" becomes ".*\.java". Dots are escaped first,
	 * because escaping after the "*" step would also escape the dot in ".*". A null or empty array
	 * gives null, which turns off file-name filtering.
	 */
	private String[] cleanFilePatterns(String[] patterns)
	{
		if(patterns != null && patterns.length>0)
		{
			String[] changedPatterns = new String[patterns.length];
			for(int i=0; i<changedPatterns.length; i++)
			{
				String string = patterns[i];
				   
				// replace any "." symbols with the regex "\."
				string = string.replaceAll("\\.", "\\\\.");
				// replace any "*" symbols with the regex ".*"
				string = string.replaceAll("\\*", ".*");				
				
				changedPatterns[i] = string;
				
			}		
			return changedPatterns;
		}
		else
		{
			return null;
		}
	}
	
	public boolean isDone()
	{
		return _done;
	}
	

	public boolean isCancelled()
	{
		return _cancelled;
	}
	
	public void cancel()
	{
		_cancelled = true;
		// Sets the flag before telling LuceneMiner, so the search loop stops at its next hit.
		LuceneMiner.statusCancelled(_status);
	}	
}
