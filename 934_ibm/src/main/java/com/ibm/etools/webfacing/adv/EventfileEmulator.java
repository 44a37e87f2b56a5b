/*
 * Appends a fixed-format event record for a DDS file to an event file kept in a given directory.
 * The constructor stores the directory, and addDDS gets the file through checkEventFile, which
 * creates it if missing. addDDS then writes TIMESTAMP, PROCESSOR and FILEID lines, one ERROR line
 * for the file and one ERROR line per record. I/O failures are printed to standard output and not
 * rethrown.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class EventfileEmulator {

	public static String EVENT_FILE_NAME = "codedsu.evt";

	private String outputDirectory = null;

	public EventfileEmulator(String tmpDir) {
		outputDirectory = tmpDir;
	}

	public void addDDS(IDDSFile file) {
		File f = checkEventFile();
		try {
			RandomAccessFile rout = new RandomAccessFile(f, "rw");
			// Opening in "rw" mode puts the position at 0, so seeking to the current length makes
			// each call append after earlier entries instead of overwriting them.
			rout.seek(rout.length());
			rout.writeBytes("TIMESTAMP 0 20030430120000");
			rout.writeBytes(WebFacingPlugin.newLineChar());
			rout.writeBytes("PROCESSOR 1 0 1");
			rout.writeBytes(WebFacingPlugin.newLineChar());
			rout.writeBytes("FILEID 1 1 0 142 c:\\wdsc\\" + file.getLibraryName()
					+ "\\" + file.getSrcpfName() + "\\" + file.getMemberName()	+ ".dspf"
					+ " 20030430120000 0");
			rout.writeBytes(WebFacingPlugin.newLineChar());
			rout.writeBytes("ERROR 1 1 1 0 0 9 0 16 DDS0026 I 0 118 : \"<"	+ file.getAs400Name() + ">" + file.getLibraryName()
					+ "/" + file.getSrcpfName() + "(" + file.getMemberName()
					+ ")\"");
			rout.writeBytes(WebFacingPlugin.newLineChar());

			Vector vRec = file.getRecords();
			// Records are written in vector order, and an empty vector leaves only the header
			// lines.
			for (int i = 0; i < vRec.size(); i++) {
				IDDSRecord rec = (IDDSRecord) vRec.elementAt(i);
				rout.writeBytes("ERROR 1 1 1 2 2 2 2 2 DDS0026 I 0 118 :: \""
						+ rec.getRecordName() + "\"");
				rout.writeBytes(WebFacingPlugin.newLineChar());
			}
			rout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace(System.out);
		} catch (IOException e) {
			e.printStackTrace(System.out);
		}
	}

	private File checkEventFile() {
		// outputDirectory must be non-null here, because concat is called on it.
		String fileName = outputDirectory.concat(File.separator).concat(
				EVENT_FILE_NAME);
		File f = new File(fileName);
		if (!f.exists()) {
			try {
				// If creation fails the error is only printed and f is still returned, and the
				// "rw" RandomAccessFile in addDDS will then try to create the file itself.
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace(System.out);
			}
		}
		return f;
	}

}
