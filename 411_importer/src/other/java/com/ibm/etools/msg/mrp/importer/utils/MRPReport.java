/*
 * Records the importer's report entries (export file, model file, summary) as message keys
 * resolved through the plugin's resource bundle, building on MSGReport. Entries are added while
 * the import runs, and addSummary takes the finished model at the end.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.coremodel.utilities.ConsoleWriter;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.mrp.importer.MRP2MsgPlugin;
import com.ibm.etools.msg.mrp.importer.core.MRPModel;

import java.io.File;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;

public class MRPReport extends MSGReport
                                  implements IMSGReport {

	/**
	 *	<p> The copyright property for this class</p>
	 */

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public  MRPReport(boolean verbose, String taskName) {
		// Always uses the plugin's resource bundle and report type 0.
		this(verbose, MRP2MsgPlugin.getPlugin().getResourceBundle(), taskName, 0);
	}
	
	private  MRPReport(boolean verbose, ResourceBundle  bundle, String taskName, int reportType) {
		super(verbose, bundle, taskName, reportType);
	}
	
	public void addInfoExportFile(File fileHandle) {
		// The first formatted line returned is also echoed to the console, followed by a blank
		// line.
		String[] output = super.addInfoExternalFile("MRP2Msg.Report.Info.ExportFile", fileHandle.getAbsolutePath());
		ConsoleWriter.out.println(output[0]);
		ConsoleWriter.out.println();
	}
	
	public void addInfoModelFile(IFile fileHandle) {
		super.addInfo("MRP2Msg.Report.Info.ModelFile", new String[] { fileHandle.getFullPath().toString() });
	}
	
	public void addSummary(MRPModel mrpModel) {

		super.addSummary(new String[] {"MRP2Msg.Report.Summary.ErrorCount",
		                               "MRP2Msg.Report.Summary.WarningCount",
		                               "",
		                               "MRP2Msg.Report.Summary.ElapsedTime" }); 
		
		// objectCount is not declared here, so it is inherited from MSGReport.
		super.addInfo("MRP2Msg.Report.Summary.ObjectCount", new String[] { new Integer(objectCount).toString() });
		
		// warn about a large model that is not split into multiple MXSD files
		if (!mrpModel.isMultipleMXSD() && mrpModel.getAdjacencyList().size() > 1000) {
				// Uses the same 1000-node threshold above which MRPDependencies.depthFirstSearch
				// partitions the graph.
				super.addWarning(194, new String[] {});
		}
	}

}
