/*
 * Zips a list of source files into one flat archive, storing each file under its name after the
 * last path separator. invoke checks the request, deletes any existing archive, then copies each
 * file into its own entry in 4096-byte chunks. It returns 0 on success, -3 for a bad request or an
 * archive it can't delete, -1 when a file can't be opened, and -2 for other I/O errors.
 */
package com.ibm.etools.multicore.tuning.remote.miner.compress;

import com.ibm.etools.multicore.tuning.remote.miner.ILogger;
import com.ibm.etools.multicore.tuning.remote.miner.IRemoteCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompressCommand implements IRemoteCommand<CompressRequest, CompressResponse> {

	public static final String NAME = CompressCommand.class.getName();

	public String getName() {

		return NAME;
	}

	@Override
	public Class<CompressResponse> getResponseType() {

		return CompressResponse.class;
	}

	@Override
	public Class<CompressRequest> getRequestType() {

		return CompressRequest.class;
	}

	@Override
	public CompressResponse invoke(CompressRequest requestObj, ILogger logger) {

		FileOutputStream out = null;
		ZipOutputStream zipOut = null;
		FileInputStream in = null;
		BufferedInputStream inBuffed = null;

		if (requestObj == null) {
			return new CompressResponse(-3);
		}

		String zipFileName = requestObj.getZipFileName();
		List<String> srcFileNames = requestObj.getSrcFileNames();
		char pathSeparator = requestObj.getPathSeparator();

		// A null or empty archive name, a null list or a NUL separator all give -3 before any file
		// is touched.
		if (zipFileName == null || zipFileName.equals("") ||
		    srcFileNames == null ||
		    pathSeparator == '\0') {
			return new CompressResponse(-3);
		}

		try {
			final File f = new File(zipFileName);

			//if the file already exists then delete it
			if (f.exists()) {
				boolean rc = f.delete();
				if (!rc) {
					return new CompressResponse(-3);
				}
			}

			out = new FileOutputStream(zipFileName);
			zipOut = new ZipOutputStream(new BufferedOutputStream(out));

			for (String srcFileName : srcFileNames) {
				String entryName = null;
				if (srcFileName != null) {
					// With separator '/', "/tmp/run/a.txt" gives index 8 and entry "a.txt"; a name
					// without the separator gives -1, so the whole name is kept.
					int index = srcFileName.lastIndexOf(pathSeparator);
					entryName = srcFileName.substring(index + 1);
				}
				// A name ending in the separator yields an empty entry and is skipped; two sources
				// with the same last segment make putNextEntry throw, which gives -2.
				if (entryName == null || entryName.equals("")) {
					//skip a bad entry
					continue;
				}

				ZipEntry zipEntry = new ZipEntry(entryName);
				zipOut.putNextEntry(zipEntry);

				in = new FileInputStream(srcFileName);
				inBuffed = new BufferedInputStream(in, 4096);

				int count;
				byte[] buffer = new byte[4096];
				for (count = inBuffed.read(buffer, 0, buffer.length); count != -1; count = inBuffed.read(buffer,
						0,
						buffer.length)) {

					zipOut.write(buffer, 0, count);
				}
				closeStream(inBuffed);
			}

		}
		catch (FileNotFoundException e) {
			return new CompressResponse(-1);
		}
		catch (IOException e) {
			return new CompressResponse(-2);
		}
		finally {
			// The zip stream closes first so it writes the end of the archive through the buffer
			// before the file stream closes.
			closeStream(zipOut);
			closeStream(out);
			closeStream(inBuffed);
			closeStream(in);
		}
		return new CompressResponse(0);
	}

	/**
	 * Ignores null and swallows close errors so that cleanup in finally can't change the result.
	 */
	private void closeStream(Object stream) {

		if (stream == null) {
			return;
		}

		try {
			if (stream instanceof InputStream) {
				InputStream in = (InputStream) stream;
				in.close();
			}
			else if (stream instanceof OutputStream) {
				OutputStream out = (OutputStream) stream;
				out.close();
			}
		}
		catch (IOException e) {
			//do nothing
		}
	}
}
