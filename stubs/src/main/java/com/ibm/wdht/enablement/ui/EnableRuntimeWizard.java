// Stand-in for the maker's runtime enablement (licence) framework, not served: the wizard that enables the listed resources with the installation's licence.
package com.ibm.wdht.enablement.ui;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.IEnablementHandler;
import com.ibm.wdht.enablement.IEnablementInfo;
import com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor;
import com.ibm.wdht.enablement.LicenseInfo;

/**
 * Lists each handler's resources on one page as "product: resource"; since getMasterLicenseInfo
 * here always returns null, finishing always shows the error and returns false, so the enablement
 * loop never runs.
 */
public class EnableRuntimeWizard extends Wizard {

	private final IEnablementHandler[] handlers;

	private WizardPage page;

	public EnableRuntimeWizard(IEnablementHandler[] handlers) {
		this.handlers = handlers == null ? new IEnablementHandler[0] : handlers;
		setWindowTitle("Enable runtime");
	}

	public void addPages() {
		page = new WizardPage("resources") {
			public void createControl(Composite parent) {
				List list = new List(parent, SWT.BORDER | SWT.V_SCROLL);
				for (int i = 0; i < handlers.length; i++) {
					IEnablementInfo[] infos = handlers[i].getEnablementInfo();
					for (int j = 0; j < infos.length; j++) {
						list.add(handlers[i].getProductShortName() + ": " + infos[j].getResourceName());
					}
				}
				setControl(list);
			}
		};
		page.setTitle("Resources to enable");
		addPage(page);
	}

	/** Enables every resource with the installation's licence; without one nothing is enabled. */
	public boolean performFinish() {
		LicenseInfo license = EnablementUtils.getMasterLicenseInfo();
		if (license == null) {
			page.setErrorMessage("No licence is installed: the resources stay as they are.");
			return false;
		}
		for (int i = 0; i < handlers.length; i++) {
			IEnablementResourceTypeDescriptor[] types = handlers[i].getResourceTypeDescriptors();
			for (int j = 0; j < types.length; j++) {
				handlers[i].performEnablement(types[j].getType(), license);
			}
		}
		return true;
	}
}
