/*
 * Tabbed dialog for editing a routine's run settings: SQL to run before, parameter values, SQL to
 * run after, and an auto-commit option. createDialogArea builds four tabs, each hosting one panel,
 * and the public getters read those panels; getPreActions, getPostActions and getCommitRun return
 * values the panels keep in fields. On OK the options panel first stores its commit choice, then
 * the variables panel validates and stores its values, and only if that succeeds does the dialog
 * close with isOK true. Reset reverts all four panels to what they loaded at construction, without
 * closing.
 */
package com.ibm.etools.subuilder.view.run;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.help.WorkbenchHelp;

public class RunSettingDialog extends Dialog {

	protected Button btnOK;
	protected Button btnCancel;

	protected Button btnReset;

	protected RunSettingsActionsPanel preComp;
	protected RunSettingsVarsPanel varsComp;
	protected RunSettingsActionsPanel postComp;
	protected RunSettingsOptionsPanel optionsComp;

	private TabFolder		tabFolder;
	private TabItem			preTabItem;
	private TabItem			varsTabItem;
	private TabItem			postTabItem;
	private TabItem			optionsTabItem;

	private Table tParams;

	protected RLRoutine routine;

	/**
	 * Stays true unless OK succeeds, so a window closed from its title bar also reports not OK.
	 */
	private boolean cancelDialog = true; //assume we're cancelling

	public RunSettingDialog(Shell parentShell, Object routine) {
		super(parentShell);
		this.routine = (RLRoutine) routine;		
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// create OK, Cancel and Reset buttons
		btnOK =
			createButton(
				parent,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				true);
		btnCancel =
			createButton(
				parent,
				IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL,
				false);
		// The Reset label comes from resource key 810; id 8 is what buttonPressed matches to reset
		// every tab.
		btnReset = createButton(parent, 8, CMResources.getString(810), false);
	}

	protected Control createDialogArea(Composite parent) {
		Object msgParms[] = new Object[1];
		msgParms[0] = routine.toString();
		String title = CMResources.get(1504, msgParms);
		getShell().setText(title);
		// The parent is used directly rather than the composite from super.createDialogArea, so
		// the tab folder sits straight in the parent passed in.
		Composite composite = parent;
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.runsettingsdialog_default");		
		// set a grid layout
		GridLayout gl = new GridLayout();
		composite.setLayout(gl);

		tabFolder				= new TabFolder( composite, SWT.NONE );
		//				make the tabFolder fill whole panel
		tabFolder.setLayoutData( new GridData(GridData.FILL_BOTH) );
		tabFolder.setLayout( new GridLayout( )  );
		// Tabs appear in creation order: pre, variables, post, options; the titles set below
		// follow that same order.
		preTabItem				= new TabItem( tabFolder, SWT.NONE );
		varsTabItem				= new TabItem( tabFolder, SWT.NONE );
		postTabItem				= new TabItem( tabFolder, SWT.NONE );
		optionsTabItem			= new TabItem( tabFolder, SWT.NONE );
	
		//		construct the panels included in the tabs
		preComp = new RunSettingsActionsPanel(tabFolder, SWT.NONE, routine, true);
		// Passes the fixed action string "RUN_SETTINGS" where RunDialog passes its caller's
		// action.
		varsComp = new RunSettingsVarsPanel(tabFolder, SWT.NONE, "RUN_SETTINGS", routine);
		postComp = new RunSettingsActionsPanel(tabFolder, SWT.NONE, routine, false);
		optionsComp = new RunSettingsOptionsPanel( tabFolder, SWT.NONE, routine);
		
		//		make the components fill the whole tab
		preComp.setLayoutData( new GridData(GridData.FILL_BOTH) );
		varsComp.setLayoutData( new GridData(GridData.FILL_BOTH) );
		postComp.setLayoutData( new GridData(GridData.FILL_BOTH) );
		optionsComp.setLayoutData( new GridData(GridData.FILL_BOTH) );
		
		//		put components into tab panels
		preTabItem.setControl( preComp );
		varsTabItem.setControl( varsComp );
		postTabItem.setControl( postComp );
		optionsTabItem.setControl( optionsComp );

		// set tab 1 title
		preTabItem.setText( CMResources.getString(1507) );
		// set tab 2 title
		varsTabItem.setText( CMResources.getString(1508) );		
		// set tab 3 title
		postTabItem.setText( CMResources.getString(1509) );		
		// set tab 4 title
		optionsTabItem.setText( CMResources.getString(1510) );		

		// Keeps the variables panel's table, as RunDialog does.
		tParams = varsComp.getTable();
		return composite;
	}

	public boolean setReturnValues() {
		return varsComp.setReturnValues();
	}

	public String[] getValues() {
		return varsComp.getValues();
	}

	public String getPreActions() {
		return preComp.getActions();
	}

	public String getPostActions() {
		return postComp.getActions();
	}

	public boolean getCommitRun() {
		return optionsComp.getCommitRun();
	}
	
	public boolean isOK() {
		return !cancelDialog;
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// Runs before validation, so the commit choice is stored even when setReturnValues
			// then fails and the dialog stays open.
			optionsComp.syncIniProperties();
			if (setReturnValues()) {
				cancelDialog = false;
				super.buttonPressed(buttonId);
			}			
		} else if (buttonId == IDialogConstants.CANCEL_ID) {
			cancelDialog = true;
			super.buttonPressed(buttonId);
		} else if (buttonId == 8) {
			// Reverts every tab, not just the visible one, and keeps the dialog open.
			preComp.reset();
			postComp.reset();
			varsComp.reset();
			optionsComp.reset();				
		}
	}

	public int open() {
		// add a resize handle to the dialog
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
		return super.open();
	}
}
