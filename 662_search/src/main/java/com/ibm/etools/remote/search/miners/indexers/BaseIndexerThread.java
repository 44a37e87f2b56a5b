/*
 * Runs one indexing pass on its own thread: run opens a Lucene index writer on the destination
 * folder and hands it to the supplied container indexer, which walks the container and adds
 * documents. _done is raised once the pass ends, whether or not it succeeded.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.searchers.SimpleCAnalyzer;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;

public class BaseIndexerThread extends Thread 
{

   /**
    * Set only at the end of run, after the writer has closed; callers poll it to learn the pass is
    * over.
    */
   protected boolean            _done  = false;
   protected String             _containerToIndex;
   protected File               _indexDestination;
   protected IContainerIndexer  _indexer; 


   public BaseIndexerThread(String containerSrc, File destination, IContainerIndexer indexer)
   {
      _containerToIndex = containerSrc; 
      _indexDestination = destination;
      _indexer = indexer;
   }


   public void run()
   {      
      createIndex(_indexDestination, _containerToIndex);
      System.out.println("Index created");
      _done = true;
   }
   
   
   /**
    * Writes the index of the container into the destination folder through the indexer, with the
    * analyzer the searcher parses queries with; false when the indexer or the index fails.
    */
   protected boolean createIndex(File indexDestination, String containerToIndex)
   {
      try
      {
         IndexWriter writer = new IndexWriter(FSDirectory.open(indexDestination.toPath()), new IndexWriterConfig(new SimpleCAnalyzer()));
         try
         {
            return _indexer.indexContainer(writer, containerToIndex);
         }
         finally
         {
            // Closing in finally commits and releases the index even when the indexer throws.
            writer.close();
         }
      }
      catch (IOException e)
      {
         e.printStackTrace();
         return false;
      }
   }

   
   
   
   protected IContainerIndexer getIndexer()
   {
      return _indexer; 
   }

}
