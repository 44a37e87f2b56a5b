// Stand-in for the BPM index framework's file reference handler (com.ibm.bpm.index.extension.
// IFileRefHandler, the maker's library, not served): resolves a reference made in a file to the
// file it names.
package com.ibm.bpm.index.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.bpm.index.exception.IndexException;

public interface IFileRefHandler {

	IFile resolve(IFile file, String reference, String context, IProgressMonitor monitor) throws IndexException;
}
