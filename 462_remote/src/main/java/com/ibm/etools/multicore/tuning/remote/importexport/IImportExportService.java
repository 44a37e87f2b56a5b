package com.ibm.etools.multicore.tuning.remote.importexport;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.rse.core.model.IHost;

/**
 * Zips workspace resources to a host, or unzips an archive from a host into a workspace folder.
 */
public interface IImportExportService { 

	/**
	 * 
	 * @param targetHost - IHost object where the zip file should be created
	 * @param zipFilePath - full path name of the zip file
	 * @param listEntries - List<IResource> of resources that are to be included in the zip file
	 * @return true if successful, otherwise false 
	 */
	boolean compress(IHost targetHost, String zipFilePath, List<IResource> listEntries);
	
	/**
	 * 
	 * @param hostWithZip - IHost object that points to the zip file
	 * @param zipFilePath - String - full path name of the zip file
	 * @param outputDirectory - target directory where the entries are to be decompressed
	 * @return true if successful, otherwise false
	 */
	boolean decompress(IHost hostWithZip, String zipFilePath, IFolder outputDirectory, List<String> listZipEntries);
}
