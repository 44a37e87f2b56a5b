package com.ibm.etools.sca.internal.core.packaging;

public interface IArchiveFileImportStructureProvider extends
		IImportDataStructureProvider {
	/**
	 * The file root
	 */
	public Object getRoot();

	/**
	 * How many leading path segments are stripped from archive entries.
	 */
	public void setStrip(int strip);

	public int getStrip();
	/**
	 * Close the archive
	 */
	public boolean closeArchive();
}
