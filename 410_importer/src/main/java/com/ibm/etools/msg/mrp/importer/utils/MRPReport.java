package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.core.MRPModel;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * This class is responsible for message and summary report.
 */
public class MRPReport extends MSGReport implements IMSGReport {

	public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
	 * This constructor prepares the reporting mechanism
	 * 
	 * @param runningFromCLI
	 *            is true when invoked from the command line
	 * @param reportFile
	 *            specifies the report file name
	 */
	public MRPReport(boolean runningFromCLI, String reportFile) {

		// Public callers always get report version 0.
		this(runningFromCLI, reportFile, 0);
	}	// public MRPReport

	private MRPReport(boolean runningFromCLI, String reportFile, int reportVersion) {

		super(runningFromCLI, com.ibm.etools.msg.mrp.importer.MRP2MsgPlugin.getPlugin().getResourceBundle(), reportFile, reportVersion);
	}	// private MRPReport

	/**
	 * This method adds an export file
	 * 
	 * @param exportFile
	 *            specifies the export file
	 */
	public void addInfoExportFile(File exportFile) {

		// The first line returned for the external file is also echoed to the console, followed by
		// a blank separator line.
		String[] args = super.addInfoExternalFile(IMRP2MsgConstants.REPORT_INFO_EXPORT_FILE, exportFile.getAbsolutePath());
		ConsoleWriter.out.println(args[0]);
		ConsoleWriter.out.println(); // Separator
	}	// addInfoExportFile

	/**
	 * This methods adds a model file
	 * 
	 * @param modelFile
	 *            specifies the model file
	 */
	public void addInfoModelFile(IFile modelFile) {

		super.addInfo(IMRP2MsgConstants.REPORT_INFO_MODEL_FILE,
			new String[] { modelFile.getFullPath().toString() });
	}	// addInfoModelFile

	public void addSummary(MRPModel model) {

		// The empty string keeps a slot in the summary sequence between the warning count and the
		// elapsed time.
		super.addSummary(new String[] {
			IMRP2MsgConstants.REPORT_SUMMARY_ERROR_COUNT,
			IMRP2MsgConstants.REPORT_SUMMARY_WARNING_COUNT,
			"", //$NON-NLS-1$
			IMRP2MsgConstants.REPORT_SUMMARY_ELAPSED_TIME
		}); 

		super.addInfo(IMRP2MsgConstants.REPORT_SUMMARY_OBJECT_COUNT, new String[] {
			new Integer(objectCount).toString()
		});

		// Issued if the number of objects exceeds a threshold
		if (!model.isMultipleMXSD()) {
			if (model.getAdjacencyList().size() > 1000) {
				super.addWarning(194, new String[0]);
			}	// if
		}	// if
	}	// addSummary
}	// MRPReport
