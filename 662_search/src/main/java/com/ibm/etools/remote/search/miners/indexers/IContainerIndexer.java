/*
 * Contract for filling an open index writer from a named container, and for cancelling that work.
 */
package com.ibm.etools.remote.search.miners.indexers;

import org.apache.lucene.index.IndexWriter;

public interface IContainerIndexer {
	   public abstract boolean indexContainer(IndexWriter writer, String containerToIndex);
	   public abstract void cancel();
	   public abstract boolean isCancelled();
}
