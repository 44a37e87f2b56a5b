/*
 * Reads export input files, given either as workspace IFile handles or as file-system paths,
 * through shared helpers that open an InputStream and read its available bytes as text followed by
 * a newline. When reading a file fails, the failure is printed, as a localized message or a stack
 * trace, and the loop moves on to the next file.
 */
package com.ibm.etools.rdbexport;

import com.ibm.etools.rsc.core.ui.util.TString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;

public class RDBExportUtil {

    public static final String copyright = "(c) Copyright Acme Works 2000, 2001, 2002."; //$NON-NLS-1$

public static String getFilesData(IFile[] files) {

	String result  = ""; //$NON-NLS-1$
	for (int i = 0; i < files.length; i++) {
		try {
			RDBExportUtil.appendFileContent(result, files[i]);
		}catch (Exception e) {
			String message = RDBExportPlugin.getString("RDBExport.FileRead_ERROR_"); //$NON-NLS-1$
			// The %1 placeholder in the localized message is replaced with the failing file's
			// name.
			message = TString.change(message, "%1", files[i].getName()); //$NON-NLS-1$
 			System.err.println(message); 
		}
	}
	return result;
}

public static String getFilesData(String[] fileNames) {

	String result  = ""; //$NON-NLS-1$
	File input = null;
	FileInputStream is = null;
	for (int i = 0; i < fileNames.length; i++) {
		input = new File(fileNames[i]);
		try {
			is = new FileInputStream(input);
			RDBExportUtil.appendFileContent(result, is);
		}catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	return result;
}

public static void appendFileContent(String buffer, IFile file) {
	try {
		// Passing false does not force the read, so a file out of sync with the local file system
		// raises an exception, which is reported below.
		InputStream is = file.getContents(false);
		RDBExportUtil.appendFileContent(buffer, is);
		is.close();
	}catch (Exception e) {
		String message = RDBExportPlugin.getString("RDBExport.FileRead_ERROR_"); //$NON-NLS-1$
		message = TString.change(message, "%1", file.getName()); //$NON-NLS-1$
 		System.err.println(message); 
	}
}

public static void appendFileContent(String buffer, InputStream is) throws Exception {
	// The buffer is sized to the bytes readable without blocking, and one read fills at most that
	// many; an empty stream gives a zero-length buffer.
	int chunkSize = is.available();
	byte buf[] = new byte[chunkSize];

	is.read(buf);
	// The bytes are decoded with the platform default charset.
	buffer += new String(buf);
	buffer += "\n"; //$NON-NLS-1$
}
}
