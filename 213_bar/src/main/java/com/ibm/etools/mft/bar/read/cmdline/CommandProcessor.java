/*
 * Reads a BAR file named on the command line and prints what it holds. The process method calls
 * three steps in order: it parses the arguments for the -b file name, loads the archive, and
 * prints the entries. Each printed entry is one whose name ends in one of the listed suffixes,
 * shown with its modification time and its keyword-value pairs. Argument and file-not-found
 * problems post numbered errors and throw MqsiReadBarException, which process catches. Any other
 * Throwable is posted as error 983.
 */
package com.ibm.etools.mft.bar.read.cmdline;

import com.ibm.etools.mft.bar.cmdline.BARCmdLinePlugin;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.bar.util.BARUtil;
import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.equinox.app.IApplication;

/**
 * This class is a Main entry point for a Command Line version 
 * of the read tool.
 */
public class CommandProcessor  {	

	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";	

	/**
	 * The raw application argument; parseArgs accepts it only when it is a String[].
	 */
	private Object fArgs;

	/**
	 * Starts as an unnamed archive and is replaced in getBarFile by one named after the file.
	 */
	private BrokerArchiveIOFile fBaf = null;
	/**
	 * Set from the first -b value only; stays null until parseArgs runs.
	 */
	private String fBarname = null;

	private UtilityPlugin fUtilityPlugin;
	private BARCmdLinePlugin fBarCmdLinePlugin;
	
	public final static String STR_colon = ": "; 

	public CommandProcessor(Object args) {
		fBarCmdLinePlugin = BARCmdLinePlugin.getInstance();
		fArgs = args;
		fUtilityPlugin = UtilityPlugin.getInstance();
		fBaf = new BrokerArchiveIOFile();
	}

	/**
	 * This is the entry point to the processing... 
	 * run each of the options the user requested. 
	 */
	public Object process() {
		TraceFactory.eINSTANCE.entry(this.getClass(), "process");
		// None of the catch blocks change this value, so process returns EXIT_OK on every path.
		Integer exitCode = IApplication.EXIT_OK;
		
		try {
			parseArgs();
			getBarFile();
			displayBAREntries();
			exitCode = IApplication.EXIT_OK;
		} catch (MqsiReadBarException e) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
		} catch (Throwable t) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), t);
			String message = t.getLocalizedMessage();
			if (message == null) {
				// A null message is replaced by a pair of quote characters so that the 983 insert
				// has text.
				message = "\"\"";
			}
			Object[] params = new Object[] { message };
			fUtilityPlugin.postError(983, null, null, params, t);
		} 
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "process", exitCode);
		return exitCode;
	}

	/**
	 * Parse and store the arguments... 
	 */
	private void parseArgs() throws MqsiReadBarException {
		String[] args = {};
		// A null argument or any type other than String[] posts 982 and 979, then throws.
		if (fArgs != null && fArgs instanceof String[]) {
			args = (String[]) fArgs;
		} else {
			post982and979();			
		}

		for (int i = 0; i < args.length; i++) {
			
			// For "-b a.bar", i moves to 1 and fBarname becomes "a.bar". A second "-b b.bar"
			// leaves the name unchanged. "-b" at the end, or "-b -x", posts 981 and 979. Other
			// arguments are skipped.
			if ("-b".equals(args[i])) {
				if (++i >= args.length)
					post981and979();
				if (fBarname == null)
					fBarname = args[i];
				if (fBarname.charAt(0) == '-')
					post981and979();
			}		
		}
		// With no -b among the arguments the name stays null, so usage errors are posted.
		if (fBarname == null)
			post981and979();
	}
	
	/**
	 * These helpers always end by throwing, so the callers never continue past them.
	 */
	private void post981and979() throws MqsiReadBarException {
		fUtilityPlugin.postError(981,null,null,null,null);
		fUtilityPlugin.postError(979,null,null,null,null);		
		throw new MqsiReadBarException();				
	}
	private void post982and979() throws MqsiReadBarException {
		fUtilityPlugin.postError(982,null,null,null,null);
		fUtilityPlugin.postError(979,null,null,null,null);				
		throw new MqsiReadBarException();				
	}
	private void post980(String barFileName) throws MqsiReadBarException {
		Object[] params = new Object[] { barFileName };
		fUtilityPlugin.postError(980, null, null, params, null);
		throw new MqsiReadBarException();
	}

	/**
	 * Load the data from the BAR file. 
	 */
	private void getBarFile() throws MqsiReadBarException {
		// The stream is opened before the exists check. A missing file throws
		// FileNotFoundException, so both branches end in error 980 with the base name.
		File barFile = new File(fBarname);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(barFile);
			if(barFile.exists()){
				// Only the base name, without directories, names the archive and is printed.
				fBaf = new BrokerArchiveIOFile(barFile.getName());			
				fBaf.load(fis);
				displayFileName(barFile.getName());
			} else {
				post980(barFile.getName());
			}				
		} catch (FileNotFoundException e) {
			post980(barFile.getName());
			
		} 
	}
	
	
	private void displayBAREntries() throws MqsiReadBarException {

		TraceFactory.eINSTANCE.entry(this.getClass(), "displayBAREntries");
		String filename;
		BrokerArchiveEntry baEntry;
		ByteArrayInputStream in;

		Iterator iter = fBaf.filenames();
		while (iter.hasNext()) {
			filename = iter.next().toString();
			
			// The test is a plain suffix match, so "a.myxml" passes as well as "a.xml".
			if (filename.endsWith("cmf") || filename.endsWith("dictionary") || filename.endsWith("jar") || filename.endsWith("xml") || filename.endsWith("xsl") || filename.endsWith("xslt")) {
		
				baEntry = fBaf.getEntry(filename);
				displayEntry(filename);
				displayModificationTime(baEntry);
				
				try {
					in = new ByteArrayInputStream(baEntry.getFileContents());
					// For jar entries, the keywords are read from the stream
					// BARUtil.getJARKeywordsFileContent extracts, not from the raw jar bytes.
					if(filename.endsWith("jar")){
						displayJARKeywords(in);
					} else {
						displayKeywords(in);
					}			
				} catch (Throwable t) {
					TraceFactory.eINSTANCE.FFDC(this.getClass(), t);
				}

			}
		}		
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "displayBAREntries");			
	}
	
	
	private void displayFileName(String name){
		ConsoleWriter.out.println(fBarCmdLinePlugin.getString("Console.barFile.label") + name);
	}
	private void displayEntry(String name){
		ConsoleWriter.out.println("\t\t" + fBarCmdLinePlugin.getString("Console.barEntry.label") + name);		
	}
	private void displayModificationTime(BrokerArchiveEntry baEntry){
        long entryDate;
        DateFormat dateFormat = null;
		DateFormat timeFormat = null;
		
		entryDate  = baEntry.getDate();
		// A date of 0 prints the label with nothing after it.
		if(entryDate != 0){
			dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
			timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
			Date date = new Date(entryDate);
			// Uses the MEDIUM date and time formats of the default locale, separated by two
			// spaces.
			ConsoleWriter.out.println("\t\t\t" + fBarCmdLinePlugin.getString("Console.barEntryModificationTime.label") + dateFormat.format(date) + "  " + timeFormat.format(date));
		} else {
			ConsoleWriter.out.println("\t\t\t" + fBarCmdLinePlugin.getString("Console.barEntryModificationTime.label") + "");
		}
		
	}
	private void displayKeywords(InputStream in){
		try {
			// getKeywords reads the stream as UTF-8 lines and collects every match of the $MQSI
			// keyword=value MQSI$ pattern. Each pair is printed as "keyword: value".
			Enumeration keywords = KeywordSearchHelper.getKeywords(in);
			KeywordValuePair kvPair;
			while(keywords.hasMoreElements()){
				 kvPair = (KeywordValuePair)keywords.nextElement();
				 ConsoleWriter.out.println("\t\t\t" + kvPair.getKeyword() + STR_colon + kvPair.getValue());
			}
		} catch (Throwable t) {
			// Pairs printed before a failure stay on the console, and the rest are dropped.
			TraceFactory.eINSTANCE.FFDC(this.getClass(), t);	
		} 
	}
	private void displayJARKeywords(InputStream in){
	   InputStream keywordsFileIn = BARUtil.getJARKeywordsFileContent(in);
	   displayKeywords(keywordsFileIn);
	}	

}
