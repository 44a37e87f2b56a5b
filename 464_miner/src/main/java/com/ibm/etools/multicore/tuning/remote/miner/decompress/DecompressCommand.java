package com.ibm.etools.multicore.tuning.remote.miner.decompress;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DecompressCommand implements
		IRemoteCommand<DecompressRequest, DecompressResponse> {

	public static final String NAME = DecompressCommand.class.getName();

	public static final int BUFFER_SIZE = 4096;

	/*
	 * (non-Javadoc)
	 *
	 * @see IRemoteCommand#getResponseType()
	 */
	@Override
	public Class<DecompressResponse> getResponseType() {
		return DecompressResponse.class;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see IRemoteCommand#getRequestType()
	 */
	@Override
	public Class<DecompressRequest> getRequestType() {
		return DecompressRequest.class;
	}

	/**
	 * The invoke method extracts the requested entries of a ZIP file into the
	 * output directory.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public DecompressResponse invoke(DecompressRequest requestObj, ILogger logger) {

		ZipFile zipFile = null;
		BufferedInputStream inBuf = null;
		BufferedOutputStream outBuf = null;

		try {
			// Retrieve output directory
			File outputDirectory = new File(requestObj.getOutputDirectory());
			// Retrieve list of entries to extract
			List<String> matchingEntries = requestObj.getZipEntries();

			// Load the ZIP file
			zipFile = new ZipFile(requestObj.getZipFilePath());
			// Enum each contained zip file
			for (Enumeration<? extends ZipEntry> enumZipEntries = zipFile.entries(); enumZipEntries.hasMoreElements();) {
				// Retrieve entry
				ZipEntry entry = enumZipEntries.nextElement();
				// Look for a matching entry from the requested list
				boolean fMatched = false;
				for (String matchEntry : matchingEntries) {
					String entryName = entry.getName();
					if (entryName.startsWith(matchEntry)) {
						fMatched = true;
						break;
					}
				}
				if (!fMatched) {
					continue;
				}
				// Build file object from output directory + entry name
				File unzippedFile = new File(outputDirectory, entry.getName());

				// Refuse entries that would be written outside the output directory
				String outputPath = outputDirectory.getCanonicalPath() + File.separator;
				if (!unzippedFile.getCanonicalPath().startsWith(outputPath)) {
					return new DecompressResponse(DecompressResponse.ERROR);
				}

				// Handle content
				if (!entry.isDirectory()) {
					// Create any parent directories if needed
					final File parentFile = unzippedFile.getParentFile();
					if (parentFile != null && !parentFile.exists() &&
					    !unzippedFile.getParentFile().mkdirs()) {
						return new DecompressResponse(DecompressResponse.ERROR);
					}

					// Extract the file as stream
					inBuf =
					        new BufferedInputStream(zipFile.getInputStream(entry), BUFFER_SIZE);

					outBuf =
					         new BufferedOutputStream(new FileOutputStream(unzippedFile),
					                 BUFFER_SIZE);

					byte buffer[] = new byte[BUFFER_SIZE];
					int count = 0;

					// Stream to output file - in series of buffer bytes
					while ((count = inBuf.read(buffer, 0, buffer.length)) != -1) {
						outBuf.write(buffer, 0, count);
					}

					// Close this input stream
					inBuf.close();
					// Close this output stream
					outBuf.close();
				}
				else {
					// Create the directory
					if (!unzippedFile.mkdirs()) {
						return new DecompressResponse(DecompressResponse.ERROR);
					}
				}
			}
			// Rename each extracted directory matching a requested entry to a unique,
			// randomly generated name
			final File[] aFiles = outputDirectory.listFiles();
			for (String matchEntry : matchingEntries) {
				for (File file : aFiles) {
					if (file.getName().endsWith(matchEntry)) {
						if (file.isDirectory()) {
							// Generate a unique directory name
							String strDataContextId = UUID.randomUUID().toString();
							// Identify the parent directory
							String parentPath = file.getParent();
							if (parentPath == null) {
								parentPath = "";
							}
							// Make sure the parent path ends with a separator
							if (!parentPath.endsWith(File.separator)) {
								parentPath = parentPath + File.separator;
							}
							// Append the generated name
							parentPath += strDataContextId;
							// Rename the directory to the generated name
							File renamedDirectory = new File(parentPath);
							file.renameTo(renamedDirectory);
						}
					}
				}
			}
		}
		catch (FileNotFoundException e) {
			return new DecompressResponse(DecompressResponse.ERROR);
		}
		catch (IOException e) {
			return new DecompressResponse(DecompressResponse.ERROR);
		}
		finally {
			// Close the entry streams
			close(inBuf, outBuf);

			// Close the ZIP file
			closeZipFile(zipFile);
		}

		return new DecompressResponse(DecompressResponse.OK);
	}

	private void close(Closeable... closes) {

		for (Closeable close : closes) {
			try {
				if (close != null) {
					close.close();
				}
			}
			catch (IOException e) {
				// do nothing
			}
		}
	}

	private void closeZipFile(ZipFile zipFile) {

		try {
			if (zipFile != null) {
				zipFile.close();
			}
		}
		catch (IOException e) {
			// do nothing
		}
	}
}
