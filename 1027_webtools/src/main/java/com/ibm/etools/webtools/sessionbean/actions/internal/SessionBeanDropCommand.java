/*
 * A drop command that, when handled, first calls Util.ensureBuildComplete and then opens the J2EE
 * reference snippet through a new SessionBeanJSFManager. It passes the edit domain's dialog parent
 * and the command's display-UI flag.
 */
package com.ibm.etools.webtools.sessionbean.actions.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard.AbstractJavaJSFDropCommand;
import com.ibm.etools.webtools.sessionbean.wizard.SessionBeanJSFManager;

public class SessionBeanDropCommand extends AbstractJavaJSFDropCommand {

	protected String fActionId;
	protected HTMLEditDomain fEditDomain;
	
	public SessionBeanDropCommand(HTMLEditDomain editDomain, String codeGenModelId) {
		super(editDomain, codeGenModelId);
	}

	protected void handleDrop() {
		Util.ensureBuildComplete(null, false);
		SessionBeanJSFManager mgr = new SessionBeanJSFManager();
		mgr.invokeJ2EEReferenceSnippet(getHTMLEditDomain().getDialogParent(), isDisplayUI());
	}
}
