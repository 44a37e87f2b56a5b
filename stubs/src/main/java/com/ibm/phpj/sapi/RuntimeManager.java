// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): one PHP runtime and its requests.
package com.ibm.phpj.sapi;

import com.ibm.phpj.xapi.RuntimeServices;

public interface RuntimeManager {

	RuntimeServices getRuntimeServices();

	void setScratchPadData(String key, Object value);

	Object getScratchPadData(String key);

	void executeCommand(SAPICommand command, Object data) throws SAPIException;

	void setSAPICallbacks(SAPICallbacks callbacks);

	void startRequest() throws SAPIException;

	void executeScript(String fileName) throws SAPIException;

	ScriptResults executeScriptResults(String fileName) throws SAPIException;

	void endRequest() throws SAPIException;

	void dispose();

	FileLoadingStrategy getFileLoadingStrategy();
}
