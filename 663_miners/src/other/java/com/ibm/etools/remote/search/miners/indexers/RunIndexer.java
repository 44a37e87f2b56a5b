/*
 * Command-line entry point for building a generic index of a source folder. It checks the
 * arguments, asks LuceneMiner.getIndexFor for the index location under the target folder, and
 * starts a BaseIndexerThread. That thread walks the source with a UniversalFileIndexer limited to
 * the given comma-separated filename patterns.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.LuceneMiner;

import java.io.File;

public class RunIndexer
{

	public static void main(String[] args)
	{				
		// Fewer than two arguments, or a first argument beginning with "-" or "?", prints usage
		// and exits with -1.
		if (args.length < 2 || args[0].startsWith("-") || args[0].startsWith("?"))
		{
			System.err.println("Syntax: java com.ibm.etools.remote.search.miners.indexers.RunIndexer <src folder> <tgt folder> [<filename pattern>[,<filename pattern>[,...]]]");
			System.exit(-1);
		}
		
		String src = args[0];
		String tgt = args[1];
		
		// With no third argument, "*.*" is used as the filename pattern.
		String patterns = "*.*";
		if (args.length > 2)
		{
			patterns = args[2];
		}

		try {
			
			try
			{
				File tgtFile = LuceneMiner.getIndexFor(src, tgt, "generic.index");        							
				RunIndexer indexer = new RunIndexer(src, tgtFile, patterns);			
			}
			catch (Exception e)
			{
				e.printStackTrace();			
			} 			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}		
	}
	
	public RunIndexer(String srcContainer, File tgtFile, String patterns)
	{
		UniversalFileIndexer find = new UniversalFileIndexer(patterns, null);
		BaseIndexerThread indexer = new BaseIndexerThread(srcContainer, tgtFile, find);
		// Indexing runs on the started thread, so the constructor returns at once.
		indexer.start();
	}
}
