/*
 * Writes the migration log to a text file and echoes headings and the final summary to the
 * console. Callers add a heading for each export file, a heading for each flow, and coded messages
 * under them, and each kind is counted. Call write last, because it appends the summary and closes
 * the writer.
 */
package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.mft.util.ConsoleWriter;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.MissingResourceException;

public class MigrationReport {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	/**
	 * These are the severity codes for addEntry(int,...); any other value is written with no
	 * prefix and is not counted.
	 */
	public static final int SEV_INFO = 0;
	public static final int SEV_WARNING = 1;
	public static final int SEV_ERROR = 2;
	
	public static final String REPORT_NAME = "mqsimigratemsgflows.report.txt";
	
	private int exportFileCount;
	private int flowCount;
	
	private int infoCount;
	private int warningCount;
	private int errorCount;

	private File reportFile;

	private PrintWriter reportWriter;
	
	public MigrationReport(String reportName){
		// A null name falls back to the default file name, which File resolves against the process
		// working directory.
		String name = reportName != null ? reportName : REPORT_NAME;
		reportFile = new File(name);
		try{
			reportWriter = new PrintWriter(new BufferedWriter(new FileWriter(reportFile)));
		}
		catch (IOException ioe){
			//could not open report file...this is bad.
			UtilityPlugin.getInstance().postError(847,null,null,null,null);
			// Error 847 is posted before the throw so the console shows why construction failed.
			throw new MigrationException();
		}
	}
	
	/**
	 * Writes the export-file heading and raises exportFileCount, which lets the summary report
	 * completion when there are no errors. Both outputs are flushed so the heading shows at once.
	 */
	public void addEntry(File f){
		exportFileCount++;
		String entry = f.getAbsolutePath();
		try{
			entry = FlowMigrationPlugin.getString("log.export",new String[]{entry});
		}
		catch (MissingResourceException mre){
			//fallback to just the abs path
		}
		
		addMajorSeparator();
		reportWriter.println(entry);
		reportWriter.flush();
		
		//write to console writer.
		ConsoleWriter.out.println(entry);
		ConsoleWriter.out.flush();
	}
	
	/**
	 * Writes a flow heading under the current export file, after a shorter separator.
	 */
	public void addEntry(String flowName){
		flowCount++;
		String entry = flowName;
		try{
			entry = FlowMigrationPlugin.getString("log.flow",new String[]{flowName});
		}
		catch (MissingResourceException mre){
			//fallback to just the flow name
		}
		addMinorSeparator();
		reportWriter.println(entry);
		reportWriter.flush();
		
		//write to console writer.
		ConsoleWriter.out.println(entry);
		ConsoleWriter.out.flush();

	}
	
	/**
	 * Coded entries go only to the report file and are not flushed here. The text comes from
	 * Messages for the code: a situation line, a reason line, then a blank line.
	 */
	public void addEntry(int code,int severity,Object[] situationInserts,Object[] reasonInserts){
		String header = "";
		switch (severity){
			case SEV_INFO : 
				infoCount++;
				header = "Info" +": ";
				break;
			case SEV_WARNING:
				warningCount++;
				header = "Warning" +": ";
				break;
			case SEV_ERROR : 
				errorCount++;
				header = "Error" +": ";
				break;
			default:
				//ignore
		}
		
		reportWriter.print(header);
		reportWriter.println(Messages.getInstance().getSituation(code,situationInserts));
		reportWriter.println(Messages.getInstance().getReason(code,reasonInserts));
		reportWriter.println();
	}
	
	
	private void addMajorSeparator(){
		reportWriter.print("\n\n");
		reportWriter.println("================================================================================");
	}
	
	private void addMinorSeparator(){
		reportWriter.print("\n");
		reportWriter.println("--------------------------------------------------");
	}

	/**
	 * With errorCount 2 the summary is the error message with insert "2". With no errors and at
	 * least one export file it is the completion message. Otherwise an empty line is written.
	 */
	private void addSummary(){
		String summary = "";

		if (errorCount > 0){
			summary = FlowMigrationPlugin.getString("log.completeErrors",new String[]{new Integer(errorCount).toString()});
		}
		else if (exportFileCount > 0){
			summary = FlowMigrationPlugin.getString("log.complete");
		}
		addMajorSeparator();
		reportWriter.println(summary);
		reportWriter.flush();

		ConsoleWriter.out.println(summary);
		ConsoleWriter.out.flush();

	}
	

	public void write(){
		//print summary at the end of the log
		addSummary();
		
		String epilog = FlowMigrationPlugin.getString("log.epilog",new String[]{reportFile.getAbsolutePath()});
		ConsoleWriter.out.println(epilog);
		ConsoleWriter.out.flush();
		
		reportWriter.flush();
		reportWriter.close();
	}
}
