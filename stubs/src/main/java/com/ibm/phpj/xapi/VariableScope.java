// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): where a script variable lives.
package com.ibm.phpj.xapi;

public enum VariableScope {
	Global, SuperGlobal
}
