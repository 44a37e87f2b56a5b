package com.ibm.etools.multicore.tuning.remote.importexport;

import java.util.List;
import java.util.Properties;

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

	/**
	 * Reads the activity properties held in an activity archive, without unpacking it.
	 * @param zipFilePath - String - full path name of the zip file, on this service's host
	 * @return the properties of each activity in the archive; empty when the archive can't be read
	 */
	List<Properties> scanArchive(String zipFilePath);

	/**
	 * Zips the external data collected in a directory on this service's host, in place.
	 * @param directoryPath - String - full path name of the directory with the collected data
	 * @return true if successful, otherwise false
	 */
	boolean compressExternalDataCollection(String directoryPath);
}
