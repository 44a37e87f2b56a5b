// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): the Java extensions loaded into the runtime.
package com.ibm.phpj.xapi;

public interface ExtensionManager {

	/** Loads a class annotated XAPIExtension; its XAPIFunction methods become script functions. */
	void loadExtensionClass(Class<?> extensionClass);
}
