// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): where script output goes.
package com.ibm.phpj.xapi;

import java.io.OutputStream;

public interface OutputService {

	void setOutputStream(OutputStream out);

	void setImplicitFlushing(boolean implicitFlush, boolean flushOnEnd);

	/** Starts collecting output in a buffer of its own. */
	void addUserBuffer();

	void removeUserBuffer();

	/** What the current buffer holds and has not written yet. */
	byte[] getCurrentBufferUnflushedContent();
}
