/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.zos.mapping.impl.MappingUtility;

/** A resource of the MVS file system; a data set is also an IPartitionedDataSet view. */
public abstract class MVSResource implements IMVSResource, IPartitionedDataSet {
	private final String name;
	private IMVSFileMapping specific;

	protected MVSResource(String name) {
		this.name = name;
	}

	private String localCp = MVS_DEFAULT_LOCAL_CP;
	private static final String MVS_DEFAULT_LOCAL_CP = System.getProperty("file.encoding", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The local code page the data set's text is kept in on this workstation (added for the MFS editor). */
	public String getLocalCp() {
		return localCp;
	}

	public void setLocalCp(String localCp) {
		this.localCp = localCp;
	}

	public String getName() {
		return name;
	}

	public IMVSFileMapping getGenericMapping() {
		return MappingUtility.getGenericMapping();
	}

	public IMVSFileMapping getSpecificMapping() {
		return specific;
	}

	public void setSpecificMapping(IMVSFileMapping mapping) {
		specific = mapping;
	}

	/** The data set member whose text this resource reads and writes (members of the in-memory catalog). */
	private com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember contentsOwner;

	public void setContentsOwner(com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember owner) {
		contentsOwner = owner;
	}

	private com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember owner() throws org.eclipse.rse.services.files.RemoteFileException {
		if (contentsOwner == null || !contentsOwner.exists())
			throw new org.eclipse.rse.services.files.RemoteFileException(name + ": not found"); //$NON-NLS-1$
		return contentsOwner;
	}

	/** Writes the contents (in the charset) to the member. */
	public void putFile(java.io.InputStream contents, String charset, org.eclipse.core.runtime.IProgressMonitor monitor)
			throws org.eclipse.rse.services.files.RemoteFileException, InterruptedException {
		com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember member = owner();
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = contents.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			contents.close();
			member.setText(charset == null ? out.toString() : out.toString(charset));
		} catch (java.io.IOException e) {
			throw new org.eclipse.rse.services.files.RemoteFileException(name + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}

	/** The member's contents as a local copy. */
	public org.eclipse.core.resources.IStorage getFile(org.eclipse.core.runtime.IProgressMonitor monitor)
			throws org.eclipse.rse.services.files.RemoteFileException, InterruptedException {
		final String text = owner().getText();
		return new org.eclipse.core.resources.IStorage() {
			public java.io.InputStream getContents() {
				return new java.io.ByteArrayInputStream(text.getBytes());
			}

			public org.eclipse.core.runtime.IPath getFullPath() {
				return new org.eclipse.core.runtime.Path(name);
			}

			public String getName() {
				return name;
			}

			public boolean isReadOnly() {
				return true;
			}

			public <T> T getAdapter(Class<T> adapter) {
				return null;
			}
		};
	}

	/** When the member was written last. */
	public long getModificationStamp(org.eclipse.core.runtime.IProgressMonitor monitor)
			throws org.eclipse.rse.services.files.RemoteFileException, InterruptedException {
		return owner().getModificationStamp();
	}
}
