/*
 * Wizard page for adding a web service, where the service is picked through one of two dialogs.
 * launchAddServiceDialog reads a boolean from the plugin's dialog settings to choose between the
 * Web Services client DynamicWizard and WebServiceDiscoveryDialog. It returns the class name that
 * the chosen dialog yields. ClientWizardSelectionDialog, opened from the preferences button, shows
 * the same choice as two radio buttons and writes it back on OK.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.wizard;

import com.ibm.etools.webservice.discovery.ui.ProxyBeanData;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryDialog;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.api.ServicesAPI;
import com.ibm.etools.webtools.services.ui.Activator;
import com.ibm.etools.webtools.services.ui.internal.wizard.AbstractServiceWizardPage;
import com.ibm.etools.webtools.services.ui.internal.wizard.WizardData;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.DynamicWizard;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;
import org.eclipse.wst.ws.internal.wsrt.WebServiceClientInfo;

public class WSWizardPage extends AbstractServiceWizardPage {

	public WSWizardPage(WizardData data) {
		super(data);

		setTitle(ResourceHandler.WSDataWizard_Add_Web_Service_2);
		setDescription(ResourceHandler.WSDataWizard_Select_a_Web_Service_and_a_method__3);
	}

	@Override
	protected Object getServiceKey() {
		return ServicesAPI.SERVICE_CATEGORY_WEB_SERVICE;
	}

	@Override
	protected void handlePreferenceButton() {
		ClientWizardSelectionDialog dialog = new ClientWizardSelectionDialog(fPreferencesButton
				.getShell());
		dialog.open();
	}

	/**
	 * Returns null when the dialog is cancelled or the client wizard yields no client info. A
	 * client info with no implementation URL yields an empty string instead of null. On the
	 * discovery path, the proxy bean's full class name placed in proxyBeanData is returned.
	 */
	@Override
	protected String launchAddServiceDialog(IProject project) {

		ProxyBeanData proxyBeanData = new ProxyBeanData();
		String className = null;
		// An unset setting reads as false, so the discovery dialog is the default choice.
		boolean isWscSelected = Activator.getDefault().getDialogSettings().getBoolean(ClientWizardSelectionDialog.WIZARD_PREFERENCE);
		Dialog dialog = null;
		if (isWscSelected) {
			try {
				DynamicWizard dWiz = new DynamicWizard();
				// This initial data names the client wizard contribution that DynamicWizard loads.
				dWiz.setInitialData("org.eclipse.jst.ws.internal.consumption.ui.wizard.client.clientwizard"); //$NON-NLS-1$
				IStructuredSelection selection = null;
				// With no project, init receives a null selection.
				if (project != null) {
					selection = new StructuredSelection(project);
				}
				dWiz.init(null, selection);
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				dialog = new WizardDialog(shell, dWiz);
				if (dialog.open() == Window.OK){
					Object data = dWiz.getDataObject();
					if (data != null && data instanceof IWebServiceClient ) {
						IWebServiceClient clientData = (IWebServiceClient) data;
						if (clientData != null){
							WebServiceClientInfo info = clientData.getWebServiceClientInfo();
							if (info != null){
								// The implementation URL from the client info is what gets
								// returned as the class name.
								className = info.getImplURL();
								if (className == null){
									className = ""; //$NON-NLS-1$
								}
							}
						} 
					} 
				} 
			} catch (CoreException e) {
				// A CoreException while building the wizard is printed, and className stays null.
				e.printStackTrace();
			}
		} else {
			dialog = new WebServiceDiscoveryDialog(null, project, proxyBeanData);
			if (dialog.open() == Window.OK)
					className = proxyBeanData.getProxyBeanFullClassName();
		}
		return className;
	}

	/**
	 * Dialog box to handle choice of the web service client wizard.
	 */
	static class ClientWizardSelectionDialog extends Dialog {

		/**
		 * Dialog settings key shared by the page and this dialog. True selects the client wizard
		 * and false selects the discovery dialog.
		 */
		static final String WIZARD_PREFERENCE = "USE_WSDD"; //$NON-NLS-1$

		private Button fWsdd;

		private Button fWsc;

		/**
		 * Create a new instance of this selection dialog
		 * 
		 * @param parentShell
		 *            the parent shell
		 */
		ClientWizardSelectionDialog(Shell parentShell) {
			super(parentShell);
			// create() builds the shell in the constructor; without it getShell() would return
			// null when the title is set.
			create();
			getShell().setText(ResourceHandler.Preferences);
		}

		/**
		 * Creates and returns the contents of the upper part of the dialog (above the button bar).
		 * 
		 * @param parent
		 *            the parent composite to contain the dialog area
		 * @return the dialog area control
		 */
		protected Control createDialogArea(Composite parent) {
			Composite comp = (Composite) super.createDialogArea(parent);

			Group group = new Group(comp, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.marginHeight = convertVerticalDLUsToPixels(7);
			layout.marginWidth = convertHorizontalDLUsToPixels(7);
			layout.verticalSpacing = convertVerticalDLUsToPixels(4);
			layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
			group.setLayout(layout);
			group.setLayoutData(new GridData(GridData.FILL_BOTH));
			group.setText(ResourceHandler.WizardSelectionGroupBoxLabel);
			fWsdd = new Button(group, SWT.RADIO);
			fWsdd.setText(ResourceHandler.WSDD);
			fWsdd.setLayoutData(new GridData(GridData.FILL_BOTH));

			fWsc = new Button(group, SWT.RADIO);
			fWsc.setText(ResourceHandler.WSCWizard);
			fWsc.setLayoutData(new GridData(GridData.FILL_BOTH));
			boolean isWscSelected = Activator.getDefault().getDialogSettings()
					.getBoolean(WIZARD_PREFERENCE);
			// The two radio buttons mirror the stored value, so exactly one of them is selected
			// when the dialog opens.
			fWsdd.setSelection(!isWscSelected);
			fWsc.setSelection(isWscSelected);
			return comp;
		}

		protected void okPressed() {
            // Only the client wizard button's state is stored, because the other radio button is
            // always its complement.
            Activator.getDefault().getDialogSettings().put(
                    WIZARD_PREFERENCE, fWsc.getSelection());
			super.okPressed();
		}
	}
}
