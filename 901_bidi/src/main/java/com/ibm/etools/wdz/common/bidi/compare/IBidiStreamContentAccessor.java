package com.ibm.etools.wdz.common.bidi.compare;

import java.io.InputStream;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.core.runtime.CoreException;

/**
 * The <code>IBidiStreamContentAccessor</code> extends the
 * existing IStreamContentAccessor with a content accessor
 * taking a flag.
 */
public interface IBidiStreamContentAccessor extends IStreamContentAccessor {
	/**
	 * Signals that the content of this input
	 * is needed.
	 * @return input stream containing content
	 * @throws CoreException
	 */
	public InputStream getContents(boolean charsQ) throws CoreException ;
}
