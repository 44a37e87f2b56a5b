package com.ibm.etools.multicore.tuning.remote.miner.importexport.compressexternal;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This command is used to compress external data.
 * The main method {@link CompressExternalDataCommand#invoke(CompressExternalDataRequest, 
 * ILogger, IProgressMonitor) } takes in a path to the external data directory to
 * compress and deletes the data, returns response indicating success or failure.<BR>
 * Use the {@link IExtensionRunner} to start the flow, using
 * {@link CompressExternalDataCommand#NAME} as the
 * <code>commandExtensionId</code>.
 * <code><br/><br/><blockquote> 
 * IRemoteCommandResponse response;<br/>
 * try { <br/>
 * IExtensionRunner runner = ...<br/>
 * CompressExternalDataRequest request = new CompressExternalDataRequest(directoryPath);<br/>
 * response = runner.runExtension(reason, connectionName, CompressExternalDataCommand.NAME, request, monitor);<br/>
 * compressExternalDataResponse = (CompressExternalDataResponse) response.getResult();<br/>
 * </blockquote>
 * </code><BR>
 */
public class CompressExternalDataCommand implements IRemoteCommand<CompressExternalDataRequest, CompressExternalDataResponse> {
	
	static private final String HOTSPOT_FOLDER = "Hotspot_1"; //$NON-NLS-1$
	static private final String SUFFIX_ETM = ".etm"; //$NON-NLS-1$
	static private final String SUFFIX_ETZ = ".etz"; //$NON-NLS-1$
	static private final String SUFFIX_PCS = ".pcs"; //$NON-NLS-1$
	static private final String SUFFIX_OPM_CG = "-cg.opm"; //$NON-NLS-1$
	static private final String SUFFIX_OPM_DETAIL = "-detail.opm"; //$NON-NLS-1$
	static private final String SUFFIX_OPZ = ".opz"; //$NON-NLS-1$
	
	public static final int BUFFER_SIZE = 4096;
	
	public static final String NAME = CompressExternalDataCommand.class.getName();

    /**
     * Returns the Class of Response Object
     */
	public Class<CompressExternalDataResponse> getResponseType() {
		return CompressExternalDataResponse.class;
	}

    /**
     * Returns the Class of Request Object
     */
	public Class<CompressExternalDataRequest> getRequestType() {
		return CompressExternalDataRequest.class;
	}

    /**
     * This is called by the miner framework. Do the work of the command, and
     * return the result. <br/>
     */
	@Override
	public CompressExternalDataResponse invoke(CompressExternalDataRequest request,
			ILogger logger, IProgressMonitor monitor) {
		ZipOutputStream outZip = null;
		try {
			// A null request or null path is not checked here and would throw before any response
			// is built.
			File dataFolder = new File(request.getDirectoryPath());
			if (!dataFolder.exists()) {
				return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
			}

			File hotspotsFolder = null;
			// Only the first directory whose name starts with HOTSPOT_FOLDER is used; listFiles
			// order decides which one when several exist.
			for (File subFile : dataFolder.listFiles()) {
				if (subFile.getName().startsWith(HOTSPOT_FOLDER)
						&& subFile.isDirectory()) {
					hotspotsFolder = subFile;
					break;
				}
			}
			if (hotspotsFolder == null) {
				return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
			}

			File profileDataFile = null;
			File callDataFile = null;
			for (File file : hotspotsFolder.listFiles()) {
				String fileName = file.getName();
				// If several files match a suffix, the last one listed wins; files matching
				// neither suffix are ignored.
				if (fileName.endsWith(SUFFIX_OPM_DETAIL)
						|| fileName.endsWith(SUFFIX_ETM)) {
					profileDataFile = file;
				} else if (fileName.endsWith(SUFFIX_OPM_CG)
						|| fileName.endsWith(SUFFIX_PCS)) {
					callDataFile = file;
				}
			}
			// Both a profile file and a call-data file are required before anything is written.
			if (profileDataFile == null || callDataFile == null) {
				return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
			}

			String hotspotsFolderPath = hotspotsFolder.getPath();
			if (!hotspotsFolderPath.endsWith(File.separator)) {
				hotspotsFolderPath += File.separator;
			}
			String zipSuffix = null;
			int indexSuffix = -1;
			// The name is lowercased before deriving the archive name, so the zip name is always
			// lowercase even if the source was not.
			String profileDataFileName = profileDataFile.getName()
					.toLowerCase();
			if (profileDataFileName.endsWith(SUFFIX_OPM_DETAIL)) {
				zipSuffix = SUFFIX_OPZ;
				indexSuffix = profileDataFileName.indexOf(SUFFIX_OPM_DETAIL);
			} else if (profileDataFileName.endsWith(SUFFIX_ETM)) {
				zipSuffix = SUFFIX_ETZ;
				indexSuffix = profileDataFileName.indexOf(SUFFIX_ETM);
			}
			if (zipSuffix == null || indexSuffix == -1) {
				return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
			}

			// Example: "Run-detail.opm" in Hotspot_1 gives "Hotspot_1/run.opz"; "Run.etm" gives
			// "Hotspot_1/run.etz".
			String zipFileName = hotspotsFolderPath
					+ profileDataFileName.substring(0, indexSuffix)
					+ zipSuffix;
			File zipFile = new File(zipFileName);
			outZip = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(zipFile)));

			// The two files are stored at the archive root under their own names, without the
			// folder path.
			writeToZip(outZip, profileDataFile);
			writeToZip(outZip, callDataFile);

			// Deletion happens only after both files were written without an exception; delete
			// results are not checked.
			profileDataFile.delete();
			callDataFile.delete();

		} catch (FileNotFoundException e) {
			return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
		} catch (IOException e) {
			return new CompressExternalDataResponse(CompressExternalDataResponse.ERROR);
		}
		finally{
			MinerUtil.close(outZip);
		}
		return new CompressExternalDataResponse(CompressExternalDataResponse.OK);
	}

	/**
	 * Copies one file into the archive as a single root-level entry, BUFFER_SIZE bytes at a time.
	 */
	private void writeToZip(ZipOutputStream outZip, File file)
			throws IOException {
		BufferedInputStream inBuf = null;
		try {
			String fileName = file.getName();
			ZipEntry zipEntry = new ZipEntry(fileName);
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
