/*
 * Edits one CL command of a Webfacing project through a CLComposite, which owns every widget on
 * the page. createContents builds and populates that composite, handing it the dialog's project
 * page when one is available. setVisible, performOk, text changes and button events all forward to
 * the same composite, so they rely on createContents having run first. Each text change
 * revalidates the fields, but only after the composite reports that it has finished populating.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.model.ICLCommand;
import com.ibm.etools.webfacing.model.IWebfacingProject;
import com.ibm.etools.webfacing.ui.properties.resources.PropText;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class CLCommandPage extends WFPreferencePage {

	private CLComposite clComp = null;
	private ICLCommand clCommand = null;
	private ProjectPage projectPage = null;

	public CLCommandPage(String title, IWebfacingProject webfacingProject, ICLCommand clCommand) {
		super(title, webfacingProject);
		this.clCommand = clCommand;

	}

	protected Control createContents(Composite parent) {
		// performOk reads this flag, so a page that was never opened returns true without touching
		// clComp.
		this.contentCreated = true;
		super.noDefaultAndApplyButton();
		WFPreferenceDialog pd = (WFPreferenceDialog) this.getContainer();		
		// If the container is null, projectPage stays null and populatePage receives null.
		if(pd != null)
			projectPage = pd.getProjectPage();

		clComp = new CLComposite(parent, this);
		clComp.populatePage(clCommand,projectPage);
		WFHelp.setHelp(clComp, com.ibm.etools.webfacing.ui.properties.resources.PropText.HELPPREFIX + "icmd0001");

		return clComp;
	}

	public void setVisible(boolean visible) {
		// Each time the page is shown after population, the command's project data is reloaded
		// before the superclass makes the page visible.
		if (visible && clComp.finishPopulated()) {
			clComp.refreshProjectData(clCommand);
		}
		super.setVisible(visible);
	}

	public boolean performOk() {
		if (!this.contentCreated) {
			return true;
		}		
		// Returns true after saving, so validation state does not block OK here.
		clComp.performOK(this.clCommand);
		return true;
	}
	
	protected void buttonSelected(SelectionEvent e) {
		clComp.buttonSelected(e);
	}

	protected void textModified(ModifyEvent e) {
		// Modify events fired while the composite is still filling its fields are ignored.
		if (clComp.finishPopulated()) {
			//set the global error message here
			validateEntries();
			
			clComp.compareValues(e.widget);
		}
	}

	/**
	 * Error message to be set when value(s) are invalidated.  If value(s)
	 * are valid, this message will be set to null.	 
	 */
	protected void validateEntries(){
		// Each failing check overwrites the error message, so only the last failure shows; for
		// example, a blank CL plus mismatched passwords under override shows the
		// unmatched-password message.
		boolean valid = true;
		
		if (this.getTextFieldValue(clComp.tCL).length() == 0) {
			this.setErrorMessage(NLText.getString("E_FIELDS_CANNOT_BE_BLANK"));
			valid = false;
		}
		// The host, credential and port checks apply only when the command overrides the project's
		// settings.
		if (clComp.getOverrideProject()){	
			if (this.getTextFieldValue(clComp.tHost).length() == 0){
				this.setErrorMessage(PropText.getString("E_NO_HOST_NAME"));
				valid=false;
			}
			if (this.getCheckBoxValue(clComp.cxSpecify).equalsIgnoreCase("true")) {	
					if (this.getTextFieldValue(clComp.tUserid).length() == 0 
						&& this.getTextFieldValue(clComp.tPwd).length() == 0)
				{
					if (this.getTextFieldValue(clComp.tVerifyPwd).length() == 0){
						this.setErrorMessage(NLText.getString("E_FIELDS_CANNOT_BE_BLANK"));
						valid = false;
					}
					
				}	
			}
			if (this.getTextFieldValue(clComp.tUserid).length() > 0 && 
				this.getTextFieldValue(clComp.tPwd).length() == 0){
				if (this.getTextFieldValue(clComp.tVerifyPwd).length() == 0){
					this.setErrorMessage(PropText.getString("E_NO_PASSWORD"));
					valid = false;
				}				
			}
			if (this.getTextFieldValue(clComp.tUserid).length() == 0 && 
				this.getTextFieldValue(clComp.tPwd).length() > 0){
				if (this.getTextFieldValue(clComp.tVerifyPwd).length() > 0){				
					this.setErrorMessage(PropText.getString("E_NO_USER_ID"));
					valid = false;
				}				
			}
			if (!this.verifyPasswords(clComp.tPwd, clComp.tVerifyPwd)){
				this.setErrorMessage(PropText.getString("E_UNMATCHED_PWDS"));
				valid = false;
			}
			String portField = this.getTextFieldValue(clComp.tPort); 
			if (portField.length() > 0) {
			    // A non-empty result from validateHostRange is itself the error text.
			    String portStatus = this.validateHostRange(portField);
				if (portStatus.length() > 0) {
					this.setErrorMessage(portStatus);
					valid = false;
				}
			}
		}
		
		this.setValid(valid);
		// The error message is cleared only when every check passes.
		if (valid) setErrorMessage(null);
	}


	protected void textFocusLost(FocusEvent e){
		Widget widget = e.widget;
		
	
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		clComp.buttonSelected(e);

	}

}
