package com.ibm.etools.multicore.tuning.remote.miner.datacollection.compress;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <pre>
 * 
 * Creates a zip file containing the specified files.
 * 
 * All files are stored at the same level independently of any directory
 * hierarchy in the original file paths.
 * 
 * Utility for compressing data used by the Remote Miner.
 * 
 * </pre>
 *
 */

public class CompressCommand implements IRemoteCommand<CompressRequest, CompressResponse> {

	/**
	 * The fully qualified class name serves as the command name.
	 */
	public static final String NAME = CompressCommand.class.getName();
	
	private static final int BUFFERSIZE = 4096;
	
	public String getName() {
		return NAME;
	}

	public Class<CompressResponse> getResponseType() {
		return CompressResponse.class;
	}

	public Class<CompressRequest> getRequestType() {
		return CompressRequest.class;
	}

	/**
	 * <pre>
	 * 
	 * Creates the zip file with the specified paths.
	 * 
	 * Takes input files and compresses to output file.
	 * 
	 * If the output file exists already this method tries to delete it.
	 * It then creates it as an empty output file before the input files
	 * are from a list in inputFiles and their data is copied into the
	 * output file.
	 * 
	 * </pre>
	 * 
	 * @param request - contains output and input file paths
	 * @param logger - command logger
	 * @param monitor - unused progress monitor
	 * @return compression result
	 */	
	@Override
	public CompressResponse invoke(CompressRequest request, ILogger logger, IProgressMonitor monitor) {
		// These are declared outside the try so the finally block can close whatever was opened
		// before a failure.
		ZipOutputStream zipOut = null;
		BufferedInputStream inBuffed = null;
		if(request == null){
			// Return codes: 0 success, -1 a source or target file not found, -2 another I/O error,
			// -3 a bad request or an existing zip that could not be replaced.
			return new CompressResponse (-3);
		}
		
		final String zipFileName = request.getZipFileName();
		final List <String> srcFileNames = request.getSrcFileNames();
		// Only the platform separator is recognised when taking the base name, so on Windows a
		// '/'-separated path keeps its directories in the entry name.
		char pathSeparator = File.separatorChar;
		
		if(zipFileName == null || zipFileName.equals("") || srcFileNames == null) {
			return new CompressResponse (-3);
		}
		
		try {
			File zipFile = new File(zipFileName);
			if(zipFile.exists()) {

				// A stale zip is removed first; if it cannot be deleted the method returns -3
				// without writing anything.
				boolean deleted = zipFile.delete();
				if(!deleted) { //Cannot delete then cannot create
					return new CompressResponse (-3);
				}
			}
			
			//Creating the zip file

			zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName)));

			// Null names and names ending in a separator give no entry name and are skipped
			// silently.
			for (String scrFileName: srcFileNames){
				String entryName = null;
				if(scrFileName != null){
					int index = scrFileName.lastIndexOf(pathSeparator);
					// For example "/a/b/data.txt" gives index 4 and entry "data.txt". Two sources
					// with the same base name produce a duplicate entry, which ZipOutputStream
					// rejects with a ZipException, returned as -2.
					entryName = scrFileName.substring(index+1);		
				}
				if(entryName != null && !entryName.equals("")){
					ZipEntry zipEntry = new ZipEntry(entryName);
					zipOut.putNextEntry(zipEntry);
					inBuffed = new BufferedInputStream(new FileInputStream(scrFileName), BUFFERSIZE);
					byte[] buffer = new byte[BUFFERSIZE];
					
					for (int count = inBuffed.read(buffer, 0, buffer.length); count != -1; count = inBuffed.read(buffer, 0, buffer.length)){
					   // write what you have read...
					   zipOut.write(buffer, 0, count);
					}
					
					// Each input is closed once it has been copied so file handles do not pile up.
					// The finally block only covers the last stream opened.
					MinerUtil.close(inBuffed);
				}
			}
		}
		catch (FileNotFoundException e) {
			return new CompressResponse (-1);
		}
		/** need to catch Zip_ZipException and IOException */
		catch (IOException e) {
			return new CompressResponse (-2);
		}
		finally {
			// Closing zipOut writes the central directory. A failure here is swallowed, yet 0 is
			// still returned.
			MinerUtil.close(zipOut, inBuffed);
		}
		
		return new CompressResponse(0);
	}
}
