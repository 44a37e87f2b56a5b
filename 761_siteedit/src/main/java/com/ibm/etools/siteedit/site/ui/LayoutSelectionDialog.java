/*
 * Asks whether a layout applies to the whole site or to a single page. Unless the dialog was
 * opened for a drop, it also embeds SelectSiteLayoutControls for picking a layout thumbnail. The
 * two radio buttons write bAppliedToSite, which appliedToSite returns once the dialog closes, and
 * getSelectedPath reads the chosen layout from the embedded controls. Repaints of those controls
 * call updateDialog, which enables OK only while the controls report a valid state.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteLayoutControls;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LayoutSelectionDialog extends Dialog implements Listener {
	
	private Button targetIsSiteRadioButton;
	private Button targetIsPageRadioButton;
	private Text selectedPagesText;
	private String strTitle;
	private String strMsg;
	private String strLayoutAttr = "";
	private SelectSiteLayoutControls selectLayoutControls;
	/**
	 * The value given to the constructor decides which radio button starts selected; the radio
	 * listeners overwrite it afterwards.
	 */
	private boolean bAppliedToSite;	
	/**
	 * When true, the layout picker is not built, and only the target choice is shown.
	 */
	private boolean bDropped;
	private Shell parentShell;
	private IProject project;
	private IPath selectedPath = null;
	
	
	public LayoutSelectionDialog(Shell parentShell) {
		super(parentShell);

		this.parentShell = parentShell;
	}

	public LayoutSelectionDialog(Shell parentShell, String strTitle,String strMsg,boolean bAppliedToSite,boolean bDropped) {
		super(parentShell);

		this.strTitle = strTitle;
		this.strMsg   = strMsg;
		this.bAppliedToSite = bAppliedToSite;
		this.bDropped = bDropped;
		this.parentShell = parentShell;		
	}
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(strTitle);
	}
	public void create(){
		super.create();			
	}
	
	public void setProject(IProject project){
		this.project = project;
	}
	protected Control createDialogArea(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);

		//create Group
		Group targetGroup = DialogUtil.createGroup(composite, 1);
		targetGroup.setText(MessageUtil.getString("ApplyLayout.target"));
		//create Composite
		Composite radioGroup = DialogUtil.createComposite(targetGroup, 1);
		
		//apply Site
		targetIsSiteRadioButton = DialogUtil.createRadioButton(radioGroup, MessageUtil.getString("ApplyLayout.target.site"));

		//apply Page
		targetIsPageRadioButton = DialogUtil.createRadioButton(radioGroup, MessageUtil.getString("ApplyLayout.target.page"));

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 3;		
		targetGroup.setLayoutData(data);
		
		// When the site is the starting target, the page option is disabled and cannot be chosen.
		// Otherwise page is preselected and site stays selectable.
		if(bAppliedToSite){			
			targetIsSiteRadioButton.setSelection(true);
			targetIsPageRadioButton.setEnabled(false);
		}else{			
			targetIsPageRadioButton.setSelection(true);
		}
		
		// Normal selection and default selection both set the flag, so either way of activating
		// the button records the same target.
		targetIsSiteRadioButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				bAppliedToSite = true;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				bAppliedToSite = true;
			}});

		targetIsPageRadioButton.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				bAppliedToSite = false;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				bAppliedToSite = false;
			}});

		data = new GridData();
		// A fixed width hint on the first radio button widens the whole target group.
		data.widthHint = convertHorizontalDLUsToPixels(270);	
		targetIsSiteRadioButton.setLayoutData(data);

		bAppliedToSite = bAppliedToSite;
		if(!bDropped){
			selectLayoutControls = new SelectSiteLayoutControls(getShell());
			selectLayoutControls.createSelectThumnailControls(composite);
			// Paint events act as the change signal here: each repaint of the notify control
			// checks the state again and updates the OK button.
			selectLayoutControls.getSelectionNotifyControl().addListener(SWT.Paint, new Listener(){
				  public void handleEvent(Event e){
				  	updateDialog();
				  }
			});
		}
		return composite;
	}

	public boolean appliedToSite(){
		return bAppliedToSite;
	}

	/**
	 * Returns only what setLayoutAttr stored, "" by default; nothing else in this dialog changes
	 * it.
	 */
	public String getLayoutAttr(){
		return strLayoutAttr;
	}

	public void setLayoutAttr(String attr){
		this.strLayoutAttr = attr;
	}

	public void handleEvent(Event e){
	}
	
	protected void okPressed() {
		super.okPressed();
	}

	protected void updateDialog(){

		// Reached only through the paint listener, which is added only when the picker controls
		// were built.
		boolean valid = selectLayoutControls.isValidState();

		getButton(IDialogConstants.OK_ID).setEnabled(valid);

		if(!valid){
			// When the state is invalid, the controls' error message replaces their description
			// text.
			String errorMessage = selectLayoutControls.getErrorMessage();
			selectLayoutControls.setDescription(errorMessage);
		}
	}
	
	public IPath getSelectedPath(){
		// The layout comes straight from the embedded controls, not from the selectedPath field.
		return selectLayoutControls.getSelectedLayout();
	}
}
