/*
 * Indexing thread that reports to a status element: once the inherited pass finishes it marks the
 * status done, and cancelling forwards to the indexer and marks the status cancelled.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.IndexerConstants;
import com.ibm.etools.remote.search.miners.LuceneMiner;

import java.io.File;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.rse.dstore.universal.miners.ICancellableHandler;

public class IndexerThread extends BaseIndexerThread implements IndexerConstants, ICancellableHandler
{
   private DataElement          _status; 
  


   public IndexerThread(String containerSrc, File destination, DataElement status, IContainerIndexer indexer)
   {
      super(containerSrc, destination, indexer);
      _status = status; 
   }


   public void run()
   {  
     
      super.run();
      // Runs after the index writer has closed, whatever the pass returned.
      LuceneMiner.statusDone(_status);
   }

   
   
   


	public boolean isDone() {
		return _done;
	}


   /**
    * isCancelled
    */
   public boolean isCancelled()
   {
      return getIndexer().isCancelled();
   }
   


   /**
    * cancel
    */
   public void cancel()
   {
      // The indexer stops at its next check of the flag; the status is marked at once.
      getIndexer().cancel();
      LuceneMiner.statusCancelled(_status);
   }

}
