/*
 * Supplies the file to index; entries are sorted before indexing.
 */
package com.ibm.etools.performance.indexer.core;

import java.io.File;

public interface IndexResource extends Comparable<IndexResource> {
	File getFile();
}
