package com.ibm.etools.multicore.tuning.data.lookup;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * A resolver of source lookup details. Allows retrieving source for a specific
 * source detail.
 */
public interface ILookupResolver {

	/**
	 * Queries the source for a specific source detailed and writes it out to a
	 * output location.
	 * 
	 * @param sourceDetail
	 *            to retrieve source for.
	 * @param outputFileName
	 *            where to export the source file to. This is expected to be the
	 *            file name as opposed to the directory name.
	 * @return file handle with the written contents at the outputFileName.
	 */
	public File resolveSource(ISourceLookupDetail sourceDetail,
			String outputFileName);

	/**
	 * Retrieves the original file from the managed workspace of this resolver.
	 * If the resolver does not manage the workspace, the will return
	 * <code>null</code>.
	 * 
	 * @param sourceDetail
	 *            to retrieve original file for.
	 * @return original corresponding IFile which corresponds to
	 *         <code>sourceDetail</code> or <code>null</code> if it doesn't
	 *         exist.
	 */
	public IFile resolveWorkspaceFile(ISourceLookupDetail sourceDetail);

}
