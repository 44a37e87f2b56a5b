// Stand-in for the BPM index framework's index handler proxy (com.ibm.bpm.index.extension.internal.
// IndexHandlerProxy, the maker's library, not served): the call record of one registered index
// handler for the file being indexed: whether it was called, and whether it contributed entries.
package com.ibm.bpm.index.extension.internal;

public class IndexHandlerProxy {

	private boolean called;
	private boolean contributed;

	public boolean hasBeenCalled() {
		return called;
	}

	public boolean contributedIndexInfo() {
		return contributed;
	}

	/** Records that the handler was called and whether it contributed index information. */
	public void setCallStatus(boolean contributedIndexInfo) {
		called = true;
		contributed = contributedIndexInfo;
	}

	/** Forgets the call, before the next file is indexed. */
	void reset() {
		called = false;
		contributed = false;
	}
}
