package com.ibm.etools.webfacing.definition;

import com.ibm.etools.iseries.webfacing.convert.settings.ExportSettings;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.editor.stats.model.DSPF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Finds the record names of a DDS file in its minimized XML.
 */
public class WFRecordFinder {

	public static final String copyRight = "\u00a9 Copyright Example Vendor 1999, 2007, all rights reserved";

	private Vector vRecords;


	/**
	 * Method getRecords. Returns a Vector of record names.
	 * 
	 * @return Vector of record names, or null if no XML file was found
	 */
	public Vector getRecords(IDDSFile ddsFile) {
		// A null name means the DSPF lookup failed, and this returns null. A missing file on disk
		// instead returns an empty vector.
		String tmp = extractXMLFile(ddsFile);
		if (tmp == null)
			return null;
		
		vRecords = new Vector(10, 10);

		try {
			File f = new File(tmp);
			if (f.exists())
			{
				getRecordsFromMinXml(tmp, vRecords);
			}
		} catch (Throwable e) {
			WFTrace
					.logError(
							"WFRecordFinder.getRecords(IDDSFile) failed for file " + tmp,//$NON-NLS-1$
							e);
		} finally {
			// This runs on every path after the lookup, including failures, so export settings do
			// not carry over to the next file.
			ExportSettings.reset();
		}
	
		return vRecords;
	}

	/*
	 * gets the record names from the minimized XML
	 */
	private void getRecordsFromMinXml(String xmlFileName, Vector v) {
		// The file is scanned line by line as text, not parsed as XML. A record tag is found only
		// when its name attribute is on the same line.
		String rcdElementTag = "<record";
		try {
			BufferedReader in = new BufferedReader(new FileReader(xmlFileName));
			String line = in.readLine();
			while (line != null) {
				// check for records
				int index = line.indexOf(rcdElementTag);
				if (index > -1) {
					// add the record name to the list
					String name = null;
					// This takes the first name attribute on the line, which may come before the
					// record tag. Skipping 6 moves past name=", so in name="R1" the value starts
					// at R. Searching for the closing quote from one character further means a
					// one-character name is not closed at its own quote, so it is read up to the
					// next quote or causes an exception.
					int nameIndex = line.indexOf("name=\"");
					if (nameIndex > -1) {
						nameIndex += 6;
						int endNameIndex = line.indexOf("\"", nameIndex + 1);
						name = line.substring(nameIndex, endNameIndex);
					} else {
						name = null;
					}
					if (name != null) {
						v.add(name);
					}
				}

				line = in.readLine();
			}

			// The reader is closed only when reading ends normally; an exception leaves it open.
			in.close();

		} catch (Exception e) {
			WFTrace
					.logError(
							"WFRecordFinder.getRecordsFromMinXml(String, Vector) failed for file " + xmlFileName,//$NON-NLS-1$
							e);
		}
	}

	private String extractXMLFile(IDDSFile file) {
		String tmp = null;

		try {
			// Look up the XML file name through the project's statistics file.
			IProject prj = (IProject) file.getWebfacingProject().getProject();

			IFolder config = (IFolder) prj.getFolder("config");
			IFile iFile = (IFile) config.getFile("webfacing.statistics");

			DSPF d = new DSPF(file, iFile);
			tmp = d.getFileName();
			if (d.isDsuXml())// just log a warning
			{
				WFTrace
						.logWarning(
							"WFRecordFinder.extractXMLFileIDDSFile) encountered unexpected DsuXML for file " + tmp);//$NON-NLS-1$
			}
		} catch (Exception e) {
			WFTrace
					.logError(
							"WFRecordFinder.extractXMLFile()", e);//$NON-NLS-1$
		}
		return tmp;
	}

	/**
	 * Each character not in VALID_CHARS becomes "_" plus its hex code, in lowercase and without
	 * padding, e.g. "A B" becomes "A_20B" and "#" becomes "_23".
	 */
	public static String returnDSUMangle(String orig) {
		String buffer = new String();
		char value = 0;
		int intValue = 0;
		String VALID_CHARS = ":ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\\."; //$NON-NLS-1$

		for (int i = 0; i < orig.length(); i++) {
			if (VALID_CHARS.indexOf(orig.charAt(i)) == -1) {
				value = orig.charAt(i);
				intValue = (int) value;
				buffer = buffer.concat("_"); //$NON-NLS-1$
				buffer = buffer.concat(Integer.toHexString(intValue));
			} else {
				buffer = buffer.concat(String.valueOf(orig.charAt(i)));
			}
		}
		return buffer;
	}
}
