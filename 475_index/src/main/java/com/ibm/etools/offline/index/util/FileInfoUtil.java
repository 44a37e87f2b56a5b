/*
 * Produces a fingerprint string for a file and helps classify paths for indexing. getFileInfo
 * picks a checksum routine from the CHECKSUM_ALGORITHUM_ACTIVE constant, which is set to CRC32, so
 * it returns the CRC of the file's bytes as a decimal string. getRelativePath and shouldExclude
 * are independent helpers for trimming paths and skipping entries.
 */
package com.ibm.etools.offline.index.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.eclipse.ptp.internal.rdt.core.IRemoteIndexerInfoProvider;

public class FileInfoUtil {

	public static final String CHECKSUM_ALGORITHUM_MD5 = "MD5";
	public static final String CHECKSUM_ALGORITHUM_CRC = "CRC32";

	// Algorithm used by getFileInfo; currently always CRC
	public static final String CHECKSUM_ALGORITHUM_ACTIVE = FileInfoUtil.CHECKSUM_ALGORITHUM_CRC;

	public static String getRelativePath(String workingDir, String filePath) {
		File file = new File(filePath);
		try {
			filePath = file.getCanonicalPath();
		} catch (IOException e) {
			filePath = file.getAbsolutePath();
		}

		// Only an absolute input is trimmed; a relative input comes back in its canonical or
		// absolute form. Example: workingDir "/home/u/" and filePath "/home/u/src/a.c" trim to
		// "/home/u", then drop that prefix plus the following slash to give "src/a.c".
		if (file.isAbsolute()) {
			if (workingDir.endsWith("/")) {
				workingDir = workingDir.substring(0, workingDir.length() - 1);
			}

			if (filePath.startsWith(workingDir)) {
				filePath = filePath.substring(workingDir.length() + 1);
			}
		}
		return filePath;
	}

	public static String getFileInfo(String filePath) throws IOException, NoSuchAlgorithmException {
		// Check if we need to generate checksum at all, if the algorithum
		// property is called null, only generate file size.
		if (CHECKSUM_ALGORITHUM_ACTIVE == null) {
			long fSize = new File(filePath).length();
			return new StringBuilder().append(fSize).toString();
		}

		if (CHECKSUM_ALGORITHUM_ACTIVE.equals(CHECKSUM_ALGORITHUM_CRC)) {
			// Calculate checksum based on CRC
			return getCRCCheckSum(filePath);
		} else if (CHECKSUM_ALGORITHUM_ACTIVE.equals(CHECKSUM_ALGORITHUM_MD5)) {
			// Calculate checksum based on MD5
			return getMD5Checksum(filePath);
		} else {
			// Reached when the active algorithm name matches neither constant.
			return "-1";
		}
	}

	private static String getMD5Checksum(String filePath) throws IOException, NoSuchAlgorithmException {
		InputStream inStream = new FileInputStream(filePath);
		try {
			byte[] readBuffer = new byte[1024];
			MessageDigest digest = MessageDigest.getInstance(CHECKSUM_ALGORITHUM_MD5);
			int bytesRead;
			do {
				bytesRead = inStream.read(readBuffer);
				if (bytesRead > 0) {
					digest.update(readBuffer, 0, bytesRead);
				}
			} while (bytesRead != -1);

			byte[] digestBytes = digest.digest();
			String checksumStr = "";

			for (int i = 0; i < digestBytes.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair:
				// byte 0x0A gives 266, then "10a", then "0a". The 16-byte MD5 digest yields 32
				// characters.
				checksumStr += Integer.toString((digestBytes[i] & 0xff) + 0x100, 16).substring(1);
			}
			return checksumStr;
		} finally {
			inStream.close();
		}
	}

	private static String getCRCCheckSum(String filePath) throws IOException {
		FileInputStream fis = new FileInputStream(filePath);

		try {
			CheckedInputStream checkedInputStream = new CheckedInputStream(fis, new CRC32());

			byte[] buffer = new byte[128];
			// Reading through the CheckedInputStream feeds every byte to the CRC32, so the loop
			// only drains the file until read returns -1.
			while (checkedInputStream.read(buffer) >= 0) {
			}

			long checksum = checkedInputStream.getChecksum().getValue();

			return new StringBuilder().append(checksum).toString();
		} finally {
			fis.close();
		}
	}

	public static boolean shouldExclude(File file) {
		if (file.isDirectory()) {
			// Directories whose names start with a dot, such as ".git", are skipped. Plain files
			// are skipped when their exact name is in the provider's EXCLUDED_FILES collection.
			return file.getName().startsWith(".");
		} else {
			return IRemoteIndexerInfoProvider.EXCLUDED_FILES.contains(file.getName());
		}
	}
}
