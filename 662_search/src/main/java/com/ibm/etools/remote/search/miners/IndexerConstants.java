package com.ibm.etools.remote.search.miners;

/**
 * Constants shared by the Lucene miner, its indexers and its searcher.
 */
public interface IndexerConstants {
}
