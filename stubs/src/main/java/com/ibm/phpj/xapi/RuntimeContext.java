// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): one call of a Java function from a script.
package com.ibm.phpj.xapi;

public interface RuntimeContext {

	int countArguments();

	void setReturnValue(Object value);
}
