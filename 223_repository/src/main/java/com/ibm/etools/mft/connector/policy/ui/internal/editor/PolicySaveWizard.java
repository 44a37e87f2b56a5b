package com.ibm.etools.mft.connector.policy.ui.internal.editor;

import org.eclipse.jface.wizard.Wizard;

/**
 * Asks where a connector's generated policy is saved in an integration registry: the integration node
 * (broker) and the policy's name (see PolicySaveWizardPage). The caller saves the policy when the wizard
 * finishes.
 */
public class PolicySaveWizard extends Wizard {

	private final String policyUrl;
	private final String policyType;
	private final boolean nameFixed;
	private PolicySaveWizardPage page;

	/**
	 * @param policyUrl the policy's URL in the registry; its last segment is the proposed policy name
	 * @param policyType the policy's type
	 * @param nameFixed whether the proposed name is kept (the user only chooses the integration node)
	 */
	public PolicySaveWizard(String policyUrl, String policyType, boolean nameFixed) {
		this.policyUrl = policyUrl;
		this.policyType = policyType;
		this.nameFixed = nameFixed;
	}

	public void addPages() {
		page = new PolicySaveWizardPage(policyUrl, policyType, nameFixed);
		addPage(page);
	}

	public boolean canFinish() {
		return page != null && page.isPageComplete();
	}

	public boolean performFinish() {
		return page != null && page.isPageComplete();
	}
}
