package com.ibm.etools.remote.search.miners.indexers;

import java.io.File;

public class BaseIndexerThread extends Thread 
{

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


   /**
    * Runs createIndex on this thread and sets _done afterwards, whatever createIndex returns; the
    * success flag is discarded.
    */
   public void run()
   {      
      createIndex(_indexDestination, _containerToIndex);
      System.out.println("Index created");
      _done = true;
   }
   
   
   /**
    * Base version indexes nothing and always reports success; subclasses supply the real work.
    */
   protected boolean createIndex(File indexDestination, String containerToIndex)
   {
      boolean success = true;
      
      return success;
   }

   
   
   
   protected IContainerIndexer getIndexer()
   {
      return _indexer; 
   }

}
