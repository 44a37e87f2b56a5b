package com.ibm.etools.multicore.tuning.remote.miner.importexport.compress;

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
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This command is used to compress project folder.
 * The main method {@link CompressDirectoryCommand#invoke(CompressDirectoryRequest, 
 * ILogger, IProgressMonitor) } takes in a path to the file in to which the project 
 * folder has to be compressed and a list of directories that need to be added to the 
 * compressed file, compresses project folder and returns response indicating 
 * success or failure.<BR>
 * Use the {@link IExtensionRunner} to start the flow, using
 * {@link CompressDirectoryCommand#NAME} as the
 * <code>commandExtensionId</code>.
 * <BR>
 * For example, <BR> CompressDirectoryResponse compressProjectFolderResponse;
 * <BR>
 * Invocation of this command will be under the following structure:
 * <BR>
 * <code><br/><br/><blockquote> 
 * IRemoteCommandResponse response;<br/>
 * try { <br/>
 * IExtensionRunner runner = ...<br/>
 * CompressDirectoryRequest request = new CompressDirectoryRequest(zipFileName, entries);<br/>
 * response = runner.runExtension(reason, connectionName, CompressDirectoryCommand.NAME, request, monitor);<br/>
 * compressProjectFolderResponse = (CompressDirectoryResponse) response.getResult();<br/>
 * </blockquote>
 * </code><BR>
 */
public class CompressDirectoryCommand implements
		IRemoteCommand<CompressDirectoryRequest, CompressDirectoryResponse> {

	public static final int BUFFER_SIZE = 4096;

	public static final String NAME = CompressDirectoryCommand.class.getName();

	/**
	 * Returns the Class of Response Object
	 */
	public Class<CompressDirectoryResponse> getResponseType() {
		return CompressDirectoryResponse.class;
	}

	/**
	 * Returns the Class of Request Object
	 */
	public Class<CompressDirectoryRequest> getRequestType() {
		return CompressDirectoryRequest.class;
	}

	/**
	 * This is called by the miner framework. Do the work of the command, and
	 * return the result. <br/>
	 */
	@Override
	public CompressDirectoryResponse invoke(CompressDirectoryRequest request,
			ILogger logger, IProgressMonitor monitor) {
		ZipOutputStream outZip = null;
		if (request == null) {
			return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
		}
		try {
			String zipFilePath = request.getZipFilePath();
			List<String> listEntries = request.getEntries();
			// An empty entry list passes this check and yields an empty but valid zip with an OK
			// response.
			if (zipFilePath == null || zipFilePath.equals("")  || listEntries == null) {
				return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
			}
			File zipFile = new File(zipFilePath);
			// Any existing file at the target path is deleted first so the archive never mixes old
			// and new entries; failure to delete reports ERROR.
			if (zipFile.exists()) {
				boolean rc = zipFile.delete();
				if (!rc) {
					return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
				}
			}
			outZip = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile)));
			// Paths that do not exist are skipped silently, so missing entries still produce an OK
			// response.
			for (String entryName : listEntries) {
				File file = new File(entryName);
				if(!file.exists()){
					continue;
				}
				if (file.isFile()){
					// A top-level file gets an empty prefix, so it lands at the archive root under
					// its own name.
					writeToZip(outZip, file,"");
				}
				else {
					// A top-level directory keeps its own name as the first path segment, e.g.
					// "/a/proj" yields entries under "proj/".
					recursiveZipDirectory(file, outZip,"");
				}
			}

		} catch (FileNotFoundException e) {
			return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
		} catch (IOException e) {
			return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
		}
		finally{
			// Runs on every return path, including the early ERROR returns after the stream was
			// opened.
			MinerUtil.close(outZip);
		}
		return new CompressDirectoryResponse(CompressDirectoryResponse.OK);
	}

	private void recursiveZipDirectory(File directory, ZipOutputStream outZip,String currentPath)
			throws IOException {
		// Entry paths always use "/" regardless of platform, as zip entry names require; e.g. "" +
		// "proj" becomes "proj/".
		currentPath += directory.getName();
		if (!currentPath.endsWith("/")) {
			currentPath += "/";
		}
		List<File> listDirectories = new ArrayList<File>();
		// listFiles returns null when the directory cannot be read, which the loop does not guard
		// against.
		File[] children = directory.listFiles();
		// Files in this directory are written before any subdirectory is entered, so each level's
		// files come first in the archive.
		for (File file : children) {
			if (file.isDirectory()) {
				listDirectories.add(file);
			} else {
				writeToZip(outZip, file,currentPath);
			}
		}
		for (File subDirectory : listDirectories) {
			recursiveZipDirectory(subDirectory, outZip,currentPath);
		}
	}

	private void writeToZip(ZipOutputStream outZip, File file,String currentPath)
			throws IOException {
		BufferedInputStream inBuf = null;
		try {
			String fileName = file.getName();
			// An existing "activity.props.original" is dropped and "activity.props" is stored
			// under that name instead, so the archive holds one copy under the original name.
			if(fileName.equals("activity.props.original")){
				return;
			}
			else if(fileName.equals("activity.props")){
				fileName = "activity.props.original";
			}
			ZipEntry zipEntry = new ZipEntry(currentPath + fileName);
			// Each entry must be opened before writing and closed after, because ZipOutputStream
			// writes entries strictly one after another.
			outZip.putNextEntry(zipEntry);
			inBuf = new BufferedInputStream(new FileInputStream(file),
					BUFFER_SIZE);
			byte buffer[] = new byte[BUFFER_SIZE];
			int count;
			while ((count = inBuf.read(buffer, 0, buffer.length)) != -1) {
				outZip.write(buffer, 0, count);
			}
			outZip.closeEntry();
		} finally {
			MinerUtil.close(inBuf);
		}
	}
}
