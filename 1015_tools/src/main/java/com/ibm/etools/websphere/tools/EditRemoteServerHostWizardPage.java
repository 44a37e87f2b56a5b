package com.ibm.etools.websphere.tools;

import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page to enter the host of a WebSphere remote server: the host address part of the
 * remote instance page (EditRemoteInstanceWizardPage), for an IWebSphereRemoteServer.
 */
public class EditRemoteServerHostWizardPage extends WizardPage implements IActionWizardPage {

	/** The remote server */
	protected IWebSphereRemoteServer instance;

	/** page widgets */
	protected Text hostAddress;

	/** The host address's validation error; null means valid. */
	protected String validationError;

	/**
	 * Constructor for the remote server host wizard page.
	 */
	public EditRemoteServerHostWizardPage(String pageId, IWebSphereRemoteServer instance) {
		super(pageId);

		setTitle(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardTitle"));
		setDescription(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setMessage(WebSpherePlugin.getResourceStr("L-InputRemoteInstanceInfoWizardDescription"));
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("configWiz"));

		setPageComplete(false);

		this.instance = instance;
	}

	/**
	 * Creates the controls for the wizard page.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 10;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, new String[] {"com.ibm.etools.websphere.tools.riwi0000"} );

		Label label = new Label(composite, SWT.NULL);
		label.setText(WebSpherePlugin.getResourceStr("L-HostAddress") + ":");
		hostAddress = new Text(composite, SWT.BORDER);
		hostAddress.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostAddress.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// The host address is written to the server on every keystroke, so the
					// following pages see it before Finish.
					instance.setHostAddress(hostAddress.getText());
					setPageComplete(validatePage());
				}
			}
		);
		WorkbenchHelp.setHelp(hostAddress, new String[]{"com.ibm.etools.websphere.tools.riwi0001", "com.ibm.etools.websphere.tools.riwi0000"});

		// Setting the text fires the modify listener, which also writes the address into the server.
		hostAddress.setText("127.0.0.1");

		setControl(composite);
	}

	/**
	 * Returns whether this page is complete: a host address is given.
	 */
	public boolean isPageComplete() {
		return hostAddress != null && validationError == null;
	}

	/**
	 * Peform Finish on this page
	 */
	public boolean performFinish() {
		instance.setHostAddress(hostAddress.getText());
		return true;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (hostAddress != null) {
			hostAddress.setFocus();
		}
	}

	/**
	 * The host address must not be empty; sets or clears the error message.
	 */
	protected boolean validatePage() {
		String value = hostAddress == null ? null : hostAddress.getText();
		boolean result = value != null && value.length() > 0;
		validationError = result ? null : WebSpherePlugin.getResourceStr("E-EmptyTextField", "L-HostAddress");
		setErrorMessage(validationError);
		return result;
	}
}
