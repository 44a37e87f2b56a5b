/*
 * Records importer warnings and errors in a report, turning each message number into situation and
 * reason text through TDSMessages. Each add method counts the entry only when isSerializingToFile
 * is true, writes to the inherited writer, flushes, and returns both texts so the caller can show
 * them too.
 */
package com.ibm.etools.msg.importer.tds.report;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TDSReport extends MSGReport implements IMSGReport {

	public static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
			"IA7D " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use,duplication or disclosure"
			+ //$NON-NLS-1$
			" restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected boolean serializingToFile = true;

	/**
	 * Constructor for TDSReport.
	 * @param verbose
	 * @param reportName
	 * @param reportPathType
	 */
	public TDSReport(boolean verbose, String reportName, int reportPathType) throws RuntimeException {
		// No resource bundles are given to the base report; this report takes its message text
		// from TDSMessages instead.
		super(verbose, new java.util.ResourceBundle[0], reportName, reportPathType);
	}
	
	/**
	 * Places the file in the log folder at the top of the project that holds msetFolder, e.g.
	 * project P and reportFile a.txt give "/P/log/a.txt".
	 */
	private String getWorkbenchReportPath(IFolder msetFolder,IPath reportFile) {
		IContainer tdsProject = msetFolder.getProject();
		IFolder reportFolder = tdsProject.getFolder(new Path("log")); //$NON-NLS-1$
		String fullPath = reportFolder.getFile(reportFile).getFullPath().toString();
		return fullPath;
	}

	/**
	 * A warning writes only its situation line, while the reason is still returned as element 1 of
	 * the result.
	 */
	public String[] addWarning(int msgNum, String[] args) {
		if (isSerializingToFile()){
			warningCount++;
		}
		String msgSituation = TDSMessages.getInstance().getSituation(msgNum,args);
		String msgReason = TDSMessages.getInstance().getReason(msgNum,args);
		writer.println(msgSituation);
		flushReportToFile();
		return new String[]{msgSituation,msgReason};
	}

	/**
	 * The single argument fills placeholder {0} of both the situation and the reason.
	 */
	public String[] addWarning(int msgNum, String arg1) {
		return addWarning(msgNum,new String[]{arg1});
	}

	public String[] addWarning(int msgNum, String arg1, String arg2) {
		return addWarning(msgNum,new String[]{arg1,arg2});
	}

	public String[] addWarning(int msgNum, String arg1, String arg2, String arg3) {
		return addWarning(msgNum,new String[]{arg1,arg2,arg3});
	}

	public String[] addError(int msgNum, String[] args) {
		if (isSerializingToFile()) {
			errorCount++;
		}
		String msgSituation = TDSMessages.getInstance().getSituation(msgNum,args);
		String msgReason = TDSMessages.getInstance().getReason(msgNum,args);
		writer.println(msgSituation);
		// Unlike a warning, an error also writes the reason line to the report.
		writer.println(msgReason);
		flushReportToFile();
		return new String[]{msgSituation,msgReason};
	}

	public String[] addError(int msgNum, String arg1) {
		return addError(msgNum,new String[]{arg1});
	}

	public String[] addError(int msgNum, String arg1, String arg2) {
		return addError(msgNum,new String[]{arg1,arg2});
	}

	public String[] addError(int msgNum, String arg1, String arg2, String arg3) {
		return addError(msgNum,new String[]{arg1,arg2,arg3});
	}


}
