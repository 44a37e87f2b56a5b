package com.ibm.etools.wdz.common.bidi.nodes;

import java.io.InputStream;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.core.runtime.CoreException;

/**
 * Extends IStreamContentAccessor with a
 * "get content for save/piping" parameter.
 * 
 * Visual content is shown normally;
 * logical content is needed for pipes or save.
 */
public interface IBidiStreamContentAccessor extends IStreamContentAccessor {
	
	/**
	 * Get content conditionally, normal mode, or as a (piped) input stream
	 * @param lsFormat - request a logical input stream
	 * @return as visual normally, otherwise logical if requested
	 * @throws CoreException
	 */
	public InputStream getContents(boolean lsFormat) throws CoreException;

}
