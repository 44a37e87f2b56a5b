package com.ibm.etools.multicore.tuning.remote.miner.datacollection.decompress;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <pre>
 * 
 * Decompress all files in a zip file.
 * 
 * Utility for decompressing data used by the Remote Miner.
 * 
 * </pre>
 *
 */
public class DecompressAllCommand implements IRemoteCommand<DecompressAllRequest, DecompressAllResponse> {

	public static final String NAME = DecompressAllCommand.class.getName();
	
	public static final int BUFFER_SIZE = 4096;
	
	public Class<DecompressAllResponse> getResponseType() {
		return DecompressAllResponse.class;
	}

	public Class<DecompressAllRequest> getRequestType() {
		return DecompressAllRequest.class;
	}

	/**
	 * <pre>
	 * 
	 * Invokes the command to decompress all files in a zip file.
	 * 
	 * There are no permission checks done.
	 * 
	 * Does not print error messages.
	 * 
	 * In case of error returns a -1.
	 * 
	 * Closes all streams when completed.
	 * 
	 * </pre>
	 * 
	 * @param request - contains the zip file path and output extraction folder
	 * @param logger - logger for the command (currently unused)
	 * @param monitor - progress monitor for the command (currently unused)
	 * @return - a return code for the decompression
	 */		
	@Override
	public DecompressAllResponse invoke(DecompressAllRequest request, ILogger logger, IProgressMonitor monitor) {
		
		// All three are closed in the finally block on every exit path, including the early ERROR
		// returns.
		ZipFile zipFile = null;
		BufferedInputStream inBuf = null;
		BufferedOutputStream outBuf = null;
		
		try {
			if(request == null){
				return new DecompressAllResponse (DecompressAllResponse.ERROR);
			}
			
			//Extract request object
			final String outputDirPathName = request.getOutputDirectory();
			final String zipFilePathName = request.getZipFilePath();
			
			//Check parameters
			if( outputDirPathName == null || 
				zipFilePathName == null || 
				outputDirPathName == "" || 
				zipFilePathName == "" ) { //Garbage in garbage out
				
				return new DecompressAllResponse (DecompressAllResponse.ERROR);
			}
			
			//Open output directory
			final File outputDirectory = new File(outputDirPathName);
			
			//Create output directory if it doesn't exist.
			if(!outputDirectory.exists() && !outputDirectory.mkdirs()){
				//Unable to create output directory
				return new DecompressAllResponse (DecompressAllResponse.ERROR);
			}
	
			//Extract the data files
			zipFile = new ZipFile(zipFilePathName);
			
			// The canonical output path is computed once and used as the root that every entry
			// must fall inside.
			final String outputCanonicalPath = outputDirectory.getCanonicalPath();
			
			// Process each entry and decompress all entries. 
	
			final Enumeration <? extends ZipEntry> enumZipEntries = zipFile.entries();
	
			// For each entry in the directory
			while (enumZipEntries.hasMoreElements()) {
				
				// Get the entry name, including path
				ZipEntry entry = enumZipEntries.nextElement();
				String entryName = entry.getName();
	
				// Add the entry name to the current path, for other destination
				final File unzippedFile = new File(outputDirectory, entryName);
				
				// Reject entries that would resolve outside the output directory
				final String unzippedCanonicalPath = unzippedFile.getCanonicalPath();
				// This blocks entries such as "../x" or absolute names from escaping the root. The
				// appended separator stops a sibling like "/out2" from matching the root "/out".
				// One bad entry aborts the whole extraction with ERROR, and files already written
				// stay on disk.
				if (!unzippedCanonicalPath.equals(outputCanonicalPath) &&
					!unzippedCanonicalPath.startsWith(outputCanonicalPath + File.separator)) {
					return new DecompressAllResponse (DecompressAllResponse.ERROR);
				}
	
				// Process the entry
				if (entry.isDirectory()) {
					// It is a directory - make sure the directory exists
					if(!unzippedFile.isDirectory() && !unzippedFile.mkdirs()){
						//Unable to create the directory
						return new DecompressAllResponse (DecompressAllResponse.ERROR);
					}
				} else {
					// It is a file - make sure the parent directory exists
					final File parentFile = unzippedFile.getParentFile();
					
					// Parent directories are created on demand, because archives may list files
					// without listing their directory entries.
					if (parentFile != null && 
						!parentFile.exists() && 
						!unzippedFile.getParentFile().mkdirs()) {
						
						//Unable to create the parent directory
						return new DecompressAllResponse (DecompressAllResponse.ERROR);
					}
	
					// Unzip the file to disk.					
					inBuf = new BufferedInputStream (zipFile.getInputStream(entry), BUFFER_SIZE);
					// An existing file at this path is overwritten without warning.
					outBuf = new BufferedOutputStream (new FileOutputStream(unzippedFile), BUFFER_SIZE);
					final byte[] buffer = new byte[BUFFER_SIZE];
	
					int count;
					while ((count = inBuf.read(buffer, 0, buffer.length)) != -1) {
						outBuf.write(buffer, 0, count);
					}
					
					//Close down output file quickly
					outBuf.close();
					// The output stream is closed and nulled before the next entry so the finally
					// block does not close it a second time. A failure in this close propagates
					// and returns ERROR.
					outBuf = null;
					
					//Close down input stream
					try {inBuf.close(); inBuf = null;} 
					catch (IOException e) {/** Ignore error */}							
				}
			}
			
			//Release underlying zip file
			try {zipFile.close(); zipFile = null;} catch (IOException e) { /** Ignore error */}
			
			//File extract is complete
			return new DecompressAllResponse (DecompressAllResponse.OK);
		}
		catch (FileNotFoundException e) {
			return new DecompressAllResponse (DecompressAllResponse.ERROR);
		}
		catch (IOException e) {
			return new DecompressAllResponse (DecompressAllResponse.ERROR);
		}
		finally {
			//close any stream if already opened...
			try {if (inBuf != null) {inBuf.close();}} catch(IOException e) {/** Ignore error */}
			// Close failures here are ignored; the return value has already been decided.
			try {if (outBuf != null) {outBuf.close();}} catch(IOException e) {/** Ignore error */}
			try {if (zipFile != null) {zipFile.close();}} catch(IOException e) {/** Ignore error */}
		}
	}
}
