/*
 * Opens a wizard for creating a topic in the topics editor's model. It does so only when the
 * context holds a topic and canInitiateCMPChangeOn allows a change on it.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.wizards.CreateTopicWizard;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;

public class TopicCreateAction extends TopicAction implements ITopicsConstants {
    public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";

    public TopicCreateAction() {
        super("TopicCreateAction"); //$NON-NLS-1$
    }

    public void run() {
        BAActionContext actionContext = getActionContext();
        Topic topic = actionContext.getTopic();
        // Does nothing, and shows no message here, when no topic is in context or the change check
        // refuses.
        if (topic != null && MbdaModelUtil.canInitiateCMPChangeOn(topic)) {
            CreateTopicWizard wizard = new CreateTopicWizard(getTopicsEditor().getTopicsModel());
            // The wizard receives the workbench of the topics editor's window and the context
            // selection cast to a structured selection. A topics editor must therefore be open
            // when run is called.
            wizard.init(getTopicsEditor().getSite().getWorkbenchWindow().getWorkbench(), (IStructuredSelection) actionContext.getSelection());
            WizardDialog dialog = new WizardDialog(actionContext.getShell(), wizard);
            // create builds the dialog's controls before open shows it.
            dialog.create();
            dialog.open();
        }
    }
}
