/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.wizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;

/** What a wizard fragment may change on the wizard page that shows it. */
public interface IWizardHandle extends IMessageProvider {
	void update();

	void setTitle(String title);

	void setDescription(String desc);

	void setMessage(String newMessage, int newType);

	/** Runs the operation in the wizard's container, with its progress monitor (as IRunnableContext.run). */
	void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InterruptedException, InvocationTargetException;

	/** The page's banner image; a handle without one ignores it. */
	default void setImageDescriptor(org.eclipse.jface.resource.ImageDescriptor image) {
	}
}
