package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.RemigrateDSMemberInformationPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RemigrateDSData;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard used load a member back in to SCLM
 *
 */
public class SCLMRemigrateFilesWizard extends Wizard {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$ 
		+ "5724-T07" //$NON-NLS-1$ 
		+ "(C) Copyright IBM Corp. 2009 " //$NON-NLS-1$ 
		+ "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.";  //$NON-NLS-1$   
	
	RemigrateDSMemberInformationPage memberInfoPage;
	final List<IResource> selection = new ArrayList<IResource>();
	TreeMember treemember;
	
	boolean singleSelect = false;
	
	private SclmProject projInfo;
	private ISCLMLocation location;
	private String devGroup;
	private String DSNameList = "";	 
	private String DSTypeList = "";
	
	private String DSLangList = "";
	private String DSProjList = "";
	private String DSGrpList = "";
	private String [] strArrayAuthcodes; 
	private RemigrateDSData remigrateDSData;
	
	/**
	 * Creates the SCLMRemigrate
	 * 
	 * @param projInfo -- the SclmProject the migrate took place on
	 * @param location -- the ISCLMLocation that the migrate took place at
	 * @param devGroup -- the development group in which the migrate took place
	 * @param selection -- the list of resources which are to be remigrated
	 * @param strArrayAuthcodes -- the list of authorization codes
	 */
	public SCLMRemigrateFilesWizard(final SclmProject projInfo, final ISCLMLocation location,
			final String devGroup, final List<IResource> selection, final String [] strArrayAuthcodes) {
		setWindowTitle(NLS.getString("RemigrateSCLMAddMemberPropertyPage.Title")); //$NON-NLS-1$
		this.projInfo = projInfo;
		this.location = location;
		this.devGroup = devGroup;
		// The selection is copied, so later changes to the caller's list do not affect the wizard.
		this.selection.addAll(selection);
		this.strArrayAuthcodes = strArrayAuthcodes;
		// Each loop builds a comma-separated list in selection order, so position i in every list
		// refers to the same member; for members A and B the name list is "A,B".
		for(int memberIndex = 0 ; memberIndex < selection.size() ; memberIndex++) {				
			if(DSNameList.length() != 0) {
				DSNameList += ","; //$NON-NLS-1$
			}
			// A missing property value is concatenated as text, which would add an entry such as
			// "null" and still keep the lists aligned.
			DSNameList += PrptyMng.getPersistentProperty(selection.get(memberIndex), PrptyMng.Qmember);
		}
		for(int memberIndex = 0 ; memberIndex < selection.size() ; memberIndex++) {				
			if(DSProjList.length() != 0) {
				DSProjList += ","; //$NON-NLS-1$
			}
			DSProjList += PrptyMng.getPersistentProperty(selection.get(memberIndex), PrptyMng.QprojectName);
		}
		for(int memberIndex = 0 ; memberIndex < selection.size() ; memberIndex++) {				
			if(DSGrpList.length() != 0) {
				DSGrpList += ","; //$NON-NLS-1$
			}
			DSGrpList += PrptyMng.getPersistentProperty(selection.get(memberIndex), PrptyMng.Qgroup);
		}
		for(int memberIndex = 0 ; memberIndex < selection.size() ; memberIndex++) {				
			if(DSTypeList.length() != 0) {
				DSTypeList += ","; //$NON-NLS-1$
			}
			DSTypeList += PrptyMng.getPersistentProperty(selection.get(memberIndex), PrptyMng.Qtype);
		}
		for(int memberIndex = 0 ; memberIndex < selection.size() ; memberIndex++) {				
			if(DSLangList.length() != 0) {
				DSLangList += ","; //$NON-NLS-1$
			}
			DSLangList += PrptyMng.getPersistentProperty(selection.get(memberIndex), PrptyMng.Qlanguage);
		}
	}

	/**
	 * Adds the pages required for the Remigrate wizard
	 */
	public void addPages() {
		// information page
		memberInfoPage = new RemigrateDSMemberInformationPage(projInfo, DSNameList, DSProjList, DSGrpList, DSTypeList, 
				DSLangList,strArrayAuthcodes);
		addPage(memberInfoPage);
	}

	/**
	 * Performs the final actions of gathering the remigrate data for the re migrate commands
	 */
	public boolean performFinish() {
		// Always returns true; the data is collected from the page with the project, group and
		// location given to the constructor.
		remigrateDSData = memberInfoPage.getTableData(projInfo, devGroup, location);
		return true;
	}

	/**
	 * Determines wheather the wizard is allowed to finish
	 */
	public boolean canFinish() {
		return super.canFinish();
	}
	

	// wizard methods
	
	/**
	 * Gets the remigrate data gathered by the menber information page
	 * 
	 * @return the remigrate data gathered by the members information page
	 */
	public RemigrateDSData getRemigrateDSData() {
		// null until performFinish has run.
		return remigrateDSData;
	}	
}
