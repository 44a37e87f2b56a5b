/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a server configuration being edited.
 */
package com.ibm.wtp.server.core;

import java.beans.PropertyChangeListener;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate;

public interface IServerConfigurationWorkingCopy extends IServerConfiguration {

	IServerConfigurationWorkingCopyDelegate getWorkingCopyDelegate();

	void setName(String name);

	void setAttribute(String name, String value);

	void setAttribute(String name, int value);

	void setAttribute(String name, boolean value);

	void setAttribute(String name, java.util.List value);

	/** Saves the changes into the original. */
	IServerConfiguration save(IProgressMonitor monitor) throws CoreException;

	/** Drops the working copy. */
	void release();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
