/*
 * Callbacks that take a test server manager, one each for runtime start, runtime stop and
 * application deploy.
 */
package com.ibm.etools.mft.runtime;

public interface IMBTestServerLifecycleListener {
	
	public void startRuntime(MBTestServerManager server);
	
	public void stopRuntime(MBTestServerManager server);

	public void applicationDeploy(MBTestServerManager server);

}
