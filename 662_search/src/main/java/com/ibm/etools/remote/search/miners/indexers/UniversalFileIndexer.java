/*
 * Walks a file or folder tree and indexes by line: each non-blank line of a file whose name
 * matches the comma-separated filter becomes its own Lucene document with the file's name and
 * path, the line number and the trimmed text. Folders are visited depth-first, each canonical
 * folder once. A counter of files seen and the current file go to the status element when one is
 * given. cancel sets a flag checked between entries and between lines.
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
import org.apache.lucene.document.FieldType;
import org.apache.lucene.index.IndexWriter;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;
import org.eclipse.rse.services.clientserver.StringCompare;

public class UniversalFileIndexer implements IContainerIndexer, IndexerConstants
{
   protected boolean _cancelled = false;
   /**
    * Split from the filter string, e.g. "*.java,*.xml" gives two patterns; any one matching admits
    * a file.
    */
   protected String[] _fileFilter;
   protected DataElement _status;
   protected int _count = 0;
   /**
    * Canonical paths of folders already walked, shared by the whole pass.
    */
   protected List _foldersIndexed;

   public UniversalFileIndexer(String fileFilterString, DataElement status)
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
   public UniversalFileIndexer(String fileFilterString, DataElement status, String encoding, boolean queryCodePage)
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
         // A missing entry or an INDEX.RSE file returns false, which also clears the parent
         // folder's success.
         if (!file.exists() || file.getName().equals("INDEX.RSE"))
         {
            return false;
         }

         if (file.isDirectory())
         {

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
               // Checked before each child, so cancelling stops the walk at the next entry with
               // false.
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


            // Counts every file seen, matched or not; attribute 3 carries this count and attribute
            // 4 the last matched path.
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
         // The entry whose processing threw is abandoned; success keeps whatever value it had.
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


   protected boolean addFileToDocument(IndexWriter writer, File theFile)
   {
      if (_cancelled)
      {
         return false;
      }

      try
      {
         // Reads with the platform default charset.
         InputStreamReader reader = new InputStreamReader(new FileInputStream(theFile));
         BufferedReader breader = new BufferedReader(reader);
         int lineNo = 1;
         String path = theFile.getCanonicalPath();
         String line = null;
         
         // filename and lineno use this type, filepath and linecontent the stored one; all four
         // hold the strings' bytes in the default charset.
         FieldType notStoreFieldType = new FieldType();
         notStoreFieldType.setStored(false);
         FieldType storedFieldType = new FieldType();
         storedFieldType.setStored(true);
         // Built once per file and added to every line's document.
         Field nameField = new Field("filename", theFile.getName().getBytes(), notStoreFieldType);
         Field pathField = new Field("filepath", path.getBytes(), storedFieldType);

         // add line by line
         while ((line = breader.readLine()) != null)
         {


            if (_cancelled)
            {

               // Documents for lines already read stay in the writer; the file reports false.
               return false;
            }

            line = line.trim();

            // Blank lines are skipped but still counted, so lineNo matches the file: a blank first
            // line and "int x;" second gives one document with lineno "2".
            if (line.length() > 0)
            {
               Document document = new Document();
               document.add(pathField);
               document.add(nameField);
               document.add(new Field("lineno", new String("" + lineNo).getBytes(), notStoreFieldType));
               document.add(new Field("linecontent", line.getBytes(), storedFieldType));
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
      // Reached only after an exception, which is dropped; the file then reports true as on
      // success.
      return true;
   }
}
