package com.ibm.etools.mft.bar.model;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;

/**
 * Editing operations on an open broker archive.
 */
public interface IBAREditModel {
	
	/**
	 *  It adds new entries to the bar file.
	 */
	public IStatus[] addEntry(IFile[] barFiles, Properties replaceMap, boolean showAddtoBarfileOpDlg);
	
	
	/**
	 *  It updates the bar file.
	 */
	public void save(OutputStream outputStream) throws IOException;

	/**
	 *  It removes the selected bar entries.
	 */	
	public void deleteEntries(String[] fileNames);
	
	/**
	 *  It removes the selected bar entry.
	 */	
	public void deleteEntry(String fileName);
	
	/**
	 *  It changes the comment for the particular entry.
	 */
	public void changeComment(BrokerArchiveEntry bae, String comment);
	
	/**
	 *  It performs the rename operation for the particular entry.
	 */
	public void rename(String oldQualifiedName, String newQualifiedName);

}
