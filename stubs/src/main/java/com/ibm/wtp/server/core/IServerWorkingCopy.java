/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a server being edited.
 */
package com.ibm.wtp.server.core;

import java.beans.PropertyChangeListener;
import java.util.List;
import com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate;

public interface IServerWorkingCopy extends IServer {

	IServerWorkingCopyDelegate getWorkingCopyDelegate();

	void setName(String name);

	void setHostname(String host);

	void setAttribute(String name, String value);

	void setAttribute(String name, int value);

	void setAttribute(String name, boolean value);

	void setAttribute(String name, List value);

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
