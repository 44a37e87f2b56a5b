/*
 * Gathers nine deployment-script parameters (EAR name, application name, host, port, JACL script,
 * cell, node, server and wsadmin) in editable combos, plus a review-script checkbox, for the
 * deployment script named on the companion info page. Any edit in a combo runs validate, which
 * copies all nine combo texts into the value fields and marks the page incomplete while any of
 * them is empty. The getters return those copied fields. The info page pushes values in through
 * the setters and setScriptLabel, so it must not call them before createControl has built the
 * widgets. finish revalidates and then stores each combo's item list and the review flag in the
 * dialog settings.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class DeploymentScriptContentsPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Supplies the project name and project definition for the header, the script name for
	 * scriptLabel, and the refresh-from-host action.
	 */
	DeploymentScriptInfoPage deploymentScriptInfoPage;

	IProject project;

	private Label scriptLabel;
	private Combo earNameCombo;
	private Combo appNameCombo;
	private Combo hostNameCombo;
	private Combo portCombo;
	private Combo jaclCombo;
	private Combo cellCombo;
	private Combo nodeCombo;
	private Combo serverCombo;
	private Combo wsadminCombo;
	private Button reviewButton;
	private Button fetchButton;
 	
	/**
	 * Copies of the combo texts, refreshed by validate and by the setters. Their initial values
	 * only seed the combos in createControl.
	 */
	private String earNameValue = ""; //$NON-NLS-1$
	private String appNameValue = ""; //$NON-NLS-1$
    private String hostNameValue = ""; //$NON-NLS-1$
    private String portValue = ""; //$NON-NLS-1$
    private String jaclValue = ""; //$NON-NLS-1$
    private String cellValue = ""; //$NON-NLS-1$
    private String nodeValue = ""; //$NON-NLS-1$
    private String serverValue = ""; //$NON-NLS-1$
    private String wsadminValue = ""; //$NON-NLS-1$
	private boolean reviewButtonValue = false;

	/**
	 * Settings keys under which each combo's item list is read in addCombo and written in finish.
	 * DEP_REVIEWCHK holds "Y" or "N" instead of a list.
	 */
	private final String DEP_EARNAME = "DEP_EARNAME"; //$NON-NLS-1$ 
	private final String DEP_APPNAME = "DEP_APPNAME"; //$NON-NLS-1$
    private final String DEP_HOSTNAME = "DEP_HOSTNAME"; //$NON-NLS-1$
    private final String DEP_PORT = "DEP_PORT"; //$NON-NLS-1$
    private final String DEP_JACL = "DEP_JACL"; //$NON-NLS-1$
    private final String DEP_CELL = "DEP_CELL"; //$NON-NLS-1$
    private final String DEP_NODE = "DEP_NODE"; //$NON-NLS-1$
    private final String DEP_SERVER = "DEP_SERVER"; //$NON-NLS-1$
    private final String DEP_WSADMIN = "DEP_WSADMIN"; //$NON-NLS-1$
	private final String DEP_REVIEWCHK = "DEP_REVIEWCHK"; //$NON-NLS-1$

	public DeploymentScriptContentsPage(DeploymentScriptInfoPage infoPage) {
		super(DeploymentScriptContentsPage.class.getName(), null, null);
		setTitle(NLS.getString("DeploymentScriptContentsPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("DeploymentScriptContentsPage.Description")); //$NON-NLS-1$

		deploymentScriptInfoPage = infoPage;

	}

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Deploy_Script_Content"); //$NON-NLS-1$

		// create the groups
		Composite main = createComposite(parent, 1);

		Composite composite = createComposite(main, 2);

		createLabel(composite, NLS.getString("SCLM.Project") + ":  " + deploymentScriptInfoPage.getProjectName() + "    " + NLS.getString("SCLM.ProjDef") + ":  " + deploymentScriptInfoPage.getProjDef(), 2 );   //$NON-NLS-1$ //$NON-NLS-2$
		// Empty until setScriptLabel writes the info page's script name into it.
		scriptLabel = createLabel(composite, "", 2);
		
		createLabel(composite, "", 2);
	
		earNameCombo = addCombo(composite, "DeploymentScriptContentsPage.EARName", DEP_EARNAME, earNameValue);
		appNameCombo = addCombo(composite, "DeploymentScriptContentsPage.AppName", DEP_APPNAME, appNameValue);	
		hostNameCombo = addCombo(composite, "DeploymentScriptContentsPage.HostName", DEP_HOSTNAME, hostNameValue);
		portCombo = addCombo(composite, "DeploymentScriptContentsPage.Port", DEP_PORT, portValue);
		jaclCombo = addCombo(composite, "DeploymentScriptContentsPage.JACLScript", DEP_JACL, jaclValue);
		cellCombo = addCombo(composite, "DeploymentScriptContentsPage.CellName", DEP_CELL, cellValue);
		nodeCombo = addCombo(composite, "DeploymentScriptContentsPage.NodeName", DEP_NODE, nodeValue);
		serverCombo = addCombo(composite, "DeploymentScriptContentsPage.ServerName", DEP_SERVER, serverValue);
		wsadminCombo = addCombo(composite, "DeploymentScriptContentsPage.WSADMIN", DEP_WSADMIN, wsadminValue);
		
	// legit port - only numbers
		portCombo.addVerifyListener(new VerifyListener(){
			public void verifyText(VerifyEvent e) {
				e.doit = SCLMTeamConstants.simpleNumericPattern.matcher(e.text).matches();
			}
		});

		reviewButton = createCheckBox(composite, NLS.getString("DeploymentScriptContentsPage.ReviewScript")); //$NON-NLS-1$
        String reviewChk = getStoredValue(DEP_REVIEWCHK);
        // Only a stored "N" unchecks the box, so the checkbox is checked unless the user unchecked
        // it on an earlier finish.
        reviewButtonValue = !reviewChk.equals("N"); //$NON-NLS-1$
        reviewButton.setSelection(reviewButtonValue);
		reviewButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				reviewButtonValue = reviewButton.getSelection();
			}
		});
		fetchButton = new Button(composite, SWT.PUSH);
		fetchButton.setText("&Refresh from host"); //$NON-NLS-1$ 
		fetchButton.addSelectionListener(new SelectionListener(){
		
			public void widgetSelected(SelectionEvent e) {
				// The info page does the fetch and can write the fetched values back through the
				// setters below. That makes the combos fire their modify listeners and revalidate.
				deploymentScriptInfoPage.fetchScriptFromHost();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// no op
			}
		});
		createLabel(composite, "");  //$NON-NLS-1$
		
		// The page opens complete only if all nine combos already have text, from the seed values
		// or the setters.
		setPageComplete(validate());
		setControl(main);

	}

	/**
	 * Adds a localized label and an editable combo to the two-column grid, so each parameter takes
	 * one row. The combo's list comes from the settings saved under propKey, and its text starts
	 * at editText. Every text change reruns validate, so the page-complete state and the value
	 * fields follow each keystroke.
	 */
	private Combo addCombo(Composite composite, String labelText, String propKey, String editText) {
		createLabel(composite, NLS.getString(labelText));
		Combo newCombo = createEditableCombo(composite, false);
		newCombo.setItems(getStoredValues(propKey));
		newCombo.setText(editText);
		newCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validate());
			}
		});
		return newCombo;
	}

	/**
	 * Does nothing and returns false while any value is empty. validate has already shown the
	 * error message in that case.
	 */
	public boolean finish() {
		if( !validate())
			return false;

		addText(earNameCombo, false);
		addText(appNameCombo, false);
		addText(hostNameCombo, false);
		addText(portCombo, false);
		addText(jaclCombo, false);
		addText(cellCombo, false);
		addText(nodeCombo, false);
		addText(serverCombo, false);
		addText(wsadminCombo, false);

        // The item lists are read after every combo has been passed to addText, so they reflect
        // whatever addText changed in them.
        getSettings().put(DEP_EARNAME, earNameCombo.getItems());
        getSettings().put(DEP_APPNAME, appNameCombo.getItems());
        getSettings().put(DEP_HOSTNAME, hostNameCombo.getItems());
        getSettings().put(DEP_PORT, portCombo.getItems());
        getSettings().put(DEP_JACL, jaclCombo.getItems());
        getSettings().put(DEP_CELL, cellCombo.getItems());
        getSettings().put(DEP_NODE, nodeCombo.getItems());
        getSettings().put(DEP_SERVER, serverCombo.getItems());
        getSettings().put(DEP_WSADMIN, wsadminCombo.getItems());
        // Stored as "Y" or "N" to match the check made in createControl.
        getSettings().put(DEP_REVIEWCHK, reviewButtonValue ? "Y" : "N");	 //$NON-NLS-1$ //$NON-NLS-2$

        // Without this call, the put calls above would not be saved by saveDialogSettings for the
        // next time the page is shown.
        saveDialogSettings();

		return true;
	}

	public String getAppNameValue() {
		return this.appNameValue;
	}

	public String getCellValue() {
		return this.cellValue;
	}

	public String getEarNameValue() {
		return this.earNameValue;
	}

	public String getHostNameValue() {
		return this.hostNameValue;
	}

	public String getJaclValue() {
		return this.jaclValue;
	}

	public String getNodeValue() {
		return this.nodeValue;
	}

	public String getPortValue() {
		return this.portValue;
	}

	public String getServerValue() {
		return this.serverValue;
	}

	public String getWsadminValue() {
		return this.wsadminValue;
	}

	public boolean isReview() {
		return reviewButtonValue;
	}

	/**
	 * Each setter writes the field first and then the combo. setText fires the combo's modify
	 * listener, whose validate call copies all nine combo texts back into the fields.
	 */
	public void setAppNameValue(String appNameValue) {
		this.appNameValue = appNameValue;
		this.appNameCombo.setText(appNameValue);
	}

	public void setCellValue(String cellValue) {
		this.cellValue = cellValue;
		cellCombo.setText(cellValue);
	}

	public void setEarNameValue(String earNameValue) {
		this.earNameValue = earNameValue;
		earNameCombo.setText(earNameValue);
	}

	public void setHostNameValue(String hostNameValue) {
		this.hostNameValue = hostNameValue;
		hostNameCombo.setText(hostNameValue);
	}

	public void setJaclValue(String jaclValue) {
		this.jaclValue = jaclValue;
		jaclCombo.setText(jaclValue);
	}

	public void setNodeValue(String nodeValue) {
		this.nodeValue = nodeValue;
		nodeCombo.setText(nodeValue);
	}

	public void setPortValue(String portValue) {
		this.portValue = portValue;
		portCombo.setText(portValue);
	}

	/**
	 * Reads the script name from the info page each time it is called, so callers refresh the
	 * label after that name changes.
	 */
	public void setScriptLabel() {
		scriptLabel.setText(NLS.getString("SCLM.BuildScript") + ":  " + deploymentScriptInfoPage.getDeploymentScriptNameValue());  //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setServerValue(String serverValue) {
		this.serverValue = serverValue;
		serverCombo.setText(serverValue);
	}

	public void setWsadminValue(String wsadminValue) {
		this.wsadminValue = wsadminValue;
		wsadminCombo.setText(wsadminValue);
	}

	/**
	 * Combo texts are copied unconditionally, so the getters always reflect the last validated
	 * state of the widgets.
	 */
	private boolean validate() {
		
		earNameValue = earNameCombo.getText();
		appNameValue = appNameCombo.getText();
		hostNameValue = hostNameCombo.getText();
		portValue = portCombo.getText();
		jaclValue = jaclCombo.getText();
		cellValue = cellCombo.getText();
		nodeValue = nodeCombo.getText();
		serverValue = serverCombo.getText();
		wsadminValue = wsadminCombo.getText();

		// A value counts as missing only when its text has length zero, and whitespace still
		// counts as a value. For example, host "abc" with port "" gives missingValue true, so the
		// page stays incomplete and shows the MissingValue error.
		boolean missingValue = ((earNameValue.length() == 0) || 
				(appNameValue.length() == 0) || 
				(hostNameValue.length() == 0) || 
				(portValue.length() == 0) || 
				(jaclValue.length() == 0) || 
				(cellValue.length() == 0) || 
				(nodeValue.length() == 0) || 
				(serverValue.length() == 0) || 
				(wsadminValue.length() == 0));
		
		if (missingValue) {
			setMessage(NLS.getString("DeploymentScriptContentsPage.MissingValue"), IMessageProvider.ERROR);   //$NON-NLS-1$ 
		} else {
			// Puts the description back as a plain message once all nine values are present,
			// replacing any earlier error.
			setMessage(NLS.getString("DeploymentScriptContentsPage.Description"), IMessageProvider.NONE);   //$NON-NLS-1$
		}

		return !missingValue;
	}
}
