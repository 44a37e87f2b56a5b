// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): how the host presents itself to the runtime.
package com.ibm.phpj.xapi;

public interface ConfigurationSettings {

	void setSAPIName(String name);

	void setSAPIPrettyName(String name);

	void setHtmlOutput(boolean html);
}
