package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.swt.widgets.Shell;

public class QSYSSrcPhysicalFileMemberReader implements ISequentialFileReader {

	public static String copyright = "\u00a9 Copyright IBM Corp 2008.";
	// the buffered reader to read the contents
	protected BufferedReader _reader;
	
	/**
	 * Constructor 
	 * 
	 * @param member the member from which the data is to be read
	 */
	public QSYSSrcPhysicalFileMemberReader(QSYSEditableRemoteSourceFileMember member) throws Exception {
		
		// The member is downloaded before the local resource is opened, so reads see the
		// downloaded contents.
		member.download((Shell)null);
		
		// read the contents of the downloaded local resource as UTF-8
		_reader = new BufferedReader(new InputStreamReader(member.getLocalResource().getContents(), "UTF8"));
		
	}
	
	

	/**
	 * Reads a line
	 * 
	 * @return the line read
	 * @throws IOException
	 */
	public String readNextLine() throws IOException {
		
		// Returns null at end of file. The reader is never closed here.
		return _reader.readLine();
	}


	
}
