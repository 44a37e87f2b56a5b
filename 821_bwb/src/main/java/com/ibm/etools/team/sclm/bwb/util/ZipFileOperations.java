package com.ibm.etools.team.sclm.bwb.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

/**
 * Packs local files into the archive that is sent to the host (J2EEPUT). Entry names are the file
 * names; names with characters outside ASCII are carried Base64-encoded with the prefix the host
 * service decodes (NonAsciiFileNameSupport). A group larger than MAX_FILES is split: zip returns
 * the index of the first file left for the next archive, or -1 when the group is done.
 */
public class ZipFileOperations {

	/** The most files put in one archive. */
	public static final int MAX_FILES = 500;

	private ZipFileOperations() {
	}

	public static int zip(ArrayList group, File zipFile, int firstFile, ArrayList sourceFolders, SclmProject project,
			String language, ArrayList bidiInfo) throws SCLMException {
		int last = Math.min(group.size(), firstFile + MAX_FILES);
		ArrayList<File> files = new ArrayList<File>();
		for (int i = firstFile; i < last; i++)
			files.add(toFile(group.get(i)));
		write(files, zipFile, null);
		return last < group.size() ? last : -1;
	}

	public static int zip(ArrayList<IFile> group, File zipFile, int firstFile, ArrayList<IFile> sourceFolders,
			SclmProject project, String language) throws SCLMException {
		return zip((ArrayList) group, zipFile, firstFile, (ArrayList) sourceFolders, project, language, null);
	}

	public static void zip(ArrayList<File> files, File zipFile, SclmProject project, String language,
			ArrayList<BidiTransformProperties> memberInfos, String encoding) throws SCLMException {
		write(files, zipFile, encoding);
	}

	private static File toFile(Object item) {
		if (item instanceof IFile)
			return ((IFile) item).getLocation().toFile();
		if (item instanceof BidiTransformProperties)
			return ((BidiTransformProperties) item).getBidiFile();
		return (File) item;
	}

	private static void write(ArrayList<File> files, File zipFile, String encoding) throws SCLMException {
		byte[] buffer = new byte[8192];
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(zipFile));
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				String name = file.getName();
				if (NonAsciiFileNameSupport.base64EncodingRequired(name))
					name = NonAsciiFileNameSupport.encodeFileNameToBase64(name);
				out.putNextEntry(new ZipEntry(name));
				InputStream in = new FileInputStream(file);
				try {
					int len;
					while ((len = in.read(buffer)) > 0)
						out.write(buffer, 0, len);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} catch (IOException e) {
			throw new SCLMException(4, NLS.getString("ZipFileOperations.zipErr"), e); //$NON-NLS-1$
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// the archive is incomplete and the host refuses it
				}
			}
		}
	}
}
