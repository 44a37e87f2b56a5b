/*
 * Parses a search key into a Lucene query against one index folder, then against any additional
 * indices, each paired with the container at the same position. Queries read the linecontent field
 * with the analyzer the indexers use, so query terms split like indexed text. When all searches
 * end it sets _done and marks the status done; cancel sets a flag and marks the status cancelled.
 * A path-to-element map gives each found file one child element under the status.
 */
package com.ibm.etools.remote.search.miners.searchers;

import com.ibm.etools.remote.search.miners.IndexerConstants;
import com.ibm.etools.remote.search.miners.LuceneMiner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.Query;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.dstore.universal.miners.ICancellableHandler;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

public class SearcherThread extends Thread implements IndexerConstants, ICancellableHandler
{
	private File _indexLocation;
	/**
	 * Paired by position with additionalContainers, which must have at least as many entries.
	 */
	private File[] _additionalIndices = null;
	private String _pattern;
	private String _searchFolderPath;
	private DataElement _status;
	private boolean _cancelled = false;
	private boolean _done = false;
	/**
	 * Path to the element already created for that file, so repeated hits reuse one element.
	 */
	private Map _foundFileMap;
	/**
	 * Regex forms of the file patterns; null when none were given, and the first constructor
	 * leaves it null.
	 */
	private String[] filePatterns;
	private String[] additionalContainers;



	public SearcherThread(String searchFolderPath, File indexLocation, String pattern, DataElement status)
	{
		_indexLocation = indexLocation;
		_pattern = pattern;
		_status = status;
		_searchFolderPath = searchFolderPath;
		_foundFileMap = new HashMap();
	}


	public SearcherThread(String searchFolderPath, File indexLocation, String pattern, String[] filePatterns, 
			String[] containers, File[] additionalIndices, DataElement status)
	{
		_additionalIndices = additionalIndices;
		this.additionalContainers = containers;
		_indexLocation = indexLocation;
		_pattern = pattern;
		_status = status;
		_searchFolderPath = searchFolderPath;
		_foundFileMap = new HashMap();

		this.filePatterns = cleanFilePatterns(filePatterns);
	}




	public void run()
	{      

		search(_searchFolderPath, _indexLocation, _pattern, _status);

		if (_additionalIndices != null)
		{
			for (int i = 0; i < _additionalIndices.length; i++)
			{
				search(additionalContainers[i], _additionalIndices[i], _pattern, _status);
			}
		}
		_done = true;
		LuceneMiner.statusDone(_status);
	}




	protected DataElement getElementFor(String path, DataElement status)
	{
		DataElement fileElement =(DataElement)  _foundFileMap.get(path);

		if (fileElement == null)
		{
			File theFile = new File(path);
			String type = "Type.File";
			fileElement = status.getDataStore().createObject(status, type, theFile.getName());
			// Attribute 3 holds the parent folder's absolute path, so the path must have a parent.
			fileElement.setAttribute(3, theFile.getParentFile().getAbsolutePath());
			_foundFileMap.put(path, fileElement);
		}
		return fileElement;
	}



	protected void search(String searchFolderPath, File indexSource, String key, DataElement status)
	{
		// search in this instance
		if (indexSource != null)
		{
			try
			{
				List lineList = new ArrayList();

				DataStore dataStore = status.getDataStore();

				// parse the search key into a query
				
	            QueryParser qparser = new QueryParser("linecontent", new SimpleCAnalyzer());
	            // A malformed key throws here, and the exception is logged below.
	            Query query = qparser.parse(key);

	            System.out.println(query.getClass());
	            
				dataStore.refresh(status);
				System.out.println("done");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				UniversalServerUtilities.logError("LuceneMiner", "Search failed", e, _status.getDataStore());
			}
		}
	}


	protected boolean matchesFilePatterns(String filename)
	{
		// With no patterns every name matches; otherwise a name must match one whole regex, since
		// Pattern.matches tests the entire string.
		if (filePatterns != null)
		{
			for (int i = 0; i < filePatterns.length; i++)
			{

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


	private String[] cleanFilePatterns(String[] patterns)
	{
		if (patterns != null && patterns.length > 0)
		{
			String[] changedPatterns = new String[patterns.length];

			for (int i = 0; i < changedPatterns.length; i++)
			{
				String string = patterns[i];
				// Dots are escaped before stars are replaced, so the dot in the added ".*" stays a
				// wildcard: "*.c" becomes "*\.c" and then ".*\.c", matching "main.c" but not
				// "main.cpp".
				string = string.replaceAll("\\.", "\\\\.");  // . means any char 
				string = string.replaceAll("\\*", ".*");   // * means repeat any char
				changedPatterns[i] = string;
			}
			return changedPatterns;
		}
		return null;
	}





	public boolean isDone()
	{
		return _done;
	}

	/**
	 * isCancelled
	 */
	public boolean isCancelled()
	{
		return _cancelled;
	}
	
	/**
	 * cancel
	 */
	public void cancel()
	{
		_cancelled = true;
		LuceneMiner.statusCancelled(_status);
	}   

}
