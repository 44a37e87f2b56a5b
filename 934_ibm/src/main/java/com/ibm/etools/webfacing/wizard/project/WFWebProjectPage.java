/*
 * Provides the web-project variant of the WebFacing project page: localized titles and button
 * texts, help context ids and the list of existing projects the base page offers in its combo.
 * getExistingProjectList walks the workspace and keeps only open web projects that are neither
 * WebFacing nor portlet projects and whose J2EE web version is supported. The data model passed to
 * the constructor is handed back, cast to its subtype, through
 * getWebFacingProjectCreationDataModel.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.operations.WebFacingProjectCreationDataModel;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WFWebProjectPage extends WebFacingProjectPage {
	public final static String copyRight = new String("(C) Copyright IBM Corporation 2004 all rights reserved");
	/**
	 * Constructor for WFWebProjectPage.
	 * @param model the project creation data model
	 */
	public WFWebProjectPage(WebFacingProjectCreationDataModel model) {
		// The base constructor marks the page incomplete and records the platform location before
		// the texts and image are set here.
		super(model);
		setTitle(NLText.getString("WEBFACING_WIZARD_TITLE"));//$NON-NLS-1$
		setDescription(NLText.getString("WF_WEB_PROJECT_PAGE_DESP"));//$NON-NLS-1$
		setImageDescriptor(WebFacingImagePlugin.NEW_WZ);
	}
	
	public WFWebProjectPage getPage() {
		return this;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getCreateButtonText()
	 */
	protected String getCreateButtonText() {
		return NLText.getString("WF_WEB_PROJECT_CREATE_NO_V");//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getExistingProjectComboBoxHelpContext()
	 */
	protected String getExistingProjectComboBoxHelpContext() {
		// Help ids are HELPPREFIX plus a suffix: pweb0000 for the page, pweb0001 for the create
		// button, pweb0003 for the select button and pweb0004 for this combo.
		return WebFacingPlugin.HELPPREFIX+"pweb0004";//$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getExistingProjectList()
	 */
	protected List getExistingProjectList() {
		IProject[] allProjects = WebFacingPlugin.getPluginWorkbench().getRoot().getProjects();
		// Projects whose web J2EE version is above this preference value are left out of the list.
		int highestJ2EE = J2EEPlugin.getDefault().getJ2EEPreferences().getHighestJ2EEVersionID();
		J2EEWebNatureRuntime nature = null;
		// An empty workspace returns the shared immutable empty list; the base page only reads it
		// through toArray.
		if (allProjects.length == 0)
			return Collections.EMPTY_LIST;
		List suitableProjects = new ArrayList();
		try {
			for (int i = 0; i < allProjects.length; i++) {
				//return only the open projects that have web nature but
				//filter out those projects that are already associated with a WebFacing project
				//and portlet projects
				if (allProjects[i].isOpen() && allProjects[i].hasNature("com.ibm.wtp.web.WebNature")//$NON-NLS-1$
					&& !WebFacingProjectPage.isWebFacingProject(allProjects[i]) && !allProjects[i].hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) {//$NON-NLS-1$
					// A fresh nature runtime is bound to each candidate project so its J2EE
					// version can be read.
					nature = new J2EEWebNatureRuntime();
					nature.setProject((IProject) allProjects[i]);
					int webId = nature.getJ2EEVersion();
					//skip version 12 and versions above the highest supported one
					if(webId != 12){
						if(webId <= highestJ2EE){
							suitableProjects.add(allProjects[i]);
						}
					}
				}
			}
		} catch (CoreException e) {
			// A CoreException ends the scan; projects collected before it are still returned.
			WFTrace.logError("getExistingProjectList() in web project", e); //$NON-NLS-1$
		}
		return suitableProjects;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getCreateButtonHelpContext()
	 */
	protected String getCreateButtonHelpContext() {
		return WebFacingPlugin.HELPPREFIX+"pweb0001";//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getSelectButtonHelpContext()
	 */
	protected String getSelectButtonHelpContext() {
		return WebFacingPlugin.HELPPREFIX+"pweb0003";//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getPageSubjectText()
	 */
	protected String getPageSubjectText() {
		return NLText.getString("WF_WEB_PROJECT_WIZARD_TEXT1");//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getProjectPageHelpContext()
	 */
	protected String getProjectPageHelpContext() {
		return WebFacingPlugin.HELPPREFIX+"pweb0000";//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getSelectButtonText()
	 */
	protected String getSelectButtonText() {
		return NLText.getString("WF_WEB_PROJECT_ADD_SUPPORT");//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.WebFacingProjectPage#getWebFacingProjectCreationDataModel()
	 */
	protected WebProjectCreationDataModel getWebFacingProjectCreationDataModel() {
		// Hands back the model cast to the subtype the constructor requires.
		return (WebFacingProjectCreationDataModel)model;
	}
}
