package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.DSMemberInformationPage;
import com.ibm.etools.team.sclm.bwb.pages.SCLMAddMembersFromDatasetPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.wizard.Wizard;

/**
 * Adds members of z/OS data sets to an SCLM project: the first page picks the data set members,
 * the second gives each one its SCLM type and language and the authorization and change codes.
 */
public class SCLMAddMembersFromDatasetWizard extends Wizard {

	private SCLMAddMembersFromDatasetPage datasetPage;

	private DSMemberInformationPage memberInfoPage;

	private final SclmProject projInfo;

	private final ISCLMLocation location;

	private final String devGroup;

	private final String[] authCodes;

	public SCLMAddMembersFromDatasetWizard(SclmProject projInfo, ISCLMLocation location, String devGroup,
			String[] authCodes) {
		setWindowTitle(NLS.getString("SCLMAddMemberPropertyPage.Title")); //$NON-NLS-1$
		this.projInfo = projInfo;
		this.location = location;
		this.devGroup = devGroup;
		this.authCodes = authCodes;
	}

	public void addPages() {
		datasetPage = new SCLMAddMembersFromDatasetPage(projInfo, location, devGroup);
		addPage(datasetPage);
		memberInfoPage = new DSMemberInformationPage(projInfo, authCodes);
		addPage(memberInfoPage);
	}

	/** Checks the member table and stores the pages' entries. */
	public boolean performFinish() {
		if (!memberInfoPage.grandValidator()) {
			return false;
		}
		return datasetPage.finish() && memberInfoPage.finish();
	}

	/** The data set members picked on the first page, separated by commas. */
	public String getDs_memb_name_list() {
		return datasetPage.getDs_memb_name_list();
	}

}
