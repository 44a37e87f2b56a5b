// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): a PHP array.
package com.ibm.phpj.xapi.array;

public interface XAPIArray {

	void put(Object key, Object value);

	/** Appends with the next integer key. */
	void putAtTail(Object value);

	int count(boolean recursive);
}
