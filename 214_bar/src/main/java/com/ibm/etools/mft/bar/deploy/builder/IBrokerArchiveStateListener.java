/*
 * Written for this build: told (on the UI thread) when the state of a broker archive file changed
 * (BrokerArchiveDependencyManager.fireBrokerArchiveStateListener).
 */
package com.ibm.etools.mft.bar.deploy.builder;

import org.eclipse.core.resources.IFile;

public interface IBrokerArchiveStateListener {

	public void stateChange(IFile barFile);
}
