package com.ibm.etools.mft.connector.policy.ui.internal.editor;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The page of PolicySaveWizard (its page name is this class's name): the integration node (a known
 * broker) whose registry takes the policy, and the policy's name. Complete when a name is given and the
 * chosen integration node is running.
 */
public class PolicySaveWizardPage extends WizardPage {

	private final String policyUrl;
	private final String policyType;
	private final boolean nameFixed;
	private final List<BrokerModel> brokers = new ArrayList<BrokerModel>();
	private Combo brokerCombo;
	private Text nameText;
	private String policyName;
	private BrokerModel brokerModel;

	public PolicySaveWizardPage(String policyUrl, String policyType, boolean nameFixed) {
		super(PolicySaveWizardPage.class.getName());
		this.policyUrl = policyUrl;
		this.policyType = policyType;
		this.nameFixed = nameFixed;
		this.policyName = lastSegment(policyUrl);
		setTitle(MessageResource.SELECT_PAGE_REGISTRY_TITLE);
		setDescription(MessageResource.SELECT_PAGE_REGISTRY_DESC);
		setPageComplete(false);
	}

	private static String lastSegment(String url) {
		if (url == null) {
			return ""; //$NON-NLS-1$
		}
		int slash = url.lastIndexOf('/');
		return slash < 0 ? url : url.substring(slash + 1);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		new Label(composite, SWT.NONE).setText(MessageResource.SAVE_DIALOG_REGISTRY_SERVER);
		brokerCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		brokerCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		brokers.clear();
		brokers.addAll(BrokerRuntimeManager.getInstance().getBrokerRuntimes());
		for (BrokerModel broker : brokers) {
			brokerCombo.add(broker.getName());
		}
		brokerCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int index = brokerCombo.getSelectionIndex();
				brokerModel = index < 0 ? null : brokers.get(index);
				validate();
			}
		});

		new Label(composite, SWT.NONE).setText(MessageResource.SAVE_DIALOG_POLICY_NAME);
		nameText = new Text(composite, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.setText(policyName);
		nameText.setEditable(!nameFixed);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				policyName = nameText.getText().trim();
				validate();
			}
		});

		if (!brokers.isEmpty()) {
			brokerCombo.select(0);
			brokerModel = brokers.get(0);
		}
		setControl(composite);
		validate();
	}

	/** Checks the name and the integration node, showing the first problem found. */
	void validate() {
		String error = null;
		if (policyName == null || policyName.length() == 0) {
			error = MessageResource.MSG_POLICY_NAME_IS_BLANK;
		} else if (brokerModel == null) {
			error = MessageResource.TARGET_BROKER_UNAVAILABLE;
		} else if (!brokerModel.isRunning()) {
			error = MessageResource.ERROR_REMOTE_BROKER_NOT_RUNNING;
		}
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	public BrokerModel getBrokerModel() {
		return brokerModel;
	}

	public String getPolicyName() {
		return policyName;
	}

	public String getPolicyType() {
		return policyType;
	}

	/** @return the wizard's policy URL with the chosen policy name as its last segment */
	public String getPolicyUrl() {
		if (policyUrl == null) {
			return policyName;
		}
		int slash = policyUrl.lastIndexOf('/');
		return slash < 0 ? policyName : policyUrl.substring(0, slash + 1) + policyName;
	}
}
