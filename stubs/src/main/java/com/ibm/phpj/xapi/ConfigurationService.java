// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the runtime's settings (php.ini and overrides).
package com.ibm.phpj.xapi;

public interface ConfigurationService {

	ConfigurationSettings getConfigurationSettings();

	void setOverride(String key, String value);

	/** The setting's value, overrides first, or null. */
	String getValue(String key);
}
