/*
 * Wizard page that asks for a project location and a monitor name through a TraceLocationUI widget
 * group. createControl builds the widgets, fills in a default project, and registers the page as a
 * modify listener on both text fields, so each edit recomputes whether the page is complete. The
 * getters read the trimmed field values, so createControl must run before they are called.
 */
package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.core.ui.TraceLocationUI;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.help.ContextIds;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ImportActivityLogFilePage3 extends WizardPage implements ModifyListener {

	private static final String kCBIBMCopyright = "Example Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002";
	private TraceLocationUI locationUI;

	public ImportActivityLogFilePage3() {
		super("com.ibm.etools.pd.ras.wizard.ImportActivityLogFilePage1");
		this.setTitle(RASPlugin.getResourceString("STR_IMPORT_WASLOG_DES_TITLE"));
		this.setDescription(RASPlugin.getResourceString("STR_IMPORT_WASLOG_DES_DESC"));
		this.setImageDescriptor(RASPluginImages.getImageDescriptor("importactivitylog_wiz.gif"));
	}
	
	/**
	 * Creates the page control.
	 * 
	 * @param parent  
	 *          org.eclipse.swt.widgets.Composite
	 */
	public void createControl(Composite parent) {

		Composite overallComposite = new Composite(parent, SWT.NONE);
	  GridLayout overallLayout = new GridLayout();
	  overallLayout.numColumns = 1;
	  overallLayout.verticalSpacing = 0;
	  overallComposite.setLayout(overallLayout);
	  overallComposite.setLayoutData(GridUtil.createFill());
	  locationUI = new TraceLocationUI();
	  locationUI.createControl(overallComposite);
	  // The default is set before the listeners are added below, so this initial text does not
	  // trigger modifyText.
	  locationUI.setLocation("LogAnalyzerProject");
	  locationUI.getLocationLabel().setText(RASPlugin.getResourceString("STR_IMPORT_WASLOG_DES_PROJECT"));
	  locationUI.getLocation().addModifyListener(this);
	  locationUI.getMonitor().addModifyListener(this);
	  setControl(overallComposite);


		WorkbenchHelp.setHelp(locationUI.getLocation(), ContextIds.IMPORT_WASLOG_PROJECT);
		WorkbenchHelp.setHelp(locationUI.getMonitor(), ContextIds.IMPORT_WASLOG_MONITOR);
	}

	/**
	 * Has no work to do and always reports success.
	 */
	public boolean finish() {
		return true;
	}

	public void modifyText(ModifyEvent aModifyEvent) {
    // Complete only when both trimmed fields are non-empty; for example, a monitor of "   " trims
    // to "" and keeps the page incomplete.
    setPageComplete(!locationUI.getLocation().getText().trim().equals("") && !locationUI.getMonitor().getText().trim().equals(""));
	}
	
	/**
	 * Trimmed so that surrounding spaces typed by the user are not part of the project name.
	 */
	public String getProject() {
    return locationUI.getLocation().getText().trim();
	}

	public String getMonitor() {
    return locationUI.getMonitor().getText().trim();
	}
	
}
