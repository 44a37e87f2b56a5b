// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the services of a runtime.
package com.ibm.phpj.xapi;

import com.ibm.phpj.sapi.RuntimeManager;

public interface RuntimeServices {

	OutputService getOutputService();

	VariableService getVariableService();

	EnvironmentService getEnvironmentService();

	InvocationService getInvocationService();

	ExtensionManager getExtensionManager();

	RuntimeManager getRuntimeManager();
}
