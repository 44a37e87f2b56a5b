package com.ibm.etools.mft.applib.intf;

/**
 * An application: a project with the application nature.
 */
public interface IMBApplication extends IMBApplAndLibBase {
}
