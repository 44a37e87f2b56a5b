/*
 * Lists the SCLM projects for the location chosen on the wizard's location page and lets the user
 * pick one, with an embedded ProjectInfoPage below the list showing the chosen project's details.
 * isPageComplete triggers the fetch: when this page is current and the location page reports a
 * change, getProjectList logs on if needed, runs ProjectListOperation with the location page's
 * filter and refills the list. Selecting an entry marks the page complete and passes the
 * uppercased name and the location to the info page, which also handles finish.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.operations.ProjectListOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

public class SCLMProjectListPage extends SCLMPage {
        public static final String copyright =
            "Licensed Materials - Property of Example Vendor "+
            "5724-T07"+
            "(C) Copyright Example Vendor Corp. 2009 "+
            "All Rights Reserved. "+
            "US Government Users Restricted Rights - "+
            "Use, duplication or disclosure restricted by "+
            "GSA ADP Schedule Contract with Example Vendor Corp.";

    private Composite composite;
    private List    projectList;
    private ISCLMLocationPage locationPage;
    private ProjectInfoPage infoPage;
    /**
     * The workspace project being configured; if it is the plugin's config project, the page never
     * completes.
     */
    private IProject project;

    public SCLMProjectListPage(IProject project) {
        super(SCLMProjectListPage.class.getName(), null, null);
        setTitle(NLS.getString("SCLMProjectListPage.Title"));
        setDescription(NLS.getString("SCLMProjectListPage.Description"));
        this.project = project;
    }
    
    public boolean finish() {
    	// infoPage exists only after createControl has run, so finish relies on that order.
    	return infoPage.finish();
    }

    public void createControl(Composite parent)
    {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Project_Selection");

        composite = createComposite(parent, 1);
        projectList = new List(composite, SWT.SIMPLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
        projectList.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
            	setPageComplete(true);
                infoPage.updateSclmProject(getProject(),getLocationPage().getLocation());
            }
        });

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // The list is sized to 20 lines of the first font's height, e.g. a 9-point font gives a
        // height hint of 180.
        data.heightHint = projectList.getFont().getFontData()[0].getHeight() * 20;
        projectList.setLayoutData(data);

        // The info page starts with the current location and an empty project name; selection
        // events later fill it in through updateSclmProject.
        infoPage = new ProjectInfoPage(getLocationPage().getLocation(),"");
        infoPage.createControl(composite);
        infoPage.setDialog((WizardDialog)getContainer());
        setControl(composite);
    }
    
    public boolean isPageComplete() {
    	// The config-project check comes first, so selecting a project cannot complete the page in
    	// that case.
    	if ( project.equals(SCLMTeamPlugin.getConfigProject())) {
    		setDescription(NLS.getString("SCLMProjectListPage.ConfigProjErr"));
    		return false;
    	}
    	setDescription(NLS.getString("SCLMProjectListPage.Description"));
    	// The modified flag is cleared after fetching, so later calls to isPageComplete do not
    	// rerun the operation until the location page changes again.
    	if(isCurrentPage() && getLocationPage().isModified()){
    		// user changed filter field on location page so we need to run
    		// project list operation again.
    		getProjectList();
    		getLocationPage().setModified(false);
    	}
    	if ( projectList.getSelectionIndex() > -1 ) {
    		return true;
    	}
    	
    	return false;
    }
    
    public String getProject() {
    	if(projectList.getSelectionIndex() != -1) {
    		return projectList.getItem(projectList.getSelectionIndex()).toUpperCase();
    	}
    	return "";
    }

    private void getProjectList() {
    	ISCLMLocationPage page = getLocationPage();
    	page.finish();
    	ISCLMLocation location = page.getLocation();
    	
        // noLogon returns true after a failed or cancelled logon; it has already shown a dialog
        // and removed the connection, and the list keeps its old items.
        if(noLogon(location)){
        	setMessage(NLS.getString("SCLM.noLogonMsg"),IMessageProvider.ERROR);
            return;
        }

        ProjectListOperation opr = new ProjectListOperation(getLocationPage().getFilter(),location);
        // executeOperation shows the result page on failure, and the list is emptied so no stale
        // projects stay selectable.
        if(!executeOperation(opr)) {
			projectList.setItems(new String[0]);
	        // Ensure repaint.
	        projectList.redraw();
			return;
        }
		
        java.util.List<String> list = opr.getProjectList();
		if(list.size()==0)
			setMessage(NLS.getString("SCLMProjectListPage.NoProjListMsg"),IMessageProvider.ERROR);
        projectList.setItems(list.toArray(new String[list.size()]));
        // Ensure repaint.
        projectList.redraw();
        // A single result is selected automatically; SWT's select sends no Selection event, so the
        // info page is updated here directly.
        if(list.size() == 1) {
            projectList.select(0);
            infoPage.updateSclmProject(projectList.getItem(0).toUpperCase(),getLocationPage().getLocation());
        }
    }
    
    /**
     * Return the location page.
     * <p>
     * The page is looked up from the wizard on first use and cached.
     * 
     * @return ISCLMLocationPage The location page or <code>null</code>
     */
    private ISCLMLocationPage getLocationPage() {
    	if(locationPage == null) {
    		// getPage looks pages up by class name, so this finds the location page only if it was
    		// registered under the interface's name; otherwise it stays null and the next call
    		// looks again.
    		locationPage = (ISCLMLocationPage)getPage(ISCLMLocationPage.class);
    	}
    	return locationPage;
    }

    public String getProjectDefinition() {
    	return infoPage.getProjectDefinition();
    }
    
    public String getDevelopmentGroup() {
    	return infoPage.getDevelopmentGroup();
    }
}
