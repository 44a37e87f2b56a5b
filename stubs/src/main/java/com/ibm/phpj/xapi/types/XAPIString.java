// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): a PHP string argument.
package com.ibm.phpj.xapi.types;

public interface XAPIString {

	String getString();
}
