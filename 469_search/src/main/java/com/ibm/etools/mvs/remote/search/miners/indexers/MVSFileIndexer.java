/*
 * Indexes the members of an MVS partitioned data set into Lucene, writing one document per
 * non-empty line. indexContainer opens the data set as a Directory, and processDataSet walks its
 * member names, builds "DATASET(MEMBER)" paths and reports progress on the status element.
 * addMemberToDocument reads each member's text through MVSFileReader and writes the line
 * documents. cancel sets a flag that both methods check before each member.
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
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.eclipse.dstore.core.model.DataElement;

public class MVSFileIndexer implements IContainerIndexer, IndexerConstants
{
	protected boolean _cancelled = false;
	protected String[] _fileFilter;
	protected DataElement _status;
	protected int _count = 0;
	protected List _foldersIndexed;
	
	public MVSFileIndexer(String fileFilterString, DataElement status)
	{
		// Comma-separated filter entries, so "A,B" gives two entries.
		_fileFilter = fileFilterString.split(",");
		_status = status;
		_foldersIndexed = new ArrayList();
	}

	public boolean indexContainer(IndexWriter writer, String containerToIndex)
	{
		IDirectory directory = new Directory(containerToIndex);
		return processDataSet(writer, directory);
	}

	public void cancel()
	{
		_cancelled = true;
	}

	public boolean isCancelled()
	{
		return _cancelled;
	}

	protected boolean processDataSet(IndexWriter writer, IDirectory dataset)
	{
		boolean success = true;
		
		String[] members = dataset.list();
		int memberCount = 0;
		// A null listing leaves memberCount at 0, so the loop is skipped and the method returns
		// true.
		if (members != null)
		{
			memberCount = members.length;
		}
		for (int i = 0; i < memberCount; i++)
		{
			String member = members[i];
			if (_cancelled)
			{
				return false;
			}
			// For data set USER.SRC and member PROG1 this builds "USER.SRC(PROG1)".
			StringBuffer buf = new StringBuffer();
			buf.append(dataset.getAbsolutePath());
			buf.append('(');
			buf.append(member);
			buf.append(')');
			String memberPath = buf.toString();
			System.out.println("processing " + memberPath);
			_count++;
			if (_status != null)
			{
				// _count is never reset, so attribute 3 keeps a running total across containers;
				// attribute 4 holds the member now being processed.
				_status.setAttribute(3, _count + "");
				_status.setAttribute(4, memberPath);
				_status.getDataStore().refresh(_status);
			}
			// One failed member marks the whole result false, but the remaining members are still
			// processed.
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
		try
		{
			String contents = MVSFileReader.getBufferFromMemberContents(memberPath);
			int lineNo = 1;
			String[] lines = contents.split("\n");
						
			// These two field objects are added to every line document of this member.
			Field nameField = new StoredField("filename", memberName);
			Field pathField = new StoredField("filepath", memberPath);
			for (int i = 0; i < lines.length; i++)
			{
				String line = lines[i];
				if (line.length() > 0)
				{
					Document document = new Document();
					document.add(pathField);
					document.add(nameField);
					document.add(new StoredField("lineno", lineNo + ""));
					// Only the line content is tokenized for searching; the other fields are
					// stored only.
					document.add(new TextField("linecontent", line, Field.Store.YES));
					writer.addDocument(document);
				}
				lineNo++;
			}
			return true;
		}
		catch (Exception e)
		{
		}
		return true;
	}
}
