/*
 * Command-line entry point that indexes a source directory. main parses the source and target
 * folders, an optional -c flag and a pattern list, then asks LuceneMiner for the index file under
 * the target. The constructor picks a compact or standard indexer and hands it to a
 * BaseIndexerThread, which it starts.
 */
package com.ibm.etools.remote.search.miners.indexers;

import com.ibm.etools.remote.search.miners.LuceneMiner;

import java.io.File;

/**
 * Stand-alone runner for the indexer
 */
public class RunIndexer{

	static public void main(String[] args){

		// Fewer than two arguments, or a first argument that looks like an option, prints usage
		// and exits with -1.
		if (args.length < 2 || args[0].startsWith("-") || args[0].startsWith("?")) { //$NON-NLS-1$ //$NON-NLS-2$
			System.err.println("Syntax: java com.ibm.etools.remote.search.miners.indexers.RunIndexer <src folder> <tgt folder> [-c] [<filename pattern>[,<filename pattern>[,...]]]"); //$NON-NLS-1$
			System.err.println("The -c option specifies the creation of a compact index.  By default, a standard index is created."); //$NON-NLS-1$
			System.exit(-1);
		}
		else {
			String src = parseDirectory(args[0]);
			String tgt = parseDirectory(args[1]);
			boolean isCompact = false;
			String patterns = "*.*"; //$NON-NLS-1$
			// -c is only recognised as the third argument. Example: "src tgt -c *.java" gives a
			// compact index of *.java files, while "src tgt *.java" gives a standard one.
			if (args.length > 2) {
				if (args[2].equalsIgnoreCase("-c")) { //$NON-NLS-1$
					isCompact = true;
					if (args.length > 3) {
						patterns = args[3];
					}
				}
				else {
					patterns = args[2];
				}
			}
		    try {
				File tgtFile = LuceneMiner.getIndexFor(src, tgt, "generic.index"); //$NON-NLS-1$
		    	new RunIndexer(src,tgtFile,patterns, isCompact);
		    }
		    catch(Exception e) {
		    	e.printStackTrace();
		    	System.exit(-1);
		    }
		}
	}
	private static String parseDirectory(String directory) {
		// The length check keeps a bare "/" intact. Example: "/home/x/" becomes "/home/x".
		if (directory != null && directory.length() > 1 && directory.endsWith("/")) { //$NON-NLS-1$
			directory = directory.substring(0,directory.length()-1);
		}
		return directory;
	}
	public RunIndexer(String srcContainer, File tgtFile, String patterns, boolean isCompact) {
		IContainerIndexer find = null;

			if (isCompact) {
				find = new CompactFileIndexer(patterns,null);
			}
			else {
				find = new UniversalFileIndexer(patterns,null);
			}

		BaseIndexerThread indexer = new BaseIndexerThread(srcContainer,tgtFile,find);
		indexer.start();
	}
}
