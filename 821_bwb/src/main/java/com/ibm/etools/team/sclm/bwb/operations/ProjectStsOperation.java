package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.pages.ProjectInfoPage;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SCLM project status: asks the host for the members of a project that match the filters (group,
 * type, member, language, authority code, change code, architecture definition). The answer is
 * the project listing the member-information parser reads.
 */
public class ProjectStsOperation extends SCLMOperation {

	private String projectName;

	private String groupFilter = "*"; //$NON-NLS-1$

	private String typeFilter = "*"; //$NON-NLS-1$

	private String memberFilter = "*"; //$NON-NLS-1$

	private String languageFilter = ""; //$NON-NLS-1$

	private String authCodeFilter = ""; //$NON-NLS-1$

	private String changeCodeFilter = ""; //$NON-NLS-1$

	private String archdef = ""; //$NON-NLS-1$

	private String archdefGroup = ""; //$NON-NLS-1$

	private String archdefType = ""; //$NON-NLS-1$

	/** The action that works on the answer (postProcessing); null for none. */
	private SCLMUIAction action;

	/** With the function properties already filled (project, alternate, group...). */
	public ProjectStsOperation(SCLMFunctionProperties funcProps, ISCLMLocation location) {
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
		projectName = funcProps.getProperty(SCLMFunctionProperties.PROJECT);
		String type = funcProps.getProperty(SCLMFunctionProperties.TYPE);
		if (type != null)
			typeFilter = type;
		String member = funcProps.getProperty(SCLMFunctionProperties.MEMBER);
		if (member != null)
			memberFilter = member;
	}

	public ProjectStsOperation(String project, String projDef, String devGroup, String groupFilter, String typeFilter,
			String memberFilter, String languageFilter, String authCodeFilter, String changeCodeFilter, String archdef,
			String archdefGroup, String archdefType, ISCLMLocation location) {
		super(location);
		funcProps.setProperties(project, projDef, devGroup, null, null);
		projectName = project;
		this.groupFilter = groupFilter;
		this.typeFilter = typeFilter;
		this.memberFilter = memberFilter;
		this.languageFilter = languageFilter;
		this.authCodeFilter = authCodeFilter;
		this.changeCodeFilter = changeCodeFilter;
		this.archdef = archdef;
		this.archdefGroup = archdefGroup;
		this.archdefType = archdefType;
	}

	/** For a workspace project mapped to SCLM, with the filters of the page. */
	public ProjectStsOperation(IProject project, SCLMFiltersPage page, SCLMUIAction action, ISCLMLocation location) {
		this(PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName),
				PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef),
				PrptyMng.getPersistentProperty(project, PrptyMng.QdevGroup), page.getGroupFilter(), page.getTypeFilter(),
				page.getMemberFilter(), page.getLanguageFilter(), page.getAuthorityCodeFilter(),
				page.getChangeCodeFilter(), page.getArchdef(), page.getArchdefGroup(), page.getArchdefType(), location);
		this.action = action;
	}

	/** For the SCLM view: the project of the information page with the filters of the page. */
	public ProjectStsOperation(SCLMFiltersPage page, ProjectInfoPage infoPage, ISCLMLocation location) {
		this(infoPage.getSclmProject(), infoPage.getProjectDefinition(), infoPage.getDevelopmentGroup(),
				page.getGroupFilter(), page.getTypeFilter(), page.getMemberFilter(), page.getLanguageFilter(),
				page.getAuthorityCodeFilter(), page.getChangeCodeFilter(), page.getArchdef(), page.getArchdefGroup(),
				page.getArchdefType(), location);
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "PROJSTS"); //$NON-NLS-1$ //$NON-NLS-2$
		put("GROUPFLT", groupFilter); //$NON-NLS-1$
		put("TYPEFLT", typeFilter); //$NON-NLS-1$
		put("MEMBFLT", memberFilter); //$NON-NLS-1$
		put("LANGFLT", languageFilter); //$NON-NLS-1$
		put("AUTHFLT", authCodeFilter); //$NON-NLS-1$
		put("CCODEFLT", changeCodeFilter); //$NON-NLS-1$
		put("ARCHDEF", archdef); //$NON-NLS-1$
		put("ARCHGRP", archdefGroup); //$NON-NLS-1$
		put("ARCHTYPE", archdefType); //$NON-NLS-1$
		runFunction(monitor);
		setSuccess(getRC() < 8);
		if (action != null && isSuccessful())
			action.postProcessing(this, monitor);
	}

	private void put(String key, String value) {
		if (value != null && value.length() > 0)
			funcProps.setProperty(key, value);
	}

	/** The host's listing of the matching members. */
	public StringBuffer getProjectListing() {
		return getInfo();
	}

	public String getProjectName() {
		return projectName;
	}

	public String getTypeFilter() {
		return typeFilter;
	}

	public String getMemberFilter() {
		return memberFilter;
	}
}
