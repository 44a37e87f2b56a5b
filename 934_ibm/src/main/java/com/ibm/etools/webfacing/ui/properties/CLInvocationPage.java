/*
 * Property page for one CL command of a WebFacing project: it builds a CLComposite holding the
 * command and the project's web descriptor, and sends widget events through that composite. Once
 * the composite has finished populating, each text change runs validateEntries, which sets the
 * page's validity and error message. performOk saves nothing; processOK first writes host and port
 * from the shared host selection dialog into the descriptor, then lets the composite store its
 * data. Most methods use clComp and so need createContents to have run first.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.properties.resources.WFPropConstants;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * This is the property page which displays the properties of the CL invocation associated with the
 * program
 */
public class CLInvocationPage extends WFPreferencePage {

  public static final String copyRight = new String(
			"(C) Copyright Acme Tools 1999-2004 all rights reserved"); //$NON-NLS-1$

	// Fields
	private CLComposite clComp = null;

	private ICLCommand clCommand = null;

	private ProjectPropertiesWebDescriptor clProp = null;

	private ProjectPage projectPage = null;

	// construction

	/**
	 * Constructs the page to show the cl invocation properties
	 */
	public CLInvocationPage(String title, IWebFacingProject _project,
			ICLCommand _clCommand, ProjectPropertiesWebDescriptor _projectWebDescriptor) {
		super(title, _project);
		clCommand = _clCommand;
		clProp = _projectWebDescriptor;
	}

	// Access method

	/**
	 * @return current CL Command
	 */
	public ICLCommand getCLCommand() {
		return clCommand;
	}

	
	/**
	 * @return boolean specify true, if updates are found
	 */
	public boolean clChanged() {
		// Before the contents exist nothing can have been edited, so no change is reported.
		if (clComp == null) {
			return false;
		}
		if (clComp.clChanged() || clComp.clInvChanged() || clComp.clLabelChanged()) {
			
			return true;
		} else
			return false;
	}

	/**
	 * Creates the contents of the page
	 */
	protected Control createContents(Composite parent) {
		contentCreated = true;
		noDefaultAndApplyButton();

		// Get a handle to the project page - it holds some useful methods
		WFPreferenceDialog dlg = (WFPreferenceDialog) getContainer();
		if (dlg != null) {
			projectPage = dlg.getProjectPage();
		}
		clComp = new CLComposite(parent, this, projectPage);
		clComp.populatePage(clCommand, clProp);

		// Mark the page as populated once the composite has finished populating
		if (clComp.finishPopulated())
			setFinishPopulated(true);

		WFHelp.setHelp(parent, new StringBuffer(String
				.valueOf(WFPropConstants.HELPPREFIX)).append("icmd0000")
				.toString());
		return clComp;
	}

	public void setProjectProperties(ProjectPropertiesWebDescriptor prop) {
		clProp = prop;
		if (clComp != null)
			clComp.setProjectProperties(prop);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// Project data is refreshed only after population has finished, host and port data on
			// every show, so values changed on other pages appear here.
			if (clComp.finishPopulated())
				clComp.refreshProjectData();
			clComp.refreshHostPortData();
		}
		super.setVisible(visible);
	}

	public boolean performOk() {
		return true;
	}

	// Save any unsaved data and perform any clean up needed before shutting
	// down.
	public void processOK() {
		// The host selection dialog is a static on WFPreferenceDialog and may not exist; its host
		// and port go into clProp before the composite saves.
		if (WFPreferenceDialog.hostSelectionDialog != null) {
			WFPreferenceDialog.hostSelectionDialog.updateProjectHostPort(clProp);
		}

		if (clComp != null) {
			clComp.processOK();
		}
	}

	protected String getHost() {
		return clComp.getHost();
	}

	protected String getPort() {
		return clComp.getPort();
	}

  protected void buttonSelected(SelectionEvent event) {
    clComp.buttonSelected(event);
  }

   public void textModified(ModifyEvent event) {
    // Modify events fired while the composite fills its fields are ignored, so the initial text
    // triggers neither validation nor comparison.
    if (clComp.finishPopulated()) {
			validateEntries();
      clComp.compareValues(event.widget);
    }
  }

	/**
	 * @return Returns the clComp.
	 */
	public CLComposite getCLComposite() {
		return clComp;
	}

	/**
	 * Each failing check overwrites the error message, so the last failure's message is shown; the
	 * page becomes valid and the message is cleared only when no check fails.
	 */
	public void validateEntries() {
		boolean allValid = true;
		if (this.getTextFieldValue(clComp.tCL).length() == 0
						|| this.getTextFieldValue(clComp.tCLLabel).length() == 0 || this
							.getTextFieldValue(clComp.tCLInv).length() == 0) {
			this.setErrorMessage(WFPropResourceBundle.E_FIELD_CANNOT_BE_BLANK);
			allValid = false;
		}
		// Runs only if no field is blank; an invocation name such as my.Prog fails here with
		// E_INPUT_INVALID.
		if (allValid
				&& this.getTextFieldValue(clComp.tCLInv).indexOf('.') > -1) {
			this.setErrorMessage(WFResourceBundle.E_INPUT_INVALID);
			allValid = false;
		}
		IStatus val = JavaConventions
				.validateJavaTypeName(this.getTextFieldValue(clComp.tCLInv));
		if (allValid && val.getSeverity() == IStatus.ERROR) {
			this.setErrorMessage(WFResourceBundle.E_INPUT_INVALID);
			allValid = false;
		}
		WFPreferenceDialog dlg = (WFPreferenceDialog) this.getContainer();
		if (allValid && dlg != null) {
			String err = dlg.validateCLEntry(this);
			if (err != null) {
				this.setErrorMessage(err);
				allValid = false;
			}
		}

		// Host, credential and port checks apply only when the project values are overridden, and
		// they run even after earlier failures: a bad invocation name plus mismatched passwords
		// shows E_UNMATCHED_PWDS.
		if (clComp.getOverrideProject()) {
			if (this.getTextFieldValue(clComp.tHost).length() == 0) {
				this.setErrorMessage(WFPropResourceBundle.E_NO_HOST_NAME);
				allValid = false;
			}
      // With the specify box checked, user ID and both password fields may not all be empty.
      if ( this.getCheckBoxValue(clComp.cxSpecify).equalsIgnoreCase("true") ) {
  			if (this.getTextFieldValue(clComp.tUserid).length() == 0 && 
  			    this.getTextFieldValue(clComp.tPwd).length() == 0    && 
  			    this.getTextFieldValue(clComp.tVerifyPwd).length() == 0) {
  				this.setErrorMessage(WFResourceBundle.E_FIELDS_CANNOT_BE_BLANK);
  				allValid = false;
  			}
      }
			// A user ID with both password fields empty is rejected, as are both passwords with no
			// user ID.
			if (this.getTextFieldValue(clComp.tUserid).length() > 0 &&
			    this.getTextFieldValue(clComp.tPwd).length() == 0 &&
          this.getTextFieldValue(clComp.tVerifyPwd).length() == 0) {
				this.setErrorMessage(WFPropResourceBundle.E_NO_PASSWORD);
				allValid = false;
			}
			if (this.getTextFieldValue(clComp.tUserid).length() == 0
					&& this.getTextFieldValue(clComp.tPwd).length()    > 0 &&
             this.getTextFieldValue(clComp.tVerifyPwd).length() > 0) {
				this.setErrorMessage(WFPropResourceBundle.E_NO_USER_ID);
				allValid = false;
			}
			if (!verifyPasswords(clComp.tPwd, clComp.tVerifyPwd)) {
				this.setErrorMessage(WFPropResourceBundle.E_UNMATCHED_PWDS);
				allValid = false;
			}
			String value = this.getTextFieldValue(clComp.tPort);
			if (value.length() > 0) {
				// An empty string from validateHostRange means the port is acceptable; an empty
				// port field is not checked.
				String msg = WFPreferencePage.validateHostRange(value);
				if (msg.length() > 0) {
					this.setErrorMessage(msg);
					allValid = false;
				}
			}
		}
		this.setValid(allValid);

		if (allValid) {
			this.setErrorMessage(null);
		}
	}

	public void textFocusLost(FocusEvent event) {
		Widget widget = event.widget;
	}
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	public void widgetSelected(SelectionEvent event) {
	  clComp.buttonSelected(event);
	}
}
