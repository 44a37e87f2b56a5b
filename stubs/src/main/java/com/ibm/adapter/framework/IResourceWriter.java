// Stand-in for outside code: the adapter framework's resource writer interface com.ibm.adapter.framework.IResourceWriter.
package com.ibm.adapter.framework;

/** Writes the results of a discovery; the registry keeps one prototype per configuration. */
public interface IResourceWriter {

	/** A new writer of the same kind, or null. */
	IResourceWriter newInstance() throws BaseException;

	void setConfiguration(String[] properties) throws BaseException;
}
