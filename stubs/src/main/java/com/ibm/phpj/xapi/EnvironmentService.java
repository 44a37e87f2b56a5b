// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the runtime's encoding.
package com.ibm.phpj.xapi;

public interface EnvironmentService {

	String decodeBytes(byte[] bytes);

	String getRuntimeEncoding();
}
