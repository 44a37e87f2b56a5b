package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.Wizard.DBUtilWizard;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilAdditionalOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilGeneralOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilMemberInfoPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilReportDetailsPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * DBUtilReportOperation
 * 
 * This class is used to perform the database utility used in ISPF for
 * generating a report.
 * 
 */

public class DBUtilReportOperation extends SCLMOperation
{
	public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "5724-T07(C) Copyright IBM Corp. 2009 " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Line prefixes in the returned info that mark the report file names.
	 */
	private final String REPORT_FILE_NAME_MARKER = "REPORT_FILE"; //$NON-NLS-1$
	private final String TAILORED_FILE_NAME_MARKER = "TAILORED_FILE"; //$NON-NLS-1$

	private DBUtilWizard wizard;
	private ISCLMLocation location;
	private String projName, projDef, devGrp, userName;
	private File defaultReportFile, tailoredReportFile;
	private String reportOutputFileName, tailoredReportOutputFileName;
	
	/**
	 * Constructs a new DBUtilReportOperation
	 */
	public DBUtilReportOperation(String projName,
								 String projDef,
								 String devGrp,
								 DBUtilWizard wizard,
								 ISCLMLocation location,
								 String userName)
	{
		super(location);
		this.wizard = wizard;
		this.location = location;
		this.projName = projName;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.userName = userName;
	}

	/**
	 * Perform the report generation operation.
	 * 
	 * @param monitor IProgressMonitor A progress monitor
	 * @throws SCLMException If there is a problem running the operation
	 * @throws InterruptedException If the user cancels the operation
	 */
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException 
	{
		if (isFailedConnection())
			return;
		
		monitor.beginTask( "", 3 ); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		
		//Add all the options set from the wizard pages.
		funcProps = new SCLMFunctionProperties();
		funcProps.setProperty("SCLMFUNC", "REPUTIL");
			
		funcProps.setProperty("PROJECT", projName);
		funcProps.setProperty("PROJDEF", projDef);
		funcProps.setProperty("REPDGRP", devGrp);
		
		// GROUP is fixed to "*"; the groups actually searched are given in GROUP1 to GROUP6.
		funcProps.setProperty("GROUP", "*");
			
		DBUtilGeneralOptionPage generalPage = wizard.getGeneralOptionPage();
		funcProps.setProperty("REPTITLE", generalPage.getReportName());
		
		if (generalPage.defaultReportToDataset())
			funcProps.setProperty("REPORTDS", generalPage.defaultReportOutputDatasetName());
		
		if (generalPage.tailoredReportToDataset())
			funcProps.setProperty("REPTAIDS", generalPage.tailoredReportOutputDatasetName());
	
		DBUtilMemberInfoPage memberInfoPage = wizard.getMemberInfoPage();	
		funcProps.setProperty("GROUP1", memberInfoPage.getGroup1());

		//Add the further groups only if they are not empty.
		if (memberInfoPage.getGroup2().length() != 0)
			funcProps.setProperty("GROUP2", memberInfoPage.getGroup2());
		
		if (memberInfoPage.getGroup3().length() != 0)
			funcProps.setProperty("GROUP3", memberInfoPage.getGroup3());
		
		if (memberInfoPage.getGroup4().length() != 0)
			funcProps.setProperty("GROUP4", memberInfoPage.getGroup4());
		
		if (memberInfoPage.getGroup5().length() != 0)
			funcProps.setProperty("GROUP5", memberInfoPage.getGroup5());
		
		if (memberInfoPage.getGroup6().length() != 0)
			funcProps.setProperty("GROUP6", memberInfoPage.getGroup6());

		funcProps.setProperty("TYPE", memberInfoPage.getType());
		funcProps.setProperty("MEMBER", memberInfoPage.getMember());
		
		DBUtilAdditionalOptionPage additionalOptionPage = wizard.getAdditionalInfoPage();
		funcProps.setProperty("AUTHCODE", additionalOptionPage.getAuthcode());
		funcProps.setProperty("CCODE", additionalOptionPage.getChangeCode());
		funcProps.setProperty("CGROUP", additionalOptionPage.getChangeGroup());
		funcProps.setProperty("CUSER", additionalOptionPage.getChangeUserID());
		funcProps.setProperty("LANG", additionalOptionPage.getLanguage());
		funcProps.setProperty("FIRSTFND", additionalOptionPage.getUsePrecedenceSystem());
		funcProps.setProperty("DATATYPE", additionalOptionPage.getDataType());
		funcProps.setProperty("ARCHCNTL", additionalOptionPage.getArchtectureControl());
		
		// The architecture member fields are sent only when architecture control is something
		// other than "*".
		if (!additionalOptionPage.getArchtectureControl().equals("*"))
		{
			funcProps.setProperty("ARCHGRP", additionalOptionPage.getArchGroup());
			funcProps.setProperty("ARCHTYPE", additionalOptionPage.getArchType());
			funcProps.setProperty("ARCHMEM", additionalOptionPage.getArchMem());
		}
		
		funcProps.setProperty("SCOPE", additionalOptionPage.getScope());
		funcProps.setProperty("LONGHEAD", additionalOptionPage.getUseLongHeaderName());
		
		DBUtilReportDetailsPage reportDetailsPage = wizard.getReportDetailsPage();
		funcProps.setProperty("HEADER", reportDetailsPage.getIncludeHeaderInfo());
		
		funcProps.setProperty("SUMNUM", reportDetailsPage.getSumNumericFields());
		funcProps.setProperty("REPORT", reportDetailsPage.getDisplayReport());
		funcProps.setProperty("TAILORED", reportDetailsPage.getDisplayTailoredReport());
		
		//Only fill in if the tailored report is selected
		if (reportDetailsPage.getDisplayTailoredReport().equals("Y"))
		{
			funcProps.setProperty("COLDELIM", reportDetailsPage.getTailoredReportDelim());
			
			if (reportDetailsPage.getReportFormat().equals("V")) //$NON-NLS-1$
				funcProps.setProperty("VARLIST", reportDetailsPage.getReportContents());
			else
				funcProps.setProperty("REPLINE", reportDetailsPage.getReportContents());
		}		

		// The connection is looked up again at run time instead of relying on the one found when
		// the operation was built.
		connection = SCLMTeamPlugin.getConnections().getConnection(location);
		
		// Synchronize on the connector object for this
		// location, so that only one connection for each
		// location is active at any one time.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized(connectionKey)
		{
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
        
			//If the report generation operation failed, then don't retrieve the 
			//report file.
			if (getRC() >= 8)
				return;
		
			// Names are read from the reply before the report downloads reuse the connector and
			// replace its info.
			retrieveFileNames();

			//If the report was generated and not output to a dataset
			if (reportOutputFileName != null &&
				!wizard.getGeneralOptionPage().outputLocationType().equals("DS"))
			{
				readDefaultReport();
			}

			//If the report was generated and not output to a dataset
			if (tailoredReportOutputFileName != null &&
				!wizard.getGeneralOptionPage().outputLocationType().equals("DS"))
			{
				readTailoredReport();
			}
			
		}//synchronization

	}
	/**
	 * Cancels this operation.
	 * This may be called in a thread that is different from
	 * the thread that is executing this operation.
	 */
	public void cancel()
	{
        //Disconnect from the repository.
		con.disconnect();
	}
        
	/**
	 * Retrieve the names of the files from the generated DBUTIL report.
	 */
	private void retrieveFileNames()
	{
   		// Lines are trimmed before the marker test, and only the text after the last "/" is kept;
   		// for "REPORT_FILE /u/x/REPORTS/R1.txt" the name is "R1.txt". A later line with the same
   		// marker replaces an earlier one.
   		StringTokenizer st = new StringTokenizer(getInfo().toString(), "\n"); //$NON-NLS-1$
		reportOutputFileName = null;
		tailoredReportOutputFileName = null;
		
		while (st.hasMoreElements())
		{
			String s = st.nextToken().trim();
			if (s.startsWith(REPORT_FILE_NAME_MARKER))
			{
				reportOutputFileName = s.substring(s.lastIndexOf("/") + 1, s.length()); //$NON-NLS-1$
			}
			else if (s.startsWith(TAILORED_FILE_NAME_MARKER))
			{
				tailoredReportOutputFileName = s.substring(s.lastIndexOf("/") + 1, s.length()); //$NON-NLS-1$
			}
		}
		
	}
	
	/**
	 * Read the report that was output to an HFS file. Then delete this report
	 * from the HFS.
	 * 
	 * @throws SCLMException If there is a problem running the operation
	 * @throws InterruptedException If the user cancels the operation
	 */
	private void readDefaultReport() throws SCLMException, InterruptedException
	{		
		IPath tmpPath = SCLMTeamPlugin.getTmpPath();
		// The current time is appended to the temporary file name so repeated reports do not
		// overwrite each other.
		defaultReportFile = tmpPath.append("Database Contents Report Default -" + System.currentTimeMillis()).toFile(); //$NON-NLS-1$
		
		//First retrieve the report
		con.connect(connection, "/DWGET/" + userName + "/REPORTS/" + reportOutputFileName);
		con.doGet(defaultReportFile);
		
		int operationRC = getRC();
		
		//If everything went ok with the first part
		if (operationRC == 0)
		{
			//Open up the connection again to clean up data
			con.connect(connection);
			
			//Clean up after ourselves.
			funcProps.setProperty("SCLMFUNC","DELHFS");
			funcProps.setProperty("FILENAME","/" + userName + "/REPORTS/" + reportOutputFileName);
			con.doPut(funcProps);
			con.doGet(connection);

			//Set the return status for the operation
			setRCForced(operationRC);
		}
	}
	
	/**
	 * Read the report that was output to an HFS file. Then delete this report
	 * from the HFS.
	 * 
	 * @throws SCLMException If there is a problem running the operation
	 * @throws InterruptedException If the user cancels the operation
	 */
	private void readTailoredReport() throws SCLMException, InterruptedException
	{		
		IPath tmpPath = SCLMTeamPlugin.getTmpPath();
		tailoredReportFile = tmpPath.append("Database Contents Report Tailored -" + System.currentTimeMillis()).toFile(); //$NON-NLS-1$
		
		//First retrieve the report
		con.connect(connection, "/DWGET/" + userName + "/REPORTS/" + tailoredReportOutputFileName);
		con.doGet(tailoredReportFile);
		
		int operationRC = getRC();
		
		//If everything went ok with the first part
		if (operationRC == 0)
		{
			//Open up the connection again to clean up data
			con.connect(connection);
			
			//Clean up after ourselves.
			funcProps.setProperty("SCLMFUNC","DELHFS");
			funcProps.setProperty("FILENAME","/" + userName + "/REPORTS/" + tailoredReportOutputFileName);
			con.doPut(funcProps);
			con.doGet(connection);

			//Set the return status for the operation
			setRCForced(operationRC);
		}
	}
	
	/**
	 * Retrieve the file that the default report was written to.
	 * Returns null if the report was not read into a temporary file.
	 * 
	 * @return File The temporary file that holds the default report, or null
	 */
	public File getDefaultReport()
	{
		return defaultReportFile;
	}
	
	/**
	 * Retrieve the file that the tailored report was written to.
	 * Returns null if the report was not read into a temporary file.
	 * 
	 * @return File The temporary file that holds the tailored report, or null
	 */
	public File getTailoredReport()
	{
		return tailoredReportFile;
	}
}
