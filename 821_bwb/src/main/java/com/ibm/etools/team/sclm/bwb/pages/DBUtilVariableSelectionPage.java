package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.PlatformUI;

/**
 * This class implements the wizard page for selecting the variables to be included in the DB Utilities report
 *
 */

public class DBUtilVariableSelectionPage extends SCLMPage {
	
	 public static final String copyright =
	     	"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Id 0 matches the position of the only label returned by getButtons.
	 */
	protected final int DESELECT_ALL_BUTTON_ID = 0;
	/**
	 * finish() rejects more than 17 selected main variables; the additional variables are not
	 * counted.
	 */
	protected int MAX_SELECTION_COUNT = 17;
	/**
	 * Indices below 2 (0 and 1) are aggregate variables; all later ones are individual variables.
	 */
	protected int META_VARIABLE_MAX_INDEX = 2;
	protected final String SELECTED_VARIABLES = "DButilVariables";

	protected String[] mainVariables = null;
	protected String[] addlVariables = null;
	protected Button[] mainButtons = null;
	protected boolean[] mainSelection = null;

	protected Button addlVarsButton = null;
	protected Composite mainComposite = null;
	protected Group aggregateGroup = null;
	protected Group individualGroup = null;
	protected DBUtilAdditionalVariablesPage addlVarsPage = null;

	public DBUtilVariableSelectionPage(String[] mainVariables, String[] addlVariables) {
		super(DBUtilVariableSelectionPage.class.getName(), null, null);
		setTitle(NLS.getString("DBUtilVariableSelectionPage.Title"));
		setDescription(NLS.getString("DBUtilVariableSelectionPage.Description"));
		
		resizable = true;
		
		this.mainVariables = mainVariables;
		this.mainButtons = new Button[mainVariables.length];
		this.mainSelection = new boolean [mainVariables.length];
		for(int i=0; i<mainVariables.length; i++){
			mainSelection[i] = false;
		}
		// The additional-variables page is created here and shown repeatedly by the dialog, so its
		// selections persist between openings.
		this.addlVarsPage = new DBUtilAdditionalVariablesPage(addlVariables);
	}

	/**
	 * Create the page's controls
	 */

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Var_Select");
		
		ScrolledComposite scrollComposite = new ScrolledComposite(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);		
		scrollComposite.setLayoutData(data);
		
		mainComposite = createComposite(scrollComposite, 1);
		scrollComposite.setContent(mainComposite);
		
		aggregateGroup = createGroup(mainComposite, 4, NLS.getString("DBUtilVariableSelectionPage.MetaVars"));
		individualGroup = createGroup(mainComposite, 4, NLS.getString("DBUtilVariableSelectionPage.IndVars"));
		
		// add the checkbox buttons to the appropriate group (aggregate or individual variables)
		for(int i=0; i<mainVariables.length; i++){
			if(i<META_VARIABLE_MAX_INDEX){
				// the first couple are the aggregate variables
				mainButtons[i] = createCheckBox(aggregateGroup, mainVariables[i]);
			} else {
				// all remaining are individual variables
				mainButtons[i] = createCheckBox(individualGroup, mainVariables[i]);
			}
			mainButtons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					setSelection((Button) e.getSource());
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}

		addlVarsButton = new Button(mainComposite, SWT.PUSH);
		addlVarsButton.setText(NLS.getString("SCLM.AdditionalButton"));	

		addlVarsButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				handleAddlVarsSelected();
				setPageComplete(isPageComplete());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// size the content so the scrolled composite can scroll it
		mainComposite.setSize(mainComposite.computeSize(-1, -1));
	}

	/**
	 * Show the additional variables dialog
	 */
	protected void handleAddlVarsSelected() {
		SCLMDialog sclmDlg = new SCLMDialog(Display.getCurrent().getActiveShell(), addlVarsPage);
		// The dialog result is not used; getAddlSelections reads from addlVarsPage whatever the
		// outcome.
		if (sclmDlg.open() != Window.OK)
			return;
	}

	/**
	 * Initialize the values of controls based on past values stored as preferences
	 */
	public void init() {
		// Stored as one 'Y'/'N' character per main variable, for example "YNNY" for four. A
		// missing value or one of a different length, such as after the variable list changes, is
		// ignored and all boxes stay unchecked.
		String settings = getSettings().get(SELECTED_VARIABLES);
		if(settings == null || settings.length() != mainButtons.length)
			return;
			
		for(int i=0; i<mainButtons.length; i++){
			boolean isSelected = settings.charAt(i) == 'Y';
			mainButtons[i].setSelection(isSelected);
			mainSelection[i] = isSelected;
		}
			
		return;
	}

	/**
	 * Record the selection state of the given checkbox
	 */
	public void setSelection(Button b) {
		// The matching is done by identity against mainButtons; a button not in the array changes
		// nothing.
		for(int i=0; i<mainVariables.length; i++){
			if(mainButtons[i] == b){
				mainSelection[i] = b.getSelection();
				return;
			}
		}
	}

	/*
	 * Returns the main variable selections
	 * 
	 * @return an array representing the selections. It will have N fields, corresponding to the N fields passed
	 * in at the start, and will hold a value of 'true' if the variable was selected and 'false' if not.
	 */
	public boolean [] getMainSelections(){
		// The internal array itself is returned, so callers see later changes and any write by a
		// caller changes the page state.
		return this.mainSelection;
	}
	
	/**
	 * Gets the additional variable selections
	 */
	public boolean [] getAddlSelections(){
			return addlVarsPage.getSelections();
	}

	/**
	 * Return the array of button labels to be displayed in the button column
	 */
	public ArrayList getButtons() {
		ArrayList buttonList = new ArrayList();
		buttonList.add(NLS.getString("MemberSelectionPage.DeselectAll"));
		return buttonList;
	}

	/**
	 * Code for the deselect all button
	 */
	public void buttonPressed(int id) {
		switch (id) {
			case DESELECT_ALL_BUTTON_ID: {
				for(int i=0; i<mainVariables.length; i++){
					mainSelection[i] = false;
					mainButtons[i].setSelection(false);
				}
				break;
			}
		}
	}
	
	/**
	 * Checks the selection count and saves the selections; returns false if too many variables are selected
	 */
	public boolean finish(){
		int totalSelection = 0;
		StringBuffer settings = new StringBuffer(100);
		for (int i=0; i<mainSelection.length; i++) {
			if(mainSelection[i])
				totalSelection++;
		}
		
		if(totalSelection > MAX_SELECTION_COUNT){
			this.setMessage(NLS.getString("DBUtilVariableSelectionPage.TooManySelection"), ERROR);
			return false;
		} else {
			this.setMessage(this.getDescription());
		}		
		
		for (int i=0; i<mainVariables.length; i++) {
			// Written from the widgets' current state rather than mainSelection, in the same order
			// and length that init() expects.
			settings.append(mainButtons[i].getSelection()?"Y":"N");
		}
		
		getSettings().put(SELECTED_VARIABLES, settings.toString());
		saveDialogSettings();
		return true;
	}
}
