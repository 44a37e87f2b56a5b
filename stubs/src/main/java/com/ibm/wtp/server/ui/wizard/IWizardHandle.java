/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.wizard, the forerunner of Web Tools' server tools), which no registry serves: the wizard a fragment is shown in.
 */
package com.ibm.wtp.server.ui.wizard;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;

public interface IWizardHandle extends IMessageProvider {

	void setTitle(String title);

	void setDescription(String desc);

	void setImageDescriptor(ImageDescriptor image);

	void setMessage(String message, int type);

	void update();

	/** Runs an operation in the wizard's progress area. */
	void run(boolean fork, boolean cancelable, org.eclipse.jface.operation.IRunnableWithProgress runnable)
		throws java.lang.reflect.InvocationTargetException, InterruptedException;
}
