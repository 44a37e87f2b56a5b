/*
 * Lists the lines of a file that are longer than a given record length, returning each as "[n]
 * text" with n counted from 1. Unless the command line holds -DSCLMNOTRIM, trimLines first
 * rewrites the file in place without trailing spaces, and the check then reads the trimmed file.
 * The IFile variant reads the workspace contents in the file's charset and refreshes the resource
 * after trimming, while the File variant reads with the platform default charset. For smart
 * logical bidi files the length is measured after BidiTools removes the markers, but the reported
 * text keeps the original line.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class RecordLengthCheck {
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	public static ArrayList checkLength(IFile file, int recordLength) throws IOException, CoreException {
		// record length 0 - nothing to check
		ArrayList longLines = new ArrayList();
		// A length of 0 returns before any trimming, so the file is left unchanged; a negative
		// length would report every line.
		if (recordLength == 0)
			return longLines;

		if (trimOptionRequested())
		{
			trimLines(new File(file.getLocation().toOSString()));
			IResource resource = file;
			// The file was changed on disk outside the workspace, so the resource is refreshed
			// before getContents reads it.
			resource.refreshLocal(IResource.DEPTH_ZERO, null);
		}

		/* Create the file reader using the charset of the file */
	    BufferedReader input = new BufferedReader( new InputStreamReader(file.getContents(), file.getCharset())) ;

		boolean isSL = BidiTools.isSmartLogical(file);
		String currentLine;
	    int i = 1;
		while((currentLine = input.readLine()) != null) {
			String tmpLine;
			if (isSL)
			{
				tmpLine = BidiTools.removeMarkers(currentLine);
			}
			else
				tmpLine = currentLine;
			if (tmpLine.length() > recordLength) {
				longLines.add("[" + i + "] " + currentLine);
			}
			i ++;
		}
		input.close();
		return longLines;
	}
	public static ArrayList checkLength(File file, int recordLength) throws IOException, CoreException {
		// record length 0 - nothing to check
		ArrayList longLines = new ArrayList();
		if (recordLength == 0)
			return longLines;

		if (trimOptionRequested())
				trimLines(file);

	    BufferedReader input = new BufferedReader( new FileReader(file)) ;

		boolean isSL = BidiTools.isSmartLogical(file);
		String currentLine;
	    int i = 1;
		while((currentLine = input.readLine()) != null) {
			String tmpLine;
			if (isSL)
			{
				tmpLine = BidiTools.removeMarkers(currentLine);
			}
			else
				tmpLine = currentLine;
			if (tmpLine.length() > recordLength) {
				longLines.add("[" + i + "] " + currentLine);				
			}
			i ++;
		}
		input.close();
		return longLines;
	}

	
	//	definition of trimLines
	//	change eol and trim spaces at end of line.	
	//	returns true or false
	private static boolean trimLines(File file) {
		try {	

			// The original is copied to a temporary file with a fixed name and then rewritten from
			// that copy, so the copy is the only source of text while the original is being
			// overwritten.
			IFile tmpIFileName = SCLMCacheManager.getTmpFolder().getFile("SCLMDT_trimfile");
			File tmpFile = new File(tmpIFileName.getLocation().toOSString());
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			tmpFile.createNewFile();

			BidiTools.copyFile(file, tmpFile);

			String realEncoding = BidiTools.getEncoding(file);

			BufferedReader input; 
			BufferedWriter output; 

			try {
				input = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile), realEncoding));
			    output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), realEncoding));
			} catch (UnsupportedEncodingException e) {
				input = new BufferedReader(new FileReader(tmpFile));
				output = new BufferedWriter(new FileWriter(file));
			}
			String currentLine;
			int count = 0;
			while((currentLine = input.readLine()) != null) {
				//line separator before every line but the first
				if (count > 0) {
					// newLine writes the platform line separator, so line endings in the rewritten
					// file follow the platform rather than the original file.
					output.newLine();
				}
				count ++;
				// Strips only spaces at the end of the line: "AB  " becomes "AB", while trailing
				// tabs stay.
				currentLine = currentLine.replaceAll(" *$","");
				output.write(currentLine);
			}
			input.close();

			// keep a trailing line end if the original file had one
			try {
				input = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile), realEncoding));
			} catch (UnsupportedEncodingException e) {
				input = new BufferedReader(new FileReader(tmpFile));
			}
			int chr = -1;
			int lastChar = -1;
			while(-1 != (chr = input.read())) {
				lastChar = chr;
			}
			input.close();

			
			// readLine drops the final line end, so a file that ended with CR or LF gets a single
			// LF written back here.
			if (13 == lastChar || 10 == lastChar) {
				output.write(10);
			}
			
			output.flush();
			output.close();
			tmpFile.delete();
			
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
    private static boolean trimOptionRequested()
    {
    	boolean ret = true;
    	String[] commandLineArgs = Platform.getCommandLineArgs();
		// Trimming is on unless an argument equals -DSCLMNOTRIM, ignoring case.
		for(String arg:commandLineArgs)
		{
			if(arg.equalsIgnoreCase("-DSCLMNOTRIM"))
				ret = false;
		}
		return ret;
    }
}
