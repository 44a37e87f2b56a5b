/*
 * Walks a folder tree and indexes matching files for Lucene. Each regular file whose name matches
 * one of the comma-separated wildcard filters adds one Lucene document per non-blank line, holding
 * the file name, path, line number and line text. Shared state carries the walk: _count and the
 * status element report progress, _foldersIndexed stops a folder from being walked twice, and
 * _cancelled is checked between files and lines so cancel() can stop a running walk.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.IndexerConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;
import org.eclipse.rse.services.clientserver.StringCompare;

public class UniversalFileIndexer implements IContainerIndexer, IndexerConstants
{
	protected boolean _cancelled = false;
	protected String[] _fileFilter;
	protected DataElement _status;
	protected int _count = 0;
	protected List _foldersIndexed;
	
	public UniversalFileIndexer(String fileFilterString, DataElement status)
	{
		// "*.java,*.c" gives two filters, and a name is indexed if any one of them matches.
		_fileFilter = fileFilterString.split(",");
		_status = status;
		_foldersIndexed = new ArrayList();
	}
	
	public boolean indexContainer(IndexWriter writer, String containerToIndex)
	{
		File srcFolder = new File(containerToIndex);		
		return processHFSFile(writer, srcFolder);
	}

	public void cancel()
	{
		_cancelled = true;
	}
	
	public boolean isCancelled()
	{
		return _cancelled;
	}

	protected boolean processHFSFile(IndexWriter writer, File file)
	{
		boolean success = true;
		try {
			// A missing file, or any entry named INDEX.RSE, is skipped and reported as false.
			if (!file.exists()  || file.getName().equals("INDEX.RSE"))
			{
				return false;
			}	
			else if (file.isDirectory())
			{				
				// Keyed on the canonical path, so a folder reached again by another route, such as
				// a link, is walked only once.
				String fullPath = file.getCanonicalPath();
				if (_foldersIndexed.contains(fullPath))
				{
					return true;
				}
				
				_foldersIndexed.add(fullPath);
								
				File fileList[] = file.listFiles();
				for (int i = 0; i < fileList.length; i++) 
				{
					if (_cancelled)
					{
						return false;
					}
					// A failed child marks the whole folder as failed but does not stop the loop;
					// only cancellation ends it early.
					if (!processHFSFile(writer, fileList[i]))
					{
						success = false;
					}
				}
			}
			else
			{	
				String filename = file.getName();
				
				// Counts every regular file visited, whether or not its name matches a filter.
				_count++;
				
				if (_status != null)
				{
					// Attribute 3 of the status element holds the running file count and attribute
					// 4 the file being indexed; the element is refreshed after each file.
					_status.setAttribute(3, ""+_count);
				}
					
				if (supportsFile(filename))
				{
					if (_status != null)
					{
						_status.setAttribute(4, file.getAbsolutePath());
					}
					
					if (!addFileToDocument(writer, file))
					{
						success =  false;
					}
				}
				
				if (_status != null)
				{
					_status.getDataStore().refresh(_status);
				}
			}	
		}
		catch (Exception e) {
			UniversalServerUtilities.logError("LuceneMiner","Processing file for index failed", e, _status.getDataStore());
		}			
		
		return success;
	}
	
	
	private boolean supportsFile(String fileName)
	{
		boolean supported = false;
		// Stops at the first filter that matches.
		for (int i = 0; i < _fileFilter.length && !supported; i++)
		{
			supported = StringCompare.compare(_fileFilter[i], fileName, true);
		}
		
		return supported;
	}
	
	protected boolean addFileToDocument(IndexWriter writer, File theFile)
	{
		if (_cancelled)
		{
			return false;
		}
		
		try
		{
			InputStreamReader reader = new InputStreamReader(new FileInputStream(theFile));
			BufferedReader breader = new BufferedReader(reader);
			int lineNo = 1;
			String path = theFile.getCanonicalPath();
			String line = null;
			
			// store the filename and file path so it can be retrieved in the search results
			Field nameField = Field.UnIndexed("filename", theFile.getName());
			Field pathField = Field.UnIndexed("filepath", path);
				
			while ((line = breader.readLine()) != null)
			{
				if (_cancelled)
				{
					return false;
				}
				
				// Blank lines add no document, but lineNo still advances, so stored numbers match
				// the file's real line numbers.
				line = line.trim();
				if (line.length() > 0)
				{					
					Document document = new Document();
					// The same name and path Field objects are added to every line document of
					// this file.
					document.add(pathField);
					document.add(nameField);
					document.add(Field.UnIndexed("lineno", lineNo + ""));
					// Only linecontent is a Text field, so it is the one the searcher's queries
					// run against; the other three fields are stored for display only.
					document.add(Field.Text("linecontent", line));				
					writer.addDocument(document);
				}
				lineNo++;
			}
			breader.close();
			
			return true;
		}
		catch (Exception e)
		{
		}	
		
		return true;
	}
}
