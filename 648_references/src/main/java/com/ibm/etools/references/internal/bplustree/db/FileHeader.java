package com.ibm.etools.references.internal.bplustree.db;

/**
 * A named value kept at the start of an extent file. The headers of a file are written one after
 * the other in a fixed order, each taking {@link #getSize()} bytes.
 */
public abstract class FileHeader implements Persistable {

	private final String name;

	protected FileHeader(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the number of bytes this header takes in the file
	 */
	public abstract short getSize();

	/**
	 * Restores the default value.
	 */
	public abstract void reset();

	@Override
	public String toString() {
		return "Header: " + name + " "; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
