/*
 * Opens the manage policies wizard over the topics model for a selected topic. getTopic here reads
 * the first selected element rather than the context, and isValid requires it together with the
 * page check from MBDAPolicyAction. The run method itself guards on the context's topic and the
 * change check.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.wizards.ManagePoliciesWizard;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;

public class TopicManagePoliciesAction extends MBDAPolicyAction {
	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Example Corp.";

	public TopicManagePoliciesAction() {
		super("TopicPrincipalManageAction"); // $NON-NLS-1$
	}

	public void run() {
		BAActionContext actionContext = getActionContext();
		Topic selectedTopic = actionContext.getTopic();
		// This guard reads the context's topic, whereas isValid tests the first selection element.
		// A null topic or a refused change opens nothing.
		if (selectedTopic != null && MbdaModelUtil.canInitiateCMPChangeOn(selectedTopic)) {
			ManagePoliciesWizard wizard = new ManagePoliciesWizard(getTopicsModel());
			// Unlike topic creation, the wizard gets no workbench, only the selection.
			wizard.init(null, (IStructuredSelection) actionContext.getSelection());
			WizardDialog dialog = new WizardDialog(actionContext.getShell(), wizard);
			dialog.create();
			dialog.open();
		}
	}

	/**
	 * Returns the first selected element if it is a topic, otherwise null.
	 */
	public Topic getTopic() {
		Object obj = getStructuredSelection().getFirstElement();
		if (obj instanceof Topic) {
			return (Topic) obj;
		}
		return null;
	}

	/**
	 * Valid only when the inherited checks pass and a topic is selected.
	 */
	protected boolean isValid() {
		if (super.isValid() && getTopic() != null) {
			return true;
		}
		return false;
	}

}
