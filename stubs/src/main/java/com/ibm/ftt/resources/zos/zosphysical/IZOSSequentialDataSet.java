/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

/** A sequential data set: one text. */
public interface IZOSSequentialDataSet extends IZOSDataSet {
	/**
	 * Replaces the contents with the stream's text, read in the given encoding, stored in the host
	 * code page (append adds to the contents instead).
	 */
	void setContents(String hostCodePage, InputStream contents, boolean append, String encoding, IProgressMonitor monitor)
			throws OperationFailedException;
}
