// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the script's variables.
package com.ibm.phpj.xapi;

import com.ibm.phpj.xapi.array.XAPIArray;

public interface VariableService {

	XAPIArray createArray();

	void setArray(VariableScope scope, String name, XAPIArray value, int flags);

	void setString(VariableScope scope, String name, String value, int flags);

	void setInteger(VariableScope scope, String name, int value, int flags);
}
