/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a runtime being edited.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import com.ibm.wtp.server.core.model.IRuntimeWorkingCopyDelegate;

public interface IRuntimeWorkingCopy extends IRuntime {

	IRuntimeWorkingCopyDelegate getWorkingCopyDelegate();

	void setName(String name);

	void setLocation(IPath path);

	void setAttribute(String name, String value);

	IStatus validate();
}
