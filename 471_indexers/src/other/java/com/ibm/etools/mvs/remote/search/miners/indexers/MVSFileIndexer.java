/*
 * Adds every member of one partitioned dataset to a Lucene index, with each non-empty line of a
 * member stored as its own document. indexContainer wraps the dataset path in a Directory and
 * hands it to processDataSet. processDataSet lists the members, builds each member path, reports
 * progress and calls addMemberToDocument for each member. addMemberToDocument reads the member
 * text, splits it into lines and writes one document per non-empty line. A cancel flag set through
 * cancel() is checked before each member so indexing can stop early.
 */
package com.ibm.etools.mvs.remote.search.miners.indexers;

import com.ibm.etools.mvs.remote.search.util.MVSFileReader;
import com.ibm.etools.remote.search.miners.IndexerConstants;
import com.ibm.etools.remote.search.miners.indexers.IContainerIndexer;
import com.ibm.recordio.Directory;
import com.ibm.recordio.IDirectory;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.eclipse.dstore.core.model.DataElement;

/**
 * This routine indexes a single container of the following types:
 * <ul>
 * <li>MVS Library (PDS)
 * </ul>
 * Each non-empty line of every member is added to the index as its own document.
 */
public class MVSFileIndexer implements IContainerIndexer, IndexerConstants
{
	/**
	 * Once set, processDataSet returns false at the next member and addMemberToDocument writes
	 * nothing more.
	 */
	protected boolean _cancelled = false;
    protected String[] _fileFilter;
    protected DataElement _status;
    /**
     * Running total of members processed, kept across every container this indexer handles because
     * nothing resets it; it is reported as status attribute 3.
     */
    protected int _count = 0;
    protected List _foldersIndexed;
    
    public MVSFileIndexer(String fileFilterString, DataElement status)
    {
    	_fileFilter = fileFilterString.split(",");
    	_status = status;
    	
    	_foldersIndexed = new ArrayList();
    }
    
	/**
	 * index files and directories under a container
	 * @param writer Lucene index writer
	 * @param containerToIndex the container to be indexed
	 */	
	public boolean indexContainer(IndexWriter writer, String containerToIndex)
	{
		IDirectory root = new Directory(containerToIndex);
		return processDataSet(writer, root);
	}

    public void cancel()
    {
        _cancelled = true;
    }

    public boolean isCancelled()
    {
      return _cancelled;
    }

	
    //Process the contents of the PDS
    //for each dataset member
    protected boolean processDataSet(IndexWriter writer, IDirectory dataset)
    {
    	String memberPath;
    	boolean success = true;
    	
    	String[] members = dataset.list();
    	
    	int memberCount = 0;
 
    	if (members != null)
    	{
    		// A null member list leaves memberCount at 0, so the loop is skipped and the method
    		// returns true.
    		memberCount = members.length;
    	}
    	
        for (int i = 0; i < memberCount; i++)
        {
        	String member = members[i];

        	if (_cancelled)
            {
        		return false;
            }
        	
        	// For example, dataset A.B with member M gives "A.B(M)", the path passed to the reader
        	// and stored as filepath.
        	memberPath = dataset.getAbsolutePath() + "(" + member + ")";
        	
            System.out.println("processing " + memberPath);
            
            _count += 1;
            // Status is optional; when present, attributes 3 and 4 receive the count and current
            // path, and the data store refresh pushes that progress out.
            if (_status != null)
            {
            	_status.setAttribute(3, "" + _count);
            	_status.setAttribute(4, memberPath);
            	_status.getDataStore().refresh(_status);
            }      
            
            // A failed member makes the overall result false but does not stop the remaining
            // members.
            if (!addMemberToDocument(writer, member, memberPath))
            {
            	success = false;
            }
        }
        
        return success;
    }
    
    protected boolean addMemberToDocument(IndexWriter writer, String memberName, String memberPath)
    {
    	if (_cancelled)
        {
    		return false;
        }   
    	
        Document doc;
        // lineNo advances on empty lines too, so stored numbers match positions in the member:
        // lines "a", "", "b" give documents with lineno 1 and 3.
        int lineNo = 1;
 
        try
        {
        	String[] fileLines;         
    		String contents = MVSFileReader.getBufferFromMemberContents(memberPath);
    		fileLines = contents.split("\n");
    	
    		// Both path fields are shared by every line document of this member; unindexed fields
    		// are stored but not searchable.
    		Field filePathField = Field.UnIndexed("filepath", memberPath);
    		Field fileNameField = Field.UnIndexed("filename", memberName);
    		
    		for (int i=0; i<fileLines.length; i++)
    		{              
    			String content = fileLines[i];
    			
    			if (content.length() > 0)
    			{
    				doc = new Document();
    				doc.add(filePathField);
    				doc.add(fileNameField);

    				doc.add(Field.UnIndexed("lineno", lineNo + ""));
    				// Only linecontent is tokenized, so searches match on line text.
    				doc.add(Field.Text("linecontent", content));
    	
    				writer.addDocument(doc);
    			}
    			lineNo += 1;
    		}
    	}
       	
    	catch (Exception e)
    	{
    		return true; //ignore this file
    	}
    	
    	return true;
    }
}
