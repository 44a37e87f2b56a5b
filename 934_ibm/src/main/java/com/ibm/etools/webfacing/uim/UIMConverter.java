/*
 * Converts a UIM source by running a parser over the local file with a converter and a validator,
 * then fetches and converts each panel group that the source imports. The three get methods build
 * fresh objects on each call, so one UIMConverter can run many conversions. Imported members are
 * looked up on an IBM i connection, first through a table of members already found via the library
 * list when one is given. They are downloaded into a work directory and parsed with a converter
 * that records the importing source's library, file and member.
 */
package com.ibm.etools.webfacing.uim;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;

public class UIMConverter {
	static public final String Copyright = "©  Copyright IBM Corp. 2000,2008.  All Rights Reserved.";
	public UIMConverter() {}

	public UIMConversionStatus convert(String tempDir, String localName, String remoteName, String contextRoot) {
		// The web module's context root is not part of the generated help pages' links; no connection, so imports are not fetched.
		return convert(tempDir, localName, remoteName, null, null, null);
	}

	/**
	 * Uses the file name as both the local and the remote name and passes no connection.
	 */
	public UIMConversionStatus convert(String tempDir, String filename) {
		return convert(tempDir, filename, filename, null, null, null);
	}
	
	/**
	 * Parsing fills the converter, so the status and import details are read from it only after
	 * parse returns. Imported members get their own converters. On a missing file or an I/O error,
	 * the error is logged and printed and null is returned.
	 */
	public UIMConversionStatus convert(String tempDir, String localName, String remoteName, IBMiConnection con, String wdtTempDir, java.util.Hashtable cachedLibl) { 
		try {
			IConverter docConverter = getConverter(tempDir, remoteName);
			IValidator docValidator = getValidator();
			IParser parser = getParser();
			parser.parse(localName, docConverter, docValidator);
			UIMConversionStatus status = docConverter.getConversionStatus(); 
			convertImportedUIM(tempDir, wdtTempDir, con, docConverter.getImportsAllPnlgrp(), docConverter.getSrcLibrary(), docConverter.getSrcFile(), docConverter.getSrcMember(), cachedLibl); 
			return status; 
		} catch (FileNotFoundException fnfe) {
			WFTrace.logError("UIMConverter.convert() - File " + localName + " not found.", fnfe);
			System.out.println("File "+localName+" not found." );
		} catch (IOException ioe) {
			WFTrace.logError("UIMConverter.convert()", ioe);
			System.out.println(ioe.getMessage());
		}
		return null;
	}

	/**
	 * The public factory methods can be overridden by a subclass to supply other converter, parser
	 * or validator objects.
	 */
	public IConverter getConverter(String tempDir, String filename) {
		return new UIMDocumentConverter( tempDir, filename);
	}

	public IParser getParser() {
		return new UIMParser();
	}

	public IValidator getValidator() {
		return new UIMDocumentValidator();
	}
	
	public void convertImportedUIM(String tempDir, String wdtTempDir, com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection con, java.util.ArrayList importedUIMs, String refLib, String refSrcFile, String refSrcMem, java.util.Hashtable cachedLibl)
	{
		for (int i=0; i<importedUIMs.size();i++){
			String uim = (String)importedUIMs.get(i);
			// Each of the characters < , > / ( ) splits the entry, so MYLIB/QUIMSRC(HELPMBR) gives
			// MYLIB, QUIMSRC and HELPMBR.
			StringTokenizer tokenizer = new StringTokenizer(uim, "<,>,/,(,)");
			String lib = tokenizer.nextToken();
			String srcFile = null;
			String srcMember = null;
			// A *LIBL entry carries no file name, so the next token is the member and the file
			// becomes *.
			if(lib.equalsIgnoreCase("*LIBL"))
			{
				srcFile = "*";
				srcMember = tokenizer.nextToken();
			}
			else
			{
				srcFile = tokenizer.nextToken();
				srcMember = tokenizer.nextToken();
			}
			// The download target is the member name inside wdtTempDir, with a separator added
			// when it is missing.
			String localFile = wdtTempDir;
			if (!localFile.endsWith(File.separator))
			  localFile = localFile.concat(File.separator);
			localFile = localFile.concat(srcMember);
 			// make sure that the file is deleted, none-the-less...
			try{
				File file = new File(localFile);
				if(file.exists()){
					file.delete();
				}
			}catch(Exception e){}
			try{
				com.ibm.etools.iseries.services.qsys.api.IQSYSMember mem = null;
				// Library-list lookups reuse a member found earlier under the same name, avoiding
				// another remote query.
				if(lib.equalsIgnoreCase("*LIBL") && cachedLibl != null)
				{
					mem = (com.ibm.etools.iseries.services.qsys.api.IQSYSMember)cachedLibl.get(srcMember);
				}
				if(mem == null)
				{
			        mem = con.getMember(lib, srcFile, srcMember, null);
				}
			    if(mem != null) 
				{
			    	com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer transfer = new com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer(
							mem, localFile, org.eclipse.rse.services.clientserver.SystemEncodingUtil.ENCODING_UTF_8);
					transfer.download();
					// Only *LIBL members are cached, keyed by member name.
					if(lib.equalsIgnoreCase("*LIBL") && cachedLibl != null)
					{
						cachedLibl.put(srcMember, mem);
					}
					// Gives this converter the importing source's library, file and member along
					// with the raw import entry.
					UIMDocumentConverter docConverter = new UIMDocumentConverter(tempDir, mem.getFullName(), refLib, refSrcFile, refSrcMem, uim);
					IValidator docValidator = getValidator();
					IParser parser = getParser();
					parser.parse(localFile, docConverter, docValidator);
				}
				else
				{
					WFTrace.logWarning("UIMConverter.convertImportedUIM() - File " + uim + " not found.");
					System.out.println("File "+uim+" not found." );
				}
			}catch(FileNotFoundException fnfe){
				WFTrace.logError("UIMConverter.convertImportedUIM() - File " + localFile + " not found.", fnfe);
				System.out.println("File "+localFile+" not found." );
			}catch(Exception e){
				WFTrace.logError("UIMConverter.convertImportedUIM()", e);
				System.out.println(e.getMessage());
			}
		}
	}
}
