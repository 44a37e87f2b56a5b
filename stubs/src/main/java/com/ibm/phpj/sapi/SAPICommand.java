// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): work run inside the runtime.
package com.ibm.phpj.sapi;

public interface SAPICommand {

	void doExecuteCommand(RuntimeManager runtimeManager, Object data) throws SAPIException;
}
