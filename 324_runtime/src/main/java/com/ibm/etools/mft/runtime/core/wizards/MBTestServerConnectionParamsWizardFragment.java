/*
 * Supplies the connection-parameters page of a server-creation wizard, adds two child fragments
 * and treats itself as complete only when every child is. enter() hands the server working copy
 * stored under "server" in the task model to the composite, so createComposite must have run
 * first. At finish, a single reused task asks the server's delegate to set its default server
 * name.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.etools.mft.runtime.server.IMBServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.util.Task;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;

public class MBTestServerConnectionParamsWizardFragment extends WizardFragment {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

	protected MBTestServerConnectionParamsWizardComposite fComposite;
    
    private SetSeverNameTask fSetSeverNameTask;
    
    
	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		fComposite = new MBTestServerConnectionParamsWizardComposite(parent, wizard);
		return fComposite;
	}
	
	// server adapter specific
	public boolean hasComposite() {
		return true;
	}

	// server adapter specific
	public void createSubFragments(List fragments) {
		// Children are added in this order, and only the first is given a reference to this
		// fragment.
		fragments.add(new MBTestServerExecGroupWizardFragment(this));
		fragments.add(new MBTestServerDebuggerWizardFragment());
	}
	
	public MBTestServerConnectionParamsWizardComposite getComposite() {
		return fComposite;
	}
	
	// server adapter specific
	public boolean isComplete() {
	    // Starts true, so a fragment with no children counts as complete; this fragment's own
	    // composite is never checked.
	    boolean noChildrenOrAllChildrenAreComplete = true;
		
	    List fragments = getChildFragments();
		for(int i=0;i<fragments.size();i++){
		  WizardFragment aChildFragment = (WizardFragment)fragments.get(i);
		  if(!aChildFragment.isComplete()) {
		    noChildrenOrAllChildrenAreComplete = false;
		    break;//no reason go thru all other children if we found one that is not complete
		  }
		}
		
		return noChildrenOrAllChildrenAreComplete;
	}
	
	// server adapter specific
	public void enter() {
		IServerWorkingCopy wcServer = (IServerWorkingCopy) getTaskModel().getObject("server"); //$NON-NLS-1$
		fComposite.setServer(wcServer);
	}
	
	public ITask createFinishTask() {
		// Built on first call and reused, so every later call returns the same task instance.
		if (fSetSeverNameTask == null)
			fSetSeverNameTask = new SetSeverNameTask(this);
		return fSetSeverNameTask;
	}

	protected static class SetSeverNameTask extends Task {
		final MBTestServerConnectionParamsWizardFragment fragment;
		
		protected SetSeverNameTask(MBTestServerConnectionParamsWizardFragment theFragment){
			// The task is created with an empty label and an empty description.
			super("",""); //$NON-NLS-1$//$NON-NLS-2$
			fragment = theFragment;
		}
		
		public void execute(IProgressMonitor monitor) throws CoreException {
			// The casts assume the "server" object is an IServerWorkingCopy whose delegate is an
			// IMBServerWorkingCopy; a null delegate skips the naming step.
			IMBServerWorkingCopy imbwc = (IMBServerWorkingCopy) ((IServerWorkingCopy) super.getTaskModel().getObject("server")).getWorkingCopyDelegate(); //$NON-NLS-1$
			if (imbwc != null) {
				imbwc.setDefaultServerName();
			}
		}
		
	};
}
