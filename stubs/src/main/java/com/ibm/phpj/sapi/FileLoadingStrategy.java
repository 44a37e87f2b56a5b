// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): how the runtime finds script files.
package com.ibm.phpj.sapi;

public interface FileLoadingStrategy {

	/** The file found along the include path, as a path. */
	String findInIncludePaths(String fileName);
}
