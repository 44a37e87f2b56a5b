package com.ibm.etools.mft.applib.intf;

/**
 * A library: a project with the library nature (and not the application nature), whose
 * members are the projects it references.
 */
public interface IMBLibrary extends IMBApplAndLibBase {
}
