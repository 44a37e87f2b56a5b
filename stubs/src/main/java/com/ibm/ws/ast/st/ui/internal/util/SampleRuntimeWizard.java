// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.ui): the wizard that asks for the
// server runtime a sample targets. Its pages report whether what was entered is a valid runtime (or a
// stub runtime); the wizard can finish only then.
package com.ibm.ws.ast.st.ui.internal.util;

import org.eclipse.jface.wizard.Wizard;

public class SampleRuntimeWizard extends Wizard {

	private boolean valid;

	/** Set by the pages after each validation of what was entered. */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean canFinish() {
		return valid && super.canFinish();
	}

	public boolean performFinish() {
		return valid;
	}
}
