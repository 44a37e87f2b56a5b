/*
 * Gathers the options of an SCLM database utility report over four pages and runs the report when
 * the wizard finishes. The pages only exist once addPages has run, so setData and the page getters
 * depend on that call. DBUtilReportOperation receives the wizard itself, whose page getters expose
 * the entries. Project, development group and location are fixed at construction.
 */
package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.operations.DBUtilReportOperation;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilAdditionalOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilGeneralOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilMemberInfoPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilReportDetailsPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.DBUtilReportDetails;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.wizard.Wizard;

/**
 * The SCLM database utility report wizard: the report's general options, the members it covers,
 * additional options and the report's layout; finishing runs the report on the host
 * (DBUtilReportOperation).
 */
public class DBUtilWizard extends Wizard {

	private final SclmProject project;

	private final String devGroup;

	private final ISCLMLocation location;

	private DBUtilGeneralOptionPage generalOptionPage;

	private DBUtilMemberInfoPage memberInfoPage;

	private DBUtilAdditionalOptionPage additionalInfoPage;

	private DBUtilReportDetailsPage reportDetailsPage;

	/**
	 * Replaced on each finish, so it holds the operation of the latest attempt.
	 */
	private DBUtilReportOperation operation;

	public DBUtilWizard(SclmProject project, String devGroup, ISCLMLocation location) {
		this.project = project;
		this.devGroup = devGroup;
		this.location = location;
		setWindowTitle(NLS.getString("DBUtilWizard.Title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		generalOptionPage = new DBUtilGeneralOptionPage();
		memberInfoPage = new DBUtilMemberInfoPage(project);
		additionalInfoPage = new DBUtilAdditionalOptionPage(project);
		reportDetailsPage = new DBUtilReportDetailsPage();
		addPage(generalOptionPage);
		addPage(memberInfoPage);
		addPage(additionalInfoPage);
		addPage(reportDetailsPage);
	}

	public DBUtilGeneralOptionPage getGeneralOptionPage() {
		return generalOptionPage;
	}

	public DBUtilMemberInfoPage getMemberInfoPage() {
		return memberInfoPage;
	}

	public DBUtilAdditionalOptionPage getAdditionalInfoPage() {
		return additionalInfoPage;
	}

	public DBUtilReportDetailsPage getReportDetailsPage() {
		return reportDetailsPage;
	}

	/** Fills the pages from saved report options. */
	public void setData(DBUtilReportDetails details) {
		generalOptionPage.setData(details);
		memberInfoPage.setData(details);
		additionalInfoPage.setData(details);
		reportDetailsPage.setData(details);
	}

	public boolean performFinish() {
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		// Without a connection registry or a location the user name is empty, and getUserName is
		// never called with a null location.
		String userName = connections == null || location == null ? "" : connections.getUserName(location); //$NON-NLS-1$
		operation = new DBUtilReportOperation(project.getName(), project.getAlternate(), devGroup, this, location,
				userName);
		// Runs forked and cancelable under the workbench progress dialog. The wizard closes only
		// when the report ends with a return code below 8 and is not cancelled; a failure or
		// cancel keeps the pages open for another try.
		return SCLMUIAction.executeOperation(operation, true, true);
	}
}
