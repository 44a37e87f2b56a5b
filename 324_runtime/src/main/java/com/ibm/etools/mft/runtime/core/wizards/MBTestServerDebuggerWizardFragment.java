package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Fragment used for the debugging option page of the broker runtime server
 * wizard
 * 
 */
public class MBTestServerDebuggerWizardFragment extends WizardFragment {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected MBTestServerDebuggerWizardComposite fComponent;

	/**
	 * Creates the {@link MBTestServerDebuggerWizardComposite} for this
	 * fragment using the specified {@link Composite} and {@link IWizardHandle}
	 * 
	 * @param parent
	 *            the {@link Composite} to be used
	 * @param handle
	 *            the {@link IWizardHandle} to be used
	 * @return Composite the created {@link Composite}
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite,
	 *      com.ibm.wtp.server.ui.wizard.IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		// Kept so that enter() can pass in the server; enter() assumes this ran first.
		fComponent = new MBTestServerDebuggerWizardComposite(parent, handle);
		return fComponent;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		return true;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createSubFragments(java.util.List)
	 */
	public void createSubFragments(List list) {
		// do nothing
	}

	public MBTestServerDebuggerWizardComposite getComposite() {
		return fComponent;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#isComplete()
	 */
	public boolean isComplete() {
		// Always complete, because invalid input is only reported as a message and never blocks
		// finishing.
		return true;
	}

	public void enter() {
		// The task model key "server" must hold an IServerWorkingCopy or null. Null detaches the
		// composite from any server.
		IServerWorkingCopy server = (IServerWorkingCopy) this.getTaskModel()
				.getObject("server"); //$NON-NLS-1$
		fComponent.setServer(server);
	}

}
