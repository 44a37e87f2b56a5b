package com.ibm.etools.multicore.tuning.remote.miner.importexport.decompress;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This command is used by the client to decompress a file, which will be 
 * extracted at a specified location <BR>
 * The main method {@link DecompressCommand#invoke(DecompressRequest, ILogger, 
 * IProgressMonitor)} takes in a path to the file to decompress and a path to a 
 * specified location on the target machine to extract a decompressed copy, unzips 
 * the data, and returns success or failure.<BR>
 * For example, invocation of this command will be under the following structure:<BR>
 * <code>
 * <br/>
 * <br/><blockquote> 
 * IRemoteCommandResponse response;<br/>
 * try { <br/>
 * IExtensionRunner runner = ...<br/>
 * DecompressRequest request = new DecompressRequest(zipFilePath, outputPath, zipEntries);<br/>
 * response = runner.runExtension(reason, connectionName, DecompressCommand.NAME, request, monitor);<br/>
 * <BR></code>
 */

public class DecompressCommand implements IRemoteCommand<DecompressRequest, DecompressResponse> {

	public static final String NAME = DecompressCommand.class.getName();
	public static final int BUFFER_SIZE = 4096;
	
	/**
	 * This is called by the miner and returns the response object of this
	 * DecompressCommand
	 */
	public Class<DecompressResponse> getResponseType() {
		return DecompressResponse.class;
	}

	/**
	 * This is called by the miner and returns the request object this
	 * DecompressCommand
	 */
	public Class<DecompressRequest> getRequestType() {
		return DecompressRequest.class;
	}
	
	/**
	 * This is called by the miner framework. Do the work of the command, and
	 * return the result. <br/>
	 */
	@Override
	public DecompressResponse invoke(DecompressRequest request, ILogger logger,
			IProgressMonitor monitor) {
		BufferedInputStream inBuf = null;
		BufferedOutputStream outBuf = null;
		ZipFile zipFile= null;
		try {
			if (request == null) {
				return new DecompressResponse(DecompressResponse.ERROR);
			}
			String outputDirPathName = request.getOutputDirectory();
			String zipFilePathName = request.getZipFilePath();
			List<String> matchingEntries = request.getZipEntries();
			// The "" checks compare references, not contents, so only an interned empty literal is
			// caught here.
			if (outputDirPathName == null || zipFilePathName == null || matchingEntries == null ||outputDirPathName == "" || zipFilePathName == "" ) {
				return new DecompressResponse(DecompressResponse.ERROR);
			}
			File outputDirectory = new File(outputDirPathName);
			if (!outputDirectory.exists()) {
				if (!outputDirectory.mkdirs()) {
					return new DecompressResponse(DecompressResponse.ERROR);
				}
			}

		    // Opened only after the output directory exists, so a failed mkdirs leaves no open
		    // archive.
		    zipFile = new ZipFile(request.getZipFilePath());
			Enumeration<? extends ZipEntry> enumZipEntries = zipFile.entries();
			while (enumZipEntries.hasMoreElements()) {
				ZipEntry entry = enumZipEntries.nextElement();
				
				// Each entry name is matched by prefix against every requested string; a null item
				// aborts the whole extraction with ERROR.
				for(String matchEntry : matchingEntries) {
					if (matchEntry == null) return new DecompressResponse(DecompressResponse.ERROR);
					if(entry.getName().startsWith(matchEntry)) {				
						File unzippedFile = new File(outputDirectory, entry.getName());
						// reject entries that would be extracted outside the output directory
						String outputRoot = outputDirectory.getCanonicalPath();
						if (!outputRoot.endsWith(File.separator)) {
							outputRoot += File.separator;
						}
						// The trailing separator stops a sibling like "/out2" from passing a
						// "/out" prefix check.
						if (!unzippedFile.getCanonicalPath().startsWith(outputRoot)) {
							return new DecompressResponse(DecompressResponse.ERROR);
						}
						if (entry.isDirectory()) {
							// mkdirs returns false when the directory already exists, so a
							// directory entry that was already created reports ERROR.
							if (!unzippedFile.mkdirs()) {
								return new DecompressResponse(DecompressResponse.ERROR);
							}
						} else {
							File parentFile = unzippedFile.getParentFile();
							if (parentFile != null && !parentFile.exists()) {
								if (!unzippedFile.getParentFile().mkdirs()) {
									return new DecompressResponse(DecompressResponse.ERROR);
								}
							}
							inBuf = new BufferedInputStream(zipFile.getInputStream(entry), BUFFER_SIZE);
							outBuf = new BufferedOutputStream(new FileOutputStream(unzippedFile), BUFFER_SIZE);
							byte buffer[] = new byte[BUFFER_SIZE];
							int count;
							while ((count = inBuf.read(buffer, 0, buffer.length)) != -1) {
								outBuf.write(buffer, 0, count);
							}
							// Closing the output before the next entry flushes it and keeps one
							// open file at a time; nulling stops finally closing it twice.
							outBuf.close();
							outBuf = null;
							
							try {
								inBuf.close();
								inBuf = null;
							}
							catch (IOException ioe) {
							}
						}
						// each zip entry is extracted only for the first matching entry
						break;
					}
				}
			}
			
			// After extraction, each top-level directory whose name ends with a requested string
			// is renamed to a random UUID, so repeated imports do not collide.
			File outputFiles[] = outputDirectory.listFiles();
			for(String matchEntry : matchingEntries) {
				for (File file : outputFiles) {
					if (file.getName().endsWith(matchEntry)
							&& file.isDirectory()) {
						String strDataContextId = UUID.randomUUID()
								.toString();
						String parentPath = file.getParent();
						if (parentPath == null)
							parentPath = ""; //$NON-NLS-1$
						if (!parentPath.endsWith(File.separator)) {
							parentPath += File.separator;
						}
						File renamedDirectory = new File(parentPath
								+ strDataContextId);
						// The rename result is not checked, so a failed rename still ends with OK.
						file.renameTo(renamedDirectory);
					}
				}
			}
			try {
				zipFile.close();
				zipFile = null;
			} catch (IOException e1) {
				// the finally block tries to close it again
			}
			
		} catch (FileNotFoundException e) {
		    return new DecompressResponse(DecompressResponse.ERROR);
		} catch (IOException e) {
			return new DecompressResponse(DecompressResponse.ERROR);
		} finally {
			try {
				if (inBuf != null) {
					inBuf.close();
				}
			} catch (IOException e) {
			}
			
			try {
				if(outBuf != null) {
					outBuf.close();
				}
			} catch (IOException e) {
			}
			
			try {
				if(zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
			}
		}
		return new DecompressResponse(DecompressResponse.OK);
	}

}
