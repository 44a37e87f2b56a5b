// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the outcome of a script.
package com.ibm.phpj.sapi;

public interface ScriptResults {

	Object getReturnValue();
}
