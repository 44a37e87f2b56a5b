package com.ibm.etools.multicore.tuning.remote.miner.compress;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This command is a compress command that wraps the standard zip functionality in a command
 * which can be executed on a remote agent.
 *
 * The invoke method allows specific folder(s) to be zipped up into a single file.
 * Put into the CompressDirectoryRequest:
 * Output filename to where the directory(s) will be zipped.
 * List of files or directories to be zipped
 *
 */

public class CompressDirectoryCommand implements
		IRemoteCommand<CompressDirectoryRequest, CompressDirectoryResponse> {

	public static final String NAME = CompressDirectoryCommand.class.getName();

	public static final int BUFFER_SIZE = 4096;

	/* (non-Javadoc)
	 * @see IRemoteCommand#getResponseType()
	 */
	@Override
	public Class<CompressDirectoryResponse> getResponseType() {

		return CompressDirectoryResponse.class;
	}

	/* (non-Javadoc)
	 * @see IRemoteCommand#getRequestType()
	 */
	@Override
	public Class<CompressDirectoryRequest> getRequestType() {

		return CompressDirectoryRequest.class;
	}

	/**
	 * The invoke method handles the zip command against a single or list of directories.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public CompressDirectoryResponse invoke(CompressDirectoryRequest requestObj, ILogger logger) {

		ZipOutputStream outZip = null;

		try
		{
			// Get the name of the file we are asking to zip up
			File zipFile = new File(requestObj.getZipFilePath());
			if (zipFile.exists())
			{
				boolean rc = zipFile.delete();
				if (!rc)
				{
					return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
				}
			}

			// Open file stream for writing process
			outZip =
			         new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

			// Retrieve the list of entries
			List<String> listEntries = requestObj.getEntries();
			for (String entryName : listEntries)
			{
				// Retrieve file to be zipped
				File file = new File(entryName);

				// Invalid file/directory provided - continue with next provided file
				if (!file.exists())
				{
					continue;
				}
				// Little bit of logic to handle the case of a single file being provided to be zipped.
				// No need to traverse through the directories in this case.
				else if (file.isFile())
				{
					writeToZip(outZip, file, "");
					continue;
				}
				// Start zipping up
				recursiveZipDirectory(file, outZip, "");
			}
		}
		catch (FileNotFoundException e)
		{
			return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
		}
		catch (IOException e)
		{
			return new CompressDirectoryResponse(CompressDirectoryResponse.ERROR);
		}
		finally {

			close(outZip);
		}

		return new CompressDirectoryResponse(CompressDirectoryResponse.OK);
	}

	/**
	 * Function called to recursively zip up directories
	 */
	private void recursiveZipDirectory(File directory, ZipOutputStream outZip, String currentPath) throws IOException
	{
		// Append directory to current path
		currentPath += directory.getName();
		// Add directory terminator
		if (!currentPath.endsWith("/"))
		{
			currentPath += "/";
		}
		// This is purely used to assist in zipping up the folder structure
		List<File> listDirectories = new ArrayList<File>();

		// Zip up files within the current directory
		for (File file : directory.listFiles())
		{
			// If it is a directory - don't zip it, but add it to the list to handle later
			if (file.isDirectory())
			{
				listDirectories.add(file);
			}
			// Otherwise zip up the current file
			else
			{
				writeToZip(outZip, file, currentPath);
			}
		}

		// Handle the folder structure zipping
		for (File subDirectory : listDirectories)
		{
			recursiveZipDirectory(subDirectory, outZip, currentPath);
		}
	}

	/**
	 * This function handles the actual writing of a single file to the ZIP file.
	 */
	private void writeToZip(ZipOutputStream outZip, File file, String currentPath) throws IOException {

		BufferedInputStream inBuf = null;
		try {
			// Skip an existing activity.props.original; activity.props is stored under that name instead.
			String fileName = file.getName();
			if (fileName.equals("activity.props.original")) {
				return;
			}
			else if (fileName.equals("activity.props")) {
				fileName = "activity.props.original";
			}
			// Add next zip entry
			ZipEntry zipEntry = new ZipEntry(currentPath + fileName);
			outZip.putNextEntry(zipEntry);

			// Open the file for reading
			inBuf = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);

			// Buffer for the bytes being copied
			byte buffer[] = new byte[BUFFER_SIZE];

			// Number of bytes read into the buffer
			int count = 0;

			// Append bits to entry
			while ((count = inBuf.read(buffer, 0, buffer.length)) != -1)
			{
				outZip.write(buffer, 0, count);
			}

			// close entry and file streaming
			outZip.closeEntry();
			inBuf.close();
		}
		finally {

			close(inBuf);
		}
	}

	private void close(Closeable... closes) {

		for (Closeable close : closes) {
			try {
				if (close != null) {
					close.close();
				}
			} catch (IOException e) {
				// do nothing
			}
		}
	}
}
