package com.ibm.etools.unix.core.model;

/**
 * IUnixCommandShellNotifier notifies all the Command Shell View listeners of any changes
 *
 */
public interface IUnixCommandShellNotifier {

}
