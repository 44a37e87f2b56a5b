/*
 * Walks a file or folder tree and adds one Lucene document per file whose name matches a
 * comma-separated filter, holding the file's canonical path and its whole text. Folders are
 * visited depth-first, each canonical folder once. Each file seen bumps a counter, and when a
 * status element is given, the count and current file are written to it and refreshed so progress
 * can be followed. cancel sets a flag that both the walk and the per-file step check.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.IndexerConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.IndexOptions;
import org.apache.lucene.index.IndexWriter;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;
import org.eclipse.rse.services.clientserver.StringCompare;

public class CompactFileIndexer implements IContainerIndexer, IndexerConstants
{
   protected boolean _cancelled = false;
   /**
    * Patterns from the comma-split filter string, e.g. "*.c,*.h" gives two; a file is indexed when
    * any one matches its name.
    */
   protected String[] _fileFilter;
   protected DataElement _status;
   protected int _count = 0;
   /**
    * Canonical paths of folders already walked; one list serves the whole pass.
    */
   protected List _foldersIndexed;

   public CompactFileIndexer(String fileFilterString, DataElement status)
   {
      _fileFilter = fileFilterString.split(",");
      _status = status;
      _foldersIndexed = new ArrayList();
   }

   protected String _encoding;
   protected boolean _queryCodePage;

   /**
    * An indexer told the encoding of the folder's files (null for the host's) and whether the
    * code page was asked of the client.
    */
   public CompactFileIndexer(String fileFilterString, DataElement status, String encoding, boolean queryCodePage)
   {
      this(fileFilterString, status);
      _encoding = encoding;
      _queryCodePage = queryCodePage;
   }

   public boolean indexContainer(IndexWriter writer, String containerToIndex)
   {
      File srcFolder = new File(containerToIndex);
      return processHFSFile(writer, srcFolder);
   }



   /**
    * Cancel
    */
   public void cancel()
   {
      _cancelled = true;
   }


   /**
    * isCancelled
    */
   public boolean isCancelled()
   {
      return _cancelled;
   }



   protected boolean processHFSFile(IndexWriter writer, File file)
   {
      boolean success = true;

      try
      {
         // A missing entry or a file named INDEX.RSE returns false, which also clears the parent
         // folder's success flag.
         if (!file.exists() || file.getName().equals("INDEX.RSE"))
         {
            return false;
         }

         if (file.isDirectory())
         {

            // Canonical form makes two links to the same folder compare equal.
            String fullPath = file.getCanonicalPath();

            // check for folders that have already been indexed - avoid link cycles
            if (_foldersIndexed.contains(fullPath))
            {
               return true;
            }
            _foldersIndexed.add(fullPath);

            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++)
            {
               // Checked before each child, so a cancelled walk stops at the next entry and
               // reports false.
               if (_cancelled)
               {
                  return false;
               }

               if (!processHFSFile(writer, fileList[i]))
               {
                  success = false;
               }
            }
         }
         else
         {
            String filename = file.getName();


            // Every file counts, matched or not, so attribute 3 shows files seen rather than files
            // indexed.
            _count++;
            if (_status != null)
            {
               _status.setAttribute(3, "" + _count);
            }

            // call lucene indexer
            if (supportsFile(filename))
            {
               if (_status != null)
               {
                  _status.setAttribute(4, file.getAbsolutePath());
               }
               if (!addFileToDocument(writer, file))
               {
                  success = false;
               }
            }
            if (_status != null)
            {
               _status.getDataStore().refresh(_status);
            }
         }
      }
      catch (Exception e)
      {
         // The entry whose processing threw is abandoned; success keeps its value, so a single
         // file whose indexing threw still reports true.
         UniversalServerUtilities.logError("LuceneMiner", "Processing file for index failed", e, _status.getDataStore());
      }

      return success;
   }

   private boolean supportsFile(String fileName)
   {
      boolean supported = false;
      // Stops at the first pattern that matches.
      for (int i = 0; i < _fileFilter.length && !supported; i++)
      {
         supported = StringCompare.compare(_fileFilter[i], fileName, true);
      }
      return supported;
   }


   protected boolean addFileToDocument(IndexWriter writer, File theFile) throws Exception
   {
      if (_cancelled)
      {
         return false;
      }

      try
      {
         
         // Reads with the platform default charset.
         InputStreamReader reader = new InputStreamReader(new FileInputStream(theFile));

         
         String path = theFile.getCanonicalPath();

         // add path field
         FieldType pathField =  new FieldType(StringField.TYPE_STORED);
         pathField.setOmitNorms(false);
         org.apache.lucene.document.Field field = new org.apache.lucene.document.Field("filepath", path, pathField);
         Document document = new Document();
         document.add(field);
         
         // Content is tokenized with the writer's analyzer and indexed with positions, offsets and
         // term vectors, but not stored, so the text cannot be read back from the index.
         FieldType lineContentField = new FieldType();
         lineContentField.setIndexOptions(IndexOptions.DOCS_AND_FREQS_AND_POSITIONS_AND_OFFSETS);
         lineContentField.setStoreTermVectors(true);
         lineContentField.setStoreTermVectorPositions(true);
         lineContentField.setStoreTermVectorOffsets(true);

         org.apache.lucene.document.Field lcField = new org.apache.lucene.document.Field("linecontent", reader, lineContentField);

         document.add(lcField);

         writer.addDocument(document);

         // Lucene consumes the reader while adding the document, so it is closed only after
         // addDocument returns.
         reader.close();
         return true;
      }
      catch (Exception e)
      {
         throw e;
      }
   }
}
