package com.ibm.etools.server.j2ee;

/**
 * An EJB module (EJB JAR).
 */
public interface IEJBModule extends IJ2EEModule {
}
