/*
 * Collects generated text in memory and writes it to one file in a single step. Text is added
 * through the append methods or replaced with setGenFileString. write then creates or overwrites
 * the named file; the name comes from the constructor or from write(String).
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class GenerationFile {

	private static final String copyright =
		 "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public GenerationFile() {
		super();
	}

	public GenerationFile(String genFileName) {
		super();
		name(genFileName);
	} 

	private String GenFileName = null;
 
	private String GenFileString = null;

	protected void append(String str) {
		if (GenFileString == null) {
			GenFileString = str;
		} else {
			GenFileString = GenFileString.concat(str);
		} 

	} 

	protected void append(StringBuffer strbuf) {
		append(strbuf.toString());
	}

	protected void appendUpper(StringBuffer strbuf) {
		append((strbuf.toString()).toUpperCase());
	}	


	private  void name(String genFileName) {
		GenFileName = genFileName;
	}

	public void setGenFileString(String newGenFileString) {
		GenFileString = newGenFileString;
	}

	protected  void write() throws IOException {
		if (GenFileName == null)
			throw new IOException("null filename"); //$NON-NLS-1$

		FileOutputStream f = new FileOutputStream(GenFileName);

		DataOutputStream out = new DataOutputStream(f);

		// writeBytes keeps only the low eight bits of each char, so the file gets one byte per
		// character and any character above that range is altered.
		out.writeBytes(GenFileString);
		out.flush();
		out.close();
	}

	protected void write(String genFileName) throws IOException {
		name(genFileName);
		write();
	} 

}
